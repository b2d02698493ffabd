/*
 * Keeps parsed rock-type data in memory so repeated reads avoid the project HDF file. Lookups go
 * through getRockTypesFromCache. A hit returns the stored object. A miss reads XML from the HDF
 * file, unmarshals it with JAXB and stores the result; for wellbores it can also fall back to
 * building rock types from the project's set. The save methods marshal an object back to XML and
 * write it to the file, using the open file handle when the project has one and the path
 * otherwise.
 */
package com.prinonex.petrabytes.io.util;

import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project_Properties;
import com.prinonex.petrabytes.io.PB_Project_IO_Manager;
import com.prinonex.petrabytes.io.PB_WellBore_IO_Manager;
import com.prinonex.xkria.data.encapsulators.ProjectRockTypesEncapsulator;
import com.prinonex.xkria.data.encapsulators.RockDataEncapsulator;
import com.prinonex.xkria.data.encapsulators.WellboreRockTypesEncapsulator;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Hashtable;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import org.openide.util.Exceptions;

public class RockTypes_Cache {

    private static RockTypes_Cache _singleton = null;
    /**
     * Holds both kinds of entry in one table: project rock types under the bare project ID, and
     * wellbore rock types under "projectID,wellID,wellboreID", e.g. "P1,W7,WB2". Values are stored
     * as Object and cast to RockDataEncapsulator on read.
     */
    private final Hashtable<String, Object> rockTypesTable = new Hashtable<>();

    private RockTypes_Cache() {
    }

    /**
     * Creates the instance lazily on the first call; reset() drops it, so the next call starts
     * with an empty table.
     */
    public static RockTypes_Cache getInstance() {
        if (_singleton == null) {
            _singleton = new RockTypes_Cache();
        }
        return _singleton;
    }

    public void setWellboreRockTypeInCache(String projectID, String wellID, String wellboreID, WellboreRockTypesEncapsulator wb) {
        // Must match the key built in getWellboreRockTypesFromCache, or the stored entry is never
        // found.
        String wellboreRockTypesID = projectID + "," + wellID + "," + wellboreID;
        rockTypesTable.put(wellboreRockTypesID, wb);
    }

    public void setProjectRockTypeInCache(String projectID, ProjectRockTypesEncapsulator wb) {
        rockTypesTable.put(projectID, wb);
    }
    
    /**
     * Only project entries are evicted; when isProject is false the call leaves the table as it
     * is. The next project lookup then rereads from the HDF file.
     */
    public void updateRockTypesCache(String rock_types_uid, boolean isProject){
        if(isProject){
            if(rockTypesTable.containsKey(rock_types_uid)){
                rockTypesTable.remove(rock_types_uid);
            }
        }
    }

    public RockDataEncapsulator getWellboreRockTypesFromCache(String projectID, String wellID, String wellboreId) {
        String wellboreRockTypesID = projectID + "," + wellID + "," + wellboreId;
        return getRockTypesFromCache(wellboreRockTypesID, false);
    }

    /**
     * A null result is not stored, so a lookup that finds nothing goes back to the file on every
     * call.
     */
    public RockDataEncapsulator getRockTypesFromCache(String rock_types_uid, boolean isProject) {
        RockDataEncapsulator rockTypesObj = null;

        if (rockTypesTable.containsKey(rock_types_uid)) {
            rockTypesObj = (RockDataEncapsulator) rockTypesTable.get(rock_types_uid);
        } else {
            rockTypesObj = getRockTypesFromPB_HDF(rock_types_uid, isProject);

            // Only wellbore keys get a fallback; a project key that the file lacks yields null.
            if (rockTypesObj == null) {
                PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
                String hdfFilePath = activeProject.getProject_Properties().getHDFFilePath();
                String projectName = activeProject.getProject_Properties().getProjectName();

                if (!isProject) {
                    // Uses parts 1 and 2 of the key (well and wellbore IDs); the project ID in
                    // part 0 is replaced by the active project's name.
                    String[] split = rock_types_uid.split(",");
                    String createRockTypesUsingProject = null;
                    // Reuses the already open HDF handle when there is one, otherwise passes the
                    // file path.
                    if (activeProject.isFileOpen() && activeProject.getHdfFile() != null) {
                        createRockTypesUsingProject = PB_WellBore_IO_Manager.getInstance(hdfFilePath)
                                .createRockTypesUsingProject(activeProject.getHdfFile(), projectName, split[1], split[2]);

                    } else {
                        createRockTypesUsingProject = PB_WellBore_IO_Manager.getInstance(hdfFilePath)
                                .createRockTypesUsingProject(hdfFilePath, projectName, split[1], split[2]);
                    }

                    // Parses the fallback XML as wellbore rock types; a null or unparsable string
                    // leaves rockTypesObj null.
                    rockTypesObj = (RockDataEncapsulator) _getRockTypesInstance(createRockTypesUsingProject, WellboreRockTypesEncapsulator.class);
                }
            }

            if (rockTypesObj != null) {
                rockTypesTable.put(rock_types_uid, rockTypesObj);
            }
        }
        return rockTypesObj;
    }

    private RockDataEncapsulator getRockTypesFromPB_HDF(String rocktypes_uid, boolean isProject) {
        PetraBytes_Manager pb_Manager = PetraBytes_Manager.getInstance();
        PetraBytes_Project activeProject = pb_Manager.getActiveProject();
        PetraBytes_Project_Properties project_Properties = activeProject.getProject_Properties();
        PB_Project_IO_Manager project_IO_Manager = PB_Project_IO_Manager.getInstance(project_Properties.getHDFFilePath());
        boolean fileOpen = activeProject.isFileOpen();

        // Marks the project file open for the read. The earlier state is restored once the
        // XML is read.
        if (!fileOpen) {
            activeProject.setFileOpen(true);
        }

        // Each branch restores the open flag right after the read and before the XML is parsed.
        if (isProject) {
            String rockXml = project_IO_Manager.getProjectRockTypesInfo(activeProject.getHdfFile(),
                    project_Properties.getProjectName());

            if (!fileOpen) {
                activeProject.setFileOpen(false);
            }

            RockDataEncapsulator projectRockTypes = (RockDataEncapsulator) _getRockTypesInstance(rockXml, ProjectRockTypesEncapsulator.class);
            return projectRockTypes;

        } else {
            activeProject.getHdfFile().getAbsolutePath();
            PB_WellBore_IO_Manager wellBore_IO_Manager = PB_WellBore_IO_Manager.getInstance(activeProject.getProject_Properties().getHDFFilePath());

            String[] ids = rocktypes_uid.split(",");
            // A key whose IDs contain commas splits into more than three parts and falls through
            // to return null.
            if (ids.length == 3) {
                String projectID = ids[0];
                String wellID = ids[1];
                String wellboreID = ids[2];

                String rockXml = wellBore_IO_Manager.getRockTypesInfo(activeProject.getHdfFile(), projectID, wellID, wellboreID);
                if (!fileOpen) {
                    activeProject.setFileOpen(false);
                }
                RockDataEncapsulator wellboreRockTypes = (RockDataEncapsulator) _getRockTypesInstance(rockXml, WellboreRockTypesEncapsulator.class);
                return wellboreRockTypes;
            }
            if (!fileOpen) {
                activeProject.setFileOpen(false);
            }
        }
        return null;
    }

    /**
     * Returns null for null XML or when unmarshalling fails; the JAXB exception is printed, not
     * thrown, so callers see only a null.
     */
    private Object _getRockTypesInstance(String rockXml, Class classType) {
        if (rockXml != null) {
            try {
                JAXBContext jAXBContext = JAXBContext.newInstance(classType);
                Unmarshaller um = jAXBContext.createUnmarshaller();
                StringReader reader = new StringReader(rockXml);
                Object rockTypesObject = um.unmarshal(reader);

                return rockTypesObject;
            } catch (JAXBException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        return null;
    }
    
    private static String getXMLString(Object obj, Class classType) {
        StringWriter writer = null;
        try {
            JAXBContext jAXBContext = JAXBContext.newInstance(classType);
            Marshaller m = jAXBContext.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            writer = new StringWriter();
            // With a null object nothing is marshalled and the empty string is returned.
            if (obj != null) {
                m.marshal(obj, writer);
            }

        } catch (JAXBException ex) {
            Exceptions.printStackTrace(ex);
        }
        String formationXml = writer.toString();
        return formationXml;
    }

    /**
     * Clears the table before dropping the singleton, so a caller still holding this instance also
     * sees it empty.
     */
    public void reset() {
        if (_singleton != null) {
            rockTypesTable.clear();
        }
        _singleton = null;
    }

    public void saveWellboreRockTypesToHDF(String wellID, String wellboreID, 
            RockDataEncapsulator encapsulator) {
        // Marshals with the object's runtime class, so project and wellbore encapsulators each
        // produce their own XML. The cache is not updated here; the setters keep it in step.
        String xmlString = getXMLString(encapsulator, encapsulator.getClass());
        
        PetraBytes_Manager pb_Manager = PetraBytes_Manager.getInstance();
        PetraBytes_Project activeProject = pb_Manager.getActiveProject();
        PetraBytes_Project_Properties project_Properties = activeProject.getProject_Properties();
        
        String hdfFilePath = project_Properties.getHDFFilePath();
        String projectName = project_Properties.getProjectName();
        
        if (activeProject.isFileOpen() && activeProject.getHdfFile() != null) {
            PB_WellBore_IO_Manager.getInstance(hdfFilePath).setRockTypes(activeProject.getHdfFile(),
                    projectName, wellID, wellboreID, xmlString);
        } else {
            PB_WellBore_IO_Manager.getInstance(hdfFilePath).setRockTypes(projectName, 
                    wellID, wellboreID, xmlString);
        }
    }

    public void saveProjectRockTypesToHDF(String projectID, 
            RockDataEncapsulator encapsulator) {
        String xmlString = getXMLString(encapsulator, encapsulator.getClass());
        
        PetraBytes_Manager pb_Manager = PetraBytes_Manager.getInstance();
        PetraBytes_Project activeProject = pb_Manager.getActiveProject();
        PetraBytes_Project_Properties project_Properties = activeProject.getProject_Properties();
        
        String hdfFilePath = project_Properties.getHDFFilePath();
        PB_Project_IO_Manager project_IO_Manager = PB_Project_IO_Manager.getInstance(hdfFilePath);
        
        if (activeProject.isFileOpen() && activeProject.getHdfFile() != null) {
            project_IO_Manager.setProjectsRockTypes(activeProject.getHdfFile(),
                    project_Properties.getProjectName(), xmlString);
        } else {
            project_IO_Manager.setProjectsRockTypes(project_Properties.getProjectName(),  xmlString);
        }
    }
}
