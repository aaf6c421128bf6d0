/*
 * Modal dialog that edits the editor's preferences: the bean jar list, the plug-in jar directory,
 * the text editor path and the look and feel. The constructor builds the widgets first, then
 * setObject copies the current values from the frame and AbleEditor.Preferences into them. OK runs
 * updateObject, which writes changed values back, switches the look and feel, loads newly listed
 * jars and warns that a new plug-in directory needs a restart. Cancel only closes the dialog and
 * sets the flag read by userCancelled. A static block fills two parallel look-and-feel vectors
 * whose indexes match the combo box indexes.
 */
package com.ibm.able.editor;

import com.ibm.able.Able;
import com.ibm.able.AblePanelHelper;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class AbleEditorPreferences extends JDialog {

  /**
   * Frame whose text editor setting is shown and updated; assigned by setObject by casting its
   * argument.
   */
  private AbleEditorFrame target;

  /**
   * These initial instances are replaced in newPreferencesPanel, and only the replacements are
   * placed in the dialog, so reads and writes must come after initializePanel.
   */
  private JTextField myTextEditorTextField = new JTextField();
  private JTextField myBeanJarTextField = new JTextField();
  private JTextField myPlugInDirectoryTextField = new JTextField();
  /**
   * Starting folder for the browse dialogs when the matching field is empty; each browse that
   * returns a non-null directory updates it.
   */
  private String myWorkingDirectory = ".";
  /**
   * Stays null until newPreferencesPanel runs, and setObject and updateObject both use it.
   */
  private JComboBox myLookAndFeelComboBox = null;
  /**
   * Shared by all dialogs. Entry i here and entry i of the name vector describe the same installed
   * look and feel, so a combo box index selects the matching info.
   */
  private static Vector myLookAndFeelInfoVector = new Vector();
  private static Vector myLookAndFeelNameVector = new Vector();

	private boolean cancelled = false;

  static {
    UIManager.LookAndFeelInfo[] lookAndFeelInfo = UIManager.getInstalledLookAndFeels();
    for (int i=0; i < lookAndFeelInfo.length; i++) {
      myLookAndFeelInfoVector.addElement(lookAndFeelInfo[i]);
      // LookAndFeelInfo.toString puts the name and class inside brackets, so keeping the text
      // after "[" up to the first space gives the display name, for example "Metal". With no "["
      // the whole string is kept, and with no later space the rest of the string is kept.
      String laf = lookAndFeelInfo[i].toString();
      int pos = laf.indexOf("[");
      if (pos >= 0) {
        laf = laf.substring(pos+1);
        pos = laf.indexOf(" ");
        if (pos >= 0) {
          laf = laf.substring(0, pos);
        }
      }
      myLookAndFeelNameVector.addElement(laf);
    }
  }

	private AbleEditorPreferences() {
		this(null,"Able Editor Preferences");
	}

	public AbleEditorPreferences(AbleEditorFrame frame, String title) {
		// The third argument makes the dialog modal, so showing it blocks the caller until dispose
		// is called.
		super(frame, title, true);
		// Must run before setObject, which fills the text fields and combo box created here.
		initializePanel();
		setObject(frame);
	}

	public void setObject(Object object) {

		// This assumes that the object is of the correct type
	target = (AbleEditorFrame)object;
	myTextEditorTextField.setText(target.getTextEditor());
    myBeanJarTextField.setText(AbleEditor.Preferences.getAbleJarFiles());
    myPlugInDirectoryTextField.setText(AbleEditor.Preferences.getPlugInJarDirectory());

    String lookAndFeelClassName = AbleEditor.Preferences.getAbleLookAndFeelClassName();
    // Selects the installed look and feel whose class name equals the saved one; with no match the
    // combo box keeps its default selection.
    for (int i=0; i < myLookAndFeelNameVector.size(); i++) {
      UIManager.LookAndFeelInfo info =
        (UIManager.LookAndFeelInfo) myLookAndFeelInfoVector.elementAt(i);
      if (lookAndFeelClassName.equals(info.getClassName())) {
        myLookAndFeelComboBox.setSelectedIndex(i);
        break;
      }
    }
	}

	/**
	 * Writes the dialog values back to the frame and preferences; okButton_actionPerformed and
	 * defaultButton_actionPerformed show any RemoteException in a message box.
	 */
	public void updateObject() throws RemoteException {

    // The combo box items come from the name vector, so this index also points into the info
    // vector.
    int laf = myLookAndFeelComboBox.getSelectedIndex();
    UIManager.LookAndFeelInfo info =
      (UIManager.LookAndFeelInfo) myLookAndFeelInfoVector.elementAt(laf);
    String lookAndFeelClassName = info.getClassName();
    // Only a changed class is stored and applied. If UIManager rejects it, the error is ignored
    // but the new class name stays saved.
    if (!AbleEditor.Preferences.getAbleLookAndFeelClassName().equals(lookAndFeelClassName)) {
      AbleEditor.Preferences.setAbleLookAndFeelClassName(lookAndFeelClassName);
      try {
        UIManager.setLookAndFeel(lookAndFeelClassName);
      } catch (Exception e) {
						// no-op if it can't be set
      }
    }

		String textEditor = myTextEditorTextField.getText().trim();
		target.setTextEditor(textEditor);
		AbleEditor.Preferences.setTextEditor(textEditor);

		String beanjars = myBeanJarTextField.getText().trim();
		String currentBeans = AbleEditor.Preferences.getAbleJarFiles().trim();
		// Jar entries are separated by ";" and are loaded only when the trimmed list text differs
		// from the saved text.
		if (! currentBeans.equals(beanjars)) {
			// save the new jar names

			AbleEditor.Preferences.setAbleJarFiles(beanjars);
			// Now check for added jar files and load them, as needed
			StringTokenizer tokenizer  = new StringTokenizer(beanjars,";");
			while (tokenizer.hasMoreTokens()) {
				String jar = tokenizer.nextToken();
				// A jar is loaded only when its text does not occur anywhere in the old list
				// string. For old "a.jar;b.jar" and new "a.jar;b.jar;c.jar", only c.jar is passed
				// to loadJars. Entries dropped from the list get no call.
				if (currentBeans.indexOf(jar) == -1) {
					// Load the newly added jar
					target.loadJars(jar);
				}
			}
		}

    // PlugInJarDirectory
    String plugInDirectory = myPlugInDirectoryTextField.getText().trim();
		// A new directory is only saved here; it is not read until the editor restarts, as the
		// message says.
		if (! AbleEditor.Preferences.getPlugInJarDirectory().trim().equals(plugInDirectory)) {
			// save the new PlugInJarDirectory name
      AbleEditor.Preferences.setPlugInJarDirectory(plugInDirectory);
      JOptionPane.showMessageDialog(this,
        "Leave the Agent Editor and restart for the new Jar Directory to be read.",
        "PlugInJarDirectory value changed",
        JOptionPane.INFORMATION_MESSAGE);
    }
  }

	private void initializePanel() {
		setResizable(false);
		setBounds(2,26,520,377);
		Container contentPane = getContentPane();
		JPanel primaryPanel = new JPanel();
		primaryPanel.setLayout(new BorderLayout());
		primaryPanel.setPreferredSize(new Dimension(460,313));
		primaryPanel.setMinimumSize(new Dimension(460,313));
		primaryPanel.setMaximumSize(new Dimension(460,313));
		contentPane.add(primaryPanel);

		primaryPanel.add(newPreferencesPanel(), BorderLayout.CENTER);
		primaryPanel.add(newButtonsPanel(), BorderLayout.SOUTH);
	}

	private JPanel newPreferencesPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		panel.setPreferredSize(new Dimension(420,180));
		panel.setMinimumSize(new Dimension(420,180));
		// Starts at -1 so the first ++nextRow gives row 0. The rows are bean jars, plug-in
		// directory, text editor and look and feel; label in column 0, field across columns 1 and
		// 2, browse button in column 3.
		int nextRow = -1;

    // Bean jars
		panel.add(new JLabel("Bean Jars:"), new AbleGridBagConstraints(0, ++nextRow, 1, 1, 0.0, 0.0,
      GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,10,0,10), 0, 0));
		// Replaces the field created by the initializer, so this instance is the one setObject and
		// updateObject use.
		myBeanJarTextField = new JTextField();
		myBeanJarTextField.setToolTipText("Enter the path and jar name to autoload beans");
		panel.add(myBeanJarTextField, new AbleGridBagConstraints(1, nextRow, 2, 1, 0.5, 0.0,
      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5,10,0,10), 0, 0));

    JButton jarBrowseBtn = new JButton("Browse...");
		jarBrowseBtn.setSize(90,24);
		jarBrowseBtn.setToolTipText("Find and append a bean jar name and path");
		jarBrowseBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
        BrowseJarButton_actionPerformed(e);
      }
    });
		panel.add(jarBrowseBtn, new AbleGridBagConstraints(3, nextRow, 1, 1, 0.0, 0.0,
      GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5,10,0,10), 0, 0));

    // PlugInJarDirectory
		panel.add(new JLabel("PlugIn Jar Directory:"), new AbleGridBagConstraints(0, ++nextRow, 1, 1, 0.0, 0.0,
      GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,10,0,10), 0, 0));
		myPlugInDirectoryTextField = new JTextField();
		myPlugInDirectoryTextField.setToolTipText("Enter the directory containing jars to autoload beans");
		panel.add(myPlugInDirectoryTextField, new AbleGridBagConstraints(1, nextRow, 2, 1, 0.5, 0.0,
      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5,10,0,10), 0, 0));

    JButton directoryBrowseBtn = new JButton("Browse...");
		directoryBrowseBtn.setSize(90,24);
		directoryBrowseBtn.setToolTipText("Find a directory");
		directoryBrowseBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
        BrowseDirButton_actionPerformed(e);
      }});

		panel.add(directoryBrowseBtn, new AbleGridBagConstraints(3, nextRow, 1, 1, 0.0, 0.0,
      GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5,10,0,10), 0, 0));

		// Text Editor
		panel.add(new JLabel("Text Editor:"), new AbleGridBagConstraints(0, ++nextRow, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,10,0,10), 0, 0));
		myTextEditorTextField = new JTextField();
		myTextEditorTextField.setToolTipText("Path and executable name for your preferred text editor");
		panel.add(myTextEditorTextField, new AbleGridBagConstraints(1, nextRow, 2, 1, 0.5, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5,10,0,10), 0, 0));
		JButton textBrowseBtn = new JButton("Browse...");
		textBrowseBtn.setSize(90,24);
		textBrowseBtn.setToolTipText("Find the text editor executable name and path");
		textBrowseBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BrowseButton_actionPerformed(e);
			}});
		panel.add(textBrowseBtn, new AbleGridBagConstraints(3, nextRow, 1, 1, 0.0, 0.0,
			GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5,10,0,10), 0, 0));
      // Look and Feel Name
    panel.add(new JLabel("Look and Feel:"), new AbleGridBagConstraints(0, ++nextRow, 1, 1, 0.0, 0.0,
      GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,10,0,10), 0, 0));
    // Built from the static name vector, so its item order matches the info vector that
    // updateObject indexes.
    myLookAndFeelComboBox = new JComboBox(myLookAndFeelNameVector);
    myLookAndFeelComboBox.setToolTipText("Preferred look and feel name");
    panel.add(myLookAndFeelComboBox, new AbleGridBagConstraints(1, nextRow, 1, 1, 0.5, 0.0,
      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5,10,0,10), 0, 0));

		return panel;
	}

	private JPanel newButtonsPanel() {
		JPanel panel = new JPanel();
		AblePanelHelper.addButton(panel, "OK", new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okButton_actionPerformed(e);
			}
		}, "Save changes and close");

		AblePanelHelper.addButton(panel, "Cancel", new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelButton_actionPerformed(e);
			}
		}, "Cancel changes and close");

		AblePanelHelper.addButton(panel, "Help", new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				helpButton_actionPerformed(e);
			}
		}, "Display help");
		return panel;
	}

	// Called when text editor browse button is pressed
	private void BrowseButton_actionPerformed(ActionEvent e) {
		// Find text editor executable
		String path = myTextEditorTextField.getText().trim();
		// An empty field starts the file dialog in the last working directory.
		if (path.length() == 0) path = myWorkingDirectory;
		String wd = AblePanelHelper.setTextFieldFromFileDialog(myTextEditorTextField,"Executable File (*.exe)","exe",path);
		if (wd != null) myWorkingDirectory = wd;
  }

	// Called when user presses a jar-file browse button
	private void BrowseJarButton_actionPerformed(ActionEvent e) {
    // Saved before the dialog because the helper overwrites the field with the chosen file.
    String oldBeans = myBeanJarTextField.getText().trim();
    String path = oldBeans;
    if (path.length() == 0) path = myWorkingDirectory;
    String wd = AblePanelHelper.setTextFieldFromFileDialog(myBeanJarTextField,"Bean Jar (*.jar)","jar",path);
    if (wd != null) myWorkingDirectory = wd;
    // append to bean jars list
    String newBeans = myBeanJarTextField.getText().trim();
    // A non-empty old list gets the choice appended after ";". For old "a.jar" and chosen "b.jar"
    // the field becomes "a.jar;b.jar"; an empty old list keeps only the new choice.
    if (oldBeans.length() != 0) {
      myBeanJarTextField.setText(oldBeans+";"+newBeans);
    }
  }

	// Called when user presses a directory browse button
	private void BrowseDirButton_actionPerformed(ActionEvent e) {
    String path = myPlugInDirectoryTextField.getText().trim();
    if (path.length() == 0) path = myWorkingDirectory;
    // The field is then set to the returned directory instead of the chosen file, so picking a jar
    // records the folder that holds it.
    String wd = AblePanelHelper.setTextFieldFromFileDialog(myPlugInDirectoryTextField,"Bean Jar (*.jar)","jar",path);
    if (wd != null) {
      myWorkingDirectory = wd;
      myPlugInDirectoryTextField.setText(wd);
    }
  }

	/**
	 * Clears the cancel flag and applies the changes; an error is reported but the dialog still
	 * closes.
	 */
	private void okButton_actionPerformed(ActionEvent e) {
		// Save the changes
		cancelled = false;
		// Update from panel to the object / data structure
		try {
			updateObject();
		} catch (RemoteException ex) {
			JOptionPane.showMessageDialog(this,ex.toString(),"Editor Error: " + "AbleEditorPreferences()",JOptionPane.ERROR_MESSAGE);
		}
		dispose(); }

	private void cancelButton_actionPerformed(ActionEvent e) {
		// Do *not* save the changes
		cancelled = true;
		// Closes without calling updateObject, so the frame and preferences keep their earlier
		// values.
		dispose();
	}

	private void helpButton_actionPerformed(ActionEvent e) {
		AbleEditorFrame.displayHelp(this,"AbleEditorPreferencesHelp.html");
	}

	/**
	 * Applies the changes like OK but leaves the dialog open and the cancel flag as it is.
	 */
	private void defaultButton_actionPerformed(ActionEvent e) {
		try {
			updateObject();
		} catch (RemoteException ex) {
			JOptionPane.showMessageDialog(this,ex.toString(),"Editor Error: " + "AbleEditorPreferences()",JOptionPane.ERROR_MESSAGE);
		}
	}

	// returns true if user chose cancel to exit dialog
	public boolean userCancelled() {
		// True only after Cancel; OK, or closing the dialog any other way, leaves it false.
		return cancelled;
	}

	public static String Copyright() {
		return "(C) Copyright Acme Ltd 1999, 2000.";
	}

}
