/*
 * Drives several application actions end to end through their Swing dialogs and checks the effect
 * on project files, preferences, the window registry and shared managers. Each test starts with no
 * open project. tearDown disposes any dialog still showing and clears projects again, so a failed
 * test does not leave modal windows for the next one. Actions that block until their dialog closes
 * run on a background thread. The test finds the dialog, sets its fields on the event thread,
 * clicks a button, then joins the thread with the shared timeout. Two small lookups find buttons
 * by tooltip and popup-menu items by text, and fail with an AssertionError when nothing matches.
 */
package com.prinonex.petrabytes.ui;

import com.prinonex.common.ui.util.PrinonexAppUtilities;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.dataorg.actions.ManageHistoryAction;
import com.prinonex.petrabytes.dataorg.ui.HistoryManagerUI;
import com.prinonex.petrabytes.dataorg.util.ProjectHistoryManager;
import com.prinonex.petrabytes.io.PB_Project_IO_Manager;
import com.prinonex.petrabytes.io.PB_Well_IO_Manager;
import com.prinonex.petrabytes.ui.actions.CreateDataBrowserTemplateAction;
import com.prinonex.petrabytes.ui.actions.NullValueSettingsAction;
import com.prinonex.petrabytes.ui.actions.PB_ProjectView_Action;
import com.prinonex.petrabytes.ui.actions.PB_ReleaseMemoryAction;
import com.prinonex.petrabytes.ui.actions.PB_Workflow_NewProjectAction;
import com.prinonex.petrabytes.ui.dataorg.DataBrowserTemplate_XML_IO;
import com.prinonex.petrabytes.ui.dataorg.DataBrowserXmlNode;
import com.prinonex.petrabytes.ui.dataorg.DataDescriptor;
import com.prinonex.petrabytes.ui.dataorg.PBDatabrowserDataNode;
import com.prinonex.petrabytes.ui.dialogs.DataBrowserTemplateCreationDialog;
import com.prinonex.petrabytes.ui.dialogs.PetraViewProjectDialog;
import com.prinonex.petrabytes.ui.panels.PB_ProjectMasterPanel;
import com.prinonex.petrabytes.ui.util.Data_Browser_Event_Handeler;
import com.prinonex.petrabytes.ui.windows.PB_GenericTopComponent;
import com.prinonex.ui.NullValueSettingsPanel_Dialog;
import com.prinonex.xkria.wellmapping.ui.WellMappingTopComponent;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

import org.jfree.chart.ChartPanel;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;
import org.openide.util.NbPreferences;
import org.openide.util.actions.SystemAction;
import org.openide.windows.TopComponent;
import org.openstreetmap.gui.jmapviewer.WellMapViewer;

import static com.prinonex.petrabytes.ui.UiTests.*;
import static org.junit.Assert.*;

/** Workflow project, Excel import, null value, release memory, project view, new template, history. */
public class MoreJobsTest {

    /**
     * Gives each test a fresh root for its projects, workflow files, templates and copies, so no
     * test reads another's files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Caps each test at 120 seconds, so a dialog that nobody closes fails the test instead of
     * hanging the run.
     */
    @Rule
    public Timeout timeout = Timeout.seconds(120);

    @Before
    public void setUp() throws Exception {
        resources();
        // Later checks rely on this empty starting state, for example the project view expecting
        // "Create or open one project".
        PetraBytes_Manager.getInstance().clearProjects();
    }

    /** Closes what a failed test left open, so the next test does not find its dialogs. */
    @After
    public void tearDown() throws Exception {
        // Window.getWindows also returns windows that are hidden or already disposed, so only
        // dialogs still showing are disposed, and this is done on the event thread.
        edt(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    w.dispose();
                }
            }
        });
        PetraBytes_Manager.getInstance().clearProjects();
    }

    /**
     * Scans every AbstractButton under the container and returns the first whose tooltip equals
     * the text. Calling equals on the argument tolerates buttons that have no tooltip.
     */
    private static AbstractButton tip(java.awt.Container c, String toolTip) {
        for (AbstractButton b : find(c, AbstractButton.class)) {
            if (toolTip.equals(b.getToolTipText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + toolTip);
    }

    /**
     * Looks only at the direct children of the component's own popup menu, so items inside
     * submenus are not found.
     */
    private static JMenuItem item(javax.swing.JComponent c, String text) {
        for (Component m : c.getComponentPopupMenu().getComponents()) {
            if (m instanceof JMenuItem && text.equals(((JMenuItem) m).getText())) {
                return (JMenuItem) m;
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    @Test
    public void workflowProjectIsCreatedAtTheChosenFolderAndTheWorkflowFolderIsRemembered() throws Exception {
        // The file is relative to the working directory and is deleted first, so the Workflow_Path
        // read back later can only come from this run.
        File properties = new File("resources/filepath.properties");
        properties.delete();
        File workflows = tmp.newFolder("workflows");
        File workflow = new File(workflows, "wells.workflow");
        assertTrue(workflow.createNewFile());
        File projects = tmp.newFolder("projects");

        // performAction does not return until the dialog closes, which the join and isAlive check
        // below confirm, so it runs off the test thread.
        Thread action = background(() -> SystemAction.get(PB_Workflow_NewProjectAction.class).performAction());
        PetraViewProjectDialog dialog = window(PetraViewProjectDialog.class);
        // Clicks that open a modal window are queued with later instead of edt, so the test thread
        // is free to answer the chooser with choose.
        later(() -> tip(dialog, "Choose a workflow template").doClick());
        choose(workflow);
        JTextField name = field(dialog, "projectNameTextField");
        edt(() -> name.setText("WF1"));
        later(() -> tip(dialog, "Choose the project file location").doClick());
        choose(projects);
        JTextField template = field(dialog, "templatePath");
        // The template field must show the absolute path of the workflow file picked in the
        // chooser.
        edt(() -> assertEquals(workflow.getAbsolutePath(), template.getText()));
        later(() -> button(dialog, "OK").doClick());
        action.join(UiTests.TIMEOUT);
        assertFalse("OK closes the dialog", action.isAlive());

        File file = new File(projects, "WF1.petrabytes");
        assertTrue(file.exists());
        PetraBytes_Project active = PetraBytes_Manager.getInstance().getActiveProject();
        assertEquals("WF1", active.getProject_Properties().getProjectDisplayName());
        // The new file holds exactly one project node, named by the internal project name and not
        // by the display name "WF1".
        assertEquals(Arrays.asList(active.getProject_Properties().getProjectName()),
                PB_Project_IO_Manager.getInstance(file.getPath()).getPorjectNodesList(file.getPath()));

        Properties p = new Properties();
        try (Reader r = new FileReader(properties)) {
            p.load(r);
        }
        // The remembered value is the folder that holds the workflow file, not the file itself.
        assertEquals(workflows.getAbsolutePath(), p.getProperty("Workflow_Path"));
        // The next open starts the workflow chooser in the remembered folder.
        action = background(() -> SystemAction.get(PB_Workflow_NewProjectAction.class).performAction());
        PetraViewProjectDialog again = window(PetraViewProjectDialog.class);
        later(() -> tip(again, "Choose a workflow template").doClick());
        JFileChooser c = chooser();
        File[] start = new File[1];
        // The directory is read and the chooser cancelled in the same event-thread task, so the
        // value is taken before the chooser closes. The one-element array carries it out of the
        // lambda.
        edt(() -> {
            start[0] = c.getCurrentDirectory();
            c.cancelSelection();
        });
        // Both sides are made absolute so a relative spelling of the same folder still compares
        // equal.
        assertEquals(workflows.getAbsoluteFile(), start[0].getAbsoluteFile());
        later(() -> button(again, "Cancel").doClick());
        action.join(UiTests.TIMEOUT);
        assertFalse(action.isAlive());
    }

    @Test
    public void excelWellsAreImportedIntoTheProjectAndShownOnTheMap() throws Exception {
        PetraBytes_Project project = project(tmp.getRoot(), "Excel");
        String path = project.getProject_Properties().getHDFFilePath();
        String id = project.getProject_Properties().getProjectName();
        // Row 0 is the header. The checks below index the columns as 1 API, 2 COMPANY, 3 COUNTY, 6
        // LAT and 7 LONG.
        String[][] rows = {
            {"WELL", "API", "COMPANY", "COUNTY", "COUNTRY", "TYPE", "LAT", "LONG"},
            {"Delta-4", "42-201-00004", "ACME Oil", "Harris", "USA", "oil", "29.7604", "-95.3698"},
            {"Echo-5", "42-201-00005", "Bolt Gas", "Fort Bend", "USA", "gas", "29.5", "-95.7"}};
        importExcel(tmp.newFile("wells.xlsx"), rows);

        PB_Well_IO_Manager wio = PB_Well_IO_Manager.getInstance(path);
        List<String> names = new ArrayList<>();
        for (String uid : wio.getWellNodesList(path, id)) {
            // W1 is passed over because it is not one of the imported rows; the history test below
            // treats W1 as the only well of a new project.
            if (!uid.equals("W1")) {
                String info = wio.getWellInfo(id, uid);
                String ext = wio.getWellExtInfo(id, uid);
                String wellName = wio.getWellName(id, uid);
                names.add(wellName);
                // The expected row is chosen by well name: "Delta-4" maps to row 1 and anything
                // else to row 2. For Echo-5, the extended info must contain "Bolt Gas", "29.5" and
                // "-95.7".
                int row = wellName.equals("Delta-4") ? 1 : 2;
                assertTrue(info, info.contains(rows[row][1]) && info.contains(rows[row][3]) && info.contains("USA"));
                assertTrue(ext, ext.contains(rows[row][2]) && ext.contains(rows[row][6]) && ext.contains(rows[row][7]));
            }
        }
        // Sorting by natural order makes the check independent of the order in which the wells
        // come back from the file.
        names.sort(null);
        assertEquals(Arrays.asList("Delta-4", "Echo-5"), names);

        WellMappingTopComponent wellMap = null;
        // If more than one well map is open, the last one in the registry is used.
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (tc instanceof WellMappingTopComponent) {
                wellMap = (WellMappingTopComponent) tc;
            }
        }
        assertNotNull("a well map is open", wellMap);
        WellMapViewer viewer = find(wellMap, WellMapViewer.class).get(0);
        // Reads the viewer's field named "markers"; two imported wells must give two markers.
        List<?> markers = field(viewer, "markers");
        assertEquals("one marker per well", 2, markers.size());
        // The map is closed so later tests do not find it open.
        edt(wellMap::close);
    }

    @Test
    public void nullValueIsKeptAndANonNumberRefused() throws Exception {
        // The current preference is saved so the finally block can restore or remove it.
        String old = PrinonexAppUtilities.getProperty(NullValueSettingsPanel_Dialog.NULL_VALUE_KEY);
        try {
            // This action is called directly on the test thread, unlike the others, and window
            // then finds its dialog.
            SystemAction.get(NullValueSettingsAction.class).performAction();
            NullValueSettingsPanel_Dialog dialog = window(NullValueSettingsPanel_Dialog.class);
            JTextField value = find(dialog, JTextField.class).get(0);
            edt(() -> value.setText("abc"));
            later(() -> button(dialog, "OK").doClick());
            // A non-numeric entry is refused with a message, and the dialog stays open for another
            // try.
            assertEquals("The null value must be a number.", message());
            assertTrue(dialog.isShowing());
            edt(() -> value.setText("-9999.5"));
            later(() -> button(dialog, "OK").doClick());
            // Polls until the dialog is hidden, because the click was only queued.
            until("OK closes the dialog", () -> !dialog.isShowing());

            // Reopening the dialog proves the value was stored: the field must show "-9999.5"
            // again.
            SystemAction.get(NullValueSettingsAction.class).performAction();
            NullValueSettingsPanel_Dialog again = window(NullValueSettingsPanel_Dialog.class);
            edt(() -> {
                assertEquals("-9999.5", find(again, JTextField.class).get(0).getText());
                again.dispose();
            });
        } finally {
            // If the key did not exist before the test, it is removed instead of being set back to
            // null.
            if (old == null) {
                NbPreferences.forModule(PrinonexAppUtilities.class).remove(NullValueSettingsPanel_Dialog.NULL_VALUE_KEY);
            } else {
                PrinonexAppUtilities.setProperty(NullValueSettingsPanel_Dialog.NULL_VALUE_KEY, old);
            }
        }
    }

    @Test
    public void releaseMemoryShowsMemoryBeforeAndAfter() throws Exception {
        SystemAction.get(PB_ReleaseMemoryAction.class).performAction();
        // All whitespace runs are collapsed to single spaces, so line breaks in the message still
        // match the single spaces in the pattern.
        String shown = message().replaceAll("\\s+", " ");
        assertTrue(shown, shown.matches(".*Before memory release: Total memory JVM hold:\\d+ MB Available Free memory:\\d+ MB"
                + " After memory release: Total memory JVM hold:\\d+ MB Available Free memory:\\d+ MB.*"));
    }

    @Test
    public void projectViewAddsATrackOnlyWithAnActiveProject() throws Exception {
        // Closing any open project views first makes sure the loop below finds the view opened by
        // this action.
        edt(() -> {
            for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
                if (tc instanceof PB_GenericTopComponent) {
                    tc.close();
                }
            }
        });
        SystemAction.get(PB_ProjectView_Action.class).performAction();
        PB_GenericTopComponent[] view = new PB_GenericTopComponent[1];
        // Waits until the view is registered and has a current panel, since both appear only after
        // the action's queued work runs.
        until("the project view opens", () -> {
            for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
                if (tc instanceof PB_GenericTopComponent) {
                    view[0] = (PB_GenericTopComponent) tc;
                }
            }
            return view[0] != null && view[0].getCurrentPanel() != null;
        });
        PB_ProjectMasterPanel panel = (PB_ProjectMasterPanel) view[0].getCurrentPanel();
        JMenuItem add = item((javax.swing.JComponent) panel.getChartCollectionPanel(), "Add New Track");

        // With no active project, the click only shows a message, so it is queued with later and
        // adds no track.
        later(add::doClick);
        assertEquals("Create or open one project", message());
        assertEquals(0, panel.getChartCollectionPanel().getComponentCount());

        // Creating a project makes it active; after that, the same menu item adds one track
        // holding a ChartPanel without showing a dialog.
        project(tmp.getRoot(), "View");
        edt(add::doClick);
        edt(() -> {
            assertEquals(1, panel.getChartCollectionPanel().getComponentCount());
            assertFalse(find(panel.getChartCollectionPanel(), ChartPanel.class).isEmpty());
            // setCurrentPanel must replace the panel that getCurrentPanel returns, before the view
            // is closed.
            PB_ProjectMasterPanel next = PB_ProjectMasterPanel.createPB_ProjectMasterPanel();
            view[0].setCurrentPanel(next);
            assertSame(next, view[0].getCurrentPanel());
            view[0].close();
        });
    }

    @Test
    public void newTemplateIsSavedToTheChosenFileAndReadsBack() throws Exception {
        File file = new File(tmp.getRoot(), "new_template.xml");
        Thread action = background(() -> SystemAction.get(CreateDataBrowserTemplateAction.class).performAction());
        DataBrowserTemplateCreationDialog dialog = window(DataBrowserTemplateCreationDialog.class);
        JTree tree = null;
        // The dialog can hold more than one tree. The template tree is the one with a
        // Data_Browser_Event_Handeler among its mouse listeners.
        for (JTree t : find(dialog, JTree.class)) {
            for (MouseListener l : t.getMouseListeners()) {
                if (l instanceof Data_Browser_Event_Handeler) {
                    tree = t;
                }
            }
        }
        assertNotNull("the template tree", tree);
        DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
        // Inserts a "Wells" node as the first child of the root through the model, on the event
        // thread, so the tree gets the model's events.
        edt(() -> model.insertNodeInto(new PBDatabrowserDataNode(new DataDescriptor("w", "Wells", "Wells", "")),
                (PBDatabrowserDataNode) model.getRoot(), 0));
        // Save opens a file chooser that choose answers; the message then names the absolute path
        // of the saved file.
        later(() -> button(dialog, "Save").doClick());
        choose(file);
        assertEquals("Template saved at " + file.getAbsolutePath(), message());
        edt(dialog::dispose);
        action.join(UiTests.TIMEOUT);

        // Reading the file back must give the root "Projects" with exactly one child, "Wells".
        DataBrowserXmlNode saved = DataBrowserTemplate_XML_IO.getDataBrowserXmlNode(file);
        assertEquals("Projects", saved.getDescriptor().getName());
        assertEquals(1, saved.getChilds().size());
        assertEquals("Wells", saved.getChilds().get(0).getDescriptor().getName());
    }

    @Test
    public void historyListsEntriesWhenEnabledRevertsAndSavesAs() throws Exception {
        PetraBytes_Project project = project(tmp.getRoot(), "History");
        String path = project.getProject_Properties().getHDFFilePath();
        String id = project.getProject_Properties().getProjectName();
        // History starts disabled, so the first dialog must show an empty table and an unticked
        // box.
        ProjectHistoryManager.getInstance().setEnableHistory(false);
        List<File> snapshots = new ArrayList<>();
        try {
            Thread action = background(() -> SystemAction.get(ManageHistoryAction.class).performAction());
            HistoryManagerUI dialog = window(HistoryManagerUI.class);
            JTable table = find(dialog, JTable.class).get(0);
            JCheckBox enable = find(dialog, JCheckBox.class).get(0);
            edt(() -> {
                assertEquals("nothing recorded while history is off", 0, table.getRowCount());
                assertFalse(enable.isSelected());
                // Ticking the box turns history on in the shared ProjectHistoryManager, which the
                // check after the join confirms.
                enable.doClick();
                dialog.dispose();
            });
            action.join(UiTests.TIMEOUT);
            assertTrue(ProjectHistoryManager.getInstance().isEnableHistory());

            action = background(() -> SystemAction.get(ManageHistoryAction.class).performAction());
            HistoryManagerUI shown = window(HistoryManagerUI.class);
            JTable rows = find(shown, JTable.class).get(0);
            edt(() -> {
                assertEquals(4, rows.getRowCount());
                for (int i = 0; i < 4; i++) {
                    // Each snapshot file is named from column 1 of its row plus ".htry", inside
                    // PB_History in the user's home folder. The files are collected so the finally
                    // block can delete them.
                    snapshots.add(new File(new File(System.getProperty("user.home"), "PB_History"), rows.getModel().getValueAt(i, 1) + ".htry"));
                }
                // Selecting the first row makes that row's snapshot the target of the popup-menu
                // actions below.
                rows.setRowSelectionInterval(0, 0);
            });
            // A change after the snapshot is undone by Revert.
            PB_Well_IO_Manager.getInstance(path).addWellInProject(id, "W2", "Beta-2");
            // W2 is added after the snapshot was taken, so reverting must remove it and leave only
            // W1.
            assertTrue(PB_Well_IO_Manager.getInstance(path).getWellNodesList(path, id).contains("W2"));
            // Revert is clicked with edt, not later, so the revert has finished before the well
            // list is read.
            edt(() -> item(rows, "Revert To This Version").doClick());
            List<String> wells = PB_Well_IO_Manager.getInstance(path).getWellNodesList(path, id);
            assertEquals(Arrays.asList("W1"), wells);

            File copy = new File(tmp.getRoot(), "copy.petrabytes");
            later(() -> item(rows, "Save As another Project").doClick());
            choose(copy);
            // Polls until the copy exists, since Save As runs after the chooser returns. The copy
            // must hold the same project id and only W1.
            until("Save As writes the snapshot", copy::exists);
            assertEquals(Arrays.asList(id), PB_Project_IO_Manager.getInstance(copy.getPath()).getPorjectNodesList(copy.getPath()));
            assertEquals(Arrays.asList("W1"), PB_Well_IO_Manager.getInstance(copy.getPath()).getWellNodesList(copy.getPath(), id));
            edt(shown::dispose);
            action.join(UiTests.TIMEOUT);
        } finally {
            // History is turned off and reset, and the snapshot files are deleted even on failure,
            // so no later test or user session sees them.
            ProjectHistoryManager.getInstance().setEnableHistory(false);
            ProjectHistoryManager.getInstance().reset();
            for (File f : snapshots) {
                f.delete();
            }
        }
    }
}
