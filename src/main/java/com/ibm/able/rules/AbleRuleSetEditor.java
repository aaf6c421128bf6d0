package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.editor.AbleEditor;
import com.ibm.able.editor.AbleGuiPreferences;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Editor panel for the ARL text of a rule set. Parse parses the text into the edited rule set
 * (errors go to the exception frame and leave it as it was); Run initializes and processes it on a
 * thread of its own, so that the debug console and the variable dialog can stop it, and shows
 * what it printed and its buffers in the output frame; ARML shows its XML form, Fuzzy Sets its
 * fuzzy variables and Variables the values of its variables. The debug level chosen here opens
 * the debug console.
 */
public class AbleRuleSetEditor extends JPanel implements ActionListener {

   static final AbleGuiPreferences Prefs = AbleEditor.Preferences;

   AbleRuleSet myRuleSet = null;
   JTextArea myArlTextArea = new JTextArea();
   JButton myParseButton = new JButton("Parse");
   JButton myRunButton = new JButton("Run");
   JButton myArmlButton = new JButton("ARML");
   JButton mySetsButton = new JButton("Fuzzy Sets");
   JButton myVariablesButton = new JButton("Variables");
   /**
    * These are the levels the debug console sets (0, 1, 3, 4, 5); there is no level 2.
    */
   JComboBox myDebugLevelBox = new JComboBox(new Integer[] { 0, 1, 3, 4, 5 });

   JFrame myExcpnFrame = null;
   JTextArea myExcpnTextArea = new JTextArea();
   JFrame myOutputFrame = null;
   JTextArea myOutputTextArea = new JTextArea();
   JFrame myXmlFrame = null;
   JTextArea myXmlTextArea = new JTextArea();
   JFrame myInferFrame = null;
   AbleVariableTextView myVariableView = null;
   JFrame mySetViewerFrame = null;
   AbleGuiFuzzySetViewer mySetViewerPanel = null;

   public AbleRuleSetEditor() {
      super(new BorderLayout());
      JPanel buttons = new JPanel();
      JButton[] lclButtons = { myParseButton, myRunButton, myArmlButton, mySetsButton, myVariablesButton };
      for (int i = 0; i < lclButtons.length; i++) {
         buttons.add(lclButtons[i]);
         lclButtons[i].addActionListener(this);
      }
      buttons.add(new JLabel("Debug level:"));
      buttons.add(myDebugLevelBox);
      myDebugLevelBox.addActionListener(this);
      myArlTextArea.setFont(Prefs.getRuleEditorPanelFont());
      myArlTextArea.setBackground(Prefs.getRuleEditorPanelBackground());
      myArlTextArea.setForeground(Prefs.getRuleEditorPanelForeground());
      add(buttons, BorderLayout.NORTH);
      add(new JScrollPane(myArlTextArea), BorderLayout.CENTER);
   }

   /** Edits the given rule set: its ARL text goes into the text area. */
   public void setObject(Object bean) {
      // myRuleSet is assigned before the box is updated, so an action event fired by the selection
      // writes the rule set's own level back to it. A bean that is not an AbleRuleSet throws
      // ClassCastException.
      myRuleSet = (AbleRuleSet) bean;
      myArlTextArea.setText(myRuleSet.arlString());
      myArlTextArea.setCaretPosition(0);
      // Integer compares by value, so the matching list entry is selected. A level not in the list
      // leaves the uneditable box's selection unchanged.
      myDebugLevelBox.setSelectedItem(new Integer(myRuleSet.getDebugLevel()));
   }

   public void actionPerformed(ActionEvent e) {
      Object src = e.getSource();
      if (src == myParseButton) {
         parseRuleSet();
      } else if (src == myRunButton) {
         // The run goes on its own thread so that processEngineBreakpoint's polling loop never
         // blocks the event thread. Each press starts a new thread, and because runRuleSet is
         // synchronized the runs take turns.
         new Thread(new Runnable() {
            public void run() {
               runRuleSet();
            }
         }, "RuleSetEditorRun").start();
      } else if (src == myArmlButton) {
         showArml();
      } else if (src == mySetsButton) {
         showFuzzySets();
      } else if (src == myVariablesButton) {
         showVariables();
      } else if (src == myDebugLevelBox && myRuleSet != null) {
         myRuleSet.setDebugLevel(((Integer) myDebugLevelBox.getSelectedItem()).intValue());
      }
   }

   /**
    * Parses the text into the edited rule set; the errors go to the exception frame.
    */
   void parseRuleSet() {
      try {
         myRuleSet.reparseRuleSetFromARL(myArlTextArea.getText());
      } catch (AbleParException e) {
         showException("Parse errors - " + myRuleSet.getName(), e, new AbleRuleSetEditorClosure2(this));
      }
   }

   /**
    * Initializes and processes the rule set; what it printed and its buffers go to the output
    * frame, an exception to the exception frame.
    */
   synchronized void runRuleSet() {
      PrintStream lclOut = System.out;
      ByteArrayOutputStream lclPrinted = new ByteArrayOutputStream();
      // System.out is replaced for the whole JVM, so output printed by any thread during the run
      // is captured. With autoflush on, each println reaches the buffer at once.
      System.setOut(new PrintStream(lclPrinted, true));
      final StringBuffer lclText = new StringBuffer();
      try {
         myRuleSet.init();
         myRuleSet.process();
         lclText.append(lclPrinted.toString() + "Inputs:  " + myRuleSet.getInputBufferAsString() + Able.LS
               + "Outputs: " + myRuleSet.getOutputBufferAsString() + Able.LS);
      } catch (final Exception e) {
         // The exception frame is built and filled on the event thread.
         SwingUtilities.invokeLater(new Runnable() {
            public void run() {
               showException("Run errors - " + myRuleSet.getName(), e, new AbleRuleSetEditorClosure4(AbleRuleSetEditor.this));
            }
         });
         // Output printed before the failure is still shown.
         lclText.append(lclPrinted.toString());
      } finally {
         // The original stream is restored even when init or process throws.
         System.setOut(lclOut);
      }
      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            if (myOutputFrame == null) {
               myOutputFrame = textFrame(myOutputTextArea, Prefs.getRuleEditorOutputPanelSize(),
                     Prefs.getRuleEditorOutputPanelLocation(), Prefs.getRuleEditorOutputPanelFont(),
                     Prefs.getRuleEditorOutputPanelBackground(), Prefs.getRuleEditorOutputPanelForeground(),
                     new AbleRuleSetEditorClosure12(AbleRuleSetEditor.this));
            }
            myOutputFrame.setTitle("Output - " + myRuleSet.getName());
            // Text is appended, so the output frame collects the results of every run until it is
            // closed.
            myOutputTextArea.append(lclText.toString());
            if (myVariableView != null) {
               myVariableView.refreshView();
            }
            myOutputFrame.setVisible(true);
         }
      });
   }

   /** Shows the rule set as ARML text. */
   void showArml() {
      if (myXmlFrame == null) {
         myXmlFrame = textFrame(myXmlTextArea, Prefs.getRuleEditorXmlPanelSize(), Prefs.getRuleEditorXmlPanelLocation(),
               Prefs.getRuleEditorXmlPanelFont(), Prefs.getRuleEditorXmlPanelBackground(),
               Prefs.getRuleEditorXmlPanelForeground(), new AbleRuleSetEditorClosure16(this));
      }
      myXmlFrame.setTitle("ARML - " + myRuleSet.getName());
      myXmlTextArea.setText(myRuleSet.armlString());
      myXmlTextArea.setCaretPosition(0);
      myXmlFrame.setVisible(true);
   }

   /** Shows the sets of the rule set's fuzzy variables with their solutions, which follow the runs. */
   void showFuzzySets() {
      try {
         if (mySetViewerFrame == null) {
            // The viewer is registered as a listener only when it is first made. Later calls hand
            // it the current rule set instead.
            mySetViewerPanel = new AbleGuiFuzzySetViewer(myRuleSet);
            myRuleSet.addRuleSetChangeListener(mySetViewerPanel);
            mySetViewerFrame = new JFrame();
            mySetViewerFrame.getContentPane().add(mySetViewerPanel);
            mySetViewerFrame.setSize(Prefs.getRuleEditorSetViewerPanelSize());
            mySetViewerFrame.setLocation(Prefs.getRuleEditorSetViewerPanelLocation());
            mySetViewerFrame.addWindowListener(new AbleRuleSetEditorClosure14(this));
         } else {
            mySetViewerPanel.setRuleSet(myRuleSet);
         }
         mySetViewerFrame.setTitle("Fuzzy Sets - " + myRuleSet.getName());
         mySetViewerFrame.setVisible(true);
      } catch (AbleException e) {
         showException("Fuzzy set errors - " + myRuleSet.getName(), e, new AbleRuleSetEditorClosure6(this));
      }
   }

   /** Shows the rule set's variables, which follow its runs, in the inference frame. */
   void showVariables() {
      // The old view's listeners are removed and its frame disposed before a new view is built, so
      // only one view follows the rule set.
      if (myInferFrame != null) {
         cleanupInferFrame();
      }
      myVariableView = new AbleVariableTextView(myRuleSet);
      myInferFrame = new JFrame("Variables - " + myRuleSet.getName());
      myInferFrame.getContentPane().add(myVariableView);
      myInferFrame.setSize(Prefs.getRuleEditorOutputPanelSize());
      // It has no place of its own in the preferences: it opens just below the output frame's.
      Point lclAt = Prefs.getRuleEditorOutputPanelLocation();
      // For example, an output frame saved at (100, 100) places this frame at (130, 130).
      myInferFrame.setLocation(lclAt.x + 30, lclAt.y + 30);
      myInferFrame.addWindowListener(new AbleRuleSetEditorClosure10(this));
      myInferFrame.setVisible(true);
   }

   /** Lists an exception, or the exceptions it gathers, in the exception frame. */
   void showException(String title, Exception e, WindowListener closer) {
      // The closer is used only when the frame is first made; the closers passed on later calls
      // are dropped.
      if (myExcpnFrame == null) {
         myExcpnFrame = textFrame(myExcpnTextArea, Prefs.getEditorExceptionPanelSize(),
               Prefs.getEditorExceptionPanelLocation(), Prefs.getRuleEditorExceptionPanelFont(),
               Prefs.getRuleEditorExceptionPanelBackground(), Prefs.getRuleEditorExceptionPanelForeground(), closer);
      }
      // An AbleException may gather several exceptions, each listed on its own line. Any other
      // exception is listed alone.
      Collection lclList = (e instanceof AbleException) ? ((AbleException) e).getExceptions() : Collections.singleton(e);
      // The previous list is cleared, so the frame shows only the latest failure.
      myExcpnTextArea.setText("");
      for (Iterator it = lclList.iterator(); it.hasNext();) {
         myExcpnTextArea.append(it.next() + Able.LS);
      }
      myExcpnFrame.setTitle(title);
      myExcpnFrame.setVisible(true);
   }

   private static JFrame textFrame(JTextArea area, Dimension size, Point location, Font font, Color bg, Color fg,
         WindowListener closer) {
      JFrame lclFrame = new JFrame();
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

   /** Closes the inference frame; its view stops following the rule set. */
   void cleanupInferFrame() {
      // Both listeners are removed from the view's bean before the frame is disposed.
      myVariableView.myBean.removeAbleEventListener(myVariableView);
      myVariableView.myBean.removePropertyChangeListener(myVariableView);
      myInferFrame.dispose();
      myInferFrame = null;
   }

   /** The frame holding the editor closes: so do the editor's frames, and its place is kept. */
   void cleanupBaseFrame() {
      // The editor must sit inside a window here; otherwise getWindowAncestor returns null.
      Window lclBase = SwingUtilities.getWindowAncestor(this);
      Prefs.setRuleEditorPanelSize(lclBase.getSize());
      Prefs.setRuleEditorPanelLocation(lclBase.getLocation());
      Window[] lclFrames = { myExcpnFrame, myOutputFrame, myXmlFrame, myInferFrame, mySetViewerFrame };
      for (int i = 0; i < lclFrames.length; i++) {
         if (lclFrames[i] != null) {
            // A closing event is sent instead of calling dispose, so each frame's own window
            // listener handles the close just as if the user had closed it.
            lclFrames[i].dispatchEvent(new WindowEvent(lclFrames[i], WindowEvent.WINDOW_CLOSING));
         }
      }
   }

   /**
    * Each of these save methods requires its frame to have been created.
    */
   void saveExceptionFramePreferences() {
      Prefs.setEditorExceptionPanelSize(myExcpnFrame.getSize());
      Prefs.setEditorExceptionPanelLocation(myExcpnFrame.getLocation());
   }

   void saveOutputFramePreferences() {
      Prefs.setRuleEditorOutputPanelSize(myOutputFrame.getSize());
      Prefs.setRuleEditorOutputPanelLocation(myOutputFrame.getLocation());
   }

   void saveSetViewerFramePreferences() {
      Prefs.setRuleEditorSetViewerPanelSize(mySetViewerFrame.getSize());
      Prefs.setRuleEditorSetViewerPanelLocation(mySetViewerFrame.getLocation());
   }

   void saveXmlFramePreferences() {
      Prefs.setRuleEditorXmlPanelSize(myXmlFrame.getSize());
      Prefs.setRuleEditorXmlPanelLocation(myXmlFrame.getLocation());
   }

}
