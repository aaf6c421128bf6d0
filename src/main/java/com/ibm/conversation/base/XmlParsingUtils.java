/*
 * Static helpers that read the text of DOM elements and turn duration strings into milliseconds;
 * the private constructor stops the class from being instantiated. millisFromDuration splits a
 * string of the form PnYnMnDTnHnMnS into numeric fields, adds them to a calendar set to a start
 * time and returns the difference, so the result depends on that start time.
 */
package com.ibm.conversation.base;

import java.util.Calendar;
import java.util.Date;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XmlParsingUtils
{
  private XmlParsingUtils()
  {
  }

  /**
   * Returns the value of the first child node only, or an empty string for an element with no
   * children; per DOM, an element first child gives null.
   */
  public static String getLeafText(Element element)
  {
    NodeList nodes = element.getChildNodes();
    String retval = "";
    if (nodes.getLength() > 0)
    {
      retval = nodes.item(0).getNodeValue();
    }
    return retval;
  }

  public static long millisFromDuration(String duration)
  {
    // The current time is the start point for calendar-dependent fields such as months.
    return millisFromDuration(duration, Calendar.getInstance().getTime());
  }

  public static long millisFromDuration(String duration, Date nowish)
  {
    long now = nowish.getTime();

    char P = 'P';
    char T = 'T';
    char D = 'D';
    char Y = 'Y';
    char M = 'M';
    char H = 'H';
    char S = 'S';
    String date = "";
    String time = "";
    String y = "";
    String m = "";
    String d = "";
    String h = "";
    String min = "";
    String s = "";

    // Without a 'P' the result is 0. 'T' splits the string, so an 'M' before it means months and
    // an 'M' after it means minutes.
    int ip = duration.indexOf(P);
    int it = duration.indexOf(T);
    if (ip < 0)
    {
      date = "";
      time = "";
    }
    else if (it < 0)
    {
      date = duration.substring(ip + 1);
      time = "";
    }
    else
    {
      date = duration.substring(ip + 1, it);
      time = duration.substring(it + 1);
    }

    if (date.length() > 0)
    {
      int idy = date.indexOf(Y);
      int idm = date.indexOf(M);
      int idd = date.indexOf(D);

      // A designator counts only if at least one character comes before it, and Y, M, D must
      // appear in that order; "P1Y2D" gives y "1" and d "2".
      if (idy > 0)
      {
        y = date.substring(0, idy);
        if (idm > 0)
        {
          m = date.substring(idy + 1, idm);
          if (idd > 0)
          {
            d = date.substring(idm + 1, idd);
          }
        }
        else if (idd > 0)
        {
          d = date.substring(idy + 1, idd);
        }
      }
      else if (idm > 0)
      {
        m = date.substring(0, idm);
        if (idd > 0)
        {
          d = date.substring(idm + 1, idd);
        }
      }
      else if (idd > 0)
      {
        d = date.substring(0, idd);
      }
    }

    if (time.length() > 0)
    {
      int ihh = time.indexOf(H);
      int imm = time.indexOf(M);
      int iss = time.indexOf(S);

      // For "PT1M30.5S", time is "1M30.5S": there is no 'H', so min becomes "1" and s becomes
      // "30.5".
      if (ihh > 0)
      {
        h = time.substring(0, ihh);
        if (imm > 0)
        {
          min = time.substring(ihh + 1, imm);
          if (iss > 0)
          {
            s = time.substring(imm + 1, iss);
          }
        }
        else if (iss > 0)
        {
          s = time.substring(ihh + 1, iss);
        }
      }
      else if (imm > 0)
      {
        min = time.substring(0, imm);
        if (iss > 0)
        {
          s = time.substring(imm + 1, iss);
        }
      }
      else if (iss > 0)
      {
        s = time.substring(0, iss);
      }
    }

    // Missing fields stay 0; Integer.parseInt throws NumberFormatException on text that is not an
    // integer.
    int yi = 0;
    int mi = 0;
    int di = 0;
    int hi = 0;
    int mini = 0;
    int si = 0;
    int msi = 0;

    if (y.length() > 0)
    {
      yi = Integer.parseInt(y);
    }
    if (m.length() > 0)
    {
      mi = Integer.parseInt(m);
    }
    if (d.length() > 0)
    {
      di = Integer.parseInt(d);
    }
    if (h.length() > 0)
    {
      hi = Integer.parseInt(h);
    }
    if (min.length() > 0)
    {
      mini = Integer.parseInt(min);
    }
    if (s.length() > 0)
    {
      // Seconds may be fractional: 30.5 gives si 30 and msi 500, so "PT1M30.5S" yields 90500.
      double sd = Double.parseDouble(s);
      si = (int) sd;
      msi = (int) (1000 * (sd - si));
    }

    // The fields are added in calendar terms in the default time zone, so "P1M" spans the actual
    // length of the month that follows nowish.
    Calendar cal = Calendar.getInstance();
    cal.setTime(nowish);
    cal.add(Calendar.YEAR, yi);
    cal.add(Calendar.MONTH, mi);
    cal.add(Calendar.DATE, di);
    cal.add(Calendar.HOUR, hi);
    cal.add(Calendar.MINUTE, mini);
    cal.add(Calendar.SECOND, si);
    cal.add(Calendar.MILLISECOND, msi);

    return cal.getTime().getTime() - now;
  }

  /**
   * Prints the result for the current time to standard output.
   */
  public static void testMillisFromDuration(String s)
  {
    long l = millisFromDuration(s);
    System.out.println("millisFromDuration: " + s + " = " + l);
  }

}
