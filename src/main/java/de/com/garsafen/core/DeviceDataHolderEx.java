/*
 * Extends the device data holder with a per-device lookup from value type names to display names,
 * which addValueNameType fills and getValueNameDisplay reads.
 */
package de.com.garsafen.core;

import de.janitza.dataexport.common.core.DeviceDataHolder;
import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.device.core.value.api.tag.IDeviceTag;

import java.util.HashMap;
import java.util.Map;

public class DeviceDataHolderEx extends DeviceDataHolder {

    private final Map<String, String> m_ValueNameMap = new HashMap<>();

    public DeviceDataHolderEx(DeviceInformation deviceInfo, IDeviceTag tag) {
        super(deviceInfo, tag);
    }

    public void addValueNameType(String valueNameType, String valueNameTypeDisplay) {
        // The first display name registered for a type wins, and later calls with the same type
        // are ignored.
        m_ValueNameMap.putIfAbsent(valueNameType, valueNameTypeDisplay);
    }

    public String getValueNameDisplay(String valueNameType) {
        // An unregistered type falls back to the type name itself; for example, an unknown type
        // "P" returns "P".
        return m_ValueNameMap.getOrDefault(valueNameType, valueNameType);
    }

}
