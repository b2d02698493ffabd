/*
 * Keeps one shared map from HDF node path to PB_ObjectProperties and moves it between memory and
 * the active project's HDF file as XML strings. load reads each listed dataset, parses it and puts
 * it in the map under its node path. save turns each entry into XML and writes it as a new dataset
 * under View_States, after removing any dataset already at that path. All callers share the same
 * map through getInstance.
 */
package com.prinonex.petrabytes.dataorg;

import com.prinonex.hdf.examples.H5_StringDataset_Example;
import com.prinonex.hdf.io.mod.PrinonexHDF_FileIO2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

public class PB_Object_Registry {
    
    /**
     * Created on the first getInstance call, then returned to every later caller.
     */
    private static PB_Object_Registry _singleton;
    /**
     * Keys are whatever node paths load was given. save uses only the text after the last '/' as
     * the dataset name, so two keys with the same final segment write to the same dataset, and the
     * later one overwrites the earlier.
     */
    private HashMap<String,PB_ObjectProperties> objectRegistry = new HashMap<String,PB_ObjectProperties>();
    
    public static PB_Object_Registry getInstance() {
        
        if(_singleton == null)
            _singleton = new PB_Object_Registry();
        
        return _singleton;
    }
    
    /**
     * Returns the map itself, so a caller's puts and removes change what save writes.
     */
    public HashMap<String,PB_ObjectProperties> getObjectRegistry() {
        return objectRegistry;
    }     
    
    /**
     * Does nothing without an active project. Otherwise each entry is written as XML to its own
     * dataset under the project's View_States group, named by the last path segment of its
     * registry key.
     */
    public void save() throws IOException {
        
        PetraBytes_Manager pmgr = PetraBytes_Manager.getInstance();
        PetraBytes_Project activeProject = pmgr.getActiveProject();

        if(activeProject != null) {
            
            String hdfPath = activeProject.getProject_Properties().getHDFFilePath();
            String projectName = activeProject.getProject_Properties().getProjectName();
            
            for(String ID : objectRegistry.keySet()) {
                              
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                
                PB_ObjectProperties property = objectRegistry.get(ID);
                property.storeToXML(os,ID);
                String xmlString = os.toString("UTF-8");
                
                // For key "/Demo/Project_Settings/Display_Settings/View_States/Map", lastIndexOf
                // finds the final '/' and the name is "Map". A key with no '/' gives -1 + 1 = 0,
                // so the whole key is used.
                savePropertyObjectToHDF(hdfPath,projectName,ID.substring(ID.lastIndexOf('/') + 1),xmlString);  
            }
        }
    }
    
    public void clearObjectRegistry() {
        objectRegistry.clear();
    }
   
    /**
     * For projectID " Demo " and propertyID "Map", both calls use
     * "/Demo/Project_Settings/Display_Settings/View_States/Map", since the project name is trimmed
     * first.
     */
    private void savePropertyObjectToHDF(String hdfPath, String projectID, String propertyID, String property) {
        
        PrinonexHDF_FileIO2.removeDataset(hdfPath,"/" + projectID.trim() + "/Project_Settings/Display_Settings/View_States/" +propertyID);        
        H5_StringDataset_Example.createDataset(new File(hdfPath),"/" + projectID.trim() + "/Project_Settings/Display_Settings/View_States/" +propertyID,property);     
        
    }      
    
    /**
     * Entries are added to the existing map, and a node already present is replaced. Call
     * clearObjectRegistry first to get only the listed nodes.
     */
    public void load(List<String> subNodePathsForGroup, String projectID, String hdfPath) throws IOException {
       
        for(String node : subNodePathsForGroup) {
            
            System.out.println(node);
            
            String xmlInputString = PrinonexHDF_FileIO2.getDatasetasString(hdfPath,node);
            
            // A null read ends the whole load, so nodes later in the list are skipped, but entries
            // already put in the map stay.
            if(xmlInputString==null)
                return;
                       
            // Encoded as UTF-8, the same charset save uses to decode the XML.
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(xmlInputString.getBytes(StandardCharsets.UTF_8));
            
            PB_ObjectProperties property = new PB_ObjectProperties();
            property.loadFromXML(byteArrayInputStream);
            objectRegistry.put(node,property);
            
        }
    }            
    
}
