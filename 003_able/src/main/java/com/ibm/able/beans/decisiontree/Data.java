/*
 * Holds a dataset for the decision tree: class names, each feature's type and name, and training
 * and test examples kept as parallel arrays of class indices, nominal value indices and real
 * values. allocateSpace must run before readInfo, because the readers fill fixed-size arrays by
 * advancing the count fields. readInfo must run before readExamples, which sizes its tables from
 * noReals, noNominals and countNominal and walks typeFeat. The training read builds
 * namesValsNominal and the test read reuses it, so training is read first.
 */
package com.ibm.able.beans.decisiontree;

import com.ibm.able.AbleException;
import com.ibm.able.data.AbleDataException;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Serializable;

public class Data implements Serializable {


  static final long serialVersionUID = 2000100100000000001L;
  /**
   * Capacities of the arrays made by allocateSpace; the readers index by the running counts with
   * no bound check, so a description with more classes or features than these throws, and readInfo
   * rethrows that as AbleException.
   */
  static final short MAX_CLASSES = 100;
  static final short MAX_FEATURES = 200;
  static final short MAX_FEATVALS = 50;

  /**
   * One code per feature in file order: 'c' continuous, 'd' discrete, 'o' the class column;
   * readVectors walks it to know how to read each value of a row.
   */
  char[] typeFeat;

  int noTrainExamples; // number of training examples
  int noTestExamples; // number of testing examples

  short noClasses = 0; // number of classes
  short noFeats = 0;  // number of features
  /**
   * Also the next free slot in namesNominal and countNominal while readFeatNames runs; Discretize
   * later raises it to noFeats.
   */
  short noNominals; // number of discrete (nominal) features
  short noReals = 0; // number of real (continuous) features


  // Names of Classes, nominal and real Features
  String[] namesClass;
  /**
   * These are indexed by position among the nominal (or real) features only, not by position in
   * typeFeat.
   */
  String[] namesNominal;
  String[] namesReal;

  // number of nominal values for each nominal feature
  short[] countNominal;

  // names of the value of each nominal feature
  String[][] namesValsNominal;

  // training and test set arrays
  short[] valsTrainClass;
  /**
   * Row m holds example m and column k the k-th nominal or real feature; nominal cells are indices
   * into namesValsNominal[k], class cells indices into namesClass.
   */
  short[][] valsTrainNominal;
  float[][] valsTrainReal;
  short[] valsTestClass;
  short[][] valsTestNominal;
  float[][] valsTestReal;



  public Data() {
    noNominals = 0;
    noTrainExamples = 0;
    noTestExamples = 0;
  }



  // allocation of space
  public void allocateSpace() {
    // Only the name tables are made here; the example tables wait for readExamples, which knows
    // the row count.
    typeFeat = new char[MAX_FEATURES];
    namesClass = new String[MAX_CLASSES];
    namesNominal = new String[MAX_FEATURES];
    namesReal = new String[MAX_FEATURES];
    countNominal = new short[MAX_FEATURES];
  }

  public void setTypeFeat(char[] newTypeFeat) {
     typeFeat = newTypeFeat;
  }

  public void setNoTrainExamples(int newNoTrainExamples) {
    noTrainExamples = newNoTrainExamples;
  }

  public void setNoTestExamples(int newNoTestExamples) {
    noTestExamples = newNoTestExamples;
  }

  public void setNoClasses(short newNoClasses) {
    noClasses = newNoClasses;
  }

  public void setNoFeats(short newNoFeats) {
     noFeats = newNoFeats;
  }

  public void setNoNominals(short newNoNominals) {
     noNominals = newNoNominals;
  }

  public void setNoReals(short newNoReals) {
     noReals = newNoReals;
  }

  public short getNoReals() {
     return noReals;
  }

  public void setNamesClass(String[] newNamesClass) {
     namesClass = newNamesClass;
  }

  public void setNamesNominal(String[] newNamesNominal) {
     namesNominal = newNamesNominal;
  }

  public void setNamesReal(String[] newNamesReal) {
      namesReal = newNamesReal;
  }

  public void setCountNominal(short[] newCountNominal) {
      countNominal = newCountNominal;
  }

  public void setNamesValsNominal(String[][] newNamesValsNominal) {
      namesValsNominal = newNamesValsNominal;
  }

  public void setValsTrainClass(short[] newValsTrainClass) {
      valsTrainClass = newValsTrainClass;
  }

  public void setValsTrainNominal(short[][] newValsTrainNominal) {
      valsTrainNominal = newValsTrainNominal;
  }

  public void setValsTrainReal(float[][] newValsTrainReal) {
      valsTrainReal = newValsTrainReal;
  }

  public void setValsTestClass(short[] newValsTestClass) {
      valsTestClass = newValsTestClass;
  }

  public void setValsTestNominal(short[][] newValsTestNominal) {
      valsTestNominal = newValsTestNominal;
  }

  public void setValsTestReal(float[][] newValsTestReal) {
      valsTestReal = newValsTestReal;
  }


        // read names of classes and features from the given file
  public void readInfo(String file) throws AbleException {
    try {
      InputStream fInfo = new FileInputStream(file);
      // The whole file goes into one buffer sized by available(), and parsing runs on an in-memory
      // stream over it.
      byte[] buffer = new byte[fInfo.available()];
      fInfo.read(buffer);
      ByteArrayInputStream b = new ByteArrayInputStream(buffer);

      // Class names come first and the feature list follows; both readers advance the same stream,
      // so this order must match the file.
      readClassNames(b);
      readFeatNames(b);
      fInfo.close();
    }
    catch (Exception e) {
    // Failures reach the caller, which then does not go on with a half-read description.
    throw new AbleException(e.getLocalizedMessage(), e);
    }
  }

        // read names of classes
  protected void readClassNames(ByteArrayInputStream b) {
     FunctionsOnStream f = new FunctionsOnStream();

     // Expects names separated by commas and ended by a period: "yes, no." gives namesClass
     // {"yes", "no"} and noClasses 2. Names are appended at noClasses, so a second call adds to
     // the earlier list.
     String symbol = f.readNextSymbol(b);
     while (!symbol.equals("END")) {
       namesClass[noClasses++] = new String(symbol);
       symbol = f.readNextSymbol(b);
       if (symbol.equals("."))
         break;
       if (!symbol.equals(",")) {
         // format errors are not reported
       }
       symbol = f.readNextSymbol(b);
     }
     if (symbol.equals("END")) {
     }
     if (noClasses == 0) {
     }
  }


        // read names and types of features
  protected void readFeatNames(ByteArrayInputStream b) throws AbleDataException {
    FunctionsOnStream f = new FunctionsOnStream();

    // Each entry has the form name : type . where type is continuous, discrete followed by its
    // value count, or output; entries are read until the stream ends.
    String name = f.readNextSymbol(b);
    while (!name.equals("END")) {
       String symbol = f.readNextSymbol(b);
       if (!symbol.equals(":")) {
       }

       // A type word other than these three leaves typeFeat and noFeats unchanged for this entry.
       symbol = f.readNextSymbol(b);
       if (symbol.equals("continuous")) {
          typeFeat[noFeats++] = 'c';
          namesReal[noReals++] = new String(name);
       }
       else if (symbol.equals("discrete"))  {
           typeFeat[noFeats++] = 'd';
           // For "color: discrete 3." the name and the count 3 go into the current nominal slot,
           // which then moves on; a count that is not an integer stops the read with
           // AbleDataException.
           namesNominal[noNominals] = new String(name);
           symbol = f.readNextSymbol(b);
           try {
              countNominal[noNominals] = (short)Integer.parseInt(symbol);
           } catch (NumberFormatException e) {
               throw new AbleDataException(e.getLocalizedMessage(), e);
           }
           noNominals++;
       }
       else if (symbol.equals("output"))
          typeFeat[noFeats++] = 'o';


       // Consumes the closing period; an output entry only marks its position in typeFeat and
       // keeps no name.
       symbol = f.readNextSymbol(b);
       if (!symbol.equals(".")) {
       }
       name = f.readNextSymbol(b);
    }
  }



   // read training and testing examples
  public void readExamples(String file, String type) throws AbleException {
    FunctionsOnStream f = new FunctionsOnStream();

    try {
      InputStream fEx = new FileInputStream (file);
      byte[] buffer = new byte[fEx.available()];
      fEx.read(buffer);
      ByteArrayInputStream b = new ByteArrayInputStream(buffer);

      // Only "train" or "test" fill tables; any other type reads nothing.
      if (type.equals("train")) {
          // Rows are counted as newline characters, plus one for a last row without a trailing
          // newline. The stream is reset to its start afterwards.
          noTrainExamples = f.countNoLines(b);
          if (hasUnterminatedLastRow(buffer))
            noTrainExamples++;

          // A table for a kind with no features stays null, and readVectors never reaches it
          // because typeFeat holds no code of that kind.
          if (noReals > 0)
             valsTrainReal = new float[noTrainExamples][noReals];
          if (noNominals > 0)
             valsTrainNominal = new short[noTrainExamples][noNominals];
          valsTrainClass = new short[noTrainExamples];

          // value names of the nominal features, filled in while reading
          namesValsNominal = new String[noNominals][];
          // Every value slot starts empty; readVectors fills the slots with value names in order
          // of first appearance.
          for (int i=0; i<noNominals; i++) {
            namesValsNominal[i] = new String[countNominal[i]];
            for (int j=0; j<countNominal[i]; j++)
              namesValsNominal[i][j] = null;
          }

          readVectors(b, valsTrainReal, valsTrainNominal, valsTrainClass);

      }
      else if (type.equals("test")) {
          // No new namesValsNominal here, so test values map to the indices found in training.
          noTestExamples = f.countNoLines(b);
          if (hasUnterminatedLastRow(buffer))
            noTestExamples++;

          if (noReals > 0)
              valsTestReal = new float[noTestExamples][noReals];
          if (noNominals > 0)
              valsTestNominal = new short[noTestExamples][noNominals];
          valsTestClass = new short[noTestExamples];

          readVectors(b, valsTestReal, valsTestNominal, valsTestClass);
      }
      fEx.close();
    } catch (Exception e) {
        throw new AbleException(e.getLocalizedMessage(), e);
    }
  }

  // true if text follows the last newline of the buffer
  private static boolean hasUnterminatedLastRow(byte[] buffer) {
    // Scans back from the end, skipping whitespace: "a,b\n" gives false, "a,b\nc,d" gives true,
    // "a\n  " gives false, and an empty buffer gives false.
    for (int i = buffer.length - 1; i >= 0; i--) {
      if (buffer[i] == '\n')
        return false;
      if (!Character.isWhitespace((char) buffer[i]))
        return true;
    }
    return false;
  }

  protected void readVectors(ByteArrayInputStream b, float[][] valsReal, short[][] valsNominal,
                             short[] valsClass) {
    FunctionsOnStream f = new FunctionsOnStream();
    // Periods stay inside symbols so real values such as 3.5 arrive as one symbol.
    f.delimDot = false;

    int i, j, k, m=0, l;
    // read this full line of values
    String symbol = f.readNextSymbol(b);
    while (!symbol.equals("END")) {
       j=0;
       k=0;
       // j and k count the real and nominal features met so far in the row, giving each value its
       // column; m, the row, advances only when the class value is stored.
       for (i=0; i<noFeats+1; i++) {
          switch(typeFeat[i]) {

             case 'c': // real
                  valsReal[m][j++] = new Float(symbol).floatValue();
                  break;


             case 'd': // nominal
                  // A known name gives its slot, a new one takes the first empty slot: with
                  // countNominal 3 and values "red", "blue", "red" the indices are 0, 1, 0. When
                  // every slot holds another name, the stored index equals countNominal[k].
                  for (l=0; l<countNominal[k]; l++) {
                    if (namesValsNominal[k][l]==null) {
                       namesValsNominal[k][l] = new String(symbol);
                       break;
                    }
                    if (namesValsNominal[k][l].equals(symbol))
                       break;
                  }
                  if (l == countNominal[k]) {
                  }
                  valsNominal[m][k++] = (short)l;
                  break;

             case 'o': //class
                 // The class index is the symbol's position in namesClass; a name not in the list
                 // stores nothing and leaves m unchanged.
                 for (l=0; l<noClasses; l++)
                    if (namesClass[l].equals(symbol)) {
                        valsClass[m++] = (short)l;
                        break;
                    }
                 if (l == noClasses) {
                 }
                 break;

          }
          if (i<=noFeats) {
             symbol = f.readNextSymbol(b);
             if (!symbol.equals(",")) {
             }
          }
          symbol = f.readNextSymbol(b);
          if (symbol.equals("END")) {
          }
       }
       symbol = f.readNextSymbol(b);
    }
  }


  // Display info
  public void print() {
   // Writes every table to standard output, one cell per line, up to the current counts.
   int i, l;
   for (i=0; i<noClasses; i++)
     System.out.println("Class["+i+"]: "+ namesClass[i]);
   for (i=0; i<noFeats; i++)
     System.out.println("typeFeat["+i+"]: "+typeFeat[i]);

   for (i=0; i<noNominals; i++)
     System.out.println("namesNominal["+i+"]: "+namesNominal[i]);

   for (i=0; i<noNominals; i++)
     System.out.println("countNominal["+i+"]: "+countNominal[i]);

   for (i=0; i<noNominals; i++)
     for (l=0; l<countNominal[i]; l++)
        System.out.println("namesValsNominal["+i+"]["+l+"]: " + namesValsNominal[i][l]);

   for (i=0; i<noReals; i++)
     System.out.println("namesReal["+i+"]: "+namesReal[i]);

   for (i=0; i<noTrainExamples; i++)
    for (int j=0; j<noNominals; j++)
      System.out.println("NominalTrain["+i+"]["+j+"]: "+valsTrainNominal[i][j]);

    for (i=0; i<noTrainExamples; i++)
    for (int j=0; j<noReals; j++)
      System.out.println("RealTrain["+i+"]["+j+"]: "+valsTrainReal[i][j]);

    for (i=0; i<noTrainExamples; i++)
      System.out.println("ClassesTrain["+i+"]: "+valsTrainClass[i]);

    for (i=0; i<noTestExamples; i++)
    for (int j=0; j<noNominals; j++)
      System.out.println("NominalTest["+i+"]["+j+"]: "+valsTestNominal[i][j]);

    for (i=0; i<noTestExamples; i++)
    for (int j=0; j<noReals; j++)
      System.out.println("RealTest["+i+"]["+j+"]: "+valsTestReal[i][j]);

    for (i=0; i<noTestExamples; i++)
      System.out.println("ClassesTest["+i+"]: "+valsTestClass[i]);
  }


    public static String Copyright() {
        return("(C) Copyright Sample Vendor 2000.");
    }
}
