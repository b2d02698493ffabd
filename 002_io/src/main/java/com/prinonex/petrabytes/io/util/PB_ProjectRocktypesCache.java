/*
 * Keeps the rock-type definitions of one project in a single shared instance. getInstance builds a
 * new instance whenever none exists, the cached name is null, or the requested name differs from
 * the cached one ignoring case. Construction reads the rock-type XML from the active project's HDF
 * file and unmarshals it with JAXB. reset clears the cached rock data and drops the instance, so
 * the next getInstance reads the file again.
 */
package com.prinonex.petrabytes.io.util;

import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project_Properties;
import com.prinonex.petrabytes.io.PB_Project_IO_Manager;
import com.prinonex.xkria.data.encapsulators.ProjectRockTypesEncapsulator;
import com.prinonex.xkria.data.encapsulators.RockData;

import java.io.StringReader;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.openide.util.Exceptions;

public class PB_ProjectRocktypesCache {

    /**
     * Only one project's cache lives at a time; asking for another name replaces it without
     * clearing the old one's rock data.
     */
    private static PB_ProjectRocktypesCache _singleton;

    private ProjectRockTypesEncapsulator projectRockTypes;
    private String projectName;

    private PB_ProjectRocktypesCache(String projectName) {
        this.projectName = projectName;
        // A null name skips the HDF read and leaves projectRockTypes null. Such an instance is
        // never reused, because getInstance rebuilds whenever the cached name is null.
        if (projectName != null) {
            this.projectRockTypes = getProjectRockTypesFromHDF();
        }
    }

    public static PB_ProjectRocktypesCache getInstance(String projectName) {
        // Example: with a cache built for "Alpha", asking for "ALPHA" returns the same instance,
        // while asking for "Beta" reads the HDF file again.
        if (_singleton == null || _singleton.projectName == null || !_singleton.projectName.equalsIgnoreCase(projectName)) {
            _singleton = new PB_ProjectRocktypesCache(projectName);
        }
        return _singleton;
    }

    public ProjectRockTypesEncapsulator getProjectRockTypes() {
        return projectRockTypes;
    }

    public void setProjectRockTypes(ProjectRockTypesEncapsulator projectRockTypes) {
        this.projectRockTypes = projectRockTypes;
    }

    private ProjectRockTypesEncapsulator getProjectRockTypesFromHDF() {

        PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
        PetraBytes_Project_Properties project_Properties = activeProject.getProject_Properties();
        PB_Project_IO_Manager project_IO_Manager = PB_Project_IO_Manager.getInstance(project_Properties.getHDFFilePath());

        // The open flag is raised only for the read and put back afterwards only if it was down,
        // so a caller that already had the file open keeps it open.
        boolean fileOpen = activeProject.isFileOpen();
        if (!fileOpen) {
            activeProject.setFileOpen(true);
        }

        String rockXml = project_IO_Manager.getProjectRockTypesInfo(activeProject.getHdfFile(), projectName);

        if (!fileOpen) {
            activeProject.setFileOpen(false);
        }

        // Missing XML yields null, just like a parse failure below, rather than an exception.
        if (rockXml != null) {
            try {

                JAXBContext jAXBContext = JAXBContext.newInstance(ProjectRockTypesEncapsulator.class);
                Unmarshaller um = jAXBContext.createUnmarshaller();
                StringReader reader = new StringReader(rockXml);
                // parse without DTDs or external entities
                XMLInputFactory xif = XMLInputFactory.newFactory();
                xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
                xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
                XMLStreamReader xsr = xif.createXMLStreamReader(reader);
                ProjectRockTypesEncapsulator projectRockTypes = (ProjectRockTypesEncapsulator) um.unmarshal(xsr);

                return projectRockTypes;
            } catch (JAXBException | XMLStreamException ex) {
                Exceptions.printStackTrace(ex);
            }
        }

        return null;
    }

    public static void reset() {
        if (_singleton != null) {
            _singleton.clearRocktypes();
        }
        _singleton = null;
    }

    /**
     * Resets every non-null RockData, empties and detaches the list, then drops the reference, so
     * getProjectRockTypes returns null afterwards.
     */
    public void clearRocktypes() {
        if (projectRockTypes != null) {
            List<RockData> rockTypeList = projectRockTypes.getRockTypeList();
            for (RockData rockType : rockTypeList) {
                if (rockType != null) {
                    rockType.resetRockData();
                    rockType = null;
                }
            }
            rockTypeList.clear();
            projectRockTypes.setRockTypeList(null);
            projectRockTypes = null;
        }

    }

}
