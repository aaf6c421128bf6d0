/*
 * Holds one declared class (a name, an optional superclass, a comment, flat field-info entries and
 * a byte array) and renders it either as an ARL declare entry or as an XML declareClass element.
 * Both renderers read the same fields, but ARL output pairs up field entries while XML output
 * lists them all. Deserialization restores the fields and then tries to load a dotted superclass
 * name.
 */
package com.ibm.able.rules;

import com.ibm.able.Able;
import com.ibm.able.data.AbleData;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

class AbleByteCodeClass implements Serializable {
    
static final long serialVersionUID = 6012493537201028500L;

    protected String myName;
    protected String mySuperClass;
    protected String myComment = "";
    protected String[] myFieldInfo;
    protected byte[] myByteCodes;

    public AbleByteCodeClass(String name, String comment, String[] fieldInfo, byte[] byteCodes) {
        this.myName = name;
        this.myComment = comment;
        this.myFieldInfo = fieldInfo;
        this.myByteCodes = byteCodes;
    }

    public AbleByteCodeClass(String name, String superClass, String comment, String[] fieldInfo, byte[] byteCodes) {
        this.myName = name;
        this.mySuperClass = superClass;
        this.myComment = (comment == null) ? "" : comment;	// the ARL parser passes null for no comment
        this.myFieldInfo = fieldInfo;
        this.myByteCodes = byteCodes;
    }

    /** Generate a string which can be element of ARL 'declare'. */
    public String arlDclString() {
        
        // Shared cursor into myFieldInfo, advanced twice per loop pass so each pass consumes one
        // pair.
        int ix = 0;
        StringBuffer dcl = new StringBuffer();

        // The comment goes on its own line.
        if (myComment != null && myComment.length() > 0) {
            // Empty or null comments produce no comment line, matching getArlComment returning ""
            // in that case.
            dcl.append("  " + getArlComment() + Able.LS);
        }

        dcl.append("  class " + myName);

        String lineSep = Able.LS;

        if (mySuperClass == null) {
            dcl.append(" {" + lineSep);
        } else {
            dcl.append(" extends " + mySuperClass + " {" + lineSep);
        }

        // Field info holds pairs of entries.
        for (int pair = 0; pair < (myFieldInfo.length / 2); pair++) {
            // For {"a","b","c","d"} this emits "    a  b;" and "    c  d;"; with five entries
            // length/2 is 2, so the fifth entry is never written.
            dcl.append("    ");
            dcl.append(myFieldInfo[ix++]);
            dcl.append("  ");
            dcl.append(myFieldInfo[ix++] + ";");
            dcl.append(Able.LS);
        }

        dcl.append("  }" + lineSep);

        return dcl.toString();
    }

    private String getArlComment() {
        String comment = "";
        if (myComment != null && (myComment.length() != 0)) {
            comment = "/** " + myComment + " */";
        }
        return comment;
    }

    public String getComment() {
        return myComment.trim();
    }

        /**
     * @return the name of this class.
     */
    public String getName() {
        return myName;
    }

    /**
     * @return this bytecode class represented in XML.
     */
    public String xmlDclString() {

        StringBuffer dclXml = new StringBuffer();

        dclXml.append("       <declareClass className=\"" + myName + "\"");

        if (mySuperClass != null) {
            dclXml.append(" superClass=\"" + mySuperClass + "\"");
        }

        if (myComment != null) {
            // Only the comment goes through escapeXMLString; the other attributes are appended as
            // they are.
            dclXml.append(" comment=\"" + AbleData.escapeXMLString(myComment) + "\"");
        }

        // Display class field information.
        dclXml.append(" fieldInfo=\"");
        // Unlike the ARL form, every entry is written, including an unpaired last one, each
        // followed by a space.
        for (int i = 0; i < myFieldInfo.length; i++) {
            dclXml.append(myFieldInfo[i] + " ");
        }
        dclXml.append("\">" + Able.LS);

        dclXml.append("       </declareClass>" + Able.LS);

        return dclXml.toString();
    }

    /** @return byte code array for this AbleByteCodeClass. */
    public byte[] getByteCodes() {
        return myByteCodes;
    }

    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {

        // Must run first so mySuperClass is restored before it is checked.
        in.defaultReadObject();

        // Try to load a qualified superclass; failures are only printed.
        if (mySuperClass != null && mySuperClass.indexOf(".") >= 0) {
            try {
                // The loaded class is discarded; any failure is printed to standard output and
                // deserialization still completes.
                getClass().getClassLoader().loadClass(mySuperClass);
            } catch (Exception e) {
                System.out.println(e.toString());
            }
        }

    }


}
