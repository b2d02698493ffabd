/*
 * Exercises three flows on real project files in temporary folders. The first imports checked
 * wellbores from another project into the active one, with the clash questions answered. The
 * second exports one checked well into a new file, and the third covers the two views that show a
 * file's groups. Checkboxes get real mouse presses at the renderer's hotspot, and modal steps
 * start through later so the test thread can answer them. tearDown disposes the dialogs and the
 * projects so that no test sees another's windows or files.
 */
package com.prinonex.petrabytes.ui;

import com.petrabytes.project.interrogator.ui.dialogs.PB_ProjectInterrogatorDialog;
import com.prinonex.common.ui.dialogs.GenericRenameDialog;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.io.PB_Project_IO_Manager;
import com.prinonex.petrabytes.io.PB_WellBore_IO_Manager;
import com.prinonex.petrabytes.io.PB_Well_IO_Manager;
import com.prinonex.petrabytes.ui.dialogs.CompleteNodeTreeDialog;
import com.prinonex.petrabytes.ui.dialogs.PB_ImportExportProject_Dailog;
import com.prinonex.witsml.extras.JAXBContext_Converter;
import com.prinonex.witsml.extras.Well_Ext_Info;

import it.cnr.imaa.essi.lablib.gui.checkboxtree.CheckboxTree;
import it.cnr.imaa.essi.lablib.gui.checkboxtree.CheckboxTreeCellRenderer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;
import org.openide.windows.WindowManager;

import static com.prinonex.petrabytes.ui.UiTests.*;
import static org.junit.Assert.*;

/** Import wells from another project, export wells, and the debug views of a project file. */
public class ImportExportTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    @Rule
    public Timeout timeout = Timeout.seconds(120);

    @After
    public void tearDown() throws Exception {
        // Also disposes dialogs that a failed assertion left open, so the window lookups of the
        // next test do not find them.
        edt(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog) {
                    w.dispose();
                }
            }
        });
        PetraBytes_Project active = PetraBytes_Manager.getInstance().getActiveProject();
        if (active != null) {
            // Releases the active project before the manager's list is cleared.
            active.releaseProject();
        }
        PetraBytes_Manager.getInstance().clearProjects();
    }

    private static String path(PetraBytes_Project p) {
        return p.getProject_Properties().getHDFFilePath();
    }

    private static String id(PetraBytes_Project p) {
        return p.getProject_Properties().getProjectName();
    }

    /** Adds the well with one wellbore to the project's file. */
    private static void addWell(PetraBytes_Project p, String well, String name, String wellbore, String wellboreName) {
        PB_Well_IO_Manager.getInstance(path(p)).addWellInProject(id(p), well, name);
        PB_WellBore_IO_Manager.getInstance(path(p)).addWellBoreToWell(id(p), well, wellbore, wellboreName, null);
    }

    /** Stores the same extended well information (company Acme) for the well, as the well import of the program does. */
    private static void extInfo(PetraBytes_Project p, String well) {
        Well_Ext_Info info = new Well_Ext_Info();
        info.setCompany("Acme");
        PB_Well_IO_Manager.getInstance(path(p)).setWellExtInfo(id(p), well, JAXBContext_Converter.getObjectInfoAsString(info));
    }

    private static List<String> wellbores(String path, String project, String well) {
        List<String> names = new ArrayList<>();
        // Turns wellbore ids into names and sorts them, so assertions compare against fixed lists
        // whatever order the file returns.
        for (String b : PB_WellBore_IO_Manager.getInstance(path).getWellboreNodesList(path, project, well)) {
            names.add(PB_WellBore_IO_Manager.getInstance(path).getWellboreNameForWellboreID(project, well, path, b));
        }
        Collections.sort(names);
        return names;
    }

    /**
     * Checks the node labelled name under the node labelled parent in the dialog's checkbox tree
     * as a user does: a mouse press on the checkbox of its row.
     */
    private static void check(Container c, String parent, String name) throws Exception {
        CheckboxTree tree = find(c, CheckboxTree.class).get(0);
        Point[] at = new Point[1];
        edt(() -> {
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
            for (Enumeration<?> e = root.depthFirstEnumeration(); e.hasMoreElements();) {
                DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
                // Matches on the node's label and its parent's label, because a label such as Main
                // can appear under several wells.
                if (name.equals(String.valueOf(n.getUserObject())) && n.getParent() != null
                        && parent.equals(String.valueOf(((DefaultMutableTreeNode) n.getParent()).getUserObject()))) {
                    int row = tree.getRowForPath(new TreePath(n.getPath()));
                    Rectangle r = tree.getRowBounds(row);
                    // The renderer component is sized to the row and laid out by hand so that
                    // isOnHotspot sees the checkbox where it would be painted.
                    CheckboxTreeCellRenderer renderer = (CheckboxTreeCellRenderer) tree.getCellRenderer();
                    Component cell = renderer.getTreeCellRendererComponent(tree, n, tree.isRowSelected(row), tree.isExpanded(row), n.isLeaf(), row, false);
                    cell.setSize(r.width, r.height);
                    layOut(cell);
                    // Scans the row from the left for the first x over the checkbox, at the row's
                    // vertical middle; the +2 puts the press inside the box rather than on its
                    // edge.
                    for (int x = 0; x < r.width && at[0] == null; x++) {
                        if (renderer.isOnHotspot(x, r.height / 2)) {
                            at[0] = new Point(r.x + x + 2, r.y + r.height / 2);
                        }
                    }
                    // Inside the loop, so a matching node without a checkbox fails with its own
                    // message instead of "no node".
                    assertNotNull("no checkbox on " + parent + "/" + name, at[0]);
                }
            }
        });
        assertNotNull("no node " + parent + "/" + name, at[0]);
        // Queued, as checking a node may open a modal window.
        later(() -> tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, at[0].x, at[0].y, 1, false, MouseEvent.BUTTON1)));
        edt(() -> { });
    }

    private static void layOut(Component c) {
        // doLayout arranges only one container's direct children, so each nested container of the
        // renderer gets its own call.
        if (c instanceof Container) {
            ((Container) c).doLayout();
            for (Component child : ((Container) c).getComponents()) {
                layOut(child);
            }
        }
    }

    /** The first showing dialog holding a component of the type, waiting for it. */
    private static JDialog dialogWith(Class<? extends Component> type) throws InterruptedException {
        // Polls every 50 ms until TIMEOUT runs out, because the wanted dialog opens after a queued
        // click.
        long end = System.currentTimeMillis() + TIMEOUT;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && !find((JDialog) w, type).isEmpty()) {
                    return (JDialog) w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog with " + type.getSimpleName());
    }

    private static PB_ImportExportProject_Dailog importDialog(File file) throws Exception {
        JFrame main = (JFrame) WindowManager.getDefault().getMainWindow();
        PB_ImportExportProject_Dailog[] dialog = new PB_ImportExportProject_Dailog[1];
        edt(() -> {
            // With a file the dialog imports from it; with null it exports from the active
            // project. It is built non-modal, so the test thread keeps running, and its tree is
            // filled after setVisible in the same event-thread task.
            dialog[0] = file == null ? new PB_ImportExportProject_Dailog(main, false) : new PB_ImportExportProject_Dailog(main, false, file);
            dialog[0].setSize(400, 600);
            dialog[0].setVisible(true);
            if (file == null) {
                dialog[0].InitializeTree();
            } else {
                dialog[0].InitializeTree(file);
            }
        });
        return dialog[0];
    }

    @Test
    public void importCopiesCheckedWellsAndAsksANewNameOnAClash() throws Exception {
        PetraBytes_Project b = project(tmp.newFolder("b"), "Bravo");
        addWell(b, "W2", "Beta-2", "B2", "Side");
        addWell(b, "W3", "Gamma-3", "B3", "Up");
        extInfo(b, "W1");
        extInfo(b, "W3");
        File fileB = new File(path(b));
        PetraBytes_Project a = project(tmp.newFolder("a"), "Alpha");
        extInfo(a, "W1");
        String pathA = path(a);
        // A header row and two wells. Gamma-3 gives A a well whose name also exists in B; Delta-4
        // exists only in A.
        importExcel(tmp.newFile("wells.xlsx"), new String[][]{
            {"WELL", "API", "COMPANY", "COUNTY", "COUNTRY", "TYPE", "LAT", "LONG"},
            {"Gamma-3", "42-201-00003", "Acme", "Harris", "USA", "oil", "29.7", "-95.3"},
            {"Delta-4", "42-201-00004", "Acme", "Harris", "USA", "gas", "29.5", "-95.7"}});

        // A new well: Beta-2 with its wellbore is copied under /<A>/Wells. Gamma-3, which A has
        // from the Excel import, takes the wellbore Up.
        PB_ImportExportProject_Dailog dialog = importDialog(fileB);
        check(dialog, "Beta-2", "Side");
        check(dialog, "Gamma-3", "Up");
        later(() -> button(dialog, "Import").doClick());
        // Yes to the well-name clash: Up goes under A's existing Gamma-3 instead of creating a new
        // well.
        assertTrue(answer(JOptionPane.YES_OPTION).startsWith("Well Name Gamma-3 already exists!"));
        // Two wellbores: Side into the new well W2, and Up into the existing Gamma-3.
        assertEquals("2 Wellbore(s) imported successfully.", message());
        edt(() -> { });
        assertTrue(PB_Well_IO_Manager.getInstance(pathA).getWellNodesList(pathA, id(a)).contains("W2"));
        assertEquals(Collections.singletonList("Side"), wellbores(pathA, id(a), "W2"));
        // Gamma-3's id in A comes from the Excel import, so it is looked up by name rather than
        // assumed to be W3.
        String gamma = PetraBytes_Manager.getInstance().getActiveProject().getWell_IDForWellName("Gamma-3");
        assertEquals(Collections.singletonList("Up"), wellbores(pathA, id(a), gamma));
        // A finished import closes the dialog.
        assertFalse(dialog.isShowing());

        // A clash: Main of Alpha-1 exists in A; keeping the old one asks for a new name.
        PB_ImportExportProject_Dailog again = importDialog(fileB);
        check(again, "Alpha-1", "Main");
        later(() -> button(again, "Import").doClick());
        assertTrue(answer(JOptionPane.YES_OPTION).startsWith("Well Name Alpha-1 already exists!"));
        assertTrue(answer(JOptionPane.NO_OPTION).startsWith("Wellbore Main already exists!"));
        GenericRenameDialog rename = window(GenericRenameDialog.class);
        edt(() -> {
            // The typed name becomes a second wellbore of W1, next to the original Main.
            find(rename, JTextField.class).get(0).setText("Main-2");
            button(rename, "OK").doClick();
        });
        assertEquals("1 Wellbore(s) imported successfully.", message());
        assertEquals(Arrays.asList("Main", "Main-2"), wellbores(pathA, id(a), "W1"));
    }

    private static List<String> sorted(List<String> list) {
        // Sorts a copy so the list the IO manager returned keeps its order.
        List<String> copy = new ArrayList<>(list);
        Collections.sort(copy);
        return copy;
    }

    @Test
    public void exportWritesANewFileWithOnlyTheCheckedWell() throws Exception {
        PetraBytes_Project a = project(tmp.newFolder("a"), "Alpha");
        addWell(a, "W2", "Beta-2", "B2", "Side");
        String pathA = path(a);
        // The file id of A before the export; the exported file has to get a different one.
        String rootUid = PB_Project_IO_Manager.getInstance(pathA).getProjectFileId();
        // A new user's home has no cache folder, which holds the export's temporary copy.
        FileUtils.deleteDirectory(new File(PetraBytes_Project.CACHE_BASE_DIR));

        // With no file the dialog works in export mode on the active project A.
        PB_ImportExportProject_Dailog dialog = importDialog(null);
        check(dialog, "Wells", "Beta-2");
        later(() -> button(dialog, "Export").doClick());
        // The Export click opens a save chooser after a delay, so it is found by polling for a
        // dialog that holds one.
        JFileChooser chooser = find(dialogWith(JFileChooser.class), JFileChooser.class).get(0);
        // Chosen without an extension, yet the written file is exported.petrabytes, so the
        // extension is added for the user.
        File target = new File(tmp.getRoot(), "exported");
        edt(() -> {
            chooser.setSelectedFile(target);
            chooser.approveSelection();
        });
        assertEquals("1 well(s) exported successfully...", message());

        String out = new File(tmp.getRoot(), "exported.petrabytes").getPath();
        // The new file keeps A's project name but holds only the checked well W2 and its wellbore
        // Side.
        assertEquals(Collections.singletonList(id(a)), PB_Project_IO_Manager.getInstance(out).getPorjectNodesList(out));
        assertEquals(Collections.singletonList("W2"), PB_Well_IO_Manager.getInstance(out).getWellNodesList(out, id(a)));
        assertEquals(Collections.singletonList("Side"), wellbores(out, id(a), "W2"));
        assertNotEquals(rootUid, PB_Project_IO_Manager.getInstance(out).getProjectFileId());
        assertEquals("the active file keeps both wells", Arrays.asList("W1", "W2"), sorted(PB_Well_IO_Manager.getInstance(pathA).getWellNodesList(pathA, id(a))));
    }

    @Test
    public void dataStructureViewsShowTheFileAndACheckedNodesContent() throws Exception {
        // Here the project file sits directly in the temporary root.
        PetraBytes_Project p = project(tmp.getRoot(), "Structure");
        String path = path(p);
        JFrame main = (JFrame) WindowManager.getDefault().getMainWindow();

        CompleteNodeTreeDialog[] tree = new CompleteNodeTreeDialog[1];
        edt(() -> {
            tree[0] = new CompleteNodeTreeDialog(main, false, path);
            tree[0].setVisible(true);
        });
        CheckboxTree checkbox = find(tree[0], CheckboxTree.class).get(0);
        List<String> names = names((DefaultMutableTreeNode) checkbox.getModel().getRoot());
        assertTrue(names.toString(), names.containsAll(Arrays.asList(id(p), "Wells", "Project_Settings", "W1", "Wellbores", "B1", "well_info")));
        // Checking a group opens a dialog with a text area; its title is the group's full path in
        // the file, and the text shows the group's content, which includes the well name Alpha-1.
        check(tree[0], "W1", "well_info");
        JDialog content = dialogWith(JTextArea.class);
        assertEquals("/" + id(p) + "/Wells/W1/well_info", content.getTitle());
        assertTrue(find(content, JTextArea.class).get(0).getText().contains("Alpha-1"));
        edt(content::dispose);
        edt(tree[0]::dispose);

        PB_ProjectInterrogatorDialog[] interrogator = new PB_ProjectInterrogatorDialog[1];
        edt(() -> {
            // The interrogator shows a group's content when the group is selected, in a text area
            // of the same dialog, instead of opening a new window.
            interrogator[0] = new PB_ProjectInterrogatorDialog(main, false, path);
            interrogator[0].pack();
            interrogator[0].setVisible(true);
        });
        JTree groups = find(interrogator[0], JTree.class).get(0);
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) groups.getModel().getRoot();
        names = names(root);
        assertTrue(names.toString(), names.containsAll(Arrays.asList(id(p), "Wells", "Project_Settings", "W1", "B1")));
        edt(() -> {
            for (Enumeration<?> e = root.depthFirstEnumeration(); e.hasMoreElements();) {
                DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
                // Selects each node labelled well_info in turn, so the last match in depth-first
                // order stays selected.
                if ("well_info".equals(n.toString())) {
                    groups.setSelectionPath(new TreePath(n.getPath()));
                }
            }
        });
        assertTrue(find(interrogator[0], JTextArea.class).get(0).getText().contains("Alpha-1"));
    }

    private static List<String> names(DefaultMutableTreeNode root) {
        List<String> names = new ArrayList<>();
        // The labels come in depth-first order with the root last; callers only test membership,
        // so the order does not matter.
        for (Enumeration<?> e = root.depthFirstEnumeration(); e.hasMoreElements();) {
            names.add(e.nextElement().toString());
        }
        return names;
    }
}
