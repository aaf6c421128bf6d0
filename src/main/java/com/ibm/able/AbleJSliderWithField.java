package com.ibm.able;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 *  An extension of JSlider, with a text field to display its current value.
 *  Pressing Enter in the text field moves the slider to the typed value.
 */
public class AbleJSliderWithField extends JSlider
                              implements ChangeListener, PropertyChangeListener {
  private String name = "Slider value";
  private JTextField textField;
  /**
   * The Enter action sets this so that the next settled ChangeEvent does not rewrite the field;
   * stateChanged clears it.
   */
  boolean ignoreTextUpdates = false;

  //Private constructor.
  private AbleJSliderWithField()
  {}

  /**
   * @param name - text slider name
   * @param textField - JTextField
   * @param orientation - slider orientation
   * @param min - minimum value
   * @param max - maximum value
   * @param initial - initial value
   */
  public AbleJSliderWithField (String name, JTextField textField, int orientation, int min, int max, int initial)
  {
    // textField is not assigned until after this call.
    super(min, max, initial);
    this.name = name;
    this.textField = textField;
    textField.setText(Integer.toString(initial));
    textField.addPropertyChangeListener(this);
    KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
    InputMap inputMap = textField.getInputMap();
    // Enter in the field runs the "check" action below, which applies the typed value to the
    // slider.
    inputMap.put(enter, "check");
    ActionMap actionMap = textField.getActionMap();
    actionMap.put("check",
      new AbstractAction()
      {
        public void actionPerformed (ActionEvent e)
        {
          ignoreTextUpdates = true;
          try
          {
            updateSliderFromTextField();
          }
          catch (Exception x)
          {
            // Non-numeric text (NumberFormatException) and out-of-range values end here, and the
            // slider keeps its previous value.
            JOptionPane.showMessageDialog(null, x.getLocalizedMessage(), "Invalid numeric input", JOptionPane.ERROR_MESSAGE );
          }
        }
      });
    setOrientation(orientation);
    addChangeListener(this);
    //Turn on labels and ticks
    setMajorTickSpacing(10);
    setMinorTickSpacing(1);
    setPaintTicks(true);
    setPaintLabels(true);
    setBorder(BorderFactory.createEmptyBorder(0,0,10,0));
  } // AbleJSliderWithField()

  /**
   * From the javadocs:
   * "This method is called whenever the slider's value is changed. Call
   * getValue() on e.getSource() to get the new value of the slider."
   */
  public void stateChanged (ChangeEvent e)
  {
    JSlider theSlider = (JSlider)e.getSource();
        int value = theSlider.getValue();
    // While the slider is dragged the field always follows it. Once settled, the field is updated
    // unless the change came from Enter.
    if (!theSlider.getValueIsAdjusting())
    {  // not dragging, just update numeric field
      if (!ignoreTextUpdates)
        textField.setText(value+"" );
      ignoreTextUpdates = false;
    }
    else // dragging slider, update the numeric field
      textField.setText(String.valueOf(value));
  } // stateChanged()

  /**
   * From the javadocs:
   * "This method gets called when a bound property is changed.
      param evt  A PropertyChangeEvent object describing the event source
      and the property that has changed."
   */
  public void propertyChange (PropertyChangeEvent e)
  {
    String prop = e.getPropertyName();
    if ("value".equals(prop))
      updateSliderFromTextField();
  } // propertyChange()

  /**
   * Rounds the text field's value to the nearest int, checks it
   * against the slider's bounds and sets it on the slider.
   */
  final void updateSliderFromTextField ()
  {
    double val = Double.parseDouble(textField.getText());
    // Adding 0.5 and casting rounds non-negative input half up: 2.5 gives 3 and 2.49 gives 2.
    int value  = (int) ( 0.5 + val ); // round to nearest int
    // The range is checked here so that out-of-range input throws instead of being clamped by
    // JSlider.
    if (value < getMinimum())
      throw new IllegalArgumentException("Value '" + value + "' for '" + name + "' is less than the allowed minimum of '" + getMinimum() + "'.");
      if (value > getMaximum())
      throw new IllegalArgumentException("Value '" + value + "' for '" + name + "' is greater than the allowed maximum of '" + getMaximum() + "'.");
    setValue(value);
  } // updateSliderFromTextField()

//
// JSlider 'class overrides' section, for programmatically set 'setValue()' calls
//

  
  public void setValue (int newValue)
  {
    super.setValue(newValue);
    // Programmatic values are mirrored into the field to keep both in step.
    textField.setText(Integer.toString(newValue));
  } // setValue(int)

  
  public void setValue (double newValue)
  {
    // The cast truncates: 7.9 puts the slider at 7 while the field shows "7.9".
    super.setValue((int)newValue);
    textField.setText(Double.toString(newValue));
  } // setValue(double)

//
// JSlider 'class overrides' section, of 'getValue()' calls
//

  
  public int getValue ()
  {
    // Reads come from the slider model; typed text is applied to the slider by Enter.
    return super.getValue();
  } // getValue()

  
  public static void main (String[] args)
  {
     SwingUtilities.invokeLater(new Runnable()
     {
       public void run ()
       {
         JPanel panel = new JPanel();
         JFrame frame = new JFrame("SliderDemo");
         frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
         panel.setLayout(new BorderLayout());
         JLabel textFieldLabel = new JLabel("Rate");
         JTextField textField  = new JTextField();
         textField.setText("15");
         textField.setColumns(5);
         boolean horizontal = true;
         JPanel p = new JPanel();
         p.setLayout(new BorderLayout());
         AbleJSliderWithField slider = new AbleJSliderWithField("testSlider", textField, JSlider.HORIZONTAL, 5, 50, 15);
         if (horizontal) // horiz. layout
         {
           panel.add(p, BorderLayout.WEST);
           textFieldLabel.setAlignmentX(1.0f); // 1.0 means right-aligned
           textField.setAlignmentX(0.0f); // 0.0 means left-aligned
           p.add(textFieldLabel, BorderLayout.WEST);
           p.add(textField, BorderLayout.EAST);
           panel.add(slider, BorderLayout.EAST);
         }
         else // vert. layout
         {
           panel.add(p, BorderLayout.NORTH);
           textFieldLabel.setAlignmentX(0.5f); // 0.5 means centered
           textField.setAlignmentX(0.5f);
           slider.setOrientation(JSlider.VERTICAL);
           // switch sides, for aesthetics:
           p.add(textFieldLabel, BorderLayout.NORTH);
           p.add(textField, BorderLayout.SOUTH);
           panel.add(slider, BorderLayout.SOUTH);
         }
         panel.add(slider);
         panel.setOpaque(true);
         frame.setContentPane(panel);
         frame.pack();
         frame.setVisible(true);
       }});
  } // main()
} // *** end of AbleJSliderWithField.
