/*
 * Replaces the host's data-export helper library: a device of an export with its tag.
 */
package de.janitza.dataexport.common.core;

import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.device.core.value.api.tag.IDeviceTag;

public class DeviceDataHolder {

    private final DeviceInformation m_DeviceInformation;
    private final IDeviceTag m_DeviceTag;

    public DeviceDataHolder(DeviceInformation deviceInfo, IDeviceTag tag) {
        m_DeviceInformation = deviceInfo;
        m_DeviceTag = tag;
    }

    public IDeviceTag getDeviceTag() {
        return m_DeviceTag;
    }

    public DeviceInformation getDeviceInformation() {
        return m_DeviceInformation;
    }

    public int getDeviceId() {
        return m_DeviceInformation.getDevice();
    }

    public String getDisplayName() {
        return m_DeviceInformation.getName();
    }

    public String getName() {
        return m_DeviceInformation.getName();
    }

    public String getDescription() {
        return m_DeviceInformation.getDescription();
    }
}
