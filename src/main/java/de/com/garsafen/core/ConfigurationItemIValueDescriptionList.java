/*
 * Configures and checks a selection list of historical values for the devices it is given. The
 * constructor fixes the list's value mode once, validate reports whether the current selection is
 * acceptable, and the display name comes from the package's localized texts.
 */
package de.com.garsafen.core;

import de.janitza.pasw.configurationitems.ConfigurationItemHistoricalIValueDescriptionList;
import de.janitza.pasw.configurationitems.spi.IValueListItem;
import de.janitza.pasw.configurationitems.spi.devicelist.IDeviceListConfigSubItem;
import de.janitza.pasw.configurationitems.spi.devicelist.valuetypelist.EJoinMode;
import de.janitza.pasw.configurationitems.spi.devicelist.valuetypelist.EValuesKind;
import de.janitza.pasw.configurationitems.spi.devicelist.valuetypelist.EValuesMode;

import java.util.EnumSet;
import java.util.List;

public class ConfigurationItemIValueDescriptionList extends ConfigurationItemHistoricalIValueDescriptionList {

    public ConfigurationItemIValueDescriptionList(IDeviceListConfigSubItem ciDevs) {
        super(ciDevs);

        // Sets the mode to HIST_ENERGY with every EValuesKind constant and the UNION join mode.
        // This runs in the constructor, so the settings are in place before any caller reads the
        // list.
        setValuesMode(EValuesMode.HIST_ENERGY, EnumSet.allOf(EValuesKind.class), EJoinMode.UNION);

    }

    public String getDisplayName() {

        return Bundle.GarsaFen_ValueDescriptionList_DisplayName();
    }

    /**
     * An optional selection always passes. Otherwise at least one item must be chosen, so both a
     * null list and an empty list return false.
     */
    public boolean validate() {
        if (isSelectionOptional()) {
            return true;
        }
        List<IValueListItem> liste = getSelectedElementsList().getValue();
        return (!(null == liste || liste.isEmpty()));
    }

}
