package com.prinonex.petrabytes.ui;

import com.prinonex.dataorg.DataSeries;
import com.prinonex.dataorg.PrinonexUniqueIDGenerator;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.io.PB_Data_Accessor;
import com.prinonex.petrabytes.io.PB_Project_IO_Manager;
import com.prinonex.petrabytes.io.PB_WellBore_IO_Manager;
import com.prinonex.petrabytes.io.PB_Well_IO_Manager;
import com.prinonex.unitsystem.UOM;
import com.prinonex.unitsystem.UOMRegistry;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.witsml.schemas.x1Series.ObjWell;

/**
 * Shared set-up for the user-job tests: the shipped resources in resources/ of the working
 * directory, a project made as the new-project dialog makes one with a well, a wellbore and a
 * log, and small helpers to find and drive the windows the jobs open.
 */
final class UiTests {

    static final long TIMEOUT = 15000;

    private UiTests() {
    }

    static void resources() throws IOException {
        File module = new File(System.getProperty("basedir", "../.."));
        FileUtils.copyDirectory(new File(module, "../application/resources"), new File("resources"));
    }

    /** An active project in folder/name.petrabytes with well W1 "Alpha-1" (field North), wellbore B1 "Main" and log GR. */
    static PetraBytes_Project project(File folder, String name) throws IOException {
        resources();
        PetraBytes_Manager manager = PetraBytes_Manager.getInstance();
        manager.clearProjects();
        String id = Long.toString(PrinonexUniqueIDGenerator.getUniqueID());
        String path = new File(folder, name + ".petrabytes").getPath();
        PetraBytes_Project p = manager.createProject(id, name, true, path);
        PB_Project_IO_Manager io = PB_Project_IO_Manager.getInstance(path);
        io.createProjectFile(p.getProject_Properties().getHDFFilePath(), true);
        io.createProjectNode(id, name);
        io.setProjectsProperties(id, "Project_Meta_Data");
        io.saveProjectUnits(p);

        ObjWell well = ObjWell.Factory.newInstance();
        well.setUid("W1");
        well.setName("Alpha-1");
        well.setField("North");
        PB_Well_IO_Manager wio = PB_Well_IO_Manager.getInstance(path);
        wio.addWellInProject(id, "W1", "Alpha-1");
        wio.setWellInfo(id, "W1", well.xmlText());
        p.addWell(well);
        PB_WellBore_IO_Manager.getInstance(path).addWellBoreToWell(id, "W1", "B1", "Main", null);
        p.setActiveWellBoreForWell("W1", "B1");

        DataSeries s = new DataSeries("GR", false, true);
        s.add(45.5, 1000.0);
        s.add(60.25, 1000.5);
        s.add(75.0, 1001.0);
        UOM x = UOMRegistry.createUOM("gamma");
        x.setCategory("gamma");
        x.setCurrentUnitSymbol("API");
        UOM y = UOMRegistry.createUOM("length");
        y.setCategory("Measured Depth");
        y.setCurrentUnitSymbol("ft");
        s.setXunits(x);
        s.setYunits(y);
        PB_Data_Accessor.getInstance(path).addSingleLogsToHDF(id, "W1", "B1", "import.las", s, "depth", "Logs");
        return p;
    }

    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** Queues r on the event thread without waiting, e.g. a click that opens a modal dialog. */
    static void later(Runnable r) {
        SwingUtilities.invokeLater(r);
    }

    /** Runs r on a thread of its own, e.g. an action that blocks in a modal dialog. */
    static Thread background(Runnable r) {
        Thread t = new Thread(r);
        t.start();
        return t;
    }

    /** The first showing window of the type, waiting for it to appear. */
    static <T extends Window> T window(Class<T> type) throws InterruptedException {
        long end = System.currentTimeMillis() + TIMEOUT;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " opened");
    }

    /** Waits for a message box, closes it and gives its message. */
    static String message() throws Exception {
        long end = System.currentTimeMillis() + TIMEOUT;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    List<JOptionPane> panes = find((JDialog) w, JOptionPane.class);
                    if (!panes.isEmpty()) {
                        JOptionPane pane = panes.get(0);
                        edt(() -> pane.setValue(JOptionPane.OK_OPTION));
                        return String.valueOf(pane.getMessage());
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no message shown");
    }

    static <T extends Component> List<T> find(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(find((Container) child, type));
            }
        }
        return found;
    }

    static AbstractButton button(Container c, String text) {
        for (AbstractButton b : find(c, AbstractButton.class)) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }
}
