/*
 * Stand-in for the host application's API: a value description, a name and base unit with tags
 * (device, categories) that narrow it.
 */
package de.janitza.pasw.value.core.api;

import java.util.List;

public interface IValue {

    String getName();

    String getUnit();

    List<Object> getTags();
}
