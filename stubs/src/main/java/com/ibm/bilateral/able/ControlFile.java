// Stand-in for the outside bilateral-negotiation library (this package): makes buyers and sellers from the strategy and
// utility parameter files (java.util.Properties). Strategy file: "beta" (shape of the concession, default 1), for a buyer
// "aspiration" (share of the value it first hopes to save, default 0.3), for a seller "offers" (products in the first
// offer set, default 3). Utility file: one line per product, "name = value" for a buyer, "name = cost, list price" for a
// seller. Strategy type 0 concedes over the rounds, 1 is hard-line; utility type 0 is absolute, 1 relative; utility
// parameter type 0 takes the numbers as they are, 1 draws each between 80% and 120% of its number.
package com.ibm.bilateral.able;

import com.ibm.bilateral.Buyer;
import com.ibm.bilateral.ClArgsImp;
import com.ibm.bilateral.RandomBN;
import com.ibm.bilateral.Seller;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

public class ControlFile {

	private int strategyType;
	private int utilityType;
	private int utilityParamsType;
	private Properties strategy;
	private Properties utility;

	public void initBuyers(int n, int strategyType, String strategyParamsFile, int utilityType, int utilityParamsType,
			String utilityParamsFile) throws Exception {
		init(strategyType, strategyParamsFile, utilityType, utilityParamsType, utilityParamsFile);
	}

	public void initSellers(int n, int strategyType, String strategyParamsFile, int utilityType, int utilityParamsType,
			String utilityParamsFile) throws Exception {
		init(strategyType, strategyParamsFile, utilityType, utilityParamsType, utilityParamsFile);
	}

	private void init(int strategyType, String strategyParamsFile, int utilityType, int utilityParamsType, String utilityParamsFile)
			throws Exception {
		if (strategyType > 1 || utilityType > 1 || utilityParamsType > 1)
			throw new IllegalArgumentException("Strategy, utility and utility parameter types are 0 or 1");
		this.strategyType = strategyType;
		this.utilityType = utilityType;
		this.utilityParamsType = utilityParamsType;
		strategy = load(strategyParamsFile);
		utility = load(utilityParamsFile);
		if (utility.isEmpty())
			throw new IllegalArgumentException("No products in " + utilityParamsFile);
	}

	private static Properties load(String file) throws Exception {
		Properties p = new Properties();
		InputStream in = new FileInputStream(file);
		try {
			p.load(in);
		} finally {
			in.close();
		}
		return p;
	}

	/** The product's numbers, drawn around them for utility parameter type 1. */
	private double[] numbers(String product) {
		StringTokenizer st = new StringTokenizer(utility.getProperty(product), ", ");
		double[] d = new double[st.countTokens()];
		for (int i = 0; i < d.length; i++)
			d[i] = Double.parseDouble(st.nextToken()) * (utilityParamsType == 1 ? 0.8 + 0.4 * RandomBN.drand() : 1);
		return d;
	}

	private double param(String key, double dflt) {
		return Double.parseDouble(strategy.getProperty(key, String.valueOf(dflt)));
	}

	public Buyer[] createBuyers(int n, int firstId, ClArgsImp args) {
		Buyer[] buyers = new Buyer[n];
		for (int i = 0; i < n; i++) {
			Map values = new HashMap();
			for (Enumeration en = utility.propertyNames(); en.hasMoreElements();) {
				String product = (String) en.nextElement();
				values.put(product, new Double(numbers(product)[0]));
			}
			buyers[i] = new Buyer(firstId + i, args.getNumberOfRounds(), strategyType, param("beta", 1), param("aspiration", 0.3),
					utilityType, values);
		}
		return buyers;
	}

	public Seller[] createSellers(int n, int firstId, ClArgsImp args) {
		Seller[] sellers = new Seller[n];
		for (int i = 0; i < n; i++) {
			Map prices = new HashMap();
			for (Enumeration en = utility.propertyNames(); en.hasMoreElements();) {
				String product = (String) en.nextElement();
				prices.put(product, numbers(product));
			}
			sellers[i] = new Seller(firstId + i, args.getNumberOfRounds(), strategyType, param("beta", 1), (int) param("offers", 3),
					utilityType, prices);
		}
		return sellers;
	}
}
