/*
 * Shows a plain JTree in a scroll pane, filled with a fixed sample hierarchy at construction.
 * initComponents creates the tree with a single root, and createtreenodes then renames that root
 * and hangs the sample nodes under it.
 */
package com.prinonex.petrabytes.ui.panels;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 *
 * @Description This class defines the Data Browser panel.
 */
public class PetrabytesDataBrowserPanel extends JPanel {

    public PetrabytesDataBrowserPanel() {
        initComponents();
        createtreenodes();
    }

    /**
     * Builds "Main Root" with three children, the first holding two subnodes; nothing here reads
     * outside data.
     */
    private void createtreenodes() {
        DefaultTreeModel model = (DefaultTreeModel) dataBrowserTree.getModel();
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
        DefaultMutableTreeNode child1 = new DefaultMutableTreeNode("Child 1");
        DefaultMutableTreeNode child1_1 = new DefaultMutableTreeNode("Sub 1.1");
        DefaultMutableTreeNode child1_2 = new DefaultMutableTreeNode("sub 1.2");
        DefaultMutableTreeNode child2 = new DefaultMutableTreeNode("Child 2");
        DefaultMutableTreeNode child3 = new DefaultMutableTreeNode("Child 3");

        child1.add(child1_1);
        child1.add(child1_2);


        root.add(child1);
        root.add(child2);

        root.add(child3);

        root.setUserObject("Main Root");
        // Nodes were added straight to DefaultMutableTreeNode objects, which notify no listeners,
        // so this reload is what makes the view show them and the new root label.
        model.reload(root);
    }

    /**
     * This method is responsible for initializing all the GUI components as
     * well as layout settings for the sample panel
     */
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        dataBrowserTree = new JTree();

        setLayout(new BorderLayout());

        // The model starts with a lone "root" node that createtreenodes later renames and fills.
        dataBrowserTree.setModel(new DefaultTreeModel(
                new DefaultMutableTreeNode("root")
        ));
        jScrollPane1.setViewportView(dataBrowserTree);

        add(jScrollPane1, BorderLayout.CENTER);
    }
// Variables declaration - do not modify//GEN-BEGIN:variables
    private JTree dataBrowserTree;
    private JScrollPane jScrollPane1;
// End of variables declaration//GEN-END:variables
}
