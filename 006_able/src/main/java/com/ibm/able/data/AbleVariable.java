package com.ibm.able.data;

import com.ibm.able.Able;

import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * AbleVariable, used as a superclass for the other Able<Type>Variable classes, is abstract
 * and cannot be instantiated but exists to facilitate code reuse through class
 * inheritance and polymorphism. Possible types are defined in
 * <code>AbleData</code>.
 * <p>
 * <code>AbleVariable</code> has associated with it an <code>int</code>
 * id that it is known by and a <code>String</code> name that it is known
 * as by the users of this object.
 *
 * @see com.ibm.able.data.AbleData
 * @see com.ibm.able.data.AbleModel
 */

public abstract class AbleVariable extends AbleLhs implements Serializable {

    /**
     * Serial version UID in case the class is Serializable.
     *
     */
    static final long serialVersionUID = 2000080100000000001L;

	/**
	 * Protected data element for type of data of this object.
	 */
	protected int myDataType = 0;

	/**
	 * Protected data element for id of this object.
	 */
	protected int myId = 0;

	/**
	 * Protected data element for name of this object.
	 */
	protected String myName = "";

	/**
	 * Context, references and change support stay null after the short constructor. Subclasses
	 * check references and change support for null before using them.
	 */
	protected Object myContext = null;

        protected AbleReferences myReferences = null;

	protected PropertyChangeSupport myChgSupport = null;

	/**
	 * Creates an <code>AbleVariable</code>.
	 *
	 * @param dataType Type of data.
	 * @param ref Host reference.
	 * @param pcs PropertyChangeSupport.
	 * @param id Id for this <code>AbleVariable</code>.
	 * @param name Name for this <code>AbleVariable</code>.
	 */

	protected AbleVariable( int dataType, Object ref, PropertyChangeSupport pcs, int id, String name ) {

 		// dataType is stored without validation. getDataTypeAsString and toString turn it into
 		// text through AbleData.DataType.
 		myDataType = dataType;
		myContext = ref;
                myChgSupport = pcs;
 		myId = id;
		myName = name;

	}

	/**
	 * Creates an <code>AbleVariable</code>.
	 *
	 * @param dataType Type of data.
	 * @param name Name for this <code>AbleVariable</code>.
	 */

	protected AbleVariable( int dataType, String name ) {

 		// With this form, id stays 0 and context and change support stay null.
 		myDataType = dataType;
		myName = name;

	}

	/**
	 * Gets the reference value of the AbleVariable. For variables, this
         * is equivalent to getId().
	 *
	 * @return An int value.
	 */

	public int getReferent() {

		// The referent is the id, so setId also changes what getReferent reports.
		return( getId() );

	}

	/**
	 * Gets the datatype value of the <code>AbleVariable</code>.
	 *
	 * @return An int value.
	 */

	public int getDataType() {

		return( myDataType );

	}

	/**
	 * Gets the string representation of the <code>AbleVariable</code>.
	 *
	 * @return A string value containing the name of the variable.
	 */

	public String rlCRdString() {

		return( myName );

	}

	/**
	 * Gets the XML reference form of the <code>AbleVariable</code>.
	 *
	 * @return A string value referencing the name of the variable.
	 */

	public String xmlCRdString() {

		return( "<variableValue varRef=\"" + myName + "\"/>" );

	}

	/**
	 * Returns the Rule Language <code>AbleModel.DECLARE</code> command form for this <code>AbleVariable</code>.
	 *
	 * @return <code>String</code> Rule Language declare form.
 	 * @see com.ibm.able.data.AbleWr#rlDclString()
	 */

	public abstract String rlDclString(); 

	/**
	 * Returns the XML <code>AbleModel.DECLARE</code> command form for this <code>AbleVariable</code>.
	 *
	 * @return <code>String</code> XML declare form.
 	 * @see com.ibm.able.data.AbleWr#xmlDclString()
	 */

	public abstract String xmlDclString(); 

	/**
	 * Returns the XML <code>AbleModel.CWRITE</code> command form for this <code>AbleVariable</code>
	 *
	 * @return <code>String</code> XML cwrite form.
	 */

	public abstract String xmlCWrString(); 

	/**
	 * Sets the value from its string representation.
	 *
         * @param value The string value.
         * @exception AbleDataException Unable to set value.
         */

        public abstract void setValueString( String value ) throws AbleDataException;

	/**
	 * Gets the string representation of the value.
	 *
         * @return The string value.
         */

        public abstract String getValueString();

        /**
         * Resets an <code>AbleVariable</code> to the appropriate initial value.
         */

        public abstract void reset();

        /**
	 * Gets the string name of the value of the <code>AbleVariable</code> datatype.
	 *
	 * @return The string name.
	 */

	public String getDataTypeAsString() {

		return( AbleData.DataType( myDataType ) );

	}

	/**
	 * Sets the Id of the <code>AbleVariable</code>.
	 *
	 * @param id The int value.
	 */

	public void setId( int id ) {

		// Also changes the value returned by getReferent.
		myId = id;

	}

	/**
	 * Gets the Id of the <code>AbleVariable</code>.
	 *
	 * @return The int value.
	 */

	public int getId() {

		return( myId );

	}

	/**
	 * Gets the name of the <code>AbleVariable</code>.
	 *
	 * @return The String value.
	 */

	public String getName() {

		return( myName );

	}

	/**
         * Sets the containing structure of the <code>AbleVariable</code>.
         *
	 * @param ref The containing structure reference.
         */

	public void setContext( Object ref ) {

		myContext = ref;

	}

        /**
         * Gets the containing structure of the <code>AbleVariable</code>.
         *
         * @return The containing structure reference.
         */

	public Object getContext() {

		return( myContext );

	}

        /**
         * Sets the property change support for the <code>AbleVariable</code>.
         *
         * @param pcs The property change support.
         */

	public void setChgSupport( PropertyChangeSupport pcs ) {

		// Passing null stops property change events from subclass value setters.
		myChgSupport = pcs;

	}

        /**
         * Gets the property change support for the <code>AbleVariable</code>.
         *
         * @return The property change support.
         */

	public Object getChgSupport() {

		// The field is a PropertyChangeSupport but is returned as Object, so callers must cast.
		return( myChgSupport );

	}

	/**
	 * Sets the references indexer of the <code>AbleVariable</code>.
         * <p>
         * These references are updated whenever the value changes.
	 *
	 * @param references The <code>AbleReferences</code>
	 */

	public void setReferences( AbleReferences references ) {

		// A null or empty references object makes subclass setters skip updateReferences.
		myReferences = references;

	}

	/**
	 * Gets the references indexer for the <code>AbleVariable</code>.
	 *
	 * @return The <code>AbleReferences</code>
	 */

	public AbleReferences getReferences() {

		return( myReferences );

	}

	/**
	 * Gets the indented string representation of the <code>AbleVariable</code>.
	 *
	 * @return The string.
	 */

	public String toString() {

		String indentString = "";
		String result = "";
		for ( int i = 0; i < Able.IndentLevel; i++ ) indentString += " ";
                // The shared indent level is raised for the nested super.toString output and
                // lowered by the same amount before returning.
                Able.IndentLevel += 2;
		result += indentString + "AbleVariable------------------------------" + "\n";
		result += super.toString();
		result += indentString + "  Type:   \t" + AbleData.DataType( myDataType ) + "\n";
		result += indentString + "  Id:     \t" + myId + "\n";
		result += indentString + "  Name:   \t" + myName + "\n";
		result += indentString + "--End AbleVariable------------------------" + "\n";
                Able.IndentLevel -= 2;
		return( result );

	}

	/**
	 * The copyright string.
	 *
	 * @return The copyright.
	 */

	public static String Copyright() {

		return( "(C) Copyright Example Corporation 1999, 2000." );

	}

}
