package com.ibm.able;

import com.ibm.logging.Logger;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Vector;

/**
 * A dynamic queue of ABLE events with a thread to process them. 
 * <p>
 * The queue posts and processes <code>AbleEvent</code> objects on behalf
 * of its containing <code>AbleEventQueueProcessor</code>.
 *
 * @see com.ibm.able.AbleEvent
 * 
 */
public class AbleEventQueue implements Runnable, Serializable 
{
   
	//-----------------------------------------------------------------------------
/**
 * Creates an event queue whose thread issues calls to the containing queue
 * processor. Events are processed one by one.
 * By default, ABLE events are processed as they arrive, but it is possible
 * to switch to timer event processing. In that case, the thread issues a call
 * to the <code>processTimerEvent()</code> method whenever the sleep timer times out.
 *
 * @param processor the containing processor
 * @see com.ibm.able.AbleEventQueueProcessor
 */
public AbleEventQueue (AbleEventQueueProcessor processor) {

	// Must not be null: every state report and callback made from run goes through this reference.
	myContainingEventProcessor = processor;
}
	//-----------------------------------------------------------------------------
/**
 * The event queue proceeds to actions according to a preset regime. By 
 * default, the queue processes the events on the queue but it can be
 * programmed to pop the events off the queue at timed intervals.
 */
public void run () {

	Thread me = Thread.currentThread();
	long elapsed = 0;
	long start = 0;
	long interval = 0;
	// Holds what is left of the current timer interval. It drops below mySleepTime only after an
	// interrupted sleep.
	long sleepTime1 = mySleepTime;
	Date d;
	
	// state codes reported to the containing processor
	setState (1021);
	// Stopping clears myEventHandlerThread, and a restart installs a new thread. Comparing with
	// this thread makes an old thread leave the loop in both cases.
	while (myEventHandlerThread == me) {

		// Sit here forever processing events only if the client has
		// asked us to do so.
		if (myTimerEventProcessingEnabled) {
			d = new Date();
			start = d.getTime();
			
			try {
				// 1025 is reported before each sleep or wait for events, 1023 while suspended,
				// 1021 while active, and 1020 once the loop has ended.
				setState (1025);
				Thread.sleep (sleepTime1);
				setState (1021);
				sleepTime1 = mySleepTime;
				
				synchronized (this) {
					// The identity check lets stopProcessingEvents end a suspension. Its interrupt
					// wakes this wait, and the loop then sees that the thread is no longer
					// current.
					while (myThreadSuspended  &&  myEventHandlerThread == me) {
						setState (1023);
						try {
							wait ();
						}
						catch (InterruptedException e) {}
					}
				}	
			} 
			// The sleep has been interrupted: sleep only for the remainder
			// of the interval next time.
			catch (InterruptedException e) {
				
				d =  new Date();
				interval = d.getTime();
				// Example: with a 1000 ms interval, an interrupt after 300 ms gives a next sleep
				// of 700 ms. Because sleepTime1 then differs from mySleepTime, no timer event is
				// reported on this pass.
				elapsed = interval - start;
				
				if (elapsed < sleepTime1) 
					sleepTime1 = sleepTime1 - elapsed;
				else
					sleepTime1 = mySleepTime;
			}

			setState (1021);

			// A stop interrupts the sleep; leave before handing out another event.
			if (myEventHandlerThread != me)
				continue;

			if (myAbleEventProcessingEnabled) {
				AbleEvent t;

				synchronized (this) {
					// Only one event is taken per timer pass; the rest wait for later passes.
					t = getEvent();
				}
			
				// Activate - hand off the ABLE event for processing.
				if (t != null) {
					try {
						// Processor failures are logged and never rethrown, so a bad event does
						// not end the thread. The event is not put back on the queue.
						myContainingEventProcessor.processAbleEvent (t);
					} 
					catch (Exception e) {
						// getLogger may itself fail remotely; the exception is then dropped
						// unlogged.
						Logger log = null;
						try {
							log = myContainingEventProcessor.getLogger();
						} 
						catch (Exception e1) {}
						
						if (log != null  &&  log.isLogging)
							log.exception (128L, this, "run1", e);
					}
				}
			}

			// Report the timer only if the full sleep interval elapsed.
		   if (sleepTime1 == mySleepTime) {
				try {
					myContainingEventProcessor.processTimerEvent();
				} 
				catch (Exception e) {
					Logger log = null;
					try {
						log = myContainingEventProcessor.getLogger ();
					} 
					catch (Exception e1) {}
						
					if (log != null  &&  log.isLogging)
						log.exception (128L, this, "run2", e);
				}
			}		
		}

		// Here if the timed event processing is false: wait for events.
		else if (myAbleEventProcessingEnabled) {
			try {
				// The loop absorbs wake-ups that bring no event. An interrupt, from a stop or from
				// enabling timer mode, leaves it with the queue possibly empty, and getEvent then
				// returns null.
				while (myEventQueue.size() == 0) {
					setState (1025);
					synchronized (this) {
						if (myEventQueue.size() == 0)
							wait ();
					}
				}				
			} 
			catch (InterruptedException e) {}
			
			// A suspension requested while waiting for events takes effect only after an event
			// arrives or the thread is interrupted.
			synchronized (this) {
				while (myThreadSuspended  &&  myEventHandlerThread == me) {
					setState (1023);
					try {
						wait ();
					}
					catch (InterruptedException e) {}
				}
			}	
			setState (1021);

			if (myEventHandlerThread != me)
				continue;

			AbleEvent t;
			synchronized (this) {
				t = getEvent();
			}
			
			// Activate - hand off the ABLE event for processing.
			if (t != null) {
				try {
					myContainingEventProcessor.processAbleEvent (t);
				} 
				catch (Exception e) {
					Logger log = null;
					try {
						log = myContainingEventProcessor.getLogger();
					} 
					catch (Exception e1) {}
						
					if (log != null  &&  log.isLogging) {
						log.exception (128L, this, "run3", e);
					}
				}
			}

			// Keeps a later switch to timer mode starting with a full interval.
			sleepTime1 = mySleepTime;
		}

		// No event processing is going on; let the processor do other work.
		else {
			try {
				// This branch has no pause of its own, so this call is made back to back for as
				// long as both modes stay off.
				myContainingEventProcessor.processNoEventProcessingEnabledSituation();
			} 
			catch (Exception e) {
				Logger log = null;
				try {
					log = myContainingEventProcessor.getLogger();
				} 
				catch (Exception e1) {}
						
				if (log != null  &&  log.isLogging) {
					log.exception (128L, this, "run4", e);
				}
			}
			
			sleepTime1 = mySleepTime;
		}   // End of "No event processing enabled" block
	}

	// Events still queued when the thread stops are discarded, unless a new thread has taken over.
	synchronized (this) {
		if (myEventHandlerThread == null)
			flushEvents ();
	}

	setState (1020);
}

	//-----------------------------------------------------------------------------
/**
 * This method specifies the timeout parameter for the timed event mechanism.
 *
 * @param time the sleep timer value (in milliseconds)
 */
public void setSleepTime (long time)
{
	// Must not be negative. Thread.sleep rejects negative values, and run catches only
	// InterruptedException. A new value takes effect after the sleep in progress.
	mySleepTime = time;
}

	//-----------------------------------------------------------------------------
/**
 * This method returns the parameter for the timeout parameter for the 
 * timed event processing.
 *
 * @return the sleep time value (in milliseconds)
 */
public long getSleepTime ()
{
	return mySleepTime;
}

	//-----------------------------------------------------------------------------
/**
 * Enables or disables timer event processing. When enabled, the queue thread
 * sleeps for the interval set by <code>setSleepTime</code> between calls to
 * the containing processor.
 *
 * @param state true to enable timer event processing
 * @see com.ibm.able.AbleEventQueue#setSleepTime
 */
public synchronized void setTimerEventProcessingEnabled (boolean state)
{
	// Turning timer mode off does not interrupt, so the thread finishes its current sleep first.
	if (myTimerEventProcessingEnabled == true) {
		if (state == false)
			myTimerEventProcessingEnabled = state;
	}
	else {  // started as false (currently it is false)
		if (state == true) {
			myTimerEventProcessingEnabled = state;
			// Switching on interrupts the thread so it leaves a wait for events and enters timer
			// mode at once.
			if (myEventHandlerThread != null)
				myEventHandlerThread.interrupt();
		}
	}
}

	//-----------------------------------------------------------------------------
/**
 * Returns state of the timer event processing.
 * 
 * @return boolean value indicating if the timer is currently processing timer events
 */
public boolean isTimerEventProcessingEnabled ()
{
	return myTimerEventProcessingEnabled;
}

	//-----------------------------------------------------------------------------
/**
 * Sets the status of the event queue processor.
 *
 * @param mode 3 = posting and processing enabled, 2 = processing only,
 * 1 = posting only, 0 = both disabled
 * @throws IllegalArgumentException for any other mode
 */
public void setAbleEventProcessingEnabled(int mode) throws IllegalArgumentException
{
	boolean oldPost = myAbleEventPostingEnabled;
	boolean oldAction = myAbleEventProcessingEnabled;
	boolean posting; 
	boolean action;
	if (mode == 3) {
		posting = true;
		action = true;
	}
	else if (mode == 2) {
		posting = false;
		action = true;
	}
	else if (mode == 1) {
		posting = true;
		action = false;
	}
	else if (mode == 0) {
		posting = false;
		action = false;
	}
	else
		throw new IllegalArgumentException();

	// Both flags change under one lock, so getAbleEventProcessingEnabled never reads a
	// half-applied mode.
	synchronized (this) {			
		myAbleEventPostingEnabled    = posting;
		myAbleEventProcessingEnabled = action;
	}
}

	//-----------------------------------------------------------------------------
/**
 * Gets the status of the event queue processor.
 *
 * @return 3 = posting and processing enabled, 2 = processing only,
 * 1 = posting only, 0 = both disabled
 */
public int getAbleEventProcessingEnabled() {
	int val = 0;

	boolean posting; 
	boolean action;
	synchronized (this) {			
		posting = myAbleEventPostingEnabled;
		action = myAbleEventProcessingEnabled;
	}

	// Processing counts 2 and posting counts 1. For example, processing only gives 2, the inverse
	// of setAbleEventProcessingEnabled.
	if (action)
		if (posting)
			val = 3;
		else
			val = 2;
	else
		if (posting)
			val = 1;
		else
			val = 0;
	return val;
}

	//-----------------------------------------------------------------------------
/**
 * Returns whether ABLE events may be posted on the queue.
 *
 * @return boolean indicating if posting of ABLE events is enabled
 */
public boolean isAbleEventPostingEnabled()
{
	return myAbleEventPostingEnabled;
}

	//-----------------------------------------------------------------------------
/**
 * Returns the state of the event queue processor. If false, then ABLE events
 * will be queued but no method call will be issued to the containing
 * <code>AbleEventQueueProcessor</code> object. If true, any posted ABLE event
 * will result in a call to <code>processAbleEvent</code> method of the 
 * <code>AbleEventQueueProcessor</code> object.
 *
 * @return boolean indicating if the thread is currently processing ABLE events
 * @see com.ibm.able.AbleEventQueueProcessor#processAbleEvent
 */
public boolean isAbleEventProcessingEnabled()
{
	return myAbleEventProcessingEnabled;
}

	//-----------------------------------------------------------------------------
/**
 * Removes all events currently posted on the queue.
 *
 */
public void flushEvents()
{
	myEventQueue.removeAllElements ();
}

	//-----------------------------------------------------------------------------
/**
 * Returns the number of events posted on the queue.
 *
 * @return the number of <code>ABLE</code> events posted on the queue
 */
public int size()
{
	return myEventQueue.size();
}

	//-----------------------------------------------------------------------------
/**
 * Creates and starts a thread context for the event queue. 
 *
 */
public synchronized void startProcessingEvents ()
{
	// Only one thread is created; a call after stopProcessingEvents starts a new one.
	if (myEventHandlerThread == null) {
		myEventHandlerThread = new Thread (this);
		myEventHandlerThread.start ();
		myThreadState = THREAD_STARTED;
	}
}

	//-----------------------------------------------------------------------------
/**
 * Stops the event handler thread.
 *
 */
public synchronized void stopProcessingEvents ()
{
	if (myEventHandlerThread != null) {
		Thread th = myEventHandlerThread;
		// Cleared before the interrupt, so the woken thread sees it no longer owns the queue and
		// leaves its loop.
		myEventHandlerThread = null;
		myThreadState = NO_THREAD;
		th.interrupt();
	}
}

	//-----------------------------------------------------------------------------
/**
 * Suspends the <code>AbleEventQueue</code> thread.
 *
 */
public synchronized void suspendProcessingEvents ()
{
	// Takes effect at run's next suspension check; an event being handled finishes first.
	if (myThreadSuspended == false)
		myThreadSuspended = true;
}

	//-----------------------------------------------------------------------------
/**
 * Restarts the <code>AbleEventQueue</code> thread.
 *
 */
public synchronized void resumeProcessingEvents ()
{
	if (myThreadSuspended == true) {
		myThreadSuspended = false;
		// Wakes the queue thread from its suspension wait.
		notify ();
	}
}

	//-----------------------------------------------------------------------------
/**
 * Pushes an <code>AbleEvent</code> onto the queue. 
 *
 * @param theEvent the <code>AbleEvent</code> to post on the queue
 */
public void postEvent (AbleEvent theEvent)
{
	// When posting is disabled, the event is silently dropped.
	if (myAbleEventPostingEnabled) {
		
		synchronized (myEventQueue) {
			myEventQueue.addElement (theEvent);
		}
		
		// If event processing is enabled, wake up the queue thread,
		// which may be waiting for an event to be posted.
		if (myAbleEventProcessingEnabled) {
			synchronized (this) {
				notifyAll ();
			}
		}
	}   // End of posting enabled check block		         
}

	//-----------------------------------------------------------------------------
/**
 * Removes an <code>AbleEvent</code> from the top of the queue.
 *
 * @return the queued event
 */
public synchronized AbleEvent getEvent ()
{
	AbleEvent qEvent;
	synchronized (myEventQueue) {
		if (myEventQueue.size() > 0) {
			// First in, first out: the oldest posted event is returned first.
			qEvent = (AbleEvent) myEventQueue.firstElement();
			myEventQueue.removeElementAt (0);
			return qEvent;
		}
		else {
			return null;
		}
	}
}

	//-----------------------------------------------------------------------------
/**
 * Returns the first event posted on the queue without removing it.
 *
 * @return peeks the queue and returns an event but does not pop it off the queue
 */
public AbleEvent peekEvent ()
{
	// Returns null on an empty queue and leaves the event in place.
	if (myEventQueue.size () == 0) 
		return null;
	else 
		return (AbleEvent) myEventQueue.firstElement ();
}
//----- Serialization support -------------------------------------------------
/**
 * Custom deserialization.
 */
private void readObject (ObjectInputStream in)
		throws ClassNotFoundException, IOException
{
	in.defaultReadObject ();
	// The thread is transient and never serialized. A new one is started only if the saved state
	// says a thread was running.
	myEventHandlerThread = null;
	switch (myThreadState) {
		case THREAD_STARTED :
			startProcessingEvents ();
			break;
		case NO_THREAD :
		default :
			break;
	}
}
//------------------------------------------------------------------------------

private AbleEventQueueProcessor myContainingEventProcessor = null;

private long mySleepTime = 0L;

private boolean myTimerEventProcessingEnabled = false;

		// Whether events may be posted on the queue and whether
		// the queue thread hands them to the containing processor.
private boolean myAbleEventPostingEnabled = true;  // initial value
private boolean myAbleEventProcessingEnabled = true;  // initial value

private Vector myEventQueue = new Vector();

/**
 * Volatile so run's identity checks see stopProcessingEvents' write without holding the lock.
 */
private transient volatile Thread myEventHandlerThread = null;
private int myThreadState = NO_THREAD;
private static final int NO_THREAD = 0;
private static final int THREAD_STARTED = 1;
private boolean myThreadSuspended = false;

//----- Static stuff ---------------------------------------------------------
static final long serialVersionUID = 1999100100000000001L;
/**
 * Only RemoteException is caught; any other failure from the processor propagates into run.
 */
private void setState (int state) {
	try {
		myContainingEventProcessor.setState (state);
	}
	catch (RemoteException e) {
		Logger log = null;
		try {
			log = myContainingEventProcessor.getLogger ();
		}
		catch (Exception e1) {}
		if (log != null  &&  log.isLogging)
			log.exception (128L, this, "setState", e);
	}
}
}  // End
