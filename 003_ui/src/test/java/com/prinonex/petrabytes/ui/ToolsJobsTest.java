/*
 * Drives tool actions and windows end to end: logger levels from the settings table, a histogram
 * of the active project's log, search-box completion filtered by checkboxes, the data browser
 * tree, template editing saved to XML, and a time-based log export. Most tests build an active
 * project through UiTests.project, which has one well "Alpha-1" in field "North", wellbore "Main"
 * and a GR log of three values. Actions are started from the test thread, and their windows are
 * awaited with window(), chooser() or choose(). Swing state is read and changed inside edt()
 * blocks. The manager is a shared singleton, so tearDown clears its projects after every test.
 */
package com.prinonex.petrabytes.ui;

import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.io.PB_Time_Based_LogHandler;
import com.prinonex.petrabytes.ui.actions.PB_Histogram_Display_Action;
import com.prinonex.petrabytes.ui.actions.PB_Logger_Settings_Action;
import com.prinonex.petrabytes.ui.dataorg.DataBrowserTemplate_XML_IO;
import com.prinonex.petrabytes.ui.dataorg.DataBrowserXmlNode;
import com.prinonex.petrabytes.ui.dataorg.DataDescriptor;
import com.prinonex.petrabytes.ui.dataorg.PBDatabrowserDataNode;
import com.prinonex.petrabytes.ui.dialogs.DataBrowserTemplateCreationDialog;
import com.prinonex.petrabytes.ui.dialogs.PB_Histrogram_Dialog;
import com.prinonex.petrabytes.ui.dialogs.PB_Logger_Settings_Dialog;
import com.prinonex.petrabytes.ui.panels.PB_Search_Panel;
import com.prinonex.petrabytes.ui.util.Data_Browser_Event_Handeler;
import com.prinonex.petrabytes.ui.windows.DataBrowserTopComponent;

import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.jfree.chart.ChartPanel;
import org.jfree.data.statistics.HistogramDataset;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;
import org.openide.util.actions.SystemAction;
import org.openide.windows.WindowManager;

import static com.prinonex.petrabytes.ui.UiTests.*;
import static org.junit.Assert.*;

/** Logger settings, histogram, search, data browser tree, template edit. */
public class ToolsJobsTest {

    /**
     * Holds project files, templates and profiles, and is removed after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Bounds each test at 120 s, so a dialog left open cannot hang the run.
     */
    @Rule
    public Timeout timeout = Timeout.seconds(120);

    @After
    public void tearDown() {
        // Without this, the next test would start with this test's project still loaded.
        PetraBytes_Manager.getInstance().clearProjects();
    }

    @Test
    public void loggerSettingsOkSetsTheLevels() throws Exception {
        // Starting at INFO makes the change to FINE observable. The root level is captured so the
        // check after OK can show that applying the rows leaves the root logger as it was.
        Logger.getLogger("pb.test.a").setLevel(Level.INFO);
        Level root = Logger.getLogger("").getLevel();
        // The dialog is then awaited by type, since performAction does not return it.
        SystemAction.get(PB_Logger_Settings_Action.class).performAction();
        PB_Logger_Settings_Dialog dialog = window(PB_Logger_Settings_Dialog.class);
        JTable table = find(dialog, JTable.class).get(0);
        edt(() -> {
            // the third row stays as Add leaves it
            button(dialog, "Add").doClick();
            button(dialog, "Add").doClick();
            button(dialog, "Add").doClick();
            table.setValueAt("pb.test.a", 0, 0);
            // Levels are entered as text in the "Level.NAME" form.
            table.setValueAt("Level.FINE", 0, 1);
            table.setValueAt("pb.test.b", 1, 0);
            table.setValueAt("Level.SEVERE", 1, 1);
        });
        // The OK click is queued without waiting so the test thread is not blocked by it. The
        // empty invokeAndWait after it returns only once the queued click has been handled,
        // because the event queue runs in order.
        later(() -> button(dialog, "OK").doClick());
        edt(() -> { });
        assertEquals(Level.FINE, Logger.getLogger("pb.test.a").getLevel());
        assertEquals(Level.SEVERE, Logger.getLogger("pb.test.b").getLevel());
        assertEquals(root, Logger.getLogger("").getLevel());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void histogramShowsTheLogValuesOfTheActiveProjectOnly() throws Exception {
        // Clears projects so the first call has no active project; every open window is then
        // checked to show that no histogram appeared.
        PetraBytes_Manager.getInstance().clearProjects();
        edt(() -> SystemAction.get(PB_Histogram_Display_Action.class).performAction());
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            assertFalse("no histogram without a project", w instanceof PB_Histrogram_Dialog && w.isShowing());
        }
        project(tmp.getRoot(), "Histo");
        edt(() -> SystemAction.get(PB_Histogram_Display_Action.class).performAction());
        PB_Histrogram_Dialog dialog = window(PB_Histrogram_Dialog.class);
        ChartPanel chart = find(dialog, ChartPanel.class).get(0);
        assertNotNull(chart.getChart());
        // One series is expected, built from the single GR log.
        HistogramDataset data = (HistogramDataset) chart.getChart().getXYPlot().getDataset();
        assertEquals(1, data.getSeriesCount());
        int count = 0;
        // Summing the bin heights counts the values plotted. The GR log holds 45.5, 60.25 and
        // 75.0, so the total is 3; values from any other project would raise it.
        for (int i = 0; i < data.getItemCount(0); i++) {
            count += data.getYValue(0, i);
        }
        assertEquals("the three GR values", 3, count);
        edt(dialog::dispose);
    }

    /**
     * All but the last character is set directly, then the last is sent as a KEY_TYPED event so
     * the editor reacts as if it were typed. For "alp", the editor gets "al" and a typed 'p'.
     * Typed events carry VK_UNDEFINED, with the character in keyChar. The items are read in the
     * same event-thread task, after the event has been handled.
     */
    private static List<String> type(PB_Search_Panel panel, String text) throws Exception {
        JComboBox<?> combo = find(panel, JComboBox.class).get(0);
        JTextComponent editor = (JTextComponent) combo.getEditor().getEditorComponent();
        List<String> items = new ArrayList<>();
        edt(() -> {
            editor.setText(text.substring(0, text.length() - 1));
            editor.dispatchEvent(new KeyEvent(editor, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
                    KeyEvent.VK_UNDEFINED, text.charAt(text.length() - 1)));
            for (int i = 0; i < combo.getItemCount(); i++) {
                items.add(String.valueOf(combo.getItemAt(i)));
            }
        });
        return items;
    }

    /**
     * Matches the exact label text and fails the test if no checkbox has it.
     */
    private static JCheckBox box(PB_Search_Panel panel, String text) {
        for (JCheckBox b : find(panel, JCheckBox.class)) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError(text);
    }

    @Test
    public void searchListsMatchingNamesAndHonoursTheCheckboxes() throws Exception {
        project(tmp.getRoot(), "Search");
        // The one-element array lets the lambda that runs on the event thread hand the panel back.
        PB_Search_Panel[] panel = new PB_Search_Panel[1];
        edt(() -> {
            panel[0] = new PB_Search_Panel();
            JFrame frame = new JFrame();
            frame.add(panel[0]);
            frame.pack();
            frame.setVisible(true);
        });
        // Each prefix matches one name from project(): the well, its field, the log and the
        // wellbore.
        assertEquals(List.of("Alpha-1"), type(panel[0], "alp"));
        assertEquals(List.of("North"), type(panel[0], "nor"));
        assertEquals(List.of("GR"), type(panel[0], "gr"));
        // contains rather than equals, since other names may also start with "ma".
        assertTrue(type(panel[0], "ma").contains("Main"));
        // The checkbox state persists, so later typing is filtered by it.
        edt(() -> box(panel[0], "Log").doClick());
        assertTrue("unticking Log keeps wellbores", type(panel[0], "ma").contains("Main"));
        assertFalse("unticking Log hides logs", type(panel[0], "gr").contains("GR"));
        edt(() -> box(panel[0], "Well").doClick());
        // With Log and Well both unticked, the well's own name no longer completes.
        assertTrue(type(panel[0], "alp").isEmpty());
        edt(() -> javax.swing.SwingUtilities.getWindowAncestor(panel[0]).dispose());
    }

    @Test
    public void dataBrowserTreeShowsTheProjectsWells() throws Exception {
        project(tmp.getRoot(), "Tree");
        DataBrowserTopComponent browser = new DataBrowserTopComponent();
        edt(browser::open);
        // The root is read after open() has run on the event thread. A depth-first enumeration
        // visits every node, the root included, and collects each node's toString.
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) find(browser, JTree.class).get(0).getModel().getRoot();
        List<String> names = new ArrayList<>();
        for (Enumeration<?> e = root.depthFirstEnumeration(); e.hasMoreElements();) {
            names.add(e.nextElement().toString());
        }
        assertTrue(names.toString(), names.contains("Tree"));
        assertTrue(names.toString(), names.contains("Alpha-1"));
        assertTrue(names.toString(), names.contains("Main"));
        assertTrue(names.toString(), names.contains("GR"));
    }

    /**
     * Picks the tree that carries a Data_Browser_Event_Handeler mouse listener, since the dialog
     * may hold more than one tree.
     */
    private static JTree templateTree(DataBrowserTemplateCreationDialog dialog) {
        for (JTree t : find(dialog, JTree.class)) {
            for (MouseListener l : t.getMouseListeners()) {
                if (l instanceof Data_Browser_Event_Handeler) {
                    return t;
                }
            }
        }
        throw new AssertionError("no template tree");
    }

    @Test
    public void templateEditsAreSavedAndShownOnReopen() throws Exception {
        // Writes a two-level template, Projects then Wells, for the dialog to load.
        File file = tmp.newFile("browser.xml");
        DataBrowserXmlNode root = new DataBrowserXmlNode();
        root.setDescriptor(new DataDescriptor("p", "Projects", "Projects", ""));
        DataBrowserXmlNode wells = new DataBrowserXmlNode();
        wells.setDescriptor(new DataDescriptor("w", "Wells", "Wells", ""));
        root.getChilds().add(wells);
        DataBrowserTemplate_XML_IO.saveDataBrowserXmlNode(file, root);

        // The product's main window is the dialog's owner.
        JFrame main = (JFrame) WindowManager.getDefault().getMainWindow();
        DataBrowserTemplateCreationDialog[] dialog = new DataBrowserTemplateCreationDialog[1];
        edt(() -> dialog[0] = new DataBrowserTemplateCreationDialog(file, main, false));
        JTree tree = templateTree(dialog[0]);
        edt(() -> {
            DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
            // The dialog's tree mirrors the file, so its root's first child is Wells.
            PBDatabrowserDataNode top = (PBDatabrowserDataNode) model.getRoot();
            assertEquals("Wells", ((PBDatabrowserDataNode) top.getChildAt(0)).getDataDescriptor().getName());
            PBDatabrowserDataNode wellNode = (PBDatabrowserDataNode) top.getChildAt(0);
            // Inserting through the model notifies the tree; Logs becomes Wells' first child.
            model.insertNodeInto(new PBDatabrowserDataNode(new DataDescriptor("l", "Logs", "Logs", "")), wellNode, 0);
            for (MouseListener l : tree.getMouseListeners()) {
                if (l instanceof Data_Browser_Event_Handeler) {
                    ((Data_Browser_Event_Handeler) l).saveTemplateEventHandeler();
                }
            }
            dialog[0].dispose();
        });

        // Read back from the file, the new node is at root, then child 0, then child 0.
        DataBrowserXmlNode saved = DataBrowserTemplate_XML_IO.getDataBrowserXmlNode(file);
        assertEquals("Logs", saved.getChilds().get(0).getChilds().get(0).getDescriptor().getName());
        // A fresh dialog on the same file shows that loading picks up the saved edit.
        edt(() -> dialog[0] = new DataBrowserTemplateCreationDialog(file, main, false));
        JTree reopened = templateTree(dialog[0]);
        edt(() -> {
            PBDatabrowserDataNode top = (PBDatabrowserDataNode) reopened.getModel().getRoot();
            PBDatabrowserDataNode logs = (PBDatabrowserDataNode) top.getChildAt(0).getChildAt(0);
            assertEquals("Logs", logs.getDataDescriptor().getName());
            dialog[0].dispose();
        });
    }

    @Test
    public void timeLogFileKeepsEveryDataRowAfterItsHeader() throws Exception {
        File profile = tmp.newFile("profile.txt");
        // Two unit header lines are followed by two data rows, both of which must reach the
        // output.
        Files.write(profile.toPath(), "X Units: degC\nY Units: m\n25.1 100\n25.2 101\n".getBytes(StandardCharsets.UTF_8));
        // GenerateXml waits on a file chooser, so it runs on its own thread. A checked exception
        // is rethrown there, which ends only that thread; the test then fails when it reads the
        // output.
        Thread action = background(() -> {
            try {
                PB_Time_Based_LogHandler.getInstance().GenerateXml();
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
        // Picks the profile in the chooser opened by GenerateXml.
        choose(profile);
        // Waits up to UiTests.TIMEOUT (15000 ms) for the export to finish.
        action.join(UiTests.TIMEOUT);
        // The output is read from the temporary folder that holds the chosen profile.
        String xml = new String(Files.readAllBytes(new File(tmp.getRoot(), "SampleXml.xml").toPath()), StandardCharsets.UTF_8);
        assertTrue(xml, xml.contains("25.1 100") && xml.contains("25.2 101"));
    }
}
