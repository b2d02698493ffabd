/*
 * Shows the active project's data as a checkbox tree docked in the explorer mode. Each refresh
 * rebuilds the tree from the project file and swaps it in as the new model root. A refresh runs
 * when the window opens and on every insert request. The window is never persisted, so each
 * session starts with it closed and empty.
 */
package com.prinonex.petrabytes.ui.windows;

import com.prinonex.interfaces.DataBrowserUpdatable;
import com.prinonex.interfaces.Refreshable;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.ui.util.PBIdentifiableNode;
import com.prinonex.petrabytes.ui.util.PBProjectTreeCellRenderer;
import com.prinonex.petrabytes.ui.util.PBTreeLoader;

import it.cnr.imaa.essi.lablib.gui.checkboxtree.CheckboxTree;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.tree.DefaultTreeModel;

import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;

/**
 * The data browser: the active project's wells, wellbores and logs as a tree. The IO managers
 * find it by its ID to add new nodes, and the well import refreshes it.
 */
@TopComponent.Registration(mode = "explorer", openAtStartup = false)
@ActionID(category = "Window", id = "com.prinonex.petrabytes.ui.windows.DataBrowserTopComponent")
@ActionReference(path = "Menu/Window", position = 200)
@TopComponent.OpenActionRegistration(displayName = "#CTL_DataBrowserAction", preferredID = "DataBrowserTopComponent")
@TopComponent.Description(preferredID = "DataBrowserTopComponent", persistenceType = TopComponent.PERSISTENCE_NEVER)
public final class DataBrowserTopComponent extends TopComponent implements Refreshable, DataBrowserUpdatable {

    private final CheckboxTree tree = new CheckboxTree();

    public DataBrowserTopComponent() {
        setName(NbBundle.getMessage(DataBrowserTopComponent.class, "CTL_DataBrowserAction"));
        setLayout(new BorderLayout());
        // The project renderer draws every node of this tree, including the root that refresh
        // builds.
        tree.setCellRenderer(new PBProjectTreeCellRenderer());
        add(new JScrollPane(tree), BorderLayout.CENTER);
    }

    @Override
    protected void componentOpened() {
        refresh();
    }

    /**
     * Reloads the tree from the active project's file; without an active project it is empty.
     */
    @Override
    public void refresh() {
        // A new root is built each time: the previous nodes are dropped rather than merged, so any
        // expansion the user made is lost until expandAll runs again.
        PBIdentifiableNode root = new PBIdentifiableNode("Projects", "", PBTreeLoader.PROJECTS);
        PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
        if (activeProject != null) {
            PBTreeLoader.getInstance().loadTreeAtOneShot(root, activeProject.getProject_Properties().getHDFFilePath());
        }
        ((DefaultTreeModel) tree.getModel()).setRoot(root);
        // Runs after setRoot, so that it expands the rows of the new tree rather than the old one.
        PBTreeLoader.expandAll(tree);
    }

    @Override
    public void insertNewNodeInTree(String wellID, String wellboreID, String uid, String name, String type, String hdfPath, String category) {
        // All the arguments are ignored: the whole tree is reloaded from the file, which must
        // already hold the new node when this is called.
        refresh();
    }
}
