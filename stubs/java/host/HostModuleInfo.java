/*
 * Stand-in for the host application: the plug-in's module, read from the manifest on the class
 * path that names an OpenIDE-Module. It owns the classes that are loaded from the same place.
 */
package host;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.openide.modules.Dependency;
import org.openide.modules.ModuleInfo;
import org.openide.modules.SpecificationVersion;

public class HostModuleInfo extends ModuleInfo {

    private static final String MANIFEST = "META-INF/MANIFEST.MF";

    private final Attributes m_Attributes;
    private final String m_Root;

    public HostModuleInfo() throws IOException {
        URL url = findModuleManifest();
        try (InputStream in = url.openStream()) {
            m_Attributes = new Manifest(in).getMainAttributes();
        }
        String manifest = url.toString();
        m_Root = manifest.substring(0, manifest.length() - MANIFEST.length());
    }

    private static URL findModuleManifest() throws IOException {
        for (URL url : Collections.list(HostModuleInfo.class.getClassLoader().getResources(MANIFEST))) {
            try (InputStream in = url.openStream()) {
                if (new Manifest(in).getMainAttributes().getValue("OpenIDE-Module") != null) {
                    return url;
                }
            }
        }
        throw new IOException("No module manifest on the class path");
    }

    @Override
    public String getCodeName() {
        return m_Attributes.getValue("OpenIDE-Module");
    }

    @Override
    public String getCodeNameBase() {
        return getCodeName().split("/")[0];
    }

    @Override
    public int getCodeNameRelease() {
        String[] parts = getCodeName().split("/");
        return parts.length > 1 ? Integer.parseInt(parts[1]) : -1;
    }

    @Override
    public SpecificationVersion getSpecificationVersion() {
        return new SpecificationVersion(m_Attributes.getValue("OpenIDE-Module-Specification-Version"));
    }

    @Override
    public boolean isEnabled() {
        // Always true in this stub, whatever the module's state; a NetBeans module reports whether
        // it is actually enabled.
        return true;
    }

    @Override
    public Object getAttribute(String attr) {
        return m_Attributes.getValue(attr);
    }

    @Override
    public Object getLocalizedAttribute(String attr) {
        // Ignores localized bundles, unlike NetBeans modules, and gives the plain manifest
        // attribute.
        return getAttribute(attr);
    }

    @Override
    public Set<Dependency> getDependencies() {
        // Always empty, even where the manifest declares dependencies, unlike NetBeans modules,
        // which report them.
        return Set.of();
    }

    @Override
    public boolean owns(Class<?> clazz) {
        URL classFile = clazz.getResource("/" + clazz.getName().replace('.', '/') + ".class");
        return classFile != null && classFile.toString().startsWith(m_Root);
    }
}
