/*
 * Static helpers that translate between the Swing renderer's descriptors and data elements and the
 * framework's equivalents. getAbstractDescriptor and getSrAbstractDescriptor convert single
 * descriptors in opposite directions, each handing property copying to an update method. The array
 * variants map whole arrays by the kind of their first element. wrapComponent replaces Swing
 * lists, tables, combo boxes and trees with framework wrappers cached in the listener's component
 * map. The name helpers resolve partly qualified element names, and getJarFileName derives an
 * archive name from where a bean class was loaded.
 */
package com.ibm.ui.framework.swing;

import com.ibm.aui.DataDefinition;
import com.ibm.aui.DataElement;
import com.ibm.aui.DataException;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.swing.SrAbstractDescriptor;
import com.ibm.aui.swing.SrChoiceDescriptor;
import com.ibm.aui.swing.SrItemDescriptor;
import com.ibm.aui.swing.SrItemDescriptorSw;
import com.ibm.aui.swing.SrNodeDescriptor;
import com.ibm.aui.swing.SrNodeDescriptorSw;
import com.ibm.ui.framework.AbstractDescriptor;
import com.ibm.ui.framework.ChoiceDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.NodeDescriptor;
import com.ibm.ui.framework.UIAbstractRendererListener;
import com.ibm.ui.framework.ValueDescriptor;
import com.ibm.ui.util.UtTrace;

import java.awt.Component;
import java.net.URL;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTree;

class SwUtilities
{

    /**
     * Walks up from child through DataDefinition parents and returns true when child or any
     * ancestor has the same name as parent. The walk ends when getParentElement yields null. A
     * DataException while reading names is logged and the walk continues with the next parent.
     */
    static boolean isChild(DataElement child, DataElement parent, DataDefinition dd)
    {
        boolean found = false;

        while (!found && (child != null))
        {
            try
            {
                if (child.getName().equals(parent.getName()))
                {
                    found = true;
                    break;
                }
            }
            catch (DataException de)
            {
                de.fillInStackTrace();
                UtTrace.logError(de);
            }
            child = dd.getParentElement(child);
        }

        return found;
    }

    static String removeQualifier(String rawName)
    {
        // Only the part up to and including the first dot is dropped: "a.b.c" becomes "b.c", and a
        // name without a dot comes back unchanged.
        int index = rawName.indexOf(".");
        if (index > -1)
            rawName = rawName.substring(index + 1);
        return rawName;
    }

    static String removeAllQualifiers(String rawName)
    {
        // Keeps only the last segment, so "a.b.c" becomes "c".
        int index = rawName.lastIndexOf(".");
        if (index > -1)
            rawName = rawName.substring(index + 1);
        return rawName;
    }

    static String qualify(String rawName, String qualifier)
    {
        return (qualifier + "." + rawName);
    }

    /**
     * Tries candidate names in order and returns the first one the DataDefinition resolves: the
     * name as given, the name minus its first qualifier, that shorter name under de's full name,
     * and the original name under de's name without its last segment. For "Panel.Field" with de
     * named "Root.Sub" the candidates are "Panel.Field", "Field", "Root.Sub.Field" and
     * "Root.Panel.Field". If none resolves, the original name is logged and returned; a null name
     * is logged and yields null.
     */
    static String massageName(String name, DataElement de, DataDefinition dd)
    {
        String origName = name;
        DataElement newElm = null;

        if (name == null)
        {
            UtTrace.logError("Null name passed to massageName", new Exception());
            return null;
        }

        // check if name is already qualified
        newElm = dd.getElement(name);
        if (newElm != null)
            return name;

        // remove the first qualifier
        name = removeQualifier(name);
        if (name != null)
            newElm = dd.getElement(name);
        if (newElm != null)
            return name;

        try
        {
            // prefix name with parent's fully qualified name
            name = qualify(name, de.getName());

        }
        catch (DataException dex)
        {
            dex.fillInStackTrace();
            UtTrace.logError(dex);
        }
        if (name != null)
            newElm = dd.getElement(name);
        if (newElm != null)
            return name;

        // try replacing the last segment of parent's fully qualified name
        // with original name passed in
        try
        {
            String parName = de.getName();
            // When de's name has no dot, the whole name stays as the prefix, so "Root" and
            // "Panel.Field" give "Root.Panel.Field".
            int index = parName.lastIndexOf(".");
            if (index > -1)
            {
                // strip off the last segment from name
                parName = parName.substring(0, index);
            }
            name = parName + "." + origName;

        }
        catch (DataException dex)
        {
            dex.fillInStackTrace();
            UtTrace.logError(dex);
        }
        if (name != null)
            newElm = dd.getElement(name);
        if (newElm != null)
            return name;

        UtTrace.logError("Unable to resolve element for Name: " + origName, new Exception());
        return origName;

    }

    /**
     * Caches each wrapper in the listener's m_components map, keyed by the original component, so
     * the same component always gets the same wrapper. Components that are not a JTable, JList,
     * JComboBox or JTree are returned as they are and not cached, and null is returned as is.
     */
    public static Component wrapComponent(Component component, RendererListenerFW rl,
        DataDefinition dd)
    {
        if (component == null)
            return component;

        if (rl.m_components.containsKey(component))
            return (Component) rl.m_components.get(component);

        if (component instanceof JTable)
        {
            JTable jt = new SwJTable((JTable) component, rl, dd);
            rl.m_components.put(component, jt);
            return jt;
        }
        else if (component instanceof JList)
        {
            JList jl = new SwJList((JList) component, rl, dd);
            rl.m_components.put(component, jl);

            return jl;
        }
        else if (component instanceof JComboBox)
        {
            JComboBox jc = new SwJComboBox((JComboBox) component, rl, dd);
            rl.m_components.put(component, jc);
            return jc;
        }
        else if (component instanceof JTree)
        {
            JTree jt = new SwJTree((JTree) component, rl, dd);
            rl.m_components.put(component, jt);
            return jt;
        }

        return component;
    }

    /**
     * Resolves the framework descriptor in this order: by the element named after the Swing
     * descriptor's name, by its data element, from its user object when that is an
     * AbstractDescriptor, and finally by creating a new descriptor of the matching kind.
     * Descriptors found in the listener's table are shared, so the update step changes them in
     * place with the Swing descriptor's title and images.
     */
    static AbstractDescriptor getAbstractDescriptor(SrAbstractDescriptor sad, RendererListenerFW rl,
        DataDefinition dd)
    {
        if (sad == null)
            return null;

        AbstractDescriptor ad = null;

        // Does descriptor objectName match name of descriptor in local
        // descriptor table?
        if (sad.getName() != null)
        {
            DataElement de = dd.getElement(sad.getName());
            ad = ((UIAbstractRendererListener) rl).getDescriptor(de);
        }

        // If not try by data element
        if (ad == null && sad.getDataElement() != null)
            ad = ((UIAbstractRendererListener) rl).getDescriptor(sad.getDataElement());

        // if found, update it and return
        if (ad != null)
            return updateDescriptor(sad, ad);

        // Check if descriptor is using a proxy descriptor
        if (sad.getUserObject() != null && sad.getUserObject() instanceof AbstractDescriptor)
        {
            // Swing descriptors built by getSrAbstractDescriptor carry their framework descriptor
            // here, so this round trip returns that same object.
            ad = (AbstractDescriptor) sad.getUserObject();
            return updateDescriptor(sad, ad);
        }

        // we need to create it by hand then
        if (sad instanceof SrChoiceDescriptor)
            ad = new ChoiceDescriptor(sad.getName(), null);
        else if (sad instanceof SrItemDescriptor)
            ad = new ItemDescriptor(sad.getName(), null);
        else if (sad instanceof SrNodeDescriptor)
            ad = new NodeDescriptor(sad.getName(), null, null);

        // update the new descriptor with property values - and return
        return updateDescriptor(sad, ad);
    }

    /**
     * Copies the title and image settings from the Swing descriptor onto ad and returns ad itself;
     * ad must be the framework kind matching sad, or the cast throws ClassCastException.
     */
    static AbstractDescriptor updateDescriptor(SrAbstractDescriptor sad, AbstractDescriptor ad)
    {
        ad.setTitle(sad.getTitle());

        if (sad instanceof SrChoiceDescriptor)
        {
            SrChoiceDescriptor scd = (SrChoiceDescriptor) sad;
            ChoiceDescriptor cd = (ChoiceDescriptor) ad;
            cd.setImageSrc(scd.getImageSrc());

        }
        else if (sad instanceof SrItemDescriptor)
        {
            SrItemDescriptor sid = (SrItemDescriptor) sad;
            ItemDescriptor id = (ItemDescriptor) ad;

            id.setImageFile(sid.getImageSrc());
        }
        else if (sad instanceof SrNodeDescriptor)
        {
            SrNodeDescriptor snd = (SrNodeDescriptor) sad;
            NodeDescriptor nd = (NodeDescriptor) ad;

            nd.setImageFile(snd.getImageSrc());
            nd.setExpandedImageFile(snd.getImageSrcSelected());
            nd.setExpandRequested(snd.getExpandRequested());
            nd.setLeaf(snd.isLeaf());
        }

        return ad;
    }

    /**
     * Builds a new Swing descriptor, using the Sw subclasses for items and nodes. It attaches the
     * DataDefinition's root element as the data element, then copies the properties across.
     */
    static SrAbstractDescriptor getSrAbstractDescriptor(AbstractDescriptor ad, RendererListenerFW rl,
        DataDefinition dd)
    {
        if (ad == null)
            return null;

        SrAbstractDescriptor sad = null;

        if (ad instanceof ChoiceDescriptor)
            sad = new SrChoiceDescriptor(ad.getName(), null);
        else if (ad instanceof ItemDescriptor)
        {
            sad = new SrItemDescriptorSw(ad.getName(), null);

        }
        else if (ad instanceof NodeDescriptor)
            sad = new SrNodeDescriptorSw(ad.getName(), null, null);

        sad.setDataElement((CmDataElement) dd.getRootElement());
        return updateSrDescriptor(sad, ad);
    }

    /**
     * Besides copying title, images, icon positions and node state, it stores ad as the user
     * object, which is what lets getAbstractDescriptor recover the framework descriptor later.
     */
    static SrAbstractDescriptor updateSrDescriptor(SrAbstractDescriptor sad, AbstractDescriptor ad)
    {
        sad.setTitle(ad.getTitle());

        if (sad instanceof SrChoiceDescriptor)
        {
            SrChoiceDescriptor scd = (SrChoiceDescriptor) sad;
            ChoiceDescriptor cd = (ChoiceDescriptor) ad;
            scd.setImageSrc(cd.getImageSrc());

        }
        else if (sad instanceof SrItemDescriptorSw)
        {
            SrItemDescriptorSw sid = (SrItemDescriptorSw) sad;
            ItemDescriptor id = (ItemDescriptor) ad;

            sid.setImageFile(id.getImageSrc());

            sid.setVerticalIconPosition(id.getVerticalIconPosition());
            sid.setHorizontalIconPosition(id.getHorizontalIconPosition());

        }
        else if (sad instanceof SrNodeDescriptorSw)
        {
            SrNodeDescriptorSw snd = (SrNodeDescriptorSw) sad;
            NodeDescriptor nd = (NodeDescriptor) ad;

            snd.setImageFile(nd.getImageSrc());
            snd.setExpandedImageFile(nd.getImageSrcOpened());
            snd.setExpandRequested(nd.isExpandRequested());
            snd.setLeaf(nd.isLeaf());
        }

        sad.setUserObject(ad);
        return sad;
    }

    /*
     * Converts an array of Swing renderer descriptors into the matching
     * Framework descriptors. We have to deal with two "similar" Data
     * Descriptors, the internal Framework ItemDescriptor and the Swing
     * ItemDescriptor. Handlers always deal with Framework descriptors, so each
     * Swing descriptor is mapped to its Framework counterpart. Any other
     * array is returned unchanged.
     */
    static Object[] getAbstractDescriptorArray(Object[] o, RendererListenerFW rl, DataDefinition dd)
    {

        // The kind of the first element fixes the result's array type and every cast, so the array
        // must hold only descriptors of that kind. Null, empty or other arrays are returned
        // unchanged.
        if (o != null && o.length > 0
            && (o[0] instanceof SrItemDescriptor || o[0] instanceof SrChoiceDescriptor || o[0] instanceof SrNodeDescriptor))
        {
            Object[] newAbstractDescs = null;
            if (o[0] instanceof SrItemDescriptor)
            {
                newAbstractDescs = new ItemDescriptor[o.length];
                for (int i = 0; i < newAbstractDescs.length; i++)
                    newAbstractDescs[i] = getAbstractDescriptor((SrItemDescriptor) o[i], rl, dd);

                return newAbstractDescs;
            }

            else if (o[0] instanceof SrChoiceDescriptor)
            {
                newAbstractDescs = new ChoiceDescriptor[o.length];
                for (int i = 0; i < newAbstractDescs.length; i++)
                    newAbstractDescs[i] = getAbstractDescriptor((SrChoiceDescriptor) o[i], rl, dd);
                return newAbstractDescs;
            }
            else if (o[0] instanceof SrNodeDescriptor)
            {
                newAbstractDescs = new NodeDescriptor[o.length];
                for (int i = 0; i < newAbstractDescs.length; i++)
                    newAbstractDescs[i] = getAbstractDescriptor((SrNodeDescriptor) o[i], rl, dd);
                return newAbstractDescs;
            }
        }

        return o;
    }

    /*
     * Converts an array of Framework descriptors into Swing renderer
     * descriptors whose UserObject points to the Framework counterpart. See
     * comment in getAbstractDescriptorArray for more details.
     */
    static Object[] getSrAbstractDescriptorArray(Object[] o, RendererListenerFW rl,
        DataDefinition dd)
    {

        if (o != null && o.length > 0
            && (o[0] instanceof ItemDescriptor || o[0] instanceof ChoiceDescriptor || o[0] instanceof NodeDescriptor))
        {

            // Unlike the reverse direction, the result is typed SrAbstractDescriptor[] whatever
            // the element kind.
            Object[] newAbstractDescs = new SrAbstractDescriptor[o.length];
            if (o[0] instanceof ItemDescriptor)
            {
                for (int i = 0; i < newAbstractDescs.length; i++)
                    newAbstractDescs[i] = getSrAbstractDescriptor((ItemDescriptor) o[i], rl, dd);

                return newAbstractDescs;
            }

            else if (o[0] instanceof ChoiceDescriptor)
            {
                for (int i = 0; i < newAbstractDescs.length; i++)
                    newAbstractDescs[i] = getSrAbstractDescriptor((ChoiceDescriptor) o[i], rl, dd);
                return newAbstractDescs;
            }
            else if (o[0] instanceof NodeDescriptor)
            {
                for (int i = 0; i < newAbstractDescs.length; i++)
                    newAbstractDescs[i] = getSrAbstractDescriptor((NodeDescriptor) o[i], rl, dd);
                return newAbstractDescs;
            }
        }

        return o;
    }

    /**
     * Only name, title, image source and qualified name are carried over into the new
     * ItemDescriptor.
     */
    public static ItemDescriptor getItemDescriptorFromValueDescriptor(
        ValueDescriptor valueDescriptor)
    {
        ItemDescriptor itemDescriptor = new ItemDescriptor(valueDescriptor.getName(),
            valueDescriptor.getTitle());
        itemDescriptor.setImageSrc(valueDescriptor.getImageSrc());
        itemDescriptor.setQualifiedName(valueDescriptor.getQualifiedName());
        return itemDescriptor;
    }

    /**
     * Produces a new ItemDescriptor of the same framework type, copying name, title, image source
     * and qualified name; other properties, such as icon positions, are not copied.
     */
    public static ItemDescriptor frameworkItemDescriptortoSwingItemDescriptor(
        com.ibm.ui.framework.ItemDescriptor id)
    {
        ItemDescriptor itemDescriptor = new ItemDescriptor(id.getName(), id.getTitle());

        itemDescriptor.setImageSrc(id.getImageSrc());
        itemDescriptor.setQualifiedName(id.getQualifiedName());
        return itemDescriptor;
    }

    /**
     * Derives an archive base name from where the first bean's class file was loaded. For
     * "jar:file:/lib/beans.jar!/p/Bean.class" the text is cut after the first ".jar", then after
     * the last slash, then before the last dot, giving "beans"; ".zip" works the same way. A null
     * or empty array, or a failure to get the resource, gives an empty string, and a class from
     * neither kind of archive yields the whole URL.
     */
    static String getJarFileName(DataBean[] dataBeans)
    {
        String jar = "";
        if (dataBeans != null && dataBeans.length > 0)
        {
            Class cl = dataBeans[0].getClass();
            URL u = null;
            if (cl != null)
            {
                try
                {
                    // getClassLoader returns null for classes loaded by the bootstrap loader; the
                    // exception that follows is caught below and gives an empty string.
                    u = cl.getClassLoader().getResource(cl.getName().replace('.', '/') + ".class");
                }
                catch (Exception exc)
                {
                    MessageLog.printStackTrace(exc);
                    return "";
                }
            }

            if (u != null)
            {
                jar = u.toString();
                if (jar.indexOf(".jar") != -1)
                {
                    int pos = 0;
                    pos = jar.indexOf(".jar");
                    jar = jar.substring(0, pos + 4);
                    pos = jar.lastIndexOf("/");
                    jar = jar.substring(pos + 1);
                    pos = jar.lastIndexOf(".");
                    jar = jar.substring(0, pos);
                }
                else if (jar.indexOf(".zip") != -1)
                {
                    int pos = 0;
                    pos = jar.indexOf(".zip");
                    jar = jar.substring(0, pos + 4);
                    pos = jar.lastIndexOf("/");
                    jar = jar.substring(pos + 1);
                    pos = jar.lastIndexOf(".");
                    jar = jar.substring(0, pos);
                }
            }
        }
        return jar;
    }

    private static String getCopyright()
    {
        return "(C)Copyright Example Company 2000, 2001";

    }
}
