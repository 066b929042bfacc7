/*
 * Stand-in for the host application: starts the plug-in as the host would.
 *
 *   export SETTINGS MEASUREMENTS OUTFILE  runs the export into OUTFILE (.csv, .xlsx, .xls or .pdf)
 *   settings SETTINGS MEASUREMENTS        shows the export's settings page, saves SETTINGS on close
 *   wizard                                prints the recurring wizard's properties of the export
 *   plugins INSTALLDIR                    prints the files that the shared-plugin providers hand out
 *
 * SETTINGS is a .properties file: the settings items' own keys, and the host's keys Devices
 * (device names joined by ','), Values (value names joined by ','), TimePeriod.Range (a TimeRange),
 * TimePeriod.Start and TimePeriod.End (local date-times) and FileAction (OVERWRITE or UPDATE).
 * MEASUREMENTS is the measurement store's file (see MeasurementStore).
 */
package host;

import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.spi.IConfigSubComponentFactory;
import de.janitza.pasw.configuration.spi.IConfigurationItem;
import de.janitza.pasw.configuration.spi.IProvidesComponentFactory;
import de.janitza.pasw.configurationitems.spi.FileAction;
import de.janitza.pasw.configurationitems.spi.devicelist.DeviceInformationListItem;
import de.janitza.pasw.scripting.gridvis.script.api.IGridVisScript;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.IDataExportProperties;
import de.janitza.pasw.sharedplugins.api.exceptions.PluginException;
import de.janitza.pasw.sharedplugins.api.nbm.INbmFileDescription;
import de.janitza.pasw.sharedplugins.api.provider.ISharedPluginSourceProvider;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.netbeans.api.project.Project;
import org.openide.filesystems.FileObject;
import org.openide.util.Lookup;
import org.openide.util.lookup.Lookups;

public final class Launcher {

    private final Properties m_Settings = new Properties();
    private final MeasurementStore m_Store;
    private final IGridVisScript m_Script = Lookup.getDefault().lookup(IGridVisScript.class);
    private final List<IConfigurationItem> m_Items;

    /**
     * Reads both files, offers the devices that the settings name, and loads every settings item.
     */
    public Launcher(Path settings, Path measurements) throws IOException {
        try (Reader in = Files.newBufferedReader(settings)) {
            m_Settings.load(in);
        }
        m_Store = new MeasurementStore(measurements);
        List<String> names = Arrays.asList(m_Settings.getProperty("Devices", "").split(","));
        Element<List<DeviceInformationListItem>> devices = new Element<>("Devices");
        devices.setValue(m_Store.getDevices().stream().filter(device -> names.contains(device.getName()))
                .map(DeviceInformationListItem::new).collect(Collectors.toList()));
        m_Items = m_Script.createConfigurationItems(() -> devices);
        m_Items.forEach(item -> item.load(m_Settings::getProperty));
    }

    public List<IConfigurationItem> getItems() {
        return m_Items;
    }

    /**
     * Validates every item first, as the host does; when one fails, names it on stderr, writes
     * nothing and returns false.
     */
    public boolean export(String outputFilename) throws Exception {
        for (IConfigurationItem item : m_Items) {
            if (!item.validate()) {
                System.err.println("Not valid: " + item.getDisplayName());
                return false;
            }
        }
        Project project = new Project() {
            @Override
            public FileObject getProjectDirectory() {
                return null;
            }

            @Override
            public Lookup getLookup() {
                return Lookups.singleton(m_Store);
            }
        };
        m_Script.execute(project, outputFilename, FileAction.valueOf(m_Settings.getProperty("FileAction", "OVERWRITE")));
        return true;
    }

    /**
     * The page of the first item that has one, made by the factory that the item's lookup holds
     * for it.
     */
    public JComponent createSettingsPage() {
        for (IConfigurationItem item : m_Items) {
            if (item instanceof IProvidesComponentFactory) {
                for (IConfigSubComponentFactory factory : ((IProvidesComponentFactory) item).getComponentFactoryLookup().lookupAll(IConfigSubComponentFactory.class)) {
                    if (factory.getTargetClass().isInstance(item)) {
                        return factory.createNew(item);
                    }
                }
            }
        }
        throw new IllegalStateException("No settings page");
    }

    public void save(Path settings) throws IOException {
        m_Items.forEach(item -> item.save(m_Settings::setProperty));
        try (Writer out = Files.newBufferedWriter(settings)) {
            m_Settings.store(out, null);
        }
    }

    public static void main(String[] args) throws Exception {
        switch (args.length > 0 ? args[0] : "") {
            case "export":
                if (!new Launcher(Path.of(args[1]), Path.of(args[2])).export(args[3])) {
                    System.exit(1);
                }
                System.out.println("Wrote " + Path.of(args[3]).toAbsolutePath());
                break;
            case "settings":
                Launcher launcher = new Launcher(Path.of(args[1]), Path.of(args[2]));
                SwingUtilities.invokeAndWait(() -> launcher.showSettings(Path.of(args[1])));
                break;
            case "wizard":
                printWizard(Lookup.getDefault().lookup(IGridVisScript.class).getDataExportProperties());
                break;
            case "plugins":
                System.setProperty(HostFileLocator.INSTALL_DIR, args[1]);
                for (ISharedPluginSourceProvider provider : Lookup.getDefault().lookupAll(ISharedPluginSourceProvider.class)) {
                    printPlugin(provider.getPlugin());
                }
                break;
            default:
                System.err.println("Usage: export SETTINGS MEASUREMENTS OUTFILE | settings SETTINGS MEASUREMENTS | wizard | plugins INSTALLDIR");
                System.exit(2);
        }
    }

    private void showSettings(Path settings) {
        JFrame frame = new JFrame(m_Script.getDisplayName());
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.add(createSettingsPage());
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                try {
                    save(settings);
                    System.out.println("Saved " + settings.toAbsolutePath());
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        });
        frame.pack();
        frame.setVisible(true);
    }

    private static void printWizard(IDataExportProperties properties) {
        System.out.println("Name: " + properties.getDisplayName());
        System.out.println("Description: " + properties.getDescription());
        System.out.println("Group: " + properties.getGroup());
        System.out.println("Formats: " + properties.getSupportedFormats());
        System.out.println("Devices: " + properties.getDeviceSelectMode());
        System.out.println("Rating: " + properties.getRating());
        System.out.println("New: " + properties.isNew());
        System.out.println("Hint: " + properties.getHintText().orElse(""));
        System.out.println("Preview: " + (properties.getPreview() != null ? "yes" : "no"));
    }

    private static void printPlugin(INbmFileDescription plugin) throws IOException {
        System.out.print(plugin.getUniqueName() + " " + plugin.getVersion() + ": ");
        try (InputStream in = plugin.getPlugin()) {
            System.out.println(in.transferTo(OutputStream.nullOutputStream()) + " bytes");
        } catch (PluginException ex) {
            System.out.println(ex.getMessage() + " (" + ex.getCause().getMessage() + ")");
        }
    }
}
