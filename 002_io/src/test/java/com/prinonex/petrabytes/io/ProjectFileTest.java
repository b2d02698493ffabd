/*
 * Exercises the project HDF file through PB_Project_IO_Manager: creating project nodes, listing
 * them, storing templates, workflow, equations and units, and copying the file. The tests check
 * the group layout in the file directly with PrinonexHDF_FileIO2 and compare sorted member names.
 * Other tests cover how listing treats root datasets and unnamed project groups left in an older
 * layout, and how PB_HDF_File_Manager reopens a file after close. Each test creates its project
 * under its own temporary folder.
 */
package com.prinonex.petrabytes.io;

import com.prinonex.hdf.examples.H5_StringDataset_Example;
import com.prinonex.hdf.io.mod.PrinonexHDF_FileIO2;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import ncsa.hdf.object.HObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

/** The project file, as the new-project dialog and the open action use it. */
public class ProjectFileTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Sorted so comparisons do not depend on the order in which the file returns its members.
     */
    private static List<String> names(List<HObject> members) {
        List<String> list = new ArrayList<>();
        for (HObject h : members) {
            list.add(h.getName());
        }
        Collections.sort(list);
        return list;
    }

    @Test
    public void createListDescribeAndCopyProject() throws Exception {
        PetraBytes_Project p = TestProjects.create(tmp.getRoot(), "Alpha");
        String path = TestProjects.path(p);
        String id = TestProjects.id(p);
        PB_Project_IO_Manager io = PB_Project_IO_Manager.getInstance(path);

        String fileId = io.getProjectFileId();
        assertNotNull(fileId);
        assertTrue(io.getDataflowEnabled());
        // A fresh file holds exactly one project node, keyed by the project's ID.
        assertEquals(Collections.singletonList(id), io.getPorjectNodesList(path));
        assertEquals("Alpha", io.getPorjectNodesListWithNames(path).get(id));
        assertEquals("Project_Meta_Data", io.getProjectProperties(id));
        assertEquals(TestProjects.DESCRIPTION, io.getProjectDecription(id));
        // containsAll, so the project group may hold more members than these six.
        assertTrue(names(PrinonexHDF_FileIO2.getMemberNamesList(path, "/" + id)).containsAll(
                java.util.Arrays.asList("Correlations", "Project_Settings", "Seismic_Volumes", "Wells", "project_properties", "project_decription")));
        // Project_Settings must hold exactly these four groups, in sorted order.
        assertEquals(java.util.Arrays.asList("Project_Template", "Project_Units", "Project_Views", "Project_Workflow"),
                names(PrinonexHDF_FileIO2.getMemberNamesList(path, "/" + id + "/Project_Settings")));

        io.addTamplateToProject(id, "T1", "<template/>");
        io.saveProjectWorkFlow(id, "<workflow/>");
        io.addEquation(id, "phi", "a*b");
        assertEquals("<template/>", io.getProjectTemplate(id, "T1"));
        assertEquals("<workflow/>", io.getProjectWorkFlow(id));
        assertEquals("a*b", io.getCorrelation(id, "phi"));

        String copy = new File(tmp.getRoot(), "Copy.petrabytes").getPath();
        // The copy must keep the same project node, file ID, template and description as the
        // source.
        PB_Project_IO_Manager.copyPetrabytesProject(path, copy);
        PB_Project_IO_Manager copyIO = PB_Project_IO_Manager.getInstance(copy);
        assertEquals(Collections.singletonList(id), copyIO.getPorjectNodesList(copy));
        assertEquals(fileId, copyIO.getProjectFileId());
        assertEquals("<template/>", copyIO.getProjectTemplate(id, "T1"));
        assertEquals(TestProjects.DESCRIPTION, copyIO.getProjectDecription(id));
    }

    @Test
    public void unitsSavedWithTheProjectAreLoadedOnOpen() {
        PetraBytes_Project p = TestProjects.create(tmp.getRoot(), "Units");
        Properties units = new Properties();
        // Each value is four comma-separated fields, with the unit symbol second; measured depth
        // is saved as ft.
        units.put("measured_depth", "Measured Depth,ft,length,true");
        units.put("density", "density,kg/m3,density,true");
        p.getProjectSettings().initialize(units);
        PB_Project_IO_Manager io = PB_Project_IO_Manager.getInstance(TestProjects.path(p));
        io.saveProjectUnits(p);

        // A freshly created project shows m for measured depth until the saved units are loaded
        // into it.
        PetraBytes_Project opened = PetraBytes_Manager.getInstance().createProject(TestProjects.id(p), "Units", true, TestProjects.path(p));
        assertEquals("m", opened.getProjectSettings().getMeasuredDepthUnit());
        PB_Project_IO_Manager.getInstance(TestProjects.path(p)).loadProjectUnits2(opened);
        assertEquals("ft", opened.getProjectSettings().getMeasuredDepthUnit());
        assertEquals("kg/m3", opened.getProjectSettings().getUnitCategoryByName("density").getUnitString());
        // Two categories were saved, so two display categories come back.
        assertEquals(2, opened.getProjectSettings().getDisplayUnitCategories().size());

        PetraBytes_Project again = PetraBytes_Manager.getInstance().createProject(TestProjects.id(p), "Units", true, TestProjects.path(p));
        io.loadProjectUnits(again);
        assertEquals("ft", again.getProjectSettings().getMeasuredDepthUnit());
        // a project without stored units keeps its settings
        io.createProjectNode("P3", "Third");
        PetraBytes_Project bare = PetraBytes_Manager.getInstance().createProject("P3", "Third", true, TestProjects.path(p));
        io.loadProjectUnits(bare);
        assertEquals("m", bare.getProjectSettings().getMeasuredDepthUnit());
    }

    @Test
    public void projectCreatedWithAVersionReportsDatasetsEnabled() {
        PetraBytes_Project p = TestProjects.create(tmp.getRoot(), "Versioned");
        PB_Project_IO_Manager io = PB_Project_IO_Manager.getInstance(TestProjects.path(p));
        // The test project is made without a version and reports false; a node created with
        // version "1.0" reports true.
        assertFalse(io.getDataSetEnabled(TestProjects.id(p)));
        io.createProjectNode("P2", "Second", "1.0", null, null);
        assertTrue(io.getDataSetEnabled("P2"));
    }

    @Test
    public void projectFileAskedForAgainAfterCloseIsOpen() {
        PetraBytes_Project p = TestProjects.create(tmp.getRoot(), "Reopen");
        PB_HDF_File_Manager files = PB_HDF_File_Manager.getInstance();
        assertTrue(files.getH5FileInReadMode(TestProjects.path(p)).isOpen());
        // After close, asking again for the same path must return an open file, not the closed
        // handle; the final close releases the file before the temporary folder is removed.
        files.close();
        assertTrue(files.getH5FileInReadMode(TestProjects.path(p)).isOpen());
        files.close();
    }

    @Test
    public void listingProjectsLeavesNamedProjectsAndRootDatasetsAlone() {
        PetraBytes_Project p = TestProjects.create(tmp.getRoot(), "Legacy");
        String path = TestProjects.path(p);
        // an older file keeps project-level datasets at the root
        H5_StringDataset_Example.createDataset(new File(path), "/project_properties", "old");
        H5_StringDataset_Example.createDataset(new File(path), "/display_unit", "old");
        PB_Project_IO_Manager io = PB_Project_IO_Manager.getInstance(path);

        assertEquals(Collections.singletonList(TestProjects.id(p)), io.getPorjectNodesList(path));
        List<String> root = new ArrayList<>(java.util.Arrays.asList("display_unit", "project_properties", TestProjects.id(p)));
        Collections.sort(root);
        assertEquals(root, names(PrinonexHDF_FileIO2.getMemberNamesList(path)));
        assertEquals("old", io.getNodeAsString("/display_unit"));
    }

    @Test
    public void unnamedProjectGroupGetsAnIDAndKeepsItsNameAsDisplayName() {
        PetraBytes_Project p = TestProjects.create(tmp.getRoot(), "Host");
        String path = TestProjects.path(p);
        // A root group named OldProject that has no ID.
        PrinonexHDF_FileIO2.addGroup(path, "OldProject", "root");
        PB_Project_IO_Manager io = PB_Project_IO_Manager.getInstance(path);

        List<String> projects = io.getPorjectNodesList(path);
        assertEquals(2, projects.size());
        assertTrue(projects.contains(TestProjects.id(p)));
        assertTrue(io.getPorjectNodesListWithNames(path).containsValue("OldProject"));
        // Listing moves the group under a new ID, so OldProject is no longer a root member but
        // remains as a display name.
        assertFalse(names(PrinonexHDF_FileIO2.getMemberNamesList(path)).contains("OldProject"));
        // a second listing changes nothing more
        assertEquals(projects, io.getPorjectNodesList(path));
    }
}
