/*
 * Orders agent class descriptions by comparing their type values with compareTo. Every instance of
 * this comparator counts as equal to every other.
 */
package com.ibm.able.jas.console;

import com.ibm.able.platform.AbleAgentClassDescription;

import java.util.Comparator;

class AgentDescComparator implements Comparator
{
   public int compare ( Object desc1, Object desc2 )
   {
      return (( AbleAgentClassDescription ) desc1).getType ().compareTo ((( AbleAgentClassDescription ) desc2).getType ());
   }

   public boolean equals ( Object obj )
   {
      if ( obj instanceof AgentDescComparator )
      {
    	  return true;
      }

      return false;
   }
}
