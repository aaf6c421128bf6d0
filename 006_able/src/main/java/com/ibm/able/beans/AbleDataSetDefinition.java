package com.ibm.able.beans;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A data set definition contains a list of <code>AbleFieldDefinition</code>s for all fields of a data set.
 *
 */
public class AbleDataSetDefinition implements Serializable
{
    /** flag for numeric data */
    protected boolean allNumericData = true;
    /** Vector of AbleFieldDefinitions */
    protected Vector fieldDefinitionList;
    /** name of data set definition file */
    protected String dataSetDefinitionFileName;
    /** name of data file */
    protected String dataFileName;
    /** name of file */
    protected String fileName;

  /**
   * Create a new AbleDataSetDefinition object with an empty field definition list.
   */
  public AbleDataSetDefinition()
  {
    fieldDefinitionList = new Vector();
  }

  /**
   * Returns the name of the data set definition file
   * @return file name of the data set definition file
   */
  public String getDataSetDefinitionFileName()
  {
    return dataSetDefinitionFileName;
  }

  /**
   * Sets the name of the data set definition file.
   * @param dataSetDefinitionFileName file name of the data set definition file
   */
  public void setDataSetDefinitionFileName(String dataSetDefinitionFileName)
  {
    this.dataSetDefinitionFileName = dataSetDefinitionFileName;
  }

  /**
   * Returns the name of the data file
   * @return file name of the data file
   */
  public String getDataFileName()
  {
    return dataFileName;
  }

  /**
   * Sets the name of the data file.
   * @param dataFileName file name of the data file
   */
  public void setDataFileName(String dataFileName)
  {
    this.dataFileName = dataFileName;
  }

  /**
   * Returns the name of the file
   * @return name of the file
   */
  public String getFileName()
  {
    return fileName;
  }

  /**
   * Sets the name of the file.
   * @param fileName name of the file
   */
  public void setFileName(String fileName)
  {
    this.fileName = fileName;
    // The two derived names always follow fileName; e.g. "iris" gives "iris.dfn" and "iris.dat".
    // Setting the other names afterwards overrides them.
    this.dataSetDefinitionFileName = fileName + ".dfn";
    this.dataFileName = fileName + ".dat";
  }

  /**
   * Returns a vector of the field definitions
   * @return vector of AbleFieldDefinition objects.
   */
  public Vector getFieldDefinitionList()
  {
    // A shallow copy: callers may add or remove entries without changing this list, but the
    // AbleFieldDefinition objects are shared.
    return (Vector) fieldDefinitionList.clone();
  }

  /**
   * Returns true if all the fields are numeric.
   * @return true if all fields are numeric
   */
  public boolean isAllNumericData()
  {
    return allNumericData;
  }

  /**
   * load the file definition file from a flat file into this abel data set definition
   *
   * @exception FileNotFoundException if the file is not there
   * @exception IOException general exception for i/o
   */
  public void load() throws FileNotFoundException, IOException
  {
    AbleFieldDefinition fd;
    BufferedReader br;

    int i = 0;
    StringTokenizer st;
    String line = null;
    String sinput = null;
    boolean old_style = false;

    BufferedWriter bw = null;
    BufferedWriter bwold = null;
    allNumericData = true;

    String tmpstr = null;
    Vector newdfn_list = new Vector();

    String name = null;
    String datatype_string = null;
    String usage_string = null;

    System.out.println("\nReading file definition " + dataSetDefinitionFileName + " \n");
    // Cleared first so a repeated load replaces the previous definitions instead of appending to
    // them.
    fieldDefinitionList.removeAllElements();

    try
    {
      br = new BufferedReader(new InputStreamReader(new FileInputStream(dataSetDefinitionFileName)));
    }
    catch (FileNotFoundException f)
    {
      System.out.println("Error: Can't find file " + dataSetDefinitionFileName);
      throw f;
    }
    try
    {
      while ((line = br.readLine()) != null)
      {
        st = new StringTokenizer(line);
        fd = null;
        // Two tokens mark the old "name type" layout; three tokens mark the current "type name
        // usage" layout.
        if (st.countTokens() == 2)
        {
          if (!old_style)
          {
            System.out.println("Warning: Old style ABLE 1.0a data definition file encountered...");
            // Set on the first two-token line so the warning is printed and the backup file is
            // opened only once per load.
            old_style = true;

            File fdfile = new File(fileName + ".1a.dfn");
            // An existing backup is never overwritten; in that case bwold stays null and no lines
            // are queued for conversion.
            if ((fdfile != null) && (!fdfile.exists()))
            {
              try
              {
                bwold = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fdfile)));
              }
              catch (Exception e)
              {
              }
            }
          }

          //convert old def style to new one
          name = st.nextToken();
          datatype_string = st.nextToken();
          usage_string = "input";

          // Old files carried the role in the type token: "predicted" and "class" become output,
          // "ignore" becomes ignore, and anything else is input.
          if (datatype_string.equals("predicted") || datatype_string.equals("class"))
          {
            usage_string = "output";
          }
          else if (datatype_string.equals("ignore"))
          {
            usage_string = "ignore";
          }

          //Save the old version
          if (bwold != null)
          {
            try
            {
              bwold.write(line);
              bwold.newLine();
              // Queued in the new order, e.g. "age numeric" becomes "numeric age input".
              tmpstr = datatype_string + " " + name + " " + usage_string;
              newdfn_list.addElement(tmpstr);
            }
            catch (Exception ee)
            {
            }
          }
        }
        else
        {
          if (st.countTokens() == 3)
          {
            // Lines with neither two nor three tokens, such as blank lines, are skipped.
            datatype_string = st.nextToken();
            name = st.nextToken();
            usage_string = st.nextToken();
          }
          else
          {
            continue;
          }
        }
        //create field definition
        fd = new AbleFieldDefinition(name, datatype_string, usage_string);

        System.out.print("Record " + i + ": ");
        System.out.println(fd.toString());

        //set numeric value here. If any field is not numeric, all will be shown as string
        int dt = fd.getDataType();

        //any string data makes allnumericdata false
        if ((dt == 11) || (dt == 12) || (dt == 17) || (dt == 15))
        {
          // A single string-typed field clears the flag for the whole definition.
          allNumericData = false;
        }

        i++;
        fieldDefinitionList.addElement(fd);
      }

      fd = null;

      try
      {
        //save updated format
        if (newdfn_list.size() > 0)
        {
          File newfile = new File(dataSetDefinitionFileName);
          // canWrite is false for a file that does not exist, so the rewrite only replaces a
          // writable existing file; otherwise bw stays null when the loop below writes.
          if ((newfile != null) && (newfile.canWrite()))
          {
            if (newfile.exists())
            {
              newfile.delete();
            }

            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(newfile)));
          }
          for (int ii = 0; ii < newdfn_list.size(); ii++)
          {
            bw.write((String) newdfn_list.elementAt(ii));
            bw.newLine();
          }

          System.out.println("");
          System.out.println(
              "Warning: Data definition file converted. ABLE 1.0a version saved as '" + fileName + ".1a.dfn'.");
          newdfn_list = null;
        }

        if (bwold != null)
        {
          bwold.close();
        }
        if (bw != null)
        {
          bw.close();
        }

        // Errors from the conversion and from closing are swallowed, so load still succeeds with
        // the fields already read.
        br.close();
      }
      catch (Exception e)
      {
      }
    }
    catch (IOException e)
    {
      System.out.println("Error reading file: " + dataSetDefinitionFileName);
      throw e;
    }
    return;
  }

  /**
   * save this data set defintion into the data set defintion file
   */
  public void save()
  {
    AbleExport iod = null;
    AbleFieldDefinition cell = null;

    try
    {
      iod = new AbleExport("DataSet-MetaData");
      iod.setDataFileName(dataSetDefinitionFileName);
      // Each record is written as data type, name, usage, the column order that the three-token
      // parsing in load expects.
      iod.init();

      //set up iod's inputBuffer
      String[] iBuff = new String[3];
      iod.setInputBuffer(iBuff);

      for (int i = 0; i < fieldDefinitionList.size(); i++)
      {
        cell = (AbleFieldDefinition) fieldDefinitionList.elementAt(i);

        iod.setInputBuffer(0, cell.getDataTypeString());
        iod.setInputBuffer(1, cell.getName());
        iod.setInputBuffer(2, cell.getUsageString());
        iod.process();
      }
    }
    catch (java.rmi.RemoteException re)
    {
      System.out.println("Error in writing data set definition file " + dataSetDefinitionFileName);
    }

    // Reached after a RemoteException too; if the AbleExport constructor itself failed, iod is
    // still null here.
    iod.close();
  }
}
