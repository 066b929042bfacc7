/*
 * Exports Excel and PDF files through Host and reads them back with POI and PDFBox. The checks
 * cover one sheet per device, with a header of device number and name, value names and statistics,
 * and one row per slot. They also cover reuse of a device's sheet when an existing file is
 * updated, and the messages raised when an Excel 97-2003 file would exceed its value, slot or row
 * limits.
 */
package de.com.garsafen;

import static de.com.garsafen.Host.point;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;

class SheetExportTest {

    /**
     * Two devices with P and U in two hourly points; P's average is 2000 in the first hour and
     * 2001 in the second.
     */
    private static List<String> data() {
        List<String> data = new ArrayList<>();
        for (String device : List.of("1:Feeder", "2:Workshop")) {
            for (int h = 0; h < 2; h++) {
                data.add(point(device, "P", "W", "Power", "2026-12-01T0" + h + ":00", "2026-12-01T0" + (h + 1) + ":00", 1000, 3000, 2000 + h));
                data.add(point(device, "U", "V", "", "2026-12-01T0" + h + ":00", "2026-12-01T0" + (h + 1) + ":00", 229, 231, 230));
            }
        }
        return data;
    }

    private static String text(Sheet sheet, int row, int col) {
        // A cell is read as the formatted text a user would see.
        return new DataFormatter().formatCellValue(sheet.getRow(row).getCell(col));
    }

    @Test
    void workbookHasASheetPerDeviceWithHeaderAndARowPerSlotAndUpdateReusesTheDeviceSheet() throws Exception {
        for (String extension : List.of("xlsx", "xls")) {
            // First a file for Workshop alone, then an update of that same file for Feeder and
            // Workshop.
            Path out = new Host(data(), "Values=P,U", "Selection.TimeBase=HOUR", "Devices=Workshop").export("out." + extension);
            new Host(data(), "Values=P,U", "Selection.TimeBase=HOUR", "Devices=Feeder,Workshop", "FileAction=UPDATE")
                    .m_Launcher.export(out.toString());

            try (Workbook workbook = WorkbookFactory.create(new File(out.toString()))) {
                assertEquals(2, workbook.getNumberOfSheets(), extension);
                // The update keeps Workshop's sheet first and adds Feeder after it, so the file
                // ends with two sheets, not three.
                assertEquals(List.of("Workshop", "Feeder"), List.of(workbook.getSheetName(0), workbook.getSheetName(1)));
                Sheet feeder = workbook.getSheet("Feeder");
                // Row 1 holds the device number and name. Row 2 holds the value names, with U at
                // column 4 because P takes columns 1 to 3, and row 3 holds the statistic names.
                assertEquals("1", text(feeder, 1, 0));
                assertEquals("Feeder", text(feeder, 1, 1));
                assertEquals("Time range", text(feeder, 2, 0));
                assertEquals("P", text(feeder, 2, 1));
                assertEquals("U", text(feeder, 2, 4));
                assertEquals(List.of("Average", "Minimum", "Maximum"), List.of(text(feeder, 3, 1), text(feeder, 3, 2), text(feeder, 3, 3)));
                // Row 4 is the first hour, labelled by its end 01:00. P's 2000 W shows as 2
                // because scaling is on by default, while U stays 230.
                assertEquals(List.of("01.12.2026 01:00", "2", "1", "3", "230"),
                        List.of(text(feeder, 4, 0), text(feeder, 4, 1), text(feeder, 4, 2), text(feeder, 4, 3), text(feeder, 4, 4)));
                assertEquals("01.12.2026 02:00", text(feeder, 5, 0));
                assertEquals("2.001", text(feeder, 5, 1));
                // Two hourly slots fill data rows 4 and 5, and row 5 is the last.
                assertEquals(5, feeder.getLastRowNum());
                // Workshop's reused sheet still shows its device number 2.
                assertEquals("2", text(workbook.getSheet("Workshop"), 1, 0));
            }
        }
    }

    @Test
    void pdfHoldsTheSheetsAsText() throws Exception {
        Path out = new Host(data(), "Values=P,U", "Selection.TimeBase=HOUR").export("out.pdf");
        try (PDDocument pdf = Loader.loadPDF(out.toFile())) {
            String text = new PDFTextStripper().getText(pdf);
            assertTrue(text.contains("Feeder"), text);
            // A sheet row appears in the PDF text as its cells joined by " | ".
            assertTrue(text.contains("01.12.2026 01:00 | 2 | 1 | 3 | 230"), text);
        }
    }

    @Test
    void xlsLimitsRaiseTheirMessages() throws Exception {
        // 65531 one-minute points, one more than the 65530 in the expected message.
        List<String> values = Host.minutes("1:Feeder", "P", 65531);
        Exception tooManyValues = assertThrows(Exception.class, () -> new Host(values, "Selection.TimeBase=BASIC",
                "TimePeriod.Start=2026-01-01T00:00", "TimePeriod.End=2026-03-01T00:00").export("out.xls"));
        assertTrue(tooManyValues.getMessage().startsWith("The device Feeder has 65531 values of P in the time range, more than the 65530"),
                tooManyValues.getMessage());

        // Two years of quarter hours, 2024 being a leap year: 731 days × 96 = 70176 slots.
        Exception tooManySlots = assertThrows(Exception.class, () -> new Host(values, "Selection.TimeBase=QUARTERHOUR",
                "TimePeriod.Start=2024-01-01T00:00", "TimePeriod.End=2026-01-01T00:00").export("out.xls"));
        assertTrue(tooManySlots.getMessage().startsWith("An Excel 97-2003 file takes at most 65530 time slots, but the time range holds 70176."),
                tooManySlots.getMessage());

        // Two devices of the same name share a sheet's rows.
        List<String> twins = new ArrayList<>(Host.minutes("1:Feeder", "P", 33000));
        // 33000 points for each device add up to 66000 rows on one sheet, past the 65536 the
        // message names.
        twins.addAll(Host.minutes("2:Feeder", "P", 33000));
        Exception tooManyRows = assertThrows(Exception.class, () -> new Host(twins, "Selection.TimeBase=BASIC",
                "TimePeriod.Start=2026-01-01T00:00", "TimePeriod.End=2026-03-01T00:00").export("out.xls"));
        assertTrue(tooManyRows.getMessage().startsWith("The sheet of the device Feeder needs 66000 rows, more than the 65536"),
                tooManyRows.getMessage());
    }
}
