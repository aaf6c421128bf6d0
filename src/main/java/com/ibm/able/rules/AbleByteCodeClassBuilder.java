package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.jikesbt.BT_Class;
import com.ibm.jikesbt.BT_ClassVector;
import com.ibm.jikesbt.BT_CodeAttribute;
import com.ibm.jikesbt.BT_Factory;
import com.ibm.jikesbt.BT_Field;
import com.ibm.jikesbt.BT_FieldVector;
import com.ibm.jikesbt.BT_Ins;
import com.ibm.jikesbt.BT_Method;
import com.ibm.jikesbt.BT_MethodSignature;
import com.ibm.jikesbt.BT_Opcodes;
import com.ibm.jikesbt.BT_Repository;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Hashtable;
import java.util.Vector;

public class AbleByteCodeClassBuilder implements BT_Opcodes, Serializable
{
	static final long serialVersionUID = 2004100100000000001L;

	private BT_Factory factory = null;
	private transient BT_Repository repository = null;
	private BT_Method objectInit;
	/** Hidden classloader to handle ByteCode classes */
	private transient AbleByteCodeClassLoader myClassLoader = null;

	protected AbleRuleSet myRuleSet;
	protected transient Hashtable myInnerClasses = null;	// Class objects: rebuilt by readObject
	protected Vector  myDeclaredInnerClassesOrder = null;
	protected Hashtable myInnerClassDefs = null;

	protected byte [] lastClassBytes = null;

	/**
	 * Create a builder whose ByteCode classloader uses the context classloader as the parent.
	 */
	public AbleByteCodeClassBuilder(AbleRuleSet rule)
	{
		myClassLoader = new AbleByteCodeClassLoader();
		myInnerClasses = new Hashtable();
		myDeclaredInnerClassesOrder = new Vector();
		myInnerClassDefs = new Hashtable();
		myRuleSet = rule;


		factory = new AbleByteCodeFactory();
		repository = new BT_Repository(factory);
	}

	/**
	 * Create a builder whose ByteCode classloader uses the given loader as the parent.
	 * The URLs of a URLClassLoader are prepended to the repository class path.
	 */
	public AbleByteCodeClassBuilder(AbleRuleSet rule, ClassLoader loader)
	{
		myInnerClasses = new Hashtable();

		myDeclaredInnerClassesOrder = new Vector();
		myInnerClassDefs = new Hashtable();
		myClassLoader = new AbleByteCodeClassLoader(loader);

		myRuleSet = rule;


		factory = new AbleByteCodeFactory();
		repository = new BT_Repository(factory);

		// Only URLClassLoader exposes its class path; URL paths keep %20 for spaces, which is
		// decoded before use as a file path.
		if(loader instanceof URLClassLoader)
		{
			URL[] urls = ((URLClassLoader)loader).getURLs();
			int c = urls.length;
			for(int jj = 0; jj < c; jj++)
			{
				String urlloc = urls[jj].getPath();
				urlloc = withoutpct20(urlloc);
				repository.prependClassPath(urlloc);
			}
		}

	}

	/**
	 * Replaces every "%20" in the path with a space.
	 */
	private static final String withoutpct20(String s)
	{
		// Each pass rescans from the start, so a space produced by one replacement never starts a
		// new match.
		int pct20at = s.indexOf("%20");
		if(pct20at < 0)
		{
			return s;
		}
		String res = s;

		while(pct20at > -1)
		{
			res = res.substring(0, pct20at) + " " + res.substring(pct20at+3);
			pct20at  = res.indexOf("%20");
		}
		return res;
	}

	/**
	 * Create a new public ByteCode class with public fields given as pairs of
	 * strings, a constructor setting all fields and a no-argument constructor,
	 * and define it with the ByteCode classloader.
	 */
	public Class createClassWithFields(
		String className,
		String superClassName,
		String[] fields )
	throws ClassFormatError {
		BT_Class sclass = null;

		// A null super class name means java.lang.Object.
		if( superClassName == null) {
			superClassName = "java.lang.Object";
			sclass = repository.findJavaLangObject();
		} else {
			// This class must have already been defined
			sclass = repository.findClass(superClassName);
		}

		// The super no-argument constructor is looked up by the super class name, so that class
		// must already be known to the repository and have such a constructor.
		BT_Method objInit = repository.findMethod(superClassName,
			"void", "<init>", "()");

		BT_Class newClass = repository.createClass(className);
		newClass.setSuperClass(sclass);
		newClass.setName(className);
		newClass.becomeClass();
		newClass.becomePublic();
		repository.addClass(newClass);

		//
		// Create fields
		//
		for(int ii = 0; ii < fields.length; ii += 2) {
			// Creating the field with newClass as owner is what adds it to the class; the local is
			// never used afterwards.
			BT_Field field = new BT_Field(
			newClass,
				(short) 1, // public
				fields[ii],
				fields[ii+1]);
		}

		//
		// Need constructor for all fields
		//
		BT_FieldVector fv = newClass.getFields();
		int numFields = fv.size();

		//
		// Create the "void (<fieldtypes>*)" signature
		//
		BT_ClassVector fieldTypes = new BT_ClassVector(numFields);

			BT_Ins[] lclInstructionList =
				new BT_Ins[2 + (numFields * 3) + 1]; // + 1 for "return"
			int lclCurrentInstruction = 0;
			// Local 0 holds this, so constructor parameters start at local 1.
			int lclCurrentVar = 1;
			//
			// Create the constructor:
			// a_load_0, invoke super._init_, (for each field), return
			//
			lclInstructionList[lclCurrentInstruction++] =
				BT_Ins.make(42); // aload_0
			lclInstructionList[lclCurrentInstruction++] =
				BT_Ins.make(183, objInit); // invokespecial

			for (int ii = 0; ii < numFields; ii++ ) {
				boolean isDoubleSlot = false;
				//
				// Point to the same field object in this class
				//
				BT_Field field = fv.elementAt(ii);
				BT_Class type = field.type;
				String typeName = type.className();

				// Save the same type again to construct the signature
				fieldTypes.addElement(type);

				// For each field: aload_0, <type specific load> of the parameter, putfield
				int loadVariableOpcode = 21; // iload
				// Arrays and non-primitive types load a reference; every primitive not narrowed
				// below stays on iload, since byte, char, short, boolean and int all occupy one
				// int slot.
				if ( type.isArray() ||
					! type.isBasicTypeClass  ) {
					loadVariableOpcode = 25; // aload
				} else {
					if ( typeName.equals("byte") ) {
						loadVariableOpcode = 21; // iload
					} else if ( typeName.equals("char") ) {
						loadVariableOpcode = 21; // iload
					} else if ( typeName.equals("double") ) {
						isDoubleSlot = true;
						loadVariableOpcode = 24; // dload
					} else if ( typeName.equals("float") ) {
						loadVariableOpcode = 23; // fload
					} else if ( typeName.equals("int") ) {
						loadVariableOpcode = 21; // iload
					} else if ( typeName.equals("long") ) {
						isDoubleSlot = true;
						loadVariableOpcode = 22; // lload
					} else if ( typeName.equals("short") ) {
						loadVariableOpcode = 21; // iload
					} else if ( typeName.equals("boolean") ) {
						loadVariableOpcode = 21; // iload
					}
				}

				lclInstructionList[lclCurrentInstruction++] =
					BT_Ins.make(42); // aload_0
				lclInstructionList[lclCurrentInstruction++] =
					BT_Ins.make(loadVariableOpcode, lclCurrentVar);
				lclInstructionList[lclCurrentInstruction++] =
					BT_Ins.make(181, field); // putfield

				// Long and double parameters take two local slots, so the next parameter index
				// moves by 2; fields int, long, int load from locals 1, 2 and 4.
				if ( isDoubleSlot ) {
					lclCurrentVar++;
					lclCurrentVar++;
				} else {
					lclCurrentVar++;
				}

			}

			//
			// Put *last* statement into array - executed after the
			// *all* the other instructions have already been executed.
			//
			lclInstructionList[lclCurrentInstruction++] = BT_Ins.make(177); // return


			// A mismatch leaves null entries in the instruction array; it is only logged, and the
			// class is still built.
			if ( lclCurrentInstruction != lclInstructionList.length ) {
				Able.MessageLog.message(Able.MSG_ERROR, AbleByteCodeClassBuilder.classForName("com.ibm.able.rules.AbleByteCodeClassBuilder"), "createClassWithFields", "Wn_RsJikesUnequalInstructions", new Object[]{ Integer.toString(lclCurrentInstruction), Integer.toString(lclInstructionList.length) } );


				if (Able.TraceLog.isLogging()) {
					Able.TraceLog.text(Able.TRC_LOW, AbleByteCodeClassBuilder.classForName("com.ibm.able.rules.AbleByteCodeClassBuilder"), "createClassWithFields", "lclInstructionList array needs to be full - no nulls. So lclCurrentInstruction <" +
										lclCurrentInstruction +
										"> should be equal to lclInstructionList.length <" +
										lclInstructionList.length +
										">, after the return is created\n");
				}
			}

			BT_MethodSignature sig = BT_MethodSignature.create(
				repository.forName("void"), fieldTypes, repository);

			// Constructor taking one argument per field, in field order, assigning each to its
			// field.
			BT_Method meth = new BT_Method(newClass, (short) 1, "<init>", sig); // public

			BT_CodeAttribute codeAttribute =
				new BT_CodeAttribute(lclInstructionList);
			meth.setCode(codeAttribute);


		//
		// Need constructor for NO fields
		//
			BT_ClassVector emptyClassVect = new BT_ClassVector(0);
			BT_Ins[] emptyLclInstructionList =
				new BT_Ins[2 + (0 * 3) + 1]; // + 1 for "return"
			lclCurrentInstruction = 0;
			lclCurrentVar = 1;
			//
			// Create the constructor:
			// a_load_0, invoke super._init_, return
			//
			emptyLclInstructionList[lclCurrentInstruction++] =
				BT_Ins.make(42); // aload_0
			emptyLclInstructionList[lclCurrentInstruction++] =
				BT_Ins.make(183, objInit); // invokespecial

			//
			// Put *last* statement into array - executed after the
			// *all* the other instructions have already been executed.
			//
			emptyLclInstructionList[lclCurrentInstruction++] = BT_Ins.make(177); // return

			if ( lclCurrentInstruction != emptyLclInstructionList.length ) {
				Able.MessageLog.message(Able.MSG_ERROR, AbleByteCodeClassBuilder.classForName("com.ibm.able.rules.AbleByteCodeClassBuilder"), "createClassWithFields", "Wn_RsJikesUnequalInstructions", new Object[]{ Integer.toString(lclCurrentInstruction), Integer.toString(emptyLclInstructionList.length) } );


				if (Able.TraceLog.isLogging()) {
					Able.TraceLog.text(Able.TRC_LOW, AbleByteCodeClassBuilder.classForName("com.ibm.able.rules.AbleByteCodeClassBuilder"), "createClassWithFields", "lclInstructionList array needs to be full - no nulls. So lclCurrentInstruction <" +
										lclCurrentInstruction +
										"> should be equal to lclInstructionList.length <" +
										emptyLclInstructionList.length +
										">, after the return is created\n");
				}
			}

			sig = BT_MethodSignature.create(
				repository.forName("void"), emptyClassVect, repository);
			// A second, no-argument constructor that only calls the super constructor.
			meth = new BT_Method(newClass, (short) 1, "<init>", sig); // public
			codeAttribute = new BT_CodeAttribute(emptyLclInstructionList);
			meth.setCode(codeAttribute);



		// Adds java.io.Serializable to the interfaces before the bytes are generated, so the
		// defined class implements it.
		BT_ClassVector vec = newClass.getParents();
		BT_Class parent = repository.forName("java.io.Serializable");
		vec.addUnique(parent);


		byte[] bytes = newClass.bytes();

		// Now just define the class with the classloader
		Class com = myClassLoader.defineClass(className, bytes);
		// The bytes are generated again rather than reusing the array already passed to the
		// loader.
		lastClassBytes = newClass.bytes();
		return com;
	}

	/**
	 * Return the bytes of the last class built by
	 * <code>createClassWithFields()</code>. This may
	 * be accessed for the purpose of writing a byte code file.
	 */
	public byte[] getClassBytes() {
		return lastClassBytes;
	}

	public void emptyRepositoryClasses()
	{
		repository.empty();
	}

	public void prependRepositoryClassPath(String pathElement)
	{
		repository.prependClassPath(pathElement);
	}

	public void appendRepositoryClassPath(String pathElement)
	{
		repository.appendClassPath(pathElement);
	}

	public void resetRepositoryClassPath()
	{
		repository.resetClassPath();
	}

	public BT_Repository getRepository()
	{
		return repository;
	}

	public ClassLoader getClassLoader() {
		return myClassLoader;
	}

	public Hashtable getInnerClasses() {
   		return myInnerClasses;
	}

	public Vector getInnerClassesOrder() {
   		return myDeclaredInnerClassesOrder;
	}


	/**
	 * Order of addition is kept so readObject can redefine classes in the same order, letting
	 * later classes refer to earlier ones.
	 */
	public void addClassDef(String theClassName, AbleByteCodeClass theClassDef) {
   		myInnerClassDefs.put(theClassName, theClassDef);
   		myDeclaredInnerClassesOrder.add(theClassDef);
	}


	/**
	 * Rebuilds the transient repository and classloader and redefines
	 * the declared inner classes from their stored byte codes.
	 */
	private void readObject(ObjectInputStream stream) throws ClassNotFoundException, IOException {
   		// The repository and classloader are transient and the inner class map is rebuilt, so all
   		// are recreated after default deserialization.
   		stream.defaultReadObject();
   	   	repository = new BT_Repository(factory);
		myClassLoader = new AbleByteCodeClassLoader(Thread.currentThread().getContextClassLoader());
		myInnerClasses = new Hashtable();


		Class tempClass;
		for (int jj = 0; jj < myDeclaredInnerClassesOrder.size(); jj++) {
   			AbleByteCodeClass tempAbleByteCodeClass = (AbleByteCodeClass)myDeclaredInnerClassesOrder.get(jj);
    		String className = tempAbleByteCodeClass.getName();
			byte[] classBytes = tempAbleByteCodeClass.getByteCodes();
    		tempClass = myClassLoader.defineClass(className, classBytes);
    		// Defined classes are keyed by the class name prefixed with "$".
    		myInnerClasses.put("$" + className, tempClass);
	    }

	    // Replaces the calling thread's context classloader as a side effect of deserialization.
	    Thread.currentThread().setContextClassLoader(myClassLoader);
	   	myRuleSet.setClassLoader(myClassLoader);


	}

 	
 	/**
 	 * Load a class by name, rethrowing a ClassNotFoundException as a NoClassDefFoundError.
 	 */
 	static Class classForName(String cname) {
      // Missing classes become an unchecked error so callers need no throws clause.
      try {
         return Class.forName(cname);
      }
      catch (ClassNotFoundException cnfe) {
      	throw new NoClassDefFoundError(cnfe.getMessage());
     }
   }


}
