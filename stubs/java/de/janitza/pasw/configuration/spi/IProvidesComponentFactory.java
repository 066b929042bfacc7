/*
 * Stand-in for the host application's API: an item whose settings page comes from a factory.
 */
package de.janitza.pasw.configuration.spi;

import org.openide.util.Lookup;

public interface IProvidesComponentFactory {

    /**
     * The lookup that holds the IConfigSubComponentFactory for this item's page.
     */
    Lookup getComponentFactoryLookup();
}
