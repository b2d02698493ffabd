/*
 * Drives a Swing project tree: it listens for mouse events on the tree, builds the right-click
 * menus, and keeps treeNodeList as the single list from which the root's children are rebuilt.
 * Project files come from recursive scans of saved root folders and from files added one at a
 * time. Any path recorded as removed is skipped, and each absolute path is listed at most once.
 * Every scan and each add that reaches the rebuild passes through _filterByCurrentMode, which can
 * cut the list to the newest N by creation time, and then through _sortByCurrentMode, which orders
 * the list by the saved mode, rebuilds the root's children and reloads the model. All browser
 * state lives in one settings object, loaded in the constructor and written back only through
 * saveSettings; double-clicking a project opens it through action classes named by string, chosen
 * by the running product.
 */
package com.prinonex.petrabytes.ui.util;

import com.petrabytes.project.interrogator.ui.dialogs.PB_ProjectInterrogatorDialog;
import com.prinonex.common.ui.components.Prinonex_EventHandler;
import com.prinonex.common.utils.PrinonexProgressPanel;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.ui.dialogs.CompleteNodeTreeDialog;
import com.prinonex.petrabytes.ui.dialogs.PB_PBrowser_FilterByCountDialog;
import com.prinonex.product.ProductInfoRegistry;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.apache.commons.io.FileUtils;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Exceptions;
import org.openide.windows.WindowManager;

/**
 * mouseMoved is only delivered when this instance is also added to the tree as a mouse motion
 * listener, not just as a mouse listener.
 */
public class PB_Project_Browser_Event_Handeler  extends MouseAdapter{
    
    /**
     * These strings serve as the menu labels, as the action commands of the Sort By items and as
     * the sorting and filter mode values kept in the settings, so _sortByCurrentMode and
     * _filterByCurrentMode match stored modes against them with equals; changing a text changes
     * which stored modes match.
     */
    public final static  String CREATIONTIME="Creation Time";
    public final static String LASTACCESSTIME="Last Access Time";
    public final static String LASTMODIFICATIONTIME="Last Modification Time";
    public final static String NOFILTERING="No Filtering";
    public final static String NAME="Name";
    
    private final JTree tree;
    private final JPopupMenu jPopupMenu;
    private final JPopupMenu leafPopupMenu;
    /**
     * Master list of the project nodes being shown; the root's children are rebuilt from it in
     * list order, and the duplicate checks in scanAllPetrabytesFile and
     * addPetrabytesFileToProjectBrowser keep its file paths unique. Nodes cut by the count filter
     * leave this list and come back only on a rescan.
     */
    private final List<PBProjectTreeNode> treeNodeList=new ArrayList<PBProjectTreeNode>();
    /**
     * Node last chosen by a right-click on a row; the Remove, Interrogate and data-structure menu
     * actions act on it, while the double-click handler reads the tree's selection instead.
     */
    private DefaultMutableTreeNode selectedNode;
    /**
     * Shared settings holding root folders, single files, removed paths, sorting mode and count
     * filter; edits made here change it in memory only.
     */
    private final PB_Project_Browser_Settings project_Browser_Settings;

    /**
     * The tree and settings are assigned and both menus created before _initUI, because _initUI
     * fills the menus and starts with a refresh that reads the tree model and the settings. The
     * comparators and sortListener are field initializers, which run before this body, so they
     * exist when _initUI attaches sortListener. The tree's model must be a DefaultTreeModel whose
     * root is a DefaultMutableTreeNode, since every rebuild casts to those types.
     */
    public PB_Project_Browser_Event_Handeler(JTree tree) {
        this.tree=tree;
        project_Browser_Settings=PB_Project_Browser_Settings_IO.getProjectBrowserSettings();
        jPopupMenu=new JPopupMenu();
        leafPopupMenu=new JPopupMenu();
        _initUI();
    }
    
    private void _initUI(){
        // Fills the tree from the saved settings before any menu exists, so the browser opens
        // already populated.
        refreshProjectsEventHandeler();
        
        JMenuItem addProjectsMenu=new JMenuItem("Add Projects");
        addProjectsMenu.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                addProjectsEventHandeler();
            }
        });
        
        JMenuItem refreshProjects=new JMenuItem("Refresh Projects");
        refreshProjects.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                refreshProjectsEventHandeler();
            }
        });
        
        JMenuItem resetProjects=new JMenuItem("Reset Projects");
        resetProjects.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                resetProjectsEventHandeler();
            }
        });
        
        JMenuItem otherbrowserSettings=new JMenuItem("Other Settings");
        otherbrowserSettings.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                _otherSettingEventHandeler();
            }
        });
        
        // The four radio items added below share one ButtonGroup, so only one can be checked; each
        // sets its action command to the matching constant, and sortListener hands that command on
        // as the new sorting mode.
        JMenu sortByMenu=new JMenu("Sort By");
        
        jPopupMenu.add(addProjectsMenu);
        jPopupMenu.add(refreshProjects);
        jPopupMenu.add(resetProjects);
        jPopupMenu.add(otherbrowserSettings);
        jPopupMenu.add(sortByMenu);
        
        JMenu filterByMenu=new JMenu("Filter By");
        
        ButtonGroup group=new ButtonGroup();
        
        JRadioButtonMenuItem creationTime=new JRadioButtonMenuItem(CREATIONTIME);
        JRadioButtonMenuItem accessTime=new JRadioButtonMenuItem(LASTACCESSTIME);
        JRadioButtonMenuItem modificationTime=new JRadioButtonMenuItem(LASTMODIFICATIONTIME);
        JRadioButtonMenuItem name=new JRadioButtonMenuItem(NAME);
        
        creationTime.setActionCommand(CREATIONTIME);
        // Only the check mark starts on Creation Time; the order actually applied comes from the
        // sorting mode held in the settings.
        creationTime.setSelected(true);
        accessTime.setActionCommand(LASTACCESSTIME);
        modificationTime.setActionCommand(LASTMODIFICATIONTIME);
        name.setActionCommand(NAME);
        
        group.add(creationTime);
        group.add(accessTime);
        group.add(modificationTime);
        group.add(name);
        
        sortByMenu.add(creationTime);
        sortByMenu.add(accessTime);
        sortByMenu.add(modificationTime);
        sortByMenu.add(name);
        
        creationTime.addActionListener(sortListener);
        accessTime.addActionListener(sortListener);
        modificationTime.addActionListener(sortListener);
        name.addActionListener(sortListener);
        
        JMenuItem removeProject=new JMenuItem("Remove Project");
        removeProject.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                removeProjectEventHandeler();
            }
        });
        
        
        
        JMenuItem interrogateSingleProjectMenuItem = new JMenuItem("Interrogate Project");
        interrogateSingleProjectMenuItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                handleInterrogateSingleProjectMenuItem();
            }
        });
        
        
        // Remove Project is always present; the interrogation and data-structure entries are added
        // only when the JVM property debug.mode equals true in any case, for example
        // -Ddebug.mode=TRUE.
        leafPopupMenu.add(removeProject);
        String property = System.getProperty("debug.mode");
        if(property != null && property.equalsIgnoreCase("true")) {
        JMenuItem pbDataStructurePopUp = new JMenuItem("Petrabytes Data Structure");
        leafPopupMenu.add(interrogateSingleProjectMenuItem);

        pbDataStructurePopUp.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                showPBDataStructure(selectedNode);
            }
        });
        leafPopupMenu.add(pbDataStructurePopUp);      
    }
    }
    
    /**
     * Opens the modal interrogation dialog, with no owner frame, on the file of the node last
     * right-clicked; nothing happens unless that node is a project node.
     */
    private void handleInterrogateSingleProjectMenuItem() {
        if(selectedNode != null && selectedNode instanceof PBProjectTreeNode) {
            String filepath = ((PBProjectTreeNode) selectedNode).getFilePath();
            PB_ProjectInterrogatorDialog dialog = new PB_ProjectInterrogatorDialog(null, true, filepath);
            dialog.pack();
            dialog.setVisible(true);
        }
    }
    
    /**
     * Shows the modal data-structure dialog centred on the main window, skipping nodes that are
     * not project nodes and blank file paths such as "   ".
     */
    private void showPBDataStructure(DefaultMutableTreeNode node){
        if(node != null && node instanceof PBProjectTreeNode){
            String filePath = ((PBProjectTreeNode)node).getFilePath();
            if( filePath != null && !filePath.trim().isEmpty()){
                Frame mainWindow = WindowManager.getDefault().getMainWindow();
                CompleteNodeTreeDialog completeNodeTreeDialog = new CompleteNodeTreeDialog(mainWindow, true, filePath);
                completeNodeTreeDialog.setLocationRelativeTo(mainWindow);
                completeNodeTreeDialog.setVisible(true);
            }
        }
    }
    
    /**
     * A right-click on empty space shows the general menu and leaves selectedNode as it was. A
     * right-click on a row first selects that row, so the highlighted row and the menu's target
     * agree, then picks the leaf menu for project nodes and the general menu for the root or any
     * other node.
     */
    private void _showPopUpOnTree(MouseEvent e){
        
        if(e.getSource() instanceof JTree){
            TreePath path = tree.getPathForLocation(e.getX(), e.getY());
            if (path==null) {
                jPopupMenu.show((JComponent) e.getSource(), e.getX(), e.getY());
                return;
            }
            tree.setSelectionPath(path);
            
            Object obj=tree.getLastSelectedPathComponent();
            
            if(obj!=null){
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) obj;
                selectedNode = node;
            }
        }
        
        // If the event did not come from a JTree, the choice still rests on the node stored by an
        // earlier right-click.
        if (selectedNode instanceof PBProjectTreeNode) {
            leafPopupMenu.show((JComponent) e.getSource(), e.getX(), e.getY());
            
        } else {
            jPopupMenu.show((JComponent) e.getSource(), e.getX(), e.getY());
        }
    }
    
    
    /**
     * Acts on the tree's current selection, which the first click of the double-click has already
     * set. A project whose file still exists is opened; one whose file is gone prompts the user to
     * drop it from the browser.
     */
    private void _doubleClickHandler(){
        Object lastSelectedPathComponent=tree.getLastSelectedPathComponent();
        if (lastSelectedPathComponent != null) {
            if (lastSelectedPathComponent instanceof PBProjectTreeNode) {
                PBProjectTreeNode pbtn = (PBProjectTreeNode)lastSelectedPathComponent;
                String filePath = pbtn.getFilePath();
                if (new File(filePath).exists()) {
                   _openProjectWithFilePath(filePath);
                } else {
                    _askForRemoveProject(pbtn);
                }
                
                
            }
        }
    }
    
    /**
     * Chooses the open route by the running product. For the three products checked by name, the
     * system properties opencloseproject and opennextprojectpath are set before the close action
     * is invoked by class name; when no project was active, the open action is then invoked
     * directly with the path and opencloseproject is set back to false. When a project was active,
     * this method does not call the open action and leaves both properties set.
     */
    private void _openProjectWithFilePath(String filePath) {
        
        PetraBytes_Manager instance=PetraBytes_Manager.getInstance();
        // Read before any close action runs, so it tells whether a project was open at the moment
        // of the double-click.
        PetraBytes_Project activeProject = instance.getActiveProject();
        
        if (ProductInfoRegistry.getInstance().isCurrentProduct("GEOSmart")) {
            
            System.setProperty("opencloseproject","true");
            System.setProperty("opennextprojectpath", filePath);
            Prinonex_EventHandler.getSingleton().invokeActionMethod("com.prinonex.xfem.ui.actions.XFEM_Close_Project_Action");
            if (activeProject==null) {
                Prinonex_EventHandler.getSingleton().invokeActionMethod("com.prinonex.xfem.ui.actions.OpenXFEMProjectAction", "openProjectWithPath", filePath);
                System.setProperty("opencloseproject","false");
            }
            
        } else if (ProductInfoRegistry.getInstance().isCurrentProduct("GEOGlass")) {
            
            System.setProperty("opencloseproject","true");
            System.setProperty("opennextprojectpath", filePath);
            Prinonex_EventHandler.getSingleton().invokeActionMethod("com.prinonex.sensor.ui.actions.Close_SensorProjectAction");
            if (activeProject==null) {
                Prinonex_EventHandler.getSingleton().invokeActionMethod("com.prinonex.sensor.ui.actions.Open_SensorProjectAction", "openProjectWithFilePath", filePath);
                System.setProperty("opencloseproject","false");
            }
            
        } else if (ProductInfoRegistry.getInstance().isCurrentProduct("PetraView")) {
            
            System.setProperty("opencloseproject","true");
            System.setProperty("opennextprojectpath", filePath);
            Prinonex_EventHandler.getSingleton().invokeActionMethod("com.prinonex.xfem.ui.actions.XFEM_Close_Project_Action");
            if (activeProject==null) {
                Prinonex_EventHandler.getSingleton().invokeActionMethod("com.prinonex.xfem.ui.actions.OpenXFEMProjectAction", "openProjectWithPath", filePath);
                System.setProperty("opencloseproject","false");
            }
            
        }else {
            // Other products open only iperf files, judged by the text after the last dot:
            // "/data/well.iperf" splits into "/data/well" and "iperf". A path with no dot yields
            // the whole path as ext and does not match, and a .petrabytes file is not opened on
            // this branch.
            String[] split = filePath.split("\\.");
            String ext = split[split.length - 1];
            if(ext.equalsIgnoreCase("iperf")){
                Prinonex_EventHandler.getSingleton().invokeActionMethod("com.geodynamics.perf.ui.actions.Perf_Project_Close_Action");
                Prinonex_EventHandler.getSingleton().invokeActionMethod("com.geodynamics.perf.ui.actions.Perf_OpenProjectAction","openProject",filePath);
            }
        }
        
        
        
    }
    
    
    /**
     * Returns the node's own tooltip text when the pointer is over a project node, and null over
     * empty space or any other node, which leaves the tree with no tooltip.
     */
    private String _getToolTipText(MouseEvent e){
        int x=e.getX();
        int y=e.getY();
        if(tree==null)
            return null;
        
        if(e.getSource() instanceof JTree){
            TreePath path=tree.getPathForLocation(x, y);
            if(path==null){
                return null;
            }
            Object  obj=path.getLastPathComponent();
            if(obj!=null){
                if(obj instanceof PBProjectTreeNode){
                    PBProjectTreeNode pbtn=(PBProjectTreeNode) obj;
                    return pbtn.getToolTipText();
                }
                
            }
        }
        return null;
        
    }
    
    @Override
    public void mouseReleased(MouseEvent e) {
        super.mouseReleased(e);
        // On X11 the popup trigger is the press, not the release, so the right button is checked too.
        if(e.isPopupTrigger() || e.getButton() == MouseEvent.BUTTON3){
            _showPopUpOnTree(e);
        }
    }
    
    @Override
    public void mouseClicked(MouseEvent e) {
        super.mouseClicked(e);
        // Only exactly two clicks open a project; a third quick click reports a count of 3 and is
        // ignored.
        int count=e.getClickCount();
        
        if(count==2){
            _doubleClickHandler();
        }
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        super.mouseMoved(e);
        // Runs on every pointer move so the tooltip follows the row under the pointer.
        tree.setToolTipText(_getToolTipText(e));
    }
    
    /**
     * The chosen folder is read only when the dialog was approved.
     */
    public  void addProjectsEventHandeler() {
        // The folder is added to the root folder list even if it is already there; the scan then
        // skips files already listed, so a repeated folder adds no duplicate nodes. The list
        // change and scan run in a later event through invokeLater after the status text is set,
        // and the status text is cleared once the scan ends.
        Frame mainWindow = WindowManager.getDefault().getMainWindow();
        JFileChooser projectsFolderChooser=new JFileChooser();
        projectsFolderChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        
        if (projectsFolderChooser.showOpenDialog(mainWindow) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        
        final File selectedFile =projectsFolderChooser.getSelectedFile();
        StatusDisplayer.getDefault().setStatusText(PrinonexProgressPanel.getInstance().getHTML_ProgressMessage("Adding Project"));
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (selectedFile!=null) {
                    project_Browser_Settings.getRootFoldersList().add(selectedFile);
                    scanAllPetrabytesFile(selectedFile);
                    StatusDisplayer.getDefault().setStatusText("");
                }
            }
        });
    }

    /**
     * Rebuilds the whole browser from the settings: tree and list are emptied, each root folder is
     * rescanned, then each single file is added with refreshNode false so it is not recorded in
     * the single list again. Each scan and add already filters, sorts and rebuilds the children,
     * so the label update and reload at the end only restate the final state.
     */
    private void refreshProjectsEventHandeler() {
        DefaultTreeModel model=(DefaultTreeModel) tree.getModel();
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
        root.removeAllChildren();
        treeNodeList.clear();
        
        for (File f : project_Browser_Settings.getRootFoldersList()) {
            scanAllPetrabytesFile(f);
        }
        
        for (File f : project_Browser_Settings.getSingleProjectList()) {
            addPetrabytesFileToProjectBrowser(f, false);
        }
        
        // The label carries the child count, e.g. 3 children give "Projects (3)" and none give
        // "Projects (0)".
        int childCount = root.getChildCount();
        if(childCount != 0){
            root.setUserObject("Projects (" + childCount + ")");
        }else {
            root.setUserObject("Projects (" + childCount + ")");
        }
        
        model.reload();
    }

    /**
     * Runs only on Yes, which is 0 (JOptionPane.YES_OPTION); No or closing the dialog changes
     * nothing. Clearing the removed-path list as well means projects hidden earlier show again
     * once their folders are added back. The root label loses its count here.
     */
    private void resetProjectsEventHandeler() {
        Frame mainWindow=WindowManager.getDefault().getMainWindow();
        int showConfirmDialog=JOptionPane.showConfirmDialog(mainWindow, "Do you want reset project browser all your settings will be lost","Confirm Reset",JOptionPane.YES_NO_OPTION);
        if(showConfirmDialog==0){
            DefaultTreeModel model=(DefaultTreeModel) tree.getModel();
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
            root.setUserObject("Projects");
            root.removeAllChildren();
            treeNodeList.clear();
            project_Browser_Settings.getRootFoldersList().clear();
            project_Browser_Settings.getRemovedProjectPath().clear();
            project_Browser_Settings.getSingleProjectList().clear();
            
            model.reload();
        }
    }

    private void scanAllPetrabytesFile(File selectedFile) {
        if(selectedFile.exists()){
            // Recursive listing by extension; the lower- and upper-case spellings are both given
            // so either form is found.
            List<File> listFiles=(List<File>) FileUtils.listFiles(selectedFile, new String[]{"petrabytes", "PETRABYTES","iperf","IPERF"}, true);
            int size=listFiles.size();
            DefaultTreeModel model=(DefaultTreeModel) tree.getModel();
            DefaultMutableTreeNode root = (DefaultMutableTreeNode)model.getRoot();
            for (int i = 0; i < size; i++) {
                File f=listFiles.get(i);
                try {
                    String absolutePath = f.getAbsolutePath();
                    // Paths the user removed stay hidden on every rescan until a reset clears that
                    // list.
                    if (project_Browser_Settings.getRemovedProjectPath().contains(absolutePath)) {
                        continue;
                    }
                    boolean listed=false;
                    // This linear check against the shown list keeps one node per absolute path,
                    // so a file reached through two overlapping root folders is listed once.
                    for (PBProjectTreeNode node : treeNodeList) {
                        if (node.getFilePath().equals(absolutePath)) {
                            listed=true;
                            break;
                        }
                    }
                    if (listed) {
                        continue;
                    }
                    PBProjectTreeNode pbProjectTreeNode = new PBProjectTreeNode(f.getName());
                    pbProjectTreeNode.setFilePath(absolutePath);
                    // The node joins the list only after its attributes are read; if reading
                    // fails, the error is logged, that file is skipped and the scan goes on with
                    // the next one.
                    BasicFileAttributes attr = Files.readAttributes(f.toPath(), BasicFileAttributes.class);
                    pbProjectTreeNode.setCreationTime(attr.creationTime().toMillis());
                    pbProjectTreeNode.setLastAcessTime(attr.lastAccessTime().toMillis());
                    pbProjectTreeNode.setLastModificationTime(attr.lastModifiedTime().toMillis());
                    treeNodeList.add(pbProjectTreeNode);
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }    
            }
            // Filtering runs after each folder, yet the newest-N result still holds across
            // folders: each cut keeps only the newest nodes, so nothing dropped could outrank what
            // remains. A folder that does not exist leaves the tree untouched.
            _filterByCurrentMode();
            _sortByCurrentMode(root, model);
               
        }
    }
    
    /**
     * With refreshNode true the file is first recorded in the single project list, so later
     * refreshes bring it back. This happens even when the file is already listed or its path is
     * marked removed, so the single list can hold repeats. A missing file is ignored.
     */
    public void addPetrabytesFileToProjectBrowser(File file,boolean refreshNode){
        if (!file.exists()) {
            return;
        }
        DefaultTreeModel model=(DefaultTreeModel) tree.getModel();
        DefaultMutableTreeNode root = (DefaultMutableTreeNode)model.getRoot();
        
        try {
            String absolutePath = file.getAbsolutePath();
            if(refreshNode){
                project_Browser_Settings.getSingleProjectList().add(file);
            }
            
            if(!project_Browser_Settings.getRemovedProjectPath().contains(absolutePath)){
                PBProjectTreeNode pbProjectTreeNode = new PBProjectTreeNode(file.getName());
                pbProjectTreeNode.setFilePath(absolutePath);
                BasicFileAttributes attr = Files.readAttributes(file.toPath(), BasicFileAttributes.class);
                pbProjectTreeNode.setCreationTime(attr.creationTime().toMillis());
                pbProjectTreeNode.setLastAcessTime(attr.lastAccessTime().toMillis());
                pbProjectTreeNode.setLastModificationTime(attr.lastModifiedTime().toMillis());
                boolean containsNode=false;
                for (PBProjectTreeNode node : treeNodeList) {
                    String filePath = node.getFilePath();
                    if(   filePath.equals(absolutePath)  ){
                        containsNode=true;
                        break;
                    }
                }
                // Already listed: leave the tree untouched
                if(containsNode){
                    return;
                }
                treeNodeList.add(pbProjectTreeNode);
            }
            
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
        
        // Reached for a new node, for a removed path and after a failed attribute read, so in each
        // of those cases the list is filtered and the children rebuilt.
        _filterByCurrentMode();
        _sortByCurrentMode(root, model);
    }

    public JTree getTree() {
        return tree;
    }

    public JPopupMenu getjPopupMenu() {
        return jPopupMenu;
    }
    
    /**
     * Timestamps are compared with o2 first, giving newest first: creation times 200 and 100 put
     * the 200 node on top. The access and modification comparators below follow the same rule.
     */
    Comparator creationTimeComparator=new Comparator<PBProjectTreeNode>() {
        @Override
        public int compare(PBProjectTreeNode o1, PBProjectTreeNode o2) {
            return Long.compare(o2.getCreationTime(), o1.getCreationTime());
        }
    };
    
    Comparator accessTimeComparator=new Comparator<PBProjectTreeNode>() {
        @Override
        public int compare(PBProjectTreeNode o1, PBProjectTreeNode o2) {
            return Long.compare(o2.getLastAcessTime(), o1.getLastAcessTime());
        }
    };
    
    Comparator modificationTimeComparator=new Comparator<PBProjectTreeNode>() {
        @Override
        public int compare(PBProjectTreeNode o1, PBProjectTreeNode o2) {
            return Long.compare(o2.getLastModificationTime(), o1.getLastModificationTime());
        }
    };
    
    Comparator pathComparator=new Comparator<PBProjectTreeNode>() {
        @Override
        public int compare(PBProjectTreeNode o1, PBProjectTreeNode o2) {
            return o1.getFilePath().compareTo(o2.getFilePath());
        }
    };
    
    /**
     * Ascending by display name with String.compareTo, which is case-sensitive: "Zeta.petrabytes"
     * sorts before "alpha.petrabytes" because upper-case letters have lower code values.
     */
    Comparator nameComparator=new Comparator<PBProjectTreeNode>() {
        @Override
        public int compare(PBProjectTreeNode o1, PBProjectTreeNode o2) {
            return o1.getUserObject().toString().compareTo(o2.getUserObject().toString());
        }
    };

    private void removeProjectEventHandeler() {
        removeProjectEventHandeler(selectedNode);
    }

    /**
     * Hides a project: its path joins the removed list so later scans and adds skip it, and the
     * node leaves both the list and its parent. After the root label gets the new count, only the
     * parent's subtree is reloaded. The file on disk is left as it is.
     */
    private void removeProjectEventHandeler(DefaultMutableTreeNode node) {
        if(node != null && node instanceof PBProjectTreeNode){
            String filePath = ((PBProjectTreeNode)node).getFilePath();
            project_Browser_Settings.getRemovedProjectPath().add(filePath);
            treeNodeList.remove((PBProjectTreeNode)node);
            DefaultMutableTreeNode parent=(DefaultMutableTreeNode) node.getParent();
            parent.remove(node);
            DefaultTreeModel model=(DefaultTreeModel) tree.getModel();
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
            int childCount = root.getChildCount();
            if(childCount != 0){
                root.setUserObject("Projects (" + childCount + ")");
            }else {
                root.setUserObject("Projects (" + childCount + ")");
            }
            model.reload(parent);
        }
    }

    /**
     * The dialog is modal, so setVisible returns only after it closes; the refresh then rebuilds
     * the browser from the settings as they stand at that point.
     */
    private void _otherSettingEventHandeler() {
        Frame mainWindow=WindowManager.getDefault().getMainWindow();
        PB_PBrowser_FilterByCountDialog pb_pBrowser_FilterByCountDialog=new PB_PBrowser_FilterByCountDialog(mainWindow, true, project_Browser_Settings);
        pb_pBrowser_FilterByCountDialog.setVisible(true);
        refreshProjectsEventHandeler();
    }
    
    
    /**
     * Shared by the four Sort By items; each item's action command is one of the mode constants.
     */
    ActionListener sortListener=new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            sortTreeBy(e.getActionCommand());
        }
    };

    /**
     * The mode is stored first because _sortByCurrentMode reads it back from the settings rather
     * than taking it as a parameter.
     */
    private void sortTreeBy(String actionCommand) {
        project_Browser_Settings.setCurrentSortingMode(actionCommand);
        _cleanAndsortByCurrentMode();
    }
    
    /**
     * Reorders only the nodes already in the list; it neither rescans nor reruns the count filter,
     * so nodes the filter dropped stay out.
     */
    private void _cleanAndsortByCurrentMode(){
        DefaultTreeModel model=(DefaultTreeModel) tree.getModel();
        DefaultMutableTreeNode root = (DefaultMutableTreeNode)model.getRoot();
        root.removeAllChildren();
        _sortByCurrentMode(root, model);
    }
    
    /**
     * A mode that matches none of the four constants leaves the list in its current order before
     * the children are rebuilt.
     */
    private void _sortByCurrentMode(DefaultMutableTreeNode root,DefaultTreeModel model){
        if(project_Browser_Settings.getCurrentSortingMode().equals(CREATIONTIME)){
            Collections.sort(treeNodeList, creationTimeComparator);
        }else if(project_Browser_Settings.getCurrentSortingMode().equals(LASTACCESSTIME)){
            Collections.sort(treeNodeList, accessTimeComparator);
        }else if(project_Browser_Settings.getCurrentSortingMode().equals(LASTMODIFICATIONTIME)){
            Collections.sort(treeNodeList, modificationTimeComparator);
        }else if(project_Browser_Settings.getCurrentSortingMode().equals(NAME)){
            Collections.sort(treeNodeList, nameComparator);
        }
        // The children are cleared and rebuilt from the list, so they follow list order and
        // nodes the filter dropped leave the tree.
        root.removeAllChildren();
        for (PBProjectTreeNode node : treeNodeList) {
            root.add(node);
        }
        
        int childCount = root.getChildCount();
        if(childCount != 0){
            root.setUserObject("Projects (" + childCount + ")");
        }else {
            root.setUserObject("Projects (" + childCount + ")");
        }
        model.reload();
    }
    
    /**
     * Writes the shared settings through the settings IO class; nothing in this class calls it, so
     * adds, removals, sorting and resets persist only when a caller does.
     */
    public void saveSettings(){
        PB_Project_Browser_Settings_IO.saveProject_Browser_Settings(project_Browser_Settings);
    }

    /**
     * Asks before hiding a project whose file no longer exists; only Yes (0) removes it, which
     * also adds its path to the removed list.
     */
    private void _askForRemoveProject(final PBProjectTreeNode pbtn) {
        Frame mainWindow=WindowManager.getDefault().getMainWindow();
        int showConfirmDialog=JOptionPane.showConfirmDialog(mainWindow, "Do you want remove this project from browser","File does not exist",JOptionPane.YES_NO_OPTION);
        if(0==showConfirmDialog){
            removeProjectEventHandeler(pbtn);
        }
    }

    /**
     * Active only when count filtering is on. The list is sorted newest first by creation time and
     * cut down to the project count: with 5 nodes and a count of 3, index 3 is removed twice,
     * leaving the 3 newest. A count of 0 empties the list. _sortByCurrentMode then sets the shown
     * order again, so the cut uses creation time while the display follows the sorting mode.
     */
    private void _filterByCurrentMode() {
        if(project_Browser_Settings.isCountFilteringEnabled()){
            String filterMode=project_Browser_Settings.getFilterMode();
            if(filterMode.equals(CREATIONTIME)){
                Collections.sort(treeNodeList, creationTimeComparator);
            }else {
                //Currently we are applying creation time.
                Collections.sort(treeNodeList, creationTimeComparator);
            }
            int projectCount=project_Browser_Settings.getProjectCount();
            
            while (treeNodeList.size()>projectCount) {                
                treeNodeList.remove(projectCount);
            }
        }
        
    }
    
    
}
