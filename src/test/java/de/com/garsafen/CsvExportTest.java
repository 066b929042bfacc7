/*
 * Runs the CSV export through Host and compares the written lines. It checks the header and
 * columns that the selection settings choose, the order of rows, unit scaling and empty fields for
 * NaN. It also covers statistics per time slot, energy shown as consumption or as counter reading,
 * and how slots are laid out for each time base and starting point and cut at the range ends.
 */
package de.com.garsafen;

import static de.com.garsafen.Host.point;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class CsvExportTest {

    /**
     * A device given as number and name; the rows show only the name Feeder.
     */
    private static final String F = "1:Feeder";
    /**
     * NaN in a min, max or avg field marks that field as missing for the point.
     */
    private static final double NAN = Double.NaN;

    @Test
    void basicWritesARowPerStoredPointWithTheChosenTimeColumnsAndUnits() throws Exception {
        // The 03:00 point lies past Host's default range end of 02:00 and yields no row. The NaN
        // minimum of the 00:15 point leaves that row's Minimum and its Time empty. With scaling
        // on, P in W is shown in kW, so 12000 W becomes 12.000000, while Q, marked
        // NonDeducibleUnit, keeps var.
        List<String> data = List.of(
                point(F, "P", "W", "Power", "2026-12-01T00:00", "2026-12-01T00:15", 10000, 14000, 12000),
                point(F, "P", "W", "Power", "2026-12-01T00:15", "2026-12-01T00:30", NAN, 15000, 13000),
                point(F, "P", "W", "Power", "2026-12-01T03:00", "2026-12-01T03:15", 1, 1, 1),
                point(F, "U", "V", "", "2026-12-01T00:00", "2026-12-01T00:15", 229, 231, 230),
                point(F, "Q", "var", "Power,NonDeducibleUnit", "2026-12-01T00:00", "2026-12-01T00:15", 900, 1100, 1000));
        // Rows sort by time, then by value name (P, Q, U), not in the Values order P,U,Q. With
        // StartTime on, the point's start 00:00 fills Date and Time and also the min and max
        // times.
        assertEquals(List.of(
                "Date;Time;Device;Measured value;Average;Minimum;Time;Maximum;Time;Unit",
                "01.12.2026;00:00:00.000;Feeder;P;12.000000;10.000000;01.12.2026 00:00:00;14.000000;01.12.2026 00:00:00;kW",
                "01.12.2026;00:00:00.000;Feeder;Q;1000.000000;900.000000;01.12.2026 00:00:00;1100.000000;01.12.2026 00:00:00;var",
                "01.12.2026;00:00:00.000;Feeder;U;230.000000;229.000000;01.12.2026 00:00:00;231.000000;01.12.2026 00:00:00;V",
                "01.12.2026;00:15:00.000;Feeder;P;13.000000;;;15.000000;01.12.2026 00:15:00;kW"),
                Host.csv(data, "Values=P,U,Q", "Selection.TimeBase=BASIC", "Selection.StartTime=true",
                        "Selection.EndTime=false", "Selection.ShowTimeMinMax=true"));

        // Without StartTime each row is labelled by the point's end, so the first point shows
        // 00:15. Avg off drops the Average column, the min and max time columns are absent without
        // ShowTimeMinMax, and Scaling off keeps W.
        assertEquals(List.of(
                "Date;Time;Device;Measured value;Minimum;Maximum;Unit",
                "01.12.2026;00:15:00.000;Feeder;P;10000.000000;14000.000000;W",
                "01.12.2026;00:30:00.000;Feeder;P;;15000.000000;W"),
                Host.csv(data, "Selection.TimeBase=BASIC", "Selection.Avg=false", "Selection.Scaling=false"));
    }

    @Test
    void slottedTimeBaseWritesStatisticsPerSlotAndEnergyAsConsumptionOrCounterReading() throws Exception {
        // E's first point ends exactly at the range start, 00:00. U has only averages, and only up
        // to 00:45, so the second hour holds no U.
        List<String> data = new ArrayList<>(List.of(
                point(F, "E", "Wh", "Energy", "2026-11-30T23:45", "2026-12-01T00:00", NAN, NAN, 1000),
                point(F, "U", "V", "", "2026-12-01T00:00", "2026-12-01T00:15", NAN, NAN, 230),
                point(F, "U", "V", "", "2026-12-01T00:15", "2026-12-01T00:30", NAN, NAN, 228),
                point(F, "U", "V", "", "2026-12-01T00:30", "2026-12-01T00:45", NAN, NAN, 232)));
        // Eight quarter-hour points from 00:00 to 02:00. P point i has min 10i+9, max 10i+11 and
        // avg 10i+10, and the E reading rises by 250 per quarter hour from 1250.
        for (int i = 0; i < 8; i++) {
            String start = String.format("2026-12-01T%02d:%02d", i / 4, i % 4 * 15);
            // Integer division rolls the hour over: i = 3 gives an end of (4/4):(0*15) = 01:00.
            String end = String.format("2026-12-01T%02d:%02d", (i + 1) / 4, (i + 1) % 4 * 15);
            data.add(point(F, "P", "W", "Power", start, end, 10 * i + 9, 10 * i + 11, 10 * i + 10));
            data.add(point(F, "E", "Wh", "Energy", start, end, NAN, NAN, 1250 + 250 * i));
        }
        // Index 5 is the CounterValue entry, which is swapped further down.
        String[] settings = {"Values=P,E,U", "Selection.TimeBase=HOUR", "Selection.StartingPoint=0",
            "Selection.ShowTimeMinMax=true", "Selection.Scaling=false", "Selection.CounterValue=false", "Selection.EnergyConsumption=true"};
        String slot1 = "01.12.2026;00:00:00;01.12.2026;01:00:00;Feeder;";
        String slot2 = "01.12.2026;01:00:00;01.12.2026;02:00:00;Feeder;";
        // Slot 1's P average 25 is the mean of the averages 10, 20, 30 and 40. Min 9 and max 41
        // carry the end times of their points, 00:15 and 01:00. E's consumption is 2000 at 01:00
        // minus 1000 at 00:00, and energy rows leave min and max empty. U's average 230 is the
        // mean of 230, 228 and 232.
        assertEquals(List.of(
                "Date from;Time from;Date to;Time to;Device;Measured value;Average;Minimum;Time;Maximum;Time;Unit",
                slot1 + "E;1000.000000;;;;;Wh",
                slot1 + "P;25.000000;9.000000;01.12.2026 00:15:00;41.000000;01.12.2026 01:00:00;W",
                slot1 + "U;230.000000;228.000000;01.12.2026 00:30:00;232.000000;01.12.2026 00:45:00;V",
                slot2 + "E;1000.000000;;;;;Wh",
                slot2 + "P;65.000000;49.000000;01.12.2026 01:15:00;81.000000;01.12.2026 02:00:00;W",
                slot2 + "U;;;;;;V"),
                Host.csv(data, settings));

        // As a counter reading, E shows the last reading in each slot: 2000 at 01:00 and 3000 at
        // 02:00.
        settings[5] = "Selection.CounterValue=true";
        List<String> counter = Host.csv(data, settings);
        assertEquals(slot1 + "E;2000.000000;;;;;Wh", counter.get(1));
        assertEquals(slot2 + "E;3000.000000;;;;;Wh", counter.get(4));
    }

    @Test
    void aFieldWithoutAValidPointInItsSlotStaysEmpty() throws Exception {
        // Each point has exactly one valid field: E an average, X a maximum, Y a minimum.
        List<String> rows = Host.csv(List.of(
                point(F, "E", "Wh", "Energy", "2026-12-01T00:00", "2026-12-01T00:15", NAN, NAN, 1000),
                point(F, "X", "V", "", "2026-12-01T00:00", "2026-12-01T00:15", NAN, 5, NAN),
                point(F, "Y", "V", "", "2026-12-01T00:00", "2026-12-01T00:15", 3, NAN, NAN)),
                "Values=E,X,Y", "Selection.TimeBase=HOUR", "Selection.StartingPoint=0", "Selection.ShowTimeMinMax=true",
                "Selection.Scaling=false", "Selection.CounterValue=true", "Selection.EnergyConsumption=false");
        String slot1 = "01.12.2026;00:00:00;01.12.2026;01:00:00;Feeder;";
        String slot2 = "01.12.2026;01:00:00;01.12.2026;02:00:00;Feeder;";
        // The single reading in slot 1 gives E 1000 as a counter value. Slot 2 has no points, so
        // every field there is empty, E included. X and Y fill only their one valid column, timed
        // at the point's end.
        assertEquals(List.of(slot1 + "E;1000.000000;;;;;Wh", slot1 + "X;;;;5.000000;01.12.2026 00:15:00;V",
                slot1 + "Y;;3.000000;01.12.2026 00:15:00;;;V", slot2 + "E;;;;;;Wh", slot2 + "X;;;;;;V", slot2 + "Y;;;;;;V"),
                rows.subList(1, rows.size()));
    }

    @Test
    void slotsFollowEachTimeBaseAndItsStartPointAndAreClippedToTheRange() throws Exception {
        // A range from 00:10 to 00:40 cuts the first quarter-hour slot to 00:10–00:15 and the last
        // to 00:30–00:40.
        assertEquals(List.of("01.12.2026;00:10:00;01.12.2026;00:15:00", "01.12.2026;00:15:00;01.12.2026;00:30:00",
                "01.12.2026;00:30:00;01.12.2026;00:40:00"),
                slots("QUARTERHOUR", 15, "2026-12-01T00:10", "2026-12-01T00:40"));
        // A day slot that starts at 12:00 runs only to the next midnight.
        assertEquals(List.of("01.12.2026;12:00:00;02.12.2026;00:00:00", "02.12.2026;00:00:00;03.12.2026;00:00:00"),
                slots("DAY", 0, "2026-12-01T12:00", "2026-12-03T00:00"));
        // Position 2 of the US week is Monday.
        assertEquals(List.of("01.12.2026;00:00:00;07.12.2026;00:00:00", "07.12.2026;00:00:00;14.12.2026;00:00:00",
                "14.12.2026;00:00:00;15.12.2026;00:00:00"),
                slots("WEEK", 2, "2026-12-01T00:00", "2026-12-15T00:00"));
        // Day 31 falls on the last day of shorter months.
        assertEquals(List.of("01.01.2026;00:00:00;31.01.2026;00:00:00", "31.01.2026;00:00:00;28.02.2026;00:00:00",
                "28.02.2026;00:00:00;31.03.2026;00:00:00", "31.03.2026;00:00:00;01.04.2026;00:00:00"),
                slots("MONTH", 31, "2026-01-01T00:00", "2026-04-01T00:00"));
        // Start point 7 makes each year begin on 1 July, and the range bounds cut the first and
        // last slots.
        assertEquals(List.of("01.01.2025;00:00:00;01.07.2025;00:00:00", "01.07.2025;00:00:00;01.07.2026;00:00:00",
                "01.07.2026;00:00:00;01.01.2027;00:00:00"),
                slots("YEAR", 7, "2025-01-01T00:00", "2027-01-01T00:00"));
    }

    /**
     * Exports one point that spans the whole range with the given time base, start point and
     * range. It returns each row's leading date and time columns, cut off before the device
     * column.
     */
    private static List<String> slots(String timeBase, int startPoint, String start, String end) throws Exception {
        List<String> rows = Host.csv(List.of(point(F, "P", "W", "Power", start, end, 1, 1, 1)), "Selection.TimeBase=" + timeBase,
                "Selection.StartingPoint=" + startPoint, "TimePeriod.Start=" + start, "TimePeriod.End=" + end);
        List<String> slots = new ArrayList<>();
        for (String row : rows.subList(1, rows.size())) {
            slots.add(row.substring(0, row.indexOf(";Feeder;")));
        }
        return slots;
    }
}
