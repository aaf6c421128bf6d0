package com.ibm.able.editor;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * GridBagConstraints set in one call, as the panels lay out their fields.
 */
public class AbleGridBagConstraints extends GridBagConstraints {

  /**
   * The arguments go unchanged, in the same order, to the full GridBagConstraints constructor.
   */
  public AbleGridBagConstraints(int gridx, int gridy, int gridwidth, int gridheight,
      double weightx, double weighty, int anchor, int fill, Insets insets, int ipadx, int ipady) {
    super(gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets, ipadx, ipady);
  }
}
