// Stands in for the lablib checkbox tree (it.cnr.imaa.essi.lablib.gui.checkboxtree), which no
// registry serves: a cell renderer that draws a checkbox and says where it is.
package it.cnr.imaa.essi.lablib.gui.checkboxtree;

import javax.swing.tree.TreeCellRenderer;

public interface CheckboxTreeCellRenderer extends TreeCellRenderer {

    /**
     * Whether the point, relative to the rendered cell, lies on the checkbox. The tree asks this
     * right after laying out the component for the row that was clicked.
     */
    boolean isOnHotspot(int x, int y);
}
