// Stands in for the lablib checkbox tree (it.cnr.imaa.essi.lablib.gui.checkboxtree), which no
// registry serves: the set of checked paths of a CheckboxTree, kept in step with its tree model.
package it.cnr.imaa.essi.lablib.gui.checkboxtree;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class TreeCheckingModel {

    public enum CheckingMode {
        /** Toggling a path changes that path only. */
        SIMPLE,
        /** Toggling a path checks or unchecks it together with its whole subtree. */
        PROPAGATE
    }

    private final Set<TreePath> checkedPaths = new LinkedHashSet<>();
    private final List<TreeCheckingListener> listeners = new ArrayList<>();
    private CheckingMode checkingMode = CheckingMode.SIMPLE;
    private TreeModel treeModel;

    /** Drops checked paths that the model no longer holds (removed nodes, a replaced root). */
    private final TreeModelListener modelListener = new TreeModelListener() {
        @Override
        public void treeNodesChanged(TreeModelEvent e) {
        }

        @Override
        public void treeNodesInserted(TreeModelEvent e) {
        }

        @Override
        public void treeNodesRemoved(TreeModelEvent e) {
            checkedPaths.removeIf(path -> !isInModel(path));
        }

        @Override
        public void treeStructureChanged(TreeModelEvent e) {
            checkedPaths.removeIf(path -> !isInModel(path));
        }
    };

    TreeCheckingModel(TreeModel treeModel) {
        setTreeModel(treeModel);
    }

    /** Called by the tree when its model is replaced: the checking starts empty on the new model. */
    void setTreeModel(TreeModel newModel) {
        if (treeModel != null) {
            treeModel.removeTreeModelListener(modelListener);
        }
        treeModel = newModel;
        checkedPaths.clear();
        if (treeModel != null) {
            treeModel.addTreeModelListener(modelListener);
        }
    }

    public void setCheckingMode(CheckingMode mode) {
        checkingMode = mode;
    }

    public boolean isPathChecked(TreePath path) {
        return path != null && checkedPaths.contains(path);
    }

    /** Every path of the tree can be checked. */
    public boolean isPathEnabled(TreePath path) {
        return true;
    }

    TreePath[] getCheckingPaths() {
        return checkedPaths.toArray(new TreePath[0]);
    }

    void addTreeCheckingListener(TreeCheckingListener listener) {
        listeners.add(listener);
    }

    /** Checks an unchecked path or unchecks a checked one, then tells the listeners. */
    void toggleCheckingPath(TreePath path) {
        boolean check = !checkedPaths.contains(path);
        if (checkingMode == CheckingMode.PROPAGATE) {
            setSubtree(path, check);
        } else if (check) {
            checkedPaths.add(path);
        } else {
            checkedPaths.remove(path);
        }
        TreeCheckingEvent event = new TreeCheckingEvent(this, path);
        for (TreeCheckingListener listener : new ArrayList<>(listeners)) {
            listener.valueChanged(event);
        }
    }

    private void setSubtree(TreePath path, boolean check) {
        if (check) {
            checkedPaths.add(path);
        } else {
            checkedPaths.remove(path);
        }
        Object node = path.getLastPathComponent();
        for (int i = 0; i < treeModel.getChildCount(node); i++) {
            setSubtree(path.pathByAddingChild(treeModel.getChild(node, i)), check);
        }
    }

    private boolean isInModel(TreePath path) {
        if (treeModel == null || path.getPathComponent(0) != treeModel.getRoot()) {
            return false;
        }
        for (int i = 1; i < path.getPathCount(); i++) {
            if (treeModel.getIndexOfChild(path.getPathComponent(i - 1), path.getPathComponent(i)) < 0) {
                return false;
            }
        }
        return true;
    }
}
