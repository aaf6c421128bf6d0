package com.ibm.able.examples.conversation;

/**
 * The seller's tab of the seller logic customizer.
 */
public class AmabSellerLogicPanel extends AmabLogicPanel {

	/**
	 * Passes the customizer up unchanged; this panel adds no behavior.
	 */
	public AmabSellerLogicPanel(AmabSellerLogicCustomizer customizer) {
		super(customizer);
	}
}
