package com.ibm.able.beans.filter;

import java.util.Hashtable;
import java.util.Vector;

/**
 *
 * <p>Represents an ABLE data filter translation template.
 *
 */
public class AbleTranslateTemplate implements java.io.Serializable, Cloneable
{
	protected static final long serialVersionUID = 1999100100000000001L;

    /**
     * Template name
     */
    private String name = "FieldName";

    /**
     * Usage type where 0=Input, 1=Output and 2=Ignore
     */
    private int usage = AbleFilter.XINPUT;

    /**
     * Number of times to repeate the template
     */
    private int numRepeats = 1;

    /**
     * PreOperator -- null=none
     */
    private AbleTranslateOperator preOperator = null;

    /**
     * Input data type where 0=Binary Integer, 1=Floating Point, 2=Symbolic,
     * 3=Thermometer, 4=One of N, 5=Vector
     */
    private int inType = AbleFilter.XNUMBER;

    /**
     * Input data length -- used when inType is set to 0, 3, 4 or 5
     */
    private int inLength = 1;

    /**
     * Translate Operator -- supplies the dictionary used for symbol lookups
     */
    private AbleTranslateOperator transOperator = null;

    /**
     * Output data type where 0=Binary Integer, 1=Floating Point, 2=Symbolic,
     * 3=Thermometer, 4=One of N, 5=Vector
     */
    private int outType = AbleFilter.XNUMBER;

    /**
     * Output data length -- used when outType is set to 0, 3, 4 or 5
     */
    private int outLength = 1;

    /**
     * PostOperator -- null=none
     */
    private AbleTranslateOperator postOperator = null;

    /**
     * Value -- Intermediate result holder
     */
	private int value = 0;

    /**
     * Input Buffer start position
     */
    private int inBufPos = 0;

    /**
     * Output Buffer start position
     */
    private int outBufPos = 0;

    /**
     * Start position in the filter's temporary input buffer
     */
    private int tmpInBufPos = 0;

    /**
     * Start position in the filter's temporary output buffer
     */
    private int tmpOutBufPos = 0;

    /**
     * The ABLE filter that this template belongs to.
     */
    private AbleFilter filter = null;

	private double VectorSum = 0.0;

    /**
     * Creates an empty AbleTranslateTemplate object.
     */
    public AbleTranslateTemplate()
    {
    }

    /**
     * Creates an AbleTranslateTemplate object with type definitions.
     *
     * @param		name Template name
     * @param		usage Usage of the template (input, output, or ignore)
     * @param		numRepeats Number of times to repeat the template
     * @param		inType Input type
     * @param		inLength Input length
     * @param		outType Output type
     * @param		outLength Output length
     */
    public AbleTranslateTemplate(String name, int usage, int numRepeats,
								 int inType, int inLength,
								 int outType, int outLength)
    {
		this.name = name;
		this.usage = usage;
		this.numRepeats = numRepeats;
		this.inType = inType;
		this.inLength = inLength;
		this.outType = outType;
		this.outLength = outLength;
    }

    /**
     * Creates an AbleTranslateTemplate with operators.
     *
     * @param		name Template name
     * @param		usage Template usage
     * @param		numRepeats Number of repeats
     * @param		preOperator Pre-processing operator
     * @param		inType Inpu type
     * @param		inLength Input length
     * @param		transOperator Translation operator
     * @param		outType Output type
     * @param		outLength Output length
     * @param		postOperator Post-processing operator
     */
    public AbleTranslateTemplate(String name, int usage, int numRepeats,
                                 AbleTranslateOperator preOperator, int inType, int inLength,
                                 AbleTranslateOperator transOperator, int outType, int outLength,
                                 AbleTranslateOperator postOperator)
    {
        this.name = name;
        this.usage = usage;
        this.numRepeats = numRepeats;
        this.preOperator = preOperator;
        this.inType = inType;
        this.inLength = inLength;
        this.transOperator = transOperator;
        this.outType = outType;
        this.outLength = outLength;
        this.postOperator = postOperator;
    }

    /**
     * Clones the translate template.
     */
    public Object clone()
    {
		try
		{
			// Operators are cloned so the copy does not share them with this template. The filter
			// link and buffer positions keep the values copied by super.clone.
			AbleTranslateTemplate tr = (AbleTranslateTemplate)super.clone();
			tr.name = name;
			tr.usage = usage;
			tr.numRepeats = numRepeats;
			if (preOperator == null)
				tr.preOperator = null;
			else
			tr.preOperator = (AbleTranslateOperator)preOperator.clone();
			tr.inType = inType;
			tr.inLength = inLength;

			if (transOperator == null)
				tr.transOperator = null;
			else
				tr.transOperator = (AbleTranslateOperator)transOperator.clone();
			tr.outType = outType;
			tr.outLength = outLength;

			if (postOperator == null)
				tr.postOperator = null;
			else
				tr.postOperator = (AbleTranslateOperator)postOperator.clone();

			return tr;
		}
		catch (CloneNotSupportedException e)
		{
			// should not happen
			throw new InternalError();
		}
	}

    /**
     * Update the translate template.
     */
    public void update(Vector v)
	{
		// The element order must match getEditData: name, usage, repeats, pre-operator, in type,
		// in length, translate operator, out type, out length, post-operator.
		this.name = (String) v.elementAt(0);
		this.setUsage((String) v.elementAt(1));
		this.setNumRepeats((String) v.elementAt(2));
		this.preOperator = (AbleTranslateOperator)(v.elementAt(3));
		this.setInType((String) v.elementAt(4));
		this.setInLength((String) v.elementAt(5));
		this.transOperator = (AbleTranslateOperator)(v.elementAt(6));
		this.setOutType((String) v.elementAt(7));
		this.setOutLength((String) v.elementAt(8));
		this.postOperator = (AbleTranslateOperator)(v.elementAt(9));
		// The owning filter is told to update, since the lengths and repeats set above change the
		// layout.
		if (filter != null)
			filter.update();
	}
                           
    /**
     * Translate template column values
     */
    public Vector getEditData()
	{
		Vector vec = new Vector();

		vec.addElement(this.name);
		vec.addElement(lookupUsageString(this.usage));
		vec.addElement(""+numRepeats);
		vec.addElement(this.preOperator);
		vec.addElement(lookupTypeString(this.inType));
		vec.addElement(""+this.inLength);
		vec.addElement(this.transOperator);
		vec.addElement(lookupTypeString(this.outType));
		vec.addElement(""+this.outLength);
		vec.addElement(this.postOperator);

		return vec;
	}

    /**
     * Creates a translate template with a given one.
     *
     * @param		template Template to copy
     */
    public AbleTranslateTemplate(AbleTranslateTemplate template)
    {
		this.name = template.name;
		this.usage = template.usage;
		this.numRepeats = template.numRepeats;
		// Unlike clone, this constructor leaves the filter and buffer positions at their defaults.
		this.preOperator = (template.preOperator == null) ? null : (AbleTranslateOperator)template.preOperator.clone();
		this.inType = template.inType;
		this.inLength = template.inLength;
		this.transOperator = (template.transOperator == null) ? null : (AbleTranslateOperator)template.transOperator.clone();
		this.outType = template.outType;
		this.outLength = template.outLength;
		this.postOperator = (template.postOperator == null) ? null : (AbleTranslateOperator)template.postOperator.clone();
    }

    /**
     * Determines dataType
     */
    static int lookupType(String s)
    {
		// This compares by text with the entries in dataTypeStrings. Any other string falls back
		// to 1 (floating point).
		if (AbleFilter.dataTypeStrings[AbleFilter.XNUMBER].equals(s)) {
			return AbleFilter.XNUMBER;
		} else if (AbleFilter.dataTypeStrings[AbleFilter.XSYMBOL].equals(s)) {
			return AbleFilter.XSYMBOL;
		} else if (AbleFilter.dataTypeStrings[AbleFilter.XBINCODE].equals(s)) {
			return AbleFilter.XBINCODE;
		} else if (AbleFilter.dataTypeStrings[AbleFilter.XTHERMCODE].equals(s)) {
			return AbleFilter.XTHERMCODE;
		} else if (AbleFilter.dataTypeStrings[AbleFilter.XONEOFNCODE].equals(s)) {
			return AbleFilter.XONEOFNCODE;
		} else if (AbleFilter.dataTypeStrings[AbleFilter.XVECTOR].equals(s)) {
			return AbleFilter.XVECTOR;
		} else {
			return AbleFilter.XNUMBER;
		}
	}

    /**
     * Getter
     */
    public String getName()
    {
		return name;
	}

    /**
     * Getter
     */
    public int getUsage()
    {
		return usage;
	}

    /**
     * Getter
     */
    public int getNumRepeats()
    {
		return numRepeats;
	}

    /**
     * Getter
     */
    public AbleTranslateOperator getPreOperator()
    {
		return preOperator;
	}

    /**
     * Getter
     */
    public int getInType()
    {
		return inType;
	}

    /**
     * Getter
     */
    public int getInLength()
    {
		return inLength;
	}

    /**
     * Getter
     */
    public AbleTranslateOperator getOperator()
    {
		return transOperator;
	}

    /**
     * Getter
     */
    public int getOutType()
    {
		return outType;
	}

    /**
     * Getter
     */
    public int getOutLength()
    {
		return outLength;
	}

    /**
     * Getter
     */
    public AbleTranslateOperator getPostOperator()
    {
		return postOperator;
	}

    /**
     * Getter
     */
    public int getValue()
    {
        return value;
    }

    /**
     * Getter
     */
    int getInBufPos()
    {
		return inBufPos;
	}

    /**
     * Getter
     */
    int getOutBufPos()
    {
		return outBufPos;
	}

    /**
     * Getter
     */
    int getTmpInBufPos()
    {
		return tmpInBufPos;
	}

    /**
     * Getter
     */
    int getTmpOutBufPos()
    {
		return tmpOutBufPos;
	}

    /**
     * Getter
     */
    public AbleFilter getFilter()
    {
		return filter;
	}

    /**
     * Setter
     */
    public void setName(String name)
    {
		this.name = name;
	}

    /**
     * Setter
     */
    public void setUsage(int usage)
    {
		this.usage = usage;
	}

    /**
     * Setter 
     */
    public void setUsage(String usageStr)
	{
		// Input, Output, Ignore
		if (usageStr.equals("Input"))  this.usage = AbleFilter.XINPUT;
		// A string that matches none of these leaves the usage unchanged; usageStr must not be
		// null.
		if (usageStr.equals("Output")) this.usage = AbleFilter.XOUTPUT;
		if (usageStr.equals("Ignore")) this.usage = AbleFilter.XIGNORE;
	}

    /**
     * Setter
     */
    public void setNumRepeats(int numRepeats)
    {
		this.numRepeats = numRepeats;
	}

    /**
     * Setter
     */
    public void setNumRepeats(String nRepeatsStr)
	{
		// A non-numeric string throws NumberFormatException and leaves the old count in place.
		this.numRepeats = Integer.parseInt(nRepeatsStr);
	}

    /**
     * Setter
     */
    public void setPreOperator(AbleTranslateOperator preOperator)
    {
		this.preOperator = preOperator;
	}

    /**
     * Setter
     */
    public void setInType(int inType)
    {
		this.inType = inType;
	}

    /**
     * Setter
     */
    public void setInType(String typeStr)
	{
		this.inType = lookupType(typeStr);
	}

    /**
     * Setter
     */
    public void setInLength(int inLength)
    {
		this.inLength = inLength;
	}

    /**
     * Setter
     */
    public void setInLength(String lengthStr)
	{
		this.inLength = Integer.parseInt(lengthStr);
	}

    /**
     * Setter
     */
    public void setOperator(AbleTranslateOperator operator)
    {
		this.transOperator = operator;
	}

    /**
     * Setter
     */
    public void setOutType(int outType)
    {
		this.outType = outType;
	}

    /**
     * Setter
     */
    public void setOutType(String typeStr)
	{
		this.outType = lookupType(typeStr);
	}

    /**
     * Setter
     */
    public void setOutLength(int outLength)
    {
		this.outLength = outLength;
	}

    /**
     * Setter
     */
    public void setOutLength(String lengthStr)
	{
		this.outLength = Integer.parseInt(lengthStr);
	}

    /**
     * Setter
     */
    public void setPostOperator(AbleTranslateOperator postOperator)
    {
		this.postOperator = postOperator;
	}

    /**
     * Setter
     */
    void setValue(int v)
    {
		value = v;
    }

    /**
     * Setter
     */
    void setInBufPos(int inBufPos)
    {
		this.inBufPos = inBufPos;
	}

    /**
     * Setter
     */
    void setOutBufPos(int outBufPos)
    {
		this.outBufPos = outBufPos;
	}

    /**
     * Setter
     */
    void setTmpInBufPos(int tmpInBufPos)
    {
		this.tmpInBufPos = tmpInBufPos;
	}

    /**
     * Setter
     */
    void setTmpOutBufPos(int tempOutBufPos)
    {
		this.tmpOutBufPos = tempOutBufPos;
	}

    /**
     * Setter
     */
    public void setFilter(AbleFilter filter)
    {
		this.filter = filter;
	}

    /**
     * convert data into the proper type for the specific column
     * ** MUST be called after the input data has been read
     */
    void convertData(int inStartPos, int outStartPos)
	{
		int i;
		double tmpFloatNum, tmpFloatNum1;

		// iterate based on the output type
		switch (outType)
		{
			case AbleFilter.XBINCODE:
				// Binary Integer Encoding
				switch (inType)
				{
				case AbleFilter.XBINCODE:
					// Binary Integer to Binary Integer
					for (i = 0; i < outLength; i++)
						if (postOperator != null)
							filter.tmpOutNum[outStartPos+i] = postOperator.executeOperator(filter.tmpInNum[inStartPos+i]);
						else
							filter.tmpOutNum[outStartPos+i] = filter.tmpInNum[inStartPos+i];
					break;

				case AbleFilter.XNUMBER:
					// Continuous value truncated to an integer
					setValue((int) filter.tmpInNum[inStartPos]);
					putBinaryCode(outStartPos);
					break;

				case AbleFilter.XSYMBOL:
					// Symbolic To Binary Integer -- Index Values
					searchForNumber(inStartPos);
					putBinaryCode(outStartPos);
					break;

				case AbleFilter.XTHERMCODE:
				case AbleFilter.XONEOFNCODE:
					// Thermometer or One of N to Binary Integer
					putBinaryCode(outStartPos);
					break;

				case AbleFilter.XVECTOR:
					// each vector element becomes 1 if positive, 0 otherwise
					for (i = 0; i < outLength; i++)
					{
						if (postOperator != null)
							tmpFloatNum = postOperator.executeOperator(filter.tmpInNum[inStartPos+i]);
						else
							tmpFloatNum = filter.tmpInNum[inStartPos+i];

						if (tmpFloatNum > 0) tmpFloatNum1 = 1;
						else tmpFloatNum1 = 0;

						filter.tmpOutNum[outStartPos+i] = tmpFloatNum1;
					}
					break;
				}
				break;

			case AbleFilter.XNUMBER:
				// Continuous Encoding
				switch(inType)
				{
				case AbleFilter.XBINCODE:
				case AbleFilter.XTHERMCODE:
				case AbleFilter.XONEOFNCODE:
					// Binary Integer, Thermometer or One of N value
					if (postOperator != null)
						filter.tmpOutNum[outStartPos] = postOperator.executeOperator(value);
					else
						filter.tmpOutNum[outStartPos] = value;
					break;

				case AbleFilter.XNUMBER:
					if (postOperator != null)
						filter.tmpOutNum[outStartPos] = postOperator.executeOperator(filter.tmpInNum[inStartPos]);
					else
						filter.tmpOutNum[outStartPos] = filter.tmpInNum[inStartPos];
					break;

				case AbleFilter.XSYMBOL:
					// Symbolic to FloatNum by Index
					searchForNumber(inStartPos);
					if (postOperator != null)
						filter.tmpOutNum[outStartPos] = postOperator.executeOperator(value);
					else
						filter.tmpOutNum[outStartPos] = value;
					break;
				}
				break;

			case AbleFilter.XSYMBOL:
				// Symbolic Encoding -- Lookup
				switch (inType)
				{
				case AbleFilter.XBINCODE:
				case AbleFilter.XTHERMCODE:
				case AbleFilter.XONEOFNCODE:
					// Binary Integer, Thermometer or One of N value to Symbols
					searchSymbol(String.valueOf(value), outStartPos);
					break;

				case AbleFilter.XNUMBER:
					searchDouble(filter.tmpInNum[inStartPos],outStartPos);
					break;

				case AbleFilter.XSYMBOL:
					// Symbolic to Symbolic
					if (postOperator != null)
					{
						String executeSymOperator = postOperator.executeSymOperator(filter.tmpInSym[inStartPos]);
						filter.setTmpOutSym(outStartPos, executeSymOperator);
					}
					else
					{
						filter.setTmpOutSym(outStartPos, filter.tmpInSym[inStartPos]);
					}
					break;
				}
				break;

			case AbleFilter.XTHERMCODE:
				// Thermometer Encoding
				switch (inType)
				{
				case AbleFilter.XBINCODE:
				case AbleFilter.XONEOFNCODE:
					putThermCode(outStartPos);
					break;

				case AbleFilter.XNUMBER:
					// Continuous value truncated to an integer
					setValue((int) filter.tmpInNum[inStartPos]);
					putThermCode(outStartPos);
					break;

				case AbleFilter.XSYMBOL:
					// Symbolic to Thermometer -- Index Values
					searchForNumber(inStartPos);
					putThermCode(outStartPos);
					break;

				case AbleFilter.XTHERMCODE:
					// Thermometer to Thermometer
					if (postOperator != null)
					{
						for (i = 0; i < outLength; i++)
							filter.tmpOutNum[outStartPos+i] = postOperator.executeOperator(filter.tmpInNum[inStartPos+i]);
						break;
					}
					for (i = 0; i < outLength; i++)
						filter.tmpOutNum[outStartPos+i] = filter.tmpInNum[inStartPos+i];
					break;

				case AbleFilter.XVECTOR:
				{
					// For output, slots from the maximum onward become 1. For example, a maximum
					// at index 1 out of 4 gives 0,1,1,1.
					int tmpIndex = 0;  // index of the maximum element, ties go to the earlier index

					// The scan runs over outLength elements of the input slice, so this path
					// expects inLength to equal outLength.
					for (i = 1; i < outLength; i++)
					{
						if (postOperator != null)
						{
							tmpFloatNum = postOperator.executeOperator(filter.tmpInNum[inStartPos+i]);
							tmpFloatNum1 = postOperator.executeOperator(filter.tmpInNum[inStartPos+tmpIndex]);
						}
						else
						{
							tmpFloatNum = filter.tmpInNum[inStartPos+i];
							tmpFloatNum1 = filter.tmpInNum[inStartPos+tmpIndex];
						}

						if (tmpFloatNum > tmpFloatNum1)
							tmpIndex = i;
					}

					// fill from the maximum position onwards
					for (i = 0; i < outLength; i++)
					{
						if (i >= tmpIndex) tmpFloatNum = 1;
						else tmpFloatNum = 0;
						filter.tmpOutNum[outStartPos+i] = tmpFloatNum;
					}
					break;
				}
				}
				break;

			case AbleFilter.XONEOFNCODE:
				// OneOfN Encoding
				switch (inType)
				{
				case AbleFilter.XBINCODE:
				case AbleFilter.XTHERMCODE:
					putOneOfNCode(outStartPos);
					break;

				case AbleFilter.XNUMBER:
					// Continuous value truncated to an integer
					setValue((int) filter.tmpInNum[inStartPos]);
					putOneOfNCode(outStartPos);
					break;

				case AbleFilter.XSYMBOL:
					// also index on column
					searchForNumber(inStartPos);
					putOneOfNCode(outStartPos);
					break;

				case AbleFilter.XONEOFNCODE:
					// One Of N To One Of N
					for (i = 0; i < outLength; i++)
						if (postOperator != null)
							filter.tmpOutNum[outStartPos+i] = postOperator.executeOperator(filter.tmpInNum[inStartPos+i]);
						else
							filter.tmpOutNum[outStartPos+i] = filter.tmpInNum[inStartPos+i];
					break;

				case AbleFilter.XVECTOR:
				{
					// Only the slot holding the maximum gets 1. The input is read with outLength,
					// so the in and out lengths are expected to match.
					int tmpIndex = 0;  // tmpIndex is the index of the element with the maximum value. Index ties broken in favor of the earlier index.

					for (i = 1; i < outLength; i++)
					{
						if (postOperator != null)
						{
							tmpFloatNum = postOperator.executeOperator(filter.tmpInNum[inStartPos+i]);
							tmpFloatNum1 = postOperator.executeOperator(filter.tmpInNum[inStartPos+tmpIndex]);
						}
						else
						{
							tmpFloatNum = filter.tmpInNum[inStartPos+i];
							tmpFloatNum1 = filter.tmpInNum[inStartPos+tmpIndex];
						}

						if (tmpFloatNum > tmpFloatNum1)
							tmpIndex = i;
					}

					for (i = 0; i < outLength; i++)
					{
						if (i == tmpIndex) tmpFloatNum = 1;
						else tmpFloatNum = 0;
						filter.tmpOutNum[outStartPos+i] = tmpFloatNum; 
					}

					break;
				}
				}
				break;

			case AbleFilter.XVECTOR:
				// Vector Encoding
				switch (inType)
				{
				case AbleFilter.XBINCODE:
				case AbleFilter.XTHERMCODE:
				case AbleFilter.XONEOFNCODE:
				case AbleFilter.XVECTOR:
					putVector(inStartPos, outStartPos);
					break;

				case AbleFilter.XNUMBER:
					filter.tmpOutNum[outStartPos] = filter.tmpInNum[inStartPos];
					break;

				case AbleFilter.XSYMBOL:
					searchForNumber(inStartPos);
					filter.tmpOutNum[outStartPos] = value;
					break;
				}
				break;
		}
		return;
    }

    /**
     * Get bitwise values for binary interger
     */
    void getBinaryCode(int startPos) throws com.ibm.able.AbleException
    {
		int i;
		double tmpFloatNum;
		String infoMesg = "";

		value = 0;

		// i counts down so that the first number read carries weight 2^(inLength-1). For example,
		// 1,0,1 with inLength 3 gives 5. Only values exactly equal to 1 after the pre-operator
		// count as set bits.
		for (i = inLength; i > 0; i--)
		{
			tmpFloatNum = filter.getNextNumber();

			if (preOperator != null)
				filter.tmpInNum[startPos + (inLength - i)] = preOperator.executeOperator(tmpFloatNum);
			else
				filter.tmpInNum[startPos + (inLength - i)] = tmpFloatNum;

			// most significant bit comes first
			if (filter.tmpInNum[startPos + (inLength - i)] == 1)
				value += java.lang.Math.pow(2, i-1);

			// collect the raw values read
			infoMesg += String.valueOf(tmpFloatNum) + " ";
		}
		return;
    }

    /**
     * getConversionString
     */
    String getConversionString()
    {
		String retStr;

		// Decode the input type
		switch (inType)
		{
			case AbleFilter.XNUMBER:
			case AbleFilter.XSYMBOL:
				retStr = new String(" -");
				break;

			default:
				retStr = new String(" >");
		}

		// Decode the operatorType
		if ((outType == AbleFilter.XSYMBOL) ^ (inType == AbleFilter.XSYMBOL))
			retStr += new String("[=]");
		else
			retStr += new String("---");

		// decode the output type
		switch (outType)
		{
			case AbleFilter.XNUMBER:
			case AbleFilter.XSYMBOL:
				retStr += new String("-");
				break;

			default:
				retStr += new String("<");
		}

		return retStr;
    }

    /**
     * get bitwise values for one-out-of-N's
     */
    void getOneOfNCode(int startPos) throws com.ibm.able.AbleException
    {
	    int i;
		int tmpNum = 0;
		double tmpFloatNum;
		String infoMesg = "";

		value = inLength;
		for (i = 0; i < inLength; i++)
		{
			// call back for the value
			tmpFloatNum = filter.getNextNumber();

			if (preOperator != null)
				filter.tmpInNum[startPos+i] = preOperator.executeOperator(tmpFloatNum);
			else
				filter.tmpInNum[startPos+i] = tmpFloatNum;

			// the first position holding 1 determines the value
			if ((filter.tmpInNum[startPos+i] == 1) && (tmpNum == 0))
			{
				// The value has already been decremented for each earlier position, so the first 1
				// at index i yields inLength - i. If no position holds 1, tmpNum stays 0 and the
				// result is 0.
				tmpNum = value; 
			}
			else
				value--;

			infoMesg += String.valueOf(tmpFloatNum);
		}

		value = tmpNum;
		return;
	}

    /**
     * getOneOfNWithMaxPreOpCode
     */
    void getOneOfNCodeWithMaxPreOp(int startPos) throws com.ibm.able.AbleException
    {
		int tmpNum = -1;
		double tmpFloatNum, tmpFloatNum2 = 0.0, tmpFloatNum3 = 0.0;
		double tmpFloatNum1 = -Double.MAX_VALUE;
		String infoMesg = "";
		boolean areNumsAllTheSame = true;

		value = 0;
		for (int i = 0; i < inLength; i++)
		{
			// call back for the value
			tmpFloatNum3 = tmpFloatNum2;
			tmpFloatNum = filter.getNextNumber();
			tmpFloatNum2 = tmpFloatNum;

			// Track whether all values read are equal
			if (areNumsAllTheSame && (i > 0))
				areNumsAllTheSame = (tmpFloatNum3 == tmpFloatNum2);

			// The comparison is strict, so on ties the earliest maximum wins. Starting from
			// -Double.MAX_VALUE means any finite first value sets tmpNum.
			if (tmpFloatNum > tmpFloatNum1)
			{
				tmpFloatNum1 = tmpFloatNum;
				tmpNum = i; 
			}

			// Clear the position; the maximum gets 1 below
			filter.tmpInNum[startPos+i] = 0;

			infoMesg += String.valueOf(tmpFloatNum);
		}

		// When every value read is 0.0 no position is marked and the value is 0; the same equal
		// nonzero value in every position marks the first position.
		if ((tmpFloatNum1 == 0.0) && areNumsAllTheSame)
			value = 0; 
		else if (tmpNum != -1)
		{
			// We have a maximum pre-operator value ==> all others are zero
			filter.tmpInNum[startPos + tmpNum] = 1;
			// The position counts from the left, so the value runs from inLength for the first
			// position down to 1 for the last; for example, inLength 4 with the maximum at i=1
			// gives 3.
			value = inLength - tmpNum;
		}
		else
			value = 0; 

		return;
	}

    /**
     * getOneOfNWithMinPreOpCode
     */
    void getOneOfNCodeWithMinPreOp(int startPos) throws com.ibm.able.AbleException
	{
		int tmpNum = -1;
		double tmpFloatNum, tmpFloatNum1 = Double.MAX_VALUE;
		String infoMesg = "";

		value = inLength;
		for (int i = 0; i < inLength; i++)
	{
			// call back for the value
			tmpFloatNum = filter.getNextNumber();

			if (tmpFloatNum < tmpFloatNum1)
			{
				tmpFloatNum1 = tmpFloatNum;
				tmpNum = i; 
			}

			// Clear the position; the minimum gets 1 below
			filter.tmpInNum[startPos + i] = 0;

			infoMesg += String.valueOf(tmpFloatNum);
		}

		if (tmpNum >= 0)
		{
			// We have a minimum pre-operator value ==> all others are zero
			filter.tmpInNum[startPos + tmpNum] = 1;
			// The value counts down from the left; for example, inLength 5 with the minimum at i=2
			// gives 3. The comparison is strict, so ties keep the earliest minimum.
			value -= tmpNum; 
		}
		else
			value = 0; 

		return;
    }

    /**
     * get bitwise values for thermometer codes
     */
    void getThermCode(int startPos) throws com.ibm.able.AbleException
    {
		int i, tmpNum = 0;
		double tmpFloatNum;
		String infoMesg = "";

		value = inLength;
		for (i = 0; i < inLength; i++)
		{
			// call back for the value
			tmpFloatNum = filter.getNextNumber();

			if (preOperator != null)
				filter.tmpInNum[startPos+i] = preOperator.executeOperator(tmpFloatNum);
			else 
				filter.tmpInNum[startPos+i] = tmpFloatNum;

			infoMesg += String.valueOf(tmpFloatNum);

			// the last position holding 1 determines the value
			if (filter.tmpInNum[startPos+i] == 1)
				tmpNum = value; 
			else
				value--;
		}

		value = tmpNum;
		return;
	}

    /**
     * Adds a value to a vector sum as the normalising operator op does: code 21 sums the values,
     * 22 their squares, 23 keeps the largest absolute value; any other operator leaves sum as is.
     */
    static double addToVectorSum(AbleTranslateOperator op, double sum, double value)
    {
		if (op == null) return sum;
		switch (op.getOperCode())
		{
			case AbleFilter.NORM1: return sum + value;
			case AbleFilter.NORM2: return sum + value * value;
			case AbleFilter.NORM3: return Math.max(sum, Math.abs(value));
		}
		return sum;
    }

    /**
     * Get a Numeric vector from the input table
     */
    void getVector(int startPos) throws com.ibm.able.AbleException
    {
		double tmpFloatNum, Divisor=0.0;
		String infoMesg = "";
		String infoMesg2 = "";
		int i;

		VectorSum =0.0;
		for (i = 0; i < inLength; i++)
	{
			// call back for the value
			tmpFloatNum = filter.getNextNumber();
			if (preOperator != null)
				filter.tmpInNum[startPos+i] = preOperator.executeOperator(tmpFloatNum);
			else 
				filter.tmpInNum[startPos+i] = tmpFloatNum;
			VectorSum = addToVectorSum(preOperator, VectorSum, filter.tmpInNum[startPos+i]);
			infoMesg += String.valueOf(tmpFloatNum);
		}

		// VectorSum is accumulated above only for the normalising pre operators (codes 21 to 23).
		if (VectorSum != 0)
		{
			switch (preOperator.getOperCode())
		{
				case AbleFilter.NORM1:
					Divisor = VectorSum;
					break;
				case AbleFilter.NORM2:
					Divisor = Math.sqrt(VectorSum);
					break;
				case AbleFilter.NORM3:
					Divisor = VectorSum;
					break;
			}

			for (i = 0; i < inLength; i++)
		{
				tmpFloatNum= filter.tmpInNum[startPos+i] / Divisor;
				filter.tmpInNum[startPos+i] = tmpFloatNum;
				infoMesg2 += String.valueOf(tmpFloatNum);
			}
		}

		return;
	}

	/**
	 * ignore -- deal with symbolic and numeric columns
	 * used to skip un-usded columns in the callback stream
	 */
	void ignore()
	{
		int i, j;

		// The whole group is skipped numRepeats times so the read stream stays in step with the
		// other templates.
		for (i = 0; i < numRepeats; i++)
		{
			switch (inType)
		{
				case AbleFilter.XSYMBOL: 
					filter.getNextSymbol();
					break;

				case AbleFilter.XBINCODE: 
				case AbleFilter.XTHERMCODE: 
				case AbleFilter.XONEOFNCODE: 
				case AbleFilter.XVECTOR: 
					for (j = 0; j < inLength; j++)
						filter.getNextNumber();
					break;

				case AbleFilter.XNUMBER:
					filter.getNextNumber();
					break;
			}
		}
		return;
	}

	/**
	 * lookupTypeString
	 */
	String lookupTypeString(int type)
	{
		// No range check is done here, so a type outside the table throws
		// ArrayIndexOutOfBoundsException.
		return AbleFilter.dataTypeStrings[type]; 
	}

	/**
	 * lookupTypeString
	 */
	String lookupTypeString(int type, int length, int mode)
	{
		// An unknown type returns null. A mode of 3 selects the long form, which includes the
		// length, while any other mode uses the short form.
		String tmpStr = null;

		switch (type)
		{
			case AbleFilter.XBINCODE:
				if (mode == 3)
					tmpStr = AbleFilter.dataTypeStrings[AbleFilter.XBINCODE] + " " + String.valueOf(length)+" "; 
				else
					tmpStr = AbleFilter.shortDataTypeStrings[AbleFilter.XBINCODE]+":"+String.valueOf(length)+" "; 
				break;

			case AbleFilter.XNUMBER: 
				if (mode == 3)
					tmpStr = AbleFilter.dataTypeStrings[AbleFilter.XNUMBER] + " 1 "; 
				else
					tmpStr = AbleFilter.shortDataTypeStrings[AbleFilter.XNUMBER] + " "; 
				break;

			case AbleFilter.XSYMBOL: 
				if (mode == 3)
					tmpStr = AbleFilter.dataTypeStrings[AbleFilter.XSYMBOL] + " 1 "; 
				else
					tmpStr = AbleFilter.shortDataTypeStrings[AbleFilter.XSYMBOL] + " "; 
				break;

			case AbleFilter.XTHERMCODE:
				if (mode == 3)
					tmpStr = AbleFilter.dataTypeStrings[AbleFilter.XTHERMCODE] + " "+ String.valueOf(length)+" "; 
				else
					tmpStr = AbleFilter.shortDataTypeStrings[AbleFilter.XTHERMCODE]+":"+String.valueOf(length)+" "; 
				break;

			case AbleFilter.XONEOFNCODE:
				if (mode == 3)
					tmpStr = AbleFilter.dataTypeStrings[AbleFilter.XONEOFNCODE] + " "+ String.valueOf(length)+" "; 
				else
					tmpStr = AbleFilter.shortDataTypeStrings[AbleFilter.XONEOFNCODE]+":"+String.valueOf(length)+" "; 
				break;

			case AbleFilter.XVECTOR: 
				if (mode == 3)
					tmpStr = AbleFilter.dataTypeStrings[AbleFilter.XVECTOR] + " "+ String.valueOf(length)+" "; 
				else
					tmpStr = AbleFilter.shortDataTypeStrings[AbleFilter.XVECTOR]+":"+String.valueOf(length)+" "; 
				break;
		}

		return tmpStr; 
	}    

	/**
	 * lookupUsageString
	 */
	String lookupUsageString(int usage)
	{
		// Values outside 0 to 2 yield NULLSTR instead of indexing past the usage table.
		if ((usage<0) || (usage>=AbleFilter.NUMUSAGETYPES))
			return AbleFilter.NULLSTR;

		return AbleFilter.usageTypeStrings[usage]; 
	}

	/**
	 * routine to call the template (so it can deal with multiple call rules)
	 */
	void process() throws com.ibm.able.AbleException
	{
		int i, inStartPos, outStartPos;
		double tmpFloatNum;
		String symStr;

		for (i = 0; i < numRepeats; i++)
		{
			// Each repeat uses its own slice of the temp buffers. For example, with tmpInBufPos 10
			// and inLength 3, repeat 2 reads from 16.
			inStartPos = tmpInBufPos + (i*inLength);
			outStartPos = tmpOutBufPos + (i*outLength);

			switch (inType)
	{
				case AbleFilter.XNUMBER:
					tmpFloatNum = filter.getNextNumber();
					if (preOperator != null)
						filter.tmpInNum[inStartPos] = preOperator.executeOperator(tmpFloatNum);
					else 
						filter.tmpInNum[inStartPos] = tmpFloatNum;
					break;

				case AbleFilter.XSYMBOL:
					symStr = filter.getNextSymbol();
					// Operator code 20 leaves the symbol untouched.
					if ((preOperator != null) && (preOperator.getOperCode() != AbleFilter.NONE))
					{
						symStr = preOperator.executeSymOperator(symStr);
					}
					filter.setTmpInSym(inStartPos, symStr);
					break;

				case AbleFilter.XBINCODE: 
					getBinaryCode(inStartPos);
					break;

				case AbleFilter.XONEOFNCODE:
					// 20 is the default, so a missing pre-operator falls through to the plain
					// getOneOfNCode decoding.
					int stateNum = AbleFilter.NONE;
					if (preOperator != null) stateNum = preOperator.getOperCode();
					switch (stateNum)
			{
						case AbleFilter.MAXUV:
							getOneOfNCodeWithMaxPreOp(inStartPos);
							break;
						case AbleFilter.MINUV:
							getOneOfNCodeWithMinPreOp(inStartPos);
							break;
						default:
							getOneOfNCode(inStartPos);
					}
					break;

				case AbleFilter.XVECTOR:
					getVector(inStartPos);
					break;

				case AbleFilter.XTHERMCODE:
					getThermCode(inStartPos);
					break;

				default:
					break;
			}
			// convertData reads value and the temp input written by the read step above, so it
			// must come after it.
			convertData(inStartPos, outStartPos);
		}
		return;
	}

	/**
	 * routine to place binaryValues
	 */
	void putBinaryCode(int startPos)
	{
		int i, bitVal;
		double tmpFloatNum;

		int bitValues[] = new int[outLength];

		// fill in each least signifigant bit
		for (i = outLength-1; i >= 0; i--)
		{
			bitVal = value % 2;
			value = value / 2;

			// Insert bit into bitValue array and execute postOperator if needed
			if (postOperator != null)
				tmpFloatNum = postOperator.executeOperator(bitVal);
			else
				tmpFloatNum = bitVal;
			bitValues[i] = (int)tmpFloatNum;
		}

		// Insert bit into buffer in order
		for (i = 0; i < outLength; i++)
			filter.tmpOutNum[startPos + i] = bitValues[i];
		return;
	}

	/**
	 * putOneOfNCode
	 */
	void putOneOfNCode(int startPos)
	{
		double tmpFloatNum;

		// only the position matching value gets 1
		for (int i = outLength; i > 0; i--)
	{
			// Slot k (from 0) stands for the number outLength - k. For example, outLength 4 with
			// value 3 gives 0,1,0,0. A value of 0 or a value above outLength gives all zeros.
			if (i>value)
				tmpFloatNum = 0;
			else if (i == value)
				tmpFloatNum = 1;
			else 
				tmpFloatNum = 0;

			// Insert bit into buffer in order and execute postOperator if needed
			if (postOperator != null)
				filter.tmpOutNum[startPos + (outLength-i)] = postOperator.executeOperator(tmpFloatNum);
			else
				filter.tmpOutNum[startPos + (outLength-i)] = tmpFloatNum;
		}
		return;
	}

	 /**
	  * putThermCode
	  */
	void putThermCode(int startPos)
	{
		double tmpFloatNum;

		// positions up to value get 1
		for (int i = outLength; i > 0; i--)
	{
			// Using the same numbering as putOneOfNCode, outLength 4 with value 2 gives 0,0,1,1.
			// This matches getThermCode, where the last 1 determines the value.
			if (i>value)
				tmpFloatNum = 0;
			else 
				tmpFloatNum = 1;

			// Insert bit into buffer in order and execute postOperator if needed
			if (postOperator != null)
				filter.tmpOutNum[startPos+(outLength-i)] = postOperator.executeOperator(tmpFloatNum);
			else
				filter.tmpOutNum[startPos+(outLength-i)] = tmpFloatNum;
		}
		return;
	}

    /*
     * putVector -- put all the vector fields
     */
    void putVector(int inStartPos, int outStartPos)
    {
		int i;
		double tmpFloatNum, Divisor=0.0;

		VectorSum = 0.0;
		for (i = 0; i < outLength; i++)
	{
			if (postOperator != null)
			{
				tmpFloatNum = postOperator.executeOperator(filter.tmpInNum[inStartPos+i]);
				filter.tmpOutNum[outStartPos+i] = tmpFloatNum;
			}
			else 
			{
				filter.tmpOutNum[outStartPos+i] = filter.tmpInNum[inStartPos+i];
			}
			VectorSum = addToVectorSum(postOperator, VectorSum, filter.tmpOutNum[outStartPos+i]);
		}

		// VectorSum is accumulated above only for the normalising post operators (codes 21 to 23).
		if (VectorSum != 0)
		{
			int vectorCode = AbleFilter.NONE;
			if (postOperator != null)
			vectorCode = postOperator.getOperCode();

			switch (vectorCode)
			{
				case AbleFilter.NORM1:
					Divisor = VectorSum;
					break;
				case AbleFilter.NORM2:
					Divisor = Math.sqrt(VectorSum);
					break;
				case AbleFilter.NORM3:
					Divisor = VectorSum;
					break;
			}

			for (i = 0; i < outLength; i++)
			{
				tmpFloatNum = filter.tmpOutNum[outStartPos+i] / Divisor;
				filter.tmpOutNum[outStartPos+i] = tmpFloatNum;
			}
		}

		return;
    }

	/**
	 * searchForNumber routine
	 */
	int searchForNumber(int inStartPos)
	{
		String key = AbleFilter.NULLSTR;
		String tmpStr;

		Hashtable dict = transOperator.getDict();
		String defVal = transOperator.getDefaultOutSymbol();

		key = filter.getTmpInSym(inStartPos);
		// The case-sensitive branch assigns a temporary that is overwritten below, so only the
		// case-insensitive branch changes key, folding it to upper case to match the dictionary.
		if (transOperator.getCaseSensitive())
			tmpStr = key;
		else
		   key = key.toUpperCase();

		if (dict.containsKey(key))
			tmpStr = (String) dict.get(key);
		else
			tmpStr = defVal;

		// convert the looked-up symbol to an int
		value = Integer.parseInt(tmpStr);

		return value;
	}

	/**
	 * searchSymbol
	 */
	boolean searchSymbol(String key, int startPos)
	{
		boolean retVal = false;
		String tmpStr;
		String infoStr = "";
		Hashtable dict = transOperator.getDict();

		tmpStr = transOperator.getDefaultOutSymbol();
		// The default symbol is written first, so a miss still leaves the output slot filled.
		filter.setTmpOutSym(startPos, tmpStr);

		if (transOperator.getCaseSensitive())
			infoStr = key;
		else
			infoStr = key.toUpperCase();

		if (dict.containsKey(infoStr))
		{
			tmpStr = (String) dict.get(infoStr);
			filter.setTmpOutSym(startPos, tmpStr);
			retVal = true;
		}

		return retVal; 
	}

	/**
	 * searchDouble
	 */
	boolean searchDouble(double value, int startPos)
	{
		// try the symbol as written for a double
		if (searchSymbol(""+value, startPos))
			return true;

		// if we got a fraction just return false;
		if (((long) value) != value)
			return false;

		// whole number -- try it without the fraction
		return searchSymbol(""+(long)value, startPos); 
	}

} // End AbleTranslateTemplate class
