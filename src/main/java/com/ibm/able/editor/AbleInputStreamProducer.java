package com.ibm.able.editor;

import java.io.InputStream;

/**
 * Implemented by objects that can supply an InputStream.
 */
public interface AbleInputStreamProducer {

	/** Returns the InputStream supplied by this object. */

 	InputStream getInputStream();


}
