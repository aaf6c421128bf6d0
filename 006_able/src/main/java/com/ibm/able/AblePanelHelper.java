package com.ibm.able;

import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * This class contains common code used by the Able panel helpers.
 * 
 */
public class AblePanelHelper
{
	/** This panel's border */
	private static Border myBorder;
	/** The class initialization */
	static
	{
		// A JTextField's default border is borrowed so that scroll panes look like text fields.
		myBorder = new JTextField().getBorder();
	}

	/** The private constructor */
	private AblePanelHelper()
	{}

	/**
	 * Helper method for constructing a button.
	 */
	public static JButton addButton(JPanel aPanel, int anLeft, int aTop, int aWidth, String aText, ActionListener anActionListener, String aToolTip)
	{
		JButton aButton = addButton(aPanel, aText, anActionListener, aToolTip);
		aButton.setBounds(new Rectangle(anLeft, aTop, aWidth, 24));
		return aButton;
	}

	/**
	 * Helper method for constructing a button.
	 */
	public static JButton addButton(JPanel aPanel, String aText, ActionListener anActionListener, String aToolTip)
	{
		JButton aButton = new JButton(aText);
		aButton.addActionListener(anActionListener);
		aButton.setToolTipText(aToolTip);
		aPanel.add(aButton);
		return aButton;
	}

	/**
	 * Helper method for constructing a check box.
	 */
	public static JCheckBox addCheckBox(JPanel aPanel, int anLeft, int aTop, String aText)
	{
		return addCheckBox(aPanel, anLeft, aTop, 130, aText);
	}

	/**
	 * Helper method for constructing a check box.
	 */
	public static JCheckBox addCheckBox(JPanel aPanel, int anLeft, int aTop, int aWidth, String aText)
	{
		int aHeight = 20;
		JCheckBox aCheckBox = new JCheckBox(aText);
		aCheckBox.setBounds(new Rectangle(anLeft, aTop, aWidth, aHeight));
		aPanel.add(aCheckBox);
		return aCheckBox;
	}

	/**
	 * Helper method for constructing a combo box.
	 */
	public static JComboBox addComboBox(JPanel aPanel, int anLeft, int aTop, int aWidth)
	{
		JComboBox aComboBox = new JComboBox();
		aComboBox.setBounds(new Rectangle(anLeft, aTop, aWidth, 24));
		aPanel.add(aComboBox);
		return aComboBox;
	}

	/**
	 * Helper method for constructing a label.
	 */
	public static JLabel addLabel(JPanel aPanel, int anLeft, int aTop, int aWidth, String aText)
	{
		int aHeight = 20;
		JLabel aLabel = new JLabel(aText);
		aLabel.setBounds(new Rectangle(anLeft, aTop, aWidth, aHeight));
		aPanel.add(aLabel);
		return aLabel;
	}

	/**
	 * Helper method for constructing a scrollable list.
	 */
	public static JList addList(JPanel aPanel, int anLeft, int aTop, int aWidth, int aHeight, int aSelectionMode)
	{
		JScrollPane aScrollPane = new JScrollPane();
		aScrollPane.setBounds(new Rectangle(anLeft, aTop, aWidth, aHeight));
		aScrollPane.setAutoscrolls(true);
		aScrollPane.setBorder(myBorder);
		JList aList = new JList();
		aList.setBounds(new Rectangle(0, 0, aWidth, aHeight));
		aList.setSelectionMode(aSelectionMode);
		aScrollPane.getViewport().add(aList);
		aPanel.add(aScrollPane);
		return aList;
	}

	/**
	 * Helper method for constructing a text area.
	 */
	public static JTextArea addTextArea(JPanel aPanel, int anLeft, int aTop, int aWidth, int aHeight, int aRows, int aColumns)
	{
		JScrollPane aScrollPane = new JScrollPane();
		aScrollPane.setBounds(new Rectangle(anLeft, aTop, aWidth, aHeight));
		aScrollPane.setAutoscrolls(true);
		aScrollPane.setBorder(myBorder);
		JTextArea aTextArea = new JTextArea();
		aTextArea.setBounds(new Rectangle(0, 0, aWidth, aHeight));
		aTextArea.setEditable(true);
		// A value of -1 leaves the rows or columns at the JTextArea default.
		if (aRows != -1)
		{
			aTextArea.setRows(aRows);
		}
		if (aColumns != -1)
		{
			aTextArea.setColumns(aColumns);
		}
		aTextArea.setLineWrap(true);
		aTextArea.setWrapStyleWord(true);
		aScrollPane.getViewport().add(aTextArea);
		aPanel.add(aScrollPane);
		return aTextArea;
	}

	/**
	 * Helper method for constructing a text field.
	 */
	public static JTextField addTextField(JPanel aPanel, int anLeft, int aTop, int aWidth)
	{
		int aHeight = 24;
		// The pixel width is also passed as the column count. This only matters for preferred
		// size, since the bounds are set explicitly.
		JTextField aTextField = new JTextField(aWidth);
		aTextField.setBounds(new Rectangle(anLeft, aTop, aWidth, aHeight));
		aPanel.add(aTextField);
		return aTextField;
	}

	/**
	 * Helper method for setting the text field with values on a file dialog.
	 */
	public static void setFileDialog(JTextField aTextField, String anOption, String aResult)
	{
		Component aParent = aTextField.getTopLevelAncestor(); 
		// This climbs to the nearest Frame. If none is found, aParent stays null and the
		// getLocation call below throws.
		while ((aParent != null) && (!(aParent instanceof Frame)))
		{
			aParent = aParent.getParent();
		}
	
		// Use the operating systems file dialogs
		FileDialog aFileDialog = new FileDialog((Frame)aParent, anOption, FileDialog.LOAD);
	
		// Give us some room
		Point aLocation = aParent.getLocation();
		aFileDialog.setLocation((int)aLocation.x+20, (int)aLocation.y+20);
	
		aFileDialog.setFile(aResult);
		aFileDialog.setVisible(true);
		String aTempFile = aFileDialog.getFile();
		String aPath = aFileDialog.getDirectory();
		// When the dialog is cancelled, getFile is null, so the concatenation holds the text
		// "null". It is only used when a file was actually picked.
		aResult = new StringBuffer().append(aPath).append(aTempFile).toString();
	
		// Only set the text when a file was chosen
		if (aTempFile != null)
		{
			aTextField.setText(aResult);
		}
	}

	/**
	 * Helper method for getting values from the user using a file
	 * dialog. This dialog is filtered to show only the file names
	 * that match the aExtension file type. It returns an array of
	 * three items described build in the following order:
	 *
	 *			"PathName"),
	 *			"FileNamePlusExtension"),
	 *			"FileName");
	 * The items stay null when no file is selected.
	 *
	 * @param aParentWindow the window that is the parent for this dialog
	 * @param aWindowTitle the window title for the dialog
	 * @param aDescription the description for the file types to show
	 * @param aFileExtension the file extension for the file type to show
	 * @param aInitialPathName the initial path
	 * @param aDialogType 0 for an open dialog, 1 for a save dialog
	 * @return the file selected
	 */
	public static String[] getFileDialog(Window aParentWindow, String aWindowTitle, String aDescription, String aFileExtension, String aInitialPathName, int aDialogType)
	{
		// Create an array with just the one element used to filter on
		return getFileDialog(aParentWindow, aWindowTitle, aDescription, new String[]{aFileExtension}, aInitialPathName, aDialogType);
	}

	/**
	 * Helper method for getting values from the user using a file
	 * dialog. This dialog is filtered to show only the file names
	 * that match the aExtensionArray file types. It returns an array of
	 * three items described build in the following order:
	 *
	 *			"PathName"),
	 *			"FileNamePlusExtension"),
	 *			"FileName");
	 * The items stay null when no file is selected.
	 *
	 * @param aParentWindow the window that is the parent for this dialog
	 * @param aWindowTitle the window title for the dialog
	 * @param aDescription the description for the file types to show
	 * @param aFileExtensionArray the file extension for the file type to show
	 * @param aInitialPathName the initial path
	 * @param aDialogType 0 for an open dialog, 1 for a save dialog
	 * @return the file selected
	 */
	public static String[] getFileDialog(Window aParentWindow, String aWindowTitle, String aDescription, String[] aFileExtensionArray, String aInitialPathName, int aDialogType)
	{
		JFileChooser aFileChooser = new JFileChooser();
	
		File anInitialPathFile = new File(aInitialPathName);
		aFileChooser.setCurrentDirectory(anInitialPathFile);
		aFileChooser.resetChoosableFileFilters();
		AbleFileFilter aFileFilter = new AbleFileFilter(aDescription, aFileExtensionArray);
		aFileChooser.setFileFilter(aFileFilter);
		aFileChooser.setDialogTitle(aWindowTitle);
		aFileChooser.rescanCurrentDirectory();
	
		// Find the parent
		Component aParent = aParentWindow;
		// A Window is already a Window, so this loop does not move. A null parent passes straight
		// through to the chooser.
		while ((aParent != null) && (!(aParent instanceof Window)))
		{
			aParent = aParent.getParent();
		}
	
		// Initialize the return
		String[] aResult = new String[3];
	
		// Show the dialog
		int aReturnVal = JFileChooser.CANCEL_OPTION;
		if (aDialogType == 0)
		{
			aReturnVal = aFileChooser.showOpenDialog(aParent);
		}
		else if (aDialogType == 1)
		{
			aReturnVal = aFileChooser.showSaveDialog(aParent);
		}
		else
		{
			// Any other type shows an open dialog
			aReturnVal = aFileChooser.showOpenDialog(aParent);
		}
		if (aReturnVal== JFileChooser.APPROVE_OPTION)
		{
			File aFileDir = aFileChooser.getCurrentDirectory();
			File aFile = aFileChooser.getSelectedFile();
			String aFileDirPath = aFileDir.getPath();
			String aFileName = aFile.getName();
			
			if (aFileName != null)
			{
				aResult[0] = aFileDirPath;
				aResult[1] = aFileName;
	
				// Only the last dot is stripped. For example, "agent.v2.ser" gives "agent.v2", and
				// a name without a dot is returned unchanged.
				int anLastDotIndex = aResult[1].lastIndexOf(".");
				if (anLastDotIndex == -1)
				{
					aResult[2] = aResult[1];
				}
				else
				{
					aResult[2] = aResult[1].substring(0,anLastDotIndex);
				}
			}
		}
	
		// The items could still be null
		return aResult;
	}

	/**
	 * Helper method for reading a text field value from a file dialog.
	 *
	 * @param aTextField the text field to set the file name in
	 * @return the directory of the selected file, or null
	 */
	public static String setTextFieldFromFileDialog(JTextField aTextField, String aDescription, String aFileType, String aDefaultPath)
	{
		JFileChooser aFileChooser = new JFileChooser();

		// aDefaultPath must not be null, because the File constructor throws on a null path.
		File aDefaultPathFile = new File(aDefaultPath);
		aFileChooser.setCurrentDirectory(aDefaultPathFile);
		aFileChooser.resetChoosableFileFilters();
		// A file name already in the field is preselected, so the dialog reopens on the current
		// choice.
		String aFile = aTextField.getText().trim();
		if (aFile.length() > 0)
		{
			aFileChooser.setSelectedFile(new File(aFile));
		}
		if ((aDescription != null) && (aFileType != null))
		{
			AbleFileFilter aFileFilter = new AbleFileFilter(aDescription, aFileType);
			aFileChooser.setFileFilter(aFileFilter);
		}
		aFileChooser.rescanCurrentDirectory();

		// Find the parent
		Component aParent = aTextField.getTopLevelAncestor();
		while ((aParent != null) && (!(aParent instanceof Window)))
		{
			aParent = aParent.getParent();
		}

		// An open dialog is shown even when it is used to pick a save target, as from the Browse
		// button.
		int aReturnVal = aFileChooser.showOpenDialog(aParent);
		if (aReturnVal== JFileChooser.APPROVE_OPTION)
		{
			File aFileDir = aFileChooser.getCurrentDirectory();
			File aTemporaryFile = aFileChooser.getSelectedFile();
			String aFileName = aTemporaryFile.getName();
			if (aFileName != null)
			{
				// The path is rebuilt from the chooser's current directory plus the plain name,
				// not taken from the selected File itself.
				String anAbsolutePath = aFileDir.getPath()+File.separator+aFileName;
				aTextField.setText(anAbsolutePath);
				// The returned value is the directory, not the file. Null means the dialog was
				// cancelled.
				return aFileDir.getPath();
			}
		}
		return null;
	}

	/**
	 * Executes a command
	 *
	 * @param aCommandArray The command array
	 * @param wait Whether to wait for completion
	 * @return String The result
	 */
	private static String executeCommand(String[] aCommandArray, boolean wait)
	{
		String aResult = "";
		Process aProcess = null;
		Runtime aRuntime = Runtime.getRuntime();
		byte[] aBuffer = new byte[1024];
		String aCommand = "";
		for (int i=0; i<aCommandArray.length; i++)
		{
			// The joined string is only used in the error message. The array itself is passed
			// to exec, so arguments that contain spaces stay whole.
			aCommand +=  " " + aCommandArray[i];
		}
	
		try
		{
			aProcess = aRuntime.exec(aCommandArray);
		}
		catch(IOException e)
		{
			return (new String("Can not Execute " + aCommand));
		}
	
		// When wait is false, the result is always empty, so a started process is never reported
		// as failing.
		if(wait)
		{
			// stdout is drained on its own thread and stderr is read here before waiting, so a
			// full pipe cannot block the process.
			final InputStream aStdout = aProcess.getInputStream();
			new Thread()
			{
				public void run()
				{
					byte[] aDiscard = new byte[1024];
					try
					{
						while (aStdout.read(aDiscard) != -1)
						{
						}
					}
					catch(IOException e)
					{
					}
				}
			}.start();
			InputStream aStderr = aProcess.getErrorStream();
			try
			{
				// At most the first 1024 bytes of stderr are kept, and the rest is discarded.
				// Unfilled buffer bytes are zero characters, and trim removes them at the end.
				int aCount = 0;
				int aRead;
				while ((aCount < aBuffer.length) && ((aRead = aStderr.read(aBuffer, aCount, aBuffer.length - aCount)) != -1))
				{
					aCount += aRead;
				}
				aResult = new String(aBuffer);
				byte[] aDiscard = new byte[1024];
				while (aStderr.read(aDiscard) != -1)
				{
				}
			}
			catch(IOException e)
			{
			}
			int aStatus = -100;
			try
			{
				// This waits until the process exits. The exit status is not used afterwards.
				aStatus = aProcess.waitFor();
			}
			catch(InterruptedException e)
			{
				return (new String("The Execution Interrupted"));
			}
	
		}
	
		return aResult.trim();
	}

	/**
	 * Runs a command
	 *
	 * @param aCommand The command
	 */
	public static void run(String aCommand)
	throws Exception
	{
		Vector aCommandVector = new Vector();
		StringTokenizer aTokenizer = new StringTokenizer(aCommand);
		while (aTokenizer.hasMoreElements())
		{
			aCommandVector.addElement(aTokenizer.nextElement());
		}
		run(aCommandVector);
	}

	/**
	 * Runs a command
	 *
	 * @param aCommandVector The command vector
	 */
	public static void run(Vector aCommandVector)
	throws Exception
	{
		// The os.name value is upper-cased. Windows versions other than 95 and 98 take the cmd
		// branch; any other unmatched name, for example "Mac OS X", throws.
		String aRunCommandName = System.getProperty("os.name").toUpperCase();
		String aResult= "";
	
		// Vary the command based on the operating system
		if (aRunCommandName.equals("AIX") || aRunCommandName.equals("UNIX") || aRunCommandName.equals("LINUX"))
		{
			String[] aCommandArray = new String[aCommandVector.size()];
			aCommandVector.copyInto(aCommandArray);
			aResult = executeCommand(aCommandArray, true);
		}
		else if (aRunCommandName.equals("WINDOWS 95") || aRunCommandName.equals("WINDOWS 98"))
		{
			String[] aCommandArray = new String[aCommandVector.size()+3];
			// The prefix words are separate elements, so each reaches the process as its own
			// argument.
			aCommandArray[0] = "command.com";
			aCommandArray[1] = "/c";
			aCommandArray[2] = "start";
			for (int i=0;i< aCommandVector.size();i++)
			{
				aCommandArray[i+3] = (String)aCommandVector.elementAt(i);
			}
	
			aResult = executeCommand(aCommandArray, false);
		}
		else if (aRunCommandName.startsWith("WINDOWS"))
		{
			String[] aCommandArray = new String[aCommandVector.size()+3];
			aCommandArray[0] = "cmd";
			aCommandArray[1] = "/C";
			aCommandArray[2] = "start";
			for (int i=0;i< aCommandVector.size();i++)
			{
				aCommandArray[i+3] = (String)aCommandVector.elementAt(i);
			}
	
			aResult = executeCommand(aCommandArray, false);
		}
		else if (aRunCommandName.equals("OS/2"))
		{
			String[] aCommandArray = new String[aCommandVector.size()];
			aCommandVector.copyInto(aCommandArray);
			aResult = executeCommand(aCommandArray, false);
		}
		else
		{
			aResult = new StringBuffer().append("Command execution is not supported for ").append(aRunCommandName).append(".").toString();
		}
	
		aResult = aResult.trim();
		// Any non-empty text, whether stderr output, an exec failure or the unsupported-OS
		// message, is raised as an Exception.
		if (!aResult.equals(""))
		{
			throw new Exception(aResult);
		}
	}

	/**
	 * Returns the class copyright
	 * 
	 * @return The copyright string
	 */
	public static String Copyright()
	{
		return "(C) Copyright Sample Vendor 1999, 2000.";
	}

}
