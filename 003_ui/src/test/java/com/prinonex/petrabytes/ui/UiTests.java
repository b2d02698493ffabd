package com.prinonex.petrabytes.ui;

import com.prinonex.dataorg.DataSeries;
import com.prinonex.dataorg.PrinonexUniqueIDGenerator;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.io.PB_Data_Accessor;
import com.prinonex.petrabytes.io.PB_Project_IO_Manager;
import com.prinonex.petrabytes.io.PB_WellBore_IO_Manager;
import com.prinonex.petrabytes.io.PB_Well_IO_Manager;
import com.prinonex.petrabytes.ui.actions.PB_Excel_WellImportAction;
import com.prinonex.petrabytes.ui.dialogs.Excel_WellImport_Dialog;
import com.prinonex.unitsystem.UOM;
import com.prinonex.unitsystem.UOMRegistry;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.openide.util.actions.SystemAction;
import org.witsml.schemas.x1Series.ObjWell;

import static org.junit.Assert.*;

/**
 * Shared set-up for the UI tests: the shipped resources in resources/ of the working
 * directory, a project made as the new-project dialog makes one with a well, a wellbore and a
 * log, and small helpers to find and drive the windows the actions open.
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

    /**
     * Writes the rows (a header of WELL, API, COMPANY, COUNTY, COUNTRY, TYPE, LAT, LONG, then one
     * row a well) to the xlsx file and imports them into the active project through the Excel
     * well import dialog, each column picked by its header.
     */
    static void importExcel(File xlsx, String[][] rows) throws Exception {
        try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(xlsx)) {
            Sheet sheet = wb.createSheet("Wells");
            for (int i = 0; i < rows.length; i++) {
                Row row = sheet.createRow(i);
                for (int j = 0; j < rows[i].length; j++) {
                    row.createCell(j).setCellValue(rows[i][j]);
                }
            }
            wb.write(out);
        }

        Thread action = background(() -> SystemAction.get(PB_Excel_WellImportAction.class).performAction());
        Excel_WellImport_Dialog dialog = window(Excel_WellImport_Dialog.class);
        later(() -> button(dialog, "Browse...").doClick());
        choose(xlsx);
        JComboBox<?> api = field(dialog, "apiComboBox");
        until("the header fills the combos", () -> api.getItemCount() == 9);
        JTable table = field(dialog, "excelDataTable");
        String[][] map = {{"fieldComboBox", "WELL"}, {"apiComboBox", "API"}, {"companyComboBox", "COMPANY"},
            {"countyComboBox", "COUNTY"}, {"countryComboBox", "COUNTRY"}, {"producerCombobox", "TYPE"},
            {"latComboBox", "LAT"}, {"longComboBox", "LONG"}};
        JCheckBox uwi = field(dialog, "uwiCheckBox");
        edt(() -> {
            assertEquals(rows.length - 1, table.getRowCount());
            assertEquals(rows[1][0], table.getValueAt(0, 0));
            uwi.setSelected(false);
            try {
                for (String[] m : map) {
                    JComboBox<?> combo = field(dialog, m[0]);
                    combo.setSelectedItem(m[1]);
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        later(() -> button(dialog, "Import").doClick());
        action.join(TIMEOUT);
        assertFalse("the import closes the dialog", action.isAlive());
        edt(() -> { });
    }

    /** A private field of the object or of one of its superclasses. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new AssertionError("no field " + name);
    }

    static void until(String what, BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + TIMEOUT;
        while (System.currentTimeMillis() < end) {
            boolean[] ok = new boolean[1];
            edt(() -> ok[0] = done.getAsBoolean());
            if (ok[0]) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError(what);
    }

    /** Waits for a file chooser to open. */
    static JFileChooser chooser() throws Exception {
        long end = System.currentTimeMillis() + TIMEOUT;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && !find((JDialog) w, JFileChooser.class).isEmpty()) {
                    return find((JDialog) w, JFileChooser.class).get(0);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no file chooser opened");
    }

    /** Waits for a file chooser, picks the file and approves. */
    static void choose(File file) throws Exception {
        JFileChooser c = chooser();
        edt(() -> {
            c.setSelectedFile(file);
            c.approveSelection();
        });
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
        return answer(JOptionPane.OK_OPTION);
    }

    /** Waits for a message box and answers it with the option. */
    static String answer(int option) throws Exception {
        long end = System.currentTimeMillis() + TIMEOUT;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && !find((JDialog) w, JOptionPane.class).isEmpty()) {
                    JOptionPane pane = find((JDialog) w, JOptionPane.class).get(0);
                    edt(() -> pane.setValue(option));
                    return String.valueOf(pane.getMessage());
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
