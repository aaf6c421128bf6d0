// Stand-in for the jclass.base chart component library: the Swing base class of the chart.
package jclass.base;

import javax.swing.JComponent;

public class TransientComponent extends JComponent {
}
