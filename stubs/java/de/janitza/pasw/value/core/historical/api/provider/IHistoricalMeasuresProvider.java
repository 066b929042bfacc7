/*
 * Stand-in for the host application's API: reads stored points; times in nanoseconds.
 */
package de.janitza.pasw.value.core.historical.api.provider;

import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.historical.api.IMeasureStatistics;
import de.janitza.pasw.value.core.measure.api.IMeasureList;

public interface IHistoricalMeasuresProvider {

    /**
     * The points of the device-tagged value that overlap the range.
     */
    IMeasureList getValues(IValue value, long start, long end);

    IMeasureStatistics getStatistics(IValue value, long start, long end);
}
