/*
 * Stand-in for the host application's API: makes the settings page of an item.
 */
package de.janitza.pasw.configuration.spi;

import javax.swing.JComponent;

public interface IConfigSubComponentFactory {

    JComponent createNew(IConfigurationItem configItem);

    Class<? extends IConfigurationItem> getTargetClass();
}
