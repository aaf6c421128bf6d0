/*
 * Builds a dialog with five rows, each pairing an operator chosen from a combo box with a fitness
 * number and an enable checkbox, so the fitness values of genetic operators can be viewed and
 * edited. setNames stores the name-to-fitness map and collects its keys. jbInit builds the combo
 * boxes from those keys. setData fills the rows and the total. The constructor runs them in that
 * order, since the combo boxes need the names first. After the dialog closes, a caller uses
 * userCancelled to see whether OK was pressed and getData to read back a complete name-to-fitness
 * map.
 */
package com.ibm.able.agents;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AbleGeneticOperatorsDialog extends JDialog {
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel1 = new JPanel();
    JButton OKButton = new JButton();
    JButton CancelButton = new JButton();
    JButton HelpButton = new JButton();
    /**
     * Filled by setNames and passed to every combo box in jbInit, so all five rows offer the same
     * operator list.
     */
    Vector operatorNames;      /* names of applicable operators */
    /**
     * The map given to setNames; setData looks up each fitness value here, whatever map it is
     * given.
     */
    Hashtable operatorFitness;
    double totalFitness = 0;
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel5 = new JLabel();
    JComboBox seriesComboBox1 = new JComboBox();
    JComboBox seriesComboBox2 = new JComboBox();
    JComboBox seriesComboBox3 = new JComboBox();
    JComboBox seriesComboBox4 = new JComboBox();
    JComboBox seriesComboBox5 = new JComboBox();
    JTextField rangeTextField1 = new JTextField();
    JTextField rangeTextField2 = new JTextField();
    JTextField rangeTextField3 = new JTextField();
    JTextField rangeTextField4 = new JTextField();
    JTextField rangeTextField5 = new JTextField();
    JCheckBox seriesCheckBox1 = new JCheckBox();
    JCheckBox seriesCheckBox2 = new JCheckBox();
    JCheckBox seriesCheckBox3 = new JCheckBox();
    JCheckBox seriesCheckBox4 = new JCheckBox();
    JCheckBox seriesCheckBox5 = new JCheckBox();
    JLabel jLabel6 = new JLabel();
    JLabel jLabel7 = new JLabel();
    /**
     * Starts true, so a dialog closed any way other than the OK button reports as cancelled.
     */
    boolean cancelled = true;
    JLabel jLabel8 = new JLabel();
    JTextField totalFitnessTextField = new JTextField();

       

        /**
         * Keeps the map itself and copies its keys into a new Vector, in the Hashtable's
         * enumeration order, which is not sorted. That order becomes the order of the combo box
         * lists.
         */
        protected void setNames(Hashtable names)
        {
            operatorFitness = names;
        
            operatorNames = new Vector();
            Enumeration e = names.keys();
            while (e.hasMoreElements()) {
                String name = (String) e.nextElement();
                operatorNames.addElement(name);
            }
        }


        /**
         * Assigns keys to rows in enumeration order: the first key fills row 1, the second row 2,
         * and so on up to five. Keys beyond the fifth get no row, but their values still count
         * toward the total. A row's checkbox is only ever set, never cleared, so a zero value
         * leaves it as it already was. A key missing from operatorFitness gives a null value, and
         * unboxing it for the sum throws NullPointerException. Example: values 40.0, 60.0 and 0.0
         * give a total of 100.0 and the text "100.0", with the third row's checkbox left
         * unchecked.
         */
        public void setData (Hashtable data) 
        {
            int i = 0;
            Double zero = new Double(0);
            totalFitness = 0;
            Enumeration e = data.keys();
        
            while (e.hasMoreElements()) {
                String key = (String) e.nextElement();
                Double value = (Double) operatorFitness.get(key);

                // The Double is auto-unboxed here, so this sum covers every key, not just the five
                // shown in rows.
                totalFitness += value;
                switch (i++) {
                case 0: 
                    seriesComboBox1.setSelectedItem(key);
                    rangeTextField1.setText(String.valueOf(value));
                    if (!value.equals(zero))
                        seriesCheckBox1.setSelected(true);
                    break;
                case 1:
                    seriesComboBox2.setSelectedItem(key);
                    rangeTextField2.setText(String.valueOf(value));
                    if (!value.equals(zero))
                        seriesCheckBox2.setSelected(true);
                    break;
                case 2:
                    seriesComboBox3.setSelectedItem(key);
                    rangeTextField3.setText(String.valueOf(value));
                    if (!value.equals(zero))
                        seriesCheckBox3.setSelected(true);
                    break;
                case 3:
                    seriesComboBox4.setSelectedItem(key);
                    rangeTextField4.setText(String.valueOf(value));
                    if (!value.equals(zero))
                        seriesCheckBox4.setSelected(true);
                    break;
                case 4:
                    seriesComboBox5.setSelectedItem(key);
                    rangeTextField5.setText(String.valueOf(value));
                    if (!value.equals(zero))
                        seriesCheckBox5.setSelected(true);
                    break;
                }
            }

            // The total is written only here; editing a fitness field later does not update this
            // read-only text field.
            totalFitnessTextField.setText(String.valueOf(totalFitness));
        }

        /**
         * Starts by mapping every known operator to 0.0, so operators in unchecked rows, or in no
         * row at all, come back as zero rather than missing. Checked rows are then applied in
         * order from 1 to 5. If two checked rows pick the same operator, the later row's value
         * wins. Text that does not parse, including an empty field, makes Double.valueOf throw
         * NumberFormatException. A null selection, which an empty combo box gives, makes
         * Hashtable.put throw NullPointerException. The sum is not checked against 100 here.
         */
        public Hashtable getData() 
        {
            Hashtable data = new Hashtable();
            for (int i = 0; i < operatorNames.size(); i++) {
                data.put(operatorNames.elementAt(i), new Double(0));
            }
        
            if (seriesCheckBox1.isSelected()) {
                String key = (String) seriesComboBox1.getSelectedItem();
                String value = rangeTextField1.getText().trim();
                data.put(key, Double.valueOf(value));
            } 
            if (seriesCheckBox2.isSelected()) {
                String key = (String) seriesComboBox2.getSelectedItem();
                String value = rangeTextField2.getText().trim();
                data.put(key, Double.valueOf(value));
            } 

            if (seriesCheckBox3.isSelected()) {
                String key = (String) seriesComboBox3.getSelectedItem();
                String value = rangeTextField3.getText().trim();
                data.put(key, Double.valueOf(value));
            } 

            if (seriesCheckBox4.isSelected()) {
                String key = (String) seriesComboBox4.getSelectedItem();
                String value = rangeTextField4.getText().trim();
                data.put(key, Double.valueOf(value));
            } 

            if (seriesCheckBox5.isSelected()) {
                String key = (String) seriesComboBox5.getSelectedItem();
                String value = rangeTextField5.getText().trim();
                data.put(key, Double.valueOf(value));
            } 

            return data;
        }


        /* Creates an AbleGeneticOperatorsDialog on the given frame */

        public AbleGeneticOperatorsDialog(JFrame frame, String title, boolean mode,
                                          Hashtable names) {
            // The order matters: jbInit builds the combo boxes from operatorNames, so setNames
            // must run first. setData selects items in those combo boxes, so it must run after
            // jbInit. Any exception is printed and swallowed, which can leave a partly built
            // dialog.
            super(frame, title, mode);
            try {
                setNames(names);
                jbInit();
                setData(names);
                pack();
            }
            catch(Exception ex) {
                ex.printStackTrace();
            }
        }
          
        /**
         * Builds a non-modal dialog with no owner and no operators, so every combo box is empty
         * and getData returns an empty map.
         */
        public AbleGeneticOperatorsDialog()
        {
            this(null, "", false, new Hashtable());
        }

        /**
         * The centre panel uses a null layout, so every component is placed by its explicit
         * bounds. The columns are labels at x=12, combo boxes at 70, fitness fields at 305 and
         * checkboxes at 350, with rows about 32 pixels apart from y=48.
         */
        void jbInit() throws Exception {
            panel1.setLayout(borderLayout1);
            panel1.setMaximumSize(new Dimension(400, 300));
            panel1.setPreferredSize(new Dimension(400, 300));
            panel1.setMinimumSize(new Dimension(400, 300));
            jPanel1.setLayout(null);
            OKButton.setText("OK");
            OKButton.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        OKButton_actionPerformed(e);
                    }
                });
            CancelButton.setText("Cancel");
            CancelButton.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        CancelButton_actionPerformed(e);
                    }
                });
            HelpButton.setText("Help");
            jLabel1.setText("Oper 1");
            jLabel1.setBounds(new Rectangle(12, 48, 89, 24));
            jLabel2.setBounds(new Rectangle(12, 81, 89, 24));
            jLabel3.setBounds(new Rectangle(12, 113, 89, 24));
            jLabel4.setBounds(new Rectangle(12, 143, 89, 24));
            jLabel5.setBounds(new Rectangle(12, 176, 89, 24));

            // These replace the combo boxes made by the field initialisers, so listeners and
            // bounds must be set on these new instances, below this point.
            seriesComboBox1 = new JComboBox(operatorNames);
            seriesComboBox2 = new JComboBox(operatorNames);
            seriesComboBox3 = new JComboBox(operatorNames);
            seriesComboBox4 = new JComboBox(operatorNames);
            seriesComboBox5 = new JComboBox(operatorNames);
            jPanel1.setPreferredSize(new Dimension(400, 300));
            jPanel1.setMinimumSize(new Dimension(400, 300));
            seriesComboBox1.setBounds(new Rectangle(70,51, 224, 24));
            seriesComboBox1.addActionListener(new java.awt.event.ActionListener() {

                    public void actionPerformed(ActionEvent e) {

                        seriesComboBox1_actionPerformed(e);

                    }

                });
            seriesComboBox2.setBounds(new Rectangle(70,85, 224, 24));
            seriesComboBox2.addActionListener(new java.awt.event.ActionListener() {

                    public void actionPerformed(ActionEvent e) {

                        seriesComboBox2_actionPerformed(e);

                    }

                });
            seriesComboBox3.setBounds(new Rectangle(70,117, 224, 24));
            seriesComboBox3.addActionListener(new java.awt.event.ActionListener() {

                    public void actionPerformed(ActionEvent e) {

                        seriesComboBox3_actionPerformed(e);

                    }

                });
            seriesComboBox4.setBounds(new Rectangle(70,148, 224, 24));
            seriesComboBox4.addActionListener(new java.awt.event.ActionListener() {

                    public void actionPerformed(ActionEvent e) {

                        seriesComboBox4_actionPerformed(e);

                    }

                });
            seriesComboBox5.setBounds(new Rectangle(70,178, 224, 24));
            seriesComboBox5.addActionListener(new java.awt.event.ActionListener() {

                    public void actionPerformed(ActionEvent e) {

                        seriesComboBox5_actionPerformed(e);

                    }

                });
            rangeTextField1.setBounds(new Rectangle(305, 51, 40, 24));
            seriesCheckBox1.setBounds(new Rectangle(350, 51, 46, 24));

            rangeTextField1.addActionListener(new java.awt.event.ActionListener() {

                    public void actionPerformed(ActionEvent e) {

                        rangeTextField1_actionPerformed(e);

                    }

                });
            rangeTextField2.setBounds(new Rectangle(305, 86, 40, 24));
            seriesCheckBox2.setBounds(new Rectangle(350, 86, 46, 24));
            rangeTextField2.addActionListener(new java.awt.event.ActionListener() {

                    public void actionPerformed(ActionEvent e) {

                        rangeTextField2_actionPerformed(e);

                    }

                });
            rangeTextField3.setBounds(new Rectangle(305, 118, 40, 24));
            seriesCheckBox3.setBounds(new Rectangle(350, 118, 46, 24));
            rangeTextField3.addActionListener(new java.awt.event.ActionListener() {

                    public void actionPerformed(ActionEvent e) {

                        rangeTextField3_actionPerformed(e);

                    }

                });
            rangeTextField4.setBounds(new Rectangle(305, 148, 40, 24));
            seriesCheckBox4.setBounds(new Rectangle(350, 148, 46, 24));
            rangeTextField4.addActionListener(new java.awt.event.ActionListener() {

                    public void actionPerformed(ActionEvent e) {

                        rangeTextField4_actionPerformed(e);

                    }

                });
            rangeTextField5.setBounds(new Rectangle(305, 179, 40, 24));
            seriesCheckBox5.setBounds(new Rectangle(350, 179, 46, 24));
            jLabel6.setText("Fitness");
            jLabel6.setBounds(new Rectangle(306, 32, 65, 15));
            jLabel7.setText("Operator");
            jLabel7.setBounds(new Rectangle(70, 32, 124, 15));
            jLabel8.setText("Total fitness (must = 100)");
            jLabel8.setBounds(new Rectangle(13, 225, 177, 15));
            // This placeholder is overwritten by setData, which the constructor calls after
            // jbInit.
            totalFitnessTextField.setText("100");
            totalFitnessTextField.setBounds(new Rectangle(206, 219, 63, 22));
            totalFitnessTextField.setEditable(false);

            rangeTextField5.addActionListener(new java.awt.event.ActionListener() {

                    public void actionPerformed(ActionEvent e) {

                        rangeTextField5_actionPerformed(e);

                    }

                });
            jLabel5.setText("Oper 5");

            jLabel4.setText("Oper 4");

            jLabel3.setText("Oper 3");

            jLabel2.setText("Oper 2");

            HelpButton.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        HelpButton_actionPerformed(e);
                    }
                });
            // Buttons go in a flow panel at the bottom of the content; the absolutely positioned
            // grid fills the centre.
            getContentPane().add(panel1);
            panel1.add(jPanel2, BorderLayout.SOUTH);
            jPanel2.add(OKButton, null);
            jPanel2.add(CancelButton, null);
            jPanel2.add(HelpButton, null);
            panel1.add(jPanel1, BorderLayout.CENTER);
            jPanel1.add(jLabel1);

            jPanel1.add(jLabel5);
            jPanel1.add(jLabel4);
            jPanel1.add(jLabel3);
            jPanel1.add(jLabel2);

            jPanel1.add(seriesComboBox1, null);
            jPanel1.add(seriesComboBox2);
            jPanel1.add(seriesComboBox3);
            jPanel1.add(seriesComboBox4);
            jPanel1.add(seriesComboBox5);

            jPanel1.add(rangeTextField1);
            jPanel1.add(rangeTextField2);
            jPanel1.add(rangeTextField3);

            jPanel1.add(rangeTextField4);
            jPanel1.add(rangeTextField5);

            jPanel1.add(seriesCheckBox1);
            jPanel1.add(seriesCheckBox2);

            jPanel1.add(seriesCheckBox3);

            jPanel1.add(seriesCheckBox4);
            jPanel1.add(seriesCheckBox5);

            jPanel1.add(jLabel6);
            jPanel1.add(jLabel7);

            jPanel1.add(jLabel8);

            jPanel1.add(totalFitnessTextField);

        }

        /**
         * Only meaningful after the dialog has been closed. If it returns true, the caller should
         * ignore getData.
         */
        public boolean userCancelled() 
        {
            return cancelled;
        }

      
        /**
         * Clears the flag before dispose, so a caller waiting on a modal dialog sees the OK result
         * as soon as it resumes.
         */
        void OKButton_actionPerformed(ActionEvent e) {
            cancelled = false;
            dispose();
        }

        void CancelButton_actionPerformed(ActionEvent e) {
            cancelled = true;
            dispose();
        }

        /**
         * Help only writes a line to standard output; no help window is shown.
         */
        void HelpButton_actionPerformed(ActionEvent e) {
            System.out.println("User requested help");
        }





/**
 * Fires when Enter is pressed in the third fitness field and does nothing. Typed values are read
 * only when getData parses the fields.
 */
void rangeTextField3_actionPerformed(ActionEvent e) {

}


    /**
     * Runs on every selection change, including the selections setData makes. The item read here
     * is discarded, since getData reads the combo boxes directly.
     */
    void seriesComboBox1_actionPerformed(ActionEvent e) {
    Object c = seriesComboBox1.getSelectedItem();

}



    /**
     * Same as the first row's handler: the selection is read into a local and dropped.
     */
    void seriesComboBox2_actionPerformed(ActionEvent e) {
    Object catName = seriesComboBox2.getSelectedItem();
}


    /**
     * Same as the first row's handler: the selection is read into a local and dropped.
     */
    void seriesComboBox3_actionPerformed(ActionEvent e) {
    Object catName = seriesComboBox3.getSelectedItem();
}



    /**
     * Same as the first row's handler: the selection is read into a local and dropped.
     */
    void seriesComboBox4_actionPerformed(ActionEvent e) {
    Object catName = seriesComboBox4.getSelectedItem();
}

    /**
     * Same as the first row's handler: the selection is read into a local and dropped.
     */
    void seriesComboBox5_actionPerformed(ActionEvent e) {
    Object catName = seriesComboBox5.getSelectedItem();

}


/**
 * Enter in the first fitness field does nothing; the total text field is not recomputed here.
 */
void rangeTextField1_actionPerformed(ActionEvent e) {

}

/**
 * Enter in the second fitness field does nothing; its value is read only by getData.
 */
void rangeTextField2_actionPerformed(ActionEvent e) {

}


/**
 * Enter in the fourth fitness field does nothing; its value is read only by getData.
 */
void rangeTextField4_actionPerformed(ActionEvent e) {

}

/**
 * Enter in the fifth fitness field does nothing; its value is read only by getData.
 */
void rangeTextField5_actionPerformed(ActionEvent e) {

}

}
