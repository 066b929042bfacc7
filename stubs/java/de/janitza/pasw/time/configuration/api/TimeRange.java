/*
 * Stand-in for the host application's API: the time ranges that the time period page offers.
 */
package de.janitza.pasw.time.configuration.api;

public enum TimeRange {
    Today,
    Yesterday,
    DayBeforeYesterDay,
    ThisWeek,
    LastWeek,
    Last7Days,
    Last14Days,
    ArbitraryPastWeek,
    ThisMonth,
    LastMonth,
    Last30Days,
    ArbitraryPastMonth,
    ThisQuarter,
    LastQuarter,
    ArbitraryPastQuarter,
    ThisYear,
    LastYear,
    ThisAndLastYear,
    ArbitraryPastYear,
    IndividualTimerange
}
