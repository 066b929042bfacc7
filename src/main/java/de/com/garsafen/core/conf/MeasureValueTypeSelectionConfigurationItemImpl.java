/*
 * Holds which measured-value kinds to show, plus a time base and start point, and persists them as
 * string key-value pairs. Boolean choices live in Element objects registered with the base class,
 * while time base and start point live in an inner holder that is not registered that way. load
 * reads each key with a default as fallback, and save writes every key back in the form load
 * parses. The isTimerange methods sort the range currently selected in the injected time-period
 * item into groups.
 */
package de.com.garsafen.core.conf;

import de.com.garsafen.core.api.IMeasureValueTypeSelectionConfigurationItem;
import de.com.garsafen.core.api.ITimeBase;
import de.com.garsafen.core.api.ITimeBase.TimeBase;
import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.impl.TimePeriodConfigItem;
import de.janitza.pasw.configuration.spi.IConfigLoader;
import de.janitza.pasw.configuration.spi.IConfigSaver;
import de.janitza.pasw.configuration.spi.IProvidesComponentFactory;
import de.janitza.pasw.configurationitems.AbstractConfigurationItem;
import de.janitza.pasw.sharedplugins.access.SharedPluginLookup;
import de.janitza.pasw.time.configuration.api.TimeRange;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;

public class MeasureValueTypeSelectionConfigurationItemImpl extends AbstractConfigurationItem implements IMeasureValueTypeSelectionConfigurationItem, IProvidesComponentFactory {

	/**
	 * Keys under which load and save store each setting; a key absent from the stored
	 * configuration makes load use the corresponding default.
	 */
	private static final String MIN = "Selection.Min";
	private static final String MAX = "Selection.Max";
	private static final String AVG = "Selection.Avg";
	private static final String SHOW_TIME_MIN_MAX = "Selection.ShowTimeMinMax";
	private static final String COUNTER_VALUE = "Selection.CounterValue";
	private static final String ENERGY_CONSUMPTION = "Selection.EnergyConsumption";
	private static final String START_TIME = "Selection.StartTime";
	private static final String END_TIME="Selection.EndTime";
	private static final String TIMEBASE = "Selection.TimeBase";
	private static final String START_POINT ="Selection.StartingPoint";
	private static final String SCALING = "Selection.Scaling";

	
	private final Element<Boolean> m_Min;
	private final Element<Boolean> m_Max;
	private final Element<Boolean> m_Avg;
	private final Element<Boolean> m_ShowTimeMinMax;
	private final Element<Boolean> m_CounterValue;
	private final Element<Boolean> m_EnergyConsumption;
	private final Element<Boolean> m_StartTime;
	private final Element<Boolean> m_EndTime;
	private final TimeBaseHolder m_TimeBaseHolder;
	private final Element<Boolean> m_Scaling;
	
	/**
	 * Time-period item from the constructor; the timerange queries, start/end times and the panel
	 * listener all dereference it without a null check.
	 */
	private final TimePeriodConfigItem m_Timerange;
	
	/**
	 * TimeRange groups used by the isTimerange checks; a range in none of these lists, other than
	 * IndividualTimerange, makes all five checks false.
	 */
	List<TimeRange> m_TimeRangesDay = new ArrayList<>(Arrays.asList(TimeRange.Today, TimeRange.DayBeforeYesterDay, TimeRange.Yesterday));
	List<TimeRange> m_TimeRangesWeek = new ArrayList<>(Arrays.asList(TimeRange.ArbitraryPastWeek,TimeRange.Last14Days,TimeRange.Last7Days,TimeRange.LastWeek,TimeRange.ThisWeek));
	List<TimeRange> m_TimeRangesMonth = new ArrayList<>(Arrays.asList(TimeRange.ArbitraryPastMonth, TimeRange.ArbitraryPastQuarter, TimeRange.Last30Days, TimeRange.LastQuarter,TimeRange.ThisMonth,TimeRange.LastMonth, TimeRange.ThisQuarter));
	List<TimeRange> m_TimeRangesYear = new ArrayList<>(Arrays.asList(TimeRange.ArbitraryPastYear,TimeRange.LastYear,TimeRange.ThisYear,TimeRange.ThisAndLastYear));

	public MeasureValueTypeSelectionConfigurationItemImpl(TimePeriodConfigItem timerange) {
		m_Timerange=timerange;
		
		//Startwerte erzeugen
		m_Min = new Element<>(MIN);
		// Defaults: min, max, avg, counter value, end time and scaling start enabled; show time of
		// min/max, energy consumption and start time start disabled.
		m_Min.setDefaultValue(true);
		m_Max = new Element<>(MAX);
		m_Max.setDefaultValue(true);
		m_Avg = new Element<>(AVG);
		m_Avg.setDefaultValue(true);
		m_ShowTimeMinMax = new Element<>(SHOW_TIME_MIN_MAX);
		m_ShowTimeMinMax.setDefaultValue(false);
		m_CounterValue = new Element<>(COUNTER_VALUE);
		m_CounterValue.setDefaultValue(true);
		m_EnergyConsumption = new Element<>(ENERGY_CONSUMPTION);
		m_EnergyConsumption.setDefaultValue(false);
		m_StartTime = new Element<>(START_TIME);
		m_StartTime.setDefaultValue(false);
		m_EndTime = new Element<>(END_TIME);
		m_EndTime.setDefaultValue(true);
		m_Scaling = new Element<>(SCALING);
		m_Scaling.setDefaultValue(true);
		
		// Starts as BASIC with start point 1, which equals getDefaultStartPoint(BASIC).
		m_TimeBaseHolder = new TimeBaseHolder(TimeBase.BASIC, 1);
		
		//Änderungen aller Elemente der Bean werden im ConfigurationItem erfasst
		putElementAndAddPCListener(m_Min);
		putElementAndAddPCListener(m_Max);
		putElementAndAddPCListener(m_Avg);
		putElementAndAddPCListener(m_ShowTimeMinMax);
		putElementAndAddPCListener(m_CounterValue);
		putElementAndAddPCListener(m_EnergyConsumption);
		putElementAndAddPCListener(m_StartTime);
		putElementAndAddPCListener(m_EndTime);
	    // The time base holder is not an Element and is not registered here, so
	    // setTimeBaseSelected and setStartPoint bypass this change tracking.
	    putElementAndAddPCListener(m_Scaling);
		
		// Called last, once every element exists, has a default and is registered.
		initWithDefaults();
	}
	
	@Override
	public String getDisplayName() {
		return Bundle.GarsaFen_Selection_DisplayName();
	}

	/**
	 * Lädt die gespeicherten Ansichtseinstellungen.
	 * Falls eine Einstellung nicht verfügbar ist, wird der Defaultwert geladen.
	 */
	@Override
	public void load(IConfigLoader configLoader) {
		// Each fallback is the element's default as text, e.g. "true" for min, so a missing key
		// yields that default.
		String min = configLoader.getValue(MIN, String.valueOf(m_Min.getDefaultValue()));
		String max = configLoader.getValue(MAX, String.valueOf(m_Max.getDefaultValue()));
		String avg = configLoader.getValue(AVG, String.valueOf(m_Avg.getDefaultValue()));
		String showTimeMinMax = configLoader.getValue(SHOW_TIME_MIN_MAX, String.valueOf(m_ShowTimeMinMax.getDefaultValue()));
		String counterValue = configLoader.getValue(COUNTER_VALUE, String.valueOf(m_CounterValue.getDefaultValue()));
		String energyConsumption = configLoader.getValue(ENERGY_CONSUMPTION, String.valueOf(m_EnergyConsumption.getDefaultValue()));
		String startTime = configLoader.getValue(START_TIME, String.valueOf(m_StartTime.getDefaultValue()));
		String endTime=configLoader.getValue(END_TIME, String.valueOf(m_EndTime.getDefaultValue()));
		String timeBaseStr = configLoader.getValue(TIMEBASE, TimeBase.BASIC.toString());
		// An unknown stored name makes valueOf throw IllegalArgumentException; this sits outside
		// the try below, so it leaves load before any value is set.
		TimeBase timeBase = TimeBase.valueOf(timeBaseStr);
		// The start-point fallback depends on the loaded time base, which is why the time base is
		// read first: DAY gives "0", WEEK gives "1".
		String startPoint = configLoader.getValue(START_POINT, Integer.toString(getDefaultStartPoint(timeBase)));
		String scaling = configLoader.getValue(SCALING, String.valueOf(m_Scaling.getDefaultValue()));
		
		// parseBoolean never throws and maps anything but a case-insensitive "true" to false, so
		// only parseInt of the start point can fail; then start time, end time and scaling are
		// skipped while the earlier setters keep their new values.
		try {
			m_Min.setValue(Boolean.parseBoolean(min));
			m_Max.setValue(Boolean.parseBoolean(max));
			m_Avg.setValue(Boolean.parseBoolean(avg));
			m_ShowTimeMinMax.setValue(Boolean.parseBoolean(showTimeMinMax));
			m_CounterValue.setValue(Boolean.parseBoolean(counterValue));
			m_EnergyConsumption.setValue(Boolean.parseBoolean(energyConsumption));
			m_TimeBaseHolder.setTimeBase(timeBase);
			m_TimeBaseHolder.setStartPoint(Integer.parseInt(startPoint));
			m_StartTime.setValue(Boolean.parseBoolean(startTime));
			m_EndTime.setValue(Boolean.parseBoolean(endTime));
			m_Scaling.setValue(Boolean.parseBoolean(scaling));
		} catch (NumberFormatException e) {
			Logger.getLogger(MeasureValueTypeSelectionConfigurationItemImpl.class.getName()).log(Level.WARNING, "Could not parse values", e);
		}
	}

	@Override
	public void save(IConfigSaver configSaver) {
		// Writes every key load reads: "true"/"false" for flags, the enum name for the time base
		// and a decimal start point.
		configSaver.putValue(MIN, m_Min.getValue().toString());
		configSaver.putValue(MAX, m_Max.getValue().toString());
		configSaver.putValue(AVG, m_Avg.getValue().toString());
		configSaver.putValue(SHOW_TIME_MIN_MAX, m_ShowTimeMinMax.getValue().toString());
		configSaver.putValue(COUNTER_VALUE, m_CounterValue.getValue().toString());
		configSaver.putValue(ENERGY_CONSUMPTION, m_EnergyConsumption.getValue().toString());
		configSaver.putValue(START_TIME, m_StartTime.getValue().toString());
		configSaver.putValue(END_TIME, m_EndTime.getValue().toString());
		configSaver.putValue(TIMEBASE, m_TimeBaseHolder.getTimeBase().toString());
		configSaver.putValue(START_POINT, Integer.toString(m_TimeBaseHolder.getStartPoint()));
		configSaver.putValue(SCALING, m_Scaling.getValue().toString());
	}

	@Override
	public String getName() {
		// Fixed identifier of this item, independent of the localized display name.
		return "MExpV2SelectionConfigurationItem";
	}

	@Override
	public Lookup getComponentFactoryLookup() {
        // Component factories are looked up in the shared plugin context of this class.
        return SharedPluginLookup.getContext(getClass());
	}

	@Override
	public boolean validate() {
		// No checks are made; validation always succeeds.
		return true;
	}

	@Override
	public boolean isValid() {
		// Fires an "isValidCalled" event with null old and new values on each call, then reports
		// valid.
		this.getPropertyChangeSupport().firePropertyChange("isValidCalled", null, null);
		return true;
	}
	
	@Override
	public Element<Boolean> isMin() {
		// Returns the live element, so callers change the setting through its value rather than
		// through a setter here; the other flag getters work the same way.
		return m_Min;
	}

	@Override
	public Element<Boolean> isMax() {
		return m_Max;
	}

	@Override
	public Element<Boolean> isAvg() {
		return m_Avg;
	}

	@Override
	public Element<Boolean> showTimeMinMax() {
		return m_ShowTimeMinMax;
	}

	@Override
	public Element<Boolean> isCounterValue() {
		return m_CounterValue;
	}

	@Override
	public Element<Boolean> isEnergyConsumption() {
		return m_EnergyConsumption;
	}

	@Override
	public Element<Boolean> isStartTime() {
		return m_StartTime;
	}
	
	@Override
	public Element<Boolean> isEndTime() {
		return m_EndTime;
	}
	
	@Override
	public void setTimeBaseSelected(TimeBase timeBase) {
		// Changes only the time base and keeps the previous start point.
		m_TimeBaseHolder.setTimeBase(timeBase);
	}

	@Override
	public int getStartPoint(TimeBase timeBase) {
		// A start point belongs to the stored base only: with DAY/0 stored, asking for HOUR
		// returns 1, although getDefaultStartPoint(HOUR) would give 0.
		if (m_TimeBaseHolder.getTimeBase() == timeBase) {
			return m_TimeBaseHolder.getStartPoint();
		}
		return 1;
	}
	
	@Override
	public void setStartPoint(int startPoint) {
		m_TimeBaseHolder.setStartPoint(startPoint);
	}

	@Override
	public boolean isTimerangeDay() {
		// Reads the range selected at call time, so the result follows that selection; e.g.
		// Yesterday counts as a day range.
		return m_TimeRangesDay.contains(m_Timerange.getSelectedTimeRange().getValue());
	}


	@Override
	public boolean isTimerangeWeek() {
		return m_TimeRangesWeek.contains(m_Timerange.getSelectedTimeRange().getValue());
	}

	@Override
	public boolean isTimerangeMonth() {
		return m_TimeRangesMonth.contains(m_Timerange.getSelectedTimeRange().getValue());
	}
	
	@Override
	public boolean isTimerangeYear() {
		return m_TimeRangesYear.contains(m_Timerange.getSelectedTimeRange().getValue());
	}
	
	@Override
	public boolean isTimerangeIndividuell() {
		// IndividualTimerange is in none of the four lists, so only this check reports it.
		return m_Timerange.getSelectedTimeRange().getValue() == TimeRange.IndividualTimerange;
	}

	@Override
	public long getTimerangeStart() {
		// Delegates to the time-period item, which computes the bounds of its selected range.
		return m_Timerange.calculateStartTime();
	}

	@Override
	public long getTimerangeEnd() {
		return m_Timerange.calculateEndTime();
	}

	@Override
	public Element<Boolean> isScaling() {
		return m_Scaling;
	}

	@Override
	public void setElementFailureStatus() {
		
	}

	@Override
	protected void buildSummary() {
	
	}

	@Override
	public TimeBase getTimeBase() {
		return m_TimeBaseHolder.getTimeBase();
	}
	
	@Override
	public TimeBaseHolder getTimeBaseHolder() {
		return m_TimeBaseHolder;
	}
	
	/** 
	 * Provides a suitable default start point for the given time base
	 */
	private int getDefaultStartPoint (TimeBase tb) {

		// DAY and HOUR count from 0 and every other base, including the default branch, from 1;
		// e.g. load of a stored DAY base with no start point uses 0.
		switch (tb) {
		case DAY:
		case HOUR:
			return 0;
		case BASIC:
		case QUARTERHOUR:
		case WEEK:
		case MONTH:
		case YEAR:
		default:
			return 1;
		}
	}
	
	@Override
    public void addPropertyChangeListenerToPanel(PropertyChangeListener listener) {
    	// Attaches to the selected-range element of the time-period item, not to this item's own
    	// elements, so the listener hears only time-range changes.
    	m_Timerange.getSelectedTimeRange().addPropertyChangeListener(listener);
    }
	 
	/**
	 * Mutable pair of time base and start point, handed out by reference through getTimeBaseHolder
	 * so callers change this item's state directly; being a non-static inner class, each holder
	 * belongs to an enclosing item.
	 */
	public class TimeBaseHolder {
		private TimeBase m_TimeBase;
		private int m_StartPoint;
		
		public TimeBaseHolder(TimeBase timeBase, int startPoint) {
			m_TimeBase = timeBase;
			m_StartPoint = startPoint;
		}
		
		public void setTimeBase(TimeBase timeBase) {
			m_TimeBase = timeBase;
		}
		
			/**
			 * Compares the name with each constant's toString; an unknown name leaves the current
			 * time base unchanged instead of throwing, unlike valueOf in load.
			 */
			public void setTimeBaseAsString(String timeBaseName) {
				for (TimeBase tb : TimeBase.values()) {
					if (tb.toString().equals(timeBaseName)) {
						m_TimeBase = tb;
					}
				
			}
		}
		
		public TimeBase getTimeBase() {
			return m_TimeBase;
		}

		public void setStartPoint(int startPoint) {
			m_StartPoint = startPoint;
		}

		public int getStartPoint() {
			return m_StartPoint;
		}
		
		public boolean isTimeBaseBasic() {
			return m_TimeBase == ITimeBase.TimeBase.BASIC;
		}
	}
}
