/*
 * Builds a fixed, default tree of data-browser node descriptors in memory and writes it out as XML
 * with JAXB. Each node is a PB_DataBrowserObject_XMLRegistry holding one
 * PB_DataBrowserObject_Descriptor, and a node is nested by calling addObjectDescriptor on its
 * parent. The hierarchy is Project, then Basin, then Geobodies and Cases under Basin, with GRDECL,
 * Surfaces, DFN, Faults and Wells under Geobodies. The whole tree is marshalled once to standard
 * output and once to a file below the process's working directory.
 */
package com.prinonex.petrabytes.ui.dataorg;

import java.io.File;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public class PB_DefaultGEOSmart3D_DataBrowserXMLGenerator {

    /**
     * Static and self-contained: each call rebuilds the tree from scratch and writes the output
     * file again, so repeated calls produce the same XML. Every descriptor gets the same action
     * class, the same icon loader and a visibility of the string "false"; only id, name, category,
     * icon path and node type differ between nodes.
     */
    public static void generateXML() {

        //Actions
        PB_DataBrowserObject_XMLRegistry actionRegistry = new PB_DataBrowserObject_XMLRegistry();

        PB_DataBrowserObject_Descriptor projectDescriptor = new PB_DataBrowserObject_Descriptor();
        projectDescriptor.setId("1");
        projectDescriptor.setName("Project");
        projectDescriptor.setCategory("Project");
        projectDescriptor.setActionclass("com.petrabytes.geosmart3d.ui.actions.level2.G3D_NewProject_Action");
        projectDescriptor.setIconpath("/com/petrabytes/geosmart3d/Browser/project_16x.png");
        projectDescriptor.setIconloader("com.repsol.icons.mod.Repsol_Icon_Loader");
        // Node type is a plain string. In this tree "Normal" is used for Project, Basin and Cases,
        // and "CheckBox" is used for Geobodies and every node under it.
        projectDescriptor.setNodetype("Normal");
        // Visibility is stored as a string rather than a boolean, and it is "false" for every node
        // built here.
        projectDescriptor.setVisibility("false");
        actionRegistry.setNodeDescription(projectDescriptor);

        PB_DataBrowserObject_XMLRegistry basinNode = new PB_DataBrowserObject_XMLRegistry();
        PB_DataBrowserObject_Descriptor basinDescriptor = new PB_DataBrowserObject_Descriptor();
        basinDescriptor.setId("1.1");
        basinDescriptor.setName("Basin");
        basinDescriptor.setCategory("Basin");
        basinDescriptor.setActionclass("com.petrabytes.geosmart3d.ui.actions.level2.G3D_NewProject_Action");
        basinDescriptor.setIconpath("/com/petrabytes/geosmart3d/Browser/basin_16x.png");
        basinDescriptor.setIconloader("com.repsol.icons.mod.Repsol_Icon_Loader");
        basinDescriptor.setNodetype("Normal");
        basinDescriptor.setVisibility("false");
        basinNode.setNodeDescription(basinDescriptor);
        // Basin is the only child of the root; Geobodies and Cases hang off it below.
        actionRegistry.addObjectDescriptor(basinNode);

        PB_DataBrowserObject_XMLRegistry geobodiesNode = new PB_DataBrowserObject_XMLRegistry();
        PB_DataBrowserObject_Descriptor geobodiesDescriptor = new PB_DataBrowserObject_Descriptor();
        geobodiesDescriptor.setId("1.1.1");
        geobodiesDescriptor.setName("Geobodies");
        geobodiesDescriptor.setCategory("Geobodies");
        geobodiesDescriptor.setActionclass("com.petrabytes.geosmart3d.ui.actions.level2.G3D_NewProject_Action");
        geobodiesDescriptor.setIconpath("/com/petrabytes/geosmart3d/Browser/geobodies_16x.png");
        geobodiesDescriptor.setIconloader("com.repsol.icons.mod.Repsol_Icon_Loader");
        geobodiesDescriptor.setNodetype("CheckBox");
        geobodiesDescriptor.setVisibility("false");
        geobodiesNode.setNodeDescription(geobodiesDescriptor);
        // Geobodies ("1.1.1") groups the five leaf categories added next, which are all attached
        // to geobodiesNode rather than to basinNode.
        basinNode.addObjectDescriptor(geobodiesNode);

        PB_DataBrowserObject_XMLRegistry eclipseModelNode = new PB_DataBrowserObject_XMLRegistry();
        PB_DataBrowserObject_Descriptor eclipseModelDescriptor = new PB_DataBrowserObject_Descriptor();
        eclipseModelDescriptor.setId("1.1.1.1");
        eclipseModelDescriptor.setName("GRDECL");
        eclipseModelDescriptor.setCategory("GRDECL");
        eclipseModelDescriptor.setActionclass("com.petrabytes.geosmart3d.ui.actions.level2.G3D_NewProject_Action");
        eclipseModelDescriptor.setIconpath("/com/petrabytes/geosmart3d/Browser/eclipse_grid_16x.png");
        eclipseModelDescriptor.setIconloader("com.repsol.icons.mod.Repsol_Icon_Loader");
        eclipseModelDescriptor.setNodetype("CheckBox");
        eclipseModelDescriptor.setVisibility("false");
        eclipseModelNode.setNodeDescription(eclipseModelDescriptor);
        geobodiesNode.addObjectDescriptor(eclipseModelNode);

        PB_DataBrowserObject_XMLRegistry surfacesNode = new PB_DataBrowserObject_XMLRegistry();
        PB_DataBrowserObject_Descriptor surfacesDescriptor = new PB_DataBrowserObject_Descriptor();
        surfacesDescriptor.setId("1.1.1.2");
        surfacesDescriptor.setName("Surfaces");
        surfacesDescriptor.setCategory("Surfaces");
        surfacesDescriptor.setActionclass("com.petrabytes.geosmart3d.ui.actions.level2.G3D_NewProject_Action");
        surfacesDescriptor.setIconpath("/com/petrabytes/geosmart3d/Browser/surface_16x.png");
        surfacesDescriptor.setIconloader("com.repsol.icons.mod.Repsol_Icon_Loader");
        surfacesDescriptor.setNodetype("CheckBox");
        surfacesDescriptor.setVisibility("false");
        surfacesNode.setNodeDescription(surfacesDescriptor);
        geobodiesNode.addObjectDescriptor(surfacesNode);

        PB_DataBrowserObject_XMLRegistry dfnNode = new PB_DataBrowserObject_XMLRegistry();
        PB_DataBrowserObject_Descriptor dfnDescriptor = new PB_DataBrowserObject_Descriptor();
        dfnDescriptor.setId("1.1.1.3");
        dfnDescriptor.setName("DFN");
        dfnDescriptor.setCategory("DFN");
        dfnDescriptor.setActionclass("com.petrabytes.geosmart3d.ui.actions.level2.G3D_NewProject_Action");
        dfnDescriptor.setIconpath("/com/petrabytes/geosmart3d/Browser/dfn_16x.png");
        dfnDescriptor.setIconloader("com.repsol.icons.mod.Repsol_Icon_Loader");
        dfnDescriptor.setNodetype("CheckBox");
        dfnDescriptor.setVisibility("false");
        dfnNode.setNodeDescription(dfnDescriptor);
        geobodiesNode.addObjectDescriptor(dfnNode);

        PB_DataBrowserObject_XMLRegistry faultsNode = new PB_DataBrowserObject_XMLRegistry();
        PB_DataBrowserObject_Descriptor faultsDescriptor = new PB_DataBrowserObject_Descriptor();
        faultsDescriptor.setId("1.1.1.4");
        faultsDescriptor.setName("Faults");
        faultsDescriptor.setCategory("Faults");
        faultsDescriptor.setActionclass("com.petrabytes.geosmart3d.ui.actions.level2.G3D_NewProject_Action");
        faultsDescriptor.setIconpath("/com/petrabytes/geosmart3d/Browser/faults_16x.png");
        faultsDescriptor.setIconloader("com.repsol.icons.mod.Repsol_Icon_Loader");
        faultsDescriptor.setNodetype("CheckBox");
        faultsDescriptor.setVisibility("false");
        faultsNode.setNodeDescription(faultsDescriptor);
        geobodiesNode.addObjectDescriptor(faultsNode);

        PB_DataBrowserObject_XMLRegistry wellsNode = new PB_DataBrowserObject_XMLRegistry();
        PB_DataBrowserObject_Descriptor wellsDescriptor = new PB_DataBrowserObject_Descriptor();
        wellsDescriptor.setId("1.1.1.5");
        wellsDescriptor.setName("Wells");
        wellsDescriptor.setCategory("Wells");
        wellsDescriptor.setActionclass("com.petrabytes.geosmart3d.ui.actions.level2.G3D_NewProject_Action");
        wellsDescriptor.setIconpath("/com/petrabytes/geosmart3d/Browser/wells_16x.png");
        wellsDescriptor.setIconloader("com.repsol.icons.mod.Repsol_Icon_Loader");
        wellsDescriptor.setNodetype("CheckBox");
        wellsDescriptor.setVisibility("false");
        wellsNode.setNodeDescription(wellsDescriptor);
        geobodiesNode.addObjectDescriptor(wellsNode);

        PB_DataBrowserObject_XMLRegistry casesNode = new PB_DataBrowserObject_XMLRegistry();
        PB_DataBrowserObject_Descriptor casesDescriptor = new PB_DataBrowserObject_Descriptor();
        casesDescriptor.setId("1.1.2");
        casesDescriptor.setName("Cases");
        casesDescriptor.setCategory("Cases");
        casesDescriptor.setActionclass("com.petrabytes.geosmart3d.ui.actions.level2.G3D_NewProject_Action");
        casesDescriptor.setIconpath("/com/petrabytes/geosmart3d/Browser/cases_16x.png");
        casesDescriptor.setIconloader("com.repsol.icons.mod.Repsol_Icon_Loader");
        casesDescriptor.setNodetype("Normal");
        casesDescriptor.setVisibility("false");
        casesNode.setNodeDescription(casesDescriptor);
        // Cases is a sibling of Geobodies, so its id is "1.1.2" and it is attached to basinNode.
        basinNode.addObjectDescriptor(casesNode);

        // The target path depends on where the JVM was started: if it was launched from directory
        // D, the file is D/resources/GEOSmart3D_DataBrowser_Default.xml.
        String workingDir = System.getProperty("user.dir");
        File defaultXmlFile = new File(workingDir, "resources/GEOSmart3D_DataBrowser_Default.xml");
        try {
            // Both classes are registered so that the context can bind the registry and the
            // descriptors it contains.
            JAXBContext jaxbContext = JAXBContext.newInstance(PB_DataBrowserObject_XMLRegistry.class, PB_DataBrowserObject_Descriptor.class);
            Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
            // output pretty printed
            jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            // Standard output is written first; if this marshal throws, the file is not written at
            // all.
            jaxbMarshaller.marshal(actionRegistry, System.out);
            // Marshalling to a File replaces any existing content at that path.
            jaxbMarshaller.marshal(actionRegistry, defaultXmlFile);
        } catch (JAXBException e) {
            // Failures are printed and swallowed. The method returns normally either way, so
            // callers get no signal of success or failure.
            e.printStackTrace();
        }
    }
}
