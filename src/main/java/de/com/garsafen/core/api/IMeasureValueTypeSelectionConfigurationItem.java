/*
 * Declares the settings contract for choosing which measured-value kinds are shown. The minimum,
 * maximum, average, counter, consumption, start time, end time and scaling flags are observable
 * Elements, alongside a time base with its start point. It also sorts the currently selected time
 * range into day, week, month, year or individual groups and reports that range's start and end.
 */
package de.com.garsafen.core.api;

import de.com.garsafen.core.api.ITimeBase.TimeBase;
import de.com.garsafen.core.conf.MeasureValueTypeSelectionConfigurationItemImpl;
import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.spi.IConfigurationItem;

import java.beans.PropertyChangeListener;

public interface IMeasureValueTypeSelectionConfigurationItem extends IConfigurationItem {
	
	Element<Boolean> isMin();
	
	Element<Boolean> isMax();
	
	Element<Boolean> isAvg();
	
	Element<Boolean> showTimeMinMax();
	
	Element<Boolean> isCounterValue();
	
	Element<Boolean> isEnergyConsumption();
	
	Element<Boolean> isStartTime();
	
	Element<Boolean> isEndTime();
	
	void setTimeBaseSelected(TimeBase timeBase);
	
	public int getStartPoint(TimeBase timeBase);
	
	public void setStartPoint(int startPoint);
	
	TimeBase getTimeBase();
	
	MeasureValueTypeSelectionConfigurationItemImpl.TimeBaseHolder getTimeBaseHolder();
	
	void addPropertyChangeListenerToPanel(PropertyChangeListener listener);
	
	boolean isTimerangeDay();
	
	boolean isTimerangeWeek();
	
	boolean isTimerangeMonth();
	
	boolean isTimerangeIndividuell();

	boolean isTimerangeYear();

	long getTimerangeStart();
	
	long getTimerangeEnd();
	
	Element<Boolean> isScaling();
	
	void setElementFailureStatus();


}
