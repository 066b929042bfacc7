/*
 * Stand-in for the host application's API: a device as the host's database knows it, with the
 * value types cached for it.
 */
package de.janitza.pasw.database;

import de.janitza.pasw.value.core.api.IValue;

import java.util.List;

public class DeviceInformation {

    private final int m_Id;
    private final String m_Name;
    private final String m_Description;
    private final List<IValue> m_ValueDescCachedTypes;

    public DeviceInformation(int id, String name, String description, List<IValue> valueDescCachedTypes) {
        m_Id = id;
        m_Name = name;
        m_Description = description;
        m_ValueDescCachedTypes = valueDescCachedTypes;
    }

    /**
     * The device's key in the database.
     */
    public int getDevice() {
        return m_Id;
    }

    public String getName() {
        return m_Name;
    }

    public String getDescription() {
        return m_Description;
    }

    public List<IValue> getValueDescCachedTypes() {
        return m_ValueDescCachedTypes;
    }
}
