/*
 * Configures the JikesBT factory for parsing jars: detail output is switched off, and any class
 * whose name lacks the listed library prefixes is treated as a project class.
 */
package com.ibm.able.rules;

import com.ibm.jikesbt.BT_Factory;

class AbleByteCodeFactory extends BT_Factory {

  public AbleByteCodeFactory() {
    super(true);
    // dont print detail because we are parsing jars
    BT_Factory.wantDetailForJbtUser = false;
  }

  @Override
  public boolean isProjectClass(String className, Object la) {
    // For example, java.util.List and com.ibm.able.Foo give false, while org.example.Foo gives
    // true.
    if (className.startsWith("com.ibm.") || className.startsWith("java.") || className.startsWith("com.sun.")
        || className.startsWith("sun.") || className.startsWith("sunw.")) {
      return false;
    } else {
      return true;
    }
  }
}
