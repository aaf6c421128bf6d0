package com.ibm.able;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Vector;

/**
 * The AbleEventQueue is used as a queue for AbleEvents that
 * are to be processed in a asynchronous fashion. In addition, it 
 * is used to provide timer events to a containing AbleEventQueueProcessor.<p>
 *
 * Note: A flag is maintained inside the serialized object to identify
 * the situation where this object is being read in from deserialization and
 * it was running in a thread when serialized. In this situation the call to
 * start will be made automatically to preserve the state of the object.
 */
public class AbleEventQueue implements Runnable, Serializable {

   static final String  COPYRIGHT     = " Licensed Materials - Property of IBM, 5722-SS1 " +
                                        "(C) COPYRIGHT 1999, 2003 All Rights Reserved. " +
                                        "US Government Users restricted Rights - Use, Duplication or " +
                                        "Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   /** Serialization version. */
   static final long    serialVersionUID = 1999100100000000001L; 

   /** The containing event processor. */
   private AbleEventQueueProcessor	myContainingEventProcessor = null;	

   /** Amount of time in milliseconds to sleep waiting for an event.  */
   private long	mySleepTime = 1*1000L;						

   /** Identifies whether a timer event is sent to the owner when the specified time expires.  */
   private boolean	myTimerEventProcessingEnabled = false;  

   /**  Are Able events posted?  */
   private boolean		myAbleEventPostingEnabled = false;				

   /** Identifies whether Able events are sent to the owner.  */
   private boolean		myAbleEventProcessingEnabled = false;  

   /** The event queue. */
   private Vector	myEventQueue = new Vector();

   /** The event handler thread. */
   private volatile transient Thread		myEventHandlerThread = null;

   /** The state of the thread. */
   private int			myThreadState = NO_THREAD;

   /** The value representing no thread. */
   private static final int	NO_THREAD = 0;

   /** The value representing a started thread. */
   private static final int	THREAD_STARTED = 1;

   /** The flag for thread suspension */
   private boolean			myThreadSuspended = false;
	
  /**
   * Standard constructor.
   *
   * @param theContainingEventProcessor Containing event processor.
   */
   public AbleEventQueue(AbleEventQueueProcessor theContainingEventProcessor) {
      myContainingEventProcessor = theContainingEventProcessor;
   } 


   /**
    * Processes timers and posted events.
    *
    * Events are removed from the queue under synchronization so that the
    * methods that access the queue remain thread safe. A peek method allows
    * looking at the first event without removing it from the queue. The
    * processing can be stopped, suspended and resumed.
    *
    * The general flow of the event processing loop is as follows:
    *
    *      1. Determine the appropriate sleep time.
    *      2. Sleep.
    *      3. Process events.
    *      4. Process timer.
    *      5. Repeat from 1.
    *
    */
   public void run() {
      // The loop ends only when stopProcessingEvents clears myEventHandlerThread, so each pass
      // compares it with the thread captured here rather than testing for null; a thread started
      // again later never satisfies the old thread's test.
      AbleEvent	      lclAbleEvent = null;
      Thread		      lclThread = Thread.currentThread();
      long		         lclBegTime = 0l;
      long		         lclEndTime = 0l;
      long		         lclDuration = 0l;
      long		         lclSleepTime = mySleepTime;
		
      if (Able.TraceLog.isLogging())
         Able.TraceLog.text( Able.TRC_HIGH,  this,  "run", "Thread started.");
		
      setState(AbleState.Active);

      // The 'myEventHandlerThread' variable is set to 'null' in the 'stopProcessingEvents' method 
      // and this is the only way that this method can end.

      while (myEventHandlerThread == lclThread) {
         if (myTimerEventProcessingEnabled) {
            lclBegTime = (new Date()).getTime();

            try {
               // We need a try/catch block around the 'sleep' method because it throws
               // an InterruptedException.  This exception will be thrown when the thread
               // is interrupted while it is sleeping.

               setState(AbleState.Waiting);
               // With timers on, every pass sleeps before touching the queue, so a posted event
               // waits up to one sleep period; postEvent's notifyAll does not wake a sleep, only a
               // wait.
               Thread.sleep(lclSleepTime);
               setState(AbleState.Active);
               // Restoring the full period after an uninterrupted sleep makes the check before
               // processTimerEvent succeed, marking this pass as one where the timer fired.
               lclSleepTime = mySleepTime;
							
               synchronized (this) {
                  while (myThreadSuspended && myEventHandlerThread == lclThread) {
                     setState(AbleState.Suspended);
                     try {
                        wait();
                     } catch (InterruptedException theException) {
                     }
                  }
               }
            } catch (InterruptedException theException) {
               // Calculate the remaining sleep time based on the time already slept.
          
               lclEndTime = (new Date()).getTime();
               // An interrupt cuts the sleep short, so only the remainder is slept next pass.
               // Example: with 1000 ms asked and 300 ms slept, the next sleep is 700 ms and no
               // timer event fires on this pass.
               lclDuration = lclEndTime - lclBegTime;

               // If the measured time reached or passed the requested time, the full period is
               // restored and the timer still fires on this pass.
               if (lclDuration < lclSleepTime)
                  lclSleepTime = lclSleepTime - lclDuration;
               else
                  lclSleepTime = mySleepTime;
            }

            setState(AbleState.Active);

            // After the sleep is completed, we need to determine whether we
            // should still be processing events.

            if (myEventHandlerThread != lclThread)
               continue;

            // Now, process messages (if the message processing is enabled).

            if (myAbleEventProcessingEnabled) {
               // getEvent is already synchronized on this; the extra block only makes the lock
               // explicit and changes nothing.
               synchronized (this) {
                  lclAbleEvent = getEvent();
               }

               if (lclAbleEvent != null) {
                  try {
                     myContainingEventProcessor.processAbleEvent(lclAbleEvent);
                  } catch (Exception theException) {
                     if (Able.TraceLog.isLogging())
                        Able.TraceLog.exception(Able.TRC_LOW, this, "run1", theException);
                     Able.MessageLog.exception( Able.MSG_ERROR, this, "run1", theException);
                  }
               }
            }

            // After the message processing is done, we need to determine whether it is time to
            // process the timer event.  If not, then we should restart the 'while' loop.

            if (lclSleepTime == mySleepTime) {
               try {
                  myContainingEventProcessor.processTimerEvent();
               } catch (Exception theException) {
                  if (Able.TraceLog.isLogging())
                     Able.TraceLog.exception(Able.TRC_LOW, this, "run2", theException);
                  Able.MessageLog.exception( Able.MSG_ERROR, this, "run2", theException);
               }
            }
         } else if (myAbleEventProcessingEnabled) {
            // Now, process messages (if the message processing is enabled).

            try {
               // The queue size is checked again under the lock before wait(), so a post landing
               // after the loop check still wakes this thread. An interrupt
               // from stop, suspend or an enable change leaves the loop even when the queue is
               // still empty; getEvent then returns null.
               while (myEventQueue.size() == 0) {
                  setState(AbleState.Waiting);
                  synchronized (this) {
                     if (myEventQueue.size() == 0)
                        wait();
                  }
               }
            } catch (InterruptedException theException) {
            }
                  
            synchronized (this) {
               while (myThreadSuspended && myEventHandlerThread == lclThread) {
                  setState(AbleState.Suspended);
                  try {
                     wait();
                  } catch (InterruptedException theException) {
                  }
               }
            }
                  
            setState(AbleState.Active);
                  
            // After the wait is completed, we need to determine whether we
            // should still be processing events.

            if (myEventHandlerThread != lclThread)
               continue;

            synchronized (this) {
               lclAbleEvent = getEvent();
            }

            if (lclAbleEvent != null) {
               try {
                  myContainingEventProcessor.processAbleEvent(lclAbleEvent);
               } catch (Exception theException) {
                  if (Able.TraceLog.isLogging())
                     Able.TraceLog.exception(Able.TRC_LOW, this, "run3", theException);
                  Able.MessageLog.exception( Able.MSG_ERROR, this, "run3", theException);
               }
            }
					
            // Resetting the sleep period here means a later switch to timer mode starts from a
            // full period, not from a leftover remainder.
            lclSleepTime = mySleepTime;
         } else {
            try {
               // Called once per pass when neither kind of processing is on; the thread then
               // blocks until a notify or an interrupt, for example from enabling processing or
               // from stop.
               myContainingEventProcessor.processNoEventProcessingEnabledSituation();
            } catch (Exception theException) {
               if (Able.TraceLog.isLogging())
                  Able.TraceLog.exception(Able.TRC_LOW, this, "run4", theException);
               Able.MessageLog.exception( Able.MSG_ERROR, this, "run4", theException);
            }
            setState(AbleState.Waiting);

            synchronized (this) {
               try {
                  wait();
               } catch (InterruptedException theException) {
               }
            }
                  
            synchronized (this) {
               while (myThreadSuspended && myEventHandlerThread == lclThread) {
                  setState(AbleState.Suspended);
                  try {
                     wait();
                  } catch (InterruptedException theException) {
                  }
               }
            }
                  
            setState(AbleState.Active);

            lclSleepTime = mySleepTime;
         }
      } // End of while loop.
		
      // Clean up the queue (make sure any messages posted during loop termination 
      // get discarded).
      flushEvents();
		
      // stopProcessingEvents and getState both treat 1020 as the stopped state, so it must be set
      // only after the queue has been flushed.
      setState(AbleState.Unknown);

      if (Able.TraceLog.isLogging())
         Able.TraceLog.text( Able.TRC_HIGH,  this,  "run", "Thread stopped.");
   }


  /**
   * Set the time this container will sleep waiting for an Able event.
   *
   * @param theSleepTime Time in milliseconds to sleep waiting for event.
   */
   public void setSleepTime(long theSleepTime) {
      mySleepTime = theSleepTime;
   }


  /**
   * Gets the time this container will sleep waiting for an Able event.
   *
   * @return Returns the sleepTime.
   */
   public long getSleepTime() {
      return mySleepTime;
   }


  /**
   * Enables the processing of timer events. Calls to the container's processTimerEvent
   * method will occur after the sleep time has occurred.
   *
   * @param theEnabledFlag Signifies whether the processing of timer events is enabled.
   */
   synchronized public void setTimerEventProcessingEnabled(boolean theEnabledFlag) {
      // Only a change from off to on interrupts the thread, so a thread blocked waiting for events
      // wakes and re-enters the loop in timer mode. Turning timers off takes effect at the next
      // pass.
      if (myTimerEventProcessingEnabled) {
         if (theEnabledFlag == false)
            myTimerEventProcessingEnabled = theEnabledFlag;
      } else {
         if (theEnabledFlag) {
            myTimerEventProcessingEnabled = theEnabledFlag;
            if (myEventHandlerThread != null)
               myEventHandlerThread.interrupt();
         }
      }
   }
	 
 
  /**
   * Returns whether the processing of timer events is enabled.
   *
   * @return Is Timer Event Processing Enabled?
   */
   public boolean isTimerEventProcessingEnabled() {
      return myTimerEventProcessingEnabled;
   }

	
  /**
   * Sets the posting and processing of Able events.<p>
   *
   * Accepted values: 3 enables posting and processing, 2 enables processing
   * only, 1 enables posting only and 0 disables both.
   *
   * @param  theEnabledFlag The posting and processing flag value
   * @exception IllegalArgumentException Invalid theEnabledFlag value
   */
   public void setAbleEventProcessingEnabled(int theEnabledFlag) throws IllegalArgumentException {
      boolean			lclEnabled;
      boolean			lclProcessing;

      // The old processing flag is read before the update, so the thread is interrupted only on a
      // change from off to on.
      boolean oldProcessing = myAbleEventProcessingEnabled;
      if (theEnabledFlag == Able.ProcessingEnabled_PostingEnabled) {
         lclEnabled = true;
         lclProcessing = true;
      } else if (theEnabledFlag == Able.ProcessingEnabled_PostingDisabled) {
         lclEnabled = false;
         lclProcessing = true;
      } else if (theEnabledFlag == Able.ProcessingDisabled_PostingEnabled) {
         lclEnabled = true;
         lclProcessing = false;
      } else if (theEnabledFlag == Able.ProcessingDisabled_PostingDisabled) {
         lclEnabled = false;
         lclProcessing = false;
      } else {
         // Values other than 0 to 3 are rejected before anything changes, so a bad value leaves
         // both flags as they were.
         throw new IllegalArgumentException();
      }
      synchronized (this) {
         myAbleEventPostingEnabled = lclEnabled;
         myAbleEventProcessingEnabled = lclProcessing;
      }
      if (!oldProcessing && lclProcessing && myEventHandlerThread != null)
          myEventHandlerThread.interrupt();
   }
	
	
  /**
   * Returns the posting and processing flag of Able events:
   * 3 if posting and processing are enabled, 2 if only processing is enabled,
   * 1 if only posting is enabled and 0 if both are disabled.
   *
   * @return The posting and processing flag value
   */
   public int getAbleEventProcessingEnabled() {
      boolean		lclEnabled;
      boolean		lclProcessing;
      synchronized (this) {
         lclEnabled = myAbleEventPostingEnabled;
         lclProcessing = myAbleEventProcessingEnabled;
      }
		
      int		lclEnabledFlag;
		
      if (lclProcessing) {
         if (lclEnabled)
            lclEnabledFlag = Able.ProcessingEnabled_PostingEnabled;
         else
            lclEnabledFlag = Able.ProcessingEnabled_PostingDisabled;
      }
		else if (lclEnabled)
         lclEnabledFlag = Able.ProcessingDisabled_PostingEnabled;
		else
         lclEnabledFlag = Able.ProcessingDisabled_PostingDisabled;

      return lclEnabledFlag;
   }


   /**
    * Return the state of the Able event posting enabled flag.
    *
    * @return Is Able Event Posting Enabled?
    */
   public boolean isAbleEventPostingEnabled() {
      return myAbleEventPostingEnabled;
   }


   /**
    * Return the state of the Able event processing enabled flag.
    *
    * @return Is Able Event Processing Enabled?
    */
   public boolean isAbleEventProcessingEnabled() {
      return myAbleEventProcessingEnabled;
   }
	

  /**
   * Removes all events from the queue.
   */
   public void flushEvents() {
      myEventQueue.removeAllElements();
   }
	
    
  /**
   * Return the number of events in the event queue.
   *
   * @return The number of AbleEvents in the queue.
   */
   public int size() {
      return myEventQueue.size();
   }


  /**
   * Start event processing in the container.
   */
   public void startProcessingEvents() {
		
      // The null check and the assignment are not synchronized, so two threads calling at the same
      // moment could both pass the check.
      if (myEventHandlerThread == null) {

          String lclName = getClass().getName();
          if (myContainingEventProcessor instanceof AbleBean)
             lclName += ":" + ((AbleBean)myContainingEventProcessor).getName();
          myEventHandlerThread = new Thread(this,lclName);
          // Active is the first state run sets; set here, the caller already sees it on return.
          setState(AbleState.Active);
          myEventHandlerThread.start();
          // readObject uses this field to decide whether to restart the thread after
          // deserialization.
          myThreadState = THREAD_STARTED;

          if (Able.TraceLog.isLogging())
             Able.TraceLog.text(Able.TRC_HIGH, this, "startProcessingEvents", "Thread started.");
      } else if (Able.TraceLog.isLogging())
         Able.TraceLog.text( Able.TRC_HIGH,
                              this,  "startProcessingEvents", "Thread already exists; Call ignored.");
   }
	
	
  /**
   * Stop event processing in the container.
   */
   synchronized public void stopProcessingEvents() {		
      if (myEventHandlerThread != null) {
         Thread	      lclEventHandlerThread = myEventHandlerThread;
         // Clearing the field before the interrupt is what makes the run loop's thread comparison
         // fail, so the loop ends.
         myEventHandlerThread = null;
         myThreadState = NO_THREAD;

         if (Able.TraceLog.isLogging())
            Able.TraceLog.text(Able.TRC_MEDIUM, this, 
                                  "stopProcessingEvents", "Signaling run that stop is requested.");
         lclEventHandlerThread.interrupt();

         if (Able.TraceLog.isLogging())
            Able.TraceLog.text(Able.TRC_HIGH, this, 
                                  "stopProcessingEvents", "Waiting for run to change state.");
         // This method holds the monitor, but wait releases it, letting the run thread take the
         // lock it needs while it finishes. If getState throws a non-remote Throwable it reports
         // 1020, which also ends this wait.
         while (getState() != AbleState.Unknown) {
            try {
            wait(100L);
            } catch (InterruptedException theException) {
            }
         }

         if (Able.TraceLog.isLogging())
            Able.TraceLog.text( Able.TRC_MEDIUM, this, 
                                  "stopProcessingEvents", "Thread stopped.");
      } else if (Able.TraceLog.isLogging())
         Able.TraceLog.text(Able.TRC_HIGH, this, 
                               "stopProcessingEvents", "Thread does not exist; Call ignored.");
   }


  /**
   * Suspends the event processing of the container.
   */
   synchronized public void suspendProcessingEvents() {
      if (myEventHandlerThread != null) {
         if (!myThreadSuspended) {
            myThreadSuspended = true;

            if (Able.TraceLog.isLogging())
               Able.TraceLog.text(Able.TRC_MEDIUM, this, "suspendProcessingEvents", 
                                     "Signaling run that suspend is requested.");
            myEventHandlerThread.interrupt();

            if (Able.TraceLog.isLogging())
               Able.TraceLog.text(Able.TRC_HIGH, this, "suspendProcessingEvents", 
                                     "Waiting for run to change state.");
            // Wait for the thread run method to set its state to suspended
            while (getState() != AbleState.Suspended) {
               try {
                  wait(100L);
            } catch (InterruptedException theException) {
            }
            }

            if (Able.TraceLog.isLogging())
               Able.TraceLog.text(Able.TRC_MEDIUM, this, "suspendProcessingEvents", "Thread suspended.");
         } else if (Able.TraceLog.isLogging())
            Able.TraceLog.text(Able.TRC_HIGH, this, "suspendProcessingEvents", 
                                  "Thread already suspended; Call ignored.");
      } else if (Able.TraceLog.isLogging())
         Able.TraceLog.text(Able.TRC_HIGH, this, "suspendProcessingEvents", 
                               "Thread does not exist; Call ignored.");
   }


  /**
   * Resumes the event processing of the container.
   */
   synchronized public void resumeProcessingEvents() {
      if (myEventHandlerThread != null) {
         if (myThreadSuspended) {
            if (Able.TraceLog.isLogging())
               Able.TraceLog.text(Able.TRC_HIGH, this, "resumeProcessingEvents", "Notifying run to resume.");
            myThreadSuspended = false;
            // Active is the state run sets on leaving its suspension; set here, the caller sees it on return.
            setState(AbleState.Active);
            // A single notify wakes one waiter. That is the run thread blocked in its suspension
            // loop, which rechecks myThreadSuspended and continues.
            notify();
         } else if (Able.TraceLog.isLogging())
            Able.TraceLog.text(Able.TRC_HIGH, this, "resumeProcessingEvents", "Thread not suspended; Call ignored.");
      } else if (Able.TraceLog.isLogging())
         Able.TraceLog.text(Able.TRC_HIGH, this, "resumeProcessingEvents", "Thread does not exist; Call ignored.");
   }
	

  /**
   * Posts an Able event to the queue. If the Able event posting is disabled, the
   * event is discarded.<p>
   *
   * @param   theEvent Able event to be posted.
   */
   public void postEvent(AbleEvent theEvent) {
      // Posting is checked without the lock, so a post racing with setAbleEventProcessingEnabled
      // may use either the old or the new flag.
      if (myAbleEventPostingEnabled) {
         synchronized(myEventQueue) {
            myEventQueue.addElement(theEvent);
         }
         if (myAbleEventProcessingEnabled) {
            synchronized (this) {
               // The run thread waits on this object, not on the queue, so the notify must hold
               // this monitor. No notify is sent while processing is off, and queued events stay
               // until processing is enabled and the thread wakes.
               notifyAll();
            }
         }
      }
   }


  /**
   * Get the first event in the thread queue. The event is returned and removed from the queue.
   *
   * @return Returns the AbleEvent event, or null if the queue is empty.
   */
   synchronized public AbleEvent getEvent() {
      // Holding this monitor excludes other getEvent callers, but postEvent locks only the queue,
      // so adds can interleave. Removal from the head keeps the order first in, first out.
      if (myEventQueue.size() > 0) {
         AbleEvent lclFirstEvent = (AbleEvent)myEventQueue.firstElement();

         synchronized(myEventQueue) {
            myEventQueue.removeElementAt(0);
         }
         return lclFirstEvent;
      } else {
         return null;
      }
   }

	
  /**
   * Get the first event in the thread queue. The event is returned and NOT removed from the queue.
   *
   * @return Returns the AbleEvent event, or null if the queue is empty.
   */
   public AbleEvent peekEvent() {
      // Unsynchronized; a concurrent getEvent between the size check and firstElement can empty
      // the queue.
      if (myEventQueue.size() == 0)
         return null;
      else
         return (AbleEvent)myEventQueue.firstElement();
   }


   /**
    * Override for how an event queue is deserialized. Event processing is
    * restarted if it was started when the queue was serialized.
    *
    * @param   theInputStream Deserializing stream
    * @exception ClassNotFoundException Class cannot be found
    * @exception IOException Communications error
    *
    */
	private void readObject(ObjectInputStream theInputStream)
		throws ClassNotFoundException, IOException {
		theInputStream.defaultReadObject();
      // The thread field is transient, so it is cleared here. Restarting uses the saved
      // myThreadState, so only a queue serialized while THREAD_STARTED starts a new thread.
      myEventHandlerThread = null;
 		switch(myThreadState){
			case(THREAD_STARTED) :
				startProcessingEvents();
				break;
	      default :
		}
	}


  /**
	* Sets the state of the containing event processor.
	*
   * @param theState State of the containing event processor.
	*/
	private void setState(int theState){
		try{
			myContainingEventProcessor.setState(theState);
		}catch(RemoteException theRemoteException){
         if (Able.TraceLog.isLogging())
			   Able.TraceLog.exception(Able.TRC_LOW, this, "setState", theRemoteException);
         Able.MessageLog.exception(Able.MSG_ERROR, this, "setState", theRemoteException);
		}
	}

  /**
	* Returns the state of the containing event processor.
	*
	* @return int Event processor state.
	*/
	private int getState(){
		// 1020 is the default returned when the processor cannot be asked. This lets stop waits
		// end, but a suspend wait never matches it.
		int	     lclState = AbleState.Unknown;
		
		try{
			lclState = myContainingEventProcessor.getState();
      }
		catch(RemoteException theRemoteException){
         if (Able.TraceLog.isLogging())
			   Able.TraceLog.exception(Able.TRC_LOW, this, "getState", theRemoteException);
         Able.MessageLog.exception(Able.MSG_ERROR, this, "getState", theRemoteException);
		}
      catch(Throwable lThrowable)
      {
      }
		return lclState;
	}



}
