package com.ibm.ui.framework;

import com.ibm.aui.DataDefinition;
import com.ibm.aui.DataElement;
import com.ibm.aui.DataException;
import com.ibm.aui.UserContext;
import com.ibm.aui.WhenElement;
import com.ibm.aui.shared.CmDataItemElement;
import com.ibm.ui.util.UtTrace;

import java.lang.reflect.Constructor;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;
import java.util.Vector;

/**
 *
 * This class contains a collection of utility methods
 * that work with datadefinition and descriptors to 
 * keep the other framework classes cleaner
 */
public class DataUtilities
{
	static final boolean m_trace = false;

	/** The seperator used when concatenating the names of two <code>DataElement</code>s.*/
	public static final String SEPERATOR = ".";

	private static final String ISO_TIME_FORMAT = "HH:mm:ss";

	private static final String ISO_DATE_FORMAT = "yyyy-MM-dd";

	private static final String ISO_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	private static SimpleDateFormat m_isoTimeSDF = null;

	private static SimpleDateFormat m_isoDateSDF = null;

	private static SimpleDateFormat m_isoDateTimeSDF = null;

	private static final String ISO_TIME_TIME_ZONE_FORMAT = "HH:mm:ss z";

	private static final String ISO_DATE_TIME_TIME_ZONE_FORMAT = "yyyy-MM-dd HH:mm:ss z";

	/**
		Asks the boolean question "is the given <code>String</code>
		<var>s</var> equal to the value "TRUE".  Comparison of
		<var>s</var> to "TRUE" is case insensitive.

		@param s The <code>String</code> to compare to "TRUE".
		@return true if <var>s</var> is equal to "TRUE", false otherwise.
	*/
	public static boolean isTrue(String s)
	{
		// Null counts as false rather than an error.
		if (s == null)
			return false;

		if (s.equalsIgnoreCase("TRUE"))
			return true;
		else
			return false;
	}

	/**
		Converts the given <var>Boolean</var> value to its
		String equivilant.  If <var>b</var> is true, the
		String returned is "TRUE", otherwise the returned
		String is "FALSE".
	*/
	public static String getStringValue(boolean b)
	{
		if (b == true)
			return "TRUE";
		else
			return "FALSE";
	}

	/**
		Returns a <code>Vector</code> containing the <i>de</i>'s
		children and all descendents within <i>de</i>'s DataElement
		subtree.
	*/
	public static Vector getSubTree(DataDefinition dd, DataElement de)
	{
		// The result is a pre-order list: each child comes before its own descendants, and
		// siblings keep the order returned by getChildElements.
		Vector v = new Vector();
		DataElement[] children = dd.getChildElements(de);
		for (int i = 0; i < children.length; i++)
		{
			v.add(children[i]);
			 Vector temp = getSubTree(dd, children[i]);
			for (int j = 0; j < temp.size(); j++)
				v.add(temp.elementAt(j));
		}
		return v;
	}

	/**
		@return an instance of an <code>AbstractDescriptor<code>
		of type <i>de</i>'s parent.
	*/
	public static AbstractDescriptor dataElementToAbstractDescriptor(DataDefinition dd, DataElement de)
	{
		AbstractDescriptor ad = null;

		// The descriptor class is chosen by the parent's tag name. Any tag that is not listed
		// yields a ValueDescriptor.
		if (dd.getParentElement(de).getTagName().equalsIgnoreCase(UITags.AUIMLTags[16]))
		{
			ad = new ValueDescriptor();
		}
		else if (dd.getParentElement(de).getTagName().equalsIgnoreCase(UITags.AUIMLTags[19]))
		{
			ad = new ItemDescriptor();
		}
		else if (dd.getParentElement(de).getTagName().equalsIgnoreCase(UITags.AUIMLTags[18]))
		{
			ad = new ItemDescriptor();
		}
		else if (dd.getParentElement(de).getTagName().equalsIgnoreCase(UITags.AUIMLTags[20]))
		{
			ad = new NodeDescriptor();
		}
		else if (dd.getParentElement(de).getTagName().equalsIgnoreCase(UITags.AUIMLTags[21]))
		{
			ad = new NodeDescriptor();
		}
		else
		{
			ad = new ValueDescriptor();
		}

		try
		{
			String adName = de.getName();
			ad.setName(adName);

			ad.setTitle(dd.getCaptionText(de));
			// An empty caption falls back to the element's value as the title.
			if (ad.getTitle() == null || ad.getTitle().equals(""))
				ad.setTitle(dd.getValue(de));
		}
		catch (DataException e)
		{
		UtTrace.logError( "Descriptor: " + ad.toString() +
			"Exception: " + e.toString());
		}

		// Event tasks are attached even when reading the name or title failed.
		createEventTasks(dd, de, ad); // Create the ads evnttasks

		return ad;
	}

	/**
		Creates a new child DataElement of <i>parent</i>.  This new element
		is built based on the information contained in <i>ad</i> and its
		subclasses.  The caption text, caption image, read-only status and
		value are all set based on the information in <i>ad</i>. The child 
		is created immediately after the <i>insert</i> <code>DataElement</code>.
		
		@return An <var>AUI DataElement</var>, the canonical DataElement.
	*/
	public static DataElement createChild(DataDefinition datadef, DataElement parent, DataElement insert, AbstractDescriptor ad, UIAbstractRendererListener rl)
	{
		DataElement child = null;

		String dName = "";
		try
		{
			dName = ad.getQualifiedName();
			// The element is created under the qualified name. On failure null is returned and no
			// attributes are applied.
			child = datadef.createStringElementAfter(parent, insert, dName);
		}
		catch(DataException e)
		{
			UtTrace.logError( "Descriptor: " + ad.toString() +
				"Exception: " + e.toString());
			return null;
		}

		applyAttributes(datadef, child, ad, rl);
		return child;
	}

	/**
		Creates a new DataElement in datadef from the given ColumnDescriptor.
		The DataElement, if attached to a Table, describes a logical column
		in that Table.
	*/
	public static DataElement createColumn(DataDefinition datadef, DataElement parent, DataElement insert, ColumnDescriptor cd)
	{
		DataElement de = null;
		try
		{
			// Type codes 0 to 6 select the element kind. Any other code leaves de null, and the
			// setAttribute calls that follow are then made on null.
			if (cd.getType() == 0)
			{
				de = datadef.createStringElementAfter(parent, insert, cd.getName());
			}
			else if (cd.getType() == 1)
			{
				de = datadef.createNumberElementAfter(parent, insert, cd.getName());
			}
			else if (cd.getType() == 2)
			{
				de = datadef.createDateElementAfter(parent, insert, cd.getName());
			}
			else if (cd.getType() == 3)
			{
				de = datadef.createTimeElementAfter(parent, insert, cd.getName());
			}
			else if (cd.getType() == 4)
			{
				de = datadef.createBooleanElementAfter(parent, insert, cd.getName());
			}
			else if (cd.getType() == 5)
			{
				de = datadef.createImageElementAfter(parent, insert, cd.getName());
			}
			else if (cd.getType() == 6)
			{
				de = datadef.createAudioElementAfter(parent, insert, cd.getName());
			}

			if (cd.getFormatter() != null)
				datadef.setAttribute(de, "FORMATTER-BINDING", cd.getFormatter().getClass().getName());

			datadef.setCaptionText(de, cd.getTitle());

			if (cd.getSortComparator() != null && cd.getSortComparator().equals("") == false)
			{
				datadef.setStyleProperty(de, "COMPARATOR", cd.getSortComparator());
			}
	
			// Columns with enumerators get ENUMERATION, which is CLOSED when read-only and OPEN
			// otherwise, instead of a READ-ONLY attribute.
			if (cd.m_enumerators.size() > 0)
			{
				if (cd.isReadOnly() == true)
					datadef.setAttribute(de, "ENUMERATION", "CLOSED");
				else
					datadef.setAttribute(de, "ENUMERATION", "OPEN");
			}
			else
			{
				if (cd.isReadOnly() == true)
					datadef.setAttribute(de, "READ-ONLY", "TRUE");
				else
					datadef.setAttribute(de, "READ-ONLY", "FALSE");
			}

			int i = 0;
			for (Enumeration enumeration = cd.m_enumerators.elements(); enumeration.hasMoreElements();)
			{
				String validValue = (String)enumeration.nextElement();
				try
				{
					// Valid values are named column name + "ValidValue" + index. Each is inserted
					// with a null anchor, and a failure skips only that value.
					datadef.createValidValueAfter(de, null, cd.getName()+"ValidValue"+i, validValue);
				}
				catch (DataException e)
				{
					UtTrace.logError(e);
				}
				i++;
			}

			if (cd.isAllowSortingSet())
			{
				if (cd.isAllowSorting())
					datadef.setStyleProperty(de, "ALLOW-SORTING", "TRUE");
				else
					datadef.setStyleProperty(de, "ALLOW-SORTING", "FALSE");
			}
			if (cd.isAllowFilteringSet())
			{
				if (cd.isAllowFiltering())
					datadef.setStyleProperty(de, "ALLOW-FILTERING", "TRUE");
				else
					datadef.setStyleProperty(de, "ALLOW-FILTERING", "FALSE");
			}
			if (cd.isAllowSearchingSet())
			{
				if (cd.isAllowSearching())
					datadef.setStyleProperty(de, "ALLOW-SEARCHING", "TRUE");
				else
					datadef.setStyleProperty(de, "ALLOW-SEARCHING", "FALSE");
			}
			// A negative default width means no width style is written.
			if (cd.getDefaultWidth() >= 0)
			{
				datadef.setStyleProperty(de, "DEFAULTWIDTH", String.valueOf(cd.getDefaultWidth()));
			}
			if (cd.getAlignment() == 1)
			{
				datadef.setStyleProperty(de, "ALIGNMENT", "LEFT");
			}
			else if (cd.getAlignment() == 2)
			{
				datadef.setStyleProperty(de, "ALIGNMENT", "CENTER");
			}
			else if (cd.getAlignment() == 3)
			{
				datadef.setStyleProperty(de, "ALIGNMENT", "RIGHT");
			}
			if (cd.getHeaderAlignment() == 1)
			{
				datadef.setStyleProperty(de, "HEADERALIGNMENT", "LEFT");
			}
			else if (cd.getHeaderAlignment() == 2)
			{
				datadef.setStyleProperty(de, "HEADERALIGNMENT", "CENTER");
			}
			else if (cd.getHeaderAlignment() == 3)
			{
				datadef.setStyleProperty(de, "HEADERALIGNMENT", "RIGHT");
			}

			if (cd.isPrimary())
				datadef.setStyleProperty(de, "PRIMARY", "TRUE");
			else
				datadef.setStyleProperty(de, "PRIMARY", "FALSE");

			if (cd.isTreeColumn())
				datadef.setStyleProperty(de, "TREECOLUMN", "TRUE");
			else
				datadef.setStyleProperty(de, "TREECOLUMN", "FALSE");

			// SHOW-TIME applies only to date columns, type 2. TIME-ZONE-ENABLED needs a date
			// column that shows time, or a time column, type 3.
			if (cd.getType() == 2 && cd.isShowTime()) {
				datadef.setStyleProperty(de, "SHOW-TIME", "TRUE");
			}

			if (cd.getType() == 2 && cd.isShowTime() && cd.isTimeZoneEnabled()) {
				datadef.setStyleProperty(de, "TIME-ZONE-ENABLED", "TRUE");
			}
			else if (cd.getType() == 3 && cd.isTimeZoneEnabled()) {
				datadef.setStyleProperty(de, "TIME-ZONE-ENABLED", "TRUE");
			}

			if (cd.isGroupingUsed()) {
				datadef.setStyleProperty(de, "GROUPING-USED", "TRUE");
			} else {
				datadef.setStyleProperty(de, "GROUPING-USED", "FALSE");
			}
		}
		catch(DataException e)
		{
	     	UtTrace.logError("Descriptor: " + cd.toString() +
				"Exception: " + e.toString());
			return null;
		}

		return de;
	}

	/**
		This function creates a new table cell from the combination of the given
		<code>DataElement</code> child and the given <code>AbstractDescriptor</code> ad. If 
		successful, returns a DataElement, otherwise it returns null.
	*/
	public static DataElement createTableCell(DataDefinition datadef, DataElement columnDescriptor, DataElement parent, DataElement insert, AbstractDescriptor ad, UIAbstractRendererListener rl)
	{
	  	return createTableCellCommon(datadef, columnDescriptor, parent, insert, ad, false, rl);
	}

	/**
		This function creates a new table cell from the combination of the given
		<code>DataElement</code> child and the given <code>AbstractDescriptor</code> ad. If 
		successful, returns a DataElement, otherwise it returns null.
	*/
	public static DataElement createTableCell(DataDefinition datadef, DataElement columnDescriptor, DataElement parent, AbstractDescriptor ad, UIAbstractRendererListener rl)
	{
	  	return createTableCellCommon(datadef, columnDescriptor, parent, null, ad, true, rl);
	}

  	private static DataElement createTableCellCommon(DataDefinition datadef, DataElement columnDescriptor, DataElement parent, DataElement insert, AbstractDescriptor ad, boolean before, UIAbstractRendererListener rl)
	{
		DataElement child = null;
		String s = "";
		String name = null;
		String title = null;
		if (ad != null)
		{
		 	name = ad.getQualifiedName();
		 	title = ad.getTitle();
		}
		try
		{
			// A null column descriptor makes a plain string cell with no copied properties. The
			// later branches dereference columnDescriptor, which is safe because null has already
			// been taken here.
			if (columnDescriptor == null || columnDescriptor.getTagName().equalsIgnoreCase("STRING"))
			{
				// The two-argument overload passes before=true with a null insert. The other
				// inserts after insert.
				if (before)
					child = datadef.createStringElementBefore(parent, insert, name);
				else
					child = datadef.createStringElementAfter(parent, insert, name);
				
				if (columnDescriptor != null) {
					setProperty(child, columnDescriptor, datadef, "MANDATORY");
					setProperty(child, columnDescriptor, datadef, "VALID");
					setProperty(child, columnDescriptor, datadef, "NOTIFY-COMPLETE");
					setProperty(child, columnDescriptor, datadef, "MIN-LENGTH");

					setProperty(child, columnDescriptor, datadef, "MAX-LENGTH");
					setProperty(child, columnDescriptor, datadef, "OBSCURED");
					setProperty(child, columnDescriptor, datadef, "ENUMERATION");
					setStyleProperty(child, columnDescriptor, datadef, "OPTIMUM-LENGTH");
				}
			}
			else if (columnDescriptor.getTagName().equalsIgnoreCase("NUMBER"))
			{
				if (before)
					child = datadef.createNumberElementBefore(parent, insert, name);
				else
					child = datadef.createNumberElementAfter(parent, insert, name);

				setProperty(child, columnDescriptor, datadef, "MANDATORY");
				setProperty(child, columnDescriptor, datadef, "VALID");
				setProperty(child, columnDescriptor, datadef, "NOTIFY-COMPLETE");

				setProperty(child, columnDescriptor, datadef, "MIN");
				setProperty(child, columnDescriptor, datadef, "MAX");
				setProperty(child, columnDescriptor, datadef, "INCREMENT");
				setProperty(child, columnDescriptor, datadef, "PRECISION");
				setProperty(child, columnDescriptor, datadef, "ENUMERATION");
				setStyleProperty(child, columnDescriptor, datadef, "GROUPING-USED");

			}
			else if (columnDescriptor.getTagName().equalsIgnoreCase("DATE"))
			{
				if (before)
					child = datadef.createDateElementBefore(parent, insert, name);
				else
					child = datadef.createDateElementAfter(parent, insert, name);

				setProperty(child, columnDescriptor, datadef, "MANDATORY");
				setProperty(child, columnDescriptor, datadef, "VALID");
				setProperty(child, columnDescriptor, datadef, "NOTIFY-COMPLETE");

				setProperty(child, columnDescriptor, datadef, "EARLIEST");
				setProperty(child, columnDescriptor, datadef, "LATEST");
				setProperty(child, columnDescriptor, datadef, "ENUMERATION");
				setStyleProperty(child, columnDescriptor, datadef, "FORMAT");
			    setStyleProperty(child, columnDescriptor, datadef, "SHOW-TIME");
			    setStyleProperty(child, columnDescriptor, datadef, "TIME-ZONE-ENABLED");
			}
			else if (columnDescriptor.getTagName().equalsIgnoreCase("TIME"))
			{
				if (before)
					child = datadef.createTimeElementBefore(parent, insert, name);
				else
					child = datadef.createTimeElementAfter(parent, insert, name);

				setProperty(child, columnDescriptor, datadef, "MANDATORY");
				setProperty(child, columnDescriptor, datadef, "VALID");
				setProperty(child, columnDescriptor, datadef, "NOTIFY-COMPLETE");

				setProperty(child, columnDescriptor, datadef, "EARLIEST");
				setProperty(child, columnDescriptor, datadef, "LATEST");
				setProperty(child, columnDescriptor, datadef, "ENUMERATION");
				setStyleProperty(child, columnDescriptor, datadef, "FORMAT");
				setStyleProperty(child, columnDescriptor, datadef, "TIME-ZONE-ENABLED");
			}
			else if (columnDescriptor.getTagName().equalsIgnoreCase("BOOLEAN"))
			{
				if (before)
					child = datadef.createBooleanElementBefore(parent, insert, name);
				else
					child = datadef.createBooleanElementAfter(parent, insert, name);

				setProperty(child, columnDescriptor, datadef, "MANDATORY");
				setProperty(child, columnDescriptor, datadef, "VALID");
				setProperty(child, columnDescriptor, datadef, "NOTIFY-COMPLETE");
			}
			else if (columnDescriptor.getTagName().equalsIgnoreCase("IMAGE"))
			{
				if (before)
					child = datadef.createImageElementBefore(parent, insert, name);
				else
					child = datadef.createImageElementAfter(parent, insert, name);

				// For image and audio cells, the descriptor title is used as the SRC attribute.
				datadef.setAttribute(child, "SRC", title);
			}
			else if (columnDescriptor.getTagName().equalsIgnoreCase("AUDIO"))
			{
				if (before)
					child = datadef.createAudioElementBefore(parent, insert, name);
				else
					child = datadef.createAudioElementAfter(parent, insert, name);

				datadef.setAttribute(child, "SRC", title);
			}

			// These common properties are copied from the column to every typed cell. An unknown
			// tag leaves child null at this point.
			if (columnDescriptor != null) {
				setProperty(child, columnDescriptor, datadef, "SHOWN");
				setProperty(child, columnDescriptor, datadef, "ENABLED");
				setProperty(child, columnDescriptor, datadef, "READ-ONLY");
				setProperty(child, columnDescriptor, datadef, "SELECTED");

				setStyleProperty(child, columnDescriptor, datadef, "ALIGNMENT");
				setStyleProperty(child, columnDescriptor, datadef, "DEFAULTWIDTH");
			}
		}
		catch(DataException e)
		{
			String adToString = "";
			if (ad != null)
				adToString = ad.toString();
	     	UtTrace.logError( "Descriptor: " + adToString +
				"Exception: " + e.toString());
			return null;
		}

		// Descriptor attributes are applied last, so they override what was copied from the
		// column.
		applyAttributes(datadef, child, ad, rl);
		return child;
	}

	public static void setProperty(DataElement set, DataElement get, DataDefinition datadef, String prop) throws DataException
	{
		// Only properties that are present are copied. A null value leaves the target untouched.
		String value = datadef.getAttribute(get, prop);
		if (value != null)
			datadef.setAttribute(set, prop, value);
	}

	public static void setStyleProperty(DataElement set, DataElement get, DataDefinition datadef, String prop) throws DataException
	{
		String value = datadef.getStyleProperty(get, prop);
		if (value != null)
			datadef.setStyleProperty(set, prop, value);
	}

	/**
		Creates a new valid value <code>DataElement</code> of the given
		<var>parent</var>, after <var>insert</var>, based on the information
		in the given <var>ad</var>.
	*/
	public static DataElement createValidValue(DataDefinition datadef, DataElement parent, DataElement insert, AbstractDescriptor ad)
	{
		DataElement validValue = null;

		try
		{
			// A failure is logged and null is returned. Event tasks and the icon are then skipped.
			validValue = datadef.createValidValueAfter(parent, insert, ad.getQualifiedName(), ad.getTitle());

			// create event tasks
			createWhenEvents(datadef, validValue, ad.getEventTasks());

			if (ad instanceof ItemDescriptor)
			{
				datadef.setStyleProperty(validValue, "LISTICON", ((ItemDescriptor)ad).getImageSrc());
			}
			else if (ad instanceof ValueDescriptor)
			{
				datadef.setStyleProperty(validValue, "LISTICON", ((ValueDescriptor)ad).getImageSrc());
			}
		}
		catch (DataException e)
		{
	     	UtTrace.logError( "Descriptor: " + ad.toString() +
				"Exception: " + e.toString());
		}

		return validValue;
	}

	/**
		Updates the AbstractDescriptor of a DataElement with whatever
		information is contained in that DataElement
	*/
	public static void updateDescriptor(DataDefinition datadef, DataElement de, AbstractDescriptor ad)
	{
		try
		{
			if (de.getTagName().equalsIgnoreCase(UITags.AUIMLTags[32]) ||
				de.getTagName().equalsIgnoreCase(UITags.AUIMLTags[33]))
			{
				ad.setTitle(datadef.getAttribute(de, UITags.AUIMLAttribs[2]));
			}
			else if (de.getTagName().equalsIgnoreCase(UITags.AUIMLTags[21]) == false)
			{
				ad.setTitle(datadef.getValue(de));
			}
			else // double the first '%' char of the caption
			{
				int index;

				String caption = datadef.getCaptionText(de);
				// An element without a caption gives a null title.
				index = (caption == null) ? -1 : caption.indexOf('%');
				if(index > -1)
				{
					caption = caption.substring(0, index) + "%" +
							caption.substring(index, caption.length());
				}
				ad.setTitle(caption);
			}

			if (ad instanceof ActionDescriptor)
			{
				ActionDescriptor act = (ActionDescriptor)ad;
				act.setImageSrc(datadef.getCaptionImageSource(de));

				int policy=1;
				// Policy 2 is used only when the attribute equals POLICYStrings[1]. Otherwise it
				// is 1, also when the attribute is not set.
				if (UITags.POLICYStrings[1].equals(datadef.getAttribute(de, UITags.AUIMLAttribs[16])))
					policy=2;
				act.setSelectionPolicy(policy);

				ActionDescriptor[] sub = act.getSubactions();
				if (sub != null)
				{
					DataElement[] subElements = datadef.getChildElements(de);
					for (int i = 0; i < sub.length && i < subElements.length; i++) {
						// Each subaction is updated from its own element, the group's child that
						// createActions made for it, in the same order. Subactions whose elements
						// were not created are left as they are.
						updateDescriptor(datadef, subElements[i], sub[i]);
					}
				}
			}
			else if (ad instanceof ValueDescriptor)
			{
				ValueDescriptor vd = (ValueDescriptor)ad;
				vd.setImageSrc(datadef.getCaptionImageSource(de));
				// For a ValueDescriptor the title is taken again from the value, replacing any
				// earlier caption-based title.
				vd.setTitle(datadef.getValue(de));
			}
			else if (ad instanceof ItemDescriptor)
			{
				ItemDescriptor id = (ItemDescriptor)ad;
				id.setImageSrc(datadef.getCaptionImageSource(de));
				id.setNotifyComplete(isTrue(datadef.getAttribute(de, UITags.AUIMLAttribs[11])));
			}
			else if (ad instanceof NodeDescriptor)
			{
				NodeDescriptor nd = (NodeDescriptor)ad;
				nd.setImageSrc(datadef.getCaptionImageSource(de));
				// A missing opened image or state is tolerated. Any state other than "OPENED"
				// means collapsed.
				try {
					nd.setImageSrcOpened(datadef.getCaptionImageSourceForState(de, "OPENED"));
				} catch (DataException e1) {}

				String state = null;
				try
				{
					state = datadef.getAttribute(de, UITags.AUIMLAttribs[0]);
				}
				catch (DataException e2) {}
				if ("OPENED".equals(state))
				{
					nd.setExpandRequested(true);
				}
				else
				{
					nd.setExpandRequested(false);
				}
				if (ad.getTitle() == null || ad.getTitle().equals(""))
					ad.setTitle(datadef.getCaptionText(de));
			}

			// create event tasks
			createWhenEvents(datadef, de, ad.getEventTasks());
		}
		catch (DataException e)
		{
	     	UtTrace.logError( "Descriptor: " + ad.toString() + " Exception: " + e.toString());
		}
	}

	/**
		A helper function to apply the attibutes of ad to de. The AbstractDescriptor should be of
		one of the following types: ActionDescriptor, NodeDescriptor, ValueDescriptor or 
		ItemDescriptor, because the apply function looks for info in the ad class instance
		to build its own object.
	*/
	public static void applyAttributes(DataDefinition datadef, DataElement de, AbstractDescriptor ad, UIAbstractRendererListener rl)
	{
		if (ad == null)
		{
			return;
		}

		try
		{
			if (ad instanceof ActionDescriptor)
			{
				ActionDescriptor act = (ActionDescriptor)ad;
				datadef.setCaptionImageSource(de, act.getImageSrc());

				String policy="";
				if (act.getSelectionPolicy() == 2)
					policy = UITags.POLICYStrings[1];
				else if (act.getSelectionPolicy() == 1)
					policy = UITags.POLICYStrings[0];
				if (!policy.equals(""))
					datadef.setAttribute(de, UITags.AUIMLAttribs[16], policy);

				datadef.setCaptionText(de, ad.getTitle());

			}
			else if (ad instanceof ValueDescriptor)
			{
				ValueDescriptor vd = (ValueDescriptor)ad;
				datadef.setCaptionImageSource(de, vd.getImageSrc());

				// A ValueDescriptor always marks the element read-only and stores its title as the
				// value.
				datadef.setAttribute(de, "READ-ONLY", "TRUE");

				datadef.setValue(de, ad.getTitle());

			}
			else if (ad instanceof ItemDescriptor)
			{
				ItemDescriptor id = (ItemDescriptor)ad;
				datadef.setCaptionImageSource(de, id.getImageSrc());

				// The value is set only on CmDataItemElement instances.
				if (de instanceof CmDataItemElement)
					datadef.setValue(de, id.getTitle());

				datadef.setAttribute(de, UITags.AUIMLAttribs[11], new Boolean(id.isNotifyComplete()).toString());

				ActionDescriptor action = id.getAction();
				if (action != null)
				{
					createActions(datadef, de, null, new ActionDescriptor[]{action}, rl);
				}

			}
			else if (ad instanceof NodeDescriptor)
			{
				NodeDescriptor nd = (NodeDescriptor)ad;
				datadef.setCaptionImageSource(de, nd.getImageSrc());

				// Leaf nodes get no OPENED/CLOSED state captions.
				if (nd.isLeaf() == false)
				{
					datadef.setCaptionImageSourceForState(de, "OPENED", nd.getImageSrcOpened());
					datadef.setCaptionTextForState(de, "OPENED", nd.getTitle());
					datadef.setCaptionTextForState(de, "CLOSED", nd.getTitle());
				}

				datadef.setCaptionText(de, ad.getTitle());

				if (nd.isExpandRequested())
					datadef.setAttribute(de, UITags.AUIMLAttribs[0], "OPENED");
				else
					datadef.setAttribute(de, UITags.AUIMLAttribs[0], "CLOSED");

				ActionDescriptor action = nd.getAction();
				if (action != null)
					createActions(datadef, de, null, new ActionDescriptor[]{action}, rl);
			}

			// create event tasks
			createWhenEvents(datadef, de, ad.getEventTasks());
		}
		catch (DataException e)
		{
		     	UtTrace.logError( "Descriptor: " + ad.toString() +
			"Exception: " + e.toString());
		}
	}

	/**
		A helper function to create the action and action group elements.
		The action descriptors are turned into an auidata subtree
		and hashed so we can determine what action was clicked
	*/
	static void createActions(DataDefinition datadef, DataElement parent, DataElement insert, AbstractDescriptor[] ads, UIAbstractRendererListener rl)
	{
		for (int i = 0; i < ads.length; i++)
		{
			// Qualification applies to the whole array on every pass, not only to ads[i]. With
			// qualification on, each descriptor is re-qualified once per element.
			if ( (rl instanceof UIRendererListener) && (((UIRendererListener)rl).m_qualificationOn))
				qualify(parent, ads); // name desc from data

			DataElement ae = null;
			// Every entry is cast to ActionDescriptor, so passing any other descriptor type throws
			// ClassCastException.
			AbstractDescriptor[] children = ((ActionDescriptor)ads[i]).getSubactions();
			if (children != null && children.length > 0)
			{
				try {
					// Groups are created under the plain name but actions under the qualified
					// name. If the group cannot be created, ae stays null and is still passed on
					// to applyAttributes and to the recursion.
					ae = datadef.createActionGroupElementAfter(parent, insert,ads[i].getName() );

				} catch (DataException de) {
					UtTrace.logError("Exception creating ActionGroup");
					UtTrace.logError(de);
				}

				applyAttributes(datadef, ae, ads[i], rl);

				createActions(datadef, ae, null, children, rl);
			}
			else
			{
				try {
					ae = datadef.createActionElementAfter(parent,insert,ads[i].getQualifiedName() );
				} catch (DataException de) {
					UtTrace.logError("Creating Action Exception ", de);
					// A failure to create one action stops the whole loop, so later siblings are
					// neither created nor hashed.
					return;
				}

				applyAttributes(datadef, ae, ads[i], rl);
				TaskActionListener tal=((ActionDescriptor)ads[i]).getTaskActionListener();
				if (tal != null)
				{
					try
					{
						datadef.setAttribute(ae, UITags.AUIMLAttribs[14], tal.getClass().getName());
					}
					catch (DataException e)
					{
						UtTrace.logError(e);
					}

					// The listener class name is stored on the element and the instance is
					// registered with the renderer listener. Both steps run only when a listener
					// is present.
					rl.addActionListener(tal);
				}
			}

			// hash it
			rl.hashDescriptor(ae, ads[i]);
		}
	}

	/**
	        Tasks are created as WHEN elements.
	*/
	public static void createWhenEvents(DataDefinition dd, DataElement de, EventTask[] tasks)
	{
		if (tasks == null)
		{
			return;
		}

		try
		{
			// Destroy any existing WhenElements
			WhenElement[] oldWhen = dd.getWhenElements(de);
			// Existing WHEN elements are removed before the new ones are built, so calling this
			// repeatedly replaces the tasks instead of duplicating them. A null task array leaves
			// the old ones in place.
			if (oldWhen != null)
			{
				for (int i = 0; i < oldWhen.length; i++)
				{
					dd.destroyWhenElement(oldWhen[i]);
				}
			}

		}
		catch (DataException e)
		{
			UtTrace.logError(e);
		}

		for (int i = 0; i < tasks.length; i++)
		{
			EventTask task = tasks[i];
			try {
				String[] itemNames = task.getElements();

				for (int j = 0; j < itemNames.length; j++)
				{
					String itemName = itemNames[j];
					// One WHEN element is created per item name, each with the condition set to
					// true.
					WhenElement we = dd.createWhenElement(de);

					we.setCondition(true);

					// map the EventTask type to the WhenElement item use
					if (task.getType() == 8)
						we.addItem(itemName, 128);
					else if (task.getType() == 7)
						we.addItem(itemName, 16);
			  		else if (task.getType() == 2)
						we.addItem(itemName, 4);
					else if (task.getType() == 1)
						we.addItem(itemName, 8);
			  		else if (task.getType() == 5)
						we.addItem(itemName, 1);
					else if (task.getType() == 3)
						we.addItem(itemName, 64);
					else if (task.getType() == 6)
						we.addItem(itemName, 32);
					else if (task.getType() == 4)
						we.addItem(itemName, 2);
				}
			}
			catch (DataException e)
			{
				UtTrace.logError( "EventTask: " + task.toString() +
					"Exception: " + e.toString());
			}
		}
	}

	/**
		Appends EventTasks to an AbstractDescriptor instance based on
		the DataElement passed. If there are any WhenElement
		children, create EventTask(s) from them
	*/
	public static AbstractDescriptor createEventTasks(DataDefinition dd, DataElement de, AbstractDescriptor ad)
	{
		/**
			If there is a WhenElement, extract the information therein
			and put it in the EventTask. EventTasks are put on the
			descriptor that is passed in
		*/
		WhenElement[] wes = null;
		try
		{
			wes = dd.getWhenElements(de);
		}
		catch (DataException e)
		{
			UtTrace.logError("DataElement "+de.toString()+" cannot have WhenElements");
		}

		// When WHEN elements cannot be read, wes stays null and the descriptor is returned
		// unchanged.
		if (wes == null)
		{
			debug("No WhenElements to create EventTasks from for DataElement "+de.toString());
			return ad;
		}

		for (int i = 0; i < wes.length; i++)
		{
			// The condition is read but ignored. Every item becomes its own single-element
			// EventTask whose type is mapped back from the item use, as createWhenEvents
			// mapped it; an unknown item use gives type -1.
			wes[i].getCondition();
			String[] itemNames = wes[i].getItemNames();
			for (int j = 0; j < itemNames.length; j++)
			{
				int type = -1;
				int use = wes[i].getItem(itemNames[j]);
				if (use == 128) type = 8;
				else if (use == 16) type = 7;
				else if (use == 4) type = 2;
				else if (use == 8) type = 1;
				else if (use == 1) type = 5;
				else if (use == 64) type = 3;
				else if (use == 32) type = 6;
				else if (use == 2) type = 4;
				ad.addEventTask(new EventTask(type, new String[]{itemNames[j]}));
			}
		}

		return ad;
	}

	/**
	       Checks for a default constructor on the class represented by the passed
	       Class object.
	*/
	public static boolean hasDefaultConstructor(Class clazz) {
		//Get all the constructors on this class
		Constructor[] constructors = clazz.getDeclaredConstructors();

		//iterate over them
		for (int c=0; c < constructors.length; c++) {
			//check the parameter count
			Constructor theConstructor = constructors[c];
			Class[] paramTypes = theConstructor.getParameterTypes();
			// Any declared no-argument constructor counts, including a private one. newInstance
			// may still fail for it, and that case is logged below.
			if (paramTypes.length == 0)
				return true;
		}

		return false;
	}

	/**
	     This method builds an object implementing {@link com.ibm.ui.framework.DataFormatter DataFormatter}
	     if there is an attribute for FORMATTER-BINDING on the DataElement.  All preexisting
	     bindings will not be disturbed, and new bindings will only be created if there is not
	     a formatter already stored under the bindingName key.

	     @param bindingName A string from the Attribute FORMATTER-BINDING on a DataElement,
	     denoting a custom DataFormatter object.
	     @param formatters A Hashtable where {@link com.ibm.ui.framework.DataFormatter DataFormatter} 
	     objects are stored.  New bindings added to this Hashtable in the event we do not
	     already have one, via the bindingName key.
	 */
	public static void buildFormatter(String bindingName, Hashtable formatters, ClassLoader targetLoader) 
	{
		// An existing entry under bindingName is never replaced. On any failure nothing is stored,
		// so the next call tries again.
		if (!formatters.containsKey(bindingName)) {
			//If we don't already have a formatter for this object, create one
			debug("Creating formatter: "+bindingName);
			Class clazz = null;
			try {
				//try to load the class
				clazz = Class.forName(bindingName, true, targetLoader);
			} catch (ClassNotFoundException e) {
				//can't find it
				Object[] args = {bindingName};
				UtTrace.logError("DataFormatter '" + bindingName + "' not found");
				return;
			}
			
			//Now verify there is a default constructor(DataFormatter interface doesn't do this
			//since it is an interface, so we will also do it at runtime)
			if (!hasDefaultConstructor(clazz)) {
				Object args[] = {bindingName};
				UtTrace.logError("No default constructor on data formatter " + bindingName + "' - Field will not be formatted");
				UtTrace.logError("Data formatter may need to be created by the application and assigned using UserTaskManager.setFormatter");
				return;
			}
																					
			//Now create an instance
			DataFormatter formatter=null;
			try {
				formatter=(DataFormatter)clazz.newInstance();
			} catch (Exception e) {
				//Something went wrong, either cause default constructor is not right, or it does not
				//implement DataFormatter
				UtTrace.logError(e);
				return;
			}

			//add it to the hashtable
			formatters.put(bindingName, formatter);
		}
	}
	
	/**
		merges the overridden properties into the default set.
		This action is analogous to properties file replacement.

		<p>There is a caveat with respect to the override
		processing.  At the time the renderers are created, the
		user cannot be sure what type of base renderer will
		be requested.  For example, if a renderer with a renderer
		key of "mysimplecm" is requested, it is not sure what type of
		renderer this is referring to.  It could be STRING.MYSIMPLECM,
		boolean.mysimplecm, NUMBER.MYSIMPLECM, or any other DataType.MYSIMPLECM.
		Since we cannot be sure at property load time which Elements
		have the overridden renderers, we must split it up here.
		We know that we have a base renderer by the ".ELEMENTMANAGER"
		suffix.  We need to instantiate the renderer object from
		the given overriding <code>ElementManager</code>, and convert
		the key to a key that is recognized by the Renderer factory
		manager so that we can make use of the <code>UIElementRenderer</code>
		that we made from the given <code>ElementManager</code>.
	*/
	static Properties massageProperties(Properties defaults, Properties overrides, UserTaskManager utm)
	{
		Properties newProps = null;

		if (defaults != null)
		{
			// The defaults are cloned, so the caller's Properties object is never modified.
			// Override keys replace default keys.
			newProps = (Properties)defaults.clone();
		}
		else
		{
			newProps = new Properties();
		}

		if (overrides != null)
		{
			for (Enumeration enumeration = overrides.propertyNames(); enumeration.hasMoreElements();)
			{
				// propertyNames also lists keys that come from the overrides' own defaults.
				// overrides.get does not read those defaults and may return null for them.
				Object o = enumeration.nextElement();
				if (o instanceof String)
				{
					String s = (String)o;
					// A key "X.ELEMENTMANAGER" is stored as "X.ELEMENTRENDERER" wrapped in a
					// UIElementRenderer. If the value is not an ElementManager, the key is still
					// stored with a null value, and Hashtable then throws NullPointerException.
					if (s.endsWith(".ELEMENTMANAGER"))
					{
						UIElementRenderer value = null;
						try
						{
							value = new UIElementRenderer((ElementManager)overrides.get(o), utm);
						}
						catch (ClassCastException e)
						{
							UtTrace.logError("Value for key "+s+" is not an instanceof ElementManager", e);
						}
						
						int index = s.lastIndexOf(".");
						String key = s.substring(0, index)+".ELEMENTRENDERER";
						newProps.put(key, value);
					}
					else
					{
						newProps.put(o, overrides.get(o));
					}
				}
				else
				{
					newProps.put(o, overrides.get(o));
				}
			}
		}

		return newProps;
	}

	public static void removeValue(Hashtable h, Object value)
	{
		if (h == null || value == null)
			return;

		Enumeration enumeration = h.keys();
		// Removing keys while enumerating keys() relies on Hashtable's enumeration not failing
		// fast. Every key whose value equals value is removed.
		while (enumeration.hasMoreElements())
		{
			Object key = enumeration.nextElement();
			if (value.equals(h.get(key)))
			{
				h.remove(key);
			}
		}
	}

	/**
	*	Gets the specified style property value from the de
	*	parameter.  If the specified property is not present,
	*	the defaultValue is used.
	*
	*	@param de the DataElement from which to get the style property
	*	@param key The key of the style property
	*	@param defaultValue The value to be used if the style property is not present
	*	@return The integer value of the style property.  If the specified
	*	key has no value, defaultValue is returned.
	*/
	static int getIntStyleProperty (DataDefinition dd, DataElement de, String key, int defaultValue)
	{
		int returnValue = defaultValue;

		String val = dd.getStyleProperty(de, key);
		if (val == null)
			returnValue = defaultValue;
		else
			returnValue = Integer.parseInt (val);
		return returnValue;
	}

	static void setIntStyleProperty (DataDefinition dd, DataElement de, String key, int value)
	{
		String val = String.valueOf(value);
		try
		{
			dd.setStyleProperty(de, key, val);
		}
		catch (DataException e)
		{
			UtTrace.logWarning("Cannot set style property "+key+" on "+de.toString()+" Exception: "+e.toString());
		}
	}

	static void setBooleanStyleProperty (DataDefinition dd, DataElement de, String key, boolean value)
	{
		String val = String.valueOf(value);
		try
		{
			if (value)
				dd.setStyleProperty(de, key, "TRUE");
			else
				dd.setStyleProperty(de, key, "FALSE");
		}
		catch (DataException e)
		{
			UtTrace.logWarning("Cannot set style property "+key+" on "+de.toString()+" Exception: "+e.toString());
		}
	}

	/**
	
	*	Determines if the specified string is 'true', 'false', or something 
	*	else.  If it is 'true', the return value is true.  If 
	*	the string is 'false', the return value is false.  Otherwise,
	*	the within string is not 'true' or 'false', the return value
	*	is the specified default value.
	*
	*	@param attrValue The string to be examined
	*	@param defaultValue The return value if the string isn't true or false
	*	@return The value as determined by the string.  If the string isn't
	*	'true' or 'false', the default is returned.
	*/

	static boolean isAttributeTrue(String attrValue, boolean defaultValue)
	{
		boolean value = defaultValue;
		if (attrValue != null)
		{
			// Matching is case-insensitive. Null or any other text gives the default.
			if (attrValue.equalsIgnoreCase("TRUE"))
				value = true;
			else if (attrValue.equalsIgnoreCase("FALSE"))
				value = false;
		}
		return value;
	}

	private static void debug(String s)
	{
	}

	
	static ColumnSortDescriptor[] convertSortCriteriaToFramework(com.ibm.aui.ColumnSortDescriptor[] criteria) {
		// Null maps to null and an empty array to an empty array. Each conversion keeps the array
		// length.
		if (criteria == null) {
			return null;
		} else if (criteria.length == 0) {
			return new ColumnSortDescriptor[0];
		} else {
			ColumnSortDescriptor[] newCriteria = new ColumnSortDescriptor[criteria.length];
			for (int i = 0; i < newCriteria.length; i++) {
				newCriteria[i] = new ColumnSortDescriptor(criteria[i].getColumnName(), criteria[i].isAscending());
			}
			return newCriteria;
		}
	}

	static ColumnFilterDescriptor[] convertFilterCriteriaToFramework(com.ibm.aui.ColumnFilterDescriptor[] criteria) {
		if (criteria == null) {
			return null;
		} else if (criteria.length == 0) {
			return new ColumnFilterDescriptor[0];
		} else {
			ColumnFilterDescriptor[] newCriteria = new ColumnFilterDescriptor[criteria.length];
			for (int i = 0; i < newCriteria.length; i++) {
				// Filter subclasses that are not listed leave a null slot in the result.
				if (criteria[i] instanceof com.ibm.aui.ColumnStringFilterDescriptor) {
					com.ibm.aui.ColumnStringFilterDescriptor stringCriteria = (com.ibm.aui.ColumnStringFilterDescriptor) criteria[i]; 
					newCriteria[i] = new ColumnStringFilterDescriptor(stringCriteria.getColumnName(), stringCriteria.getText(), stringCriteria.getMatchLocation(), stringCriteria.isMatchCase());
					((ColumnStringFilterDescriptor)newCriteria[i]).setLocale(stringCriteria.getLocale());
				} else if (criteria[i] instanceof com.ibm.aui.ColumnDateFilterDescriptor) {
					com.ibm.aui.ColumnDateFilterDescriptor dateCriteria = (com.ibm.aui.ColumnDateFilterDescriptor) criteria[i]; 
					newCriteria[i] = new ColumnDateFilterDescriptor(dateCriteria.getColumnName(), dateCriteria.getFirstDate(), dateCriteria.getLastDate());
				} else if (criteria[i] instanceof com.ibm.aui.ColumnNumberFilterDescriptor) {
					com.ibm.aui.ColumnNumberFilterDescriptor numberCriteria = (com.ibm.aui.ColumnNumberFilterDescriptor) criteria[i]; 
					newCriteria[i] = new ColumnNumberFilterDescriptor(numberCriteria.getColumnName(), numberCriteria.getFirstNumber(), numberCriteria.getFirstOperator(), numberCriteria.getLastNumber(), numberCriteria.getLastOperator(), numberCriteria.isInclusive());
				} else if (criteria[i] instanceof com.ibm.aui.ColumnBooleanFilterDescriptor) {
					com.ibm.aui.ColumnBooleanFilterDescriptor booleanCriteria = (com.ibm.aui.ColumnBooleanFilterDescriptor) criteria[i]; 
					newCriteria[i] = new ColumnBooleanFilterDescriptor(booleanCriteria.getColumnName(), booleanCriteria.isChecked());
				}
			}
			return newCriteria;
		}
	}

	static com.ibm.aui.ColumnSortDescriptor[] convertSortCriteriaToAui(ColumnSortDescriptor[] criteria) {
		if (criteria == null) {
			return null;
		} else if (criteria.length == 0) {
			return new com.ibm.aui.ColumnSortDescriptor[0];
		} else {
			com.ibm.aui.ColumnSortDescriptor[] newCriteria = new com.ibm.aui.ColumnSortDescriptor[criteria.length];
			for (int i = 0; i < newCriteria.length; i++) {
				newCriteria[i] = new com.ibm.aui.ColumnSortDescriptor(criteria[i].getColumnName(), criteria[i].isAscending());
			}
			return newCriteria;
		}
	}

	static com.ibm.aui.ColumnFilterDescriptor[] convertFilterCriteriaToAui(ColumnFilterDescriptor[] criteria, Object userContextObj) {
		if (criteria == null) {
			return null;
		} else if (criteria.length == 0) {
			return new com.ibm.aui.ColumnFilterDescriptor[0];
		} else {
			com.ibm.aui.ColumnFilterDescriptor[] newCriteria = new com.ibm.aui.ColumnFilterDescriptor[criteria.length];
			for (int i = 0; i < newCriteria.length; i++) {
				if (criteria[i] instanceof ColumnStringFilterDescriptor) {
					Locale locale = null;
					UserContext userContext = null;
					if (userContextObj instanceof UserContext) {
						userContext = (UserContext) userContextObj;
					}
					if (userContext != null) {
						locale = userContext.getLocale();
					}
					// The locale comes from the user context when it is a UserContext and has one.
					// Otherwise the JVM default locale is used.
					if (locale == null) {
						locale = Locale.getDefault();
					}
					ColumnStringFilterDescriptor stringCriteria = (ColumnStringFilterDescriptor) criteria[i]; 
					newCriteria[i] = new com.ibm.aui.ColumnStringFilterDescriptor(stringCriteria.getColumnName(), stringCriteria.getText(), stringCriteria.getMatchLocation(), stringCriteria.isMatchCase());
					((com.ibm.aui.ColumnStringFilterDescriptor)newCriteria[i]).setLocale(locale);
				} else if (criteria[i] instanceof ColumnDateFilterDescriptor) {
					ColumnDateFilterDescriptor dateCriteria = (ColumnDateFilterDescriptor) criteria[i]; 
					newCriteria[i] = new com.ibm.aui.ColumnDateFilterDescriptor(dateCriteria.getColumnName(), dateCriteria.getFirstDate(), dateCriteria.getLastDate());
				} else if (criteria[i] instanceof ColumnNumberFilterDescriptor) {
					ColumnNumberFilterDescriptor numberCriteria = (ColumnNumberFilterDescriptor) criteria[i]; 
					newCriteria[i] = new com.ibm.aui.ColumnNumberFilterDescriptor(numberCriteria.getColumnName(), numberCriteria.getFirstNumber(), numberCriteria.getFirstOperator(), numberCriteria.getLastNumber(), numberCriteria.getLastOperator(), numberCriteria.isInclusive());
				} else if (criteria[i] instanceof ColumnBooleanFilterDescriptor) {
					ColumnBooleanFilterDescriptor booleanCriteria = (ColumnBooleanFilterDescriptor) criteria[i]; 
					newCriteria[i] = new com.ibm.aui.ColumnBooleanFilterDescriptor(booleanCriteria.getColumnName(), booleanCriteria.isChecked());
				}
			}
			return newCriteria;
		}
	}

	static TableSearchDescriptor convertTableSearchDescriptorToFramework(com.ibm.aui.TableSearchDescriptor criteria) {
		if (criteria == null) {
			return null;
		} else {
			TableSearchDescriptor tsd;
			tsd = new TableSearchDescriptor(criteria.getColumnNames(), criteria.getText(), criteria.getMatchLocation(), criteria.isMatchCase());
			tsd.setLocale(criteria.getLocale());
			return tsd;
		}
	}

	public static final String qualify(String parentName, String childName)
	{
		if (childName == null) {
			// A null child name comes back as null, and the caller then stores it as the qualified
			// name.
			return childName;
		}

		//must qualify descriptors that AUI hasnt qualified
		int index = childName.indexOf(".");
		// A name is left as it is only when it already starts with the parent name and a dot.
		// "p.x" under "p" is unchanged, while "q.x" under "p" becomes "p.q.x". A name without a
		// dot always gets the prefix.
		if (index != -1 && childName.startsWith(parentName+".")) {
			return childName;
		}

		//subtree content is at the parent.child level
		StringBuffer buf = new StringBuffer();
		buf.append(parentName) ;
		buf.append(".");
		buf.append(childName);

		String result = buf.toString();
		if (UtTrace.isDiagnosticTraceEnabled())
			UtTrace.logDiagnostic("QUALIFY " + parentName + "+" + childName + "= '" + result + "'");

		return result;
	}

	public static final AbstractDescriptor[] qualify(DataElement parent, AbstractDescriptor[] ads)
	{
		if (ads == null)
			return ads;

		for (int i = 0; i < ads.length; i++) {
			ads[i]=qualify(parent, ads[i]);
		}

		return ads;
	}

	public static final AbstractDescriptor qualify(DataElement parent, AbstractDescriptor ad)
	{
		if (ad == null) return null;
		ad.setQualifiedName(qualify(parent, ad.getName()));
		return ad;
	}

	public static final String qualify(DataElement parent, String childName)
	{
		String parentName;
		String result = childName;

		try {
			// If the parent name cannot be read, the unqualified child name is returned after
			// logging.
			parentName = parent.getName();
			result= qualify(parentName, childName);
		} catch (DataException e) {
			UtTrace.logError(e);
		}

		return result;
	}

	private static synchronized SimpleDateFormat getISODateTimeFormat()
	{
		// These formatters are lazily created singletons, and they use the default zone and
		// locale. SimpleDateFormat keeps mutable state, so each caller gets its own copy of the
		// shared instance and concurrent calls do not share one.
		if (m_isoDateTimeSDF == null)
		{
			m_isoDateTimeSDF = new SimpleDateFormat(ISO_DATE_TIME_FORMAT);
		}

		return (SimpleDateFormat)m_isoDateTimeSDF.clone();
	}

	private static synchronized SimpleDateFormat getISODateFormat()
	{
		if (m_isoDateSDF == null)
		{
			m_isoDateSDF = new SimpleDateFormat(ISO_DATE_FORMAT);
		}

		return (SimpleDateFormat)m_isoDateSDF.clone();
	}

	private static synchronized SimpleDateFormat getISOTimeFormat()
	{
		if (m_isoTimeSDF == null)
		{
			m_isoTimeSDF = new SimpleDateFormat(ISO_TIME_FORMAT);
		}

		return (SimpleDateFormat)m_isoTimeSDF.clone();
	}

	protected static String getISOTime(Calendar cal, boolean includeTimeZone)
	{
		if (!includeTimeZone)
		{
			SimpleDateFormat sdf=getISOTimeFormat();
			return sdf.format(cal.getTime());
		}
		else {
			SimpleDateFormat sdf=new SimpleDateFormat(ISO_TIME_FORMAT);
			sdf.setTimeZone(cal.getTimeZone());
			return sdf.format(cal.getTime())+" "+getISOOffsetString(cal);
		}
	}
	
	protected static String getISODateTime(Calendar cal, boolean includeTime, boolean includeTimeZone)
	{
		SimpleDateFormat sdf=null;

		if (!includeTime)
		{
			sdf=getISODateFormat();
			return sdf.format(cal.getTime());
		}
		else
		{
			sdf=getISODateTimeFormat();

			if (includeTimeZone)
			{
				sdf=new SimpleDateFormat(ISO_DATE_TIME_FORMAT);
				sdf.setTimeZone(cal.getTimeZone());
				return sdf.format(cal.getTime())+" "+getISOOffsetString(cal);
			}
			else
				return sdf.format(cal.getTime());
		}
	}

	protected static String getISOOffsetString(Calendar cal)
	{
		TimeZone timeZone = cal.getTimeZone();

		//get the signed offset in milliseconds at the calendar's time, daylight saving included
		long rawOffset = timeZone.getOffset(cal.getTimeInMillis());

		// A +05:30 zone is written "GMT+05:30"; the sign is taken from the whole offset, so
		// -1800000 ms gives "GMT-00:30".
		int hours = (int) (rawOffset / 3600000);

		String hStr = String.valueOf(Math.abs(hours));
		String mStr = String.valueOf(Math.abs(rawOffset / 60000 % 60));
		//pad the strings with a zero, so this will display as hours:minutes
		if (hStr.length() < 2)
			hStr = "0"+hStr;
		if (mStr.length() < 2)
			mStr = "0"+mStr;

		//prepend a sign to the offset if neeed
		if (rawOffset >= 0)
			hStr = "+"+hStr;
		else
			hStr = "-"+hStr;

		return "GMT"+hStr+":"+mStr;
	}

	/*********************************
	Build a calendar from an ISO time string, and set
	its time zone from the offset in the string
	*/
	protected static Calendar getTimeCalendar(String isoString, boolean includeTimeZone)
	{
		Date d=null;
		if (!includeTimeZone) {
			try
			{
				d = getISOTimeFormat().parse(isoString);
			}
			catch (ParseException p)
			{
				UtTrace.logError(p);
			}
		}
		else
		{
			// A new non-lenient formatter is built on every call. The shared formats are lenient,
			// and the "z" pattern must reject malformed zones.
			SimpleDateFormat form = new SimpleDateFormat(ISO_TIME_TIME_ZONE_FORMAT);
			form.setLenient(false);
			try
			{
				d = form.parse(isoString);
			}
			catch (ParseException p)
			{
				UtTrace.logError(p);
			}
		}

		//set the calendar to the parsed date
		if (d!=null)
		{
			Calendar cal = Calendar.getInstance();
			//nullify the data to be sure no rubbish if left
			cal.set(0, 0, 0, 0, 0, 0);
			//set the parsed time
			cal.setTime(d);

			if (includeTimeZone)
			{
				TimeZone timeZone=getTimeZoneFromISOTimeString(isoString);
				// The zone is changed after setTime, so the instant is kept and the displayed
				// fields shift into the zone taken from the string.
				cal.setTimeZone(timeZone);
			}

			return cal;
		}

		return null;
	}

	/*****************************
	
	build a Calendar from an ISO date or date time string, including
	timezone information if requested.
	*/
	protected static Calendar getDateTimeCalendar(String isoString, boolean includeTime, boolean includeTimeZone)
	{
		Date d=null;
		if (!includeTime)
		{
			try
			{
				d = getISODateFormat().parse(isoString);
			}
			catch (ParseException p)
			{
				UtTrace.logError(p);
			}
		}
		else
		{
			if (includeTimeZone)
			{
				SimpleDateFormat form = new SimpleDateFormat(ISO_DATE_TIME_TIME_ZONE_FORMAT);
				form.setLenient(false);
				try
				{
					d = form.parse(isoString);
				}
				catch (ParseException p)
				{
					UtTrace.logError(p);
				}
			}
			else
			{
				try
				{
					d = getISODateTimeFormat().parse(isoString);
				}
				catch (ParseException p)
				{
					UtTrace.logError(p);
				}
			}
		}

		//set the calendar to the parsed date
		if (d!=null)
		{
			Calendar cal = Calendar.getInstance();
			//nullify the data to be sure no rubbish if left
			cal.set(0, 0, 0, 0, 0, 0);
			//set the parsed time
			cal.setTime(d);

			if (includeTimeZone)
			{
				TimeZone timeZone=getTimeZoneFromISODateTimeString(isoString);
				cal.setTimeZone(timeZone);
			}

			return cal;
		}

		return null;
	}

	//**************************

	//Given an ISO time string, extract a TimeZone by parsing the
	//GMT offset.

	public static TimeZone getTimeZoneFromISOTimeString(String timeString)
	{
		timeString = timeString.trim();

		// The offset is whatever follows the first eight characters, the length of "HH:mm:ss".
		// "10:15:00 +02:00" yields "GMT+02:00". A string of eight characters or fewer falls back
		// to the default zone.
		if (timeString.length() > ISO_TIME_FORMAT.length()) {
			int parseOffset=ISO_TIME_FORMAT.length();
			String offset = timeString.substring(parseOffset).trim();
			if (!offset.startsWith("GMT"))
				offset = "GMT"+offset;

			TimeZone timeZone = TimeZone.getTimeZone(offset);
			// setID forces the ID to the text that was parsed, even when TimeZone.getTimeZone did
			// not recognise it and returned GMT. The ID can therefore name an offset the zone does
			// not have.
			timeZone.setID(offset);

			return timeZone;
		}
		else
		{
			return TimeZone.getDefault();
		}
	}

	//**********************************
	//given an ISO date time string, extract a TimeZone by parsing the
	//GMT offset.
	//if the string length is too short, the default will be returned

	public static TimeZone getTimeZoneFromISODateTimeString(String timeString)
	{
		timeString = timeString.trim();

		// The offset is read after the nineteen characters of "yyyy-MM-dd HH:mm:ss". This holds
		// only when the date and time fields are fully padded.
		if (timeString.length() > ISO_DATE_TIME_FORMAT.length()) {
			int parseOffset=ISO_DATE_TIME_FORMAT.length();
			String offset = timeString.substring(parseOffset).trim();
			if (!offset.startsWith("GMT"))
				offset = "GMT"+offset;

			TimeZone timeZone = TimeZone.getTimeZone(offset);
			timeZone.setID(offset);

			return timeZone;
		}
		else
		{
			return TimeZone.getDefault();
		}
	}

	private static String Copyright()
	{
		return "(C)Copyright Example Corp. 2000, 2001";
	}
}
