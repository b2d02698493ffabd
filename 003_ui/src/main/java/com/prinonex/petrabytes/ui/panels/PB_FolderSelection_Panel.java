/*
 * Lets the user pick a destination group for imported logs from the active project's HDF
 * hierarchy. The constructor builds a single-selection checkbox tree, fills it through
 * PBFolderTreeLoader from the project's HDF file and preselects the "Logs" node of the given well
 * and wellbore. That preselection is made first by display name and then by the log folder path
 * from PB_Log_IO_Manager. validateSelectedGroup accepts only a LOGS or GROUP node and warns the
 * user otherwise. getSelectedFolder maps the selected tree node back to the matching node of the
 * hierarchy passed to the constructor, comparing id, type and path.
 */
package com.prinonex.petrabytes.ui.panels;

import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project_Properties;
import com.prinonex.petrabytes.io.PB_Log_IO_Manager;
import com.prinonex.petrabytes.ui.dataorg.DataBrowserXmlNode;
import com.prinonex.petrabytes.ui.dataorg.DataDescriptor;
import com.prinonex.petrabytes.ui.dataorg.PB_Wellbore_Settings;
import com.prinonex.petrabytes.ui.util.PBIdentifiableNode;
import com.prinonex.petrabytes.ui.util.PBProjectTreeCellRenderer;
import com.prinonex.petrabytes.ui.util.PBTreeLoader;

import it.cnr.imaa.essi.lablib.gui.checkboxtree.CheckboxTree;
import it.cnr.imaa.essi.lablib.gui.checkboxtree.TreeCheckingModel;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class PB_FolderSelection_Panel extends javax.swing.JPanel {

    /**
     * Well and wellbore ids used to find the node that is selected by default.
     */
    private String _wellID ;
    private String _wellboreID;
    private boolean isCancelled = true;
    private CheckboxTree tree;
    private DefaultTreeModel model;
    private DefaultMutableTreeNode root;
    /**
     * Node types that _recursevilyPopulateTree copies; filled in the constructor before the tree
     * is built.
     */
    private ArrayList<String> nodeList = new ArrayList<String>();
    private DataBrowserXmlNode wellXMLNode = null;
    /**
     * Result slot written by _findFolerNodeFromTemplateXML only on a match; getSelectedFolder
     * resets it to null before each search.
     */
    private DataBrowserXmlNode folderNodeSelected = null;
    /**
     * Result slot written by _findWellboreNodeFromTemplateXML only on a match.
     */
    private DataBrowserXmlNode wellboreXMLNode = null;
    /**
     * Hierarchy searched by getSelectedFolder; when it is null, _initTree leaves the tree with its
     * default root and no children.
     */
    private final DataBrowserXmlNode dataBrowserHierarchyFromHDF;
    private ArrayList<DataBrowserXmlNode> folderNodeList;


    /**
     * Order matters: the tree must exist before _initTree replaces its root, and selection must
     * follow loading so the nodes can be found. _setSelectedGroup runs last, so when it finds a
     * node it overrides the selection made by the name search.
     */
    public PB_FolderSelection_Panel(JDialog _parent, String wellID, String wellboreID, 
                                    DataBrowserXmlNode dataBrowserHierarchyFromHDF, PB_Wellbore_Settings pbWBSettings) {
        initComponents();
        _wellID = wellID;
        _wellboreID = wellboreID;
        this.dataBrowserHierarchyFromHDF = dataBrowserHierarchyFromHDF;

        folderNodeList = new ArrayList<>();
        nodeList.add(PBTreeLoader.WELL);
        nodeList.add(PBTreeLoader.WELLBORES);
        nodeList.add(PBTreeLoader.WELLBORE);
        nodeList.add(PBTreeLoader.LOGS);
        nodeList.add(PBTreeLoader.GROUP);
        
        _createCheckboxTree();
        _initTree(dataBrowserHierarchyFromHDF);
        TreePath find = find((DefaultMutableTreeNode)model.getRoot(), "Logs",wellID,wellboreID);
        tree.setSelectionPath(find);
        _setSelectedGroup(pbWBSettings);
    }
    
    /**
     * Walks the subtree post-order, so children come before their parents, and skips nodes that
     * are not PBIdentifiableNode. It returns the full path of the first node whose text equals s
     * ignoring case and whose well and wellbore ids equal the arguments, or null when none does.
     */
    private TreePath find(DefaultMutableTreeNode root, String s,String wellID,String wellboreID) {
        Enumeration<?> e = root.depthFirstEnumeration();
        while (e.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
            if(node instanceof PBIdentifiableNode){
                PBIdentifiableNode pi = (PBIdentifiableNode)node;
                if (pi.toString().equalsIgnoreCase(s)) {
                    if(pi.getWellID().equals(wellID) && pi.getWellboreID().equals(wellboreID)){
                        return new TreePath(pi.getPath());
                    }
                }
            }
        }        
        return null;
    }

    /**
     * Single selection means getSelectedFolder and validateSelectedGroup only ever see one path.
     */
    private void _createCheckboxTree() {
        tree = new CheckboxTree();
        tree.setSelectsByChecking(true);
        tree.getCheckingModel().setCheckingMode(TreeCheckingModel.CheckingMode.PROPAGATE);
        tree.setCellRenderer(new PBProjectTreeCellRenderer());
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        jScrollPane1.setViewportView(tree);

        model = (DefaultTreeModel)tree.getModel();
        // The CheckboxTree's default root is reused and relabeled here; _initTree later replaces
        // it with a PBIdentifiableNode.
        root = (DefaultMutableTreeNode)model.getRoot();
        root.setUserObject("Projects");
        root.removeAllChildren();
        model.reload();
    }
    
    /**
     * The hierarchy argument is used only as a null check. The tree itself comes from
     * PBFolderTreeLoader reading the active project's HDF file path into a new "Projects" node,
     * which becomes the model root.
     */
    private void _initTree(DataBrowserXmlNode dataBrowserHierarchyFromHDF ) {
        
        if (dataBrowserHierarchyFromHDF == null) {
            return;
        }
        
        PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
        
        PBIdentifiableNode projectsNode = new PBIdentifiableNode("Projects", "", PBTreeLoader.PROJECTS);
        model.setRoot(projectsNode);
        
        PetraBytes_Project_Properties project_Properties = activeProject.getProject_Properties();
        PBFolderTreeLoader.getInstance().loadTreeAtOneShot(projectsNode, project_Properties.getHDFFilePath());
        // Expanding after loading makes the nodes that find and findNodeFromTree return visible
        // when selected.
        expandAll();
    }
    
    /**
     * Asks PB_Log_IO_Manager for the log folder path of the well and wellbore, then selects the
     * LOGS node whose HDF path equals it. With no active project, or no matching node, the
     * selection made by find stays unchanged.
     */
    private void _setSelectedGroup(PB_Wellbore_Settings pbWBSettings) {
        PetraBytes_Project wbManager = PetraBytes_Manager.getInstance().getActiveProject();
        if(wbManager == null){
            System.out.println("active project is null");
            return;
        }
        String projectName = wbManager.getProject_Properties().getProjectName();
        String hdfFilePath = wbManager.getProject_Properties().getHDFFilePath();
        
        boolean pathSet = false;

        if(!pathSet){
            String logFolderPath = PB_Log_IO_Manager.getInstance(hdfFilePath).getLogFolderPath(projectName,_wellID, _wellboreID);
            DefaultMutableTreeNode logsNode = (DefaultMutableTreeNode) 
            findNodeFromTree("", PBTreeLoader.LOGS, logFolderPath);
        
            if(logsNode != null){
                TreePath path = new TreePath(logsNode.getPath());
                tree.setSelectionPath(path);    
            }   
        }
    }
    
    /**
     * Searches every node under the current model root. A node matches when id, type and HDF path are all
     * equal to the arguments. Any null argument returns null.
     */
    private DefaultMutableTreeNode findNodeFromTree(String uid,String type,String path){
        if(uid == null || type == null || path == null){
            System.out.println("Argument is null");
            return null;
        }
        // Post-order depth-first walk, so a matching descendant is returned before a matching
        // ancestor.
        for(Enumeration children = ((DefaultMutableTreeNode)model.getRoot()).depthFirstEnumeration(); children.hasMoreElements();){
            Object nextElement = children.nextElement();
            if(nextElement instanceof PBIdentifiableNode){
                PBIdentifiableNode pbNode = (PBIdentifiableNode) nextElement;
                // Nodes with a null id, type or HDF path are skipped instead of compared, so they
                // never match.
                if(pbNode.getId() != null && pbNode.getType() != null && pbNode.getHdfPath() != null){
                    if(pbNode.getId().equals(uid) && pbNode.getType().equals(type) && pbNode.getHdfPath().equals(path)){
                        return pbNode;
                    }
                }
            }
        }
        return null;
    }
        
    public void expandAll() {
        for (int i = 0; i < tree.getRowCount(); i++) {
            tree.expandRow(i);
        }
    }
   
    /**
     * Copies only children whose attribute appears in nodeList, setting their name, type, HDF path
     * and uid from the descriptor. A child that is left out drops its whole subtree, because the
     * recursion runs only after a node is kept.
     */
    private void _recursevilyPopulateTree(PBIdentifiableNode root,
                                      DataBrowserXmlNode rootXmlNode) {
        List<DataBrowserXmlNode> childs = rootXmlNode.getChilds();
        for(DataBrowserXmlNode xmlNode:childs){
            DataDescriptor descriptor = xmlNode.getDescriptor();
            String atttribute = descriptor.getAtttribute();
            if(atttribute != null && nodeList.contains(atttribute)){
                PBIdentifiableNode pbDatabrowserDataNode = new PBIdentifiableNode(descriptor.getName());
                pbDatabrowserDataNode.setType(atttribute);
                pbDatabrowserDataNode.setHdfPath(descriptor.getPath());
                pbDatabrowserDataNode.setId(descriptor.getUid());
                
                root.add(pbDatabrowserDataNode);
                _recursevilyPopulateTree(pbDatabrowserDataNode,xmlNode);
            }
        }
    }
    
    /**
     * Returns null when nothing is selected, when the selection is not a PBIdentifiableNode, or
     * when no hierarchy node matches its id, type and HDF path.
     */
    public DataBrowserXmlNode getSelectedFolder() {
        TreePath selectionPath = tree.getSelectionPath();
        DataBrowserXmlNode selectedFolderXMLNode = null;
        if(selectionPath != null){
            
            Object lastPathComponent = selectionPath.getLastPathComponent();
            if(lastPathComponent instanceof PBIdentifiableNode){
                PBIdentifiableNode node = (PBIdentifiableNode) lastPathComponent;
                
                // The reset is needed because the search writes the field only on a match; without
                // it, a previous call's result would be returned for a node that no longer
                // matches.
                this.folderNodeSelected = null;
                _findFolerNodeFromTemplateXML(dataBrowserHierarchyFromHDF,
                                              node.getId(), node.getType(), node.
                                              getHdfPath());
                selectedFolderXMLNode = folderNodeSelected;
            }
        }
        return selectedFolderXMLNode;
    }
    
    /**
     * Same pre-order search as _findFolerNodeFromTemplateXML, but it stores the match in
     * wellboreXMLNode, which the caller must clear beforehand.
     */
    private void _findWellboreNodeFromTemplateXML(DataBrowserXmlNode xmlNode,
                                                 String uid,String type,String path){
        List<DataBrowserXmlNode> childs = xmlNode.getChilds();
        for(DataBrowserXmlNode child:childs){
            DataDescriptor descriptor = child.getDescriptor();
            // Every argument must be non-null. uid and path must match exactly, while type is
            // compared to the descriptor attribute ignoring case.
            if(uid != null && uid.equals(descriptor.getUid()) && type != null &&
               type.equalsIgnoreCase(descriptor.getAtttribute()) && path != null &&
               path.equals(descriptor.getPath())){
                this.wellboreXMLNode  = child;
                return;
            }
            else{
                // The search recurses only into children that have a non-empty child list.
                if(child.getChilds() != null && child.getChilds().size() > 0){
                    _findWellboreNodeFromTemplateXML(child,uid, type, path);
                }
            }
        }
    }
    
    /**
     * Returns true only when the selected PBIdentifiableNode has type LOGS or GROUP, ignoring
     * case. Any other type, or no selection, shows a warning dialog and returns false. A selected
     * node that is not a PBIdentifiableNode returns false without a message.
     */
    public boolean validateSelectedGroup() {
        TreePath selectionPath = tree.getSelectionPath();
        boolean isValidGroup = false;
        if(selectionPath != null){
            
            Object lastPathComponent = selectionPath.getLastPathComponent();
            if(lastPathComponent instanceof PBIdentifiableNode){
                PBIdentifiableNode node = (PBIdentifiableNode) lastPathComponent;
                String type = node.getType();
                if (type!= null && (type.equalsIgnoreCase(PBTreeLoader.LOGS) ||
                                   type.equalsIgnoreCase(PBTreeLoader.GROUP))) {
                    isValidGroup = true;
                }
                else {
                    JOptionPane.showMessageDialog(null, 
                                                  "Logs can't be imported outside wellbore", 
                                                  "Warning", 
                                                  JOptionPane.WARNING_MESSAGE);
                    isValidGroup = false;
                }
            }
        }
        else {
            JOptionPane.showMessageDialog(null,
                                          "Please select a group to import",
                                          "Warning", JOptionPane.WARNING_MESSAGE);
            isValidGroup = false;
        }
        return isValidGroup;
    }
    
    private void _findFolerNodeFromTemplateXML(DataBrowserXmlNode xmlNode,
                                               String uid,String type,String path){
        List<DataBrowserXmlNode> childs = xmlNode.getChilds();
        for(DataBrowserXmlNode child:childs){
            DataDescriptor descriptor = child.getDescriptor();
            if(uid != null && uid.equals(descriptor.getUid()) && type != null &&
               type.equalsIgnoreCase(descriptor.getAtttribute()) && path != null &&
               path.equals(descriptor.getPath())){
                // The return ends only the current recursion level while enclosing loops keep
                // scanning siblings, so when several nodes match, the last one reached in
                // pre-order is stored.
                this.folderNodeSelected  = child;
                return;
            }
            else{
                if(child.getChilds() != null && child.getChilds().size() > 0){
                    _findFolerNodeFromTemplateXML(child,uid, type, path);
                }
            }
        }
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();

        // BorderLayout center makes the scroll pane, and therefore the tree, fill the panel.
        setLayout(new java.awt.BorderLayout());
        add(jScrollPane1, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane1;
    // End of variables declaration//GEN-END:variables

}
