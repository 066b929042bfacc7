/*
 * Replaces the workbook library that the export was written for: the sheets of a workbook, on
 * Apache POI.
 */
package com.aspose.cells;

public class WorksheetCollection {

    private final org.apache.poi.ss.usermodel.Workbook m_Workbook;

    WorksheetCollection(org.apache.poi.ss.usermodel.Workbook workbook) {
        m_Workbook = workbook;
    }

    public int getCount() {
        return m_Workbook.getNumberOfSheets();
    }

    public Worksheet get(int index) {
        return new Worksheet(m_Workbook.getSheetAt(index));
    }

    public Worksheet add(String name) {
        return new Worksheet(m_Workbook.createSheet(name));
    }
}
