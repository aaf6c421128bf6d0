// Stand-in for the jclass.chart chart library: the data view of a chart, binding a Chartable,
// the chart type, the two axes and the series styles. Chart types: 0 plot, 1 scatter plot,
// 8 area, 9 bar, 10 stacking bar, 12 stacking area; any other type is drawn as a plot.
package jclass.chart;

import java.io.Serializable;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

public class ChartDataView implements Observer, Serializable {
	final JCChart chart;
	int chartType;
	Chartable dataSource;
	final JCAxis xAxis = new JCAxis(this, true);
	final JCAxis yAxis = new JCAxis(this, false);
	final Vector seriesList = new Vector();

	ChartDataView(JCChart chart, int chartType) {
		this.chart = chart;
		this.chartType = chartType;
	}

	public void setDataSource(Chartable source) {
		if (dataSource instanceof Observable) ((Observable)dataSource).deleteObserver(this);
		dataSource = source;
		if (source instanceof Observable) ((Observable)source).addObserver(this);
		chart.repaint();
	}

	public Chartable getDataSource() {
		return dataSource;
	}

	public void setChartType(int type) {
		chartType = type;
		chart.repaint();
	}

	public JCAxis getXAxis() {
		return xAxis;
	}

	public JCAxis getYAxis() {
		return yAxis;
	}

	public ChartDataViewSeries getSeries(int i) {
		while (seriesList.size() <= i) seriesList.addElement(new ChartDataViewSeries());
		return (ChartDataViewSeries)seriesList.elementAt(i);
	}

	// One entry per series the data source holds now.
	public ChartDataViewSeries[] getSeries() {
		int n = 0;
		if (dataSource != null) {
			int rows = dataSource.getNumRows();
			n = (dataSource.getDataInterpretation() == 1) ? (rows + 1) / 2 : Math.max(rows - 1, 0);
		}
		ChartDataViewSeries[] series = new ChartDataViewSeries[n];
		for (int i = 0; i < n; i++) series[i] = getSeries(i);
		return series;
	}

	public JCChartStyle[] getChartStyle() {
		ChartDataViewSeries[] series = getSeries();
		JCChartStyle[] styles = new JCChartStyle[series.length];
		for (int i = 0; i < series.length; i++) styles[i] = series[i].getStyle();
		return styles;
	}

	// The Chartable changed: draw again.
	public void update(Observable source, Object message) {
		chart.repaint();
	}

	boolean isBar() {
		return chartType == 9 || chartType == 10;
	}

	boolean isStacking() {
		return chartType == 10 || chartType == 12;
	}

	// Reads the data source into one {x values, y values} pair per series (y cumulated over the
	// series for the stacking types). An unreadable value is NaN; an unpaired last row of
	// interpretation 1 is drawn against the point index.
	double[][][] series() {
		Chartable source = dataSource;
		if (source == null) return new double[0][][];
		Vector pairs = new Vector();
		synchronized (source) {
			int rows = source.getNumRows();
			if (source.getDataInterpretation() == 1)
				for (int r = 0; r < rows; r += 2) pairs.addElement(read(source, (r + 1 < rows) ? r : -1, (r + 1 < rows) ? r + 1 : r));
			else
				for (int r = 1; r < rows; r++) pairs.addElement(read(source, 0, r));
		}
		double[][][] series = new double[pairs.size()][][];
		pairs.copyInto(series);
		for (int s = 1; isStacking() && s < series.length; s++)
			for (int p = 0; p < series[s][1].length && p < series[s - 1][1].length; p++) series[s][1][p] += series[s - 1][1][p];
		return series;
	}

	private static double[][] read(Chartable source, int xRow, int yRow) {
		Vector xs = source.getRow(xRow < 0 ? yRow : xRow);
		int n = (xs == null) ? 0 : xs.size();
		double[][] pair = new double[2][n];
		for (int p = 0; p < n; p++) {
			pair[0][p] = (xRow < 0) ? p : value(xs.elementAt(p));
			try {
				pair[1][p] = value(source.getDataItem(yRow, p));
			} catch (RuntimeException shorterRow) {
				pair[1][p] = Double.NaN;
			}
		}
		return pair;
	}

	private static double value(Object item) {
		if (item instanceof Number) return ((Number)item).doubleValue();
		try {
			return Double.parseDouble(String.valueOf(item));
		} catch (NumberFormatException notNumber) {
			return Double.NaN;
		}
	}

	// Smallest and largest x (the point indexes for bars) or y value (with 0 for bars and areas).
	double[] range(double[][][] series, boolean x) {
		double lo = Double.POSITIVE_INFINITY, hi = Double.NEGATIVE_INFINITY;
		if (!x && chartType != 0 && chartType != 1) lo = hi = 0;
		for (int s = 0; s < series.length; s++) {
			double[] values = series[s][x ? 0 : 1];
			for (int p = 0; p < values.length; p++) {
				double v = (x && isBar()) ? p : values[p];
				if (Double.isNaN(v)) continue;
				lo = Math.min(lo, v);
				hi = Math.max(hi, v);
			}
		}
		if (lo > hi) lo = hi = 0;
		if (x && isBar()) { lo -= 0.5; hi += 0.5; }
		return new double[] {lo, hi};
	}
}
