// Stand-in for the jikesbt bytecode library: the instruction list of a method.
package com.ibm.jikesbt;

import org.objectweb.asm.MethodVisitor;

public class BT_CodeAttribute {
	private final BT_Ins[] ins;

	public BT_CodeAttribute(BT_Ins[] ins) {
		this.ins = ins;
	}

	void write(MethodVisitor mv) {
		mv.visitCode();
		for (int i = 0; i < ins.length; i++) {
			if (ins[i] != null) {
				ins[i].write(mv);
			}
		}
		mv.visitMaxs(0, 0);
	}
}
