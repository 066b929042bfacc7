/*
 * Stand-in for the host application's API: the selection of historical values over the devices
 * that the device list holds. It offers each value that any selected device has (the union), and
 * stores the selection under the key "Values" as value names joined by ','.
 */
package de.janitza.pasw.configurationitems;

import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.spi.IConfigLoader;
import de.janitza.pasw.configuration.spi.IConfigSaver;
import de.janitza.pasw.configurationitems.spi.IValueListItem;
import de.janitza.pasw.configurationitems.spi.devicelist.DeviceInformationListItem;
import de.janitza.pasw.configurationitems.spi.devicelist.IDeviceListConfigSubItem;
import de.janitza.pasw.configurationitems.spi.devicelist.valuetypelist.EJoinMode;
import de.janitza.pasw.configurationitems.spi.devicelist.valuetypelist.EValuesKind;
import de.janitza.pasw.configurationitems.spi.devicelist.valuetypelist.EValuesMode;
import de.janitza.pasw.value.core.api.IValue;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class ConfigurationItemHistoricalIValueDescriptionList extends AbstractConfigurationItem {

    private static final String VALUES = "Values";

    private final IDeviceListConfigSubItem m_Devices;
    private final Element<List<IValueListItem>> m_SelectedElementsList = new Element<>(VALUES);
    private boolean m_SelectionOptional;

    public ConfigurationItemHistoricalIValueDescriptionList(IDeviceListConfigSubItem devices) {
        m_Devices = devices;
        m_SelectedElementsList.setDefaultValue(List.of());
        putElementAndAddPCListener(m_SelectedElementsList);
        initWithDefaults();
    }

    /**
     * This host keeps historical values only and offers them in every kind, joined as a union,
     * which is the one mode that is asked for; the choice changes nothing here.
     */
    public void setValuesMode(EValuesMode mode, Set<EValuesKind> kinds, EJoinMode joinMode) {
    }

    public boolean isSelectionOptional() {
        return m_SelectionOptional;
    }

    public void setSelectionOptional(boolean selectionOptional) {
        m_SelectionOptional = selectionOptional;
    }

    public Element<List<IValueListItem>> getSelectedElementsList() {
        return m_SelectedElementsList;
    }

    public List<IValue> getSelectedValueDescriptions() {
        return m_SelectedElementsList.getValue().stream().map(IValueListItem::getValue).collect(Collectors.toList());
    }

    /**
     * Each value that any selected device has, once by name, in the order of the devices.
     */
    public List<IValue> getOfferedValues() {
        Map<String, IValue> offered = new LinkedHashMap<>();
        for (DeviceInformationListItem device : m_Devices.getSelectedElementsList().getValue()) {
            for (IValue value : device.getDeviceInformation().getValueDescCachedTypes()) {
                offered.putIfAbsent(value.getName(), value);
            }
        }
        return List.copyOf(offered.values());
    }

    @Override
    public String getName() {
        return VALUES;
    }

    @Override
    public String getDisplayName() {
        return VALUES;
    }

    @Override
    public void load(IConfigLoader configLoader) {
        List<String> names = Arrays.asList(configLoader.getValue(VALUES, "").split(","));
        m_SelectedElementsList.setValue(getOfferedValues().stream()
                .filter(value -> names.contains(value.getName()))
                .map(value -> (IValueListItem) () -> value)
                .collect(Collectors.toList()));
    }

    @Override
    public void save(IConfigSaver configSaver) {
        configSaver.putValue(VALUES, getSelectedValueDescriptions().stream().map(IValue::getName).collect(Collectors.joining(",")));
    }

    @Override
    public boolean validate() {
        return true;
    }

    @Override
    public boolean isValid() {
        return validate();
    }

    @Override
    protected void buildSummary() {
    }
}
