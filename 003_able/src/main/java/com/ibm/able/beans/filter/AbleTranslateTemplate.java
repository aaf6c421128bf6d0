package com.ibm.able.beans.filter;

import com.ibm.able.AbleException;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

public class AbleTranslateTemplate implements Serializable, Cloneable
{

	/*****  SERIAL VERSION UID *****/
    protected static final long 
			serialVersionUID = 1999100100000000001L;

    public AbleTranslateTemplate(){}

	public AbleTranslateTemplate(String theName, int theUsage,int theNumRepeats,
		int theInType, int theInLength, 
		int theOutType, int theOutLength)
	{
	    name = theName;
		usage = theUsage;
		numRepeats = theNumRepeats;
		inType = theInType;
		inLength = theInLength;
		outType = theOutType;
		outLength = theOutLength;
	}


	public AbleTranslateTemplate(String theName, int theUsage,int theNumRepeats,
		AbleTranslateOperator thePreOp, int theInType, int theInLength,
		AbleTranslateOperator theTransOp, int theOutType, int theOutLength,
		AbleTranslateOperator thePostOp)
	{
	    name = theName;
		usage = theUsage;
		numRepeats = theNumRepeats;
		preOperator = thePreOp;
		inType = theInType;
		inLength = theInLength;
		transOperator = theTransOp;
		outType = theOutType;
		outLength = theOutLength;
		postOperator = thePostOp;
	}

	/**
	 * Operators are cloned, so the copy does not share them with this template. The filter link
	 * and buffer positions are copied as-is by super.clone.
	 */
	public Object clone ()
	{
		try
		{
			AbleTranslateTemplate result  = (AbleTranslateTemplate) super.clone();

			result.name = name;
			result.usage = usage;
			result.numRepeats = numRepeats;
			if (preOperator == null)
			    result.preOperator = null;
			else
				result.preOperator = (AbleTranslateOperator)preOperator.clone ();
			result.inType = inType;
			result.inLength = inLength;
			if (transOperator == null)
				result.transOperator = null;
			else
				result.transOperator = (AbleTranslateOperator) transOperator.clone ();
			result.outType = outType;
			result.outLength = outLength;
			if (postOperator == null)
				result.postOperator = null;
			else
				result.postOperator = (AbleTranslateOperator) postOperator.clone ();

			return result;
		}
		catch (CloneNotSupportedException e)
		{
		    // we always support clone
			throw new InternalError ();
		}

	}


	/**
	 * parms must hold ten entries, in the same order getEditData produces them. Numeric fields are
	 * strings parsed with Integer.parseInt, which throws on bad text.
	 */
	public void update(Vector parms)
	{
	    name = (String) parms.elementAt(0);
		setUsage((String) parms.elementAt(1));
		setNumRepeats((String) parms.elementAt(2));
		preOperator = (AbleTranslateOperator) parms.elementAt(3);
		setInType((String) parms.elementAt(4));
		setInLength((String) parms.elementAt(5));
		transOperator = (AbleTranslateOperator) parms.elementAt(6);
		setOutType((String) parms.elementAt(7));
		setOutLength((String) parms.elementAt(8));
		postOperator = (AbleTranslateOperator) parms.elementAt(9);

		// The owning filter, if any, is told to refresh after the fields change.
		if(filter != null)
		    filter.update();
	}


	public Vector getEditData ()
	{
		Vector parms = new Vector ();
		parms.addElement(name);
		parms.addElement(lookupUsageString(usage));
		parms.addElement(String.valueOf(numRepeats));
		parms.addElement(preOperator);
		parms.addElement(lookupTypeString(inType));
		parms.addElement(String.valueOf(inLength));
		parms.addElement(transOperator);
		parms.addElement(lookupTypeString(outType));
		parms.addElement(String.valueOf(outLength));
		parms.addElement(postOperator);

		return parms;
	}


	/**
	 * Copy constructor. Unlike clone, it leaves the filter, the buffer positions and value at
	 * their defaults.
	 */
	public AbleTranslateTemplate(AbleTranslateTemplate theRec)
	{
	    name = theRec.name;
		usage = theRec.usage;
		numRepeats = theRec.numRepeats;
		preOperator = theRec.preOperator == null ? null
				: (AbleTranslateOperator) theRec.preOperator.clone ();
		inType = theRec.inType;
		inLength = theRec.inLength;
		transOperator = theRec.transOperator == null ? null
				: (AbleTranslateOperator) theRec.transOperator.clone ();
		outType = theRec.outType;
		outLength = theRec.outLength;
		postOperator = theRec.postOperator == null ? null
				: (AbleTranslateOperator) theRec.postOperator.clone ();
	}



	/**
	 * This local utility does a reverse lookup into the data type set.
	 * The returned type code is the index into AbleFilter.dataTypeStrings.
	 */
	
	static int lookupType(String newType) {
		// Any string that matches no type falls back to 1, so an unknown name is silently stored
		// as type 1.
		if (AbleFilter.dataTypeStrings[1].equals(newType))
			return 1;
		else if (AbleFilter.dataTypeStrings[2].equals(newType))
			return 2;
		else if (AbleFilter.dataTypeStrings[0].equals(newType))
			return 0;
		else if (AbleFilter.dataTypeStrings[3].equals(newType))
			return 3;
		else if (AbleFilter.dataTypeStrings[4].equals(newType))
			return 4;
		else if (AbleFilter.dataTypeStrings[5].equals(newType))
			return 5;
		else 
			return 1;
	}
	
	/**
	 * This local method is used to quickly extract data from a template.
	 */
	
	public String getName() { return name; }
	public int getUsage() { return usage; }
	public int getNumRepeats() { return numRepeats; }
	public AbleTranslateOperator getPreOperator() { return preOperator; }
	public int getInType() { return inType; }
	public int getInLength() { return inLength; }
	public AbleTranslateOperator getOperator() { return transOperator; }
	public int getOutType() { return outType; }
	public int getOutLength() { return outLength; }
	public AbleTranslateOperator getPostOperator() { return postOperator; }
	public int getValue() { return value; }
   	int getInBufPos() { return inBufPos; }
	int getOutBufPos() { return outBufPos; }
   	int getTmpInBufPos() { return tmpInBufPos; }
	int getTmpOutBufPos() { return tmpOutBufPos; }
	public AbleFilter getFilter() { return filter; }

	/**
	 * This local method is used to update data in a template.
	 */
	public void setName(String newName) { name = newName; }
	public void setUsage(int newUsage) { usage = newUsage; }
	/**
	 * Strings other than these three leave usage unchanged. A null string throws
	 * NullPointerException.
	 */
	public void setUsage(String newUsage) {
		if (newUsage.equals("Input"))
			usage = 0;
		if (newUsage.equals("Output"))
			usage = 1;
		if (newUsage.equals("Ignore"))
			usage = 2;
	}
	public void setNumRepeats(int newRepeats) { numRepeats = newRepeats; }
	public void setNumRepeats(String newRepeats) { numRepeats = Integer.parseInt(newRepeats); }
	public void setPreOperator(AbleTranslateOperator newPreOperator) { preOperator = newPreOperator; }
	public void setInType(int newInType) { inType = newInType; }
	public void setInType(String newInType) { inType = lookupType(newInType); }
	public void setInLength(int newInLength) { inLength = newInLength; }
	public void setInLength(String newInLength) { inLength = Integer.parseInt(newInLength); }
	public void setOperator(AbleTranslateOperator newOperator)  { transOperator = newOperator; }
	public void setOutType(int newOutType) { outType = newOutType; }
	public void setOutType(String newOutType) { outType = lookupType(newOutType); }
	public void setOutLength(int newOutLength) { outLength = newOutLength; }
	public void setOutLength(String newOutLength) { outLength = Integer.parseInt(newOutLength); }
	public void setPostOperator(AbleTranslateOperator newPostOperator) { postOperator = newPostOperator; }
	void setValue(int newValue) { value = newValue; }
   	void setInBufPos(int newInBufPos) { inBufPos = newInBufPos; }
	void setOutBufPos(int newOutBufPos) { outBufPos = newOutBufPos; }
   	void setTmpInBufPos(int newTmpInBufPos) { tmpInBufPos = newTmpInBufPos; }
	void setTmpOutBufPos(int newTmpOutBufPos) { tmpOutBufPos = newTmpOutBufPos; }
	public void setFilter(AbleFilter newFilter) { filter = newFilter; }

	/**
	 * This is the main conversion routine in this class.
	 * It takes the data in the temporary input buffer and
	 * converts it to the desired output format.
	 */
	void convertData(int inIndex, int outIndex)
	{
		int i, max;	double temp = 0, temp2 = 0;	
		// Dispatch is on outType first, then inType. The type codes 0 to 5 are indexes into
		// AbleFilter.dataTypeStrings. Pairs with no case here write nothing.
		switch (outType)
		{
		case 0:
				switch (inType)
				{
				case 0:
						for (i=0; i < outLength; i++)
						{
							if (postOperator != null)
							    filter.tmpOutNum[outIndex + i] = postOperator.executeOperator(
									filter.tmpInNum[inIndex + i]);
							else 
								filter.tmpOutNum[outIndex + i] = filter.tmpInNum[inIndex + i];
						}
						break;
				case 1:
						// The input number is truncated toward zero before it is binary-encoded.
						setValue((int)filter.tmpInNum[inIndex]);
						putBinaryCode(outIndex);
						break;
				case 2:
						searchForNumber(inIndex);
						putBinaryCode(outIndex);
						break;
				case 3:
				case 4:
						// For thermometer or one-of-n input, this uses the value that the matching
						// get method left in value during process.
						putBinaryCode(outIndex);
						break;
				case 5:
						for (i=0; i < outLength; i++)
						{
							if (postOperator != null)
							    temp = (double) postOperator.executeOperator(
									filter.tmpInNum[inIndex + i]);
							else 
								temp = filter.tmpInNum[inIndex + i];
							// Each output slot becomes 1 only if its value is strictly positive;
							// zero and negative values become 0.
							if (temp > 0)
								temp = 1.0;
							else
								temp = 0.0;
							filter.tmpOutNum[outIndex + i] = temp;
						}
						break;
				}
				break;
		case 1:
				switch (inType)
				{
				case 0:
				case 3:
				case 4:
						if(postOperator != null)
							filter.tmpOutNum[outIndex]
							     = (double) postOperator.executeOperator(value);
						else
							filter.tmpOutNum[outIndex] = (double)value;
						break;
				case 1:
						if(postOperator != null)
							filter.tmpOutNum[outIndex]
							     = (double) postOperator.executeOperator(
									filter.tmpInNum[inIndex]);
						else
							filter.tmpOutNum[outIndex] = filter.tmpInNum[inIndex];
						break;
				case 2:
						searchForNumber(inIndex);
						if(postOperator != null)
							filter.tmpOutNum[outIndex]
							     = (double) postOperator.executeOperator(value);
						else
							filter.tmpOutNum[outIndex] = (double)value;
						break;
				}
				break;
		case 2:
				switch (inType)
				{
				case 0:
				case 3:
				case 4:
						// The integer value decoded earlier is turned into text so it can be
						// looked up as a dictionary key.
						String sym = String.valueOf(value);
						searchSymbol(sym, outIndex);
						break;
				case 1:
						searchDouble(filter.tmpInNum[inIndex], outIndex);
						break;
				case 2:
						if (postOperator != null) 
						{ 
							String tmpSym = postOperator.executeSymOperator(
										filter.tmpInSym[inIndex]); 
							filter.setTmpOutSym(outIndex, tmpSym);
						}
						else
							filter.setTmpOutSym(outIndex, filter.tmpInSym[inIndex]);
						break;
				}
				break;
		case 3:
				switch (inType)
				{
				case 0:
				case 4:
						putThermCode(outIndex);
						break;
				case 1:
						setValue((int)filter.tmpInNum[inIndex]);
						putThermCode(outIndex);
						break;
				case 2:
						searchForNumber(inIndex);
						putThermCode(outIndex);
						break;
				case 3:
						if (postOperator != null)
							for (i=0; i<outLength; i++)
								filter.tmpOutNum[outIndex +i ]
										 = postOperator.executeOperator(filter.tmpInNum[inIndex +i]);
						else
							for (i=0; i<outLength; i++)
								filter.tmpOutNum[outIndex +i] = filter.tmpInNum[inIndex +i];
						break;
				case 5:
						// Thermometer output from a vector: find the first largest entry, then set
						// that slot and every slot after it to 1. Ties keep the earlier index
						// because the comparison is strict.
						max = 0;
						for (i=1; i<outLength; i++)
						{
							if (postOperator != null)
							{
							    temp = postOperator.executeOperator(
										filter.tmpInNum[inIndex + i]);
								temp2 = postOperator.executeOperator(
										filter.tmpInNum[inIndex + max]);
							}
							else
							{
								temp = filter.tmpInNum[inIndex + i];
								temp2 =	filter.tmpInNum[inIndex + max];
							}
							if(temp > temp2)
							{	max = i;	}
						}
						for (i=0; i<outLength; i++)
						{
							// The test here is i >= max, so every slot from max onward is set. The
							// one-of-n case below uses == instead.
							if(i >= max)
								temp = 1.0;
							else
								temp = 0.0;
							filter.tmpOutNum[outIndex + i] = temp;
						}
						break;
				}
				break;
		case 4:
				switch (inType)
				{
				case 0:
				case 3:
						putOneOfNCode(outIndex);
						break;
				case 1:
						setValue((int)filter.tmpInNum[inIndex]);
						putOneOfNCode(outIndex);
						break;
				case 2:
						searchForNumber(inIndex);
						putOneOfNCode(outIndex);
						break;
				case 4:
						if (postOperator != null)
							for (i=0; i<outLength; i++)
								filter.tmpOutNum[outIndex +i] 
						   				 = postOperator.executeOperator(filter.tmpInNum[inIndex +i]);
						else
							for (i=0; i<outLength; i++)
								filter.tmpOutNum[outIndex +i] = filter.tmpInNum[inIndex +i];
						break;
				case 5:
						max = 0;
						for (i=1; i<outLength; i++)
						{
							if (postOperator != null)
							{
							    temp = postOperator.executeOperator(
										filter.tmpInNum[inIndex + i]);
								temp2 = postOperator.executeOperator(
										filter.tmpInNum[inIndex + max]);
							}
							else
							{
								temp = filter.tmpInNum[inIndex + i];
								temp2 =	filter.tmpInNum[inIndex + max];
							}
							if(temp > temp2)
							{	max = i;	}
						}
						for (i=0; i<outLength; i++)
						{
							if(i == max)
								temp = 1.0;
							else
								temp = 0.0;
							filter.tmpOutNum[outIndex + i] = temp;
						}
						break;
				}
				break;
		case 5:
				switch (inType)
				{
				case 0:
				case 3:
				case 4:
				case 5:
						putVector(inIndex, outIndex);
						break;
				case 1:
						filter.tmpOutNum[outIndex] = filter.tmpInNum[inIndex];
						break;
				case 2:
						searchForNumber(inIndex);
						filter.tmpOutNum[outIndex] = (double)value;
						break;
				}
				break;
		}

	}

	/**
	 * This method translates a number to binary code and puts it
	 * in the temporary input buffer for a template to be used later.
	 * @throws AbleException
	 */
	
	void getBinaryCode(int numIndex) throws AbleException {
				value = 0;				// initialize value
				String binCode = "";
				for (int i= inLength; i>0; i--) {
						double num = (double) filter.getNextNumber();
						double temp;
						if (preOperator != null)
						    temp = (double) preOperator.executeOperator(num);
						else 
						    temp = num;
						// Bits are read from most significant to least. With inLength 3 and input
						// 1 0 1, value is 4 + 1 = 5. Only entries exactly equal to 1 after the
						// pre-operator set a bit.
						filter.tmpInNum[numIndex + (inLength-i)] = temp;
						if (filter.tmpInNum[numIndex + (inLength-i)] == 1)
							value += Math.pow(2.0,(double)i-1.0);
						binCode += String.valueOf(num) + " ";
				}
	}
	
	/**
	 * This method returns an appropriate string for the connector between the input and output types.
	 */
	
	String getConversionString() {
	    String tmpStr;
		switch (inType)
		{
		    case 1:
			    tmpStr = new String(" -");
			    break;
		    case 2:
			    tmpStr = new String(" -");
			    break;
		    default:
			    tmpStr = new String(" >");
		}
		// Brackets are shown when exactly one side is symbolic (type 2), since that marks a
		// dictionary translation.
		if (inType == 2 ^ 
    				outType == 2)
		    tmpStr = tmpStr + new String("[=]");
		else
		    tmpStr = tmpStr + new String("---");

		switch (outType)
		{
		    case 1:
			    tmpStr = tmpStr + new String("-");
			    break;
		    case 2:
			    tmpStr = tmpStr + new String("-");
			    break;
		    default:
			    tmpStr = tmpStr + new String("<");
		}
		
		return tmpStr;
	}
	
	/**
	 * This method translates a number to a one-of-n code and puts it in the temporary input
	 * buffer for a template to be used later.
	 * @throws AbleException
	 */
	
	void getOneOfNCode (int numIndex) throws AbleException {
			int codeValue = 0;
			String OneOfNCode = "";
			value = inLength;
			for (int i=0; i < inLength; i++) {
					double num = (double) filter.getNextNumber();
					double temp;
					if (preOperator != null)
					    temp = (double) preOperator.executeOperator(num);
					else
					    temp = num;
					filter.tmpInNum[numIndex + i] = temp;
					// Only the first 1 counts. With inLength 4 and input 0 1 0 0, value goes 4, 3,
					// then codeValue 3 is kept. A block with no 1 gives 0.
					if (temp==1.0 && codeValue==0) {
						codeValue = value;
					} else value--;
					OneOfNCode += String.valueOf(num);
			}
			value = codeValue;
	}
	
	/**
	 * This variant of getOneOfNCode finds the value in the block which is
	 * greater than all the others. If there are multiple values which are
	 * tied for max, then the first one is selected.
	 */
	
	void getOneOfNCodeWithMaxPreOp(int numIndex) throws AbleException {
					int maxIndex = -1;
					// Double.MIN_VALUE is the smallest positive double, not the most negative one.
					// A block of all zero or negative numbers therefore never sets maxIndex and
					// yields value 0.
					double num=0,prevNum=0,maxValue=Double.MIN_VALUE;
					String OneOfNCode = "";
					boolean allSame = true;
					value = 0;
					for (int i=0; i < inLength; i++) {
							prevNum = num;
							num = (double) filter.getNextNumber();
							if (allSame && i > 0 && prevNum != num) allSame = false;
							if (num > maxValue) {
								maxValue = num;
								maxIndex = i;
							}
							filter.tmpInNum[numIndex + i] = 0;
							OneOfNCode += String.valueOf(num);
					}
					// A block of all zeros, or one with no positive entry, gives value 0 and
					// leaves the block all zeros. The && binds tighter than ||.
					if (maxValue == 0 && allSame || maxIndex == -1) value = 0;
					else {
						filter.tmpInNum[numIndex + maxIndex] = 1.0;
						// Value counts down from the left. With inLength 4 and the maximum at
						// index 1, value is 3, which is the same value getOneOfNCode gives for a 1
						// at that position.
						value = (inLength - maxIndex);
					}
	}
	
	
	/**
	 * This variant of getOneOfNCode finds the value in the block which is
	 * less than all the others. If there are multiple values which are tied
	 * for min, then the first one is selected.
	 */
	
	void getOneOfNCodeWithMinPreOp(int numIndex) throws AbleException {
					int minIndex = -1;
					double minValue = Double.MAX_VALUE;
					String OneOfNCode = "";
					value = (inLength);
					for (int i=0; i < inLength; i++) {
							double num = (double) filter.getNextNumber();
							if (num < minValue) {
								minValue = num;
								minIndex = i;
							}
							filter.tmpInNum[numIndex + i] = 0.0;
							OneOfNCode += String.valueOf(num);
					}
					if (minIndex >= 0) {
						filter.tmpInNum[numIndex + minIndex] = 1.0;
						// With inLength 4 and the minimum at index 2, value is 4 - 2 = 2. Ties
						// keep the first index because the test is strict.
						value -= minIndex;
					} else value = 0;
	}
	
	/**
	 * This method gets the thermometer code and puts it in the temporary input buffer
	 * for a template to be used later.
	 * @throws AbleException
	 */
	
	void getThermCode(int numIndex) throws AbleException {
			String thermCode = "";
			int codeValue = 0;
			value = (inLength);
			for (int i=0; i < inLength; i++) {
					double num = (double) filter.getNextNumber();
					double temp;
					if (preOperator != null)
					    temp = (double) preOperator.executeOperator(num);
					else 
					    temp = num;
					
					filter.tmpInNum[numIndex + i] = temp;
					thermCode +=  String.valueOf(num);
					// The last 1 in the block wins. With inLength 4 and input 1 1 0 0, codeValue
					// ends at 3.
					if (temp == 1.0)
						codeValue = value;
					else
						value--;
			}
			value = codeValue;
	}

	/**
	 * This method gets and normalizes a vector and puts it in the temporary input buffer
	 * for a template to be used later.
	 * @throws AbleException
	 */
	
	void getVector(int numIndex) throws AbleException {
		double Norm = 0.0;
		double num = 0.0;
		String vector = "", normVector = "";
		VectorSum = 0;
		for (int i= 0; i<inLength; i++) {
				num = filter.getNextNumber();
				double temp;
				if (preOperator != null)
				    temp = (double) preOperator.executeOperator(num);
				else 
				    temp = num;
				filter.tmpInNum[numIndex + i] = temp;
				if (preOperator != null) {
					switch (preOperator.getOperCode()) {
						case 21:
							VectorSum += Math.abs(temp);
							break;
						case 23:
							VectorSum = Math.max(VectorSum, Math.abs(temp));
							break;
						case 22:
							VectorSum += temp * temp;
							break;
					}
				}
				vector += String.valueOf(num);
		}
		// VectorSum is accumulated above only for the normalizing pre-operators, so this branch
		// runs only for them when the sum is nonzero.
		if(VectorSum != 0) {
			switch (preOperator.getOperCode()) {
				case 21:
					Norm = VectorSum;
					break;
				case 22:
					Norm = Math.sqrt(VectorSum);
					break;
				case 23:
					Norm = VectorSum;
					break;
			}
			for (int i = 0; i < inLength; i++) {
					num = filter.tmpInNum[numIndex + i];
					num = num/Norm;
					filter.tmpInNum[numIndex + i] = num;
					normVector += String.valueOf(num);
			}
		}
	}
	
	/**
	 * This method just ignores the input data. It only gets used if
	 * repeat counts are specified.
	 */
	void ignore() {
			// Input is consumed without conversion so the reader stays aligned. Types other than 1
			// and 2 use inLength numbers for each repeat.
			for (int i = 0; i < numRepeats; i++) {
					switch (inType) {
					    case 1:
							filter.getNextNumber();
							break;
					    case 2:
							filter.getNextSymbol();
							break;
					    case 0:
					    case 3:
					    case 4:
					    case 5:
							for (int j=0; j < inLength; j++)
								filter.getNextNumber();
							break;
					}
			}
	}
	
	/**
	 * This local utility does a reverse lookup.
	 * @param type
	 * @return
	 */
	
	String lookupTypeString(int type) {
		return AbleFilter.dataTypeStrings[type];
	}
	
	/**
	 * This utility is used to make a very long string for a field description.
	 * If format is 3, the full type name is used; otherwise the short type name.
	 */
	String lookupTypeString(int type, int len, int format) {
			String tmpStr = null;
			switch (type) {
			    case 0:
					if (format == 3) {
						tmpStr = AbleFilter.dataTypeStrings[0] 
						   					 + " " + String.valueOf(len) + " ";
					}
					else {
						tmpStr = AbleFilter.shortDataTypeStrings[0] 
						   					 + ":" + String.valueOf(len) + " ";
					}
					break;
			    case 1:
					if (format == 3) {
						tmpStr = AbleFilter.dataTypeStrings[1]
						   					 + " 1 ";
					}
					else {
						tmpStr = AbleFilter.shortDataTypeStrings[1] 
						   					 + " ";
					}
					break;
			    case 2:
					if (format == 3) {
						tmpStr = AbleFilter.dataTypeStrings[2] 
						   					 + " 1 ";
					}
					else {
						tmpStr = AbleFilter.shortDataTypeStrings[2] 
						   					 + " ";
					}
					break;
			    case 3:
					if (format == 3) {
						tmpStr = AbleFilter.dataTypeStrings[3] 
						   					 + " " + String.valueOf(len) + " ";
					}
					else {
						tmpStr = AbleFilter.shortDataTypeStrings[3] 
						   					 + ":" + String.valueOf(len) + " ";
					}
					break;
			    case 4:
					if (format == 3) {
						tmpStr = AbleFilter.dataTypeStrings[4]
						   					 + " " + String.valueOf(len) + " ";
					}
					else {
						tmpStr = AbleFilter.shortDataTypeStrings[4]
						   					 + ":" + String.valueOf(len) + " ";
					}
					break;
			    case 5:
					if (format == 3) {
						tmpStr = AbleFilter.dataTypeStrings[5]
						   					 + " " + String.valueOf(len) + " ";
					}
					else {
						tmpStr = AbleFilter.shortDataTypeStrings[5]
						   					 + ":" + String.valueOf(len) + " ";
					}
					break;
			}
			return tmpStr;
	}

	/**
	 * This local method returns a string to indicate the usage type.
	 */
	String lookupUsageString(int usage)
	{
		// Usage codes outside 0 to 2 map to AbleFilter.NULLSTR instead of indexing past the array.
		if (usage >= 0 
				&& usage < 3)
			return AbleFilter.usageTypeStrings[usage];
		else
			return AbleFilter.NULLSTR;
	}


	/**
	 * This method is where the work all gets done.
	 * For each repeat of this template, the input data is read into the
	 * temporary input buffer and then converted to the output format.
	 * @throws AbleException
	 */
	
	void process() throws AbleException {
		int inIndex;
		int outIndex;
		double num = 0;
		for (int i=0; i<numRepeats; i++)
		{
			// Each repeat gets its own slice of the temporary buffers. With tmpInBufPos 10,
			// inLength 4 and i 2, the slice starts at 18.
			inIndex = tmpInBufPos + (i * inLength);
			outIndex = tmpOutBufPos + (i *outLength);

			switch (inType) {
			    case 0:
					getBinaryCode(inIndex);
					break;
			    case 1:
					num = filter.getNextNumber();
					if (preOperator != null)
					    filter.tmpInNum[inIndex] 
					              = (double) preOperator.executeOperator(num);
					else
						filter.tmpInNum[inIndex] = num;
					break;
			    case 2:
					String tmpSym = filter.getNextSymbol();

					// Operator code 20 on a symbol input is skipped, and the symbol is stored
					// unchanged.
					if((preOperator != null) 
						    && (preOperator.getOperCode() != 20))
						tmpSym = preOperator.executeSymOperator(tmpSym);
					filter.setTmpInSym(inIndex, tmpSym);
					break;
			    case 3:
					getThermCode(inIndex);
					break;
			    case 4:
					// Code 20 is the default, so a missing pre-operator selects plain
					// getOneOfNCode.
					int operCode = 20; 
					if (preOperator != null)
					    operCode = preOperator.getOperCode();
					// Codes 17 and 18 replace the plain one-of-n decoding with selection of the
					// maximum or minimum entry.
					switch (operCode) {
					    case 17:
							getOneOfNCodeWithMaxPreOp(inIndex);
							break;
					    case 18:
							getOneOfNCodeWithMinPreOp(inIndex);
							break;
					    default:
							getOneOfNCode(inIndex);
							break;
					}
					break;
			    case 5:
					getVector(inIndex);
					break;
			}
			// Conversion must follow the read, because it consumes both tmpInNum/tmpInSym and the
			// value set by the get methods.
			convertData(inIndex, outIndex);
		}
	}
	
	/**
	 * This method converts a number to a binary code and puts it in the output buffer
	 * to be read later from the template.
	 */
	
	void putBinaryCode(int numIndex) {
			int bit;
			double temp;
			int[] bincod = new int[outLength];
			for (int i = (outLength-1); i >=0;  i--) {
					// The low bit goes into the last slot. With value 5 and outLength 4 this gives
					// 0 1 0 1. The division consumes value, so value is 0 afterwards, and higher
					// bits that do not fit are dropped.
					bit = value % 2;
					value /= 2;
					if (postOperator != null)
					    temp = (double) postOperator.executeOperator(bit);
					else 
					    temp = (double) bit;
					// The post-operator result is truncated to int before it is stored.
					bincod[i] = (int)temp;
			}
			for (int i = 0; i < outLength; i++ ) {
					filter.tmpOutNum[numIndex + i] = bincod[i];
			}
	}
	
	/**
	 * This method gets a one-of-n code and puts it in the output buffer
	 * to be read later from the template.
	 */
	
	void putOneOfNCode(int numIndex){
			double num, temp;
			for (int i=outLength; i > 0; i--) {
					// Output slot outLength - i gets a 1 only where i equals value. With outLength
					// 4 and value 3, the result is 0 1 0 0. A value of 0, or one above outLength,
					// gives all zeros.
					if (i > value)
						num = 0.0;
					else if (i == value)
						num = 1.0;
					else num = 0.0;
					if (postOperator != null)
					    temp = (double) postOperator.executeOperator(num);
					else
					    temp = num;
					filter.tmpOutNum[numIndex + (outLength-i)] = temp;
			}
	}
	
	/**
	 * This method gets a thermometer code and puts it in the output buffer
	 * to be read later from the template.
	 */
	
	void putThermCode(int numIndex){
			double num, temp;
			for (int i=outLength; i > 0; i--) { 			
					// Every slot with i <= value is set. With outLength 4 and value 2, the result
					// is 0 0 1 1. A value of 0 gives all zeros.
					if (i > value)
						num = 0.0;
					else
						num = 1.0;
					if (postOperator != null)
					    temp = (double) postOperator.executeOperator(num);
					else 
					    temp = num;
					filter.tmpOutNum[numIndex + (outLength-i)] = temp;
			}
	}
	
	/**
	 * This method gets a vector and puts it in the output buffer
	 * to be read later from the template.
	 */

	void putVector(int inIndex, int outIndex){
		double Norm = 0.0;
		VectorSum = 0.0;
		for (int i = 0; i < outLength; i++) {
				if (postOperator != null) {
					double temp = (double) postOperator.executeOperator(
							filter.tmpInNum[inIndex + i]);
					filter.tmpOutNum[outIndex + i] = temp;
				}
				else filter.tmpOutNum[outIndex + i] = filter.tmpInNum[inIndex + i];
		}
		// As in getVector, VectorSum is zeroed just above and not added to here, so normalization
		// depends on an update made outside this method.
		if(VectorSum != 0) {
			int operCode = 20; 
			if (postOperator != null)
			    operCode = postOperator.getOperCode();
			switch (operCode) {
				case 21:
					Norm = VectorSum;
					break;
				case 22:
					Norm = Math.sqrt(VectorSum);
					break;
				case 23:
					Norm = VectorSum;
					break;
			}
			for (int i = 0; i < outLength; i++) {
					double num = filter.tmpOutNum[outIndex + i];
					num = num/Norm;
					filter.tmpOutNum[outIndex + i] = num;
			}
		}

	}

	/**
	 * This method searches for a symbol in the dictionary and returns
	 * the corresponding number value.
	 */
	
	int searchForNumber(int inIndex) {
		Hashtable dict = transOperator.getDict();
		String tmpSym =
				    transOperator.getDefaultOutSymbol();
		String tmpInSym = filter.getTmpInSym(inIndex);
		if (transOperator.getCaseSensitive()==true) {
		    if(dict.containsKey(tmpInSym)) {
				tmpSym = (String)dict.get(tmpInSym);
		    }
		} else {
		    // When case-insensitive, only the input is upper-cased, so dictionary keys must
		    // already be stored in upper case.
		    if (dict.containsKey(tmpInSym.toUpperCase())) {
				tmpSym = (String)dict.get(tmpInSym.toUpperCase());
			}
		}
		// Both the mapped symbol and the default must be integer text; otherwise parseInt throws
		// NumberFormatException.
		value = Integer.parseInt(tmpSym);
		return value;
	}
	

	/**
	 * This method searches for a symbol in the dictionary and returns true or false.
	 */
	boolean searchSymbol(String inputSym, int outIndex) {
		boolean found = false;
		Hashtable dict = transOperator.getDict();
		// The default symbol is written first and is overwritten only on a hit, so the slot is
		// always set.
		filter.setTmpOutSym(outIndex, transOperator.getDefaultOutSymbol());
		if (transOperator.getCaseSensitive()==true) {
		    if(dict.containsKey(inputSym)) {
				filter.setTmpOutSym(outIndex, (String)dict.get(inputSym));
				found = true;
		    }
		} else {
		    if (dict.containsKey(inputSym.toUpperCase())) {
				filter.setTmpOutSym(outIndex, (String)dict.get(inputSym.toUpperCase()));
				found = true;
			}
		}
		return found;
	}
	
	/**
	 * This method searches for a symbol in the dictionary and if found returns true.
	 */
	
	boolean searchDouble(double inputNum, int outIndex) {
		if (searchSymbol(String.valueOf(inputNum), outIndex)) return true;
		else {
			// The lookup first tries the double's text, for example "3.0". If that misses and the
			// number is whole, it retries with "3".
			long trunc = (long)inputNum;
			if (trunc == inputNum)
				return (searchSymbol(String.valueOf(trunc),outIndex));
			else
				return false;
		}
	}

    
	public static String Copyright()
	{
		return "(C) Copyright Example Vendor 1999, 2003.";
	}


	//Data members
	private String name = "FieldName";				//used as the symbolic name
	private int usage = 0;					//input, output or ignore
	private int numRepeats = 1;				//only when repeats are available
	private AbleTranslateOperator preOperator = null;		//operator applied to the input
	private int inType = 1;					//input data type
	private int inLength = 1;				//length of selected fields
	private AbleTranslateOperator transOperator = null;
	private int outType = 1;	 			//output data type
	private int outLength = 1;	 			//length of selected fields
	private AbleTranslateOperator postOperator = null;		//operator applied to the output
	private int value = 0;					//current setting
	private int inBufPos = 0;
	private int outBufPos = 0;
	private int tmpInBufPos= 0;				//for post-translation storage
	private int tmpOutBufPos = 0;

	private AbleFilter filter = null;				//the associated filter

   	// sum used for vector normalization

   	private double VectorSum = 0;
	
}
