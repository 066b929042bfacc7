/*
 * Replaces the host's data-export helper library: writes a CSV file in UTF-8. OVERWRITE writes a
 * new file, UPDATE appends to an existing one. A value that holds the delimiter, a quote or a line
 * break is quoted.
 */
package de.janitza.dataexport.common.core;

import de.janitza.pasw.configurationitems.spi.FileAction;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import org.netbeans.api.project.Project;

public class CSVReport {

    protected final String m_OutputFilename;
    protected final FileAction m_FileAction;
    protected String m_Delimiter = ",";
    private Writer m_Writer;

    public CSVReport(Project project, String outputFilename, FileAction fileAction) {
        m_OutputFilename = outputFilename;
        m_FileAction = fileAction;
    }

    protected void openFile() throws IOException {
        m_Writer = new OutputStreamWriter(new FileOutputStream(m_OutputFilename, m_FileAction == FileAction.UPDATE), StandardCharsets.UTF_8);
    }

    protected void writeValue(String value) throws IOException {
        String text = value == null ? "" : value;
        if (text.contains(m_Delimiter) || text.contains("\"") || text.contains("\n") || text.contains("\r")) {
            text = "\"" + text.replace("\"", "\"\"") + "\"";
        }
        m_Writer.write(text);
    }

    protected void writeDelimiter() throws IOException {
        m_Writer.write(m_Delimiter);
    }

    protected void writeLinebreak() throws IOException {
        m_Writer.write("\r\n");
    }

    protected void closeFile() throws IOException {
        m_Writer.close();
    }
}
