/*
 * Stores and reads per-well data in a shared HDF5 file, where every well is a group at
 * "/<project>/Wells/<wellID>" that holds a "Wellbores" subgroup, XML string datasets such as
 * "well_info" and "well_Ext_info", and a "well.name" attribute. Most operations come in two forms:
 * one takes the file path held by the singleton and opens the file itself, and the other works on
 * an H5File the caller already has open. Updates usually remove the old dataset and then create a
 * new one. Well names are kept in two places, the name inside the well XML and the cached
 * "well.name" attribute, and the rename, duplicate and lookup paths keep both in step. Duplication
 * copies a well group under a newly generated unique ID and then rewrites the copy's XML and name.
 */
package com.prinonex.petrabytes.io;

import com.prinonex.dataorg.PrinonexUniqueIDGenerator;
import com.prinonex.hdf.examples.H5_StringDataset_Example;
import com.prinonex.hdf.io.mod.PrinonexHDF_FileIO2;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.io.util.WellInfoCacheRegistery;
import com.prinonex.witsml.extras.Well_Ext_Info;

import java.io.File;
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
 * Project and well IDs are trimmed in every path built below, but wellbore IDs and the wellID
 * given to getWellPathForWellID are used as passed.
 */
public class PB_Well_IO_Manager {
    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static PB_Well_IO_Manager _singleton;

    /**
     * Path of the HDF5 file that the path-based overloads open; getInstance replaces it on each
     * call, so it always holds the most recent path given.
     */
    String Hdf_FilePath;

    public String getHdf_FilePath() {
        return Hdf_FilePath;
    }

    public void setHdf_FilePath() {
    }

    /**
     * Protected, so other code gets an instance through getInstance rather than with new.
     */
    protected PB_Well_IO_Manager(String Hdf_FilePath) {
        this.Hdf_FilePath = Hdf_FilePath;
    }

    protected PB_Well_IO_Manager() {
    }

    /**
     * Synchronized, so two threads making the first call cannot create two instances. Each call
     * also overwrites the stored path, so every holder of the singleton then works on the file
     * named in the latest call.
     */
    public static synchronized PB_Well_IO_Manager getInstance(String Hdf_FilePath) {
        if (_singleton == null) {
            _singleton = new PB_Well_IO_Manager(Hdf_FilePath);
        }
        ((PB_Well_IO_Manager) _singleton).Hdf_FilePath = Hdf_FilePath;
        return _singleton;
    }
    //writes the wells meta data dataset under the project's Wells group
    public boolean setWellsMetaData(String projectID , String wellsMetaData){
        // Writes the XML or text under "/<project>/Wells/wells_meta_data"; getWellNodesList skips
        // this name so that the dataset is not reported as a well.
        H5_StringDataset_Example.createDataset(new File(this.Hdf_FilePath), "/"+ projectID.trim() + "/" + "Wells" + "/" + "wells_meta_data", wellsMetaData.trim());
        return true;
    }
    
    /**
     * Builds the group for a new well and its empty "Wellbores" child, then records the display
     * name as the "well.name" attribute that getWellName reads first.
     */
    public boolean addWellInProject(String projectID , String wellID ,  String wellName){
        //add a group
        String path ="/"+  projectID.trim() + "/" + "Wells" +"/"+ wellID.trim();
        // The well group has to exist before "Wellbores" is added under it, so the two addGroup
        // calls must stay in this order. For project " P1 " and well "W7" this creates
        // "/P1/Wells/W7" and then "/P1/Wells/W7/Wellbores".
        PrinonexHDF_FileIO2.addGroup(this.Hdf_FilePath, wellID.trim(),"/"+ projectID.trim() + "/" + "Wells" );
        PrinonexHDF_FileIO2.addGroup(this.Hdf_FilePath, "Wellbores",path );
        String[] attributesKeys = {
            "well.name"};
        String[] attributesValues = {
            wellName
        };
        //Add attributes well name
        PB_Log_IO_Manager.getInstance(Hdf_FilePath).addAttributeToNode(path, attributesKeys, attributesValues);
        
        // Returns true in every case; the helper calls report no status back to this method.
        return true;
    
    }
    
    //perform operations within the file
    public boolean addWellInProject(H5File hdffile, String projectID , String wellID ,  String wellName){
        //add a group
        String path ="/"+  projectID.trim() + "/" + "Wells" + "/" + wellID.trim();
        // Same steps as the path-based overload, but each call goes through the caller's open
        // H5File, so the caller opens and closes the file.
        PrinonexHDF_FileIO2.addGroup(hdffile, this.Hdf_FilePath, wellID.trim(),"/"+ projectID.trim() + "/"  + "Wells");
        PrinonexHDF_FileIO2.addGroup(hdffile, this.Hdf_FilePath, "Wellbores",path );
        String[] attributesKeys = {
            "well.name"};
        String[] attributesValues = {
            wellName
        };
        //Add attributes well name
        PB_Log_IO_Manager.getInstance(Hdf_FilePath).addAttributeToNode(hdffile, path, attributesKeys, attributesValues);
        
        return true;
    
    }

    /**
     * Copies the whole well group to a sibling group named duplicateId and prints the time taken
     * by each step, in milliseconds, to standard output.
     */
    public void duplicateWell(String projectID,String wellID,String duplicateId){
        long startTime=System.currentTimeMillis();
        // The copy is made inside the project's Wells group, so for project "P1", well "W7" and
        // new ID "9001" the result is "/P1/Wells/9001". wellID is not trimmed here.
        PrinonexHDF_FileIO2.copy(this.Hdf_FilePath,"/"+ projectID.trim() + "/" + "Wells",wellID, duplicateId);
        
       long copyEndTime =System.currentTimeMillis();
        System.out.println("  **((  copy"+(copyEndTime-startTime)+"  **))  ");
        
        // updateChildIDs is applied to the new group only once the copy exists.
        PrinonexHDF_FileIO2.updateChildIDs(this.Hdf_FilePath,"/"+ projectID.trim() + "/" +"Wells",duplicateId);
        long updateEndTime =System.currentTimeMillis();
        System.out.println("  **((  updateChildIDs"+(updateEndTime-copyEndTime)+"  **))  ");
    }
    
    /**
     * Open-file variant: the caller supplies the object to copy and the Wells group to copy it
     * into, so no path lookup happens here. projectID is used only to name the group passed to
     * updateChildIDs.
     */
    public void duplicateWell(H5File hdf5File, HObject findObject, Group wellGroup,String projectID, String wellID, String duplicateId) {
        long startTime=System.currentTimeMillis();
        PrinonexHDF_FileIO2.copyNew(hdf5File, wellGroup, findObject, duplicateId);
        
       long copyEndTime =System.currentTimeMillis();
        System.out.println("  **((  copy"+(copyEndTime-startTime)+"  **))  ");
        
        PrinonexHDF_FileIO2.updateChildIDs(hdf5File,"/" + projectID.trim() + "/" + "Wells", duplicateId);
        long updateEndTime =System.currentTimeMillis();
        System.out.println("  **((  updateChildIDs"+(updateEndTime-copyEndTime)+"  **))  ");
    }
    
    //add well info dataset inside  her well group
public boolean setWellInfo(String projectID , String wellID , String  wellInfo){
            
            // Creates "/<project>/Wells/<well>/well_info" from the trimmed text; updateWellInfo is
            // the way to replace an existing value.
            H5_StringDataset_Example.createDataset(new File(this.Hdf_FilePath), "/"+ projectID.trim() + "/" + "Wells" + "/" + wellID.trim() + "/" + "well_info", wellInfo.trim());
        
            return true;
            
}

    //perform operations within the file
    public boolean setWellInfo(H5File hdffile, String projectID, String wellID, String wellInfo) {
        H5_StringDataset_Example.createDataset(hdffile, "/" + projectID.trim() + "/" + "Wells" + "/" + wellID.trim() + "/" + "well_info", wellInfo.trim());
        return true;

    }
    //add well Ext info dataset inside  her well group
    public boolean setWellExtInfo(String projectID , String wellID , String  wellExtInfo){
        // Same pattern as setWellInfo, but writes the "well_Ext_info" dataset.
        H5_StringDataset_Example.createDataset(new File(this.Hdf_FilePath), "/"+ projectID.trim() + "/" + "Wells" + "/" + wellID.trim() + "/" + "well_Ext_info", wellExtInfo.trim());
        return true;
            
    }

    //perform operations within the file
    public boolean setWellExtInfo(H5File hdffile, String projectID, String wellID, String wellExtInfo) {
        H5_StringDataset_Example.createDataset(hdffile, "/" + projectID.trim() + "/" + "Wells" + "/" + wellID.trim() + "/" + "well_Ext_info", wellExtInfo.trim());
        return true;

    }
    //update the dataset with new wellinfo pass it from object model
public boolean updateWellInfo(String projectID,String wellID,String wellInfo,String wellName){
            // Writes the name attribute first and then the XML dataset, so the cached name and the
            // XML are set together. Unlike the three-argument overload, no removal of the old
            // dataset comes before the create.
            String path ="/"+  projectID.trim() + "/" + "Wells" + "/" + wellID.trim();
            String[] attributesKeys = {
            "well.name"};
        String[] attributesValues = {
            wellName
        };
        //Add attributes well name Or changed name of well
        PB_Log_IO_Manager.getInstance(Hdf_FilePath).addAttributeToNode(path, attributesKeys, attributesValues);
            //add new one
            H5_StringDataset_Example.createDataset(new File(this.Hdf_FilePath), "/"+ projectID.trim() + "/" + "Wells" + "/" + wellID.trim() + "/" + "well_info", wellInfo.trim());
            // Returns true without checking either write.
            return true;
}

    //perform operations within the file
    public boolean updateWellInfo(H5File hdf5File, String projectID, String wellID, String wellInfo, String wellName) {
        String path = "/" + projectID.trim() + "/" + "Wells" + "/" + wellID.trim();
        String[] attributesKeys = {
            "well.name"};
        String[] attributesValues = {
            wellName
        };
        //Add attributes well name Or changed name of well
        PB_Log_IO_Manager.getInstance(Hdf_FilePath).addAttributeToNode(hdf5File, path, attributesKeys, attributesValues);
        //overwrite the existing dataset
        H5_StringDataset_Example.writeDataset(hdf5File, "/" + projectID.trim() + "/" + "Wells" + "/" + wellID.trim() + "/" + "well_info", wellInfo.trim());
        return true;
    }
        //update the dataset with new wellinfo pass it from object model
public boolean updateWellInfo(String projectID,String wellID,String wellInfo){
            //remove previous dataset
            PrinonexHDF_FileIO2.removeDataset(this.Hdf_FilePath, "/"+ projectID.trim() + "/" + "Wells" + "/" + wellID.trim() + "/" + "well_info");
            //add new one
            H5_StringDataset_Example.createDataset(new File(this.Hdf_FilePath), "/"+ projectID.trim() + "/" + "Wells" + "/" + wellID.trim() + "/" + "well_info", wellInfo.trim());
            // The old "well_info" dataset is removed before the create, and the name attribute is
            // left unchanged.
            return true;
}

    //perform operations within the file
    public boolean updateWellInfo(H5File file, String projectID, String wellID, String wellInfo) {
        //remove previous dataset
        PrinonexHDF_FileIO2.removeDataset(file, "/" + projectID.trim() + "/" + "Wells" + "/" + wellID.trim() + "/" + "well_info");
        //add new one
        H5_StringDataset_Example.createDataset(file, "/" + projectID.trim() + "/" + "Wells" + "/" + wellID.trim() + "/" + "well_info", wellInfo.trim());
        // Open-file form of the remove-then-create replacement of "well_info".
        return true;
    }
//update the dataset with new wellinfo pass it from object model
    public boolean updateWellExtInfo(String projectID, String wellID, String wellExtInfo) {
        //remove previous dataset
        PrinonexHDF_FileIO2.removeDataset(this.Hdf_FilePath, "/" + projectID.trim() + "/" + "Wells" + "/" + wellID.trim() + "/" + "well_Ext_info");
        //add new one
        H5_StringDataset_Example.createDataset(new File(this.Hdf_FilePath), "/" + projectID.trim() + "/" + "Wells" + "/" + wellID.trim() + "/" + "well_Ext_info", wellExtInfo.trim());
        // Same remove-then-create replacement as updateWellInfo, applied to "well_Ext_info".
        return true;
    }
    
  //add ddr info dataset inside the wellbore group
public boolean setDDRInfo(String projectID , String wellID , String wellboreID, String  ddrinfo){
            
            // The DDR text is stored as given, without trimming, under the wellbore's group inside
            // "Wellbores".
            H5_StringDataset_Example.createDataset(new File(this.Hdf_FilePath), "/"+ projectID.trim() + "/" + "Wells" + "/" + wellID.trim() + "/" + "Wellbores"+"/" + wellboreID + "/" + "ddr_info", ddrinfo);
        
            return true;
            
}
        //update the dataset with new ddrinfo pass it from object model
public boolean updateDDRInfo(String projectID,String wellID, String wellboreID,String ddrinfo){
            //remove previous dataset
            PrinonexHDF_FileIO2.removeDataset(this.Hdf_FilePath, "/"+ projectID.trim() + "/" + "Wells" + "/" + wellID.trim() + "/" + "Wellbores"+"/" + wellboreID + "/" + "ddr_info");
            //add new one
            H5_StringDataset_Example.createDataset(new File(this.Hdf_FilePath), "/"+ projectID.trim() + "/" + "Wells" + "/" + wellID.trim() + "/" + "Wellbores"+"/" + wellboreID + "/" + "ddr_info", ddrinfo);
            // Replaces "ddr_info" by removing the old dataset and then creating a new one.
            return true;
}
//returns the list of all the wellNodes in the project
    public List<String> getWellNodesList(String filePath,String projectID){
        // Takes the file path as an argument instead of using the stored one, so it can list wells
        // from any file.
        List<String> projectNodesList = new ArrayList<String>();
        // Lists every member of the Wells group, datasets as well as groups.
        List<HObject> memberList = PrinonexHDF_FileIO2.getMemberNamesList(filePath.trim(),"/"+ projectID.trim() + "/" + "Wells");
        //skip the wells meta data dataset
        for(HObject  h : memberList){
            // Members {wells_meta_data, 101, 102} give the result ["101", "102"], so each entry is
            // a well group name that can be passed back as a wellID.
            if (!h.getName().equals("wells_meta_data")) {
                
                    projectNodesList.add(h.getName());
            }
        }
        return projectNodesList;
    }
    
    
    //perform operations within the file
    public List<String> getWellNodesList(H5File file, String projectID) {
        List<String> projectNodesList = new ArrayList<String>();
        List<HObject> memberList = PrinonexHDF_FileIO2.getMemberNamesList(file, "/" + projectID.trim() + "/" + "Wells");
        //skip the wells meta data dataset
        for (HObject h : memberList) {
            // Same filter as the path-based overload: only the "wells_meta_data" dataset is left
            // out.
            if (!h.getName().equals("wells_meta_data")) {

                projectNodesList.add(h.getName());
            }
        }
        return projectNodesList;
    }
//removes the well group together with all wellbores inside
    public void removeWell(String projectID,String wellID){
      
        // Deletes the well's group and everything under it, including "Wellbores" and all of its
        // datasets.
        PrinonexHDF_FileIO2.removeHObject(this.Hdf_FilePath, "/" + projectID.trim() + "/" + "Wells" + "/" + wellID.trim());
    }
//get well info from file
public String getWellInfo(String projectID,String wellID){
    // Returns the raw well XML that getObjWell and renameWell parse.
    return PrinonexHDF_FileIO2.getDatasetasString(this.Hdf_FilePath, "/" + projectID.trim() + "/" + "Wells" + "/" + wellID.trim()+"/" + "well_info");
}

    //perform operations within the file
    public void removeWell(H5File file, String projectID, String wellID) {
        // Open-file form of removeWell.
        PrinonexHDF_FileIO2.removeHObject(file, "/" + projectID.trim() + "/" + "Wells" + "/" + wellID.trim());
    }

    //perform operations within the file
    public String getWellInfo(H5File f, String projectID, String wellID) {
        // Open-file form of getWellInfo, which getWellName and renameWell use on the caller's
        // handle.
        return PrinonexHDF_FileIO2.getDatasetasString(f, "/" + projectID.trim() + "/" + "Wells" + "/" + wellID.trim() + "/" + "well_info");
    }

    //get well Ext info from file
    public String getWellExtInfo(String projectID, String wellID) {
        // Reads the "well_Ext_info" text written by setWellExtInfo or updateWellExtInfo.
        return PrinonexHDF_FileIO2.getDatasetasString(this.Hdf_FilePath, "/" + projectID.trim() + "/" + "Wells" + "/" + wellID.trim() + "/" + "well_Ext_info");
    }

    //perform operations within the file
    public String getWellExtInfo(H5File f, String projectID, String wellID) {
        return PrinonexHDF_FileIO2.getDatasetasString(f, "/" + projectID.trim() + "/" + "Wells" + "/" + wellID.trim() + "/" + "well_Ext_info");
    }
//get well DDr info from file
public  String getDDRInfo(String projectID, String wellID, String wellboreID){
// Reads the "ddr_info" dataset from the given wellbore's group.
return  PrinonexHDF_FileIO2.getDatasetasString(this.Hdf_FilePath, "/"+ projectID.trim() + "/" + "Wells" + "/" + wellID.trim()+"/" + "Wellbores" + "/" + wellboreID+ "/" + "ddr_info");
}

    //perform operations within the file
    public String getDDRInfo(H5File hdffile, String projectID, String wellID, String wellboreID) {
        return PrinonexHDF_FileIO2.getDatasetasString(hdffile, "/" + projectID.trim() + "/" + "Wells" + "/" + wellID.trim() + "/" + "Wellbores" + "/" + wellboreID + "/" + "ddr_info");
    }
//get wells meta data from file
public String getWellsMetaData(String projectID){
  // Reads the dataset written by setWellsMetaData.
  return  PrinonexHDF_FileIO2.getDatasetasString(this.Hdf_FilePath, "/"+ projectID.trim() + "/" + "Wells" + "/" + "wells_meta_data");
}

//get wellname from well hdf file
    public String getWellName(String projectName, String wellUID) {
        //open hdf file and get wellname
        String path = "/" + projectName.trim() + "/" + "Wells" + "/" + wellUID.trim();
        // Looks up the cached "well.name" attribute first, which avoids reading and parsing the
        // full well XML.
        String[] attribute = (String[]) PrinonexHDF_FileIO2.getAttribute(new File(this.Hdf_FilePath), path, "well.name");
        // A missing attribute or a null first value sends control to the fallback that reads the
        // name from the XML.
        if (attribute != null && attribute[0] != null) {

            
            return attribute[0];
        } else {
        
            // Fallback: read the stored well XML and parse it into a WITSML well object.
            String xmlText = getWellInfo(projectName.trim(), wellUID.trim());
            ObjWell well = null;
            try {
                // On a parse failure, the error is logged and the well stays null, so the method
                // returns null.
                well = ObjWell.Factory.parse(xmlText);
            } catch (XmlException ex) {
                Logger.getLogger(PB_Well_IO_Manager.class.getName()).log(Level.SEVERE, null, ex);
            }
            // The name parsed from the XML is written back as the attribute, so the next call
            // takes the fast path above.
            if (well != null) {
                String[] attributesKeys = {
            "well.name"};
        String[] attributesValues = {
            well.getName()
        };
                //Add attributes well name Or changed name of well
                PB_Log_IO_Manager.getInstance(Hdf_FilePath).addAttributeToNode(path, attributesKeys, attributesValues);
                // The returned name comes from the XML and matches the attribute just written.
                return well.getName();
    }
    
            
}
        // Reached only when neither the attribute nor the XML gives a name.
        return null;
    }
    //perform operations within the file
        public String getWellName(H5File hdffile, String projectName, String wellUID) {
        String path = "/" + projectName.trim() + "/" + "Wells"+ "/" + wellUID.trim();
        // Open-file variant, which has the same attribute-first lookup.
        String[] attribute = (String[]) PrinonexHDF_FileIO2.getAttribute(hdffile, path, "well.name");
        if (attribute != null && attribute[0] != null) {


            return attribute[0];
        } else {

            // Reads the XML through the caller's open file instead of opening the stored path
            // again.
            String xmlText = getWellInfo(hdffile,projectName.trim(), wellUID.trim());
            ObjWell well = null;
            // Parsing is skipped for null or empty text, and a message is printed instead; the
            // well then stays null and the method returns null.
            if(xmlText != null && !xmlText.isEmpty()) {
                well = null;
                try {
                    well = ObjWell.Factory.parse(xmlText);
                } catch (XmlException ex) {
                    Logger.getLogger(PB_Well_IO_Manager.class.getName()).log(Level.SEVERE, null, ex);
                }
            }else{
                System.out.println("well xml text is null");
            }
            // The attribute is refreshed through the same open handle, so it is written into the
            // file the caller holds.
            if (well != null) {
                String[] attributesKeys = {
                    "well.name"};
                String[] attributesValues = {
                    well.getName()
                };
                //Add attributes well name Or changed name of well
                PB_Log_IO_Manager.getInstance(Hdf_FilePath).addAttributeToNode(hdffile, path, attributesKeys, attributesValues);
                return well.getName();
            }


        }
        // Null means that no attribute name was found and that no well could be parsed.
        return null;
    }
    /**
     * Parses the stored "well_info" XML into a well object. On an XmlException the error is logged
     * and null is returned, so callers should check the result.
     */
    public ObjWell getObjWell(String projectName, String wellUID){
        String xmlText = getWellInfo(projectName.trim(), wellUID.trim());
        ObjWell well=null;
        try {
           well = ObjWell.Factory.parse(xmlText);
        } catch (XmlException ex) {
            Logger.getLogger(PB_Well_IO_Manager.class.getName()).log(Level.SEVERE, null, ex);
        }
        return well;
    }
    
    //perform operations within the file
     public ObjWell getObjWell(H5File hdffile, String projectName, String wellUID){
        // Open-file form of getObjWell, reading the XML through the caller's handle.
        String xmlText = getWellInfo(hdffile,projectName.trim(), wellUID.trim());
        ObjWell well=null;
        try {
           well = ObjWell.Factory.parse(xmlText);
        } catch (XmlException ex) {
            Logger.getLogger(PB_Well_IO_Manager.class.getName()).log(Level.SEVERE, null, ex);
        }
        return well;
    }
    /**
     * Changes the name in the well XML and in the "well.name" attribute.
     */
    public boolean renameWell(String projectName, String wellUID, String newName){
        String path = "/" + projectName.trim() + "/" + "Wells" + "/" + wellUID.trim();
        String xmlText = getWellInfo(projectName.trim(), wellUID.trim());
        ObjWell well=null;
        try {
           well = ObjWell.Factory.parse(xmlText);
        } catch (XmlException ex) {
            Logger.getLogger(PB_Well_IO_Manager.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Nothing is changed when the XML cannot be parsed, yet the method still returns true.
        if(well !=null){
            well.setName(newName);
            // The XML is rewritten through the remove-then-create overload before the attribute is
            // updated, so both end up holding newName.
            this.updateWellInfo(projectName.trim(), wellUID.trim(), well.xmlText());
            String[] attributesKeys = {
                        "well.name"};
                String[] attributesValues = {
                    newName
                };
                //Add attributes well name Or changed name of well
                PB_Log_IO_Manager.getInstance(Hdf_FilePath).addAttributeToNode(path, attributesKeys, attributesValues);
        }

        return true;
    }
    
    //perform operations within the file
    public boolean renameWell(H5File hdffile, String projectName, String wellUID, String newName){
        // Open-file form of renameWell, using the three-argument open-file updateWellInfo.
        String path= "/" + projectName.trim() + "/" + "Wells" + "/" + wellUID.trim();
        String xmlText= getWellInfo(hdffile,projectName.trim(), wellUID.trim());
        ObjWell well=null;
        try {
           well = ObjWell.Factory.parse(xmlText);
        } catch (XmlException ex) {
            Logger.getLogger(PB_Well_IO_Manager.class.getName()).log(Level.SEVERE, null, ex);
        }
        if(well !=null){
            well.setName(newName);
            this.updateWellInfo(hdffile, projectName.trim(), wellUID.trim(), well.xmlText());
            String[] attributesKeys = {
            "well.name"};
        String[] attributesValues = {
            newName
        };
        //Add attributes well name Or changed name of well
                PB_Log_IO_Manager.getInstance(Hdf_FilePath).addAttributeToNode(hdffile, path, attributesKeys, attributesValues);
        }   
        
        return true;
    }
    
     /**
      * Renames the well and also sets the uid inside the XML to wellUID, so the XML's uid matches
      * the group it is stored under.
      */
     public boolean updateWellNameAndUID(H5File hdffile, String projectName, String wellUID, String newName) {
        String path = "/" + projectName.trim() + "/" + "Wells" + "/" + wellUID.trim();
        String xmlText = getWellInfo(hdffile, projectName.trim(), wellUID.trim());
        ObjWell well = null;
        try {
            well = ObjWell.Factory.parse(xmlText);
        } catch (XmlException ex) {
            Logger.getLogger(PB_Well_IO_Manager.class.getName()).log(Level.SEVERE, null, ex);
        }
        if (well != null) {
            well.setName(newName);
            // Sets the uid to the same wellUID that names the group, which matters after a copy
            // has left the parent's uid in the XML.
            well.setUid(wellUID);
            this.updateWellInfo(hdffile,projectName.trim(), wellUID.trim(), well.xmlText());
            String[] attributesKeys = {
                "well.name"};
            String[] attributesValues = {
                newName
            };
            //Add attributes well name Or changed name of well
            PB_Log_IO_Manager.getInstance(Hdf_FilePath).addAttributeToNode(hdffile, path, attributesKeys, attributesValues);
        }
        return true;
    }
     
     /**
      * Duplicates a well under a new unique ID, renames the copy, adds it to the active project,
      * makes it the active well, and saves its XML and name.
      */
     public void duplicateObjWell(String projectName, ObjWell activeWell, String newName) {
        // A fresh ID from the unique ID generator becomes the new group name and the copy's uid.
        long uidLong = PrinonexUniqueIDGenerator.getUniqueID();
        String newId = String.valueOf(uidLong);
        // The group copy has to exist before the copy's XML can be read back from
        // "/<project>/Wells/<newId>/well_info".
        this.duplicateWell(projectName, activeWell.getUid(), newId);
        //get the duplicated well
        ObjWell objWell = getObjWell(projectName, newId);
        //rename new well
        objWell.setName(newName);
        // The copied XML still holds the parent's uid, so it is replaced with the new ID here.
        objWell.setUid(newId);
        //add to listof wells in project
        //change active well to your child
        PetraBytes_Manager.getInstance().getActiveProject().addWell(objWell);
        // The new copy becomes the project's active well.
        PetraBytes_Manager.getInstance().getActiveProject().setActiveWell(newId);
        //child is added to it an xml is added to its hdf file, not to the parent well
        this.updateWellInfo(projectName.trim(), newId, objWell.xmlText(), newName);
    }
     /**
      * Makes n copies of the active well. For a well named "WellA" and n = 3 the copies are named
      * "WellA1", "WellA2" and "WellA3", each with its own unique ID. If n is zero or negative, the
      * loop body never runs.
      */
     public void duplicateObjWell(String projectName, ObjWell activeWell, int n) {
        for (int i = 1; i <= n; i++) {
            // The names use the suffixes 1 to n because the loop counter starts at 1.
            String newName = activeWell.getName() + i;
            long uidLong = PrinonexUniqueIDGenerator.getUniqueID();
            String newId = String.valueOf(uidLong);
            this.duplicateWell(projectName, activeWell.getUid(), newId);
            long startTime=System.currentTimeMillis();
            //get the duplicated well
            ObjWell objWell = getObjWell(projectName, newId);
            //rename new well
            objWell.setName(newName);
            objWell.setUid(newId);
            //add to listof wells in project
            //change active well to your child
            PetraBytes_Manager.getInstance().getActiveProject().addWell(objWell);
            // Each copy becomes the active well in turn, so after the loop the last copy is
            // active.
            PetraBytes_Manager.getInstance().getActiveProject().setActiveWell(newId);
            //child is added to it an xml is added to its hdf file, not to the parent well
            this.updateWellInfo(projectName.trim(), newId, objWell.xmlText(), newName);
            long endTime=System.currentTimeMillis();
            // Prints the time taken by the read, rename and save steps for this copy, in
            // milliseconds.
            System.out.println("  **((  updateWellInfo "+(endTime-startTime)+"  **))  ");

        }
    }
     
    /**
     * Duplicates a stored well without touching the in-memory project; the copy is not added to
     * the project and does not become the active well.
     */
    public void duplicateWellWithUid(String projectName, String wellUID, String newName){
       // The well is parsed afresh from the file, so the name and uid changes below affect only
       // this local object.
       final  ObjWell  activeWell= getObjWell(projectName, wellUID);
       long uidLong = PrinonexUniqueIDGenerator.getUniqueID();
       String newId=String.valueOf(uidLong);
       this.duplicateWell(projectName, activeWell.getUid(),newId);
       long startTime=System.currentTimeMillis();
        // The parsed object is changed to describe the copy, then saved to the new group's
        // "well_info" along with the name attribute.
        activeWell.setName(newName);
        activeWell.setUid(newId);
        this.updateWellInfo(projectName.trim(), newId, activeWell.xmlText(), newName);
        long endTime=System.currentTimeMillis();
        System.out.println("  **((  updateWellInfo "+(endTime-startTime)+"  **))  ");
    }
   
    /**Duplicate Well*/
    public String duplicateWellWithUid(H5File hdf5File, HObject findObject, Group wellGroup, String projectName, ObjWell activeWell, String parentWellId, String newName){
        // The new ID names the copied group and becomes the copy's uid; it is returned so that the
        // caller can refer to the copy.
        long uidLong = PrinonexUniqueIDGenerator.getUniqueID();
        String newId = String.valueOf(uidLong);
        // Copies through the caller's open file, using the object and Wells group the caller has
        // already looked up.
        duplicateWell(hdf5File, findObject, wellGroup, projectName, activeWell.getUid(), newId);
        long startTime = System.currentTimeMillis();
        // Mutates the caller's activeWell, so after this call that object carries the copy's name
        // and new uid.
        activeWell.setName(newName);
        activeWell.setUid(newId);
        //child is added to it an xml is added to its hdf file, not to the parent well
        updateWellInfo(hdf5File, projectName.trim(), newId, activeWell.xmlText(), newName);
        long endTime = System.currentTimeMillis();
        System.out.println("  **((  updateWellInfo "+(endTime-startTime)+"  **))  ");
        // The caller receives the new well's group name and uid.
        return newId;
    }
    
     /**
      * Path-based counterpart of updateWellNameAndUID, except that the "well.name" attribute is
      * not updated.
      */
     public boolean renameWellAndChangeID(String projectName, String wellUID, String newName) {
        String xmlText = getWellInfo(projectName.trim(), wellUID.trim());
        ObjWell well = null;
        try {
            well = ObjWell.Factory.parse(xmlText);
        } catch (XmlException ex) {
            Logger.getLogger(PB_Well_IO_Manager.class.getName()).log(Level.SEVERE, null, ex);
        }
        if (well != null) {
            well.setName(newName);
            // The uid is set to the wellUID the XML was read from, which makes the XML agree with
            // its group name.
            well.setUid(wellUID);
            this.updateWellInfo(projectName.trim(), wellUID.trim(), well.xmlText());
        }
        return true;
    }
    
    /**
     * Returns the text of the well's "fgCalculationAttributes" dataset.
     */
    public String getFGCalculationAttributes(String projectID, String wellID) {
        return PrinonexHDF_FileIO2.getDatasetasString(this.Hdf_FilePath, "/" + projectID.trim() + "/" + "Wells" + "/" + wellID.trim()+"/" + "fgCalculationAttributes");
    }
    
    //perform operations within the file
     public String getFGCalculationAttributes(H5File hdffile,  String projectID, String wellID) {
        // Open-file form of getFGCalculationAttributes.
        return PrinonexHDF_FileIO2.getDatasetasString(hdffile, "/" + projectID.trim() + "/" + "Wells" + "/" + wellID.trim() + "/" + "fgCalculationAttributes");
    }
    
    /**
     * Replaces "fgCalculationAttributes" by removing it and then creating it again; the text is
     * stored without trimming.
     */
    public void updateFGCalculationAttributes(String projectID,String wellID, String fgCalculcationAttributes){
        //remove previous dataset
        PrinonexHDF_FileIO2.removeDataset(this.Hdf_FilePath, "/"+ projectID.trim() + "/" + "Wells" + "/" + wellID.trim()+ "/" + "fgCalculationAttributes");
            //add new one
        H5_StringDataset_Example.createDataset(new File(this.Hdf_FilePath), "/" + projectID.trim() + "/" + "Wells" + "/" + wellID.trim() + "/" + "fgCalculationAttributes", fgCalculcationAttributes);
    }
    /**
     * Returns the text of the well's "horizontalStressSettings" dataset.
     */
    public String getHorizontalStressSettings(String projectID, String wellID) {
        return PrinonexHDF_FileIO2.getDatasetasString(this.Hdf_FilePath, "/" + projectID.trim() + "/" + "Wells" + "/" + wellID.trim()+"/" + "horizontalStressSettings");
    }
    
     /**
      * Remove-then-create replacement of "horizontalStressSettings"; the parameter holds that
      * dataset's text despite its name.
      */
     public void updateHorizontalStressSettings(String projectID,String wellID, String fgCalculcationAttributes){
        //remove previous dataset
        PrinonexHDF_FileIO2.removeDataset(this.Hdf_FilePath, "/"+ projectID.trim() + "/" + "Wells" + "/" + wellID.trim()+ "/" + "horizontalStressSettings");
            //add new one
        H5_StringDataset_Example.createDataset(new File(this.Hdf_FilePath), "/" + projectID.trim() + "/" + "Wells" + "/" + wellID.trim() + "/" + "horizontalStressSettings", fgCalculcationAttributes);
    }
     /**
      * Package-private reader for the "porePressureSettings" dataset.
      */
     String getPorePressureSettings(String projectID, String wellID) {
        return PrinonexHDF_FileIO2.getDatasetasString(this.Hdf_FilePath, "/" + projectID.trim() + "/" + "Wells" + "/" + wellID.trim()+"/" +"porePressureSettings");
    }
    
    //perform operations within the file
     String getPorePressureSettings(H5File hdffile,  String projectID, String wellID) {
        // Open-file form of the pore pressure reader, also package-private.
        return PrinonexHDF_FileIO2.getDatasetasString(hdffile, "/" + projectID.trim() + "/" + "Wells" + "/" + wellID.trim() + "/" + "porePressureSettings");
    }   
    
    /**Friction Settings*/
    public String getInternalFrictionSettings(String projectID, String wellID) {
        // The dataset name "FrictionSettings" starts with a capital letter, unlike the other
        // settings datasets.
        return PrinonexHDF_FileIO2.getDatasetasString(this.Hdf_FilePath, "/"+ projectID.trim() + "/" + "Wells"+ "/" + wellID.trim()+"/" + "FrictionSettings");
    }
    
     /**
      * Remove-then-create replacement of "FrictionSettings"; the text is stored without trimming.
      */
     public void updateInternalFrictionSettings(String projectID,String wellID, String frictionSettingsStr){
        //remove previous dataset
        PrinonexHDF_FileIO2.removeDataset(this.Hdf_FilePath, "/"+ projectID.trim() + "/" + "Wells" + "/" + wellID.trim()+ "/" + "FrictionSettings");
            //add new one
        H5_StringDataset_Example.createDataset(new File(this.Hdf_FilePath), "/" + projectID.trim() + "/" + "Wells" + "/" + wellID.trim() + "/" + "FrictionSettings", frictionSettingsStr);
    }
    
    /*Well Info Static*/
    public static Well_Ext_Info getActiveWellInfo(){
        // Needs an active project that has an active well, because both are dereferenced here.
        PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
        String welluid = activeProject.getActiveWell().getUid();
        // Reads from the in-memory well info cache, keyed by the active well's uid, rather than
        // from the HDF5 file.
        Well_Ext_Info well_Info = WellInfoCacheRegistery.getInstance().getWellExtInfo(welluid);
        return well_Info;
    }

    /**
     * Unlike the depth and air gap readers, this one does not default to 0.
     */
    public static double getWaterDensity(Well_Ext_Info well_Info){

            // Double.valueOf throws NumberFormatException for text that is not a number, and
            // NullPointerException for null.
            double result=Double.valueOf(well_Info.getWaterDensity());
            return result;
    }

    /**
     * Returns 0 when the water depth text is null or empty.
     */
    public static double getWaterDepth(Well_Ext_Info well_Info){
        String waterDepthStr = well_Info.getWaterDepth();
        double waterDepth = 0;
        if (waterDepthStr != null && !waterDepthStr.isEmpty()) {
            try {
                // Text that is not a number is reported by printing its stack trace, and the
                // result stays 0. For example, "120.5" gives 120.5 and "abc" gives 0.
                waterDepth = Double.parseDouble(waterDepthStr);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }
        return waterDepth;
    }
    
    /**
     * Same rules as getWaterDepth: null, empty or non-numeric air gap text gives 0.
     */
    public static double getAirGap(Well_Ext_Info well_Info){
        String airGapStr = well_Info.getAirGap();
        double airGap = 0;
        if (airGapStr != null && !airGapStr.isEmpty()) {
            try {
                airGap = Double.parseDouble(airGapStr);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }
        return airGap;
    }

    /**
     * Builds the well group path without touching the file.
     */
    public String getWellPathForWellID(String projectName,String wellID){
        // Only the project name is trimmed, so for " P1 " and "W7" the result is "/P1/Wells/W7",
        // while a wellID with spaces keeps them.
        return "/" + projectName.trim() + "/" + "Wells" + "/" + wellID;
    }
    
}
