package com.ibm.able.beans.rules;

import com.ibm.able.editor.AbleEditor;
import com.ibm.able.editor.AbleGuiPreferences;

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
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Enumeration;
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
 * Editor panel for the rule text of an older boolean rule set. Parse rebuilds the rule set from
 * the text (errors go to the exception frame); Run puts the values typed as inputs into its input
 * buffer, processes it and shows its outputs in the output frame; XML shows its XML form. With
 * Trace on, the parse and base trace logs, and the inference trace with the values of its
 * variables, are shown after each parse and run.
 */
public class AbleRuleSetEditor extends JPanel implements Customizer, ActionListener {

	/**
	 * Shared by every editor, so a preference saved by one is seen by all.
	 */
	static final AbleGuiPreferences Prefs = AbleEditor.Preferences;

	AbleRuleSet myRuleSet = null;
	JTextArea myRuleTextArea = new JTextArea();
	JTextField myInputsField = new JTextField(20);
	JCheckBox myTraceBox = new JCheckBox("Trace");
	JButton myOpenButton = new JButton("Open...");
	JButton mySaveButton = new JButton("Save...");
	JButton myParseButton = new JButton("Parse");
	JButton myRunButton = new JButton("Run");
	JButton myXmlButton = new JButton("XML");
	File myDirectory = new File(System.getProperty("user.dir"));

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

	public AbleRuleSetEditor() {
		super(new BorderLayout());
		JPanel buttons = new JPanel();
		JButton[] lclButtons = { myOpenButton, mySaveButton, myParseButton, myRunButton, myXmlButton };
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
		myRuleTextArea.setFont(Prefs.getRuleEditorPanelFont());
		myRuleTextArea.setBackground(Prefs.getRuleEditorPanelBackground());
		myRuleTextArea.setForeground(Prefs.getRuleEditorPanelForeground());
		add(controls, BorderLayout.NORTH);
		add(new JScrollPane(myRuleTextArea), BorderLayout.CENTER);
	}

	/** Edits the given rule set: its rule text goes into the text area. */
	public void setObject(Object bean) {
		// A bean that is not an AbleRuleSet throws ClassCastException.
		myRuleSet = (AbleRuleSet) bean;
		myRuleTextArea.setText(myRuleSet.rlString());
		// Caret at 0 so the view opens at the first line.
		myRuleTextArea.setCaretPosition(0);
	}

	/** Rebuilds the rule set from the edited text. */
	public void updateObject() {
		// The parse result is dropped; errors go to the exception frame rather than to the caller.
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
		}
	}

	/** Parses the text into the rule set; true when it parsed. With Trace on the parse trace is shown. */
	boolean parseRuleSet() {
		AbleParTrace lclTracer = new AbleParTrace();
		lclTracer.setActive(myTraceBox.isSelected());
		lclTracer.setBatch(true);
		try {
			// Latin-1 is used here and in open and save, so file bytes and parsed text match;
			// characters outside Latin-1 become '?' when encoded.
			myRuleSet.instantiateFrom(new DataInputStream(new ByteArrayInputStream(myRuleTextArea.getText().getBytes("ISO-8859-1"))), lclTracer, true);
			// With a null old value the event always fires, even when the same rule set object is
			// passed again.
			firePropertyChange("ruleSet", null, myRuleSet);
			return true;
		} catch (Exception e) {
			showException("Parse errors - " + myRuleSet.getName(), e, new ExceptionFrameCloser(this));
			return false;
		} finally {
			// In finally, so the parse trace is shown after a failed parse as well.
			if (myTraceBox.isSelected()) {
				myParseFrame = showLog(myParseFrame, myParseTextArea, "Parse trace", lclTracer.getLog(), 0, new ParseFrameCloser(this));
			}
		}
	}

	/**
	 * Processes the rule set on the inputs typed (blank- or comma-separated, in the order of its
	 * input variables) and shows the outputs, or the exception; with Trace on also the base trace
	 * log, and what the inference printed followed by the values of all its variables.
	 */
	void runRuleSet() {
		String lclInputs = myInputsField.getText().trim();
		// An empty field must give no inputs, since "".split would give one empty string; "1, 2
		// 3" gives ["1","2","3"], but a leading comma still gives an empty first entry.
		String[] lclIn = (lclInputs.length() == 0) ? new String[0] : lclInputs.split("[\\s,]+");
		String[] lclOut = new String[myRuleSet.getNumOutputVars()];
		AbleParTrace lclTracer = myRuleSet.getBaseTraceObject();
		lclTracer.setBatch(true);
		lclTracer.setActive(myTraceBox.isSelected());
		// Cleared so the base trace shows only this run.
		lclTracer.clearLog();
		// With Trace on, what the inference engine prints goes to the inference frame.
		PrintStream lclConsole = System.out;
		ByteArrayOutputStream lclPrinted = new ByteArrayOutputStream();
		if (myTraceBox.isSelected()) {
			System.setOut(new PrintStream(lclPrinted, true));
		}
		try {
			myRuleSet.setInputBuffer(lclIn);
			myRuleSet.setOutputBuffer(lclOut);
			myRuleSet.process();
			StringBuffer lclText = new StringBuffer(myRuleSet.getName() + ": inputs " + lclInputs + "\n");
			Vector lclVars = myRuleSet.getOutputVars();
			for (int i = 0; i < lclVars.size(); i++) {
				// lclOut is read by the same index as the output variables, so the buffer order
				// must follow getOutputVars().
				lclText.append("  " + ((AbleRuleVariable) lclVars.elementAt(i)).getName() + " = " + lclOut[i] + "\n");
			}
			if (myOutputFrame == null) {
				myOutputFrame = textFrame(myOutputTextArea, Prefs.getRuleEditorOutputPanelSize(), Prefs.getRuleEditorOutputPanelLocation(),
						Prefs.getRuleEditorOutputPanelFont(), Prefs.getRuleEditorOutputPanelBackground(),
						Prefs.getRuleEditorOutputPanelForeground(), new OutputFrameCloser(this));
			}
			myOutputFrame.setTitle("Output - " + myRuleSet.getName());
			// Appended, not replaced, so results of earlier runs stay above; the log frames are
			// cleared on each show instead.
			myOutputTextArea.append(lclText.toString());
			myOutputFrame.setVisible(true);
		} catch (Exception e) {
			showException("Run errors - " + myRuleSet.getName(), e, new ExceptionFrameCloser2(this));
		} finally {
			// Restored in finally so a failing process() never leaves System.out pointing at the
			// buffer; the redirect is process-wide, so anything printed elsewhere meanwhile is
			// captured too.
			System.setOut(lclConsole);
		}
		// Outside the try, so the traces appear after a failed run as well.
		if (myTraceBox.isSelected()) {
			// Offsets cascade the log frames off the output frame's place: parse 0, base 30,
			// inference 60; output at (100, 100) puts this frame at (130, 130).
			myBaseFrame = showLog(myBaseFrame, myBaseTextArea, "Base trace", lclTracer.getLog(), 30, new BaseFrameCloser(this));
			Vector lclValues = new Vector();
			lclValues.addElement(lclPrinted.toString());
			for (Enumeration en = myRuleSet.getWorkingMemory().elements(); en.hasMoreElements();) {
				AbleRuleVariable lclVar = (AbleRuleVariable) en.nextElement();
				lclValues.addElement(lclVar.getName() + " = " + lclVar.getValue());
			}
			myInferFrame = showLog(myInferFrame, myInferTextArea, "Inference trace", lclValues, 60, new InferFrameCloser(this));
		}
	}

	/** Shows the rule set in XML. */
	void showXml() {
		if (myXmlFrame == null) {
			myXmlFrame = textFrame(myXmlTextArea, Prefs.getRuleEditorXmlPanelSize(), Prefs.getRuleEditorXmlPanelLocation(),
					Prefs.getRuleEditorXmlPanelFont(), Prefs.getRuleEditorXmlPanelBackground(),
					Prefs.getRuleEditorXmlPanelForeground(), new XmlFrameCloser(this));
		}
		myXmlFrame.setTitle("XML - " + myRuleSet.getName());
		myXmlTextArea.setText(myRuleSet.xmlString());
		myXmlTextArea.setCaretPosition(0);
		myXmlFrame.setVisible(true);
	}

	/** Reads a rule text (.rs) or XML (.xml) file into the text area and parses it. */
	void openFile() {
		JFileChooser lclChooser = new JFileChooser(myDirectory);
		if (lclChooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File lclFile = lclChooser.getSelectedFile();
		// Kept so the next Open or Save dialog starts in this file's folder.
		myDirectory = lclFile.getParentFile();
		try {
			if (lclFile.getName().toLowerCase().endsWith(".xml")) {
				// The XML fills the rule set, setObject regenerates its rule text, and
				// parseRuleSet below parses that text again.
				myRuleSet.instantiateFromXml(lclFile, new AbleParTrace(), true);
				myRuleSet.setXmlFileName(lclFile.getPath());
				setObject(myRuleSet);
			} else {
				myRuleTextArea.setText(new String(Files.readAllBytes(lclFile.toPath()), "ISO-8859-1"));
				myRuleTextArea.setCaretPosition(0);
			}
			myRuleSet.setSrcFile(lclFile);
			parseRuleSet();
		} catch (Exception e) {
			showException("Open errors - " + lclFile, e, new ExceptionFrameCloser3(this));
		}
	}

	/** Writes the rule text to a file. */
	void saveFile() {
		JFileChooser lclChooser = new JFileChooser(myDirectory);
		// Proposes the rule set's source file name within the last used folder.
		lclChooser.setSelectedFile(new File(myDirectory, myRuleSet.getSrcFileName()));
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
			showException("Save errors - " + lclFile, e, new ExceptionFrameCloser3(this));
		}
	}

	/** Shows the exception in the exception frame. */
	void showException(String title, Exception e, WindowListener closer) {
		// The frame is built once and reused, so only the closer passed on the first call is
		// attached; later closers are ignored.
		if (myExcpnFrame == null) {
			myExcpnFrame = textFrame(myExcpnTextArea, Prefs.getEditorExceptionPanelSize(), Prefs.getEditorExceptionPanelLocation(),
					Prefs.getRuleEditorExceptionPanelFont(), Prefs.getRuleEditorExceptionPanelBackground(),
					Prefs.getRuleEditorExceptionPanelForeground(), closer);
		}
		// Only the exception's toString is shown, replacing any earlier error; no stack trace.
		myExcpnTextArea.setText(e.toString() + "\n");
		myExcpnFrame.setTitle(title);
		myExcpnFrame.setVisible(true);
	}

	/** Shows lines in their frame, which opens the given offset off the output frame's place. */
	private JFrame showLog(JFrame frame, JTextArea area, String title, Vector lines, int offset, WindowListener closer) {
		if (frame == null) {
			Point lclAt = Prefs.getRuleEditorOutputPanelLocation();
			frame = textFrame(area, Prefs.getRuleEditorOutputPanelSize(), new Point(lclAt.x + offset, lclAt.y + offset),
					Prefs.getRuleEditorOutputPanelFont(), Prefs.getRuleEditorOutputPanelBackground(),
					Prefs.getRuleEditorOutputPanelForeground(), closer);
		}
		area.setText("");
		for (int i = 0; i < lines.size(); i++) {
			area.append(lines.elementAt(i) + "\n");
		}
		frame.setTitle(title + " - " + myRuleSet.getName());
		frame.setVisible(true);
		return frame;
	}

	private static JFrame textFrame(JTextArea area, Dimension size, Point location, Font font, Color bg, Color fg, WindowListener closer) {
		JFrame lclFrame = new JFrame();
		// The areas are read-only; the frame is not shown here, and a JFrame's default close only
		// hides it, so it can be shown again.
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
	 * Needs the exception frame to exist; the properties file is written on every call.
	 */
	void saveExceptionFramePreferences() {
		Prefs.setEditorExceptionPanelSize(myExcpnFrame.getSize());
		Prefs.setEditorExceptionPanelLocation(myExcpnFrame.getLocation());
		Prefs.writePropertiesFile();
	}

	void saveOutputFramePreferences() {
		Prefs.setRuleEditorOutputPanelSize(myOutputFrame.getSize());
		Prefs.setRuleEditorOutputPanelLocation(myOutputFrame.getLocation());
		Prefs.writePropertiesFile();
	}

	void saveXmlFramePreferences() {
		Prefs.setRuleEditorXmlPanelSize(myXmlFrame.getSize());
		Prefs.setRuleEditorXmlPanelLocation(myXmlFrame.getLocation());
		Prefs.writePropertiesFile();
	}

	/**
	 * Closes the window holding an editor: its frames close too, and the window's size and place
	 * are kept in the preferences.
	 */
	static class XAppCloser extends WindowAdapter {
		private final AbleRuleSetEditor editor;

		XAppCloser(AbleRuleSetEditor editor) {
			this.editor = editor;
		}

		public void windowClosing(WindowEvent e) {
			Window lclBase = e.getWindow();
			Prefs.setRuleEditorPanelSize(lclBase.getSize());
			Prefs.setRuleEditorPanelLocation(lclBase.getLocation());
			Prefs.writePropertiesFile();
			// Each frame gets WINDOW_CLOSING so its own closer runs; frames never opened are still
			// null and are skipped.
			Window[] lclFrames = { editor.myExcpnFrame, editor.myOutputFrame, editor.myXmlFrame, editor.myParseFrame,
					editor.myBaseFrame, editor.myInferFrame };
			for (int i = 0; i < lclFrames.length; i++) {
				if (lclFrames[i] != null) {
					lclFrames[i].dispatchEvent(new WindowEvent(lclFrames[i], WindowEvent.WINDOW_CLOSING));
				}
			}
			lclBase.dispose();
		}
	}
}
