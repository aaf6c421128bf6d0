package com.ibm.able.conversation;

import com.ibm.able.AbleBean;
import com.ibm.able.Able;

/**
 * A base class with an optional link back to the {@link AbleBean}
 * that is the logical focal point of the current agent run-time.
 */
public class AbleOwned {
	/**
	 * Package-private so classes in this package can read the owner directly.
	 */
	AbleBean ableOwner = null;

	/**
	 * Construction.
	 */
	public AbleOwned() {
		super();
	}

	/**
	 * Construction.
	 * @param owner {@inheritDoc}
	 */
	public AbleOwned(AbleBean owner) {
		super();
		ableOwner = owner;
	}

	/**
	 * Get the ableOwner reference.
	 * @return the ableOwner
	 */
	public AbleBean getAbleOwner() { return ableOwner; }

	/**
	 * Set the ableOwner reference.
	 * @param owner the new ableOwner
	 */
	public void setAbleOwner(AbleBean owner) { ableOwner = owner; }

	/**
	 * Write a message to the log file.
	 * @param level the level of the message
	 * @param methodName the method generating the message
	 * @param msg the message
	 */
	protected void logMessage(long level, String methodName, String msg) {
		// Without an owner the level is ignored and the message goes to standard output.
		if (ableOwner != null) {
			ableOwner.getLogger().text(level, this, methodName, 
					"["+ableOwner.getName()+"] "+msg);
		} else {
			System.out.println(this.getClass().getName()+" "+methodName+" "+msg);
		}
	}

	/**
	 * Write an exception to the log file.
	 * @param methodName the method generating the exception
	 * @param ex the exception
	 */
	protected void logException(String methodName, Exception ex) {
		if (ableOwner != null) {
			// With an owner, exceptions are always logged at the fixed level shown with the
			// owner's name prefix. The full exception reaches the trace logger only when tracing
			// is on.
			ableOwner.getLogger().text(Able.MSG_ERROR, this, methodName, 
					"["+ableOwner.getName()+"] "+ex.getLocalizedMessage());
			if (ableOwner.getTraceLogger().isLogging()) {
				ableOwner.getTraceLogger().exception(Able.TRC_LOW, this, methodName, ex);
			}
		} else {
			System.err.println(this.getClass().getName()+" "+methodName+" "+ex.getLocalizedMessage());
		}
	}
}
