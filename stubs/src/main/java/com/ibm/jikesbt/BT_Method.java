// Stand-in for the jikesbt bytecode library: a method of a class, with its code.
package com.ibm.jikesbt;

public class BT_Method {
	public final BT_Class cls;
	public final short flags;
	public final String name;
	public final BT_MethodSignature signature;
	BT_CodeAttribute code;

	/** Creates a method and adds it to its class. */
	public BT_Method(BT_Class cls, short flags, String name, BT_MethodSignature signature) {
		this(cls, flags, name, signature, true);
	}

	BT_Method(BT_Class cls, short flags, String name, BT_MethodSignature signature, boolean add) {
		this.cls = cls;
		this.flags = flags;
		this.name = name;
		this.signature = signature;
		if (add) {
			cls.methods.addElement(this);
		}
	}

	public void setCode(BT_CodeAttribute code) {
		this.code = code;
	}
}
