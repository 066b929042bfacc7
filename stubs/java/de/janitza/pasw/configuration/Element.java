/*
 * Stand-in for the host application's API: a named setting with a value and a default value.
 */
package de.janitza.pasw.configuration;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class Element<T> {

    private final String m_Name;
    private final PropertyChangeSupport m_Support = new PropertyChangeSupport(this);
    private T m_Value;
    private T m_DefaultValue;

    public Element(String name) {
        m_Name = name;
    }

    public T getValue() {
        return m_Value;
    }

    /**
     * Stores the value and tells the listeners under the element's name.
     */
    public void setValue(T value) {
        T old = m_Value;
        m_Value = value;
        m_Support.firePropertyChange(m_Name, old, value);
    }

    public T getDefaultValue() {
        return m_DefaultValue;
    }

    public void setDefaultValue(T defaultValue) {
        m_DefaultValue = defaultValue;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        m_Support.addPropertyChangeListener(listener);
    }
}
