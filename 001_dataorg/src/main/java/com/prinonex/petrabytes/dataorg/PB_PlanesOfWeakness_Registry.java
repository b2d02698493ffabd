/*
 * Caches the bedding-plane descriptors of one well and wellbore in a single shared instance. Each
 * wellbore's set is stored in the active project's HDF file as XML at
 * "<project>/Wells/<well>/Wellbores/<wellbore>/BeddingPlanes". getEncapsulatorForWellBore reloads
 * only when the pair it is asked for differs from the cached pair. loadBeddingPlaneXML and
 * saveBeddingPlaneXML both take the well and wellbore from the active project, not from arguments.
 * Both write the XML to a temporary file under user.dir/resources.
 */
package com.prinonex.petrabytes.dataorg;

import com.prinonex.hdf.examples.H5_StringDataset_Example;
import com.prinonex.hdf.io.mod.PrinonexHDF_FileIO2;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import ncsa.hdf.hdf5lib.exceptions.HDF5Exception;
import ncsa.hdf.object.h5.H5File;

import org.openide.util.Exceptions;
import org.witsml.schemas.x1Series.ObjWell;

public class PB_PlanesOfWeakness_Registry {
    
   private static PB_PlanesOfWeakness_Registry _singleton;
   
   /**
    * setEncapsulator and clearEncapsulator replace this object, while a successful load replaces
    * only the list inside it.
    */
   PB_PlanesOfWeakness_Encapsulator beddingPlneEncapsulator = new PB_PlanesOfWeakness_Encapsulator(); 
   /**
    * Empty strings mean no pair has been cached yet. A reload sets these, and so does a successful
    * load.
    */
   private String _wellID = "";
   private String _wellBoreID = "";
   
    public static PB_PlanesOfWeakness_Registry getInstance() {
        
        if(_singleton == null)
            _singleton = new PB_PlanesOfWeakness_Registry();
        
        return _singleton;
    }        
    
    public PB_PlanesOfWeakness_Encapsulator getEncapsulatorForWellBore(String wellID,String wellboreID) {
        
        // A first call with ("W1","B1") sees both fields empty and reloads. A later call with
        // ("w1","b1") matches case-insensitively and returns the cached object. A null argument
        // never matches, so it forces a reload.
        if((_wellID.isEmpty() && _wellBoreID.isEmpty()) || !_wellID.equalsIgnoreCase(wellID) || !_wellBoreID.equalsIgnoreCase(wellboreID)) {
            
            _wellID = wellID;
            _wellBoreID = wellboreID;  
            // The reload reads the active well and wellbore, so the arguments only key the cache.
            loadBeddingPlaneXML();
        }                
        
        return beddingPlneEncapsulator;
    }  
    
    public void setEncapsulator(PB_PlanesOfWeakness_Encapsulator encapsulator) {
        
        this.beddingPlneEncapsulator = encapsulator;
        
    }    
    
    /**
     * References returned earlier still point to the old object and its descriptors.
     */
    public void clearEncapsulator() {
        
        beddingPlneEncapsulator = new PB_PlanesOfWeakness_Encapsulator();
        
    }
    
    public void saveBeddingPlaneXML() {
        
        // Marshalled to this file first and then read back as a string.
        String filepath = System.getProperty("user.dir")+File.separator+"resources"+File.separator+"beddingPlanes_cache.xml";
        
        PetraBytes_Manager pmgr = PetraBytes_Manager.getInstance();
        PetraBytes_Project activeProject = pmgr.getActiveProject();

        if(activeProject != null) {
                        
            String projectID = activeProject.getProject_Properties().getProjectName();
            String hdfFilePath = activeProject.getProject_Properties().getHDFFilePath();
            
            ObjWell well = activeProject.getActiveWell();
            // Without an active well, a well uid or an active wellbore, save returns without
            // writing anything.
            if(well == null)
                return;
            
            String wellID = well.getUid();            
            if(wellID == null || wellID.isEmpty())
                return;
            
            String wellBoreID = activeProject.getActiveWellbore(wellID);
            if(wellBoreID == null || wellBoreID.isEmpty())
                return;               
             
            try {
                
                PB_PlanesOfWeakness_Encapsulator petraBytesAttributeEncapsulator = beddingPlneEncapsulator;
                // Both classes are registered so the descriptor elements in the list are bound.
                JAXBContext jaxbContext = JAXBContext.newInstance(PB_PlanesOfWeakness_Encapsulator.class,PB_PlanesOfweakness_Descriptor.class);
                Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
                jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

                // Also printed to standard output, formatted.
                jaxbMarshaller.marshal(petraBytesAttributeEncapsulator, System.out);
                jaxbMarshaller.marshal(petraBytesAttributeEncapsulator, new File(filepath));
                               
                // JAXB marshals as UTF-8 by default, so the file is read back with the same
                // charset.
                String beddingPlanesXML = new String(Files.readAllBytes(Paths.get(filepath)), StandardCharsets.UTF_8);
                // Project "Demo ", well "W1" and wellbore "B1" give
                // "Demo/Wells/W1/Wellbores/B1/BeddingPlanes". The helper adds the leading '/'.
                String savePath = projectID.trim() + "/Wells/" + wellID + "/Wellbores/" + wellBoreID + "/BeddingPlanes";   
                
                saveDataBrowserObjectToHDF(hdfFilePath,savePath,beddingPlanesXML);
                
                                
              } catch (FileNotFoundException ex) {
                // Failures are only logged. If marshalling fails, the HDF dataset is not touched.
                Exceptions.printStackTrace(ex);
              } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
              } catch (JAXBException ex) {
                  Exceptions.printStackTrace(ex);
              }      
        }         
        
    } 
    
    private void saveDataBrowserObjectToHDF(String hdfPath,String savePath,String dataBrowserXML) {
        
        // Any existing dataset is removed before the new string dataset is created at the same
        // path.
        PrinonexHDF_FileIO2.removeDataset(hdfPath,"/" + savePath);        
        H5_StringDataset_Example.createDataset(new File(hdfPath),"/" + savePath,dataBrowserXML);     
        
    }       
    
    public void loadBeddingPlaneXML() {
        
        PetraBytes_Manager pmgr = PetraBytes_Manager.getInstance();
        PetraBytes_Project activeProject = pmgr.getActiveProject();

        if(activeProject != null) {
                        
            String projectID = activeProject.getProject_Properties().getProjectName();
            String hdfFilePath = activeProject.getProject_Properties().getHDFFilePath();
            
            // Used only to get the absolute path, and closed right after.
            H5File hdfFile = new H5File(hdfFilePath);
            
            ObjWell well = activeProject.getActiveWell();
            if(well == null)
                return;
            
            String wellID = well.getUid();            
            if(wellID == null || wellID.isEmpty())
                return;
            
            String wellBoreID = activeProject.getActiveWellbore(wellID);
            if(wellBoreID == null || wellBoreID.isEmpty())
                return;      
            
            if(hdfFile == null)
                return;
            
            try {
                 
                String hdfPath = hdfFile.getAbsolutePath();  
                hdfFile.close();
                
                // The same path save builds, passed without the leading '/' that save adds.
                String node = projectID.trim() + "/Wells/" + wellID + "/Wellbores/" + wellBoreID + "/BeddingPlanes";             
                String xmlInputString = PrinonexHDF_FileIO2.getDatasetasString(hdfPath,node);
                // With no stored dataset, the cache becomes an empty encapsulator.
                if(xmlInputString == null) {
                    
                    clearEncapsulator();
                    return;
                }
                       
                // The string is written to beddingPlanes.xml and unmarshalled from that file. A
                // failed write is logged and the load stops, so an older file is not read.
                String filePath = System.getProperty("user.dir")+File.separator+"resources"+File.separator;                
                File beddingPlaneFile = new File(filePath + "beddingPlanes.xml");
                
                BufferedWriter bw = null;

                try {
                    
                    bw = Files.newBufferedWriter(beddingPlaneFile.toPath(), StandardCharsets.UTF_8);
                    bw.write(xmlInputString);
                    
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                    return;
                } finally {
                    
                    if (bw != null) {
                        
                        try {
                            
                            bw.close();
                            
                        } catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    }
                }                
                
                JAXBContext jAXBContext = JAXBContext.newInstance(PB_PlanesOfWeakness_Encapsulator.class,PB_PlanesOfweakness_Descriptor.class);
                
                Unmarshaller um = jAXBContext.createUnmarshaller();                
                Object generatedObj = um.unmarshal(beddingPlaneFile);
                
                // State changes only when the root element unmarshals to the encapsulator type.
                if(generatedObj instanceof PB_PlanesOfWeakness_Encapsulator) {
                
                    PB_PlanesOfWeakness_Encapsulator generatedFKEncapsulator
                            = (PB_PlanesOfWeakness_Encapsulator) generatedObj;

                    List<PB_PlanesOfweakness_Descriptor> beddingPlneDescriptor = generatedFKEncapsulator.getDescriptor();  
                    
                    // Recording the loaded pair lets the next getEncapsulatorForWellBore call for
                    // it skip the reload.
                    _wellID = wellID;
                    _wellBoreID = wellBoreID;
                    
                    // Only the list is swapped, so references handed out before this call see the
                    // new descriptors.
                    beddingPlneEncapsulator.setDescriptorList(beddingPlneDescriptor);                    
                    
                }
    
                                
              } catch (JAXBException ex) {
                  // On a JAXB or HDF5 failure the error is logged and the encapsulator keeps its
                  // previous list.
                  Exceptions.printStackTrace(ex);
              }  catch (HDF5Exception ex) {
                Exceptions.printStackTrace(ex);
              }
        }         
        
    }          
    
}
