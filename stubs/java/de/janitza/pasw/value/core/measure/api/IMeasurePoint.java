/*
 * Stand-in for the host application's API: one stored point of a value; times in nanoseconds.
 */
package de.janitza.pasw.value.core.measure.api;

public interface IMeasurePoint {

    long getStartDate();

    long getEndDate();

    double getMinimum();

    double getMaximum();

    double getAverage();
}
