/*
 * Time granularities from which a selection's time base is chosen.
 */
package de.com.garsafen.core.api;

public interface ITimeBase {
	
	public enum TimeBase {
		BASIC,
		DAY,
		QUARTERHOUR,
		HOUR,
		WEEK,
		MONTH,
		YEAR;
	}

}
