package com.prinonex.petrabytes.io;

import com.prinonex.dataorg.PrinonexUniqueIDGenerator;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.witsml.schemas.x1Series.ObjWell;

/**
 * Shared set-up for the data-access tests: the shipped resources copied into resources/ of the
 * working directory, and a project file made the way PetraBytesProjectDialog.performOKButton and
 * PB_Project_NewProjectAction._saveUnitsToHDF make one.
 */
final class TestProjects {

    static final String DESCRIPTION = "<html><body>Test notes</body></html>";

    static {
        // writers post data-browser updates to the Swing event queue
        System.setProperty("java.awt.headless", "true");
        File module = new File(System.getProperty("basedir", "../.."));
        try {
            FileUtils.copyDirectory(new File(module, "../application/resources"), new File("resources"));
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private TestProjects() {
    }

    /** A new active project with its file at folder/name.petrabytes. */
    static PetraBytes_Project create(File folder, String name) {
        PetraBytes_Manager manager = PetraBytes_Manager.getInstance();
        manager.clearProjects();
        String projectID = Long.toString(PrinonexUniqueIDGenerator.getUniqueID());
        String path = new File(folder, name + ".petrabytes").getPath();
        PetraBytes_Project project = manager.createProject(projectID, name, true, path);
        project.getProject_Properties().setDescription(DESCRIPTION);
        PB_Project_IO_Manager io = PB_Project_IO_Manager.getInstance(path);
        io.createProjectFile(project.getProject_Properties().getHDFFilePath(), true);
        io.createProjectNode(projectID, name);
        io.setProjectsProperties(project.getProject_Properties().getProjectName(), "Project_Meta_Data");
        io.setProjectsDecription(project.getProject_Properties().getProjectName(), DESCRIPTION);
        io.saveProjectUnits(project);
        return project;
    }

    static String id(PetraBytes_Project p) {
        return p.getProject_Properties().getProjectName();
    }

    static String path(PetraBytes_Project p) {
        return p.getProject_Properties().getHDFFilePath();
    }

    /** A well in the file (well_info as the Excel import writes it) and in the project, active. */
    static ObjWell addWell(PetraBytes_Project p, String wellID, String name) {
        ObjWell well = ObjWell.Factory.newInstance();
        well.setUid(wellID);
        well.setName(name);
        well.setField("North");
        PB_Well_IO_Manager wio = PB_Well_IO_Manager.getInstance(path(p));
        wio.addWellInProject(id(p), wellID, name);
        wio.setWellInfo(id(p), wellID, well.xmlText());
        p.addWell(well);
        return well;
    }

    /** A wellbore under the well, made active for it. */
    static void addWellbore(PetraBytes_Project p, String wellID, String wellboreID, String name) {
        PB_WellBore_IO_Manager.getInstance(path(p)).addWellBoreToWell(id(p), wellID, wellboreID, name, null);
        p.setActiveWellBoreForWell(wellID, wellboreID);
    }
}
