/*
 * Keeps one shared map of property objects keyed by ID, stores each as an XML string dataset in
 * the active project's case cache HDF5 file, and rebuilds the map from such datasets. save finds
 * the active project, takes the active case ID from PB_Object_Registry, opens the matching cache
 * file under the user's home folder, and writes every entry to "/caseID/Property_Settings/ID".
 * load reads a list of dataset paths, parses each XML string and stores the result under the
 * path's last segment, so keys written by save come back unchanged.
 */
package com.prinonex.petrabytes.dataorg;

import com.prinonex.hdf.examples.H5_StringDataset_Example;
import com.prinonex.hdf.io.mod.PrinonexHDF_FileIO2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ncsa.hdf.hdf5lib.exceptions.HDF5Exception;
import ncsa.hdf.object.h5.H5File;

import org.openide.util.Exceptions;

public class PB_Property_Registry
{
    /**
     * Created on the first getInstance call and reused afterwards; the public constructor still
     * lets callers make separate instances, each with its own map.
     */
    private static PB_Property_Registry _singleton;  
    /**
     * The key becomes the dataset name under Property_Settings in save, and load takes it back
     * from the last segment of the dataset path.
     */
    private HashMap<String, PB_PropertiesObject> propertyRegistry;
    
    public PB_Property_Registry()
    {
       propertyRegistry = new HashMap<String, PB_PropertiesObject>();
    }
    
    public static PB_Property_Registry getInstance()
    {
        if(_singleton == null)            
        {
            _singleton = new PB_Property_Registry();
        }
        
        return _singleton;
    }
    
    public HashMap<String, PB_PropertiesObject> getPropertyRegistry()
    {
        // Returns the live map, so whatever callers put or remove here is what the next save
        // writes.
        return this.propertyRegistry;
    }
    
    /**
     * Does nothing and returns quietly if there is no active project or the case cache file does
     * not exist; IOException can come from serialising or encoding an entry.
     */
    public void save() throws IOException 
    {            
         PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
         
         if(activeProject != null )
         {            
            //get loaded project 
            String projectID = activeProject.getProject_Properties().getProjectName();
            
            //get the case file for the active loaded project
            H5File caseHDFfile = this._loadCase_ToProject(projectID);
            
            if(caseHDFfile != null)
            {
                //get case ID 
                String caseID = caseHDFfile.getName();
                // The cache file name is the case ID plus ".petrabytesc", so removing the suffix
                // gives back the case ID used as the top-level group, e.g. "case7.petrabytesc"
                // becomes "case7".
                caseID = caseID.replace(".petrabytesc", "");

                // With an empty map no dataset is written, but the file handle is still closed
                // below.
                if(propertyRegistry.keySet() != null && !propertyRegistry.keySet().isEmpty())
                {
                    Iterator<String> keySet = propertyRegistry.keySet().iterator();                
                    
                    while(keySet.hasNext())
                    {                                  
                       String ID = keySet.next();
                       ByteArrayOutputStream os = new ByteArrayOutputStream();
                       PB_PropertiesObject property = propertyRegistry.get(ID);
                       // Serialises one entry to XML in memory, passing its ID as the second
                       // argument.
                       property.storeToXML(os, ID);
                       String xmlString = os.toString("UTF-8");

                       // Each entry is written through the file path rather than the open handle,
                       // and the handle is closed only after every entry is written.
                       savePropertiesToHDF(caseHDFfile.getAbsolutePath(), caseID, ID, xmlString);
                   }                   
                }  
                   
                try 
                {
                   // A failure to close is printed, not rethrown, so save still returns normally.
                   caseHDFfile.close();
                } 
                catch (HDF5Exception ex) 
                {
                   Exceptions.printStackTrace(ex);
                } 
            }              
        }        
    }
    
    
    /**
     * Takes "activeCaseID" from the first object registry key containing "Active Case" and builds
     * ~/GEOSmart3D_cache/<projectID>/<caseID>.petrabytesc. It returns an H5File for that path only
     * if the file exists, otherwise null. If several keys match, HashMap iteration order decides
     * which one is used.
     */
    private H5File _loadCase_ToProject(String projectID)
    {       
    
        //get active case id 
        String caseID = "";
        
        PB_Object_Registry objectRegistry = PB_Object_Registry.getInstance();
        HashMap<String, PB_ObjectProperties> objectProperty = objectRegistry.getObjectRegistry();
        
        Iterator<String> keySet = objectProperty.keySet().iterator();
       
        while(keySet.hasNext())
        {            
            String key = keySet.next();
            
            if(key.contains("Active Case"))
            {
                PB_ObjectProperties properties = objectProperty.get(key);
                // The cast assumes a String value; any other type throws ClassCastException.
                caseID = (String) properties.get("activeCaseID");
                break;
            }            
        }
           
        //get case-----------------------
        String caseCacheFileName = caseID + ".petrabytesc";
        
        File geosmart3DCacheFolder = new File(System.getProperty("user.home"), "GEOSmart3D_cache");

        File projectCacheFolder = new File(geosmart3DCacheFolder, projectID);

        File caseCacheFile = new File(projectCacheFolder, caseCacheFileName);
        
        //create h5 file 
        if(caseCacheFile.exists())
        {
           H5File caseH5File = new H5File(caseCacheFile.getAbsolutePath());
           return caseH5File;
        }  
        else return null;
    }
    
    
    public void clearObjectRegistry()
    {
        propertyRegistry.clear();
    }
    
    private void savePropertiesToHDF(String hdfPath, String caseID, String propertyID, String property)
    {        
        // Called with the file path, the group name and the case ID before the dataset at the same
        // case path is removed and created again.
        PrinonexHDF_FileIO2.getCheckAndCreateGroup(hdfPath, "Property_Settings", caseID);
        // Removing first and then creating at the same path means repeated saves leave only the
        // latest XML for each ID; both paths use the trimmed case ID.
        PrinonexHDF_FileIO2.removeDataset(hdfPath, "/" + caseID.trim() + "/Property_Settings/" + propertyID); 
            
        H5_StringDataset_Example.createDataset(new File(hdfPath),"/" + caseID.trim() + "/Property_Settings/" + propertyID, property);
    }
    
    /**
     * Reads each listed dataset as an XML string and puts the parsed object into the map. A null
     * string from any node ends the method at that node, and entries already added stay in the
     * map.
     */
    public void load(List<String> subNodePathsForGroup, String caseHdfPath) throws IOException
    {
        for (String node : subNodePathsForGroup) 
        {
            // Prints each node path to standard output as it is read.
            System.out.println(node);
            
            String xmlInputString = PrinonexHDF_FileIO2.getDatasetasString(caseHdfPath, node);
            
            if(xmlInputString == null){return;}
            
            // The bytes use UTF-8, matching os.toString("UTF-8") in save and the encoding that
            // storeToXML declares.
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(xmlInputString.getBytes("UTF-8"));  
          
            PB_PropertiesObject property = new PB_PropertiesObject();
            property.loadFromXML( byteArrayInputStream);  
            
            // For "/case7/Property_Settings/units" the key becomes "units"; a path with no "/"
            // gives -1 here and is kept whole.
            int lastIndexOf = node.lastIndexOf("/");            
            node = node.substring(lastIndexOf + 1, node.length());
            
            // An entry with the same key is replaced, and the map is not cleared first, so entries
            // not in the list stay.
            propertyRegistry.put(node, property);          
        }                
    }
}
