package com.ibm.able.platform;

import com.ibm.able.Able;
import com.ibm.able.AbleException;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Properties;

/**
 * The FIPA agent platform's settings and object placement. Objects are placed on
 * this host only: they are created in this JVM, and an RMI registry is started on the
 * agents' port (the port of the core preference CommPort, default 1099) if none runs.
 */
public class Platform {

  /**
   * Holds only a registry that this JVM created. It stays null while another process's registry
   * answers on the port, so startRegistry probes again on every call until it creates one itself.
   */
  private static Registry myRegistry = null;

  /**
   * The platform settings. Each is read from the system property "fipa." + key, else
   * from the file fipaplatform.preferences in the directory given by the system
   * property able.prefdir (or user.home), else the default.
   * Keys: AmsLocation, DfLocation, AccLocation, TSServerLocation, UserProgramLocation
   * (default localhost), TSName (default FipaPlatform), TSServerPort (default the
   * agents' registry port), UserProgramName (default none).
   */
  public static class Preferences {

    /**
     * Filled on the first get and never reloaded, so later edits to the file are not seen. If the
     * file is missing or cannot be read, it stays empty and every key falls through to its
     * default.
     */
    private static Properties myFile = null;

    private static synchronized String get(String key, String defaultValue) {
      if (myFile == null) {
        myFile = new Properties();
        String dir = System.getProperty("able.prefdir", "");
        // A blank able.prefdir, such as "  ", counts as unset and falls back to user.home.
        if (dir.trim().length() == 0) dir = System.getProperty("user.home");
        File file = new File(dir, "fipaplatform.preferences");
        if (file.exists()) {
          try {
            InputStream in = new FileInputStream(file);
            try { myFile.load(in); } finally { in.close(); }
          } catch (java.io.IOException e) {
            System.out.println("++Platform: cannot read " + file + ": " + e);
          }
        }
      }
      // The order is system property, then file, then default, and the trim applies to whichever
      // wins. A system property set to "" gives "", not the default.
      return System.getProperty("fipa." + key, myFile.getProperty(key, defaultValue)).trim();
    }

    public static String getAmsLocation()         { return get("AmsLocation", "localhost"); }
    public static String getDfLocation()          { return get("DfLocation", "localhost"); }
    public static String getAccLocation()         { return get("AccLocation", "localhost"); }
    public static String getTSName()              { return get("TSName", "FipaPlatform"); }
    public static String getTSServerLocation()    { return get("TSServerLocation", "localhost"); }
    /**
     * The default is worked out again on every call, so it follows CommPort. A value that is not a
     * number throws NumberFormatException.
     */
    public static int    getTSServerPort()        { return Integer.parseInt(get("TSServerPort", Integer.toString(getRegistryPort()))); }
    public static String getUserProgramName()     { return get("UserProgramName", ""); }
    public static String getUserProgramLocation() { return get("UserProgramLocation", "localhost"); }
  }  // class Preferences

  /**
   * Returns the port of the agents' RMI registry, taken from the core preference
   * CommPort (":port"), or 1099.
   */
  public static int getRegistryPort() {
    String commPort = Able.Preferences.getCommPort().trim();
    // For example, ":2001" gives 2001. Any other form, including "host:2001" or an empty string,
    // gives 1099. A value like ":abc" throws NumberFormatException.
    if (commPort.startsWith(":")) return Integer.parseInt(commPort.substring(1));
    return Registry.REGISTRY_PORT;
  }  // getRegistryPort

  /**
   * Tells whether a host name or address names this host.
   */
  public static boolean isLocal(String location) {
    // A null or blank location means this host.
    if (location == null || location.trim().length() == 0) return true;
    try {
      InetAddress address = InetAddress.getByName(location.trim());
      // The name is resolved first. If the name cannot be resolved, or an interface lookup fails,
      // the catch below treats it as not local.
      return address.isLoopbackAddress() || address.isAnyLocalAddress()
          || NetworkInterface.getByInetAddress(address) != null
          || address.equals(InetAddress.getLocalHost());
    } catch (java.io.IOException e) {
      return false;
    }
  }  // isLocal

  /**
   * Creates an object of the named class on the given host, with the constructor that
   * takes the given arguments (none if args is null). Only this host can be named: the
   * object is created in this JVM, after an RMI registry for the agents is made sure of.
   */
  public static Object getObjectOn(String location, String className, Object[] args)
      throws RemoteException {
    if (!isLocal(location)) {
      throw new AbleException("Platform.getObjectOn(): cannot create <" + className + "> on <"
                              + location + ">: objects are created on this host only.");
    }
    // A null args array selects the no-argument constructor.
    if (args == null) args = new Object[0];
    try {
      // The registry is made sure of before the class is loaded, so it is running even if
      // construction then fails.
      startRegistry();
      Constructor[] constructors = Class.forName(className).getConstructors();
      for (int i = 0; i < constructors.length; i++) {
        Class[] types = constructors[i].getParameterTypes();
        boolean fits = types.length == args.length;
        for (int j = 0; fits && j < types.length; j++) {
          // A null argument fits any non-primitive parameter. A primitive parameter never fits,
          // because a boxed argument is not an instance of a primitive class, so constructors
          // taking int, boolean and similar types are never chosen.
          fits = args[j] == null ? !types[j].isPrimitive() : !types[j].isPrimitive() && types[j].isInstance(args[j]);
        }
        // The first fitting constructor wins. getConstructors returns them in no fixed order, so
        // if several overloads fit, any one of them may be used.
        if (fits) return constructors[i].newInstance(args);
      }
      throw new AbleException("Platform.getObjectOn(): <" + className + "> has no public constructor for "
                              + args.length + " argument(s).");
    } catch (InvocationTargetException e) {
      // A RemoteException thrown by the constructor itself passes through unwrapped. Any other
      // constructor failure is wrapped with its real cause.
      if (e.getTargetException() instanceof RemoteException) throw (RemoteException)e.getTargetException();
      throw new AbleException("Platform.getObjectOn(): cannot create <" + className + ">.", e.getTargetException());
    } catch (ReflectiveOperationException e) {
      throw new AbleException("Platform.getObjectOn(): cannot create <" + className + ">.", e);
    }
  }  // getObjectOn

  /**
   * Starts an RMI registry on the agents' port unless one answers there.
   */
  public static synchronized void startRegistry() throws RemoteException {
    // Once this JVM owns a registry, no further probing is done.
    if (myRegistry != null) return;
    int port = getRegistryPort();
    try {
      // list() forces a round trip. getRegistry alone only builds a stub and contacts nothing.
      LocateRegistry.getRegistry(port).list();
    } catch (RemoteException e) {
      // Reached only when nothing answers. If the port is held by something that is not a
      // registry, createRegistry throws an ExportException, which is a RemoteException, to the
      // caller.
      myRegistry = LocateRegistry.createRegistry(port);
    }
  }  // startRegistry

}  // class Platform
