/*
 * Draws each row of a checkbox tree by filling in the label, checkbox and icon components
 * inherited from PBProjectTreeCellRenderer, then returning their shared panel. The text comes from
 * the node's user object and the icon from the node's type string, compared against PBTreeLoader
 * constants. The checkbox state comes from the tree's checking model. One set of components serves
 * every row, so each property is set on both branches of every choice. A row whose node or user
 * object is null gets the panel as the previous row left it.
 */
package com.prinonex.petrabytes.ui.util;

import it.cnr.imaa.essi.lablib.gui.checkboxtree.CheckboxTree;
import it.cnr.imaa.essi.lablib.gui.checkboxtree.TreeCheckingModel;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class PB_WellTreeCellRenderer extends PBProjectTreeCellRenderer {

    @Override
    public Component getTreeCellRendererComponent(JTree jtree, Object value,
            boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;


        if (node != null && node.getUserObject() != null) {
            label.setText(node.getUserObject().toString());
            // The label is opaque only when selected, so the background colour set below is
            // painted just for selected rows.
            label.setOpaque(selected);

            if (selected) {
                label.setBackground(UIManager.getColor("Tree.selectionBackground"));
            } else {
                label.setBackground(UIManager.getColor("Tree.textBackground"));
            }

            if (value instanceof PBCheckBoxTreeNode) {
                checkbox.setVisible(true);
            } else {
                checkbox.setVisible(false);
            }

            // Default icon, kept for nodes that are not PBIdentifiableNode or whose type matches
            // none of the cases below.
            image_label.setIcon(project_Folder_icon);
            if (node instanceof PBIdentifiableNode) {
                PBIdentifiableNode pNode = (PBIdentifiableNode) node;
                // The first seven types are compared exactly and the last five ignore case; only
                // the first matching branch sets the icon.
                if (pNode.getType().equals(PBTreeLoader.PROJECT)) {
                    image_label.setIcon(project);
                } else if (pNode.getType().equals(PBTreeLoader.WELLS)) {
                    image_label.setIcon(wellName_Folder);
                } else if (pNode.getType().equals(PBTreeLoader.WELL)) {
                    image_label.setIcon(ACTIVE_WELL_ICON);
                } else if (pNode.getType().equals(PBTreeLoader.WELLBORES)) {
                    image_label.setIcon(wellbore_Folder);
                } else if (pNode.getType().equals(PBTreeLoader.WELLBORE)) {
                    image_label.setIcon(wellbore);
                } else if (pNode.getType().equals(PBTreeLoader.LOGS)) {
                    image_label.setIcon(log_Folder);
                } else if (pNode.getType().equals(PBTreeLoader.LOG)) {
                    // LOG nodes are told apart by class, so calculated logs get their own icon.
                    if (pNode instanceof PBCheckboxCalculatedLog) {
                        image_label.setIcon(calculatedLog);
                    } else {
                        image_label.setIcon(log);
                    }
                } else if (pNode.getType().equals(PBTreeLoader.CORRELATIONS)) {
                    image_label.setIcon(correlation_Folder);
                } else if (pNode.getType().equals(PBTreeLoader.CORRELATION)) {
                    image_label.setIcon(correlation);
                } else if (pNode.getType().equalsIgnoreCase(PBTreeLoader.DTS_FOLDER)) {
                    image_label.setIcon(dts);
                } else if (pNode.getType().equalsIgnoreCase(PBTreeLoader.IMPORTEDLOGS)) {
                    image_label.setIcon(trendDataLog);
                } else if (pNode.getType().equalsIgnoreCase(PBTreeLoader.DAS_FOLDER)) {
                    image_label.setIcon(trendDataLogs);
                } else if (pNode.getType().equalsIgnoreCase(PBTreeLoader.IMPORTED)) {
                    image_label.setIcon(importedLog);
                } else if (pNode.getType().equalsIgnoreCase(PBTreeLoader.CALIBRATED)) {
                    image_label.setIcon(calibtedLog);
                }
            }

            // Assumes the renderer is installed on a CheckboxTree; any other JTree makes this cast
            // throw ClassCastException.
            TreeCheckingModel checkingModel = ((CheckboxTree) jtree).getCheckingModel();
            // Enabled and checked state are looked up in the checking model by the row's path, not
            // read from the node.
            TreePath path = jtree.getPathForRow(row);

            boolean enabled = checkingModel.isPathEnabled(path);
            boolean checked = checkingModel.isPathChecked(path);
            checkbox.setEnabled(enabled);
            checkbox.setSelected(checked);

        }

        return (panel);
    }
}
