/*
 * Holds the translation settings for one field of a filter record and converts that field from its
 * input coding to its output coding. process reads numRepeats copies of the field from the
 * attached filter's input stream. It stores copy i in the filter's tmpInNum or tmpInSym at
 * tmpInBufPos + i*inLength, and convertData writes the result to tmpOutNum or tmpOutSym at
 * tmpOutBufPos + i*outLength. The int field value carries the decoded number from the readers
 * (getBinaryCode, getThermCode, the getOneOfNCode variants, searchForNumber) to the writers
 * (putBinaryCode, putThermCode, putOneOfNCode), so a reader has to run first. setFilter and the
 * temporary buffer positions must be set before process or ignore runs.
 */
package com.ibm.able.beans.filter;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

public class AbleTranslateTemplate implements Serializable {
   
   final static long serialVersionUID                      = 1999100100000000001L;
   static final String Copyright = "(C) Copyright Acme Labs, 1999. All rights reserved. ";
   /**
    * Leaves every setting at its field initializer: usage 0, one repeat, type 1 and length 1 on
    * both sides, and no operators.
    */
   public  AbleTranslateTemplate ()  {	  
   }
   /**
    * The three operators are stored by reference, so templates built from the same operator
    * objects share them.
    */
   public AbleTranslateTemplate (String name, int usage, int numRepeats, AbleTranslateOperator preOperator, int inType, int inLength, AbleTranslateOperator transOperator,    int outType, int outLength, AbleTranslateOperator postOperator) {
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
    * Leaves preOperator, transOperator and postOperator null until their setters run;
    * searchForNumber and searchSymbol dereference transOperator.
    */
   public AbleTranslateTemplate (String name, int usage, int numRepeats, int inType, int inLength, int outType, int outLength) {
	   this.name = name;
	   this.usage = usage;
	   this.numRepeats = numRepeats;
	   this.inType = inType;
	   this.inLength = inLength;
	   this.outType = outType;
	   this.outLength = outLength;
   }

   /**
    * Expects the ten elements in the order getEditData produces: name, usage, repeats, pre
    * operator, input type, input length, operator, output type, output length, post operator.
    * Numeric entries are Strings parsed with Integer.parseInt, so non-numeric text throws
    * NumberFormatException, possibly after earlier settings were already changed.
    */
   public void update (Vector values) {
   	 name =(String) values.elementAt(0);
	 setUsage ((String)values.elementAt(1));
	 setNumRepeats ((String)values.elementAt(2));
	 preOperator = (AbleTranslateOperator) values.elementAt(3);
	 setInType ((String)values.elementAt(4));
	 setInLength ((String)values.elementAt(5));
	 transOperator = (AbleTranslateOperator) values.elementAt(6);
	 setOutType ((String)values.elementAt(7));
	 setOutLength ((String)values.elementAt(8));
	 postOperator = (AbleTranslateOperator) values.elementAt(9);
	 // The owning filter is told about the change only when one has been attached through
	 // setFilter.
	 if(filter!=null)filter.update();
   }
   
   /**
    * Numbers are returned as Strings and types and usage as display names, so the Vector can be
    * passed straight back to update.
    */
   public Vector getEditData() {
   
	 Vector vec = new Vector ();		
	 vec.addElement(name); 		     	  
	 vec.addElement(lookupUsageString(usage));
	 vec.addElement(String.valueOf(numRepeats));               
	 vec.addElement(preOperator);        //  : PreOperator
	 vec.addElement(lookupTypeString(inType));
	 vec.addElement(String.valueOf(inLength));
	 vec.addElement(transOperator);       //:	 Operator
	 vec.addElement(lookupTypeString(outType));
	 vec.addElement(String.valueOf(outLength));
	 vec.addElement(postOperator);           //:PostOperator
	 return ( vec );
   }
   
   private String name = "FieldName";
   private int  usage = 0; 				  // 0 == input, 1 == output, 2 == ignore
   private int numRepeats = 1;   
   private AbleTranslateOperator preOperator = null;//  : PreOperator
   private  int inType = 1;
   private  int inLength = 1;
   private AbleTranslateOperator transOperator = null;//:	 Operator
   private  int outType = 1;
   private  int outLength = 1;
   private AbleTranslateOperator postOperator = null; //:PostOperator
   /**
    * Decoded integer passed from the reading methods to the writing methods during one convertData
    * call; putBinaryCode consumes it.
    */
   private  int value = 0;	
   /**
    * Only read and written through the accessors below; process itself works from tmpInBufPos and
    * tmpOutBufPos.
    */
   private int inBufPos = 0;
   private int outBufPos = 0;
   /**
    * Base offsets into the filter's temporary input and output arrays for the first repeat of this
    * field.
    */
   private int tmpInBufPos = 0;
   private int tmpOutBufPos= 0;

   /**
    * Supplies the input stream and the tmpIn/tmpOut arrays; process, ignore and the get/put
    * helpers dereference it.
    */
   private AbleFilter	filter = null;
   
   /**
    * Copies only the ten configuration settings; filter, value and all buffer positions keep their
    * defaults, and the operator objects are shared with the source template.
    */
   public AbleTranslateTemplate (AbleTranslateTemplate template) {
   		this.name = template.name;
        this.usage = template.usage;
        this.numRepeats = template.numRepeats;  
        this.preOperator = template.preOperator;
        this.inType = template.inType;
        this.inLength = template.inLength;
        this.transOperator = template.transOperator;
        this.outType = template.outType;
        this.outLength = template.outLength;
      	this.postOperator = template.postOperator;
   }
   
   /**
    * Any unrecognised name, including null, falls back to DECIMAL, because equals on a non-null
    * string returns false for null.
    */
   static int lookupType (String typeName) {
	  	if (AbleFilter.dataTypeStrings[AbleFilter.DECIMAL].equals(typeName)) return AbleFilter.DECIMAL;
		else if (AbleFilter.dataTypeStrings[AbleFilter.SYMBOLIC].equals(typeName)) return AbleFilter.SYMBOLIC;
		else if (AbleFilter.dataTypeStrings[AbleFilter.BINARY].equals(typeName)) return AbleFilter.BINARY;
		else if (AbleFilter.dataTypeStrings[AbleFilter.THERMCODE].equals(typeName)) return AbleFilter.THERMCODE;
		else if (AbleFilter.dataTypeStrings[AbleFilter.ONE_OF_N].equals(typeName)) return AbleFilter.ONE_OF_N;
		else if (AbleFilter.dataTypeStrings[AbleFilter.VECTOR].equals(typeName)) return AbleFilter.VECTOR;
		else	  return AbleFilter.DECIMAL;
    }
   
   public String getName () {return name;}
   public int getUsage () {return usage;}
   public int getNumRepeats () {return numRepeats;}   
   public AbleTranslateOperator getPreOperator () {return preOperator;}
   public int getInType () {return inType;}
   public int getInLength () {return inLength;}
   public AbleTranslateOperator getOperator () {return transOperator;}
   public int getOutType () {return outType;}
   public int getOutLength () {return outLength;}
   public AbleTranslateOperator getPostOperator () {return postOperator;}
   public int  getValue  () {return value;}	
   int  getInBufPos () {return inBufPos;}
   int  getOutBufPos () {return outBufPos;}
   int  getTmpInBufPos () {return tmpInBufPos;}
   int  getTmpOutBufPos() {return tmpOutBufPos;}
      
   public AbleFilter getFilter () {return filter;}
 
   public void setName (String name) {this.name = name;}
   public void setUsage (int usage) {this.usage = usage;}
   /**
    * An unrecognised name leaves usage unchanged, and a null name throws NullPointerException on
    * the first equals call.
    */
   public void setUsage (String usageName) {
   	    if (usageName.equals("Input")) usage = 0;
   	    if (usageName.equals("Output")) usage = 1;
   	    if (usageName.equals("Ignore")) usage = 2;   	    
   }
   public void setNumRepeats (int repeats) {this.numRepeats = repeats;}   
   /**
    * Throws NumberFormatException for text that is not a plain integer.
    */
   public void setNumRepeats (String repeats) {this.numRepeats = Integer.parseInt(repeats);}   

   public void setPreOperator (AbleTranslateOperator preOperator) {this.preOperator=preOperator;}
   public void setInType (int inType) {this.inType = inType;}
   /**
    * Unknown type names become DECIMAL, as lookupType decides.
    */
   public void setInType (String typeString) {this.inType = lookupType (typeString);}   
   public void setInLength (int inLength) {this.inLength = inLength;}
   public void setInLength (String inLength) {this.inLength = Integer.parseInt(inLength);}   
   public void setOperator (AbleTranslateOperator transOperator)  {this.transOperator = transOperator;}
   public void setOutType  (int outType) {this.outType = outType;}
   public void setOutType (String typeString) {this.outType = lookupType (typeString);}
   public void setOutLength  (int outLength) {this.outLength = outLength;}
   public void setOutLength (String outLength) {this.outLength = Integer.parseInt(outLength);}
   public void setPostOperator (AbleTranslateOperator postOperator) {this.postOperator = postOperator;}
   void setValue (int value) {this.value=value;} 	
   void setInBufPos (int pos) {this.inBufPos=pos;}
   void setOutBufPos (int pos) {this.outBufPos = pos;} 
	void setTmpInBufPos (int pos) {this.tmpInBufPos=pos;}
   void setTmpOutBufPos(int pos) {this.tmpOutBufPos=pos;} 
  
   public void setFilter (AbleFilter  filter) {this.filter = filter;}
   
   /**
    * Scratch accumulator for vector normalisation, reset at the start of getVector and putVector.
    */
   private double VectorSum=0.0;

   /** One step of the vector sum for normalising code 21 (sum), 22 (sum of squares) or 23 (largest absolute value). */
   static double sumStep(int code, double sum, double v)
   {
      // For example, values 3 and 4 give 7 with code 21, 0+9+16 = 25 with code 22, and max(3,4) =
      // 4 with code 23.
      return (code == 22) ? sum + v * v : (code == 23) ? Math.max(sum, Math.abs(v)) : sum + v;
   }

   /**
    * process
    * translate the data for one input
    */
   void process () throws RemoteException{
	  
	 int i=0;   
     for (i=0; i < numRepeats; i++) {   	
      	// Each repeat has its own slice, so with numRepeats 3, inLength 4 and tmpInBufPos 10 the
      	// repeats occupy slots 10, 14 and 18 of tmpInNum.
      	int localInBufPos=tmpInBufPos+i*inLength;
      	int localOutBufPos=tmpOutBufPos+i*outLength;   	
		switch (inType) {
			case AbleFilter.BINARY:
				getBinaryCode (localInBufPos);	
				break;
			case AbleFilter.DECIMAL:
				double num = filter.getNextNumber ();
                // A decimal input fills one slot, with the pre operator applied to the number
                // read.
                if (preOperator != null) {
                    filter.tmpInNum[localInBufPos] = preOperator.executeOperator (num);
                }
                else 
                    filter.tmpInNum[localInBufPos] = num;                             
				break;
			case AbleFilter.SYMBOLIC:
				String str = filter.getNextSymbol ();
                // Operator code 20 leaves the symbol read from the stream unchanged. Any other pre
                // operator is applied to the symbol just read, and its result is stored instead.
                if (preOperator != null && preOperator.getOperCode()!=20) {
                    str = preOperator.executeSymOperator (str);
                } 
                filter.setTmpInSym(localInBufPos, str);
				break;
			case AbleFilter.THERMCODE:
				getThermCode (localInBufPos);
				break;
			case AbleFilter.ONE_OF_N:
				// Without a pre operator the code stays 20 and the default decoder runs; codes 17
				// and 18 replace the normal decoding with a pick of the largest or smallest value.
				int code = 20;
                if (preOperator != null)
					  	code = preOperator.getOperCode();
				switch (code) {
					case 17:
						getOneOfNCodeWithMaxPreOp (localInBufPos);
						break;
					case 18:
						getOneOfNCodeWithMinPreOp (localInBufPos);
						break;										
					default:						
                        getOneOfNCode (localInBufPos);
				}  
				break;	
			case AbleFilter.VECTOR:
				getVector (localInBufPos);
		}
		// Conversion happens per repeat, immediately after the read, because value from this read
		// would otherwise be overwritten by the next repeat.
		convertData (localInBufPos, localOutBufPos);
      }
   }
   
   /**
    * Chooses the conversion from the pair of output type and input type; pairs without a case,
    * such as VECTOR input to DECIMAL output, write nothing to the output arrays.
    */
   void convertData (int inBufPos, int outBufPos) {	 
	 int maxIndex=0;
	 switch (outType) {
		case AbleFilter.BINARY:
			switch (inType) {
			case AbleFilter.BINARY:			    
					// Copies outLength slots, not inLength, so the output length sets how many
					// decoded bits are passed through.
					for (int k=0; k < outLength; k++) {
                        if (postOperator != null)  
							filter.tmpOutNum[outBufPos+k] = postOperator.executeOperator (filter.tmpInNum[inBufPos+k]);
                        else
                            filter.tmpOutNum[outBufPos+k] = filter.tmpInNum[inBufPos+k];
                    }
				break;
			case AbleFilter.DECIMAL:
				// The decimal input is truncated to an int before encoding, so 5.7 is written as
				// the binary code of 5.
				this.setValue((int)filter.tmpInNum [inBufPos]);
				
				putBinaryCode (outBufPos);
				break;
			case AbleFilter.SYMBOLIC:			
				// searchForNumber sets value from the dictionary, which putBinaryCode then
				// encodes.
				searchForNumber (inBufPos);
				
				putBinaryCode (outBufPos);
				break;
			case AbleFilter.ONE_OF_N:
			case AbleFilter.THERMCODE:			    
				putBinaryCode (outBufPos);
				break;
			case AbleFilter.VECTOR:
   				double dnum=0.0;   			
				for (int k=0; k < outLength; k++) {
                       if (postOperator != null)  
                           dnum = postOperator.executeOperator (filter.tmpInNum[inBufPos+k]);
                       else
                           dnum = filter.tmpInNum[inBufPos+k];                       
                       // Each component is thresholded after the post operator: for example [0.3,
                       // -0.1, 0.0] becomes [1, 0, 0].
                       if(dnum>0.0)dnum=1.0;
                       else dnum=0;
                       filter.tmpOutNum[outBufPos+k] = dnum;
                    }                    
								
			} 						
			break;
		case AbleFilter.DECIMAL:
			switch (inType) {
			case AbleFilter.BINARY:
			case AbleFilter.THERMCODE:
			case AbleFilter.ONE_OF_N:										
                // value was set by the matching get method during process, so the decoded integer
                // becomes the single decimal output.
                if(postOperator != null)                    
                    filter.tmpOutNum[outBufPos] = 	postOperator.executeOperator (value);
                else  
                filter.tmpOutNum[outBufPos] =  value;
				break;
			case AbleFilter.DECIMAL:
				if(postOperator != null)                    
                    filter.tmpOutNum[outBufPos] = 	postOperator.executeOperator (filter.tmpInNum[inBufPos]);
                else  
                    filter.tmpOutNum[outBufPos] =  filter.tmpInNum[inBufPos];                                
				break;
			case AbleFilter.SYMBOLIC:			
				searchForNumber (inBufPos);
				if(postOperator != null)                    
					filter.tmpOutNum[outBufPos] = 	postOperator.executeOperator (value);
				else  
					filter.tmpOutNum[outBufPos] =  value; 	
				break;								
			}
			break;
		case AbleFilter.SYMBOLIC:
			switch (inType) {
			case AbleFilter.BINARY:
			case AbleFilter.THERMCODE:
			case AbleFilter.ONE_OF_N:
				// The integer is looked up as text, so value 3 is searched as the key "3".
				searchSymbol (String.valueOf(value),outBufPos);
				
				break;
			case AbleFilter.DECIMAL:
				// String.valueOf on a double yields forms such as "3.0", so dictionary keys must
				// use that form to match.
				searchSymbol (String.valueOf(filter.tmpInNum[inBufPos]), outBufPos);
				break;
			case AbleFilter.SYMBOLIC:                
				if (postOperator != null) {                    
					String str = postOperator.executeSymOperator (filter.tmpInSym[inBufPos]);
                    filter.setTmpOutSym(outBufPos,str);
				}
				else {
					filter.setTmpOutSym(outBufPos,filter.tmpInSym[inBufPos]);					
				}	
				break;		
			}					
			break;
			
		case AbleFilter.ONE_OF_N:
			switch (inType) {
							
			case AbleFilter.BINARY:
			case AbleFilter.THERMCODE:			
				putOneOfNCode (outBufPos);
				break;
			case AbleFilter.DECIMAL:   				
				this.setValue((int)filter.tmpInNum [inBufPos]);
				putOneOfNCode (outBufPos);
				break;
			case AbleFilter.SYMBOLIC:   				
				searchForNumber (inBufPos);				
				putOneOfNCode (outBufPos);
				break;				
				
			case AbleFilter.ONE_OF_N:
   				// Copies the one-of-N slots through the post operator unchanged otherwise.
   				for (int k=0; k < outLength; k++) {
                       if (postOperator != null)
                           filter.tmpOutNum [outBufPos+k] = postOperator.executeOperator (filter.tmpInNum[inBufPos+k]);
                       else
                           filter.tmpOutNum [outBufPos+k] =  filter.tmpInNum[inBufPos+k];
                    }  
				break;
			case AbleFilter.VECTOR:   				
				maxIndex=0;				
   				double dnum=0.0;  
				double dnum1=0.0;  
				// Finds the largest component; the strict comparison keeps the earliest index on
				// ties, and the post operator is used only for comparing, not for the written
				// values. For example [0.2, 0.9, 0.9] gives maxIndex 1 and the output [0, 1, 0].
				for (int k=1; k < outLength; k++) {
                       if (postOperator != null) {  
                           dnum = 	postOperator.executeOperator (filter.tmpInNum[inBufPos+k]);				
						   dnum1 = 	postOperator.executeOperator (filter.tmpInNum[inBufPos+maxIndex]);		
                       }
                       else {
                           dnum = 	filter.tmpInNum[inBufPos+k];
						   dnum1 = 	filter.tmpInNum[inBufPos+maxIndex];
					   }
					   if(dnum>dnum1)
						   maxIndex=k;                       
                    }  
				for (int k=0; k < outLength; k++) {	                       
					if(k==maxIndex) dnum=1.0;
					else dnum=0.0;
					filter.tmpOutNum[outBufPos+k] = dnum;
				} 
		
				break;									
			} 			
			break;
		case AbleFilter.THERMCODE:
			switch (inType) {
			case AbleFilter.BINARY:
			case AbleFilter.ONE_OF_N:										
				putThermCode (outBufPos);
				break;
			case AbleFilter.SYMBOLIC:			
				searchForNumber (inBufPos);
				putThermCode (outBufPos);
				break;
			case AbleFilter.DECIMAL:
				this.setValue((int)filter.tmpInNum [inBufPos]);				
				putThermCode (outBufPos);
				break;
			case AbleFilter.THERMCODE:  
                if (postOperator != null) {
   				    for (int k=0; k < outLength; k++) {
                        filter.tmpOutNum [outBufPos+k] = postOperator.executeOperator (filter.tmpInNum[inBufPos+k]);			
                    }			
                }
                else {		
   				    for (int k=0; k < outLength; k++) {
                        filter.tmpOutNum [outBufPos+k] = 	filter.tmpInNum[inBufPos+k];
                    }
                }
				break;
			case AbleFilter.VECTOR:   				
				
				maxIndex=0;				
   				double dnum=0.0;  
				double dnum1=0.0;  
				// Same largest-component search as the one-of-N case, with the same tie rule.
				for (int k=1; k < outLength; k++) {
                       if (postOperator != null) {  
                           dnum = 	postOperator.executeOperator (filter.tmpInNum[inBufPos+k]);				
						   dnum1 = 	postOperator.executeOperator (filter.tmpInNum[inBufPos+maxIndex]);		
                       }
                       else {
                           dnum = 	filter.tmpInNum[inBufPos+k];
						   dnum1 = 	filter.tmpInNum[inBufPos+maxIndex];
					   }
					   if(dnum>dnum1)
						   maxIndex=k;                       
                    }  
				for (int k=0; k < outLength; k++) {	                       
					// Every slot from the largest component onward is set, so [0.1, 0.7, 0.3, 0.2]
					// becomes [0, 1, 1, 1].
					if(k>=maxIndex) dnum=1.0;
					else dnum=0.0;
					filter.tmpOutNum[outBufPos+k] = dnum;
				} 
				
				
				
			}  											
					
			
			break;
		case AbleFilter.VECTOR:
			switch (inType) {			
			case AbleFilter.BINARY:
			case AbleFilter.ONE_OF_N:
			case AbleFilter.THERMCODE:  		
			case AbleFilter.VECTOR:
				// putVector copies the coded slots as they stand and may normalise them with the
				// post operator.
				putVector (inBufPos, outBufPos);
				break;
			case AbleFilter.DECIMAL:
				// A decimal input becomes a one-slot vector, and no post operator is applied here.
				filter.tmpOutNum [outBufPos] = 	filter.tmpInNum[inBufPos];				
				break;
			case AbleFilter.SYMBOLIC:
				searchForNumber (inBufPos);
				// The dictionary number for the symbol is written as the single vector component.
				filter.tmpOutNum [outBufPos] =  value;				
				break;

			}   											
					
			
			break;
		} 	  	
   }	
   
   /**
    * getBinaryCode
    * This subroutine returns a decimal number that is the definition of the binary input.   
    */
    
   void getBinaryCode (int pos)  throws RemoteException{				
  		// Reads inLength numbers with the most significant bit first and writes each one, after
  		// the pre operator, into its slot.
  		int j;
 		value = 0;
 		double dnum = 0.0;
		String output = "";
   		// j counts down, so slot inLength-j gets weight 2^(j-1); with inLength 3 and inputs 1, 0,
   		// 1 the weights are 4, 2 and 1, and value becomes 5.
   		for (j = inLength; j > 0; j--) {
   		    dnum = filter.getNextNumber();
   		    if (preOperator != null)
   		        dnum = preOperator.executeOperator(dnum);
   		        
            filter.tmpInNum[pos+(inLength-j)] = dnum;
			// Only an exact 1.0 counts as a set bit; 0.99 or 2.0 add nothing.
			if (filter.tmpInNum[pos+(inLength-j)] == 1.0)
				value += Math.pow (2.0, (j-1));
			output = output + String.valueOf(dnum) + " ";
		}
		return;
	}
   
   /**
    * getConversionString
    * This function returns a string describing the type of conversion to be    
    * made.  
    */
	String getConversionString( )
	{
		// Builds a three-part marker from the coding of each side; for example DECIMAL to BINARY
		// gives " -" + "---" + "<", and SYMBOLIC to DECIMAL gives " -[=]-".
		String string1, string2, string3;
		switch (inType) {				
				case AbleFilter.DECIMAL:						
				case AbleFilter.SYMBOLIC:
                 string1 = new String(" -");
                 break;
				case AbleFilter.BINARY:
				case AbleFilter.ONE_OF_N:
				case AbleFilter.THERMCODE:
                case AbleFilter.VECTOR:
                default:
                string1 = new String(" >");
                break;
			}
		// The dictionary marker appears when exactly one side is symbolic.
		if ((inType==AbleFilter.SYMBOLIC) ^ ( outType==AbleFilter.SYMBOLIC))
			string2 = new String("[=]");
		else
			string2 = new String("---");
		
		switch (outType) {
			case AbleFilter.DECIMAL:                
            case  AbleFilter.SYMBOLIC:
                 string3 = new String("-");
                 break;			
            case AbleFilter.BINARY:
            case AbleFilter.ONE_OF_N:
			case AbleFilter.THERMCODE:			    
            case AbleFilter.VECTOR:                
            default:
			    string3 = new String("<");
				break;			
		} 
				
		return string1 + string2 + string3;
	}

   /**
    * getOneOfNCode
    * This subroutine returns a number that is the definition of the 1-of-N input.  The number has the 
    * following interpretation:  if there is only one active input, i.e. a 1 among N zeroes, then that is
    * N minus the value (number of inputs) + 1 (so a 1 in the first position of an N input is counted as N,
    * the last position is counted as 1). 
    *
    * If there is more than one active input, the highest placed 1 is selected as the active input, with the
    * same numbering interpretation.
    */
    
   void getOneOfNCode (int pos) throws RemoteException {
  		int j;
 		double dnum=0.0;
 		int value1 = 0;
 		String text = "";
 		// Before the first 1.0 every slot decrements value, so the slot at index j sees
 		// inLength-j; with inputs 0, 1, 0, 0 value1 is taken as 3.
 		value=inLength;
    	for (j = 0; j < inLength;) {   
         	dnum = filter.getNextNumber();
         	if (preOperator != null)
             	dnum = preOperator.executeOperator(dnum);
   		 	filter.tmpInNum[pos+j]=dnum;
     		if (dnum == 1.0) {
     			// value1 is captured only once, so with several active inputs the earliest one
     			// wins; with no 1.0 at all the result is 0.
     			if (value1 == 0) {
					value1 = value;
				} else {
					value--;
				}
	    	} 
			else {
				value--;
			}
    		++j;
      	 	text = text + String.valueOf(dnum);       		
  	    }
   	value=value1;
}
    
    /**
    * getOneOfNCodeWithMaxPreOp
    * Reads the 1-of-N input and marks the position of the largest input value as the only active one.
    * The resulting value is N minus that position (so the first position is counted as N).
    */
    
   void getOneOfNCodeWithMaxPreOp (int pos) throws RemoteException{
  		int j;
 		double dnum=0.0;
 		double maxVal=0.0;
 		int maxIndex=0;
 		String text = "";
 		value=inLength;
    	// The pre operator selects this method but is not applied to the numbers; only the raw
    	// values are compared.
    	for (j = 0; j < inLength;) {   
         	dnum = filter.getNextNumber();
			if(j==0)
				maxVal=dnum;	
			else if(dnum>maxVal) {
				maxVal=dnum;
				maxIndex=j;				
			} 
			
         	// All slots are cleared, and after the loop the winning slot alone is set to 1.0.
         	filter.tmpInNum[pos+j]=0.0;     	        		
			++j;
      	 	text = text + String.valueOf(dnum);
			
	    } 
		
	// Ties keep the first index because of the strict comparison; inputs 0.2, 0.8, 0.5 give
	// maxIndex 1, slots [0, 1, 0] and value 3 - 1 = 2.
	filter.tmpInNum[pos+maxIndex]=1.0;
	value-=maxIndex;
   	}
	
	/**
    * getOneOfNCodeWithMinPreOp
    * Reads the 1-of-N input and marks the position of the smallest input value as the only active one.
    * The resulting value is N minus that position (so the first position is counted as N).
    */
    
   void getOneOfNCodeWithMinPreOp (int pos) throws RemoteException{
  		int j;
 		double dnum=0.0;
 		double minVal=0.0;
 		int minIndex=0;
 		String text = "";
 		value=inLength;
    	for (j = 0; j < inLength;) {   
         	dnum = filter.getNextNumber();			
			if(j==0)
				minVal=dnum;	
			else if(dnum<minVal) {
				minVal=dnum;
				minIndex=j;			
			}	 	
         	filter.tmpInNum[pos+j]=0.0;     	        		
			++j;
			text = text + String.valueOf(dnum);			
	    } 		
	// Same as the maximum version with the comparison reversed; inputs 0.4, 0.1, 0.1 give minIndex
	// 1 and value 2.
	filter.tmpInNum[pos+minIndex]=1.0;
	value-=minIndex;
	
	}	

  /**
   * getThermCode
   * This subroutine returns a number that is the definition of the thermocode input.
   * The number has the following interpretation:  the neuron is counting the last active input, and 
   * ignoring all previous ones.
   */
   void getThermCode (int pos) throws RemoteException {
  		int j;
 		double dnum = 0.0;		
		String text = "";
		int value1=0;
		// value drops only on slots that are not 1.0, and value1 keeps its level at the last 1.0.
		// Inputs 0, 0, 1, 1 give 2, and inputs 0, 1, 1, 0 give 3.
		value=inLength;
		for (j = 0; j < inLength;) {   			 	
 		   	dnum = filter.getNextNumber();
			
			if (preOperator != null)
                	dnum = preOperator.executeOperator(dnum);
         	filter.tmpInNum[pos+j]=dnum;
			text = text + String.valueOf(dnum);
			if (dnum == 1.0)
				value1 =value;
			else 
				value--;
    	    ++j;
  	    }   	 

	value=value1;	
   }
  
  /**
   * getVector
   * This subroutine reads the vector input into the input buffer.
   */
    void getVector (int pos) throws RemoteException {
  		int j;
 		double dnum = 0.0;		
		String text = "", text1="";
		VectorSum=0.0;
		for (j = 0; j < inLength;j++) {   			 	
 		   	dnum = filter.getNextNumber();
			
			if (preOperator != null)
                	dnum = preOperator.executeOperator(dnum);
         	filter.tmpInNum[pos+j]=dnum;
			text = text + String.valueOf(dnum);			
		}
		// Normalising codes 21 to 23 accumulate the sum, the sum of squares or the largest
		// absolute value of the stored components.
		if (preOperator != null && preOperator.getOperCode() >= 21 && preOperator.getOperCode() <= 23)
			for (j = 0; j < inLength; j++) VectorSum = sumStep(preOperator.getOperCode(), VectorSum, filter.tmpInNum[pos+j]);
	   // With no normalising pre operator VectorSum stays 0 and the method returns here, so the
	   // switch below only runs for codes 21 to 23. A zero sum, such as 1 and -1 under code 21,
	   // also leaves the vector unscaled.
	   if(VectorSum==0) return;
	   double norm=0.0;
		// Code 22 divides by the Euclidean length: inputs 3 and 4 give 25, norm 5, and components
		// 0.6 and 0.8.
		switch (preOperator.getOperCode()){
			case 21:	norm=VectorSum; break;							
			case 22: norm=Math.sqrt(VectorSum); break;							
			case 23:  norm=VectorSum; break;					
		}
		for (j = 0; j < inLength;) {   			 	
 		   	dnum = filter.tmpInNum[pos+j]/norm;
			filter.tmpInNum[pos+j]=dnum;			
			text1 = text1 + String.valueOf(dnum);
    	    ++j;
  	    }   
		
   }
  
  /**
   * Consumes exactly as many stream items as process would read for this field, so the next
   * field's read starts at the right place: numRepeats times inLength numbers for coded and vector
   * types, one number for decimal, and one symbol for symbolic.
   */
  void ignore() {
 		double num;
 		Object localObj = null;
		int i=0;
   		for (i=0; i < numRepeats; i++) {			
				switch (inType) {
					case AbleFilter.BINARY:
					case AbleFilter.THERMCODE:
					case  AbleFilter.ONE_OF_N:
					case AbleFilter.VECTOR:
							for (int j = 0; j < inLength; j++) {
 								num = filter.getNextNumber ();
							}	
							break;						   				
					case AbleFilter.DECIMAL:
						num = filter.getNextNumber ();
						break;
					case AbleFilter.SYMBOLIC:
						filter.getNextSymbol ();
						break;																											
				}		
			} 
		 }

  String lookupTypeString (int n) {
  		return AbleFilter.dataTypeStrings [n];
  }
  /**
   * Format 3 gives the long name followed by the length, such as the binary name, " 4 "; any other
   * format gives the short name and ":4 ". Decimal and symbolic always show length 1 or none, and
   * an unknown type returns null.
   */
  String lookupTypeString  (int type, int len, int format) {
  		String typeString=null;
		switch (type) {			
			case AbleFilter.BINARY:
				if (format==3)
				   typeString =  	AbleFilter.dataTypeStrings	[AbleFilter.BINARY]+ " " + String.valueOf(len) +" ";
			   	else
			   	   typeString =  	AbleFilter.shortDataTypeStrings [AbleFilter.BINARY]+ ":" + String.valueOf(len) +" ";							
			   	break;
 			case AbleFilter.DECIMAL:
		  		if (format==3)
				   typeString =  	AbleFilter.dataTypeStrings[AbleFilter.DECIMAL]+" 1 ";
			   	else
			   	   typeString =  	AbleFilter.shortDataTypeStrings[AbleFilter.DECIMAL]+" ";							
	   			break;
			case AbleFilter.SYMBOLIC:
			   if (format==3)
				   typeString =  AbleFilter.dataTypeStrings	[AbleFilter.SYMBOLIC]+ " 1 ";
			   else
			   	   typeString =  AbleFilter.shortDataTypeStrings[AbleFilter.SYMBOLIC]+" ";							
			   break;
			case AbleFilter.THERMCODE:
				if (format==3)
				   typeString =  	AbleFilter.dataTypeStrings[AbleFilter.THERMCODE]+ " " + String.valueOf(len) +" ";
			   	else
			   	   typeString =  	AbleFilter.shortDataTypeStrings[AbleFilter.THERMCODE]+ ":" + String.valueOf(len) +" ";			
	   			break;
			case AbleFilter.ONE_OF_N:
				if (format==3)
				   typeString =  	AbleFilter.dataTypeStrings[AbleFilter.ONE_OF_N]+ " " + String.valueOf(len) +" ";
			   	else
			   	   typeString =  	AbleFilter.shortDataTypeStrings[AbleFilter.ONE_OF_N]+ ":" + String.valueOf(len) +" ";
				break;
			case AbleFilter.VECTOR:
				if (format==3)
				   typeString =  	AbleFilter.dataTypeStrings[AbleFilter.VECTOR]+ " " + String.valueOf(len) +" ";
			   	else
			   	   typeString =  	AbleFilter.shortDataTypeStrings[AbleFilter.VECTOR]+ ":" + String.valueOf(len) +" ";
				break;
														   			
		}
		return (typeString);
  }
  String lookupUsageString (int usage) {

	String msg = "null";
	// Usage values outside 0 to 2 give the literal text "null" rather than indexing the array.
	if(usage<0 || usage>=3) return msg;	  		
	msg=AbleFilter.usageTypeStrings[usage];
	return msg;
   } 
   
   /**
    * putBinaryCode
    * This subroutine converts the value of the neuron into a binary type.
    */
    
   void putBinaryCode (int pos) {
		// Fills the bits from the least significant end by repeated division. With outLength 3 and
		// value 5 the remainders 1, 0, 1 land in positions 2, 1, 0, giving [1, 0, 1].
		int[] value1 = new int[outLength];
		int i;
		int remainder = 0;
		double dnum=0.0;
		for (i = outLength; i > 0; i--) {
			remainder = value%2;
			// value is consumed here; bits beyond outLength are dropped, so 9 in three bits gives
			// [0, 0, 1] and leaves 1 in value. A negative value yields remainders of -1.
			value = value/2;
			if (postOperator != null)  
					   dnum = postOperator.executeOperator (remainder);
			else	   dnum = remainder;
			value1[i-1]=(int)dnum;					   
		}
		for (i = outLength; i > 0; i--) {						    		   
        	filter.tmpOutNum[pos+outLength-i] = value1[outLength-i];            
        }
    }
    
    /**
    * putOneOfNCode
    * This subroutine converts the value of the neuron into a 1-of-N type.
    */
    
    void putOneOfNCode (int pos) {    
		int i = 0;
 		double dnum=0.0;
        while (i < outLength) { 			    
            // Only the slot with outLength-i equal to value is set; value 3 with outLength 4 gives
            // [0, 1, 0, 0]. A value of 0 or above outLength gives all zeros, and the post operator
            // is applied to every slot.
            if ((outLength-i) > value)
                    dnum = 0.0;
          else if ((outLength-i) == value)
                    dnum = 1.0;
          else
                    dnum = 0.0;		
			  if (postOperator != null)  
					  dnum = postOperator.executeOperator (dnum);
			  filter.tmpOutNum[pos+i] = dnum;
			  i++;
		   }
	   }	
    
    /**
    * putThermCode
    * This subroutine converts the value of the neuron into a thermocode type.
    */
    void putThermCode (int pos) {
		int i = 0;
 		double dnum=0.0;

		while (i < outLength) {			
			// Slots are set from the end: value 2 with outLength 4 gives [0, 0, 1, 1], any value
			// of outLength or more sets all slots, and a value of 0 or less sets none.
			if ((outLength-i) > value)
				dnum = 0.0;
			else
				dnum = 1.0;
			  if (postOperator != null)  
					  dnum = postOperator.executeOperator (dnum);
			  filter.tmpOutNum[pos+i] = dnum;
			i++;
		}
	}
   void putVector (int inPos, int outPos) {		
		int i;
 		double dnum=0.0;
		// Copies outLength components through the post operator, then normalises the output slots
		// when that operator has code 21 to 23.
		VectorSum=0.0;
		for (i=0;i<outLength;i++) {
			if (postOperator != null) {  
					   dnum = postOperator.executeOperator (filter.tmpInNum[inPos+i]);					   
					   filter.tmpOutNum [outPos+i] = dnum;			
			}
			else {		
   				    filter.tmpOutNum[outPos+i] = filter.tmpInNum[inPos+i];
		   }
		}
		if (postOperator != null && postOperator.getOperCode() >= 21 && postOperator.getOperCode() <= 23)
			for (i = 0; i < outLength; i++) VectorSum = sumStep(postOperator.getOperCode(), VectorSum, filter.tmpOutNum[outPos+i]);
		// A zero sum, including the case with no normalising post operator, leaves the copied
		// values unscaled and avoids dividing by zero.
		if(VectorSum==0) return;
	   double norm=0.0;
		int code = 20;
                if (postOperator != null)
					  	code = postOperator.getOperCode();
		switch (code){
			case 21:	norm=VectorSum; break;							
			case 22: norm=Math.sqrt(VectorSum); break;
            case 23:  norm=VectorSum; break;							
		}
		for (i = 0; i < outLength;) {
 		   	dnum = filter.tmpOutNum[outPos+i]/norm;
			filter.tmpOutNum[outPos+i]=dnum;						
    	    ++i;
  	    }  	  

	}
	
   /**
   * searchForNumber
   * This subroutine looks up the symbolic entry in the translation dictionary and returns its number.
   */  
    int searchForNumber (int pos) {
		// Starts from the operator's default output symbol and replaces it only when the
		// dictionary holds the input.
		Hashtable dict =  transOperator.getDict ();
		String currStr = transOperator.getDefaultOutSymbol();
		String input1 = filter.getTmpInSym(pos);
		if (transOperator.getCaseSensitive())
	       	{
			if (dict.containsKey(input1))
				currStr = (String) dict.get(input1);
			}
		else
			{
			// When matching ignores case, the input is upper-cased before lookup, so only
			// dictionary keys stored in upper case can match.
			if (dict.containsKey(input1.toUpperCase ()))
				currStr = (String) dict.get(input1.toUpperCase ());
			}
		// The dictionary entry or default must be integer text, otherwise Integer.parseInt throws
		// NumberFormatException; the parsed number becomes the shared value.
		value = Integer.parseInt(currStr);
		return value;
   } 
   int searchSymbol (String input, int pos) {
		Hashtable dict =  transOperator.getDict ();
		// The default symbol is written first and overwritten on a dictionary hit, so the output
		// slot is always filled; the return value is always 0.
		filter.setTmpOutSym (pos, transOperator.getDefaultOutSymbol());
       	if (transOperator.getCaseSensitive()){
			if (dict.containsKey(input))
				filter.setTmpOutSym (pos,(String) dict.get(input));
			}
		else
			if (dict.containsKey (input.toUpperCase ()))
				filter.setTmpOutSym(pos, (String) dict.get(input.toUpperCase ()));
		return 0;
   }
  
    
}
