// Stand-in for the jclass.chart chart library: a Swing chart that draws its data view's
// Chartable with Java2D as a plot, scatter plot, bar or area chart (plain or stacking), with
// header, footer, numbered axes and an optional y grid.
package jclass.chart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.text.NumberFormat;

import jclass.base.TransientComponent;

public class JCChart extends TransientComponent {
	static final Color[] COLORS = {Color.blue, Color.red, new Color(0, 150, 0), Color.orange, Color.magenta, Color.cyan, Color.gray, Color.pink};
	final ChartDataView[] views;
	final JCChartArea chartArea = new JCChartArea();
	final JCTitle header = new JCTitle(false);
	final JCTitle footer = new JCTitle(false);
	int borderType, borderWidth;
	boolean allowUserChanges;
	EventTrigger trigger;

	public JCChart(int chartType) {
		views = new ChartDataView[] {new ChartDataView(this, chartType)};
	}

	public ChartDataView[] getDataView() {
		return views;
	}

	public ChartDataView getDataView(int i) {
		return views[i];
	}

	public JCChartArea getChartArea() {
		return chartArea;
	}

	public JCTitle getHeader() {
		return header;
	}

	public JCTitle getFooter() {
		return footer;
	}

	/**
	 * Nothing in this class reads the flag; in JClass Chart it lets the user change the chart
	 * through the triggers set on it, and this stub does not react to it.
	 */
	public void setAllowUserChanges(boolean allow) {
		allowUserChanges = allow;
	}

	/**
	 * The index is ignored and each call replaces the one stored trigger, unlike JClass Chart,
	 * which keeps a separate trigger for each index.
	 */
	public void setTrigger(int index, EventTrigger trigger) {
		this.trigger = trigger;
	}

	public void setBorderType(int type) {
		borderType = type;
	}

	public void setBorderWidth(int width) {
		borderWidth = width;
	}

	public Dimension getPreferredSize() {
		return isPreferredSizeSet() ? super.getPreferredSize() : new Dimension(400, 250);
	}

	protected void paintComponent(Graphics graphics) {
		Graphics2D g = (Graphics2D)graphics.create();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		FontMetrics fm = g.getFontMetrics();
		int lh = fm.getHeight(), w = getWidth(), h = getHeight();
		g.setColor(getBackground() == null ? Color.lightGray : getBackground());
		g.fillRect(0, 0, w, h);
		int inset = border(g, 0, 0, w, h, borderType, borderWidth) + 4;
		int top = inset, bottom = h - inset;
		if (header.isShowing && header.text != null) {
			g.setColor(Color.black);
			g.drawString(header.text, (w - fm.stringWidth(header.text)) / 2, top + fm.getAscent());
			top += lh + 2;
		}
		if (footer.isShowing && footer.text != null) {
			g.setColor(Color.black);
			g.drawString(footer.text, (w - fm.stringWidth(footer.text)) / 2, bottom - fm.getDescent());
			bottom -= lh + 2;
		}
		ChartDataView view = views[0];
		double[][][] series = view.series();
		double[] xr = view.xAxis.bounds(series), yr = view.yAxis.bounds(series);
		double[] yTicks = view.yAxis.ticks(yr[0], yr[1]);
		NumberFormat format = NumberFormat.getInstance();
		format.setMaximumFractionDigits(3);
		format.setGroupingUsed(false);
		int labelWidth = 0;
		for (int i = 0; i < yTicks.length; i++) labelWidth = Math.max(labelWidth, fm.stringWidth(format.format(yTicks[i])));
		if (view.yAxis.title.text != null) top += lh;
		int left = inset + labelWidth + 6, right = w - inset - 8;
		int plotBottom = bottom - lh - 4 - ((view.xAxis.title.text != null) ? lh : 0);
		if (right - left < 10 || plotBottom - top < 10) { g.dispose(); return; }
		// the plot area, its border and the axis titles
		g.setColor(chartArea.background == null ? Color.white : chartArea.background);
		g.fillRect(left, top, right - left, plotBottom - top);
		border(g, left - chartArea.borderWidth, top - chartArea.borderWidth, right - left + 2 * chartArea.borderWidth, plotBottom - top + 2 * chartArea.borderWidth, chartArea.borderType, chartArea.borderWidth);
		g.setColor(Color.black);
		if (view.yAxis.title.text != null) g.drawString(view.yAxis.title.text, inset, top - fm.getDescent() - 2);
		if (view.xAxis.title.text != null) g.drawString(view.xAxis.title.text, (left + right - fm.stringWidth(view.xAxis.title.text)) / 2, bottom - fm.getDescent());
		// y axis: numbered ticks and grid
		for (int i = 0; i < yTicks.length; i++) {
			int y = yPix(yTicks[i], yr, top, plotBottom);
			if (view.yAxis.gridIsShowing) {
				g.setColor(Color.lightGray);
				g.drawLine(left, y, right, y);
			}
			g.setColor(Color.black);
			String label = format.format(yTicks[i] + 0.0);
			g.drawString(label, left - 4 - fm.stringWidth(label), y + fm.getAscent() / 2);
		}
		// x axis: numbered ticks, or the point labels of the bars
		int textY = plotBottom + 2 + fm.getAscent();
		if (view.isBar()) {
			String[] labels = (view.dataSource == null) ? null : view.dataSource.getPointLabels();
			int points = (int)Math.round(xr[1] - xr[0]);
			int every = Math.max(1, (int)Math.ceil(points * (fm.stringWidth("00000") + 4) / (double)(right - left)));
			for (int p = 0; p < points; p += every) {
				String label = (labels != null && p < labels.length) ? labels[p] : String.valueOf(p);
				g.drawString(label, xPix(xr[0] + 0.5 + p, xr, left, right) - fm.stringWidth(label) / 2, textY);
			}
		} else {
			double[] xTicks = view.xAxis.ticks(xr[0], xr[1]);
			for (int i = 0; i < xTicks.length; i++) {
				String label = format.format(xTicks[i]);
				int x = xPix(xTicks[i], xr, left, right);
				g.drawLine(x, plotBottom, x, plotBottom + 2);
				g.drawString(label, x - fm.stringWidth(label) / 2, textY);
			}
		}
		g.drawLine(left, plotBottom, right, plotBottom);
		g.drawLine(left, top, left, plotBottom);
		g.clipRect(left, top, right - left + 1, plotBottom - top + 1);
		int zero = yPix(Math.max(yr[0], Math.min(yr[1], 0)), yr, top, plotBottom);
		// the series; areas and stacks drawn last first, so the first series stays in front
		for (int k = 0; k < series.length; k++) {
			int s = (view.chartType == 0 || view.chartType == 1) ? k : series.length - 1 - k;
			JCChartStyle style = view.getSeries(s).getStyle();
			Color color = (style.lineStyle.color != null) ? style.lineStyle.color : COLORS[s % COLORS.length];
			double[] xs = series[s][0], ys = series[s][1];
			if (view.isBar()) {
				double slot = (right - left) / (xr[1] - xr[0]);
				int barWidth = Math.max(1, (int)(slot * 0.8 / (view.isStacking() ? 1 : series.length)));
				for (int p = 0; p < ys.length; p++) {
					if (Double.isNaN(ys[p])) continue;
					int x = xPix(xr[0] + 0.5 + p, xr, left, right) - (int)(slot * 0.4) + (view.isStacking() ? 0 : s * barWidth);
					int y = yPix(ys[p], yr, top, plotBottom);
					g.setColor(color);
					g.fillRect(x, Math.min(y, zero), barWidth, Math.abs(zero - y));
					g.setColor(color.darker());
					g.drawRect(x, Math.min(y, zero), barWidth, Math.abs(zero - y));
				}
			} else if (view.chartType == 8 || view.chartType == 12) {
				Polygon area = new Polygon();
				for (int p = 0; p < ys.length; p++)
					if (!Double.isNaN(ys[p])) area.addPoint(xPix(xs[p], xr, left, right), yPix(ys[p], yr, top, plotBottom));
				if (area.npoints == 0) continue;
				area.addPoint(area.xpoints[area.npoints - 1], zero);
				area.addPoint(area.xpoints[0], zero);
				g.setColor(color);
				g.fillPolygon(area);
				g.setColor(color.darker());
				g.drawPolygon(area);
			} else {
				g.setColor(color);
				g.setStroke(new BasicStroke(1.5f));
				int lastX = 0, lastY = 0;
				boolean last = false;
				for (int p = 0; p < ys.length; p++) {
					if (Double.isNaN(ys[p]) || Double.isNaN(xs[p])) { last = false; continue; }
					int x = xPix(xs[p], xr, left, right), y = yPix(ys[p], yr, top, plotBottom);
					if (last && view.chartType != 1) g.drawLine(lastX, lastY, x, y);
					int shape = style.symbolStyle.shape;
					if (shape != 0 || view.chartType == 1) symbol(g, (style.symbolStyle.color != null) ? style.symbolStyle.color : color, shape, x, y);
					g.setColor(color);
					lastX = x; lastY = y; last = true;
				}
			}
		}
		g.dispose();
	}

	private static void symbol(Graphics2D g, Color color, int shape, int x, int y) {
		g.setColor(color);
		if (shape == 8) { g.drawLine(x - 3, y - 3, x + 3, y + 3); g.drawLine(x - 3, y + 3, x + 3, y - 3); }
		else if (shape == 2) g.fillRect(x - 3, y - 3, 7, 7);
		else g.fillOval(x - 2, y - 2, 5, 5);
	}

	// Draws a border of the given width (none for type 0 or width 0) and returns its width.
	private int border(Graphics2D g, int x, int y, int w, int h, int type, int width) {
		if (type == 0 || width <= 0) return 0;
		Color base = (getBackground() == null) ? Color.lightGray : getBackground();
		for (int i = 0; i < width; i++) {
			g.setColor(i < width / 2 ? base.brighter() : base.darker());
			g.drawRect(x + i, y + i, w - 1 - 2 * i, h - 1 - 2 * i);
		}
		return width;
	}

	private static int xPix(double v, double[] r, int left, int right) {
		return left + (int)Math.round((v - r[0]) / (r[1] - r[0]) * (right - left));
	}

	private static int yPix(double v, double[] r, int top, int bottom) {
		return bottom - (int)Math.round((v - r[0]) / (r[1] - r[0]) * (bottom - top));
	}
}
