// Stand-in for the outside tuple-space library (this package): a named space of tuples kept by a server reached over RMI; when no server answers at a host of this machine, one is started in this JVM.
package com.ibm.tspaces;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class TupleSpace {

	/** The server side of one space. */
	public interface Store extends Remote {
		void write(Tuple tuple) throws RemoteException;
		List find(Tuple template, boolean remove, boolean all) throws RemoteException;
	}

	static class StoreImpl extends UnicastRemoteObject implements Store {
		private final List tuples = new ArrayList();

		StoreImpl() throws RemoteException {
		}

		public synchronized void write(Tuple tuple) {
			tuples.add(tuple);
		}

		public synchronized List find(Tuple template, boolean remove, boolean all) {
			List found = new ArrayList();
			for (Iterator it = tuples.iterator(); it.hasNext() && (all || found.isEmpty());) {
				Tuple tuple = (Tuple) it.next();
				if (template.matches(tuple)) {
					found.add(tuple);
					if (remove) it.remove();
				}
			}
			return found;
		}
	}

	/** Spaces served by this JVM, by binding name, so they stay reachable. */
	private static final Hashtable served = new Hashtable();

	private final String name;
	private final Store store;

	/**
	 * Opens the space of the given name on the server at host:port, creating the space
	 * if the server lacks it, and the server if host is this machine and none answers.
	 */
	public TupleSpace(String name, String host, int port) throws TupleSpaceException {
		this.name = name;
		String binding = "TupleSpace/" + name;
		try {
			Registry registry = LocateRegistry.getRegistry(host, port);
			try {
				registry.list();
			} catch (RemoteException e) {
				if (!isThisHost(host)) throw e;
				registry = LocateRegistry.createRegistry(port);
			}
			synchronized (served) {
				Store found;
				try {
					found = (Store) registry.lookup(binding);
				} catch (NotBoundException e) {
					found = new StoreImpl();
					registry.rebind(binding, found);
					served.put(binding, found);
				}
				store = found;
			}
		} catch (Exception e) {
			throw new TupleSpaceException("Cannot open tuple space <" + name + "> on <" + host + ":" + port + ">: " + e, e);
		}
	}

	private static boolean isThisHost(String host) throws java.io.IOException {
		InetAddress address = InetAddress.getByName(host);
		return address.isLoopbackAddress() || NetworkInterface.getByInetAddress(address) != null;
	}

	public String getName() {
		return name;
	}

	public void write(Tuple tuple) throws TupleSpaceException {
		try {
			store.write(tuple);
		} catch (RemoteException e) {
			throw new TupleSpaceException("write failed: " + e, e);
		}
	}

	/** Returns a tuple matching the template, or null; the tuple stays in the space. */
	public Tuple read(Tuple template) throws TupleSpaceException {
		return first(find(template, false, false));
	}

	/** Removes and returns a tuple matching the template, or null. */
	public Tuple take(Tuple template) throws TupleSpaceException {
		return first(find(template, true, false));
	}

	/** Returns all tuples matching the template. */
	public Tuple[] scan(Tuple template) throws TupleSpaceException {
		return (Tuple[]) find(template, false, true).toArray(new Tuple[0]);
	}

	private List find(Tuple template, boolean remove, boolean all) throws TupleSpaceException {
		try {
			return store.find(template, remove, all);
		} catch (RemoteException e) {
			throw new TupleSpaceException("search failed: " + e, e);
		}
	}

	private static Tuple first(List tuples) {
		return tuples.isEmpty() ? null : (Tuple) tuples.get(0);
	}

	public String toString() {
		return "TupleSpace<" + name + ">";
	}
}
