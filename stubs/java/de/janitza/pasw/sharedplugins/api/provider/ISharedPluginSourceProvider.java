/*
 * Stand-in for the host application's API: a source of a shared plug-in, found through Lookup.
 */
package de.janitza.pasw.sharedplugins.api.provider;

import de.janitza.pasw.sharedplugins.api.nbm.INbmFileDescription;

public interface ISharedPluginSourceProvider {

    INbmFileDescription getPlugin();
}
