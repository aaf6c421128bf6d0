// Stand-in for the jikesbt bytecode library: a field, added to its class when created.
package com.ibm.jikesbt;

public class BT_Field {
	public final BT_Class cls;
	public final short flags;
	public final String name;
	public final BT_Class type;

	/** typeName is a Java type name such as int, int[] or java.lang.String. */
	public BT_Field(BT_Class cls, short flags, String typeName, String name) {
		this.cls = cls;
		this.flags = flags;
		this.name = name;
		this.type = cls.repository.forName(typeName);
		cls.getFields().addElement(this);
	}
}
