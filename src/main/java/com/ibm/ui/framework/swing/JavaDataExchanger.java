/*
 * Reads and writes values on DataBean objects by reflection, so that Swing controls can be bound
 * to bean properties named by a binding string such as "pkg.Bean#Name". Every public get or set
 * method first calls getExchangeDescriptor. That method parses the binding, looks up the getter
 * and setter methods that the numeric control type calls for, and returns a DataExchangeDescriptor
 * holding them. The calling method then invokes whichever Method it needs. It converts between the
 * control's form (strings, descriptor arrays, Calendar) and the parameter or return type found on
 * the bean. Reflection failures are logged and turned into null or empty results. An
 * IllegalUserDataException thrown by a bean setter is passed back to the caller.
 */
package com.ibm.ui.framework.swing;

import com.ibm.ui.framework.AbstractDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.NodeDescriptor;
import com.ibm.ui.framework.ValueDescriptor;
import com.ibm.ui.util.UtResourceLoader;
import com.ibm.ui.util.UtTrace;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;

/**
 * Java-specific DataBean support.
 * This class gets and sets data attributes on data beans.
 * Using reflection, it calls getters or setters on the data beans.
 * The Java naming convention of getX and setX is what we follow.
 *
 */
public class JavaDataExchanger {

	private Hashtable m_exchangeDictionary = new Hashtable();

	private static boolean m_associationTrace = false;
	private static UtResourceLoader m_loader     = null; // log message loader
    /**
     * Text from this loader is both logged and used as the message of the IllegalUserDataException
     * that setIntValueOnBean throws, so it is what reaches the user. m_loader only formats log
     * entries, keyed by short ids, with the attribute name or Method as argument.
     */
    private static UtResourceLoader m_translatedLoader     = null; // translated message loader

	private DataBean m_dataBeans[];

	static {
		// select localised messages
		m_loader = new UtResourceLoader("com.ibm.ui.framework.UIlogMessages");

		// select localised messages
		m_translatedLoader = new UtResourceLoader("com.ibm.ui.framework.UIMRI");       
	}

	/**
	 * Stores the caller's array reference as given; the array is not copied.
	 */
	public JavaDataExchanger(DataBean dbs[]) {
		m_dataBeans = dbs;
	}

	/**
	 * Calls the no-argument getter found for this binding and type, and returns its result through
	 * toString. An Integer 42 becomes "42" and a Boolean true becomes "true". It returns null when
	 * there is no descriptor or getter, when the getter returns null, or when the call fails.
	 */
	public String getValueFromBean(DataBean db, String binding, int type) {
		DataExchangeDescriptor ded = getExchangeDescriptor(db, binding, type);

		Object values[] = null;
		if ((ded != null) && (ded.m_gettor != null)) {
			try {
				values = null;
				// A null argument array is accepted by Method.invoke for a method with no
				// parameters, which is all getMethod(name, null) can find.
				Object conceptCode = ded.m_gettor.invoke(ded.m_dataBean, values);
				if (conceptCode == null)
					return null;
				return conceptCode.toString();
			} catch (InvocationTargetException e) {
				Throwable t = e.getTargetException();
				Object parms[] = { ded.m_gettor };
				UtTrace.logError(
					m_loader.format("ep", parms),t);
			} catch (Exception e) {
				// Print an error trace
				UtTrace.logError(e);
			}
		}
		return null;
	}

	public String getDateValueFromBean(DataBean db, String binding) {
		
		String dateString = null;
		
		// Type 29 makes getExchangeDescriptor look for get<Attr> and set<Attr>(Calendar).
		int type = 29; // date
		DataExchangeDescriptor ded = getExchangeDescriptor(db, binding, type);

		Object values[] = null;
		if ((ded != null) && (ded.m_gettor != null)) {
			try {
								
				Class retClass = ded.m_gettor.getReturnType();
				// The check is for exactly Calendar. A getter declared to return GregorianCalendar
				// or Date is logged as an error and yields null.
				if (retClass == Calendar.class){
					Calendar calDate = (Calendar) ded.m_gettor.invoke(ded.m_dataBean, values);
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
					// If the getter returns null, getTime throws NullPointerException; the last
					// catch logs it and null is returned.
					dateString = dateFormat.format(calDate.getTime());
				}
				else {
					Object parms[] = { ded.m_gettor };
					UtTrace.logError(m_loader.format("ep", parms));
				}
				
			} catch (InvocationTargetException e) {
				Throwable t = e.getTargetException();
				Object parms[] = { ded.m_gettor };
				UtTrace.logError(
					m_loader.format("ep", parms),t);
			} catch (Exception e) {
				// Print an error trace
				UtTrace.logError(e);
			}
		}
		return dateString;
	}

	public String getTimeValueFromBean(DataBean db, String binding) {
		
		String timeString = null;

		int type = 30; // time
		DataExchangeDescriptor ded = getExchangeDescriptor(db, binding, type);

		Object values[] = null;
		if ((ded != null) && (ded.m_gettor != null)) {
			try {
				
				Class retClass = ded.m_gettor.getReturnType();
				if (retClass == Calendar.class){
					Calendar calTime = (Calendar) ded.m_gettor.invoke(ded.m_dataBean, values);
					// The pattern gives a 24-hour clock, so a quarter past two in the afternoon
					// becomes "14:15:00". This is the same shape that setTimeValueOnBean parses
					// back.
					SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
					timeString = timeFormat.format(calTime.getTime());
				}
				else {
					Object parms[] = { ded.m_gettor };
					UtTrace.logError(m_loader.format("ep", parms));
				}
				
			} catch (InvocationTargetException e) {
				Throwable t = e.getTargetException();
				Object parms[] = { ded.m_gettor };
				UtTrace.logError(
					m_loader.format("ep", parms),t);
			} catch (Exception e) {
				// Print an error trace
				UtTrace.logError(e);
			}
		}
		return timeString;
	}

	/**
	 * Fills a tree level. It tells the bean which node is the parent through set<Attr>TreeParent,
	 * then reads that parent's children through get<Attr>Children. A null parent is passed to the
	 * setter as null. Any failure, or a null children array, gives an empty array rather than
	 * null.
	 */
	public AbstractDescriptor[] getNodeFromBean(DataBean db, String binding, NodeDescriptor parent) {
		// 20 is the tree control type
		DataExchangeDescriptor ded = getExchangeDescriptor(db, binding, 20);
		Object values[] = null;
		// Both methods are needed, because the children getter depends on the parent that the
		// setter has just stored.
		if ((ded != null) && (ded.m_gettor != null) && (ded.m_settor != null))
		try {
			// First set the Tree Parent.
			values = new Object[] { null };

			if (parent == null)
				values[0] = null;
			else {
				// Is the argument a node descriptor or a string ??
				Class p[] = ded.m_settor.getParameterTypes();
				// getExchangeDescriptor finds the TreeParent setter with either a NodeDescriptor
				// or a String parameter. For the String form the node's name is passed instead of
				// the node.
				if (p[0] == NodeDescriptor.class)
					values[0] = parent;
				else
					values[0] = parent.getName();
			}
			// The parent must be set before the getter runs. Reversing the two calls would return
			// the children of whatever parent was set last.
			ded.m_settor.invoke(ded.m_dataBean, values);
			// Now call the getter to get the list
			values = null;
			AbstractDescriptor descriptors[] = null;
			// If the getter returns some other array type, the cast throws ClassCastException; it
			// is logged and an empty array is returned.
			descriptors = (AbstractDescriptor[]) ded.m_gettor.invoke(ded.m_dataBean, values);
			if (descriptors == null)
				return new AbstractDescriptor[0];
			else
				return descriptors;
		} catch (InvocationTargetException e) {
			Throwable t = e.getTargetException();
			Object parms[] = { ded.m_gettor };
			UtTrace.logError(
				m_loader.format("ep", parms),t);
		} catch (Exception e) {
			// Print an error trace
			UtTrace.logError(e);
		}
		return new AbstractDescriptor[0];
	}
	/**
	 * Uses the list getter, which is found only for types 37 and 40 (get<Attr>List) and 36
	 * (get<Attr>Choices). For any other type m_listGettor is null and an empty array comes back.
	 */
	public AbstractDescriptor[] getListDataFromBean(DataBean db, String binding, int type) {
		DataExchangeDescriptor ded = getExchangeDescriptor(db, binding, type);
		Object values[] = null;
		if ((ded != null) && (ded.m_listGettor != null))
		try {
			values = null;
			AbstractDescriptor descriptors[] = null;
			descriptors = (AbstractDescriptor[]) ded.m_listGettor.invoke(ded.m_dataBean, values);
			if (descriptors == null)
				return new AbstractDescriptor[0];
			else
				return descriptors;
		} catch (InvocationTargetException e) {
			Throwable t = e.getTargetException();
			Object parms[] = { ded.m_listGettor };
			UtTrace.logError(
				m_loader.format("ep", parms),t);
		} catch (Exception e) {
			// Print an error trace
			UtTrace.logError(e);
		}
		return new AbstractDescriptor[0];
	}

	public String[] getListSelectionFromBean(DataBean db, String binding, int type) {
		// We can get the selection as an array of descriptors or an array of strings

		DataExchangeDescriptor ded = getExchangeDescriptor(db, binding, type);
		Object values[] = null;
		if ((ded != null) && (ded.m_selectionGettor != null))
		try {
			values = null;
			String s[] = null;

			// The return type is compared exactly. Any other declared type is cast to String[]. If
			// the value is not a String array, the cast fails, and the catch logs it and returns
			// an empty array.
			if (ded.m_selectionGettor.getReturnType() == AbstractDescriptor[].class) {
				AbstractDescriptor descriptors[] = null;
				descriptors = (AbstractDescriptor[]) ded.m_selectionGettor.invoke(ded.m_dataBean, values);
				if (descriptors != null) {
					s = new String[descriptors.length];

					// A null element makes getName throw NullPointerException. The catch below
					// logs it, and the whole selection is returned as an empty array.
					for (int i = 0; i < descriptors.length; i++)
						s[i] = descriptors[i].getName();
				}
			} else 
				s = (String[]) ded.m_selectionGettor.invoke(ded.m_dataBean, values);

			if (s == null)
				return new String[0];
			else
				return s;
		} catch (InvocationTargetException e) {
			Throwable t = e.getTargetException();
			Object parms[] = { ded.m_selectionGettor };
			UtTrace.logError(
				m_loader.format("ep", parms),t);
		} catch (Exception e) {
			// Print an error trace
			UtTrace.logError(e);
		}
		return new String[0];
	}
	/**
	 * Returns whatever the selection getter gives, with no conversion. The getter is get<Attr> for
	 * type 36, or get<Attr>Selection for types 37, 20 and 40. It returns null on failure or when
	 * no getter was found.
	 */
	public Object getComboboxSelectionFromBean(DataBean db, String binding, int type) {

		DataExchangeDescriptor ded = getExchangeDescriptor(db, binding, type);
		Object values[] = null;
		if ((ded != null) && (ded.m_selectionGettor != null))
		try {
			values = null;
			Object s = null;
			s = ded.m_selectionGettor.invoke(ded.m_dataBean, values);
			if (s == null)
				return null;
			else 
				return s;
		} catch (InvocationTargetException e) {
			Throwable t = e.getTargetException();
			Object parms[] = { ded.m_selectionGettor };
			UtTrace.logError(
				m_loader.format("ep", parms),t);
		} catch (Exception e) {
			// Print an error trace
			UtTrace.logError(e);
		}
		return null;
	}

	/**
	 * Writes a string only when the setter's first parameter is String. For example, a type 30
	 * binding whose setter takes Calendar returns here without doing anything.
	 */
	public void setStringValueOnBean(DataBean db, String binding, String value, int type) {
		// First, we must get a descriptor for this binding on this db.
		DataExchangeDescriptor ded = getExchangeDescriptor(db, binding, type);
		Object values[] = null;

		if ((ded == null) || (ded.m_settor == null) || (ded.m_settor.getParameterTypes()[0].equals(String.class) == false))
			return;

		values = new Object[] { value };
		try {
			ded.m_settor.invoke(ded.m_dataBean, values);

		} catch (IllegalUserDataException e) {
			// Re-throw illegal user data exceptions.
			throw e;
		} catch (InvocationTargetException e) {
			Throwable t = e.getTargetException();
			// Unwrap illegal user data exceptions thrown by the setter.
			if (t instanceof IllegalUserDataException)
				throw (IllegalUserDataException) t.fillInStackTrace();

			Object parms[] = { ded.m_settor };
			UtTrace.logError(
				m_loader.format("ep", parms),t);
		} catch (Exception e) {
			// Print an error trace
			UtTrace.logError(e);
		}
	}
	/**
	 * Type 31 finds a setter set<Attr>(boolean), or set<Attr>Immediate(boolean) if that is
	 * missing. Method.invoke unwraps the Boolean below into the primitive parameter.
	 */
	public void setBooleanValueOnBean(DataBean db, String binding, boolean value) {

		int type = 31; // boolean
		DataExchangeDescriptor ded = getExchangeDescriptor(db, binding, type);
		Object values[] = null;

		if ((ded == null) || (ded.m_settor == null))
			return;

		values = new Object[] { new Boolean(value) };
		try {
			ded.m_settor.invoke(ded.m_dataBean, values);

		} catch (InvocationTargetException e) {
			Throwable t = e.getTargetException();
			// Unwrap illegal user data exceptions thrown by the setter.
			if (t instanceof IllegalUserDataException)
				throw (IllegalUserDataException) t.fillInStackTrace();

			Object parms[] = { ded.m_settor };
			UtTrace.logError(
				m_loader.format("ep", parms),t);
		} catch (Exception e) {
			// Print an error trace
			UtTrace.logError(e);
		}
	}
	
	/**
	 * Expects the value in "HH:mm:ss" form, as produced by getTimeValueFromBean. It builds a
	 * Calendar from it and passes it to set<Attr>(Calendar).
	 */
	public void setTimeValueOnBean(DataBean db, String binding, String value) {

		int type = 30; // time
		DataExchangeDescriptor ded = getExchangeDescriptor(db, binding, type);
		Object values[] = null;

		if ((ded == null) || (ded.m_settor == null))
			return;

			// Fixed character positions are used. "09:05:30" gives hour 9, minute 5 and second 30.
			// This parsing runs outside the try, so a short string or a non-digit throws
			// StringIndexOutOfBoundsException or NumberFormatException to the caller.
			int ih = new Integer(value.substring(0,2));
			int im = new Integer(value.substring(3,5));
			int is = new Integer(value.substring(6,8));
			
			// Only the hour, minute and second carry meaning. Year, month and day are all zero,
			// and the lenient GregorianCalendar normalises them into some date.
			Calendar calTime = new GregorianCalendar(0, 0 ,0 ,ih ,im ,is);

		values = new Object[] { calTime };
		try {
			ded.m_settor.invoke(ded.m_dataBean, values);

		} catch (InvocationTargetException e) {
		Throwable t = e.getTargetException();
		// Unwrap illegal user data exceptions thrown by the setter.
		if (t instanceof IllegalUserDataException)
			throw (IllegalUserDataException) t.fillInStackTrace();


		Object parms[] = { ded.m_settor };
		UtTrace.logError(m_loader.format("ep", parms));
		} catch (Exception e) {
			// Print an error trace
			UtTrace.logError(e);
		}
	}
	
	/**
	 * Parses a "yyyy-MM-dd" string into a Calendar for set<Attr>(Calendar).
	 */
	public void setDateValueOnBean(DataBean db, String binding, String value) {

		int type = 29; // date
		DataExchangeDescriptor ded = getExchangeDescriptor(db, binding, type);
		Object values[] = null;

		if ((ded == null) || (ded.m_settor == null))
			return;

		// If parsing fails, the error is logged and nothing is passed to the setter.
		Calendar calDate = Calendar.getInstance();
		
		try{
		
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			// SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over
			// into a later date instead of raising ParseException. Only text that does not fit the
			// pattern is rejected.
			Date date = dateFormat.parse(value);

			// setTime replaces the current time set by getInstance, so the Calendar holds the
			// parsed date at local midnight.
			calDate.setTime(date);
			
		} catch (ParseException pe){
			
			UtTrace.logError(pe);
			return;
			
		}
		
		values = new Object[] { calDate };
		
		try {
			ded.m_settor.invoke(ded.m_dataBean, values);

		} catch (InvocationTargetException e) {
		Throwable t = e.getTargetException();
		// Unwrap illegal user data exceptions thrown by the setter.
		if (t instanceof IllegalUserDataException)
			throw (IllegalUserDataException) t.fillInStackTrace();


		Object parms[] = { ded.m_settor };
		UtTrace.logError(m_loader.format("ep", parms));
		UtTrace.logError(e);
		
		} catch (Exception e) {
		}
	}

	/**
	 * Converts the text to a number for the int, long or double setter found for type 28. Bad
	 * numbers, and setters that cannot take the converted value, are reported to the user as
	 * IllegalUserDataException.
	 */
	public void setIntValueOnBean(DataBean db, String binding, String value) {

		int type = 28; // int
		// First, we must get a descriptor for this binding on this db.
		DataExchangeDescriptor ded = getExchangeDescriptor(db, binding, type);
		Object values[] = null;

		if ((ded == null) || (ded.m_settor == null))
			return;


		try {

			values = new Object[1];
							
			// Text that does not fit an int is tried as a long. "3000000000" becomes a Long; if
			// the bean's setter takes int, invoke then throws IllegalArgumentException, and that
			// is reported as an invalid number. Text such as "abc" or "1.5" fails both parses, so
			// the second NumberFormatException leaves this block and is caught further down.
			try{
				values[0] = new Integer(value);			
			} catch (NumberFormatException ne){
				values[0] = new Long(value);				
			}

			
			// Method.invoke applies widening, so an Integer value works with an int, long or
			// double setter. A Long value works only with a long or double setter.
			ded.m_settor.invoke(ded.m_dataBean, values);

		} catch (InvocationTargetException e) {
			Throwable t = e.getTargetException();
			// Unwrap illegal user data exceptions thrown by the setter.
			if (t instanceof IllegalUserDataException)
				throw (IllegalUserDataException) t.fillInStackTrace();
			Object parms[] = { ded.m_settor };

			UtTrace.logError(
				m_loader.format("ep", parms),t);
		} catch (NumberFormatException ne){
            Object[] args = {value};
            UtTrace.logError(m_translatedLoader.format("invalidnumber", args), ne);          
            throw new IllegalUserDataException(m_translatedLoader.format("invalidnumber", args));
        } catch (IllegalArgumentException ie){
            Object[] args = {value};
            UtTrace.logError(m_translatedLoader.format("invalidnumber", args), ie);          
            throw new IllegalUserDataException(m_translatedLoader.format("invalidnumber", args));
        } catch (Exception e) {
            Object[] args = {value};
            UtTrace.logError(m_translatedLoader.format("invalidnumber", args), e);          
            throw new IllegalUserDataException(m_translatedLoader.format("invalidnumber", args));
		}
	}

	/**
	 * Only acts when the list setter takes an ItemDescriptor array, the type that
	 * getExchangeDescriptor looks for under types 37 and 40. Each element is kept if it is already
	 * an item descriptor, or converted if it is a ValueDescriptor. Other elements leave a null
	 * slot. A null array makes value.length throw, and the last catch logs it.
	 */
	public void setAbstractDescriptorsOnBean(DataBean db, String binding, AbstractDescriptor value[], int type) {

		// First, we must get a descriptor for this binding on this db.
		DataExchangeDescriptor ded = getExchangeDescriptor(db, binding, type);
		Object values[] = null;

		if ((ded == null) || (ded.m_settor == null))
			return;
		try {
			values = new Object[] { value };

			Class p[] = ded.m_settor.getParameterTypes();

			if (p[0].equals(ItemDescriptor[].class)) {

				ItemDescriptor ids[] = new ItemDescriptor[value.length];

				for (int i = 0; i < value.length; i++) {

					if (value[i] instanceof ItemDescriptor)
						ids[i] = (ItemDescriptor) value[i];
					else if (value[i] instanceof ValueDescriptor)
						ids[i] = SwUtilities.getItemDescriptorFromValueDescriptor((ValueDescriptor) value[i]);
					else if (value[i] instanceof com.ibm.ui.framework.ItemDescriptor)
						ids[i] =
							SwUtilities.frameworkItemDescriptortoSwingItemDescriptor(
								(com.ibm.ui.framework.ItemDescriptor) value[i]);

				}
				values[0] = ids;

				ded.m_settor.invoke(ded.m_dataBean, values);
			}

		} catch (InvocationTargetException e) {
			Throwable t = e.getTargetException();
			// Unwrap illegal user data exceptions thrown by the setter.
			if (t instanceof IllegalUserDataException)
				throw (IllegalUserDataException) t.fillInStackTrace();
			Object parms[] = { ded.m_settor }; 
			UtTrace.logError(
				m_loader.format("ep", parms));
		} catch (ClassCastException e1) {

			UtTrace.logError("Bad return Type:" + e1.getMessage());
		} catch (Exception e2) {
			UtTrace.logError(e2);
		}

	}

	/* Can also be used for table selection */

	public void setListSelectionOnBean(DataBean db, String binding, AbstractDescriptor[] selection, int type) {

		// Passes a list or table selection to set<Attr>Selection. Names are derived when that
		// setter takes a String array. Otherwise the descriptor array is passed as given, and a
		// null selection is passed as a null argument.
		DataExchangeDescriptor ded = getExchangeDescriptor(db, binding, type);

		if ((ded == null) || (ded.m_selectionSettor == null))
			return;
		try {
			Object parms[] = new Object[] { selection };

			// Find the type of the argument if the caller passed in
			// abstract descriptors that must be converted to strings

			if (selection != null) {
				Class p[] = ded.m_selectionSettor.getParameterTypes();
				// Null entries stay null in the String array. For example, {a, null} becomes {a's
				// name, null}.
				if (p[0] == String[].class) {
					// Build up a array of strings
					String s[] = new String[selection.length];
					for (int i = 0; i < selection.length; i++)
						if (selection[i] != null)
							s[i] = selection[i].getName();
					parms[0] = s;
				}
			}
			// If the setter takes NodeDescriptor[] but the runtime array is a plain
			// AbstractDescriptor[], invoke throws IllegalArgumentException, which the last catch
			// logs.
			ded.m_selectionSettor.invoke(ded.m_dataBean, parms);

		} catch (InvocationTargetException e) {
			Throwable t = e.getTargetException();
			// Unwrap illegal user data exceptions thrown by the setter.
			if (t instanceof IllegalUserDataException)
				throw (IllegalUserDataException) t.fillInStackTrace();
			Object parms[] = { ded.m_selectionSettor };
			UtTrace.logError(
				m_loader.format("ep", parms),t);
		} catch (Exception e) {
			UtTrace.logError(e);
		}

	}
	/**
	 * The type 36 setter is searched with an Object, then String, then AbstractDescriptor
	 * parameter. A String parameter gets selection.toString(). With the AbstractDescriptor form, a
	 * selection of another type makes invoke throw IllegalArgumentException, which is logged.
	 */
	public void setComboboxSelectionOnBean(DataBean db, String binding, Object selection, int type) {

		DataExchangeDescriptor ded = getExchangeDescriptor(db, binding, type);

		if ((ded == null) || (ded.m_selectionSettor == null))
			return;
		try {
			Object parms[] = new Object[] { selection };

			// Find the type of the argument if the caller passed in
			// an object that must be converted to a string

			if (selection != null) {
				Class p[] = ded.m_selectionSettor.getParameterTypes();
				if (p[0] == String.class) {
					// Pass the selection as a string
					parms[0] = selection.toString();
				}
			}
			
			ded.m_selectionSettor.invoke(ded.m_dataBean, parms);

		}  catch (InvocationTargetException e) {
			Throwable t = e.getTargetException();
			// Unwrap illegal user data exceptions thrown by the setter.
			if (t instanceof IllegalUserDataException)
				throw (IllegalUserDataException) t.fillInStackTrace();
			Object parms[] = { ded.m_selectionSettor };
			UtTrace.logError(
				m_loader.format("ep", parms));
		} catch (Exception e) {
			UtTrace.logError(e);
		}

	}

	DataExchangeDescriptor getExchangeDescriptor(DataBean db, String binding, int type) {
		// A new descriptor is built and every method is looked up again on each call; no lookup
		// result is reused. getMethod finds only public methods, including inherited ones. A
		// binding without '#' makes the descriptor's constructor throw
		// StringIndexOutOfBoundsException, and the public callers do not catch that.
		DataExchangeDescriptor ded = null;

			// Create a seed descriptor to begin the search.
				ded = new DataExchangeDescriptor(binding);
				ded.m_dataBean = db;
			
			String sMethodName="";
			Class dataType[] = new Class[1];

			// This is the only branch that returns null. An item list with no get<Attr>List is
			// treated as unusable, and every caller then does nothing. A missing selection getter
			// or setter only logs a warning.
			if (type == 37) { // item list

				

				sMethodName = "get" + ded.m_attribute + "List";
				try {
					ded.m_listGettor = db.getClass().getMethod(sMethodName, null);
				} catch (NoSuchMethodException ex) {
					Object parms[] = { ded.m_attribute };
					UtTrace.logWarning( 
					m_loader.format("eh", parms));
					m_exchangeDictionary.remove(db);
					return null;
				}


				sMethodName = "get" + ded.m_attribute + "Selection";
				try {
					ded.m_selectionGettor = db.getClass().getMethod(sMethodName, null);
				} catch (NoSuchMethodException ex) {
					Object parms[] = { ded.m_attribute };
					UtTrace.logWarning( 
					m_loader.format("ed", parms));
				}

				// Setter for the list contents
				sMethodName = "set" + ded.m_attribute + "List";
				dataType[0] = ItemDescriptor[].class;
				try {
					ded.m_settor = db.getClass().getMethod(sMethodName, dataType);
				} catch (NoSuchMethodException ex) {
					Object parms[] = { ded.m_attribute };
					UtTrace.logWarning(
							m_loader.format("ec", parms));
				}

				// We will try two setters for selection as a list
				dataType[0] = String[].class;
				// The String[] form is tried first. setListSelectionOnBean converts descriptors to
				// names when it is the one found.
				sMethodName = "set" + ded.m_attribute + "Selection";
				try {
					ded.m_selectionSettor = db.getClass().getMethod(sMethodName, dataType);
				} catch (NoSuchMethodException ex) {
				dataType[0] = AbstractDescriptor[].class;
				sMethodName = "set" + ded.m_attribute + "Selection";
				try {
					ded.m_selectionSettor = db.getClass().getMethod(sMethodName, dataType);
				} catch (NoSuchMethodException ex2) {
							Object parms[] = { ded.m_attribute };
							UtTrace.logWarning(
									m_loader.format("ee", parms));
						}
				
				}
			} else if (type == 27) { // string

				// Type 27 uses a plain get<Attr> and set<Attr>(String). A missing setter leaves
				// m_settor null without a warning, so setStringValueOnBean simply returns.
				sMethodName = "get" + ded.m_attribute;
				try {
					ded.m_gettor = db.getClass().getMethod(sMethodName, null);
				} catch (NoSuchMethodException ex) {
					Object parms[] = { ded.m_attribute };
					UtTrace.logWarning(
							m_loader.format("eb", parms));
				}

				sMethodName = "set" + ded.m_attribute;
				dataType[0] = String.class;
				try {
					ded.m_settor = db.getClass().getMethod(sMethodName, dataType);
				} catch (NoSuchMethodException ex) {
					Object parms[] = { ded.m_attribute };
				}
			} else if (type == 28) { // int

				sMethodName = "get" + ded.m_attribute;
				try {
					ded.m_gettor = db.getClass().getMethod(sMethodName, null);
				} catch (NoSuchMethodException ex) {
					Object parms[] = { ded.m_attribute };
					UtTrace.logWarning(
							m_loader.format("eb", parms));
				}

				sMethodName = "set" + ded.m_attribute;

				// Setters are tried as int, then long, then double. The first match decides which
				// converted values from setIntValueOnBean can be accepted.
				dataType[0] = Integer.TYPE;
				try {
					ded.m_settor = db.getClass().getMethod(sMethodName, dataType);
				} catch (NoSuchMethodException ex) {

					dataType[0] = Long.TYPE;
					try {
						ded.m_settor = db.getClass().getMethod(sMethodName, dataType);
					} catch (NoSuchMethodException ex2) {
						dataType[0] = Double.TYPE;
						try {
							ded.m_settor = db.getClass().getMethod(sMethodName, dataType);
						} catch (NoSuchMethodException ex3) {
							Object parms[] = { ded.m_attribute };
							UtTrace.logWarning(
									m_loader.format("ec", parms));
						}
					}
				}
			} else if (type == 30) { // time

				sMethodName = "get" + ded.m_attribute;
				try {
					ded.m_gettor = db.getClass().getMethod(sMethodName, null);
				} catch (NoSuchMethodException ex) {
					Object parms[] = { ded.m_attribute };
					UtTrace.logWarning(
							m_loader.format("eb", parms));
				}

				sMethodName = "set" + ded.m_attribute;
				dataType[0] = Calendar.class;
				try {
					ded.m_settor = db.getClass().getMethod(sMethodName, dataType);
				} catch (NoSuchMethodException ex) {
					Object parms[] = { ded.m_attribute };
					UtTrace.logWarning(
							m_loader.format("ec", parms));
				}
			} else if (type == 29) { // date
				
				sMethodName = "get" + ded.m_attribute;
				try {
					ded.m_gettor = db.getClass().getMethod(sMethodName, null);
				} catch (NoSuchMethodException ex) {
					Object parms[] = { ded.m_attribute };
					UtTrace.logWarning(
							m_loader.format("eb", parms));
				}

				sMethodName = "set" + ded.m_attribute;
				dataType[0] = Calendar.class;
				try {
					ded.m_settor = db.getClass().getMethod(sMethodName, dataType);
				} catch (NoSuchMethodException ex) {
					Object parms[] = { ded.m_attribute };
					UtTrace.logWarning(
							m_loader.format("ec", parms));
				}
			} else if (type == 31) { // boolean
				
				// A boolean getter may be named is<Attr> or get<Attr>; is<Attr> is tried first.
				sMethodName = "is" + ded.m_attribute;
				try {
					ded.m_gettor = db.getClass().getMethod(sMethodName, null);
				} catch (NoSuchMethodException ex) {
					sMethodName = "get" + ded.m_attribute;
					try {
						ded.m_gettor = db.getClass().getMethod(sMethodName, null);
					} catch (NoSuchMethodException ex1) {
						Object parms[] = { ded.m_attribute };
						UtTrace.logWarning(
							m_loader.format("eb", parms));
					}
				}

				sMethodName = "set" + ded.m_attribute;
				dataType[0] = boolean.class;
				try {
					ded.m_settor = db.getClass().getMethod(sMethodName, dataType);
				} catch (NoSuchMethodException ex) {
					sMethodName = "set" + ded.m_attribute + "Immediate";
					dataType[0] = boolean.class;
					try {
						ded.m_settor = db.getClass().getMethod(sMethodName, dataType);
					} catch (NoSuchMethodException ex1) {
						Object parms[] = { ded.m_attribute };
						UtTrace.logWarning(
							m_loader.format("ec", parms));
					}
				}
				
			} else if (type == 16) { // single line text

				// Single-line text accepts a set<Attr>Immediate(String) setter when
				// set<Attr>(String) is missing. Either one then passes the String check in
				// setStringValueOnBean.
				sMethodName = "get" + ded.m_attribute;
				try {
					ded.m_gettor = db.getClass().getMethod(sMethodName, null);
				} catch (NoSuchMethodException ex) {
					Object parms[] = { ded.m_attribute };
					UtTrace.logWarning(
							m_loader.format("ed", parms));
				}
				sMethodName = "set" + ded.m_attribute;
				dataType[0] = String.class;
				try {
					ded.m_settor = db.getClass().getMethod(sMethodName, dataType);
				} catch (NoSuchMethodException ex) {
					// Try an immediate setter
					sMethodName = "set" + ded.m_attribute + "Immediate";
					dataType[0] = String.class;
					try {
						ded.m_settor = db.getClass().getMethod(sMethodName, dataType);
					} catch (NoSuchMethodException ex1) {
							Object parms[] = { ded.m_attribute };
							UtTrace.logWarning(
									m_loader.format("ee", parms));
					}
				}

			} else if (type == 20) { // tree control

				// A tree uses get<Attr>Children as the main getter and set<Attr>TreeParent as the
				// main setter. getNodeFromBean needs both of them to be found.
				sMethodName = "get" + ded.m_attribute + "Children";
				try {
					ded.m_gettor = db.getClass().getMethod(sMethodName, null);
				} catch (NoSuchMethodException ex) {
					// A tree without a children getter is only warned about
					Object parms[] = { ded.m_attribute };
					UtTrace.logWarning( 
					m_loader.format("ef", parms));
				}

				sMethodName = "get" + ded.m_attribute + "Selection";

				try {
					ded.m_selectionGettor = db.getClass().getMethod(sMethodName, null);
				} catch (NoSuchMethodException ex) {
					// A tree without a selection getter is allowed
				}

				// Get the setter for the tree parent.
				try {
					// The NodeDescriptor form is preferred. getNodeFromBean reads the chosen
					// parameter type to decide whether to pass the node or its name.
					dataType[0] = NodeDescriptor.class;
					sMethodName = "set" + ded.m_attribute + "TreeParent";
					ded.m_settor = db.getClass().getMethod(sMethodName, dataType);
				} catch (NoSuchMethodException ex) {
					try {
							dataType[0] = String.class;
							sMethodName = "set" + ded.m_attribute + "TreeParent";
							ded.m_settor = db.getClass().getMethod(sMethodName, dataType);
					} catch (NoSuchMethodException ex2) {
							Object parms[] = { ded.m_attribute };
							UtTrace.logWarning(
									m_loader.format("eg", parms));
					}
				}

				// A tree selection setter may take NodeDescriptor[] or AbstractDescriptor[]. If
				// neither exists, the field stays null without a warning.
				dataType[0] = NodeDescriptor[].class;
				sMethodName = "set" + ded.m_attribute + "Selection";
				try {
					ded.m_selectionSettor = db.getClass().getMethod(sMethodName, dataType);
				} catch (NoSuchMethodException ex) {
					dataType[0] = AbstractDescriptor[].class;
					sMethodName = "set" + ded.m_attribute + "Selection";
					try {
						ded.m_selectionSettor = db.getClass().getMethod(sMethodName, dataType);
					} catch (NoSuchMethodException ex2) {

					}

				}
			} else if (type == 36) { // item

				// An item control reads its choices through get<Attr>Choices. Its selection is the
				// plain property get<Attr> and set<Attr>. Unlike type 37, a missing choices getter
				// still returns the descriptor.
				sMethodName = "get" + ded.m_attribute + "Choices";
				try {
					ded.m_listGettor = db.getClass().getMethod(sMethodName, null);
				} catch (NoSuchMethodException ex) {
					Object parms[] = { ded.m_attribute };
					UtTrace.logWarning(
							m_loader.format("eb", parms));
					m_exchangeDictionary.remove(db);
				}

				sMethodName = "get" + ded.m_attribute;
				try {
					ded.m_selectionGettor = db.getClass().getMethod(sMethodName, null);
				} catch (NoSuchMethodException ex) {
					Object parms[] = { ded.m_attribute };
					UtTrace.logWarning(
						m_loader.format("ed", parms));
				}

				// Try the selection setter with Object, String or AbstractDescriptor

				dataType[0] = Object.class;
				sMethodName = "set" + ded.m_attribute;

				try {
					ded.m_selectionSettor = db.getClass().getMethod(sMethodName, dataType);
				} catch (NoSuchMethodException ex1) {
					dataType[0] = String.class;
					sMethodName = "set" + ded.m_attribute;
					try {
						ded.m_selectionSettor = db.getClass().getMethod(sMethodName, dataType);
					} catch (NoSuchMethodException ex) {
						dataType[0] = AbstractDescriptor.class;
						sMethodName = "set" + ded.m_attribute;
						try {
							ded.m_selectionSettor = db.getClass().getMethod(sMethodName, dataType);
						} catch (NoSuchMethodException ex2) {
							Object parms[] = { ded.m_attribute };
							UtTrace.logWarning(
									m_loader.format("ee", parms));
						}
					}
				}

			} else if (type == 40) { // table

				// A table follows the item-list naming, but a missing list getter only warns. The
				// descriptor is still returned, so the selection methods keep working.
				sMethodName = "get" + ded.m_attribute + "List";
				try {
					ded.m_listGettor = db.getClass().getMethod(sMethodName, null);
				} catch (NoSuchMethodException ex) {
					Object parms[] = { ded.m_attribute };
					UtTrace.logWarning(
							m_loader.format("eh", parms));
				}

				sMethodName = "get" + ded.m_attribute + "Selection";
				try {
					ded.m_selectionGettor = db.getClass().getMethod(sMethodName, null);
				} catch (NoSuchMethodException ex) {
					// A table without a selection getter is allowed
				}

				sMethodName = "set" + ded.m_attribute + "List";
				Class parms[] = new Class[] { ItemDescriptor[].class };

				try {
					ded.m_settor = db.getClass().getMethod(sMethodName, parms);
				} catch (NoSuchMethodException ex) {

					Object parmsx[] = { ded.m_attribute };
					UtTrace.logWarning(m_loader.format("ei", parmsx));
				}

				// We will try two setters for selection as a list
				sMethodName = "set" + ded.m_attribute + "Selection";
				parms = new Class[] { String[].class };
				try {
					ded.m_selectionSettor = db.getClass().getMethod(sMethodName, parms);
				} catch (NoSuchMethodException ex) {
					sMethodName = "set" + ded.m_attribute + "Selection";
					parms = new Class[] { AbstractDescriptor[].class };
					try {
						ded.m_selectionSettor = db.getClass().getMethod(sMethodName, parms);
					} catch (NoSuchMethodException ex1) {
					}
				}
			} else
				UtTrace.logError(
					"JAVADATAEXCHANGER.getExchangeDescriptor"
						+ " Unrecognized Type "
						+ type);

		// For an unrecognized type the descriptor has every Method field null. Each caller then
		// takes its null or empty fallback.
		return ded;
	}
	private static String getCopyright() {
		return "(C)Copyright Example Vendor 2000, 2001";
	}
	/**
	 * Holds the result of one lookup: the bean, the split binding, and up to five Methods. Which
	 * ones are filled depends on the control type handled in getExchangeDescriptor. Any field that
	 * was not found stays null, and the callers check this before invoking.
	 */
	class DataExchangeDescriptor {
		public String m_dataclass;
		public String m_attribute;
		public DataBean m_dataBean;
		public Method m_gettor;
		public Method m_settor;
		public Method m_selectionGettor;
		public Method m_selectionSettor;
		public Method m_listGettor;

		DataExchangeDescriptor(String binding) {
			parseBinding(binding);
		}
		private void parseBinding(String binding) {
			// Splits at the last '#'. "pkg.Bean#Name" gives "pkg.Bean" and "Name", and "a#b#Name"
			// gives "a#b" and "Name". With no '#', divider is -1 and substring(0, -1) throws.
			int divider = binding.lastIndexOf("#");
			m_dataclass = binding.substring(0, divider);
			m_attribute = binding.substring(divider + 1);
		}
	}
}
