/*
 * Builds an in-memory Data Browser tree from the active project's HDF5 file and installs it in the
 * shared data-browser utility. loadDataBrowserDescriptor prepares the project file and then
 * descends on the same thread. The first root group becomes the project node, the group named
 * Wells yields one node per well, and each well's Wellbores group yields wellbore nodes. Each
 * wellbore gets a Logs branch and, for one product only, a DTS branch with imported and calibrated
 * entries. In database mode, chosen by a system property, logs and DTS entries come from services
 * reached by reflection instead of HDF5 members. State shared between steps lives in fields of the
 * singleton: the well counters, the database flag and the log descriptor that the duplicate lookup
 * hands back.
 */
package com.prinonex.petrabytes.ui.util;

import com.prinonex.common.utils.PrinonexProgressPanel;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.io.PB_Well_IO_Manager;
import com.prinonex.petrabytes.ui.dataorg.PB_DataBrowserObject_Descriptor;
import com.prinonex.petrabytes.ui.dataorg.PB_DataBrowserObject_Hierarchy;
import com.prinonex.petrabytes.ui.dataorg.PB_DataBrowserObject_XMLRegistry;
import com.prinonex.product.ProductInfoRegistry;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.tree.DefaultMutableTreeNode;

import ncsa.hdf.object.Attribute;
import ncsa.hdf.object.Group;
import ncsa.hdf.object.HObject;
import ncsa.hdf.object.h5.H5File;

import org.apache.xmlbeans.XmlException;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.witsml.schemas.x1Series.ObjWell;

/**
 * Builds the Data Browser registry from the active project's HDF5 file.
 *
 */
public class GEOGlass_DataBrowserLoader {

    /**
     * Category and path labels written into descriptors. They are public and not final, so any
     * code can reassign them and change every later load. WELLS and LOGS are also appended to HDF
     * paths, e.g. the project path plus "/Wells".
     */
    public static String GROUP = "Group";
    public static String PROJECTS = "Projects";
    public static String PROJECT = "Project";
    public static String WELLS = "Wells";
    public static String WELL = "Well";
    public static String WELLBORES = "Wellbores";
    public static String WELLBORE = "Wellbore";
    public static String LOGS = "Logs";
    public static String IMPORTED = "Imported Data";
    public static String IMPORTEDLOGS = "Imported Logs";
    public static String CALIBRATED = "Calibrated Data";
    /**
     * Child group names that _populateOtherNodes compares, ignoring case, to sort a wellbore
     * member into the imported or the calibrated DTS list.
     */
    public static String DTSRAWDATA = "DTS_Raw_Data";
    public static String DTSCALIBRATED = "DTS_Calibrated_Data";
    public static String LOG = "Log";
    public static String DTS_FOLDER = "DTS";
    public static String DTS_CALIBRATED_DATA = "DTS_Raw_Data";
    public static String DTS_IMPORTED_DATA = "DTS_Calibrated_Data";
    /**
     * Created lazily by getInstance and reused afterwards, so every field below keeps its value
     * from one load to the next unless a method resets it.
     */
    public static GEOGlass_DataBrowserLoader _singleton;
    /**
     * HDF5 file of the active project. It is set at the start of each load, and the well lookup
     * reads its absolute path.
     */
    private H5File hdf5File;
    /**
     * Number of well nodes created in the current load. It is reset in _populateWells and after
     * the wait loop. Wells skipped for unreadable metadata or an exception are not counted.
     */
    private int count;
    /**
     * Member count of the last Wells group read; the wait loop compares count against it.
     */
    private int totalWell;
    /**
     * Log id to name map returned by the database service for the last wellbore. It is null if the
     * reflective call failed.
     */
    private TreeMap<String, String> logsMapForDB = new TreeMap<String, String>();
    /**
     * Becomes true once the Project.Version property equals DB, ignoring case. Nothing in this
     * class sets it back to false, so the singleton stays in database mode after that.
     */
    private boolean isDB = false;
    /**
     * Log id to name entries for the wellbore being built in database mode. Being a TreeMap, it
     * iterates its ids in sorted order.
     */
    private TreeMap<String, String> logInfo = new TreeMap<String, String>();
    /**
     * Utility that receives the finished registry. Its currently installed registry is also the
     * tree that the duplicate log search walks.
     */
    private PB_GenericDataBrowser_Utility dataBrowserUtility;
    /**
     * Acts as a return slot. _createLogNodeWithName clears it, _addNodeInDataBrowser may fill it
     * with an existing descriptor, and a new descriptor is built only if it is still null.
     */
    private PB_DataBrowserObject_Descriptor logDescriptor;

    /**
     * Returns the shared loader, creating it on the first call.
     */
    public static GEOGlass_DataBrowserLoader getInstance() {
        if (_singleton == null) {
            _singleton = new GEOGlass_DataBrowserLoader();
        }
        return _singleton;
    }

    /**
     * Loads Display descriptor for the Data Browser
     */
    public void loadDataBrowserDescriptor() {
        // Start time for the elapsed-time line printed after the build and the wait.
        long startTime = System.currentTimeMillis();

        PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
        // With no active project nothing is built, and the installed registry is left as it was.
        if (activeProject != null) {
            // Remembered so the flag can be restored at the end. When it was set,
            // setFileOpen(false) is called before setFileOpen(true), so the true call always
            // follows a false one.
            boolean fileOpen = activeProject.isFileOpen();
            if(fileOpen)
                activeProject.setFileOpen(false);
             activeProject.setFileOpen(true);
            // Read after the flag change. Every later traversal step and the well-info lookup use
            // this handle.
            hdf5File = PetraBytes_Manager.getInstance().getActiveProject().getHdfFile();
            StatusDisplayer.getDefault().setStatusText("Reading Project");
            // Builds the whole tree on this thread and installs it in the utility before
            // returning.
            populatesProjectDescriptor();
            // Counts 100 ms waits. The loop stops once count reaches totalWell or after the fifth
            // wait, about half a second. Because the build above runs on this thread, count
            // already equals totalWell unless some wells were skipped, and then the full wait is
            // spent: 10 wells with 1 skipped gives count 9 and five waits.
            int timeout = 0;
            try {
                while (count < totalWell) {

                    // wait must be called while holding this object's monitor, otherwise it throws
                    // IllegalMonitorStateException. A notify on this object would end a wait
                    // early.
                    synchronized (this) {
                        wait(100);
                    }
                    timeout++;
                    if (timeout > 4) {
                        break;
                    }
                }
                // Reset so the next load starts from zero even when the timeout ended the loop.
                count = 0;

                long endTime = System.currentTimeMillis();
                System.out.println("loadTreeAtOneShot Took" + (endTime - startTime));
            } catch (InterruptedException ex) {
                // An interrupt ends the wait; the file flag is still restored below.
                Exceptions.printStackTrace(ex);
            }
            // Sets the flag back to false only if the project was not open when the load began. A
            // project that was open stays flagged open.
            if(!fileOpen)
                PetraBytes_Manager.getInstance().getActiveProject().setFileOpen(false);
        }
    }

    /**
     * Creates the fixed top Projects node, hangs the project subtree under it and installs the
     * result last. Because the install comes last, lookups made during the build still see the
     * registry installed by the previous load.
     */
    private void populatesProjectDescriptor() {

        dataBrowserUtility = PB_GenericDataBrowser_Utility.getInstance();

        PB_DataBrowserObject_XMLRegistry ProjectsNode = new PB_DataBrowserObject_XMLRegistry();
        PB_DataBrowserObject_Descriptor projectsDescriptor = new PB_DataBrowserObject_Descriptor();
        projectsDescriptor.setName("Projects");
        projectsDescriptor.setCategory(PROJECTS);
        // Fixed id for the top node. The Wells folder also has a fixed id, while project, well and
        // wellbore nodes take HDF group names as ids.
        projectsDescriptor.setId("1.1.1.1.1");
        projectsDescriptor.setNodetype("Normal");
        projectsDescriptor.setSortAscending("true");
        projectsDescriptor.setVisibility("true");
        projectsDescriptor.setExpandNode("true");
        projectsDescriptor.setIconloader("com.petrabytes.icons.set2.mod.Petrabytes_Icon_Set2_Loader");
        projectsDescriptor.setIconpath("/com/petrabytes/icons/set2/common/x16/businesses_closed_highlighted.gif");
        ProjectsNode.setNodeDescription(projectsDescriptor);
        // Fills the subtree before the install below. An HDF5 file with an empty root yields a
        // Projects node with no children.
        populateProjectDescriptor(ProjectsNode);

        dataBrowserUtility.setDataBrowserObjectRegistry(ProjectsNode);
    }

    /**
     * Adds one project node for the first member of the HDF5 root group, then builds its wells.
     * Any other root members are ignored.
     */
    private void populateProjectDescriptor(PB_DataBrowserObject_XMLRegistry ProjectsNode) {

        PB_DataBrowserObject_XMLRegistry ProjectNode = new PB_DataBrowserObject_XMLRegistry();
        PB_DataBrowserObject_Descriptor projectDescriptor = new PB_DataBrowserObject_Descriptor();

        // Default name from the HDF file path. It is always replaced by _getProjectName once a
        // project group exists.
        String projectName = PetraBytes_Manager.getInstance().getActiveProject().getProject_Properties().getHDFFilePath();

        DefaultMutableTreeNode top =
                (DefaultMutableTreeNode) hdf5File.getRootNode();
        // The root tree node's user object is cast to Group; anything else throws
        // ClassCastException to the caller.
        Group root = (Group) top.getUserObject();
        List<HObject> memberList = root.getMemberList();
        if (memberList.size() == 0) {
            return;
        }
        // Only the first root member is used, and it must be a Group or this cast fails.
        Group project = (Group) memberList.get(0);
        projectName = _getProjectName(project);
        projectDescriptor.setName(projectName);
        // The id is the group's short name, while the HDF path below is its full path within the
        // file.
        projectDescriptor.setId(project.getName());
        projectDescriptor.setCategory(GEOGlass_DataBrowserLoader.PROJECT);
        projectDescriptor.setNodetype("Normal");
        projectDescriptor.setHdfPath(project.getFullName());
        projectDescriptor.setSortAscending("true");
        projectDescriptor.setVisibility("true");
        projectDescriptor.setExpandNode("true");
        projectDescriptor.setIconloader("com.petrabytes.icons.set2.mod.Petrabytes_Icon_Set2_Loader");
        projectDescriptor.setIconpath("/com/petrabytes/icons/set2/common/x16/businesses_open_highlighted.gif");
        ProjectNode.setNodeDescription(projectDescriptor);
        ProjectsNode.addObjectDescriptor(ProjectNode);
        // Wells are built after the project node is attached, so the tree is complete when
        // populatesProjectDescriptor installs it.
        _populateWells((Group) project, ProjectNode);

    }

    /**
     * Returns the value of the project's "name" attribute, or the group name if it has none.
     *
     * @param project
     */
    private String _getProjectName(Group project) {
        String projectName = project.getName();
        List metadata = null;
        // A failure to read the metadata is swallowed and leaves metadata null, so the method
        // falls back to the group name.
        try {
            metadata = project.getMetadata();
        } catch (Exception e1) {
        }
        if (metadata != null) {
            for (int i = 0; i < metadata.size(); i++) {
                Attribute attribute = (Attribute) metadata.get(i);

                String attrName = attribute.getName();

                if (attrName.equals("name")) {
                    // Only the first string of the attribute is used. A non-string attribute value
                    // fails this cast, and the ClassCastException reaches the caller.
                    String[] value = (String[]) attribute.getValue();
                    projectName = value[0];
                    return projectName;
                }
            }
        }
        return projectName;
    }

    /**
     * Adds the Wells folder under the project and builds wells for each project member named
     * Wells, ignoring case.
     */
    private void _populateWells(Group project, PB_DataBrowserObject_XMLRegistry ProjectNode) {
        PB_DataBrowserObject_XMLRegistry wellsNode = new PB_DataBrowserObject_XMLRegistry();
        PB_DataBrowserObject_Descriptor wellsDescriptor = new PB_DataBrowserObject_Descriptor();

        List<HObject> memberList = project.getMemberList();
        // size counts all project members, not wells. The label set from it is replaced with the
        // real well count in _populateWell. For example, a project with members Wells and Misc is
        // first labeled Wells(2).
        int size = memberList.size();
        wellsDescriptor.setName("Wells(" + size + ")");

        wellsDescriptor.setCategory(GEOGlass_DataBrowserLoader.WELLS);
        wellsDescriptor.setId("1.1.1.1.2");
        wellsDescriptor.setNodetype("Normal");
        wellsDescriptor.setExpandNode("true");
        // The folder path is built by appending the label rather than taken from the group, so it
        // matches the group only when the group is named exactly Wells.
        wellsDescriptor.setHdfPath(project.getFullName() + "/" + GEOGlass_DataBrowserLoader.WELLS);
        wellsDescriptor.setSortAscending("true");
        wellsDescriptor.setVisibility("true");
        wellsDescriptor.setIconloader("com.petrabytes.icons.set2.mod.Petrabytes_Icon_Set2_Loader");
        wellsDescriptor.setIconpath("/com/petrabytes/icons/set2/common/x16/manageWells.jpg");
        wellsNode.setNodeDescription(wellsDescriptor);
        ProjectNode.addObjectDescriptor(wellsNode);


        // Number of wells in the first Wells group; it is used only as the total in the progress
        // text.
        int wellCount = getWellCount(memberList);
        int j = 0;
        // Reset before the wells are added, so the wait loop in loadDataBrowserDescriptor compares
        // only this load's wells.
        count = 0;
        for (int i = 0; i < memberList.size(); i++) {

            HObject h = (HObject) memberList.get(i);
            if (h.getName().equalsIgnoreCase("Wells")) {
                // j counts matching Wells groups, not wells, so a single Wells group shows "1 of
                // N" for the whole load. The progress bar uses the member index i against size.
                j++;
                System.out.println("Well count: " + j);
                PrinonexProgressPanel progressPanel = PrinonexProgressPanel.getInstance();
                progressPanel.setLabelMessage("Loading Databrowser " + j + " of " + wellCount + " Wells", false);
                progressPanel.setProxyProgress(i, size, false);
                StatusDisplayer.getDefault().setStatusText("Loading Databrowser" + j + " of " + wellCount);

                // Passes the project group's short name, which the well-info lookup uses as the
                // project key.
                _populateWell(project.getName(), wellsNode, (Group) h);
            }
        }
    }

    /**
     * Returns the member count of the first member named Wells, ignoring case, or 0 if there is
     * none. A non-group member with that name fails the Group cast.
     */
    private int getWellCount(List<HObject> members) {
        int i = 0;
        List<HObject> memberList;
        for (HObject h : members) {
            if (h.getName().equalsIgnoreCase("Wells")) {
                memberList = ((Group) h).getMemberList();
                return memberList.size();
            }

        }
        return 0;
    }

    /**
     * Adds one well node per member of the Wells group and builds its wellbores. It sets totalWell
     * and increments count for each node created; the wait loop in loadDataBrowserDescriptor reads
     * both.
     */
    private void _populateWell(String projectName, PB_DataBrowserObject_XMLRegistry wellsNode, Group root) {

        List<HObject> memberList = root.getMemberList();
        totalWell = memberList.size();
        // Replaces the provisional member-count label with the real number of wells, e.g.
        // Wells(12).
        wellsNode.getNodeDescription().setName("Wells(" + totalWell + ")");
        for (int k = 0; k < memberList.size(); k++) {
            StatusDisplayer.getDefault().setStatusText("Reading Well:" + k);
            HObject h = memberList.get(k);

            // Each well is wrapped, so a failing well is printed and skipped while the rest still
            // load.
            try {
                String wellId = h.getName();
                String wellName = null;

                List metadata = null;
                try {
                    // A well whose metadata can't be read is skipped with no node and no count,
                    // which leaves count below totalWell.
                    metadata = h.getMetadata();
                } catch (Exception e1) {
                    continue;
                }
                for (int i = 0; i < metadata.size(); i++) {
                    Attribute attribute = (Attribute) metadata.get(i);

                    String attrName = attribute.getName();

                    // The first well.name attribute wins, and only its first string is used.
                    if (attrName.equals("well.name")) {
                        String[] value = (String[]) attribute.getValue();
                        wellName = value[0];
                        break;
                    }
                }

                // Without the attribute, the name comes from the well's XML record parsed as a
                // WITSML well object. If parsing fails, the error is logged and the node gets a
                // null name.
                if (wellName == null) {
                    String xmlText;
                    // The project name is trimmed before the lookup, and the IO manager is
                    // obtained for this file's absolute path.
                    xmlText = PB_Well_IO_Manager.getInstance(hdf5File.getAbsolutePath()).getWellInfo(projectName.trim(), wellId);
                    ObjWell well = null;
                    try {
                        well = ObjWell.Factory.parse(xmlText);
                        wellName = well.getName();
                    } catch (XmlException ex) {
                        Logger.getLogger(PB_Well_IO_Manager.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                PB_DataBrowserObject_XMLRegistry wellNode = new PB_DataBrowserObject_XMLRegistry();
                PB_DataBrowserObject_Descriptor wellDescriptor = new PB_DataBrowserObject_Descriptor();
                wellDescriptor.setId(wellId);
                wellDescriptor.setName(wellName);

                wellDescriptor.setHdfPath(h.getFullName());
                wellDescriptor.setCategory(GEOGlass_DataBrowserLoader.WELL);
                wellDescriptor.setNodetype("Normal");
                wellDescriptor.setVisibility("true");
                wellDescriptor.setSortAscending("true");
                wellDescriptor.setExpandNode("true");
                wellDescriptor.setIconloader("com.petrabytes.icons.set2.mod.Petrabytes_Icon_Set2_Loader");
                wellDescriptor.setIconpath("/com/petrabytes/icons/set2/common/x16/Transparent_well2_24x24.png");
                wellNode.setNodeDescription(wellDescriptor);
                wellsNode.addObjectDescriptor(wellNode);
                // Counted once the node is attached and before its wellbores are built, so a later
                // failure in the wellbores does not undo the count.
                count++;
                _populateWellBores(wellNode, h, wellId);
            } catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Adds a Wellbores folder under the well even when the well has none, then builds wellbore
     * nodes from each member named Wellbores, ignoring case. Any exception is printed, and the
     * folder keeps whatever was added before it.
     */
    private void _populateWellBores(PB_DataBrowserObject_XMLRegistry wellNode, HObject h, String wellId) {
        try {
            PB_DataBrowserObject_XMLRegistry wellBoresNode = new PB_DataBrowserObject_XMLRegistry();
            PB_DataBrowserObject_Descriptor wellBoresDescriptor = new PB_DataBrowserObject_Descriptor();
            wellBoresDescriptor.setName("Wellbores");
            wellBoresDescriptor.setCategory(GEOGlass_DataBrowserLoader.WELLBORES);
            // The path is the well's path plus the label, not the path of the actual group.
            wellBoresDescriptor.setHdfPath(wellNode.getNodeDescription().getHdfPath() + "/" + GEOGlass_DataBrowserLoader.WELLBORES);
            wellBoresDescriptor.setWellID(wellId);
            wellBoresDescriptor.setNodetype("Normal");
            wellBoresDescriptor.setExpandNode("true");
            wellBoresDescriptor.setSortAscending("true");
            wellBoresDescriptor.setVisibility("true");
            wellBoresDescriptor.setIconloader("com.petrabytes.icons.set2.mod.Petrabytes_Icon_Set2_Loader");
            wellBoresDescriptor.setIconpath("/com/petrabytes/icons/set2/common/x16/sweep_profile_down.png");
            wellBoresNode.setNodeDescription(wellBoresDescriptor);
            wellNode.addObjectDescriptor(wellBoresNode);

            if (h instanceof HObject) {
                // The well object is cast to Group here. A dataset inside the Wells group fails
                // this cast, the catch below prints it, and the Wellbores folder stays empty.
                List<HObject> memberList = ((Group) h).getMemberList();
                for (int i = 0; i < memberList.size(); i++) {
                    HObject wellBores = memberList.get(i);
                    if (wellBores.getName().equalsIgnoreCase("Wellbores")) {
                        populateWellBore(wellBoresNode, (Group) wellBores, wellId);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a node for each subgroup of a Wellbores group, followed by its Logs branch and DTS
     * branch. Non-group members are ignored. A wellbore whose metadata read throws is printed and
     * gets no node.
     */
    private void populateWellBore(PB_DataBrowserObject_XMLRegistry wellBoresNode, Group root, String wellId) {

        List<HObject> memberList = root.getMemberList();

        for (int k = 0; k < memberList.size(); k++) {
            HObject h = memberList.get(k);
            if (h instanceof Group) {
                try {
                    String wellboreId = h.getName();
                    String wellboreName = null;

                    List metadata = h.getMetadata();

                    for (int i = 0; i < metadata.size(); i++) {
                        Attribute attribute = (Attribute) metadata.get(i);

                        String attrName = attribute.getName();

                        // The first wellborename attribute supplies the display name. Without it,
                        // the name stays null while the id is still the group name.
                        if (attrName.equals("wellborename")) {
                            String[] value = (String[]) attribute.getValue();
                            wellboreName = value[0];
                            break;
                        }
                    }

                    PB_DataBrowserObject_XMLRegistry wellBoreNode = new PB_DataBrowserObject_XMLRegistry();
                    PB_DataBrowserObject_Descriptor wellBoreDescriptor = new PB_DataBrowserObject_Descriptor();
                    wellBoreDescriptor.setId(wellboreId);
                    wellBoreDescriptor.setName(wellboreName);

                    wellBoreDescriptor.setHdfPath(h.getFullName());
                    wellBoreDescriptor.setWellID(wellId);
                    wellBoreDescriptor.setCategory(GEOGlass_DataBrowserLoader.WELLBORE);
                    wellBoreDescriptor.setNodetype("Normal");
                    wellBoreDescriptor.setExpandNode("true");
                    wellBoreDescriptor.setSortAscending("true");
                    wellBoreDescriptor.setVisibility("true");
                    wellBoreDescriptor.setIconloader("com.petrabytes.icons.set2.mod.Petrabytes_Icon_Set2_Loader");
                    wellBoreDescriptor.setIconpath("/com/petrabytes/icons/set2/common/x16/wellbore3.png");
                    wellBoreNode.setNodeDescription(wellBoreDescriptor);
                    wellBoresNode.addObjectDescriptor(wellBoreNode);

                    // Logs are built before the DTS branch, so under each wellbore the Logs folder
                    // is added first.
                    _populateLogs(wellBoreNode, (Group) h, wellId, wellboreId);
                    _populateOtherNodes(wellBoreNode, (HObject) h, wellId, wellboreId);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Adds the Logs folder under the wellbore and fills it either from the database service or
     * from the wellbore's Logs groups in the HDF5 file.
     */
    private void _populateLogs(PB_DataBrowserObject_XMLRegistry wellBoreNode, Group h, String wellId, String wellboreId) {
        // Defaults to false when the property is unset; only the value DB, in any case, turns on
        // database mode.
        String case_enabled_property = System.getProperty("Project.Version", "false");
        if (case_enabled_property.equalsIgnoreCase("DB")) {
            isDB = true;
        }
        try {
            PB_DataBrowserObject_XMLRegistry logsNode = new PB_DataBrowserObject_XMLRegistry();
            PB_DataBrowserObject_Descriptor logsDescriptor = new PB_DataBrowserObject_Descriptor();
            logsDescriptor.setName("Logs");
            logsDescriptor.setCategory(GEOGlass_DataBrowserLoader.LOGS);
            logsDescriptor.setHdfPath(h.getFullName() + "/" + GEOGlass_DataBrowserLoader.LOGS);
            logsDescriptor.setWellID(wellId);
            logsDescriptor.setWellBoreID(wellboreId);
            logsDescriptor.setNodetype("Normal");
            logsDescriptor.setExpandNode("true");
            logsDescriptor.setSortAscending("true");
            logsDescriptor.setVisibility("true");
            logsDescriptor.setIconloader("com.petrabytes.icons.set2.mod.Petrabytes_Icon_Set2_Loader");
            logsDescriptor.setIconpath("/com/petrabytes/icons/set2/common/x16/chart_curve.png");
            logsNode.setNodeDescription(logsDescriptor);
            wellBoreNode.addObjectDescriptor(logsNode);
            // Database mode ignores the HDF5 Logs group. It lists one node per log returned for
            // this wellbore, in sorted id order, with no dataset behind it.
            if (isDB) {
                // A new map for each wellbore keeps logs of earlier wellbores out of this folder.
                logInfo = new TreeMap<String, String>();
                this._populatelogInfo(wellboreId);
                for (String logID : logInfo.keySet()) {
                    String logName = logInfo.get(logID);
                    this._createLogNodeWithName(logsNode, logName, logID, null, wellId, wellboreId);
                }
            } else {
                // Every child named Logs, ignoring case, is read, so more than one such group
                // would put all of their logs in this one folder.
                if (h instanceof HObject) {
                    List<HObject> memberList = h.getMemberList();
                    for (int j = 0; j < memberList.size(); j++) {
                        HObject logs = (HObject) memberList.get(j);
                        if (logs.getName().equalsIgnoreCase("Logs")) {

                            _populateLog(logsNode, (Group) logs, wellId, wellboreId);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills logInfo with the database's logs for this wellbore. It first maps the wellbore group
     * name to a numeric id, then asks for that id's logs. A null result leaves logInfo empty.
     */
    private void _populatelogInfo(String wellboreID) {

        //Obtain ID for given wellboreID 
        long id = _getWellboreID(wellboreID);
        //Obtain log data from DB
        logsMapForDB = _getLogsDataFromDB(id);
        if (logsMapForDB != null) {
            for (String logID : logsMapForDB.keySet()) {
                String logName = logsMapForDB.get(logID);
                logInfo.put(logID, logName);
            }
        }

    }

    /**
     * Calls getInstance and then getIDForWellboreID(String) on a data-mapping service class loaded
     * through the global Lookup class loader. Reflection and cast failures are printed and give 0.
     * A null result fails the unboxing with a NullPointerException that this method does not
     * catch.
     */
    private long _getWellboreID(String wellboreID) {
        try {
            // Look up the class loader
            ClassLoader loader = Lookup.getDefault().lookup(ClassLoader.class);
            // Loading the class by name means this code has no compile-time link to the service.
            // If the class is absent, ClassNotFoundException leads to the 0 return.
            Class serviceClass = loader.loadClass("com.prinonex.sensordata.dts.sql.db.service.PB_DataMapping_Service");

            Method getInstanceMethod = serviceClass.getDeclaredMethod("getInstance");
            Object serviceInstance = getInstanceMethod.invoke(null);
            // getDeclaredMethod finds only methods declared on the instance's own runtime class,
            // not inherited ones.
            Method method = serviceInstance.getClass().getDeclaredMethod("getIDForWellboreID", String.class);
            Object result = method.invoke(serviceInstance, wellboreID);
            // Unboxes the returned Long; any other type throws ClassCastException, and the method
            // returns 0.
            long wellboreIdValue = (Long) result;
            return wellboreIdValue;
        } catch (ClassNotFoundException | ClassCastException | NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Uses the same reflective pattern to call getlogsByWellboreID(long), which yields a log id to
     * name map. Returns null on any listed reflection or cast failure.
     */
    private TreeMap<String, String> _getLogsDataFromDB(long wellboreID) {
        try {
            // Look up the class loader
            ClassLoader loader = Lookup.getDefault().lookup(ClassLoader.class);
            Class serviceClass = loader.loadClass("com.prinonex.sensordata.dts.sql.db.service.PB_DataMapping_Service");

            Method getInstanceMethod = serviceClass.getDeclaredMethod("getInstance");
            Object serviceInstance = getInstanceMethod.invoke(null);
            Method method = serviceInstance.getClass().getDeclaredMethod("getlogsByWellboreID", long.class);
            Object result = method.invoke(serviceInstance, wellboreID);
            // Unchecked cast: at run time only the TreeMap type is verified, not its key and value
            // types.
            TreeMap<String, String> map = (TreeMap<String, String>) result;

            return map;
        } catch (ClassNotFoundException | ClassCastException | NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Lists the members of one Logs group. Subgroups are searched for calculated logs. Datasets
     * become log nodes named after the dataset, with any run prefix removed.
     */
    private void _populateLog(PB_DataBrowserObject_XMLRegistry logsNode, Group root, String wellId, String wellboreId) {

        List<HObject> memberList = root.getMemberList();


        for (int k = 0; k < memberList.size(); k++) {
            HObject h = memberList.get(k);

            if (h instanceof Group) {
                //This creates all the Calculated Log with Sublogs and further Sublogs resides under the logs
                _populateCalculatedLogs(logsNode, (Group) h, wellId, wellboreId);

            } else {
                try {
                    // getRun gives the first run attribute value, or null.
                    String run = getRun(h);
                    if (run != null) {
                        String name = h.getName();
                        // Removes every occurrence of the run followed by an underscore; with run
                        // R1, R1_GR becomes GR.
                        name = name.replace(run + "_", "");
                        _createLogNodeWithName(logsNode, name, null, h, wellId, wellboreId);
                    } else {
                        _createLogNodeWithName(logsNode, h.getName(), null, h, wellId, wellboreId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only if the dataset is calculated logs this function is invoked
     *
     * @param logsNode
     * @param root
     */
    private void _populateCalculatedLogs(PB_DataBrowserObject_XMLRegistry logsNode, Group root, String wellId, String wellboreId) {
        // Walks subgroups recursively and adds every qualifying dataset directly under the same
        // logsNode, so nesting is flattened: Logs/A/B/x appears beside Logs/y.
        List<HObject> memberList = root.getMemberList();

        for (int k = 0; k < memberList.size(); k++) {

            HObject h = memberList.get(k);
            if (h instanceof Group) {
                _populateCalculatedLogs(logsNode, (Group) h, wellId, wellboreId);
            } else {

                try {
                    List metadata = null;
                    try {
                        metadata = h.getMetadata();
                    } catch (Exception e1) {
                        continue;
                    }

                    // The datatype and uid values are each joined from all their trimmed strings,
                    // e.g. [" ab ", "c"] gives abc.
                    String dataType = null;
                    String logId = null;

                    for (int i = 0; i < metadata.size(); i++) {
                        Attribute attribute = (Attribute) metadata.get(i);

                        String attrName = attribute.getName();

                        if (attrName.equals("datatype")) {
                            dataType = "";

                            String[] value = (String[]) attribute.getValue();
                            for (int l = 0; l < value.length; l++) {
                                dataType = dataType + value[l].trim();
                            }
                        }
                        // A node is created when a uid attribute is reached and the datatype read
                        // so far equals the logs class name. So datatype must come before uid in
                        // the attribute list or the dataset is skipped, and a second uid attribute
                        // would add a second node.
                        if (attrName.equals("uid")) {

                            logId = "";
                            String[] value = (String[]) attribute.getValue();

                            // A null uid value leaves the id as an empty string, not null.
                            if (value != null) {
                                for (int l = 0; l < value.length; l++) {
                                    logId = logId + value[l].trim();
                                }
                            }
                            if ("org.witsml.schemas.x1Series.ObjLogs".equals(dataType)) {
                                PB_DataBrowserObject_XMLRegistry calculatedLogNode = new PB_DataBrowserObject_XMLRegistry();
                                PB_DataBrowserObject_Descriptor calculatedLogDescriptor = new PB_DataBrowserObject_Descriptor();
                                calculatedLogDescriptor.setId(logId);
                                // Calculated logs keep the raw dataset name: no run prefix is
                                // stripped and no duplicate lookup is made.
                                calculatedLogDescriptor.setName(h.getName());
                                calculatedLogDescriptor.setCategory(LOG);
                                calculatedLogDescriptor.setHdfPath(h.getFullName());
                                calculatedLogDescriptor.setWellID(wellId);
                                calculatedLogDescriptor.setWellBoreID(wellboreId);
                                // Unlike plain log nodes, calculated logs are CheckBox nodes and
                                // are visible.
                                calculatedLogDescriptor.setNodetype("CheckBox");
                                calculatedLogDescriptor.setExpandNode("true");
                                calculatedLogDescriptor.setSortAscending("true");
                                calculatedLogDescriptor.setVisibility("true");
                                calculatedLogDescriptor.setIconpath("/com/petrabytes/icons/set2/common/x16/calculate2.png");
                                calculatedLogDescriptor.setIconloader("com.petrabytes.icons.set2.mod.Petrabytes_Icon_Set2_Loader");
                                calculatedLogNode.setNodeDescription(calculatedLogDescriptor);
                                logsNode.addObjectDescriptor(calculatedLogNode);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Adds a log node under the logs node, reusing an already registered descriptor with the same log id.
     *
     * @param logsNode
     * @param name
     * @param logID
     * @param h
     */
    private void _createLogNodeWithName(PB_DataBrowserObject_XMLRegistry logsNode, String name, String logID, HObject h, String wellId, String wellboreId) {
        // Cleared first so that a descriptor found for an earlier log can't be reused for this
        // one.
        logDescriptor = null;
        PB_DataBrowserObject_XMLRegistry logNode = new PB_DataBrowserObject_XMLRegistry();
        // May set logDescriptor to an existing descriptor with this id from the installed
        // registry. With a null id, as in file mode, nothing can match, because the search
        // compares each stored id against null with equals.
        _ifLogAlreadyAdded(logID);
        // On a match, the new node shares that descriptor object, so both nodes point to the same
        // descriptor.
        if (logDescriptor == null) {

            logDescriptor = new PB_DataBrowserObject_Descriptor();
            logDescriptor.setName(name);
            logDescriptor.setNodetype("Normal");
            // Only file mode has a dataset to take a path from. In database mode h is null and no
            // path is set.
            if (!isDB) {
                logDescriptor.setHdfPath(h.getFullName());
                logDescriptor.setVisibility("false");
            } else {
                logDescriptor.setVisibility("false");
            }
            logDescriptor.setCategory(LOG);
            logDescriptor.setWellID(wellId);
            logDescriptor.setWellBoreID(wellboreId);
            logDescriptor.setSortAscending("true");
            logDescriptor.setExpandNode("true");
            logDescriptor.setIconloader("com.petrabytes.icons.set2.mod.Petrabytes_Icon_Set2_Loader");
            logDescriptor.setIconpath("/com/petrabytes/icons/set2/common/x16/join_spline_16.png");
            // File mode passes no id, so it is read from the dataset's first uid attribute. If
            // there is none or the read fails, the id stays null.
            if (logID == null) {
                try {
                    List metadata = h.getMetadata();

                    for (Object item : metadata) {
                        Attribute attribute = (Attribute) item;

                        String attrName = attribute.getName();


                        if (attrName.equals("uid")) {


                            String[] value = (String[]) attribute.getValue();
                            logID = value[0];


                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            logDescriptor.setId(logID);
        }
        logNode.setNodeDescription(logDescriptor);
        logsNode.addObjectDescriptor(logNode);
    }

    /**
     * Searches below the installed registry root for Logs folders holding a log with the given id,
     * and leaves the result in logDescriptor. If there is no registry, root descriptor or child,
     * logDescriptor stays null.
     */
    private void _ifLogAlreadyAdded(String logID) {
        PB_DataBrowserObject_XMLRegistry descriptor = null;
        descriptor = dataBrowserUtility.getDataBrowserObjectRegistry();
        if (descriptor != null) {
            PB_DataBrowserObject_Descriptor descriptors = descriptor.getNodeDescription();
            if (descriptors != null) {
                List<PB_DataBrowserObject_Hierarchy> childDescriptors = descriptor.getChildDescriptors();
                if (childDescriptors != null && !childDescriptors.isEmpty()) {
                    PB_DataBrowserObject_Descriptor nodeDescriptor = null;
                    for (PB_DataBrowserObject_Hierarchy object : childDescriptors) {
                        nodeDescriptor = object.getNodeDescription();
                        if (nodeDescriptor != null) {
                            _addNodeInDataBrowser(object, "Logs", logID);
                        }
                    }
                }
            }
        }
    }

    /**
     * Depth-first search below object for nodes whose name equals objectType, ignoring case,
     * checking their direct children for a descriptor id equal to uid. The return ends only the
     * current level, so sibling branches are still searched and a later match replaces an earlier
     * one.
     */
    private void _addNodeInDataBrowser(PB_DataBrowserObject_Hierarchy object, String objectType, String uid) {
        List<PB_DataBrowserObject_Hierarchy> childDescriptors = object.getChildDescriptors();
        if (childDescriptors != null && !childDescriptors.isEmpty()) {
            PB_DataBrowserObject_Descriptor nodeDescriptor = null;
            for (PB_DataBrowserObject_Hierarchy childObject : childDescriptors) {
                nodeDescriptor = childObject.getNodeDescription();
                if (nodeDescriptor != null) {
                    String nodeName = nodeDescriptor.getName();
                    if (nodeName.equalsIgnoreCase(objectType)) {
                        // look for an existing log with the same id
                        List<PB_DataBrowserObject_Hierarchy> logsDescriptors = childObject.getChildDescriptors();
                        // Expects a matched folder's child list to be non-null; a null list throws
                        // NullPointerException here.
                        for (PB_DataBrowserObject_Hierarchy logDescripton : logsDescriptors) {
                            PB_DataBrowserObject_Descriptor descriptor = logDescripton.getNodeDescription();
                            if (descriptor != null) {
                                String logID = descriptor.getId();
                                if (logID != null && logID.equals(uid)) {
                                    logDescriptor = descriptor;
                                    return;
                                }
                            }
                        }
                    }
                    // Recurses into every described child, matched folders included, so folders at
                    // any depth are reached.
                    _addNodeInDataBrowser(childObject, objectType, uid);
                }
            }
        }
    }

    /**
     * Returns the first string of the first run attribute, or null when there is none or the
     * metadata can't be read.
     */
    private String getRun(HObject h) {
        String run = null;

        try {
            List metadata = h.getMetadata();

            for (Object item : metadata) {
                Attribute attribute = (Attribute) item;

                String attrName = attribute.getName();


                if (attrName.equals("run")) {


                    String[] value = (String[]) attribute.getValue();
                    run = value[0];


                    break;
                }
            }
        } catch (Exception e) {
        }
        return run;
    }

    /**
     * Only for one product and for group wellbores, adds a DTS folder with Imported Data and
     * Calibrated Data children. It fills them from database services or from the wellbore's HDF5
     * subgroups. Numbering is per folder, so imported and calibrated entries each start at DTS0.
     */
    private void _populateOtherNodes(PB_DataBrowserObject_XMLRegistry wellBoreNode, HObject root, String wellId, String wellboreId) {
        int index = 0;
        String case_enabled_property = System.getProperty("Project.Version", "false");
        if (case_enabled_property.equalsIgnoreCase("DB")) {
            isDB = true;
        }
        ProductInfoRegistry instance = ProductInfoRegistry.getInstance();
        String currentProductName = instance.getCurrentProductName();

        // The product name comparison ignores case. For any other product, or a wellbore that is
        // not a group, nothing is added.
        if (currentProductName != null && currentProductName.equalsIgnoreCase("GEOGlass") && root instanceof Group) {

            Group grpNode = (Group) root;
            List<HObject> memberList = grpNode.getMemberList();

            PB_DataBrowserObject_XMLRegistry dtsNode = new PB_DataBrowserObject_XMLRegistry();
            PB_DataBrowserObject_Descriptor dtsDescriptor = new PB_DataBrowserObject_Descriptor();
            dtsDescriptor.setName("DTS");
            dtsDescriptor.setCategory(DTS_FOLDER);
            // The folder and both of its children all carry the wellbore group's path, not a path
            // of their own.
            dtsDescriptor.setHdfPath(grpNode.getFullName());
            dtsDescriptor.setWellID(wellId);
            dtsDescriptor.setWellBoreID(wellboreId);
            dtsDescriptor.setNodetype("Normal");
            dtsDescriptor.setExpandNode("true");
            dtsDescriptor.setSortAscending("true");
            dtsDescriptor.setVisibility("true");
            dtsDescriptor.setIconpath("/com/petrabytes/icons/set2/common/x16/chart_minus.png");
            dtsDescriptor.setIconloader("com.petrabytes.icons.set2.mod.Petrabytes_Icon_Set2_Loader");
            dtsNode.setNodeDescription(dtsDescriptor);
            wellBoreNode.addObjectDescriptor(dtsNode);

            PB_DataBrowserObject_XMLRegistry importedDTSNode = new PB_DataBrowserObject_XMLRegistry();
            PB_DataBrowserObject_Descriptor importedDTSDescriptor = new PB_DataBrowserObject_Descriptor();
            importedDTSDescriptor.setName("Imported Data");
            importedDTSDescriptor.setCategory(IMPORTED);
            importedDTSDescriptor.setHdfPath(grpNode.getFullName());
            importedDTSDescriptor.setWellID(wellId);
            importedDTSDescriptor.setWellBoreID(wellboreId);
            importedDTSDescriptor.setNodetype("Normal");
            importedDTSDescriptor.setExpandNode("true");
            importedDTSDescriptor.setSortAscending("true");
            importedDTSDescriptor.setVisibility("true");
            importedDTSDescriptor.setIconpath("/com/petrabytes/icons/set2/common/x16/import.png");
            importedDTSDescriptor.setIconloader("com.petrabytes.icons.set2.mod.Petrabytes_Icon_Set2_Loader");
            importedDTSNode.setNodeDescription(importedDTSDescriptor);
            dtsNode.addObjectDescriptor(importedDTSNode);

            PB_DataBrowserObject_XMLRegistry calibratedDTSNode = new PB_DataBrowserObject_XMLRegistry();
            PB_DataBrowserObject_Descriptor calibratedDTSDescriptor = new PB_DataBrowserObject_Descriptor();
            calibratedDTSDescriptor.setName("Calibrated Data");
            calibratedDTSDescriptor.setCategory(CALIBRATED);
            calibratedDTSDescriptor.setHdfPath(grpNode.getFullName());
            calibratedDTSDescriptor.setWellID(wellId);
            calibratedDTSDescriptor.setWellBoreID(wellboreId);
            calibratedDTSDescriptor.setNodetype("Normal");
            calibratedDTSDescriptor.setExpandNode("true");
            calibratedDTSDescriptor.setSortAscending("true");
            calibratedDTSDescriptor.setVisibility("true");
            calibratedDTSDescriptor.setIconpath("/com/petrabytes/icons/set2/common/x16/chart_bar_edit.png");
            calibratedDTSDescriptor.setIconloader("com.petrabytes.icons.set2.mod.Petrabytes_Icon_Set2_Loader");
            calibratedDTSNode.setNodeDescription(calibratedDTSDescriptor);
            dtsNode.addObjectDescriptor(calibratedDTSNode);


            // Database mode takes the names from the two service calls. A null list adds nothing
            // to its folder.
            if (isDB) {
                index = 0;
                List<String> schemaNames = new ArrayList<String>();
                schemaNames = _getSchemaNames(wellboreId);
                if (schemaNames != null) {
                    for (int i = 0; i < schemaNames.size(); i++) {
                        String schameID = schemaNames.get(i);
                        // Each name becomes an entry whose id is that name and whose display name
                        // is DTS plus its position, e.g. the third name gives DTS2, with no HDF
                        // path.
                        populateImportedDTSData(importedDTSNode, schameID, index, null, wellId, wellboreId);
                        index++;

                    }
                }
                index = 0;
                List<String> calibratedSchemaNames = new ArrayList<String>();
                calibratedSchemaNames = _getCalibratedData(wellboreId);
                if (calibratedSchemaNames != null) {
                    for (int i = 0; i < calibratedSchemaNames.size(); i++) {
                        String schameID = calibratedSchemaNames.get(i);
                        populateCalibratedDTSData(calibratedDTSNode, schameID, index, null, wellId, wellboreId);
                        index++;

                    }
                }

            } else {
                // Separate counters keep imported and calibrated numbering independent.
                int calibratedIndex = 0;
                for (int i = 0; i < memberList.size(); i++) {
                    try {
                        // Each wellbore member is tried as a group. Datasets throw
                        // ClassCastException, which the catch below reports before the loop moves
                        // to the next member.
                        Group dataGroup = (Group) memberList.get(i);
                        List<HObject> nodeMembers = dataGroup.getMemberList();

                        for (int j = 0; j < nodeMembers.size(); j++) {
                            if (nodeMembers.get(j) instanceof Group) {
                                Group childGroup = (Group) nodeMembers.get(j);
                                // A member with a raw-data child becomes an imported entry, and
                                // one with a calibrated child becomes a calibrated entry; a member
                                // with both appears in both lists. Members A with raw data and B
                                // with both give imported DTS0=A and DTS1=B, and calibrated
                                // DTS0=B.
                                if (childGroup.getName().equalsIgnoreCase(DTSRAWDATA)) {

                                    // The entry's id is the member's name and its path is the
                                    // wellbore's path, so both are needed to locate the data.
                                    populateImportedDTSData(importedDTSNode, memberList.get(i).getName(), index, grpNode.getFullName(), wellId, wellboreId);

                                    index++;
                                } else if (childGroup.getName().equalsIgnoreCase(DTSCALIBRATED)) {

                                    populateCalibratedDTSData(calibratedDTSNode, memberList.get(i).getName(), calibratedIndex, grpNode.getFullName(), wellId, wellboreId);

                                    calibratedIndex++;
                                }
                            }
                        }
                    } catch (ClassCastException e) {
                        //This exception is for the case where Dataset object cannot cast to Group object
                        System.out.println("H5ScalarDS object cannot cast to Group Object");
                    }
                }
            }
        }
    }

    /**
     * Populates the Imported DTS node.
     *
     * @param importedDTSNode
     * @param id
     * @param k
     * @param hdfPath
     */
    private void populateImportedDTSData(PB_DataBrowserObject_XMLRegistry importedDTSNode, String id, int k, String hdfPath, String wellId, String wellboreId) {
        // Entries get the IMPORTEDLOGS category, while their parent folder uses IMPORTED.
        PB_DataBrowserObject_XMLRegistry importedLogsDTSNode = new PB_DataBrowserObject_XMLRegistry();
        PB_DataBrowserObject_Descriptor importedLogsDTSDescriptor = new PB_DataBrowserObject_Descriptor();
        importedLogsDTSDescriptor.setId(id);
        importedLogsDTSDescriptor.setName("DTS" + k);
        importedLogsDTSDescriptor.setCategory(IMPORTEDLOGS);
        importedLogsDTSDescriptor.setHdfPath(hdfPath);
        importedLogsDTSDescriptor.setWellID(wellId);
        importedLogsDTSDescriptor.setWellBoreID(wellboreId);
        importedLogsDTSDescriptor.setNodetype("Normal");
        importedLogsDTSDescriptor.setExpandNode("true");
        importedLogsDTSDescriptor.setSortAscending("true");
        importedLogsDTSDescriptor.setVisibility("true");
        importedLogsDTSDescriptor.setIconloader("com.petrabytes.icons.set2.mod.Petrabytes_Icon_Set2_Loader");
        importedLogsDTSDescriptor.setIconpath("/com/petrabytes/icons/set2/common/x16/windows_table.png");
        importedLogsDTSNode.setNodeDescription(importedLogsDTSDescriptor);
        importedDTSNode.addObjectDescriptor(importedLogsDTSNode);
    }

    /**
     * Populates the Calibrated DTS node.
     *
     * @param calibratedDTSNode
     * @param id
     * @param k
     * @param hdfPath
     */
    private void populateCalibratedDTSData(PB_DataBrowserObject_XMLRegistry calibratedDTSNode, String id, int k, String hdfPath, String wellId, String wellboreId) {
        // Entries get the CALIBRATED category, the same as their Calibrated Data folder, so only
        // id and name tell them apart.
        PB_DataBrowserObject_XMLRegistry calibratedLogsDTSNode = new PB_DataBrowserObject_XMLRegistry();
        PB_DataBrowserObject_Descriptor calibratedLogsDTSDescriptor = new PB_DataBrowserObject_Descriptor();
        calibratedLogsDTSDescriptor.setId(id);
        calibratedLogsDTSDescriptor.setName("DTS" + k);
        calibratedLogsDTSDescriptor.setCategory(CALIBRATED);
        calibratedLogsDTSDescriptor.setHdfPath(hdfPath);
        calibratedLogsDTSDescriptor.setWellID(wellId);
        calibratedLogsDTSDescriptor.setWellBoreID(wellboreId);
        calibratedLogsDTSDescriptor.setNodetype("Normal");
        calibratedLogsDTSDescriptor.setExpandNode("true");
        calibratedLogsDTSDescriptor.setSortAscending("true");
        calibratedLogsDTSDescriptor.setVisibility("true");
        calibratedLogsDTSDescriptor.setIconloader("com.petrabytes.icons.set2.mod.Petrabytes_Icon_Set2_Loader");
        calibratedLogsDTSDescriptor.setIconpath("/com/petrabytes/icons/set2/common/x16/windows_table.png");
        calibratedLogsDTSNode.setNodeDescription(calibratedLogsDTSDescriptor);
        calibratedDTSNode.addObjectDescriptor(calibratedLogsDTSNode);
    }

    /**
     * Calls populateDTSSchemaName(String) on a sensor utility class loaded by name, passing the
     * wellbore group name. Returns its list, or null on any listed reflection or cast failure.
     */
    private List<String> _getSchemaNames(String _dbWellboreID) {
        try {
            // Look up the class loader
            ClassLoader loader = Lookup.getDefault().lookup(ClassLoader.class);
            Class serviceClass = loader.loadClass("com.prinonex.sensor.util.Sensor_DTS_DB_Utility");

            Method getInstanceMethod = serviceClass.getDeclaredMethod("getInstance");
            Object serviceInstance = getInstanceMethod.invoke(null);
            Method method = serviceInstance.getClass().getDeclaredMethod("populateDTSSchemaName", String.class);
            Object result = method.invoke(serviceInstance, _dbWellboreID);
            // Unchecked cast: only the List type is checked here, and element types are checked
            // only when the strings are read.
            List<String> list = (List<String>) result;

            return list;
        } catch (ClassNotFoundException | ClassCastException | NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the same reflective pattern with dtsDBdataExists(String). Its returned list supplies
     * the calibrated entry names, or null on failure.
     */
    private List<String> _getCalibratedData(String _dbWellboreID) {
        try {
            // Look up the class loader
            ClassLoader loader = Lookup.getDefault().lookup(ClassLoader.class);
            Class serviceClass = loader.loadClass("com.prinonex.sensor.util.Sensor_DTS_DB_Utility");

            Method getInstanceMethod = serviceClass.getDeclaredMethod("getInstance");
            Object serviceInstance = getInstanceMethod.invoke(null);
            Method method = serviceInstance.getClass().getDeclaredMethod("dtsDBdataExists", String.class);
            Object result = method.invoke(serviceInstance, _dbWellboreID);

            List<String> list = (List<String>) result;

            return list;
        } catch (ClassNotFoundException | ClassCastException | NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
