/*
 * Keeps one shared map of QRA object property sets and stores each as an XML string dataset under
 * /project/Wells/well/Wellbores/wellbore/QRA_Cases in the active project's HDF5 file. save writes
 * only when there is an active project, an active well with a non-empty UID and an active
 * wellbore, and the QRA_Cases group already exists; it never creates that group. load parses each
 * listed dataset and keys the result by the path's last segment. activeCaseName is only stored and
 * returned here.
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
import java.util.Iterator;
import java.util.List;

import ncsa.hdf.hdf5lib.exceptions.HDF5Exception;
import ncsa.hdf.object.h5.H5File;
import ncsa.hdf.object.h5.H5Group;

import org.openide.util.Exceptions;
import org.witsml.schemas.x1Series.ObjWell;

public class PB_QRA_Registry 
{
    /**
     * Created on the first getInstance call and reused afterwards; new PB_QRA_Registry() still
     * makes an instance with its own map.
     */
    private static PB_QRA_Registry _singleton;  
    private String activeCaseName;
    /**
     * The key becomes the dataset name under QRA_Cases in save and comes back from the path's last
     * segment in load.
     */
    private HashMap<String, PB_ObjectProperties> objectRegistry;
    
    public PB_QRA_Registry()
    {
       objectRegistry = new HashMap<String, PB_ObjectProperties>();
    }
    
    public static PB_QRA_Registry getInstance()
    {
        if(_singleton == null)            
        {
            _singleton = new PB_QRA_Registry();
        }
        
        return _singleton;
    }
    
    public HashMap<String, PB_ObjectProperties> getObjectRegistry()
    {
        return this.objectRegistry;
    }
    
    /**
     * Returns quietly at the first missing precondition, so a call with no active well or wellbore
     * writes nothing.
     */
    public void save() 
    {            
        PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject(); 
        
        if(activeProject != null)
        {
            ObjWell well = activeProject.getActiveWell();        
            if(well != null)
            {
              String wellID = well.getUid();
              if(wellID != null && !wellID.isEmpty())
              {
                 String wellBoreID = activeProject.getActiveWellbore(wellID);
                 
                 if(wellBoreID != null && !wellBoreID.isEmpty())
                 {
                     String projectID = activeProject.getProject_Properties().getProjectName();
                     String hdfPath = activeProject.getProject_Properties().getHDFFilePath();
                     
                     // Only the project ID is trimmed; for project "P1 ", well "W1" and wellbore
                     // "B1" this gives "/P1/Wells/W1/Wellbores/B1/QRA_Cases".
                     String groupPath = "/" + projectID.trim() + "/" + "Wells/" + wellID + "/Wellbores/" + wellBoreID + "/" + "QRA_Cases";
                     
                     // Opens and closes the file just to check the group, before any dataset is
                     // written.
                     boolean isNodeCreated = _isNodeCreated(hdfPath, groupPath);

                     if(isNodeCreated)
                     {   
                         Iterator<String> keySet = objectRegistry.keySet().iterator();
                         while(keySet.hasNext())
                         {                                  
                            String ID = keySet.next();
                            // An IOException is caught per entry and printed, so one failing entry
                            // does not stop the rest.
                            try{
                              ByteArrayOutputStream os = new ByteArrayOutputStream();
                              PB_ObjectProperties property = objectRegistry.get(ID);
                              property.storeToXML(os, ID);
                              String xmlString = os.toString("UTF-8");

                              _savePropertyObjectToHDF(hdfPath, groupPath, ID, xmlString);
                            }
                            catch(IOException ex)
                            {
                                Exceptions.printStackTrace(ex);
                            }                         
                         }                   
                     }                     
                 }                 
              }
            }                     
        }  
    }
    
    
     public void clearObjectRegistry()
    {
        objectRegistry.clear();
    }
    
    private void _savePropertyObjectToHDF(String hdfPath, String groupPath, String propertyID, String property)
    {              
        // Removing before creating at the same path leaves only the latest XML for each ID.
        PrinonexHDF_FileIO2.removeDataset(hdfPath, groupPath + "/" + propertyID);                      
        H5_StringDataset_Example.createDataset(new File(hdfPath), groupPath + "/" + propertyID, property);
    }
    
    public void load(List<String> subNodePathsForGroup, String hdfPath)
    {
        for (String node : subNodePathsForGroup) 
        {
            System.out.println(node);
            
            String xmlInputString = PrinonexHDF_FileIO2.getDatasetasString(hdfPath, node);
            
            // A null read skips only that node, and the loop goes on to the next path.
            if(xmlInputString == null){continue;}
            
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(xmlInputString.getBytes(StandardCharsets.UTF_8));  
          
            PB_ObjectProperties property = new PB_ObjectProperties();
         
            // If parsing fails, the exception is printed and the object is still put in the map
            // with whatever it holds.
            try {
                property.loadFromXML( byteArrayInputStream);
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }  
            
            // For ".../QRA_Cases/caseA" the key is "caseA"; a path with no "/" is kept whole.
            String id = node.substring(node.lastIndexOf("/") +1, node.length());
            
            objectRegistry.put(id, property);          
        }                
    }
    
    
    /**
     * Reports false only when getGroup returns null, which includes paths that hold a non-group
     * object, because that failed cast is caught in getGroup.
     */
    private boolean _isNodeCreated(String hdf5Filepath, String groupPath)
    {
        H5File hdf5File = new H5File(hdf5Filepath);
        H5Group group = this.getGroup(hdf5File, groupPath);
        boolean isNode = true;
        
        if(group == null)
        {
            isNode = false;
        }
        
        try 
        {
            // The file is closed whether or not the group was found; a close failure is printed
            // and the result is still returned.
            hdf5File.close();
        } 
        catch (HDF5Exception ex) 
        {
            Exceptions.printStackTrace(ex);
        }        
        
        return isNode;
    }
    
    
    public String getActiveCaseName() {
        return activeCaseName;
    }

    public void setActiveCaseName(String activeCaseName) {
        this.activeCaseName = activeCaseName;
    }
    
    private H5Group getGroup(H5File hdf, String grPath)
    {
       H5Group gr; 
       try
       {
          // Both lookup errors and a ClassCastException from an object that is not a group land in
          // the catch below and give null.
          gr = (H5Group) hdf.get(grPath);       
       }
       catch (Exception e)
       {
          e.printStackTrace();
          gr = null;           
       }
       
      return gr;
    }
}
