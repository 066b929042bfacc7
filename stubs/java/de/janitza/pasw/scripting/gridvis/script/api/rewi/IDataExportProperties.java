/*
 * Stand-in for the host application's API: how the recurring wizard shows a data export.
 */
package de.janitza.pasw.scripting.gridvis.script.api.rewi;

import de.janitza.pasw.configurationitems.spi.FileExtensionDescription;

import java.awt.Image;
import java.util.List;
import java.util.Optional;

public interface IDataExportProperties {

    String getDisplayName();

    String getDescription();

    DataExportCategory getGroup();

    Image getPreview();

    List<FileExtensionDescription> getSupportedFormats();

    DeviceSelectMode getDeviceSelectMode();

    DataExportRating getRating();

    boolean isNew();

    Optional<String> getHintText();
}
