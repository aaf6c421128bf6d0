// Stand-in for the jikesbt bytecode library: a method's return and argument types.
package com.ibm.jikesbt;

public class BT_MethodSignature {
	public final String descriptor;

	private BT_MethodSignature(String descriptor) {
		this.descriptor = descriptor;
	}

	public static BT_MethodSignature create(BT_Class returnType, BT_ClassVector argTypes, BT_Repository repository) {
		StringBuffer d = new StringBuffer("(");
		for (int i = 0; i < argTypes.size(); i++) {
			d.append(argTypes.elementAt(i).descriptor());
		}
		return new BT_MethodSignature(d.append(')').append(returnType.descriptor()).toString());
	}
}
