package com.ibm.able.data;

import java.io.Serializable;

/**
 * A field of String type within a typed variable.
 */
public class AbleTypedVariableStringField extends AbleTypedVariableField implements Serializable
{
	/**
	 * Kept fixed so that string fields serialized earlier still deserialize; changing it makes
	 * those streams unreadable.
	 */
	static final long serialVersionUID = 2001030200000000001L;

/**
 * Creates a string field bound to theTypedVariable, sharing the field access of theField.
 *
 * @param theTypedVariable  AbleTypedVariable
 * @param theField          AbleTypedVariableField
 */
public AbleTypedVariableStringField(AbleTypedVariable theTypedVariable, AbleTypedVariableField theField)
	{
	super(theTypedVariable, theField);
	}
}
