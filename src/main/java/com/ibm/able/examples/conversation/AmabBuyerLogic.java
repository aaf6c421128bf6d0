package com.ibm.able.examples.conversation;

import com.ibm.able.Able;
import com.ibm.able.AbleException;
import com.ibm.able.AbleObject;
import com.ibm.able.conversation.AbleJasConversationAgent;
import com.ibm.able.conversation.MessageFormFactory;
import com.ibm.bilateral.Buyer;
import com.ibm.bilateral.ClArgsImp;
import com.ibm.bilateral.OfferSet;
import com.ibm.bilateral.RandomBN;
import com.ibm.bilateral.Response;
import com.ibm.bilateral.TradingPartnerImp;
import com.ibm.bilateral.able.ControlFile;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * An <code>AbleObject</code> implementation of the buyer logic for AMAB.  This class creates a
 * specific buyer implementation as defined by the parameters of this
 * bean and invokes that implementation to make bidding and accepting decisions.
 * 
 */
public class AmabBuyerLogic extends AbleObject implements Serializable {

	// SERIALIZATION

	protected static final long serialVersionUID = 2002091900100300001L;

	// CONSTANTS

	private static final boolean DEBUG = true;

	// Buyer instance. This the implementation of the buyer strategy logic.

	private Buyer buyer = null;

	// CUSTOMIZABLE PARAMETERS:
	// All parameters default to a value that is recognized as undefined.

	/**
	 * Number of transactions attempted by each agent.
	 */
	private int numOfNegotiations = -1;

	/**
	 * Number of rounds per transaction.
	 */

	private int numOfRounds = -1;

	/**
	 * Number of buyers is fixed at 1.
	 */
	private final int n_buyers = 1;

	/**
	 * Strategy type.
	 */
	private int strategyType = -1;

	/**
	 * Strategy parameter file is not serializable - transient - and holds the local string that names a local file.
	 */
	private transient String strategyParamsFile = "";

	/**
	 * Utility function type.
	 */
	private int utilityType = -1;

	/**
	 * Utility function parameter type.
	 */
	private int utilityParamsType = -1;  

	/**
	 * Utility function parameter file is not serializable - transient - and holds the local string that names a local file.
	 */
	private transient String utilityParamsFile = ""; 

	
	// Property getters and setters.
	
	public int getNumOfNegotiations()
	{
		return this.numOfNegotiations;
	}
	
	public void setNumOfNegotiations(int n)
	{
		this.numOfNegotiations = n;
	}
	
	public int getNumOfRounds()
	{
		return this.numOfRounds;
	}
	
	public void setNumOfRounds(int n)
	{
		this.numOfRounds = n;
	}
	
	public int getStrategyType()
	{
		return this.strategyType;
	}
	
	public void setStrategyType(int type)
	{
		this.strategyType = type;
	}
	
	public String getStrategyParamsFile()
	{
		return this.strategyParamsFile;
	}
	
	public void setStrategyParamsFile(String file)
	{
		this.strategyParamsFile = file;
	}
	
	public int getUtilityType()
	{
		return this.utilityType;
	}
	
	public void setUtilityType(int type)
	{
		this.utilityType = type;
	}
	
	public int getUtilityParamsType()
	{
		return this.utilityParamsType;
	}
	
	public void setUtilityParamsType(int type)
	{
		this.utilityParamsType = type;
	}
	
	public String getUtilityParamsFile()
	{
		return this.utilityParamsFile;
	}
	
	public void setUtilityParamsFile(String file)
	{
		this.utilityParamsFile = file;
	}
	
	
	// Write the transient parameter file names in their serializable form.
	private void writeObject(ObjectOutputStream out) throws IOException {
		// The two file names follow the default fields in this order; readObject must read them
		// back in the same order.
		out.defaultWriteObject();
		out.writeObject(AbleJasConversationAgent.getSerializableFileName(this.strategyParamsFile));
		out.writeObject(AbleJasConversationAgent.getSerializableFileName(this.utilityParamsFile));
	}

    /**
     * Add entries in the message factory name-JAS lookup table. This is one (of 2) places
     * to add table entries (this one for deserialized JASs).
     */
	private void readObject(ObjectInputStream in) throws IOException,ClassNotFoundException {
		// Default fields first, then the strategy file name, then the utility file name, mirroring
		// writeObject.
		in.defaultReadObject();
		// Transient fields come back null from defaultReadObject; these reads restore them, which
		// validParams relies on since it calls equals on both.
		this.strategyParamsFile = AbleJasConversationAgent.getActualFileName((String)in.readObject());
		this.utilityParamsFile = AbleJasConversationAgent.getActualFileName((String)in.readObject());


		// ADD NAME-JAS ASSOCIATIONS TO LOOKUP TABLE HERE.
		AmabSelectionMessageForm selectionMF = null;
		AmabOfferMessageForm offerMF = null;
		// Registration happens only while DEBUG is true; init repeats it for beans that were
		// constructed rather than deserialized.
		if (DEBUG) {
 		Class selectionMFCl = com.ibm.able.examples.conversation.AmabSelectionMessageForm.class;
		Class offerMFCl = com.ibm.able.examples.conversation.AmabOfferMessageForm.class;
		MessageFormFactory.addLocalTableEntry("AmabSelectionMessageForm",selectionMFCl);
		MessageFormFactory.addLocalTableEntry("AmabOfferMessageForm",offerMFCl);
		}
	}
	
	// AbleObject-required creation code.
	
	public AmabBuyerLogic() throws RemoteException
	{
		super();
	}

	public AmabBuyerLogic(String s) throws RemoteException
	{
		super(s);
	}

	public AmabBuyerLogic(String s, String e) throws RemoteException
	{
		super(s,e);
	}

	/**
	 * Return true if the class parameters are valid and false otherwise.
	 */
	private boolean validParams()
	{
		// Numeric parameters start at -1 and file names at "", so any parameter left at its
		// default fails this check. Example: numOfRounds 0 fails and 1 passes, while strategyType
		// 0 passes.
		if ((this.numOfNegotiations > 0) && 
			(this.numOfRounds > 0) &&
			(this.strategyType >= 0) &&
			(!this.strategyParamsFile.equals("")) &&
			(this.utilityType >= 0) &&
			(this.utilityParamsType >= 0) &&
			(!this.utilityParamsFile.equals("")))
			return true;
		else 
			return false;
	}
	
	// Verifies that the defaults have been set so that we can continue.
	public void init() throws AbleException
	{
		// With invalid parameters init returns silently, skipping super.init and leaving buyer
		// null.
		if (! validParams())
			return;
		
		super.init();
		
		// Locate the configuration file information.

		ClArgsImp args = new ClArgsImp();
		args.setNumberOfNegotiations(this.numOfNegotiations);
		args.setNumberOfRounds(this.numOfRounds);
		
		// Seeds the shared random source from the argument defaults before any buyer is created.
		RandomBN.setSeed(args.getRandomSeed());
		
		ControlFile controlFile = new ControlFile();
		
		Buyer[] buyers = null;
		
		try {

			// Failures here are logged and then reported to the caller as an AbleException.
			controlFile.initBuyers(n_buyers, strategyType, strategyParamsFile, utilityType, utilityParamsType, utilityParamsFile);
			buyers = controlFile.createBuyers(n_buyers, 0, args);
			
		} catch (Exception e) {
			
			Able.MessageLog.text(Able.MSG_WARNING,this,"init",e.getLocalizedMessage());
			if (Able.TraceLog.isLogging())
				Able.TraceLog.exception(Able.TRC_LOW,this,"init",e);
			throw new AbleException(e.toString());
			
		}
		
		buyer = buyers[RandomBN.irand(n_buyers)];
		
		// no seller for this implementation, unknown
		buyer.buyerInitNegotiation(new TradingPartnerImp(-1));

		// ADD NAME-JAS ASSOCIATIONS TO LOOKUP TABLE HERE.
		AmabSelectionMessageForm selectionMF = null;
		AmabOfferMessageForm offerMF = null;
		if (DEBUG) {
		Class selectionMFCl = com.ibm.able.examples.conversation.AmabSelectionMessageForm.class;
		Class offerMFCl = com.ibm.able.examples.conversation.AmabOfferMessageForm.class;
		MessageFormFactory.addLocalTableEntry("AmabSelectionMessageForm",selectionMFCl);
		MessageFormFactory.addLocalTableEntry("AmabOfferMessageForm",offerMFCl);
		}
		
	}
	
	
	/**
	 * Map a decision point and the pending offers to the buyer's response.
	 */

	private Response decide(String decisionPoint, OfferSet offers) {

		Response response = null;
		
		if (decisionPoint.equals("InitialOfferPending")) {

			if (n_buyers == 0) 
				response = Response.QUIT_RESPONSE;
			else
				response = buyer.buyerRespondToOffer(offers);

		} else if (decisionPoint.equals("ImprovedOfferPending")) {
			
			response = buyer.buyerRespondToOffer(offers);
		
		} else if (decisionPoint.equals("DealFinalized")) {
				
				// Only the first offer in the set is confirmed; a refusal becomes a quit response
				// and acceptance becomes a default Response.
				if (!buyer.buyerConfirm(offers.getOffer(0)))
					response = Response.QUIT_RESPONSE;
				else
					response = new Response();
		
		} else if (decisionPoint.equals("DealConfirmed")) {
			
			// DealConfirmed and NoDeal both close the current negotiation and start a new one with
			// an unknown partner (-1); they leave response null, so amabBuyerLogic returns null.
			buyer.buyerCompleteNegotiation(true);
			
           buyer.buyerInitNegotiation(new TradingPartnerImp(-1));

		} else if (decisionPoint.equals("NoDeal")) {
		
			buyer.buyerCompleteNegotiation(false);
			
         buyer.buyerInitNegotiation(new TradingPartnerImp(-1));
			
		} else {

			// Decision point names are matched exactly and case-sensitively; any other name
			// throws.
			throw new IllegalStateException("Unsupported decision: " + decisionPoint);

		}		
				
		// DEBUG TRACE
		if (DEBUG) {
			
			System.out.println("BuyerLogic " + decisionPoint + " decision handler"); 
			
			if (this.trace.isLogging()) {
				this.trace.text(Able.TRC_LOW, this, "decide", "Decision point = " + decisionPoint);
			}	
		}

		return response;

	}

	/**
	 * amabBuyerLogic
	 * 
	 * This is the entry point that is called by the AMAB Conversation when a message is received
	 * by the buyer.  The following messages may be received: InitialOfferPending, ImprovedOfferPending,
	 * DealFinalized, DealConfirmed, and NoDeal.  
	 * 
	 * The return value is an array of length 2 where the first element is a string representing
	 * the message to send and the second value is an Object array containing the parameters
	 * to that message, or null when there is no response.
	 */

	public Object[] amabBuyerLogic(String conversationID, String decisionPoint, Object[] msgParams) {
		
		OfferSet offers = null;
		try {
			// Any failure reading the first parameter (null array, empty array, wrong type) is
			// logged and offers stays null; decide still runs with it.
			offers = (OfferSet)msgParams[0];
		} catch (Exception e) {
			Able.MessageLog.text(Able.MSG_WARNING,this,"amabBuyerLogic",e.getLocalizedMessage());
			if (Able.TraceLog.isLogging())
				Able.TraceLog.exception(Able.TRC_LOW,this,"amabBuyerLogic",e);
		}
			
		Response response = decide(decisionPoint, offers);
		
		Object[] retval = null;
		String msg = null;
		Object[] params = null;
		
		if (response != null) {
			// Quit takes precedence over the choice; a negative choice means NoSelection,
			// otherwise the choice index is sent. Example: choice 2 gives {"Selection", {2}}.
			if (response.isQuit()) {
				msg = new String("Quit");
				params = new Object[] {"Quit"};
			}
			else if (response.getChoice() < 0) {
				msg = new String("NoSelection");
				params = new Object[] {"NoSelection"};
			}
			else {

			   msg = new String("Selection");
				 Integer choice = new Integer(response.getChoice());
				 params = new Object[] {choice};
				
			}			

			// The result is always {message name, parameter array}; a null response from decide
			// yields null instead.
			retval = new Object[] {msg,params};
			return retval;
		}
		else
			return null;
	}
}
