/*
 * Replaces the workbook library that the export was written for: a workbook on Apache POI (HSSF
 * for .xls, XSSF otherwise). save writes the format that the file's extension names; a .pdf gets
 * each sheet's cell text, written with PDFBox.
 */
package com.aspose.cells;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class Workbook {

    private static final float FONT_SIZE = 8f;
    private static final float LEADING = 11f;
    private static final float MARGIN = 36f;

    private final org.apache.poi.ss.usermodel.Workbook m_Workbook;

    /**
     * A new, empty workbook in the .xls format or the .xlsx one.
     */
    public Workbook(boolean xls) {
        m_Workbook = xls ? new HSSFWorkbook() : new XSSFWorkbook();
    }

    /**
     * The workbook that the file holds, read into memory.
     */
    public Workbook(String fileName) throws IOException {
        try (InputStream in = new FileInputStream(fileName)) {
            m_Workbook = WorkbookFactory.create(in);
        }
    }

    public WorksheetCollection getWorksheets() {
        return new WorksheetCollection(m_Workbook);
    }

    public void save(String fileName) throws IOException {
        try (OutputStream out = new FileOutputStream(fileName)) {
            if (FilenameUtils.getExtension(fileName).equalsIgnoreCase("pdf")) {
                savePdf(out);
            } else {
                m_Workbook.write(out);
            }
        }
        m_Workbook.close();
    }

    /**
     * One page or more a sheet, landscape A4, in PDFBox's Liberation Sans: the sheet's name, then
     * a line a row with its cells' text separated by " | "; a row wider than the page goes on over
     * the following lines, broken between cells.
     */
    private void savePdf(OutputStream out) throws IOException {
        DataFormatter formatter = new DataFormatter();
        PDRectangle size = new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth());
        int linesPerPage = (int) ((size.getHeight() - 2 * MARGIN) / LEADING);
        float lineWidth = size.getWidth() - 2 * MARGIN;
        try (PDDocument document = new PDDocument();
                InputStream fontFile = PDDocument.class.getResourceAsStream("/org/apache/pdfbox/resources/ttf/LiberationSans-Regular.ttf")) {
            PDType0Font font = PDType0Font.load(document, fontFile);
            for (Sheet sheet : m_Workbook) {
                List<String> lines = new ArrayList<>();
                lines.add(sheet.getSheetName());
                for (Row row : sheet) {
                    String line = "";
                    for (int c = 0; c < row.getLastCellNum(); c++) {
                        String cell = formatter.formatCellValue(row.getCell(c));
                        if (c == 0) {
                            line = cell;
                        } else if (font.getStringWidth(line + " | " + cell) / 1000 * FONT_SIZE > lineWidth) {
                            lines.add(line);
                            line = cell;
                        } else {
                            line += " | " + cell;
                        }
                    }
                    lines.add(line);
                }
                for (int first = 0; first < lines.size(); first += linesPerPage) {
                    PDPage page = new PDPage(size);
                    document.addPage(page);
                    try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                        content.beginText();
                        content.setFont(font, FONT_SIZE);
                        content.setLeading(LEADING);
                        content.newLineAtOffset(MARGIN, size.getHeight() - MARGIN);
                        for (String line : lines.subList(first, Math.min(first + linesPerPage, lines.size()))) {
                            content.showText(line);
                            content.newLine();
                        }
                        content.endText();
                    }
                }
            }
            document.save(out);
        }
    }
}
