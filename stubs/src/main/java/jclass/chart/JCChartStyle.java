// Stand-in for the jclass.chart chart library: the line and symbol style of one series.
package jclass.chart;

import java.io.Serializable;

public class JCChartStyle implements Serializable {
	final JCLineStyle lineStyle = new JCLineStyle();
	final JCSymbolStyle symbolStyle = new JCSymbolStyle();

	public JCLineStyle getLineStyle() {
		return lineStyle;
	}

	public JCSymbolStyle getSymbolStyle() {
		return symbolStyle;
	}

	public void setSymbolShape(int shape) {
		symbolStyle.setShape(shape);
	}
}
