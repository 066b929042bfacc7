/*
 * Replaces the host's data-export helper library: cuts a time range into slots of a time base,
 * in the system's time zone. Slots are aligned to the base and its start point and clipped to the
 * range: quarter hours to :00, :15, :30 and :45, hours and days to their start; a week starts on
 * the start point's position in the default locale's week (1 = its first day), a month on the
 * start point's day (the month's last day when it is shorter), a year on the first of the start
 * point's month.
 */
package de.janitza.dataexport.common.core;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TimerangeHelper {

    public enum TimeBase {
        TimeBase_15_Min,
        TimeBase_1_Hour,
        TimeBase_Day,
        TimeBase_Week,
        TimeBase_Month,
        TimeBase_Year
    }

    public final List<TimerangeDataHolder> m_Timeranges = new ArrayList<>();
    private final long m_StartMs;
    private final long m_EndMs;

    public TimerangeHelper(long startMs, long endMs) {
        m_StartMs = startMs;
        m_EndMs = endMs;
    }

    /**
     * Rounds a time in nanoseconds to the nearest whole second, so that an end given as the last
     * nanosecond before midnight becomes midnight.
     */
    public static long getSanitizedDate(long nanos) {
        return Math.floorDiv(nanos + 500000000L, 1000000000L) * 1000000000L;
    }

    public void createSlotsByTimerange(TimeBase base, int startPoint) {
        m_Timeranges.clear();
        ZonedDateTime slot = align(Instant.ofEpochMilli(m_StartMs).atZone(ZoneId.systemDefault()), base, startPoint);
        while (slot.toInstant().toEpochMilli() < m_EndMs) {
            ZonedDateTime next = next(slot, base, startPoint);
            m_Timeranges.add(new TimerangeDataHolder(Math.max(slot.toInstant().toEpochMilli(), m_StartMs),
                    Math.min(next.toInstant().toEpochMilli(), m_EndMs)));
            slot = next;
        }
    }

    /**
     * The slot start at or before time.
     */
    private static ZonedDateTime align(ZonedDateTime time, TimeBase base, int startPoint) {
        ZonedDateTime day = time.truncatedTo(ChronoUnit.DAYS);
        switch (base) {
            case TimeBase_15_Min:
                return time.truncatedTo(ChronoUnit.HOURS).plusMinutes(time.getMinute() / 15 * 15);
            case TimeBase_1_Hour:
                return time.truncatedTo(ChronoUnit.HOURS);
            case TimeBase_Week:
                return day.with(TemporalAdjusters.previousOrSame(
                        WeekFields.of(Locale.getDefault()).getFirstDayOfWeek().plus(startPoint - 1L)));
            case TimeBase_Month:
                ZonedDateTime month = dayOfMonth(day, startPoint);
                return month.isAfter(time) ? dayOfMonth(day.minusMonths(1), startPoint) : month;
            case TimeBase_Year:
                ZonedDateTime year = day.withMonth(startPoint).withDayOfMonth(1);
                return year.isAfter(time) ? year.minusYears(1) : year;
            default:
                return day;
        }
    }

    private static ZonedDateTime next(ZonedDateTime slot, TimeBase base, int startPoint) {
        switch (base) {
            case TimeBase_15_Min:
                return slot.plusMinutes(15);
            case TimeBase_1_Hour:
                return slot.plusHours(1);
            case TimeBase_Week:
                return slot.plusWeeks(1);
            case TimeBase_Month:
                return dayOfMonth(slot.plusMonths(1), startPoint);
            case TimeBase_Year:
                return slot.plusYears(1);
            default:
                return slot.plusDays(1);
        }
    }

    private static ZonedDateTime dayOfMonth(ZonedDateTime time, int day) {
        return time.withDayOfMonth(Math.min(day, time.toLocalDate().lengthOfMonth()));
    }

    public static class TimerangeDataHolder {

        /** Slot bounds in milliseconds. */
        public final long m_TrStart;
        public final long m_TrEnd;

        public TimerangeDataHolder(long start, long end) {
            m_TrStart = start;
            m_TrEnd = end;
        }

        public long getStartForProv() {
            return m_TrStart * 1000000L;
        }

        public long getEndForProv() {
            return m_TrEnd * 1000000L;
        }
    }
}
