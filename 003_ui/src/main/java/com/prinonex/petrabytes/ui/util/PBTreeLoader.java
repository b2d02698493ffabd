package com.prinonex.petrabytes.ui.util;

import com.prinonex.common.utils.PrinonexProgressPanel;
import com.prinonex.hdf.io.mod.PrinonexHDF_FileIO2;
import com.prinonex.hdf.io.time.PrinonexHDF_FileIO;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.io.PB_Well_IO_Manager;
import com.prinonex.petrabytes.ui.dataorg.DataBrowserXmlNode;
import com.prinonex.product.ProductInfoRegistry;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import ncsa.hdf.hdf5lib.exceptions.HDF5Exception;
import ncsa.hdf.object.Attribute;
import ncsa.hdf.object.FileFormat;
import ncsa.hdf.object.Group;
import ncsa.hdf.object.HObject;
import ncsa.hdf.object.h5.H5File;

import org.apache.xmlbeans.XmlException;
import org.json.JSONObject;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Exceptions;
import org.witsml.schemas.x1Series.ObjWell;

/**
 * Used as one shared instance through getInstance. Its fields carry per-load state from an entry
 * point down to the private helpers, so each load overwrites whatever the previous load left in
 * hdf5File, count and totalWell.
 */
public class PBTreeLoader {

    /**
     * Labels and type tags for tree nodes. Some of them also serve as HDF group names: DTS_FOLDER,
     * TOOL_FOLDER, DAS_FOLDER, IMAGES_FOLDER, DTSRAWDATA, DTSCALIBRATED and TOOLRAWDATA are
     * matched ignoring case in _populateOtherNodes.
     */
    public static String GROUP = "Group";
    public static String PROJECTS = "Projects";
    public static String PROJECT = "Project";
    public static String WELLS = "Wells";
    public static String WELL = "Well";
    public static String WELLBORES = "Wellbores";
    public static String WELLBORE = "Wellbore";
    public static String LOGS = "Logs";
    public static String QRA = "QRA";
    public static String IMAGES = "Images";
    public static String IMPORTED = "Imported Data";
    public static String IMPORTEDIMAGES = "Imported Images";
    public static String COREIMAGES = "Core Images";
    public static String CORE_SAMPLES = "Core Samples";
    public static String THIN_SECTIONS = "Thin Sections";
    public static String REPORTS = "Reports";
    public static String IMPORTEDLOGS = "Imported Logs";
    public static String CALIBRATED = "Calibrated Data";
    public static String DTSRAWDATA = "DTS_Raw_Data";
    public static String DTSCALIBRATED = "DTS_Calibrated_Data";
    public static String TOOLRAWDATA = "Tool_Raw_Data";
    public static String DDR_EVENTS = "DDR Events";
    public static String DDR_EVENT = "DDR_Event";
    public static String IMAGES_FOLDER = "Images";
    public static String TOOL_FOLDER = "Tool Data";
    public static String DTS_FOLDER = "DTS";
    public static String DTS_CALIBRATED_DATA = "DTS_Raw_Data";
    public static String DTS_IMPORTED_DATA = "DTS_Calibrated_Data";

    public static String DAS_FOLDER = "DAS";
    public static String DAS_IMPORTED_DATA = "DAS_Raw_Data";

    public static String LOG = "Log";

    public static String CORRELATIONS = "Correlations";
    public static String CORRELATION = "Correlation";

    public static String RUN = "Run";

    public static PBTreeLoader _singleton;
    /**
     * The file the helpers read group members from. Each entry point sets it before building, and
     * _populateWells also uses its absolute path to fetch well XML.
     */
    private H5File hdf5File;
    /**
     * Set only by _open. _close closes it together with hdf5File.
     */
    private FileFormat fileFormat;
    /**
     * Member count of the project's Wells group, set in _populateWells. The waiting loops compare
     * count against it, and the thousand-well status task shows it.
     */
    private int totalWell;
    /**
     * Wells added so far in the current load. It is reset to 0 in populateProjectTree and after
     * each waiting loop, and it is incremented once for each well node added in _populateWells.
     */
    private int count;
    /**
     * Assigned only by the overload of loadTreeAtOneShot that takes both an H5File and a JTree.
     */
    private JTree tree;
    /**
     * Scratch reference used only by _populateQRA_Logs. It is reassigned before each use, so
     * nothing reads a value left by an earlier call.
     */
    private PBIdentifiableNode newNode;

    /**
     * Protected, so other callers obtain the instance through getInstance.
     */
    protected PBTreeLoader() {
    }

    /**
     * Lazy creation with a plain null check: the first call creates the instance, and later calls
     * return that same object.
     */
    public static PBTreeLoader getInstance() {
        if (_singleton == null) {
            _singleton = new PBTreeLoader();
        }
        return _singleton;
    }

    /**
     * Builds from the active project's already opened H5File. The project's file-open flag is
     * forced to true for the load, first dropping to false if it was already set. At the end it is
     * set back to false only when it was false on entry, so the caller's open state is kept.
     */
    public synchronized void loadTreeAtOneShot(DefaultMutableTreeNode root, String hdfFilePath) {
        long start = System.currentTimeMillis();
        PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
        boolean fileOpen = activeProject.isFileOpen();
        if (fileOpen) {
            activeProject.setFileOpen(false);
        }
        activeProject.setFileOpen(true);
        this.hdf5File = PetraBytes_Manager.getInstance().getActiveProject().getHdfFile();
        StatusDisplayer.getDefault().setStatusText("Reading Project");
        populateProjectTree(root);
        // Each wait releases this object's monitor for up to one second. After the fifth wait
        // timeout reaches 5 and the loop breaks, so the method gives up after about five seconds
        // if count never reaches totalWell, for example when a well's metadata could not be read
        // and that well was skipped.
        int timeout = 0;
        try {
            while (count < totalWell) {
                wait(1000);
                timeout++;
                if (timeout > 4) {
                    break;
                }
            }
            // Cleared so the next load starts from zero, even when the loop ended on the timeout.
            count = 0;
            long end = System.currentTimeMillis();
            System.out.println("loadTreeAtOneShot Took" + (end - start));
        } catch (InterruptedException ex) {
            Exceptions.printStackTrace(ex);
        }
        // Only an open state this method created is undone; a file that was already open stays
        // marked open.
        if (!fileOpen) {
            PetraBytes_Manager.getInstance().getActiveProject().setFileOpen(false);
        }
    }

    /**
     * Same build and bounded wait as the project-based overload, but it uses the caller's H5File
     * and leaves the project's file-open flag and the status text alone.
     */
    public synchronized void loadTreeAtOneShot(H5File f, DefaultMutableTreeNode root, String hdfFilePath) {
        this.hdf5File = f;
        long start = System.currentTimeMillis();
        populateProjectTree(root);

        try {
            int timeout = 0;
            while (count < totalWell) {
                wait(1000);
                timeout++;
                if (timeout > 4) {
                    break;
                }
            }
            count = 0;
            long end = System.currentTimeMillis();
            System.out.println("loadTreeAtOneShot Took" + (end - start));
        } catch (InterruptedException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    /**
     * Not synchronized and does not wait. It builds the tree on the calling thread and queues two
     * tasks on the Swing event thread: one queued before the build, which sets the progress panel
     * and status text and expands rows, and one queued after it, which refreshes the tree.
     */
    public void loadTreeAtOneShot(H5File f, JTree tree, DefaultMutableTreeNode root, String hdfFilePath) {
        this.hdf5File = f;
        this.tree = tree;
        // Queued before populateProjectTree runs, so the expansion acts on whatever rows exist
        // when the event thread reaches the task.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                PrinonexProgressPanel.getInstance().setProgress(4);
                String statusText = ("<html><FONT COLOR=BLUE SIZE=4>Loading " + " Data Browser</FONT></html>");
                StatusDisplayer.getDefault().setStatusText(statusText);
                expandAll(tree);

            }

        });

        long start = System.currentTimeMillis();
        populateProjectTree(root);
        // With no waiting loop here, count is cleared directly once the build returns.
        count = 0;
        long end = System.currentTimeMillis();
        System.out.println("run Took" + (end - start));
        // updateUI, revalidate and repaint run on the event thread after the build, so the view
        // picks up nodes added off that thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                tree.updateUI();
                tree.revalidate();
                tree.repaint();
            }
        });
        end = System.currentTimeMillis();
        System.out.println("loadTreeAtOneShot Took" + (end - start));

    }

    /**
     * Like the other waiting overloads this loop gives up after about five seconds if count has
     * not reached totalWell. The file opened by _open is closed when loading ends.
     */
    public synchronized void loadTreeAtOneShot(JTree tree, DefaultMutableTreeNode root, String hdfFilePath) {
        long start = System.currentTimeMillis();
        // On failure _open leaves hdf5File null. The check below then returns early, before the
        // try, so the finally block does not run.
        _open(hdfFilePath);
        if (hdf5File == null) {
            return;
        }
        try {
            populateProjectTree(root);
            int timeout = 0;
            while (count < totalWell) {
                wait(1000);
                timeout++;
                if (timeout > 4) {
                    break;
                }
            }
            count = 0;
            long end = System.currentTimeMillis();
            System.out.println("loadTreeAtOneShot Took" + (end - start));
        } catch (InterruptedException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            _close();
        }

    }

    /**
     * fileFormat is set before opening, so it is non-null even if the open fails. A failure is
     * printed and leaves hdf5File null.
     */
    private void _open(String hdfFilePath) {
        try {
            File hdFile = new File(hdfFilePath);
            fileFormat = FileFormat.getFileFormat("HDF5");
            long start = System.currentTimeMillis();
            this.hdf5File = PrinonexHDF_FileIO2.open(fileFormat, hdFile);
            long end = System.currentTimeMillis();
            System.out.println("Time Taken To Open HDF File is " + (end - start));
        } catch (Exception ex) {
            this.hdf5File = null;
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Closes only when hdf5File is set. fileFormat is checked on its own because it stays null
     * when the file came from a caller instead of from _open. Failures are printed, not rethrown,
     * and hdf5File keeps its reference after closing.
     */
    private void _close() {
        if (hdf5File != null) {
            try {
                if (fileFormat != null) {
                    fileFormat.close();
                }
                hdf5File.close();
            } catch (HDF5Exception ex) {
                Exceptions.printStackTrace(ex);
            } catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Public route to _close. It closes whatever hdf5File currently refers to, whether this class
     * opened the file or was given it.
     */
    public void close() {
        _close();
    }

    /**
     * Sets hdf5File and builds only when the file is non-null. Nothing waits, so count and
     * totalWell are left as the build set them.
     */
    public void populateProjectTree(DefaultMutableTreeNode treeRoot, H5File _hdf5File) {
        this.hdf5File = _hdf5File;
        if (this.hdf5File != null) {
            populateProjectTree(treeRoot);
        }
    }

    /**
     * Rebuilds the browser from the hierarchy saved in the HDF file instead of walking its groups.
     * The saved hierarchy and the tree are passed to compareAndInsertNewNodes, the manager's
     * resulting hierarchy is sorted, the model root is cleared, and PBDataBrowserHierarchyLoader
     * then fills the tree. Nothing happens when the file, the saved hierarchy or the resulting
     * hierarchy is null.
     */
    public void populateProjectTree(DefaultMutableTreeNode treeRoot, H5File _hdf5File, JTree tree) {
        this.hdf5File = _hdf5File;
        if (this.hdf5File != null) {

            DataBrowser_Hierarchy_Manager dbHierarchyManager = new DataBrowser_Hierarchy_Manager();
            DataBrowserXmlNode savedEncapsulator = dbHierarchyManager.getDataBrowserHierarchyFromHDF();
            if (savedEncapsulator != null) {
                dbHierarchyManager.compareAndInsertNewNodes(tree, savedEncapsulator, false);
                DataBrowserXmlNode dataBrowserHierarchy = dbHierarchyManager.getDataBrowserHierarchy();
                if (dataBrowserHierarchy != null) {
                    dbHierarchyManager.recursivelySortNodes(dataBrowserHierarchy);

                    DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
                    DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
                    // Children are removed and reload notifies the model's listeners of the
                    // structural change before the loader adds nodes again.
                    root.removeAllChildren();
                    model.reload();
                    PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
                    // With no active project the tree is left cleared.
                    if (activeProject != null) {
                        String hdfFilePath = activeProject.getProject_Properties().getHDFFilePath();
                        String projectName = activeProject.getProject_Properties().getProjectName();
                        // Only the size of this list is used, as the well total handed to the
                        // loader.
                        List<String> wellNodesList = PB_Well_IO_Manager.getInstance(hdfFilePath).getWellNodesList(activeProject.getHdfFile(), projectName);
                        PBDataBrowserHierarchyLoader instance = PBDataBrowserHierarchyLoader.getInstance();

                        instance.loadDataBrowserTree(_hdf5File, tree, dataBrowserHierarchy, wellNodesList.size());
                    }

                }
            }
        }
    }

    /**
     * Builds under treeRoot from hdf5File, which must already be set and open. Existing children
     * are removed first. Only the first member of the file's root group is read, and it must be a
     * Group. An empty root returns with treeRoot left empty.
     */
    private void populateProjectTree(DefaultMutableTreeNode treeRoot) {

        treeRoot.removeAllChildren();
        PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
        String hdfFilePath = activeProject.getProject_Properties().getHDFFilePath();
        // The HDF root node's user object is the root Group; its members are the top-level groups.
        Group root = (Group) ((DefaultMutableTreeNode) this.hdf5File.getRootNode()).getUserObject();
        List<HObject> memberList = root.getMemberList();
        if (memberList.size() == 0) {
            return;
        }

        Group project = (Group) memberList.get(0);
        String projectName = _getProjectName(project);

        PBIdentifiableNode projectNode = new PBIdentifiableNode(projectName);
        projectNode.setType(PROJECT);
        projectNode.setHdfPath(project.getFullName());
        projectNode.setId(project.getName());
        treeRoot.add(projectNode);
        List<HObject> memberList1 = project.getMemberList();
        int size = memberList1.size();
        // This first label counts all project members, not wells, and _populateWells later
        // replaces it with the Wells group's size. For a project holding a Correlations group and
        // a Wells group it reads Wells(2) until then.
        PBIdentifiableNode wellsNode = new PBIdentifiableNode("Wells(" + size + ")");
        wellsNode.setType(WELLS);
        projectNode.add(wellsNode);
        wellsNode.setHdfPath(project.getFullName() + "/" + "Wells");
        // Taken before the loop for the progress message: the member count of the Wells group, or
        // 0 when there is none.
        int wellCount = this.getWellCount(memberList1);
        int j = 0;
        // Both counters are reset for this load. totalWell stays 0 unless a Wells group is
        // reached, so a project without wells makes the waiting loops exit at once, since 0 < 0 is
        // false.
        count = 0;
        totalWell = 0;
        for (int k = 0; k < memberList1.size(); k++) {
            HObject h = memberList1.get(k);

            // Members are matched by name ignoring case. Project members other than Correlations
            // and Wells get no node here.
            if (h.getName().equalsIgnoreCase("Correlations")) {
                PBIdentifiableNode correlationsNode = new PBIdentifiableNode("Correlations");
                correlationsNode.setHdfPath(h.getFullName());
                correlationsNode.setType(CORRELATIONS);
                projectNode.add(correlationsNode);
                this._populateCorrelations(correlationsNode, (Group) h);
            }
            // j counts the Wells groups seen, normally one, so the message reads Loading
            // Databrowser 1 of N Wells. The proxy progress uses the member index k over the
            // project member count, e.g. 1 of 2 when Wells is the second member.
            if (h.getName().equalsIgnoreCase("Wells")) {
                j++;
                System.out.println("Well count: " + j);
                PrinonexProgressPanel progressPanel = PrinonexProgressPanel.getInstance();
                progressPanel.setLabelMessage("Loading Databrowser " + j + " of " + wellCount + " Wells", false);
                progressPanel.setProxyProgress(k, size, false);

                String statusText = ("Loading Databrowser" + j + " of " + wellCount);
                StatusDisplayer.getDefault().setStatusText(statusText);
                this._populateWells(project.getName(), wellsNode, (Group) h);
            }
        }

    }

    /**
     * Returns the first element of the group's name attribute when it has one, otherwise the
     * group's own HDF name. A failed metadata read is ignored and also falls back to the HDF name.
     * The attribute value is cast to a String array.
     */
    private String _getProjectName(Group project) {
        List metadata;
        String name1;
        String projectName = project.getName();
        metadata = null;
        try {

            metadata = project.getMetadata();
        } catch (Exception e) {
        }
        if (metadata != null) {

            for (int i = 0; i < metadata.size(); i++) {
                Attribute get = (Attribute) metadata.get(i);
                name1 = get.getName();
                if (name1.equals("name")) {
                    String[] value = (String[]) get.getValue();
                    projectName = value[0];
                    return projectName;
                }
            }
            return projectName;
        } else {
            return projectName;
        }
    }

    /**
     * getRowCount is read again on every pass, so rows revealed by expanding an earlier row are
     * reached later in the same loop, and the whole tree ends up expanded top to bottom.
     */
    public static void expandAll(JTree tree) {
        for (int row = 0; row < tree.getRowCount(); row++) {
            tree.expandRow(row);
        }
    }

    /**
     * One leaf per member of the Correlations group, labelled and pathed by that member. The
     * members are not read any further.
     */
    private void _populateCorrelations(DefaultMutableTreeNode correlationsNode, Group root) {
        List<HObject> memberList = root.getMemberList();
        for (HObject h : memberList) {
            String correlation = h.getName();
            PBIdentifiableNode correlationNode = new PBIdentifiableNode(correlation);
            correlationNode.setType(CORRELATION);
            correlationNode.setHdfPath(h.getFullName());
            correlationsNode.add(correlationNode);
        }
    }

    /**
     * totalWell is set from the group size before the loop, so the progress messages and the
     * waiting loops use the full count even though skipped wells never advance count.
     */
    private void _populateWells(String projectName, DefaultMutableTreeNode wellsNode, Group root) {
        List<HObject> memberList = root.getMemberList();
        totalWell = memberList.size();

        wellsNode.setUserObject("Wells(" + totalWell + ")");
        for (int k = 0; k < memberList.size(); k++) {

            // The status shows the zero-based member index, not the well count.
            StatusDisplayer.getDefault().setStatusText("Reading Well:" + k);
            HObject h = memberList.get(k);

            try {

                String wellId = h.getName();
                String wellName = null;
                String name1;
                List metadata;
                metadata = null;
                // A well whose metadata cannot be read is skipped: it gets no node and does not
                // advance count.
                try {

                    metadata = h.getMetadata();
                } catch (Exception e) {
                    continue;
                }
                // The first well.name attribute gives the label, taken from the first element of
                // its String array.
                for (int i = 0; i < metadata.size(); i++) {
                    Attribute get = (Attribute) metadata.get(i);
                    name1 = get.getName();
                    if (name1.equals("well.name")) {
                        String[] value = (String[]) get.getValue();
                        wellName = value[0];
                        break;
                    }
                }
                // Fallback: the well XML for the trimmed project name and the well id is fetched
                // through PB_Well_IO_Manager and parsed as a WITSML well. If parsing fails, the
                // error is logged and the node is still created, with a null label.
                if (wellName == null) {
                    String xmlText = PB_Well_IO_Manager.getInstance(this.hdf5File.getAbsolutePath()).getWellInfo(projectName.trim(), wellId);
                    ObjWell well = null;
                    try {
                        well = ObjWell.Factory.parse(xmlText);
                        wellName = well.getName();
                    } catch (XmlException ex) {
                        Logger.getLogger(PB_Well_IO_Manager.class.getName()).log(Level.SEVERE, null, ex);
                    }

                }

                PBWellTreeNode pbWellTreeNode = new PBWellTreeNode(wellName);
                pbWellTreeNode.setType(WELL);
                pbWellTreeNode.setId(wellId);
                pbWellTreeNode.setHdfPath(h.getFullName());
                pbWellTreeNode.setWellID(wellId);
                wellsNode.add(pbWellTreeNode);
                // count advances before _loadWell, so the well counts as loaded even if its
                // wellbores fail. _loadWell catches its own errors.
                count++;
                this._loadWell(pbWellTreeNode, h);

                // Every thousandth well posts a status update to the event thread, e.g. at 1000
                // and 2000 of 2500 wells. The task reads the count and totalWell fields when it
                // runs, not when it was posted, so the numbers shown can be ahead of the well that
                // queued it.
                if (count % 1000 == 0) {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            String statusText = ("<html><FONT COLOR=BLUE SIZE=4>Scaning    Wells " + count + " of " + totalWell + "</FONT></html>");
                            StatusDisplayer.getDefault().setStatusText(statusText);
                            PrinonexProgressPanel.getInstance().setLabelMessage("Scaning   Wells " + count + " of " + totalWell, false);
                            PrinonexProgressPanel.getInstance().setProxyProgress(count, totalWell, false);
                            System.out.println("Scaning   Wells" + count + " of " + totalWell);
                            StatusDisplayer.getDefault().setStatusText("Scaning   Wells");
                        }
                    });

                }
            } catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Adds the Wellbores node under the well node and populates it from the
     * well's "Wellbores" group.
     * @param pbWellTreeNode
     * @param h
     */
    private void _loadWell(PBWellTreeNode pbWellTreeNode, HObject h) {
        try {
            // Added before any lookup, so every well shows a Wellbores node even when it has no
            // Wellbores group.
            PBIdentifiableNode wellboresNode = new PBIdentifiableNode("Wellbores");
            wellboresNode.setType(WELLBORES);
            wellboresNode.setHdfPath(pbWellTreeNode.getHdfPath() + "/" + "Wellbores");
            pbWellTreeNode.add(wellboresNode);
            // h is reused below as the loop variable. Any failure, such as the well object not
            // being a Group, is printed and leaves the empty Wellbores node in place.
            if (h instanceof HObject) {
                Group root = (Group) h;
                List<HObject> memberList1 = root.getMemberList();
                for (int j = 0; j < memberList1.size(); j++) {
                    h = memberList1.get(j);
                    if (h.getName().equalsIgnoreCase("Wellbores")) {
                        this._populateWellbores(wellboresNode, (Group) h, pbWellTreeNode.getId());
                    }
                    StatusDisplayer.getDefault().setStatusText("Reading Wellbore:");
                }
            }
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Adds a node for each wellbore group together with its logs, documents,
     * core samples, info nodes, QRA cases and other data.
     * @param wellboresNode
     * @param root
     * @param wellID
     */
    private void _populateWellbores(DefaultMutableTreeNode wellboresNode, Group root, String wellID) {

        List<HObject> memberList = root.getMemberList();
        for (int k = 0; k < memberList.size(); k++) {
            StatusDisplayer.getDefault().setStatusText("Reading Wellbore:" + k);
            HObject h = memberList.get(k);
            // Only Group members are treated as wellbores; datasets at this level are skipped.
            if (h instanceof Group) {

                try {
                    String wellboreId = h.getName();
                    String wellboreName = null;
                    String name1;
                    // The metadata read has no catch of its own here, so a failure falls into the
                    // catch below and skips the whole wellbore.
                    List metadata = h.getMetadata();
                    for (int i = 0; i < metadata.size(); i++) {
                        Attribute get = (Attribute) metadata.get(i);
                        name1 = get.getName();
                        // Without a wellborename attribute the node label stays null.
                        if (name1.equals("wellborename")) {
                            String[] value = (String[]) get.getValue();
                            wellboreName = value[0];
                            break;
                        }
                    }
                    // Carries both the well id and the wellbore id, which the child helpers copy
                    // onto every node they create below it.
                    PBIdentifiableNode pbWellboreTreeNode = new PBWellTreeNode(wellboreName);
                    pbWellboreTreeNode.setType(WELLBORE);
                    pbWellboreTreeNode.setId(wellboreId);
                    pbWellboreTreeNode.setHdfPath(h.getFullName());
                    pbWellboreTreeNode.setWellID(wellID);
                    pbWellboreTreeNode.setWellboreID(wellboreId);
                    wellboresNode.add(pbWellboreTreeNode);

                    PBIdentifiableNode logsNode = new PBIdentifiableNode("Logs");
                    logsNode.setType(LOGS);
                    logsNode.setHdfPath(h.getFullName() + "/Logs");
                    logsNode.setWellID(wellID);
                    logsNode.setWellboreID(wellboreId);
                    pbWellboreTreeNode.add(logsNode);
                    // DefaultMutableTreeNode.add first removes a node from its current parent, so
                    // adding the same node again leaves a single child entry.
                    wellboresNode.add(pbWellboreTreeNode);

                    // The QRA node is always created, so a QRA_Cases group can be populated into
                    // it. It is typed and attached only when the current product is GEOSmart;
                    // otherwise its contents are built but never shown.
                    PBIdentifiableNode qraNode = new PBIdentifiableNode("QRA");
                    ProductInfoRegistry instance = ProductInfoRegistry.getInstance();
                    if (instance.isCurrentProduct("GEOSmart")) {
                        qraNode.setType(QRA);
                        qraNode.setHdfPath(h.getFullName() + "/QRA_Cases");
                        qraNode.setWellID(wellID);
                        qraNode.setWellboreID(wellboreId);
                        pbWellboreTreeNode.add(qraNode);
                    }

                    if (h instanceof Group) {
                        Group root1 = (Group) h;

                        List<HObject> memberList1 = root1.getMemberList();
                        // Each child is routed by its name, ignoring case. The named folders are
                        // cast to Group, and any other child, datasets included, goes to
                        // _populateOtherNodes. An exception that escapes a helper ends the loop
                        // for this wellbore and leaves its later children unloaded.
                        for (int j = 0; j < memberList1.size(); j++) {
                            h = memberList1.get(j);

                            if (h.getName().equalsIgnoreCase("Logs")) {
                                this._populateLogs(logsNode, (Group) h, wellID, wellboreId);
                            } else if (h.getName().equalsIgnoreCase("Docs")) {
                                this._populateDocs(pbWellboreTreeNode, (Group) h, wellID, wellboreId);
                            } else if (h.getName().equalsIgnoreCase("Core_Samples")) {
                                this._populateCoreSamples(pbWellboreTreeNode, (Group) h, wellID, wellboreId);
                            } else if (h.getName().equalsIgnoreCase("Info_Nodes")) {
                                this._populateInfoNodes(pbWellboreTreeNode, (Group) h, wellID, wellboreId);
                            } else if (h.getName().equalsIgnoreCase("QRA_Cases")) {
                                this._populateQRALogs(qraNode, (Group) h, wellID, wellboreId);
                            } else {
                                this._populateOtherNodes(pbWellboreTreeNode, h, wellID, wellboreId);
                            }
                        }

                    }
                } catch (Exception ex) {
                    Exceptions.printStackTrace(ex);
                }

            }
        }
        // Set once after all wellbores of this well are read.
        StatusDisplayer.getDefault().setStatusText("Reading WellBore:");
    }

    /**
     * Only members with a category attribute produce nodes, and documents of the same category
     * share one category node. Each member's properties are read by file path as a JSON string
     * with docname, docpath and docextension keys. A missing key or malformed JSON throws out to
     * _populateWellbores, which stops that wellbore's remaining children.
     */
    private void _populateDocs(PBIdentifiableNode wellBoreNode, Group root, String wellID, String wellboreId) {
        List<HObject> memberList = root.getMemberList();
        for (int k = 0; k < memberList.size(); k++) {
            HObject h = memberList.get(k);
            String category = getHMetaData(h, "category");
            if (category != null) {
                PBIdentifiableNode categoryNode = _getWellBoreCategory(category, wellBoreNode);
                // The category node's id, type and path are overwritten for each member, so after
                // the loop they describe the last document of that category.
                categoryNode.setId(h.getName());
                categoryNode.setWellID(wellID);
                categoryNode.setWellboreID(wellboreId);
                categoryNode.setType(category);
                categoryNode.setHdfPath(h.getFullName());

                PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
                String hdfFilePath = activeProject.getProject_Properties().getHDFFilePath();
                String docProperties = PrinonexHDF_FileIO2.getDatasetasString(hdfFilePath, h.getFullName());
                JSONObject properties = new JSONObject(docProperties);
                String docName = properties.get("docname").toString();
                String docPath = properties.get("docpath").toString();
                String extension = properties.get("docextension").toString();
                PBIdentifiableNode node = new PBIdentifiableNode(docName);
                node.setId(h.getName());
                node.setWellID(wellID);
                node.setWellboreID(wellboreId);
                node.setType(category);
                // The document node's path is the Docs group itself, and its id is the member
                // name, so the member's own path is that path plus the id.
                node.setHdfPath(root.getFullName());
                node.setFileName(docName);
                node.setFilePath(docPath);
                node.setFileExtension(extension);
                categoryNode.add(node);
            }
        }
    }

    /**
     * Returns NaN when the imagedepth attribute is absent or empty, when its first element cannot
     * be parsed, or when the metadata cannot be read; failures are printed. Only the first
     * attribute with that name is read.
     */
    private Double getDepthValue(HObject hObject) {
        double depthValue = Double.NaN;
        try {
            List objectMetadata = hObject.getMetadata();
            Attribute attribute;
            for (int i = 0; i < objectMetadata.size(); i++) {
                attribute = (Attribute) objectMetadata.get(i);
                String attrName = attribute.getName();
                if (attrName.equals("imagedepth")) {
                    String[] valueObjectArray = (String[]) attribute.getValue();
                    if (!String.valueOf(valueObjectArray[0]).equalsIgnoreCase("")) {
                        depthValue = Double.parseDouble(String.valueOf(valueObjectArray[0]));
                    }
                    break;
                }
            }
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
        return depthValue;
    }

    private void _populateCoreSamples(PBIdentifiableNode wellBoreNode, Group root, String wellID, String wellboreId) {

        List<HObject> list = root.getMemberList();
        List<HObject> memberList = null;
        memberList = list;
        // order the samples by their image depth
        Collections.sort(memberList, new Comparator<HObject>() {
            public int compare(HObject o1, HObject o2) {
                // Double.compareTo orders NaN after every number, so samples without a depth come
                // last: depths 1520.5, none and 1200 sort to 1200, 1520.5, none. The list returned
                // by getMemberList is sorted in place, and metadata is read again on every
                // comparison.
                return getDepthValue(o1).compareTo(getDepthValue(o2));

            }
        });

        for (int k = 0; k < memberList.size(); k++) {
            HObject h = memberList.get(k);
            String category = getHMetaData(h, "category");
            // Samples without a category attribute get no node.
            if (category != null) {
                PBIdentifiableNode categoryNode = _getWellBoreCategory(category, wellBoreNode);
                categoryNode.setId(h.getName());
                categoryNode.setWellID(wellID);
                categoryNode.setWellboreID(wellboreId);
                categoryNode.setType(category);
                categoryNode.setHdfPath(h.getFullName());
                String docName = getHMetaData(h, "docname");
                String docPath = getHMetaData(h, "docpath");
                String extension = getHMetaData(h, "docextension");
                String imageDepth = getHMetaData(h, "imagedepth");
                String imageName = getHMetaData(h, "imagename");
                String imageUom = getHMetaData(h, "imageuom");

                // The label prefers imagename and falls back to docname. With both absent the
                // label is null.
                String displayName = imageName != null ? imageName : docName;
                PBIdentifiableCoreImageNode node = new PBIdentifiableCoreImageNode(displayName);
                node.setId(h.getName());
                node.setWellID(wellID);
                node.setWellboreID(wellboreId);
                node.setType(category);
                node.setHdfPath(root.getFullName());
                node.setFileName(docName);
                node.setFilePath(docPath);
                node.setFileExtension(extension);
                node.setImageName(imageName);
                String fileName = node.getFileName();
                boolean isCoreImage = true;
                // A missing or empty depth becomes NaN. A non-numeric depth throws
                // NumberFormatException out to _populateWellbores, which ends that wellbore's
                // remaining children.
                if (imageDepth != null && !imageDepth.equalsIgnoreCase("")) {
                    node.setImageDepth(Double.parseDouble(imageDepth));
                } else {
                    node.setImageDepth(Double.NaN);
                }
                // Every sample node built here is flagged as a core image.
                node.setIsCoreImage(isCoreImage);
                node.setUom(imageUom);

                categoryNode.add(node);
            }
        }
    }

    /**
     * Every member goes under one category node labelled Info_Nodes, found or created through
     * _getWellBoreCategory. The category is fixed, so each member produces a node.
     */
    private void _populateInfoNodes(PBIdentifiableNode wellBoreNode, Group root, String wellID, String wellboreId) {
        List<HObject> memberList = root.getMemberList();
        for (int k = 0; k < memberList.size(); k++) {
            HObject h = memberList.get(k);
            String category = "Info_Nodes";
            if (category != null) {
                PBIdentifiableNode categoryNode = _getWellBoreCategory(category, wellBoreNode);
                categoryNode.setId(h.getName());
                categoryNode.setWellID(wellID);
                categoryNode.setWellboreID(wellboreId);
                categoryNode.setType(category);
                categoryNode.setHdfPath(h.getFullName());
                // The label comes from node_name, falling back to source_file, and is null if
                // neither attribute is present.
                String node_name = getHMetaData(h, "node_name");
                if (node_name == null) {
                    node_name = getHMetaData(h, "source_file");
                }

                PBIdentifiableInfoNode node = new PBIdentifiableInfoNode(node_name);
                node.setUserObject(node_name);
                node.setId(h.getName());
                node.setWellID(wellID);
                node.setWellboreID(wellboreId);
                node.setType(category);
                node.setHdfPath(root.getFullName());
                PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
                String hdfFilePath = activeProject.getProject_Properties().getHDFFilePath();
                // The whole dataset is read by file path as one string and kept on the node.
                String info = PrinonexHDF_FileIO2.getDatasetasString(hdfFilePath, h.getFullName());
                node.setInfo(info);
                categoryNode.add(node);
            }
        }
    }

    /**
     * Searches the whole wellbore subtree in preorder, starting with the wellbore node itself, for
     * a node whose string form equals the category ignoring case. A deeper node with the same
     * label, such as a log named like the category, is therefore returned instead of a new folder.
     * A new node is appended to the wellbore without type, id or path; callers set those.
     */
    private PBIdentifiableNode _getWellBoreCategory(String category, PBIdentifiableNode wellBoreNode) {

        Enumeration e = wellBoreNode.preorderEnumeration();
        while (e.hasMoreElements()) {
            Object o = e.nextElement();

            if (o.toString().equalsIgnoreCase(category)) {
                PBIdentifiableNode categoryNode = (PBIdentifiableNode) o;
                return categoryNode;
            }
        }
        PBIdentifiableNode newNode;
        newNode = new PBIdentifiableNode(category);
        wellBoreNode.add(newNode);
        return newNode;

    }

    /**
     * Returns the first element of the first attribute whose name equals key exactly. It returns
     * null when the key is absent or on any failure, such as unreadable metadata or a value that
     * is not a String array.
     */
    private String getHMetaData(HObject h, String key) {
        String value = null;
        try {
            List metadata = h.getMetadata();
            Iterator iterator = metadata.iterator();
            while (iterator.hasNext()) {
                Attribute get = (Attribute) iterator.next();

                String name1 = get.getName();
                if (name1.equals(key)) {
                    String[] value2 = (String[]) get.getValue();
                    value = value2[0];
                    return value;
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Populate logs, grouping them by run, and calculated logs
     * @param logsNode
     * @param root
     * @param wellID
     * @param wellboreID
     */
    protected void _populateLogs(PBIdentifiableNode logsNode, Group root, String wellID, String wellboreID) {
        List<HObject> memberList = root.getMemberList();
        for (int k = 0; k < memberList.size(); k++) {
            HObject h = memberList.get(k);
            if (h instanceof Group) {
                // Subgroups are flattened: their calculated logs are added straight under
                // logsNode, without run folders.
                _populatecalculatedLogs(logsNode, (Group) h, wellID, wellboreID);
            } else {
                try {
                    String run = getRun(h);
                    if (run != null) {
                        String name = h.getName();
                        // replace removes every occurrence of the run plus an underscore, not only
                        // a leading one. With run R1, R1_GR becomes GR, and R1_GR_R1_CAL becomes
                        // GRCAL.
                        name = name.replace(run + "_", "");
                        int childCount = logsNode.getChildCount();
                        PBIdentifiableNode currentRun = null;
                        // Run folders are looked up among logsNode's direct children by an exact,
                        // case-sensitive match on their label. The first log of a run creates its
                        // folder, and later logs of that run reuse it.
                        for (int i = 0; i < childCount; i++) {
                            PBIdentifiableNode childAt = (PBIdentifiableNode) logsNode.getChildAt(i);
                            if (childAt.getUserObject().equals(run)) {
                                currentRun = childAt;
                                break;
                            }

                        }
                        if (currentRun == null) {
                            currentRun = new PBIdentifiableNode(run);
                            currentRun.setType(RUN);
                            currentRun.setHdfPath(logsNode.getHdfPath());
                            currentRun.setWellID(wellID);
                            currentRun.setWellboreID(wellboreID);
                            // Example id: well W1, wellbore B2 and run R1 give W1_B2_R1. The run
                            // folder's path is the Logs group's path.
                            currentRun.setId(wellID + "_" + wellboreID + "_" + run);
                            logsNode.add(currentRun);
                        }
                        PBCheckboxLogNode logNode = _createLogNodeWithName(name, h, wellID, wellboreID);
                        logNode.setRun(run);
                        logNode.setRunName(run);
                        currentRun.add(logNode);
                    }

                    else {
                        // Logs without a run attribute sit directly under Logs under their full
                        // dataset name.
                        PBCheckboxLogNode logNode = _createLogNodeWithName(h.getName(), h, wellID, wellboreID);
                        logsNode.add(logNode);
                    }
                } catch (Exception ex) {
                    Exceptions.printStackTrace(ex);
                }

            }
        }

    }

    /**
     * Each Group under QRA_Cases becomes a case node typed by its own name and is filled
     * recursively. Datasets at this level get no node.
     */
    protected void _populateQRALogs(PBIdentifiableNode qraNode, Group root, String wellID, String wellboreID) {
        List<HObject> memberList = root.getMemberList();
        for (int k = 0; k < memberList.size(); k++) {

            HObject h = memberList.get(k);

            if (h instanceof Group) {
                PBIdentifiableNode newNode = new PBIdentifiableNode(h.getName());
                newNode.setType(h.getName());
                newNode.setHdfPath(h.getFullName());
                newNode.setWellID(wellID);
                newNode.setWellboreID(wellboreID);
                qraNode.add(newNode);
                _populateQRA_Logs(newNode, (Group) h, wellID, wellboreID);
            }
        }

    }

    /**
     * Walks one QRA case recursively. Subgroups other than one named exactly InputData, matched
     * case-sensitively, become nested nodes. Datasets that carry a uid attribute become log nodes
     * under the current node.
     */
    private void _populateQRA_Logs(PBIdentifiableNode qraNode, Group root, String wellID, String wellboreID) {
        List<HObject> memberList = root.getMemberList();
        for (int k = 0; k < memberList.size(); k++) {

            HObject h = memberList.get(k);

            if (h instanceof Group) {
                if (!h.getName().equals("InputData")) {

                    newNode = new PBIdentifiableNode(h.getName());
                    newNode.setType(h.getName());
                    newNode.setHdfPath(h.getFullName());
                    newNode.setWellID(wellID);
                    newNode.setWellboreID(wellboreID);
                    qraNode.add(newNode);
                    _populateQRA_Logs(newNode, (Group) h, wellID, wellboreID);
                }
            } else {
                try {
                    String name1;
                    List metadata = h.getMetadata();
                    String dataType = null;
                    String logId = null;
                    for (int i = 0; i < metadata.size(); i++) {
                        Attribute get = (Attribute) metadata.get(i);
                        name1 = get.getName();

                        // Array parts are trimmed and joined, so a uid of "ab " and " cd" gives
                        // abcd. A uid attribute whose value is null still leaves an empty,
                        // non-null id, so that dataset is added as a log.
                        if (name1.equals("datatype")) {
                            dataType = "";
                            String[] value = (String[]) get.getValue();
                            for (int l = 0; l < value.length; l++) {
                                dataType = dataType + value[l].trim();
                            }
                        }
                        if (name1.equals("uid")) {
                            logId = "";
                            String[] value = (String[]) get.getValue();
                            if (value != null) {
                                for (int l = 0; l < value.length; l++) {
                                    logId = logId + value[l].trim();
                                }
                            }
                        }
                    }

                    if (logId != null) {
                        // The log node's own id comes from _createLogNodeWithName, which keeps
                        // only the first uid element rather than the joined string.
                        PBCheckboxLogNode logNode = _createLogNodeWithName(h.getName(), h, wellID, wellboreID);
                        // The parent node takes this dataset's name as its type, along with its
                        // joined uid and path, so after the loop the parent describes the last log
                        // added to it.
                        qraNode.setType(h.getName());
                        qraNode.setId(logId);
                        qraNode.setHdfPath(h.getFullName());
                        qraNode.add(logNode);
                        qraNode.setWellID(wellID);
                        qraNode.setWellboreID(wellboreID);

                    }
                } catch (Exception ex) {
                    Exceptions.printStackTrace(ex);

                }

            }
        }
    }

    /**
     * Returns the first element of the first run attribute, or null when there is none or the
     * metadata cannot be read; errors are ignored without printing.
     */
    private String getRun(HObject h) {
        String name1;
        String run = null;
        try {
            List metadata = h.getMetadata();
            for (Object metadata1 : metadata) {

                Attribute get = (Attribute) metadata1;
                name1 = get.getName();
                if (name1.equals("run")) {
                    String[] value = (String[]) get.getValue();
                    run = value[0];
                    break;
                }
            }
        } catch (Exception e) {
        }
        return run;

    }

    /**
     * The log id is the first element of the first uid attribute, unlike the joined ids built for
     * QRA and calculated logs. A metadata failure is swallowed and leaves the id null.
     */
    private PBCheckboxLogNode _createLogNodeWithName(String name, HObject h, String wellID, String wellboreID) {
        PBCheckboxLogNode logNode = new PBCheckboxLogNode(name);
        logNode.setType(LOG);
        logNode.setHdfPath(h.getFullName());
        logNode.setWellID(wellID);
        logNode.setWellboreID(wellboreID);
        String name1;
        String logId = null;
        try {
            List metadata = h.getMetadata();
            for (Object metadata1 : metadata) {
                Attribute get = (Attribute) metadata1;
                name1 = get.getName();

                if (name1.equals("uid")) {
                    String[] value = (String[]) get.getValue();
                    logId = value[0];
                    break;
                }
            }
            PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
            String hdfFilePath = activeProject.getProject_Properties().getHDFFilePath();
            String projectName = activeProject.getProject_Properties().getProjectName();

            String isCoreDepth = "0";
            if (isCoreDepth != null && isCoreDepth.equalsIgnoreCase("1")) {
                logNode.setIsCoreDepth(true);
            } else {
                logNode.setIsCoreDepth(false);
            }

        } catch (Exception e) {
        }
        logNode.setId(logId);
        return logNode;
    }

    /**
     * Handles wellbore children that are none of the named folders. With no current product name
     * nothing is added. With GEOGlass, groups named DTS, Tool Data or DAS become folder nodes. For
     * any named product, a group named Images becomes an image folder. Other children get no node.
     */
    protected void _populateOtherNodes(DefaultMutableTreeNode wellBoreNode, HObject root, String wellId, String wellboreID) {
        ProductInfoRegistry instance = ProductInfoRegistry.getInstance();
        String currentProductName = instance.getCurrentProductName();
        if (currentProductName != null) {

            if (currentProductName.equalsIgnoreCase("GEOGlass")) {
                if (root instanceof Group) {
                    Group grpNode = (Group) root;
                    List<HObject> memberList = grpNode.getMemberList();
                    // The Imported and Calibrated subfolders are added even when no member
                    // matches. Each member must be a Group, or the cast throws out to
                    // _populateWellbores. Inside member i, a DTS_Raw_Data subgroup adds a node
                    // labelled with the folder's name and i, e.g. DTS0, under Imported, and a
                    // DTS_Calibrated_Data subgroup adds the same label under Calibrated. Both use
                    // the member name as id.
                    if (root.getName().equalsIgnoreCase(DTS_FOLDER)) {
                        String name = root.getName();

                        PBIdentifiableNode baseNode = new PBIdentifiableNode(name);
                        baseNode.setType(DTS_FOLDER);
                        wellBoreNode.add(baseNode);

                        PBIdentifiableNode dtsImportedNode = new PBIdentifiableNode(IMPORTED);
                        dtsImportedNode.setType(IMPORTED);
                        PBIdentifiableNode dtsCalibratedNode = new PBIdentifiableNode(CALIBRATED);
                        dtsCalibratedNode.setType(CALIBRATED);
                        baseNode.add(dtsImportedNode);
                        baseNode.add(dtsCalibratedNode);
                        for (int i = 0; i < memberList.size(); i++) {
                            grpNode = (Group) memberList.get(i);
                            List<HObject> memberList1 = grpNode.getMemberList();
                            for (int j = 0; j < memberList1.size(); j++) {
                                if (memberList1.get(j) instanceof Group) {
                                    grpNode = (Group) memberList1.get(j);
                                    if (grpNode.getName().equalsIgnoreCase(DTSRAWDATA)) {
                                        PBIdentifiableNode idNode = new PBIdentifiableNode(root.getName() + i);
                                        idNode.setId(memberList.get(i).getName());
                                        idNode.setWellID(wellId);
                                        idNode.setWellboreID(wellboreID);
                                        dtsImportedNode.add(idNode);
                                        idNode.setType(IMPORTEDLOGS);
                                    } else if (grpNode.getName().equalsIgnoreCase(DTSCALIBRATED)) {
                                        PBIdentifiableNode idNode = new PBIdentifiableNode(root.getName() + i);
                                        dtsCalibratedNode.add(idNode);
                                        idNode.setId(memberList.get(i).getName());
                                        idNode.setWellID(wellId);
                                        idNode.setWellboreID(wellboreID);
                                        idNode.setType(IMPORTEDLOGS);
                                    }
                                }
                            }

                        }
                    }
                    // Same shape as DTS but with only an Imported subfolder. Each member holding a
                    // Tool_Raw_Data subgroup gets a node labelled with the folder name and its
                    // index, e.g. Tool Data0.
                    if (root.getName().equalsIgnoreCase(TOOL_FOLDER)) {

                        String name = root.getName();
                        PBIdentifiableNode baseNode = new PBIdentifiableNode(name);
                        baseNode.setType(TOOL_FOLDER);
                        wellBoreNode.add(baseNode);

                        PBIdentifiableNode dtsImportedNode = new PBIdentifiableNode(IMPORTED);
                        dtsImportedNode.setType(IMPORTED);
                        baseNode.add(dtsImportedNode);
                        for (int i = 0; i < memberList.size(); i++) {
                            grpNode = (Group) memberList.get(i);
                            List<HObject> memberList1 = grpNode.getMemberList();
                            for (int j = 0; j < memberList1.size(); j++) {
                                // Children of a Tool Data member that are not groups are skipped.
                                if (!(memberList1.get(j) instanceof Group)) {
                                    continue;
                                }
                                grpNode = (Group) memberList1.get(j);
                                if (grpNode.getName().equalsIgnoreCase(TOOLRAWDATA)) {
                                    PBIdentifiableNode idNode = new PBIdentifiableNode(root.getName() + i);
                                    idNode.setId(memberList.get(i).getName());
                                    idNode.setWellID(wellId);
                                    idNode.setWellboreID(wellboreID);
                                    dtsImportedNode.add(idNode);
                                    idNode.setType(IMPORTEDLOGS);
                                }
                            }
                        }
                    }

                    // Each Group member i adds one node labelled with the folder name and i, whose
                    // id is the name of that member's first child. An empty member throws out to
                    // _populateWellbores. Non-group members are skipped but still use an index, so
                    // labels can skip numbers: members group, dataset, group give DAS0 and DAS2.
                    if (root.getName().equalsIgnoreCase(DAS_FOLDER)) {
                        String name = root.getName();

                        PBIdentifiableNode baseNode = new PBIdentifiableNode(name);
                        baseNode.setType(DAS_FOLDER);
                        wellBoreNode.add(baseNode);
                        for (int i = 0; i < memberList.size(); i++) {
                            HObject listNode=memberList.get(i);
                            if(listNode instanceof Group){
                                Group node=(Group)listNode;
                                List<HObject> memberList1 = node.getMemberList();
                                PBIdentifiableNode idNode = new PBIdentifiableNode(root.getName() + i);

                                idNode.setId(memberList1.get(0).getName());
                                idNode.setWellID(wellId);
                                idNode.setWellboreID(wellboreID);
                                idNode.setType(IMPORTEDLOGS);
                                baseNode.add(idNode);

                            }

                        }
                    }
                }


            }

            // Not limited to GEOGlass. Every member becomes an image node that carries the Images
            // group's path and uses its own name as id.
            if (root.getName().equalsIgnoreCase(IMAGES_FOLDER)) {
                if (root instanceof Group) {
                    Group grpNode = (Group) root;
                    List<HObject> memberList = grpNode.getMemberList();
                    PBIdentifiableNode imagesNode = new PBIdentifiableNode("Images");
                    imagesNode.setType(IMAGES);
                    imagesNode.setHdfPath(root.getFullName());
                    imagesNode.setWellID(wellId);
                    imagesNode.setWellboreID(wellboreID);
                    wellBoreNode.add(imagesNode);


                    for (int i = 0; i < memberList.size(); i++) {
                        HObject node = memberList.get(i);
                        PBIdentifiableCoreImageNode idNode = new PBIdentifiableCoreImageNode(node.getName());
                        idNode.setHdfPath(root.getFullName());
                        idNode.setId(node.getName());
                        idNode.setWellID(wellId);
                        idNode.setWellboreID(wellboreID);
                        idNode.setType(IMPORTEDIMAGES);


                        PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
                        String hdfFilePath = activeProject.getProject_Properties().getHDFFilePath();
                        // Core image flags and depths are read by file path and member name
                        // through PrinonexHDF_FileIO rather than through the open H5File. Depth and
                        // height are read only for core images.
                        boolean isCoreImage = PrinonexHDF_FileIO.isCoreImage(hdfFilePath, root.getFullName(), node.getName());
                        idNode.setIsCoreImage(isCoreImage);
                        if (isCoreImage) {
                            idNode.setImageDepth(PrinonexHDF_FileIO.getCoreImageProperty(hdfFilePath, root.getFullName(), node.getName(), "COREIMAGE_DEPTH"));
                            idNode.setDepthHeight(PrinonexHDF_FileIO.getCoreImageProperty(hdfFilePath, root.getFullName(), node.getName(), "COREIMAGE_DEPTH_HEIGHT"));
                        }
                        imagesNode.add(idNode);


                    }
                }


            }


        }
    }

    /**
     * Recursively flattens nested groups into logsNode. A dataset becomes a calculated-log node
     * only when its joined datatype parts equal org.witsml.schemas.x1Series.ObjLogs; for example,
     * the parts "org.witsml.schemas." and "x1Series.ObjLogs" join to that value. Datasets whose
     * metadata cannot be read are skipped.
     */
    private void _populatecalculatedLogs(DefaultMutableTreeNode logsNode, Group root, String wellID, String wellboreID) {
        List<HObject> memberList = root.getMemberList();
        for (int k = 0; k < memberList.size(); k++) {
            HObject h = memberList.get(k);
            if (h instanceof Group) {
                _populatecalculatedLogs(logsNode, (Group) h, wellID, wellboreID);
            } else {
                try {
                    String name1;
                    List metadata;
                    metadata = null;
                    try {

                        metadata = h.getMetadata();
                    } catch (Exception e) {
                        continue;
                    }
                    String dataType = null;
                    String logId = null;
                    for (int i = 0; i < metadata.size(); i++) {
                        Attribute get = (Attribute) metadata.get(i);
                        name1 = get.getName();
                        if (name1.equals("datatype")) {
                            dataType = "";
                            String[] value = (String[]) get.getValue();
                            for (int l = 0; l < value.length; l++) {
                                dataType = dataType + value[l].trim();
                            }
                        }
                        if (name1.equals("uid")) {
                            logId = "";
                            String[] value = (String[]) get.getValue();
                            if (value != null) {
                                for (int l = 0; l < value.length; l++) {
                                    logId = logId + value[l].trim();
                                }
                            }
                        }
                    }
                    // This one id is rewritten from its underscore form to the spaced form before
                    // it is stored; all other ids pass through unchanged.
                    if (logId != null && logId.equals("xkria.compositor.mud_weight.output1")) {
                        logId = "xkria.compositor.mud weight.output1";
                    }
                    if ("org.witsml.schemas.x1Series.ObjLogs".equals(dataType)) {

                        PBCheckboxCalculatedLog logNode = new PBCheckboxCalculatedLog(h.getName());
                        logNode.setType(LOG);

                        logNode.setId(logId);
                        logNode.setHdfPath(h.getFullName());
                        logsNode.add(logNode);
                        logNode.setWellID(wellID);
                        logNode.setWellboreID(wellboreID);
                    }
                } catch (Exception ex) {
                    Exceptions.printStackTrace(ex);
                }

            }
        }

    }

    /**
     * Returns the member count of the first member named Wells, matched ignoring case, or 0 if
     * there is none. That member is cast to Group.
     */
    private int getWellCount(List<HObject> memberList1) {
        for (HObject h : memberList1) {
            if (h.getName().equalsIgnoreCase("Wells")) {
                List<HObject> memberList = ((Group) h).getMemberList();
                return memberList.size();
            }
        }
        return 0;
    }
}
