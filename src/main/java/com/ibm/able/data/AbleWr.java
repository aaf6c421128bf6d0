package com.ibm.able.data;

/********************************************************************
 * This interface represents a write capability for an ABLE variable.   <br><br>
 ********************************************************************/

public
interface AbleWr
 { static final String COPYRIGHT =
      " Licensed Materials - Property of IBM, 5722-SS1 (C) COPYRIGHT 1999, 2003" +
      " All Rights Reserved. US Government Users restricted Rights - Use," +
      " Duplication or Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /*******************************************************************
  * setValue. <br>
  * @param theValue AbleLiteral - the literal value.                 <br><br>
  * @exception AbleDataException - data exception.                   <br><br>
  *******************************************************************/

  public void setValue
   ( AbleLiteral theValue
   )
    throws AbleDataException;

  /*******************************************************************
  * setBooleanValue. <br>
  * @param theValue boolean - the boolean value.                     <br><br>
  * @exception AbleDataException - data exception.                   <br><br>
  *******************************************************************/

  public void setBooleanValue
   ( boolean theValue
   )
    throws AbleDataException;

  /*******************************************************************
  * setFuzzyValue. <br>
  * @param theValue AbleFuzzySet - the fuzzy value.                  <br><br>
  * @exception AbleDataException - data exception.                   <br><br>
  *******************************************************************/

  public void setFuzzyValue
   ( AbleFuzzySet theValue
   )
    throws AbleDataException;

  /*******************************************************************
  * setNumericValue. <br>
  * @param theValue double - the numeric value.                      <br><br>
  * @exception AbleDataException - data exception.                   <br><br>
  *******************************************************************/

  public void setNumericValue
   ( double theValue
   )
    throws AbleDataException;

  /*******************************************************************
  * setStringValue. <br>
  * @param theValue String - the String value.                       <br><br>
  * @exception AbleDataException - data exception.                   <br><br>
  *******************************************************************/

  public void setStringValue
   ( String theValue
   )
    throws AbleDataException;

  /*******************************************************************
  * setGenericValue. <br>
  * @param theValue Object - generic value.                          <br><br>
  * @exception AbleDataException - data exception.                   <br><br>
  *******************************************************************/

  public void setGenericValue
   ( Object theValue
   )
    throws AbleDataException;

  /*******************************************************************
  * arlDclString. <br>
  * return String - ARL declaration string.                          <br><br>
  *******************************************************************/

  public String arlDclString();

  /*******************************************************************
  * xmlDclString. <br>
  * return String - XML declaration string.                          <br><br>
  *******************************************************************/

  public String xmlDclString();

  /*******************************************************************
  * xmlCWrString. <br>
  * return String - XML write value constructor string.              <br><br>
  *******************************************************************/

  public String xmlCWrString();

  /*******************************************************************
  * asgnEq. <br>
  * @param theRd AbleRd - read value.                                <br><br>
  * @exception AbleDataException - data exception.                   <br><br>
  *******************************************************************/

  public void asgnEq
   ( AbleRd theRd
   )
    throws AbleDataException;

  /*******************************************************************
  * asgnIs. <br>
  * @param theRd AbleRd - read value.                                 <br><br>
  * @exception AbleDataException - data exception.                    <br><br>
  *******************************************************************/

  public void asgnIs
   ( AbleRd theRd
   )
    throws AbleDataException;

  /*******************************************************************
  * asgnIs. <br>
  * @param theRd AbleRd - read value.                                  <br><br>
  * @param theNumber double - numeric value.                           <br><br>
  * @exception AbleDataException - data exception.                     <br><br>
  *******************************************************************/

  public void asgnIs
   ( AbleRd theRd,
     double theNumber
   )
    throws AbleDataException;

 } /* AbleWr. */
