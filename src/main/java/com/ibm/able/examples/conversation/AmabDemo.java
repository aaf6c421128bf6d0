package com.ibm.able.examples.conversation;

import com.ibm.able.Able;
import com.ibm.able.conversation.AbleJasConversationAgent;
import com.ibm.able.conversation.AutoConversationSetup;
import com.ibm.able.platform.AblePlatformSupportImpl;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;

/**
 * Runs one Amab negotiation: starts the platform services, then a seller and a buyer agent
 * (AbleJasConversationAgents deciding with AmabSellerLogic and AmabBuyerLogic, parameters from the
 * amab-*.properties files beside this class). The buyer's AutoConversationSetup begins the "AMAB"
 * conversation with the seller; the demo ends when the negotiation has ended, in a deal or not.
 * Arguments: [port [rounds [seller strategy type]]]; strategy type 1 is a seller that never
 * lowers its price.
 */
public class AmabDemo {

	/**
	 * Port for the platform services when no first argument is given.
	 */
	public final static int DEFAULT_PORT = 55552;
	public final static long SLEEP_TIME = 500;

	static String paramsFile(String name) throws Exception {
		URL url = AmabDemo.class.getResource(name);
		// A resource on disk is used in place. One inside an archive is copied to a temporary
		// file, because the logic beans take file paths. getResource returns null for a missing
		// file, which fails here.
		if ("file".equals(url.getProtocol())) {
			return new File(url.toURI()).getPath();
		}
		File file = File.createTempFile("amab-", ".properties");
		// Temporary copies are removed on normal JVM exit, which System.exit below triggers.
		file.deleteOnExit();
		try (InputStream in = url.openStream()) {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		return file.getPath();
	}

	public static void main(String[] args) throws Exception {
		Able.startMessageAndTraceLogging();
		// A non-numeric argument throws NumberFormatException out of main.
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		int rounds = args.length > 1 ? Integer.parseInt(args[1]) : 5;
		int sellerStrategy = args.length > 2 ? Integer.parseInt(args[2]) : 0;
		AblePlatformSupportImpl.main(new String[] { "" + port });

		AmabSellerLogic sellerLogic = new AmabSellerLogic("sellerLogic");
		sellerLogic.setNumOfNegotiations(1);
		sellerLogic.setNumOfRounds(rounds);
		sellerLogic.setStrategyType(sellerStrategy);
		sellerLogic.setStrategyParamsFile(paramsFile("amab-seller-strategy.properties"));
		sellerLogic.setUtilityType(0);
		sellerLogic.setUtilityParamsType(0);
		sellerLogic.setUtilityParamsFile(paramsFile("amab-seller-utility.properties"));
		// All parameters are set, so init creates the seller strategy now; an unreadable parameter
		// file throws here.
		sellerLogic.init();
		AbleJasConversationAgent seller = new AbleJasConversationAgent("seller");
		seller.addBean(sellerLogic);
		// The last argument names the public method that receives the seller's decisions.
		seller.setDecisionMaker("AMAB", "SELLER", sellerLogic.getName(), "amabSellerLogic");

		AmabBuyerLogic buyerLogic = new AmabBuyerLogic("buyerLogic");
		buyerLogic.setNumOfNegotiations(1);
		buyerLogic.setNumOfRounds(rounds);
		buyerLogic.setStrategyType(0);
		buyerLogic.setStrategyParamsFile(paramsFile("amab-buyer-strategy.properties"));
		buyerLogic.setUtilityType(0);
		buyerLogic.setUtilityParamsType(0);
		buyerLogic.setUtilityParamsFile(paramsFile("amab-buyer-utility.properties"));
		buyerLogic.init();
		AbleJasConversationAgent buyer = new AbleJasConversationAgent("buyer");
		buyer.addBean(buyerLogic);
		buyer.setDecisionMaker("AMAB", "BUYER", buyerLogic.getName(), "amabBuyerLogic");
		AutoConversationSetup setup = new AutoConversationSetup("setup");
		// Must match the name given to the seller agent above.
		setup.getAgentNames().add("seller");
		Vector roles = new Vector();
		roles.add("BUYER");
		roles.add("SELLER");
		setup.getRoles().put("AMAB", roles);
		buyer.addBean(setup);

		seller.init();
		buyer.init();
		// until the buyer's conversation has begun and no conversation is left on either side
		for (int i = 0; i < 240; i++) {
			seller.process();
			buyer.process();
			if (!buyer.getAllConversationDetails().isEmpty() && buyer.getConversationManager().getNumConversations() == 0
					&& seller.getConversationManager().getNumConversations() == 0) {
				System.out.println("Negotiation over.");
				// Exit code 0 whether or not a deal was made.
				System.exit(0);
			}
			// 240 passes of 500 ms allow about two minutes, plus processing time, before exit code
			// 1.
			Thread.sleep(SLEEP_TIME);
		}
		System.out.println("Negotiation did not end.");
		System.exit(1);
	}
}
