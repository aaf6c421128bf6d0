/*
 * Shows an on-screen preview of a java.awt.print Book, one page at a time. Either constructor ends
 * in layoutUI, which builds the canvas and the Next, Previous and Close buttons. Button clicks
 * reach actionPerformed, which either turns the canvas page or hides the dialog. The canvas keeps
 * the current page index and, on each repaint, scales that page to fit the panel and lets the
 * page's Printable draw it.
 */
package com.ibm.able.editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class AblePrintPreviewDialog
		extends JDialog
		implements ActionListener {

	protected JButton nextButton;
	protected JButton previousButton;
	protected JButton closeButton;
	private PrintPreviewCanvas canvas;

	public AblePrintPreviewDialog(Printable painter, PageFormat f, int n) {
		super();
		Book bookToPreview = new Book();
		// Appends n pages that all share this one painter and format.
		bookToPreview.append(painter, f, n);
		layoutUI(bookToPreview);
	}
	public AblePrintPreviewDialog(Book b) {
		super();
		layoutUI(b);
	}
	public void layoutUI(Book b) {
		setSize(300, 300);
		Container c = getContentPane();
		canvas = new PrintPreviewCanvas(this, b);
		c.add(canvas, BorderLayout.CENTER);

		JPanel panel = new JPanel();

		nextButton = new JButton("Next");
		panel.add(nextButton);
		nextButton.addActionListener(this);

		previousButton = new JButton("Previous");
		panel.add(previousButton);
		previousButton.addActionListener(this);

		closeButton = new JButton("Close");
		panel.add(closeButton);
		closeButton.addActionListener(this);

		c.add(panel, BorderLayout.SOUTH);
	}
	public void actionPerformed(ActionEvent e) {
		Object src = e.getSource();
		if (src == nextButton) {
			canvas.flipPage(1);
		}
		else if (src == previousButton) {
			canvas.flipPage(-1);
		}
		else if (src == closeButton) {
			// The dialog is only hidden, so showing it again resumes at the same page.
			setVisible(false);
		}
	}

	static class PrintPreviewCanvas
			extends JPanel {
		protected Book book;
		/**
		 * Zero-based page index; flipPage keeps it within 0 to pages-1.
		 */
		protected int currentPage;
		private final AblePrintPreviewDialog dialog;

		public PrintPreviewCanvas(AblePrintPreviewDialog pd, Book b) {
			super();
			dialog = pd;
			book = b;
			currentPage = 0;
		}
		public void paintComponent(Graphics g) {
			super.paintComponent(g);
			Graphics2D g2 = (Graphics2D) g;
			PageFormat pageFormat = book.getPageFormat(currentPage);
			// Find a scale factor to make the page fit our panel

			double pageWidth = pageFormat.getWidth();
			double pageHeight = pageFormat.getHeight();

			double w = getWidth() - 1;
			double h = getHeight() - 1;

			double scale = 1.0;
			double tx = 0.0f;
			double ty = 0.0f;

			// If the page is narrower than the panel in proportion, height sets the scale and the
			// page is centred horizontally; e.g. a 612x792 page in a 299x249 area gives 0.773 <
			// 1.2, so scale is 249/792 ≈ 0.314 and tx ≈ 53.3.
			if (pageWidth / pageHeight < w / h) {
				scale = h / pageHeight;
				tx = .5 * (w - scale * pageWidth);
			}
			else {
				scale = w / pageWidth;
				ty = .5 * (h - scale * pageHeight);
			}
			// Translate before scaling so tx and ty are in panel pixels, while later drawing uses
			// page units.
			g2.translate((float) tx, (float) ty);
			g2.scale((float) scale, (float) scale);
			Rectangle2D.Double page =
				new Rectangle2D.Double(0, 0, pageWidth, pageHeight);
			g2.setPaint(Color.white);
			g2.fill(page);
			g2.setPaint(Color.black);
			g2.draw(page);
			Printable printable = book.getPrintable(currentPage);
			try {
				// If printing fails, the error is logged and the page is crossed out with both
				// diagonals.
				printable.print(g2, pageFormat, currentPage);
			} catch (PrinterException pe) {
				System.out.println("Print error: " + pe.toString());
				g2.draw(new Line2D.Double(0, 0, pageWidth, pageHeight));
				g2.draw(new Line2D.Double(0, pageHeight, pageWidth, 0));
			}

		}
		public void flipPage(int direction) {
			int newPage = currentPage + direction;
			// Moves out of range are ignored, so Next on the last page does not repaint.
			if (0 <= newPage && newPage < book.getNumberOfPages()) {
				currentPage = newPage;
				repaint();
			}
		}
	}
}
