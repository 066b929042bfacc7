/*
 * Stand-in for the host application's API: minimum, maximum and average of a value over a range.
 */
package de.janitza.pasw.value.core.historical.api;

public interface IMeasureStatistics {

    double getMinimum();

    double getMaximum();

    double getAverage();
}
