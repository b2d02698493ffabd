/*
 * Shows a checkbox tree built from a data browser template XML file. The constructor lays out the
 * scroll pane and then builds the tree with a fixed "Projects" root. refreshTree, also reached
 * through refresh, clears that root's children and parses the file into DataBrowserXmlNode
 * objects. It then copies their hierarchy as PBIdentifiableNode children, reloads the model and
 * expands every row. The root node object stays the same across refreshes; only its children are
 * replaced.
 */
package com.prinonex.petrabytes.ui.panels;

import com.prinonex.petrabytes.ui.dataorg.DataBrowserTemplate_XML_IO;
import com.prinonex.petrabytes.ui.dataorg.DataBrowserXmlNode;
import com.prinonex.petrabytes.ui.util.PBIdentifiableNode;
import com.prinonex.petrabytes.ui.util.PBProjectTreeCellRenderer;
import com.prinonex.petrabytes.ui.util.PB_RefreshableComponent;

import it.cnr.imaa.essi.lablib.gui.checkboxtree.CheckboxTree;
import it.cnr.imaa.essi.lablib.gui.checkboxtree.TreeCheckingEvent;
import it.cnr.imaa.essi.lablib.gui.checkboxtree.TreeCheckingListener;
import it.cnr.imaa.essi.lablib.gui.checkboxtree.TreeCheckingModel;

import java.io.File;
import java.util.List;

import javax.swing.tree.DefaultTreeModel;

public class PB_DataBrowserPanel extends javax.swing.JPanel implements PB_RefreshableComponent {

    private CheckboxTree tree;

    private DefaultTreeModel model;
    private PBIdentifiableNode root;
    
    public PB_DataBrowserPanel() {
        initComponents();
        _createCheckboxTree();
    }

    private void _createCheckboxTree() {
        tree = new CheckboxTree();
        // The checking listener's body is empty, so checking or unchecking a node runs no code in
        // this panel.
        tree.addTreeCheckingListener(new TreeCheckingListener() {
            @Override
            public void valueChanged(TreeCheckingEvent tce) {
                
            }
        });
        // Checking a node also selects it, and PROPAGATE mode carries a check state through the
        // node's subtree.
        tree.setSelectsByChecking(true);
        tree.getCheckingModel().setCheckingMode(TreeCheckingModel.CheckingMode.PROPAGATE);
        tree.setCellRenderer(new PBProjectTreeCellRenderer());
        // The tree goes into the scroll pane that initComponents creates, so initComponents must
        // run first, as the constructor does.
        jScrollPane1.setViewportView(tree);
        
        // The cast relies on the CheckboxTree model being a DefaultTreeModel. setRoot then swaps
        // in a PBIdentifiableNode, which refreshTree later casts back.
        model = (DefaultTreeModel)tree.getModel();
        root = new PBIdentifiableNode("Projects", "", "Projects");
        model.setRoot(root);
        // The user object is reset to the plain label, so the renderer shows "Projects" for the
        // root.
        root.setUserObject("Projects");
        root.removeAllChildren();
        model.reload();
    }

    public void refreshTree(File templateFile) {
        // Children are cleared before the file check, so a null or missing file still removes the
        // previous template's nodes and leaves an empty root.
        root.removeAllChildren();
        if(templateFile == null || !templateFile.exists()){
            model.reload();
            return;
        }
        DataBrowserXmlNode dataBrowserXmlNode = DataBrowserTemplate_XML_IO.getDataBrowserXmlNode(templateFile);
        // This is the model root, the same node the field refers to after _createCheckboxTree.
        PBIdentifiableNode root = (PBIdentifiableNode)tree.getModel().getRoot();
        _recursevilyInitTree(root, dataBrowserXmlNode);
        model.reload();
        // Expanding must follow reload, because reload fires a structure change that collapses the
        // view.
        expandAll();
    }
    
    /**
     * getRowCount grows as rows open, so the loop also reaches rows revealed by earlier
     * expansions. For example, a root with two children that each have one child goes from 1 row
     * to 3 after the root opens, then to 4 and 5, so every level ends up open.
     */
    public void expandAll() {
        for (int i = 0; i < tree.getRowCount(); i++) {
            tree.expandRow(i);
        }
    }
    
   /**
    * Depth-first copy: each XML child becomes a PBIdentifiableNode with its descriptor name, an
    * empty second argument and the descriptor attribute. Nodes are appended in list order, and
    * each node's own children are added beneath it. The recursion ends at XML nodes whose child
    * list is empty.
    */
   private void _recursevilyInitTree(PBIdentifiableNode root,
                                     DataBrowserXmlNode rootXmlNode) {
        List<DataBrowserXmlNode> childs = rootXmlNode.getChilds();
        for(DataBrowserXmlNode xmlNode:childs){
            PBIdentifiableNode pbDatabrowserDataNode = new PBIdentifiableNode(xmlNode.getDescriptor().getName(),"",xmlNode.getDescriptor().getAtttribute());
            root.add(pbDatabrowserDataNode);
            _recursevilyInitTree(pbDatabrowserDataNode,xmlNode);
        }
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();

        // Zero minimum sizes let an enclosing layout shrink both this panel and its scroll pane
        // all the way down.
        setMinimumSize(new java.awt.Dimension(0, 0));
        setLayout(new java.awt.BorderLayout());

        // The border title is read from the NetBeans resource bundle by key, not hard-coded.
        jScrollPane1.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(PB_DataBrowserPanel.class, "PB_DataBrowserPanel.jScrollPane1.border.title"))); // NOI18N
        jScrollPane1.setMinimumSize(new java.awt.Dimension(0, 0));
        add(jScrollPane1, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The file given to the refreshable interface is treated as the template file.
     */
    @Override
    public void refresh(File f) {
        refreshTree(f);
    }

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane1;
    // End of variables declaration//GEN-END:variables
}
