package com.ibm.able.platform;

import com.ibm.able.AbleMessageContainer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

/**
 * An E Server capability. A capability describes what class of situations that
 *    this capability is designed to handle and how autonomously it does this.
 */

public class AbleEServerCapability implements Serializable
{
   /**
    * Persistence of object instances of this class will only be valid if the
    *    serialVersionUID does not change.  To avoid having explicitly to
    *    verify serialization compatibility, do not change this value.
    */

   static final long             serialVersionUID  = 2003052100000000001L;

   /** Yes (1) */
   public final static int             YES_CAPABILITY          = 1;
   /** No (2) */
   public final static int             NO_CAPABILITY           = 2;
   /** Ask (3) */
   public final static int             ASK_CAPABILITY          = 3;

   /**
    * The setting use for this capability. It is an enumeration.
    */
    private int                        autonomyLevel           = NO_CAPABILITY;


   /**
    * The map of situations that this capability can process.
    */
    private final       HashMap        situations;


    /**
    * The identifier of this capability.
    */
    private final       Serializable   capabilityIdentifier;


    /**
    * Name of this capability that is understandable by a human.
    */

    private final AbleMessageContainer  capabilityName;



   /**
    * Create a capability with the supplied settings.
    */
   public AbleEServerCapability(Serializable theCapabilityIdentifier,
                                AbleMessageContainer capabilityName,
                                int theAutonomyLevel,
                                HashMap theSituations)
   {
      // The identifier and name are stored by reference. The autonomy level is not range-checked,
      // so any int is kept.
      capabilityIdentifier = theCapabilityIdentifier;
      this.capabilityName  = capabilityName;
      this.autonomyLevel   = theAutonomyLevel;

      if (theSituations != null)
      {
        // This is a shallow clone. Later puts or removes on the caller's map do not affect this
        // capability, but the situation objects are shared. A null map becomes an empty one.
        situations = (HashMap) theSituations.clone();
      }
      else
      {
        situations  = new HashMap();
      }
   }



   /**
    * Create a capability as a copy of another one.
    */
   public AbleEServerCapability(AbleEServerCapability theAbleEServerCapability)
   {
      // The copy gets its own situation map but shares the identifier, the name and the situation
      // objects with the source.
      capabilityIdentifier = theAbleEServerCapability.capabilityIdentifier;
      capabilityName       = theAbleEServerCapability.capabilityName;
      autonomyLevel        = theAbleEServerCapability.autonomyLevel;
      situations           = (HashMap) theAbleEServerCapability.situations.clone();
   }



   /**
    * Get the capability's identifier.
    */
   public Serializable getCapabilityIdentifier()
   {
      return capabilityIdentifier;
   }



   /**
    * Get the capability's situations.
    */
   public HashMap getSituations()
   {
      // Returns the held map, not a copy. Changes made through it show up in this capability, in
      // equals and in hashCode.
      return situations;
   }



   /**
    * Get a single situation.
    */
   public AbleEServerSituation getSituation(Serializable theSituationIdentifier)
   {
      // Returns null when no situation has this identifier.
      return (AbleEServerSituation) situations.get(theSituationIdentifier);
   }



   /**
    * Get the capability's name.
    */
   public AbleMessageContainer getName()
   {
      return capabilityName;
   }




   /**
    * Get the capability's autonomy level.
    */
   public int getAutonomyLevel()
   {
      return autonomyLevel;
   }



    /**
    * Set the capability's autonomy level.
    */

    public void setAutonomyLevel(int theAutonomyLevel)
    {
      // No range check. The value is taken as given.
      autonomyLevel = theAutonomyLevel;
      return;
    }


   /**
    * Get a string representation of this object.
    */

   public String debugString()
   {
      StringBuffer ret = new StringBuffer("");

      /* First the identifier */

      ret.append(AblePlatform.NlsMsg("ASR_CapabilityIdentifier", new Object[] {capabilityIdentifier}));

      /* Next the name */

      ret.append(AblePlatform.NlsMsg("ASR_CapabilityName", new Object[] {capabilityName == null ? null : capabilityName.debugString()}));

      /* Now the capability level */

      ret.append(AblePlatform.NlsMsg("ASR_CapabilityLevel", new Object[] {new Integer(autonomyLevel)}));

      /* Then the situations */

      Iterator it = situations.keySet().iterator();
      // HashMap iteration order is unspecified, so situations appear in no fixed order. A null
      // entry appends the text "null".
      while (it.hasNext())
      {
         AbleEServerSituation sit = (AbleEServerSituation) situations.get(it.next());
         ret.append(sit == null ? null : sit.debugString());
      }

      return ret.toString();
   }    // end debugString()



   /**
    * Copyright information.
    */
   static public String Copyright()
   {
      return "(C) Copyright Example Corporation 1999, 2003.";
   }



   /**
    * equals()
    */

   public boolean equals(Object o)
   {
      if (!(o instanceof AbleEServerCapability))
         return false;

      AbleEServerCapability cap = (AbleEServerCapability) o;

      if ((cap != null) &&
          (capabilityIdentifier == null ? cap.getCapabilityIdentifier() == null : capabilityIdentifier.equals(cap.getCapabilityIdentifier())) &&
          (capabilityName == null ? cap.getName() == null : capabilityName.equals(cap.getName())) &&
          (autonomyLevel == cap.getAutonomyLevel()))
      {
         HashMap otherSituations = cap.getSituations();

         // Two capabilities are equal only if they hold the same number of situations and each
         // situation equals the other's under the same key.
         if (situations.size() == otherSituations.size())
         {
            /* Compare the situations */

            Iterator it = situations.keySet().iterator();
            while (it.hasNext())
            {
               Object key = it.next();
               if (!(((AbleEServerSituation)situations.get(key)).equals((AbleEServerSituation)otherSituations.get(key))))
                  return false;
            }

            return true;
         }

      }

      return false;
   }



   /**
    * hashCode()
    */

   public int hashCode()
   {
      // Sums the same fields that equals compares. Example: identifier hash 10, name hash 20,
      // level 3 and map hash 5 give 38.
      int sum = 0;

      if (capabilityIdentifier != null)
         sum += capabilityIdentifier.hashCode();

      if (capabilityName != null)
         sum += capabilityName.hashCode();

      sum += autonomyLevel;

      if (situations != null)
         sum += situations.hashCode();

      return sum;
   }



   /**
    * toString
    */
   public String toString()
   {
	   // Only the identifier and name are shown. debugString gives the full detail.
	   return new StringBuffer().append("AbleEServerCapability: Identifier = ").append(capabilityIdentifier).append(" Name = ").append(capabilityName).toString();
   }



}    // end class AbleEServerCapability
