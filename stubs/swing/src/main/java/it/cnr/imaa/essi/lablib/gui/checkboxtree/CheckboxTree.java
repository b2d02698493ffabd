// Stands in for the lablib checkbox tree (it.cnr.imaa.essi.lablib.gui.checkboxtree), which no
// registry serves: a JTree whose rows carry a checkbox drawn by a CheckboxTreeCellRenderer. A
// mouse press on the renderer's checkbox toggles the checking of that row's path.
package it.cnr.imaa.essi.lablib.gui.checkboxtree;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class CheckboxTree extends JTree {

    private TreeCheckingModel checkingModel;
    private boolean selectsByChecking;

    /** The tree model is the DefaultTreeModel with DefaultMutableTreeNode root that JTree() gives. */
    public CheckboxTree() {
        checkingModel = new TreeCheckingModel(getModel());
    }

    @Override
    public void setModel(TreeModel newModel) {
        super.setModel(newModel);
        // JTree's constructor calls this before the checking model exists.
        if (checkingModel != null) {
            checkingModel.setTreeModel(newModel);
        }
    }

    public TreeCheckingModel getCheckingModel() {
        return checkingModel;
    }

    public void addTreeCheckingListener(TreeCheckingListener listener) {
        checkingModel.addTreeCheckingListener(listener);
    }

    /** All checked paths, in the order they were checked. */
    public TreePath[] getCheckingPaths() {
        return checkingModel.getCheckingPaths();
    }

    /** When true, checking a path also selects it and unchecking deselects it. */
    public void setSelectsByChecking(boolean selectsByChecking) {
        this.selectsByChecking = selectsByChecking;
    }

    /**
     * Mouse events on a checkbox are handled here and kept from the tree UI, so a click on a
     * checkbox neither changes the selection by itself nor expands the row.
     */
    @Override
    protected void processMouseEvent(MouseEvent e) {
        TreePath path = getHotspotPath(e);
        if (path == null) {
            super.processMouseEvent(e);
            return;
        }
        if (e.getID() == MouseEvent.MOUSE_PRESSED && checkingModel.isPathEnabled(path)) {
            checkingModel.toggleCheckingPath(path);
            if (selectsByChecking) {
                if (checkingModel.isPathChecked(path)) {
                    addSelectionPath(path);
                } else {
                    removeSelectionPath(path);
                }
            }
            repaint();
        }
    }

    /** Lays out a renderer component and its children (validate() needs a peer, which it lacks). */
    private static void layOut(Component c) {
        if (c instanceof Container) {
            ((Container) c).doLayout();
            for (Component child : ((Container) c).getComponents()) {
                layOut(child);
            }
        }
    }

    /** The path of the row whose checkbox is under the mouse, or null. */
    private TreePath getHotspotPath(MouseEvent e) {
        if (!(getCellRenderer() instanceof CheckboxTreeCellRenderer)) {
            return null;
        }
        int row = getRowForLocation(e.getX(), e.getY());
        if (row < 0) {
            return null;
        }
        TreePath path = getPathForRow(row);
        Rectangle bounds = getRowBounds(row);
        CheckboxTreeCellRenderer renderer = (CheckboxTreeCellRenderer) getCellRenderer();
        Object node = path.getLastPathComponent();
        // Lay the shared renderer component out for this row, as painting would, so its checkbox
        // bounds are those of the clicked row.
        Component c = renderer.getTreeCellRendererComponent(this, node, isRowSelected(row), isExpanded(row),
                getModel().isLeaf(node), row, false);
        c.setSize(bounds.width, bounds.height);
        layOut(c);
        return renderer.isOnHotspot(e.getX() - bounds.x, e.getY() - bounds.y) ? path : null;
    }
}
