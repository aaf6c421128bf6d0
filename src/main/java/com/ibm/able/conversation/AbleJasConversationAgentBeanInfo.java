package com.ibm.able.conversation;

import com.ibm.able.Able;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.SimpleBeanInfo;
import java.util.Hashtable;

/**
 *  A BeanInfo class to specify the bean descriptor and icons
 *  for the conversation agent.
 */
public class AbleJasConversationAgentBeanInfo extends SimpleBeanInfo
{
    /**
     * The class is loaded by name once and kept in a static cache. The cache fields are declared
     * below without initializers. Giving them "= null" there would clear them after these lines
     * run, because static initializers run in textual order.
     */
    private static final Class beanClass = (AbleJasConversationAgentBeanInfo.agentClassCache == null ? (AbleJasConversationAgentBeanInfo.agentClassCache = loadClass("com.ibm.able.conversation.AbleJasConversationAgent")) : AbleJasConversationAgentBeanInfo.agentClassCache);

    private static final Class customizerClass = (AbleJasConversationAgentBeanInfo.customizerClassCache == null ? (AbleJasConversationAgentBeanInfo.customizerClassCache = loadClass("com.ibm.able.conversation.AbleJasConversationAgentCustomizer")) : AbleJasConversationAgentBeanInfo.customizerClassCache);

    /** Icons used by this BeanInfo class. */
    private final static String iconColor16x16Filename = "resources/conversation.gif";  //$NON-NLS-1$
    /**
     * Both icon sizes use the same image file.
     */
    private final static String iconColor32x32Filename = "resources/conversation.gif";  //$NON-NLS-1$



    /**
     *  Returns overall bean descriptor.
     */
    public BeanDescriptor getBeanDescriptor() 
    {
        // Define some standard features that will appear in shelf display
        BeanDescriptor bdResult = new BeanDescriptor(beanClass, customizerClass); 
        bdResult.setValue("hidden-state", Boolean.TRUE );
        // Specify the category name for agent
        bdResult.setValue("able-category", "Conversation");
        // The display order in the object pull-right menu and coloring on
        //  the panel
        bdResult.setValue("able-slot", String.valueOf(1));
        // List this agent in the new agent menu
        bdResult.setValue("able-listInNewAgentMenu", Boolean.TRUE);
        // custom inspectors 
        Hashtable ht = new Hashtable();
        // Maps the inspector's display name to the class name of the view that implements it.
        ht.put("Conversation Graphic", "com.ibm.able.conversation.AbleJasConversationGraphicView");
        bdResult.setValue("able-custom-inspectors", ht); 

        return bdResult;
    }



    /**
     *  @see java.beans.SimpleBeanInfo#getIcon(int)
     */
    public Image getIcon(int iconKind)
    {
        // There are no monochrome icons, and any other kind also gets null.
        switch (iconKind)
        {
            case BeanInfo.ICON_COLOR_16x16 :
                return loadImage(iconColor16x16Filename);
            case BeanInfo.ICON_COLOR_32x32 :
                return loadImage(iconColor32x32Filename);
            case BeanInfo.ICON_MONO_16x16 :
                return null;
            case BeanInfo.ICON_MONO_32x32 :
                return null;
        }
        return null;
    }



    /**
     * @see java.beans.SimpleBeanInfo#getAdditionalBeanInfo()
     */
    public BeanInfo[] getAdditionalBeanInfo()
    {
        BeanInfo[] results = null;
        // Exposes the superclass's bean info as well. If introspection fails, this is logged and
        // null is returned.
        Class superClass = beanClass.getSuperclass();
        try {
            BeanInfo sbi = Introspector.getBeanInfo(superClass);
            results =  new BeanInfo[] { sbi }; 
        } catch (IntrospectionException ie) {
            Able.MessageLog.text(Able.MSG_WARNING, this, "getAdditionalBeanInfo", ie.getLocalizedMessage());    //$NON-NLS-1$
            if (Able.TraceLog.isLogging() == true)
               Able.TraceLog.exception(Able.TRC_LOW, this, "getAdditionalBeanInfo", ie);    //$NON-NLS-1$
        }
        return results;
    }



    /**
     *  Returns the copyright string.
     */
    public static String Copyright() { return Able.Copyright(); }



    // Static variables and methods used by other classes in this package.
    static Class agentClassCache;
    static Class customizerClassCache; 



    /**
     *  Load class with specified name.
     */
    static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            // This is turned into an Error so that a missing class fails the static initializer
            // that calls it.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
