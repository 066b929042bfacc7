package de.com.garsafen.core;

import de.janitza.pasw.configurationitems.spi.FileExtensionDescription;
import de.janitza.pasw.configurationitems.spi.rewi.FileExtensionDescriptionExt;
import de.janitza.pasw.scripting.gridvis.script.api.IGridVisScript;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.DataExportCategory;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.DataExportRating;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.DeviceSelectMode;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.IDataExportProperties;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

/**
 * Properties for this data export with Recurring Wizard support.
 *
 */
public class ReWiProperties implements IDataExportProperties {

    /**
     * The path to the preview image for this Data export.
     */
    private static final String PREVIEW_PATH = "/de/com/garsafen/preview.png";

    /**
     * The preview image that will be shown on the Recurring Wizard for this
     * Data Export.
     */
    private static Image IMAGE = null;

    /**
     * The script that should be executed to generate this Data Export.
     */
    private final IGridVisScript m_GvScript;

    /**
     * Default constructor.
     *
     * @param script The script which should be executed by this Data Export.
     */
    public ReWiProperties(IGridVisScript script) {
        // The script is stored before loadPreview and is used again for the name and description
        // getters.
        m_GvScript = script;
        loadPreview(script);
    }

    /**
     * Load the preview image at runtime.
     *
     * @param script For retrieving the display name of the script (for error
     * message).
     */
    private void loadPreview(IGridVisScript script) {
        try {
            // IMAGE is static and shared by all instances, so it is read only while still null.
            // After a failed read the next instance tries again.
            if (IMAGE == null) {
                try (InputStream resource = this.getClass().getResourceAsStream(PREVIEW_PATH)) {
                    IMAGE = ImageIO.read(resource);
                }
            }
        } catch (IOException ex) {
            // On failure this only logs the error and IMAGE stays null, so getPreview can return
            // null.
            final String errMsg = String.format("Could not load preview image for data export %s", script.getDisplayName());
            Logger.getLogger(ReWiProperties.class.getName()).log(Level.SEVERE, errMsg, ex);
        }
    }

    /**
     * @return The displayname of this Data Export, shown in GridVis and on the
     * Recurring Wizard
     */
    @Override
    public String getDisplayName() {
        return m_GvScript.getDisplayName();
    }

    /**
     * @return The description of this Dat Export
     */
    @Override
    public String getDescription() {
        return m_GvScript.getDescription();
    }

    /**
     * @return Always DataExportCategory.Others here as default
     */
    @Override
    public DataExportCategory getGroup() {
        return DataExportCategory.Others;
    }

    /**
     * @return The preview image that will be shown on the Recurring Wizard.
     */
    @Override
    public Image getPreview() {
        // This can be null when the preview could not be read.
        return IMAGE;
    }

    /**
     * @return A List of all supported output formats for this Data Export.
     */
    @Override
    public List<FileExtensionDescription> getSupportedFormats() {
        // A new list is built on every call, in the order the formats are offered.
        final List<FileExtensionDescription> extensions = new ArrayList<>();
        extensions.add(FileExtensionDescription.createExcel2007());
        extensions.add(FileExtensionDescription.createExcel97_2003());
        extensions.add(FileExtensionDescription.createPDF());
        extensions.add(FileExtensionDescriptionExt.createCSV());
        return extensions;
    }

    /**
     * @return Always DeviceSelectMode.Multi.
     */
    @Override
    public DeviceSelectMode getDeviceSelectMode() {
        return DeviceSelectMode.Multi;
    }

    /**
     * @return Always DataExportRating.Recommended.
     */
    @Override
    public DataExportRating getRating() {
        return DataExportRating.Recommended;
    }

    /**
     * @return false.
     */
    @Override
    public boolean isNew() {
        return false;
    }

    /**
     * @return The Hint Text that will be shown on the Recurring Wizard.
     */
    @Override
    public Optional<String> getHintText() {
        // The hint text comes from the localized bundle and is always present.
        return Optional.of(Bundle.ReWi_GarsaFen_Hint_text());
    }

}
