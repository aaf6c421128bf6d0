// Stand-in for the jikesbt bytecode library: a list of fields.
package com.ibm.jikesbt;

import java.util.Vector;

public class BT_FieldVector extends Vector<BT_Field> {
}
