/*
 * Stand-in for the host application's API: which values a value list offers.
 */
package de.janitza.pasw.configurationitems.spi.devicelist.valuetypelist;

public enum EValuesMode {
    /** Historical values, energy values among them. */
    HIST_ENERGY
}
