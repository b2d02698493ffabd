/*
 * Builds a checkbox tree of one project, a wells group, the project's wells sorted by name and
 * each well's wellbores, reading names and IDs through the well and wellbore IO managers from an
 * HDF5 file. The three initializeTree overloads fill the same tree from an open H5File with
 * progress reporting, from an H5File alone, or from a file path, and each replaces the model's
 * root. Checked paths can then be fetched from the tree and turned by getExportDescriptor into
 * per-well descriptors listing the checked wellbores. The constructor must build the scroll pane
 * before the tree is placed in it.
 */
package com.prinonex.petrabytes.ui.panels;

import com.prinonex.petrabytes.io.PB_WellBore_IO_Manager;
import com.prinonex.petrabytes.io.PB_Well_IO_Manager;
import com.prinonex.petrabytes.ui.util.PBCheckBoxTreeNode;
import com.prinonex.petrabytes.ui.util.PBIdentifiableNode;
import com.prinonex.petrabytes.ui.util.PBTreeLoader;
import com.prinonex.petrabytes.ui.util.PB_WellTreeCellRenderer;
import com.prinonex.xkria.data.encapsulators.WellExportDescriptor;
import com.prinonex.xkria.data.encapsulators.WellboreExportDescriptor;

import it.cnr.imaa.essi.lablib.gui.checkboxtree.CheckboxTree;
import it.cnr.imaa.essi.lablib.gui.checkboxtree.TreeCheckingEvent;
import it.cnr.imaa.essi.lablib.gui.checkboxtree.TreeCheckingListener;
import it.cnr.imaa.essi.lablib.gui.checkboxtree.TreeCheckingModel;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import ncsa.hdf.object.h5.H5File;

public class PB_Well_Wellbore_TreePanel extends JPanel {

    /**
     * Created by _createCheckboxTree; model and root below are taken from its default model.
     */
    private CheckboxTree tree;

    private DefaultTreeModel model;
    private DefaultMutableTreeNode root;

    public PB_Well_Wellbore_TreePanel() {
        initComponents();
        // Must follow initComponents, since the tree is set as the viewport of jScrollPane1, which
        // is created there.
        _createCheckboxTree();
    }

    /**
     * Runs on every checking change through the listener added in _createCheckboxTree; its body is
     * empty, so a subclass overrides it to react to checks.
     */
    public void valueChangedEvent() {

    }

    private void _createCheckboxTree() {
        // CheckboxTree models
        tree = new CheckboxTree();
        tree.addTreeCheckingListener(new TreeCheckingListener() {
            @Override
            public void valueChanged(TreeCheckingEvent tce) {
                valueChangedEvent();
            }

        });
        // Checking a node also selects it, and PROPAGATE mode carries a check or uncheck down to
        // the node's descendants, so checking a well also checks its wellbores.
        tree.setSelectsByChecking(true);
        tree.getCheckingModel().setCheckingMode(TreeCheckingModel.CheckingMode.PROPAGATE);

        tree.setCellRenderer(new PB_WellTreeCellRenderer());
        jScrollPane1.setViewportView(tree);
        model = (DefaultTreeModel) tree.getModel();
        root = (DefaultMutableTreeNode) model.getRoot();
        // The root shows "Projects" with no children only until an initializeTree call swaps in a
        // project node as the new root.
        root.setUserObject("Projects");
        root.removeAllChildren();
        model.reload();
    }

    public void initializeTree(H5File h5File, String hdfFilePath, String projectUID, String projceDisplayName, JProgressBar progressbar, JLabel progressLabel) {
        // The project node becomes the root before any well is read, so it stays the root even if
        // the loop below returns early, in which case the model.reload further down is skipped.
        PBIdentifiableNode projectNode = new PBIdentifiableNode(projceDisplayName, "", PBTreeLoader.PROJECT);
        model.setRoot(projectNode);

        PBCheckBoxTreeNode wellNodeGroup = new PBCheckBoxTreeNode(PBTreeLoader.WELLS, "", PBTreeLoader.WELLS);
        projectNode.add(wellNodeGroup);

        PB_Well_IO_Manager wellIOManager = PB_Well_IO_Manager.getInstance(hdfFilePath);
        List<String> wellNodesList = wellIOManager.getWellNodesList(h5File, projectUID);

        // Keyed by well name so wells are added in String order; two wells with the same name keep
        // only the last UID read, e.g. UIDs u1 and u2 both named "A" leave the single entry A to
        // u2.
        TreeMap<String, String> wellNameVSidMap = new TreeMap<String, String>();

        for (String wellUID : wellNodesList) {
            String wellName = wellIOManager.getWellName(h5File, projectUID, wellUID);
            // A null name stops the whole load: the progress bar is reset and hidden, the label
            // blanked and a warning shown, and no well nodes are added.
            if (wellName == null) {
                progressbar.setValue(0);
                progressbar.setVisible(false);
                progressLabel.setText("     ");
                JOptionPane.showMessageDialog(this, "Well not found", "Data Not Found", JOptionPane.WARNING_MESSAGE);
                return;
            }
            wellNameVSidMap.put(wellName, wellUID);
        }
        progressbar.setMinimum(0);

        // The bar counts wells after name merging, so with three distinct names it steps through
        // 1, 2, 3 while the label reads, for example, "Reading A /3".
        progressbar.setMaximum(wellNameVSidMap.size());
        int progress = 0;
        for (Map.Entry<String, String> entrySet : wellNameVSidMap.entrySet()) {

            String wellName = entrySet.getKey();
            String wellID = entrySet.getValue();
            progress++;
            progressbar.setValue(progress);
            progressLabel.setText("Reading " + wellName + " /" + wellNameVSidMap.size());
            PBCheckBoxTreeNode wellNode = new PBCheckBoxTreeNode(wellName, wellID, PBTreeLoader.WELL);
            wellNodeGroup.add(wellNode);
            // TODO enum for type of nodes
            List<String> wellboreNodesList = PB_WellBore_IO_Manager.getInstance(hdfFilePath).getWellboreNodesList(h5File, projectUID, wellID);

            for (String wellboreNodesList1 : wellboreNodesList) {
                String wellboreNameForWellboreID = PB_WellBore_IO_Manager.getInstance(hdfFilePath).getWellboreNameForWellboreID(projectUID, wellID, h5File, wellboreNodesList1);
                // Built with the WELLBORE type constant, the value getExportDescriptor matches
                // node types against when collecting checked wellbores.
                PBCheckBoxTreeNode wellboreNode = new PBCheckBoxTreeNode(wellboreNameForWellboreID, wellboreNodesList1, PBTreeLoader.WELLBORE);
                wellNode.add(wellboreNode);
            }
        }
        // Reload makes the view pick up nodes that were added directly to tree nodes, which fire
        // no model events themselves.
        model.reload();
        // Expand Tree
        for (int i = 0; i < tree.getRowCount(); i++) {
            // getRowCount is re-read on every pass and grows as rows expand, so the loop also
            // reaches rows revealed by earlier expansions and opens every level.
            tree.expandRow(i);
        }
        // The progress UI is cleared here as well as on the early return, so both exits leave the
        // bar hidden and the label blank.
        progressbar.setValue(0);
        progressbar.setVisible(false);
        progressLabel.setText("     ");
    }

    /**
     * Same build as the overload above without progress reporting; both IO managers are obtained
     * with the file's absolute path.
     */
    public void initializeTree(H5File file, String projectUID, String projectDisplayName) {
        PBIdentifiableNode projectNode = new PBIdentifiableNode(projectDisplayName, "", PBTreeLoader.PROJECT);
        model.setRoot(projectNode);

        PBCheckBoxTreeNode wellNodeGroup = new PBCheckBoxTreeNode(PBTreeLoader.WELLS, "", PBTreeLoader.WELLS);
        projectNode.add(wellNodeGroup);

        PB_Well_IO_Manager wellIOManager = PB_Well_IO_Manager.getInstance(file.getAbsolutePath());
        List<String> wellNodesList = wellIOManager.getWellNodesList(file, projectUID);

        TreeMap<String, String> wellNameVSidMap = new TreeMap<String, String>();

        for (String wellUID : wellNodesList) {
            String wellName = wellIOManager.getWellName(file, projectUID, wellUID);
            // A null name only shows the warning and returns here, since this overload has no
            // progress UI to reset.
            if (wellName == null) {
                JOptionPane.showMessageDialog(this, "Well not found", "Data Not Found", JOptionPane.WARNING_MESSAGE);
                return;
            }
            wellNameVSidMap.put(wellName, wellUID);
        }

        for (Map.Entry<String, String> entrySet : wellNameVSidMap.entrySet()) {
            String wellName = entrySet.getKey();
            String wellID = entrySet.getValue();

            PBCheckBoxTreeNode wellNode = new PBCheckBoxTreeNode(wellName, wellID, PBTreeLoader.WELL);
            wellNodeGroup.add(wellNode);
            // TODO enum for type of nodes
            List<String> wellboreNodesList = PB_WellBore_IO_Manager.getInstance(file.getAbsolutePath()).getWellboreNodesList(file, projectUID, wellID);

            for (String wellboreNodesList1 : wellboreNodesList) {
                String wellboreNameForWellboreID = PB_WellBore_IO_Manager.getInstance(file.getAbsolutePath()).getWellboreNameForWellboreID(projectUID, wellID, file, wellboreNodesList1);
                PBCheckBoxTreeNode wellboreNode = new PBCheckBoxTreeNode(wellboreNameForWellboreID, wellboreNodesList1, PBTreeLoader.WELLBORE);
                wellNode.add(wellboreNode);
            }
        }
        model.reload();
        // Expand Tree
        for (int i = 0; i < tree.getRowCount(); i++) {
            tree.expandRow(i);
        }
    }

    /**
     * Reads through the path-based IO manager methods, so the caller passes no open H5File.
     */
    public void initializeTree(String hdfFilePath, String projectUID, String projectDisplayName) {
        PBIdentifiableNode projectNode = new PBIdentifiableNode(projectDisplayName, "", PBTreeLoader.PROJECT);
        model.setRoot(projectNode);

        PBCheckBoxTreeNode wellNodeGroup = new PBCheckBoxTreeNode(PBTreeLoader.WELLS, "", PBTreeLoader.WELLS);
        projectNode.add(wellNodeGroup);

        PB_Well_IO_Manager wellIOManager = PB_Well_IO_Manager.getInstance(hdfFilePath);
        List<String> wellNodesList = wellIOManager.getWellNodesList(hdfFilePath, projectUID);

        TreeMap<String, String> wellNameVSidMap = new TreeMap<String, String>();

        for (String wellUID : wellNodesList) {
            String wellName = wellIOManager.getWellName(projectUID, wellUID);
            if (wellName == null) {
                JOptionPane.showMessageDialog(this, "Well not found", "Data Not Found", JOptionPane.WARNING_MESSAGE);
                return;
            }
            wellNameVSidMap.put(wellName, wellUID);
        }

        for (Map.Entry<String, String> entrySet : wellNameVSidMap.entrySet()) {
            String wellName = entrySet.getKey();
            String wellID = entrySet.getValue();

            PBCheckBoxTreeNode wellNode = new PBCheckBoxTreeNode(wellName, wellID, PBTreeLoader.WELL);
            wellNodeGroup.add(wellNode);
            // TODO enum for type of nodes
            List<String> wellboreNodesList = PB_WellBore_IO_Manager.getInstance(hdfFilePath).getWellboreNodesList(hdfFilePath, projectUID, wellID);
            for (String wellboreNodesList1 : wellboreNodesList) {
                String wellboreNameForWellboreID = PB_WellBore_IO_Manager.getInstance(hdfFilePath).getWellboreNameForWellboreID(projectUID, wellID, hdfFilePath, wellboreNodesList1);
                PBCheckBoxTreeNode wellboreNode = new PBCheckBoxTreeNode(wellboreNameForWellboreID, wellboreNodesList1, PBTreeLoader.WELLBORE);
                wellNode.add(wellboreNode);
            }
        }
        model.reload();
        // Expand Tree
        for (int i = 0; i < tree.getRowCount(); i++) {
            tree.expandRow(i);
        }
    }

    /**
     * Returns the tree's currently checked paths, the usual input for getExportDescriptor.
     */
    public TreePath[] getTreeCheckingPAths() {
        return tree.getCheckingPaths();
    }

    /**
     * Groups checked wellbores by their parent well's ID: with B1 and B2 checked under W1 and B3
     * under W2 the map holds W1 with [B1, B2] and W2 with [B3]. Paths ending at other node types,
     * such as wells or the project, add nothing, and a null array yields an empty map.
     */
    public HashMap<String, WellExportDescriptor> getExportDescriptor(TreePath[] checkingPaths) {
        HashMap<String, WellExportDescriptor> wellDescMap = new HashMap<String, WellExportDescriptor>();

        if (checkingPaths != null) {
            for (TreePath cheakingpath : checkingPaths) {
                DefaultMutableTreeNode defaultMutableTreeNode = (DefaultMutableTreeNode) cheakingpath.getLastPathComponent();
                if (defaultMutableTreeNode instanceof PBIdentifiableNode) {
                    PBIdentifiableNode pbWellboreNode = (PBIdentifiableNode) defaultMutableTreeNode;
                    if (pbWellboreNode.getType().equalsIgnoreCase(PBTreeLoader.WELLBORE)) {
                        String wellboreID = pbWellboreNode.getId();
                        // The parent is taken as the owning well; the cast requires it to be a
                        // PBIdentifiableNode.
                        PBIdentifiableNode pbWellNode = (PBIdentifiableNode) pbWellboreNode.getParent();
                        String wellID = pbWellNode.getId();

                        WellExportDescriptor wellDesc = wellDescMap.get(wellID);
                        // The first wellbore seen for a well creates its descriptor with the well
                        // name from the parent's user object; later ones reuse it, so each well
                        // appears once however many of its wellbores are checked.
                        if (wellDesc == null) {
                            ArrayList<WellboreExportDescriptor> wellboreDescList = new ArrayList<WellboreExportDescriptor>();
                            wellDesc = new WellExportDescriptor(wellID, pbWellNode.getUserObject().toString(), wellboreDescList);
                            wellDescMap.put(wellID, wellDesc);
                        }
                        WellboreExportDescriptor wellboreDesc = new WellboreExportDescriptor(wellboreID, pbWellboreNode.getUserObject().toString());
                        wellDesc.getWellboreDescriptor().add(wellboreDesc);
                    }
                }
            }
        }
        return wellDescMap;
    }

    /**
     * Gives callers direct access to the tree, for instance to read its checking state or add
     * listeners of their own.
     */
    public CheckboxTree getTree() {
        return tree;
    }

    /**
     * This method is responsible for initializing all the GUI components as
     * well as layout settings for the main panel
     */
    private void initComponents() {

        // Only the scroll pane is created here; the tree is put into it afterwards by
        // _createCheckboxTree.
        jScrollPane1 = new JScrollPane();

        setLayout(new BorderLayout());
        add(jScrollPane1, BorderLayout.CENTER);

    }
    private JScrollPane jScrollPane1;

}
