// Stand-in for the jikesbt bytecode library: one JVM instruction, written out through ASM.
package com.ibm.jikesbt;

import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

public class BT_Ins {
	private final int opcode;
	private final int local;
	private final BT_Method method;
	private final BT_Field field;

	private BT_Ins(int opcode, int local, BT_Method method, BT_Field field) {
		this.opcode = opcode;
		this.local = local;
		this.method = method;
		this.field = field;
	}

	/** An instruction without operand; iload_0 .. aload_3 (26-45) become a load of their local. */
	public static BT_Ins make(int opcode) {
		if (opcode >= 26 && opcode <= 45) {
			return new BT_Ins(Opcodes.ILOAD + (opcode - 26) / 4, (opcode - 26) % 4, null, null);
		}
		return new BT_Ins(opcode, -1, null, null);
	}

	/** A load or store of a local variable. */
	public static BT_Ins make(int opcode, int local) {
		return new BT_Ins(opcode, local, null, null);
	}

	/** A method invocation. */
	public static BT_Ins make(int opcode, BT_Method method) {
		return new BT_Ins(opcode, -1, method, null);
	}

	/** A field access. */
	public static BT_Ins make(int opcode, BT_Field field) {
		return new BT_Ins(opcode, -1, null, field);
	}

	void write(MethodVisitor mv) {
		if (method != null) {
			mv.visitMethodInsn(opcode, method.cls.internalName(), method.name, method.signature.descriptor,
				opcode == Opcodes.INVOKEINTERFACE);
		} else if (field != null) {
			mv.visitFieldInsn(opcode, field.cls.internalName(), field.name, field.type.descriptor());
		} else if (local >= 0) {
			mv.visitVarInsn(opcode, local);
		} else {
			mv.visitInsn(opcode);
		}
	}
}
