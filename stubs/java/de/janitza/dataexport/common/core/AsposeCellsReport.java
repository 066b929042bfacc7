/*
 * Replaces the host's data-export helper library: a workbook report. It opens a new workbook, or
 * the existing file when the action is UPDATE, and saves in the format that the file's extension
 * names (xlsx, xls or pdf).
 */
package de.janitza.dataexport.common.core;

import com.aspose.cells.Workbook;
import com.aspose.cells.Worksheet;

import de.janitza.pasw.configurationitems.spi.FileAction;

import java.io.File;

import org.apache.commons.io.FilenameUtils;
import org.netbeans.api.project.Project;

public class AsposeCellsReport {

    /** Excel's limit for the length of a sheet name. */
    private static final int MAX_SHEET_NAME = 31;

    protected final Project m_Project;
    protected final String m_OutputFilename;
    protected final FileAction m_FileAction;
    protected Workbook m_Workbook;

    public AsposeCellsReport(Project project, String outputFilename, FileAction fileAction) {
        m_Project = project;
        m_OutputFilename = outputFilename;
        m_FileAction = fileAction;
    }

    /**
     * A PDF can't be read back, so it always starts from a new workbook.
     */
    protected void openWorkbook() throws Exception {
        boolean update = m_FileAction == FileAction.UPDATE && new File(m_OutputFilename).isFile()
                && !FilenameUtils.getExtension(m_OutputFilename).equalsIgnoreCase("pdf");
        m_Workbook = update ? new Workbook(m_OutputFilename) : new Workbook(isExtensionXLS());
    }

    protected void closeWorkbook() throws Exception {
        m_Workbook.save(m_OutputFilename);
    }

    protected boolean isExtensionXLS() {
        return FilenameUtils.getExtension(m_OutputFilename).equalsIgnoreCase("xls");
    }

    /**
     * The name with the characters that Excel refuses replaced by '_', cut to 31 characters, and
     * numbered when a sheet of that name exists: "Name", "Name (2)", ...
     */
    protected String getUniqueWorksheetName(String name) {
        String base = name.replaceAll("[\\[\\]:*?/\\\\]", "_");
        String candidate = base.substring(0, Math.min(base.length(), MAX_SHEET_NAME));
        for (int n = 2; hasWorksheet(candidate); n++) {
            String suffix = " (" + n + ")";
            candidate = base.substring(0, Math.min(base.length(), MAX_SHEET_NAME - suffix.length())) + suffix;
        }
        return candidate;
    }

    private boolean hasWorksheet(String name) {
        for (int i = 0; i < m_Workbook.getWorksheets().getCount(); i++) {
            Worksheet sheet = m_Workbook.getWorksheets().get(i);
            if (sheet.getName().equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }
}
