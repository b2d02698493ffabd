/*
 * Creates an empty wellbore in the active project's HDF file with blank companion records. Both
 * addNewEmptyWellbore overloads validate the active project and names, then write in a fixed order
 * through the PB_WellBore_IO_Manager for the project's HDF path. That order is the wellbore with a
 * placeholder trajectory and vertical survey info, an empty casing, an empty tubing, an empty
 * formation list, one initial view named by the running product, and finally a datum of 0. The
 * first overload generates the wellbore ID; the second takes it from the caller and, under
 * PetraView, also writes shift-depth data from a JSON array.
 */
package com.prinonex.petrabytes.io.util;

import com.prinonex.dataorg.PrinonexUniqueIDGenerator;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.io.PB_WellBore_IO_Manager;
import com.prinonex.product.ProductInfoRegistry;
import com.prinonex.witsml.extras.JAXBContext_Converter;
import com.prinonex.witsml.extras.Survey_Component_Ext_Info;
import com.prinonex.witsml.extras.Survey_Ext_Info;
import com.prinonex.witsml.extras.Tubing_Ext_Info;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.witsml.schemas.x1Series.CsTubularComponent;
import org.witsml.schemas.x1Series.ObjFormationMarker;
import org.witsml.schemas.x1Series.ObjFormationMarkers;
import org.witsml.schemas.x1Series.ObjTubular;
import org.witsml.schemas.x1Series.ObjWellbore;

public class Pb_WellBore_IO_ManagerUtil {

    /**
     * Returns the new wellbore ID. Returns null before anything is written when there is no active
     * project or when wellID or wellboreName is null; projectName is passed on unchecked.
     */
    public static String addNewEmptyWellbore(String projectName, String wellID, String wellboreName, String moduleDescriptorXML) {

        PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
        if (activeProject == null || wellID == null || wellboreName == null) {
            System.out.println("add New Wellbore : Arguemnt is null");
            return null;
        }

        // Every helper receives this path and gets the IO manager for it, so all records go to the
        // same file.
        String hdfPath = activeProject.getProject_Properties().getHDFFilePath();

        //save wellbore
        String wellboreID = _saveWellbore(projectName, hdfPath, wellID, wellboreName, moduleDescriptorXML);

        //save casing
        _saveCasing(projectName, hdfPath, wellID, wellboreID);

        //save tubing
        _saveTubing(projectName, hdfPath, wellID, wellboreID);

        //save formations
        _saveFormations(projectName, hdfPath, wellID, wellboreID);

        // The view name depends only on the product: "Default View" under GEOSmart, "Log"
        // otherwise.
        if (ProductInfoRegistry.getInstance().isCurrentProduct("GEOSmart")) {
            createView(projectName, hdfPath, wellID, wellboreID, "Default View");
        } else {
            createView(projectName, hdfPath, wellID, wellboreID, "Log");
        }

        // Runs after all records exist and sets the new wellbore's datum to 0 on the active
        // project.
        PetraBytes_Manager.getInstance().getActiveProject().setWellBoreDatum(wellboreID, 0);

        return wellboreID;
    }

    /**
     * Differs from the overload above in three ways: it takes the wellbore ID from the caller
     * instead of generating one, it names the view "View 1" under PetraView, and it writes
     * shift-depth data under PetraView. jsonArray is used only in that last case.
     */
    public static String addNewEmptyWellbore(String projectName, String wellID, String wellboreName, String wellboreID, String moduleDescriptorXML, JSONArray jsonArray) {

        PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
        if (activeProject == null || wellID == null || wellboreName == null) {
            System.out.println("add New Wellbore : Arguemnt is null");
            return null;
        }

        String hdfPath = activeProject.getProject_Properties().getHDFFilePath();
        
        //save wellbore
        wellboreID = _saveWellbore(projectName, hdfPath, wellID, wellboreName, wellboreID, moduleDescriptorXML);

        //save casing
        _saveCasing(projectName, hdfPath, wellID, wellboreID);

        //save tubing
        _saveTubing(projectName, hdfPath, wellID, wellboreID);

        //save formations
        _saveFormations(projectName, hdfPath, wellID, wellboreID);

        // Checked in order: GEOSmart gives "Default View", then PetraView gives "View 1", and any
        // other product gives "Log".
        if (ProductInfoRegistry.getInstance().isCurrentProduct("GEOSmart")) {
            createView(projectName, hdfPath, wellID, wellboreID, "Default View");
        } else if(ProductInfoRegistry.getInstance().isCurrentProduct("PetraView")){
            createView(projectName, hdfPath, wellID, wellboreID, "View 1");
        } else{
            createView(projectName, hdfPath, wellID, wellboreID, "Log");
        }

        // Shift depths are written after the wellbore and its view already exist, and only for
        // PetraView.
        if (ProductInfoRegistry.getInstance().isCurrentProduct("PetraView")) {
            PB_WellBore_IO_Manager wellboreIO_Manager = PB_WellBore_IO_Manager.getInstance(hdfPath);
            wellboreIO_Manager.createShiftDepth(projectName, hdfPath, wellID, wellboreID, jsonArray);
            
        }

        PetraBytes_Manager.getInstance().getActiveProject().setWellBoreDatum(wellboreID, 0);

        return wellboreID;
    }

    /**
     * Takes a fresh ID from PrinonexUniqueIDGenerator as a decimal string and registers the
     * wellbore under the well. It then stores a trajectory of a single space, plus extra survey
     * info and the formation metadata for that wellbore.
     */
    private static String _saveWellbore(String projectName, String hdfFilePath, String wellID, String wellboreName, String moduleDescriptorXML) {

        //First add wellbore to well
        PB_WellBore_IO_Manager wellboreIO_Manager = PB_WellBore_IO_Manager.getInstance(hdfFilePath);
        ObjWellbore objWellbore = ObjWellbore.Factory.newInstance();
        objWellbore.setName(wellboreName);
        long uidLong = PrinonexUniqueIDGenerator.getUniqueID();
        String wellboreID = String.valueOf(uidLong);

        objWellbore.setNameWell(wellID);
        objWellbore.setUid(wellboreID);

        // Registered before the trajectory and formation writes that address the wellbore by this
        // ID.
        wellboreIO_Manager.addWellBoreToWell(projectName, wellID, wellboreID, wellboreName, moduleDescriptorXML);
        
        //update trajectory such that there is no location 
        Survey_Ext_Info extInfo = new Survey_Ext_Info();
        String extraInfoString = " ";
        // One survey component with an empty file path and well type "Vertical" is serialized by
        // JAXBContext_Converter into the extra trajectory string.
        Survey_Component_Ext_Info component_Ext_Info = new Survey_Component_Ext_Info();
        component_Ext_Info.setFilePath("");
        component_Ext_Info.setWellType("Vertical");
        extInfo.addSurveyComponent(component_Ext_Info);
        
        extraInfoString = JAXBContext_Converter.getObjectInfoAsString(extInfo);
        
        // The trajectory itself is a single space, while the serialized survey info goes into the
        // separate extra-trajectory record.
        wellboreIO_Manager.addTrajectoryToWellBore(projectName, wellID, wellboreID, " ");
        wellboreIO_Manager.addExtraTrajectoryToWellBore(projectName, wellID, wellboreID, extraInfoString);

        //update the formation metadata when well added
        wellboreIO_Manager.setFormationsMetaData(projectName, wellID, wellboreID, "vhvjhkl");
        
        return wellboreID;
    }
    
    /**
     * Same steps as the overload above, but uses the caller's wellboreID without checking it and
     * returns it unchanged.
     */
    private static String _saveWellbore(String projectName, String hdfFilePath, String wellID, String wellboreName, String wellboreID, String moduleDescriptorXML) {

        //First add wellbore to well
        PB_WellBore_IO_Manager wellboreIO_Manager = PB_WellBore_IO_Manager.getInstance(hdfFilePath);
        ObjWellbore objWellbore = ObjWellbore.Factory.newInstance();
        objWellbore.setName(wellboreName);

        objWellbore.setNameWell(wellID);
        objWellbore.setUid(wellboreID);

        wellboreIO_Manager.addWellBoreToWell(projectName, wellID, wellboreID, wellboreName, moduleDescriptorXML);
        
        //update trajectory such that there is no location 
        Survey_Ext_Info extInfo = new Survey_Ext_Info();
        String extraInfoString = " ";
        Survey_Component_Ext_Info component_Ext_Info = new Survey_Component_Ext_Info();
        component_Ext_Info.setFilePath("");
        component_Ext_Info.setWellType("Vertical");
        extInfo.addSurveyComponent(component_Ext_Info);
        
        extraInfoString = JAXBContext_Converter.getObjectInfoAsString(extInfo);
        
        wellboreIO_Manager.addTrajectoryToWellBore(projectName, wellID, wellboreID, " ");
        wellboreIO_Manager.addExtraTrajectoryToWellBore(projectName, wellID, wellboreID, extraInfoString);

        //update the formation metadata when well added
        wellboreIO_Manager.setFormationsMetaData(projectName, wellID, wellboreID, "vhvjhkl");
        
        return wellboreID;
    }

    /**
     * Writes a formation-marker container with no markers; the cutoff flag is passed as the string
     * "false".
     */
    private static void _saveFormations(String projectName, String hdfFilePath, String wellID, String wellboreID) {
        String updateCutoffFlag = "false";

        //update formations
        ObjFormationMarkers formationMarkers = ObjFormationMarkers.Factory.newInstance();
        List<ObjFormationMarker> formationMarkerArray = new ArrayList<ObjFormationMarker>();

        // An empty list gives a zero-length array, so the serialized container holds no markers.
        ObjFormationMarker[] formationMA = new ObjFormationMarker[formationMarkerArray.size()];
        formationMarkerArray.toArray(formationMA);
        formationMarkers.setFormationMarkerArray(formationMA);

        String formationXml = formationMarkers.xmlText();
        PB_WellBore_IO_Manager wellboreIO_Manager = PB_WellBore_IO_Manager.getInstance(hdfFilePath);

        wellboreIO_Manager.addFormationToWellBore(projectName, wellID, wellboreID, formationXml, updateCutoffFlag);

    }

    /**
     * Stores a tubular named "Casing" with no components, plus a default Tubing_Ext_Info
     * serialized by JAXBContext_Converter as its extra info; the serialized text is also printed.
     */
    private static void _saveCasing(String projectName, String hdfFilePath, String wellID, String wellboreID) {
        ObjTubular tubular = ObjTubular.Factory.newInstance();
        Tubing_Ext_Info ext_Info = new Tubing_Ext_Info();
        String ext_InfoString = " ";
        List<CsTubularComponent> tubularComponent = new ArrayList<CsTubularComponent>();
        ext_InfoString = JAXBContext_Converter.getObjectInfoAsString(ext_Info);

        System.out.println(ext_InfoString);
        CsTubularComponent[] tubularComp = new CsTubularComponent[tubularComponent.size()];
        tubularComponent.toArray(tubularComp);
        
        tubular.setTubularComponentArray(tubularComp);
        tubular.setName("Casing");

        String tubularXML = " ";

        if (tubular != null) {
            tubularXML = tubular.xmlText();
        }

        PB_WellBore_IO_Manager wellboreIO_Manager = PB_WellBore_IO_Manager.getInstance(hdfFilePath);
        // Casing goes through the tubular methods, while _saveTubing uses the tubing methods with
        // the same kinds of payload.
        wellboreIO_Manager.addTubularTOWellBore(projectName, wellID, wellboreID, tubularXML);

        //save casing extra info
        wellboreIO_Manager.addTubularExtraTOWellBore(projectName, wellID, wellboreID, ext_InfoString);
    }
    
    /**
     * Mirrors _saveCasing, but names the tubular "Tubing" and writes through addTubingTOWellBore
     * and addTubingExtraTOWellBore.
     */
    private static void _saveTubing(String projectName, String hdfFilePath, String wellID, String wellboreID) {
        ObjTubular tubular = ObjTubular.Factory.newInstance();
        Tubing_Ext_Info ext_Info = new Tubing_Ext_Info();
        String ext_InfoString = " ";
        List<CsTubularComponent> tubularComponent = new ArrayList<CsTubularComponent>();
        ext_InfoString = JAXBContext_Converter.getObjectInfoAsString(ext_Info);

        System.out.println(ext_InfoString);
        CsTubularComponent[] tubularComp = tubularComponent.toArray(new CsTubularComponent[tubularComponent.size()]);
        
        tubular.setTubularComponentArray(tubularComp);
        tubular.setName("Tubing");

        String tubularXML = "";

        if (tubular != null) {
            tubularXML = tubular.xmlText();
        }

        PB_WellBore_IO_Manager wellboreIO_Manager = PB_WellBore_IO_Manager.getInstance(hdfFilePath);
        wellboreIO_Manager.addTubingTOWellBore(projectName, wellID, wellboreID, tubularXML);

        //save tubing extra info
        wellboreIO_Manager.addTubingExtraTOWellBore(projectName, wellID, wellboreID, ext_InfoString);

    }

    /**
     * Adds one view with a freshly generated ID and an XML document whose only element is an empty
     * xKriaMasterPanelSettings root. The projectID parameter receives the callers' projectName.
     */
    private static void createView(String projectID, String hdfFilePath, String wellID, String wellboreID, String viewName) {
        
        String id = String.valueOf(PrinonexUniqueIDGenerator.getUniqueID());
        String viewXML = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n"
                + "<xKriaMasterPanelSettings/>";

        PB_WellBore_IO_Manager wellboreIO_Manager = PB_WellBore_IO_Manager.getInstance(hdfFilePath);
        wellboreIO_Manager.addViewToWellbore(projectID, wellID, wellboreID, id, viewName, viewXML);

    }
}
