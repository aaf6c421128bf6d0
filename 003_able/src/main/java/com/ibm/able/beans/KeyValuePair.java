package com.ibm.able.beans;

import java.io.Serializable;

/**
 * Holds an int key and an int value fixed at construction; no setters exist, so a pair never
 * changes after it is built.
 */
class KeyValuePair implements Serializable {
	/**
	   * The serialVersionUID is needed as part of implementing Serializable. If this value does not match
	   * when a program that uses this program is run, then the program that uses this might BOMB.
	   */
	static final long	serialVersionUID		= 2002031900000000004L;

	static String		clsNm					= "KeyValuePair";

	private int			m_iKey					= 0;
	private int			m_iValue				= 0;

	public KeyValuePair(int iKey, int iValue) {
		m_iKey = iKey;
		m_iValue = iValue;
	}

	public int getKey() {
		return m_iKey;
	}

	public int getValue() {
		return m_iValue;
	}
}
