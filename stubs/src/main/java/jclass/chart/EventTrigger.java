// Stand-in for the jclass.chart chart library: a mouse modifier mask bound to a user action.
// The chart keeps it; this stand-in offers no mouse actions on the chart.
package jclass.chart;

import java.io.Serializable;

public class EventTrigger implements Serializable {
	final int modifiers, action;

	public EventTrigger(int modifiers, int action) {
		this.modifiers = modifiers;
		this.action = action;
	}
}
