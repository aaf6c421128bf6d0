/*
 * Names a value as a fact; its behaviour comes from the AbleAtom constructor.
 */
package com.ibm.able.beans;

import java.io.Serializable;

public class AbleFact extends AbleAtom implements Serializable {

    static final long serialVersionUID = 1999100100000000001L;

    public AbleFact (String name, Object value) {
        super (name, value);
    }
}
