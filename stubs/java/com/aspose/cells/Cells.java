/*
 * Replaces the workbook library that the export was written for: the cells of a sheet, on Apache
 * POI; rows and columns count from 0.
 */
package com.aspose.cells;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellReference;

public class Cells {

    private final Sheet m_Sheet;

    Cells(Sheet sheet) {
        m_Sheet = sheet;
    }

    /**
     * The cell that a name such as "A1" names.
     */
    public Cell get(String cellName) {
        CellReference reference = new CellReference(cellName);
        return get(reference.getRow(), reference.getCol());
    }

    public Cell get(int row, int column) {
        return new Cell(m_Sheet, row, column);
    }

    /**
     * Merges the block; merged blocks that it overlaps are split first.
     */
    public void merge(int firstRow, int firstColumn, int totalRows, int totalColumns) {
        CellRangeAddress range = new CellRangeAddress(firstRow, firstRow + totalRows - 1, firstColumn, firstColumn + totalColumns - 1);
        for (int i = m_Sheet.getNumMergedRegions() - 1; i >= 0; i--) {
            if (m_Sheet.getMergedRegion(i).intersects(range)) {
                m_Sheet.removeMergedRegion(i);
            }
        }
        m_Sheet.addMergedRegion(range);
    }

    /**
     * The last row that holds a value in the column, or -1.
     */
    public int getLastDataRow(int column) {
        for (int r = m_Sheet.getLastRowNum(); r >= 0; r--) {
            if (get(r, column).getValue() != null) {
                return r;
            }
        }
        return -1;
    }
}
