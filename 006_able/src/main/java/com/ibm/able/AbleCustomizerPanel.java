package com.ibm.able;

import java.net.URL;

/**
 * Panels shown in a customizer supply their own help page and context.
 */
public interface AbleCustomizerPanel {
   public String getHelpFileName (); // Return html help file name associated with this panel
   public URL getHelpContext (); // Returns help context absolute URL
}
