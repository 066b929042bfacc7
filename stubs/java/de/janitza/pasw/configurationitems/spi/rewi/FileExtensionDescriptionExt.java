/*
 * Stand-in for the host application's API: the output formats of the recurring wizard.
 */
package de.janitza.pasw.configurationitems.spi.rewi;

import de.janitza.pasw.configurationitems.spi.FileExtensionDescription;

public final class FileExtensionDescriptionExt {

    private FileExtensionDescriptionExt() {
    }

    public static FileExtensionDescription createCSV() {
        return new FileExtensionDescription("CSV", "csv");
    }
}
