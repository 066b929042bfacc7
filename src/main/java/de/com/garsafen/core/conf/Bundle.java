/*
 * Gives localized display text by looking up a key in NetBeans message bundles.
 */
package de.com.garsafen.core.conf;

import org.openide.util.NbBundle;

class Bundle {
    static String GarsaFen_Selection_DisplayName() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.Selection.DisplayName");
    }
    private Bundle() {
    }
}
