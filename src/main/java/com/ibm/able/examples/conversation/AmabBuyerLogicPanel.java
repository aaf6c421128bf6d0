package com.ibm.able.examples.conversation;

/**
 * The "Buyer" tab of the buyer logic customizer.
 */
public class AmabBuyerLogicPanel extends AmabLogicPanel {

	/**
	 * All fields and their handling come from AmabLogicPanel.
	 */
	public AmabBuyerLogicPanel(AmabBuyerLogicCustomizer customizer) {
		super(customizer);
	}
}
