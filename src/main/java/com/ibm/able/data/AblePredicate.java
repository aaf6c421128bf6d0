/*
 * Models a Prolog-style term: a functor name with an ordered argument vector, where the name "."
 * marks a list cell whose two arguments are head and tail, and a "." with no arguments is the
 * empty list. Constructors reshape list arguments into nested two-argument cells, then collect the
 * distinct variables of the arguments and nested predicates into one vector and take a trace
 * logger from the first variable's context. Copying and renaming go through createMatchPredicate,
 * which shares one variable-to-replacement table across the whole term. The list walkers and
 * renderers (isMember, getListArguments, arlString, trcString) follow tail cells until they reach
 * the empty list or a tail that is not a predicate.
 */
package com.ibm.able.data;

import com.ibm.able.Able;
import com.ibm.able.AbleLogger;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A term that can be a plain predicate, a list cell or the empty list; the variable set and tracer
 * are fixed at construction.
 */
public class AblePredicate implements Serializable {

	static final long serialVersionUID = 2001041300000000001L;
	// Fields
	protected String name;
	/**
	 * Set from argList.size() by the constructors; after list reshaping it is recomputed, so a
	 * long list literal ends up with arity 2.
	 */
	protected int arity = 0;
	/**
	 * Holds Strings (symbols), AbleLiteral values, AbleVariable objects and nested AblePredicate
	 * terms; for a list cell index 0 is the head and index 1 the tail.
	 */
	protected Vector argList = new Vector();
	/**
	 * Used only by the copy constructor, which fills it with one fresh variable per source
	 * variable before calling createMatchPredicate.
	 */
	protected Hashtable replacementVars = new Hashtable();
	/**
	 * Distinct variables of this term and all nested terms, in first-seen order; isGround,
	 * isBound, getUnboundVariables and clearBindings read only this vector.
	 */
	protected Vector variables = new Vector();
	/**
	 * Stays null unless digOutTracer finds a data context on the first collected variable.
	 */
	protected AbleLogger myTracer = null;

	// Constants
	public static final String DontCareSymbol = "_";
	
    // Lists
	public static final String ListPredicate = ".";
	public static final String IsListPredicate = "isList";
	/**
	 * One shared instance ends every proper list built by getStandardList and the Vector
	 * constructor, and AbleEmptyListPredicate instanceof tests pick it out.
	 */
	public static final AbleEmptyListPredicate EmptyListPredicate = new AbleEmptyListPredicate(ListPredicate);
	
	// Standard Built-in Predicates
	public static final String NotPredicate = "not";
	public static final String CutPredicate = "cut";
	public static final String FailPredicate= "fail";
	public static final String CallPredicate= "call";
	public static final String UnivPredicate= "univ";
	public static final String AtomCharsPredicate= "atom_chars";
	public static final String AtomConcatPredicate= "atom_concat";
	public static final String SubAtomPredicate= "sub_atom";
	public static final String VarPredicate = "var";
	public static final String NonVarPredicate = "nonvar";
	public static final String AssertPredicate = "assert";
	public static final String AssertAPredicate = "asserta";
	public static final String AssertZPredicate = "assertz";
	public static final String RetractPredicate = "retract";
	public static final String RetractAllPredicate = "retractall";
	public static final String MemberPredicate = "member";
	public static final String UnifyPredicate = "unify";
	public static final String ConsultPredicate = "consult";
	public static final String AtomNumberPredicate = "atom_number";
	public static final String FunctorPredicate = "functor";
	public static final String AtomLengthPredicate = "atom_length";
	
	// Constructors
	public AblePredicate () {
		// A bare term with no arguments, arity 0 and no variables.
		name = "unnamed";
	}
	
	public AblePredicate (String name) {
		this.name = name;
	}
	
	/**
	 * The Vector is stored as given, not copied; for a "." name with more than two arguments the
	 * caller's Vector is cleared and refilled as head plus a nested tail built by getStandardList.
	 * Example: [a, b, c, EmptyListPredicate] becomes [a, .(b, .(c, []))], a proper three-element
	 * list, while [a, b, c] becomes [a, .(b, c)], where c is the tail.
	 */
	public AblePredicate (String name, Vector argList) {
		this.name = name;
		this.argList = argList;
		arity = argList.size();
		// A one-argument list cell only produces a warning; its arguments are kept as they are.
		if (isList() && !isEmptyList()) {
			if(argList.size() == 1) {
				if(isTraceActive()){
					myTracer.message(Able.TRC_HIGH_INFER, this, "AblePredicate", "Wn_RsPredicateOnlyOneArg");
				}
				Able.MessageLog.message(Able.MSG_WARNING, this, "AblePredicate", "Wn_RsPredicateOnlyOneArg");
			} else if ((argList.size() == 2)) {
				// do nothing
			} else if (argList.size() > 2) {
				Vector atomList = (Vector)argList.clone();
				argList.clear();
				argList.add(atomList.get(0));
				atomList.remove(0);
				argList.add(getStandardList(atomList));
				arity = argList.size();
			}
		}
		
		// Must run after reshaping, so the nested tail cell's variables are picked up from its own
		// variables vector; digOutTracer needs that vector filled.
		findAllVariables();
		digOutTracer();
	}

	/**
	 * Builds a proper list from its elements by appending the empty-list terminator to the
	 * caller's Vector and letting the list constructor nest it, e.g. [a, b] becomes [a, .(b, [])].
	 * An empty Vector makes this object share the argument and variable vectors of the single
	 * EmptyListPredicate instance.
	 */
	public AblePredicate (Vector argList) {
		AblePredicate lclPredicate = EmptyListPredicate;
		if ((argList.size() > 0)) {
			argList.add(EmptyListPredicate);
			lclPredicate = new AblePredicate(ListPredicate, argList);
		}
		name = lclPredicate.name;
		this.argList = lclPredicate.argList;
		arity = lclPredicate.arity;
		myTracer = lclPredicate.myTracer;
		variables = lclPredicate.variables;
		
		// Adds nothing new here, because every variable is already in the copied vector and
		// findAllVariables skips ones it already holds.
		findAllVariables();
		digOutTracer();
	}
	
	// Used to create a list with the arguments being (head, tail) pair
	public AblePredicate (Object head, AblePredicate tail) {
		name = ListPredicate;
		argList.add(head);
		argList.add(tail);
		arity = argList.size();
		
		findAllVariables();
		digOutTracer();
	}
	/**
	 * Makes a copy whose variables are new AbleGenericVariable objects with the same names; each
	 * copy takes the source variable's current value, with predicate values first turned into
	 * ground copies by makeGround. Seeding replacementVars before createMatchPredicate makes it
	 * reuse these copies instead of creating primed names. If reading a value throws, that copy
	 * stays unset.
	 */
	public AblePredicate (AblePredicate thePredicate) {
		replacementVars.clear();
		Vector oldVars = thePredicate.getVariables();
		for (int i = 0; i < oldVars.size(); i++) {
			AbleVariable thisVar = (AbleVariable) oldVars.get(i);
			AbleGenericVariable replacementVar = new AbleGenericVariable(thisVar.getName(), null);
			try {
				Object lclValue = thisVar.getGenericValue();
				if (lclValue instanceof AblePredicate )
					lclValue = ((AblePredicate) lclValue).makeGround();
				replacementVar.setGenericValue(lclValue);
			} catch (AbleDataException e) {}
			replacementVars.put(thisVar, replacementVar);			
		}
		AblePredicate lclPredicate = thePredicate.createMatchPredicate(replacementVars);	
		name = lclPredicate.name;
		argList = lclPredicate.argList;
		arity = lclPredicate.arity;
		myTracer = lclPredicate.myTracer;
		variables = lclPredicate.variables;

	}
	/**
	 * Only the first collected variable's context is consulted, so a term with no variables gets
	 * no tracer.
	 */
	private void digOutTracer() {
		if(!variables.isEmpty()){

			AbleVariable lclVar = (AbleVariable)variables.firstElement();
			AbleDataContext lclRs = (AbleDataContext)lclVar.getContext();
			if(lclRs != null){
				myTracer = lclRs.getInferTraceLogger();
			}
		}
	}

	/**
	 * Walks the list cell by cell, dereferencing a bound variable once at each head, and matches
	 * by equals or, between a String and an AbleStringLiteral, by string value in either
	 * direction. An improper tail such as the "y" in [x | y] is compared the same way before the
	 * walk stops, so isMember("y") is true there. The empty list always gives false, and
	 * exceptions from reading a variable's value propagate.
	 */
	public boolean isMember(Object fact) throws AbleDataException {
		if (this.isEmptyList())
			return false;
		
		AblePredicate tail = this;
		Object listElement = null;
		do {
			listElement = tail.getHead();
			if (listElement instanceof AbleVariable) {
				AbleVariable lclVar = (AbleVariable) listElement;
				if (lclVar.isBound())
					listElement = lclVar.getGenericValue();
			}
			
			if (fact.equals(listElement)) {
				return true;
			} else if (fact instanceof String && listElement instanceof AbleStringLiteral) {
				if (fact.equals(((AbleStringLiteral)listElement).getStringValue()))
					return true;
			} else if (fact instanceof AbleStringLiteral && listElement instanceof String) {
				if (((AbleStringLiteral)fact).getStringValue().equals(listElement))
					return true;
			}
			
			Object tailObj = tail.getTail();
			
			// A bound tail variable whose value is a list cell lets the walk continue through
			// partly bound lists.
			if (tailObj instanceof AbleVariable) {
				AbleVariable lclTailVar = (AbleVariable) tailObj;
				if (lclTailVar.isBound())
					tailObj = lclTailVar.getGenericValue();
			}
			if (tailObj instanceof AblePredicate)
				tail = (AblePredicate) tailObj;
			else {
				if (tailObj instanceof AbleVariable) {
					AbleVariable lclVar = (AbleVariable) tailObj;
					if (lclVar.isBound())
						tailObj = lclVar.getGenericValue();
				}
				if (fact.equals(tailObj))
					return true;
				else if (fact instanceof String && tailObj instanceof AbleStringLiteral) {
					if (fact.equals(((AbleStringLiteral)tailObj).getStringValue()))
						return true;
				} else if (fact instanceof AbleStringLiteral && tailObj instanceof String) {
					if (((AbleStringLiteral)fact).getStringValue().equals(tailObj))
						return true;
				}
				tail = null;
			}
			
		} while ((tail != null) && (!tail.isEmptyList()));
		
		return false;
	}
	
	private boolean isTraceActive(){
		if(myTracer == null){
			return false;
		}
		else{
			return myTracer.isLogging();
		}
	}
	// Methods
	public boolean equals (Object otherObj) {
		if (!(otherObj instanceof AblePredicate)) {
			return false;
		}
		AblePredicate otherPred = (AblePredicate) otherObj;
		if (!(name.equals(otherPred.name))) {
			return false;
		} else {
			// Verify arguments
			if((isList()) && (otherPred.isList())) {
				Vector thisArgList = this.getListArguments();
				Vector otherArgList = otherPred.getListArguments();
				int len = thisArgList.size();
				if (len != otherArgList.size()) {
					return false;
				}
				for (int i = 0; i < len; i++) {
					if (!thisArgList.get(i).equals(otherArgList.get(i))) {
						return false;
					}
				}
			} else if((!isList()) && (!otherPred.isList())){
				Vector thisArgList = this.getArguments();
				Vector otherArgList = otherPred.getArguments();
				int len = thisArgList.size();
				if (len != otherArgList.size()) {
					return false;
				}
				for (int i = 0; i < len; i++) {
					if (!thisArgList.get(i).equals(otherArgList.get(i))) {
						return false;
					}
				}
			} else {
				return false; // one is true list other may not be;
			}
		}
		return true;
	}
	/**
	 * Functor and arity joined by a slash, e.g. "foo/2"; every non-empty list cell gives "./2".
	 */
	public String getSignature() 
	{
		return name+"/"+arity;
	}
	public String getFunctor ()
	{
		return name;
	}
	public int getArity() 
	{
		return arity;
	}
	/**
	 * True for list cells and the empty list alike, since only the name is checked.
	 */
	public boolean isList()
	{
		return(name.equals(ListPredicate));
	}
	
	/**
	 * The empty list is the "." name with no arguments; a "." with arguments is a cell.
	 */
	public boolean isEmptyList() {
		return(name.equals(ListPredicate) && (argList.size()==0));
	}
	public boolean isNot()
	{
		return(name.equals(NotPredicate));
	}
	public Object getArgument (int index) 
	{
		return argList.get(index);
	}

	/**
	 * A shallow copy, so argument objects are shared but the caller can reorder or resize the
	 * result freely.
	 */
	public Vector getArguments ()
	{
		return (Vector)argList.clone(); 
	}

	/**
	 * Returns the live vector; changes made by the caller alter this term's variable set.
	 */
	public Vector getVariables () 
	{
		return variables;
	}
	
	/**
	 * Ground means no variables at all, so a term whose variables are all bound still returns
	 * false here; isBound covers that case.
	 */
	public boolean isGround() 
	{
		if (variables.size()==0) 
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Only the bare zero-argument form counts, so fail(x) is not a fail goal; isCut uses the same
	 * rule.
	 */
	public boolean isFail() 
	{
		if((name.equals(FailPredicate)) && (argList.size() == 0))
			return true;
		else
			return false;
	}
	
	public boolean isCut() 
	{
		if((name.equals(CutPredicate)) && (argList.size() == 0))
			return true;
		else
			return false;
	}
	/**
	 * Requires a list cell with at least one argument, and getTail at least two; Vector.get throws
	 * otherwise.
	 */
	public Object getHead()
	{
		return argList.get(0);
	}
	
	public Object getTail ()
	{
		return argList.get(1);
	}
	
	/**
	 * Builds a new term with each variable replaced by its current value, recursing into nested
	 * predicates and into predicate values. When reading a value throws, or an argument has an
	 * unsupported type, an error is logged and that argument is left out. The result goes through
	 * the list constructor, so list cells are reshaped the same way.
	 */
	public AblePredicate makeGround() 
	{
		Vector newArgList = new Vector();
		
		for (int i = 0; i < argList.size(); i++) {
			Object thisArg = argList.get(i);
			if (thisArg instanceof String)
				newArgList.add(thisArg);
			else if (thisArg instanceof AbleVariable) 
			{
				AbleVariable thisVar = (AbleVariable) thisArg;
				try {
					Object lclArg = thisVar.getGenericValue();
					if (lclArg instanceof AblePredicate)
						newArgList.add(((AblePredicate) lclArg).makeGround());
					else
						newArgList.add(lclArg);
				} catch (AbleDataException e) { Able.MessageLog.message(Able.MSG_ERROR, this, "makeGround", e.getLocalizedMessage()); }
			} else if (thisArg instanceof AbleStringLiteral) {
				newArgList.add(thisArg);
			} else if (thisArg instanceof AbleDoubleLiteral) {
				newArgList.add(thisArg);
			} else if (thisArg instanceof AbleBooleanLiteral) {
				newArgList.add(thisArg);
			} else if (thisArg instanceof AbleCharacterLiteral) {
				newArgList.add(thisArg);
			} else if (thisArg instanceof AbleIntegerLiteral) {
				newArgList.add(thisArg);
			} else if (thisArg instanceof AblePredicate) {
				newArgList.add(((AblePredicate)thisArg).makeGround());
			} else {
				Able.MessageLog.message(Able.MSG_ERROR, this, "makeGround",
							   "Ex_RsPredicateUnsupportedArgumentType",
							   new Object[] { thisArg.getClass().getName() });
			}
		}
		return new AblePredicate(name, newArgList);
	}
	/**
	 * True when every collected variable is directly bound, and true for a term with no variables;
	 * variables inside bound values are not examined.
	 */
	public boolean isBound() {
		boolean bound = true;
		for (int i = 0; i < variables .size(); i++) {
			AbleVariable tmpVar = (AbleVariable) variables .get(i);
			if (!tmpVar.isBound()) {
				bound = false;
				break;
			}
		}
		return bound;
	}
	/**
	 * Recursively turns a flat Vector into nested cells: empty gives the shared empty list, two
	 * elements give one cell whose second element is the tail, anything else becomes head plus the
	 * rest. Example: [x] becomes .(x, []) because the size-1 case falls through to the recursion
	 * with an empty remainder. A head that is the empty-list object cuts the rest off and returns
	 * the empty list.
	 */
	protected static AblePredicate getStandardList(Vector atomList)
	{
		if (atomList.isEmpty())
		{
			return EmptyListPredicate;
		}
		else
		{
			Object head = atomList.get(0);
			if (atomList.size()==2)
			{
				return new AblePredicate(ListPredicate, atomList);
			} else {
				if (head instanceof AbleEmptyListPredicate) {
					return EmptyListPredicate;
				}
				
				Vector tail = (Vector)atomList.clone();
				tail.remove(0);
				return new AblePredicate(head, getStandardList(tail));
			}
			
		}
	}
	/**
	 * Copies the term with each variable swapped for a replacement from the caller's table; unseen
	 * variables get a new AbleGenericVariable named with a trailing prime (X becomes X'), and
	 * since the table is passed down the recursion, every occurrence of X maps to the same X'.
	 * Symbols and literals are shared with the original, not copied.
	 */
	public AblePredicate createMatchPredicate(Hashtable replacementVars) 
	{
		Vector newArgList = new Vector();
		for (int i = 0; i < argList.size(); i++) 
		{
			Object thisArg = argList.get(i);
			if (thisArg instanceof String)
				newArgList.add(thisArg);
			else if (thisArg instanceof AbleVariable) 
			{
				AbleVariable thisVar = (AbleVariable) thisArg;
				AbleVariable replacementVar = null;
				if (replacementVars.containsKey(thisVar))
				{
					replacementVar = (AbleVariable) replacementVars.get(thisVar);
				}
				else {
					replacementVar = new AbleGenericVariable(thisVar.getName()+"'",null);
					replacementVars.put(thisVar,replacementVar);					
				}
				newArgList.add(replacementVar);
			} 
			else if (thisArg instanceof AbleStringLiteral) 
			{
				newArgList.add(thisArg);
			} else if (thisArg instanceof AbleDoubleLiteral) {
				newArgList.add(thisArg);
			} else if (thisArg instanceof AbleBooleanLiteral) {
				newArgList.add(thisArg);
			} else if (thisArg instanceof AbleCharacterLiteral) {
				newArgList.add(thisArg);
			} else if (thisArg instanceof AbleIntegerLiteral) {
				newArgList.add(thisArg);
			}  else if (thisArg instanceof AblePredicate) {
				newArgList.add(((AblePredicate)thisArg).createMatchPredicate(replacementVars));
			} else {
				Able.MessageLog.message(Able.MSG_ERROR, this, "createMatchPredicate",
							   "Ex_RsPredicateUnsupportedArgumentType",
							   new Object[] { thisArg.getClass().getName() });
			}
		}
		return new AblePredicate(name, newArgList);
	}
	
	/**
	 * Collects unbound variables, plus those found recursively inside predicate values of bound
	 * ones; results are appended without a duplicate check, so a variable reached twice appears
	 * twice.
	 */
	public Vector getUnboundVariables() throws AbleDataException {
		Vector unboundVars = new Vector();
		for (int i = 0; i < variables.size(); i++) {
			AbleVariable tmpVar = (AbleVariable) variables.get(i);
			if (!tmpVar.isBound())
			{
				unboundVars.add(tmpVar);
			} else {
				Object tmpVal = tmpVar.getGenericValue();
				if (tmpVal instanceof AblePredicate){
					Vector lclUBVars = ((AblePredicate) tmpVal).getUnboundVariables();
					unboundVars.addAll(lclUBVars);
				}	
			}
		}
		return unboundVars;
	}

	/**
	 * Nested predicates contribute their own already-collected variables, which works because they
	 * are fully constructed before being placed in an argument list. Strings and literals are
	 * skipped, and the contains check keeps the vector free of duplicates.
	 */
	protected void findAllVariables()
	{
		for (int i = 0; i < argList.size(); i++) {
			Object term = argList.get(i);
			
			if (!(term instanceof String) && !(term instanceof AbleLiteral)) 
			{
				if (term instanceof AblePredicate) {
					Vector moreVars = ((AblePredicate) term).getVariables();
					for (int j = 0; j < moreVars.size(); j++) {
						Object tmpVar = moreVars.get(j);
						if (!(variables.contains(tmpVar)))
							variables.add(tmpVar);
					}
				} else	if (term instanceof AbleVariable) {
					if (!(variables.contains(term)))
						variables.add(term);
				}
			}
		}
	}
	/**
	 * Only variables bound directly on this term; values are not searched for further variables.
	 */
	public Vector getBoundVariables() {
		Vector boundVars = new Vector();
		for (int i = 0; i < variables.size(); i++) {
			AbleVariable tmpVar = (AbleVariable) variables.get(i);
			if (tmpVar.isBound())
			{
				boundVars.add(tmpVar);
			}
		}
		return boundVars;
	}
	/**
	 * Unbinds every collected variable by setting its value to null; a failure on one variable is
	 * logged and the loop moves on to the next.
	 */
	public void clearBindings()
	{
		for (int i = 0; i < variables.size(); i++) {
			AbleVariable tmpVar = (AbleVariable) variables.get(i);
			try {
				tmpVar.setGenericValue((Object) null);
			} catch (AbleDataException e) {
				Able.MessageLog.message(Able.MSG_ERROR, this, "clearBindings()", e.getLocalizedMessage());
				if (Able.TraceLog.isLogging()) {
					Able.TraceLog.exception(Able.TRC_LOW, this, "clearBindings()", e);
				}
			}
		}
	}
        /**
         * Same unbinding as clearBindings(), applied to the caller's vector, whose elements must
         * all be AbleVariable objects for the cast to hold.
         */
        public void clearBindings(Vector unboundVars)
	{
    	for (int i = 0; i < unboundVars.size(); i++) {
			AbleVariable tmpVar = (AbleVariable) unboundVars.get(i);
			try {
				tmpVar.setGenericValue((Object) null);
			} catch (AbleDataException e) {
				Able.MessageLog.message(Able.MSG_ERROR, this, "clearBindings(Vector)", e.getLocalizedMessage());
				if (Able.TraceLog.isLogging()) {
					Able.TraceLog.exception(Able.TRC_LOW, this, "clearBindings()", e);
				}
			}
		}
	}	
	/**
	 * Flattens a list into its elements, replacing bound head and tail variables by their values;
	 * if reading a value throws, the variable itself is kept. An improper tail is added as the
	 * last element, so [a, b | T] with T unbound gives [a, b, T]. A non-list or the empty list
	 * gives an empty Vector.
	 */
	public Vector getListArguments() {
		Vector lclList = new Vector();
		if ((isList()) && !(isEmptyList())) {
			
			Object listElement = null;
			
			AblePredicate tail = this;
			do {
				listElement = tail.getHead();
				if (listElement instanceof AbleVariable) {
					AbleVariable lclVar = (AbleVariable) listElement;
					if (lclVar.isBound()) {
						try {
							listElement = lclVar.getGenericValue();
						} catch (AbleDataException e) {}
					}
				}
				lclList.add(listElement);
				
				Object tailObj = tail.getTail();
				if (tailObj instanceof AbleVariable) {
					AbleVariable lclVar = (AbleVariable) tailObj;
					if (lclVar.isBound()) {
						try {
							tailObj = lclVar.getGenericValue();
						} catch (AbleDataException e) {}
					}
				} 

				if (tailObj instanceof AblePredicate)
					tail = (AblePredicate) tailObj;
				else {
					lclList.add(tailObj);
					tail = null;
				}
					
			} while ((tail !=null) && (!(tail.isEmptyList())) );
			
		}
		return lclList;

		
	} // getListArguments()

	/**
	 * Uses each element's toString without dereferencing variables, and writes an improper tail
	 * after " | ", e.g. "[a,b | T]".
	 */
	public static String listToString(AblePredicate predList) {
		if(predList.isEmptyList()){
			return "[]";
		}
		StringBuffer str = new StringBuffer("[");
		Object listElement = null;
		AblePredicate tail = predList;
		do {  	                              				
			listElement = tail.getHead();
			// The buffer holds only "[" before the first element, so this check keeps a comma from
			// appearing before it.
			if (str.length() > 1) {
				str.append(",");
			}
			str.append(listElement.toString());
			Object tailObj = tail.getTail();
			if (tailObj instanceof AblePredicate) {
				tail = (AblePredicate) tailObj;
			}else{
				str.append(" | " + tailObj.toString());
				tail = null;
			}
		}while ((tail !=null) && (!(tail.isEmptyList())));
		
		str.append("]");
		return str.toString();
	}
	/**
	 * A non-list prints as name(arg,...) via the private helper, giving "name()" for zero
	 * arguments; a list is walked cell by cell, with an improper tail written after " | ".
	 */
	public String arlString () {
		int i;
		int lclSize = argList.size();
		StringBuffer lclStr = new StringBuffer("");
		if (!(isList())) {
			lclStr.append(name);
			lclStr.append("(");
			// Evaluate arguments
			for (i = 0; i < lclSize; i++) {
				Object lclArg = argList.get(i);
				lclStr.append(arlString(lclArg));
				if (i < (lclSize - 1)) { // arity>0
					lclStr.append(",");
				}
			} // for

			lclStr.append(")");
		} else {
			// assume (".", 2)
			if (!(isEmptyList())) {

				lclStr.append("[");

				Object listElement = null;
				AblePredicate tail = this;
				do {

					listElement = tail.getHead();
					if (lclStr.length() > 1) {
						lclStr.append(",");
					}
					if (listElement instanceof String) {
						lclStr.append(listElement);
					}
					else if (listElement instanceof AbleVariable) {
						lclStr.append(((AbleVariable) listElement)
								.arlCRdString());
					}
					else if (listElement instanceof AbleLiteral) {
						lclStr.append(((AbleRd) listElement)
		 				            .arlCRdString());	
					} else if (listElement instanceof AblePredicate) {
						lclStr.append(((AblePredicate)listElement).arlString());
					}

					Object tailObj = tail.getTail();
					if (tailObj instanceof AblePredicate) {
						tail = (AblePredicate) tailObj;
					} else {
						lclStr.append(" | ");
						if (tailObj instanceof String)
							lclStr.append(tailObj);
						else if (tailObj instanceof AbleLiteral)
							lclStr.append(((AbleRd) tailObj)
									.arlCRdString());
						else if (tailObj instanceof AbleVariable)
							lclStr.append(((AbleVariable) tailObj)
									.arlCRdString());
						tail = null;
					}
				} while ((tail != null) && (!(tail.isEmptyList())));

				lclStr.append("]");
			} else {
				lclStr.append("[]");
			}
		}
		return lclStr.toString();
	}
	/**
	 * Null prints as "<null>", nested predicates recurse, and AbleRd values use their arlCRdString
	 * form.
	 */
	private String arlString(Object theObject)
	{
		String lclStr = "";
		if (theObject==null)
		{
			lclStr = "<null>";
		}
		else if (theObject instanceof AblePredicate) 
		{
			lclStr = ((AblePredicate) theObject).arlString();
		}
		else if (theObject instanceof AbleRd) 
		{
			lclStr = ((AbleRd) theObject).arlCRdString();		
		} else {
			lclStr = theObject.toString();
		}
		return lclStr;
	}
	/**
	 * Unlike arlString, the list branch formats only this cell's own arguments and does not walk
	 * the tail. A last argument that is the empty-list object is dropped with no bar; otherwise
	 * "|" goes before the last argument. Example: .(a, .(b, [])) renders as "[a|[b]]", since the
	 * inner cell ends in the empty list and the outer one does not.
	 */
	public String getTemplateString (Vector theTemplateVars) {	
		int i;
		int lclSize = argList.size();
		StringBuffer lclStr = new StringBuffer("");
		if (!(name.equals(ListPredicate))) {
			lclStr.append(name);
			lclStr.append("(");
			// Evaluate arguments
			for (i=0; i<lclSize; i++) {
				Object lclArg = argList.get(i);
				lclStr.append(getTemplateString(theTemplateVars,lclArg));
				if (i < (lclSize-1)) { // arity>0
					lclStr.append(",");
				}
			} // for
			
			lclStr.append (")");
		} 
		else {		
			int lclEnd = lclSize;
			boolean lclBar = true;
			lclStr.append("[");
			if(lclSize > 0){
				if(argList.lastElement() instanceof AbleEmptyListPredicate){
					lclEnd = lclSize - 1;
					lclBar = false;
				}
				for (i=0; i<lclEnd; i++) {
					Object lclArg = argList.get(i);
					lclStr.append(getTemplateString(theTemplateVars,lclArg));
					if (lclBar) {
						// With a bar, the element just before the last is followed by "|" and
						// earlier ones by ","; the last gets nothing.
						if (i==(lclEnd-2)) {
							lclStr.append("|");
						} else if (i < (lclEnd-1)) {
							lclStr.append(",");
						}
					} else {	
						if (i < (lclEnd-1)) { // arity>0
							lclStr.append(",");
						}
					}
				} // for
			}
			lclStr.append ("]");
		}
		return lclStr.toString();
	}

	/**
	 * AbleRd values receive the template variable vector; anything else falls back to toString.
	 */
	private String getTemplateString(Vector theTemplateVars, Object theObject)
	{
		String lclStr = "";
		if (theObject instanceof AblePredicate) {
			lclStr = ((AblePredicate) theObject).getTemplateString(theTemplateVars);
		}
		else if (theObject instanceof AbleRd) {
			lclStr = ((AbleRd) theObject).getTemplateString(theTemplateVars);		
		}else {
			lclStr = theObject.toString();
		}
		return lclStr;
	}		
	
	public String xmlCRdString() {
		return xmlString();
	}

	/**
	 * The arl text is escaped so it can sit inside the predicate element, which ends with the
	 * platform line separator.
	 */
	public String armlString () {
		return "<predicate>" + AbleData.escapeXMLString(arlString()) + "</predicate>" + Able.LS;
	}
	
	/**
	 * A non-list becomes a predicateDef element with one child per argument; a list cell becomes
	 * predicateListArg, skipping a trailing empty-list argument and otherwise writing a
	 * predicateListArgTail marker before the last argument. As in getTemplateString, only this
	 * cell's arguments are written, and a nested tail cell adds its own nested element.
	 */
	public String xmlString () {	

		String lclStr = "";
		
		int lclSize = argList.size();
		String lclName = " name=\"" + name + "\"";
		
		if (!(name.equals(ListPredicate))) {
			lclStr = lclStr + "        " + "<predicateDef"  + lclName + ">" + Able.LS;
			
			for (int i=0; i<lclSize; i++) {
				Object lclArg = argList.get(i);
				lclStr = lclStr + xmlString2(lclArg);
			}

			lclStr = lclStr + "        " + "</predicateDef>" + Able.LS;
		} 
		else {		
			int lclEnd = lclSize;
			boolean lclBar = true;
			lclStr = lclStr + "" + "<predicateListArg>" + Able.LS;
			if(lclSize > 0){
				if(argList.lastElement() instanceof AbleEmptyListPredicate){
					lclEnd = lclSize - 1;
					lclBar = false;
				}
				int i;
				for (i=0; i<lclEnd; i++) {
					Object lclArg = argList.get(i);
					lclStr = lclStr + xmlString2(lclArg);
					
					if (lclBar && i==(lclEnd-2) ) {
						lclStr = lclStr + "          " + "<predicateListArgTail/>" + Able.LS;
					}
				} // for
			}

			lclStr = lclStr + "          " + "</predicateListArg>" + Able.LS;
		}
		
		return lclStr;
	}

	/**
	 * Tests run in the order shown, so an object matching more than one type gets the first
	 * matching element. An AbleDataException raised while reading a value is written out as an XML
	 * comment, and an unlisted type is written through its toString.
	 */
	private String xmlString2(Object theObject)
	{
		String lclStr = "          ";
		
		try {
			if (theObject instanceof AblePredicate) {
				lclStr = lclStr + ((AblePredicate) theObject).xmlString();
			} 
			else if (theObject instanceof AbleBooleanLiteral) {
				String lclVal = ((AbleBooleanLiteral) theObject).getStringValue();
				lclStr = lclStr + "<predicateBooleanArg"+
				" value=\"" + lclVal + "\"/>" + Able.LS;
			} 
			else if (theObject instanceof AbleGenericVariable) {
				String lclVal = ((AbleGenericVariable) theObject).getName();
				if (lclVal.equalsIgnoreCase(AblePredicate.DontCareSymbol)) {
					lclStr = lclStr + "<predicateDontCareSymbol/>" + Able.LS;
				} else {
					lclStr = lclStr + "<predicateVariableArg"+
					" varRef=\"" + lclVal + "\"/>" + Able.LS;
				}
			} 
			else if (theObject instanceof AbleDoubleLiteral) {
				String lclVal = ((AbleDoubleLiteral) theObject).getStringValue();
				lclStr = lclStr + "<predicateNumericArg"+
				" value=\"" + lclVal + "\"/>" + Able.LS;
			} 
			else if (theObject instanceof AbleStringLiteral) {
				String lclVal = ((AbleStringLiteral) theObject).getStringValue();
				lclStr = lclStr + "<predicateStringArg"+
				" value=\"" + AbleData.escapeXMLString(lclVal) + "\"/>" + Able.LS;
			} 
			else if (theObject instanceof AbleCharacterLiteral) {
				String lclVal = ((AbleCharacterLiteral) theObject).getStringValue();
				lclStr = lclStr + "<predicateCharacterArg"+
				" value=\"" + AbleData.escapeXMLString(lclVal) + "\"/>" + Able.LS;
			} 
			else if (theObject instanceof AbleTypedVariable) {
				String lclVal = ((AbleTypedVariable) theObject).getName();
				lclStr = lclStr + "<predicateVariableArg"+
				" varRef=\"" + lclVal + "\"/>" + Able.LS;
			} 
			else if (theObject instanceof String) {
				String lclVal = ((String)theObject).toString();
				if (lclVal.equalsIgnoreCase(AblePredicate.DontCareSymbol)) {
					lclStr = lclStr + "<predicateDontCareSymbol/>" + "\n";
				} else {
					lclStr = lclStr + "<predicateSymbol"+
					" value=\"" + AbleData.escapeXMLString(lclVal) + "\"/>" + Able.LS;
				}
			} 
			else {
				lclStr = theObject.toString();
			}
		}
		catch (AbleDataException theException) {
			lclStr = lclStr + "<!-- Exception: " + theException + "-->";
		}

		return lclStr;
	} // xmlString2
		
	/**
	 * A ground term or one with an unbound variable is printed as is; when all variables are
	 * bound, a ground copy is printed so values appear in place of variable names.
	 */
	public String toString () 
	{
		if (this.isGround())
		{
			return arlString();
		} else if(this.isBound()){
			AblePredicate lclPred = makeGround();
			return lclPred.arlString();
		}
		else
		{
			return arlString();
		}
	}
	/**
	 * High and medium flavors use the trace form, low and arl flavors use arlString, xml uses
	 * xmlString, and any other value falls back to arlString.
	 */
	public String traceString (int theTraceStringFlavor) 
	{
		switch (theTraceStringFlavor) {
			case Able.TraceStringFlavorHigh:
				return trcString(theTraceStringFlavor);
	
			case Able.TraceStringFlavorMedium:
				return trcString(theTraceStringFlavor);
	
			case Able.TraceStringFlavorLow:
				return arlString();
	
			case Able.TraceStringFlavorArl:
				return arlString();
	
			case Able.TraceStringFlavorXml:
				return xmlString();
	
		}
		return arlString();
	} // traceString()
		
	/**
	 * Mirrors arlString, but passes the flavor on to variables, literals and nested predicates so
	 * their trace form is used; other non-list arguments use toString.
	 */
	private String trcString (int theTraceStringFlavor) 
	{
		StringBuffer lclBuf = new StringBuffer();
	
		// (name != "."), not list
		if (!isList()) 
		{
			lclBuf.append(name);
			lclBuf.append("(");
	
			// Evaluate arguments
			for (int i = 0; i < argList.size(); i++) 
			{
				// A comma goes before each argument except the first.
				if(i != 0)
					lclBuf.append(",");
				Object lclArg = argList.get(i);
				if (lclArg instanceof AbleVariable)
					lclBuf.append(((AbleVariable) lclArg).traceString(theTraceStringFlavor));
				else if (lclArg instanceof AblePredicate)
					lclBuf.append(((AblePredicate) lclArg).traceString(theTraceStringFlavor));
				else
					lclBuf.append(lclArg.toString());
			} // for
			lclBuf.append(")");
		}
	
		// (name == "."), list
		else {
			// assume (".", 2)
			if (!isEmptyList()) 
			{
				lclBuf.append("[");
				Object listElement = null;
				AblePredicate tail = this;
				do 
				{
					listElement = tail.getHead();
					if (lclBuf.length() > 1) 
						lclBuf.append(",");
					
					if (listElement instanceof String) 
						lclBuf.append(listElement);
					else if (listElement instanceof AbleVariable) 
						lclBuf.append(((AbleVariable) listElement).traceString(theTraceStringFlavor));
					else if (listElement instanceof AbleLiteral) 
						lclBuf.append(((AbleRd) listElement).traceString(theTraceStringFlavor));
					else if (listElement instanceof AblePredicate)
						lclBuf.append(((AblePredicate) listElement).traceString(theTraceStringFlavor));
	
					Object tailObj = tail.getTail();
					if (tailObj instanceof AblePredicate)
						tail = (AblePredicate) tailObj;
					else 
					{
						lclBuf.append(" | ");
						if (tailObj instanceof String)
							lclBuf.append(tailObj);
						else if (tailObj instanceof AbleLiteral)
							lclBuf.append(((AbleRd) tailObj).traceString(theTraceStringFlavor)); 
						else if (tailObj instanceof AbleVariable)
							lclBuf.append(((AbleVariable) tailObj).traceString(theTraceStringFlavor));
						tail = null;
					}
				} while ((tail != null) && (!(tail.isEmptyList())));
	
				lclBuf.append("]");
			}
			else
			{
				lclBuf.append("[]");
			}
		}
		return lclBuf.toString();
	} 



}
