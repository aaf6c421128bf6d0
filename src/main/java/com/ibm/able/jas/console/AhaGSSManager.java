package com.ibm.able.jas.console;

import com.ibm.security.krb5.internal.tools.Kinit;

import java.io.File;
import java.text.MessageFormat;

import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

/*
 *  This class maintains the Kerberos Authentication protocol,
 *  setting up the GSSManager using an argument to instain it
 *  with certain values. The constructor also sets the globals which
 *  are to be used by this class to obtain and maintain the Credentials
  */

 public  class  AhaGSSManager
{
  
  private String myUserID = null;

  /** The principal is the name in the KDC */
  private String principal = null;
  /** GSSManager is the class that drives the Credential GSSManager (creation) */
  private GSSManager manager = GSSManager.getInstance();
  private Oid krb5Mech = null;

  // NT runs into problems if using the subject's cred only
  static
  {
    try
    {
      System.setProperty("javax.security.auth.useSubjectCredsOnly", "false");
    }
    catch (Throwable t)
    {
      // Just ignore any failures & security exceptions.
    } // end catch()
  } // end static


  /**
  * This method simply returns the copyright message for this
  * package.
  * @return String Copyright Message for this file.
  */
  private static String getCopyright() {
    return "(C) Copyright Example Corp. 2002";
  } // end getCopyright();




 /**
   * Capture the UserID and verify if the ID represents a Principal.
   * Also the selection of Kerberos Mechanism Oid (1.2.840.113554.1.2.2)
   *
   * @param String myUserID user ID.
   */
  public AhaGSSManager(String myUserID)
    throws Exception
  {
    this.myUserID = myUserID;
   
    try
    {
      krb5Mech = new Oid("1.2.840.113554.1.2.2");
      principal = getFullPrincipal();

    }
    catch(Throwable e)
    {
      AhaTrace.logError("Failed in AhaGSSManager()", e);

      throw new Exception(AhaCommon.getString("AHA_ERRORMSG_GSSMANAGER"));
    }
  } // end AhaGSSManager constructor



/**
 * Method to return the correct format of Principal
 */
  private String getFullPrincipal()
    throws GSSException
  {
    GSSName name = null;

    // lets see if the user entered a fully qualified principal name in the UserID field
    if (myUserID.indexOf("@") == -1)
    {
      try
      {
        name = manager.createName(myUserID.replace('/', '@'), GSSName.NT_USER_NAME, krb5Mech);

        return (name.toString());
      }
      catch (GSSException ge)
      {
        AhaTrace.logError("Error creating principal GSSName for user ID: " + myUserID, ge);
        throw ge;
      }

    }
    else
      return(myUserID);
  }



/**
   * Authenticate the Principal name with KDC using the JGSS API
   * @param password string - password of the user
   * @return String - the principal if authentication succeeds, otherwise null
   */
  public String authenticatePrincipal(String password)
  {
    String ccPath = "";
    String filePath = System.getProperty("user.home");
    GSSName name = null;

    // Build the path of the ticket cache for this user.

    ccPath  = filePath + "\\krb5cc_"
              + myUserID;

    System.setProperty("KRB5CCNAME", "FILE:" + ccPath);
    System.out.println("KRB5CCNAME = " + System.getProperty("KRB5CCNAME"));  //debug

    // will delete the ticket cache and then call kinit so that it will recreate a good credential
    File file = new File(ccPath);
    // The old cache is deleted so kinit writes a new credential rather than reusing an old one.
    file.delete();

    // Update the ticket cache with the latest credential
    try
    {
      String[] thisMainArgs = {principal, password};

      AhaTrace.logInformation("This is the principal that is expected to be in the KDC: " + principal);

      Kinit.main(thisMainArgs);

      // This authentication should now pass. The second time shouldn't generate any connection from
      // this program.
      name = manager.createName(thisMainArgs[0], GSSName.NT_USER_NAME, krb5Mech);

      try
      {
        manager.createCredential(name, 0,
                               krb5Mech,
                               GSSCredential.INITIATE_ONLY);
      }
      catch (GSSException ge)
      {
        // Try again - another client on this machine (and using this class) may
        // have had a both a successful and a non-successful authentication
        // showing, which would have forced this program to authenticate.
        Kinit.main(thisMainArgs);

        manager.createCredential(name, 0,
                               krb5Mech,
                               GSSCredential.INITIATE_ONLY);
      } // end catch()
    }catch(GSSException ge)
    {
      // Handle GSS errors if the acquisition fails
      AhaTrace.logError(MessageFormat.format (AhaCommon.getString("AHA_ERRORMSG_GSSAUTHENTICATE"), new Object[] {ge.toString()}));

      return(null);
    }catch(Exception e)
    {
      // Handle other errors
      AhaTrace.logError(AhaCommon.getString("AHA_ERRORMSG_AUTH_FULLPATH"));

      return (null);
    }

    // Returns the full principal on success; every failure path returns null instead of throwing.
    return(principal);
  }
}
