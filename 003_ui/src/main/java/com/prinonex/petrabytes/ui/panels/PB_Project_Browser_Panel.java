/*
 * Shows a scrollable project tree whose root is renamed Projects and cleared of the sample nodes a
 * default JTree carries. One event handler receives both mouse and mouse-motion events, and
 * saveSettings delegates to it, while a custom renderer draws the nodes.
 */
package com.prinonex.petrabytes.ui.panels;

import com.prinonex.petrabytes.ui.util.PB_Project_Browser_CellRenderer;
import com.prinonex.petrabytes.ui.util.PB_Project_Browser_Event_Handeler;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class PB_Project_Browser_Panel extends JPanel {

    private final PB_Project_Browser_Event_Handeler pb_Project_Browser_Event_Handeler;
    JTree jTree;

    public PB_Project_Browser_Panel() {
        initComponents();
        jTree = new JTree();

        // Editing nodes directly fires no model events, so reload is called afterwards to make the
        // view drop the old sample children.
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) jTree.getModel().getRoot();
        root.removeAllChildren();
        root.setUserObject("Projects");

        DefaultTreeModel model = (DefaultTreeModel) jTree.getModel();
        model.reload();

        pb_Project_Browser_Event_Handeler = new PB_Project_Browser_Event_Handeler(jTree);
        JScrollPane jScrollPane = new JScrollPane();
        jScrollPane.setViewportView(jTree);

        // initComponents has already set a BorderLayout, so the scroll pane added without a
        // constraint goes to CENTER and fills the panel.
        add(jScrollPane);
        jTree.addMouseListener(pb_Project_Browser_Event_Handeler);
        jTree.addMouseMotionListener(pb_Project_Browser_Event_Handeler);

        jTree.setCellRenderer(new PB_Project_Browser_CellRenderer());

    }

    public void saveSettings() {
        pb_Project_Browser_Event_Handeler.saveSettings();
    }

    public JTree getjTree() {
        return jTree;
    }

    public PB_Project_Browser_Event_Handeler getPb_Project_Browser_Event_Handeler() {
        return pb_Project_Browser_Event_Handeler;
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        setLayout(new BorderLayout());
    }
}
