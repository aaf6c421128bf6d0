// Stand-in for the UI framework's exchange of values between panel elements and data beans. A
// binding "dataclass#attribute" names the bean's methods: get/set followed by the attribute, then
// by what is exchanged: nothing for the value, "List" for choices, "Selection" for what is
// selected, "RowCount", "RowStatus", "FilteredRowCount", "RowAt" (with the row index),
// "RowStructure", "RowsToBeRetrieved", "SortCriteria", "FilterCriteria", "SearchCriteria",
// "NextSearchResult" for tables and "Children" (with the parent node) for trees. Dates and times
// are shown in the locale's medium form.
package com.ibm.ui.framework;

import com.ibm.ui.util.UtTrace;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Exchanges panel values with data beans by reflection: each public method forms a get or set
 * method name from the binding's attribute and a suffix, and call finds a public bean method with
 * that name and argument count and invokes it. Text arguments are converted to the number type a
 * setter takes, and dates pass through the locale's medium formats. A missing method gives null, 0
 * or -1 rather than an error.
 */
public class UIDataExchanger
{
    private Locale m_locale;

    public UIDataExchanger(Locale locale)
    {
        m_locale = locale != null ? locale : Locale.getDefault();
    }

    /** Calls the bean's get or set method of the binding with the given arguments. */
    private Object call(DataBean db, String binding, String prefix, String suffix, Object[] args)
    {
        // For the binding "Orders#Total" with prefix get and suffix RowCount, the name is
        // getTotalRowCount; with no '#', lastIndexOf gives -1, so the whole binding is the
        // attribute.
        String name = prefix + binding.substring(binding.lastIndexOf('#') + 1) + suffix;
        Method[] methods = db.getClass().getMethods();
        for (int i = 0; i < methods.length; i++)
            if (methods[i].getName().equals(name) && methods[i].getParameterTypes().length == args.length)
                try
                {
                    return methods[i].invoke(db, convert(args, methods[i].getParameterTypes()));
                }
                catch (InvocationTargetException e)
                {
                    // Unchecked exceptions from the bean pass through unchanged; a checked one
                    // becomes an IllegalUserDataException carrying its text.
                    if (e.getCause() instanceof RuntimeException)
                        throw (RuntimeException) e.getCause();
                    throw new IllegalUserDataException(e.getCause().toString());
                }
                catch (IllegalAccessException e)
                {
                    UtTrace.logError(e);
                }
        UtTrace.logWarning(db.getClass().getName() + " has no " + name + " for " + args.length + " arguments");
        return null;
    }

    /** Text arguments are turned into the number types a setter takes. */
    private static Object[] convert(Object[] args, Class[] types)
    {
        for (int i = 0; i < args.length; i++)
            if (args[i] instanceof String && types[i] != String.class && types[i] != Object.class)
            {
                String s = ((String) args[i]).trim();
                Class t = types[i];
                // For example " 42 " for an int parameter becomes Integer 42; any other non-text
                // type falls to Double.valueOf, and bad text throws NumberFormatException, which
                // setNumberValueOnBean turns into IllegalUserDataException.
                args[i] = t == int.class || t == Integer.class ? (Object) Integer.valueOf(s)
                    : t == long.class || t == Long.class ? (Object) Long.valueOf(s)
                    : t == short.class || t == Short.class ? (Object) Short.valueOf(s)
                    : t == float.class || t == Float.class ? (Object) Float.valueOf(s) : (Object) Double.valueOf(s);
            }
        return args;
    }

    private Object get(DataBean db, String binding, String suffix)
    {
        return call(db, binding, "get", suffix, new Object[0]);
    }

    private void set(DataBean db, String binding, String suffix, Object value)
    {
        call(db, binding, "set", suffix, new Object[] {value});
    }

    private int getInt(DataBean db, String binding, String suffix)
    {
        Object n = get(db, binding, suffix);
        // A bean without the method gives null here, so the count reads as 0.
        return n == null ? 0 : ((Number) n).intValue();
    }

    private static String formatted(String value, DataFormatter formatter)
    {
        return formatter == null || value == null ? value : formatter.format(value);
    }

    /** @param type the element's kind (the index of its tag in UITags.AUIMLTags) */
    public String getValueFromBean(DataBean db, String binding, int type, DataFormatter formatter)
    {
        Object v = get(db, binding, "");
        return formatted(v == null ? null : v.toString(), formatter);
    }

    private String dateText(DataBean db, String binding, DataFormatter formatter, DateFormat format)
    {
        Object v = get(db, binding, "");
        Date d = v instanceof Calendar ? ((Calendar) v).getTime() : (Date) v;
        return formatted(d == null ? null : format.format(d), formatter);
    }

    public String getDateValueFromBean(DataBean db, String binding, DataFormatter formatter, boolean showTime,
        boolean timeZoneEnabled)
    {
        return dateText(db, binding, formatter, showTime ? DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
            DateFormat.MEDIUM, m_locale) : DateFormat.getDateInstance(DateFormat.MEDIUM, m_locale));
    }

    public String getTimeValueFromBean(DataBean db, String binding, DataFormatter formatter, boolean timeZoneEnabled)
    {
        return dateText(db, binding, formatter, DateFormat.getTimeInstance(DateFormat.MEDIUM, m_locale));
    }

    public void setStringValueOnBean(DataBean db, String binding, String value)
    {
        set(db, binding, "", value);
    }

    public void setNumberValueOnBean(DataBean db, String binding, String value)
    {
        try
        {
            set(db, binding, "", value);
        }
        catch (NumberFormatException e)
        {
            throw new IllegalUserDataException(value + " is not a number.");
        }
    }

    public void setBooleanValueOnBean(DataBean db, String binding, boolean value)
    {
        set(db, binding, "", Boolean.valueOf(value));
    }

    private void setDate(DataBean db, String binding, String value, DateFormat format)
    {
        try
        {
            Calendar c = new GregorianCalendar(m_locale);
            c.setTime(format.parse(value));
            set(db, binding, "", c);
        }
        catch (ParseException e)
        {
            throw new IllegalUserDataException(value + ": " + e.getMessage());
        }
    }

    public void setDateValueOnBean(DataBean db, String binding, String value, boolean showTime,
        boolean timeZoneEnabled)
    {
        setDate(db, binding, value, showTime ? DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM,
            m_locale) : DateFormat.getDateInstance(DateFormat.MEDIUM, m_locale));
    }

    public void setTimeValueOnBean(DataBean db, String binding, String value, boolean timeZoneEnabled)
    {
        setDate(db, binding, value, DateFormat.getTimeInstance(DateFormat.MEDIUM, m_locale));
    }

    public AbstractDescriptor[] getListDataFromBean(DataBean db, String binding, int type)
    {
        return (AbstractDescriptor[]) get(db, binding, "List");
    }

    public AbstractDescriptor[] getColumnDataFromBean(DataBean db, String binding)
    {
        return (AbstractDescriptor[]) get(db, binding, "List");
    }

    public void setValueDescriptorsOnBean(DataBean db, String binding, ValueDescriptor[] values)
    {
        set(db, binding, "List", values);
    }

    public void setItemDescriptorsOnBean(DataBean db, String binding, ItemDescriptor[] items)
    {
        set(db, binding, "List", items);
    }

    public String[] getListSelectionFromBean(DataBean db, String binding, int type)
    {
        Object v = get(db, binding, "Selection");
        return v == null || v instanceof String[] ? (String[]) v : new String[] {v.toString()};
    }

    public ValueDescriptor[] getMultiSelectionFromBean(DataBean db, String binding, int type)
    {
        return (ValueDescriptor[]) get(db, binding, "Selection");
    }

    public void setListSelectionOnBean(DataBean db, String binding, ValueDescriptor[] selection)
    {
        set(db, binding, "Selection", selection);
    }

    public void setListSelectionOnBean(DataBean db, String binding, String[] selection, int type)
    {
        set(db, binding, "Selection", selection);
    }

    public AbstractDescriptor[] getNodeFromBean(DataBean db, String binding, NodeDescriptor parent)
    {
        return (AbstractDescriptor[]) call(db, binding, "get", "Children", new Object[] {parent});
    }

    public AbstractDescriptor[] getTreeTableNodeFromBean(DataBean db, String binding, TreeTableNodeDescriptor parent)
    {
        return getNodeFromBean(db, binding, parent);
    }

    public void setTreeTableNodeOnBean(DataBean db, String binding, TreeTableNodeDescriptor node)
    {
        set(db, binding, "Node", node);
    }

    public NodeDescriptor[] getTreeSelectionFromBean(DataBean db, String binding, int type)
    {
        return (NodeDescriptor[]) get(db, binding, "Selection");
    }

    public void setTreeSelectionOnBean(DataBean db, String binding, NodeDescriptor[] selection, int type)
    {
        set(db, binding, "Selection", selection);
    }

    public int getRowCountFromBean(DataBean db, String binding)
    {
        return getInt(db, binding, "RowCount");
    }

    public int getRowStatusFromBean(DataBean db, String binding)
    {
        return getInt(db, binding, "RowStatus");
    }

    public int getFilteredRowCountFromBean(DataBean db, String binding)
    {
        return getInt(db, binding, "FilteredRowCount");
    }

    public ItemDescriptor[] getRowFromBean(DataBean db, String binding, int row)
    {
        return (ItemDescriptor[]) call(db, binding, "get", "RowAt", new Object[] {new Integer(row)});
    }

    public void setRowOnBean(DataBean db, String binding, int row, ItemDescriptor[] cells)
    {
        call(db, binding, "set", "RowAt", new Object[] {new Integer(row), cells});
    }

    public ColumnDescriptor[] getRowStructureFromBean(DataBean db, String binding, int type)
    {
        return (ColumnDescriptor[]) get(db, binding, "RowStructure");
    }

    public void setRowsToBeRetrievedOnBean(DataBean db, String binding, int start, int count)
    {
        call(db, binding, "set", "RowsToBeRetrieved", new Object[] {new Integer(start), new Integer(count)});
    }

    public int[] getSelectedRowsFromBean(DataBean db, String binding)
    {
        return (int[]) get(db, binding, "Selection");
    }

    public void setSelectedRowsOnBean(DataBean db, String binding, int[] rows)
    {
        set(db, binding, "Selection", rows);
    }

    public ColumnSortDescriptor[] getSortCriteriaFromBean(DataBean db, String binding)
    {
        return (ColumnSortDescriptor[]) get(db, binding, "SortCriteria");
    }

    public void setSortCriteriaOnBean(DataBean db, String binding, ColumnSortDescriptor[] criteria)
    {
        set(db, binding, "SortCriteria", criteria);
    }

    public ColumnFilterDescriptor[] getFilterCriteriaFromBean(DataBean db, String binding)
    {
        return (ColumnFilterDescriptor[]) get(db, binding, "FilterCriteria");
    }

    public void setFilterCriteriaOnBean(DataBean db, String binding, ColumnFilterDescriptor[] criteria)
    {
        set(db, binding, "FilterCriteria", criteria);
    }

    public void setSearchCriteriaOnBean(DataBean db, String binding, TableSearchDescriptor criteria)
    {
        set(db, binding, "SearchCriteria", criteria);
    }

    public int getNextSearchResultFromBean(DataBean db, String binding, int start, boolean forward)
    {
        Object n = call(db, binding, "get", "NextSearchResult", new Object[] {new Integer(start), Boolean.valueOf(forward)});
        return n == null ? -1 : ((Number) n).intValue();
    }
}
