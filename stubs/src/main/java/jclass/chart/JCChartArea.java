// Stand-in for the jclass.chart chart library: the plot area of a chart.
package jclass.chart;

public class JCChartArea extends ChartRegion {
	JCChartArea() {
		isShowing = true;
	}
}
