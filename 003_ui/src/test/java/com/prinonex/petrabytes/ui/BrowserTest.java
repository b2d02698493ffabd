/*
 * Drives the Project Browser panel through its popup menus against a temporary folder of project
 * files. The test adds the folder through a file chooser, sorts by name, limits the list to the
 * newest two through the count dialog and removes one leaf. It then saves the settings and checks
 * that a fresh panel restores the list. The settings file is resources/PB_Project_Settings.xml,
 * and setUp deletes it so every run starts from an empty list. leaves reads the root label, which
 * carries the count, followed by its direct children.
 */
package com.prinonex.petrabytes.ui;

import com.prinonex.petrabytes.ui.dialogs.PB_PBrowser_FilterByCountDialog;
import com.prinonex.petrabytes.ui.panels.PB_Project_Browser_Panel;
import com.prinonex.petrabytes.ui.util.PB_Project_Browser_Event_Handeler;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

import static com.prinonex.petrabytes.ui.UiTests.*;
import static org.junit.Assert.*;

/** The Project Browser's popup actions on a folder of project files, kept across restarts. */
public class BrowserTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    @Rule
    public Timeout timeout = Timeout.seconds(120);

    private PB_Project_Browser_Panel panel;

    @Before
    public void setUp() throws Exception {
        resources();
        // Without this, settings saved by an earlier run would fill the panel, and the first
        // "Projects (0)" assertion would fail.
        new File("resources/PB_Project_Settings.xml").delete();
    }

    private PB_Project_Browser_Panel open() throws Exception {
        // The one-element array lets the lambda pass back the panel it builds on the event thread.
        PB_Project_Browser_Panel[] p = new PB_Project_Browser_Panel[1];
        edt(() -> p[0] = new PB_Project_Browser_Panel());
        return p[0];
    }

    private List<String> leaves() throws Exception {
        List<String> names = new ArrayList<>();
        edt(() -> {
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) panel.getjTree().getModel().getRoot();
            names.add(root.toString());
            for (int i = 0; i < root.getChildCount(); i++) {
                names.add(root.getChildAt(i).toString());
            }
        });
        return names;
    }

    /**
     * Searches top-level items and one level of submenus. It throws when nothing matches, so a
     * renamed label fails the test at once.
     */
    private static JMenuItem item(JPopupMenu menu, String text) {
        for (Component c : menu.getComponents()) {
            if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
                return (JMenuItem) c;
            }
            if (c instanceof JMenu) {
                for (Component s : ((JMenu) c).getMenuComponents()) {
                    if (s instanceof JMenuItem && text.equals(((JMenuItem) s).getText())) {
                        return (JMenuItem) s;
                    }
                }
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    /** Files b, c, a, made in that order (oldest first), with their times one minute apart. */
    private File folder() throws Exception {
        File folder = tmp.newFolder("projects");
        // Starts ten minutes back and adds a minute before stamping each file: b is 9 minutes old,
        // c is 8 and a is 7, so a is the newest.
        long t = System.currentTimeMillis() - 600000;
        for (String name : Arrays.asList("b", "c", "a")) {
            File f = new File(folder, name + ".petrabytes");
            Files.write(f.toPath(), new byte[]{1});
            Files.setLastModifiedTime(f.toPath(), FileTime.fromMillis(t += 60000));
            Thread.sleep(20);
        }
        // A file that is not a project, which the browser must not list; the counts stay at 3.
        new File(folder, "notes.txt").createNewFile();
        return folder;
    }

    @Test
    public void addSortKeepNewestRemoveAndKeepAcrossRestart() throws Exception {
        File folder = folder();
        panel = open();
        assertEquals(Arrays.asList("Projects (0)"), leaves());
        JPopupMenu popup = panel.getPb_Project_Browser_Event_Handeler().getjPopupMenu();

        // Add Projects, then Cancel: nothing is added. Then choose the folder twice: each
        // project is listed once.
        for (boolean approve : new boolean[]{false, true, true}) {
            // Cancel first, then approve the same folder twice; the second approval must not list
            // any file twice. The click goes through later because it opens the chooser dialog,
            // which the test then finds and closes itself.
            later(() -> item(popup, "Add Projects").doClick());
            JFileChooser chooser = find(window(JDialog.class), JFileChooser.class).get(0);
            edt(() -> {
                chooser.setSelectedFile(folder);
                if (approve) {
                    chooser.approveSelection();
                } else {
                    chooser.cancelSelection();
                }
            });
            edt(() -> { });
            edt(() -> { });
            if (!approve) {
                assertEquals(Arrays.asList("Projects (0)"), leaves());
            }
        }
        // Right after adding, the list is ordered by modification time, newest first: a (7 min), c
        // (8), b (9).
        assertEquals("newest first", Arrays.asList("Projects (3)", "a.petrabytes", "c.petrabytes", "b.petrabytes"), leaves());

        // Sort By Name.
        edt(() -> item(popup, PB_Project_Browser_Event_Handeler.NAME).doClick());
        assertEquals(Arrays.asList("Projects (3)", "a.petrabytes", "b.petrabytes", "c.petrabytes"), leaves());

        // Other Settings: keep the 2 newest.
        later(() -> item(popup, "Other Settings").doClick());
        PB_PBrowser_FilterByCountDialog settings = window(PB_PBrowser_FilterByCountDialog.class);
        edt(() -> {
            find(settings, JTextField.class).get(0).setText("2");
            JCheckBox enable = find(settings, JCheckBox.class).get(0);
            // Clicks only when the box is clear, since clicking a ticked box would turn the limit
            // off.
            if (!enable.isSelected()) {
                enable.doClick();
            }
        });
        later(() -> button(settings, "Apply").doClick());
        edt(() -> { });
        edt(() -> { });
        // A count of 2 keeps the two newest, a and c, and they are still in name order.
        assertEquals(Arrays.asList("Projects (2)", "a.petrabytes", "c.petrabytes"), leaves());

        // Remove Project from the leaf popup.
        JTree tree = panel.getjTree();
        edt(() -> {
            // The tree has to be showing in a sized frame, or getRowBounds would give no usable
            // rectangle for the click.
            javax.swing.JFrame frame = new javax.swing.JFrame();
            frame.add(panel);
            frame.setSize(300, 300);
            frame.setVisible(true);
        });
        edt(() -> {
            // Row 0 is the root; expanding it makes row 1 (a.petrabytes) exist.
            tree.expandRow(0);
            java.awt.Rectangle r = tree.getRowBounds(1);
            // A right-button release with the popup-trigger flag set is handed straight to the
            // handler, at a point inside row 1.
            panel.getPb_Project_Browser_Event_Handeler().mouseReleased(new java.awt.event.MouseEvent(tree,
                    java.awt.event.MouseEvent.MOUSE_RELEASED, 0, 0, r.x + 5, r.y + 3, 1, true, java.awt.event.MouseEvent.BUTTON3));
        });
        // Takes the menu that is actually on screen rather than the handler's folder popup.
        later(() -> item(shownPopup(), "Remove Project").doClick());
        edt(() -> { });
        // a.petrabytes is gone and only c is left.
        assertEquals(Arrays.asList("Projects (1)", "c.petrabytes"), leaves());

        // Kept across a restart (Installer.closing saves through the browser window).
        panel.getPb_Project_Browser_Event_Handeler().saveSettings();
        assertTrue(new File("resources/PB_Project_Settings.xml").isFile());
        // The rescan keeps a hidden, keeps the 2 newest of the rest and sorts them by name.
        panel = open();
        assertEquals(Arrays.asList("Projects (2)", "b.petrabytes", "c.petrabytes"), leaves());
    }

    /**
     * Looks through the root pane of every showing window for a visible popup and fails if none is
     * found.
     */
    private static JPopupMenu shownPopup() {
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w.isShowing() && w instanceof javax.swing.RootPaneContainer) {
                for (JPopupMenu m : find(((javax.swing.RootPaneContainer) w).getRootPane(), JPopupMenu.class)) {
                    if (m.isShowing()) {
                        return m;
                    }
                }
            }
        }
        throw new AssertionError("no popup shown");
    }
}
