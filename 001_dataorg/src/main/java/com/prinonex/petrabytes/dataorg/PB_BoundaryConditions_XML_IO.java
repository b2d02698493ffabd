/*
 * Writes a step-1 or step-2 boundary-condition tree to an XML file and into the HDF5 cache file of
 * the active case. Each save method finds the active project and locates the case cache file
 * through _loadCase_ToProject. It then marshals the tree with JAXB to the console and to the given
 * path, reads that file back as text and passes the text to saveBCStep1ToHDF. That method stores
 * the text as a string dataset under the case's Boundary_Conditions group. The caught exceptions
 * are printed, not thrown.
 */
package com.prinonex.petrabytes.dataorg;

import com.prinonex.hdf.examples.H5_StringDataset_Example;
import com.prinonex.hdf.io.mod.PrinonexHDF_FileIO2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import ncsa.hdf.hdf5lib.exceptions.HDF5Exception;
import ncsa.hdf.object.h5.H5File;

import org.openide.util.Exceptions;

public class PB_BoundaryConditions_XML_IO {
    private static PB_BoundaryConditions_XML_IO _singleton = null;
    public static PB_BoundaryConditions_XML_IO getInstance() {
        if (_singleton == null) {
            _singleton = new PB_BoundaryConditions_XML_IO();
        }
        return _singleton;
    }

    /**
     * Does nothing when there is no active project or no cache file for the active case, so
     * filepath is not written then either.
     */
    public void saveRegistryStep1(PB_BoundaryConditionsStep1 bcRegistry, String filepath) {
        PetraBytes_Project  activeProject = PetraBytes_Manager.getInstance().getActiveProject();
        if(activeProject != null) {
            String  projectID = activeProject.getProject_Properties().getProjectName();
            H5File caseHDFfile = _loadCase_ToProject(projectID);
            if (caseHDFfile != null) {
                String  caseID = caseHDFfile.getName();
                // Strips the cache extension to get the case id used as the top-level HDF5 group,
                // so CaseA.petrabytesc becomes CaseA; replace removes every occurrence, not only a
                // trailing one.
                caseID = caseID.replace(".petrabytesc", "");
                try {
                    JAXBContext jaxbContext = JAXBContext.newInstance(PB_BoundaryConditionsStep1.class, PB_BoundaryConditionsStep1Registry.class);
                    Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
                    // output pretty printed
                    jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
                    // The first marshal echoes the XML to the console. The second writes the file
                    // that is read back next, so it has to come before the read.
                    jaxbMarshaller.marshal(bcRegistry, System.out);
                    jaxbMarshaller.marshal(bcRegistry, new File(filepath));
                    
                    // Reads back the file just written so the stored text matches it. The bytes
                    // are decoded as UTF-8, the marshaller's default output encoding.
                    String      bcXML = new String ( Files.readAllBytes( Paths.get(filepath)), StandardCharsets.UTF_8 );
                    saveBCStep1ToHDF(caseHDFfile.getAbsolutePath(), caseID, "step1", bcXML);
                } catch (FileNotFoundException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (JAXBException ex) {
                    Exceptions.printStackTrace(ex);
                }

                // Sits in its own try after the save try, so the case file is still closed when
                // one of the caught exceptions was only printed.
                try {
                    caseHDFfile.close();
                } catch (HDF5Exception ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }        
    }

    /**
     * Follows the same steps as saveRegistryStep1 for the step-2 tree, storing the text under the
     * dataset name step2 in the same Boundary_Conditions group.
     */
    public void saveRegistryStep2(PB_BoundaryConditionsStep2 bcRegistry, String filepath) {
        PetraBytes_Project  activeProject = PetraBytes_Manager.getInstance().getActiveProject();
        if(activeProject != null) {
            String  projectID = activeProject.getProject_Properties().getProjectName();
            H5File caseHDFfile = _loadCase_ToProject(projectID);
            if (caseHDFfile != null) {
                String  caseID = caseHDFfile.getName();
                caseID = caseID.replace(".petrabytesc", "");
                try {
                    JAXBContext jaxbContext = JAXBContext.newInstance(PB_BoundaryConditionsStep2.class, PB_BoundaryConditionsStep2Registry.class);
                    Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
                    // output pretty printed
                    jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
                    jaxbMarshaller.marshal(bcRegistry, System.out);
                    jaxbMarshaller.marshal(bcRegistry, new File(filepath));
                    
                    String      bcXML = new String ( Files.readAllBytes( Paths.get(filepath)), StandardCharsets.UTF_8 );
                    saveBCStep1ToHDF(caseHDFfile.getAbsolutePath(), caseID, "step2", bcXML);
                } catch (FileNotFoundException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (JAXBException ex) {
                    Exceptions.printStackTrace(ex);
                }

                try {
                    caseHDFfile.close();
                } catch (HDF5Exception ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }              
    }

    /**
     * Builds the path of the active case's cache file and returns null when that file does not
     * exist, which makes both save methods skip all work.
     */
    private H5File _loadCase_ToProject(String projectID) {
        String  caseID = "";
        PB_Object_Registry      objectRegistry =  PB_Object_Registry.getInstance();
        HashMap<String,PB_ObjectProperties> objectProperty = objectRegistry.getObjectRegistry();
        
        // Takes the first key containing Active Case in HashMap iteration order, which is not
        // defined, and reads its activeCaseID entry; if no key matches, caseID keeps its starting
        // value.
        for (String key : objectProperty.keySet()) {
            if(key.contains("Active Case")) {
                PB_ObjectProperties properties = objectProperty.get(key);
                caseID = (String)properties.get("activeCaseID");
                break;
            }
        }

        // With projectID P1 and caseID CaseA, the path is
        // <user.home>/GEOSmart3D_cache/P1/CaseA.petrabytesc.
        String  caseCacheFileName = caseID + ".petrabytesc";                
        File    geosmart3DCacheFolder = new File(System.getProperty("user.home"), "GEOSmart3D_cache");
        File    projectCacheFolder = new File(geosmart3DCacheFolder, projectID);
        File    caseCacheFile = new File(projectCacheFolder, caseCacheFileName);
        
        if(caseCacheFile.exists()) {   
            H5File  caseH5File = new H5File(caseCacheFile.getAbsolutePath());
            return caseH5File;
        } else {
            return null;
        }
    }

    /**
     * Serves both save methods, where propertyID names the dataset: caseID CaseA with step2 gives
     * /CaseA/Boundary_Conditions/step2.
     */
    private void saveBCStep1ToHDF (String hdfPath,  String caseID, String propertyID, String property) {

        PrinonexHDF_FileIO2.getCheckAndCreateGroup(hdfPath,"Boundary_Conditions", caseID);        
        
        // The dataset at this path is removed before a new one is created from property, so a
        // repeat save writes the latest text to the same path.
        PrinonexHDF_FileIO2.removeDataset(hdfPath, "/" + caseID.trim() + "/Boundary_Conditions/" + propertyID);
        
        H5_StringDataset_Example.createDataset(new File(hdfPath), "/" + caseID.trim() + "/Boundary_Conditions/" + propertyID, property);
    }
}
