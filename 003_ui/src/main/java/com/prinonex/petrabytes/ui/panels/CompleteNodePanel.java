/*
 * Shows the node hierarchy of a project's HDF file as a checkbox tree. When a node's check state
 * changes, it reads that node as text and shows it in a modal dialog. Construction runs
 * initComponents for the BorderLayout, then _init builds the tree and its listener, then a
 * _populateNodes variant fills the tree from PB_Project_IO_Manager and expands it. The no-argument
 * form takes the path from the active project and builds nothing if there is none.
 */
package com.prinonex.petrabytes.ui.panels;

import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.io.PB_Project_IO_Manager;
import com.prinonex.petrabytes.ui.util.PBTreeLoader;

import it.cnr.imaa.essi.lablib.gui.checkboxtree.CheckboxTree;
import it.cnr.imaa.essi.lablib.gui.checkboxtree.CheckboxTreeCellRenderer;
import it.cnr.imaa.essi.lablib.gui.checkboxtree.TreeCheckingEvent;
import it.cnr.imaa.essi.lablib.gui.checkboxtree.TreeCheckingListener;
import it.cnr.imaa.essi.lablib.gui.checkboxtree.TreeCheckingModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class CompleteNodePanel extends JPanel {

    private CheckboxTree tree;
    /**
     * Label of the root; the leading spaces are part of the shown text, and the root is left out
     * when node paths are built.
     */
    public static final String PROJECTS_NODE = "  Projects";
    private DefaultTreeModel model;
    private DefaultMutableTreeNode root;
    /**
     * Owner of the pop-up dialogs; null until setParentDialog is called, and then the dialogs have
     * no owner dialog and centre on the screen.
     */
    JDialog parentDialog;

    public CompleteNodePanel() {
        initComponents();

        // Without an active project _init is skipped and tree stays null; _populateNodes makes the
        // same check and then does nothing.
        if (PetraBytes_Manager.getInstance().getActiveProject() != null) {
            String hdfFilePath = PetraBytes_Manager.getInstance().getActiveProject().getProject_Properties().getHDFFilePath();
            _init(hdfFilePath);
        }
        _populateNodes();
       
        
    }

    public CompleteNodePanel(String hdfFilePath) {
        initComponents();
        _init(hdfFilePath);
        _populateNodes(hdfFilePath);
    }
   
    public void setParentDialog(JDialog parentDialog) {
        this.parentDialog = parentDialog;
    }

    private void _init(String hdfFilePath) {
        tree = new CheckboxTree();
        // Checking a node also selects its path, and PROPAGATE mode carries the check to the
        // node's descendants.
        tree.setSelectsByChecking(true);
        tree.getCheckingModel().setCheckingMode(TreeCheckingModel.CheckingMode.PROPAGATE);
        tree.setCellRenderer(new PBCompleteTreeCellRenderer());
        add(tree, BorderLayout.CENTER);

        // Model and root are the ones CheckboxTree created, so they are read after construction
        // and then emptied.
        model = (DefaultTreeModel) tree.getModel();
        root = (DefaultMutableTreeNode) model.getRoot();
        _clearTree();
        root.setUserObject(PROJECTS_NODE);
        tree.addTreeCheckingListener(new TreeCheckingListener() {

            @Override
            public void valueChanged(TreeCheckingEvent tce) {
                TreePath path = tce.getPath();
                String nodePath = _convertTreePathIntoHdfNodePath(path);
                String nodeAsString = PB_Project_IO_Manager.getInstance(hdfFilePath).getNodeAsString(nodePath);

                if (nodeAsString != null) {
                    JTextArea jta = new JTextArea();
                    jta.setText(nodeAsString);
                    JDialog jDialog = new JDialog(parentDialog, true);
                    jDialog.setTitle(nodePath);
                    jDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                    jDialog.setPreferredSize(new Dimension(700, 700));
                    // pack sizes the dialog from the 700 by 700 preferred size; the text area is
                    // added to the centre afterwards.
                    jDialog.pack();
                    jDialog.add(jta, BorderLayout.CENTER);
                    jDialog.setLocationRelativeTo(parentDialog);
                    // The dialog is modal, so this call blocks the listener until the user closes
                    // it.
                    jDialog.setVisible(true);
                }

            }

            // Drops element 0, the root, and joins the rest with slashes: a path of root, P1, Logs
            // becomes /P1/Logs.
            private String _convertTreePathIntoHdfNodePath(TreePath path) {
                StringBuilder pathString = new StringBuilder();
                Object[] pathArray = path.getPath();
                for (int i = 1; i < pathArray.length; i++) {
                    String userObject = pathArray[i].toString();
                    pathString.append("/").append(userObject);

                }
                return pathString.toString();
            }
        });
    }

    private void _showStringInHtmlEditor(String nodeAsString) {

        // The provider returns one shared panel, cleared on each fetch; adding it here moves it
        // out of any dialog that held it before.
        HtmlEditorPanel htmlEditorPanel = FxHtmlEditorProvider.getInstance().getHtmlEditorPanel();
        htmlEditorPanel.setHtmlText(nodeAsString);
        JDialog jDialog = new JDialog(parentDialog, true);
        jDialog.setPreferredSize(new Dimension(700, 700));
        jDialog.pack();
        jDialog.add(htmlEditorPanel, BorderLayout.CENTER);
        jDialog.setLocationRelativeTo(parentDialog);

        jDialog.setVisible(true);
    }

    private void _clearTree() {
        root.removeAllChildren();
        // reload tells the tree view the structure changed, so the removed rows are no longer
        // drawn.
        model.reload();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        setPreferredSize(new java.awt.Dimension(400, 1200));
        setLayout(new java.awt.BorderLayout());
    }// </editor-fold>//GEN-END:initComponents

    private void _populateNodes() {
        PetraBytes_Project activeproject = PetraBytes_Manager.getInstance().getActiveProject();
        if (activeproject != null) {
            String hdfFilePath = activeproject.getProject_Properties().getHDFFilePath();
            // Fills the tree from the file, then expands all rows so every node is visible.
            PB_Project_IO_Manager.getInstance(hdfFilePath).populateTreeWithCompleteNode(tree);
            PBTreeLoader.expandAll(tree);
        }
    }

    private void _populateNodes(String hdfFilePath) {
        PB_Project_IO_Manager.getInstance(hdfFilePath).populateTreeWithCompleteNode(tree);
        PBTreeLoader.expandAll(tree);
    }

    public void addlogs() {
        DefaultMutableTreeNode node = null;
        int childCount = model.getChildCount(root);
        for (int i = 0; i < childCount; i++) {
            TreeNode childAt = root.getChildAt(i);
            int grandChildCount = childAt.getChildCount();
            for (int j = 0; j < grandChildCount; j++) {
                childAt.getChildAt(j);
            }

        }
    }

    /**
     * Draws each row as an icon, a checkbox and a label in one panel. The same components serve
     * every row, so each call resets all the state it sets.
     */
    class PBCompleteTreeCellRenderer implements CheckboxTreeCellRenderer {

        private final JCheckBox checkbox = new JCheckBox();
        private final JLabel label = new JLabel();
        private final JPanel panel = new JPanel();
        private final JLabel image_label = new JLabel();
        /**
         * Loaded once per renderer from the class path and scaled to 16 by 16; every row shows
         * this icon.
         */
        private final ImageIcon project_Folder_icon = getImageIcon(getClass().getClassLoader().getResource("com/prinonex/petrabytes/ui/icon/businesses_closed_highlighted.gif"), 16, 16);

        public PBCompleteTreeCellRenderer() {
            panel.setLayout(new GridBagLayout());
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.fill = GridBagConstraints.VERTICAL;
            constraints.insets.right = 3;
            panel.add(image_label, constraints);
            panel.add(checkbox, constraints);
            panel.add(label, constraints);
            checkbox.setBackground(UIManager.getColor("Tree.textBackground"));
            // A fully transparent colour replaces the look-and-feel background set just above, so
            // the tree background shows through.
            Color color = new Color(0f, 0f, 0f, 0f);
            checkbox.setBackground(color);
            panel.setBackground(color);
        }

        private ImageIcon getImageIcon(URL res, int width, int height) {

            ImageIcon icon = new ImageIcon(res);
            Image img = icon.getImage();
            Image newImage = img.getScaledInstance(width, height, Image.SCALE_SMOOTH);
            icon = new ImageIcon(newImage);
            return icon;
        }

        @Override
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {

            DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
            label.setText(node.getUserObject().toString());
            // Only a selected label is opaque, so the selection colour is painted just on selected
            // rows.
            label.setOpaque(selected);
            if (selected) {
                label.setBackground(UIManager.getColor("Tree.selectionBackground"));

            } else {
                label.setBackground(UIManager.getColor("Tree.textBackground"));

            }
            checkbox.setVisible(true);
            image_label.setIcon(project_Folder_icon);
            TreeCheckingModel checkingModel = ((CheckboxTree) tree).getCheckingModel();
            TreePath path = tree.getPathForRow(row);
            boolean enabled = checkingModel.isPathEnabled(path);
            boolean checked = checkingModel.isPathChecked(path);
            checkbox.setEnabled(enabled);
            checkbox.setSelected(checked);
            return panel;
        }

        /**
         * Tests a point against the checkbox bounds inside the panel, so only a click on the
         * checkbox counts as a toggle.
         */
        public boolean isOnHotspot(int x, int y) {
            return checkbox.getBounds().contains(x, y);

        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    // End of variables declaration//GEN-END:variables
}
