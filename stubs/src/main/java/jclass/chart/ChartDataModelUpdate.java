// Stand-in for the jclass.chart chart library: the message a Chartable passes to its observers
// (a chart data view) to have the chart read its data again.
package jclass.chart;

public class ChartDataModelUpdate {
	final int type, row, point;

	public ChartDataModelUpdate(int type, int row, int point) {
		this.type = type;
		this.row = row;
		this.point = point;
	}
}
