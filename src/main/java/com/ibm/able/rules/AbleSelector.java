package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleExpression;
import com.ibm.able.data.AblePredicate;
import com.ibm.able.data.AbleTypedVariable;
import com.ibm.able.data.AbleVariable;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

/**
 * Picks objects of the selector variable's data type and tests each one against either a
 * constraint clause list or a single constraint expression. The clause list is used whenever it is
 * non-null.
 */
public class AbleSelector implements Serializable {
	
 
 	static final long serialVersionUID = 2001022300000000001L;
 

	private static String Copyright() {return "(C) Copyright Sample Works 1999, 2005.";}
	
	static String clsNm = "AbleSelector";

	protected Vector constraints;

	protected AbleVariable selectorVariable;

	/**
	 * Defaults to true. Only the constructors that take a flag can make a selector negative.
	 */
	protected boolean positive = true;
	
	protected AbleExpression constraintExpr;
	
	protected AbleRuleSet myRuleSet;

	public AbleSelector() {}

	public AbleSelector(AbleVariable variable, Vector condition) {

		selectorVariable = variable;
		constraints = condition;
	}

	public AbleSelector(AbleRuleSet ruleSet, AbleVariable variable, Vector condition, boolean posPattern) {
		myRuleSet = ruleSet;
		selectorVariable = variable;
		constraints = condition;
		positive = posPattern;
	}

	public AbleSelector(AbleVariable variable, AbleExpression expr, boolean posSelector) {

		selectorVariable = variable;
		constraintExpr = expr;
		positive = posSelector;
	}

	/**
	 * Accepts Object so callers can pass an unchecked value. Anything other than an AbleExpression
	 * is rejected with a parse exception, and a null expr throws NullPointerException while the
	 * message is being built.
	 */
	public AbleSelector(AbleVariable variable, Object expr, boolean posSelector) throws AbleParException {

		// accepts an Object for expr, which must be an AbleExpression
		selectorVariable = variable;
		if (expr instanceof AbleExpression) {
			constraintExpr = (AbleExpression) expr;
			positive = posSelector;
		}
		else {
			throw new AbleParException(
				Able.NlsMsg("Ex_RsSelectorFromExpression", 
				new Object[] {expr.getClass().getName(),
					classForName("com.ibm.able.data.AbleExpression")}));
		}
	}

	/**
	 * The variable is looked up by name in the rule set. If the lookup fails the selector holds
	 * whatever it returns.
	 */
	public AbleSelector(AbleRuleSet ruleSet, String typedVarName, AbleExpression expr) {
		myRuleSet = ruleSet;
		selectorVariable = myRuleSet.getVariable(typedVarName);
		constraintExpr = expr;
	}
	
	/**
	 * Only works for selectors built with a condition vector. With constraints null this throws
	 * NullPointerException.
	 */
	public void addConstraint(Object con) {
		constraints.add(con);
	}

	public boolean isPositive() {
		return positive;
	}

	public boolean isNegative() {
		return (positive == false);
	}

	/**
	 * match If the selector is positive, a vector of those objects in the
	 * working memory for which the constraints are true is returned if no objects 
	 * in workingMemory match the selector contraints, the returned Vector will have size == 0
	 */
	public Vector match(AbleWorkingMemory workingMemory) throws AbleDataException {
		Vector selected = new Vector();
		Object obj;
		String clsNam = selectorVariable.getDataTypeClass().getName();

		// Instances are found by the class name of the variable's data type.
		Vector instances = new Vector(workingMemory.findAllInstances(clsNam));
		for (Iterator iter = instances.iterator(); iter.hasNext();) {
			obj = iter.next();
			// The variable is bound to each candidate before testing, because the constraints read
			// the candidate through it. After the loop it stays bound to the last instance.
			selectorVariable.setGenericValue(obj);

			// With no clause list the expression is used. If that is null too, every instance
			// matches.
			if (constraints == null) {
				if (checkConstraintExpr(obj, workingMemory) == true)
					selected.addElement(obj);
			}
			else if (Boolean.TRUE.equals(checkConstraints(obj, workingMemory)))
				selected.addElement(obj);
		}
		return selected;
	}

	// OCL collection operations
	
	/**
	 * Determines if a collection contains at least one element that matches
	 * its defining attributes and criteria. 
	 * 
	 * The <code>exists</code> method corresponds to the <code>exists</code>
	 * collection operation in <i>OMG Object Constraint Language Specification
	 * Version 1.1</i>.
	 * 
	 * Note: the runtime class of the selector variable and the 
	 * runtime class of each <code>AbleOclCollection</code> member must be the
	 * same class in order for the criteria to be evaluated on the member.
	 * 
	 * @param oclCollection <code>AbleOclCollection</code> to test
	 * @return true if the collection contains at least one object that matches
	 *         the selector criteria.
	 */
	public boolean exists(AbleOclCollection oclCollection) throws AbleDataException {
		return existsForAll(oclCollection, true);
	}
	
	/**
	 * Determines if all of the elements in a collection match the selector
	 * criteria. 
	 * 
	 * The <code>forAll</code> method corresponds to the <code>forAll</code>
	 * collection operation in <i>OMG Object Constraint Language Specification
	 * Version 1.1</i>.
	 * 
	 * Note: the runtime class of the selector variable and the 
	 * runtime class of each <code>AbleOclCollection</code> member must be the
	 * same class in order for the criteria to be evaluated on the member.
	 * 
	 * @param oclCollection <code>AbleOclCollection</code> to test
	 * @return true if all of the objects in the collection match the selector
	 *         criteria. 
	 */
	public boolean forAll(AbleOclCollection oclCollection) throws AbleDataException {
		return existsForAll(oclCollection, false);
	}
	
	/**
	 * Common method for setting the selector variable, matching the elements
	 * in a collection and evaluating the selector constraints for each
	 * element in the collection to determine if one match or all matches.
	 * 
	 * @param oclCollection
	 * @param forExists if true the method will do an <code>exists</code>
	 *        operation. If false, it will do a <code>forAll</code> opertion.
	 */
	private boolean existsForAll(AbleOclCollection oclCollection, boolean forExists) throws AbleDataException {
		// Starting values give the empty-collection results: exists gives false and forAll gives
		// true.
		boolean returnBoolean = (forExists == true) ? false : true;
		Class type = selectorVariable.getDataTypeClass();
		for (Iterator iter = oclCollection.iterator(); iter.hasNext();) {
			Object value = iter.next();
			
			// This is an exact class comparison, so subclass instances are skipped. Skipped
			// members count neither for exists nor against forAll.
			if(value.getClass() != type) {
				continue;
			}
			
			selectorVariable.setGenericValue(value);
			
			if(constraintExpr.getBooleanValue() == true) {
				// For forAll a true result keeps scanning. For exists the first true ends the scan
				// with true.
				if(forExists == false) {
					continue;
				}
				
				returnBoolean = true;
				break;
			}
			
			if(forExists == true) {
				continue;
			}
			
			// Only reached for forAll when a member fails, so the first failure ends the scan with
			// false.
			returnBoolean = false;
			break;
		}
		
		return returnBoolean;
	}
	
	/**
	 * Tests each member of a collection to determine if it matches the selector
	 * criteria on an attribute value and returns true only if all of the
	 * values are unique.
	 * 
	 * Note: the runtime class of the selector variable and the 
	 * runtime class of each <code>AbleOclCollection</code> member must be the
	 * same class in order for the criteria to be evaluated on the member.
	 * 
	 * The <code>isUnique</code> method corresponds to the <code>isUnique</code>
	 * collection operation in <i>OMG Object Constraint Language Specification
	 * Version 1.1</i>.  
	 * 
	 * @param oclCollection <code>AbleOclCollection</code> to test.
	 * @return true if all of the values in the collection are unique.
	 */
	public boolean isUnique(AbleOclCollection oclCollection) throws AbleDataException {
		// Only members of the exact class are checked. Skipped members never cause a duplicate.
		Class type = selectorVariable.getDataTypeClass();
		HashSet valuesFound = new HashSet();
		Object criteriaValue;
		
		for (Iterator iter = oclCollection.iterator(); iter.hasNext();) {
			Object value = iter.next();
			
			if(value.getClass() != type) {
				continue;
			}
			
			selectorVariable.setGenericValue(value);
			// Uniqueness applies to the expression's value, not to the member. Duplicates are
			// found with equals and hashCode, and null is allowed as one value. Example: values 3,
			// 5, 3 give false at the third member.
			criteriaValue = constraintExpr.getGenericValue();
			
			if(valuesFound.contains(criteriaValue)) {
				return false;
			}
			
			valuesFound.add(criteriaValue);
		}
		
		return true;
	}
	
	/**
	 * Return any object value which matches the selector criteria evaluated on
	 * an AbleOclCollection.
	 * 
	 * Note: The <code>any</code> corresponds to the <code>any</code> collection
	 * operation in <i>OMG Object Constraint Language Specification Version
	 * 1.1</i>. However, the <i>specification</i> does not indicate which object
	 * will be returned if more than one object matches the criteria and
	 * does not indicate what will be returned if the criteria is not met.
	 * This method will return the first object in the collection that matches the 
	 * criteria, or null if no object matches the criteria. 
	 * 
	 * Note: the runtime class of the selector variable and the 
	 * runtime class of each <code>AbleOclCollection</code> member must be the
	 * same class in order for the criteria to be evaluated on the member.
	 *  
	 * @param oclCollection <code>AbleOclCollection</code> to test.
	 * @return the first object in oclCollection that matchs the criteria or
	 *         null if no object matches the criteria.
	 */
	public Object any(AbleOclCollection oclCollection) throws AbleDataException {
		// Returns null both when nothing matches and when the collection is empty or has no
		// members of the exact class.
		Class type = selectorVariable.getDataTypeClass();
		Object returnValue = null;
		
		for (Iterator iter = oclCollection.iterator(); iter.hasNext();) {
			Object value = iter.next();
			
			if(value.getClass() != type) {
				continue;
			}
			
			selectorVariable.setGenericValue(value);
			
			if(constraintExpr.getBooleanValue() == true) {
				returnValue = value;
				break;
			}
		}
		
		return returnValue;
	}
	
	/**
	 * Determines if a collection contains one and only one element that matches
	 * its defining attributes and criteria. 
	 * 
	 * Note: the runtime class of the selector variable and the 
	 * runtime class of each <code>AbleOclCollection</code> member must be the
	 * same class in order for the criteria to be evaluated on the member.
	 * 
	 * The <code>one</code> method corresponds to the <code>one</code>
	 * collection operation in <i>OMG Object Constraint Language Specification
	 * Version 1.1</i>.
	 * 
	 * @param oclCollection <code>AbleOclCollection</code> to test
	 * @return true if oclColelction contains one and only one element that
	 *         matches the criteria. 
	 */
	public boolean one(AbleOclCollection oclCollection) throws AbleDataException {
		boolean returnBoolean = false;
		Class type = selectorVariable.getDataTypeClass();
		
		for (Iterator iter = oclCollection.iterator(); iter.hasNext();) {
			Object value = iter.next();
			
			if(value.getClass() != type) {
				continue;
			}
			
			selectorVariable.setGenericValue(value);
			
			// Non-matching members are skipped. A second match resets the result to false and
			// stops, so exactly one match gives true.
			if(constraintExpr.getBooleanValue() == false) {
				continue;
			}
			
			if(returnBoolean == true) {
				returnBoolean = false;
				break;
			}
			
			returnBoolean = true;
		}
		
		return returnBoolean;
	}
	
	/**
	 * Collects the attribute values of all elements that match the criteria
	 * set in the selector and returns them as a collection. 
	 * 
	 * Note: the runtime class of the selector variable and the 
	 * runtime class of each <code>AbleOclCollection</code> member must be the
	 * same class in order for the criteria to be evaluated on the member.
	 *
	 * Whether the collection returned is an instance of <code>AbleOclBag</code>
	 * or <code>AbleOclSequence</code> depends on the collection passed to the
	 * method.
	 * 
	 * The <code>collect</code> method corresponds to the <code>collect</code> 
	 * collection operation in <i>OMG Object Constraint Language Specification
	 * Version 1.1</i>.
	 * 
	 * @param oclCollection <code>AbleOclCollection</code> to test
	 * @return an <code>AbleOclBag</code> or <code>AbleOclSequece</code> of the
	 *         attribute values which match the criteria.
	 *         
	 */
	public AbleOclCollection collect(AbleOclCollection oclCollection) throws AbleDataException{
		AbleOclCollection returnCollection;
		Class type = selectorVariable.getDataTypeClass();
		
		// The order of these checks matters if one OCL type extends another: the first type that
		// matches decides the result kind. An ordered set gives a sequence, and a set gives a bag,
		// because collected values can repeat.
		if(oclCollection instanceof AbleOclBag) {
			returnCollection = new AbleOclBag();
		}
		else if (oclCollection instanceof AbleOclOrderedSet) {
			// return a sequence if the input is an ordered set
			returnCollection = new AbleOclSequence();
		}
		else if (oclCollection instanceof AbleOclSequence) {
			returnCollection = new AbleOclSequence();
		}
		else if (oclCollection instanceof AbleOclSet) {
			// return a bag if the input is a set
			returnCollection = new AbleOclBag();
		}
		else {
			throw new AbleDataException("Unsupported OCL Collection type.");
		}
		
		for(Iterator iter = oclCollection.iterator(); iter.hasNext();) {
			Object value = iter.next();
			
			if(value.getClass() != type) {
				continue;
			}
			
			selectorVariable.setGenericValue(value);
			// Every member of the exact class is added, with no filtering. The expression's value
			// is collected rather than the member.
			returnCollection.add(constraintExpr.getGenericValue());
		}
		
		return returnCollection;
	}
	
	/**
	 * Select returns a subset of the <code>AbleOclCollection</code> objects
	 * which match the selector criteria.
	 * 
	 * The returned collection will be of the same kind as the passed in collection.
	 * All of the returned member objects will be of the same runtime class as
	 * the selector variable.
	 * 
	 * The <code>select</code> method corresponds to the <code>select</code> 
	 * collection operation in <i>OMG Object Constraint Language Specification
	 * Version 1.1</i>.
	 * 
	 * Note: the runtime class of the selector variable and the 
	 * runtime class of each <code>AbleOclCollection</code> member must be the
	 * same class in order for the criteria to be evaluated on the member.
	 * 
	 * @param oclCollection <code>AbleOclCollection</code> to test
	 * @return <code>AbleOclCollection</code> of objects which match the
	 *         selector criteria.
	 *         
	 */
	public AbleOclCollection select(AbleOclCollection oclCollection) throws AbleDataException {
		return selectReject(oclCollection, true);
	}
	
	/**
	 * Rejects any <code>AbleOclCollection</code> objects which match the 
	 * selector criteria and returns a subset of the collection with all objects
	 * removed which match the criteria.
	 * 
	 * The returned collection will be of the same kind as the passed in collection.
	 * All of the returned member objects will be of the same runtime class as
	 * the selector variable.
	 * 
	 * The <code>reject</code> method corresponds to the <code>reject</code>
	 * collection operation in <i>OMG Object Constraint Language Specification
	 * Version 1.1</i>.
	 * 
	 * Note: the runtime class of the selector variable and the 
	 * runtime class of each <code>AbleOclCollection</code> member must be the
	 * same class in order for the criteria to be evaluated on the member.
	 * 
	 * @param oclCollection <code>AbleOclCollection</code> to test
	 * @return <code>AbleOclCollection</code> of objects which do not match the
	 *         selector criteria.
	 */
	public AbleOclCollection reject(AbleOclCollection oclCollection) throws AbleDataException {
		return selectReject(oclCollection, false);
	}
	
	/**
	 * common <code>select</code> and <code>reject</code> code. Set the criteria
	 * constraints with member values of an input collection, determine if the
	 * constraints are met and either return any members which meet the criteria
	 * or return any members which do not meet the criteria depending on 
	 * <code>boolean select</code> parameter.
	 * 
	 * @param oclCollection input collection
	 * @param select if true, any members of oclCollection which match the 
	 *        selector criteria will be returned. If false, any members of
	 *        oclCollection which do not match the selector criteria will be
	 *        returned.
	 * @return the selected or rejected members
	 * @throws AbleDataException if the collection type is unsupported or the
	 *         constraint cannot be evaluated
	 */
	private AbleOclCollection selectReject(AbleOclCollection oclCollection, 
							boolean select) throws AbleDataException {
		
		AbleOclCollection returnCollection;
		
		if(oclCollection instanceof AbleOclBag) {
			returnCollection = new AbleOclBag();
		}
		else if (oclCollection instanceof AbleOclOrderedSet) {
			// return am ordered set if the input is an ordered set
			returnCollection = new AbleOclOrderedSet();
		}
		else if (oclCollection instanceof AbleOclSequence) {
			returnCollection = new AbleOclSequence();
		}
		else if (oclCollection instanceof AbleOclSet) {
			// return an AbleOclSet if the input is a set
			returnCollection = new AbleOclSet();
		}
		else {
			throw new AbleDataException("Unsupported OCL Collection type.");
		}
		
		Class type = selectorVariable.getDataTypeClass();
		
		for (Iterator iter = oclCollection.iterator(); iter.hasNext();) {
			Object value = iter.next();
			
			if(value.getClass() != type) {
				continue;
			}
			
			selectorVariable.setGenericValue(value);
			// Members of another class are in neither result: they are dropped by both select and
			// reject.
			if(constraintExpr.getBooleanValue() == true) {
				if(select == true) {
					returnCollection.add(value);
				}
			}
			// value failed criteria
			else if (select == false) {
				returnCollection.add(value);
			}
		}
		
		return returnCollection;
	}

	/**
	 * Clauses are combined with AND and checking stops at the first false. A null result from an
	 * antecedent clause is returned as unknown. If no clause set rc, including an empty list, the
	 * result is TRUE.
	 */
	private Boolean checkConstraints(Object objectToMatch, AbleWorkingMemory workingMemory) throws AbleDataException {
		int i;
		Boolean rc = null;
		Vector selector = constraints;
		for (i = 0; i < selector.size(); i++) {
			Object obj = selector.get(i);

			if (obj instanceof AbleAntecedentClause) {
				// objectToMatch is not passed here. Clauses see the candidate only through the
				// selector variable bound in match.
				rc = AbleInferenceEngine.evalAntecedentClause((AbleAntecedentClause) obj);
				if (rc == null)
					return rc;
				if (rc.booleanValue() == false) {
					return rc;
				}
			}

			else if (obj instanceof AblePredicate) {
				AblePredicate pred = (AblePredicate) obj;
				// A predicate clause holds if a matching fact exists in working memory under the
				// query name.
				rc = workingMemory.exists(new AblePredicateFact("query", pred, myRuleSet)) ? Boolean.TRUE
						: Boolean.FALSE;
				// Comparing by identity works because rc is set only to Boolean.TRUE or
				// Boolean.FALSE.
				if (rc == Boolean.FALSE)
					return rc;
			}
		}
		if (rc == null) {
			rc = Boolean.TRUE;
		}

		return rc;
	}
	
	/**
	 * A missing expression means no constraint, so any object passes.
	 */
	private boolean checkConstraintExpr(Object objectToMatch, AbleWorkingMemory workingMemory) throws AbleDataException {
		boolean booleanValue = true;

		if (constraintExpr != null)
			booleanValue = constraintExpr.getBooleanValue();

		return booleanValue;
	}

	public AbleVariable getSelectorVariable() {
		return selectorVariable;
	}

	public Object getSelectorValue() throws AbleDataException {
		return selectorVariable.getGenericValue();
	}

	public Vector getConstraints() {
		return constraints;
	}

	public AbleExpression getConstraintExpression() {
		return constraintExpr;
	}
	
	/**
	 *  Load time conversion of expression to Vector if possible. 
	 */
	public void convertExpressionToClauses(AbleRuleSet ruleSet) {
		// Only runs once: an existing clause list is never rebuilt, and the expression is kept for
		// the ARL, XML and template output.
		if ((constraints == null) && (constraintExpr != null)) {
			constraints = AbleRuleSet.convertToConjunctiveNormalForm(constraintExpr, ruleSet);
		}
	}
	
	/* Returns the arl representation of this AbleSelector.
	 * 
	 * @return  the AbleSelector in ARL form. */
	public String arlString() {
		StringBuffer arlString = new StringBuffer("");
		if (selectorVariable instanceof AbleTypedVariable) {
			arlString.append(((AbleTypedVariable) selectorVariable).getDataTypeName() + " ");
			arlString.append(selectorVariable.getName() + " ");
		}
		else {
			String typeName = AbleData.DataType(selectorVariable.getDataType());
			// The generic type is shown as Object, and the first letter is uppercased to match ARL
			// type names. Example: "string" becomes "String".
			if (typeName.equalsIgnoreCase("generic"))
				typeName = "Object";
			char[] chars = typeName.toCharArray();
			if (Character.isLowerCase(typeName.charAt(0)))
				chars[0] = Character.toUpperCase(chars[0]);
			arlString.append(String.valueOf(chars) + " ");
			arlString.append(selectorVariable.getName() + " ");
		}
		// Two spaces before the parenthesis for a positive selector keep the same width as the "!
		// " prefix of a negative one.
		if (positive)
			arlString.append("  ( ");
		else
			arlString.append("! ( ");
		arlString.append(constraintExpr.arlCRdString());
		arlString.append(" )");

		return arlString.toString();
	}

	/* Returns the xml representation of this AbleSelector.
	 * 
	 * @return  the AbleSelector in XML form. */
	public String xmlString() {
		StringBuffer xmlString = new StringBuffer("");

		String name = " varName=\"" + selectorVariable.getName() + "\"";

		// generate varType attribute
		StringBuffer varType = new StringBuffer("");
		// The pos attribute is written only when false, so readers should treat a missing
		// attribute as positive.
		StringBuffer positive_str = new StringBuffer((positive == true) ? "" : " pos=\"false\"");
		if (selectorVariable instanceof AbleTypedVariable) {
			varType.append(" varType=\"" + ((AbleTypedVariable) selectorVariable).getDataTypeName() + "\"");
		}
		else {
			String typeName = AbleData.DataType(selectorVariable.getDataType());
			// XML keeps the lowercase type name and does not change the case of the first letter,
			// unlike the ARL form.
			if (typeName.equalsIgnoreCase("generic"))
				typeName = "object";
			varType.append(" varType=\"" + typeName + "\"");
		}

		xmlString.append("      <selector" + name + varType.toString() + positive_str.toString() + ">" + Able.LS);

		xmlString.append("        <constraint>" + Able.LS);

		xmlString.append(constraintExpr.xmlCRdString());

		xmlString.append("        </constraint>" + Able.LS);

		xmlString.append("      </selector>" + Able.LS);

		return xmlString.toString();
	}

	/* Returns the armlString representation of this antecedent AbleSelector.
	 * 
	 * @return  the antecedent AbleSelector in RuleML form. */
	public String armlString() {
		StringBuffer armlString = new StringBuffer("");

		String name = " varName=\"" + selectorVariable.getName() + "\"";

		// generate varType attribute
		StringBuffer varType = new StringBuffer("");
		StringBuffer positive_str = new StringBuffer((positive == true) ? "" : " pos=\"false\"");
		if (selectorVariable instanceof AbleTypedVariable) {
			varType.append(" varType=\"" + ((AbleTypedVariable) selectorVariable).getDataTypeName() + "\"");
		}
		else {
			String typeName = AbleData.DataType(selectorVariable.getDataType());
			if (typeName.equalsIgnoreCase("generic"))
				typeName = "object";
			varType.append(" varType=\"" + typeName + "\"");
		}

		armlString.append("      <Pattern" + name + varType.toString() + positive_str.toString() + ">" + Able.LS);

		armlString.append("        <constraint>" + Able.LS);

		armlString.append(constraintExpr.armlCRdString());

		armlString.append("        </constraint>" + Able.LS);

		armlString.append("      </Pattern>" + Able.LS);

		return armlString.toString();
	}
	/*
	 * get rule condition string as a MessageFormat compatible template string
	 */
	public String getTemplateString(Vector templateVars) throws AbleDataException {
		StringBuffer templateString = new StringBuffer("");
		if (selectorVariable instanceof AbleTypedVariable) {
			templateString.append(((AbleTypedVariable) selectorVariable).getDataTypeName() + " ");
			templateString.append(selectorVariable.getName() + " ");
		}
		else {
			String typeName = AbleData.DataType(selectorVariable.getDataType());
			if (typeName.equalsIgnoreCase("generic"))
				typeName = "Object";
			char[] chars = typeName.toCharArray();
			if (Character.isLowerCase(typeName.charAt(0)))
				chars[0] = Character.toUpperCase(chars[0]);
			templateString.append(String.valueOf(chars) + " ");
			templateString.append(selectorVariable.getName() + " ");
		}
		if (positive)
			templateString.append("  ( ");
		else
			templateString.append("! ( ");
		templateString.append(constraintExpr.getTemplateString(templateVars));
		templateString.append(" )");
		return templateString.toString();
	}

	public String traceString(int level) {

		String returnString;
		// Levels 1 and 2 give the short trace, level 5 gives XML, and any other level gives ARL.
		switch (level) {
			case Able.TraceStringFlavorHigh :
				returnString = trcString(level);
				break;
			case Able.TraceStringFlavorMedium :
				returnString = trcString(level);
				break;
			case Able.TraceStringFlavorLow :
				returnString = arlString();
				break;
			case Able.TraceStringFlavorArl :
				returnString = arlString();
				break;
			case Able.TraceStringFlavorXml :
				returnString = xmlString();
				break;
			default :
				returnString = arlString();
				break;
		}

		return returnString;
	}

	private String trcString(int level) {

		StringBuffer s = new StringBuffer("");
		// The name comes before the type here, the reverse of the ARL order.
		s.append(selectorVariable.getName() + " ");
		if (selectorVariable instanceof AbleTypedVariable) {
			s.append(((AbleTypedVariable) selectorVariable).getDataTypeName() + " ");
		}
		else {
			String typeName = AbleData.DataType(selectorVariable.getDataType());
			if (typeName.equalsIgnoreCase("generic"))
				typeName = "Object";
			char[] chars = typeName.toCharArray();
			if (Character.isLowerCase(typeName.charAt(0)))
				chars[0] = Character.toUpperCase(chars[0]);
			s.append(String.valueOf(chars) + " ");
		}
		if (positive)
			s.append("  ( ");
		else
			s.append("! ( ");

		if (constraints != null) {
			for (int i = 0; i < constraints.size(); i++) {
				// Casts every element to AbleAntecedentClause, so a predicate in the list throws
				// ClassCastException.
				s.append(((AbleAntecedentClause) constraints.elementAt(i)).traceString(level));
				if (i < constraints.size() - 1)
					s.append(", ");
			}
		}
		else {
			s.append(constraintExpr.traceString(level));
		}

		s.append(" )");

		return s.toString();
	}
	
	/**
	 * static method for retrieving a Class object matching the supplied class name.
	 * 
	 * @param className Class object matching <parameter>className</parameter> is returned
	 */
	static Class classForName(String className) {
	    try {
	    	return Class.forName(className);
	    }
	    catch(ClassNotFoundException e) {
	    	throw new NoClassDefFoundError(e.getMessage());
	    }
	}
}
