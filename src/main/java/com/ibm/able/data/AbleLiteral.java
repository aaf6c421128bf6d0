package com.ibm.able.data;

import com.ibm.able.Able;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Vector;

/**
 * Represents a constant value in a rule base.
 */
public abstract class AbleLiteral
   implements
     AbleRd,
     Serializable {
   
   /** Copyright statement */
   static final String COPYRIGHT =
      " Licensed Materials - Property of IBM, 5722-SS1 " +
         "(C) COPYRIGHT 1999, 2003 All Rights Reserved. US Government " +
         "Users restricted Rights - Use, Duplication or Disclosure " +
         "restricted by GSA ADP Schedule Contract with IBM Corp.";
   
   /**
    * This is the stream version for serialized literals. Changing it makes streams written under
    * the old value fail to deserialize.
    */
   static final long serialVersionUID = 2000080100000000001L;
   
   /** Simple class name */
   static final String clsNm = "AbleLiteral";
         
   /**
    * Prevents default construction. This class is a base class and should not be instantiated by
    * applications.
    */
   protected AbleLiteral() {}
   
   
   /**
    * Returns the literal's value as a boolean.
    * 
    * @return The value, as an boolean
    */
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#getBooleanValue()
    */
   @Override
   public abstract boolean getBooleanValue()
      throws AbleDataException;
   
   
   /**
    * Returns the literal's value as a fuzzy set.
    * 
    * @return The value, as an <code>AbleFuzzySet</code>
    */
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#getFuzzyValue()
    */
   @Override
   public abstract AbleFuzzySet getFuzzyValue()
      throws AbleDataException;
   
   
   /**
    * Returns the literal's value as an object.
    * 
    * @return The value as an <code>Object</code>. Primitive types are represented as
    *         corresponding object wrapper classes (like
    *         <code>java.lang.Integer</code>, <code>java.lang.Double</code>, etc.).
    */
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#getGenericValue()
    */
   @Override
   public abstract Object getGenericValue()
      throws AbleDataException;
   
   
   /**
    * Returns the value of the literal.
    * 
    * @return The value, as a double.
    */
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#getNumericValue()
    */
   @Override
   public abstract double getNumericValue()
      throws AbleDataException;
   
   
   /**
    * Returns the string representation of the literal's value.
    * 
    * @return The literal's string value.
    */
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#getStringValue()
    */
   @Override
   public abstract String getStringValue()
      throws AbleDataException;
   
   
   /**
    * Returns the value of the literal.
    * 
    * @return The value, as an <code>AbleLiteral</code>. In the case of a literal,
    *         <code>this</code> is returned.
    */
   public abstract AbleLiteral getValue()
      throws AbleDataException;
   
   
   /**
    * Returns the referent index.
    * 
    * @return Always 0 for literals.
    */
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#getReferent()
    */
   @Override
   public int getReferent()
   {
      // A literal refers to no variable, so it always reports index 0. getReferents sets the same
      // bit.
      return AbleData.VarIdNull;
   }
   
   
   /**
    * Returns a bit set representing the set of <code>Referents</code>.
    * <p>
    * For <i>literals</i> only bit 0 is set.
    */
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#getReferents()
    */
   @Override
   public BitSet getReferents()
   {
      // A new BitSet is built on every call, so a caller can set or clear bits without changing
      // what other callers receive. Bit 0 is the only one set, matching getReferent.
      BitSet lclBitSet = new BitSet();
      lclBitSet.set(AbleData.VarIdNull);
      return lclBitSet;
   }
   
   
   /**
    * Returns the data type of the literal.
    * 
    * @return The data type of the literal, as an integer. This value may be compared to the
    *         identifiers defined in the <code>AbleData</code> interface definition.
    * @see com.ibm.able.data.AbleData
    */
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#getDataType()
    */
   @Override
   public abstract int getDataType();
   
   
   /**
    * Returns the Java <i>Class</i> of the contained literal data.
    * 
    * @return The Java <i>Class</i>
    */
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#getDataTypeClass()
    */
   @Override
   public abstract Class<?> getDataTypeClass();
   
   
   /**
    * Returns the name of the Java class of the contained literal data.
    * 
    * @return The name of the Java <i>Class</i>
    */
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#getDataTypeClassName()
    */
   @Override
   public abstract String getDataTypeClassName();
   
   
   /**
    * Returns the rule base source representation of the literal's value.
    * 
    * @return The literal's value as source code.
    */
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#arlCRdString()
    */
   @Override
   public abstract String arlCRdString();
   
   
   /**
    * Returns the model representation of the literal's value.
    * 
    * @return The literal's value as source code.
    */
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#xmlCRdString()
    */
   @Override
   public abstract String xmlCRdString();
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#getTemplateString()
    */
   @Override
   public String getTemplateString(Vector theTemplateVars)
   {
      // A constant has no template variables to substitute, so the vector is ignored. The output
      // is the same as the rule source form.
      return arlCRdString();
   }
   
   
   /**
    * Returns this data item as a string for use in Trace.
    * 
    * @param theTraceStringFlavor The flavor - An int value.
    * 
    * @return The data values as a string .
    */
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#traceString(int)
    */
   @Override
   public abstract String traceString(int theTraceStringFlavor);
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#cmpEq(com.ibm.able.data.AbleRd)
    */
   @Override
   public boolean cmpEq(AbleRd theRhs)
      throws AbleDataException
   {
      // Base behaviour for every operator: reject it and pass this literal as the message
      // argument. Subclasses override only the operators their type supports, so an unsupported
      // one raises AbleDataException instead of producing a value.
      throw new AbleDataException(Able.NlsMsg("Ex_InvalidDataTypeLhs", //$NON-NLS-1$
         new Object[] {this}));
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#cmpGt(com.ibm.able.data.AbleRd)
    */
   @Override
   public boolean cmpGt(AbleRd theRhs)
      throws AbleDataException
   {
      throw new AbleDataException(Able.NlsMsg("Ex_InvalidDataTypeLhs", //$NON-NLS-1$
         new Object[] {this}));
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#cmpGtEq(com.ibm.able.data.AbleRd)
    */
   @Override
   public boolean cmpGtEq(AbleRd theRhs)
      throws AbleDataException
   {
      throw new AbleDataException(Able.NlsMsg("Ex_InvalidDataTypeLhs", //$NON-NLS-1$
         new Object[] {this}));
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#cmpIs(com.ibm.able.data.AbleRd)
    */
   @Override
   public double cmpIs(AbleRd theRhs)
      throws AbleDataException
   {
      throw new AbleDataException(Able.NlsMsg("Ex_InvalidDataTypeLhs", //$NON-NLS-1$
         new Object[] {this}));
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#cmpLt(com.ibm.able.data.AbleRd)
    */
   @Override
   public boolean cmpLt(AbleRd theRhs)
      throws AbleDataException
   {
      throw new AbleDataException(Able.NlsMsg("Ex_InvalidDataTypeLhs", //$NON-NLS-1$
         new Object[] {this}));
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#cmpLtEq(com.ibm.able.data.AbleRd)
    */
   @Override
   public boolean cmpLtEq(AbleRd theRhs)
      throws AbleDataException
   {
      throw new AbleDataException(Able.NlsMsg("Ex_InvalidDataTypeLhs", //$NON-NLS-1$
         new Object[] {this}));
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#cmpNeq(com.ibm.able.data.AbleRd)
    */
   @Override
   public boolean cmpNeq(AbleRd theRhs)
      throws AbleDataException
   {
      throw new AbleDataException(Able.NlsMsg("Ex_InvalidDataTypeLhs", //$NON-NLS-1$
         new Object[] {this}));
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#compPlus(com.ibm.able.data.AbleRd)
    */
   @Override
   public AbleLiteral compPlus(AbleRd theRhs)
      throws AbleDataException
   {
      // Arithmetic defaults also throw, so a literal type gains arithmetic only by overriding
      // these methods. The right-hand operand is not examined before the exception is raised.
      throw new AbleDataException(Able.NlsMsg("Ex_InvalidDataTypeLhs", //$NON-NLS-1$
         new Object[] {this}));
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#compMinus(com.ibm.able.data.AbleRd)
    */
   @Override
   public AbleLiteral compMinus(AbleRd theRhs)
      throws AbleDataException
   {
      throw new AbleDataException(Able.NlsMsg("Ex_InvalidDataTypeLhs", //$NON-NLS-1$
         new Object[] {this}));
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#compMultiply(com.ibm.able.data.AbleRd)
    */
   @Override
   public AbleLiteral compMultiply(AbleRd theRhs)
      throws AbleDataException
   {
      throw new AbleDataException(Able.NlsMsg("Ex_InvalidDataTypeLhs", //$NON-NLS-1$
         new Object[] {this}));
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#compDivide(com.ibm.able.data.AbleRd)
    */
   @Override
   public AbleLiteral compDivide(AbleRd theRhs)
      throws AbleDataException
   {
      throw new AbleDataException(Able.NlsMsg("Ex_InvalidDataTypeLhs", //$NON-NLS-1$
         new Object[] {this}));
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#compModulo(com.ibm.able.data.AbleRd)
    */
   @Override
   public AbleLiteral compModulo(AbleRd theRhs)
      throws AbleDataException
   {
      throw new AbleDataException(Able.NlsMsg("Ex_InvalidDataTypeLhs", //$NON-NLS-1$
         new Object[] {this}));
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#compUnaryMinus(com.ibm.able.data.AbleRd)
    */
   @Override
   public AbleLiteral compUnaryMinus(AbleRd theRhs)
      throws AbleDataException
   {
      // The unary operator still takes an operand argument to match the AbleRd signature. This
      // default throws without reading it.
      throw new AbleDataException(Able.NlsMsg("Ex_InvalidDataTypeLhs", //$NON-NLS-1$
         new Object[] {this}));
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#logicalAND(com.ibm.able.data.AbleRd)
    */
   @Override
   public boolean logicalAND(AbleRd theRhs)
      throws AbleDataException
   {
      // Logical operators throw here as well. A subclass that supports booleans must override
      // them, because getBooleanValue alone does not enable them.
      throw new AbleDataException(Able.NlsMsg("Ex_InvalidDataTypeLhs", //$NON-NLS-1$
         new Object[] {this}));
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#logicalOR(com.ibm.able.data.AbleRd)
    */
   @Override
   public boolean logicalOR(AbleRd theRhs)
      throws AbleDataException
   {
      throw new AbleDataException(Able.NlsMsg("Ex_InvalidDataTypeLhs", //$NON-NLS-1$
         new Object[] {this}));
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#logicalNOT(com.ibm.able.data.AbleRd)
    */
   @Override
   public boolean logicalNOT(AbleRd theRhs)
      throws AbleDataException
   {
      throw new AbleDataException(Able.NlsMsg("Ex_InvalidDataTypeLhs", //$NON-NLS-1$
         new Object[] {this}));
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#bitwiseAND(com.ibm.able.data.AbleRd)
    */
   @Override
   public AbleLiteral bitwiseAND(AbleRd theRhs)
      throws AbleDataException
   {
      // Bitwise defaults throw too. Only subclasses that override them, such as the long literal,
      // accept bit operations.
      throw new AbleDataException(Able.NlsMsg("Ex_InvalidDataTypeLhs", //$NON-NLS-1$
         new Object[] {this}));
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#bitwiseOR(com.ibm.able.data.AbleRd)
    */
   @Override
   public AbleLiteral bitwiseOR(AbleRd theRhs)
      throws AbleDataException
   {
      throw new AbleDataException(Able.NlsMsg("Ex_InvalidDataTypeLhs", //$NON-NLS-1$
         new Object[] {this}));
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#bitwiseXOR(com.ibm.able.data.AbleRd)
    */
   @Override
   public AbleLiteral bitwiseXOR(AbleRd theRhs)
      throws AbleDataException
   {
      throw new AbleDataException(Able.NlsMsg("Ex_InvalidDataTypeLhs", //$NON-NLS-1$
         new Object[] {this}));
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#bitwiseNOT(com.ibm.able.data.AbleRd)
    */
   @Override
   public AbleLiteral bitwiseNOT(AbleRd theRhs)
      throws AbleDataException
   {
      // The NOT operand parameter mirrors the binary form. This default throws whatever is passed.
      throw new AbleDataException(Able.NlsMsg("Ex_InvalidDataTypeLhs", //$NON-NLS-1$
         new Object[] {this}));
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#bitwiseShiftLeft(com.ibm.able.data.AbleRd)
    */
   @Override
   public AbleLiteral bitwiseShiftLeft(AbleRd theRhs)
      throws AbleDataException
   {
      throw new AbleDataException(Able.NlsMsg("Ex_InvalidDataTypeLhs", //$NON-NLS-1$
         new Object[] {this}));
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#bitwiseShiftRight(com.ibm.able.data.AbleRd)
    */
   @Override
   public AbleLiteral bitwiseShiftRight(AbleRd theRhs)
      throws AbleDataException
   {
      throw new AbleDataException(Able.NlsMsg("Ex_InvalidDataTypeLhs", //$NON-NLS-1$
         new Object[] {this}));
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#bitwiseShiftRightZeroFill(com.ibm.able.data.AbleRd)
    */
   @Override
   public AbleLiteral bitwiseShiftRightZeroFill(AbleRd theRhs)
      throws AbleDataException
   {
      throw new AbleDataException(Able.NlsMsg("Ex_InvalidDataTypeLhs", //$NON-NLS-1$
         new Object[] {this}));
   }
   
   
   /**
    * Indicates whether this object is a constant as opposed to a variable.
    * 
    * @return true if this object is a constant, else false.
    */
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#isConstant()
    */
   @Override
   public boolean isConstant()
   {
      // Every literal is a constant, and no subclass shown overrides this.
      return true;
   }
   
   
   /* (non-Javadoc)
    * @see com.ibm.able.data.AbleRd#getDataTypeAsString()
    */
   @Override
   public String getDataTypeAsString()
   {
      // The name is derived from the subclass's getDataType code, so it follows whatever code the
      // subclass returns.
      return AbleData.DataType(getDataType());
   }
   
   
   /**
    * Returns a string representation of the suggested output form for this object.
    * 
    * @return The string representation of this object
    */
   @Override
   public String toString()
   {
      // Printing a literal gives its rule source text. For a long literal holding 5 that is "5L",
      // not a debug dump.
      return arlCRdString();
   }
   
   
   /**
    * This is static so it can be read without creating a literal, which this abstract class cannot
    * do directly.
    */
   static public String Copyright()
   {
      return "(C) Copyright IBM Corporation 1999, 2003."; //$NON-NLS-1$
   }
   
}
