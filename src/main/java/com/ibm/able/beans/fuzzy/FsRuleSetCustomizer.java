package com.ibm.able.beans.fuzzy;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Editor panel for the rule text of a fuzzy rule set. Parse rebuilds the rule set from the text
 * (errors go to the exception frame); Run puts the values typed as inputs into its input buffer,
 * processes it and shows its outputs in the output frame; XML shows its XML form and Fuzzy Sets
 * charts the sets of its continuous variables, which follow its runs. With Trace on, the parse,
 * base and inference trace logs are shown after each parse and run.
 */
public class FsRuleSetCustomizer extends JPanel implements Customizer, ActionListener, PropertyChangeListener {

	FsRuleSet myRuleSet = null;
	JTextArea myRuleTextArea = new JTextArea();
	JTextField myInputsField = new JTextField(20);
	JCheckBox myTraceBox = new JCheckBox("Trace");
	JButton myOpenButton = new JButton("Open...");
	JButton mySaveButton = new JButton("Save...");
	JButton myParseButton = new JButton("Parse");
	JButton myRunButton = new JButton("Run");
	JButton myXmlButton = new JButton("XML");
	JButton mySetsButton = new JButton("Fuzzy Sets");

	JFrame myExcpnFrame = null;
	JTextArea myExcpnTextArea = new JTextArea();
	JFrame myOutputFrame = null;
	JTextArea myOutputTextArea = new JTextArea();
	JFrame myXmlFrame = null;
	JTextArea myXmlTextArea = new JTextArea();
	JFrame myParseFrame = null;
	JTextArea myParseTextArea = new JTextArea();
	JFrame myBaseFrame = null;
	JTextArea myBaseTextArea = new JTextArea();
	JFrame myInferFrame = null;
	JTextArea myInferTextArea = new JTextArea();
	JFrame mySetViewerFrame = null;
	FsGuiSetViewer mySetViewerPanel = null;

	public FsRuleSetCustomizer() {
		super(new BorderLayout());
		JPanel buttons = new JPanel();
		JButton[] lclButtons = { myOpenButton, mySaveButton, myParseButton, myRunButton, myXmlButton, mySetsButton };
		for (int i = 0; i < lclButtons.length; i++) {
			buttons.add(lclButtons[i]);
			lclButtons[i].addActionListener(this);
		}
		JPanel inputs = new JPanel();
		inputs.add(new JLabel("Inputs:"));
		inputs.add(myInputsField);
		inputs.add(myTraceBox);
		JPanel controls = new JPanel(new GridLayout(2, 1));
		controls.add(buttons);
		controls.add(inputs);
		myRuleTextArea.setFont(Fs.Preferences.getRuleEditorPanelFont());
		myRuleTextArea.setBackground(Fs.Preferences.getRuleEditorPanelBackground());
		myRuleTextArea.setForeground(Fs.Preferences.getRuleEditorPanelForeground());
		add(controls, BorderLayout.NORTH);
		add(new JScrollPane(myRuleTextArea), BorderLayout.CENTER);
	}

	/** Edits the given rule set: its rule text goes into the text area. */
	public void setObject(Object bean) {
		// Detaching from the previous rule set stops it notifying this panel. When the same set is
		// passed again, it is removed and re-added, so it is never registered twice.
		if (myRuleSet != null) {
			myRuleSet.removeFuzzyChangeListener(this);
		}
		myRuleSet = (FsRuleSet) bean;
		myRuleSet.addFuzzyChangeListener(this);
		myRuleTextArea.setText(myRuleSet.rlString());
		myRuleTextArea.setCaretPosition(0);
	}

	/** Rebuilds the rule set from the edited text. */
	public void updateObject() {
		parseRuleSet();
	}

	public void actionPerformed(ActionEvent e) {
		Object src = e.getSource();
		if (src == myOpenButton) {
			openFile();
		} else if (src == mySaveButton) {
			saveFile();
		} else if (src == myParseButton) {
			parseRuleSet();
		} else if (src == myRunButton) {
			runRuleSet();
		} else if (src == myXmlButton) {
			showXml();
		} else if (src == mySetsButton) {
			showSets();
		}
	}

	/** The fuzzy values of the rule set's variables changed: the set viewer follows them. */
	public void propertyChange(PropertyChangeEvent evt) {
		// Events arrive before the viewer is first opened and are dropped until then.
		if (mySetViewerPanel != null) {
			mySetViewerPanel.propertyChange(evt);
		}
	}

	/**
	 * Parses the text into the rule set; true when it parsed. The set viewer is rebuilt on the new
	 * variables, and the parse trace is shown with Trace on.
	 */
	boolean parseRuleSet() {
		FsTrace lclTracer = new FsTrace();
		lclTracer.setActive(myTraceBox.isSelected());
		lclTracer.setBatch(true);
		// This customizer is off the rule set's listeners while it rebuilds, and the finally block
		// puts it back once whether the parse succeeds or throws.
		myRuleSet.removeFuzzyChangeListener(this);
		try {
			// The text is encoded as ISO-8859-1, as in Open and Save, so a file reads back the
			// same; characters outside Latin-1 turn into '?'.
			myRuleSet.instantiateFrom(new DataInputStream(new ByteArrayInputStream(myRuleTextArea.getText().getBytes("ISO-8859-1"))), lclTracer, true);
			if (mySetViewerPanel != null) {
				mySetViewerPanel.setRuleSet(myRuleSet);
			}
			// An old value of null makes the event fire even though the rule set object itself is
			// unchanged.
			firePropertyChange("ruleSet", null, myRuleSet);
			return true;
		} catch (Exception e) {
			showException("Parse errors - " + myRuleSet.getRuleSetName(), e, new FsRuleSetCustomizerClosure2(this));
			return false;
		} finally {
			myRuleSet.addFuzzyChangeListener(this);
			if (myTraceBox.isSelected()) {
				// The parse trace is shown after failed parses too; offset 0 opens it at the
				// output frame's own place.
				myParseFrame = showLog(myParseFrame, myParseTextArea, "Parse trace", lclTracer.getLog(), 0, new FsRuleSetCustomizerClosure12(this));
			}
		}
	}

	/**
	 * Processes the rule set on the inputs typed (blank- or comma-separated, in the order of its
	 * input variables) and shows the outputs, or the exception, and with Trace on the trace logs.
	 */
	void runRuleSet() {
		String lclInputs = myInputsField.getText().trim();
		// A blank field gives no inputs rather than one empty string; "1.5, 2  3" gives {"1.5",
		// "2", "3"}, and ",1" gives {"", "1"}.
		String[] lclIn = (lclInputs.length() == 0) ? new String[0] : lclInputs.split("[\\s,]+");
		// The buffer is sized to the output variables, and the loop below reads it by their index,
		// so both counts must agree.
		String[] lclOut = new String[myRuleSet.getNumOutputVars()];
		// The tracers are set up before the try, so their logs are cleared even when the run
		// fails.
		setTracing(myRuleSet.getBaseTraceObject());
		setTracing(myRuleSet.getInfrTraceObject());
		try {
			myRuleSet.setInputBuffer(lclIn);
			myRuleSet.setOutputBuffer(lclOut);
			myRuleSet.process();
			StringBuffer lclText = new StringBuffer(myRuleSet.getRuleSetName() + ": inputs " + lclInputs + "\n");
			Vector lclVars = myRuleSet.getOutputVars();
			for (int i = 0; i < lclVars.size(); i++) {
				lclText.append("  " + ((FsVar) lclVars.elementAt(i)).getName() + " = " + lclOut[i] + "\n");
			}
			if (myOutputFrame == null) {
				myOutputFrame = textFrame(myOutputTextArea, Fs.Preferences.getRuleEditorOutputPanelSize(), Fs.Preferences.getRuleEditorOutputPanelLocation(),
						Fs.Preferences.getRuleEditorOutputPanelFont(), Fs.Preferences.getRuleEditorOutputPanelBackground(),
						Fs.Preferences.getRuleEditorOutputPanelForeground(), new FsRuleSetCustomizerClosure14(this));
			}
			myOutputFrame.setTitle("Output - " + myRuleSet.getRuleSetName());
			// Outputs are appended, so the frame keeps the results of earlier runs.
			myOutputTextArea.append(lclText.toString());
			myOutputFrame.setVisible(true);
		} catch (Exception e) {
			showException("Run errors - " + myRuleSet.getRuleSetName(), e, new FsRuleSetCustomizerClosure4(this));
		}
		// The trace logs are shown after failed runs as well. The offsets 30 and 60 stagger these
		// frames: with the output frame at (100,100) they open at (130,130) and (160,160).
		if (myTraceBox.isSelected()) {
			myBaseFrame = showLog(myBaseFrame, myBaseTextArea, "Base trace", myRuleSet.getBaseTraceObject().getLog(), 30, new FsRuleSetCustomizerClosure8(this));
			myInferFrame = showLog(myInferFrame, myInferTextArea, "Inference trace", myRuleSet.getInfrTraceObject().getLog(), 60, new FsRuleSetCustomizerClosure10(this));
		}
	}

	/** Traces to the log of the given tracer when Trace is on; the log starts empty each run. */
	private void setTracing(FsTrace tracer) {
		if (tracer != null) {
			tracer.setBatch(true);
			tracer.setActive(myTraceBox.isSelected());
			tracer.clearLog();
		}
	}

	/** Shows the rule set in XML. */
	void showXml() {
		if (myXmlFrame == null) {
			myXmlFrame = textFrame(myXmlTextArea, Fs.Preferences.getRuleEditorXmlPanelSize(), Fs.Preferences.getRuleEditorXmlPanelLocation(),
					Fs.Preferences.getRuleEditorXmlPanelFont(), Fs.Preferences.getRuleEditorXmlPanelBackground(),
					Fs.Preferences.getRuleEditorXmlPanelForeground(), new FsRuleSetCustomizerClosure18(this));
		}
		myXmlFrame.setTitle("XML - " + myRuleSet.getRuleSetName());
		myXmlTextArea.setText(myRuleSet.xmlString());
		myXmlTextArea.setCaretPosition(0);
		myXmlFrame.setVisible(true);
	}

	/** Charts the sets of the rule set's continuous variables with their current solutions. */
	void showSets() {
		try {
			// The viewer is built once; later calls only point it at the rule set, as a successful
			// parse also does.
			if (mySetViewerFrame == null) {
				mySetViewerPanel = new FsGuiSetViewer(myRuleSet);
				mySetViewerFrame = new JFrame();
				mySetViewerFrame.getContentPane().add(mySetViewerPanel);
				mySetViewerFrame.setSize(Fs.Preferences.getRuleEditorSetViewerPanelSize());
				mySetViewerFrame.setLocation(Fs.Preferences.getRuleEditorSetViewerPanelLocation());
				mySetViewerFrame.addWindowListener(new FsRuleSetCustomizerClosure16(this));
			} else {
				mySetViewerPanel.setRuleSet(myRuleSet);
			}
			mySetViewerFrame.setTitle("Fuzzy Sets - " + myRuleSet.getRuleSetName());
			mySetViewerFrame.setVisible(true);
		} catch (FsException e) {
			showException("Fuzzy set errors - " + myRuleSet.getRuleSetName(), e, new FsRuleSetCustomizerClosure6(this));
		}
	}

	/** Reads a rule text (.frs) or XML (.xml) file into the text area and parses it. */
	void openFile() {
		JFileChooser lclChooser = new JFileChooser(Fs.Preferences.getWorkingDirectory());
		if (lclChooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File lclFile = lclChooser.getSelectedFile();
		Fs.Preferences.setWorkingDirectory(lclFile.getParent());
		try {
			// An XML file is loaded into the rule set, its rule text goes into the text area
			// through setObject, and that text is then parsed again below.
			if (lclFile.getName().toLowerCase().endsWith(".xml")) {
				myRuleSet.instantiateFromXml(lclFile, new FsTrace(), true);
				myRuleSet.setXmlFileName(lclFile.getPath());
				setObject(myRuleSet);
			} else {
				myRuleTextArea.setText(new String(Files.readAllBytes(lclFile.toPath()), "ISO-8859-1"));
				myRuleTextArea.setCaretPosition(0);
			}
			myRuleSet.setSrcFile(lclFile);
			// parseRuleSet reports its own errors, so the catch here only covers reading the file
			// or loading the XML.
			parseRuleSet();
		} catch (Exception e) {
			showException("Open errors - " + lclFile, e, new FsRuleSetCustomizerClosure2(this));
		}
	}

	/** Writes the rule text to a file. */
	void saveFile() {
		JFileChooser lclChooser = new JFileChooser(Fs.Preferences.getWorkingDirectory());
		// The default name is the rule set's source file name, taken in the working directory.
		lclChooser.setSelectedFile(new File(Fs.Preferences.getWorkingDirectory(), myRuleSet.getSrcFileName()));
		if (lclChooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File lclFile = lclChooser.getSelectedFile();
		try {
			FileOutputStream lclOut = new FileOutputStream(lclFile);
			lclOut.write(myRuleTextArea.getText().getBytes("ISO-8859-1"));
			lclOut.close();
			myRuleSet.setSrcFile(lclFile);
			myRuleSet.setSrcFileName(lclFile.getName());
		} catch (Exception e) {
			showException("Save errors - " + lclFile, e, new FsRuleSetCustomizerClosure2(this));
		}
	}

	/** Shows the exception in the exception frame. */
	void showException(String title, Exception e, WindowListener closer) {
		// The frame and its window listener are made on first use only; the closer passed on later
		// calls is not attached.
		if (myExcpnFrame == null) {
			myExcpnFrame = textFrame(myExcpnTextArea, Fs.Preferences.getRuleEditorExceptionPanelSize(), Fs.Preferences.getRuleEditorExceptionPanelLocation(),
					Fs.Preferences.getRuleEditorExceptionPanelFont(), Fs.Preferences.getRuleEditorExceptionPanelBackground(),
					Fs.Preferences.getRuleEditorExceptionPanelForeground(), closer);
		}
		// The text is replaced, so only the latest exception is shown.
		myExcpnTextArea.setText(e.toString() + "\n");
		myExcpnFrame.setTitle(title);
		myExcpnFrame.setVisible(true);
	}

	/** Shows the lines of a trace log in its frame, which opens the given offset off the output frame's place. */
	private JFrame showLog(JFrame frame, JTextArea area, String title, Vector lines, int offset, WindowListener closer) {
		// The size, font and colors of the output frame are used for every trace frame.
		if (frame == null) {
			Point lclAt = Fs.Preferences.getRuleEditorOutputPanelLocation();
			frame = textFrame(area, Fs.Preferences.getRuleEditorOutputPanelSize(), new Point(lclAt.x + offset, lclAt.y + offset),
					Fs.Preferences.getRuleEditorOutputPanelFont(), Fs.Preferences.getRuleEditorOutputPanelBackground(),
					Fs.Preferences.getRuleEditorOutputPanelForeground(), closer);
		}
		area.setText("");
		for (int i = 0; i < lines.size(); i++) {
			area.append(lines.elementAt(i) + "\n");
		}
		frame.setTitle(title + " - " + myRuleSet.getRuleSetName());
		frame.setVisible(true);
		return frame;
	}

	private static JFrame textFrame(JTextArea area, Dimension size, Point location, Font font, Color bg, Color fg, WindowListener closer) {
		JFrame lclFrame = new JFrame();
		// The frame is not shown here; callers set the title and make it visible.
		area.setEditable(false);
		area.setFont(font);
		area.setBackground(bg);
		area.setForeground(fg);
		lclFrame.getContentPane().add(new JScrollPane(area));
		lclFrame.setSize(size);
		lclFrame.setLocation(location);
		lclFrame.addWindowListener(closer);
		return lclFrame;
	}

	/**
	 * Call this only once the exception frame exists.
	 */
	void saveExceptionFramePreferences() {
		Fs.Preferences.setRuleEditorExceptionPanelSize(myExcpnFrame.getSize());
		Fs.Preferences.setRuleEditorExceptionPanelLocation(myExcpnFrame.getLocation());
		Fs.Preferences.writePropertiesFile();
	}

	/**
	 * Call this only once the output frame exists.
	 */
	void saveOutputFramePreferences() {
		Fs.Preferences.setRuleEditorOutputPanelSize(myOutputFrame.getSize());
		Fs.Preferences.setRuleEditorOutputPanelLocation(myOutputFrame.getLocation());
		Fs.Preferences.writePropertiesFile();
	}

	/**
	 * Call this only once the XML frame exists.
	 */
	void saveXmlFramePreferences() {
		Fs.Preferences.setRuleEditorXmlPanelSize(myXmlFrame.getSize());
		Fs.Preferences.setRuleEditorXmlPanelLocation(myXmlFrame.getLocation());
		Fs.Preferences.writePropertiesFile();
	}

	/**
	 * Closes the window holding a customizer: its frames close too, and the window's size and
	 * place are kept in the preferences.
	 */
	static class XAppCloser extends WindowAdapter {
		private final FsRuleSetCustomizer customizer;

		XAppCloser(FsRuleSetCustomizer customizer) {
			this.customizer = customizer;
		}

		public void windowClosing(WindowEvent e) {
			Window lclBase = e.getWindow();
			Fs.Preferences.setRuleEditorPanelSize(lclBase.getSize());
			Fs.Preferences.setRuleEditorPanelLocation(lclBase.getLocation());
			Fs.Preferences.writePropertiesFile();
			// Each open frame is sent a closing event, so the window listener given to it when it
			// was made runs as if the user had closed it.
			Window[] lclFrames = { customizer.myExcpnFrame, customizer.myOutputFrame, customizer.myXmlFrame, customizer.myParseFrame,
					customizer.myBaseFrame, customizer.myInferFrame, customizer.mySetViewerFrame };
			for (int i = 0; i < lclFrames.length; i++) {
				if (lclFrames[i] != null) {
					lclFrames[i].dispatchEvent(new WindowEvent(lclFrames[i], WindowEvent.WINDOW_CLOSING));
				}
			}
			// Detaching stops the rule set notifying a customizer whose window is gone.
			customizer.myRuleSet.removeFuzzyChangeListener(customizer);
			lclBase.dispose();
		}
	}
}
