// Stand-in for the jclass.chart chart library: the data model a chart draws.
// Data interpretation 0: row 0 holds the x values and every further row one series of y values.
// Data interpretation 1: the rows come in pairs, an x row followed by its y row.
package jclass.chart;

import java.util.Vector;

public interface Chartable {
	int getDataInterpretation();
	Object getDataItem(int row, int point);
	Vector getRow(int row);
	int getNumRows();
	String[] getPointLabels();
	String getSeriesName(int series);
	String getSeriesLabel(int series);
	String getName();
}
