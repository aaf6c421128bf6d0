/*
 * Maps a policy name plus a local role to a decision-logic class and creates a fresh instance of
 * that class on request. A class is registered only if it implements DecisionLogicAdapter, and
 * that interface is looked up once and cached in a static field.
 */
package com.ibm.conversation.base;

import com.ibm.conversation.DecisionLogicAdapter;

import java.util.Hashtable;

public class BasicDecisionLogicAdapterFactory
{
   // private data
   //
   private Hashtable decisionLogicClasses = null;

   // constructor
   //
   public BasicDecisionLogicAdapterFactory()
   {
       decisionLogicClasses = new Hashtable();
   }

   // query methods
   //
   public boolean isSupported(String policyName, String selfRole)
   {
       // The key is plain concatenation, so ("ab","c") and ("a","bc") share the key "abc", and a
       // null part becomes the text "null".
       String key = policyName+selfRole;
       return decisionLogicClasses.containsKey(key);
   }

   // add methods
   //
   static Class decisionLogicAdapterClass;
   
   public void addDecisionLogicClass(String policyName, String selfRole, Class logicClass)
   {
       // if class implements DecisionLogicAdapter interface, add class
       //
       if ((decisionLogicAdapterClass == null 
           ? (decisionLogicAdapterClass = classForName("com.ibm.conversation.DecisionLogicAdapter")) 
           : decisionLogicAdapterClass).isAssignableFrom(logicClass))
       {
           String key = policyName + selfRole;
           decisionLogicClasses.put(key, logicClass);
       }
   }

   // create method
   //
   public DecisionLogicAdapter createDecisionLogic(String policyName, String selfRole)
   {
       String key = policyName + selfRole;
       Class dlClass = (Class) decisionLogicClasses.get(key);
       DecisionLogicAdapter retval = null;

       if (dlClass != null)
       {
           // instantiate the decision logic class
           //
           try
           {
               // Needs an accessible no-argument constructor; any failure is printed and yields
               // null, the same result as an unregistered pair.
               retval = (DecisionLogicAdapter) dlClass.newInstance();
           }
           catch (Exception e)
           {
               e.printStackTrace();
               retval = null;
           }
       }
      
       return retval;
   }

   static Class classForName(String name)
   {
       try
       {
           return Class.forName(name);
       }
       catch (ClassNotFoundException ex)
       {
           // Rethrown as an unchecked Error, so addDecisionLogicClass can call this inside an
           // expression without a try block.
           throw new NoClassDefFoundError(ex.getMessage());
       }
   }

}
