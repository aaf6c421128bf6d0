package com.ibm.able.platform;

import com.ibm.able.Able;

import java.io.Serializable;

import javax.agent.AgentName;

/**
 * Descriptor for the Able Server created agent, for served bookkeeping needs.
 * DO NOT CHANGE THIS CLASS NAME because it is persistent.
 */

public class AbleCreatedAgentEntry implements Serializable
{

   /**
    * Persistence of object instances of this class will only be valid if the
    *    serialVersionUID does not change.  To avoid having explicitly to
    *    verify serialization compatibility, do not change this value.
    */

   static final long             serialVersionUID  = 2003081500000000001L;


   /**
    * Instance variables.
    */

   private AbleAgentClassDescription      myAgentClassDescription    = null;
   /**
    * These defaults last only until the constructor runs. The constructor overwrites every field,
    * so null arguments stay null.
    */
   private String                      mySelectedAgentPoolAlias   = "";
   private String                      myAgentPoolIpName          = "";
   private String                      myAgentPoolPort            = "";
   private String                      myClassName                = "";
   private Object                      myAblePlatformAgent        = null;
   private String                      myAgentName                = null;

   private boolean                     myAgentInitFlag             = false;
   private Object                      myAgentInitArg              = null;

   private AgentName                   myPlatformAgentName         = null;




   /**
    * Create and return an instance of this class.
    *
    * @param theAgentClassDescription  The AgentClassDescriptor.
    * @param theSelectedAgentPoolAlias The selected Agent Pool alias.
    * @param theAgentPoolIpName        The IP name of the AgentPool to which the agent was sent.
    * @param theAgentPoolPort          The service port of the AgentPool.
    * @param theClassName              The Java class name.
    * @param theAblePlatformAgent      The agent facade.
    * @param theAgentName              The agent name.
    * @param theAgentInitFlag          The agent initialization flag.
    * @param theAgentInitArg           The argument passed to the agent constructor.
    * @param thePlatformAgentName      The verifiable agent name for this agent.
    */
   public AbleCreatedAgentEntry(AbleAgentClassDescription      theAgentClassDescription,
                                String                      theSelectedAgentPoolAlias,
                                String                      theAgentPoolIpName,
                                String                      theAgentPoolPort,
                                String                      theClassName,
                                Object                      theAblePlatformAgent,
                                String                      theAgentName,
                                boolean                     theAgentInitFlag,
                                Object                      theAgentInitArg,
                                AgentName                   thePlatformAgentName)
   {
      /* Finish initializing the instance. */

      this.myAgentClassDescription   = theAgentClassDescription;
      // There are no null checks or copies. Each field holds exactly the reference that was passed
      // in.
      this.mySelectedAgentPoolAlias  = theSelectedAgentPoolAlias;
      this.myAgentPoolIpName         = theAgentPoolIpName;
      this.myAgentPoolPort           = theAgentPoolPort;
      this.myClassName               = theClassName;
      this.myAblePlatformAgent       = theAblePlatformAgent;
      this.myAgentName               = theAgentName;
      this.myAgentInitFlag           = theAgentInitFlag;
      this.myAgentInitArg            = theAgentInitArg;
      this.myPlatformAgentName       = thePlatformAgentName;

      return;
   }




   /** Get the class description. */

   public AbleAgentClassDescription getAgentClassDescription()
   {
      return(this.myAgentClassDescription);
   }




   /** Get the selected Agent Pool alias selector. */

   public String getSelectedAgentPoolAlias()
   {
      return(this.mySelectedAgentPoolAlias);
   }




   /** Get the selected Agent Pool alias selector. */

   public String getSelectedHostAlias()
   {
      // This returns the same field as getSelectedAgentPoolAlias. The Host-named getters are
      // alternate names for the agent pool fields.
      return(this.mySelectedAgentPoolAlias);
   }




   /** Get the IP name. */

   public String getAgentPoolIpName()
   {
      return(this.myAgentPoolIpName);
   }




   /** Get the IP name. */

   public String getHostIpName()
   {
      // Same field as getAgentPoolIpName.
      return(this.myAgentPoolIpName);
   }




   /** Get the service port. */

   public String getAgentPoolPort()
   {
      return(this.myAgentPoolPort);
   }




   /** Get the service port. */

   public String getHostPort()
   {
      // Same field as getAgentPoolPort.
      return(this.myAgentPoolPort);
   }




   /** Get the class name. */

   public String getClassName()
   {
      return(this.myClassName);
   }




   /** Get the Able Platform agent facade. */

   public Object getAblePlatformAgent()
   {
      return(this.myAblePlatformAgent);
   }




   /** Get the agent name. */

   public String getAgentName()
   {
      return(this.myAgentName);
   }




   /** Get the agent initialization flag. */

   public boolean getAgentInitFlag()
   {
      return(this.myAgentInitFlag);
   }




   /** Get the argument optionally passed to the agent constructor. */

   public Object getAgentInitArg()
   {
      return(this.myAgentInitArg);
   }




   /**
    * Get the verifiable name for this agent that was returned by the ANS.
    */

   public AgentName getPlatformAgentName()
   {
      return(this.myPlatformAgentName);
   }




   /**
    * Get a string representation of this object.
    */

   public String toString()
   {
      String lclPrf = "";
      String lclStr = "";
      String lclCls = this.getClass().getName();

      // The prefix is Able.IndentLevel spaces. Example: at level 4 this object's lines get 4
      // spaces, and fields printed while it is raised to 6 indent two further.
      for (int i=0; i < Able.IndentLevel; i++)
      {
         lclPrf = lclPrf + " ";
      }

      // Raised while the fields are printed so that nested toString output indents deeper, then
      // restored below.
      Able.IndentLevel += 2;

      // The superclass is Object, so this first line is the class name and hash code.
      lclStr = lclStr + super.toString() + "\n";
      lclStr = lclStr + lclPrf + lclCls + "---------------------------------" + "\n";
      lclStr = lclStr + lclPrf + "  ClassDescription  : " + "\t" + this.myAgentClassDescription + "\n";
      lclStr = lclStr + lclPrf + "  AgentPoolAlias    : " + "\t" + this.mySelectedAgentPoolAlias + "\n";
      lclStr = lclStr + lclPrf + "  AgentPoolIpName   : " + "\t" + this.myAgentPoolIpName + "\n";
      lclStr = lclStr + lclPrf + "  AgentPoolPort     : " + "\t" + this.myAgentPoolPort + "\n";
      lclStr = lclStr + lclPrf + "  ClassName         : " + "\t" + this.myClassName + "\n";
      lclStr = lclStr + lclPrf + "  AgentName         : " + "\t" + this.myAgentName + "\n";
      lclStr = lclStr + lclPrf + "  AblePlatformAgent : " + "\t" + this.myAblePlatformAgent + "\n";
      lclStr = lclStr + lclPrf + "  AgentInitFlag     : " + "\t" + this.myAgentInitFlag + "\n";
      lclStr = lclStr + lclPrf + "  AgentInitArg      : " + "\t" + this.myAgentInitArg + "\n";
      lclStr = lclStr + lclPrf + "  PlatformAgentName : " + "\t" + this.myPlatformAgentName + "\n";
      lclStr = lclStr + lclPrf + "--End " + lclCls + "---------------------------------" + "\n";

      Able.IndentLevel -= 2;

      return(lclStr);
   }    // end toString()

}    // end class AbleCreatedAgentEntry
