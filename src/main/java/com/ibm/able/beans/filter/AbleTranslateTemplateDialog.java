/*
 * Edits one field template of a filter in a dialog: name, usage, replication count, source and
 * destination data types with lengths, an optional pre-operation, an optional conversion table and
 * an optional post-operation. Choosing a data type refills that side's operation list and toggles
 * its length field and the table button. Choosing an operation enables its Data button, which
 * opens a modal editor and keeps the result as an AbleTranslateOperator. setTemplateData loads a
 * ten-element vector into the controls, OK builds a new vector in the same order, and
 * getTemplateData returns it, or null after Cancel.
 */
package com.ibm.able.beans.filter;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The handlers below read and write the controls held in these fields. The three operator records
 * keep the last editor results between clicks, and OK returns those records rather than the combo
 * selections.
 */
public class AbleTranslateTemplateDialog extends JDialog 
{
  JPanel panel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JTextField NameTextField = new JTextField();
  JComboBox UsageComboBox = new JComboBox( new Object[] {"Input", "Output", "Ignore"} );
  JTextField NumReplicationsTextField = new JTextField();
  JLabel jLabel4 = new JLabel();
  JTextField DestLengthTextField = new JTextField();
  JTextField SourceLengthTextField = new JTextField();
  JLabel jLabel5 = new JLabel();
  JLabel jLabel6 = new JLabel();
  /**
   * Both operation lists start with the operators valid for Number, which is the type jbInit
   * selects on each side.
   */
  JComboBox PreOpComboBox = new JComboBox( AbleFilter.getValidOpers("Number"));
  JComboBox PostOpComboBox = new JComboBox( AbleFilter.getValidOpers("Number") );
  JButton PreDataButton = new JButton();
  JButton PostDataButton = new JButton();
  JComboBox SourceTypeComboBox = new JComboBox( AbleFilter.dataTypeStrings );
  JComboBox DestTypeComboBox = new JComboBox( AbleFilter.dataTypeStrings );
  JLabel jLabel7 = new JLabel();
  JLabel jLabel8 = new JLabel();
  JButton OKButton = new JButton();
  JButton CancelButton = new JButton();
  JButton HelpButton = new JButton();
  JButton TableButton = new JButton();
  JLabel jLabel9 = new JLabel();
  JLabel jLabel10 = new JLabel();
  
  /**
   * Ten slots in order: name, usage, replications, pre-op record, source type, source length,
   * table record, dest type, dest length, post-op record. Null until set, and again after Cancel.
   */
  Vector templateData = null;
  /**
   * Each record stays null until its editor returns data or setTemplateData supplies one.
   */
  AbleTranslateOperator PreOpRec;
  AbleTranslateOperator TableRec;
  AbleTranslateOperator PostOpRec;
  
/**
 * AbleTranslateTemplateDialog constructor.
 */
public AbleTranslateTemplateDialog( JFrame parent, String title, boolean modal)
{
 super (parent, title, modal);
 
 // A failure during layout is printed, and the dialog is still created.
 try
  {
   jbInit();
   pack();
  }
 catch(Exception ex)
  {
   ex.printStackTrace();
  }
}
/**
 * AbleTranslateTemplateDialog constructor.
 */
public AbleTranslateTemplateDialog()
{
 // No owner, an empty title and non-modal, so setVisible does not block the caller.
 this (null, "", false);
}
  
// Component initialization
void jbInit() throws Exception  
{
  // With a null layout, every control is placed by the explicit bounds below.
  panel1.setLayout( null );
  jLabel1.setText( "Name" );
  jLabel1.setBounds( new Rectangle(21, 31, 53, 24) );
  jLabel2.setText( "Usage" );
  jLabel2.setBounds( new Rectangle(186, 36, 51, 17) );
  jLabel3.setText( "Replications" );
  jLabel3.setBounds( new Rectangle(373, 36, 85, 21) );
  NameTextField.setText( "FieldName" );
  NameTextField.setBounds( new Rectangle(80, 35, 92, 24) );
  UsageComboBox.setBounds( new Rectangle(231, 34, 124, 24) );
  UsageComboBox.addActionListener( new ActionListener() {
    public void actionPerformed( ActionEvent e )
    {
      UsageComboBox_actionPerformed(e);
    }
  });
  UsageComboBox.setSelectedItem( "Input" );
  NumReplicationsTextField.setText( "1" );
  NumReplicationsTextField.setBounds( new Rectangle(455, 37, 63, 23) );
  jLabel4.setText( "Pre" );
  jLabel4.setBounds( new Rectangle(30, 112, 41, 15) );
  DestLengthTextField.setText( "1" );
  DestLengthTextField.setBounds( new Rectangle(384, 142, 63, 19) );
  // The length fields start disabled because both initial types are Number, and the type handlers
  // enable them for other types.
  DestLengthTextField.setEnabled( false );
  SourceLengthTextField.setText( "1" );
  SourceLengthTextField.setBounds( new Rectangle(155, 142, 63, 19) );
  SourceLengthTextField.setEnabled( false );
  jLabel5.setText( "Post" );
  jLabel5.setBounds( new Rectangle(485, 114, 41, 15) );
  jLabel6.setText( "Convert" );
  jLabel6.setBounds( new Rectangle(251, 83, 70, 15) );
  PreOpComboBox.setBounds( new Rectangle(6, 137, 95, 24) );
  PreOpComboBox.addActionListener( new ActionListener() {
    public void actionPerformed( ActionEvent e )
    {
      PreOpComboBox_actionPerformed(e);
    }
  });
  PreOpComboBox.setSelectedItem( "None" );
  PostOpComboBox.setBounds( new Rectangle(458, 139, 93, 24) );
  PostOpComboBox.addActionListener( new ActionListener() {
    public void actionPerformed( ActionEvent e )
    {
      PostOpComboBox_actionPerformed(e);
    }
  });
  PostOpComboBox.setSelectedItem( "None" );
  PreDataButton.setText( "Data..." );
  PreDataButton.setBounds( new Rectangle(13, 175, 71, 23) );
  PreDataButton.addActionListener( new ActionListener() {
    public void actionPerformed( ActionEvent e )
    {
      PreDataButton_actionPerformed(e);
    }
  });
  PreDataButton.setEnabled( false );
  PostDataButton.setText( "Data..." );
  PostDataButton.setBounds( new Rectangle(468, 173, 71, 23) );
  PostDataButton.addActionListener( new ActionListener() {
    public void actionPerformed( ActionEvent e )
    {
      PostDataButton_actionPerformed(e);
    }
  });
  PostDataButton.setEnabled( false );
  SourceTypeComboBox.setBounds( new Rectangle(109, 110, 105, 24) );
  SourceTypeComboBox.addActionListener( new ActionListener() {
    public void actionPerformed( ActionEvent e )
    {
      SourceTypeComboBox_actionPerformed(e);
    }
  });
  // The listener is already attached, so this selection runs SourceTypeComboBox_actionPerformed.
  // That disables the length field, sets the Table button and refills the pre-operation list.
  SourceTypeComboBox.setSelectedItem("Number");
  DestTypeComboBox.setBounds( new Rectangle(344, 110, 101, 24) );
  DestTypeComboBox.addActionListener( new ActionListener() {
    public void actionPerformed( ActionEvent e )
    {
      DestTypeComboBox_actionPerformed(e);
    }
  });
  // This runs the destination handler. With Number on both sides, checkTAbleButtonState leaves the
  // Table button disabled.
  DestTypeComboBox.setSelectedItem("Number");
  jLabel7.setText( "Source data" );
  jLabel7.setBounds( new Rectangle(125, 81, 86, 15) );
  jLabel8.setText( "Dest data" );
  jLabel8.setBounds( new Rectangle(366, 85, 70, 15) );
  OKButton.setText( "OK" );
  OKButton.setBounds( new Rectangle(131, 212, 71, 23) );
  OKButton.addActionListener( new ActionListener() {
    public void actionPerformed( ActionEvent e )
    {
      OKButton_actionPerformed(e);
    }
  });
  CancelButton.setMaximumSize( new Dimension(350, 250) );
  CancelButton.setText( "Cancel" );
  CancelButton.setMinimumSize( new Dimension(350, 250) );
  CancelButton.setBounds( new Rectangle(230, 212, 101, 23) );
  CancelButton.addActionListener( new ActionListener() {
    public void actionPerformed( ActionEvent e )
    {
      CancelButton_actionPerformed(e);
    }
  });
  HelpButton.setText( "Help" );
  HelpButton.setBounds( new Rectangle(356, 211, 71, 23) );
  HelpButton.addActionListener( new ActionListener() {
    public void actionPerformed( ActionEvent e )
    {
      HelpButton_actionPerformed(e);
    }
  });
  TableButton.setText( "Table..." );
  TableButton.setBounds( new Rectangle(222, 110, 101, 23) );
  TableButton.addActionListener( new ActionListener() {
    public void actionPerformed( ActionEvent e )
    {
      TableButton_actionPerformed(e);
    }
  });
  // Starts disabled, and checkTAbleButtonState enables it only for a Number and Symbol pair.
  TableButton.setEnabled(false);
  jLabel9.setText( "Length" );
  jLabel9.setBounds( new Rectangle(110, 143, 41, 15) );
  jLabel10.setText( "Length" );
  jLabel10.setBounds( new Rectangle(333, 143, 48, 15) );
  panel1.setBounds( new Rectangle(200, 200, 450, 350) );
  getContentPane().add( panel1 );
  panel1.add( jLabel1, null );
  panel1.add( jLabel2, null );
  panel1.add( jLabel3, null );
  panel1.add( NameTextField, null );
  panel1.add( UsageComboBox, null );
  panel1.add( NumReplicationsTextField, null );
  panel1.add( jLabel4, null );
  panel1.add( DestLengthTextField, null );
  panel1.add( SourceLengthTextField, null );
  panel1.add( jLabel5, null );
  panel1.add( jLabel6, null );
  panel1.add( PreOpComboBox, null );
  panel1.add( PostOpComboBox, null );
  panel1.add( PreDataButton, null );
  panel1.add( PostDataButton, null );
  panel1.add( SourceTypeComboBox, null );
  panel1.add( DestTypeComboBox, null );
  panel1.add( jLabel7, null );
  panel1.add( jLabel8, null );
  panel1.add( OKButton, null );
  panel1.add( CancelButton, null );
  panel1.add( HelpButton, null );
  panel1.add( TableButton, null );
  panel1.add( jLabel9, null );
  panel1.add( jLabel10, null );
}
/**
 * Opens the table editor, preloaded from TableRec when one exists as a three-element vector:
 * dictionary, default output symbol and case-sensitivity flag. The dialog is modal, so
 * getTableData is read only after it closes, and a null result keeps the previous TableRec.
 */
void TableButton_actionPerformed(ActionEvent event)
{
  Vector data = new Vector();
  AbleTranslateTableDialog dialog = new AbleTranslateTableDialog( null, "Translate Table", true);
  if( TableRec != null ) 
  {
    data.addElement( TableRec.getDict()  );
    data.addElement( TableRec.getDefaultOutSymbol() );
    data.addElement( new Boolean( TableRec.getCaseSensitive()) );
    dialog.setTableData( data );
  }
  dialog.setBounds(50,50,400,350);
  dialog.setVisible(true);
  data = dialog.getTableData();
  if( data != null )
  {
  TableRec = new AbleTranslateOperator( AbleFilter.TABLE, (Hashtable)(data.elementAt(0)), (String)(data.elementAt(1)), ((Boolean) data.elementAt(2)).booleanValue() );
  }
}
void PreDataButton_actionPerformed(ActionEvent event)
{
  Vector data = new Vector();
  
  // The selection decides which editor opens; any other operation name opens nothing.
  String opName = (String)PreOpComboBox.getSelectedItem();
  
  // "Translate" and "Table" open the table editor. An existing PreOpRec is shown first only if one
  // is set.
  if( opName.equals("Translate") || opName.equals("Table"))
  {
    AbleTranslateTableDialog dialog = new AbleTranslateTableDialog( null, "Translate TAble", true);
    if( PreOpRec != null ) 
    {
      data.addElement( PreOpRec.getDict()  );
      data.addElement( PreOpRec.getDefaultOutSymbol() );
      data.addElement( new Boolean( PreOpRec.getCaseSensitive()) );
      dialog.setTableData( data );
    }
    dialog.setBounds(50,50,400,350);
    dialog.setVisible(true);
    data = dialog.getTableData();
  
    if( data != null )
    {
     // Both the Translate and Table choices are stored with the TRANSLATE operator code, replacing
     // any earlier PreOpRec.
     PreOpRec = new AbleTranslateOperator( AbleFilter.TRANSLATE, (Hashtable)(data.elementAt(0)), (String)(data.elementAt(1)), ((Boolean) data.elementAt(2)).booleanValue() );
    }
  }

  // Scale edits a double array, preloaded from PreOpRec when it is set. A null array from the
  // dialog keeps the existing record.
  if( opName.equals("Scale") )
  {
    AbleScaleDialog dialog = new AbleScaleDialog( null, "Scale Data", true);
    if( PreOpRec != null) {
      dialog.setData( PreOpRec.getOpData() );
    }
    dialog.setBounds(50,50,350,300);
    dialog.setVisible(true);
    double[] opData = dialog.getData();
    if( opData != null )
       PreOpRec = new AbleTranslateOperator( AbleFilter.SCALE, opData );
  }
}
/**
 * Works like PreDataButton_actionPerformed for the destination side, reading PostOpComboBox and
 * writing PostOpRec.
 */
void PostDataButton_actionPerformed(ActionEvent event)
{
  Vector data = new Vector();
  
  String opName = (String)PostOpComboBox.getSelectedItem();
  
  if( opName.equals("Translate") || opName.equals("Table"))
  {
    AbleTranslateTableDialog dialog = new AbleTranslateTableDialog( null, "Translate Table", true);
    if( PostOpRec != null ) 
    {
      data.addElement( PostOpRec.getDict()  );
      data.addElement( PostOpRec.getDefaultOutSymbol() );
      data.addElement( new Boolean( PostOpRec.getCaseSensitive()) );
      dialog.setTableData( data );
    }
    dialog.setBounds(50,50,400,350);
    dialog.setVisible(true);
    data = dialog.getTableData();
  
    if( data != null )
    {
     PostOpRec = new AbleTranslateOperator( AbleFilter.TRANSLATE, (Hashtable)(data.elementAt(0)), (String)(data.elementAt(1)), ((Boolean) data.elementAt(2)).booleanValue() );
    }
  }
  
  if( opName.equals("Scale") )
  {
    AbleScaleDialog dialog = new AbleScaleDialog( null, "Scale Data", true);
    if( PostOpRec != null ) {
      dialog.setData( PostOpRec.getOpData() );
    }
    dialog.setBounds(50,50,350,300);
    dialog.setVisible(true);
    double[] opData = dialog.getData();
    if( opData != null )
      PostOpRec = new AbleTranslateOperator( AbleFilter.SCALE, opData );
  }
}
void SourceTypeComboBox_actionPerformed(ActionEvent event)
{
  String typeName = (String)SourceTypeComboBox.getSelectedItem();
  // Number and Symbol take no length, and every other type enables the length field.
  if( typeName.equals("Number") || typeName.equals("Symbol"))
     SourceLengthTextField.setEnabled(false);
  else
     SourceLengthTextField.setEnabled(true);

     
  // The Table button depends only on the two type selections, so it can be updated before the
  // operation list changes.
  checkTAbleButtonState();
  
  // Emptying and refilling the list changes its selection, which runs
  // PreOpComboBox_actionPerformed; that handler's null check covers the moment the list is empty.
  // PreOpRec is not cleared here.
  String[] opList = AbleFilter.getValidOpers(typeName);
  if( PreOpComboBox.getItemCount() > 0 )
  {
    PreOpComboBox.removeAllItems();
  }
  for( int i = 0; i < opList.length; i++ )
  {
    PreOpComboBox.addItem( opList[i] );
  }
}
/**
 * Does for the destination side what the source handler does, driving DestLengthTextField and the
 * PostOpComboBox list.
 */
void DestTypeComboBox_actionPerformed(ActionEvent event)
{
  String typeName = (String)DestTypeComboBox.getSelectedItem();
  if( typeName.equals("Number") || typeName.equals("Symbol"))
     DestLengthTextField.setEnabled(false);
  else
     DestLengthTextField.setEnabled(true);

  checkTAbleButtonState();

  String[] opList = AbleFilter.getValidOpers(typeName);
  if( PostOpComboBox.getItemCount() > 0 )
  {
    PostOpComboBox.removeAllItems();
  }
  for( int i = 0; i < opList.length; i++ )
  {
    PostOpComboBox.addItem( opList[i] );
  }
  
}
/**
 * Enables the Table button only when one side is Number and the other Symbol. For example, Number
 * to Symbol enables it and Number to Number disables it. If either side has no selection, the
 * state is left unchanged.
 */
void checkTAbleButtonState()
{
  String source = (String)SourceTypeComboBox.getSelectedItem();
  String destination = (String)DestTypeComboBox.getSelectedItem();
  
  if( source == null || destination == null ) return;
  
  if( (source.equals("Number") && destination.equals("Symbol")) ||
      (source.equals("Symbol") && destination.equals("Number"))    )  
    {
      TableButton.setEnabled(true);
    }
     else  
    {
      TableButton.setEnabled(false);
    }
     

}
/**
 * The Data button is enabled for any selected operation except None. A null selection, seen while
 * the list is refilled, counts as None.
 */
void PreOpComboBox_actionPerformed(ActionEvent event)
{
  String opName = (String)PreOpComboBox.getSelectedItem();
  
  if( opName == null || opName.equals("None"))
    PreDataButton.setEnabled(false);
  else
    PreDataButton.setEnabled(true);
}
void PostOpComboBox_actionPerformed(ActionEvent event)
{
  String opName = (String)PostOpComboBox.getSelectedItem();
  
  if( opName == null || opName.equals("None"))
    PostDataButton.setEnabled(false);
  else
    PostDataButton.setEnabled(true);
}
/**
 * Packs the result in the same ten-slot order that setTemplateData reads. Text entries are trimmed
 * but not checked. Operator records go in as last set, possibly null, whatever the combo currently
 * shows.
 */
void OKButton_actionPerformed(ActionEvent event)
{
  Vector data = new Vector();
  
  data.addElement( NameTextField.getText().trim() );
  data.addElement( UsageComboBox.getSelectedItem() );
  data.addElement( NumReplicationsTextField.getText().trim() );
  data.addElement( PreOpRec );
  data.addElement( SourceTypeComboBox.getSelectedItem() );
  data.addElement( SourceLengthTextField.getText().trim() );
  data.addElement( TableRec );
  data.addElement( DestTypeComboBox.getSelectedItem() );
  data.addElement( DestLengthTextField.getText().trim() );
  data.addElement( PostOpRec );
  templateData = data;
  // Disposing ends the modal wait, after which the caller reads getTemplateData.
  dispose();
}
void CancelButton_actionPerformed(ActionEvent event)
{
  dispose();
  // A null result tells the caller the edit was cancelled.
  templateData = null;
}
void HelpButton_actionPerformed(ActionEvent event)
{
  System.out.println("Template help requested" );
}
/**
 * Read after the modal dialog closes. It returns the OK vector, or null after Cancel, or the
 * vector given to setTemplateData if the window was closed another way.
 */
public Vector getTemplateData() {
  return templateData;
}
/**
 * Expects a non-null vector of at least ten elements in OK's order. Each slot is cast directly, so
 * a wrong element type throws ClassCastException.
 */
public void setTemplateData(Vector data) {
  String opName;

  templateData = data;
  
  NameTextField.setText( (String)(templateData.elementAt(0)) );
  UsageComboBox.setSelectedItem( (String)(templateData.elementAt(1)) );
  NumReplicationsTextField.setText( (String)(templateData.elementAt(2)) );
  PreOpRec = (AbleTranslateOperator)(templateData.elementAt(3));
  // Setting the source type refills the pre-operation list, so the pre-operation choice is
  // selected only further down; selecting it before this line would be overwritten.
  SourceTypeComboBox.setSelectedItem( (String)(templateData.elementAt(4)) );
  SourceLengthTextField.setText( (String)(templateData.elementAt(5)) );
  TableRec = (AbleTranslateOperator)(templateData.elementAt(6));
  // The destination type likewise refills the post-operation list before PostOpComboBox is set
  // below.
  DestTypeComboBox.setSelectedItem( (String)(templateData.elementAt(7)) );
  DestLengthTextField.setText( (String)(templateData.elementAt(8)) );
  PostOpRec = (AbleTranslateOperator)(templateData.elementAt(9));

  // The combo shows None when there is no record, otherwise the record's operator name. Selecting
  // that name runs the listener, which enables the matching Data button.
  if( PreOpRec == null )
    opName = "None";
  else
    opName = PreOpRec.getOperString();

  PreOpComboBox.setSelectedItem( opName );

  if( PostOpRec == null )
    opName = "None";
  else
    opName = PostOpRec.getOperString();
  
  PostOpComboBox.setSelectedItem( opName );
}
/**
 * Usage changes affect no other control, and the value is read only when OK is pressed.
 */
void UsageComboBox_actionPerformed(ActionEvent e) {
}
}
