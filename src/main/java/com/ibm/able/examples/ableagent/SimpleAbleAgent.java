package com.ibm.able.examples.ableagent;

import com.ibm.able.AbleDefaultAgent;
import com.ibm.able.AbleException;
import com.ibm.able.Able;

/**
 * The purpose of this Simple Able agent is to provide a template for creating
 * Able agents that give you direct control over the underlying thread of
 * execution. The main loop simply changes the agent's color abstract variable
 * and outputs it to the output buffer on each major cycle.
 * <p>
 * The governing Able parameters for this agent are:
 * <ul>
 * <li>Data flow: true (enabled)</li>
 * <li>Sleep interval: 5 seconds</li>
 * <li>TimerEvent processing: true</li>
 * <li>AbleEvent sets supported: none</li>
 * </ul>
 * 
 * @see AbleAgent
 * @see AbleDefaultAgentCustomizer
 */
public class SimpleAbleAgent extends AbleDefaultAgent
{
    private static String Copyright() { return "(C) Copyright Acme Labs 1999, 2005."; }
    
    /** use serialVersionUID for interoperability. */
    protected static final long serialVersionUID = 2001100500100300000L;

    /** The set of colors represented by Colors as Strings. */
    public static final String colors[] = new String[]{"red", "orange", "yellow", "green", "blue", "indigo", "violet"};

    /**
     * Index of the next color to emit when no input arrives; process() advances it after each use
     * and wraps it back into range before the next read.
     */
    private int colorIndex = 0;
    private String simpleBeanColor;

    /**
     * The default <code>SimpleAbleAgent</code> constructor simply calls
     * <code>this</code> and names the agent "SimpleAgent."
     * 
     * @throws AbleException
     */
    public SimpleAbleAgent() throws AbleException
    {
        this("SimpleAgent"); //$NON-NLS-1$
    }

    /**
     * The primary <code>SimpleAbleAgent</code> constructor calls
     * <code>super</code> to support initialization of the agent as a bean.
     * Then, the constructor sizes the input and output buffers to 1 (see
     * {@link SimpleAbleAgent#inputBuffer inputBuffer},
     * {@link SimpleAbleAgent#outputBuffer outputBuffer}),
     * {@link SimpleAbleAgent#reset() #reset} and
     * {@link SimpleAbleAgent#init() #init} also get called here.
     * 
     * @param name <code>String</code> containing the agent name
     * @throws AbleException
     */
    public SimpleAbleAgent(String name) throws AbleException
    {
        super(name);
        // Both buffers hold a single slot, so process() reads and writes only index 0.
        inputBuffer = new String[1];
        outputBuffer = new String[1];
        // Reset runs before init so the color is already the first entry when init traces it.
        reset();
        init();
    }

    /**
     * Initializes the agent, tracing its current color when tracing is on.
     * 
     * @throws AbleException
     */
    @Override
	public void init() throws AbleException
    {
        // Guarding on isLogging avoids building the trace string when tracing is off.
        if (trace.isLogging())
            trace.text(Able.TRC_LOW, this, "init", "Color = "+ simpleBeanColor); //$NON-NLS-1$ //$NON-NLS-2$
        super.init();
    }

    /**
     * The <code>reset()</code> method is called by Able to cause a bean to
     * reset itself. This implementation does the following: 1) enables data
     * flow, 2) sets the sleep time to 5000 milliseconds, 3) enables timer
     * event processing, 4) disables all Able event sets, 5) sets the color
     * back to the first entry of {@link #colors colors}.
     * 
     * @throws AbleException
     */
    @Override
	public void reset() throws AbleException
    {
        setDataFlowEnabled(true);
        setSleepTime(5000L);
        setTimerEventProcessingEnabled(true);
        setAbleEventProcessingEnabled(Able.ProcessingDisabled_PostingDisabled);
        colorIndex = 0;
        simpleBeanColor = colors[colorIndex];
    }

    /**
     * The main Able process cycle for this agent. The color is taken from
     * the input buffer when one is present; otherwise the agent cycles to
     * the next entry of {@link #colors colors}. The color is then placed in
     * the output buffer.
     * 
     * @throws AbleException
     */
    @Override
	public void process() throws AbleException
    {
        processBufferConnections();

        // An input color takes precedence and leaves colorIndex untouched, so cycling resumes
        // where it stopped once input stops.
        if (getInputBuffer(0) != null)
        {
            setSimpleBeanColor((String) getInputBuffer(0));
        }
        else
        {
            // Wrapping before use keeps the index in range; after violet (index 6) the counter
            // reaches 7, and 7 % 7 = 0 picks red again.
            colorIndex = colorIndex % colors.length;
            // Post-increment uses the current entry and leaves the index pointing at the next one
            // for the following cycle.
            setSimpleBeanColor(colors[colorIndex++]);
        }

        // The output always carries the color just set, whether it came from input or from the
        // cycle.
        setOutputBuffer(0, simpleBeanColor);
        // Downstream listeners are told about the change only after the buffer holds the new
        // value.
        dataChanged(outputBuffer);
    }

    /**
     * Processes a timer event, which is delivered to the agent's
     * implementation of the <code>process</code> method continuously, based
     * upon the agent's sleep time.
     * 
     * @throws AbleException
     */
    @Override
	public void processTimerEvent() throws AbleException
    {
        // Each timer tick, spaced by the sleep time set in reset, runs one full process cycle.
        process();
    }

    /**
     * Sets a new <code>Color</code> value for the agent and fires a
     * property change for <code>simpleBeanColor</code>.
     * 
     * @param c <code>String</code> that is a member of the
     *        {@link #colors colors} array.
     */
    public void setSimpleBeanColor(String c)
    {
        String oldColor = simpleBeanColor;
        simpleBeanColor = c;
        // The change event carries the previous value, so listeners such as the customizer panel
        // can refresh; no check restricts c to the colors array.
        chgSupport.firePropertyChange("simpleBeanColor", oldColor, c); //$NON-NLS-1$
    }

    /**
     * Returns the agent's current <code>Color</code> as a
     * <code>String</code>.
     * 
     * @return <code>Color</code> as a <code>String</code>.
     */
    public String getSimpleBeanColor()
    {
        return simpleBeanColor;
    }
}
