// Stand-in for the jikesbt bytecode library: the classes known while building. A class that was not created here
// is only referred to by name; its class file is never read, so the class path is kept but not searched.
package com.ibm.jikesbt;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class BT_Repository {
	private final BT_Factory factory;
	private final Hashtable<String, BT_Class> classes = new Hashtable<String, BT_Class>();
	private final Vector<String> classPath = new Vector<String>();

	public BT_Repository(BT_Factory factory) {
		this.factory = factory;
	}

	/** The class, primitive type or array type (name ending in []) of the given Java name. */
	public BT_Class forName(String name) {
		BT_Class c = classes.get(name);
		if (c == null) {
			c = new BT_Class(this, name);
			classes.put(name, c);
		}
		return c;
	}

	public BT_Class findClass(String name) {
		return forName(name);
	}

	public BT_Class findJavaLangObject() {
		return forName("java.lang.Object");
	}

	/** A new class, not yet known to the repository until addClass. */
	public BT_Class createClass(String name) {
		return new BT_Class(this, name);
	}

	public void addClass(BT_Class c) {
		classes.put(c.className(), c);
	}

	/**
	 * The method of the named class, or a reference to it when the class was not built here; args are Java type
	 * names in parentheses, such as "(int, java.lang.String)".
	 */
	public BT_Method findMethod(String className, String returnType, String name, String args) {
		BT_Class c = forName(className);
		BT_ClassVector argTypes = new BT_ClassVector(2);
		StringTokenizer st = new StringTokenizer(args, "(), ");
		while (st.hasMoreTokens()) {
			argTypes.addElement(forName(st.nextToken()));
		}
		BT_MethodSignature sig = BT_MethodSignature.create(forName(returnType), argTypes, this);
		for (int i = 0; i < c.methods.size(); i++) {
			BT_Method m = c.methods.elementAt(i);
			if (m.name.equals(name) && m.signature.descriptor.equals(sig.descriptor)) {
				return m;
			}
		}
		return new BT_Method(c, (short) 1, name, sig, false);
	}

	public void empty() {
		classes.clear();
	}

	public void prependClassPath(String pathElement) {
		classPath.insertElementAt(pathElement, 0);
	}

	public void appendClassPath(String pathElement) {
		classPath.addElement(pathElement);
	}

	public void resetClassPath() {
		classPath.clear();
	}
}
