/*
 * Stand-in for the host application: finds installed files under the installation folder that
 * the system property host.install.dir names; null for a file that is not there.
 */
package host;

import java.io.File;

import org.openide.modules.InstalledFileLocator;

public class HostFileLocator extends InstalledFileLocator {

    public static final String INSTALL_DIR = "host.install.dir";

    @Override
    public File locate(String relativePath, String codeNameBase, boolean localized) {
        String dir = System.getProperty(INSTALL_DIR);
        File file = dir == null ? null : new File(dir, relativePath);
        return file != null && file.exists() ? file : null;
    }
}
