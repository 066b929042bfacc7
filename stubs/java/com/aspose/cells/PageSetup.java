/*
 * Replaces the workbook library that the export was written for: a sheet's print settings, on
 * Apache POI.
 */
package com.aspose.cells;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddress;

public class PageSetup {

    private final Sheet m_Sheet;

    PageSetup(Sheet sheet) {
        m_Sheet = sheet;
    }

    /**
     * Rows that each printed page repeats, such as "$3:$4" (1-based).
     */
    public void setPrintTitleRows(String rows) {
        m_Sheet.setRepeatingRows(CellRangeAddress.valueOf(rows));
    }
}
