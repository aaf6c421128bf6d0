// Stand-in for the jclass.chart chart library: an axis of a data view. Its range follows the data
// unless a minimum or maximum is set; numbered ticks follow the set spacing, else five steps.
package jclass.chart;

import java.io.Serializable;

public class JCAxis implements Serializable {
	final ChartDataView view;
	final boolean isX;
	final JCTitle title = new JCTitle(true);
	double min, max, numSpacing;
	boolean minIsDefault = true, maxIsDefault = true, numSpacingIsDefault = true;
	boolean gridIsShowing;

	JCAxis(ChartDataView view, boolean isX) {
		this.view = view;
		this.isX = isX;
	}

	public JCTitle getTitle() {
		return title;
	}

	public double getMin() {
		return minIsDefault ? view.range(view.series(), isX)[0] : min;
	}

	public double getMax() {
		return maxIsDefault ? view.range(view.series(), isX)[1] : max;
	}

	public void setMin(double min) {
		this.min = min;
		minIsDefault = false;
	}

	public void setMax(double max) {
		this.max = max;
		maxIsDefault = false;
	}

	public void setMinIsDefault(boolean isDefault) {
		minIsDefault = isDefault;
	}

	public void setMaxIsDefault(boolean isDefault) {
		maxIsDefault = isDefault;
	}

	public void setNumSpacing(double spacing) {
		numSpacing = spacing;
		numSpacingIsDefault = false;
	}

	public void setNumSpacingIsDefault(boolean isDefault) {
		numSpacingIsDefault = isDefault;
	}

	public void setGridIsShowing(boolean showing) {
		gridIsShowing = showing;
	}

	// The range drawn: the set bounds, or the data's (widened when it is a single value; for y,
	// rounded out to the tick step).
	double[] bounds(double[][][] series) {
		double[] data = view.range(series, isX);
		double lo = minIsDefault ? data[0] : min, hi = maxIsDefault ? data[1] : max;
		if (!(hi > lo)) { lo -= 0.5; hi = lo + 1; }
		double step = step(lo, hi);
		if (!isX && minIsDefault) lo = Math.floor(lo / step + 1e-9) * step;
		if (!isX && maxIsDefault) hi = Math.ceil(hi / step - 1e-9) * step;
		return new double[] {lo, hi};
	}

	// Values of the numbered ticks over [lo, hi]: multiples of the set spacing, else of a step
	// of 1, 2 or 5 times a power of ten giving about five intervals.
	double[] ticks(double lo, double hi) {
		double step = step(lo, hi);
		if (!numSpacingIsDefault && numSpacing > 0 && (hi - lo) / numSpacing >= 1 && (hi - lo) / numSpacing <= 20) step = numSpacing;
		double first = Math.ceil(lo / step - 1e-9) * step;
		int n = Math.max(0, (int)Math.floor((hi - first) / step + 1e-9) + 1);
		double[] values = new double[n];
		for (int i = 0; i < n; i++) values[i] = first + i * step + 0.0;
		return values;
	}

	static double step(double lo, double hi) {
		double raw = (hi - lo) / 5, power = Math.pow(10, Math.floor(Math.log10(raw))), f = raw / power;
		return power * ((f < 1.5) ? 1 : (f < 3.5) ? 2 : (f < 7.5) ? 5 : 10);
	}
}
