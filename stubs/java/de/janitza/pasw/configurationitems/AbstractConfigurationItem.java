/*
 * Stand-in for the host application's API: base of the settings items. It keeps the item's
 * elements, passes their changes on to the item's listeners and fills them with their defaults.
 */
package de.janitza.pasw.configurationitems;

import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.spi.IConfigurationItem;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractConfigurationItem implements IConfigurationItem {

    private final PropertyChangeSupport m_PropertyChangeSupport = new PropertyChangeSupport(this);
    private final List<Element<?>> m_Elements = new ArrayList<>();

    protected void putElementAndAddPCListener(Element<?> element) {
        m_Elements.add(element);
        element.addPropertyChangeListener(evt -> {
            buildSummary();
            m_PropertyChangeSupport.firePropertyChange(evt);
        });
    }

    protected void initWithDefaults() {
        m_Elements.forEach(AbstractConfigurationItem::setToDefault);
    }

    private static <T> void setToDefault(Element<T> element) {
        element.setValue(element.getDefaultValue());
    }

    protected PropertyChangeSupport getPropertyChangeSupport() {
        return m_PropertyChangeSupport;
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        m_PropertyChangeSupport.addPropertyChangeListener(listener);
    }

    protected abstract void buildSummary();
}
