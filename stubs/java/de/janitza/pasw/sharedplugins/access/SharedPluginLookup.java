/*
 * Stand-in for the host application's API: the lookup of a shared plug-in, which holds the
 * services that the plug-in registers in META-INF/services.
 */
package de.janitza.pasw.sharedplugins.access;

import org.openide.util.Lookup;
import org.openide.util.lookup.Lookups;

public final class SharedPluginLookup {

    private SharedPluginLookup() {
    }

    public static Lookup getContext(Class<?> clazz) {
        return Lookups.metaInfServices(clazz.getClassLoader());
    }
}
