/*
 * Replaces the workbook library that the export was written for: a sheet, on Apache POI.
 */
package com.aspose.cells;

import org.apache.poi.ss.usermodel.Sheet;

public class Worksheet {

    private final Sheet m_Sheet;

    Worksheet(Sheet sheet) {
        m_Sheet = sheet;
    }

    public String getName() {
        return m_Sheet.getSheetName();
    }

    public Cells getCells() {
        return new Cells(m_Sheet);
    }

    public PageSetup getPageSetup() {
        return new PageSetup(m_Sheet);
    }

    /**
     * Freezes the rows above row and the columns left of column.
     */
    public void freezePanes(int row, int column, int freezedRows, int freezedColumns) {
        m_Sheet.createFreezePane(freezedColumns, freezedRows, column, row);
    }
}
