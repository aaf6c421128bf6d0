package com.ibm.able.rules;

import com.ibm.able.Able;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.BitSet;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * This class defines an ABLE time period
 */
public class AbleTimePeriod implements Serializable {  
	/**
	 * Changing this value makes previously serialized time periods unreadable.
	 */
	static final long serialVersionUID = 2000080100000000001L ;
	static String clsNm = "AbleTimePeriod" ; //$NON-NLS-1$
	private Calendar myStartValue = null;
	private Calendar myEndValue = null;

	
	/**
	 * Masks equal to NO_MASK are skipped by contains. Widened into the long day-of-month field, it
	 * becomes -1L with every bit set. A mask of 0 instead rejects every calendar.
	 */
	public static final int NO_MASK = -1;
	
	// bit masks for months, days of the week and days of the month;
	// NO_MASK matches every value
	private int myMonthMask = NO_MASK;
	private int myDayOfWeekMask = NO_MASK;
	/**
	 * This mask holds days counted from the start of the month in its high bits and days counted
	 * from the month end in lower bits; see contains.
	 */
	private long myDayOfMonthMask = NO_MASK;
	
	// starting hour,minute,seconds for all affected days
	private Calendar myTimeOfDayStartMask = null;
	// ending hour,minute,seconds for all affected days
	private Calendar myTimeOfDayEndMask = null;
	
	// by default, Calendar compariasons are done in local time. However,  
	// setting this flag false will base comparisons on GMT time.
	private boolean localTimeFlag = true;
	
	
	/**
	 * Constructor that sets the time period and all the time masks
	 * @param timePeriodExpr String - time period in the format YYYYMMDDThhmmss/YYYYMMDDThhmmss
	 * @param monthMask int - bit mask for months
	 * @param dayOfMonthMask long - bit mask for days of the month
	 * @param dayOfWeekMask int - bit mask for days of the week
	 * @param timeOfDay String - local e.g., "T140000/T230000"
	 */		
	public AbleTimePeriod(String timePeriodExpr, int monthMask, long dayOfMonthMask, int dayOfWeekMask, String timeOfDay) {
		// The flag must be set before setTimePeriod, because getCalendar reads it to choose the
		// local or GMT zone for the parsed start and end.
		this.localTimeFlag = true;
		// On this path no check is made that the start precedes the end, unlike in the two-value
		// constructors.
		setTimePeriod(timePeriodExpr);
		myMonthMask = monthMask;
		myDayOfMonthMask = dayOfMonthMask;
		myDayOfWeekMask = dayOfWeekMask;
		setTimeOfDayMask(timeOfDay);
	}

	  /**
    * Constructor that sets the time period and all the time masks
    * @param timePeriodExpr String - time period in the format YYYYMMDDThhmmss/YYYYMMDDThhmmss
    * @param monthMask int - bit mask for months
    * @param dayOfMonthMask long - bit mask for days of the month
    * @param dayOfWeekMask int - bit mask for days of the week
    * @param timeOfDay String - local e.g., "T140000/T230000"
    * @param localTime boolean - set to true for local time comparisons, otherwise use GM Time 
    */    
   public AbleTimePeriod(String timePeriodExpr, int monthMask, long dayOfMonthMask, int dayOfWeekMask, String timeOfDay,boolean localTime) {
      // Set first: setTimePeriod builds its Calendars through getCalendar, which reads this flag.
      this.localTimeFlag = localTime;
      setTimePeriod(timePeriodExpr);
      myMonthMask = monthMask;
      myDayOfMonthMask = dayOfMonthMask;
      myDayOfWeekMask = dayOfWeekMask;
      setTimeOfDayMask(timeOfDay);
   }
   

	/**
	 * Constructor which receives two arguments of type Calendar
	 *
	 * @param  startValue  The beginning time instant
	 * @param  endValue    The end time instant
	 */
	public AbleTimePeriod(Calendar startValue,Calendar endValue) {
		// The Calendars are kept as given, not copied, so later changes by the caller move the
		// period. Equal start and end pass the check, but contains then matches nothing because
		// both bounds are exclusive.
		myStartValue = startValue;
		myEndValue = endValue;
		if ( myStartValue.after(myEndValue) ) 
			throw new IllegalArgumentException (
				Able.NlsMsg("Ex_TimePeriodEndBeforeStart", //$NON-NLS-1$
					new Object[] {myStartValue,myEndValue}));   	
	}	  
	
	/**
	 * Constructor which receives a Calendar and a String
	 *
	 * @param  startValue  The beginning time instant
	 * @param  endText     The end time instant string representation,
	 * parsed using the default DateTime format
	 */
	public AbleTimePeriod(Calendar startValue, String endText) {
		myStartValue = startValue;
		myEndValue = parseCalendar(endText); 			
		if ( myStartValue.after(myEndValue) ) 
			throw new IllegalArgumentException (
				Able.NlsMsg("Ex_TimePeriodEndBeforeStart", //$NON-NLS-1$
					new Object[] {myStartValue,myEndValue}));      	
	}	  
	  
	
	/**
	 * Constructor which receives two arguments of type String
	 *
	 * @param  startText  The beginning time instant string representation,
	 * parsed using the default DateTime format
	 * @param  endText    The end time instant string representation,
	 * parsed using the default DateTime format
	 */
	public AbleTimePeriod(String startText, String endText) {
		myStartValue = parseCalendar(startText);
		myEndValue = parseCalendar(endText);  
		if ( myStartValue.after(myEndValue) ) 
			throw new IllegalArgumentException (
				Able.NlsMsg("Ex_TimePeriodEndBeforeStart", //$NON-NLS-1$
					new Object[] {myStartValue,myEndValue}));      	
	}

	/**
	 * Constructor which receives a String and a Calendar
	 *
	 * @param  startText  The beginning time instant string representation,
	 * parsed using the default DateTime format
	 * @param  endValue    The end time instant
	 */
	public AbleTimePeriod(String startText, Calendar endValue) {
		myStartValue = parseCalendar(startText);
		myEndValue = endValue;
		if ( myStartValue.after(myEndValue) ) 
			throw new IllegalArgumentException (
				Able.NlsMsg("Ex_TimePeriodEndBeforeStart", //$NON-NLS-1$
					new Object[] {myStartValue,myEndValue}));      	
	}	  
	  
	/**
	 * Constructor which receives two Calendar objects and an integer bit mask for months
	 *
	 * @param  startValue		The beginning time instant
	 * @param  endValue			The end time instant
	 * @param  monthMask	am integer bit mask for months
	 */
	public AbleTimePeriod(Calendar startValue,Calendar endValue, int monthMask) {
		// Masks that are not passed keep NO_MASK and so match every value.
		this(startValue, endValue);
		myMonthMask = monthMask;
	}
	
	/**
	 * Constructor which receives two String objects and an integer bit mask for months
	 *
	 * @param  startText  The beginning time instant string representation,
		 * parsed using the default DateTime format
		 * @param  endText    The end time instant string representation,
		 * parsed using the default DateTime format
	 * @param  monthMask	an integer bit mask for months
	 */
	public AbleTimePeriod(String startText, String endText, int monthMask) {
		this(startText, endText);
		myMonthMask = monthMask;
	}
	
	/**
	 * Constructor which receives two Calendar objects, an integer bit mask for months,
	 * and a long bit mask for days in the month
	 *
	 * @param  startValue		The beginning time instant
	 * @param  endValue			The end time instant
	 * @param  monthMask	an integer bit mask for months
	 * @param  dayOfMonthMask	a long bit mask for days of the month
	 */
	public AbleTimePeriod(Calendar startValue,Calendar endValue, int monthMask, long dayOfMonthMask) {
		this(startValue, endValue);
		myMonthMask= monthMask;
		myDayOfMonthMask = dayOfMonthMask;
	}	
	
	/**
	 * Constructor which receives two String objects, an integer bit mask for months,
	 * and a long bit mask for days in the month
	 *
	 * @param  startText  The beginning time instant string representation,
		 * parsed using the default DateTime format
		 * @param  endText    The end time instant string representation,
		 * parsed using the default DateTime format
	 * @param  monthMask	an integer bit mask for months
	 * @param  dayOfMonthMask	a long bit mask for days of the month
	 */
	public AbleTimePeriod(String startText, String endText, int monthMask, long dayOfMonthMask) {
		this(startText, endText);
		myMonthMask= monthMask;
		myDayOfMonthMask = dayOfMonthMask;
	}	
	
	/**
	 * Constructor which receives two Calendar objects, an integer bit mask for months,
	 * and an integer bit mask for days of the week
	 *
	 * @param  startValue		The beginning time instant
	 * @param  endValue			The end time instant
	 * @param  monthMask	an integer bit mask for months
	 * @param  dayOfWeekMask	an integer bit mask for days of the week
	 */
	public AbleTimePeriod(Calendar startValue,Calendar endValue, int monthMask, int dayOfWeekMask) {
		this(startValue, endValue);
		myMonthMask= monthMask;
		myDayOfWeekMask = dayOfWeekMask;
	}	
	
	
	/**
	 * Constructor which receives two String objects, an integer bit mask for months,
	 * and an integer bit mask for days of the week
	 *
	 * @param  startText  The beginning time instant string representation,
		 * parsed using the default DateTime format
		 * @param  endText    The end time instant string representation,
		 * parsed using the default DateTime format
	 * @param  monthMask	an integer bit mask for months
	 * @param  dayOfWeekMask	an integer bit mask for days of the week
	 */
	public AbleTimePeriod(String startText, String endText, int monthMask, int dayOfWeekMask) {
		this(startText, endText);
		myMonthMask= monthMask;
		myDayOfWeekMask = dayOfWeekMask;
	}	
	
	/**
	 * Constructor which receives two Calendar objects, an integer bit mask for months,
	 * an integer bit mask for days of the week and a time of day range
	 *
	 * @param  startValue		The beginning time instant
	 * @param  endValue			The end time instant
	 * @param  monthMask	an integer bit mask for months
	 * @param  dayOfWeekMask	an integer bit mask for days of the week
	 * @param  timeOfDay       time period in the format Thhmmss/Thhmmss.
 	 *   Note that the begining and ending times have to be within the same 24 hour period  
	 */
	public AbleTimePeriod(Calendar startValue,Calendar endValue, int monthMask, int dayOfWeekMask, String timeOfDay) {
		this(startValue, endValue);
		myMonthMask= monthMask;
		myDayOfWeekMask = dayOfWeekMask;
		setTimeOfDayMask(timeOfDay);
	}	
	
	
	/**
	 * Constructor which receives two String objects, an integer bit mask for months,
	 * an integer bit mask for days of the week and a time of day range
	 *
	 * @param  startText  The beginning time instant string representation,
		 * parsed using the default DateTime format
		 * @param  endText    The end time instant string representation,
		 * parsed using the default DateTime format
	 * @param  monthMask	an integer bit mask for months
	 * @param  dayOfWeekMask	an integer bit mask for days of the week
	 * @param  timeOfDay       time period in the format Thhmmss/Thhmmss.
 	 *   Note that the begining and ending times have to be within the same 24 hour period  
	 */
	public AbleTimePeriod(String startText, String endText, int monthMask, int dayOfWeekMask, String timeOfDay) {
		this(startText, endText);
		myMonthMask= monthMask;
		myDayOfWeekMask = dayOfWeekMask;
		setTimeOfDayMask(timeOfDay);
	}	
	
    
   /**
    * Constructor which receives two Calendar Objects, three bit masks, and a range of time in a day
    *@param  startValue     The beginning time period instant
    *@param  endValue       The end time period instant 
    *@param monthMask  bit mask for months
    *@param dayOfMonthMask bit mask for days of the month
    *@param dayOfWeekMask bit mask for days of the week
    *@param timeStart Calendar holding the start time of day
    *@param timeEnd Calendar holding the end time of day.
    *--Note that the begining and ending times have to be within the same 24 hour period
    */   
   public AbleTimePeriod(Calendar startValue, Calendar endValue, int monthMask, long dayOfMonthMask, int dayOfWeekMask, 
                         Calendar timeStart, Calendar timeEnd){
     this(startValue,endValue);
     myMonthMask=monthMask;
     myDayOfMonthMask=dayOfMonthMask;
     myDayOfWeekMask=dayOfWeekMask;
     // contains reads only hour, minute and second from these Calendars, so their dates do not
     // matter. If the start lies later in the day than the end, nothing matches.
     setTimeOfDayMask(timeStart,timeEnd);
   }

   
   
   /**
    * Constructor which receives two Strings, three bit masks, and a range of time in a day
    *@param  startText     String representation of startTime   
    *@param  endText       String representation of endTime
    *@param monthMask  bit mask for months
    *@param dayOfMonthMask bit mask for days of the month
    *@param dayOfWeekMask bit mask for days of the week
    *@param timeStart Calendar holding the start time of day
    *@param timeEnd Calendar holding the end time of day.
    *--Note that the begining and ending times have to be within the same 24 hour period
    */   
   public AbleTimePeriod(String startText, String endText, int monthMask, long dayOfMonthMask, int dayOfWeekMask, 
                         Calendar timeStart, Calendar timeEnd) {
     this(startText,endText);
     myMonthMask=monthMask;
     myDayOfMonthMask=dayOfMonthMask;
     myDayOfWeekMask=dayOfWeekMask;
     setTimeOfDayMask(timeStart,timeEnd);
   }
   
   
   /**
    * Constructor which receives three masks, two strings for the period,
    * and one string containing the start and end times of day
    * @param startText start of period of time
    * @param endText end of period of time
    * @param monthMask bit mask for months
    * @param dayOfMonthMask bit mask for days of the month
    * @param dayOfWeekMask bit mask for days of the week
    * @param timeOfDay String representation of start and end times in format Thhmmss/Thhmmss
    */   
   public AbleTimePeriod(String startText, String endText, int monthMask,  long dayOfMonthMask, 
                         int dayOfWeekMask, String timeOfDay) {
     this(startText,endText);
     myMonthMask=monthMask;
     myDayOfMonthMask=dayOfMonthMask;
     myDayOfWeekMask=dayOfWeekMask;
     setTimeOfDayMask(timeOfDay);
   }
   
   
   /**
    * Constructor which receives a day of week mask, two strings for the period,
    * and one string containing the start and end times of day
    * @param startText start of period of time
    * @param endText end of period of time
    * @param dayOfWeekMask bit mask for days of the week
    * @param timeOfDay String containing start and end times in format Thhmmss/Thhmmss
    */
   
   public AbleTimePeriod(String startText, String endText, int dayOfWeekMask, String timeOfDay ) {
     this(startText,endText);
     myDayOfWeekMask=dayOfWeekMask;
     setTimeOfDayMask(timeOfDay);
   }
   
   
   /**
    * Constructor which receives two Calendar Objects and two Calendar times to a single AbleTimePeriod
    *@param  startValue     The beginning time period instant
    *@param  endValue       The end time period instant 
    *@param dayOfWeekMask  bit mask for days of the week 
    *@param timeStart Calendar holding the start time of day
    *@param timeEnd Calendar holding the end time of day.
    *--Note that the begining and ending times have to be within the same 24 hour period
    */
   
   public AbleTimePeriod(Calendar startValue, Calendar endValue, int dayOfWeekMask, 
                         Calendar timeStart, Calendar timeEnd) {
       
       this(startValue,endValue);
       myDayOfWeekMask=dayOfWeekMask;
       setTimeOfDayMask(timeStart,timeEnd);
   }
   
   
    /**
    * Constructor which receives two Calendar Objects and two Calendar times to a single AbleTimePeriod
    *@param  startValue     The beginning time period instant
    *@param  endValue       The end time period instant 
    *@param timeStart Calendar holding the start time of day
    *@param timeEnd Calendar holding the end time of day.
    *--Note that the begining and ending times have to be within the same 24 hour period
    */
   
   public AbleTimePeriod(Calendar startValue, Calendar endValue, Calendar timeStart, Calendar timeEnd) {
       
       this(startValue,endValue);
       setTimeOfDayMask(timeStart,timeEnd);
   }
   
   
      /**
    * Constructor which receives two Calendar Objects, and start/end times as String to single AbleTimePeriod
    *@param  startValue     The beginning time period instant
    *@param  endValue       The end time period instant    
    *@param timeOfDay String representation of start and end times in format Thhmmss/Thhmmss.
    *--Note that the begining and ending times have to be within the same 24 hour period
    */
       
   public AbleTimePeriod(Calendar startValue, Calendar endValue, String timeOfDay) {
     this(startValue,endValue);   
     setTimeOfDayMask(timeOfDay);
   }
   
   
   /**
    * Constructor which receives two Strings, and start/end times as String to single AbleTimePeriod
    *@param  startText     String representation of startTime   
    *@param  endText       String representation of endTime
    *@param timeOfDay String representation of start and end times in format Thhmmss/Thhmmss.
    *--Note that the begining and ending times have to be within the same 24 hour period
    */
       
   public AbleTimePeriod(String startText, String endText, String timeOfDay) {
     this(startText,endText);
     setTimeOfDayMask(timeOfDay);
   }
   
   
   /**
    * Set the month mask to set valid months in the AbleTimePeriod(between January(LSB) to December)
    * @param bitMaskMonth between 0 and 4095, with least significant bit set = January 
    * @returns BitSet object referenced by the month mask
    */
   public BitSet setMonthMask (int bitMaskMonth) {
   	 // Builds a BitSet with bit i set when bit i of the argument is set. Only the low 12 bits are
   	 // read. For example, 5 (binary 101) gives {0, 2}.
   	 int num  = 1;
  	 int temp;
     BitSet temp2 = new BitSet(12);
     myMonthMask = Integer.reverse(bitMaskMonth & 0xFFF) >>> 16;
   
   	for (int i=0;i<12;i++) {
   		temp = num & bitMaskMonth;
   		// num is at most 1<<11, so the AND is never negative and > 0 works as a bit test.
   		if (temp > 0) {
   			   temp2.set(i);
		}
   		num = num << 1;
   	}
    return temp2;	
   }
   
   /**
    * Returns the int equivalent of the bit set that represents the valid months for the 
    * AbleTimePeriod.
    * @return int equivalent of the bit set that represents the valid months for the 
    * AbleTimePeriod.
    */
   public int getMonthMask() {
	   return myMonthMask ;
   }
   
   /**
    * Returns the boolean value that tells whether the time periods that are associated with
    * the AbleTimePeriod are in local time or not.
    * @return boolean value that tells whether the time periods that are associated with
    * the AbleTimePeriod are in local time or not.
    * 
    */
   public boolean isLocalTime() {
   		return localTimeFlag;
   	}
   
   /**
    * Set the day of month mask to set valid days of the month in the AbleTimePeriod(between first day(LSB) to 31st day)
    * @param bitMaskDay with least significant bit = 1st day of month
    * @returns BitSet object referenced by the day of month mask
    */
   public BitSet setDayOfMonthMask (int bitMaskDay) {
   	 // Bit i stands for day i+1. The highest shift is 1<<30, which is still positive, so temp > 0
   	 // tests the bit.
   	 int num  = 1;
   	 int temp;
   	 BitSet temp2= new BitSet(31);
   	 myDayOfMonthMask = Long.reverse(bitMaskDay & 0x7FFFFFFFL);
   	
   	for (int i=0;i<31;i++) {
   		temp = num & bitMaskDay;
   		if (temp > 0) {
   			  temp2.set(i);
   		}
   		num = num << 1;
   	}	
    return temp2;
   }
   
   /**
    * Returns the long equivalent of the bit set that represents the valid days of
    * the month.
    * @return long equivalent of the bit set that represents the valid days of the month.
    */
   public long getDayOfMonthMask() {
	   return myDayOfMonthMask ;
   }
   
   
   /**
    * Set the day of Week mask to set valid days of the week in the AbleTimePeriod(between Sunday(LSB) to Saturday)
    * @param bitMaskDay between: 0 and 127, with least significant bit = Sunday 
    * @returns BitSet object referenced by day of week mask
    */
   public BitSet setDayOfWeekMask (int bitMaskDay) {
   	 // Only the low 7 bits are read. For example, 65 (binary 1000001) gives {0, 6}.
   	 int num  = 1;
   	 int temp;
   	 BitSet temp2 = new BitSet(7);
   	 myDayOfWeekMask = Integer.reverse(bitMaskDay & 0x7F) >>> 24;
   	
   	for (int i=0;i<7;i++) {
   		temp = num & bitMaskDay;
   		if (temp > 0)
   		       temp2.set(i);
   		num = num << 1;
   	}	
     return temp2;   
   }
   
   /**
    * Returns the int equivalent of the bit set that represents the valid days of
    * the week.
    * @return int equivalent of the bit set that represents the valid days of the week.
    */
   public int getDayOfWeekMask() {
	   return myDayOfWeekMask ;
   }
       
   
   
   /**
    * The reference is stored as given. contains tests only the start mask for null and then reads
    * the end mask, so the end mask must be set whenever this one is.
    */
   public void setTimeOfDayStartMask (Calendar timeOfDayStartMask) {
   	 myTimeOfDayStartMask=timeOfDayStartMask;
   }
   
   /**
    * Returns the Calendar object that represents the start time of day for the set of time periods 
    * that are associated with this AbleTimePeriod.
    * @return  Calendar object that represents the start time of day for the set of time periods 
    * that are associated with this AbleTimePeriod.
    */
   public Calendar getTimeOfDayStartMask() {
   	    return myTimeOfDayStartMask ;
   	}

   
   public void setTimeOfDayEndMask (Calendar timeOfDayEndMask) {
  	 myTimeOfDayEndMask=timeOfDayEndMask;
   }
   
   
   /**
    * Returns the Calendar object that represents the end time of day for the set of time periods 
    * that are associated with this AbleTimePeriod.
    * @return  Calendar object that represents the end time of day for the set of time periods 
    * that are associated with this AbleTimePeriod.
    */
   public Calendar getTimeOfDayEndMask() {
   	    return myTimeOfDayEndMask ;
   	}
   
   
   /**
    * Set the TimeOfDayMask in the AbleTimePeriod, where given two Calendars with the start and end
    * times in the same day.
    * @param timeOfDayStartMask Calendar with actual day set the same as endMask Calendar
    * @param timeOfDayEndMask Calendar with actual day set the same as startMAsk Calendar
    */
   public void setTimeOfDayMask(Calendar timeOfDayStartMask,Calendar timeOfDayEndMask) {
   	 // Both masks must be set together, because contains tests only the start for null before
   	 // reading the end.
   	 myTimeOfDayStartMask=timeOfDayStartMask;
   	 myTimeOfDayEndMask = timeOfDayEndMask ;
   }   
   
   
   
   /**
    * Set the TimeOfDayMask in the AbleTimePeriod, where given a String representing the start and end times
    * in the same day
    * @param timePeriodExpr String in the formate Thhmmss/Thhmmss, where the begining and ending times
    * have to be within the same 24 hour period
    */
   public void setTimeOfDayMask(String timePeriodExpr){
   		try{
   			// StringTokenizer treats each character of the delimiter string as a delimiter, so
   			// "//" splits on single slashes just as "/" does. A missing second token throws
   			// NoSuchElementException, which is not converted below.
   			StringTokenizer tokens = new StringTokenizer(timePeriodExpr, "//"); //$NON-NLS-1$
   			
   			// Only the first character of the whole expression is tested. The end token is also
   			// read at fixed positions, with its first character skipped whatever it is. For
   			// example, "T140000/T230000" gives 14:00:00 and 23:00:00. Tokens shorter than seven
   			// characters throw StringIndexOutOfBoundsException, and non-digits throw
   			// NumberFormatException.
   			if(timePeriodExpr.startsWith("T")){ //$NON-NLS-1$
   				
   				String startdate = tokens.nextToken(); 
   				int hour = Integer.parseInt(startdate.substring(1,3));
   				int minute = Integer.parseInt(startdate.substring(3,5));
   				int second = Integer.parseInt(startdate.substring(5,7));	
   				
   				// getInstance keeps today's date and the current milliseconds in the default zone.
   				// contains reads only hour, minute and second from it.
   				myTimeOfDayStartMask = Calendar.getInstance();
   				myTimeOfDayStartMask.set(Calendar.HOUR_OF_DAY, hour);
   				myTimeOfDayStartMask.set(Calendar.MINUTE, minute);
   				myTimeOfDayStartMask.set(Calendar.SECOND, second);
   				
   				String enddate = tokens.nextToken(); 
   				hour = Integer.parseInt(enddate.substring(1,3));
   				minute = Integer.parseInt(enddate.substring(3,5));
   				second = Integer.parseInt(enddate.substring(5,7));
   				
   				myTimeOfDayEndMask = Calendar.getInstance();
   				myTimeOfDayEndMask.set(Calendar.HOUR_OF_DAY, hour);
   				myTimeOfDayEndMask.set(Calendar.MINUTE, minute);
   				myTimeOfDayEndMask.set(Calendar.SECOND, second);	
   				
   			}
   			else {
				
   				String startdate = tokens.nextToken();
   				String enddate = tokens.nextToken(); 
				// This is the default-style time format of the default locale, so the accepted
				// text depends on the locale.
				DateFormat dateformat = DateFormat.getTimeInstance();
				myTimeOfDayStartMask = Calendar.getInstance();
				myTimeOfDayStartMask.setTime(dateformat.parse(startdate));
				myTimeOfDayEndMask = Calendar.getInstance();
				myTimeOfDayEndMask.setTime(dateformat.parse(enddate));
   				
   			}
   		}
   		 catch (ParseException e) {
			// Only the ParseException from the DateFormat branch is mapped here. The
			// fixed-position branch fails with NumberFormatException, itself an
			// IllegalArgumentException, or with index exceptions.
			throw new IllegalArgumentException (Able.NlsMsg("Ex_TimePeriodParseError", //$NON-NLS-1$
								new Object[] {timePeriodExpr,"Thhmmss/Thhmmss"})); //$NON-NLS-1$
		}
   }
   
   /**
    * Sets the start and end of this time period from its String representation.
    * THISANDPRIOR may be given as the start and THISANDFUTURE as the end.
    * @param  timePeriodExpr String in format yyyymmddThhmmss/yyyymmddThhmmss
    */
   public void setTimePeriod(String timePeriodExpr) {
       // Text without a "/" makes the second nextToken throw NoSuchElementException.
       StringTokenizer tokens = new StringTokenizer(timePeriodExpr, "/"); //$NON-NLS-1$
       Calendar start = getCalendar();
       Calendar end = getCalendar();
       String startdate = tokens.nextToken();
	   if (startdate.equals("THISANDPRIOR")) {
		   // Zeroing year and all fields places the start before any ordinary date.
		   start.set(0,0,0,0,0,0);
	   }
	   else {
		   // "yyyymmddThhmmss" is exactly 15 characters. Digits are checked only by
		   // Integer.parseInt, which throws NumberFormatException on other characters. Field
		   // ranges are not checked, and a lenient Calendar rolls values over, so a day of 32
		   // moves into the next month.
		   if ( startdate.length() != 15 ) { // yyyymmddThhmmss format
			   throw new IllegalArgumentException (Able.NlsMsg("Ex_TimePeriodParseError", //$NON-NLS-1$
			   new Object[] {timePeriodExpr,"yyyymmddThhmmss/yyyymmddThhmmss"})); //$NON-NLS-1$
		   }   
		   int year = Integer.parseInt(startdate.substring(0,4));
		   int month = Integer.parseInt(startdate.substring(4,6)) - 1;
		   int day = Integer.parseInt(startdate.substring(6,8));
		   if ( startdate.charAt(8) != 'T') { //$NON-NLS-1$
			   throw new IllegalArgumentException (Able.NlsMsg("Ex_TimePeriodParseError", //$NON-NLS-1$
			   new Object[] {timePeriodExpr,"yyyymmddThhmmss/yyyymmddThhmmss"})); //$NON-NLS-1$
		   }   
		   int hour = Integer.parseInt(startdate.substring(9,11));
		   int minute = Integer.parseInt(startdate.substring(11,13));
		   int second = Integer.parseInt(startdate.substring(13,15));
           start.set(year,month,day,hour,minute,second);							
	   }
	   String enddate = tokens.nextToken();
	   // THISANDFUTURE is accepted only when the start was not THISANDPRIOR. With both keywords,
	   // the end reaches the length check and is rejected.
	   if (enddate.equals("THISANDFUTURE") && ( !startdate.equals("THISANDPRIOR")) ) { //$NON-NLS-1$ //$NON-NLS-2$
		   // Year 9999 leaves the period open toward the future.
		   end.set(9999,11,30,23,59,59);
	   }
	   else {
  		   if ( enddate.length() != 15 ) { // yyyymmddThhmmss format
  			   throw new IllegalArgumentException (Able.NlsMsg("Ex_TimePeriodParseError", //$NON-NLS-1$
  			   new Object[] {timePeriodExpr,"yyyymmddThhmmss/yyyymmddThhmmss"})); //$NON-NLS-1$
  		   }   
 		   int year = Integer.parseInt(enddate.substring(0,4));
		   int month = Integer.parseInt(enddate.substring(4,6)) - 1;
		   int day = Integer.parseInt(enddate.substring(6,8));
		   if ( enddate.charAt(8) != 'T') { //$NON-NLS-1$
			   throw new IllegalArgumentException (Able.NlsMsg("Ex_TimePeriodParseError", //$NON-NLS-1$
			   new Object[] {timePeriodExpr,"yyyymmddThhmmss/yyyymmddThhmmss"})); //$NON-NLS-1$
		   }   
		   int hour = Integer.parseInt(enddate.substring(9,11));
		   int minute = Integer.parseInt(enddate.substring(11,13));
		   int second = Integer.parseInt(enddate.substring(13,15));
           end.set(year,month,day,hour,minute,second);							
           }
	   // Both fields are assigned only after both halves have parsed, so a failure leaves the
	   // previous period unchanged.
	   myEndValue = end;
	   myStartValue = start;
  }
   
  /**
   * Only setTimePeriod uses this choice. parseCalendar and the time-of-day masks always use the
   * default zone.
   */
  private Calendar getCalendar() {
	   if (this.localTimeFlag) {
	   		return Calendar.getInstance();
	   } else {
	   		return Calendar.getInstance(TimeZone.getTimeZone("GMT"));  //$NON-NLS-1$
	   }
   }
   
   
   
   
   
   /**
    * Check to see if the calendar parameter lies between the AbleTimePeriod's startValue and EndValue fields
    * @param  newCal  Calendar object to be compared
    * @returns boolean True if matches False if not
    */
   public boolean isInTimePeriod(Calendar newCal) {
   	 // Both bounds are exclusive, so a calendar equal to the start or the end gives false. after
   	 // and before compare instants, so the zones of the two calendars do not matter.
   	 if ((newCal.after(myStartValue) && newCal.before(myEndValue)))
   	 	return true;
   	
   	 return false;
   }
   
   /**
   * Check to see if the calendar parameter lies between the AbleTimePeriod's startValue and EndValue fields
   * @param  newCal  Calendar object to be compared
   * @returns boolean True if matches False if not
   */
   public boolean isInMonth (Calendar newCal) {
   	 if ((newCal.after(myStartValue) && newCal.before(myEndValue)))
   	 	return true;
   	
   	 return false;
   }
   
   /**
      * Check to see if the calendar parameter lies between the AbleTimePeriod's startValue and EndValue fields
      * @param  newCal  Calendar object to be compared
      * @returns boolean True if matches False if not
   */
   public boolean isInDayOfWeek (Calendar newCal) {
   	 if ((newCal.after(myStartValue) && newCal.before(myEndValue)))
   	 	return true;
   	
   	 return false;
   }
   
   
   /**
      * Check to see if the calendar parameter lies between the AbleTimePeriod's startValue and EndValue fields
      * @param  newCal  Calendar object to be compared
      * @returns boolean True if matches False if not
   */
   public boolean isInDayOfMonth (Calendar newCal) {
   	 if ((newCal.after(myStartValue) && newCal.before(myEndValue)))
   	 	return true;
   	
   	 return false;
   }
  
   
   /**
    * This method is the containment method for AbleTimePeriod.
    * @param newCal Java Calendar object
    * @returns boolean  True if newCal is within period of AbleTimePeriod 
    *                   and matches month, day, hour mask values
    *           False if not.
    */	
   
   public boolean contains(Calendar newCal) {
   	long masks = 0;
   	long value = 0;
   	
   	// if newCal is out of the timeperiod boundaries 
   	if (!((newCal.after(myStartValue) && newCal.before(myEndValue)))) return false; 	

    // if the monthmask is something other than everything
    if (myMonthMask != -1) {
        // Month bits as tested here run from January at 0x8000 down to December at 0x10, one bit
        // per month.
        masks = myMonthMask;
    	value = getMonthBitMask(newCal.get(Calendar.MONTH));
    	if ((value & masks) == 0) return false;
    }


    // if the day-of-week mask is something other than everything
    if (myDayOfWeekMask != -1) {
        // Day-of-week bits as tested here run from Sunday at 0x80 down to Saturday at 0x02. Bit 0
        // is never produced.
        masks = myDayOfWeekMask;
    	value = getDayOfWeekBitMask(newCal.get(Calendar.DAY_OF_WEEK));
    	if ((value & masks) == 0) return false;
    }



    // if the day-of-month mask is something other than everything
    if (myDayOfMonthMask != -1) {
        masks = myDayOfMonthMask;
        value = getDayOfMonthBitMask(newCal.get(Calendar.DAY_OF_MONTH));
        // Both bits are added into one value, so a mask can select a day by its number, by its
        // distance from the month end, or both. For January 31: 0x200000000 + 0x100000000 =
        // 0x300000000, which is matched by a mask holding either bit. The bits never overlap:
        // from-start uses bits 33 to 63, and from-end uses bits 2 to 32.
        value += getDayOfMonthBitMaskFromLast(newCal);
    	if ((value & masks) == 0) return false;
    }

    
    
	// if time is out of range return false
	if (myTimeOfDayStartMask != null) { 
		
		int aH = newCal.get(Calendar.HOUR_OF_DAY);
		int aM = newCal.get(Calendar.MINUTE);
		int aS = newCal.get(Calendar.SECOND);
		// Times are compared as seconds since midnight. For example, 14:30:05 is 14*3600 + 30*60 +
		// 5 = 52205. Each calendar's hour is read in its own zone.
		int actualTime = aH*3600 + (aM*60 + aS);

		int sH = myTimeOfDayStartMask.get(Calendar.HOUR_OF_DAY);
		int sM = myTimeOfDayStartMask.get(Calendar.MINUTE);
		int sS = myTimeOfDayStartMask.get(Calendar.SECOND);
		int startTime = sH*3600 + (sM*60 + sS);

		int eH = myTimeOfDayEndMask.get(Calendar.HOUR_OF_DAY);
		int eM = myTimeOfDayEndMask.get(Calendar.MINUTE);
		int eS = myTimeOfDayEndMask.get(Calendar.SECOND);
		int endTime = eH*3600 + (eM*60 + eS);
		
		// Both bounds are inclusive. A window that crosses midnight, such as T220000/T020000,
		// matches nothing.
		if (actualTime < startTime) return false;
		if (actualTime > endTime) return false;
	}
	return true;
}
   
/**
 * This maps Calendar.MONTH to a single bit, with January highest. Any other value, such as
 * UNDECIMBER, gives 0 and so never matches a month mask.
 */
protected int getMonthBitMask(int value) {
	switch (value) {
			 case Calendar.JANUARY : return ARL.JANUARY; 
			 case Calendar.FEBRUARY : return ARL.FEBRUARY; 
			 case Calendar.MARCH : return ARL.MARCH; 
			 case Calendar.APRIL : return ARL.APRIL; 
			 case Calendar.MAY : return ARL.MAY; 
			 case Calendar.JUNE : return ARL.JUNE; 
			 case Calendar.JULY : return ARL.JULY; 
			 case Calendar.AUGUST : return ARL.AUGUST; 
			 case Calendar.SEPTEMBER : return ARL.SEPTEMBER; 
			 case Calendar.OCTOBER : return ARL.OCTOBER; 
			 case Calendar.NOVEMBER : return ARL.NOVEMBER; 
			 case Calendar.DECEMBER : return ARL.DECEMBER; 
	}
	return 0;
}

/**
 * Sunday has the highest bit. Any value outside SUNDAY..SATURDAY gives 0.
 */
protected int getDayOfWeekBitMask(int value) {
	switch (value) {
			 case Calendar.SUNDAY : return ARL.SUNDAY; 
			 case Calendar.MONDAY : return ARL.MONDAY; 
			 case Calendar.TUESDAY : return ARL.TUESDAY; 
			 case Calendar.WEDNESDAY : return ARL.WEDNESDAY; 
			 case Calendar.THURSDAY : return ARL.THURSDAY; 
			 case Calendar.FRIDAY : return ARL.FRIDAY; 
			 case Calendar.SATURDAY : return ARL.SATURDAY; 
	}
	return 0;
}

/**
 * Day 1 uses the sign bit (bit 63), and day 31 uses bit 33. Any other value gives 0.
 */
protected long getDayOfMonthBitMask(int value) {
	switch (value) {
			 case  1: return ARL.DAY_1; 
			 case  2: return ARL.DAY_2; 
			 case  3: return ARL.DAY_3; 
			 case  4: return ARL.DAY_4; 
			 case  5: return ARL.DAY_5; 
			 case  6: return ARL.DAY_6; 
			 case  7: return ARL.DAY_7; 
			 case  8: return ARL.DAY_8; 
			 case  9: return ARL.DAY_9; 
			 case  10: return ARL.DAY_10; 
			 case  11: return ARL.DAY_11; 
			 case  12: return ARL.DAY_12; 
			 case  13: return ARL.DAY_13; 
			 case  14: return ARL.DAY_14; 
			 case  15: return ARL.DAY_15; 
			 case  16: return ARL.DAY_16; 
			 case  17: return ARL.DAY_17; 
			 case  18: return ARL.DAY_18; 
			 case  19: return ARL.DAY_19; 
			 case  20: return ARL.DAY_20; 
			 case  21: return ARL.DAY_21; 
			 case  22: return ARL.DAY_22; 
			 case  23: return ARL.DAY_23; 
			 case  24: return ARL.DAY_24; 
			 case  25: return ARL.DAY_25; 
			 case  26: return ARL.DAY_26; 
			 case  27: return ARL.DAY_27; 
			 case  28: return ARL.DAY_28; 
			 case  29: return ARL.DAY_29; 
			 case  30: return ARL.DAY_30; 
			 case  31: return ARL.DAY_31; 
	}
	return 0;
}


/**
 * The last day of the month (1) is bit 32, and the 31st day from the end is bit 2. Anything else
 * gives 0.
 */
protected long getDayOfMonthBitMaskFromLast(Calendar newCal) {
	int value = getDayOfMonthFromLast(newCal);
	switch (value) {
			 case  1: return ARL.LAST_DAY_1; 
			 case  2: return ARL.LAST_DAY_2; 
			 case  3: return ARL.LAST_DAY_3; 
			 case  4: return ARL.LAST_DAY_4; 
			 case  5: return ARL.LAST_DAY_5; 
			 case  6: return ARL.LAST_DAY_6; 
			 case  7: return ARL.LAST_DAY_7; 
			 case  8: return ARL.LAST_DAY_8; 
			 case  9: return ARL.LAST_DAY_9; 
			 case  10: return ARL.LAST_DAY_10; 
			 case  11: return ARL.LAST_DAY_11; 
			 case  12: return ARL.LAST_DAY_12; 
			 case  13: return ARL.LAST_DAY_13; 
			 case  14: return ARL.LAST_DAY_14; 
			 case  15: return ARL.LAST_DAY_15; 
			 case  16: return ARL.LAST_DAY_16; 
			 case  17: return ARL.LAST_DAY_17; 
			 case  18: return ARL.LAST_DAY_18; 
			 case  19: return ARL.LAST_DAY_19; 
			 case  20: return ARL.LAST_DAY_20; 
			 case  21: return ARL.LAST_DAY_21; 
			 case  22: return ARL.LAST_DAY_22; 
			 case  23: return ARL.LAST_DAY_23; 
			 case  24: return ARL.LAST_DAY_24; 
			 case  25: return ARL.LAST_DAY_25; 
			 case  26: return ARL.LAST_DAY_26; 
			 case  27: return ARL.LAST_DAY_27; 
			 case  28: return ARL.LAST_DAY_28; 
			 case  29: return ARL.LAST_DAY_29; 
			 case  30: return ARL.LAST_DAY_30; 
			 case  31: return ARL.LAST_DAY_31; 
	}
	return 0;
}

/**
 * Returns 1 for the last day of the month and counts upward going back. For example, February 28
 * gives 1 in 2023 and 2 in 2024. A February date needs a GregorianCalendar; other Calendar types
 * throw ClassCastException at the cast.
 */
protected int getDayOfMonthFromLast(Calendar newCal) {
	int value = newCal.get(Calendar.DAY_OF_MONTH) -1;
	switch (newCal.get(Calendar.MONTH)) {
			 case 0 : return  31 -value; 
			 case 1 : 
			 		int year = newCal.get(Calendar.YEAR);
					if (((GregorianCalendar) newCal).isLeapYear(year))
						return 29-value;
					else return 28 - value;
			 
			 case 2: return  31 - value; 
			 case 3: return  30 - value; 
			 case 4: return  31 - value; 
			 case 5: return  30 - value; 
			 case 6: return  31 - value; 
			 case 7: return  31 - value; 
			 case 8: return  30 - value; 
			 case 9: return  31 - value; 
			 case 10: return  30 - value; 
			 case 11: return  31 - value; 
	}
	return 0;
}

   
   
   /** Parse a calendar instance from the input string.
    */
   private Calendar parseCalendar(String text) {
	   // Uses the SHORT date and time style of the default locale and the default zone, whatever
	   // localTimeFlag says. DateFormat.parse may stop before the end of the text.
	   java.text.DateFormat dateFormat =
			   java.text.DateFormat.getDateTimeInstance(
					   java.text.DateFormat.SHORT, java.text.DateFormat.SHORT);
	   Calendar cal = Calendar.getInstance();                                 			   
	   try {
		   cal.setTime(dateFormat.parse(text));
	   }
	   catch (ParseException p) {
		   throw new IllegalArgumentException (
				   Able.NlsMsg("Ex_TimePeriodParseError", //$NON-NLS-1$
					   new Object[] {text, Calendar.getInstance().toString()}));      	
	   }
	   return cal;
	   
   }   
   
}
