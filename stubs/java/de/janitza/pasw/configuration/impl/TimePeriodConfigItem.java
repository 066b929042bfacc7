/*
 * Stand-in for the host application's API: the time period of an export. The host sets the
 * selected range and its bounds (local date-times in the system zone) from the stored settings.
 */
package de.janitza.pasw.configuration.impl;

import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.spi.IConfigLoader;
import de.janitza.pasw.configuration.spi.IConfigSaver;
import de.janitza.pasw.configurationitems.AbstractConfigurationItem;
import de.janitza.pasw.time.configuration.api.TimeRange;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;

public class TimePeriodConfigItem extends AbstractConfigurationItem {

    private static final String RANGE = "TimePeriod.Range";
    private static final String START = "TimePeriod.Start";
    private static final String END = "TimePeriod.End";

    private final Element<TimeRange> m_SelectedTimeRange = new Element<>(RANGE);
    private LocalDateTime m_Start = LocalDate.now().atStartOfDay();
    private LocalDateTime m_End = m_Start.plusDays(1);

    public TimePeriodConfigItem() {
        m_SelectedTimeRange.setDefaultValue(TimeRange.IndividualTimerange);
        putElementAndAddPCListener(m_SelectedTimeRange);
        initWithDefaults();
    }

    public Element<TimeRange> getSelectedTimeRange() {
        return m_SelectedTimeRange;
    }

    public long calculateStartTime() {
        return toNanos(m_Start);
    }

    public long calculateEndTime() {
        return toNanos(m_End);
    }

    private static long toNanos(LocalDateTime time) {
        Instant instant = time.atZone(ZoneId.systemDefault()).toInstant();
        return instant.getEpochSecond() * 1000000000L + instant.getNano();
    }

    @Override
    public String getName() {
        return "TimePeriod";
    }

    @Override
    public String getDisplayName() {
        return "Time period";
    }

    @Override
    public void load(IConfigLoader configLoader) {
        m_SelectedTimeRange.setValue(TimeRange.valueOf(configLoader.getValue(RANGE, TimeRange.IndividualTimerange.name())));
        m_Start = LocalDateTime.parse(configLoader.getValue(START, m_Start.toString()));
        m_End = LocalDateTime.parse(configLoader.getValue(END, m_End.toString()));
    }

    @Override
    public void save(IConfigSaver configSaver) {
        configSaver.putValue(RANGE, m_SelectedTimeRange.getValue().name());
        configSaver.putValue(START, m_Start.toString());
        configSaver.putValue(END, m_End.toString());
    }

    @Override
    public boolean validate() {
        return true;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    protected void buildSummary() {
    }
}
