/*
 * Stand-in for the host application's API: the devices selected for an export.
 */
package de.janitza.pasw.configurationitems.spi.devicelist;

import de.janitza.pasw.configuration.Element;

import java.util.List;

public interface IDeviceListConfigSubItem {

    Element<List<DeviceInformationListItem>> getSelectedElementsList();
}
