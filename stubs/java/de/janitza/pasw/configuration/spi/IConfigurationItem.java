/*
 * Stand-in for the host application's API: one item of an export's settings.
 */
package de.janitza.pasw.configuration.spi;

import java.beans.PropertyChangeListener;

public interface IConfigurationItem {

    String getName();

    String getDisplayName();

    void load(IConfigLoader configLoader);

    void save(IConfigSaver configSaver);

    boolean validate();

    boolean isValid();

    void addPropertyChangeListener(PropertyChangeListener listener);
}
