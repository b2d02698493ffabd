/*
 * Shows the active project's HDF contents in a checkbox tree so the user can pick logs. updateTree
 * loads the tree through PBTreeLoader, reloads the model and opens the children of the active
 * wellbore. getSelectedNode turns the selected LOG node into a LogDescriptorNode, while
 * getselectedPaths returns the raw selection. A constructor flag chooses single or multiple
 * selection.
 */
package com.prinonex.petrabytes.ui.panels;

import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project_Properties;
import com.prinonex.petrabytes.io.PB_WellBore_IO_Manager;
import com.prinonex.petrabytes.ui.util.PBIdentifiableNode;
import com.prinonex.petrabytes.ui.util.PBProjectTreeCellRenderer;
import com.prinonex.petrabytes.ui.util.PBTreeLoader;
import com.prinonex.xkria.data.encapsulators.LogDescriptorNode;

import it.cnr.imaa.essi.lablib.gui.checkboxtree.CheckboxTree;
import it.cnr.imaa.essi.lablib.gui.checkboxtree.TreeCheckingModel;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.witsml.schemas.x1Series.ObjWell;

public class PB_LogListPanel extends javax.swing.JPanel {

    private CheckboxTree tree;

    private DefaultTreeModel model;
    private DefaultMutableTreeNode root;
    /**
     * Padded label that matches the text the root is created with, before _createCheckboxTree
     * resets its user object to "Projects".
     */
    public static final String PROJECTS_NODE = "  Projects";

    public PB_LogListPanel(boolean isMultiSelection) {
        initComponents();
        _createCheckboxTree(isMultiSelection);
    }

    /**
     * The project's file-open flag is set to true for the load and set back only if it was false
     * before, so an already open project stays open.
     */
    public void updateTree() {

        PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
        
        boolean fileOpen = activeProject.isFileOpen();
        if(!fileOpen){
           activeProject.setFileOpen(true);
        }
        
        PetraBytes_Project_Properties project_Properties = activeProject.getProject_Properties();
        
        // The root is filled from the HDF file path first; populateProjectTree then runs against
        // the project's HDF file and the tree.
        PBTreeLoader.getInstance().loadTreeAtOneShot(root, project_Properties.getHDFFilePath());
        
        PBTreeLoader.getInstance().populateProjectTree(root, activeProject.getHdfFile(), tree);
        
        if(!fileOpen){
           activeProject.setFileOpen(false);
        }

        
        // Reloading lets the tree see the new children but collapses the view, which is why the
        // active wellbore is expanded afterward.
        model.reload();
        _expandActiveWellbore();
    }

    /**
     * Finds the active well's active wellbore node by uid, WELLBORE type and the HDF path from
     * PB_WellBore_IO_Manager, then expands each of its direct children. Nothing is expanded when
     * there is no active well or no matching node.
     */
    private void _expandActiveWellbore() {
        PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();

        String hdfFilePath = activeProject.getProject_Properties().getHDFFilePath();
        String projectName = activeProject.getProject_Properties().getProjectName();

        ObjWell activeWell = activeProject.getActiveWell();

        if (activeWell != null) {
            String wellID = activeWell.getUid();
            String activeWellbore = activeProject.getActiveWellbore(wellID);

            String path = PB_WellBore_IO_Manager.getInstance(hdfFilePath).getWellborePathForWellboreID(projectName, wellID, activeWellbore);
            DefaultMutableTreeNode wellboreNode = findNode(root, activeWellbore, PBTreeLoader.WELLBORE, path);
            if (wellboreNode != null) {
                // children yields only direct children, so only one level below the wellbore is
                // expanded.
                Enumeration breadthFirstEnumeration = wellboreNode.children();

                while (breadthFirstEnumeration.hasMoreElements()) {
                    DefaultMutableTreeNode nextElement = (DefaultMutableTreeNode) breadthFirstEnumeration.nextElement();
                    tree.expandPath(new TreePath(nextElement.getPath()));
                }
            }
        }
    }

    /**
     * Breadth-first search, so the matching node closest to root wins. A node matches only when
     * uid, HDF path and type all equal the arguments, and any null argument means nothing matches,
     * giving null.
     */
    public DefaultMutableTreeNode findNode(DefaultMutableTreeNode root,
                                           String uid, String type,
                                           String path) {

        for (Enumeration nodeEnumeration = root.breadthFirstEnumeration();
             nodeEnumeration.hasMoreElements();) {
            Object nextElement = nodeEnumeration.nextElement();
            if (nextElement instanceof PBIdentifiableNode) {
                PBIdentifiableNode node = (PBIdentifiableNode)nextElement;
                if (uid != null && uid.equals(node.getId()) && path != null &&
                    path.equals(node.getHdfPath()) & type != null &&
                    type.equals(node.getType())) {
                    return node;
                }
            }
        }
        return null;
    }



    /**
     * With isMultiSelection true any set of paths can be selected; with false only one path can be
     * selected at a time.
     */
    private void _createCheckboxTree(boolean isMultiSelection)  {
        tree = new CheckboxTree();
        tree.setSelectsByChecking(true);
        if (isMultiSelection) {

            tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        }
        else {
            tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        }
        tree.getCheckingModel().setCheckingMode(TreeCheckingModel.CheckingMode.PROPAGATE);
        PBProjectTreeCellRenderer pbProjectTreeCellRenderer = new PBProjectTreeCellRenderer();
        pbProjectTreeCellRenderer.setShowCheckBoxForLog(false);
        tree.setCellRenderer(pbProjectTreeCellRenderer);
        jScrollPane1.setViewportView(tree);

        model = (DefaultTreeModel)tree.getModel();
        // The root field keeps this node, and updateTree loads into it.
        root = new PBIdentifiableNode("  Projects", "", PBTreeLoader.PROJECTS);
        model.setRoot(root);
        root.setUserObject("Projects");
        root.removeAllChildren();
        model.reload();
    }


    /**
     * Never returns null: with no selected LOG node the descriptor comes back with its fields
     * unset. LOG types are compared ignoring case. With several LOG nodes selected, each one
     * overwrites the same descriptor, so the last LOG path in the selection array determines the
     * result.
     */
    public LogDescriptorNode getSelectedNode() {
        LogDescriptorNode logDescNode = new LogDescriptorNode();

        PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
        PetraBytes_Project_Properties project_Properties = activeProject.getProject_Properties();

        project_Properties.getHDFFilePath();

        TreePath[] selectionPaths = tree.getSelectionPaths();
        if (selectionPaths != null) {
            for (TreePath selectionpath : selectionPaths) {
                DefaultMutableTreeNode defaultMutableTreeNode =
                    (DefaultMutableTreeNode)selectionpath.getLastPathComponent();
                if (defaultMutableTreeNode instanceof PBIdentifiableNode) {
                    PBIdentifiableNode pbLog = (PBIdentifiableNode)defaultMutableTreeNode;
                    if (pbLog.getType().equalsIgnoreCase(PBTreeLoader.LOG)) {

                        String logID = pbLog.getId();

                        logDescNode.setWellID(pbLog.getWellID());
                        logDescNode.setWellboreID(pbLog.getWellboreID());
                        logDescNode.setLogUID(logID);
                        logDescNode.setLogName(pbLog.toString());
                    }
                }
            }
        }
        return logDescNode;
    }

    /**
     * Returns the tree's selection as is, which is null when nothing is selected.
     */
    public TreePath[] getselectedPaths() {
        TreePath[] selectionPaths = tree.getSelectionPaths();
        return selectionPaths;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();

        // BorderLayout center makes the scroll pane fill the panel.
        setLayout(new java.awt.BorderLayout());
        add(jScrollPane1, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane1;
    // End of variables declaration//GEN-END:variables

}
