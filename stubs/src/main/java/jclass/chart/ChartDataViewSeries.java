// Stand-in for the jclass.chart chart library: one series of a data view, holding its style.
package jclass.chart;

import java.io.Serializable;

public class ChartDataViewSeries implements Serializable {
	final JCChartStyle style = new JCChartStyle();

	public JCChartStyle getStyle() {
		return style;
	}
}
