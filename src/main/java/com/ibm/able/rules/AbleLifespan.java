/*
 * Holds the settings of one lifespan: an id, a description, a startup flag, an expiration interval
 * and an expiration time each with an integer type code, key descriptions, event initiator and
 * terminator lists, a name-to-integer element map and an alias map. Setters store values and
 * collections by reference, and getters hand back the live collections. The modified flag changes
 * only through setModified and resetModified, never as a side effect of the other setters.
 * hasExpire judges expiry from the interval alone.
 */
package com.ibm.able.rules;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class AbleLifespan implements Serializable {
    public static final int REPLACE = 3;
    public static final int TERMINATE = 1;
    public static final int DISCARD = 2;

    private final Integer id;

    private String desc;

    private boolean startup;

    private long expirationInterval;

    private int expirationIntervalType;

    private long expirationTime;

    private int expirationTimeType;

    private ArrayList keyList;

    private ArrayList eventInitiators;
    
    private ArrayList eventTerminators;
    
    /**
     * Maps element names to Integer values; getElement unboxes the entry, so a looked-up name must
     * be present.
     */
    private HashMap elements;

    /**
     * Stays null until setAliases is called, since neither constructor creates it.
     */
    private HashMap aliases;

    /**
     * Starts false; callers set and clear it explicitly.
     */
    private boolean modified;

    public AbleLifespan(Integer pID) {
        id = pID;
        modified = false;
        eventInitiators = new ArrayList();
        eventTerminators = new ArrayList();
        elements = new HashMap();
        keyList = new ArrayList();
        startup = false;
    }

    public AbleLifespan(String pLifeSpanName) {
        // Sets the id to 0 and otherwise creates the same empty collections as the Integer
        // constructor; desc and aliases remain null.
        id = new Integer(0);
        modified = false;
        eventInitiators = new ArrayList();
        eventTerminators = new ArrayList();
        elements = new HashMap();
        keyList = new ArrayList();
        startup = false;
    }

    public Integer getID() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public boolean getStartup() {
        return startup;
    }

    public ArrayList getEventInitiators() {
        return eventInitiators;
    }

    public ArrayList getEventTerminators() {
        return eventTerminators;
    }

    public long getExpirationInterval() {
        return expirationInterval;
    }

    public int getExpirationIntervalType() {
        return expirationIntervalType;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public int getExpirationTimeType() {
        return expirationTimeType;
    }

    public int getElement(String pName) {
        // An absent name yields null, and the intValue call then throws NullPointerException, so
        // callers must be sure the name exists.
        return ((Integer) elements.get(pName)).intValue();
    }

    public int getElementsNum() {
        return elements.size();
    }

    public Iterator getInitiatorIterator() {
        return eventInitiators.iterator();
    }

    public Iterator getTerminatorIterator() {
        return eventTerminators.iterator();
    }

    public void setDesc(String pDesc) {
        desc = pDesc;
    }

    public void setEventInitiators(ArrayList pEventInitiators) {
        // Replaces the list by reference, so later getInitiatorIterator calls walk the caller's
        // list.
        eventInitiators = pEventInitiators;
    }

    public void setEventTerminators(ArrayList pEventTerminators) {
        eventTerminators = pEventTerminators;
    }

    public void setStartup(boolean pStartup) {
        startup = pStartup;
    }

    public void setExpirationInterval(long pExpiration) {
        expirationInterval = pExpiration;
    }

    public void setExpirationIntervalType(int pExpirationType) {
        expirationIntervalType = pExpirationType;
    }

    public void setExpirationTime(long pTime) {
        expirationTime = pTime;
    }

    public void setExpirationTimeType(int pTimeType) {
        expirationTimeType = pTimeType;
    }

    public void setModified() {
        modified = true;
    }

    public void setAliases(HashMap pAliases) {
        aliases = pAliases;
    }

    public void resetModified() {
        modified = false;
    }

    public boolean isModified() {
        return modified;
    }

    public void addKeyDesc(String pKey) {
        keyList.add(pKey);
    }

    public String getKeyDesc(int pIndex) {
        // The index must lie between 0 and getKeysNum()-1, or ArrayList throws
        // IndexOutOfBoundsException.
        return (String) keyList.get(pIndex);
    }

    public int getKeysNum() {
        return keyList.size();
    }

    public HashMap getAliases() {
        return aliases;
    }

    public void setElements(HashMap pElementMap) {
        elements = pElementMap;
    }

    public boolean hasExpire() {
        // Only a positive interval counts: 0 (the default) or any negative value means no expiry,
        // and expirationTime is not consulted.
        return (expirationInterval > 0);
    }

}
