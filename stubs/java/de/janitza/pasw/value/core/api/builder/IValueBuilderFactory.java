/*
 * Stand-in for the host application's API: starts value builders; the host registers one in
 * Lookup.
 */
package de.janitza.pasw.value.core.api.builder;

import de.janitza.pasw.value.core.api.IValue;

public interface IValueBuilderFactory {

    IValueBuilder of(IValue value);
}
