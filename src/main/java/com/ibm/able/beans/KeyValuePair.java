package com.ibm.able.beans;

import java.io.Serializable;

/**
 * Pairs an integer key with an integer value.
 */
class KeyValuePair implements Serializable {
    /**
     * Fixed serial version ID, so changing it makes previously serialized pairs fail to
     * deserialize with an InvalidClassException.
     */
    static final long serialVersionUID = 2002031900000000004L;

    static String clsNm = "KeyValuePair";

    /**
     * The key.
     */
    private int m_iKey = 0;

    /**
     * The value.
     */
    private int m_iValue = 0;

    /**
     * Constructor.
     * @param k The key.
     * @param v The value.
     */
    public KeyValuePair(int k, int v) {
        m_iKey = k; m_iValue = v;
    }

    /**
     * Return the key value.
     * @return The key value.
     */
    public int getKey() {return m_iKey;}

    /**
     * Return the value.
     * @return The value.
     */
    public int getValue() {return m_iValue;}
}
