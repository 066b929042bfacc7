/*
 * Replaces the workbook library that the export was written for: one cell, on Apache POI. Reading
 * leaves the sheet as it is; a value creates the cell, null empties it.
 */
package com.aspose.cells;

import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

public class Cell {

    private final Sheet m_Sheet;
    private final int m_Row;
    private final int m_Column;

    Cell(Sheet sheet, int row, int column) {
        m_Sheet = sheet;
        m_Row = row;
        m_Column = column;
    }

    private org.apache.poi.ss.usermodel.Cell find() {
        Row row = m_Sheet.getRow(m_Row);
        return row == null ? null : row.getCell(m_Column);
    }

    /**
     * A String, a Double or a Boolean, or null for an empty cell.
     */
    public Object getValue() {
        org.apache.poi.ss.usermodel.Cell cell = find();
        if (cell == null) {
            return null;
        }
        switch (cell.getCellType()) {
            case STRING:
                return cell.getStringCellValue();
            case NUMERIC:
                return cell.getNumericCellValue();
            case BOOLEAN:
                return cell.getBooleanCellValue();
            default:
                return null;
        }
    }

    public int getIntValue() {
        return (int) find().getNumericCellValue();
    }

    /**
     * Takes a String, a Number, or null.
     */
    public void setValue(Object value) {
        org.apache.poi.ss.usermodel.Cell cell = find();
        if (value == null) {
            if (cell != null) {
                cell.setBlank();
            }
            return;
        }
        if (cell == null) {
            Row row = m_Sheet.getRow(m_Row);
            cell = (row == null ? m_Sheet.createRow(m_Row) : row).createCell(m_Column, CellType.BLANK);
        }
        if (value instanceof Number) {
            cell.setCellValue(((Number) value).doubleValue());
        } else {
            cell.setCellValue(value.toString());
        }
    }
}
