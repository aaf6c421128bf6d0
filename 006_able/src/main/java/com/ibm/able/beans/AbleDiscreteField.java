package com.ibm.able.beans;

import com.ibm.able.beans.filter.AbleTranslateOperator;
import com.ibm.able.beans.filter.AbleTranslateTemplate;
import com.ibm.able.data.AbleData;
import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleDiscreteVariable;

import java.util.Hashtable;

/**
 * The AbleDiscreteField class holds data that is a member of a discrete data set. The underlying
 * data may consist of integers or floating point numbers.
 *
 */
public class AbleDiscreteField extends AbleDiscreteVariable implements AbleField
{
    // serial id for de/serialization
    static final long serialVersionUID = 1999100100000000001L;

    /** The data usage (input, output, ignore). */
    protected int usage;
    /** The number of the column in which this field appears in the original data. */
    protected int column = 0;

    /**
     * The mimimum value for AbleDiscreteField.
     */
    protected double min = 0.0;

    /** The maximum value for the field.  */
    protected double max = 0.0;

    /** The mean for the field.*/
    protected double mean = 0.0;

    /** A table for holding the translated numeric data. */
    protected Hashtable table = new Hashtable();

    /**
     * Create a new field with the specified AbleFieldDefinition.
     */
    AbleDiscreteField(AbleFieldDefinition fd_in)
    {
        // Only the name comes from the definition here; the other arguments are left null or 0.
        super(null, null, 0, fd_in.getName());
        usage = fd_in.getUsageType();
    }

    /**
     * Get the minimum value so far in this discrete field.
     *
     * @return The minimum value seen so far in this discrete field.
     */
    double getMin()
    {
        return min;
    }

    /**
     * Get the maximum value so far in this discrete field.
     *
     * @return The maximum value seen so far in this discrete field.
     */
    double getMax()
    {
        return max;
    }

    /**
     * Get the approximate mean value (midpoint of minimum and maximum) for this discrete field.
     *
     * @return The mean value for this discrete field.
     */
    double getMean()
    {
        // Midpoint, not true mean: min 2 and max 10 give 6.
        mean = (min + max) / 2;
        return mean;
    }

    /**
     *  Add a value to this field.
     *
     * @param value the value to be added
     */
    public void computeStatistics(String value)
    {
        double dvalue = Double.valueOf(value).doubleValue();
        // Duplicate values are ignored, so the list, the range and the table hold only distinct
        // values.
        if (!valueExist(dvalue))
        {
            try
            {
                addValue(dvalue);
            }
            catch (AbleDataException e)
            {
                System.out.println("Error: " + e.toString());
            }

            // The first distinct value sets both min and max; all values in 5..9 give
            // min 5, max 9.
            if (myValueList.size() == 1 || dvalue < min)
            {
                min = dvalue;
            }
            if (myValueList.size() == 1 || dvalue > max)
            {
                max = dvalue;
            }
            // Maps each value to its one-based position, e.g. the third distinct value 4.5 is
            // stored as "4.5" -> "3".
            table.put(String.valueOf(new Double(dvalue)), String.valueOf(myValueList.size()));
        }
    }

    /**
     * Returns the one-based index of the given value in this field's value list.
     *
     * @param value the value to look up
     * @return the numeric value, 0 if the lookup failed
     */
    public double getNumericValue(String value)
    {
        double dvalue = 0;
        try
        {
            // One-based, matching the positions stored in table by computeStatistics.
            dvalue = getIndexOf(Double.valueOf(value)) + 1;
        }
        catch (AbleDataException e)
        {
            System.out.println("Error: " + e.toString());
        }
        return dvalue;
    }

    /**
     * This routine returns how large this field's input set is.
     *
     * @return the size of the input set for this field's in normalized form
     */
    public int getNormalizedSize()
    {
        return (myValueList.size());
    }

    /**
     * Returns the template for translating this field's data for input into an agent.
     *
     * @return the template for how to translate data for input into an agent.
     */
    public AbleTranslateTemplate getInputTranslateTemplate()
    {
        AbleTranslateTemplate tt;

        // Usage 1 translates each value through the lookup table into one of myValueList.size()
        // slots; other usages scale min, mean and max onto 0, 0.5 and 1.
        if (usage == 1)
        {
            tt = new AbleTranslateTemplate(myName, 1, 1, 1, 1, 4,
                myValueList.
                size());
            tt.setOperator(new AbleTranslateOperator(30, table, "0", true));
        }
        else
        {
            tt = new AbleTranslateTemplate(myName, 0, 1, 1, 1, 1, 1);
            tt.setPreOperator(new AbleTranslateOperator(25,
                new double[]
                {
                min, getMean(), max, 0.0, .5, 1}));
        }

        if (usage == 2)
        {
            tt.setUsage(2);
        }

        return tt;
    }

    /**
     * This routine returns the inverse template for output processing of an AbleTranslationTemplate.
     *
     * @return the inverse template for how to translate output into the user's application.
     */
    public AbleTranslateTemplate getOutputTranslateTemplate()
    {
        // Both branches return null, so no output template is ever produced.
        if (usage == 1)
        {
            return null;
        }
        return null;
    }

    /**
     * Sets the column for this field.
     * @param column
     */
    public void setColumn(int column)
    {
        this.column = column;
    }

    /**
     * Gets the column for this field.
     *
     * @return the column
     */
    public int getColumn()
    {
        return column;
    }

    /**
     * Returns data type in string form.
     *
     * @return data type of field
     */
    public String getDataTypeString()
    {
        return AbleData.DataType(myDataType);
    }

    /**
     * Returns data usage in string form.
     *
     * @return data usage of field
     */
    public String getUsageString()
    {
        return AbleData.UsageTypeString(usage);
    }
}
