/*
 * Stand-in for the host application's API: the kinds of values that a value list offers.
 */
package de.janitza.pasw.configurationitems.spi.devicelist.valuetypelist;

public enum EValuesKind {
    MEASURED,
    ENERGY
}
