/*
 * Stores and reads well records in one HDF5 file, under paths of the form
 * "/<project>/Wells/<well>". Each well is a group that holds string datasets (well_info XML,
 * well_Ext_info, settings strings), a "Wellbores" subgroup and a "well.name" attribute. Each
 * method gets the file from PB_HDF_File_Manager in read or write mode for the current
 * Hdf_FilePath, unless an overload takes an already open H5File. Most update methods remove a
 * dataset and then recreate it. Duplication copies a well group under a new generated ID, rewrites
 * child IDs, then writes the XML again with the new name and uid.
 */
package com.prinonex.petrabytes.io;

import com.prinonex.dataorg.PrinonexUniqueIDGenerator;
import com.prinonex.hdf.examples.H5_StringDataset_Example;
import com.prinonex.hdf.io.mod.PrinonexHDF_FileIO2_Ext;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.io.util.WellInfoCacheRegistery;
import com.prinonex.witsml.extras.Well_Ext_Info;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import ncsa.hdf.object.Group;
import ncsa.hdf.object.HObject;
import ncsa.hdf.object.h5.H5File;

import org.apache.xmlbeans.XmlException;
import org.witsml.schemas.x1Series.ObjWell;

/**
 * Extension File of PB_Well_IO_Manager
 */
public class PB_Well_IO_Manager_Ext extends PB_Well_IO_Manager{
    
    /**
     * Single shared instance that getInstance creates on its first call and returns on every later
     * call.
     */
    private static PB_Well_IO_Manager_Ext _singleton;
    
    /**
     * Path of the HDF5 file that every file-opening method uses. Each getInstance call replaces
     * it, so all holders of the singleton work on the path passed most recently.
     */
    String Hdf_FilePath;
    
    /**
     * Returns the path from the most recent getInstance call, or from the constructor if
     * getInstance has not changed it since.
     */
    @Override
     public String getHdf_FilePath() {
        return Hdf_FilePath;
    }

    /**
     * Leaves the path unchanged; the path can only be changed through getInstance.
     */
    @Override
    public void setHdf_FilePath(){
        
    }
   
    /**
     * Protected so that callers in other packages get the shared instance through getInstance.
     */
    protected  PB_Well_IO_Manager_Ext(String Hdf_FilePath){
       this.Hdf_FilePath=Hdf_FilePath;
    }
   
    /**
     * Synchronized so that two threads making the first call cannot each build an instance.
     */
    public synchronized static PB_Well_IO_Manager_Ext getInstance(String Hdf_FilePath){
        if(_singleton==null){
            _singleton=new PB_Well_IO_Manager_Ext(Hdf_FilePath);
        }
        // The path is overwritten even when the instance already exists; e.g. getInstance("a.h5")
        // then getInstance("b.h5") leaves every reference pointing at b.h5.
        _singleton.Hdf_FilePath=Hdf_FilePath;
        return _singleton;
    }
    
     /**
      * Writes the metadata string as the dataset "wells_meta_data" inside the project's Wells
      * group, next to the well groups. It always returns true.
      */
     @Override
    public boolean setWellsMetaData(String projectID, String wellsMetaData){
        H5File h5FileInWriteMode =PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(this.Hdf_FilePath);
        H5_StringDataset_Example.createDataset(h5FileInWriteMode,
                "/"+projectID.trim()+"/"+"Wells"+"/"+"wells_meta_data",wellsMetaData.trim());
        return true;
    }  
    
    /**
     * Builds the well in three steps: the well group under Wells, then its Wellbores subgroup,
     * then the well.name attribute. The group must exist before the subgroup and the attribute can
     * be attached to it. The method returns true whatever the calls do.
     */
    @Override
    public boolean addWellInProject(String projectID, String wellID, String wellName)
    {
        String path=("/"+projectID.trim()+"/Wells/"+wellID.trim());
        H5File h5FileInWriteMode =PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(this.Hdf_FilePath);
        PrinonexHDF_FileIO2_Ext.addGroup(h5FileInWriteMode,wellID.trim(), "/"+projectID.trim()+"/Wells");
        PrinonexHDF_FileIO2_Ext.addGroup(h5FileInWriteMode,"Wellbores", path);                
        
        String [] attributesKeys = {"well.name"};
        String [] attributesValues = {wellName};
        // The attribute is written through the log IO manager bound to the same file path, so it
        // lands on the group created above.
        PB_Log_IO_Manager.getInstance(this.Hdf_FilePath).addAttributeToNode(path, attributesKeys, attributesValues);
        
        return true;
    }
    
    /**
     * Copies the group wellID to a sibling named duplicateId under Wells, then has updateChildIDs
     * rewrite IDs inside the copy. The copy must exist before its IDs can be updated. Elapsed
     * milliseconds for each step are printed to standard output.
     */
    @Override
    public void duplicateWell(String projectID, String wellID, String duplicateId)
    {
        long startTime=System.currentTimeMillis();
        H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(this.Hdf_FilePath);
        PrinonexHDF_FileIO2_Ext.copy(h5FileInWriteMode,"/"+projectID.trim()+"/Wells",wellID, duplicateId);
        long copyEndTime=System.currentTimeMillis();
        System.out.println("  **((  copy"+(copyEndTime - startTime)+"  **))  ");

        PrinonexHDF_FileIO2_Ext.updateChildIDs(h5FileInWriteMode,"/"+projectID.trim()+"/Wells",duplicateId);
        long updateEndTime=System.currentTimeMillis();
        System.out.println("  **((  updateChildIDs"+(updateEndTime - copyEndTime)+"  **))  ");
    }

     /**
      * Same two steps on a file the caller has already opened. The caller passes the source object
      * and its parent group, so copyNew needs no path lookup.
      */
     @Override
    public void duplicateWell(H5File hdf5File, HObject findObject,Group wellGroup,String projectID, String wellID, String duplicateId)
    {
        long startTime=System.currentTimeMillis();
        PrinonexHDF_FileIO2_Ext.copyNew(hdf5File,wellGroup,findObject,duplicateId);
        long copyEndTime=System.currentTimeMillis();
        System.out.println("  **((  copy"+(copyEndTime - startTime)+"  **))  ");
        
        PrinonexHDF_FileIO2_Ext.updateChildIDs(hdf5File,"/"+projectID.trim()+"/Wells",duplicateId);
        long updateEndTime=System.currentTimeMillis();
        System.out.println("  **((  updateChildIDs"+(updateEndTime - copyEndTime)+"  **))  ");
    }
    
    /**
     * Creates well_info without removing an existing dataset first, unlike the three-argument
     * updateWellInfo. The content is trimmed before it is stored.
     */
    @Override
    public boolean setWellInfo(String projectID, String wellID, String wellInfo){
        H5File h5FileInWriteMode =PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(this.Hdf_FilePath);
        H5_StringDataset_Example.createDataset(h5FileInWriteMode,
                "/"+projectID.trim()+"/Wells/"+wellID.trim()+"/well_info",wellInfo.trim());
        return true;
    } 
    
     @Override
    public boolean setWellExtInfo(String projectID, String wellID, String wellExtInfo){
        H5File h5FileInWriteMode =PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(this.Hdf_FilePath);
        H5_StringDataset_Example.createDataset(h5FileInWriteMode,
                "/"+projectID.trim()+"/Wells/"+wellID.trim()+"/well_Ext_info",wellExtInfo.trim());
        return true;
    } 
    
     /**
      * Sets the well.name attribute first and then writes well_info with createDataset, without
      * the remove step that the three-argument overload performs.
      */
     @Override
    public boolean updateWellInfo(String projectID, String wellID, String wellInfo, String wellName)
    {
        
        String path=("/"+projectID.trim()+"/Wells/"+wellID.trim());
        String [] attributesKeys = {"well.name"};
        String [] attributesValues = {wellName};
        PB_Log_IO_Manager.getInstance(this.Hdf_FilePath).addAttributeToNode(path, attributesKeys, attributesValues);
                
        H5File h5FileInWriteMode =PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(this.Hdf_FilePath);
        H5_StringDataset_Example.createDataset(h5FileInWriteMode,
                "/"+projectID.trim()+"/Wells/"+wellID.trim()+"/well_info",wellInfo.trim());
        return true;
        
        
    }
    
     /**
      * Works on the caller's open file. The attribute goes through the overload that takes that
      * file, and writeDataset writes into the existing well_info dataset instead of creating a new
      * one.
      */
     @Override
    public boolean updateWellInfo(H5File hdf5File,String projectID, String wellID, String wellInfo, String wellName)
    {
            String path=("/"+projectID.trim()+"/Wells/"+wellID.trim());
            String [] attributesKeys = {"well.name"};
            String [] attributesValues = {wellName};
            PB_Log_IO_Manager.getInstance(Hdf_FilePath).addAttributeToNode(hdf5File,path, attributesKeys, attributesValues);
          
            H5_StringDataset_Example.writeDataset(hdf5File,
                    "/"+projectID.trim()+"/Wells/"+wellID.trim()+"/well_info",wellInfo.trim());
            return true;
        
    }
    
    /**
     * Removes well_info and then creates it again with the trimmed content. Removal has to come
     * first so the create step writes a fresh dataset at that path.
     */
    @Override
    public boolean updateWellInfo(String projectID, String wellID, String wellInfo){
        String path=("/"+projectID.trim()+"/Wells/"+wellID.trim()+"/well_info");
        H5File h5FileInWriteMode =PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(this.Hdf_FilePath);
        PrinonexHDF_FileIO2_Ext.removeDataset(h5FileInWriteMode,path);
        
        H5_StringDataset_Example.createDataset(h5FileInWriteMode,
                "/"+projectID.trim()+"/Wells/"+wellID.trim()+"/well_info",wellInfo.trim());
        return true;
    }  
    
    @Override
    public boolean updateWellExtInfo(String projectID, String wellID, String wellExtInfo){
        // Same remove-then-create sequence as well_info, applied to the well_Ext_info dataset.
        String path=("/"+projectID.trim()+"/Wells/"+wellID.trim()+"/well_Ext_info");
        H5File h5FileInWriteMode =PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(this.Hdf_FilePath);
        PrinonexHDF_FileIO2_Ext.removeDataset(h5FileInWriteMode,path);
        
        H5_StringDataset_Example.createDataset(h5FileInWriteMode,
                "/"+projectID.trim()+"/Wells/"+wellID.trim()+"/well_Ext_info",wellExtInfo.trim());
        return true;
    }  
  
    /**
     * DDR info lives one level deeper, under Wellbores/<wellbore>/ddr_info. Here wellboreID and
     * the content are used as given, while projectID and wellID are trimmed.
     */
    @Override
    public boolean setDDRInfo(String projectID, String wellID,String wellboreID, String ddrinfo) {
        H5File h5FileInWriteMode =PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(this.Hdf_FilePath);
        H5_StringDataset_Example.createDataset(h5FileInWriteMode,
                "/"+projectID.trim()+"/"+"Wells"+"/"+wellID.trim()+
                "/"+"Wellbores"+"/"+wellboreID+"/"+"ddr_info",ddrinfo);
        return true;
    }   
    
   
    
     @Override
    public boolean updateDDRInfo(String projectID, String wellID, String wellboreID, String ddrinfo) 
    {
        // Removes the existing ddr_info and then creates it again at the same wellbore path.
        String path=("/"+projectID.trim()+"/Wells/"+wellID.trim()+"/Wellbores/"+wellboreID+"/ddr_info");
        H5File h5FileInWriteMode =PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(this.Hdf_FilePath);
        PrinonexHDF_FileIO2_Ext.removeDataset(h5FileInWriteMode,path);
        H5_StringDataset_Example.createDataset(h5FileInWriteMode,
                "/"+projectID.trim()+"/"+"Wells"+"/"+wellID.trim()+
                "/"+"Wellbores"+"/"+wellboreID+"/"+"ddr_info",ddrinfo);
        return true;
    }
    
    /**
     * Lists the names of the members of the project's Wells group. The wells_meta_data dataset
     * sits in that group too, so it is skipped and only well names remain.
     */
    @Override
    public List<String> getWellNodesList(String filePath, String projectID) {
            List<String> projectNodesList = new ArrayList<String>();
            H5File h5FileInReadMode =PB_HDF_File_Manager.getInstance().getH5FileInReadMode(this.Hdf_FilePath);
            List<HObject> memberList = PrinonexHDF_FileIO2_Ext.getMemberNamesList(h5FileInReadMode,"/" + projectID.trim()+"/Wells");
            for (HObject h : memberList) {
                    if (!h.getName().equals("wells_meta_data")) {
                            projectNodesList.add(h.getName());
                    }
            }
            return projectNodesList;
    }
    
     @Override
    public void removeWell(String projectID, String wellID){
        H5File h5FileInWriteMode =PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(this.Hdf_FilePath);
        // Passes the whole well group path to removeDataset, not one dataset inside it.
        PrinonexHDF_FileIO2_Ext.removeDataset(h5FileInWriteMode,"/"+projectID.trim()+"/Wells/"+wellID.trim());
    } 
    
      @Override
    public String getWellInfo(String projectID, String wellID){
        H5File h5FileInReadMode =PB_HDF_File_Manager.getInstance().getH5FileInReadMode(this.Hdf_FilePath);
        // Returns the well_info XML as a string read through the file opened in read mode.
        return PrinonexHDF_FileIO2_Ext.getDatasetasString(h5FileInReadMode,"/"+projectID.trim()+"/Wells/"+wellID.trim()+"/well_info");
    }

        @Override
    public String getWellInfo(H5File f, String projectID, String wellID){
        // Same read, but on a file the caller already has open.
        return PrinonexHDF_FileIO2_Ext.getDatasetasString(f,"/"+projectID.trim()+"/Wells/"+wellID.trim()+"/well_info");
    }
    
     @Override
    public String getWellExtInfo(String projectID, String wellID){
        H5File h5FileInReadMode =PB_HDF_File_Manager.getInstance().getH5FileInReadMode(this.Hdf_FilePath);
        return PrinonexHDF_FileIO2_Ext.getDatasetasString(h5FileInReadMode,"/"+projectID.trim()+"/Wells/"+wellID.trim()+"/well_Ext_info");
    }
    @Override
    public String getDDRInfo(String projectID, String wellID,String wellboreID){
        H5File h5FileInReadMode =PB_HDF_File_Manager.getInstance().getH5FileInReadMode(this.Hdf_FilePath);
        return PrinonexHDF_FileIO2_Ext.getDatasetasString(h5FileInReadMode,"/"+projectID.trim()+"/Wells/"+wellID.trim()+
                "/"+"Wellbores"+"/"+wellboreID+"/"+"ddr_info");
    }
    
    @Override
     public String getWellsMetaData(String projectID){
        H5File h5FileInReadMode =PB_HDF_File_Manager.getInstance().getH5FileInReadMode(this.Hdf_FilePath);
        // Reads back the dataset written by setWellsMetaData.
        return PrinonexHDF_FileIO2_Ext.getDatasetasString(h5FileInReadMode,"/"+projectID.trim()+"/"+"Wells"+"/"+"wells_meta_data");
    }
    
    
      /**
       * Reads the fast well.name attribute first. If it is absent, the name is parsed from
       * well_info XML and then stored as the attribute, so the next call takes the fast path.
       * Returns null if the XML cannot be parsed.
       */
      @Override
     public String getWellName(String projectName,String wellUID) 
     {
        String path=("/"+projectName.trim()+"/Wells/" + wellUID.trim());
        H5File h5FileInReadMode =PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);
        String [] attribute = (String[])PrinonexHDF_FileIO2_Ext.getAttribute(h5FileInReadMode,path, "well.name");
        // Only the first element of the attribute array is used; a null array or a null first
        // element falls through to the XML path.
        if(attribute!=null && attribute[0]!=null){
            return attribute[0];
        }
        else{
            
            String xmlText = getWellInfo(projectName.trim(), wellUID.trim());
            ObjWell well = null;
            try {
                well = ObjWell.Factory.parse(xmlText);
            } catch (XmlException ex) {
                // A parse failure is logged and leaves well null, so the method ends by returning
                // null.
                Logger.getLogger(PB_Well_IO_Manager_Ext.class.getName()).log(Level.SEVERE, null, ex);
            }

            if(well!=null){
                
                String [] attributesKeys = {"well.name"};
                String [] attributesValues = {well.getName()};
                PB_Log_IO_Manager.getInstance(Hdf_FilePath).addAttributeToNode(path, attributesKeys, attributesValues);
                
                return well.getName();
            }
        }
        return null;
        
    }

    /**
     * Parses the stored well_info XML into an ObjWell. It returns null when parsing throws
     * XmlException.
     */
    @Override
     public ObjWell getObjWell(String projectName,String wellUID)
     {
        String xmlText = getWellInfo(projectName.trim(), wellUID.trim());
         ObjWell well = null;
         try {
             well = ObjWell.Factory.parse(xmlText);
         } catch (XmlException ex) {
             Logger.getLogger(PB_Well_IO_Manager_Ext.class.getName()).log(Level.SEVERE, null, ex);
         }
         return well;
    }      

    /**
     * Changes the name in the well_info XML, rewriting it through the remove-and-create overload,
     * and then the well.name attribute, so both hold newName. Returns true even when parsing fails
     * and nothing is written.
     */
    @Override
     public boolean renameWell(String projectName,String wellUID, String newName) 
     {
        String path=("/"+projectName.trim()+"/Wells/" + wellUID.trim());
        
        
        String xmlText = getWellInfo(projectName.trim(), wellUID.trim());
        ObjWell well = null;
        try {
            well = ObjWell.Factory.parse(xmlText);
        } catch (XmlException ex) {
            Logger.getLogger(PB_Well_IO_Manager_Ext.class.getName()).log(Level.SEVERE, null, ex);
        }

        if(well!=null){
            
            well.setName(newName);
            updateWellInfo(projectName.trim(), wellUID.trim(), well.xmlText());
            
            String [] attributesKeys = {"well.name"};
            String [] attributesValues = {newName};
            PB_Log_IO_Manager.getInstance(Hdf_FilePath).addAttributeToNode(path, attributesKeys, attributesValues);
            
        }
        
        
        return true;
    }
   
    /**
     * Generates a new ID, copies the source well group to it, and reads the copy's XML back. The
     * copied XML still carries the source's name and uid, so both are overwritten before the well
     * is added to the active project, made active and saved.
     */
    @Override
    public void duplicateObjWell(String projectName, ObjWell activeWell, String newName) 
     {
        
         long uidLong= PrinonexUniqueIDGenerator.getUniqueID();
         String newId = String.valueOf(uidLong);

        duplicateWell(projectName,activeWell.getUid(),newId);
        ObjWell objWell = getObjWell(projectName, newId);
        objWell.setName(newName);
        objWell.setUid(newId);
        PetraBytes_Manager.getInstance().getActiveProject().addWell(objWell);
        PetraBytes_Manager.getInstance().getActiveProject().setActiveWell(newId);
        // The four-argument overload writes the well.name attribute and the rewritten well_info
        // for the copy.
        updateWellInfo(projectName.trim(), newId, objWell.xmlText(), newName);
        
    }

    
    /**
     * Makes n copies named after the source plus a counter; e.g. source "W" with n=3 gives W1, W2,
     * W3, each with its own generated ID. The active well ends as the last copy, and n of 0 or
     * less makes no copies.
     */
    @Override
    public void duplicateObjWell(String projectName, ObjWell activeWell, int n) 
    {
        for(int i=1; i<=n; i++) 
        {
            String newName = (activeWell.getName()+i);

            long uidLong= PrinonexUniqueIDGenerator.getUniqueID();
            String newId = String.valueOf(uidLong);


            duplicateWell(projectName,activeWell.getUid(),newId);
            // Timing starts after the copy, so the printed value covers reading, registering and
            // saving the copy only.
            long copyEndTime=System.currentTimeMillis();
            ObjWell objWell = getObjWell(projectName, newId);
            objWell.setName(newName);
            objWell.setUid(newId);
            PetraBytes_Manager.getInstance().getActiveProject().addWell(objWell);
            PetraBytes_Manager.getInstance().getActiveProject().setActiveWell(newId);
            // The four-argument overload writes the well.name attribute and well_info, as in the
            // single-copy variant.
            updateWellInfo(projectName.trim(), newId, objWell.xmlText(), newName);
            long updateEndTime=System.currentTimeMillis();
            System.out.println("  **((  updateWellInfo "+(updateEndTime - copyEndTime)+"  **))  ");

        }
    }

    /**
     * Parses the source well, copies its group, then changes the parsed source object to newName
     * and newId and writes it as the copy's well_info. Unlike duplicateObjWell, the copy is not
     * added to the active project.
     */
    @Override
    public void duplicateWellWithUid(String projectName, String wellUID, String newName)
    {
        ObjWell activeWell = getObjWell(projectName, wellUID);

        long uidLong= PrinonexUniqueIDGenerator.getUniqueID();
        String newId = String.valueOf(uidLong);

        duplicateWell(projectName,activeWell.getUid(),newId);
        long updateStartTime=System.currentTimeMillis();
        activeWell.setName(newName);
        activeWell.setUid(newId);
        updateWellInfo(projectName.trim(), newId, activeWell.xmlText(), newName);
        long updateEndTime=System.currentTimeMillis();
        System.out.println("  **((  updateWellInfo "+(updateEndTime - updateStartTime)+"  **))  ");
    }

    /**
     * Works on the caller's open file and returns the generated ID. The caller's activeWell object
     * is changed in place to carry newName and the new uid.
     */
    @Override
    public String duplicateWellWithUid(H5File hdf5File, HObject findObject,Group wellGroup,String projectName, ObjWell activeWell,String parentWellId, String newName)
    {
        long uidLong= PrinonexUniqueIDGenerator.getUniqueID();
        String newId = String.valueOf(uidLong);

        duplicateWell(hdf5File,findObject,wellGroup,projectName,activeWell.getUid(),newId);
        long updateStartTime=System.currentTimeMillis();
        activeWell.setName(newName);
        activeWell.setUid(newId);
        updateWellInfo(hdf5File,projectName.trim(), newId, activeWell.xmlText(), newName);
        long updateEndTime=System.currentTimeMillis();
        System.out.println("  **((  updateWellInfo "+(updateEndTime - updateStartTime)+"  **))  ");

        return newId;
    }


    /**
     * Rewrites well_info with newName and with the uid set to the given wellUID, so the XML uid
     * matches the group it is stored under. The well.name attribute is not touched here, and the
     * method returns true even when parsing fails.
     */
    @Override
    public boolean renameWellAndChangeID(String projectName,String wellUID, String newName)
    {
        
        
        
        String xmlText = getWellInfo(projectName.trim(), wellUID.trim());
        ObjWell well = null;
        try {
            well = ObjWell.Factory.parse(xmlText);
        } catch (XmlException ex) {
            Logger.getLogger(PB_Well_IO_Manager_Ext.class.getName()).log(Level.SEVERE, null, ex);
        }

        if(well!=null){
            
            well.setName(newName);
            well.setUid(wellUID);
            updateWellInfo(projectName.trim(), wellUID.trim(), well.xmlText());
            
        }
        
        
        return true;
    }

    @Override
     public String getFGCalculationAttributes(String projectID, String wellID){
        H5File h5FileInReadMode =PB_HDF_File_Manager.getInstance().getH5FileInReadMode(this.Hdf_FilePath);
        // Reads the fgCalculationAttributes string dataset of the well.
        return PrinonexHDF_FileIO2_Ext.getDatasetasString(h5FileInReadMode,"/"+projectID.trim()+"/Wells/"+wellID.trim()+"/fgCalculationAttributes");
    }
        
        
     /**
      * Removes the dataset and then creates it again; the content is stored without trimming.
      */
     @Override
    public void updateFGCalculationAttributes(String projectID, String wellID, String fgCalculcationAttributes){
        
        String path=("/"+projectID.trim()+"/Wells/"+wellID.trim()+"/fgCalculationAttributes");
        H5File h5FileInWriteMode =PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(this.Hdf_FilePath);
        PrinonexHDF_FileIO2_Ext.removeDataset(h5FileInWriteMode,path);
        
        
        H5_StringDataset_Example.createDataset(h5FileInWriteMode,
                "/"+projectID.trim()+"/Wells/"+wellID.trim()+"/fgCalculationAttributes",fgCalculcationAttributes);
         
     
    } 
     
     
    @Override
    public String getHorizontalStressSettings(String projectID, String wellID){
        H5File h5FileInReadMode =PB_HDF_File_Manager.getInstance().getH5FileInReadMode(this.Hdf_FilePath);
        // Reads the horizontalStressSettings dataset of the well.
        return PrinonexHDF_FileIO2_Ext.getDatasetasString(h5FileInReadMode,"/"+projectID.trim()+"/Wells/"+wellID.trim()+"/horizontalStressSettings");
    }
    
    /**
     * Uses the same remove-then-create sequence on horizontalStressSettings; the parameter name is
     * reused from the FG method.
     */
    @Override
    public void updateHorizontalStressSettings(String projectID, String wellID, String fgCalculcationAttributes){
        
        String path=("/"+projectID.trim()+"/Wells/"+wellID.trim()+"/horizontalStressSettings");
        H5File h5FileInWriteMode =PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(this.Hdf_FilePath);
        PrinonexHDF_FileIO2_Ext.removeDataset(h5FileInWriteMode,path);
        
        
        H5_StringDataset_Example.createDataset(h5FileInWriteMode,
                "/"+projectID.trim()+"/Wells/"+wellID.trim()+"/horizontalStressSettings",fgCalculcationAttributes);
         
     
    }
    
    /**
     * Package-private override that reads the porePressureSettings dataset.
     */
    @Override
    String getPorePressureSettings(String projectID, String wellID){
        H5File h5FileInReadMode =PB_HDF_File_Manager.getInstance().getH5FileInReadMode(this.Hdf_FilePath);
        return PrinonexHDF_FileIO2_Ext.getDatasetasString(h5FileInReadMode,"/"+projectID.trim()+"/Wells/"+wellID.trim()+"/porePressureSettings");
    }

    @Override
    public String getInternalFrictionSettings(String projectID, String wellID){
        
        H5File h5FileInReadMode =PB_HDF_File_Manager.getInstance().getH5FileInReadMode(this.Hdf_FilePath);
        // Friction settings are stored under the dataset name "FrictionSettings".
        return PrinonexHDF_FileIO2_Ext.getDatasetasString(h5FileInReadMode,"/"+projectID.trim()+"/Wells/"+wellID.trim()+"/FrictionSettings");
        
    }  
    
    @Override
    public void updateInternalFrictionSettings(String projectID, String wellID, String frictionSettingsStr){
        
        
        // Removes FrictionSettings and then creates it again with the given string.
        String path=("/"+projectID.trim()+"/Wells/"+wellID.trim()+"/FrictionSettings");
        H5File h5FileInWriteMode =PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(this.Hdf_FilePath);
        PrinonexHDF_FileIO2_Ext.removeDataset(h5FileInWriteMode,path);
        
        H5_StringDataset_Example.createDataset(h5FileInWriteMode,
                "/"+projectID.trim()+"/Wells/" +wellID.trim() + "/FrictionSettings", frictionSettingsStr);        
    }  
    
    //Static Functions
    public static Well_Ext_Info getActiveWellInfo()
    {
        
           
         // Needs an active project with an active well. The well's uid is the key into
         // WellInfoCacheRegistery, so the result comes from that cache and not from the HDF5 file.
         PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
         String welluid = activeProject.getActiveWell().getUid();
         return (WellInfoCacheRegistery.getInstance().getWellExtInfo(welluid));
        

    } 
    
    /**
     * Unlike the depth and air-gap helpers, there is no fallback here: a null string makes
     * Double.valueOf throw NullPointerException, and an empty or non-numeric one throws
     * NumberFormatException.
     */
    public static double getWaterDensity(Well_Ext_Info well_Info)
    {
        return Double.valueOf(well_Info.getWaterDensity());
    }
    
    public static double getWaterDepth(Well_Ext_Info well_Info)
    {
        
        String waterDepthStr = well_Info.getWaterDepth();
        // Zero is the default for a missing, empty or unparsable value; e.g. "120.5" returns
        // 120.5, while "" or "abc" returns 0.
        double waterDepth = 0;
    
        if(waterDepthStr != null && !waterDepthStr.isEmpty()){

            try {
                waterDepth = Double.parseDouble(waterDepthStr);
            } catch(NumberFormatException ex) {
                // A bad number is reported as a stack trace and is not rethrown, so the method
                // returns the default 0.
                ex.printStackTrace();
            }

        }
        
        return waterDepth;
       
        
        
    } 
    
    public static double getAirGap(Well_Ext_Info well_Info)
    {
        
        
        String airGapStr = well_Info.getAirGap();
        // Same defaulting as water depth: null, empty or unparsable input yields 0.
        double airGap = 0;
    
        if(airGapStr != null && !airGapStr.isEmpty()){

            try {
                airGap = Double.parseDouble(airGapStr);
            } catch(NumberFormatException ex) {
                ex.printStackTrace();
            }

        }
        
        return airGap;
       
    }
    
}
