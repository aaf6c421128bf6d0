// Stand-in for the UI framework's task manager, which shows one panel of a panel definition with
// its data beans. The panel definition files are not read: the panel shows each bean's fields (getX
// with setX of text, numbers and true/false; a choice list when the bean also has a getXList
// returning descriptors; a table of descriptors when it has getXRowCount and getXRowAt) in a plain
// modal dialog with OK and Cancel. Each field's component is named by its element. OK stores the
// fields into the beans, runs verifyChanges and save on each, then tells the commit listeners
// (command COMPLETE); Cancel or closing tells the cancel listeners (command CANCEL). Leaving an
// edited field or selecting rows tells the element's notify-complete and selection listeners.
// Captions come from setCaptionText, else from the bundle the panel definition names ("Panel.TEXT",
// "....field.TEXT"). Without a display (headless) the panel is not shown and counts as cancelled.
// Elements are matched by the last part of their name, ignoring case.
package com.ibm.ui.framework;

import com.ibm.aui.swing.SrSwingRenderer;
import com.ibm.ui.framework.swing.WindowManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

public class UserTaskManager implements WindowManager
{
    private static final Logger LOG = Logger.getLogger("com.ibm.ui.framework");

    /** The panel shown (its data group). */
    public String m_dataGroup;
    /** The renderer of the panel's fields, once they are made. */
    public SrSwingRenderer m_renderer;
    private String m_panel;
    private DataBean[] m_beans = new DataBean[0];
    private Locale m_locale;
    private Object m_context;
    private ClassLoader m_loader = UserTaskManager.class.getClassLoader();
    private ResourceBundle m_bundle;
    private Frame m_owner;
    private String m_imageSrc;
    private boolean m_invoked;
    private JDialog m_dialog;
    private JPanel m_fieldPanel;
    private Vector m_commitListeners = new Vector();
    private Vector m_cancelListeners = new Vector();
    private Vector m_actionListeners = new Vector();
    private Hashtable m_notifyListeners = new Hashtable();
    private Hashtable m_selectionListeners = new Hashtable();
    private Hashtable m_captions = new Hashtable();
    private Hashtable m_disabled = new Hashtable();
    private Hashtable m_fields = new Hashtable();

    /** An element shown in the dialog: a bean property, or a bean table (property null). */
    private static class Field
    {
        DataBean bean;
        String element;
        PropertyDescriptor property;
        JComponent component;
        JLabel label;
    }

    /** Only carries the window that owns the dialogs opened below it. */
    protected UserTaskManager(Frame owner)
    {
        m_owner = owner;
    }

    /**
     * @param resource the panel definition (its bundle has the same name)
     * @param context the parent task manager or user context, or null
     */
    public UserTaskManager(String resource, String panel, DataBean[] beans, Locale locale, Object context)
    {
        this(resource, null, panel, beans, locale, context, null);
    }

    public UserTaskManager(String resource, Properties layout, String panel, DataBean[] beans,
        Locale locale, Object context)
    {
        this(resource, layout, panel, beans, locale, context, null);
    }

    /** The layout properties only place elements of the panel definition, so they are not used. */
    public UserTaskManager(String resource, Properties layout, String panel, DataBean[] beans,
        Locale locale, Object context, ClassLoader loader)
    {
        m_panel = panel;
        m_dataGroup = panel;
        m_beans = beans;
        m_locale = locale;
        m_context = context;
        if (loader != null)
            m_loader = loader;
        try
        {
            m_bundle = ResourceBundle.getBundle(resource, getLocale(), m_loader);
        }
        catch (MissingResourceException e)
        {
            LOG.fine("no bundle " + resource + ": captions are the element names");
        }
    }

    public void addCommitListener(TaskActionListener listener)
    {
        m_commitListeners.add(listener);
    }

    public void addCancelListener(TaskActionListener listener)
    {
        m_cancelListeners.add(listener);
    }

    public void addTaskActionListener(TaskActionListener listener)
    {
        m_actionListeners.add(listener);
    }

    public void addTaskNotifyCompleteListener(TaskNotifyCompleteListener listener, String element)
    {
        listeners(m_notifyListeners, element).add(listener);
    }

    public void addTaskSelectionListener(TaskSelectionListener listener, String element)
    {
        listeners(m_selectionListeners, element).add(listener);
    }

    public Locale getLocale()
    {
        if (m_locale != null)
            return m_locale;
        if (m_context instanceof UserTaskManager)
            return ((UserTaskManager) m_context).getLocale();
        return Locale.getDefault();
    }

    public Object getUserContext()
    {
        return m_context;
    }

    public ClassLoader getClassLoader()
    {
        return m_loader;
    }

    public boolean isInvoked()
    {
        return m_invoked;
    }

    /** Element attributes style the defined panel; the plain dialog has none to style. */
    public void setAttribute(String element, int attribute, String value)
    {
    }

    public void setCaptionImageSrc(String panel, String imageSrc)
    {
        m_imageSrc = imageSrc;
    }

    public void setCaptionText(String panel, String text)
    {
        m_captions.put(panel, text);
        if (m_dialog != null && panel.equals(m_panel))
            m_dialog.setTitle(text);
    }

    public String getCaptionText(String panel)
    {
        Object caption = m_captions.get(panel);
        return caption != null ? (String) caption : text(panel, panel);
    }

    public void setEnabled(String element, boolean enabled)
    {
        if (enabled)
            m_disabled.remove(key(element));
        else
            m_disabled.put(key(element), element);
        Field f = field(element);
        if (f != null)
            f.component.setEnabled(enabled && writable(f));
    }

    public void setShown(String element, boolean shown)
    {
        Field f = field(element);
        if (f != null)
        {
            f.component.setVisible(shown);
            f.label.setVisible(shown);
        }
    }

    public void setSelected(String element, boolean selected)
    {
        Field f = field(element);
        if (f != null && f.component instanceof JCheckBox)
            ((JCheckBox) f.component).setSelected(selected);
    }

    /** An element the beans refuse gets the focus. */
    public void setValid(String element, boolean valid)
    {
        Field f = field(element);
        if (f != null && !valid)
            f.component.requestFocusInWindow();
    }

    /** Reads the element's value from its bean into the dialog. */
    public void refreshElement(String element)
    {
        Field f = field(element);
        if (f != null)
            load(f);
    }

    /** Reads all values from the beans into the dialog. */
    public void refreshContainer(String container)
    {
        // The container name is ignored and every field is reloaded, where the framework reloads
        // only the named container's elements.
        for (Enumeration e = m_fields.elements(); e.hasMoreElements();)
            load((Field) e.nextElement());
    }

    /** Stores the element's value from the dialog into its bean. */
    public void storeElement(String element)
    {
        Field f = field(element);
        if (f != null)
            store(f);
    }

    public int[] getSelectedRows(String element)
    {
        Field f = field(element);
        return f != null && f.component instanceof JTable ? ((JTable) f.component).getSelectedRows() : new int[0];
    }

    public void setSelectedRows(String element, int[] rows)
    {
        Field f = field(element);
        if (f != null && f.component instanceof JTable)
        {
            JTable t = (JTable) f.component;
            t.clearSelection();
            for (int i = 0; i < rows.length; i++)
                t.addRowSelectionInterval(rows[i], rows[i]);
        }
    }

    public ItemDescriptor[] getRow(String element, int row)
    {
        Field f = field(element);
        return f == null || !(f.component instanceof JTable) ? null : row((JTable) f.component, row);
    }

    public void addRow(String element, int row, ItemDescriptor[] cells)
    {
        Field f = field(element);
        if (f != null && f.component instanceof JTable)
        {
            DefaultTableModel model = (DefaultTableModel) ((JTable) f.component).getModel();
            if (model.getColumnCount() < cells.length)
                model.setColumnCount(cells.length);
            model.insertRow(row, cells);
        }
    }

    /** The selected choice, or the first cells of the selected rows. */
    public AbstractDescriptor[] getSelectedElements(String element)
    {
        Field f = field(element);
        Vector v = new Vector();
        if (f != null && f.component instanceof JComboBox && ((JComboBox) f.component).getSelectedItem() != null)
            v.add(((JComboBox) f.component).getSelectedItem());
        int[] rows = getSelectedRows(element);
        for (int i = 0; i < rows.length; i++)
            v.add(row((JTable) f.component, rows[i])[0]);
        return (AbstractDescriptor[]) v.toArray(new AbstractDescriptor[v.size()]);
    }

    public void setSelectedElements(String element, AbstractDescriptor[] selected)
    {
        Field f = field(element);
        if (f != null && f.component instanceof JComboBox && selected.length > 0)
            select((JComboBox) f.component, selected[0].getName());
    }

    /** Shows the panel and returns when it is closed. */
    public void invoke()
    {
        // The framework would build Swing windows, and Swing throws HeadlessException without a
        // display; this stub instead tells the cancel listeners and returns.
        if (GraphicsEnvironment.isHeadless())
        {
            LOG.info("no display: panel " + m_panel + " not shown, taken as cancelled");
            fire(m_cancelListeners, "CANCEL");
            return;
        }
        buildFields();
        Window owner = ownerWindow();
        m_dialog = new JDialog(owner, getCaptionText(m_panel), JDialog.DEFAULT_MODALITY_TYPE);
        URL icon = m_imageSrc == null ? null : m_loader.getResource(m_imageSrc);
        if (icon != null)
            m_dialog.setIconImage(new ImageIcon(icon).getImage());
        JButton ok = new JButton("OK");
        JButton cancel = new JButton("Cancel");
        ok.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                commit();
            }
        });
        cancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cancel();
            }
        });
        m_dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        m_dialog.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                cancel();
            }
        });
        JPanel buttons = new JPanel();
        buttons.add(ok);
        buttons.add(cancel);
        m_dialog.getContentPane().add(m_fieldPanel, BorderLayout.CENTER);
        m_dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        m_dialog.pack();
        m_dialog.setLocationRelativeTo(owner);
        m_invoked = true;
        m_dialog.setVisible(true);
    }

    /** Closes the panel without telling any listener. */
    public void dispose()
    {
        m_invoked = false;
        if (m_dialog != null)
            m_dialog.dispose();
    }

    /** The window to own a dialog opened by this task manager or below it. */
    Window ownerWindow()
    {
        if (m_dialog != null && m_dialog.isVisible())
            return m_dialog;
        if (m_context instanceof UserTaskManager)
            return ((UserTaskManager) m_context).ownerWindow();
        return m_owner;
    }

    /** The element's field, once the fields are made. */
    private Field field(String element)
    {
        return (Field) m_fields.get(key(element));
    }

    /** Makes the components of the beans' fields, once. */
    private void buildFields()
    {
        if (m_fieldPanel != null)
            return;
        m_fieldPanel = new JPanel(new GridLayout(0, 2, 6, 4));
        m_renderer = new SrSwingRenderer(m_fieldPanel, null);
        for (int i = 0; i < m_beans.length; i++)
        {
            PropertyDescriptor[] props;
            try
            {
                props = Introspector.getBeanInfo(m_beans[i].getClass(), Object.class).getPropertyDescriptors();
            }
            catch (java.beans.IntrospectionException e)
            {
                continue;
            }
            for (int p = 0; p < props.length; p++)
                addField(m_beans[i], props[p]);
            Method[] methods = m_beans[i].getClass().getMethods();
            for (int m = 0; m < methods.length; m++)
            {
                String name = methods[m].getName();
                if (name.startsWith("get") && name.endsWith("RowCount") && methods[m].getParameterTypes().length == 0
                    && method(m_beans[i], name.replaceFirst("RowCount$", "RowAt"), 1) != null)
                    addTable(m_beans[i], name.substring(3, name.length() - 8));
            }
        }
    }

    private void addField(DataBean bean, PropertyDescriptor property)
    {
        Class type = property.getPropertyType();
        String name = property.getName();
        if (property.getReadMethod() == null || type == null || name.endsWith("RowCount") || name.endsWith("RowStatus")
            || !(type == String.class || type.isPrimitive() || Number.class.isAssignableFrom(type)))
            return;
        final Field f = new Field();
        f.bean = bean;
        f.element = name;
        f.property = property;
        Object[] choices = choices(bean, name);
        if (choices != null)
            f.component = new JComboBox(choices);
        else if (type == boolean.class)
            f.component = new JCheckBox();
        else
            f.component = new JTextField(24);
        f.component.setEnabled(writable(f) && !m_disabled.containsKey(key(name)));
        f.component.addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent e)
            {
                entered(f);
            }
        });
        if (f.component instanceof JComboBox)
            ((JComboBox) f.component).addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    entered(f);
                }
            });
        add(f);
    }

    private void addTable(DataBean bean, String element)
    {
        final Field f = new Field();
        f.bean = bean;
        f.element = element;
        JTable table = new JTable(new DefaultTableModel());
        f.component = table;
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                if (!e.getValueIsAdjusting())
                    entered(f);
            }
        });
        add(f);
    }

    private void add(Field f)
    {
        f.component.setName(f.element);
        f.label = new JLabel(text(f.element, f.element));
        m_fields.put(key(f.element), f);
        try
        {
            load(f);
        }
        catch (RuntimeException e)
        {
            LOG.warning("cannot read " + f.element + ": " + e);
        }
        m_fieldPanel.add(f.label);
        m_fieldPanel.add(f.component instanceof JTable ? new JScrollPane(f.component) : (Component) f.component);
    }

    private static boolean writable(Field f)
    {
        return f.property == null || f.property.getWriteMethod() != null;
    }

    /** The entries of the bean's getXList, if it has one. */
    private static Object[] choices(DataBean bean, String property)
    {
        Method m = method(bean, "get" + Character.toUpperCase(property.charAt(0)) + property.substring(1) + "List", 0);
        try
        {
            Object list = m == null ? null : m.invoke(bean, new Object[0]);
            return list instanceof AbstractDescriptor[] ? (Object[]) list : null;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    private static Method method(Object bean, String name, int arguments)
    {
        Method[] methods = bean.getClass().getMethods();
        for (int i = 0; i < methods.length; i++)
            if (methods[i].getName().equals(name) && methods[i].getParameterTypes().length == arguments)
                return methods[i];
        return null;
    }

    private static Object call(Object bean, String name, Object[] args)
    {
        Method m = method(bean, name, args.length);
        if (m == null)
            return null;
        try
        {
            return m.invoke(bean, args);
        }
        catch (InvocationTargetException e)
        {
            if (e.getCause() instanceof RuntimeException)
                throw (RuntimeException) e.getCause();
            throw new IllegalUserDataException(e.getCause().toString());
        }
        catch (IllegalAccessException e)
        {
            throw new IllegalUserDataException(e.toString());
        }
    }

    private void load(Field f)
    {
        if (f.property == null)
        {
            DefaultTableModel model = (DefaultTableModel) ((JTable) f.component).getModel();
            model.setRowCount(0);
            int rows = ((Number) call(f.bean, "get" + f.element + "RowCount", new Object[0])).intValue();
            for (int i = 0; i < rows; i++)
                addRow(f.element, i, (ItemDescriptor[]) call(f.bean, "get" + f.element + "RowAt",
                    new Object[] {new Integer(i)}));
            return;
        }
        Object value = call(f.bean, f.property.getReadMethod().getName(), new Object[0]);
        if (f.component instanceof JCheckBox)
            ((JCheckBox) f.component).setSelected(Boolean.TRUE.equals(value));
        else if (f.component instanceof JComboBox)
            select((JComboBox) f.component, value);
        else
            ((JTextField) f.component).setText(value == null ? "" : value.toString());
    }

    private static void select(JComboBox box, Object name)
    {
        for (int i = 0; i < box.getItemCount(); i++)
            if (((AbstractDescriptor) box.getItemAt(i)).getName() != null
                && ((AbstractDescriptor) box.getItemAt(i)).getName().equals(name))
                box.setSelectedIndex(i);
    }

    /** A table row's cells; an edited cell's text becomes its descriptor's title. */
    private static ItemDescriptor[] row(JTable table, int row)
    {
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        Vector cells = (Vector) model.getDataVector().get(row);
        ItemDescriptor[] descriptors = new ItemDescriptor[cells.size()];
        for (int c = 0; c < descriptors.length; c++)
            descriptors[c] = cells.get(c) instanceof ItemDescriptor ? (ItemDescriptor) cells.get(c)
                : new ItemDescriptor(null, (String) cells.get(c));
        return descriptors;
    }

    private String value(Field f)
    {
        if (f.component instanceof JCheckBox)
            return String.valueOf(((JCheckBox) f.component).isSelected());
        if (f.component instanceof JComboBox)
        {
            Object d = ((JComboBox) f.component).getSelectedItem();
            return d == null ? null : ((AbstractDescriptor) d).getName();
        }
        return f.component instanceof JTextField ? ((JTextField) f.component).getText() : null;
    }

    private void store(Field f)
    {
        if (f.property == null)
        {
            JTable table = (JTable) f.component;
            for (int i = 0; i < table.getRowCount(); i++)
                call(f.bean, "set" + f.element + "RowAt", new Object[] {new Integer(i), row(table, i)});
            return;
        }
        Method setter = f.property.getWriteMethod();
        if (setter == null)
            return;
        String text = value(f);
        Class type = f.property.getPropertyType();
        Object value;
        try
        {
            if (type == String.class)
                value = text;
            else if (type == boolean.class || type == Boolean.class)
                value = Boolean.valueOf(text);
            else if (type == char.class || type == Character.class)
                value = new Character(text.length() > 0 ? text.charAt(0) : ' ');
            else
            {
                Class box = type == int.class ? Integer.class : type == long.class ? Long.class
                    : type == double.class ? Double.class : type == float.class ? Float.class
                    : type == short.class ? Short.class : type == byte.class ? Byte.class : type;
                value = box.getMethod("valueOf", new Class[] {String.class}).invoke(null, new Object[] {text.trim()});
            }
        }
        catch (Exception e)
        {
            throw new IllegalUserDataException(text + ": not a valid value for " + f.element);
        }
        call(f.bean, setter.getName(), new Object[] {value});
    }

    /** The user has finished with a field or selected rows: tell its listeners. */
    private void entered(Field f)
    {
        Vector n = (Vector) m_notifyListeners.get(key(f.element));
        Vector s = (Vector) m_selectionListeners.get(key(f.element));
        try
        {
            for (int i = 0; n != null && i < n.size(); i++)
                ((TaskNotifyCompleteListener) n.get(i)).taskCompleted(new TaskNotifyCompleteEvent(this, f.element, value(f)));
            for (int i = 0; s != null && i < s.size(); i++)
                ((TaskSelectionListener) s.get(i)).selectionChanged(new TaskSelectionEvent(this, f.element));
        }
        catch (IllegalUserDataException e)
        {
            JOptionPane.showMessageDialog(m_dialog, e.getMessage());
        }
    }

    private void commit()
    {
        try
        {
            for (Enumeration e = m_fields.elements(); e.hasMoreElements();)
                store((Field) e.nextElement());
            for (int i = 0; i < m_beans.length; i++)
                m_beans[i].verifyChanges();
            for (int i = 0; i < m_beans.length; i++)
                m_beans[i].save();
            fire(m_commitListeners, "COMPLETE");
        }
        catch (IllegalUserDataException e)
        {
            JOptionPane.showMessageDialog(m_dialog, e.getMessage());
            return;
        }
        dispose();
    }

    private void cancel()
    {
        dispose();
        fire(m_cancelListeners, "CANCEL");
    }

    private void fire(Vector listeners, String command)
    {
        Object[] l = listeners.toArray();
        for (int i = 0; i < l.length; i++)
            ((TaskActionListener) l[i]).actionPerformed(new TaskActionEvent(this, m_panel, command));
    }

    /** The bundle's caption of an element ("....name.TEXT"), else the fallback. */
    private String text(String name, String fallback)
    {
        if (m_bundle == null)
            return fallback;
        for (Enumeration e = m_bundle.getKeys(); e.hasMoreElements();)
        {
            String k = (String) e.nextElement();
            if (k.endsWith(".TEXT") && key(k.substring(0, k.length() - 5)).equals(key(name)))
                return m_bundle.getString(k);
        }
        return fallback;
    }

    private static Vector listeners(Hashtable table, String element)
    {
        Vector v = (Vector) table.get(key(element));
        if (v == null)
            table.put(key(element), v = new Vector());
        return v;
    }

    private static String key(String element)
    {
        return element.substring(element.lastIndexOf('.') + 1).toLowerCase();
    }
}
