/*
 * Mouse adapter that stores the editor frame it was built for, but overrides no handlers, so every
 * mouse callback does nothing.
 */
package com.ibm.able.editor;

import java.awt.event.MouseAdapter;

/***************************************************************
 * Mouse adapter for the AbleEditorFrame.
 ***************************************************************/

class AbleEditorFrameClosure extends MouseAdapter {
  /**
   * Set once by the constructor and never reassigned.
   */
  private final AbleEditorFrame frame;

  AbleEditorFrameClosure(AbleEditorFrame frame) {
    this.frame = frame;
  }
}
