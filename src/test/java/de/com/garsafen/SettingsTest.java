/*
 * Drives the settings through the Swing page that the Launcher builds. Controls are found by
 * component name, checked against the loaded settings, and changed on the event thread. The
 * results are then read back from the selection item, also after a save and reload. Further tests
 * check which time-base buttons the time range enables, and how the value list offers values and
 * refuses an export with nothing selected.
 */
package de.com.garsafen;

import static de.com.garsafen.Host.point;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.com.garsafen.core.ConfigurationItemIValueDescriptionList;
import de.com.garsafen.core.api.IMeasureValueTypeSelectionConfigurationItem;
import de.com.garsafen.core.api.ITimeBase.TimeBase;
import de.janitza.pasw.configuration.impl.TimePeriodConfigItem;
import de.janitza.pasw.time.configuration.api.TimeRange;
import de.janitza.pasw.value.core.api.IValue;
import host.Launcher;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class SettingsTest {

    /**
     * Two devices that share E but differ in their other value.
     */
    private static final List<String> DATA = List.of(
            point("1:Feeder", "P", "W", "Power", "2026-12-01T00:00", "2026-12-01T00:15", 1, 1, 1),
            point("1:Feeder", "E", "Wh", "Energy", "2026-12-01T00:00", "2026-12-01T00:15", 1, 1, 1),
            point("2:Workshop", "U", "V", "", "2026-12-01T00:00", "2026-12-01T00:15", 1, 1, 1),
            point("2:Workshop", "E", "Wh", "Energy", "2026-12-01T00:00", "2026-12-01T00:15", 1, 1, 1));

    /**
     * The page that button and combo search; open replaces it.
     */
    private Container m_Page;

    private static <T> T item(Launcher launcher, Class<T> type) {
        // The first launcher item of the given type, cast to it; throws if there is none.
        return launcher.getItems().stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }

    /**
     * Depth-first search by component name; a container that matches is returned before its
     * children are searched, and null means no component has the name.
     */
    private Component find(Container container, String name) {
        for (Component component : container.getComponents()) {
            Component found = name.equals(component.getName()) ? component
                    : component instanceof Container ? find((Container) component, name) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private AbstractButton button(String name) {
        return (AbstractButton) find(m_Page, name);
    }

    private JComboBox<?> combo(String name) {
        return (JComboBox<?>) find(m_Page, name);
    }

    private void open(Launcher launcher) throws Exception {
        // The page is built on the event dispatch thread, and the call waits until it is done.
        SwingUtilities.invokeAndWait(() -> m_Page = launcher.createSettingsPage());
    }

    @Test
    void pageShowsTheStoredChoicesWritesChangesThroughAndTheChoicesSurviveSaveAndLoad() throws Exception {
        // Min is off, the time base is week with start point 3, and rows are labelled by start
        // time.
        Host host = new Host(DATA, "TimePeriod.Range=ThisMonth", "Selection.Min=false", "Selection.TimeBase=WEEK",
                "Selection.StartingPoint=3", "Selection.StartTime=true", "Selection.EndTime=false");
        open(host.m_Launcher);
        assertFalse(button("cbMin").isSelected());
        assertTrue(button("cbMax").isSelected());
        assertTrue(button("rbWeek").isSelected());
        assertTrue(button("rbStartTime").isSelected());
        // The combo index is the start point minus one: point 3 is index 2.
        assertEquals(2, combo("cobWeekStartingDay").getSelectedIndex());
        // Only the starting-day combo of the selected time base is enabled.
        assertTrue(combo("cobWeekStartingDay").isEnabled());
        assertFalse(combo("cobMonthStartingDay").isEnabled());
        assertTrue(button("rbCounterValue").isEnabled());

        IMeasureValueTypeSelectionConfigurationItem selection = item(host.m_Launcher, IMeasureValueTypeSelectionConfigurationItem.class);
        // A second page opened later leaves the first one's buttons working.
        Container first = m_Page;
        // Opening another page overwrites m_Page, so the first page is put back to change its
        // controls.
        open(new Host(DATA).m_Launcher);
        m_Page = first;
        // The controls are changed on the event thread, and the selection item shows the changes
        // directly afterwards.
        SwingUtilities.invokeAndWait(() -> {
            button("cbMin").setSelected(true);
            button("rbMonth").setSelected(true);
            combo("cobMonthStartingDay").setSelectedIndex(14);
        });
        assertTrue(selection.isMin().getValue());
        assertEquals(TimeBase.MONTH, selection.getTimeBase());
        // Month combo index 14 is stored as start point 15.
        assertEquals(15, selection.getStartPoint(TimeBase.MONTH));

        // The changed min, time base and start point must survive a save and a reload by a new
        // Launcher, and so must the unchanged start-time choice.
        host.m_Launcher.save(host.m_Dir.resolve("settings.properties"));
        IMeasureValueTypeSelectionConfigurationItem loaded = item(new Launcher(host.m_Dir.resolve("settings.properties"),
                host.m_Dir.resolve("measurements.csv")), IMeasureValueTypeSelectionConfigurationItem.class);
        assertTrue(loaded.isMin().getValue());
        assertTrue(loaded.isStartTime().getValue());
        assertEquals(TimeBase.MONTH, loaded.getTimeBase());
        assertEquals(15, loaded.getStartPoint(TimeBase.MONTH));
    }

    @Test
    void timeBasesAreEnabledAsTheTimeRangeAllows() throws Exception {
        // A two-week individual range enables quarter hour through week but not month or year.
        Host host = new Host(DATA, "TimePeriod.Range=IndividualTimerange", "TimePeriod.Start=2026-12-01T00:00",
                "TimePeriod.End=2026-12-15T00:00", "Selection.TimeBase=WEEK");
        open(host.m_Launcher);
        assertEquals(List.of(true, true, true, true, false, false), enabled());

        // A range that the page is told of when the host validates: week no longer fits a day.
        IMeasureValueTypeSelectionConfigurationItem selection = item(host.m_Launcher, IMeasureValueTypeSelectionConfigurationItem.class);
        TimePeriodConfigItem period = item(host.m_Launcher, TimePeriodConfigItem.class);
        SwingUtilities.invokeAndWait(() -> {
            period.getSelectedTimeRange().setValue(TimeRange.Yesterday);
            selection.isValid();
        });
        // Yesterday spans one day, so week is disabled, and the selected week falls back to BASIC
        // on the page and in the item.
        assertEquals(List.of(true, true, true, false, false, false), enabled());
        assertTrue(button("rbBasic").isSelected());
        assertEquals(TimeBase.BASIC, selection.getTimeBase());

        SwingUtilities.invokeAndWait(() -> {
            // A whole year enables every time base.
            period.getSelectedTimeRange().setValue(TimeRange.ThisYear);
            selection.isValid();
        });
        assertEquals(List.of(true, true, true, true, true, true), enabled());
    }

    /**
     * Enabled state of the six slotted time-base buttons, from shortest to longest.
     */
    private List<Boolean> enabled() {
        return List.of("rbQuarterHour", "rbHour", "rbDay", "rbWeek", "rbMonth", "rbYear").stream()
                .map(name -> button(name).isEnabled()).collect(Collectors.toList());
    }

    @Test
    void valueListOffersTheSelectedDevicesValuesAndTheExportRefusesAnEmptySelectionUnlessOptional() throws Exception {
        // An empty Values setting leaves no value selected.
        Host host = new Host(DATA, "Devices=Feeder,Workshop", "Values=");
        ConfigurationItemIValueDescriptionList empty = item(host.m_Launcher, ConfigurationItemIValueDescriptionList.class);
        // Offered are Feeder's P and E, then Workshop's U; Workshop's E is not listed a second
        // time.
        assertEquals(List.of("P", "E", "U"), empty.getOfferedValues().stream().map(IValue::getName).collect(Collectors.toList()));
        Path out = host.m_Dir.resolve("out.csv");
        // With nothing selected, export returns false and writes no file, until the selection is
        // made optional.
        assertFalse(host.m_Launcher.export(out.toString()));
        assertFalse(Files.exists(out));
        empty.setSelectionOptional(true);
        assertTrue(host.m_Launcher.export(out.toString()));

        ConfigurationItemIValueDescriptionList chosen = item(new Host(DATA, "Devices=Feeder,Workshop", "Values=U").m_Launcher,
                ConfigurationItemIValueDescriptionList.class);
        assertEquals("U", chosen.getSelectedValueDescriptions().get(0).getName());
    }
}
