package com.ibm.able.autotune;

import com.ibm.able.AbleDefaultAgentCustomizer;

import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Creates a new customizer for the autotune adaptor, adding metric and manual
 * tuning tabs to the default agent customizer.
 */
public class BaseAutotuneAdaptorCustomizer extends AbleDefaultAgentCustomizer {

	/** This panel is responsible for metric selection.       */
	private BaseAutotuneAdaptorMetricPanel myMetricPanel = null;
	/** This panel is responsible for manual tuning matrix.       */
	private BaseAutotuneAdaptorTuningPanel myTuningPanel = null;

	/**
	 * Creates a new autotune adaptor panel.
	 *
	 * @param parent The parent frame that created this object.
	 * @param findPluginHelpID The customizer help label used in the default constructor call.
	 * @param modal The modality flag.  Modal dialogs do not allow access to the parent when visible.
	 */
	public BaseAutotuneAdaptorCustomizer(JFrame parent, String findPluginHelpID, boolean modal) {
		super(parent, findPluginHelpID, modal);
		setCustomizer(this);
		myMetricPanel = new BaseAutotuneAdaptorMetricPanel(this);
		// Insertion order matters. Index 2 is only valid once the metrics tab sits at index 1,
		// after the first tab of the default customizer.
		insertTab("Metrics",myMetricPanel,1);
		myTuningPanel = new BaseAutotuneAdaptorTuningPanel(this);
		insertTab("Manual Tune",myTuningPanel,2);
	}

	/**
	 * Creates a new autotune panel with a new parent frame.
	 */
	public BaseAutotuneAdaptorCustomizer() {
		// Non-modal, with a new frame and an empty help ID.
		this(new JFrame(),"",false);
	}

	/**
	 * The main program for this class. It creates and shows a new instance of the panel.
	 *
	 * @param args Is a required parameter but is not currently used.
	 */
	static public void main(String[] args) {
		try {
			// Set System L&F
	        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			BaseAutotuneAdaptorCustomizer frame = new BaseAutotuneAdaptorCustomizer();
			frame.setObject(new AutotuneAgent());
			frame.setVisible(true);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(
				null,
				e.toString(),
				"BaseAutotuneAdaptorCustomizer()",
				JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Sets the JavaBean back into the editor and initializes the additional panels.
	 *
	 * @param object The customized JavaBean.
	 */
	public void setObject(Object object) {
		// The default panels are filled first. Only RemoteException from the added panels is
		// caught and shown. A bean that is not a BaseAutotuneAdaptor throws ClassCastException to
		// the caller.
		super.setObject(object);
		try {
			BaseAutotuneAdaptor adaptor = (BaseAutotuneAdaptor)object;
			myMetricPanel.getDataFromBean(adaptor);
			myTuningPanel.getDataFromBean(adaptor);
		} catch (RemoteException ex) {
			JOptionPane.showMessageDialog(
				this,
				ex.toString(),
				"BaseAutotuneAdaptorCustomizerCustomizer Error: setObject()",
				JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Copies the data of the default and additional tab panels back to the bean.
	 *
	 * @throws java.rmi.RemoteException if update is unsuccessful.
	 */
	public void updateObject() throws RemoteException {
		// The default panels are written back first. A RemoteException from one panel stops the
		// panels after it.
		super.updateObject();
		myMetricPanel.setDataOnBean();
		myTuningPanel.setDataOnBean();
	}

	/**
	 * Returns the copyright notice.
	 * @return String - the copyright notice.
	 */
	private static String Copyright() {
		return "(C) Copyright Example Vendor 1999, 2003.";
	}
}
