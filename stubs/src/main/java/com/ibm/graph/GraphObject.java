// Stand-in for the outside graph library (this package): base of vertices, edges and nets; the name is kept in the userdict.
package com.ibm.graph;

public abstract class GraphObject implements GraphDraw {

	/** The userdict key of an object's name. */
	public static final String strKeyName = "name";

	public final UserDict userdict = new UserDict();

	private Drawable drawable;

	public String getName() {
		return (String) userdict.get(strKeyName);
	}

	public void setName(String name) {
		userdict.def(strKeyName, name);
	}

	public Drawable getDrawable() {
		return drawable;
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}
}
