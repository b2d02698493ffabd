/*
 * Redirects user.home to a temporary folder, opens a project whose file holds one dataset, and
 * records a single history entry. It then checks three things. While disabled, the history records
 * nothing. Once enabled, it keeps one entry keyed by a Long id with its label and writes an
 * <id>.htry file. Restoring that id brings back the file content from the time of recording and
 * leaves the project open.
 */
package com.prinonex.petrabytes.dataorg.util;

import com.prinonex.hdf.examples.H5_StringDataset_Example;
import com.prinonex.hdf.io.mod.PrinonexHDF_FileIO2;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;

import java.io.File;
import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

/**
 * Project history records snapshots of the open project file and restores one.
 */
public class ProjectHistoryManagerTest {

    @ClassRule
    public static TemporaryFolder home = new TemporaryFolder();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private static String oldHome;

    @BeforeClass
    public static void setHome() {
        // snapshots go to ~/PB_History
        oldHome = System.getProperty("user.home");
        System.setProperty("user.home", home.getRoot().getAbsolutePath());
    }

    @AfterClass
    public static void restoreHome() {
        System.setProperty("user.home", oldHome);
    }

    @Test
    public void recordedEntryRestoresTheProjectFile() {
        File file = new File(tmp.getRoot(), "H1.petrabytes");
        PrinonexHDF_FileIO2.createHDFfile(file, true);
        PetraBytes_Manager.getInstance().clearProjects();
        PetraBytes_Project project = PetraBytes_Manager.getInstance().createProject("H1", "History", true, file.getPath());
        // History snapshots only what it sees as the open project file, so the project is marked
        // open first.
        project.setFileOpen(true);
        // The state at snapshot time is "one"; the restore must bring this back.
        H5_StringDataset_Example.createDataset(file, "/H1/state", "one");

        ProjectHistoryManager history = ProjectHistoryManager.getInstance();
        // The manager is a singleton, so entries from earlier use are cleared first.
        history.reset();
        history.setEnableHistory(false);
        history.addActiveProjectHistory("ignored");
        // While disabled, nothing is recorded, and getHistory gives null rather than an empty map.
        assertNull(history.getHistory());
        history.setEnableHistory(true);
        history.addActiveProjectHistory("first");
        // Changing the file after the snapshot proves that the restore really replaces its
        // content.
        H5_StringDataset_Example.createDataset(file, "/H1/state", "two");
        HashMap<Long, String> entries = history.getHistory();
        assertEquals(1, entries.size());
        Long id = entries.keySet().iterator().next();
        assertEquals("first", entries.get(id));
        assertTrue(new File(new File(home.getRoot(), "PB_History"), id + ".htry").isFile());

        // The id is passed as decimal text, the same digits as the .htry file name.
        history.restoreVersion(String.valueOf(id));
        assertTrue(project.isFileOpen());
        assertEquals("one", PrinonexHDF_FileIO2.getDatasetasString(file.getPath(), "/H1/state"));
        // Marks the project closed again so no later code treats the file as open.
        project.setFileOpen(false);
    }
}
