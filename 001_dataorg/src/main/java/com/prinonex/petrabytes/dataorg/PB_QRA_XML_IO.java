/*
 * Marshals a case's settings with JAXB to standard output and to a file, reads the file back, and
 * stores the text as a string dataset at a per-case path in the project's HDF5 file. It works only
 * with an active project, an active well with a non-empty UID and an active wellbore; otherwise it
 * does nothing. JAXB and I/O exceptions are printed, not rethrown, and if writing the file fails
 * the HDF5 file is not changed.
 */
package com.prinonex.petrabytes.dataorg;

import com.prinonex.hdf.examples.H5_StringDataset_Example;
import com.prinonex.hdf.io.mod.PrinonexHDF_FileIO2;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.openide.util.Exceptions;

public class PB_QRA_XML_IO 
{   
   
    public static void saveCaseSettingsAsXML(PB_QRA_XML caseRegistry, String filepath, String caseName)
    {
        PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
         
         if(activeProject != null && activeProject.getActiveWell() != null)
         {
             //WELL ID
            String wellID = activeProject.getActiveWell().getUid(); 

            if(wellID != null && !wellID.isEmpty())
            {
               //WELL BORE ID
               String wellBoreID = activeProject.getActiveWellbore(wellID);

                 if(wellBoreID != null && !wellBoreID.isEmpty())
                 {
                     //PROJECT ID
                     String projectID = activeProject.getProject_Properties().getProjectName();

                     //HDF FILE PATH
                     String hdfPath = activeProject.getProject_Properties().getHDFFilePath();
                     
                     // For project "P1", well "W1", wellbore "B1" and case "CaseA" this is
                     // "/P1/Wells/W1/Wellbores/B1/QRA_Cases/CaseA/CaseA_settings"; the case name
                     // appears twice, and the last segment is the dataset name.
                     String groupPath = "/" + projectID.trim() + "/" + "Wells/" + wellID + "/Wellbores/" + wellBoreID + "/" + "QRA_Cases/" + caseName + "/" + caseName + "_settings";
                     
                     try
                    {  
                       // The context is built on every call and lists both root-annotated classes.
                       JAXBContext jaxbContext = JAXBContext.newInstance(PB_QRA_XML.class, PB_QRA_XML_Registry.class);       
                       Marshaller jaxbMarshaller = jaxbContext.createMarshaller();

                       // output pretty printed
                       jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);        
                       // The first marshal goes only to the console, before the file is written.
                       jaxbMarshaller.marshal(caseRegistry, System.out);
                       // The file is written first and read back, so the HDF string equals the
                       // file's content. It is decoded as UTF-8, the marshaller's default output encoding.
                       jaxbMarshaller.marshal(caseRegistry, new File(filepath));

                       String bcXML = new String(Files.readAllBytes(Paths.get(filepath)), StandardCharsets.UTF_8);

                       _saveXMLinHDF(hdfPath, groupPath, bcXML); 
                    } 
                    catch (JAXBException ex)
                    {
                        Exceptions.printStackTrace(ex);
                    }
                    catch (IOException ex)
                    {
                        Exceptions.printStackTrace(ex);
                    }                         
                 }
            }
         }        
    }
    
    
    /**
     * Removing the dataset and then creating it again at the same path leaves only the latest
     * settings XML for that case.
     */
    private static void _saveXMLinHDF(String hdfPath, String groupPath, String property)
    {              
        //remove existing dataset 
        PrinonexHDF_FileIO2.removeDataset(hdfPath, groupPath);                      
        //save latest settings
        H5_StringDataset_Example.createDataset(new File(hdfPath), groupPath, property);
    }
}
