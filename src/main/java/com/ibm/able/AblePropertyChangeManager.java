package com.ibm.able;

import java.beans.PropertyChangeListener;

/**
 * Required by objects that notify listeners about changes to their properties.
 */
public interface AblePropertyChangeManager
{
  /** register a property change listener */
  public void addPropertyChangeListener(PropertyChangeListener theListener);
  /** de-register a property change listener */
  public void removePropertyChangeListener(PropertyChangeListener theListener);
}
