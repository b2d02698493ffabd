/*
 * Tests the File menu and browser actions that create, open, save and close project files. The
 * checks cover the HDF group layout, the active project, the main window title and whether Save is
 * enabled. setUp clears projects, and tearDown runs the Close action, so each test ends with no
 * active project and Save disabled. newProject fills and confirms the New Project dialog on a
 * background thread and returns that thread, so the caller can answer any message before joining.
 * members lists the sorted names of the objects directly under one HDF group.
 */
package com.prinonex.petrabytes.ui;

import com.prinonex.hdf.io.mod.PrinonexHDF_FileIO2;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.io.PB_Project_IO_Manager;
import com.prinonex.petrabytes.io.PB_Well_IO_Manager;
import com.prinonex.petrabytes.ui.actions.PB_Project_CloseProjectAction;
import com.prinonex.petrabytes.ui.actions.PB_Project_NewProjectAction;
import com.prinonex.petrabytes.ui.actions.Save_Petrabytes_Project_Action;
import com.prinonex.petrabytes.ui.dialogs.PetraBytesProjectDialog;
import com.prinonex.petrabytes.ui.panels.PB_Project_Browser_Panel;
import com.prinonex.xfem.ui.actions.OpenXFEMProjectAction;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ncsa.hdf.object.HObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;
import org.openide.util.actions.SystemAction;
import org.openide.windows.WindowManager;

import static com.prinonex.petrabytes.ui.UiTests.*;
import static org.junit.Assert.*;

/** New, open, save and close: the project file actions of the File menu and the browser. */
public class ProjectJobsTest {

    /**
     * Each test's projects go into a fresh temporary root.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * A dialog left unanswered fails the test after 120 seconds instead of hanging.
     */
    @Rule
    public Timeout timeout = Timeout.seconds(120);

    @Before
    public void setUp() throws Exception {
        resources();
        PetraBytes_Manager.getInstance().clearProjects();
    }

    @After
    public void tearDown() {
        // Closing through the action, not only clearing projects, also resets the main window
        // title and the Save action's enabled state.
        SystemAction.get(PB_Project_CloseProjectAction.class).performAction();
    }

    /**
     * Sorting makes the comparisons independent of the order in which the HDF file lists its
     * members.
     */
    private static List<String> members(String path, String group) {
        List<String> names = new ArrayList<>();
        for (HObject h : PrinonexHDF_FileIO2.getMemberNamesList(path, group)) {
            names.add(h.getName());
        }
        Collections.sort(names);
        return names;
    }

    /**
     * Opens the New Project dialog from its action, types a name and the location that the name
     * field gives, presses OK; gives the action's thread.
     */
    private Thread newProject(String name) throws Exception {
        Thread action = background(() -> SystemAction.get(PB_Project_NewProjectAction.class).performAction());
        PetraBytesProjectDialog dialog = window(PetraBytesProjectDialog.class);
        // The location uses the trimmed name while the name field keeps it untrimmed. For example,
        // " Field A " gives "Field A.petrabytes" under the temporary root.
        String location = new File(tmp.getRoot(), name.trim() + ".petrabytes").getPath();
        edt(() -> {
            dialog.setProjectNameTextField(name);
            dialog.setProjectLocationTextField(location);
        });
        // OK can raise a message or an overwrite prompt, so the click is queued and the caller
        // answers what follows.
        later(() -> button(dialog, "OK").doClick());
        return action;
    }

    @Test
    public void newProjectCreatesTheFileAndMakesItActiveAndRefusesBadNames() throws Exception {
        // An empty name is refused with a message, and the same dialog stays open for the next
        // attempt.
        Thread action = newProject("");
        assertEquals("Project Name should not be empty.", message());
        PetraBytesProjectDialog dialog = window(PetraBytesProjectDialog.class);
        // A name containing '*' is refused, and no file is created at its location.
        String bad = new File(tmp.getRoot(), "a*b.petrabytes").getPath();
        edt(() -> {
            dialog.setProjectNameTextField("a*b");
            dialog.setProjectLocationTextField(bad);
        });
        later(() -> button(dialog, "OK").doClick());
        assertTrue(message().startsWith("Please enter valid Project Name."));
        assertFalse(new File(bad).exists());
        later(() -> button(dialog, "Cancel").doClick());
        action.join(UiTests.TIMEOUT);
        // Cancel after two refusals leaves no active project.
        assertNull(PetraBytes_Manager.getInstance().getActiveProject());

        action = newProject(" Field A ");
        action.join(UiTests.TIMEOUT);
        assertFalse("OK closes the dialog", action.isAlive());
        String path = new File(tmp.getRoot(), "Field A.petrabytes").getPath();
        PetraBytes_Project active = PetraBytes_Manager.getInstance().getActiveProject();
        assertNotNull(active);
        // The display name is the trimmed name, "Field A".
        assertEquals("Field A", active.getProject_Properties().getProjectDisplayName());
        String id = active.getProject_Properties().getProjectName();
        assertEquals(Collections.singletonList(id), PB_Project_IO_Manager.getInstance(path).getPorjectNodesList(path));
        // containsAll is used because only these groups are required under the project group, and
        // others may exist.
        assertTrue(members(path, "/" + id).containsAll(Arrays.asList("Wells", "Seismic_Volumes", "Correlations", "Project_Settings")));
        // The settings group must hold exactly these four groups, in sorted order.
        assertEquals(Arrays.asList("Project_Template", "Project_Units", "Project_Views", "Project_Workflow"), members(path, "/" + id + "/Project_Settings"));
        assertFalse("units are saved after OK", members(path, "/" + id + "/Project_Settings/Project_Units").isEmpty());
        assertTrue(SystemAction.get(Save_Petrabytes_Project_Action.class).isEnabled());

        // No to overwriting an existing file creates nothing and counts as cancel
        PetraBytes_Manager.getInstance().clearProjects();
        SystemAction.get(Save_Petrabytes_Project_Action.class).setEnabled(false);
        File taken = tmp.newFile("Taken.petrabytes");
        action = newProject("Taken");
        assertTrue(answer(JOptionPane.NO_OPTION).contains("already exist"));
        action.join(UiTests.TIMEOUT);
        assertFalse(action.isAlive());
        // The existing file was created empty; a length of 0 shows that answering No left it
        // untouched.
        assertEquals(0, taken.length());
        assertFalse(SystemAction.get(Save_Petrabytes_Project_Action.class).isEnabled());
    }

    @Test
    public void openSaveCloseAndOpenAgain() throws Exception {
        PetraBytes_Project made = project(tmp.getRoot(), "Opened");
        String path = made.getProject_Properties().getHDFFilePath();
        String id = made.getProject_Properties().getProjectName();
        // Clearing projects means the open below starts with no active project.
        PetraBytes_Manager.getInstance().clearProjects();

        OpenXFEMProjectAction open = SystemAction.get(OpenXFEMProjectAction.class);
        edt(() -> open.openProjectWithFilePath(path));
        // The empty task runs after work that the open queued on the event thread, so the checks
        // see its results.
        edt(() -> { });
        PetraBytes_Project active = PetraBytes_Manager.getInstance().getActiveProject();
        assertNotNull(active);
        assertEquals(id, active.getProject_Properties().getProjectName());
        assertEquals("Opened", active.getProject_Properties().getProjectDisplayName());
        Frame main = WindowManager.getDefault().getMainWindow();
        assertTrue(main.getTitle(), main.getTitle().contains("Opened.petrabytes"));
        assertTrue(SystemAction.get(Save_Petrabytes_Project_Action.class).isEnabled());

        // A change in the working file reaches the original file on Save.
        String working = active.getProject_Properties().getHDFFilePath();
        PB_Well_IO_Manager.getInstance(working).addWellInProject(id, "W2", "Beta-2");
        SystemAction.get(Save_Petrabytes_Project_Action.class).performAction();
        String original = active.getProject_Properties().getOriginalPath();
        assertNotNull("the open project knows its original file", original);
        assertTrue(PB_Well_IO_Manager.getInstance(original).getWellNodesList(original, id).contains("W2"));

        // Close leaves no active project, disables Save and takes the project off the title;
        // the next open works.
        SystemAction.get(PB_Project_CloseProjectAction.class).performAction();
        assertNull(PetraBytes_Manager.getInstance().getActiveProject());
        assertFalse(SystemAction.get(Save_Petrabytes_Project_Action.class).isEnabled());
        // After Close, the title is "PetraBytes" with no project name.
        assertEquals("PetraBytes", main.getTitle());
        PetraBytes_Project other = project(tmp.getRoot(), "Second");
        String otherPath = other.getProject_Properties().getHDFFilePath();
        // The project helper leaves "Second" active, so it is closed first and the open below
        // starts from no project.
        SystemAction.get(PB_Project_CloseProjectAction.class).performAction();
        edt(() -> open.openProjectWithFilePath(otherPath));
        edt(() -> { });
        assertEquals(other.getProject_Properties().getProjectName(), PetraBytes_Manager.getInstance().getActiveProject().getProject_Properties().getProjectName());
    }

    @Test
    public void openActionRefusesAMissingFile() throws Exception {
        SystemAction.get(OpenXFEMProjectAction.class).performAction();
        // The chooser sits in a dialog that window finds; it is approved with a file that does not
        // exist.
        JFileChooser chooser = find(window(javax.swing.JDialog.class), JFileChooser.class).get(0);
        File missing = new File(tmp.getRoot(), "gone.petrabytes");
        edt(() -> {
            chooser.setSelectedFile(missing);
            chooser.approveSelection();
        });
        assertEquals("File does not exist !", message());
        // After the message, a chooser is shown again; cancelling it must leave no active project.
        JFileChooser again = find(window(javax.swing.JDialog.class), JFileChooser.class).get(0);
        edt(again::cancelSelection);
        edt(() -> { });
        assertNull(PetraBytes_Manager.getInstance().getActiveProject());
    }

    @Test
    public void browserDoubleClickOpensTheProjectAndSwitchesFromAnOpenOne() throws Exception {
        PetraBytes_Project first = project(tmp.getRoot(), "First");
        // The second project is put in its own folder, so the two files live in different folders.
        PetraBytes_Project second = project(tmp.newFolder("more"), "Second");
        PetraBytes_Manager.getInstance().clearProjects();
        new File("resources/PB_Project_Settings.xml").delete();
        PB_Project_Browser_Panel[] panel = new PB_Project_Browser_Panel[1];
        edt(() -> panel[0] = new PB_Project_Browser_Panel());
        edt(() -> {
            panel[0].getPb_Project_Browser_Event_Handeler().addPetrabytesFileToProjectBrowser(new File(first.getProject_Properties().getHDFFilePath()), true);
            panel[0].getPb_Project_Browser_Event_Handeler().addPetrabytesFileToProjectBrowser(new File(second.getProject_Properties().getHDFFilePath()), true);
        });
        // For each project, selects the root child whose text starts with its display name and
        // sends a double click (click count 2) straight to the browser's handler. The second pass
        // switches away from the project the first pass opened.
        for (PetraBytes_Project p : Arrays.asList(first, second)) {
            JTree tree = panel[0].getjTree();
            edt(() -> {
                DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
                for (int i = 0; i < root.getChildCount(); i++) {
                    DefaultMutableTreeNode leaf = (DefaultMutableTreeNode) root.getChildAt(i);
                    if (leaf.toString().startsWith(p.getProject_Properties().getProjectDisplayName())) {
                        tree.setSelectionPath(new TreePath(leaf.getPath()));
                    }
                }
                panel[0].getPb_Project_Browser_Event_Handeler().mouseClicked(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false));
            });
            // Two empty tasks let work queued by the double click, and work that this work queues
            // in turn, run before the active project is read.
            edt(() -> { });
            edt(() -> { });
            PetraBytes_Project active = PetraBytes_Manager.getInstance().getActiveProject();
            assertNotNull(active);
            assertEquals(p.getProject_Properties().getProjectName(), active.getProject_Properties().getProjectName());
        }
    }
}
