/*
 * Provides a shared plugin from an NBM file that each subclass names. getPlugin looks the file up
 * among installed files and returns a description object. That object combines the file with the
 * code name and version of the module that owns this class. The file is looked up when getPlugin
 * is called, but a stream is opened only when the description's own getPlugin is called.
 */
package de.com.garsafen.provider;

import de.janitza.pasw.sharedplugins.api.exceptions.PluginException;
import de.janitza.pasw.sharedplugins.api.nbm.INbmFileDescription;
import de.janitza.pasw.sharedplugins.api.provider.ISharedPluginSourceProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.openide.modules.InstalledFileLocator;
import org.openide.modules.ModuleInfo;
import org.openide.modules.Modules;

public abstract class AbstractPluginProvider implements ISharedPluginSourceProvider {
    
    /**
     * This value sets both the NBM path that is looked up and the suffix of the unique name.
     */
    protected abstract String getUniqueProviderName();
    
    @Override
    public INbmFileDescription getPlugin() {
        
        final InstalledFileLocator locator = InstalledFileLocator.getDefault();
        // Resolves "de.com/<name>.nbm" among installed files, e.g. "de.com/garsafen-core.nbm"; false
        // asks for the unlocalized file.
        final File result = locator.locate("de.com/"+getUniqueProviderName()+".nbm", "", false);
        
        // Takes the module that owns this base class, so all subclasses in that module report its
        // code name and versions.
        final ModuleInfo ownerOf = Modules.getDefault().ownerOf(AbstractPluginProvider.class);
        
        return new INbmFileDescription() {
            @Override
            public String getUniqueName() {
                return ownerOf.getCodeName() + "-" + getUniqueProviderName();
            }

            @Override
            public String getVersion() {
                String specVer = ownerOf.getSpecificationVersion().toString();
                // If the implementation version is "1.2" and the specification version is also
                // "1.2", the result is "1.2"; otherwise it is "1.2-" followed by the build
                // version.
                if (ownerOf.getImplementationVersion().equals(specVer)) {
                    return specVer;
                }
                return String.format("%s-%s", specVer, ownerOf.getBuildVersion());
            }

            @Override
            public InputStream getPlugin() throws PluginException {
                try {
                    // A file that was never found is turned into FileNotFoundException, so it ends
                    // up as PluginException just like a file that fails to open.
                    if (result == null) {
                        throw new FileNotFoundException("de.com/" + getUniqueProviderName() + ".nbm");
                    }
                    return new FileInputStream(result);
                } catch (FileNotFoundException ex) {
                    throw new PluginException("Load of nbm", ex);
                }
            }

            @Override
            public byte[] getMd5() throws PluginException {
                return null;
            }
            
        };    
    }
    
}
