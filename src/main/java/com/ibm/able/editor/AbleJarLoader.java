package com.ibm.able.editor;

import java.beans.BeanInfo;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * Reads the beans of a jar file: every manifest entry "Name: pkg/X.class" with
 * "Java-Bean: True" names a bean class, which is handed on to an AbleDoOnBean.
 */
public class AbleJarLoader {

  /**
   * Calls helper.action(jarInfo, beanInfo, className) for each bean named in the jar's
   * manifest, in class name order. A missing jar, a jar without a manifest and a bean
   * class that can't be loaded are reported through helper.error().
   */
  public static void loadJarDoOnBean(String jarFileName, AbleDoOnBean helper) throws IOException {
    File file = new File(jarFileName);
    if (!file.isFile()) {
      helper.error("Bean jar not found: " + jarFileName);
      return;
    }
    // The jar is closed as soon as the manifest is read; the URL class loader below opens the file
    // on its own.
    JarFile jar = new JarFile(file);
    Manifest manifest;
    try {
      manifest = jar.getManifest();
    }
    finally {
      jar.close();
    }
    if (manifest == null) {
      helper.error("No manifest in bean jar " + jarFileName);
      return;
    }
    // The editor's own loader is the parent, so bean classes can refer to the editor's classes.
    ClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, AbleJarLoader.class.getClassLoader());
    AbleJarInfo jarInfo = new AbleJarInfo(jarFileName, loader);
    // Copied into a TreeMap so beans come in class name order rather than the manifest's hash
    // order.
    Iterator entries = new TreeMap(manifest.getEntries()).entrySet().iterator();
    while (entries.hasNext()) {
      Map.Entry entry = (Map.Entry)entries.next();
      String name = (String)entry.getKey();
      // Java-Bean matches "True" in any case; entries that aren't class files are skipped.
      if (!name.endsWith(".class") || !"True".equalsIgnoreCase(((Attributes)entry.getValue()).getValue("Java-Bean")))
        continue;
      // Strips ".class" (6 characters) and turns slashes into dots: "pkg/X.class" becomes "pkg.X".
      String className = name.substring(0, name.length() - 6).replace('/', '.');
      BeanInfo beanInfo = null;
      try {
        // Passing false loads the class without running its static initializers.
        beanInfo = AbleJarInfo.getBeanInfo(Class.forName(className, false, loader));
      }
      catch (ClassNotFoundException e) {
        helper.error("Cannot load bean " + className + " from " + jarFileName, e);
      }
      catch (LinkageError e) {
        helper.error("Cannot load bean " + className + " from " + jarFileName + ": " + e);
      }
      // A bean that failed to load or to introspect is skipped; the other beans of the jar still
      // go on.
      if (beanInfo != null) helper.action(jarInfo, beanInfo, className);
    }
  }
}
