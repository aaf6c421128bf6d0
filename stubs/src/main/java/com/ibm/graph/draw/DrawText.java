// Stand-in for the outside graph library (this package): a text drawn beside an anchor point, on the side its alignments name.
package com.ibm.graph.draw;

import java.awt.FontMetrics;
import java.awt.Graphics;

public class DrawText {

	private String text = "";
	private int alignmentX = 1;
	private int alignmentY = 1;

	public void setText(String text) {
		this.text = text == null ? "" : text;
	}

	public String getText() {
		return text;
	}

	/** 1 puts the text right of the anchor, -1 left of it, 0 centres it. */
	public void setAlignmentX(int alignment) {
		alignmentX = alignment;
	}

	/** 1 puts the text below the anchor, -1 above it, 0 centres it. */
	public void setAlignmentY(int alignment) {
		alignmentY = alignment;
	}

	public void draw(Graphics g, int x, int y) {
		FontMetrics fm = g.getFontMetrics();
		int w = fm.stringWidth(text);
		int left = alignmentX > 0 ? x + 3 : alignmentX < 0 ? x - w - 3 : x - w / 2;
		int base = alignmentY > 0 ? y + fm.getAscent() + 2 : alignmentY < 0 ? y - fm.getDescent() - 2 : y + fm.getAscent() / 2;
		g.drawString(text, left, base);
	}
}
