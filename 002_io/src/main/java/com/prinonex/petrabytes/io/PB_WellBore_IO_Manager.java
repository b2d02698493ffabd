/*
 * Reads and writes wellbore records in a project's HDF5 file, addressing each node by a slash path
 * built from project, well and wellbore segments, such as /P/Wells/W/Wellbores/B/Views/V. One
 * shared instance holds the file path, and most operations come in two forms: one that opens the
 * file from that path and one that works on an H5File the caller already holds open. Writes store
 * a string dataset, sometimes with string attributes, and many updates delete the old dataset
 * before creating the new one. Lookups scan the attributes of sibling nodes (wellborename,
 * viewname, offsetWellboreID) to map names to IDs and back.
 */
package com.prinonex.petrabytes.io;

import com.prinonex.dataorg.PrinonexUniqueIDGenerator;
import com.prinonex.hdf.examples.H5_StringDataset_Example;
import com.prinonex.hdf.io.mod.PrinonexHDF_FileIO2;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.product.ProductInfoRegistry;
import com.prinonex.xkria.data.encapsulators.GenericXML_IO;
import com.prinonex.xkria.data.encapsulators.LithologyModuleSettings;
import com.prinonex.xkria.data.encapsulators.ProjectRockTypesEncapsulator;
import com.prinonex.xkria.data.encapsulators.RockData;
import com.prinonex.xkria.data.encapsulators.WellboreRockTypesEncapsulator;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import ncsa.hdf.object.HObject;
import ncsa.hdf.object.h5.H5File;

import org.json.JSONArray;
import org.openide.util.Exceptions;

/**
 * Callers obtain the shared instance through getInstance, because the constructor is protected.
 * The instance keeps no per-wellbore state. Apart from the disabled-workflow list, the only shared
 * value is Hdf_FilePath, so two callers working on different files through the path-based
 * overloads change each other's target.
 */
public class PB_WellBore_IO_Manager {

    public static final String EQUATIONS = "Equations";

    /**
     * Dataset name under a wellbore group, used by setRunInfo and getRunInfo to store and read the
     * run descriptor string.
     */
    public static final String RUN_INFO = "RunInfo";

    /**
     * Dataset name under a wellbore group, used by both setDDRInfo overloads and both getDDRInfo
     * overloads.
     */
    public static final String DDR_INFO = "DDRInfo";
    
    /**
     * Attribute name on a wellbore group. A non-blank value makes isModelWellbore report true, and
     * getOffsetWellboreName uses it to resolve another wellbore's display name. addWellBoreToWell
     * writes it, empty unless the six-argument overload is given an ID.
     */
    public static final String OFFSET_WELLBORE_ID = "offsetWellboreID";

    /**
     * Created lazily inside the synchronized getInstance, so concurrent first calls cannot build
     * two instances.
     */
    private static PB_WellBore_IO_Manager _singleton;
    /**
     * File path used by every overload that takes no H5File. getInstance overwrites it on each
     * call, so the value always comes from the most recent caller, not the first.
     */
    String Hdf_FilePath;
    
    /**
     * Workflow names that isWorkFlowApplicableForModelWellbore rejects. It compares them
     * case-insensitively, so "compositor" and "COMPOSITOR" both match.
     */
    private String[] DISABLED_WORKFLOWS = new String[]{"Data Preparation","Depth Stretching","Compositor"} ;
    public String getHdf_FilePath() {
        return Hdf_FilePath;
    }

    public void setHdf_FilePath(String Hdf_FilePath) {
        this.Hdf_FilePath = Hdf_FilePath;
    }

    /**
     * Protected so that instances come from getInstance. A subclass could still construct its own
     * instance, with its own Hdf_FilePath.
     */
    protected PB_WellBore_IO_Manager() {
    }

    /**
     * Creates the instance on first use and then always replaces its path with the argument.
     * Example: getInstance("a.h5") followed by getInstance("b.h5") leaves both callers holding the
     * same object, now aimed at b.h5. Passing null sets the path to null, and path-based calls
     * will then fail when they build a File or open the file.
     */
    public synchronized static PB_WellBore_IO_Manager getInstance(String Hdf_FilePath) {
        if (_singleton == null) {
            _singleton = new PB_WellBore_IO_Manager();
        }
        _singleton.Hdf_FilePath = Hdf_FilePath;
        return _singleton;
    }

    /**
     * Writes the metadata string at the well's Wellbores group level, beside the wellbore groups
     * rather than inside one. This is why getWellboreNodesList skips a member named
     * wellBore_meta_data. IDs are trimmed before the path is built, and the result is always true.
     */
    public boolean setWellBoresMetaData(String projectID, String wellID, String wellBoreMetaData) {
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/wellBore_meta_data", wellBoreMetaData);
        return true;
    }

    /**
     * Same dataset path as the path-based overload, but written through the caller's open H5File.
     * The caller keeps ownership of opening and closing it.
     */
    public boolean setWellBoresMetaData(H5File hdffile, String projectID, String wellID, String wellBoreMetaData) {
        H5_StringDataset_Example.createDataset(hdffile,
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/wellBore_meta_data", wellBoreMetaData);
        return true;
    }

    /**
     * Copies a whole wellbore group to a sibling under a freshly generated unique ID, then
     * rewrites the copy's wellborename attribute to duplicateName. The caller gets the new ID, and
     * the source wellbore is left unchanged.
     */
    public String duplicateWellboreInHdf(String projectID, String wellID, String wellboreID, String duplicateName) {

        // The unique ID becomes the new group name, so it must not collide with an existing
        // sibling. The code does not check this; it depends on the generator.
        String newId = String.valueOf(PrinonexUniqueIDGenerator.getUniqueID());
        // The copy path uses wellID as given, but the attribute path below trims it. A wellID with
        // surrounding spaces would point these two calls at different groups.
        PrinonexHDF_FileIO2.copy(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID + "/Wellbores", wellboreID, newId);
        PrinonexHDF_FileIO2.UpdateAttributeStringToGroup(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + newId.trim(), "wellborename",
                new String[]{duplicateName});
        return newId;
    }
    
    /**
     * Resolves through the manager's active project: project name and file path come from its
     * properties, not from this instance. It reads this wellbore's offsetWellboreID, then looks up
     * the wellborename of the wellbore with that ID. Returns "" when the wellbore has no offset
     * ID, and null when the ID names no sibling with a wellborename attribute.
     */
    public String getOffsetWellboreName(String wellID, String modelWellboreID) {
    String wellboreName = "";
    PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
    String hdfFilePath = activeProject.getProject_Properties().getHDFFilePath();
    String projectName = activeProject.getProject_Properties().getProjectName();
    // Re-fetching the instance also resets Hdf_FilePath to the active project's file, so later
    // path-based calls by any holder target that file.
    PB_WellBore_IO_Manager instance = PB_WellBore_IO_Manager.getInstance(hdfFilePath);
    String offsetWellboreId = instance.getOffsetWellboreIDForWellboreID(projectName, wellID, hdfFilePath, modelWellboreID);
    // Example: offset ID "123" with a sibling group 123 named "Pilot" gives "Pilot". An offset ID
    // of "" or "  " skips the lookup and keeps "".
    if ((offsetWellboreId != null) && (!"".equals(offsetWellboreId.trim()))) {
        wellboreName = instance.getWellboreNameForWellboreID(projectName, wellID, hdfFilePath, offsetWellboreId);
    }
    return wellboreName;
}
  
    /**
     * A wellbore counts as a model wellbore when its offsetWellboreID attribute is non-null and
     * non-blank after trimming. The project name from the active project forms the first path
     * segment.
     */
    public boolean isModelWellbore(String wellID, String wellboreID) {
        boolean isModelWellbore  = false;
        PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
        String hdfFilePath = activeProject.getProject_Properties().getHDFFilePath();
        String projectName = activeProject.getProject_Properties().getProjectName();
        PB_WellBore_IO_Manager instance = PB_WellBore_IO_Manager.getInstance(hdfFilePath);
        String offsetWellboreId;
        // Prefers the project's already-open H5File when there is one, so the attribute scan does
        // not open the file a second time by path. Otherwise it falls back to the path-based
        // lookup.
        if (activeProject.isFileOpen() && activeProject.getHdfFile() != null) {
            offsetWellboreId = instance.getOffsetWellboreIDForWellboreID(projectName, wellID, activeProject.getHdfFile(), wellboreID);
        } else {
            offsetWellboreId = instance.getOffsetWellboreIDForWellboreID(projectName, wellID, hdfFilePath, wellboreID);
        }
        if ((offsetWellboreId != null) && (!"".equals(offsetWellboreId.trim()))) {
            isModelWellbore = true;
        }

        return isModelWellbore;
    }
    
    /**
     * Variant for callers that hold an open file and know the project name. It does not consult
     * the active project or change Hdf_FilePath.
     */
    public boolean isModelWellbore(H5File h5File, String projectName, String wellID, String wellboreID) {
        boolean isModelWellbore = false;
        String offsetWellboreId = getOffsetWellboreIDForWellboreID(projectName, wellID, h5File, wellboreID);
        if ((offsetWellboreId != null) && (!"".equals(offsetWellboreId.trim()))) {
            isModelWellbore = true;
        }

        return isModelWellbore;
    }
    
    /**
     * Returns false only when workFlowName equals one of DISABLED_WORKFLOWS, ignoring case.
     * Example: "depth stretching" gives false, "Pore Pressure" gives true. A null name gives true,
     * because equalsIgnoreCase(null) is false for each entry.
     */
    public boolean isWorkFlowApplicableForModelWellbore(String workFlowName){
        boolean isApplicable = true;
        for (String string : DISABLED_WORKFLOWS) {
            if(string.equalsIgnoreCase(workFlowName)){
                isApplicable=false;
                break;
            }
        }
        return isApplicable;
    }
    
    /**
     * Stores the view definition as a string dataset named by viewID under the wellbore's Views
     * group, then tags it with a viewname attribute. getViewIDForViewName and getViewNameForViewID
     * scan that attribute. The dataset has to exist before the attribute can be attached, which is
     * why the order is fixed.
     */
    public boolean addViewToWellbore(H5File file, String projectID, String wellID, String wellboreID, String viewID, String viewName, String viewData) {
        // viewData is trimmed before storage, so leading and trailing whitespace is never saved. A
        // null viewData fails here, before anything is written.
        H5_StringDataset_Example.createDataset(file,
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreID + "/Views/" + viewID, viewData.trim());
        PrinonexHDF_FileIO2.addAttributeString(file,
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreID + "/Views/" + viewID, "viewname", new String[]{viewName});
        return true;
    }

    /**
     * Path-based twin of the overload above; each of its two calls opens the file from
     * Hdf_FilePath separately.
     */
    public boolean addViewToWellbore(String projectID, String wellID, String wellboreID, String viewID, String viewName, String viewData) {
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreID + "/Views/" + viewID, viewData.trim());
        PrinonexHDF_FileIO2.addAttributeString(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreID + "/Views/" + viewID, "viewname", new String[]{viewName});
        return true;
    }

    /**
     * Writes the document payload as a dataset named docID under the wellbore's Docs group. It
     * then adds four string attributes (docname, docpath, docextension, category) to that dataset,
     * each attribute call taking its own array of one value.
     */
    public boolean addDocToWellbore(H5File file, String projectID, String wellID, String wellboreID, String docID, String docName, String docPath, String docExtension, String category, String docData) {
        H5_StringDataset_Example.createDataset(file,
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreID + "/" + "Docs" + "/" + docID, docData.trim());
        PrinonexHDF_FileIO2.addAttributeString(file,
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreID + "/" + "Docs" + "/" + docID, "docname", new String[]{docName});
        PrinonexHDF_FileIO2.addAttributeString(file,
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreID + "/" + "Docs" + "/" + docID, "docpath", new String[]{docPath});
        PrinonexHDF_FileIO2.addAttributeString(file,
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreID + "/" + "Docs" + "/" + docID, "docextension", new String[]{docExtension});
        PrinonexHDF_FileIO2.addAttributeString(file,
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreID + "/" + "Docs" + "/" + docID, "category", new String[]{category});
        return true;
    }

    /**
     * Stores nodeData, trimmed, as a dataset named nodeID under the wellbore's Info_Nodes group.
     * addWellBoreToWell creates that group only for one product, as checked through
     * ProductInfoRegistry.
     */
    public boolean addInfoNodeToWellbore(String projectID, String wellID, String wellboreID, String nodeID, String nodeData) {
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreID + "/" + "Info_Nodes" + "/" + nodeID, nodeData.trim());
        return true;
    }

    /**
     * Path-based version of addDocToWellbore. The docpath attribute goes through
     * addAttributeString2, while the other three attributes use addAttributeString.
     */
    public boolean addDocToWellbore(String projectID, String wellID, String wellboreID, String docID, String docName, String docPath, String docExtension, String category, String docData) {
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreID + "/" + "Docs" + "/" + docID, docData.trim());
        PrinonexHDF_FileIO2.addAttributeString(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreID + "/" + "Docs" + "/" + docID, "docname", new String[]{docName});
        PrinonexHDF_FileIO2.addAttributeString2(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreID + "/" + "Docs" + "/" + docID, "docpath", new String[]{docPath});
        PrinonexHDF_FileIO2.addAttributeString(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreID + "/" + "Docs" + "/" + docID, "docextension", new String[]{docExtension});
        PrinonexHDF_FileIO2.addAttributeString(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreID + "/" + "Docs" + "/" + docID, "category", new String[]{category});
        return true;
    }

    /**
     * Project-level counterpart of addViewToWellbore: the dataset sits under
     * /P/Project_Settings/Project_Views/viewID and carries the same viewname attribute that the
     * project view lookups scan.
     */
    public boolean addViewToProject(String projectID, String viewID, String viewName, String viewData) {
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Project_Settings/Project_Views" + "/" + viewID, viewData.trim());
        PrinonexHDF_FileIO2.addAttributeString(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Project_Settings/Project_Views" + "/" + viewID, "viewname", new String[]{viewName});
        return true;
    }

    /**
     * Deletes one view dataset. wellboreID and viewID go into the path untrimmed, so they must
     * match the stored group and dataset names exactly.
     */
    public void removeViewFromHDF(String projectID, String wellID, String wellboreID, String viewID) {
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath,"/" + projectID.trim() + "/Wells/" +wellID.trim()+"/Wellbores/"+wellboreID+"/Views/" + viewID);

    }
    
    /**
     * Deletes a project-level view dataset by ID, using the same path that addViewToProject
     * writes.
     */
    public void removeProjectViewFromHDF(String projectID, String viewID) {
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath,"/" + projectID.trim() + "/Project_Settings/Project_Views/" + viewID);
        
    }

    /**
     * Replaces a view in three steps: delete the old dataset, create the new one, then attach
     * viewname and subview.exist. Because the dataset is recreated, any attribute it had before is
     * gone unless it is written again here.
     */
    public boolean updateView(String projectID, String wellID, String wellboreID, String viewID, String viewName, String viewData,boolean hasSubView) {
        System.out.println("==================================================TEST=============================================");
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath,"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreID + "/Views/" + viewID);
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreID + "/Views/" + viewID, viewData.trim());
        PrinonexHDF_FileIO2.addAttributeString(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreID + "/Views/" + viewID, "viewname", new String[]{viewName});
        // String.valueOf gives "true" or "false", and isSubViewExists later compares against
        // exactly that text, ignoring case.
        String valueOf = String.valueOf(hasSubView);
        PrinonexHDF_FileIO2.addAttributeString(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreID + "/Views/" + viewID, "subview.exist", new String[]{valueOf});
        return true;
    }
    
    /**
     * Same replacement sequence as the path-based updateView, through the caller's open H5File.
     */
    public boolean updateView(H5File hdffile, String projectID, String wellID, String wellboreID, String viewID, String viewName, String viewData,boolean hasSubView) {
        PrinonexHDF_FileIO2.removeDataset(hdffile,"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreID + "/Views/" + viewID);
        H5_StringDataset_Example.createDataset(hdffile,
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreID + "/Views/" + viewID, viewData.trim());
        PrinonexHDF_FileIO2.addAttributeString(hdffile,
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreID + "/Views/" + viewID, "viewname", new String[]{viewName});
        String valueOf = String.valueOf(hasSubView);
        PrinonexHDF_FileIO2.addAttributeString(hdffile,
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreID + "/Views/" + viewID, "subview.exist", new String[]{valueOf});
        return true;
    }
    
    /**
     * Reads the subview.exist attribute of a view dataset. Example: "true" or " TRUE " gives true;
     * null, "" or "false" gives false. Views created by addViewToWellbore have no such attribute,
     * so they report false until updateView writes one.
     */
    public boolean isSubViewExists(H5File h5File,String projectID,String wellID,String wellboreID,String viewID){
        String att = PrinonexHDF_FileIO2.getAttributeForKey(h5File, "/"+projectID.trim()+"/Wells/"+wellID.trim()+"/Wellbores/"+wellboreID+"/Views"+"/"+viewID,"subview.exist");
        boolean subViewExist = false;
        if(att != null && !"".equalsIgnoreCase(att.trim()) && "true".equalsIgnoreCase(att.trim())){
            subViewExist = true;
        }
        return subViewExist;
    }
    
    /**
     * Path-based version; the same rule turns the attribute string into a boolean.
     */
    public boolean isSubViewExists(String projectID,String wellID,String wellboreID,String viewID){
        String att = PrinonexHDF_FileIO2.getAttributeForKey(Hdf_FilePath, "/"+projectID.trim()+"/Wells/"+wellID.trim()+"/Wellbores/"+wellboreID+"/Views"+"/"+viewID,"subview.exist");
        boolean subViewExist = false;
        if(att != null && !"".equalsIgnoreCase(att.trim()) && "true".equalsIgnoreCase(att.trim())){
            subViewExist = true;
        }
        return subViewExist;
    }

    /**
     * One dataset per dataType under FormationMeasurementData, replaced on each call. The dataType
     * is repeated as an attribute on the dataset. Example: dataType "pressure" gives a node
     * .../FormationMeasurementData/pressure with attribute dataType="pressure".
     */
    public boolean addOrUpdateFormationMeasurementData(String projectID, String wellID, String wellboreID, String dataType, String xmlData) {
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath,"/" + projectID.trim() + "/Wells/" +wellID.trim()+"/Wellbores/"+wellboreID+"/FormationMeasurementData/"+dataType);
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreID + "/FormationMeasurementData/" + dataType, xmlData.trim());
        PrinonexHDF_FileIO2.addAttributeString(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreID + "/FormationMeasurementData/" + dataType, "dataType", new String[]{dataType});
        return true;
    }

    /**
     * Replaces a project view: delete, create with trimmed data, then re-add viewname, since the
     * recreated dataset starts without attributes.
     */
    public boolean updateProjectView(String projectID, String viewID, String viewName, String viewData) {
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath,"/" + projectID.trim() + "/Project_Settings/Project_Views" + "/" + viewID);
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Project_Settings/Project_Views" + "/" + viewID, viewData.trim());
        PrinonexHDF_FileIO2.addAttributeString(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Project_Settings/Project_Views" + "/" + viewID, "viewname", new String[]{viewName});
        return true;
    }

    /**
     * Writes wellborename on the wellbore group through addAttributeString. updateWellBoreName
     * writes the same attribute through updateAttributeString3.
     */
    public boolean updateWellboreNameAttributeToWellBore(String projectID, String wellID, String wellBoreID, String wellboreName) {
        PrinonexHDF_FileIO2.addAttributeString(new File(Hdf_FilePath), "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim(), "wellborename", new String[]{wellboreName});
        return true;
    }
    
    /**
     * Creates a wellbore with an empty offsetWellboreID, so it is not a model wellbore.
     */
    public boolean addWellBoreToWell(String projectID, String wellID, String wellBoreID, String wellboreName, String dataFlowXmlDescriptor) {
        return addWellBoreToWell(projectID, wellID, wellBoreID, wellboreName, dataFlowXmlDescriptor, "");
    }

    /**
     * Creates the wellbore group, stamps its name and offset attributes, builds the fixed subgroup
     * tree, optionally stores the module descriptor, and seeds rock types from the project when
     * the wellbore has none. Always returns true; what happens on failure is left to the HDF
     * helper calls.
     */
    public boolean addWellBoreToWell(String projectID, String wellID, String wellBoreID, String wellboreName, String dataFlowXmlDescriptor, String offsetWellboreID) {
        // The wellbore group must exist before any attribute or subgroup can be added under it.
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, wellBoreID.trim(), "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores");
        PrinonexHDF_FileIO2.addAttributeStringToGroup(new File(Hdf_FilePath), "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim(), "wellborename", new String[]{wellboreName});
        // offsetWellboreID is always written, even as "", so attribute scans on OFFSET_WELLBORE_ID
        // find an entry for every wellbore created here.
        PrinonexHDF_FileIO2.addAttributeStringToGroup(new File(Hdf_FilePath), "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim(), OFFSET_WELLBORE_ID, new String[]{offsetWellboreID});
        // Logs is created before Compositer_logs, Lithology_logs, NCT_logs, Special, Encapsulaters
        // and Breakout, all of which are added beneath it below.
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "Logs", "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim());

        // Core_Samples, Docs and Info_Nodes exist only when ProductInfoRegistry reports the named
        // product as current. addDocToWellbore and addInfoNodeToWellbore write beneath those
        // groups.
        if (ProductInfoRegistry.getInstance().isCurrentProduct("PetraView")) {
            PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "Core_Samples", "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim());
            PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "Docs", "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim());
            PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "Info_Nodes", "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim());
        }
        // The remaining groups are created for every product. Compositer_logs is created here, and
        // its child groups below depend on it already existing.
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "DTS", "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim());
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "Tool Data", "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim());
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "DAS", "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim());
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "LogsData", "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim());
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "Views", "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim());
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "WellTops", "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim());
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "Compositer_logs", "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/Logs");
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "FormationMeasurementData", "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim());
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "Lithology_logs", "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/Logs");
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "NCT_logs", "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/Logs");
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "Special", "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/Logs");
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "Encapsulaters", "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/Logs");
        // NCT_Encapsulator goes under Logs/Special, so this call must stay after the one that
        // creates Special.
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "NCT_Encapsulator", "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/Logs" + "/" + "Special");
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "Breakout", "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/Logs");
        // Named child groups under Logs/Compositer_logs, one per log kind. The same first four
        // names are repeated under NCT_logs further down.
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "density", "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/Logs" + "/" + "Compositer_logs");
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "sonic", "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/Logs" + "/" + "Compositer_logs");
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "resistivity", "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/Logs" + "/" + "Compositer_logs");
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "gamma", "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/Logs" + "/" + "Compositer_logs");
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "caliper", "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/Logs" + "/" + "Compositer_logs");
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "overburden.density", "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/Logs" + "/" + "Compositer_logs");
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "shear slowness", "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/Logs" + "/" + "Compositer_logs");
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "porosity", "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/Logs" + "/" + "Compositer_logs");
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "mud weight", "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/Logs" + "/" + "Compositer_logs");
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "shear velocity", "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/Logs" + "/" + "Compositer_logs");
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "vshale", "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/Logs" + "/" + "Compositer_logs");
        // density, sonic, resistivity and gamma under Logs/NCT_logs; only these four are created
        // there.
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "density", "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/Logs" + "/" + "NCT_logs");
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "sonic", "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/Logs" + "/" + "NCT_logs");
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "resistivity", "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/Logs" + "/" + "NCT_logs");
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "gamma", "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/Logs" + "/" + "NCT_logs");
        
        // A null descriptor skips the dataset entirely, and getModuleDescriptor will then find
        // nothing at that node.
        if(dataFlowXmlDescriptor != null){
            setModuleDescriptor(projectID, wellID, wellBoreID, dataFlowXmlDescriptor);
        }
        
        // Rock types are seeded from the project-level list only when the wellbore has no
        // rock_types dataset yet. If the project has none either, nothing is written.
        String rockTypesInfo  = getRockTypesInfo(Hdf_FilePath, projectID, wellID, wellBoreID);
        if(rockTypesInfo == null){
            createRockTypesUsingProject(Hdf_FilePath, projectID, wellID, wellBoreID);
        }
        
        
        return true;
    }

    /**
     * Writes the DDR_INFO dataset without deleting an existing one first, unlike the set methods
     * that call removeDataset.
     */
    public boolean setDDRInfo(String projectID, String wellID, String wellBoreID, String ddr_TableEncapsulatorXml) {

        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellBoreID.trim() + "/" + DDR_INFO, ddr_TableEncapsulatorXml);
        return false;
    }

    /**
     * Same DDR_INFO path, written through the caller's open H5File.
     */
    public boolean setDDRInfo(H5File h5File, String projectID, String wellID, String wellBoreID, String ddr_TableEncapsulatorXml) {

        H5_StringDataset_Example.createDataset(h5File,
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellBoreID.trim() + "/" + DDR_INFO, ddr_TableEncapsulatorXml);
        return false;
    }

    /**
     * Reads DDR_INFO through an open file; the result is whatever getDatasetasString returns for a
     * missing node.
     */
    public String getDDRInfo(H5File h5File, String projectID, String wellID, String wellBoreID) {
        return PrinonexHDF_FileIO2.getDatasetasString(h5File, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellBoreID.trim() + "/" + DDR_INFO);
    }

     public String getDDRInfo(String projectID, String wellID, String wellBoreID) {
        
         return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellBoreID.trim() + "/" + DDR_INFO);
    }   
        
    /**
     * Stores the run descriptor under RUN_INFO; no removal step precedes the write.
     */
    public boolean setRunInfo(String projectID, String wellID, String wellBoreID, String dataFlowXmlDescriptor) {

        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellBoreID.trim() + "/" + RUN_INFO, dataFlowXmlDescriptor);
        return false;
    }

    public String getRunInfo(String projectID, String wellID, String wellBoreID) {
        
         return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellBoreID.trim() + "/" + RUN_INFO);
    }
    
    /**
     * Deletes the ModuleDescriptor dataset, then recreates it with the new text. addWellBoreToWell
     * calls this when given a non-null descriptor.
     */
    public boolean setModuleDescriptor(String projectID, String wellID, String wellBoreID, String dataFlowXmlDescriptor) {
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath,"/" + projectID.trim() + "/Wells/" +wellID.trim()+"/Wellbores/"+wellBoreID+"/"+"ModuleDescriptor");
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellBoreID.trim() + "/" + "ModuleDescriptor", dataFlowXmlDescriptor);
        return false;
    }
    
    /**
     * Open-file version of the delete-then-create replacement of ModuleDescriptor.
     */
    public boolean setModuleDescriptor(H5File hfile, String projectID, String wellID, String wellBoreID, String dataFlowXmlDescriptor) {
        PrinonexHDF_FileIO2.removeDataset(hfile,"/" + projectID.trim() + "/Wells/" +wellID.trim()+"/Wellbores/"+wellBoreID+"/"+"ModuleDescriptor");
        H5_StringDataset_Example.createDataset(hfile,
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellBoreID.trim() + "/" + "ModuleDescriptor", dataFlowXmlDescriptor);
        return false;
    }
    
    /**
     * Reads ModuleDescriptor with IDs trimmed; it works with the node written by either
     * setModuleDescriptor overload.
     */
    public String getModuleDescriptor(String projectID, String wellID, String wellBoreID) {
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellBoreID.trim() + "/" + "ModuleDescriptor");
    }
    
    public String getModuleDescriptor(H5File hfile, String projectID, String wellID, String wellBoreID) {
        return PrinonexHDF_FileIO2.getDatasetasString(hfile, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellBoreID.trim() + "/" + "ModuleDescriptor");
    }
  
    /**
     * Removes the whole wellbore group, and with it every subgroup and dataset created by
     * addWellBoreToWell and later writes.
     */
    public void removeWellbore(String projectID, String wellID, String wellBoreID) {
        PrinonexHDF_FileIO2.removeHObject(Hdf_FilePath,"/" + projectID.trim() + "/Wells/" +wellID.trim()+"/Wellbores/"+wellBoreID.trim());
    }

    public void removeWellbore(H5File file,String projectID, String wellID, String wellBoreID) {
        PrinonexHDF_FileIO2.removeHObject(file,"/" + projectID.trim() + "/Wells/" +wellID.trim()+"/Wellbores/"+wellBoreID.trim());
    }
    
    /**
     * Rewrites wellborename on the wellbore group through updateAttributeString3. The name lookups
     * see the new value on their next scan.
     */
    public void updateWellBoreName(String projectID, String wellID, String wellBoreID, String newName) {
        PrinonexHDF_FileIO2.updateAttributeString3(new File(Hdf_FilePath), "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim(), "wellborename", new String[]{newName});
    }
    
     /**
      * Maps a display name to a wellbore group ID by scanning the wellborename attribute of each
      * member of the Wellbores group. The entries are used as ID → name. Stored names are trimmed
      * and compared ignoring case, but the argument is not trimmed: stored "Main " matches "main",
      * while the argument " main" matches nothing.
      */
     public String getWellboreIDForWellboreName(String projectName, String wellID, String hdfFilePath, String wellboreName) {
        String path = "/" + projectName.trim() + "/Wells/" + wellID + "/Wellbores";
        
        HashMap<String, String> allObjectsSameLevelAndIDs = PrinonexHDF_FileIO2.getAllObjectsSameLevelAndIDs (path, hdfFilePath, "wellborename");
         for (Object entity : allObjectsSameLevelAndIDs.entrySet()) {
             if (entity instanceof Map.Entry) {                 
                 Map.Entry mapEntity = (Map.Entry)entity;                 
                 // The map is a HashMap, so if two wellbores share a name, the ID returned depends
                 // on iteration order, not on creation order.
                 if (mapEntity.getValue().toString().trim().equalsIgnoreCase(wellboreName)) {
                     String id = mapEntity.getKey().toString();
                     return id;
                 }
             }
         }        
        // null means no member carried a matching wellborename. Callers must check for it before
        // building paths.
        return null;
    }
     
  /**
   * Overwrites offsetWellboreID on an existing wellbore. Passing "" makes isModelWellbore return
   * false from then on.
   */
  public void updateOffsetWellBoreID(String projectID, String wellID, String wellBoreID, String offsetWellboreID) {
     PrinonexHDF_FileIO2.updateAttributeString3(new File(Hdf_FilePath), "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim(),OFFSET_WELLBORE_ID, new String[]{offsetWellboreID});
    }
    
    /**
     * Open-file version of the name-to-ID scan; same trimming, case and duplicate rules.
     */
    public String getWellboreIDForWellboreName(H5File h5file,String projectName, String wellID,String wellboreName) {
        String path = "/" + projectName.trim() + "/Wells/" + wellID + "/Wellbores";
        HashMap<String, String> allObjectsSameLevelAndIDs = PrinonexHDF_FileIO2.getAllObjectsSameLevelAndIDs (path, h5file, "wellborename");
         for (Object entity : allObjectsSameLevelAndIDs.entrySet()) {
             if (entity instanceof Map.Entry) {                 
                 Map.Entry mapEntity = (Map.Entry)entity;                 
                 if (mapEntity.getValue().toString().trim().equalsIgnoreCase(wellboreName)) {
                     String id = mapEntity.getKey().toString();
                     return id;
                 }
             }
         }        
        return null;
    }
    
    /**
     * Reverse lookup: finds the entry whose trimmed ID equals wellboreID ignoring case and returns
     * its wellborename value untrimmed. Returns null when the ID is absent or has no wellborename
     * attribute.
     */
    public String getWellboreNameForWellboreID(String projectName, String wellID, String hdfFilePath, String wellboreID) {
        String path = "/" + projectName.trim() + "/Wells/" + wellID + "/Wellbores";
        
        HashMap<String, String> allObjectsSameLevelAndIDs = PrinonexHDF_FileIO2.getAllObjectsSameLevelAndIDs (path, hdfFilePath, "wellborename");
         for (Object entity : allObjectsSameLevelAndIDs.entrySet()) {
             if (entity instanceof Map.Entry) {                 
                 Map.Entry mapEntity = (Map.Entry)entity;                 
                 if (mapEntity.getKey().toString().trim().equalsIgnoreCase(wellboreID)) {
                     String id = mapEntity.getValue().toString();
                     return id;
                 }
             }
         }        
        return null;
    }
    
    /**
     * Same scan keyed on OFFSET_WELLBORE_ID: returns the stored offset ID for wellboreID. An empty
     * string means the wellbore exists but is not a model wellbore; null means no entry.
     */
    public String getOffsetWellboreIDForWellboreID(String projectName, String wellID, String hdfFilePath, String wellboreID) {
        String path = "/" + projectName.trim() + "/Wells/" + wellID + "/Wellbores";
        
        HashMap<String, String> allObjectsSameLevelAndIDs = PrinonexHDF_FileIO2.getAllObjectsSameLevelAndIDs (path, hdfFilePath, OFFSET_WELLBORE_ID);
         for (Object entity : allObjectsSameLevelAndIDs.entrySet()) {
             if (entity instanceof Map.Entry) {                 
                 Map.Entry mapEntity = (Map.Entry)entity;                 
                 if (mapEntity.getKey().toString().trim().equalsIgnoreCase(wellboreID)) {
                     String id = mapEntity.getValue().toString();
                     return id;
                 }
             }
         }        
        return null;
    }
    
    /**
     * Open-file version used by isModelWellbore; the null and empty outcomes have the same
     * meanings.
     */
    public String getOffsetWellboreIDForWellboreID(String projectName, String wellID, H5File file, String wellboreID) {
        String path = "/" + projectName.trim() + "/Wells/" + wellID + "/Wellbores";
        
        HashMap<String, String> allObjectsSameLevelAndIDs = PrinonexHDF_FileIO2.getAllObjectsSameLevelAndIDs (path, file, OFFSET_WELLBORE_ID);
         for (Object entity : allObjectsSameLevelAndIDs.entrySet()) {
             if (entity instanceof Map.Entry) {                 
                 Map.Entry mapEntity = (Map.Entry)entity;                 
                 if (mapEntity.getKey().toString().trim().equalsIgnoreCase(wellboreID)) {
                     String id = mapEntity.getValue().toString();
                     return id;
                 }
             }
         }        
        return null;
    }
    
    /**
     * Open-file version of the ID-to-name lookup.
     */
    public String getWellboreNameForWellboreID(String projectName, String wellID, H5File file, String wellboreID) {
        String path = "/" + projectName.trim() + "/Wells/" + wellID + "/Wellbores";
        
        HashMap<String, String> allObjectsSameLevelAndIDs = PrinonexHDF_FileIO2.getAllObjectsSameLevelAndIDs (path, file, "wellborename");
         for (Object entity : allObjectsSameLevelAndIDs.entrySet()) {
             if (entity instanceof Map.Entry) {                 
                 Map.Entry mapEntity = (Map.Entry)entity;                 
                 if (mapEntity.getKey().toString().trim().equalsIgnoreCase(wellboreID)) {
                     String id = mapEntity.getValue().toString();
                     return id;
                 }
             }
         }        
        return null;
    }
    
    /**
     * Builds the path string only; nothing is read, so the wellbore need not exist. Example: ("P
     * ", "W1", "B7") gives "/P/Wells/W1/Wellbores/B7"; only the project name is trimmed.
     */
    public String getWellborePathForWellboreID(String projectName, String wellID, String wellboreID) {
        String path = "/" + projectName.trim() + "/Wells/" + wellID + "/Wellbores"+"/"+ wellboreID;
        
        return path;
    }
    
    /**
     * Returns the parent group path that all the wellborename scans use.
     */
    public String getWellboreGroupPath(String projectName, String wellID) {
        String path = "/" + projectName.trim() + "/Wells/" + wellID + "/Wellbores";
        
        return path;
    }
    
    /**
     * Finds a view ID by its viewname attribute within one wellbore's Views group. Comparison
     * trims the stored name and ignores case; duplicates resolve by HashMap order.
     */
    public String getViewIDForViewName(String projectName, String wellID, String wellboreID,String hdfFilePath, String viewName) {
        String path = "/" + projectName.trim() + "/Wells/" + wellID + "/Wellbores"+"/"+wellboreID+"/Views";
        HashMap<String, String> allObjectsSameLevelAndIDs = PrinonexHDF_FileIO2.getAllObjectsSameLevelAndIDs (path, hdfFilePath, "viewname");
         for (Object entity : allObjectsSameLevelAndIDs.entrySet()) {
             if (entity instanceof Map.Entry) {                 
                 Map.Entry mapEntity = (Map.Entry)entity;                 
                 if (mapEntity.getValue().toString().trim().equalsIgnoreCase(viewName)) {
                     String id = mapEntity.getKey().toString();
                     return id;
                 }
             }
         }    
        return null;
    }
    
    /**
     * Open-file version of the view name-to-ID scan.
     */
    public String getViewIDForViewName(String projectName, String wellID, String wellboreID,H5File f, String viewName) {
        String path = "/" + projectName.trim() + "/Wells/" + wellID + "/Wellbores"+"/"+wellboreID+"/Views";
        HashMap<String, String> allObjectsSameLevelAndIDs = PrinonexHDF_FileIO2.getAllObjectsSameLevelAndIDs (path, f, "viewname");
         for (Object entity : allObjectsSameLevelAndIDs.entrySet()) {
             if (entity instanceof Map.Entry) {                 
                 Map.Entry mapEntity = (Map.Entry)entity;                 
                 if (mapEntity.getValue().toString().trim().equalsIgnoreCase(viewName)) {
                     String id = mapEntity.getKey().toString();
                     return id;
                 }
             }
         }    
        return null;
    }

    /**
     * Same name-to-ID scan over project-level views under Project_Settings/Project_Views.
     */
    public String getProjectViewIDForViewName(String projectName, String hdfFilePath, String viewName) {
        String path = "/" + projectName.trim() + "/Project_Settings/Project_Views";
        HashMap<String, String> allObjectsSameLevelAndIDs = PrinonexHDF_FileIO2.getAllObjectsSameLevelAndIDs(path, hdfFilePath, "viewname");
        for (Object entity : allObjectsSameLevelAndIDs.entrySet()) {
            if (entity instanceof Map.Entry) {
                Map.Entry mapEntity = (Map.Entry) entity;
                if (mapEntity.getValue().toString().trim().equalsIgnoreCase(viewName)) {
                    String id = mapEntity.getKey().toString();
                    return id;
                }
            }
        }
        return null;
    }
    
    /**
     * The only lookup that catches an exception from the attribute scan, returning null instead. A
     * missing Views group or an unreadable file therefore looks the same as an unknown view ID.
     */
    public String getViewNameForViewID(String projectName, String wellID, String wellboreID, String hdfFilePath, String viewID) {
        String path = "/" + projectName.trim() + "/Wells/" + wellID + "/Wellbores"+"/"+wellboreID+"/Views";
        HashMap<String, String> allObjectsSameLevelAndIDs =null;
        try{
         allObjectsSameLevelAndIDs = PrinonexHDF_FileIO2.getAllObjectsSameLevelAndIDs(path, hdfFilePath, "viewname");
        }catch (Exception e) {
            return null;
        }
         for (Object entity : allObjectsSameLevelAndIDs.entrySet()) {
             if (entity instanceof Map.Entry) {                 
                 Map.Entry mapEntity = (Map.Entry)entity;                 
                 if (mapEntity.getKey().toString().trim().equalsIgnoreCase(viewID)) {
                     String id = mapEntity.getValue().toString();
                     return id;
                 }
             }
         }    
        return null;
    }
    
    /**
     * Open-file version without the try/catch, so errors from the scan reach the caller.
     */
    public String getViewNameForViewID(String projectName, String wellID, String wellboreID,H5File f, String viewID) {
        String path = "/" + projectName.trim() + "/Wells/" + wellID + "/Wellbores"+"/"+wellboreID+"/Views";
        HashMap<String, String> allObjectsSameLevelAndIDs = PrinonexHDF_FileIO2.getAllObjectsSameLevelAndIDs(path, f, "viewname");
         for (Object entity : allObjectsSameLevelAndIDs.entrySet()) {
             if (entity instanceof Map.Entry) {                 
                 Map.Entry mapEntity = (Map.Entry)entity;                 
                 if (mapEntity.getKey().toString().trim().equalsIgnoreCase(viewID)) {
                     String id = mapEntity.getValue().toString();
                     return id;
                 }
             }
         }    
        return null;
     }

    /**
     * ID-to-name lookup over project views; null when no view ID matches.
     */
    public String getProjectViewNameForViewID(String projectName, String hdfFilePath, String viewID) {
        String path = "/" + projectName.trim() + "/Project_Settings/Project_Views";
        HashMap<String, String> allObjectsSameLevelAndIDs = PrinonexHDF_FileIO2.getAllObjectsSameLevelAndIDs(path, hdfFilePath, "viewname");
        for (Object entity : allObjectsSameLevelAndIDs.entrySet()) {
            if (entity instanceof Map.Entry) {
                Map.Entry mapEntity = (Map.Entry) entity;
                if (mapEntity.getKey().toString().trim().equalsIgnoreCase(viewID)) {
                    String id = mapEntity.getValue().toString();
                    return id;
                }
            }
        }
        return null;
    }

    /**
     * Open-file variant of the project view ID-to-name lookup.
     */
    public String getProjectViewNameForViewID(String projectName, H5File hdfFile, String viewID) {
        String path = "/" + projectName.trim() + "/Project_Settings/Project_Views";
        HashMap<String, String> allObjectsSameLevelAndIDs = PrinonexHDF_FileIO2.getAllObjectsSameLevelAndIDs(path, hdfFile, "viewname");
        for (Object entity : allObjectsSameLevelAndIDs.entrySet()) {
            if (entity instanceof Map.Entry) {
                Map.Entry mapEntity = (Map.Entry) entity;
                if (mapEntity.getKey().toString().trim().equalsIgnoreCase(viewID)) {
                    String id = mapEntity.getValue().toString();
                    return id;
                }
            }
        }
        return null;
    }

    /**
     * Returns the names of all members of the wellbore's Views group, which are the view IDs used
     * as dataset names, in the order the helper lists them.
     */
    public List<String> getViewNodesList(H5File file, String projectID, String wellID, String wellboreID) {
        List<String> projectNodesList = new ArrayList<String>();
        List<HObject> memberList = PrinonexHDF_FileIO2.getMemberNamesList(file, "/" + projectID.trim() + "/Wells/" + wellID + "/Wellbores"+"/"+wellboreID+"/Views");
        for (HObject h : memberList) {
            projectNodesList.add(h.getName());
        }
        return projectNodesList;
    }
    
    
    /**
     * The file path is trimmed before use, so a path read from text with stray spaces still
     * resolves.
     */
    public List<String> getViewNodesList(String filePath, String projectID, String wellID, String wellboreID) {
        List<String> projectNodesList = new ArrayList<String>();
        List<HObject> memberList = PrinonexHDF_FileIO2.getMemberNamesList(filePath.trim(), "/" + projectID.trim() + "/Wells/" + wellID + "/Wellbores"+"/"+wellboreID+"/Views");
        for (HObject h : memberList) {
            projectNodesList.add(h.getName());
        }
        return projectNodesList;
    }

    /**
     * Lists project-level view IDs under Project_Settings/Project_Views.
     */
    public List<String> getProjectViewNodesList(String filePath, String projectID) {
        List<String> projectViewNodesList = new ArrayList<String>();
        List<HObject> memberList = PrinonexHDF_FileIO2.getMemberNamesList(filePath.trim(), "/" + projectID.trim() + "/Project_Settings/Project_Views");
        for (HObject h : memberList) {
            projectViewNodesList.add(h.getName());
        }
        return projectViewNodesList;
    }
    
    /**
     * Reads the dataset written by addOrUpdateFormationMeasurementData for one dataType.
     */
    public String getFormationMesurementDataset(String projectID, String wellID, String wellboreID, String dataType) {
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreID + "/FormationMeasurementData/" + dataType);
    }
    
     /**
      * Reads the raw view definition text stored by addViewToWellbore or updateView.
      */
     public String getViewDataset(String projectID, String wellID, String wellboreID, String viewID) {
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreID + "/Views" + "/" + viewID);
    }
     
     public String getViewDataset(H5File hdfFile,String projectID, String wellID, String wellboreID, String viewID) {
        return PrinonexHDF_FileIO2.getDatasetasString(hdfFile, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreID + "/Views" + "/" + viewID);
    }

    /**
     * Reads a project-level view dataset by ID.
     */
    public String getProjectViewDataset(String projectID, String viewID) {
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + projectID.trim() + "/Project_Settings/Project_Views" + "/" + viewID);
    }
    
     /**
      * Returns only the wellborename values, not their IDs, in HashMap iteration order. The array
      * is sized to the map, so a map with no entries gives an empty array.
      */
     public String[] getAllWellboreNameAndWellboreID(String projectName, String wellID,String hdfFilePath) {
        String path = "/" + projectName.trim() + "/Wells/" + wellID + "/Wellbores";
        int i=0;
        HashMap<String, String> allObjectsSameLevelAndIDs = PrinonexHDF_FileIO2.getAllObjectsSameLevelAndIDs (path, hdfFilePath, "wellborename");
        String[] wellboreName = new String[allObjectsSameLevelAndIDs.size()];
         for (Object entity : allObjectsSameLevelAndIDs.entrySet()) {
             if (entity instanceof Map.Entry) {                 
                 Map.Entry mapEntity = (Map.Entry)entity;                 
                 wellboreName[i] = mapEntity.getValue().toString();
                 i++;
             }
         }        
        return wellboreName;
    }
    /**
     * Exposes the helper's map directly (ID → wellborename), so a caller can resolve names and IDs
     * without repeated scans.
     */
    public HashMap<String, String> getWellboreAndIdMap(String projectName, String wellID,String hdfFilePath) {
        String path = "/" + projectName.trim() + "/Wells/" + wellID + "/Wellbores";
        
        HashMap<String, String> allObjectsSameLevelAndIDs = PrinonexHDF_FileIO2.getAllObjectsSameLevelAndIDs (path, hdfFilePath, "wellborename");

        return allObjectsSameLevelAndIDs;

    }
    
    
    /**
     * Replaces the Tubular dataset: delete, then create with the new text. The member listing
     * afterwards does not affect the result, which is always true.
     */
    public boolean updateTubularTOWellBore(String projectID, String wellID, String wellBoreID, String TubularData) {
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath,"/" + projectID.trim() + "/Wells/" +wellID.trim()+"/Wellbores/"+wellBoreID.trim() + "/Tubular");
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/"  + wellBoreID.trim() + "/Tubular", TubularData);
        PrinonexHDF_FileIO2.getMemberNamesList(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores");

        return true;
    }

    /**
     * Creates Tubular with no deletion first; updateTubularTOWellBore is the variant that replaces
     * an existing node.
     */
    public boolean addTubularTOWellBore(String projectID, String wellID, String wellBoreID, String TubularData) {
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/"  + wellBoreID.trim() + "/Tubular", TubularData);
        PrinonexHDF_FileIO2.getMemberNamesList(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores");

        return true;
    }

    /**
     * Same pattern for the Tubing dataset; the add form has no delete step.
     */
    public boolean addTubingTOWellBore(String projectID, String wellID, String wellBoreID, String TubingData) {
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/"  + wellBoreID.trim() + "/Tubing", TubingData);
        PrinonexHDF_FileIO2.getMemberNamesList(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores");

        return true;
    }

    /**
     * Delete-then-create replacement of the Tubing dataset.
     */
    public boolean updateTubingTOWellBore(String projectID, String wellID, String wellBoreID, String TubingData) {
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath,"/" + projectID.trim() + "/Wells/" +wellID.trim()+"/Wellbores/"+wellBoreID.trim() + "/Tubing");
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/"  + wellBoreID.trim() + "/Tubing", TubingData);
        PrinonexHDF_FileIO2.getMemberNamesList(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores");

        return true;
    }

    /**
     * Writes Tubular_EXT beside Tubular under the wellbore group.
     */
    public boolean addTubularExtraTOWellBore(String projectID, String wellID, String wellBoreID, String TubularEXTData) {
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellBoreID.trim() + "/Tubular_EXT", TubularEXTData);
        PrinonexHDF_FileIO2.getMemberNamesList(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores");

        return true;
    }

    /**
     * Delete-then-create replacement of Tubular_EXT.
     */
    public boolean updateTubularExtraTOWellBore(String projectID, String wellID, String wellBoreID, String TubularEXTData) {
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath,"/" + projectID.trim() + "/Wells/" +wellID.trim()+"/Wellbores/"+wellBoreID.trim() + "/Tubular_EXT");
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellBoreID.trim() + "/Tubular_EXT", TubularEXTData);
        PrinonexHDF_FileIO2.getMemberNamesList(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores");

        return true;
    }

    /**
     * Writes Tubing_EXT; update form below.
     */
    public boolean addTubingExtraTOWellBore(String projectID, String wellID, String wellBoreID, String TubingEXTData) {
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellBoreID.trim() + "/Tubing_EXT", TubingEXTData);
        PrinonexHDF_FileIO2.getMemberNamesList(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores");

        return true;
    }

    /**
     * Delete-then-create replacement of Tubing_EXT.
     */
    public boolean updateTubingExtraTOWellBore(String projectID, String wellID, String wellBoreID, String TubingEXTData) {
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath,"/" + projectID.trim() + "/Wells/" +wellID.trim()+"/Wellbores/"+wellBoreID.trim() + "/Tubing_EXT");
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellBoreID.trim() + "/Tubing_EXT", TubingEXTData);
        PrinonexHDF_FileIO2.getMemberNamesList(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores");

        return true;
    }

    /**
     * Writes formation_meta_data inside the wellbore's WellTops group, which addWellBoreToWell
     * creates.
     */
    public boolean setFormationsMetaData(String projectID, String wellID, String wellBoreID, String formationMetaData) {
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellBoreID.trim() + "/WellTops/formation_meta_data", formationMetaData);
        PrinonexHDF_FileIO2.getMemberNamesList(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores");
        return true;
    }

    /**
     * Delete-then-create replacement of formation_meta_data.
     */
    public boolean updateFormationsMetaData(String projectID, String wellID, String wellBoreID, String formationMetaData) {
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellBoreID.trim() + "/WellTops/formation_meta_data");
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellBoreID.trim() + "/WellTops/formation_meta_data", formationMetaData);
        PrinonexHDF_FileIO2.getMemberNamesList(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores");
        return true;
    }

    /**
     * Stores the well tops text as WellTops/Well_Tops_Data and attaches the flag string as the
     * updatecutoffs attribute. getWellboreTopsAttributeValue reads that attribute back.
     */
    public boolean addFormationToWellBore(String projectID, String wellID, String wellBoreID, String wellTopsData, String updateCuttoffsFlag) {
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellBoreID.trim() + "/WellTops/Well_Tops_Data", wellTopsData);
        PrinonexHDF_FileIO2.addAttributeString(new File(Hdf_FilePath), "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellBoreID.trim() + "/WellTops/Well_Tops_Data",
                "updatecutoffs", new String[]{updateCuttoffsFlag});
        PrinonexHDF_FileIO2.getMemberNamesList(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores");
        return true;
    }
    
    /**
     * Returns the updatecutoffs attribute of Well_Tops_Data, whatever value key holds. The value
     * comes back as Object from the helper.
     */
    public Object getWellboreTopsAttributeValue(H5File file,String projectID, String wellID, String wellBoreID, String key) {
        return PrinonexHDF_FileIO2.getAttribute(file, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellBoreID.trim() + "/WellTops/Well_Tops_Data",
               "updatecutoffs");
    }
    
    /**
     * Path-based read of the same updatecutoffs attribute.
     */
    public Object getWellboreTopsAttributeValue(String projectID, String wellID, String wellBoreID, String key) {
        return PrinonexHDF_FileIO2.getAttribute(new File(Hdf_FilePath), "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellBoreID.trim() + "/WellTops/Well_Tops_Data",
               "updatecutoffs");
    }

    /**
     * Replaces Well_Tops_Data and re-adds updatecutoffs, since the recreated dataset has no
     * attributes.
     */
    public boolean updateFormationDataset(String projectID, String wellID, String wellBoreID, String wellTopsData, String updateCuttoffsFlag) {
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellBoreID.trim() + "/WellTops/Well_Tops_Data");
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellBoreID.trim() + "/WellTops/Well_Tops_Data", wellTopsData);
        PrinonexHDF_FileIO2.addAttributeString(new File(Hdf_FilePath), "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellBoreID.trim() + "/WellTops/Well_Tops_Data",
                "updatecutoffs", new String[]{updateCuttoffsFlag});
        PrinonexHDF_FileIO2.getMemberNamesList(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores");
        return true;
    }

    /**
     * Writes under Trajectories/trajectory_meta_data. addWellBoreToWell does not create a
     * Trajectories group.
     */
    public boolean setTrajectorysMetaData(String projectID, String wellID, String wellBoreID, String trajectoryMetaData) {
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellBoreID.trim() + "/Trajectories/trajectory_meta_data", trajectoryMetaData);
        PrinonexHDF_FileIO2.getMemberNamesList(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores");
        return true;
    }

    /**
     * Stores the trajectory text as a dataset named trajectory directly under the wellbore group.
     */
    public boolean addTrajectoryToWellBore(String projectID, String wellID, String wellBoreID, String trajectoryData) {
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellBoreID.trim() + "/trajectory", trajectoryData);
        PrinonexHDF_FileIO2.getMemberNamesList(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores");
        return true;
    }

    /**
     * Stores the trajectoryExtra dataset; getExtraTrajectory reads it back.
     */
    public boolean addExtraTrajectoryToWellBore(String projectID, String wellID, String wellBoreID, String trajectoryExtraData) {
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellBoreID.trim() + "/trajectoryExtra", trajectoryExtraData);
        PrinonexHDF_FileIO2.getMemberNamesList(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores");
        return true;
    }
    /**
     * Delete-then-create replacement of trajectoryExtra.
     */
    public boolean updateExtraTrajectoryToWellBore(String projectID, String wellID, String wellBoreID, String trajectoryExtraData) {
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath,"/" + projectID.trim() + "/Wells/" +wellID.trim()+"/Wellbores/"+ wellBoreID.trim() + "/trajectoryExtra");
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellBoreID.trim() + "/trajectoryExtra", trajectoryExtraData);
        PrinonexHDF_FileIO2.getMemberNamesList(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores");
        return true;
    }

    /**
     * Delete-then-create replacement of trajectory.
     */
    public boolean updateTrajectoryToWellBore(String projectID, String wellID, String wellBoreID, String trajectoryData) {
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath,"/" + projectID.trim() + "/Wells/" +wellID.trim()+"/Wellbores/"+ wellBoreID.trim() + "/trajectory");
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellBoreID.trim() + "/trajectory", trajectoryData);
        PrinonexHDF_FileIO2.getMemberNamesList(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores");
        return true;
    }

    /**
     * Lists wellbore IDs by taking member names of the Wellbores group, excluding the
     * wellBore_meta_data dataset that setWellBoresMetaData places there.
     */
    public List<String> getWellboreNodesList(String filePath, String projectID, String wellID) {
        List<String> projectNodesList = new ArrayList<String>();
        List<HObject> memberList = PrinonexHDF_FileIO2.getMemberNamesList(filePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores");
        for (HObject h : memberList) {
            if (!"wellBore_meta_data".equals(h.getName())) {
                projectNodesList.add(h.getName());
            }
        }
        return projectNodesList;
    }

    /**
     * Open-file version of the wellbore ID listing.
     */
    public List<String> getWellboreNodesList(H5File f, String projectID, String wellID) {
        List<String> projectNodesList = new ArrayList<String>();
        List<HObject> memberList = PrinonexHDF_FileIO2.getMemberNamesList(f, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores");
        for (HObject h : memberList) {
            if (!"wellBore_meta_data".equals(h.getName())) {
                projectNodesList.add(h.getName());
            }
        }
        return projectNodesList;
    }

    /**
     * Builds ID → wellborename by reading each member's attribute directly. Members without the
     * attribute are left out, so the map can be smaller than the member list.
     */
    public HashMap<String, String> getWellboreNodesListWithNameAndID(H5File f, String projectID, String wellID) {
        HashMap<String, String> map = new HashMap<>();
        List<HObject> memberList = PrinonexHDF_FileIO2.getMemberNamesList(f, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores");
        for (HObject h : memberList) {
            if (!"wellBore_meta_data".equals(h.getName())) {
                String attributeValue = PrinonexHDF_FileIO2.getAttributeValue(h, "wellborename");
                if (attributeValue != null) {
                    map.put(h.getName(), attributeValue);
                }
            }
        }
        return map;
    }

    /**
     * Reads the Tubular dataset written by the add or update methods above.
     */
    public String getTubularData(String projectID, String wellID, String wellBoreID) {
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/Tubular");
    }

    public String getTubularData(H5File hdffile, String projectID, String wellID, String wellBoreID) {
        return PrinonexHDF_FileIO2.getDatasetasString(hdffile, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/Tubular");
    }

    /**
     * Reads the Tubing dataset.
     */
    public String getTubingData(String projectID, String wellID, String wellBoreID) {
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/Tubing");
    }

    public String getTubingData(H5File hdffile, String projectID, String wellID, String wellBoreID) {
        return PrinonexHDF_FileIO2.getDatasetasString(hdffile, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/Tubing");
    }

    /**
     * Reads Tubular_EXT.
     */
    public String getTubularExtraData(String projectID, String wellID, String wellBoreID) {
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/Tubular_EXT");
    }

    public String getTubularExtraData(H5File file, String projectID, String wellID, String wellBoreID) {
        return PrinonexHDF_FileIO2.getDatasetasString(file, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/Tubular_EXT");
    }

    /**
     * Reads Tubing_EXT.
     */
    public String getTubingExtraData(String projectID, String wellID, String wellBoreID) {
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/Tubing_EXT");
    }

    public String getTubingExtraData(H5File hdffile, String projectID, String wellID, String wellBoreID) {
        return PrinonexHDF_FileIO2.getDatasetasString(hdffile, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/Tubing_EXT");
    }

    /**
     * Reads the well-level wellBore_meta_data dataset; the path never includes wellBoreID.
     */
    public String getWellBoresMetaData(String projectID, String wellID, String wellBoreID) {
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/wellBore_meta_data");
    }

    /**
     * Reads WellTops/formation_meta_data for one wellbore.
     */
    public String getFormationsMetaData(String projectID, String wellID, String wellBoreID) {
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/WellTops/formation_meta_data");
    }

    /**
     * Reads the trajectory dataset through Hdf_FilePath.
     */
    public String getTrajectory(String projectID, String wellID, String wellBoreID) {
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/trajectory");
    }

    public String getTrajectory(H5File f, String projectID, String wellID, String wellBoreID) {
        return PrinonexHDF_FileIO2.getDatasetasString(f, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/trajectory");
    }

    /**
     * Reads trajectoryExtra through an open file.
     */
    public String getExtraTrajectory(H5File f, String projectID, String wellID, String wellBoreID) {
        return PrinonexHDF_FileIO2.getDatasetasString(f, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/trajectoryExtra");
    }

    public String getExtraTrajectory(String projectID, String wellID, String wellBoreID) {
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/trajectoryExtra");
    }

    /**
     * Reads Trajectories/trajectory_meta_data as written by setTrajectorysMetaData.
     */
    public String getTrajectoryMetaData(String projectID, String wellID, String wellBoreID) {
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim() + "/Trajectories/trajectory_meta_data");
    }

    /**
     * The wellboreName argument is used, trimmed, as the path segment under Wellbores, so it must
     * be the group name that the write methods used.
     */
    public String getFormationDataset(String projectID, String wellID, String wellboreName) {
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreName.trim() + "/WellTops/Well_Tops_Data");
    }

    public String getFormationDataset(H5File hdffile, String projectID, String wellID, String wellboreName) {
        return PrinonexHDF_FileIO2.getDatasetasString(hdffile, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreName.trim() + "/WellTops/Well_Tops_Data");
    }
    
    /**
     * Reads the wellbore's porePressureSettings. When that dataset yields null, it falls back to
     * the well-level settings from PB_Well_IO_Manager, so a wellbore inherits its well's settings
     * until it gets its own.
     */
    public String getPorePressureSettings(String projectID, String wellID, String wellboreName) {
        String datasetasString = PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreName.trim() + "/porePressureSettings");
        
        if(datasetasString == null){
            // The fallback manager is obtained with this instance's Hdf_FilePath, keeping both
            // managers on the same file.
            datasetasString = PB_Well_IO_Manager.getInstance(Hdf_FilePath).getPorePressureSettings(projectID, wellID);
        }
        
        return datasetasString;
    }
    
    /**
     * Open-file variant. The fallback also reads through hdffile, although the well manager
     * instance is fetched with Hdf_FilePath.
     */
    public String getPorePressureSettings(H5File hdffile, String projectID, String wellID, String wellboreName) {
        String datasetasString = PrinonexHDF_FileIO2.getDatasetasString(hdffile, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreName.trim() + "/porePressureSettings");
        
        if(datasetasString == null){
            datasetasString = PB_Well_IO_Manager.getInstance(Hdf_FilePath).getPorePressureSettings(hdffile, projectID, wellID);
        }
        
        return datasetasString;
    }
    
     /**
      * Replaces porePressureSettings with the given text. Once written, the well-level fallback in
      * getPorePressureSettings no longer applies.
      */
     public void updatePorePressureSettings(String projectID, String wellID, String wellboreName, String fgCalculcationAttributes) {
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" +wellID.trim()+"/Wellbores/"+wellboreName.trim() + "/porePressureSettings");
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellboreName.trim() + "/porePressureSettings", fgCalculcationAttributes);
    }
    
    /**
     * Reads centroidBuoyancySettings; there is no fallback.
     */
    public String getCentroidBuoyancySettings(H5File h5File, String projectID, String wellID, String wellboreName) {
        return PrinonexHDF_FileIO2.getDatasetasString(h5File, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreName.trim() + "/centroidBuoyancySettings");
    }
    public String getCentroidBuoyancySettings(String projectID, String wellID, String wellboreName) {
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreName.trim() + "/centroidBuoyancySettings");
    }
    
    /**
     * Reads depletionSettings through an open file.
     */
    public String getDepletionSettings(H5File h5File, String projectID, String wellID, String wellboreName) {
        return PrinonexHDF_FileIO2.getDatasetasString(h5File, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreName.trim() + "/depletionSettings");
    }
    public String getDepletionSettings(String projectID, String wellID, String wellboreName) {
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreName.trim() + "/depletionSettings");
    }
    
    /**
     * Reads jobLogEncapsulator text for a wellbore.
     */
    public String getJobLog(String projectID, String wellID, String wellboreName) {
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreName.trim() + "/jobLogEncapsulator");
    }
    
    /**
     * Delete-then-create replacement of centroidBuoyancySettings.
     */
    public void updateCentroidBuoyancySettings(String projectID, String wellID, String wellboreName, String xmlStr) {
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" +wellID.trim()+"/Wellbores/"+wellboreName.trim() + "/centroidBuoyancySettings");
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellboreName.trim() + "/" + "centroidBuoyancySettings", xmlStr);
    }
    
    /**
     * Delete-then-create replacement of depletionSettings.
     */
    public void updateDepletionSettings(String projectID, String wellID, String wellboreName, String xmlStr) {
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" +wellID.trim()+"/Wellbores/"+wellboreName.trim() + "/depletionSettings");
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellboreName.trim() + "/" + "depletionSettings", xmlStr);
    }
    /**
     * Delete-then-create replacement of jobLogEncapsulator.
     */
    public void updateJobLog(String projectID, String wellID, String wellboreName, String xmlStr) {
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" +wellID.trim()+"/Wellbores/"+wellboreName.trim() + "/jobLogEncapsulator");
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellboreName.trim() + "/" + "jobLogEncapsulator", xmlStr);
    }

    /**
     * Reads wbsCalculationAttributes through an open file.
     */
    public String getWBSCalculationAttributes(H5File file, String projectID, String wellID, String wellboreName) {
        return PrinonexHDF_FileIO2.getDatasetasString(file, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreName.trim() + "/wbsCalculationAttributes");
    }
    public String getWBSCalculationAttributes(String projectID, String wellID, String wellboreName) {
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreName.trim() + "/wbsCalculationAttributes");
    }
    
    /**
     * Delete-then-create replacement of wbsCalculationAttributes.
     */
    public void updateWBSCalculationAttributes(String projectID, String wellID, String wellboreName, String fgCalculcationAttributes) {
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" +wellID.trim()+"/Wellbores/"+wellboreName.trim() + "/wbsCalculationAttributes");
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellboreName.trim() + "/" + "wbsCalculationAttributes", fgCalculcationAttributes);
    }
    
    /**
     * Reads breakoutCalculationAttributes.
     */
    public String getBreakoutCalculationAttributes(String projectID, String wellID, String wellboreName) {
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreName.trim() + "/breakoutCalculationAttributes");
    }
    
    /**
     * Delete-then-create replacement of breakoutCalculationAttributes.
     */
    public void updateBreakoutCalculationAttributes(String projectID, String wellID, String wellboreName, String fgCalculcationAttributes) {
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" +wellID.trim()+"/Wellbores/"+wellboreName.trim() + "/breakoutCalculationAttributes");
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellboreName.trim() + "/" + "breakoutCalculationAttributes", fgCalculcationAttributes);
    }
    //===================================Predict Start====================================================================
    public String getPredictCalculationAttributes(H5File h5File, String projectID, String wellID, String wellboreName) {
        // Reads predictCalculationAttributes through an open file.
        return PrinonexHDF_FileIO2.getDatasetasString(h5File, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreName.trim() + "/predictCalculationAttributes");
    }
    public String getPredictCalculationAttributes(String projectID, String wellID, String wellboreName) {
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreName.trim() + "/predictCalculationAttributes");
    }
    /**
     * settingsName is any dataset name directly under the wellbore group, matching what
     * updatePredictColorSettings writes.
     */
    public String getPredictColorSettings(String projectID, String wellID, String wellboreName,String settingsName) {
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreName.trim() + "/"+settingsName);
    }
    /**
     * Delete-then-create replacement of predictCalculationAttributes.
     */
    public void updatePredictCalculationAttributes(String projectID, String wellID, String wellboreName, String calculationSettings)
    {
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" +wellID.trim()+"/Wellbores/"+wellboreName.trim() + "/predictCalculationAttributes");
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellboreName.trim() + "/" + "predictCalculationAttributes", calculationSettings);
    }
    
    /**
     * Replaces a caller-named dataset under the wellbore, so distinct settingsName values keep
     * separate settings side by side.
     */
    public void updatePredictColorSettings(String projectID, String wellID, String wellboreName, String settingsName, String predictColorSettings)
    {
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" +wellID.trim()+"/Wellbores/"+wellboreName.trim() + "/"+settingsName);
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellboreName.trim() + "/" + settingsName, predictColorSettings);
    }
    
    /**
     * Project-wide setting under Project_Settings/Display_Settings/Properties/ColorMap, one
     * dataset per propertyType, replaced on each call; getColorSettings reads it back.
     */
    public void updateColorSettings(String projectID,String propertyType, String colorSettings)
    {
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath, "/" + projectID.trim() + "/Project_Settings/Display_Settings/Properties/ColorMap/" +propertyType);
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Project_Settings/Display_Settings/Properties/ColorMap/" + propertyType, colorSettings);
    }
    
    
    /**
     * The path is built from nodePath and dtsUID alone. Example: nodePath "/P/Wells/W" with dtsUID
     * "d1" gives "/P/Wells/W/d1/DisplaySettings/rawDataDislaySettings". The path is printed to
     * standard output before the write.
     */
    public void updateColorSettings_Raw(String projectID,String colorSettings, String dtsUID,String nodePath)
    {
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath, nodePath+"/"+dtsUID+"/"+"DisplaySettings"+"/"+"rawDataDislaySettings");
        System.out.println(nodePath+"/"+dtsUID+"/"+"DisplaySettings"+"/"+"rawDataDislaySettings");
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                nodePath+"/"+dtsUID+"/"+"DisplaySettings"+"/"+"rawDataDislaySettings", colorSettings);
    }
    /**
     * Same layout as the raw variant, with calibratedDataDislaySettings as the final segment.
     */
    public void updateColorSettings_Calibrated(String projectID,String colorSettings, String dtsUID,String nodePath)
    {
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath, nodePath+"/"+dtsUID+"/"+"DisplaySettings"+"/"+"calibratedDataDislaySettings");
        System.out.println(nodePath+"/"+dtsUID+"/"+"DisplaySettings"+"/"+"calibratedDataDislaySettings");
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                nodePath+"/"+dtsUID+"/"+"DisplaySettings"+"/"+"calibratedDataDislaySettings", colorSettings);
    }
    
    /**
     * Reads a ColorMap dataset by the name used as propertyType when it was written.
     */
    public String getColorSettings(String projectID ,String settingsName)
    {
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + projectID.trim() + "/Project_Settings/Display_Settings/Properties/ColorMap/" + settingsName);
    }
    
    /**
     * Reads from /P/DisplaySettings/rawDataDislaySettings/settingsName at project level, not from
     * the per-node paths that updateColorSettings_Raw writes.
     */
    public String getColorDisplaySettings(String projectID ,String settingsName)
    {
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + projectID.trim() + "/DisplaySettings/rawDataDislaySettings/" + settingsName);
    }
    
    
    /**
     * Per-guid crossplot setting: each guid is a dataset under the wellbore's crossplotSettings
     * node.
     */
    public String getCrossplotSettings(H5File file, String projectID, String wellID, String wellboreName, String guid) {
        return PrinonexHDF_FileIO2.getDatasetasString(file, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreName.trim() + "/crossplotSettings/"+guid);
    }
    
    public String getCrossplotSettings(String projectID, String wellID, String wellboreName, String guid) {
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreName.trim() +"/crossplotSettings/"+guid);
    }
    //===================================Predict End=======================================================================
    
    public String getCrossplotSettings(H5File file, String projectID, String wellID, String wellboreName) {
        // Reads crossplotSettings itself as a dataset; the guid overloads instead treat that node
        // as a parent of per-guid datasets.
        return PrinonexHDF_FileIO2.getDatasetasString(file, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreName.trim() + "/crossplotSettings");
    }
    
    public String getCrossplotSettings(String projectID, String wellID, String wellboreName) {
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreName.trim() + "/crossplotSettings");
    }
    
    /**
     * Delete-then-create replacement of one guid's crossplot dataset through an open file.
     */
    public void updateCrossplotSettings(H5File file, String projectID, String wellID, String wellboreName,String guid, String crossplotSettings) {
        PrinonexHDF_FileIO2.removeDataset(file, "/" + projectID.trim() + "/Wells/" +wellID.trim()+"/Wellbores/"+wellboreName.trim() + "/crossplotSettings/"+guid);
        H5_StringDataset_Example.createDataset(file, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellboreName.trim() + "/" + "crossplotSettings/"+guid, crossplotSettings);
    }
    
    public void updateCrossplotSettings(String projectID, String wellID, String wellboreName,String guid, String crossplotSettings) {
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" +wellID.trim()+"/Wellbores/"+wellboreName.trim() + "/crossplotSettings/"+guid);
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath), "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellboreName.trim() + "/" + "crossplotSettings/"+guid, crossplotSettings);
    }
    
    /**
     * Replaces the single crossplotSettings dataset through an open file.
     */
    public void updateCrossplotSettings(H5File file, String projectID, String wellID, String wellboreName, String crossplotSettings) {
        PrinonexHDF_FileIO2.removeDataset(file, "/" + projectID.trim() + "/Wells/" +wellID.trim()+"/Wellbores/"+wellboreName.trim() + "/crossplotSettings");
        H5_StringDataset_Example.createDataset(file, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellboreName.trim() + "/" + "crossplotSettings", crossplotSettings);
    }
    
    public void updateCrossplotSettings(String projectID, String wellID, String wellboreName, String crossplotSettings) {
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" +wellID.trim()+"/Wellbores/"+wellboreName.trim() + "/crossplotSettings");
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath), "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellboreName.trim() + "/" + "crossplotSettings", crossplotSettings);
    }
    
   /**
    * Changes only the viewname attribute, leaving the view dataset and subview.exist untouched.
    */
   public boolean updateViewName(String projectID, String wellID, String wellboreID, String viewID, String newViewName) {
        PrinonexHDF_FileIO2.updateAttributeString(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreID + "/Views" + "/" + viewID, "viewname", new String[]{newViewName});
        return true;
    }

   /**
    * Open-file variant of the attribute-only rename.
    */
   public boolean updateViewName(H5File hdffile, String projectID, String wellID, String wellboreID, String viewID, String newViewName) {
        PrinonexHDF_FileIO2.updateAttributeString(hdffile,
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreID + "/Views" + "/" + viewID, "viewname", new String[]{newViewName});
        return true;
  }

   
    /**
     * Reads horizontalStressSettings through an open file.
     */
    public String getHorizontalStressSettings(H5File h5File, String projectID, String wellID, String wellboreName) {
        return PrinonexHDF_FileIO2.getDatasetasString(h5File, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreName.trim() + "/horizontalStressSettings");
    }
    public String getHorizontalStressSettings(String projectID, String wellID, String wellboreName) {
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreName.trim() + "/horizontalStressSettings");
    }    
    /**
     * Delete-then-create replacement of horizontalStressSettings.
     */
    public void updateHorizontalStressSettings(String projectID, String wellID, String wellboreName, String xmlStr) {
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" +wellID.trim()+"/Wellbores/"+wellboreName.trim() + "/horizontalStressSettings");
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellboreName.trim() + "/" + "horizontalStressSettings", xmlStr);
    }
    
    
    /**
     * Reads porepressureCalcDescriptor; note the lowercase segment, which the update method below
     * also uses.
     */
    public String getPorePressureCalcDescriptor(String projectID, String wellID, String wellboreName) {
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreName.trim() + "/porepressureCalcDescriptor");
    }
    public String getPorePressureCalcDescriptor(H5File h5File,String projectID, String wellID, String wellboreName) {
        return PrinonexHDF_FileIO2.getDatasetasString(h5File, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreName.trim() + "/porepressureCalcDescriptor");
    }
    /**
     * Delete-then-create replacement of porepressureCalcDescriptor.
     */
    public void updatePressureCalcDescriptor(String projectID, String wellID, String wellboreName, String xmlStr) {
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" +wellID.trim()+"/Wellbores/"+wellboreName.trim() + "/porepressureCalcDescriptor");
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellboreName.trim() + "/" + "porepressureCalcDescriptor", xmlStr);
    }
    
    /**
     * Delete-then-create replacement of DepthStretchSettings through Hdf_FilePath.
     */
    public void updateDepthStretchSettings(String projectID, String wellID, String wellboreName, String xmlStr) {
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" +wellID.trim()+"/Wellbores/"+wellboreName.trim() + "/DepthStretchSettings");
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellboreName.trim() + "/DepthStretchSettings", xmlStr);
    }
    
    /**
     * Same replacement through an open file.
     */
    public void updateDepthStretchSettings(H5File h5File,String projectID, String wellID, String wellboreName, String xmlStr) {
        PrinonexHDF_FileIO2.removeDataset(h5File, "/" + projectID.trim() + "/Wells/" +wellID.trim()+"/Wellbores/"+wellboreName.trim() + "/DepthStretchSettings");
        H5_StringDataset_Example.createDataset(h5File,
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellboreName.trim() + "/DepthStretchSettings", xmlStr);
    }
    
     /**
      * Reads DepthStretchSettings.
      */
     public String getDepthStretchSettings(String projectID, String wellID, String wellboreName) {
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreName.trim() + "/DepthStretchSettings");
    }
     public String getDepthStretchSettings(H5File h5File, String projectID, String wellID, String wellboreName) {
        return PrinonexHDF_FileIO2.getDatasetasString(h5File, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreName.trim() + "/DepthStretchSettings");
    }     

    /**
     * Reads WellboreSettings through an open file.
     */
    public String getWellboreSettings(H5File h5File, String projectID, String wellID, String wellboreName) {
        return PrinonexHDF_FileIO2.getDatasetasString(h5File, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreName.trim() + "/WellboreSettings");
    }
    
    public String getWellboreSettings(String projectID, String wellID, String wellboreName) {
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreName.trim() + "/WellboreSettings");
    }
    
    /**
     * Delete-then-create replacement of WellboreSettings through an open file.
     */
    public void updateWellboreSettings(H5File h5File,String projectID, String wellID, String wellboreName,String xmlStr) {
        PrinonexHDF_FileIO2.removeDataset(h5File, "/" + projectID.trim() + "/Wells/" +wellID.trim()+"/Wellbores/"+wellboreName.trim() + "/WellboreSettings");
        H5_StringDataset_Example.createDataset(h5File, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellboreName.trim() + "/" + "WellboreSettings", xmlStr);
    }
    
     public void updateWellboreSettings(String projectID, String wellID, String wellboreName,String xmlStr) {
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" +wellID.trim()+"/Wellbores/"+wellboreName.trim() + "/WellboreSettings");
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath), "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellboreName.trim() + "/" + "WellboreSettings", xmlStr);
    }
    
    
    /**
     * Serializes the settings object to XML with GenericXML_IO and stores it as
     * LithologyModuleSettings. The old dataset is deleted first, so if serialization returns null
     * the wellbore is left with no settings, and getLithologySettings then returns null.
     */
    public void updateLithologySettings(String projectID, String wellID, String wellboreName, LithologyModuleSettings settings) {
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" +wellID.trim()+"/Wellbores/"+wellboreName.trim() + "/LithologyModuleSettings");
        String objectInfoAsString = GenericXML_IO.getObjectInfoAsString(settings);
        if(objectInfoAsString != null){
             H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellboreName.trim() + "/" + "LithologyModuleSettings", objectInfoAsString);
        }
       
    }
    
    /**
     * Open-file version with the same delete first, write only on successful serialization.
     */
    public void updateLithologySettings(H5File h5File,String projectID, String wellID, String wellboreName, LithologyModuleSettings settings) {
        PrinonexHDF_FileIO2.removeDataset(h5File, "/" + projectID.trim() + "/Wells/" +wellID.trim()+"/Wellbores/"+wellboreName.trim() + "/LithologyModuleSettings");
        String objectInfoAsString = GenericXML_IO.getObjectInfoAsString(settings);
        if(objectInfoAsString != null){
             H5_StringDataset_Example.createDataset(h5File,
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellboreName.trim() + "/" + "LithologyModuleSettings", objectInfoAsString);
        }
    }
    
    /**
     * Parses the stored XML back into LithologyModuleSettings. Returns null when the dataset is
     * missing or when parsing yields anything other than that type.
     */
    public LithologyModuleSettings getLithologySettings(String projectID, String wellID, String wellboreName) {
        String datasetasString = PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreName.trim() + "/LithologyModuleSettings");
       
        if(datasetasString != null){
            Object objectFromXml = GenericXML_IO.getObjectFromXml(datasetasString, LithologyModuleSettings.class);
            if(objectFromXml instanceof LithologyModuleSettings){
                return (LithologyModuleSettings) objectFromXml; 
            }
        }
        return null;       
    }

    /**
     * Returns null early when wellID or wellboreName is null, before any trim. projectID has no
     * such check.
     */
    public LithologyModuleSettings getLithologySettings(H5File h5File,String projectID, String wellID, String wellboreName) {
        if ((wellID == null) || (wellboreName == null)) {
            return null;
        }
        String datasetasString = PrinonexHDF_FileIO2.getDatasetasString(h5File, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreName.trim() + "/LithologyModuleSettings");

        if (datasetasString != null) {
            Object objectFromXml = GenericXML_IO.getObjectFromXml(datasetasString, LithologyModuleSettings.class);
            if (objectFromXml instanceof LithologyModuleSettings) {
                return (LithologyModuleSettings) objectFromXml;
            }
        }
        return null;

    }

    /**
     * Reads the wellbore's rock_types XML; null means no such dataset, which addWellBoreToWell
     * uses to decide whether to seed from the project.
     */
    public String getRockTypesInfo(String filePatn,String projectID,String wellID, String wellboreID) {
        String wellboreRockTypesXMLString = null;
        String rockTypesNodePath = "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreID.trim()+"/rock_types";
        wellboreRockTypesXMLString  = PrinonexHDF_FileIO2.getDatasetasString(filePatn, rockTypesNodePath);
        
        return wellboreRockTypesXMLString;
    }
    
    
     /**
      * Open-file version of the rock_types read.
      */
     public String getRockTypesInfo(H5File h5File,String projectID,String wellID, String wellboreID) {
        String wellboreRockTypesXMLString = null;
        String rockTypesNodePath = "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreID.trim()+"/rock_types";
        wellboreRockTypesXMLString  = PrinonexHDF_FileIO2.getDatasetasString(h5File, rockTypesNodePath);
        
        return wellboreRockTypesXMLString;
    }

    /**
     * Replaces the rock_types dataset through Hdf_FilePath.
     */
    public boolean setRockTypes(String projectID, String wellID, String wellboreID, String wellboreRockTypes) {
        String rockTypesNodePath = "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreID.trim()+"/rock_types";
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath, rockTypesNodePath);
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                rockTypesNodePath, wellboreRockTypes);
        return true;
    }
    
    /**
     * Replaces rock_types through an open file.
     */
    public boolean setRockTypes(H5File h5File, String projectID, String wellID, String wellboreID, String wellboreRockTypes) {
        String rockTypesNodePath = "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreID.trim()+"/rock_types";
        PrinonexHDF_FileIO2.removeDataset(h5File, rockTypesNodePath);
        H5_StringDataset_Example.createDataset(h5File,
                rockTypesNodePath, wellboreRockTypes);
        return true;
    }
    /**
     * Builds wellbore rock types from the project list read from hdfFilePath, but writes them
     * through setRockTypes, which uses Hdf_FilePath. Returns the XML written, or null when there
     * was nothing to copy.
     */
    public String createRockTypesUsingProject(String hdfFilePath,String projectID, String wellID, String wellboreID) {
        String  wellboreRockTypesXMLString = _getProjectRockTypes(hdfFilePath, projectID, wellID, wellboreID);
        //Set the rock types XML
        if(wellboreRockTypesXMLString != null){
            setRockTypes(projectID, wellID, wellboreID, wellboreRockTypesXMLString);
        }
        return wellboreRockTypesXMLString;
    }
    
    /**
     * Reads /P/project_rocktypes and turns it into wellbore-scoped XML. Passes null as the
     * starting result, so null comes back whenever conversion does not happen.
     */
    private String _getProjectRockTypes(String h5File,String projectID, String wellID, String wellboreID) {
        String wellboreRockTypesXMLString = null;
        String projectRockTypesXMLDataSetPath = "/" + projectID.trim() + "/project_rocktypes";
        String projectRockTypesXML = PrinonexHDF_FileIO2.getDatasetasString(h5File, projectRockTypesXMLDataSetPath);
       
        wellboreRockTypesXMLString = _getProjectRockTypeDataSet(projectRockTypesXML, wellID, wellboreID, wellboreRockTypesXMLString);
       
        return wellboreRockTypesXMLString;
    }
    
    /**
     * Open-file counterpart: both the read and the write use h5File.
     */
    public String createRockTypesUsingProject(H5File h5File,String projectID, String wellID, String wellboreID) {
        String  wellboreRockTypesXMLString = _getProjectRockTypes(h5File, projectID, wellID, wellboreID);
        //Set the rock types XML
        if(wellboreRockTypesXMLString != null){
            setRockTypes(h5File,projectID, wellID, wellboreID, wellboreRockTypesXMLString);
        }
        return wellboreRockTypesXMLString;
    }
    
    /**
     * Open-file version of the project rock type read.
     */
    private String _getProjectRockTypes(H5File h5File,String projectID, String wellID, String wellboreID) {
        String wellboreRockTypesXMLString = null;
        String projectRockTypesXMLDataSetPath = "/" + projectID.trim() + "/project_rocktypes";
        String projectRockTypesXML = PrinonexHDF_FileIO2.getDatasetasString(h5File, projectRockTypesXMLDataSetPath);
       
        wellboreRockTypesXMLString = _getProjectRockTypeDataSet(projectRockTypesXML, wellID, wellboreID, wellboreRockTypesXMLString);
        
        return wellboreRockTypesXMLString;
    }
    
    /**
     * Unmarshals the project rock type XML, copies every RockData entry into a
     * WellboreRockTypesEncapsulator stamped with wellID and wellboreID, and serializes that
     * object. The fourth argument is returned unchanged when the XML is null, the list is null or
     * empty, or parsing fails.
     */
    private String _getProjectRockTypeDataSet(String projectRockTypesXML,String wellID, String wellboreID,String wellboreRockTypesXMLString){
        if(projectRockTypesXML != null){
            try {
                JAXBContext jAXBContext = JAXBContext.newInstance(ProjectRockTypesEncapsulator.class);
                Unmarshaller um = jAXBContext.createUnmarshaller();
                 StringReader reader = new StringReader(projectRockTypesXML);
                // Parse without DTD processing or external entity resolution
                XMLInputFactory xmlInputFactory = XMLInputFactory.newFactory();
                xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
                xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
                XMLStreamReader xmlStreamReader = xmlInputFactory.createXMLStreamReader(reader);
                
                // Unmarshalling from the configured stream reader keeps the DTD and entity
                // settings in force; unmarshalling straight from the StringReader would not use
                // them.
                ProjectRockTypesEncapsulator projectRockTypes = (ProjectRockTypesEncapsulator) um.unmarshal(xmlStreamReader);
                 List<RockData> rockTypeList = projectRockTypes.getRockTypeList();
                 if(rockTypeList != null){
                     int size = rockTypeList.size();
                     // An empty list produces no wellbore XML, so addWellBoreToWell then writes no
                     // rock_types dataset.
                     if(size > 0){
                         WellboreRockTypesEncapsulator wbro = new WellboreRockTypesEncapsulator();
                         for (RockData rockType : rockTypeList) {
                             wbro.addRockType(rockType);
                         }                           
                         // The wellbore copy records which well and wellbore it belongs to, unlike
                         // the project-level source list.
                         wbro.setWellID(wellID); 
                         wbro.setWellboreID(wellboreID);
                         wellboreRockTypesXMLString = GenericXML_IO.getObjectInfoAsString(wbro);
                        
                     }
                 }
              } catch (JAXBException | XMLStreamException ex) {
               // Parse or binding errors are only reported through Exceptions.printStackTrace; the
               // method still returns the unchanged fallback value.
               Exceptions.printStackTrace(ex);
               }
        }
        
        
        return wellboreRockTypesXMLString;
    }
    
    /**
     * Adds a named group under groupPath, or under the wellbore group when groupPath is null or
     * blank. Example: groupPath "  " with IDs P, W, B gives parent "/P/Wells/W/Wellbores/B".
     */
    public void addGroupToWellbore(String projectID, String wellID, String wellBoreID, String groupPath,String groupName) {
        
        if (groupPath == null || groupPath.trim().isEmpty()) {
            groupPath = "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim();
        }
       
        PrinonexHDF_FileIO2.addGroup  (Hdf_FilePath, groupName, groupPath);
    }
    
    /**
     * Same defaulting rule; the helper is passed both the open file and Hdf_FilePath.
     */
    public void addGroupToWellbore(H5File h5File,String projectID, String wellID, String wellBoreID, String groupPath,String groupName) {
        
        if (groupPath == null || groupPath.trim().isEmpty()) {
            groupPath = "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellBoreID.trim();
        }
       
        PrinonexHDF_FileIO2.addGroup(h5File,Hdf_FilePath, groupName, groupPath);
       
    }
    
    /**
     * Delete-then-create replacement of movieMakerSetting.
     */
    public void updateMovieMakerSetting(String projectID, String wellID, String wellboreName, String movieMakerSettingAsString) {
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" +wellID.trim()+"/Wellbores/"+wellboreName.trim() + "/movieMakerSetting");
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellboreName.trim() + "/" + "movieMakerSetting", movieMakerSettingAsString);
    }
    
    /**
     * Reads movieMakerSetting.
     */
    public String getMovieMakerSetting(String projectID, String wellID, String wellboreName) {
         String datasetasString = PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreName.trim() + "/movieMakerSetting");
         return datasetasString;
    }     
    
    /**
     * Delete-then-create replacement of perforationsSetting.
     */
    public void updatePerforationsSetting(String projectID, String wellID, String wellboreName, String perforationsSettingAsString) {
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" +wellID.trim()+"/Wellbores/"+wellboreName.trim() + "/perforationsSetting");
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellboreName.trim() + "/" + "perforationsSetting", perforationsSettingAsString);
    }
    
    /**
     * Reads perforationsSetting.
     */
    public String getPerforationsSetting(String projectID, String wellID, String wellboreName) {
         String datasetasString = PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreName.trim() + "/perforationsSetting");
         return datasetasString;
    }     
    
    /**
     * Stores the JSON array's text as core_depth_shift under the wellbore, replacing any earlier
     * value. The path and the file come from projectName and Hdf_FilePath; hdfPath does not affect
     * the write.
     */
    public void createShiftDepth(String projectName,String hdfPath,String wellID,String wellboreID,JSONArray jsonArray) {
        
        
        
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath,"/" + projectName.trim() + "/Wells/" +wellID.trim()+"/Wellbores/"+wellboreID.trim()+"/"+"core_depth_shift");
        // JSONArray.toString gives compact JSON text, so getShiftDepth returns a string the caller
        // must parse back into a JSONArray.
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath),
                "/" + projectName.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellboreID.trim() + "/"+"core_depth_shift", jsonArray.toString());
        
        PrinonexHDF_FileIO2.getMemberNamesList(Hdf_FilePath, "/" + projectName.trim() + "/Wells/" + wellID.trim() + "/Wellbores");
        
    }
    
    /**
     * Reads core_depth_shift as raw JSON text; the result is whatever getDatasetasString gives for
     * a missing node.
     */
    public String getShiftDepth(String projectID, String wellID, String wellboreName) {
        String path ="/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores" + "/" + wellboreName.trim() + "/"+"core_depth_shift";
        String data = PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath,path);
        return data;
    }
}
