/*
 * Builds the settings items of a measured-value export and later runs the export with them.
 * createConfigurationItems creates the value list, time period and selection items and keeps them,
 * with the device list, in fields. execute then looks up the project's historical measures and
 * energy providers and passes them, the project, those same items, the output name and the file
 * action to MExpV2Report, whose execute writes the file. execute relies on
 * createConfigurationItems having run first; until then the four fields are null. Name and
 * description come from Bundle, and the export properties wrap this instance.
 */
package de.com.garsafen.core;

import de.com.garsafen.core.conf.MeasureValueTypeSelectionConfigurationItemImpl;
import de.janitza.pasw.configuration.impl.TimePeriodConfigItem;
import de.janitza.pasw.configuration.spi.IConfigurationItem;
import de.janitza.pasw.configurationitems.spi.FileAction;
import de.janitza.pasw.configurationitems.spi.devicelist.IDeviceListConfigSubItem;
import de.janitza.pasw.scripting.gridvis.script.api.IGridVisScript;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.IDataExportProperties;
import de.janitza.pasw.value.core.historical.api.provider.IHistoricalEnergyProvider;
import de.janitza.pasw.value.core.historical.api.provider.IHistoricalMeasuresProvider;

import java.util.Arrays;
import java.util.List;

import org.netbeans.api.project.Project;

/**
 * The data export that the host finds and runs: it creates the settings items and hands them,
 * with the project's historical providers, to MExpV2Report.
 */
public class GarsaFenDataExport implements IGridVisScript {

    /**
     * Filled by createConfigurationItems so that execute hands the report the same items the user
     * edited on the settings page.
     */
    private IDeviceListConfigSubItem m_Devices;
    private ConfigurationItemIValueDescriptionList m_Values;
    private TimePeriodConfigItem m_Timerange;
    private MeasureValueTypeSelectionConfigurationItemImpl m_Selection;

    @Override
    public String getDisplayName() {
        return Bundle.GarsaFen_Title();
    }

    @Override
    public String getDescription() {
        return Bundle.GarsaFen_Desc();
    }

    @Override
    public IDataExportProperties getDataExportProperties() {
        return new ReWiProperties(this);
    }

    @Override
    public List<IConfigurationItem> createConfigurationItems(IDeviceListConfigSubItem deviceList) {
        m_Devices = deviceList;
        m_Values = new ConfigurationItemIValueDescriptionList(deviceList);
        m_Timerange = new TimePeriodConfigItem();
        // The selection item receives the time period item; the settings tests show its time-base
        // choices following the chosen range.
        m_Selection = new MeasureValueTypeSelectionConfigurationItemImpl(m_Timerange);
        // The host gets the items in this order: value list, time period, selection.
        return Arrays.asList(m_Values, m_Timerange, m_Selection);
    }

    @Override
    public void execute(Project project, String outputFilename, FileAction fileAction) throws Exception {
        // Both providers are looked up in the project's lookup on every run rather than held in
        // fields.
        new MExpV2Report(project.getLookup().lookup(IHistoricalMeasuresProvider.class),
                project.getLookup().lookup(IHistoricalEnergyProvider.class),
                project, m_Devices, m_Values, m_Timerange, m_Selection, outputFilename, fileAction).execute();
    }
}
