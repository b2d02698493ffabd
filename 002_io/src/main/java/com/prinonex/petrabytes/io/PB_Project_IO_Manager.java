/*
 * Reads and writes a project store kept in one HDF5 file, using PrinonexHDF_FileIO2 for groups,
 * attributes and reads, and H5_StringDataset_Example to write string datasets. Each project is a
 * group under the root, named by its ID and carrying a "name" attribute for its display name.
 * Settings, equations, units, templates, workflow and data-browser hierarchies are text datasets
 * at paths built from that group name. Most methods come in two forms: one opens the file at the
 * shared Hdf_FilePath field, the other works on an H5File the caller has already opened.
 * getInstance returns one shared object and resets its path and descriptor cache on every call, so
 * all holders see the last path set.
 */
package com.prinonex.petrabytes.io;

import com.prinonex.common.utils.PrinonexLogColorEncapsulator;
import com.prinonex.dataorg.PrinonexUniqueIDGenerator;
import com.prinonex.hdf.examples.H5_StringDataset_Example;
import com.prinonex.hdf.io.mod.PrinonexHDF_FileIO2;
import com.prinonex.petrabytes.dataorg.ObjectDescriptorEncapsulator;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.unitsystem.UnitCategory;
import com.prinonex.xkria.trendanalysis.dataorg.PrinonexLogColor_XML_IO;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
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

public class PB_Project_IO_Manager {
    
    public static final String MODULEDESCRIPTOR = "ModuleDescriptor";
    /**
     * Name of the group under each project that holds one string dataset per equation;
     * createProjectNode creates it, and the equation and correlation methods read and write below
     * it.
     */
    public static final String EQUATIONS = "Correlations";
    /**
     * Name of the group under a project that holds cross-plot settings; it is not part of the
     * createProjectNode layout and is created on demand by saveCrossPlotUnits.
     */
    public static final String EQUATIONSETTING = "UnitsSettings";
    /**
     * HDF5 file used by every method that takes no H5File or explicit path; it stays null until
     * set, and only createProjectNode(String,String) checks for that.
     */
    private String Hdf_FilePath;
    /**
     * Shared instance handed out by getInstance.
     */
    private  static PB_Project_IO_Manager _singleton;
    /**
     * Cache of object descriptors built from the file's ID-to-path map; getInstance replaces it
     * with a new empty one on every call.
     */
    private ObjectDescriptorEncapsulator objDescriptorEncapsulator;

    public String getHdf_FilePath() {
        return Hdf_FilePath;
    }

    public void setHdf_FilePath(String Hdf_FilePath) {
        this.Hdf_FilePath = Hdf_FilePath;
    }

    /**
     * Leaves objDescriptorEncapsulator unset; getInstance assigns it before returning the
     * instance.
     */
    protected PB_Project_IO_Manager() {
    }
            
    /**
     * Creates the instance once, then on every call overwrites its file path and descriptor cache.
     * Example: after getInstance("a.h5") then getInstance("b.h5"), both returned references are
     * the same object and now point at b.h5.
     */
    public static PB_Project_IO_Manager getInstance(String Hdf_FilePath) {
        if (_singleton == null){
            _singleton = new PB_Project_IO_Manager();
        }
        _singleton.Hdf_FilePath = Hdf_FilePath;
        _singleton.objDescriptorEncapsulator = new ObjectDescriptorEncapsulator();
        return _singleton;
    }
    
    
    /**
     * Creates the file (overWrite is passed through), makes it the shared file, and stamps the
     * root with a fresh "uid" and dataflowEnabled="true"; returns true whatever the helper calls
     * did.
     */
    public boolean createProjectFile(String Hdf_FileName,boolean overWrite){
       
        // The field must be set here because the attribute writes below open the file through
        // Hdf_FilePath rather than through hdfFile.
        this.Hdf_FilePath = Hdf_FileName;
        
        java.io.File hdfFile = new java.io.File(Hdf_FileName);
        
        PrinonexHDF_FileIO2.createHDFfile(hdfFile, overWrite);
        
         //Attach unique ID to the project file
        long uniqueID = PrinonexUniqueIDGenerator.getUniqueID();
        PrinonexHDF_FileIO2.addAttributeString(new File(Hdf_FilePath), "/", "uid", new String[]{Long.toString(uniqueID)});
        PrinonexHDF_FileIO2.addAttributeString(new File(Hdf_FilePath), "/", "dataflowEnabled", new String[]{"true"});

       return true;
    }
    
    
    /**
     * Like createProjectFile but leaves the shared path untouched, uses the given caseID as the
     * root "uid", and writes no dataflowEnabled attribute.
     */
    public boolean createCaseHDFFile(String Hdf_FileName, boolean overWrite, String caseID){
        java.io.File hdfFile = new java.io.File(Hdf_FileName);
        
        PrinonexHDF_FileIO2.createHDFfile(hdfFile, overWrite);
        
         //Attach the case ID to the case file
        PrinonexHDF_FileIO2.addAttributeString(new File(Hdf_FileName), "/", "uid", new String[]{caseID});

       return true;
    }
    
    
    public boolean getDataflowEnabled(){
    
        // The cast assumes the attribute comes back as a String array; only its first element is
        // checked.
        String [] attribute = (String [])PrinonexHDF_FileIO2.getAttribute(new File(Hdf_FilePath), "/", "dataflowEnabled");
        
        // True only when the attribute exists and its first value is exactly "true"; a file made
        // by createCaseHDFFile has no such attribute and reports false.
        if (attribute != null && attribute[0].equals("true")){
             return true;
        }
        
        return false;
   
    }
    
    /**
     * Returns the root "uid"; when it is missing, a new ID is generated and written, so the first
     * call on such a file changes it and later calls return that same ID.
     */
    public String getProjectFileId(){
        
        String id = null;
        
        String [] attribute = (String [])PrinonexHDF_FileIO2.getAttribute(new File(Hdf_FilePath), "/", "uid");
        
        if (attribute != null){
            id = attribute[0];
        }
        
        if (id == null){
            long uniqueID = PrinonexUniqueIDGenerator.getUniqueID();
            
            id = Long.toString(uniqueID);
            
            PrinonexHDF_FileIO2.addAttributeString(new File(Hdf_FilePath), "/", "uid", new String[]{id});
        }
        
        return id;
    }
    
    /**
     * Read-only variant on an open file: returns null when the root has no "uid" and never writes
     * one.
     */
    public String getProjectFileId(H5File f){
        
        String id = null;
        
        String [] attribute = (String [])PrinonexHDF_FileIO2.getAttribute(f, "/", "uid");
        
        if (attribute != null){
            id = attribute[0];
        }
        
        return id;
    }
    
    /**
     * The group name is trimmed, so " P1 " and "P1" address the same project. The
     * "dataset.enabled" attribute is only written by the five-argument createProjectNode when a
     * version is given, so other projects report false.
     */
    public boolean getDataSetEnabled(String projectName){
    
        String [] attribute = (String [])PrinonexHDF_FileIO2.getAttribute(new File(Hdf_FilePath), "/"+projectName.trim(), "dataset.enabled");
        
        if (attribute != null && attribute[0].equals("true")){
             return true;
        }
        
        return false;
   
    }
    
    public boolean getDataSetEnabled( H5File f,String projectName){
    
        String [] attribute = (String [])PrinonexHDF_FileIO2.getAttribute(f, "/"+projectName.trim(), "dataset.enabled");
        
        if (attribute != null && attribute[0].equals("true")){
             return true;
        }
        
        return false;
   
    }
    
    /**
     * Replaces the root "uid" with a freshly generated one and returns it, so anything recorded
     * against the old ID no longer matches the file.
     */
    public String updateProjectFileId(){
         //Attach unique ID to the project file
        long uniqueID = PrinonexUniqueIDGenerator.getUniqueID();
        String id = Long.toString(uniqueID);
        PrinonexHDF_FileIO2.UpdateAttributeStringToGroup(new File(Hdf_FilePath), "/", "uid", new String[]{id});
        
        return id;
    }
    
    /**
     * Renames the project group itself, which is the project ID; the display name is the separate
     * "name" attribute changed by renameProjectDisplayName.
     */
    public void renameProject(String projectName,String newName){
        PrinonexHDF_FileIO2.renameDataset(Hdf_FilePath, "/"+projectName.trim(), newName);
    }
    
    /**
     * Writes the caller's value as the root "uid" instead of generating one.
     */
    public void updateProjectFileId(String uid){
                
        PrinonexHDF_FileIO2.UpdateAttributeStringToGroup(new File(Hdf_FilePath), "/", "uid", new String[]{uid});
        
    }
    
    
    /**
     * Changes only the "name" attribute; the group path, and so every stored path under it, stays
     * the same.
     */
    public void renameProjectDisplayName(String projectUID, String newProjectDisplayName){
        PrinonexHDF_FileIO2.UpdateAttributeStringToGroup(new File(Hdf_FilePath), "/"+projectUID.trim(), "name", new String[]{newProjectDisplayName});
    }
    
    /**
     * Builds the standard project layout: /ID with a "name" attribute, child groups Wells,
     * Seismic_Volumes, Correlations and Project_Settings, and under Project_Settings the groups
     * Project_Units, Project_Views, Project_Workflow and Project_Template. Returns false only when
     * no file path is set.
     */
    public boolean createProjectNode(String projectID,String projectName){
       
        if (Hdf_FilePath == null) return false;
        
        // The top-level group is added with parent "root"; later groups use "/ID" paths as
        // parents.
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, projectID.trim(), "root");
        PrinonexHDF_FileIO2.addAttributeString(new File(Hdf_FilePath), "/"+projectID.trim(), "name", new String[]{projectName});
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "Wells", "/"+projectID.trim());
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "Seismic_Volumes", "/"+projectID.trim());
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, EQUATIONS, "/"+projectID.trim());
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "Project_Settings", "/"+projectID.trim());
        // The settings subgroups come after Project_Settings is created on the line above, because
        // each needs its parent to exist.
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "Project_Units","/"+projectID.trim()+"/"+"Project_Settings");
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "Project_Views","/"+projectID.trim()+"/"+"Project_Settings");
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "Project_Workflow","/"+projectID.trim()+"/"+"Project_Settings");
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "Project_Template","/"+projectID.trim()+"/"+"Project_Settings");

       return true;
    }

    
    /**
     * Works on the given file path rather than the shared one and creates only the top-level group
     * named by the trimmed caseID.
     */
    public boolean createCaseHDFProjectNode(String caseID, String projectName, String HDF_FilePath){
       
        if (HDF_FilePath == null) return false;
        
        PrinonexHDF_FileIO2.addGroup(HDF_FilePath, caseID.trim(), "root");
        
        
        return true;
    }
    
     public void createPropertyNodes(String projectID){
    }
    
    /**
     * Adds the group groupName under the parent path groupObject in the shared file, then prints
     * the resulting path to standard output.
     */
    public void createPropertyNodes2(String groupName,String  groupObject){        
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, groupName, groupObject);
         System.out.println(groupObject+"/"+groupName);
    }
    
    /**
     * Static, so it ignores the shared path and copies the whole source file to the destination.
     */
    public static void copyPetrabytesProject(String hdfFilePath, String destFilePath){
       PrinonexHDF_FileIO2.copyCompleteFile(hdfFilePath, destFilePath);
    }
    
    /**
     * Reads any dataset in the shared file by its full path and returns its text.
     */
    public  String getNodeAsString(String nodePath){
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, nodePath);
    }

    /**
     * Builds the layout, then writes each optional part only when its argument is non-null. The
     * version and dataset.enabled="true" attributes are written together, so getDataSetEnabled is
     * true only for projects created with a version.
     */
    public void createProjectNode(String projectID, String projectName, String version, String projectInfo, String displayUnit) {
         createProjectNode(projectID.trim(), projectName);
        
        if (projectInfo != null)
            setProjectsProperties(projectID.trim(), projectInfo);
        
        if (displayUnit != null)
            setDisplayUnits(projectID.trim(), displayUnit);
        
        if (version != null){        
            PrinonexHDF_FileIO2.addAttributeString(new File(Hdf_FilePath), "/"+projectID.trim(), "version", new String[]{version});
            PrinonexHDF_FileIO2.addAttributeString(new File(Hdf_FilePath), "/"+projectID.trim(), "dataset.enabled", new String[]{"true"});
        }

    }
    
    /**
     * Builds the layout and always writes project_properties.
     */
    public boolean createProjectNode(String projectID,String projectName, String projectProperties){
        
        createProjectNode(projectID.trim(),projectName);
        setProjectsProperties(projectID.trim(),projectProperties);
        
       return true;
    }
    
    
    /**
     * Builds the layout and always writes both project_properties and display_unit.
     */
    public boolean createProjectNode(String projectID,String projectName, String projectProperties, String displayUnit){
        
         createProjectNode(projectID.trim(),projectName);
        setProjectsProperties(projectID.trim(),projectProperties);
        setDisplayUnits(projectID.trim(),displayUnit);
       return true;
    }
            
    
     /**
      * Writes under Project_Settings rather than directly under the project group, and returns
      * false whatever happens, unlike the setters below that return true.
      */
     public boolean setProjectDisplaySetting(String projectName, String settings){
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath), "/"+projectName.trim()+"/Project_Settings/"+"ProjectDisplaySettings", settings);
   
       return false;
    }
     
     /**
      * The dataset name is spelled "project_formatoion_meta_data"; getFormationMarkers reads the
      * same spelling, so both must change together.
      */
     public boolean setProjectFormationsMarkersData(String projectName, String formationsMetaData){
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath), "/"+projectName.trim()+"/"+"project_formatoion_meta_data", formationsMetaData);
   
       return false;
    }
     
     
     /**
      * Stores the text as the project_properties dataset; unlike setProjectsRockTypes, no existing
      * dataset is removed first.
      */
     public boolean setProjectsProperties(String projectName,String projectProperties){
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath), "/"+projectName.trim()+"/"+"project_properties", projectProperties);
   
       return true;
    }
     
     public boolean setProjectsRockTypes(String projectName,String projectRocktypes){
         
         // The old rock-types dataset is removed before the new one is written, so each call
         // replaces the stored text.
         PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath, "/"+projectName.trim()+"/"+"project_rocktypes");
         
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath), "/"+projectName.trim()+"/"+"project_rocktypes", projectRocktypes);
   
       return true;
    }
     /**
      * Same replace-by-remove-and-create as above, on a file the caller already has open.
      */
     public boolean setProjectsRockTypes(H5File file, String projectName,String projectRocktypes){
         
         PrinonexHDF_FileIO2.removeDataset(file, "/"+projectName.trim()+"/"+"project_rocktypes");
         
        H5_StringDataset_Example.createDataset(file, "/"+projectName.trim()+"/"+"project_rocktypes", projectRocktypes);
   
       return true;
    }
     
     /**
      * Stored as projectViewStatus and read back by getWellViewStatus.
      */
     public boolean setWellViewStatus(String projectName,String viewStatusXML){
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath), "/"+projectName.trim()+"/"+"projectViewStatus", viewStatusXML);
   
       return true;
    }
     
     /**
      * Stored as project_WellDisplay_properties and read back by getProjectsWellDisplayProperties.
      */
     public boolean setProjectsWellDisplayProperties(String projectName,String wellDisplayProperties){
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath), "/"+projectName.trim()+"/"+"project_WellDisplay_properties", wellDisplayProperties);
   
       return true;
    }
    
    /**
     * The dataset name "project_decription" matches the spelling read by getProjectDecription.
     */
    public boolean setProjectsDecription(String projectName,String projectDecription){
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath), "/"+projectName.trim()+"/"+"project_decription", projectDecription);
   
       return true;
    }
    
    /**
     * Stored as display_unit directly under the project; getPorjectNodesList skips a root member
     * with this name.
     */
    public boolean setDisplayUnits(String projectName,String displayUnits){
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath), "/"+projectName.trim()+"/"+"display_unit", displayUnits);
   
       return true;
    }

    
    /**
     * Adds one dataset named after the equation under the project's Correlations group;
     * updateEquation is the variant that removes an existing one first.
     */
    public boolean addEquation(String projectName, String name, String equation){
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath), "/"+projectName.trim()+"/"+EQUATIONS+"/"+name, equation);
        
        return true;
    }
    
    /**
     * Creates UnitsSettings/<name>/units under the project, each parent before its child, then
     * writes five text datasets there. Example: project "P1" and name "cp" put xUnits at
     * /P1/UnitsSettings/cp/units/xUnits.
     */
    public boolean saveCrossPlotUnits(String projectName,String xUnits,String yUnits,String xname,String yname,String zname,String name){
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, EQUATIONSETTING, "/"+projectName.trim());
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath,name, "/"+projectName.trim()+"/"+EQUATIONSETTING);
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "units", "/"+projectName.trim()+"/"+EQUATIONSETTING+"/"+name);
        
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath), "/"+projectName.trim()+"/"+EQUATIONSETTING+"/"+name+"/"+"units"+"/"+"xUnits", xUnits);
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath), "/"+projectName.trim()+"/"+EQUATIONSETTING+"/"+name+"/"+"units"+"/"+"yUnits", yUnits);        
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath), "/"+projectName.trim()+"/"+EQUATIONSETTING+"/"+name+"/"+"units"+"/"+"xName", xname);
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath), "/"+projectName.trim()+"/"+EQUATIONSETTING+"/"+name+"/"+"units"+"/"+"yName", yname);
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath), "/"+projectName.trim()+"/"+EQUATIONSETTING+"/"+name+"/"+"units"+"/"+"zName", zname);
        return true;
    }
    
    /**
     * Reads back what saveCrossPlotUnits wrote; the same project and plot name must be passed, and
     * the dataset names are case-sensitive (xName, not the parameter spelling xname).
     */
    public String getCrossPlotXUnits(String projectName,String name){
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/"+projectName.trim()+"/"+EQUATIONSETTING+"/"+name+"/"+"units"+"/"+"xUnits");
    }
    
    /**
     * Reads the yUnits dataset of the named cross plot.
     */
    public String getCrossPlotYUnits(String projectName,String name){
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/"+projectName.trim()+"/"+EQUATIONSETTING+"/"+name+"/"+"units"+"/"+"yUnits");
    }
    
    /**
     * Reads the xName dataset of the named cross plot.
     */
    public String getCrossPlotXName(String projectName,String name){
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/"+projectName.trim()+"/"+EQUATIONSETTING+"/"+name+"/"+"units"+"/"+"xName");
    }
    
    /**
     * Reads the yName dataset of the named cross plot.
     */
    public String getCrossPlotYName(String projectName,String name){
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/"+projectName.trim()+"/"+EQUATIONSETTING+"/"+name+"/"+"units"+"/"+"yName");
    }
    
    
    /**
     * Reads the zName dataset of the named cross plot.
     */
    public String getCrossPlotZName(String projectName,String name){
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/"+projectName.trim()+"/"+EQUATIONSETTING+"/"+name+"/"+"units"+"/"+"zName");
    }
    
    
    public boolean updateEquation(String projectName, String name, String equation){
         // The name parameter is reused to hold the full path. Example: project " P1 " and
         // equation "phi" give "/P1/Correlations/phi".
         name = "/"+projectName.trim()+"/"+EQUATIONS+"/"+name;
        // Removing first makes the later create a replacement rather than an addition.
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath, name);
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath), name, equation);
        return true;
    }     
    
        /**
         * Same remove-then-create replacement on an open file.
         */
        public boolean updateEquation(H5File file, String projectName, String name, String equation){
         name = "/"+projectName.trim()+"/"+EQUATIONS+"/"+name;
        PrinonexHDF_FileIO2.removeDataset(file, name);
        H5_StringDataset_Example.createDataset(file, name, equation);
        return true;
    }
    
    /**
     * Builds the same Correlations path as updateEquation and deletes that dataset.
     */
    public boolean removeEquation(H5File file, String projectName, String  name){
        name = "/"+projectName.trim()+"/"+EQUATIONS+"/"+name;
        PrinonexHDF_FileIO2.removeDataset(file, name);        
        return true;
    }
    
    /**
     * Returns the dataset names under the project's Correlations group, i.e. the equation names
     * given to addEquation.
     */
    public String[] getAllCorrelations(H5File file,String projectName){
        return PrinonexHDF_FileIO2.getDatasetNames(file, "/"+projectName.trim()+"/"+EQUATIONS);
    }
    
    public String[] getAllCorrelations(String projectName){
        return PrinonexHDF_FileIO2.getDatasetNames(Hdf_FilePath, "/"+projectName.trim()+"/"+EQUATIONS);
    }
    
    /**
     * Reads one equation's text by name from an open file.
     */
    public String getCorrelation(H5File file, String projectName,String equation){
         return PrinonexHDF_FileIO2.getDatasetasString(file, "/"+projectName.trim()+"/"+EQUATIONS+"/"+equation);
    }
    
        /**
         * Reads one equation's text by name from the shared file.
         */
        public String getCorrelation(String projectName,String equation){
         return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/"+projectName.trim()+"/"+EQUATIONS+"/"+equation);
    }
    
    
    /********** Petrabytes objct descriptor methods ***************/
    
     public ObjectDescriptorEncapsulator getObjectDescriptorEncapsulator(boolean initialize){
        
        // Rebuilds when the cache is empty or the caller asks for it. Rebuilding adds entries on
        // top of the existing ones; clear() is what empties the cache.
        if (objDescriptorEncapsulator.getDescriptorProperties().isEmpty() || initialize){
            _initObjectDescriptor();
        }
        
        return objDescriptorEncapsulator;
    }
    
    /**
     * Walks the whole file's ID-to-path map and passes each key with its value to
     * addObjectDescriptor.
     */
    private void _initObjectDescriptor(){
        
        HashMap<String, String> memberNamesListWithID = PrinonexHDF_FileIO2.getIdandPathMap(Hdf_FilePath);
            
        Set<String> keySet = memberNamesListWithID.keySet();

        for(String k:keySet){
            
            objDescriptorEncapsulator.addObjectDescriptor(k, memberNamesListWithID.get(k));
            
        }
    
    }
     /**
      * Fills the cache from the file if it is empty, serialises it to XML, and stores the XML as
      * Object_Description_Encapsulator under the project.
      */
     public void saveObjectDescriptorsToHDF(String projectName){
         
        if (objDescriptorEncapsulator.getDescriptorProperties().isEmpty()) _initObjectDescriptor();
                 
        String saveToXml = ObjectDesEncapsulator_IO.saveToXml(objDescriptorEncapsulator);
        
         H5_StringDataset_Example.createDataset(new File(Hdf_FilePath), "/"+projectName.trim()+"/"+"Object_Description_Encapsulator", saveToXml);
     }
     
     
    
    /**
     * Maps each root member's group name to its "name" attribute, reading the given file rather
     * than the shared one; members without that attribute are left out.
     */
    public HashMap<String, String> getPorjectNodesListWithNames(String filePath){
        HashMap<String, String> projectUIdWithNames = new HashMap<String, String>();
        List<HObject> memberList = PrinonexHDF_FileIO2.getMemberNamesList(filePath);
        
        for(HObject h: memberList){
             String projectDisplayName = PrinonexHDF_FileIO2.getAttributeForKey(filePath, h.getFullName(), "name");
             
             if (projectDisplayName != null){
                projectUIdWithNames.put(h.getName(), projectDisplayName);
             }         
           
        
        }
     return  projectUIdWithNames;
    }
    
     /**
      * Lists project group names at the root of the given file and migrates members that have no
      * "name" attribute. Such a member is renamed to a fresh ID and its old name is stored as
      * "name". Example: a group "Field A" becomes /<new id> with name="Field A", and the new ID is
      * what is listed.
      */
     public List<String> getPorjectNodesList(String filePath){
        List<String> projectNodesList = new ArrayList<String>();
        List<HObject> memberList = PrinonexHDF_FileIO2.getMemberNamesList(filePath);
        
        
        for(HObject h: memberList){
             
             // These root members are project-level data, not project groups, so they are never
             // listed or migrated.
             if (h.getName().equals("project_properties") 
                     || h.getName().equals("display_unit")
                     || h.getName().equals("Formation Markers")) continue;
             
             String attributeForKey = PrinonexHDF_FileIO2.getAttributeForKey(filePath, h.getFullName(), "name");
             
             if (attributeForKey == null) {
                            //Give a project without display name a unique ID; its old name becomes the display name
                            String projectID = Long.toString(PrinonexUniqueIDGenerator.getUniqueID());
                            // Sets the attribute and renames in one call, so the old group name
                            // becomes the display name and the new ID becomes the group name.
                            PrinonexHDF_FileIO2.addAttributeAndRenameDataset(filePath, h.getFullName(), projectID, new String[]{"name"}, new String[]{h.getName()});
                            projectNodesList.add(projectID);
                  
                            //Integrate data browser hierarchy
                            List<String> dbNodesList = PB_Project_IO_Manager.getInstance(filePath).getDataBrowserHierarchyNodesList(projectID);
                            
                            if (dbNodesList != null && dbNodesList.size() > 0){
                            
                                String hierarchyUID = dbNodesList.get(0);

                                 // Only the first hierarchy entry returned is rewritten, with
                                 // empty XML.
                                 PB_Project_IO_Manager.getInstance(filePath).updateDataBrowserHierarchy(projectID, hierarchyUID, "");
                            }
                            }else{
                                    // A member that already has a display name is taken to be
                                    // named by its ID and is listed unchanged.
                                    projectNodesList.add(h.getName());
                            }
        
        }
       
     return  projectNodesList;
    }
     
     /**
      * Same listing and migration as the path variant, on an open file; the shared instance is
      * switched to that file's absolute path.
      */
     public List<String> getPorjectNodesList(H5File f){
        List<String> projectNodesList = new ArrayList<String>();
        List<HObject> memberList = PrinonexHDF_FileIO2.getMemberNamesList(f);
        
        
        for(HObject h: memberList){
             
             if (h.getName().equals("project_properties") 
                     || h.getName().equals("display_unit")
                     || h.getName().equals("Formation Markers")) continue;
             
             String attributeForKey = PrinonexHDF_FileIO2.getAttributeForKey(f, h.getFullName(), "name");
             
             if (attributeForKey == null) {
                            //Give a project without display name a unique ID; its old name becomes the display name
                            String projectID = Long.toString(PrinonexUniqueIDGenerator.getUniqueID());
                            PrinonexHDF_FileIO2.addAttributeAndRenameDataset(f, h.getFullName(), projectID, new String[]{"name"}, new String[]{h.getName()});
                            projectNodesList.add(projectID);
                  
                            //Integrate data browser hierarchy
                            List<String> dbNodesList = PB_Project_IO_Manager.getInstance(f.getAbsolutePath()).getDataBrowserHierarchyNodesList(f, projectID);
                            
                            if (dbNodesList != null && dbNodesList.size() > 0){
                            
                                String hierarchyUID = dbNodesList.get(0);

                                 PB_Project_IO_Manager.getInstance(f.getAbsolutePath()).updateDataBrowserHierarchy(f, projectID, hierarchyUID, "");
                            }
                            }else{
                                    projectNodesList.add(h.getName());
                            }
        
        }
       
     return  projectNodesList;
    }
    
    /**
     * Returns the helper's member count without filtering, so the names skipped by
     * getPorjectNodesList are not excluded here.
     */
    public int getNumberOfProject(String filePath){
    
        return PrinonexHDF_FileIO2.getNumberOfMembers(filePath);
        
    }
    /**
     * Reads the dataset written by setProjectDisplaySetting under Project_Settings.
     */
    public  String getProjectDisplaySetting(String projectName){
         return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath,"/"+projectName.trim()+"/Project_Settings/ProjectDisplaySettings");
    }
     public  String getProjectDisplaySetting(H5File f,String projectName){
         return PrinonexHDF_FileIO2.getDatasetasString(f,"/"+projectName.trim()+"/Project_Settings/ProjectDisplaySettings");
    }
      
     /**
      * Reads the project_properties dataset written by setProjectsProperties.
      */
     public  String getProjectProperties(String projectName){
         return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath,"/"+projectName.trim()+"/"+"project_properties");
    }
    
      public  String getProjectProperties(H5File f,String projectName){
         return PrinonexHDF_FileIO2.getDatasetasString(f,"/"+projectName.trim()+"/"+"project_properties");
    }
    
    /**
     * Reads the same project_properties dataset as getProjectProperties.
     */
    public  String getProjectInfo(String projectID){
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath,"/"+projectID.trim()+"/"+"project_properties");
    }
    
     /**
      * Reads the rock-types text written by setProjectsRockTypes from an open file.
      */
     public  String getProjectRockTypesInfo( H5File h5File, String projectID){
        return PrinonexHDF_FileIO2.getDatasetasString(h5File,"/"+projectID.trim()+"/"+"project_rocktypes");
    }
     
      /**
       * Reads the rock-types text from the shared file.
       */
      public  String getProjectRockTypesInfo(String projectID){
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath,"/"+projectID.trim()+"/"+"project_rocktypes");
    }
      
      /**
       * Reads the text written by setWellViewStatus.
       */
      public String getWellViewStatus(String projectID){
          return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath,"/"+projectID.trim()+"/"+"projectViewStatus");
      }
      
      public String getWellViewStatus( H5File file,String projectID){
          return PrinonexHDF_FileIO2.getDatasetasString(file,"/"+projectID.trim()+"/"+"projectViewStatus");
      }
      
      /**
       * Reads the text written by setProjectsWellDisplayProperties.
       */
      public  String getProjectsWellDisplayProperties(String projectID){
          return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath,"/"+projectID.trim()+"/"+"project_WellDisplay_properties");
      }
      
      
      public  String getProjectsWellDisplayProperties( H5File file,String projectID){
          return PrinonexHDF_FileIO2.getDatasetasString(file,"/"+projectID.trim()+"/"+"project_WellDisplay_properties");
      }
      
      /**
       * Reads the text written by setProjectsDecription.
       */
      public  String getProjectDecription(String projectID){
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath,"/"+projectID.trim()+"/"+"project_decription");
    }
      
      /**
       * Reads the text written by setDisplayUnits.
       */
      public  String getDisplayUnit(String projectID){
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath,"/"+projectID.trim()+"/"+"display_unit");
    }
      /**
       * Reads the text written by setProjectFormationsMarkersData.
       */
      public  String getFormationMarkers(String projectID){
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath,"/"+projectID.trim()+"/"+"project_formatoion_meta_data");
    }
    
    
    /**
     * Static helper that expects the dataset to read as an Object array holding a String at index
     * 0.
     */
    public static String convertH5ScalarDSToString(H5ScalarDS dataset){
    
        try {
            Object [] read = (Object [])dataset.read();
            
            return (String)read[0];
        } catch (HDF5Exception ex) {
            // Only HDF5Exception is caught and logged, after which null is returned; a failed cast
            // or an empty array is not caught here.
            Logger.getLogger(PB_Project_IO_Manager.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        return null;
    }

    /**
     * Returns the names of the members of the project's Wells group, leaving out the
     * wells_meta_data entry.
     */
    public List<String> getWellNodesList(String filePath, String projectID) {
       
        List<String> projectNodesList = new ArrayList<String >();
        List<HObject> memberList = PrinonexHDF_FileIO2.getMemberNamesList(filePath,"/"+projectID.trim()+"/"+"Wells");
        
        
        for(HObject h: memberList){
             if (h.getName().equals("wells_meta_data")) continue;
             
                 projectNodesList.add(h.getName());
           
        
        }
       
     return  projectNodesList;
    }

    /**
     * Loads the display_units XML written by saveProjectUnits into Properties and hands them to
     * the project's settings.
     */
    public void loadProjectUnits(PetraBytes_Project project) {
         BufferedInputStream bi =  null;        
        try {
            
            Properties unitProps = new Properties();
            String datasetasString = PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/"+project.getProject_Properties().getProjectName().trim()+"/"+"Project_Settings"+"/"+"Project_Units"+"/"+"display_units");
            // A missing dataset becomes an empty string; loadFromXML rejects that with an
            // IOException subclass, so initialize is skipped and the trace is printed. The bytes
            // use the platform default charset.
            bi = new BufferedInputStream(new ByteArrayInputStream((datasetasString == null ? "" : datasetasString).getBytes()));
            unitProps.loadFromXML(bi);
            
           
            project.getProjectSettings().initialize(unitProps);
            
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }finally{
             try {
                 if (bi!=null) bi.close();
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
        
        }
       
    
        
    }
    
    
    /**
     * Same load as loadProjectUnits, but the XML goes through a file named "temp" relative to the
     * working directory, which is overwritten on each call.
     */
    public void loadProjectUnits2(PetraBytes_Project project) {
         BufferedInputStream bi =  null;        
        try {
            
            Properties unitProps = new Properties();
            
            
              String projectName = project.getProject_Properties().getProjectName();
           
            String path = projectName.trim()+"/"+"Project_Settings"+"/"+"Project_Units";
            
            String datasetasString = PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/"+path+"/"+"display_units");
            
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
                 if (bi!=null) bi.close();
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
        
        }
       
    
        
    }
    
    /**
     * Open-file variant of loadProjectUnits2; when the dataset is missing nothing is read and the
     * project's settings are left as they were.
     */
    public void loadProjectUnits2(H5File file, PetraBytes_Project project) {
         BufferedInputStream bi =  null;        
        try {
            
            Properties unitProps = new Properties();
            
            
              String projectName = project.getProject_Properties().getProjectName();
           
            String path = projectName.trim()+"/"+"Project_Settings"+"/"+"Project_Units";
            
            String datasetasString = PrinonexHDF_FileIO2.getDatasetasString(file, "/"+path+"/"+"display_units");
            if (datasetasString != null) {
            File f = new File("temp");
        
            FileUtils.writeStringToFile(f, datasetasString);
            
            bi = new BufferedInputStream(new FileInputStream(f));
            unitProps.loadFromXML(bi);
            
           
            project.getProjectSettings().initialize(unitProps);
                }
        } catch (NullPointerException ex) {
            Exceptions.printStackTrace(ex);
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }finally{
             try {
                 if (bi!=null) bi.close();
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
        
        }
       
    
        
    }

    /**
     * Reads the template stored under Project_Template with the given name from an open file.
     */
    public String getProjectTemplate(H5File hdfFile, String projectName, String templateName) {
        
        
       String path = projectName.trim()+"/"+"Project_Settings"+"/"+"Project_Template";
        
        return PrinonexHDF_FileIO2.getDatasetasString(hdfFile, "/"+path+"/"+templateName);
        
    }
    
    
    /**
     * Reads the named template from the shared file.
     */
    public String getProjectTemplate(String projectName, String templateName) {
        
        
       String path = projectName.trim()+"/"+"Project_Settings"+"/"+"Project_Template";
        
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/"+path+"/"+templateName);
        
    }

    /**
     * The workflow is a dataset named Project_Workflow inside the group of the same name.
     */
    public String getProjectWorkFlow(String projectName) {
          String path = projectName.trim()+"/"+"Project_Settings"+"/"+"Project_Workflow";
        
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/"+path+"/"+"Project_Workflow");
    }
    
    
     /**
      * Reads the same workflow dataset from an open file.
      */
     public String getProjectWorkFlow(H5File hdfFile, String projectName) {
        String path = projectName.trim()+"/"+"Project_Settings"+"/"+"Project_Workflow";
        
        return PrinonexHDF_FileIO2.getDatasetasString(hdfFile, "/"+path+"/"+"Project_Workflow");
    }
     /**
      * Reads the Master_units_categories dataset written by saveProjectMasterUnits.
      */
     public String getProjectMasterUnits(String projectName) {
          String path = projectName.trim()+"/"+"Project_Settings"+"/"+"Project_Units";
        
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/"+path+"/"+"Master_units_categories");
    }
     
     /**
      * Reads the unit_color dataset written by saveProjectUnitsColor.
      */
     public String getUnitsColorFromEncapsulator(String projectName){
         String path = projectName.trim()+"/"+"Project_Settings"+"/"+"Project_Units";
        
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, "/"+path+"/"+"unit_color");
     }

    /**
     * Reads Master_units_categories from an open file.
     */
    public String getProjectMasterUnits(H5File f,String projectName) {
          String path = projectName.trim()+"/"+"Project_Settings"+"/"+"Project_Units";
        
        return PrinonexHDF_FileIO2.getDatasetasString(f, "/"+path+"/"+"Master_units_categories");
    }
    
     /**
      * Reads unit_color from an open file.
      */
     public String getUnitsColorFromEncapsulator(H5File f,String projectName){
         String path = projectName.trim()+"/"+"Project_Settings"+"/"+"Project_Units";
        
        return PrinonexHDF_FileIO2.getDatasetasString(f, "/"+path+"/"+"unit_color");
     }
    
    
    /**
     * Writes the master units text into the project's Project_Units group.
     */
    public void saveProjectMasterUnits(String projectName, String masterUnits) {
          String path = projectName.trim()+"/"+"Project_Settings"+"/"+"Project_Units";
        
           H5_StringDataset_Example.createDataset(new File(Hdf_FilePath), "/"+path+"/"+"Master_units_categories", masterUnits);
    }

    /**
     * Stores one dataset per template name under Project_Template; the path variant of
     * getProjectTemplate reads it back.
     */
    public void addTamplateToProject(String projectName,String templateName, String template) {
        
        String path = projectName.trim()+"/"+"Project_Settings"+"/"+"Project_Template";
        
            H5_StringDataset_Example.createDataset(new File(Hdf_FilePath), "/"+path+"/"+templateName, template);
        
        
    }

    /**
     * Deletes the whole template group and recreates it empty, so later addTamplateToProject calls
     * still find their parent group.
     */
    public void removeAllTemplates(String projectName) {
         String path = "/"+projectName.trim()+"/"+"Project_Settings"+"/"+"Project_Template";
        
         PrinonexHDF_FileIO2.removeHObject(Hdf_FilePath, path);
         PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "Project_Template","/"+projectName.trim()+"/"+"Project_Settings");
         
    }

    /**
     * Writes the workflow text where getProjectWorkFlow reads it.
     */
    public void saveProjectWorkFlow(String projectName, String workFlow) {
          String path = projectName.trim()+"/"+"Project_Settings"+"/"+"Project_Workflow";
        
        
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath), "/"+path+"/"+"Project_Workflow", workFlow);
    }

    /**
     * Builds Properties from the display unit categories and stores their XML as the display_units
     * dataset read by the loadProjectUnits methods. When the category list is null, nothing is
     * written.
     */
    public void saveProjectUnits(PetraBytes_Project project) {
        List<UnitCategory> displayUnitCategories = project.getProjectSettings().getDisplayUnitCategories();
        
         String workDir = System.getProperty("user.dir");
        // The XML is staged in resources/units_settings.properties under the working directory,
        // overwriting that file on each save.
        File file = new File(workDir, "resources/units_settings.properties");
        
        if (displayUnitCategories != null) {
            Properties unitProps =  new Properties();

            int count = displayUnitCategories.size();
            for (int i = 0; i < count; i++) {

                UnitCategory uc = displayUnitCategories.get(i);
                String key = uc.getKey();
                // Each value is "categoryName,unitString,unitClass,true". Example: a category
                // "Depth" with unit "m" and class "L" gives "Depth,m,L,true".
                String valstr = uc.getCategoryName() +","+uc.getUnitString()+","+uc.getUnitClass()+","+"true";
                unitProps.put(key, valstr);

            }

            try {
                BufferedOutputStream bo = new BufferedOutputStream(new FileOutputStream(file));
                unitProps.storeToXML(bo, "Display Units Settings");
                bo.flush();
                bo.close();
                
                 // The file just written is read back to get the XML text stored below.
                 String unitsXml = FileUtils.readFileToString(file);
                        
        String projectName = project.getProject_Properties().getProjectName();
        String path = projectName.trim()+"/"+"Project_Settings"+"/"+"Project_Units";
        
          H5_StringDataset_Example.createDataset(new File(Hdf_FilePath), "/"+path+"/"+"display_units", unitsXml);
                
                System.out.println("Units stored in Petrabytes store");
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
        }
    
    }
    
     /**
      * Serialises the colour encapsulator to XML and stores it as unit_color under Project_Units.
      * The serialisation runs before the try, so its exceptions reach the caller.
      */
     public void saveProjectUnitsColor(PetraBytes_Project project,
             PrinonexLogColorEncapsulator prinonexLogColorEncapsulator) {
         
        String logDataXMLFromObject = PrinonexLogColor_XML_IO.getLogDataXMLFromObject(prinonexLogColorEncapsulator);
       
        
            try {
               
                String projectName = project.getProject_Properties().getProjectName();
        String path = projectName.trim()+"/"+"Project_Settings"+"/"+"Project_Units";
        
          H5_StringDataset_Example.createDataset(new File(Hdf_FilePath), "/"+path+"/"+"unit_color", logDataXMLFromObject);
                
                System.out.println("Units and Color stored in Petrabytes store");
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
        
    
    }

    /**
     * Empties the descriptor cache, so the next getObjectDescriptorEncapsulator call rebuilds it
     * from the file.
     */
    public void clear() {
        objDescriptorEncapsulator.clear();
    }

    /**
     * Fills the given tree from the full structure of the shared file.
     */
    public void populateTreeWithCompleteNode(JTree tree) {
        
        PrinonexHDF_FileIO2.populateCompleteTree(Hdf_FilePath, tree);
        
    }

    /**
     * Makes sure the DataBrowser_Hierarchy group exists under Project_Settings, then replaces the
     * dataset named by hierarchyUID by removing and recreating it.
     */
    public void updateDataBrowserHierarchy(String projectName,String hierarchyUID, String hierarchyXML) {
        
        String path = projectName.trim()+"/"+"Project_Settings"+"/"+"DataBrowser_Hierarchy"+"/"+hierarchyUID;
        PrinonexHDF_FileIO2.getCheckAndCreateGroup(Hdf_FilePath, "DataBrowser_Hierarchy", projectName.trim()+"/"+"Project_Settings");
        
         PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath, path);
        H5_StringDataset_Example.createDataset(new File(Hdf_FilePath), path, hierarchyXML);
        
    }
    /**
     * Same ensure-group and replace steps on an open file.
     */
    public void updateDataBrowserHierarchy(H5File h5File, String projectName,String hierarchyUID, String hierarchyXML) {
        
        String path = projectName.trim()+"/"+"Project_Settings"+"/"+"DataBrowser_Hierarchy"+"/"+hierarchyUID;
        PrinonexHDF_FileIO2.getCheckAndCreateGroup(h5File, "DataBrowser_Hierarchy", projectName.trim()+"/"+"Project_Settings");
        
         PrinonexHDF_FileIO2.removeDataset(h5File, path);
        H5_StringDataset_Example.createDataset(h5File, path, hierarchyXML);
        
    }
    
    /**
     * Reads one hierarchy's XML by its UID from the shared file.
     */
    public String getDataBrowserHierarchyXML(String projectName, String hierarchyUID) {
        
        String path = projectName.trim()+"/"+"Project_Settings"+"/"+"DataBrowser_Hierarchy" +"/"+hierarchyUID;
        return PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath, path);
        
        
    }
    
    /**
     * Reads one hierarchy's XML by its UID from an open file.
     */
    public String getDataBrowserHierarchyXML(H5File h5File, String projectName, String hierarchyUID) {
         
            String path = projectName.trim()+"/"+"Project_Settings"+"/"+"DataBrowser_Hierarchy" +"/"+hierarchyUID;
            return PrinonexHDF_FileIO2.getDatasetasString(h5File, path);
        
        
    }

    /**
     * Returns the names, which are hierarchy UIDs, of all members of the project's
     * DataBrowser_Hierarchy group, in the order the helper lists them; getPorjectNodesList takes
     * the first one.
     */
    public List<String> getDataBrowserHierarchyNodesList(String projectName) {
        List<String > dbNodesList = new ArrayList<String >();
        
         String path = projectName.trim()+"/"+"Project_Settings"+"/"+"DataBrowser_Hierarchy";
        List<HObject> memberList = PrinonexHDF_FileIO2.getMemberNamesList(Hdf_FilePath,path);
        
        for(HObject h: memberList){
             dbNodesList.add(h.getName());
        }
      return dbNodesList;
        
    }
    
    /**
     * Open-file variant returning the hierarchy UIDs under DataBrowser_Hierarchy in the helper's
     * listing order.
     */
    public List<String> getDataBrowserHierarchyNodesList(H5File h5File,String projectName) {
        List<String > dbNodesList = new ArrayList<String >();
        
         String path = projectName.trim()+"/"+"Project_Settings"+"/"+"DataBrowser_Hierarchy";
        List<HObject> memberList = PrinonexHDF_FileIO2.getMemberNamesList(h5File,path);
        
        for(HObject h: memberList){
             dbNodesList.add(h.getName());
        }
      return dbNodesList;
        
    }

}
