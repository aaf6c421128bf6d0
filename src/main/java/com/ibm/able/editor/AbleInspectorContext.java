package com.ibm.able.editor;

import java.awt.Dimension;
import java.awt.Point;
import java.io.Serializable;
import java.util.Vector;

import jclass.chart.JCChart;

/**
 * This is a utility class used to save off and restore the state of an Inspector.
 *
 */
public class AbleInspectorContext implements Serializable {
	/**
	 * Keep this value fixed so previously saved contexts still deserialize; changing it makes
	 * reading them fail with InvalidClassException.
	 */
	protected static final long serialVersionUID = 1677685177250067256L;
	public String beanId;
	
	// The context values.
	public Object[] selectedArrays;
	/**
	 * Starts empty rather than null.
	 */
	public Vector seriesData = new Vector();
	public int numPoints;
	public int dataType;
	public int view;
	public int textView;
	public int numColumns;
	public Dimension size;
	public Point location;
	public JCChart chart;
	public int stepsPerRefresh;
	public String name = "";
	public java.lang.Object customViewData;
}
