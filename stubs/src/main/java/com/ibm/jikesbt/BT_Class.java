// Stand-in for the jikesbt bytecode library: a class, primitive type or array type of a repository; a class built
// here is written out as class-file bytes by ASM.
package com.ibm.jikesbt;

import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

public class BT_Class {
	private static final String BASIC_NAMES = "void boolean byte char short int long float double";
	private static final String BASIC_CODES = "VZBCSIJFD";

	final BT_Repository repository;
	private String name;
	private int flags;
	private BT_Class superClass;
	private final BT_ClassVector parents = new BT_ClassVector(1);
	private final BT_FieldVector fields = new BT_FieldVector();
	final java.util.Vector<BT_Method> methods = new java.util.Vector<BT_Method>();

	/** True for void and the primitive types. */
	public final boolean isBasicTypeClass;

	BT_Class(BT_Repository repository, String name) {
		this.repository = repository;
		this.name = name;
		this.isBasicTypeClass = basicIndex(name) >= 0;
	}

	private static int basicIndex(String name) {
		String[] names = BASIC_NAMES.split(" ");
		for (int i = 0; i < names.length; i++) {
			if (names[i].equals(name)) {
				return i;
			}
		}
		return -1;
	}

	public String className() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isArray() {
		return name.endsWith("[]");
	}

	/** The super class is also the first of the parents. */
	public void setSuperClass(BT_Class superClass) {
		parents.removeElement(this.superClass);
		this.superClass = superClass;
		parents.insertElementAt(superClass, 0);
	}

	/** The super class and the interfaces; interfaces added here are implemented by the written class. */
	public BT_ClassVector getParents() {
		return parents;
	}

	public BT_FieldVector getFields() {
		return fields;
	}

	public void becomeClass() {
		flags &= ~(Opcodes.ACC_INTERFACE | Opcodes.ACC_ABSTRACT);
	}

	public void becomePublic() {
		flags = (flags & ~(Opcodes.ACC_PRIVATE | Opcodes.ACC_PROTECTED)) | Opcodes.ACC_PUBLIC;
	}

	String internalName() {
		return name.replace('.', '/');
	}

	String descriptor() {
		if (isArray()) {
			return "[" + repository.forName(name.substring(0, name.length() - 2)).descriptor();
		}
		int basic = basicIndex(name);
		return basic >= 0 ? BASIC_CODES.substring(basic, basic + 1) : "L" + internalName() + ";";
	}

	/** The class file of this class with its fields and methods. */
	public byte[] bytes() {
		ClassWriter cw = new ClassWriter(ClassWriter.COMPUTE_FRAMES);
		String[] interfaces = new String[parents.size() - (superClass == null ? 0 : 1)];
		int n = 0;
		for (int i = 0; i < parents.size(); i++) {
			if (parents.elementAt(i) != superClass) {
				interfaces[n++] = parents.elementAt(i).internalName();
			}
		}
		cw.visit(Opcodes.V1_8, flags | Opcodes.ACC_SUPER, internalName(), null,
			superClass == null ? null : superClass.internalName(), interfaces);
		for (int i = 0; i < fields.size(); i++) {
			BT_Field f = fields.elementAt(i);
			cw.visitField(f.flags, f.name, f.type.descriptor(), null, null).visitEnd();
		}
		for (int i = 0; i < methods.size(); i++) {
			BT_Method m = methods.elementAt(i);
			MethodVisitor mv = cw.visitMethod(m.flags, m.name, m.signature.descriptor, null, null);
			if (m.code != null) {
				m.code.write(mv);
			}
			mv.visitEnd();
		}
		cw.visitEnd();
		return cw.toByteArray();
	}
}
