package com.ibm.able.data;

import com.ibm.able.Able;

import java.rmi.RemoteException;
import java.util.BitSet;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class for variable field Java calls processed as simple data literals.
 */
public class AbleTypedVariableCompoundLiteral  extends com.ibm.able.data.AbleLiteral {
    
    /**
     * This is the class name passed into error messages.
     */
    static final String clsNm = "AbleTypedVariableCompoundLiteral";

  	/**
     * Typed variable.
     */
	protected AbleTypedVariable myTypedVariable = null;

	/**
     * Ordered collection of literals.
     */
	protected java.util.Vector myLiterals = null;

	/**
	 * Java class compatibility stub.
	 */
	static final long serialVersionUID = 2001030200000000001L;
	
	/**
	 * AbleTypedVariableCompoundLiteral 
	 * creates an typed variable call literal.
	 *
	 * @param   typedVariable This is the Variable used by the Call.
	 * @param   literals Vector that contains literals of the call.
	 *
	 * @exception AbleDataException call literal not initialized.
	 */
    public AbleTypedVariableCompoundLiteral (AbleTypedVariable typedVariable, 
                                             Vector literals) 
            throws AbleDataException {

	    myTypedVariable = typedVariable;
	    // This is a shallow copy. Later changes to the caller's vector do not reach this literal,
	    // but the literal objects themselves are shared. A null vector throws NullPointerException
	    // here.
	    myLiterals = (Vector)literals.clone();
	    }
	    
	/**
	 * AbleTypedVariableCompoundLiteral 
	 * creates an match typed variable  literal with an typed variable .
	 *
	 * @param copyLit  AbleTypedVariableCompoundLiteral to copying from
	 * @param copyVariable to be used by the copy
	 * @param columnNames literals of the copy
	 *
	 * @exception AbleDataException cannot create copy.
	 */
	public AbleTypedVariableCompoundLiteral(AbleTypedVariableCompoundLiteral copyLit, 
	                                        AbleTypedVariable copyVariable, 
	                                        Vector columnNames) 
	        throws AbleDataException {
        // copyLit is not read; the copy is built from the variable and the literal vector alone.
        this(copyVariable, columnNames);
	}
	
  	/** 
  	 * Return a copy of a AbleTypedVariableCompoundLiteral with a variable being used in it
  	 * substituted with a different variable.
  	 */
	 public AbleLiteral createMatchLiteral( Hashtable orgToCpyTable) {
  
  		 // copyLit stays null when any later step throws, for example on an empty literal vector,
  		 // so callers get null rather than an exception.
  		 AbleTypedVariableCompoundLiteral copyLit = null;
  		
  		try {
    	  AbleTypedVariable copyVariable = myTypedVariable;
	       
	      // Global variables are never substituted. A local variable is swapped only when the
	      // table maps it; otherwise the copy keeps the original variable.
	      if(!myTypedVariable.isGlobal() && orgToCpyTable.containsKey(myTypedVariable))
	          copyVariable = (AbleTypedVariable)orgToCpyTable.get(myTypedVariable);
	         

          // Only element 0 is rebuilt for the copy. Elements 1 onward stay the same objects as in
          // this literal.
          Vector copyVec = (Vector)myLiterals.clone(); 
          AbleLiteral ablelit = (AbleLiteral)myLiterals.get(0);
          Object matchLit = ablelit;
          if(ablelit instanceof AbleTypedVariableMethodLiteral) {

              // If building the match throws, matchLit stays the original literal and the copy is
              // still made.
              try {
                 matchLit = ((AbleTypedVariableMethodLiteral)ablelit).createMatchLiteral(orgToCpyTable);
              } 
              catch (Exception e) { }
          }
          else if((Object)ablelit instanceof AbleTypedVariableField) {
                try {
                   // The string-field test runs inside the field branch so the more specific type
                   // is kept. Without it, a string field would be rebuilt as a plain
                   // AbleTypedVariableField.
                   if((Object)ablelit instanceof AbleTypedVariableStringField) 
                      matchLit = new AbleTypedVariableStringField((AbleTypedVariable)copyVariable, 
                                                                   (AbleTypedVariableField)(Object)ablelit);
                   else
                      matchLit = new AbleTypedVariableField((AbleTypedVariable)copyVariable, 
                                                            (AbleTypedVariableField)(Object)ablelit);
  		         } 
  		         catch (Exception e) { }
          }
          else
            System.out.println("Error --  AbleTypedVariableCompoundLiteral.createMatchLiteral() .. unexpected literal type.");
            
    		copyVec.set( 0, matchLit);
  		    copyLit = new AbleTypedVariableCompoundLiteral(this,(AbleTypedVariable)copyVariable, copyVec) ;
  		 }
  		 catch (Exception e){
  		 }
  		 
  		 return copyLit;
    }

	/**
	 * AbleTypedVariableCompoundLiteral.arlCRdString()
	 * returns the ARL code literal.
	 *
	 * @return String for the ARL literal
	 */
	public String arlCRdString() {
		// get(0) requires at least one literal in the vector.
		int len = myLiterals.size();
		StringBuffer b = new StringBuffer();
  		b.append(((AbleRd)myLiterals.get(0)).arlCRdString());
		for (int i = 1; i<len; i++) {
		    String fld = ((AbleRd)myLiterals.get(i)).arlCRdString();
		    // Each literal after the first adds only its text from the last dot onward, dot
		    // included, so "p.q.r" adds ".r". If a literal's ARL text has no dot, lastIndexOf
		    // returns -1 and substring throws StringIndexOutOfBoundsException.
		    fld = fld.substring(fld.lastIndexOf("."));
			b.append(fld);
		}

		return b.toString();
	}

	/**
	 * AbleTypedVariableCompoundLiteral.xmlCRdString()
	 * returns the XML literal.
	 *
	 * @return String for the XML literal
	 */
	public String xmlCRdString() {
		int len = myLiterals.size();
		String tab = "       ";
		StringBuffer b = new StringBuffer();

		b.append(tab + "<compoundLiteral varRef=\"" + myTypedVariable.getName() + "\">" + Able.LS);
		// A nested compound literal is flattened. Its arguments are written inline, without their
		// own compoundLiteral element or varRef.
		for (int i = 0; i<len; i++) {
		    AbleRd lit = (AbleRd)myLiterals.elementAt(i); 
		    if(lit instanceof AbleTypedVariableCompoundLiteral) 
		        b.append(xmlCRdStringArgs((AbleTypedVariableCompoundLiteral)lit));
		    else {  
                b.append(tab + "          <compoundLiteralArg>" + Able.LS);
			    b.append("           " + lit.xmlCRdString() + Able.LS);
                b.append(tab + "          </compoundLiteralArg>" + Able.LS);
			 }
		}

		b.append(tab + "        </compoundLiteral>");

		return b.toString();
	}
    
    
    /**
     * AbleTypedVariableCompoundLiteral.xmlCRdStringArgs()
     * returns the XML literal.
     *
     * @return String for the XML literal
     */
    protected String xmlCRdStringArgs(AbleTypedVariableCompoundLiteral compLit) {
        StringBuffer b = new StringBuffer();
        String tab = "       ";
        
        Vector lits = compLit.getLiterals();
        for (int i = 0; i<lits.size(); i++) {
            Object obj = lits.get(i); 
            // This recurses through any depth of nesting and emits only the leaf arguments.
            if(obj instanceof AbleTypedVariableCompoundLiteral) 
                b.append(xmlCRdStringArgs((AbleTypedVariableCompoundLiteral)obj));
            else {  
                b.append(tab + "          <compoundLiteralArg>" + Able.LS);
                b.append("           " + ((AbleRd)lits.get(i)).xmlCRdString() + Able.LS);
                b.append(tab + "          </compoundLiteralArg>" + Able.LS);
             }
        }
        
        return b.toString();
    }    

	/**
	 * AbleTypedVariableCompoundLiteral.getTemplateString()
	 * returns the template string literal using the map from the original ARL rule
	 * to the current rule with the map of variables to indexes.
	 *
	 * @return String for the template literal
	 */
	public String getTemplateString(java.util.Vector indexesMap) {
		int len = myLiterals.size();
		StringBuffer b = new StringBuffer();
		// The first literal is written whole; only the later ones are cut down to their suffix.
		b.append(((AbleRd)myLiterals.get(0)).getTemplateString(indexesMap));
		for (int i = 1; i<len; i++) {
			
		    String fld = ((AbleRd)myLiterals.get(i)).getTemplateString(indexesMap);
		    // This uses the same suffix rule as the ARL form: only the part from the last dot is
		    // appended. Every literal after the first therefore needs a dot in its template text.
		    fld = fld.substring(fld.lastIndexOf("."));
			b.append(fld);
		}
		return b.toString();
	}

	/**
	 * AbleTypedVariableCompoundLiteral.getReferents()
	 * returns the BitSet of rule element indexes referenced
	 *
	 * @return BitSet of rule element indexes referenced
	 */
	public BitSet getReferents() {
		BitSet refs = new BitSet();
		// The variable's own id is always set, and then each literal's referents are merged in.
		refs.set(myTypedVariable.getId());
		for (int i=0; i<myLiterals.size(); i++) {
			refs.or(((AbleRd)myLiterals.get(i)).getReferents());				
		}
		return refs;
	}

	// AbleRd methods.

	// Values returned from compound literal are dependent on the type of class.
	// Return the mapped value according to type.
	
	/**
	 * AbleTypedVariableCompoundLiteral.getBooleanValue()
	 * returns a boolean value contained in the AbleBooleanLiteral.
	 *
	 * @return A boolean value contained in the AbleBooleanLiteral.
	 *
	 * @exception AbleDataException bad boolean value
	 */
	public boolean getBooleanValue() 
	        throws AbleDataException {

		return getValue().getBooleanValue();
}

	/**
	 * AbleTypedVariableCompoundLiteral.getFuzzyValue()
	 * a compound literal cannot supply a fuzzy set value.
	 *
	 * @return never returns normally.
	 *
	 * @exception AbleDataException always thrown
	 */
	public AbleFuzzySet getFuzzyValue() 
	       throws AbleDataException {
		// This always throws. The message arguments are "0", the variable's name and this class's
		// name.
		throw new AbleDataException(Able.NlsMsg("Ex_VarCannotSetVarTypeXFromFuzzy",
				new Object[] {Integer.toString(0),
						    myTypedVariable.getName(),
						    clsNm }));						
	}
	
  	/**
	 * AbleTypedVariableCompoundLiteral.getGenericValue()
	 * evaluates the literals in order, each one using the previous value as its context.
	 *
	 * @return the value of the last literal in the chain
	 *
	 * @exception AbleDataException cannot evaluate a literal
	 */
	public Object getGenericValue()
	        throws AbleDataException {
	            
	    // get the first literal
        Object value = null;
                
        Object context = null;
        Object arg1 = null;
        Object arg2 = null;
        Object arg3 = null;
        // The vector must hold at least one literal, since get(0) on an empty vector throws
        // ArrayIndexOutOfBoundsException. A first literal that is not a field, method or compound
        // literal leaves value null, and that null then becomes the context for the second
        // literal.
        Object lit = myLiterals.get(0);
        if(lit instanceof AbleTypedVariableField) {
            AbleTypedVariableField field = (AbleTypedVariableField)lit;
            context = ((AbleTypedVariableField)lit).getTypedVariable(); 
            value = field.getGenericValue();  
        }
        else if(lit instanceof AbleTypedVariableMethodLiteral) {
            AbleTypedVariableMethodLiteral mlit = (AbleTypedVariableMethodLiteral)lit;
            context = ((AbleTypedVariableMethodLiteral)lit).getTypedVariable(); 
            value = mlit.getGenericValue();  
        }
        else if(lit instanceof AbleTypedVariableCompoundLiteral) {
            value = ((AbleTypedVariableCompoundLiteral)lit).getGenericValue();  
        }
        
        // Order matters here. Before each later literal is evaluated, its own typed variable is
        // overwritten with the value produced so far. In the chain "a.b.c", b is read on a's value
        // and c on b's result. Evaluating therefore writes into the variables held by the
        // literals, and the last context stays set after this method returns.
        for (int i = 1; i < myLiterals.size(); i++) {
            lit = myLiterals.get(i);
            // A literal after the first that is neither a field nor a method literal is passed
            // over, and the value carries through unchanged.
            if(lit instanceof AbleTypedVariableField) {
                AbleTypedVariableField litf = (AbleTypedVariableField)lit;
                ((AbleTypedVariableField)lit).getTypedVariable().setGenericValue(value); // set the context of the field
                value = litf.getGenericValue();      
            }
            else if(lit instanceof AbleTypedVariableMethodLiteral) {
                AbleTypedVariableMethodLiteral litm = (AbleTypedVariableMethodLiteral)lit;
                ((AbleTypedVariableMethodLiteral)lit).getTypedVariable().setGenericValue(value); // set the context of the method call
                // the result becomes the context for the next literal
                value = litm.getGenericValue();
            }
        }
	    return value;
	}
	
	/**
	 * AbleTypedVariableCompoundLiteral.getNumericValue()
	 * returns the numeric data value as a double
	 *
	 * @return Number value for the callLiteral
	 *
	 * @exception AbleDataException cannot get Numeric value
	 */
	public double getNumericValue() 
	        throws AbleDataException 
	
	 {
		// Numeric wrappers are widened to double. Any result that matches no branch goes through
		// getValue(), which evaluates the chain a second time.
		Object result	= getGenericValue();
    	if(result instanceof Integer) 
    	    return ((Integer)result).doubleValue();
    	else if(result instanceof Double)
    	    return ((Double)result).doubleValue();
    	else if(result instanceof Float)
    	    return ((Float)result).doubleValue();
    	else if(result instanceof Short)
    	    return ((Short)result).doubleValue();
    	else if(result instanceof Long)
    	    return ((Long)result).doubleValue();
    	else if(result instanceof Byte)
    	    return ((Byte)result).doubleValue();
    	else if(result instanceof Long)
    	    return ((Character)result).charValue();
    	else if(result instanceof Boolean)
    	    return ((Boolean)result) == Boolean.TRUE ? 1 : 0;
    	else if(result instanceof Number)
    	    return ((Number)result).doubleValue();
			
		return getValue().getNumericValue();
	}

	/**
	 * AbleTypedVariableCompoundLiteral.getStringValue()
	 * returns the character string data value.
	 *
	 * @return String containing the value for callLiteral
	 *
	 * @exception AbleDataException cannot get string value
	 */
	public String getStringValue() 
	        throws AbleDataException {

		// A null chain result throws NullPointerException here.
		return getGenericValue().toString();		
	}

	/**
	 * AbleTypedVariableCompoundLiteral.getValue()
	 * return the Object data value as an AbleLiteral
	 *
	 * @return an AbleLiteral containing the value
	 *
	 * @exception AbleDataException cannot extract a value
	 */
	public AbleLiteral getValue()
	        throws AbleDataException {
		
		Object result	= getGenericValue();
		// A null result is wrapped in a generic literal holding null rather than rejected.
		if(result != null) {
        	// Booleans map to the shared TRUE and FALSE literals rather than to new instances.
        	// Number types not listed, such as BigDecimal, become double literals; any other
        	// object is wrapped as a generic literal.
        	if(result instanceof Boolean) 
        	    return ((Boolean)result).booleanValue() ? AbleBooleanLiteral.TRUE : AbleBooleanLiteral.FALSE;
        	else if(result instanceof String)
        	    return new AbleStringLiteral((String)result);
        	else if(result instanceof Integer)
        	    return new AbleIntegerLiteral(((Integer)result).intValue());
        	else if(result instanceof Double)
        	    return new AbleDoubleLiteral(((Double)result).doubleValue());
        	else if(result instanceof Float)
        	    return new AbleFloatLiteral(((Float)result).floatValue());
        	else if(result instanceof Long)
        	    return new AbleLongLiteral(((Long)result).longValue());
        	else if(result instanceof Short)
        	    return new AbleShortLiteral(((Short)result).shortValue());
        	else if(result instanceof Byte)
        	    return new AbleByteLiteral(((Byte)result).byteValue());
        	else if(result instanceof Character)
        	    return new AbleCharacterLiteral(((Character)result).charValue());
        	else if(result instanceof Number)
        	    return new AbleDoubleLiteral(((Number)result).doubleValue());
        	else if(result instanceof Object)
        	    return new AbleGenericLiteral(result);
        	else {
        	    throw new AbleDataException(Able.NlsMsg("Ex_UnsupportedResultType",
                                                    new Object[] {result}));
        	}
		}
		else
		    return new AbleGenericLiteral(result);
	}


	/**
	 * AbleTypedVariableCompoundLiteral.cmpEq()
	 * integer and boolean comparisons between values in the first value in
	 * parameter list and the parameter returning true if equal.
	 *
	 * @param currentParam AbleRd to compare to ourselves
  	 *
	 * @return true if the current AbleRd is eqaul to the parameter.
	 *
	 * @exception AbleDataException cannot compare values or value types
	 */			
	public boolean cmpEq(AbleRd currentParam) 
	        throws AbleDataException {

		Object result	= getGenericValue();
		if(result != null) {
        	// Numeric results are compared as doubles, so Long values above 2^53 lose precision:
        	// 9007199254740993L compares equal to a parameter of 9007199254740992.0. For a
        	// Character result, the parameter's numeric value is cast to char first, dropping the
        	// fraction: 65.9 becomes 65, so 'A' compares equal.
        	if(result instanceof String) 
        	    return (((String)result).equals(currentParam.getStringValue()));
        	else if(result instanceof Boolean) 
        	    return (((Boolean)result).booleanValue() ==  currentParam.getBooleanValue());           	
        	else if(result instanceof Integer) 
        	    return (((Integer)result).doubleValue() ==  currentParam.getNumericValue());
        	else if(result instanceof Double) 
        	    return (((Double)result).doubleValue() ==  currentParam.getNumericValue());
        	else if(result instanceof Float)
        	    return (((Float)result).doubleValue() ==  currentParam.getNumericValue());
        	else if(result instanceof Long)
        	    return (((Long)result).doubleValue() ==  currentParam.getNumericValue());
        	else if(result instanceof Short)
        	    return (((Short)result).doubleValue() ==  currentParam.getNumericValue());
        	else if(result instanceof Byte)
        	    return (((Byte)result).doubleValue() ==  currentParam.getNumericValue());
        	else if(result instanceof Character)
        	    return (((Character)result).charValue() ==  (char)currentParam.getNumericValue());
        	else if(result instanceof Number)
        	    return (((Number)result).doubleValue() ==  currentParam.getNumericValue());
        	else { 
        	    // Types with no branch fall back to getValue(), which runs getGenericValue()
        	    // again. On this path the whole chain, including its variable writes, is evaluated
        	    // twice.
        	    return getValue().cmpEq(currentParam);
        	}
		}
        else
           return getValue().cmpEq(currentParam);
	}

	/**
	 * AbleTypedVariableCompoundLiteral.cmpGt()
	 * integer and boolean comparisons between values in the first value in
	 * parameter list and the parameter returning true if greater than
	 *
	 * @param currentParam AbleRd to compare to ourselves
  	 *
	 * @return true if the current AbleRd is greater than the parameter.
	 *
	 * @exception AbleDataException cannot compare values or value types
	 */			
	public boolean cmpGt(AbleRd currentParam) 
	        throws AbleDataException {

		Object result	= getGenericValue();
		if(result != null) {
        	// Strings and Booleans have no branch here. They go through getValue(), which
        	// evaluates the chain a second time. The same applies to cmpGtEq, cmpLt and cmpLtEq.
        	if(result instanceof Integer) 
        	    return (((Integer)result).doubleValue() >  currentParam.getNumericValue());
        	else if(result instanceof Double) 
        	    return (((Double)result).doubleValue() >  currentParam.getNumericValue());
        	else if(result instanceof Float)
        	    return (((Float)result).doubleValue() >  currentParam.getNumericValue());
        	else if(result instanceof Long)
        	    return (((Long)result).doubleValue() >  currentParam.getNumericValue());
        	else if(result instanceof Short)
        	    return (((Short)result).doubleValue() >  currentParam.getNumericValue());
        	else if(result instanceof Byte)
        	    return (((Byte)result).doubleValue() >  currentParam.getNumericValue());
        	else if(result instanceof Character)
        	    return (((Character)result).charValue() >  (char)currentParam.getNumericValue());
        	else if(result instanceof Number)
        	    return (((Number)result).doubleValue() >  currentParam.getNumericValue());
        	else { 
        	    return getValue().cmpGt(currentParam);
        	}
		}
        else
           return getValue().cmpGt(currentParam);
	}


	/**
	 * AbleTypedVariableCompoundLiteral.cmpGtEq()
	 * integer and boolean comparisons between values in the first value in
	 * parameter list and the parameter returning true if greater than or equal.
	 *
	 * @param currentParam AbleRd to compare to ourselves
  	 *
	 * @return true if the current AbleRd is greater than or equal to the parameter.
	 *
	 * @exception AbleDataException cannot compare values or value types
	 */			
	public boolean cmpGtEq(AbleRd currentParam) 
	        throws AbleDataException {

		Object result	= getGenericValue();
		if(result != null) {
        	if(result instanceof Integer) 
        	    return (((Integer)result).doubleValue() >=  currentParam.getNumericValue());
        	else if(result instanceof Double) 
        	    return (((Double)result).doubleValue() >=  currentParam.getNumericValue());
        	else if(result instanceof Float)
        	    return (((Float)result).doubleValue() >=  currentParam.getNumericValue());
        	else if(result instanceof Long)
        	    return (((Long)result).doubleValue() >=  currentParam.getNumericValue());
        	else if(result instanceof Short)
        	    return (((Short)result).doubleValue() >=  currentParam.getNumericValue());
        	else if(result instanceof Byte)
        	    return (((Byte)result).doubleValue() >=  currentParam.getNumericValue());
        	else if(result instanceof Character)
        	    return (((Character)result).charValue() >=  (char)currentParam.getNumericValue());
        	else if(result instanceof Number)
        	    return (((Number)result).doubleValue() >=  currentParam.getNumericValue());
        	else { 
        	    return getValue().cmpGtEq(currentParam);
        	}
		}
        else
           return getValue().cmpGtEq(currentParam);
	}

	/**
	 * AbleTypedVariableCompoundLiteral.cmpLt()
	 * integer and boolean comparisons between values in the first value in
	 * parameter list and the parameter returning true if less than
	 *
	 * @param currentParam AbleRd to compare to ourselves
  	 *
	 * @return true if the current AbleRd is less than the parameter.
	 *
	 * @exception AbleDataException cannot compare values or value types
	 */			
	public boolean cmpLt(AbleRd currentParam) 
	        throws AbleDataException {

		Object result	= getGenericValue();
		if(result != null) {
        	if(result instanceof Integer) 
        	    return (((Integer)result).doubleValue() <  currentParam.getNumericValue());
        	else if(result instanceof Double) 
        	    return (((Double)result).doubleValue() <  currentParam.getNumericValue());
        	else if(result instanceof Float)
        	    return (((Float)result).doubleValue() <  currentParam.getNumericValue());
        	else if(result instanceof Long)
        	    return (((Long)result).doubleValue() <  currentParam.getNumericValue());
        	else if(result instanceof Short)
        	    return (((Short)result).doubleValue() <  currentParam.getNumericValue());
        	else if(result instanceof Byte)
        	    return (((Byte)result).doubleValue() <  currentParam.getNumericValue());
        	else if(result instanceof Character)
        	    return (((Character)result).charValue() <  (char)currentParam.getNumericValue());
        	else if(result instanceof Number)
        	    return (((Number)result).doubleValue() <  currentParam.getNumericValue());
        	else { 
        	    return getValue().cmpLt(currentParam);
        	}
		}
        else
           return getValue().cmpLt(currentParam);
	}

	/**
	 * AbleTypedVariableCompoundLiteral.cmpLtEq()
	 * integer and boolean comparisons between values in the first value in
	 * parameter list and the parameter returning true if less than or equal.
	 *
	 * @param currentParam AbleRd to compare to ourselves
  	 *
	 * @return true if the current AbleRd is less than or equal to the parameter.
	 *
	 * @exception AbleDataException cannot compare values or value types
	 */			
	public boolean cmpLtEq(AbleRd currentParam) 
	        throws AbleDataException {

		Object result	= getGenericValue();
		if(result != null) {
        	if(result instanceof Integer) 
        	    return (((Integer)result).doubleValue() <=  currentParam.getNumericValue());
        	else if(result instanceof Double) 
        	    return (((Double)result).doubleValue() <=  currentParam.getNumericValue());
        	else if(result instanceof Float)
        	    return (((Float)result).doubleValue() <=  currentParam.getNumericValue());
        	else if(result instanceof Long)
        	    return (((Long)result).doubleValue() <=  currentParam.getNumericValue());
        	else if(result instanceof Short)
        	    return (((Short)result).doubleValue() <=  currentParam.getNumericValue());
        	else if(result instanceof Byte)
        	    return (((Byte)result).doubleValue() <=  currentParam.getNumericValue());
        	else if(result instanceof Character)
        	    return (((Character)result).charValue() <=  (char)currentParam.getNumericValue());
        	else if(result instanceof Number)
        	    return (((Number)result).doubleValue() <=  currentParam.getNumericValue());
        	else { 
        	    return getValue().cmpLtEq(currentParam);
        	}
		}
        else
           return getValue().cmpLtEq(currentParam);
	}

	/**
	 * AbleTypedVariableCompoundLiteral.cmpNeq()
	 * integer and boolean comparisons between values in the first value in
	 * parameter list and the parameter returning true if not equal
	 *
	 * @param currentParam AbleRd to compare to ourselves
  	 *
	 * @return true if the current AbleRd is not equal to the parameter.
	 *
	 * @exception AbleDataException cannot compare values or value types
	 */			
	public boolean cmpNeq(AbleRd currentParam) 
	        throws AbleDataException {

		Object result	= getGenericValue();
		if(result != null) {
        	// The String and Boolean branches mirror cmpEq. Numbers are compared as doubles, and
        	// Characters against the parameter cast to char.
        	if(result instanceof String) 
        	    return (!((String)result).equals(currentParam.getStringValue()));
        	else if(result instanceof Boolean) 
        	    return (((Boolean)result).booleanValue() !=  currentParam.getBooleanValue());
        	else if(result instanceof Integer) 
        	    return (((Integer)result).doubleValue() !=  currentParam.getNumericValue());
        	else if(result instanceof Double) 
        	    return (((Double)result).doubleValue() !=  currentParam.getNumericValue());
        	else if(result instanceof Float)
        	    return (((Float)result).doubleValue() !=  currentParam.getNumericValue());
        	else if(result instanceof Long)
        	    return (((Long)result).doubleValue() !=  currentParam.getNumericValue());
        	else if(result instanceof Short)
        	    return (((Short)result).doubleValue() !=  currentParam.getNumericValue());
        	else if(result instanceof Byte)
        	    return (((Byte)result).doubleValue() !=  currentParam.getNumericValue());
        	else if(result instanceof Character)
        	    return (((Character)result).charValue() !=  (char)currentParam.getNumericValue());
        	else if(result instanceof Number)
        	    return (((Number)result).doubleValue() !=  currentParam.getNumericValue());
        	else { 
        	    return getValue().cmpNeq(currentParam);
        	}
		}
        else
           return getValue().cmpNeq(currentParam);
	}
	 			
	//  AbleRd methods for operators.

	/**
	 * AbleTypedVariableCompoundLiteral.compPlus()
	 * integer and float addition
	 *
	 * @param intOperand Integer to Add to ourselves
  	 *
	 * @return Object containin the sum.
	 *
	 * @exception AbleDataException cannot compare values or value types
	 */			
	public AbleLiteral compPlus(AbleRd intOperand) 
	         throws AbleDataException {
		Object result	= getGenericValue();
		if(result != null) {
        	// The operand is narrowed to this value's type before the operation, dropping any
        	// fraction: Integer 7 plus 2.9 gives 9. For Byte the narrowing wraps, so an operand of
        	// 300 becomes 44.
        	if(result instanceof Integer) 
        	    return new AbleIntegerLiteral(((Integer)result).intValue() + (int)intOperand.getNumericValue());
        	else if(result instanceof Double) 
        	    return new AbleDoubleLiteral(((Double)result).doubleValue() + intOperand.getNumericValue());
        	else if(result instanceof Float)
        	    return new AbleFloatLiteral(((Float)result).floatValue() + (float)intOperand.getNumericValue());
        	else if(result instanceof Long)
        	    return new AbleLongLiteral(((Long)result).longValue() + (long)intOperand.getNumericValue());
        	else if(result instanceof Short)
        	    return new AbleShortLiteral(((Short)result).shortValue() + (short)intOperand.getNumericValue());
        	else if(result instanceof Byte)
        	    return new AbleByteLiteral(((Byte)result).byteValue() + (byte)intOperand.getNumericValue());
        	else { 
        	    return getValue().compPlus(intOperand);
        	}
		}
        else
           return getValue().compPlus(intOperand);
	}

	/**
	 * AbleTypedVariableCompoundLiteral.compMinus()
	 * integer and float subtraction
	 *
	 * @param intOperand Integer to Subtract from ourselves.
  	 *
	 * @return Object containing the difference.
	 *
	 * @exception AbleDataException cannot compare values or value types
	 */			
	public AbleLiteral compMinus(AbleRd intOperand) 
	       throws AbleDataException {
		Object result	= getGenericValue();
		if(result != null) {
        	// This uses the same narrowing of the operand as compPlus, so Integer 10 minus 2.9
        	// gives 8.
        	if(result instanceof Integer) 
        	    return new AbleIntegerLiteral(((Integer)result).intValue() - (int)intOperand.getNumericValue());
        	else if(result instanceof Double) 
        	    return new AbleDoubleLiteral(((Double)result).doubleValue() - intOperand.getNumericValue());
        	else if(result instanceof Float)
        	    return new AbleFloatLiteral(((Float)result).floatValue() - (float)intOperand.getNumericValue());
        	else if(result instanceof Long)
        	    return new AbleLongLiteral(((Long)result).longValue() - (long)intOperand.getNumericValue());
        	else if(result instanceof Short)
        	    return new AbleShortLiteral(((Short)result).shortValue() - (short)intOperand.getNumericValue());
        	else if(result instanceof Byte)
        	    return new AbleByteLiteral(((Byte)result).byteValue() - (byte)intOperand.getNumericValue());
        	else { 
        	    return getValue().compMinus(intOperand);
        	}
		}
        else
           return getValue().compMinus(intOperand);
	}

	/**
	 * AbleTypedVariableCompoundLiteral.compMultiply()
	 * integer and float multiplication
	 *
	 * @param intOperand Integer to Multiply with ourselves.
  	 *
	 * @return AbleLiteral containing the product.
	 *
	 * @exception AbleDataException Cannot operate on non-int types.
	 */			
	public AbleLiteral compMultiply(AbleRd intOperand)
	        throws AbleDataException {
		Object result	= getGenericValue();
		if(result != null) {
        	// This uses the same narrowing of the operand, so Integer 3 times 0.9 gives 0, because
        	// 0.9 truncates to 0 first.
        	if(result instanceof Integer) 
        	    return new AbleIntegerLiteral(((Integer)result).intValue() * (int)intOperand.getNumericValue());
        	else if(result instanceof Double) 
        	    return new AbleDoubleLiteral(((Double)result).doubleValue() * intOperand.getNumericValue());
        	else if(result instanceof Float)
        	    return new AbleFloatLiteral(((Float)result).floatValue() * (float)intOperand.getNumericValue());
        	else if(result instanceof Long)
        	    return new AbleLongLiteral(((Long)result).longValue() * (long)intOperand.getNumericValue());
        	else if(result instanceof Short)
        	    return new AbleShortLiteral(((Short)result).shortValue() * (short)intOperand.getNumericValue());
        	else if(result instanceof Byte)
        	    return new AbleByteLiteral(((Byte)result).byteValue() * (byte)intOperand.getNumericValue());
        	else { 
        	    return getValue().compMultiply(intOperand);
        	}
		}
        else
           return getValue().compMultiply(intOperand);
	}

	/**
	 * AbleTypedVariableCompoundLiteral.compDivide()
	 * integer and float division
	 *
	 * @param intOperand Integer to divide ourselves by.
  	 *
	 * @return AbleLiteral containing the quotient.
	 *
	 * @exception AbleDataException cannot divide by zero.
	 */			
	public AbleLiteral compDivide(AbleRd intOperand) 
	        throws AbleDataException {
		Object result	= getGenericValue();
		if(result != null) {
        	// An operand that truncates to 0, such as 0.5, makes the Integer, Long, Short and Byte
        	// branches throw ArithmeticException. Double and Float give Infinity or NaN instead.
        	if(result instanceof Integer) 
        	    return new AbleIntegerLiteral(((Integer)result).intValue() / (int)intOperand.getNumericValue());
        	else if(result instanceof Double) 
        	    return new AbleDoubleLiteral(((Double)result).doubleValue() / intOperand.getNumericValue());
        	else if(result instanceof Float)
        	    return new AbleFloatLiteral(((Float)result).floatValue() / (float)intOperand.getNumericValue());
        	else if(result instanceof Long)
        	    return new AbleLongLiteral(((Long)result).longValue() / (long)intOperand.getNumericValue());
        	else if(result instanceof Short)
        	    return new AbleShortLiteral(((Short)result).shortValue() / (short)intOperand.getNumericValue());
        	else if(result instanceof Byte)
        	    return new AbleByteLiteral(((Byte)result).byteValue() / (byte)intOperand.getNumericValue());
        	else { 
        	    return getValue().compDivide(intOperand);
        	}
		}
        else
        	return getValue().compDivide(intOperand);
	}

	/**
	 * AbleTypedVariableCompoundLiteral.compModulo()
	 * integer and float division remainder operator
	 *
	 * @param intOperand Integer to divide ourselves by.
  	 *
	 * @return AbleLiteral containing the remainder.
	 *
	 * @exception AbleDataException cannot divide by zero.
	 */			
	public AbleLiteral compModulo(AbleRd intOperand) 
	        throws AbleDataException {
		// Modulo and the bitwise operators below have no type branches of their own. They delegate
		// to the literal built by getValue().
		return getValue().compModulo(intOperand);
	}
	
	 						
	//  AbleRd methods for Boolean operators.

	/**
	 * AbleTypedVariableCompoundLiteral.logicalAND()
	 * returns true if the first two conditions are true.
	 *
	 * @param conditionTwo the second condition tested.
  	 *
	 * @return returns true if conditionOne and conditionTwo are true.
	 *
	 * @exception AbleDataException cant determin if either parameter is not true or false.
	 */			
	public boolean logicalAND(AbleRd conditionTwo)
	        throws AbleDataException {
		// This short-circuits: conditionTwo is read only if this literal is true, so its
		// evaluation may not happen.
		return getBooleanValue() && conditionTwo.getBooleanValue();
	}

	/**
	 * AbleTypedVariableCompoundLiteral.logicalOR()
	 * returns true if either the first or second conditions are true.
	 *
	 * @param conditionTwo the second condition tested.
  	 *
	 * @return returns true if conditionOne or conditionTwo are true.
	 *
	 * @exception AbleDataException cant determin if either parameter is not true or false.
	 */			
	public boolean logicalOR(AbleRd conditionTwo) 
	        throws AbleDataException {
		// conditionTwo is read only when this literal is false.
		return getBooleanValue() || conditionTwo.getBooleanValue();
	}
	
	/**
	 * AbleTypedVariableCompoundLiteral.logicalNOT()
	 * returns the negation of this literal's boolean value
	 *
	 * @param conditionTwo is ignored. may be null.
  	 *
	 * @return the negation of this literal's boolean value.
	 *
	 * @exception AbleDataException cannot get boolean value of this literal.
	 */			
	public boolean logicalNOT(AbleRd conditionTwo) 
	       throws AbleDataException {
		// conditionTwo is ignored and may be null.
		return !getBooleanValue();
	}

	/**
	 * AbleTypedVariableCompoundLiteral.bitwiseAND()
	 * bitwise logical operators
	 *
	 * @param intOperand Value and to the data value.
  	 *
	 * @return AbleLiteral containing the result. 
	 *
	 * @exception AbleDataException Cannot operate on non-int types.
	 */			
	public AbleLiteral bitwiseAND(AbleRd intOperand)
	        throws AbleDataException {
		return getValue().bitwiseAND(intOperand);
	}

	/**
	 * AbleTypedVariableCompoundLiteral.bitwiseOR()
	 * bitewise logical operators
	 *
	 * @param intOperand Value to or.
  	 *
	 * @return AbleLiteral containing the result.
	 *
	 * @exception AbleDataException Cannot operate on non-int types.
	 */			
	public AbleLiteral bitwiseOR(AbleRd intOperand)
	        throws AbleDataException {
		return getValue().bitwiseOR(intOperand);
	}

	/**
	 * AbleTypedVariableCompoundLiteral.bitwiseXOR()
	 * bitwise logical operators
	 *
	 * @param intOperand Value to xor.
  	 *
	 * @return AbleLiteral containing the result.
	 *
	 * @exception AbleDataException Cannot operate on non-int types.
	 */			
	public AbleLiteral bitwiseXOR(AbleRd intOperand) 
	        throws AbleDataException {
		return getValue().bitwiseXOR(intOperand);
	}


	//  AbleRd methods for Bitwise operators.

	/**
	 * AbleTypedVariableCompoundLiteral.bitwiseNOT()
	 * bitwise negation operators
	 *
	 * @param intOperand Value ignored.
  	 *
	 * @return AbleLiteral containing the result.
	 *
	 * @exception AbleDataException Cannot operate on non-int types.
	 */			
    public AbleLiteral bitwiseNOT(AbleRd intOperand)
	        throws AbleDataException {
		return getValue().bitwiseNOT(intOperand);
	}
		
	/**
	 * AbleTypedVariableCompoundLiteral.bitwiseShiftLeft()
	 * bitwise shifting operators
	 *
	 * @param intOperand Value by which the data value is shifted.
  	 *
	 * @return AbleLiteral containing the result.
	 *
	 * @exception AbleDataException Cannot operate on non-int types.
	 */			
    public AbleLiteral bitwiseShiftLeft(AbleRd intOperand)
	        throws AbleDataException {
		return getValue().bitwiseShiftLeft(intOperand);
	}

	/**
	 * AbleTypedVariableCompoundLiteral.bitwiseShiftRight()
	 * bitwise shifting operators signed
	 *
	 * @param intOperand Value by which the data value is shifted.
  	 *
	 * @return AbleLiteral containing the result.
	 *
	 * @exception AbleDataException Cannot operate on non-int types.
	 */			
    public AbleLiteral bitwiseShiftRight(AbleRd intOperand)
	        throws AbleDataException {
		return getValue().bitwiseShiftRight(intOperand);
	}

	/**
	 * AbleTypedVariableCompoundLiteral.bitwiseShiftRightZeroFill()
	 * bitwise shifting operators unsigned
	 *
	 * @param intOperand Value by which the data value is shifted.
  	 *
	 * @return AbleLiteral containing the result.
	 *
	 * @exception AbleDataException Cannot operate on non-int types.
	 */			
    public AbleLiteral bitwiseShiftRightZeroFill(AbleRd intOperand)
	        throws AbleDataException {
		return getValue().bitwiseShiftRightZeroFill(intOperand);
	}
	
		
	/**
	 * AbleTypedVariableCompoundLiteral.getTypedVariable()
	 * returns the typed variable of this literal.
	 *
	 * @return the typed variable of this literal.
	 */    
    public AbleTypedVariable getTypedVariable() {
        return myTypedVariable;
        }

	/**
	 * AbleTypedVariableCompoundLiteral.getLiterals()
	 * returns a vector of literal contained by this call literal.
	 *
	 * @return a vector of literal contained by this call literal.
	 */
	public Vector getLiterals() { 
 	    return myLiterals; 
 	    }
  
	/**
	 * AbleTypedVariableCompoundLiteral.getDataType()
	 * returns the data type of this literal.
	 *
	 * @return the data type of this literal.
	 */
	public int getDataType() {
		return 44;
	}
	
	 /**
	  * AbleTypedVariableCompoundLiteral.traceString() 
	  *
	  * return the object formated as a String representation of the value at
	  * current debugging level.
	  * 
	  * @param level
	  * 
	  * @return the String representation for trace.
	  */
     public String traceString(int level) {
         String valStr = "";
         
          // Levels 1 and 2 give the trace form, and level 5 the XML form. Levels 3 and 4, and any
          // other level, give the ARL form.
          switch (level) {
                   case Able.TraceStringFlavorHigh: valStr = trcString(level);
                           break;
                   case Able.TraceStringFlavorMedium: valStr = trcString(level);
                           break;
                   case Able.TraceStringFlavorLow: valStr = arlCRdString();
                           break;
                   case Able.TraceStringFlavorArl: valStr = arlCRdString();
                           break;
                   case Able.TraceStringFlavorXml: valStr = xmlCRdString();
                           break;
                   default: valStr = arlCRdString();
                       }
         return valStr;
    }
    
   /**
    * AbleTypedVariableCompoundLiteral.trcString
    *
    * The string returned by this routine should be moderately more verbose than the
    * actual ARL code.
    *
    *  @return a string that represents the trace value of the object.
    */
    protected String trcString(int level) {

        int len = myLiterals.size();
        StringBuffer b = new StringBuffer();
        // get(0) requires at least one literal, and each later one contributes only from its first
        // dot.
        b.append(((AbleRd)myLiterals.get(0)).traceString(level)); 
        for (int i = 1; i<len; i++) {
            String fld = ((AbleRd)myLiterals.get(i)).traceString(level);
            // Unlike the ARL form, this keeps everything from the first dot, so "p.q.r" adds
            // ".q.r". A trace string with no dot throws StringIndexOutOfBoundsException.
            fld = fld.substring(fld.indexOf("."));
            b.append(fld);
        }
                                        
        return b.toString();
    }
    
    
	/**
	 * AbleTypedVariableCompoundLiteral.equals() - not implemented. 
	 */
	public boolean equals(Object obj) {
		return false;
		}
		
	/**
	 * AbleTypedVariableCompoundLiteral.hashCode() - not implemented.
	 */
	public int hashCode() {
		return 0;
		}

	/** 
	 * AbleTypedVariableCompoundLiteral.getVariableReferences() 
	 * Returns a new HashSet with the typed variable of this literal and the
	 * variables referenced by its method literals.
	 */
 	public HashSet getVariableReferences() {
 		HashSet result = new HashSet();
 		
 		result.add(myTypedVariable);
 		// Only method literals add further variables; field literals add nothing beyond
 		// myTypedVariable.
 		for(int f=0; f<myLiterals.size(); f++) {
 			AbleRd aRd = (AbleRd)myLiterals.get(f);
  				if(aRd instanceof AbleTypedVariableMethodLiteral) {
  					result.addAll(((AbleTypedVariableMethodLiteral)aRd).getVariableReferences());
  				}
 			}
 		return result;
 	}

	/**
	 * AbleTypedVariableCompoundLiteral.getDataTypeClass()
	 * returns the data type of this literal.
	 * This means returning the type of the last literal in agregation.
	 *
	 * @return the data type class of the last literal.
	 */
	 public Class getDataTypeClass() {
	 	// The type of the whole chain is the type of its last literal. An empty vector throws
	 	// NoSuchElementException.
	 	AbleRd lastLiteral = (AbleRd)myLiterals.lastElement();
	 	return lastLiteral.getDataTypeClass();
	 }

	/**
	 * AbleTypedVariableCompoundLiteral.getDataTypeClassName()
	 * returns the data type class name this literal represents.
	 *  if the literal is a Object of some sort these actual type is return.
	 *
	 * @return the data type class name this literal represents.
	 */
	public String getDataTypeClassName() {
	    return this.getDataTypeClass().getName();
	}
	
	// Literal have some knowledge of the instances state for optimization.
	public boolean isConstant() { return false; }
	
	static Class objectClass;
	public Class getReturnType() throws RemoteException {
		
		// lastElement throws NoSuchElementException on an empty vector, so the null test only
		// covers a null element. Fields report their data type class and method literals their
		// return type; anything else is reported as Object.
		AbleLiteral lastLiteral = (AbleLiteral)myLiterals.lastElement();
		if(lastLiteral != null) {
			if((Object)lastLiteral instanceof AbleTypedVariableField)
				return ((AbleTypedVariableField)(Object)lastLiteral).getDataTypeClass();
			else if(lastLiteral instanceof AbleTypedVariableMethodLiteral)
				return ((AbleTypedVariableMethodLiteral)lastLiteral).getReturnType();
			else {
				// This is a lazy cache. Concurrent first calls may each load the class, and all of
				// them get java.lang.Object.
				if(objectClass == null) objectClass = classForName("java.lang.Object");
				return objectClass;
			}
		}
		else {
			if(objectClass == null) objectClass = classForName("java.lang.Object");
			return objectClass;
		}
	}
	
    // Loads a class by name, turning a missing class into a NoClassDefFoundError.
    static Class classForName(String name) {
        Class cIn = null;        
        try {
            // The checked exception is turned into an error so that callers need not declare it.
            cIn = Class.forName(name);
        }
        catch(ClassNotFoundException cnfe) {
            throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
        }
        return cIn;         
    }
	
}
