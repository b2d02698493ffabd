/*
 * Saves and loads the material list by round-tripping it through XML and an HDF5 string dataset.
 * saveRegistry marshals a PB_MaterialRegistry with JAXB to a file, reads that file back as text
 * and stores it under "/<id>/Materials_Properties/materials". loadMaterials reads the same
 * dataset, writes it to resources/materials.xml under the working directory and unmarshals it.
 * Both take the HDF5 file from the active project: the cached case file when setIsMeshGrown(true)
 * was called first, otherwise the project's own HDF5 file. The last loaded descriptor list is kept
 * in a static field for getMaterialsDescriptors.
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
import java.util.HashMap;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.stream.StreamSource;

import ncsa.hdf.hdf5lib.exceptions.HDF5Exception;
import ncsa.hdf.object.h5.H5File;

import org.openide.util.Exceptions;

public class PB_MaterialXML_IO {
    /**
     * Set only by a successful loadMaterials, and null before that.
     */
    private static List<PB_MaterialDescriptor> _materialsDescriptors;
    private static PB_MaterialXML_IO _singleton;
    /**
     * Chooses the HDF5 source for both save and load, so it must be set before either call.
     */
    private boolean isMeshGrown;
    
    public static PB_MaterialXML_IO getInstance(){
        if(_singleton==null) _singleton=new PB_MaterialXML_IO();
        return _singleton;
    }
    
    public void setIsMeshGrown(boolean isMeshGrown){
        this.isMeshGrown=isMeshGrown;
    }
    
    public void saveRegistry(PB_MaterialRegistry materialRegistry,String filepath){
        // With no active project nothing is written.
        PetraBytes_Project activeProject=PetraBytes_Manager.getInstance().getActiveProject();
        if(activeProject!=null){
            String projectID=activeProject.getProject_Properties().getProjectName();
            String hdfFilePath=activeProject.getProject_Properties().getHDFFilePath();
            H5File hdfFile=null;
            if(isMeshGrown)
                hdfFile=_loadCase_ToProject(projectID);
            else
                hdfFile=new H5File(hdfFilePath); 
            
            if(hdfFile!=null){
                String case_projectID = hdfFile.getName();
                // split takes a regular expression, so the dot matches any character.
                // "ProjA.petrabytes" and "C7.petrabytesc" both yield the part before the
                // extension, "ProjA" or "C7", which names the top HDF5 group.
                case_projectID=case_projectID.split(".petrabytes")[0];

                try {
                    JAXBContext jaxbContext = JAXBContext.newInstance(PB_MaterialRegistry.class, PB_MaterialDescriptor.class);

                    Marshaller jaxbMarshaller = jaxbContext.createMarshaller();

                    // output pretty printed
                    jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
                    // The registry is written twice: to standard output and then to filepath,
                    // which must be writable.
                    jaxbMarshaller.marshal(materialRegistry, System.out);
                    jaxbMarshaller.marshal(materialRegistry, new File(filepath));
                    // Decodes as UTF-8, the marshaller's default output encoding.
                    String materialsXML=new String (Files.readAllBytes(Paths.get(filepath)), StandardCharsets.UTF_8);
                    // Stores the XML text, not the objects, so loadMaterials has to unmarshal it
                    // again.
                    saveMaterialsToHDF(hdfFile.getAbsolutePath(),case_projectID, "materials", materialsXML);

                } catch (FileNotFoundException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (JAXBException ex) {
                    Exceptions.printStackTrace(ex);
                }
                // This block sits outside the first try, so the file is closed after any of the
                // caught failures too.
                try {
                    hdfFile.close();
                } catch (HDF5Exception ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
            
        }
    }
    private H5File _loadCase_ToProject(String projectID){
        
            String caseID = "";

            PB_Object_Registry objectRegistry = PB_Object_Registry.getInstance();
            HashMap<String, PB_ObjectProperties> objectProperty = objectRegistry.getObjectRegistry();

            //searching active case id
            for (String key : objectProperty.keySet()) {
                // Takes the first registry key containing "Active Case" in HashMap order and reads
                // its active case ID.
                if (key.contains("Active Case")) {
                    PB_ObjectProperties properties = objectProperty.get(key);
                    caseID = (String) properties.get(PB_Object_Attributes.ACTIVE_CASE_ID);
                    break;
                }
            }

            String caseCacheFileName = caseID + ".petrabytesc";
            //set cache folder
            File geosmart3DCacheFolder = new File(System.getProperty("user.home"), "GEOSmart3D_cache");

            //get project cache folder
            File projectCacheFolder = new File(geosmart3DCacheFolder, projectID);

            //get case cache file
            File caseCacheFile = new File(projectCacheFolder, caseCacheFileName);

            // Returns null when the cache file is absent; saveRegistry and loadMaterials then do
            // nothing.
            if (caseCacheFile.exists()) {
                H5File caseH5File = new H5File(caseCacheFile.getAbsolutePath());
                return caseH5File;
            }
        return null;
    }
    
    private void saveMaterialsToHDF(String hdfPath, String caseID,String propertyID,String property){
        // The group is ensured first so the dataset path has a parent. The old dataset is then
        // removed and a new one is created at the same path, for example
        // "/ProjA/Materials_Properties/materials".
        PrinonexHDF_FileIO2.getCheckAndCreateGroup(hdfPath, "Materials_Properties", caseID);
        PrinonexHDF_FileIO2.removeDataset(hdfPath, "/" + caseID.trim() + "/Materials_Properties/"+propertyID);
        H5_StringDataset_Example.createDataset(new File(hdfPath), "/" + caseID.trim() + "/Materials_Properties/"+propertyID, property);

    }
    
    public List<PB_MaterialDescriptor> loadMaterials(){
        PetraBytes_Project activeProject=PetraBytes_Manager.getInstance().getActiveProject();
        
        if(activeProject!=null){
            String projectID=activeProject.getProject_Properties().getProjectName();
            String hdfFilePath=activeProject.getProject_Properties().getHDFFilePath();
            H5File hdfFile=null;
            if(isMeshGrown)
                hdfFile=_loadCase_ToProject(projectID);
            else
                hdfFile=new H5File(hdfFilePath); 
            if(hdfFile!=null){
                try {
                    String hdfPath= hdfFile.getAbsolutePath();
                    String case_projectID = hdfFile.getName();
                    // The handle is closed as soon as its path and name are taken; the dataset is
                    // then read by path through PrinonexHDF_FileIO2.
                    hdfFile.close();
                    
                    case_projectID=case_projectID.split(".petrabytes")[0];
                    String node="/"+case_projectID.trim()+"/Materials_Properties/materials";
                    String xmlInputString=PrinonexHDF_FileIO2.getDatasetasString(hdfPath,node );
                    // A missing materials dataset gives null, as do the other failure paths below.
                    if (xmlInputString==null) return null;
                    // The XML is written to resources/materials.xml under the working directory,
                    // replacing any earlier copy, and is parsed from there. If that folder does
                    // not exist, the write fails and null is returned.
                    String filePath=System.getProperty("user.dir")+File.separator+"resources"+File.separator;
                    File materialFile=new File(filePath+"materials.xml");
                    BufferedWriter bw = null;
                    try {
                        bw = Files.newBufferedWriter(materialFile.toPath(), StandardCharsets.UTF_8);
                        bw.write(xmlInputString);
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                        // Returning here still runs the finally block, which closes the writer if
                        // it was opened.
                        return null;
                    } finally {
                        if (bw != null) {
                            try {
                                bw.close();
                            } catch (IOException ex) {
                                Exceptions.printStackTrace(ex);
                            }
                        }
                    }
                    
                    // The context lists both classes so the material-list root and its material
                    // children can be bound.
                    JAXBContext jAXBContext = JAXBContext.newInstance(PB_MaterialRegistry.class, PB_MaterialDescriptor.class);
                    Unmarshaller um = jAXBContext.createUnmarshaller();
                    // parse without DTDs or external entities
                    XMLInputFactory xif = XMLInputFactory.newFactory();
                    xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
                    xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
                    // Reads back the materials.xml written just above.
                    XMLStreamReader xsr = xif.createXMLStreamReader(new StreamSource(materialFile));
                    Object generatedObj = um.unmarshal(xsr);
                    xsr.close();
                    // A root that is not a material-list yields null and leaves any earlier cached
                    // list in place.
                    if (!(generatedObj instanceof PB_MaterialRegistry)) {
                        //null in read object.
                        return null;
                    }


                    // The list returned is the registry's own list, shared between the static
                    // cache and the caller.
                    _materialsDescriptors = ((PB_MaterialRegistry) generatedObj).getDescriptors();

                    return _materialsDescriptors;

                } catch (JAXBException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (XMLStreamException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (HDF5Exception ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }
        return null;
    }
    
    /**
     * Returns the list from the last successful load, or null if no load has succeeded.
     */
    public static List<PB_MaterialDescriptor> getMaterialsDescriptors(){
        return _materialsDescriptors;
    }

}
