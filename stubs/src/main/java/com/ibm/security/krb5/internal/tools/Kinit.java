// Stand-in for the Kerberos kinit tool (arguments: principal, password): logs the principal in to
// the Kerberos KDC of the JDK's krb5 configuration through JAAS (Krb5LoginModule), so a wrong
// password or an unknown principal is reported as kinit reports it. It does not write a ticket
// cache file.
package com.ibm.security.krb5.internal.tools;

import java.util.HashMap;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

public class Kinit
{
    public static void main(String[] args)
    {
        // Unlike kinit, no options are read and no password is prompted for; a missing password is
        // taken as empty.
        final String principal = args[0];
        final char[] password = args.length > 1 ? args[1].toCharArray() : new char[0];
        Configuration config = new Configuration()
        {
            public AppConfigurationEntry[] getAppConfigurationEntry(String name)
            {
                return new AppConfigurationEntry[] {new AppConfigurationEntry(
                    "com.sun.security.auth.module.Krb5LoginModule",
                    AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, new HashMap())};
            }
        };
        CallbackHandler handler = new CallbackHandler()
        {
            public void handle(Callback[] callbacks)
            {
                for (int i = 0; i < callbacks.length; i++)
                    if (callbacks[i] instanceof NameCallback)
                        ((NameCallback) callbacks[i]).setName(principal);
                    else if (callbacks[i] instanceof PasswordCallback)
                        ((PasswordCallback) callbacks[i]).setPassword(password);
            }
        };
        try
        {
            new LoginContext("kinit", null, handler, config).login();
            System.out.println("New ticket is obtained for " + principal);
        }
        catch (LoginException e)
        {
            System.err.println("kinit: " + e.getMessage());
        }
    }
}
