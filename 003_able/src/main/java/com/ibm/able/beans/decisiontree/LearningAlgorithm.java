/*
 * Base class for the learning algorithms: keeps the data file name and whether test examples
 * exist, and offers empty hooks for building, pruning, printing and applying a hypothesis that
 * subclasses override. readGeneralOptions fills both settings from command-line arguments and
 * prints them.
 */
package com.ibm.able.beans.decisiontree;

import java.io.Serializable;

public class LearningAlgorithm implements Serializable {

    static final long serialVersionUID = 2000100100000000001L;

    String fileName;
    // whether testing examples are available
    boolean testExamples;

    LearningAlgorithm() {}

        // get file name
    public String fileName() {
        return fileName;
    }

    // get option testExamples
    public boolean testExamples() {
        return testExamples;
    }

    // set file name
    public void setFileName(String name) {
        fileName = new String (name);
    }

    // set option testExamples
    public void setTestExamples(boolean test) {
        testExamples = test;
    }

    // read arguments from command line
    public void readGeneralOptions(String[] args) {

        try {
            // With no arguments the whole JVM stops with status 1.
            if (args.length == 0) {                                 // no arguments
                System.out.println("\nError: argument file-name unspecified");
                System.exit(1);
            }

            fileName = new String(args[0]);                         // file name

            // Only the exact word "test" as second argument turns test examples on; any other
            // word, or none, leaves them off.
            if (args.length > 1 && (args[1].equals("test")))      // test examples
                testExamples = true;
            else
                testExamples = false;

        } catch (Exception e) {
            System.out.println("\nError: wrong arguments");
            System.exit(1);
        }

        System.out.println("");
        System.out.println("\tOptions:");
        System.out.println("\t File Name: "+ fileName);
        System.out.print("\t Testing examples: ");
        if (testExamples)
            System.out.println("available");
        else
            System.out.println("not available");
    }

    /**
     * Does nothing here; subclasses such as DecisionTree supply the work.
     */
    public void buildHypothesis(Data data) {
    }

    public void pruneHypothesis(Data data) {
    }

    public void printHypothesis(Data data) {
    }

    public void outputStats() {
    }

    public void classify(Data data) {
    }

    public static String Copyright() {
        return("(C) Copyright Sample Vendor 2000.");
    }

}
