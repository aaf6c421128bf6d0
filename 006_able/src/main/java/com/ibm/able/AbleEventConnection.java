package com.ibm.able;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * This class contains a reference to the object generating events 
 * (an <code>AbleBean</code> object) and the listener on which 
 * the events will be triggered. On deserialization the listener is
 * registered with the event source again.
 *
 * @see com.ibm.able.AbleEventListener
 *
 */
public class AbleEventConnection implements Serializable {

	/**
	 * Changing this value stops streams written with the current value from being read back.
	 */
	static final long serialVersionUID = 1999100100000000001L;

	protected AbleBean eventSource;
	protected AbleEventListener listenerObj;

////////////////////////////////////////////////////////////////////////

public AbleEventConnection (AbleBean srcObj, AbleEventListener listener) {

	eventSource = srcObj;
	listenerObj = listener;

	// A failure to register is swallowed, including a NullPointerException from a null source. The
	// connection is still built, but no listener may have been added.
	try {
		eventSource.addAbleEventListener (listenerObj);
	} 
	catch (Exception e) {}
}

////////////////////////////////////////////////////////////////////////

public AbleEventListener getListener () {

	return listenerObj;
}

/**
 * Custom serialization.
 */
private void writeObject (ObjectOutputStream out)
		throws IOException
{
	out.defaultWriteObject ();
}

/**
 * Custom deserialization.
 */
private void readObject (ObjectInputStream in)
		throws ClassNotFoundException, IOException
{
	in.defaultReadObject ();
	// Re-registers after the fields are restored, because registration on a source is not carried
	// in the stream. Unlike the constructor, failures here propagate to the caller.
	eventSource.addAbleEventListener (listenerObj);
}

////////////////////////////////////////////////////////////////////////
}
