/*
 * Declares a tree cell renderer that adds nothing to Swing's default.
 */
package com.prinonex.petrabytes.ui.util;

import javax.swing.tree.DefaultTreeCellRenderer;

public class Data_Browser_CellRenderer extends DefaultTreeCellRenderer {

}
