// Stand-in for the jikesbt bytecode library: marker for classes that build code; opcodes are given as JVM numbers.
package com.ibm.jikesbt;

public interface BT_Opcodes {
}
