// Stand-in for the bean scripting framework: runs JavaScript through Rhino. Registered beans are script globals of
// their names and are also returned by bsf.lookupBean(name); globals a script defines stay for later scripts.
package com.ibm.bsf;

import java.util.Hashtable;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.ScriptableObject;

public class BSFManager {
	private final Hashtable<String, Object> beans = new Hashtable<String, Object>();
	private final ScriptableObject scope;

	private final BSFEngine javaScript = new BSFEngine() {
		public void exec(String source, int lineNo, int columnNo, Object script) throws BSFException {
			Context cx = Context.enter();
			try {
				cx.setOptimizationLevel(-1);
				cx.evaluateString(scope, script.toString(), source, Math.max(lineNo, 1), null);
			} catch (RhinoException e) {
				throw new BSFException(e.getMessage(), e);
			} finally {
				Context.exit();
			}
		}
	};

	public BSFManager() {
		Context cx = Context.enter();
		try {
			scope = cx.initStandardObjects();
			ScriptableObject.putProperty(scope, "bsf", Context.javaToJS(this, scope));
		} finally {
			Context.exit();
		}
	}

	/** Only "javascript" is served. */
	public BSFEngine loadScriptingEngine(String lang) throws BSFException {
		// BSF serves every registered language; this stub only javascript.
		if (!"javascript".equals(lang)) {
			throw new BSFException("Unsupported scripting language: " + lang, null);
		}
		return javaScript;
	}

	/** The language of a script file by its extension; only .js (javascript) is known. */
	public static String getLangFromFilename(String fileName) throws BSFException {
		if (fileName.toLowerCase().endsWith(".js")) {
			return "javascript";
		}
		throw new BSFException("No scripting language known for file " + fileName, null);
	}

	public void registerBean(String name, Object bean) {
		beans.put(name, bean);
		Context cx = Context.enter();
		try {
			// Unlike BSF, where only declareBean makes script globals, registering does here.
			ScriptableObject.putProperty(scope, name, Context.javaToJS(bean, scope));
		} finally {
			Context.exit();
		}
	}

	public void unregisterBean(String name) {
		beans.remove(name);
		ScriptableObject.deleteProperty(scope, name);
	}

	public Object lookupBean(String name) {
		return beans.get(name);
	}

	public void exec(String lang, String source, int lineNo, int columnNo, Object script) throws BSFException {
		loadScriptingEngine(lang).exec(source, lineNo, columnNo, script);
	}
}
