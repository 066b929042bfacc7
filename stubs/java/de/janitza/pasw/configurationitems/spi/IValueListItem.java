/*
 * Stand-in for the host application's API: one entry of a value selection.
 */
package de.janitza.pasw.configurationitems.spi;

import de.janitza.pasw.value.core.api.IValue;

public interface IValueListItem {

    IValue getValue();
}
