package com.ibm.able.platform;

import java.io.Serializable;

/**
 * iSeries job container class. Used as a parameter (or
 * return value) argument for functions using the EServer service.
 */
public class AbleISeriesJob implements AbleEServerJobIfc, Serializable
{
	static final long serialVersionUID = 2003052100000000001L;

	private String number  = null;
	private String user    = null;
	private String name    = null;
	private String jobKey  = null;

	private final int JOB_NUMBER_LENGTH = 6;
	private final int JOB_USER_LENGTH = 10;
	private final int JOB_NAME_LENGTH = 10;

	/**
	 * Constructor.
	 */
	public AbleISeriesJob()
	{
	}

	/**
	 * Creates an AbleISeriesJob from an existing object through
	 * a copy of the object.
	 *
	 * @param   iSeriesJob   the object to copy paramters from.
	 */
	public AbleISeriesJob(AbleISeriesJob iSeriesJob)
	{
		jobKey = iSeriesJob.jobKey;
		number = iSeriesJob.number;
		user   = iSeriesJob.user;
		name   = iSeriesJob.name;
	}

	/**
	 * Constructor
	 *
	 * @param   theJobKey   the unique key for this job.
	 * @param   theNumber   job number - "" if none.
	 * @param   theUser     user for the job - "" if none.
	 * @param   theName     job name - "" if none.
	 */
	public AbleISeriesJob(String theJobKey, String theNumber, String theUser, String theName)
	{
		jobKey = theJobKey;
		number = theNumber;
		user   = theUser;
		name   = theName;
	}

	/**
	 * Loads data into the object. The array is in the order of
	 * the constructor.
	 *
	 * @param jobArray The parameters for the object
	 * @see #AbleISeriesJob(String, String, String, String)
	 */
	public void load(Object[] jobArray)
	{
		// A shorter array leaves the remaining fields unchanged. Each element must be a String, or
		// the cast throws ClassCastException.
		if (jobArray.length >= 1)
		{
			jobKey = (String)jobArray[0];
		}
		if (jobArray.length >= 2)
		{
			number = (String)jobArray[1];
		}
		if (jobArray.length >= 3)
		{
			user = (String)jobArray[2];
		}
		if (jobArray.length >= 4)
		{
			name = (String)jobArray[3];
		}
	}

	/**
	 * Returns whether the job is valid or not.
	 *
	 * @param typeExpected the type of job expected.
	 */
	public boolean isJobObjectValid(String typeExpected)
	{
		if (typeExpected != null)
		{
			// The expected type is matched against the fully qualified class name, ignoring case.
			// Null skips the check.
			if (!getClass().getName().equalsIgnoreCase(typeExpected))
			{
				return false;
			}
		}
		// A job counts as valid only when all four fields are non-null. Empty strings count as
		// valid.
		return (name != null && number != null && user != null && jobKey != null);
	}

	/**
	 * Returns the string representation of this object.
	 *
	 * @param   typeExpected   the expected name of the class.
	 * @return  The string representation, or "" if not valid.
	 */
	public String getStringRepresentation(String typeExpected)
	{
		if(!this.isJobObjectValid(typeExpected))
		{
			return "";
		}

		StringBuffer buf = new StringBuffer();

		// This gives fixed-width fields of 6, 10 and 10 characters. For example, number "123"
		// becomes "123   ". The job key is not part of this string.
		buf.append(pad(number, 6));
		buf.append(pad(user, 10));
		buf.append(pad(name, 10));

		return buf.toString();
	}

	/**
	 * Clear the job and make it invalid.
	 */
	public void clear()
	{
		jobKey = null;
		number = null;
		user   = null;
		name   = null;
	}

	/**
	 * Returns the job number.
	 *
	 * @return the job number, or null if not valid.
	 */
	public String getNumber()
	{
		return number;
	}

	/**
	 * Returns the user.
	 *
	 * @return the user for the job, or null if not valid.
	 */
	public String getUser()
	{
		return user;
	}

	/**
	 * Returns the job name.
	 *
	 * @return the name for the job, or null if not valid.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Returns the job key.
	 *
	 * @return the job key, or null if not valid.
	 */
	public String getJobKey()
	{
		return jobKey;
	}

	/**
	 * Pads on the right with spaces up to the given length. Longer text is returned unchanged, not
	 * truncated. Null text throws NullPointerException.
	 */
	private String pad(String text, int length)
	{
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < length - text.length(); i++)
		{
			buf.insert(i, " ");
		}
		buf.insert(0, text);
		return buf.toString();
	}

	/**
	 * String approximating the structure of this job
	 * for debugging.
	 * 
	 * @return descriptive information.
	 */
	public String debugString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append(AblePlatform.NlsMsg("JOB_OBJECT_JobKey", new Object[]{jobKey}));
		buf.append(AblePlatform.NlsMsg("JOB_OBJECT_Number", new Object[]{number}));
		buf.append(AblePlatform.NlsMsg("JOB_OBJECT_User", new Object[]{user}));
		buf.append(AblePlatform.NlsMsg("JOB_OBJECT_Name", new Object[]{name}));
		return buf.toString();
	}
	
	/**
	 * Return a copyright string.
	 *
	 * @return copyright
	 */
	public static String Copyright()
	{
        return "(C) Copyright IBM Corporation 1999, 2003.";
	}
	
	public boolean equals(Object o)
	{
		AbleISeriesJob iSeriesJob = null;
		if (o instanceof AbleISeriesJob)
		{
			iSeriesJob = (AbleISeriesJob) o;
		}
		else
		{
			return false;
		}
		// Fields are compared ignoring case, and hashCode folds case the same way so that jobs
		// differing only in case hash alike.
		return (jobKey == null ? iSeriesJob.getJobKey() == null : jobKey.equalsIgnoreCase(iSeriesJob.getJobKey())) &&
			   (number == null ? iSeriesJob.getNumber() == null : number.equalsIgnoreCase(iSeriesJob.getNumber())) &&
			   (user == null ? iSeriesJob.getUser() == null : user.equalsIgnoreCase(iSeriesJob.getUser())) &&
			   (name == null ? iSeriesJob.getName() == null : name.equalsIgnoreCase(iSeriesJob.getName()));

	}
	public int hashCode()
	{
		int sum = 0;
		if (jobKey != null)
			sum += foldHash(jobKey);
		if (user != null)
			sum += foldHash(user);
		if (number != null)
			sum += foldHash(number);
		if (name != null)
			sum += foldHash(name);
		return sum;
	}

	private static int foldHash(String s)
	{
		int h = 0;
		for (int i = 0; i < s.length(); i++)
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
		return h;
	}
	
	public String toString()
	{
		return new StringBuffer().append("AbleISeriesJob: JobKey = ").append(jobKey).append(": Job = ").append(number).append("/").append(user).append("/").append(name).toString();
	}
}
