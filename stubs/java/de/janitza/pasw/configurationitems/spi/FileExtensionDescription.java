/*
 * Stand-in for the host application's API: an output format that an export offers.
 */
package de.janitza.pasw.configurationitems.spi;

public class FileExtensionDescription {

    private final String m_Description;
    private final String m_Extension;

    public FileExtensionDescription(String description, String extension) {
        m_Description = description;
        m_Extension = extension;
    }

    public static FileExtensionDescription createExcel2007() {
        return new FileExtensionDescription("Excel 2007", "xlsx");
    }

    public static FileExtensionDescription createExcel97_2003() {
        return new FileExtensionDescription("Excel 97-2003", "xls");
    }

    public static FileExtensionDescription createPDF() {
        return new FileExtensionDescription("PDF", "pdf");
    }

    @Override
    public String toString() {
        return m_Description + " (*." + m_Extension + ")";
    }
}
