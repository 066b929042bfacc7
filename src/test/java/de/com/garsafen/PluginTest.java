/*
 * Checks the plug-in's wiring through the default Lookup. It covers the export properties seen by
 * the recurring-export wizard and the shared-plugin providers, which serve module files from an
 * install directory. It also checks that every Bundle accessor in three packages returns non-empty
 * text and has a matching key in that package's Bundle.properties.
 */
package de.com.garsafen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import de.com.garsafen.provider.AbstractPluginProvider;
import de.janitza.pasw.scripting.gridvis.script.api.IGridVisScript;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.IDataExportProperties;
import de.janitza.pasw.sharedplugins.api.exceptions.PluginException;
import de.janitza.pasw.sharedplugins.api.nbm.INbmFileDescription;
import de.janitza.pasw.sharedplugins.api.provider.ISharedPluginSourceProvider;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.openide.modules.ModuleInfo;
import org.openide.modules.Modules;
import org.openide.util.Lookup;

class PluginTest {

    @Test
    void recurringWizardGetsTheExportsProperties() {
        // The first IGridVisScript in the default lookup is used. Its formats are compared as one
        // toString, so their order matters.
        IDataExportProperties properties = Lookup.getDefault().lookup(IGridVisScript.class).getDataExportProperties();
        assertEquals("Measured value export", properties.getDisplayName());
        assertFalse(properties.getDescription().isEmpty());
        assertEquals("[Excel 2007 (*.xlsx), Excel 97-2003 (*.xls), PDF (*.pdf), CSV (*.csv)]", properties.getSupportedFormats().toString());
        assertNotNull(properties.getPreview());
        assertFalse(properties.getHintText().orElseThrow().isEmpty());
    }

    @Test
    void sharedPluginProvidersHandOutTheInstalledModuleFiles() throws Exception {
        Path install = Files.createTempDirectory("install");
        Files.createDirectories(install.resolve("de.com"));
        Files.write(install.resolve("de.com/garsafen-core.nbm"), new byte[] {1, 2, 3});
        // The install directory comes from this system property. Only the core file is placed
        // there, under de.com, so the richclient provider has nothing to read.
        System.setProperty("host.install.dir", install.toString());

        List<INbmFileDescription> plugins = new ArrayList<>();
        Lookup.getDefault().lookupAll(ISharedPluginSourceProvider.class).forEach(provider -> plugins.add(provider.getPlugin()));
        ModuleInfo module = Modules.getDefault().ownerOf(AbstractPluginProvider.class);
        // Each unique name is the owning module's code name plus a suffix, and the lookup yields
        // core first, then richclient.
        assertEquals(List.of(module.getCodeName() + "-garsafen-core", module.getCodeName() + "-garsafen-richclient"),
                plugins.stream().map(INbmFileDescription::getUniqueName).collect(Collectors.toList()));
        // The implementation version is the build's date, so the build is appended.
        assertEquals(module.getSpecificationVersion() + "-" + module.getBuildVersion(), plugins.get(0).getVersion());
        try (InputStream in = plugins.get(0).getPlugin()) {
            assertArrayEquals(new byte[] {1, 2, 3}, in.readAllBytes());
        }
        // No richclient file exists, so getPlugin fails with PluginException instead of returning
        // a stream.
        assertThrows(PluginException.class, () -> plugins.get(1).getPlugin());
    }

    @Test
    void everyBundleKeyIsThereWithItsText() throws Exception {
        for (String pkg : List.of("de.com.garsafen.core", "de.com.garsafen.core.conf", "de.com.garsafen.richclient.node")) {
            Class<?> bundle = Class.forName(pkg + ".Bundle");
            Set<String> keys = new TreeSet<>();
            for (Method method : bundle.getDeclaredMethods()) {
                // The Bundle methods need not be public, hence setAccessible; invoking them with
                // null and no arguments requires them to be static and take no parameters.
                method.setAccessible(true);
                assertFalse(((String) method.invoke(null)).isEmpty(), method.getName());
                // A method such as GarsaFen_Title maps to the key GarsaFen.Title in the properties
                // file.
                keys.add(method.getName().replace('_', '.'));
            }
            Properties properties = new Properties();
            try (InputStream in = bundle.getResourceAsStream("Bundle.properties")) {
                properties.load(in);
            }
            // Comparing the two sets catches both a method without a key and a key without a
            // method.
            assertEquals(keys, new TreeSet<>(properties.stringPropertyNames()), pkg);
        }
    }
}
