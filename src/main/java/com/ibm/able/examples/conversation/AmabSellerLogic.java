/*
 * Seller-side negotiation logic for a conversation agent. Its setters configure how many
 * negotiations and rounds to run and the strategy and utility types with their parameter files.
 * init checks that every setting is present, seeds the shared random generator, builds the seller
 * through ControlFile, starts its first negotiation and registers two message form classes. After
 * that, each amabSellerLogic call turns the first decision product into a Response, lets decide
 * drive the seller for the named decision point, and wraps the resulting OfferSet as a
 * type/product pair. Serialization stores the two file names in a portable form and registers the
 * form classes again on read.
 */
package com.ibm.able.examples.conversation;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.conversation.AbleJasConversationAgent;
import com.ibm.able.conversation.MessageFormFactory;
import com.ibm.bilateral.ClArgsImp;
import com.ibm.bilateral.Offer;
import com.ibm.bilateral.OfferSet;
import com.ibm.bilateral.RandomBN;
import com.ibm.bilateral.Response;
import com.ibm.bilateral.Seller;
import com.ibm.bilateral.TradingPartner;
import com.ibm.bilateral.able.ControlFile;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.rmi.RemoteException;

public class AmabSellerLogic extends com.ibm.able.AbleObject implements Serializable
{
	protected static final long serialVersionUID = 2002091900100300001L;

	private static final boolean DEBUG = true;

	/**
	 * Stays null until init succeeds; decide calls it on nearly every branch, so init must run
	 * with valid parameters before any decision point.
	 */
	private Seller seller = null;
	/**
	 * Handed to sellerInitNegotiation; decide resets it to null after each finished deal before
	 * the next negotiation starts.
	 */
	TradingPartner partner;
	
    /**
     * Each int setting starts at -1 to mean unset; validParams rejects that value.
     */
    private int numOfNegotiations = -1;
    private int numOfRounds = -1;
	/**
	 * Fixed at one, so init creates one seller and draws that same seller.
	 */
	private final int n_sellers = 1;
	private int strategyType = -1;
	/**
	 * Transient; writeObject writes it in a portable form instead of through default
	 * serialization.
	 */
	private transient String strategyParamsFile="";
	private int utilityType = -1;
	private int utilityParamsType = -1;
	private transient String utilityParamsFile="";
	
	public int getNumOfNegotiations()
	{
		return numOfNegotiations;
	}
	public void setNumOfNegotiations( int v )
	{
		numOfNegotiations = v;
	}
	
	public int getNumOfRounds()
	{
		return numOfRounds;
	}
	public void setNumOfRounds( int v )
	{
		numOfRounds = v;
	}
	
	public int getStrategyType()
	{
		return strategyType;
	}
	public void setStrategyType( int v )
	{
		strategyType = v;
	}
	
	public String getStrategyParamsFile()
	{
		return strategyParamsFile;
	}
	public void setStrategyParamsFile( String v )
	{
		strategyParamsFile = v;
	}
	
	public int getUtilityType()
	{
		return utilityType;
	}
	public void setUtilityType( int v )
	{
		utilityType = v;
	}
	
	public int getUtilityParamsType()
	{
		return utilityParamsType;
	}
	public void setUtilityParamsType( int v )
	{
		utilityParamsType = v;
	}
		
	public String getUtilityParamsFile()
	{
		return utilityParamsFile;
	}
	public void setUtilityParamsFile( String v )
	{
		utilityParamsFile = v;
	}
	
	/**
	 * defaultWriteObject covers the non-transient fields; the two file names follow in a fixed
	 * order that readObject must read back in the same order.
	 */
	private void writeObject(ObjectOutputStream out)
		throws IOException
	{
		out.defaultWriteObject();
		out.writeObject(AbleJasConversationAgent.getSerializableFileName(strategyParamsFile));
		out.writeObject(AbleJasConversationAgent.getSerializableFileName(utilityParamsFile));
	}
	/**
	 * Restores the file names from their portable form, then registers both message form classes
	 * so a deserialized instance can handle those messages without init running again.
	 */
	private void readObject(ObjectInputStream in)
		throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		strategyParamsFile = AbleJasConversationAgent.getActualFileName((String) in.readObject());
		utilityParamsFile = AbleJasConversationAgent.getActualFileName((String) in.readObject());

		Class selectionFormClass = null;
		Class offerFormClass = null;
		if (selectionFormClassCache == null)
			selectionFormClassCache = classForName("com.ibm.able.examples.conversation.AmabSelectionMessageForm");
		selectionFormClass = selectionFormClassCache;
		if (offerFormClassCache == null)
			offerFormClassCache = classForName("com.ibm.able.examples.conversation.AmabOfferMessageForm");
		offerFormClass = offerFormClassCache;
		MessageFormFactory.addLocalTableEntry("AmabSelectionMessageForm", selectionFormClass);
		MessageFormFactory.addLocalTableEntry("AmabOfferMessageForm", offerFormClass);
	}
	/**
	 * Creates an AmabSellerLogic
	 *
	 * @exception RemoteException Thrown if the superclass does.
	 */
	public AmabSellerLogic() throws RemoteException
	{
	    super();
	}
	/**
	 * Creates an AmabSellerLogic
	 *
	 * @exception RemoteException Thrown if the superclass does.
	 */
	public AmabSellerLogic(String name) throws RemoteException
	{
		super(name);
	}
	public AmabSellerLogic(String name, String able) throws RemoteException
	{
		super(name, able);
	}
/**
 *  Checks that all of the required parameters have been set
 */
	private boolean validParams()
	{
		if ((numOfNegotiations > 0) &&
		(numOfRounds > 0) &&
		(strategyType >= 0) &&
		(! strategyParamsFile.equals("")) &&
		(utilityType >= 0) &&
		(utilityParamsType >= 0) &&
		(! utilityParamsFile.equals("")))
			return true;
		return false;
	}

	/**
	 * On invalid parameters it returns before super.init, so no seller is built and seller stays
	 * null.
	 */
	public void init()
		throws AbleException
	{
		// If required constructor parameters don't exist, just return
		// and let AbleObject provide default behavior.
		if (! validParams())
			return;

		super.init();
		
		Seller[] sellers = null;
		ClArgsImp cli = new ClArgsImp();
		//set up the ClArgs for getting the seed so our randoms can be replicated
		cli.setNumberOfNegotiations(numOfNegotiations);
		cli.setNumberOfRounds(numOfRounds);
		RandomBN.setSeed(cli.getRandomSeed()); //set the seed before anything that may call rand()
		ControlFile hConfig = new ControlFile();
		try 
		{
			// Any exception from loading the configuration or creating sellers is logged as a
			// warning, traced, and rethrown as an AbleException carrying its toString text,
			// leaving seller unset.
			hConfig.initSellers(n_sellers,
				strategyType,
				strategyParamsFile,
				utilityType,
				utilityParamsType,
				utilityParamsFile);
			sellers = hConfig.createSellers(n_sellers, 0, cli);
		}
		catch (Exception e) {
			Able.MessageLog.text(Able.MSG_WARNING,
				this,
				"init",
				e.getLocalizedMessage());
			if (Able.TraceLog.isLogging())
				Able.TraceLog.exception(
					Able.TRC_LOW,
					this,
					"init",
					e);
			throw new AbleException(e.toString());
		}
		// get a seller at random
		seller = (Seller) sellers[RandomBN.irand(n_sellers)];
		// Starts the first negotiation with whatever partner currently holds, which is null unless
		// set from inside the package.
		seller.sellerInitNegotiation(partner);
		
		Class selectionFormClass = null;
		Class offerFormClass = null;
		// Same lazy cache lookup and registration as readObject; the class names are resolved once
		// and then shared by every instance.
		if (selectionFormClassCache == null)
			selectionFormClassCache = classForName("com.ibm.able.examples.conversation.AmabSelectionMessageForm");
		selectionFormClass = selectionFormClassCache;
		if (offerFormClassCache == null)
			offerFormClassCache = classForName("com.ibm.able.examples.conversation.AmabOfferMessageForm");
		offerFormClass = offerFormClassCache;
		MessageFormFactory.addLocalTableEntry("AmabSelectionMessageForm", selectionFormClass);
		MessageFormFactory.addLocalTableEntry("AmabOfferMessageForm", offerFormClass);
	}
	/**
	 * Maps a decision-point id to a seller action. The three middle branches all feed the buyer's
	 * response to the seller and ask for a new offer. DealConfirmed and NoDeal return null, and
	 * any other id throws IllegalArgumentException.
	 */
	private OfferSet decide(String decision, Response resp)
	{
		OfferSet offers=null;//we gotta have something to return
		
		if (decision.equals("Start"))
		{
			if (n_sellers == 0) // Quit (no offer) from seller side when there are no sellers
				offers = OfferSet.createQuitNoOffers();
			else
				offers = seller.sellerMakeOffer();

		}
		else if (decision.equals("InitialOfferRefused"))
		{
			seller.sellerReceiveResponse(resp);
			offers = seller.sellerMakeOffer();
		}
		else if (decision.equals("InitialOfferAccepted"))
		{
			//might be receiving a Quit here - presumably means insufficient utility
			seller.sellerReceiveResponse(resp);
			offers = seller.sellerMakeOffer();
		}
		else if (decision.equals("ImprovedOfferProcessed"))
		{
			//asking for an improvement signals Quit here
			seller.sellerReceiveResponse(resp);
			offers = seller.sellerMakeOffer();
		}
		else if (decision.equals("NegotiationOver"))
		{
			// The confirmed offer is wrapped in a one-element OfferSet so the caller can handle it
			// like any other offer.
			Offer conformedOffer = seller.sellerConfirm();
			offers = new OfferSet(1);
			offers.addOffer(conformedOffer);
		}
		else if (decision.equals("DealConfirmed"))
		{
			seller.sellerCompleteNegotiation(true);
			//Get the next buyer and negotiate
			partner=null;
			seller.sellerInitNegotiation(partner);
		}
		else if (decision.equals("NoDeal"))
		{
			seller.sellerCompleteNegotiation(false);
			//Get the next buyer and negotiate
			partner=null;
			seller.sellerInitNegotiation(partner);
		}
		else
		{
			String message = "unknown decision: " + decision;
			throw new IllegalArgumentException(message);
		}
		// Printed to standard output on every handled decision, whether or not tracing is on.
		System.out.println("SellerLogic " + decision + " decision handler");
		if (trace.isLogging())
			trace.text(
				Able.TRC_LOW,
				this,
				"decide",
				"Decision point = " + decision);
		return offers;
	}
	/**
	 * Returns null when decide yields no offers; otherwise it returns a two-element array of
	 * product type and product.
	 */
	public Object[] amabSellerLogic(String decisionPoint, String decisionPointId, Object[] decisionProducts)
	{
		Response resp = null;//no response for forFirstOffer form
		try
		{
			// A proposal number such as Integer 3 becomes Response(3); any other first element
			// makes the cast or the index fail and falls through to the catch.
			Integer propNo = (Integer) decisionProducts[0];
			int i = propNo.intValue();
			//create the Response object that the buyer returns to the seller
			resp = new Response(i);
        }
        catch (Exception e)
        {
			// With an empty array resp stays null; a String "Quit" gives the quit response,
			// "NoSelection" an empty Response, and any other string leaves resp null.
			if (decisionProducts.length > 0) {
				String match = (String) decisionProducts[0];
				if (match.equals("Quit")) {
					resp = Response.QUIT_RESPONSE;
				}
				if (match.equals("NoSelection")) {
					resp = new Response();
				}
			}
		}
		OfferSet offers = decide(decisionPointId, resp);
		Object[] results = null;
		String decisionPointProductType = null;
		Object decisionPointProduct = null;
		if (null != offers)
		{
			// A quit set becomes {"Quit", {"Quit"}} and any other set becomes {"Offer", {offers}}.
			if (offers.isQuit()) {
				decisionPointProductType = new String("Quit");
				decisionPointProduct = new Object[] { "Quit" };
			}
			else {
				decisionPointProductType = new String("Offer");
				decisionPointProduct = new Object[] { offers };
			}
			results = new Object[2];
			results[0] = decisionPointProductType;
			results[1] = decisionPointProduct;
		}
		return results;
	}
	// Looks up a class by name, caching is done by the callers
	static Class classForName(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException cnfe)
		{
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
	/**
	 * Both caches are static, so the first lookup by any instance serves every later one.
	 */
	static Class selectionFormClassCache;
	static Class offerFormClassCache;
}
