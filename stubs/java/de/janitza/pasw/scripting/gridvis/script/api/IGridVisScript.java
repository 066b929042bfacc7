/*
 * Stand-in for the host application's API: a data export that the host finds through Lookup,
 * offers in its dialogs and runs.
 */
package de.janitza.pasw.scripting.gridvis.script.api;

import de.janitza.pasw.configuration.spi.IConfigurationItem;
import de.janitza.pasw.configurationitems.spi.FileAction;
import de.janitza.pasw.configurationitems.spi.devicelist.IDeviceListConfigSubItem;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.IDataExportProperties;

import java.util.List;

import org.netbeans.api.project.Project;

public interface IGridVisScript {

    String getDisplayName();

    String getDescription();

    /**
     * The export's properties for the recurring wizard.
     */
    IDataExportProperties getDataExportProperties();

    /**
     * Creates the export's settings items over the host's device list; the host loads, shows and
     * saves them.
     */
    List<IConfigurationItem> createConfigurationItems(IDeviceListConfigSubItem deviceList);

    /**
     * Runs the export with the settings items last created, into outputFilename.
     */
    void execute(Project project, String outputFilename, FileAction fileAction) throws Exception;
}
