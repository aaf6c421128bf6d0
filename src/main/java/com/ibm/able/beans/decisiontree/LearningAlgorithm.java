/*
 * Base learner that holds a data file name and a flag for separate test examples. Both are set
 * either through the setters or from command-line arguments by readGeneralOptions. The hypothesis
 * and classify methods are empty hooks for subclasses to override.
 */
package com.ibm.able.beans.decisiontree;

import java.io.Serializable;

public class LearningAlgorithm implements Serializable {

    private static String Copyright() { return "(C) Copyright Sample Works 2000."; }

    // serial UID
    static final long serialVersionUID = 2000100100000000001L;

    /** Flag to denote if there exist separate testExamples */
    boolean testExamples;

    /** File name with training example's set */
    String fileName;

    LearningAlgorithm() {
    }

    public String fileName() {
        return fileName;
    }

    public boolean testExamples() {
        return testExamples;
    }

    public void setFileName( String fName ) {
        fileName = new String( fName );
    }

    public void setTestExamples( boolean testEx ) {
        testExamples = testEx;
    }

    /**
     * args[0] is the data file name, and a second argument equal to "test" turns testExamples on;
     * any other second argument, or none, turns it off. With no arguments, or on any exception
     * while reading them such as a null array, it prints an error and ends the process with status
     * 1.
     */
    public void readGeneralOptions( String args[]) {

        // handle command line parameters
        try {
            // get the filename
            if (args.length==0) {
                System.out.println("\nError: argument file-name unspecified");
                System.exit(1);
            }
            fileName = new String( args[0] );
            // check whether separate test examples are available
            if (args.length>1 && args[1].equals( "test" ))
                testExamples = true;
            else
                testExamples = false;
        } catch (Exception e) {
            System.out.println("\nError: wrong arguments");
            System.exit(1);
        }

        // print settings
        System.out.println("");
        System.out.println("\tOptions:");
        System.out.println("\t File Name: " + fileName);
        System.out.print("\t Testing examples: ");
        if (testExamples) System.out.println("available");
        else System.out.println("not available");
    }

    /**
     * Does nothing here; DecisionTree overrides this and the other hooks, except classify, which
     * it does not override.
     */
    public void buildHypothesis(final Data data) {
    }

    public void pruneHypothesis(final Data data) {
    }

    public void printHypothesis(final Data data) {
    }

    public void outputStats() {
    }

    public void classify(final Data data) {
    }
}
