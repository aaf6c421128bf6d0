/*
 * Runs two conversation agents in one process: main reads an optional port, init starts the
 * platform services on that port and then creates, configures and initializes agent1 and agent2,
 * and run calls each agent's process() in turn every sleepTime milliseconds forever. agent1 gets
 * conversations enabled with a total of 1, and agent2 gets them disabled. Each setup step sits in
 * its own try block, so a failed step is printed and the steps after it still run.
 */
package com.ibm.able.examples.conversation;

import com.ibm.able.Able;
import com.ibm.able.platform.AblePlatformSupportImpl;

public class ChatterboxDemo 
{
	public final static long DEFAULT_SLEEP_TIME = 1000;
	public final static int DEFAULT_PORT = 55551;
	/**
	 * Pause between polling passes; there is no setter, so it stays at 1000 ms.
	 */
	private long sleepTime = DEFAULT_SLEEP_TIME;
	private int port = DEFAULT_PORT;
	
	private ChatterboxAgent agent1 = null;
	private ChatterboxAgent agent2 = null;

    public ChatterboxDemo()
    {
    }

    public ChatterboxDemo( int port )
    {
        this.port = port;
    }

	/*
	 * The init() method of the demo starts the platform services, creates the
	 * agents, sets various configuration parameters to get them to talk and
	 * then initializes them.
	 */
	public void init()
	{
		Able.MessageLog.text(Able.MSG_INFO, this, "init", "Starting platform services.");

		// The platform entry point takes a String array, so the port is turned into text, e.g.
		// 55551 becomes "55551"; the services are started before the agents are created and
		// initialized below.
		String portString = "" + port;
		
		try
		{
			String[] serviceArgs = { portString };
			AblePlatformSupportImpl.main( serviceArgs );
		}

		catch ( Exception exception )
		{
			System.err.println( "Exception in init: " + exception.getMessage() );
			exception.printStackTrace();
		}
		
		Able.MessageLog.text(Able.MSG_INFO, this, "init", "Creating agent1");

		try
		{
			agent1 = new ChatterboxAgent( "agent1" );
			// agent1 is set up as the initiator: conversations on with a total of 1, test messages
			// off.
			agent1.setTotalConversations( 1 );
			agent1.setTestMessageEnabled( false );
			agent1.setConversationEnabled( true );
		}
		
		catch ( Exception exception )
		{
			System.err.println( "Exception in init: " + exception.getMessage() );
			exception.printStackTrace();
		}
		
		Able.MessageLog.text(Able.MSG_INFO, this, "init", "Creating agent2");

		try
		{
			agent2 = new ChatterboxAgent( "agent2" );
			agent2.setTestMessageEnabled( false );
			agent2.setConversationEnabled( false );
		}
		
		catch ( Exception exception )
		{
			System.err.println( "Exception in init: " + exception.getMessage() );
			exception.printStackTrace();
		}
		
		Able.MessageLog.text(Able.MSG_INFO, this, "init", "Initializing the agents.");

		try
		{
			agent1.init();
			agent2.init();
		}
		
		catch ( Exception exception )
		{
			System.err.println( "Exception in init: " + exception.getMessage() );
			exception.printStackTrace();
		}
	}

	/*
	 * The run() method of the demo runs the infinite loop in which the agents get
	 * a chance to look at the world and decide what to do.
	 */
	public void run()
	{
		Able.MessageLog.text(Able.MSG_INFO, this, "run", "Running the agents.");

		// Never returns; an exception from either agent or from sleep is printed and the next pass
		// starts, so one failing pass does not stop the loop.
		while ( true )
		{
			try
			{
				agent1.process();
				agent2.process();
				Thread.sleep( sleepTime );
			}

			catch ( Exception exception )
			{
				System.err.println( "Exception in run: " + exception.getMessage() );
				exception.printStackTrace();
			}
		}
	}

	public static void main( String[] args )
	{
		//turn on message/trace logging
        Able.startMessageAndTraceLogging();
        
		int portNo = DEFAULT_PORT;

		if ( args.length > 0 )
		{
			try
			{
				// Example: argument "55560" gives port 55560, no argument keeps 55551, and "abc"
				// ends the program with status 1.
				portNo = Integer.parseInt( args[0] );
			}

			catch ( Exception exception )
			{
				System.err.println( "Exception in main: " + exception.getMessage() );
				System.exit(1);
			}
		}
		
		ChatterboxDemo demo = new ChatterboxDemo( portNo );
		demo.init();
		demo.run();

		System.exit(0);
    }
}
