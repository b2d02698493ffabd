package com.prinonex.petrabytes.ui.util;

import com.prinonex.dataorg.PrinonexUniqueIDGenerator;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.io.PB_Project_IO_Manager;
import com.prinonex.petrabytes.ui.dataorg.DataBrowserTemplate_XML_IO;
import com.prinonex.petrabytes.ui.dataorg.DataBrowserXmlNode;
import com.prinonex.petrabytes.ui.dataorg.DataDescriptor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.tree.TreeNode;

/**
 * Reads, merges, sorts and stores the data browser hierarchy of the active project. The hierarchy
 * is kept as JAXB XML in the project's Project_Settings/DataBrowser_Hierarchy group; only the
 * first entry of that group is used.
 */
public class DataBrowser_Hierarchy_Manager {

    private DataBrowserXmlNode dataBrowserHierarchy;
    private String hierarchyUID;

    /**
     * Returns null without an active project, without a stored hierarchy, or when the stored XML
     * is empty or does not unmarshal.
     */
    public DataBrowserXmlNode getDataBrowserHierarchyFromHDF() {
        PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
        if (activeProject == null) {
            return null;
        }
        String projectName = activeProject.getProject_Properties().getProjectName();
        PB_Project_IO_Manager io = PB_Project_IO_Manager.getInstance(activeProject.getProject_Properties().getHDFFilePath());
        List<String> dbNodesList = io.getDataBrowserHierarchyNodesList(projectName);
        if (dbNodesList.isEmpty()) {
            return null;
        }
        hierarchyUID = dbNodesList.get(0);
        String xml = io.getDataBrowserHierarchyXML(projectName, hierarchyUID);
        if (xml == null || xml.trim().isEmpty()) {
            return null;
        }
        return (DataBrowserXmlNode) DataBrowserTemplate_XML_IO.getObjectInfoFromString(xml, DataBrowserXmlNode.class);
    }

    /**
     * Merges the tree into the saved hierarchy, which becomes the manager's hierarchy. The model
     * root stands for the hierarchy root. A tree node already in the hierarchy (same type, HDF
     * path and id, anywhere in it, e.g. moved into a group) is kept where it is; any other node is
     * appended, with its subtree, under the hierarchy node of its tree parent. Nodes that are not
     * PBIdentifiableNode are left out. With saveToHDF the merged hierarchy is written back to the
     * project file.
     */
    public void compareAndInsertNewNodes(JTree tree, DataBrowserXmlNode savedHierarchy, boolean saveToHDF) {
        dataBrowserHierarchy = savedHierarchy;
        Map<String, DataBrowserXmlNode> known = new HashMap<>();
        _index(savedHierarchy, known);
        _insert((TreeNode) tree.getModel().getRoot(), savedHierarchy, known);
        if (saveToHDF) {
            _save();
        }
    }

    public DataBrowserXmlNode getDataBrowserHierarchy() {
        return dataBrowserHierarchy;
    }

    /**
     * Sorts every child list by name, ascending or descending as the parent's descriptor says (a
     * node without descriptor sorts ascending).
     */
    public void recursivelySortNodes(DataBrowserXmlNode node) {
        DataBrowserNodeSorter sorter = new DataBrowserNodeSorter();
        sorter.setSortAscending(node.getDescriptor() == null || node.getDescriptor().isSortAscending());
        node.getChilds().sort(sorter);
        for (DataBrowserXmlNode child : node.getChilds()) {
            recursivelySortNodes(child);
        }
    }

    private void _index(DataBrowserXmlNode node, Map<String, DataBrowserXmlNode> known) {
        for (DataBrowserXmlNode child : node.getChilds()) {
            DataDescriptor d = child.getDescriptor();
            if (d != null) {
                known.putIfAbsent(_key(d.getAtttribute(), d.getPath(), d.getUid()), child);
            }
            _index(child, known);
        }
    }

    private void _insert(TreeNode treeNode, DataBrowserXmlNode xmlNode, Map<String, DataBrowserXmlNode> known) {
        for (int i = 0; i < treeNode.getChildCount(); i++) {
            if (!(treeNode.getChildAt(i) instanceof PBIdentifiableNode)) {
                continue;
            }
            PBIdentifiableNode child = (PBIdentifiableNode) treeNode.getChildAt(i);
            String key = _key(child.getType(), child.getHdfPath(), child.getId());
            DataBrowserXmlNode childXml = known.get(key);
            if (childXml == null) {
                childXml = new DataBrowserXmlNode();
                childXml.setDescriptor(_createDescriptor(child));
                xmlNode.getChilds().add(childXml);
                known.put(key, childXml);
            }
            _insert(child, childXml, known);
        }
    }

    private String _key(String type, String path, String uid) {
        return type + "|" + path + "|" + uid;
    }

    private DataDescriptor _createDescriptor(PBIdentifiableNode node) {
        Object userObject = node.getUserObject();
        DataDescriptor d = new DataDescriptor(node.getWellID(), node.getWellboreID(), node.getId(),
                userObject == null ? "" : userObject.toString(), node.getType(), node.getHdfPath());
        if (node.getRunName() != null) {
            d.setRunName(node.getRunName());
        }
        d.setSortAscending(node.isSortAscending());
        d.setExpandNode(node.isExpandNode());
        if (node instanceof PBIdentifiableCoreImageNode) {
            PBIdentifiableCoreImageNode imageNode = (PBIdentifiableCoreImageNode) node;
            d.setCoreImage(imageNode.isCoreImage());
            d.setImageDepth(imageNode.getImageDepth());
            d.setDepthHeight(imageNode.getDepthHeight());
        }
        return d;
    }

    /**
     * Replaces the stored hierarchy entry read last, or adds one under a new UID.
     */
    private void _save() {
        PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
        if (activeProject == null || dataBrowserHierarchy == null) {
            return;
        }
        if (hierarchyUID == null) {
            hierarchyUID = Long.toString(PrinonexUniqueIDGenerator.getUniqueID());
        }
        String xml = DataBrowserTemplate_XML_IO.getObjectInfoAsString(dataBrowserHierarchy);
        PB_Project_IO_Manager.getInstance(activeProject.getProject_Properties().getHDFFilePath())
                .updateDataBrowserHierarchy(activeProject.getProject_Properties().getProjectName(), hierarchyUID, xml);
    }
}
