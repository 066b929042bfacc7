/*
 * Stand-in for the host application's API: reads energy; times in nanoseconds.
 */
package de.janitza.pasw.value.core.historical.api.provider;

import de.janitza.pasw.value.core.api.IValue;

public interface IHistoricalEnergyProvider {

    /**
     * The consumption of the device-tagged energy value in the range.
     */
    double getEnergyDouble(IValue value, long start, long end);
}
