/*
 * Serializable record of one inspector's display state, including data series, view and refresh
 * settings, window size and position, chart and selections, which AbleEnvironment.saveToFile
 * gathers from each inspector before writing itself out.
 */
package com.ibm.able.editor;

import java.awt.Dimension;
import java.awt.Point;
import java.io.Serializable;
import java.util.Vector;

import jclass.chart.JCChart;

/** Saves the state of an AbleInspector
 */

public class AbleInspectorContext implements Serializable {
				public String beanId;
        public Vector  seriesData = new Vector();
				public int     numPoints;
				public int     dataType;
				public int     view;
				public int     textView;
				public int     numColumns;
				public int     stepsPerRefresh;
				public Dimension size;
				public Point   location;

				public JCChart chart;

				public Object[] selectedArrays;

}
