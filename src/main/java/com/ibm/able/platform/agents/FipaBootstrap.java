package com.ibm.able.platform.agents;

import com.ibm.able.platform.Platform;
import com.ibm.able.platform.PlatformTracerSupport;

import java.rmi.RemoteException;

/*==================================================================================*/



public class FipaBootstrap {

  /**
   * This constant has no effect here because the class does not implement Serializable.
   */
  static final long serialVersionUID = 1999020800000000001L;

   //------------------------------------------------------------------------------
   // Constructors    
   //------------------------------------------------------------------------------
   
   /** FipaBootstrap Constructor. */

   public FipaBootstrap () 
         throws RemoteException
    {
       
      // Tracing is switched on and unbatched before the first logTrace call, because logTrace
      // writes nothing while tracing is inactive.
      myTracer.setActive(true);
      myTracer.setBatch(false);
      logTrace("Bootstrap CTOR complete.");
    } // FipaBootstrap()




   //------------------------------------------------------------------------------
   // Object variables   
   //------------------------------------------------------------------------------



   PlatformTracerSupport                     myTracer = new PlatformTracerSupport();

   



   //------------------------------------------------------------------------------
   // Public methods   
   //------------------------------------------------------------------------------

   /**
    * Creates the AMS agent and, if configured, the user program.
    */
   public void fireEmUp ()
         throws RemoteException
    {

      logTrace("Creating an AMS on <"+Platform.Preferences.getAmsLocation()+">");
      // The AMS must be created and initialised before the user program, so the program finds it
      // already running; a failure here ends fireEmUp before any user program is created.
      FipaAmsAgent   thisAms = (FipaAmsAgent)Platform.getObjectOn(Platform.Preferences.getAmsLocation(),
                                                                "com.ibm.able.platform.agents.FipaAmsAgentAppl",null);
      thisAms.init();
      
      // create User program
      
      String         userProgram         = Platform.Preferences.getUserProgramName();
      String         userProgramLocation = Platform.Preferences.getUserProgramLocation();
      // A blank user program location falls back to "localhost"; a null location would throw here.
      if (userProgramLocation.trim().length()==0)
            userProgramLocation = "localhost";
      
      // A blank program name means no user program is configured, and only the AMS is started.
      if (userProgram.trim().length()!=0) {
         logTrace("Creating user program "+"<"+userProgram+"> on <"+userProgramLocation+">.");
         Platform.getObjectOn(userProgramLocation, userProgram, null);

      }
      logTrace("Done creating objects.");
   } // fireEmUp()

   




   //------------------------------------------------------------------------------
   // Tracing
   //------------------------------------------------------------------------------



   /**
    * Determines whether tracing is currently active or not.
    * @return true if tracing is active, false otherwise.
    */
   public boolean isTraceActive () {
      // The tracer may be remote, so a RemoteException when asking for its state counts as tracing
      // being off rather than passing up to the caller.
      try {
         if (myTracer == null) return(false);
         return (myTracer.isActive());
      }  catch (RemoteException augh) {
         return (false);
      } // try/catch
   } // isTraceActive()



   /**
    * Generates a trace entry. The trace text will only be generated if trace is currently active for this object.
    * @param p_text the data to be written to tracer
    */

   private void logTrace (String p_text) {

         // if I am not currently traced, return

      if (isTraceActive() == false) return;

         // write the text to tracer

      myTracer.logTrace("++" + getClass().getName() + ": " + p_text);
   } // logTrace()

   
   
   /**
    * retrieve the tracer object.
    * @return the tracer object
    */
   
   public Object getTracer() {
      return(myTracer);
   }

   
   

   /**
    * Generates a trace entry directly to stdoutput.
    * @param p_text the data to be written to tracer
    */

   private void logDebug (String p_text) {

      // This bypasses the tracer and always writes to standard output, even when tracing is off.
      System.out.println("++" + getClass().getName() + ": " + p_text);
   } // logDebug()




   //------------------------------------------------------------------------------
   // static members.
   //------------------------------------------------------------------------------

   public static void main(String[] args)  {
      FipaBootstrap myBootstrap = null;
      try {
    	  myBootstrap = new FipaBootstrap();
          myBootstrap.fireEmUp();   
          // The process exits with status 0 only after both steps succeed; after an exception the
          // message is printed and main simply returns.
          System.exit(0);
      }  catch (Exception e)  {
          System.out.println("++FipaBootstrap: caught exception: "+e);
      } 
   } // main


   public static String Copyright () {
      return ("(C) Copyright Acme Works 1999, 2000.");
   } // Copyright()



} // class FipaBootstrap
