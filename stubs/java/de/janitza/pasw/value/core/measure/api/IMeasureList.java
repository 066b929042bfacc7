/*
 * Stand-in for the host application's API: the stored points of a value.
 */
package de.janitza.pasw.value.core.measure.api;

import java.util.List;

public interface IMeasureList extends List<IMeasurePoint> {
}
