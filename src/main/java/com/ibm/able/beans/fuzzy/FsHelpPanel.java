package com.ibm.able.beans.fuzzy;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Document;

/**
* Brains to show the Fuzzy Logic htm file for the Fuzzy Logic Help.  
*/
public class FsHelpPanel extends JPanel implements HyperlinkListener
{

	JEditorPane myHtmlPane;

	public FsHelpPanel(URL initialURL) 
	{
		setBorder(new EmptyBorder(10, 10, 10, 10));
		setLayout(new BorderLayout());
	
		try 
		{
			// On a bad URL or read failure the panel stays empty and myHtmlPane is null, so later
			// link handling would fail.
			myHtmlPane = new JEditorPane(initialURL);
			myHtmlPane.setEditable(false);
			myHtmlPane.addHyperlinkListener(this);
			
			JScrollPane scroller = new JScrollPane();
			scroller.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));

			JViewport vp = scroller.getViewport();
			vp.add(myHtmlPane);
			vp.setBackingStoreEnabled(true);

			add(scroller, BorderLayout.CENTER);		
		} catch (MalformedURLException e) {
			System.out.println("Malformed URL: " + e);
		} catch (java.io.IOException e) {
			System.out.println("IOException: " + e);
		} 
	}

	/** 
	 * Handle a hyperlink event when clicking link in the html content.
	 * @param e HyperlinkEvent
	 */
	public void hyperlinkUpdate(HyperlinkEvent e)
	{
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) 
		{
			linkActivated(e.getURL());
		}
	}

	protected void linkActivated(URL u)
	{
		// The current cursor is saved so PageLoader can put it back once the page has loaded.
		Cursor c = myHtmlPane.getCursor();
		Cursor waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
		myHtmlPane.setCursor(waitCursor);
		// Loading is deferred so the wait cursor is shown before the page load begins.
		SwingUtilities.invokeLater(new PageLoader(u, c));
	}


	// Loads the html page on the event dispatch thread via invokeLater(),
	// then runs once more to restore the cursor.
	class PageLoader implements Runnable
	{
		PageLoader(URL u, Cursor c)
		{
			myUrl = u;
			myCursor = c;
		}

		public void run()
		{
			// A null URL marks the second pass, which only restores the cursor.
			if (myUrl == null) { 
				// restore original cursor
				myHtmlPane.setCursor(myCursor);
				myHtmlPane.getParent().repaint();
				return;
			}

			// load requested page
			Document doc = myHtmlPane.getDocument();
			try 
			{
				myHtmlPane.setPage(myUrl);
			}
			catch (IOException ioe) 
			{
				// Unable to load requested page, alert user by beeping
				myHtmlPane.setDocument(doc);
				getToolkit().beep();
			}
			finally 
			{
				// schedule the cursor to revert after the paint has happened
				myUrl = null;
				SwingUtilities.invokeLater(this);
			}
		}

		URL myUrl;
		Cursor myCursor;
	}
	
}
