/*
 * Stand-in for the host application's API: builds a value from another one.
 */
package de.janitza.pasw.value.core.api.builder;

import de.janitza.pasw.value.core.api.IValue;

public interface IValueBuilder {

    IValueBuilder tagged(Object tag);

    IValue build();
}
