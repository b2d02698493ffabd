/*
 * Stores and reads PetraBytes project data in one HDF5 file whose path is kept in the shared
 * Hdf_FilePath field. That field is set by getInstance, setHdf_FilePath or createProjectFile. Each
 * project is a group under the root, named by its trimmed ID, with fixed subgroups and string
 * datasets for properties, units, rock types, templates and display settings. Writes get a
 * write-mode H5File from PB_HDF_File_Manager and create string datasets on it. Reads go through
 * path-based helpers, on either the stored path or an H5File the caller has already opened. A root
 * "uid" attribute identifies the file, and an object-descriptor cache is filled lazily from the
 * file's ID-to-path map.
 */
package com.prinonex.petrabytes.io;

import com.prinonex.dataorg.PrinonexUniqueIDGenerator;
import com.prinonex.hdf.examples.H5_StringDataset_Example;
import com.prinonex.hdf.io.mod.PrinonexHDF_FileIO2;
import com.prinonex.hdf.io.mod.PrinonexHDF_FileIO2_Ext;
import com.prinonex.petrabytes.dataorg.ObjectDescriptorEncapsulator;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.unitsystem.UnitCategory;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTree;

import ncsa.hdf.hdf5lib.exceptions.HDF5Exception;
import ncsa.hdf.object.HObject;
import ncsa.hdf.object.h5.H5File;
import ncsa.hdf.object.h5.H5ScalarDS;

import org.apache.commons.io.FileUtils;
import org.openide.util.Exceptions;

/**
 * This is the implementation of default PB_Project_IO
 * 
 */
public class PB_Project_IO_Manager_Ext extends PB_Project_IO_Manager {

    /**
     * Group name for equations under each project; addEquation, getAllCorrelations and
     * getCorrelation all build their paths from it, so changing it hides data already stored in
     * existing files.
     */
    public static final String EQUATIONS = "Correlations";
    /**
     * Name of the dataset directly under a project group that holds the module descriptor string.
     */
    public static final String MODULEDESCRIPTOR = "ModuleDescriptor";

    // The singleton instance
    private static PB_Project_IO_Manager_Ext _singleton;

    /**
     * Path of the HDF5 file that most instance methods read and write; the four-argument
     * createProjectNode refuses to work while it is null.
     */
    private String Hdf_FilePath;
    /**
     * Descriptor cache keyed by ID; getInstance replaces it with an empty one on every call, and
     * _initObjectDescriptor fills it on demand.
     */
    private ObjectDescriptorEncapsulator objDescriptorEncapsulator;
    @Override
    public String getHdf_FilePath() {
        return Hdf_FilePath;
    }
    @Override
    public void setHdf_FilePath(String Hdf_FilePath) {
        this.Hdf_FilePath = Hdf_FilePath;
    }

    /**
     * Constructor - made protected to make it singleton
     */
    protected PB_Project_IO_Manager_Ext(){
    }
    
    /**
     * Creates the shared instance on the first call and retargets it to the given file on every
     * call, so all holders of the instance see the new path. The descriptor cache is also
     * replaced, which drops descriptors loaded for the previous file.
     */
    public static PB_Project_IO_Manager_Ext getInstance(String Hdf_FilePath){
        if (_singleton == null)
            _singleton = new PB_Project_IO_Manager_Ext();
        _singleton.Hdf_FilePath = Hdf_FilePath;
        _singleton.objDescriptorEncapsulator = new ObjectDescriptorEncapsulator();
        return _singleton;
    }
    
    /**
     * Stores the path first so later calls act on the new file, creates the file (the helper
     * applies overwrite), then tags the root group with a freshly generated "uid" attribute.
     * Returns true without checking either helper's result.
     */
    @Override
    public boolean createProjectFile(String filePath, boolean overwrite) {
        Hdf_FilePath = filePath;
        File hdfFile = new File(filePath);
        PrinonexHDF_FileIO2.createHDFfile(hdfFile, overwrite);
        // add project uniqueID
        long uniqueID = PrinonexUniqueIDGenerator.getUniqueID();
        PrinonexHDF_FileIO2.addAttributeString(new File(Hdf_FilePath), "/", "uid", new String[]{Long.toString(uniqueID)});
        return true;
    }

    /**
     * Returns the first value of the root "uid" attribute. If the attribute is absent, it
     * generates an ID and writes it, so later calls return that same value; a read can therefore
     * modify the file.
     */
    @Override
    public String getProjectFileId() {
        String id = null;
        String[] attribute = (String[]) PrinonexHDF_FileIO2.getAttribute(new File(Hdf_FilePath),"/", "uid");
        if(attribute != null){
            id = attribute[0];
        }
        
        if(id == null){
            long uniqueID = PrinonexUniqueIDGenerator.getUniqueID();
            id = Long.toString(uniqueID); 
            PrinonexHDF_FileIO2.addAttributeString(new File(Hdf_FilePath), "/", "uid", new String[]{id});
        }
        return id;
    }
    /**
     * Read-only variant for an already opened file: returns null when there is no uid and never
     * creates one.
     */
    @Override
    public String getProjectFileId(H5File f) {
        String id = null;
        String[] attribute = (String[]) PrinonexHDF_FileIO2.getAttribute(f,"/", "uid");
        if(attribute != null){
            id = attribute[0];
        }
        return id;
    }
    
    /**
     * True only when the first value of the project group's "dataset.enabled" attribute is exactly
     * "true"; an absent attribute or any other value gives false. The five-argument
     * createProjectNode writes this attribute only when a version is given.
     */
    @Override
    public boolean getDataSetEnabled(String projectName) {
        String[] attribute = (String[]) PrinonexHDF_FileIO2.getAttribute(new File(Hdf_FilePath), "/" + projectName.trim(), "dataset.enabled");
        if(attribute != null && attribute[0].equals("true")){
            return true;
        }
        return false;
    }

     /**
      * Same test as the path-based overload, run against an already opened file.
      */
     @Override
    public boolean getDataSetEnabled(H5File f,String projectName) {
        String[] attribute = (String[]) PrinonexHDF_FileIO2.getAttribute(f, "/" + projectName.trim(), "dataset.enabled");
        if(attribute != null && attribute[0].equals("true")){
            return true;
        }
        return false;
    }
    /**
     * Overwrites the root uid with a newly generated ID through the update helper rather than the
     * add helper, and returns the new ID.
     */
    @Override
    public String updateProjectFileId() {
        long uniqueID = PrinonexUniqueIDGenerator.getUniqueID();
        String id = Long.toString(uniqueID); 
        PrinonexHDF_FileIO2.UpdateAttributeStringToGroup(new File(Hdf_FilePath), "/", "uid", new String[]{id});
        return id;
    }

    /**
     * Renames the project's top-level group; every other method addresses a project by that group
     * name, so callers must use newName afterwards.
     */
    @Override
    public void renameProject(String projectName,String newName) {
        PrinonexHDF_FileIO2.renameDataset(Hdf_FilePath,  "/" + projectName.trim(),newName);
    }
    
    /**
     * Writes a caller-supplied ID into the root uid attribute, for example to restore a known
     * identity.
     */
    @Override
    public void updateProjectFileId(String uid) {
        PrinonexHDF_FileIO2.UpdateAttributeStringToGroup(new File(Hdf_FilePath), "/", "uid", new String[]{uid});
    }
    
    /**
     * Builds the empty project skeleton. The project group must exist before its "name" attribute
     * and child groups are added, and Project_Settings must exist before its four children, whose
     * parent path includes it. For example, projectID " P1 " yields "/P1/Wells" and
     * "/P1/Project_Settings/Project_Units". Returns false only when no file path is set.
     */
    @Override
    public boolean createProjectNode(String projectID, String projectName) {
        
        if(Hdf_FilePath == null){
            return false;
        }
        
        // The top-level group is given the parent argument "root", while the groups below receive
        // full slash-prefixed parent paths.
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, projectID.trim(), "root");
        PrinonexHDF_FileIO2.addAttributeString(new File(Hdf_FilePath), "/" + projectID.trim(), "name", new String[]{projectName});
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "Wells", "/" + projectID.trim());
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "Seismic_Volumes", "/" + projectID.trim());
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, EQUATIONS, "/" + projectID.trim());
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "Project_Settings", "/" + projectID.trim());
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "Project_Units", "/" + projectID.trim() + "/" + "Project_Settings");
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "Project_Views", "/" + projectID.trim() + "/" + "Project_Settings");
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "Project_Workflow", "/" + projectID.trim() + "/" + "Project_Settings");
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "Project_Template", "/" + projectID.trim() + "/" + "Project_Settings");
        return true;
    }   
    
    /**
     * Static helper that copies the whole file to destFilePath; it neither reads nor changes the
     * stored path.
     */
    public static void copyPetrabytesProject(String hdfFilePath,String destFilePath){
        PrinonexHDF_FileIO2.copyCompleteFile(hdfFilePath, destFilePath);
    }
    
    /**
     * Reads the dataset at a caller-given full path in the current file as a string.
     */
    @Override
    public String getNodeAsString(String nodePath){
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath,  nodePath);
    }
    
    /**
     * Builds the skeleton, then writes each optional piece only when its argument is non-null. The
     * version and dataset.enabled="true" attributes are written together, so getDataSetEnabled
     * reports true only for projects created here with a version.
     */
    @Override
    public void createProjectNode(String projectID, String projectName, String version, String projectInfo, String displayUnit){
        createProjectNode(projectID.trim(), projectName);
        // add the project properties
        if(projectInfo != null){
            setProjectsProperties(projectID.trim(), projectInfo);
        }
        
        if(displayUnit != null){
            setDisplayUnits(projectID.trim(), displayUnit);
        }
        if(version != null){
            PrinonexHDF_FileIO2.addAttributeString(new File(Hdf_FilePath), "/" + projectID.trim(), "version", new String[]{version});
            PrinonexHDF_FileIO2.addAttributeString(new File(Hdf_FilePath), "/" + projectID.trim(), "dataset.enabled", new String[]{"true"});
        }
    }
    
    /**
     * Unlike the five-argument form, this writes the properties dataset unconditionally.
     */
    @Override
    public boolean createProjectNode(String projectID, String projectName, String projectProperties) {
        createProjectNode(projectID.trim(), projectName);
        // add the project properties
        setProjectsProperties(projectID.trim(), projectProperties);
        return true;
    }
    
    /**
     * Same as the three-argument form, plus the project-level display_unit dataset.
     */
    @Override
    public boolean createProjectNode(String projectID, String projectName, String projectProperties, String displayUnit) {
        createProjectNode(projectID.trim(), projectName);
        // add the project properties
        setProjectsProperties(projectID.trim(), projectProperties);
        setDisplayUnits(projectID.trim(), displayUnit);
        return true;
    }
    /**
     * Writes ProjectDisplaySettings under Project_Settings. The return value is false even after
     * the write, so it carries no success information.
     */
    @Override
    public boolean setProjectDisplaySetting(String projectName, String settings) {
        H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);
        H5_StringDataset_Example.createDataset(h5FileInWriteMode, "/" + projectName.trim() + "/Project_Settings" + "/" + "ProjectDisplaySettings", settings);
        return false;
    }
    
    /**
     * Stores the module descriptor directly under the project group; like
     * setProjectDisplaySetting, it returns false.
     */
    public boolean setModuleDescriptor(String projectName, String settings){
        H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);
        H5_StringDataset_Example.createDataset(h5FileInWriteMode, "/" + projectName.trim() + "/" + MODULEDESCRIPTOR, settings);
        return false;
    }
    
    /**
     * Reads back the dataset written by setModuleDescriptor.
     */
    public String getModuleDescriptor(String projectName){
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath,   "/" + projectName.trim() + "/" + MODULEDESCRIPTOR);
    }
    
    /**
     * The dataset name must stay spelled exactly as getFormationMarkers reads it, or stored
     * markers cannot be found.
     */
    @Override
    public boolean setProjectFormationsMarkersData(String projectName, String formationsMetaData) {
        H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);
        H5_StringDataset_Example.createDataset(h5FileInWriteMode, "/" + projectName.trim() + "/" + "project_formatoion_meta_data", formationsMetaData);
        return false;
    }
    @Override
    public boolean setProjectsProperties(String projectName,String projectProperties){
        H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);
        H5_StringDataset_Example.createDataset(h5FileInWriteMode, "/" + projectName.trim() + "/" + "project_properties", projectProperties);
        return true;
    }
    /**
     * This is the only setter here that deletes the existing dataset before creating it, so
     * repeated calls overwrite the rock types at the same path.
     */
    @Override
    public boolean setProjectsRockTypes(String projectName,String projectRocktypes){
        String datasetPath = "/" + projectName.trim() + "/" + "project_rocktypes";
        H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);
        // The removal must run before the creation below, because both address the same dataset
        // path.
        PrinonexHDF_FileIO2_Ext.removeDataset(h5FileInWriteMode, datasetPath);
        H5_StringDataset_Example.createDataset(h5FileInWriteMode, "/" + projectName.trim() + "/" + "project_rocktypes", projectRocktypes);
        return true;
    }
    @Override
    public boolean setProjectsWellDisplayProperties(String projectName,String wellDisplayProperties){
        H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);
        H5_StringDataset_Example.createDataset(h5FileInWriteMode, "/" + projectName.trim() + "/" + "project_WellDisplay_properties", wellDisplayProperties);
        return true;
    }
    /**
     * The dataset name "project_decription" must match the spelling that getProjectDecription
     * reads.
     */
    @Override
    public boolean setProjectsDecription(String projectName,String projectDecription){
        H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);
        H5_StringDataset_Example.createDataset(h5FileInWriteMode, "/" + projectName.trim() + "/" + "project_decription", projectDecription);
        return true;
    }
    
    /**
     * Project-level display_unit dataset. It is separate from
     * Project_Settings/Project_Units/display_units, which the loadProjectUnits methods and
     * saveProjectUnits use.
     */
    @Override
    public boolean setDisplayUnits(String projectName,String displayUnits){
        H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);
        H5_StringDataset_Example.createDataset(h5FileInWriteMode, "/" + projectName.trim() + "/" + "display_unit", displayUnits);
        return true;
    }
    
    /**
     * Each equation becomes its own dataset under the Correlations group, named by name;
     * getAllCorrelations lists these names and getCorrelation reads one back by name.
     */
    @Override
    public boolean addEquation(String projectName, String name, String equation){
        H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);
        H5_StringDataset_Example.createDataset(h5FileInWriteMode, "/" + projectName.trim() + "/" + EQUATIONS + "/" + name, equation);
        return true;
    }
    @Override
    public String[] getAllCorrelations(String projectName){
       return  PrinonexHDF_FileIO2.getDatasetNames(Hdf_FilePath,  "/" + projectName.trim() + "/" + EQUATIONS);
    }
    
    @Override
    public String getCorrelation(String projectName, String equation){
        return  PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath,  "/" + projectName.trim() + "/" + EQUATIONS + "/" + equation);
    }
    /**
     * Reloads descriptors from the file when the cache is empty or initialize is true. The reload
     * adds to existing entries without clearing them first.
     */
    @Override
    public ObjectDescriptorEncapsulator getObjectDescriptorEncapsulator(boolean initialize) {
        if(objDescriptorEncapsulator.getDescriptorProperties().isEmpty() || initialize){
            _initObjectDescriptor();
        }
        return objDescriptorEncapsulator;
    }

    /**
     * Copies every ID-to-path pair from the current file into the descriptor cache.
     */
    private void _initObjectDescriptor() {
        HashMap<String, String> memberNamesListWithID = PrinonexHDF_FileIO2.getIdandPathMap(Hdf_FilePath);
        Set<String> keySet = memberNamesListWithID.keySet();
        for(String k: keySet){
            objDescriptorEncapsulator.addObjectDescriptor(k, memberNamesListWithID.get(k));
        }
    }

    /**
     * Makes sure the cache is filled, serializes it to XML and stores it as the project's
     * Object_Description_Encapsulator dataset.
     */
    @Override
    public void saveObjectDescriptorsToHDF(String projectName){
        H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);
        if(objDescriptorEncapsulator.getDescriptorProperties().isEmpty()){
            _initObjectDescriptor();
        }
        String saveToXml = ObjectDesEncapsulator_IO.saveToXml(objDescriptorEncapsulator);
        H5_StringDataset_Example.createDataset(h5FileInWriteMode, "/" + projectName.trim() + "/" + "Object_Description_Encapsulator", saveToXml);
    }

 
    /**
     * Collects member names from the file and skips three names that are not project groups. For
     * example, members [P1, project_properties, P2] give [P1, P2].
     */
    @Override
    public List<String> getPorjectNodesList(String filePath) {
        List<String> projectNodesList = new ArrayList<String>();
        List<HObject> memberList = PrinonexHDF_FileIO2.getMemberNamesList(filePath);
        for(HObject h: memberList){
            if(h.getName().equals("project_properties") || h.getName().equals("display_unit") || h.getName().equals("Formation Markers")){
                continue;
            }
           projectNodesList.add(h.getName()); 
        }        
        return projectNodesList;
    }
    /**
     * Same filtering as the path-based overload, applied to an already opened file.
     */
    @Override
    public List<String> getPorjectNodesList(H5File f) {
        List<String> projectNodesList = new ArrayList<String>();
        List<HObject> memberList = PrinonexHDF_FileIO2.getMemberNamesList(f);
        for(HObject h: memberList){
            if(h.getName().equals("project_properties") || h.getName().equals("display_unit") || h.getName().equals("Formation Markers")){
                continue;
            }
           projectNodesList.add(h.getName()); 
        }        
        return projectNodesList;
    }
     /**
      * Returns the helper's member count directly, without the name filter that
      * getPorjectNodesList applies.
      */
     @Override
    public int getNumberOfProject(String filePath){
        return  PrinonexHDF_FileIO2.getNumberOfMembers(filePath);
    }
    /**
     * Reads the dataset that setProjectDisplaySetting writes under Project_Settings.
     */
    @Override
    public String getProjectDisplaySetting(String projectName) {
        return  PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath,  "/" + projectName.trim() + "/Project_Settings" + "/" + "ProjectDisplaySettings");
    }
    @Override
    public String getProjectDisplaySetting(H5File f,String projectName) {
        return  PrinonexHDF_FileIO2.getDatasetasString(f,  "/" + projectName.trim() + "/Project_Settings" + "/" + "ProjectDisplaySettings");
    }
     @Override
    public String getProjectProperties(String projectName) {
        return  PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath,  "/" + projectName.trim() + "/" + "project_properties");
    }
     @Override
    public String getProjectProperties(H5File f, String projectName) {
        return  PrinonexHDF_FileIO2.getDatasetasString(f,  "/" + projectName.trim() + "/" + "project_properties");
    }
    /**
     * Reads the same project_properties dataset as getProjectProperties.
     */
    @Override
    public String getProjectInfo(String projectID) {
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath,  "/" + projectID.trim() + "/" + "project_properties");
       
    }
    @Override
    public String getProjectRockTypesInfo(String projectID) {
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath,  "/" + projectID.trim() + "/" + "project_rocktypes");
    }
    @Override
    public String getProjectsWellDisplayProperties(String projectID) {
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath,  "/" + projectID.trim() + "/" + "project_WellDisplay_properties");
    }
    @Override
    public String getProjectsWellDisplayProperties(H5File file,String projectID) {
        return PrinonexHDF_FileIO2.getDatasetasString(file,  "/" + projectID.trim() + "/" + "project_WellDisplay_properties");
    }
    @Override
    public String getProjectDecription(String projectID) {
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath,  "/" + projectID.trim() + "/" + "project_decription");
    }
    @Override
    public String getDisplayUnit(String projectID) {
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath,  "/" + projectID.trim() + "/" + "display_unit");
    }
    /**
     * Reads the formation metadata that setProjectFormationsMarkersData stores, using the same
     * spelling of the dataset name.
     */
    @Override
    public String getFormationMarkers(String projectID) {
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath,  "/" + projectID.trim() + "/" + "project_formatoion_meta_data");
    }
    
    /**
     * Reads the dataset and returns its first element as a String. On an HDF5 error it logs the
     * exception and returns null; data that is not an Object array fails at the cast instead.
     */
    public static String convertH5ScalarDSToString(H5ScalarDS dataset){
        try {
            Object[] read = (Object[])dataset.read();
            return (String)read[0];
        } catch (HDF5Exception ex) {
            Logger.getLogger(PB_Project_IO_Manager_Ext.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }
    
    /**
     * Lists the children of the project's Wells group, skipping the wells_meta_data entry. The
     * list named projectNodesList holds well names.
     */
    @Override
    public List<String> getWellNodesList(String filePath, String projectID) {
       List<String> projectNodesList = new ArrayList<String>();
        List<HObject> memberList = PrinonexHDF_FileIO2.getMemberNamesList(filePath, "/" + projectID.trim() + "/"+"Wells");
        for(HObject h: memberList){
            if(h.getName().equals("wells_meta_data")){
                continue;
            }
           projectNodesList.add(h.getName()); 
        }        
        return projectNodesList;
    }

    /**
     * Parses the XML Properties stored at Project_Settings/Project_Units/display_units and hands
     * them to the project's settings. A missing dataset becomes an empty string, which loadFromXML
     * rejects with an IOException. That exception is printed, so initialize is not called.
     */
    @Override
    public void loadProjectUnits(PetraBytes_Project project) {
        BufferedInputStream bi =null;
        try {
            Properties unitProps = new Properties();
            String datasetasString = PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + project.getProject_Properties().getProjectName().trim() + "/" + "Project_Settings" + "/" + "Project_Units" + "/" + "display_units");
            // The null check lets a missing dataset reach the parser as empty input instead of
            // failing on a null string.
            bi = new BufferedInputStream(new ByteArrayInputStream((datasetasString == null ? "" : datasetasString).getBytes("UTF-8")));
            unitProps.loadFromXML(bi);
            project.getProjectSettings().initialize(unitProps);
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }finally{
            try {
                if (bi != null) {
                    bi.close();
                }
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
    /**
     * Same result as loadProjectUnits, but the XML goes through a file named "temp" in the working
     * directory. That file stays on disk afterwards. Because every call uses the same file name,
     * concurrent calls would overwrite each other's data.
     */
    @Override
    public void loadProjectUnits2(PetraBytes_Project project){
        BufferedInputStream bi =null;
        try {
            Properties unitProps = new Properties();
            String projectName = project.getProject_Properties().getProjectName();
            String path = projectName.trim() + "/" + "Project_Settings" + "/" + "Project_Units";
            String datasetasString = PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath,  "/" + path + "/" + "display_units");
            File f = new File("temp");
            FileUtils.writeStringToFile(f, datasetasString);
            bi = new BufferedInputStream(new FileInputStream(f));
            unitProps.loadFromXML(bi);
            project.getProjectSettings().initialize(unitProps);
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }finally{
            try {
                if (bi != null) {
                    bi.close();
                }
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
    /**
     * Same as the other loadProjectUnits2 overload, but reads the dataset from an already opened
     * file.
     */
    @Override
    public void loadProjectUnits2(H5File file,PetraBytes_Project project){
        BufferedInputStream bi =null;
        try {
            Properties unitProps = new Properties();
            String projectName = project.getProject_Properties().getProjectName();
            String path = projectName.trim() + "/" + "Project_Settings" + "/" + "Project_Units";
            String datasetasString = PrinonexHDF_FileIO2.getDatasetasString(file,  "/" + path + "/" + "display_units");
            File f = new File("temp");
            FileUtils.writeStringToFile(f, datasetasString);
            bi = new BufferedInputStream(new FileInputStream(f));
            unitProps.loadFromXML(bi);
            project.getProjectSettings().initialize(unitProps);
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }finally{
            try {
                if (bi != null) {
                    bi.close();
                }
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
    /**
     * Reads the template dataset named templateName under Project_Template, the same path that
     * addTamplateToProject writes.
     */
    @Override
    public String getProjectTemplate(String projectName,String templateName) {
        String path = projectName.trim() + "/" + "Project_Settings" + "/" + "Project_Template";
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + path + "/" + templateName);
    }

    /**
     * The workflow is stored as a dataset named Project_Workflow inside the group of the same
     * name.
     */
    @Override
    public String getProjectWorkFlow(String projectName) {
        String path = projectName.trim() + "/" + "Project_Settings" + "/" + "Project_Workflow";
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + path + "/" + "Project_Workflow");
    }

    /**
     * Reads the Master_units_categories dataset that saveProjectMasterUnits writes.
     */
    @Override
    public String getProjectMasterUnits(String projectName) {
       String path = projectName.trim() + "/" + "Project_Settings" + "/" + "Project_Units";
       return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/" + path + "/" + "Master_units_categories");
    }
    /**
     * Same as the path-based overload, read from an already opened file.
     */
    @Override
    public String getProjectMasterUnits(H5File f,String projectName) {
       String path = projectName.trim() + "/" + "Project_Settings" + "/" + "Project_Units";
       return PrinonexHDF_FileIO2.getDatasetasString(f, "/" + path + "/" + "Master_units_categories");
    }
    @Override
    public void saveProjectMasterUnits(String projectName,String masterUnits) {
        H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);
        String path = projectName.trim() + "/" + "Project_Settings" + "/" + "Project_Units";
        H5_StringDataset_Example.createDataset(h5FileInWriteMode, "/" + path + "/" + "Master_units_categories", masterUnits);
    }
    /**
     * Stores a template as a dataset named templateName under Project_Template, where
     * getProjectTemplate reads it back.
     */
    @Override
    public void addTamplateToProject(String projectName,String templateName,String template) {
        H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);
        String path = projectName.trim() + "/" + "Project_Settings" + "/" + "Project_Template";
        H5_StringDataset_Example.createDataset(h5FileInWriteMode, "/" + path + "/" + templateName, template);
    }

    @Override
    public void saveProjectWorkFlow(String projectName,String workFlow) {
        H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);
        String path = projectName.trim() + "/" + "Project_Settings" + "/" + "Project_Workflow";
        H5_StringDataset_Example.createDataset(h5FileInWriteMode, "/" + path + "/" + "Project_Workflow", workFlow);
    }
    /**
     * Turns each display unit category into one Properties entry whose value is category, unit
     * string, unit class and "true" joined by commas. For example, key K with name N, unit U and
     * class C gives K=N,U,C,true. The entries are written as XML to
     * resources/units_settings.properties under the working directory, read back as text and
     * stored at display_units for loadProjectUnits. Nothing happens when there are no categories.
     */
    @Override
    public void saveProjectUnits(PetraBytes_Project project) {
        List<UnitCategory>displayUnitCategories = project.getProjectSettings().getDisplayUnitCategories();
        String workDir = System.getProperty("user.dir");
        File file = new File(workDir,"resources/units_settings.properties");
        if(displayUnitCategories != null){
            Properties unitProps = new Properties();
            int count = displayUnitCategories.size();
            for (int i = 0; i < count; i++) {
                UnitCategory uc = displayUnitCategories.get(i);
                String key = uc.getKey();
                String valstr = uc.getCategoryName()+","+uc.getUnitString()+","+uc.getUnitClass()+","+"true";
                unitProps.put(key, valstr);
            }
            
            try {
                // The stream is flushed and closed before the file is read back, so the text
                // stored in HDF5 holds the complete XML.
                BufferedOutputStream bo = new BufferedOutputStream(new FileOutputStream(file));           
                unitProps.storeToXML(bo, "Display Units Settings");
                bo.flush();
                bo.close();

                String str = FileUtils.readFileToString(file);
                String projectName = project.getProject_Properties().getProjectName();
                String path = projectName.trim() + "/" + "Project_Settings" + "/" + "Project_Units";
                H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);
                H5_StringDataset_Example.createDataset(h5FileInWriteMode, "/" + path + "/" + "display_units", str);
                System.out.println("Units stored in Petrabytes store");
                
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
        }        
    }

    /**
     * Empties the descriptor cache; the next getObjectDescriptorEncapsulator or
     * saveObjectDescriptorsToHDF call reloads it from the file.
     */
    @Override
    public void clear() {
        objDescriptorEncapsulator.clear();
    }
    
    /**
     * Passes the current file path and the tree to the helper, which populates the tree from the
     * file.
     */
    @Override
    public void populateTreeWithCompleteNode(JTree tree){
        PrinonexHDF_FileIO2.populateCompleteTree(Hdf_FilePath, tree);
    }
    
}
