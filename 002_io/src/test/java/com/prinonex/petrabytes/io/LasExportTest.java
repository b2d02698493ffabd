/*
 * Checks LAS 2.0 text output from LasExporter in two ways: a depth series written straight to a
 * file, and the header built for a project well and one wellbore. The first test reads the written
 * file back, strips trailing padding and looks for exact header, curve and data lines. The second
 * test compares header lines with white space collapsed, because the exact padding is not under
 * test there. Both tests write only under the TemporaryFolder rule's root, which JUnit creates
 * fresh for each test.
 */
package com.prinonex.petrabytes.io;

import com.prinonex.dataorg.DataSeries;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.io.time.las.LasExporter;
import com.prinonex.petrabytes.io.util.WellInfoCacheRegistery;
import com.prinonex.unitsystem.UOM;
import com.prinonex.unitsystem.UOMRegistry;
import com.prinonex.witsml.extras.Well_Ext_Info;
import com.prinonex.xkria.data.encapsulators.LogExportDescriptor;
import com.prinonex.xkria.data.encapsulators.WellExportDescriptor;
import com.prinonex.xkria.data.encapsulators.WellboreExportDescriptor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

/** A temperature-against-depth series dumped to an LAS 2.0 file; the LAS header of a project well. */
public class LasExportTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void seriesIsDumpedToLasFileLineByLine() throws Exception {
        // x holds the temperature and y the depth, so in the ~A section the depth column comes
        // first and TEMP second.
        DataSeries s = new DataSeries("TEMP", false, true);
        s.add(25.0, 100.0);
        // 25.4567 is expected back as 25.457 and 1234.5678 as 1234.568, so data values are written
        // with three decimals.
        s.add(25.4567, 100.5);
        s.add(1234.5678, 101.0);
        // The NaN reading must come out as the NULL value -999.27 in the last data row, not as the
        // text NaN.
        s.add(Double.NaN, 101.5);
        UOM temp = UOMRegistry.createUOM("temperature");
        temp.setCurrentUnitSymbol("degC");
        UOM depth = UOMRegistry.createUOM("length");
        depth.setCurrentUnitSymbol("m");
        s.setXunits(temp);
        s.setYunits(depth);
        File las = new File(tmp.getRoot(), "survey.las");

        // Pins the default locale to US so the number text in the file does not depend on the
        // machine, and restores it in finally so later tests run under the original locale even if
        // the export throws.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
        try {
            assertTrue(new LasExporter().dumpSeriesToLasFile(las.getPath(), "2024-01-15 10:20:30.250", "10:20:30", "UTC", s,
                    LasExporter.RAW, false, 0, 0, false, 0f, 0, "m"));
        } finally {
            Locale.setDefault(locale);
        }

        List<String> lines = new java.util.ArrayList<>();
        for (String line : Files.readAllLines(las.toPath(), StandardCharsets.UTF_8)) {
            // Only trailing spaces are stripped, not tabs, so the expected lines below still end
            // in the tab that closes each padded column.
            lines.add(line.replaceAll(" +$", ""));
        }
        String[] expected = {
            "STRT.m    \t100.0     \t: START DEPTH",
            "STEP.     \t          \t: STEP",
            "NULL.     \t-999.27   \t: NULL VALUE",
            "DATE.\t2024-01-15               \t: LOG DATE  format > yyyy-dd-mm",
            "TEMP.degC                               \t\t\t:2 Temperature",
            "~A\tDEPTH     \tTEMP      \t",
            "\t100.5     \t25.457    \t",
            "\t101       \t1234.568  \t",
            "\t101.5     \t-999.27   \t",
        };
        for (String line : expected) {
            assertTrue("missing line [" + line + "] in\n" + String.join("\n", lines), lines.contains(line));
        }
        assertTrue(lines.get(0).startsWith("# Temperature Survey"));
        assertTrue(lines.contains("~VERSION INFORMATION"));
        // The range runs from the first depth, 100.0, to the last, 101.5, including the row whose
        // value is null.
        assertTrue(lines.contains("STOP.m    \t101.5     \t: STOP DEPTH"));
        assertTrue(lines.stream().anyMatch(l -> l.startsWith("DEPTH.m")));
        assertEquals("\t101.5     \t-999.27   \t", lines.get(lines.size() - 1));
        // data rows follow ~A in depth order
        int a = lines.indexOf("~A\tDEPTH     \tTEMP      \t");
        // The ~A line plus four data rows, one for each added point, means nothing follows the
        // data block.
        assertEquals(5, lines.size() - a);

        // a time stamp without a date is written as the log time
        File timeOnly = new File(tmp.getRoot(), "time.las");
        // Same call as above but with a time-only stamp in the date argument.
        new LasExporter().dumpSeriesToLasFile(timeOnly.getPath(), "10:20:30", "10:20:30", "UTC", s,
                LasExporter.RAW, false, 0, 0, false, 0f, 0, "m");
        assertTrue(new String(Files.readAllBytes(timeOnly.toPath()), StandardCharsets.UTF_8).contains("TIME.\t10:20:30"));

        // a file that can't be written is reported
        File noFolder = new File(tmp.getRoot(), "missing/survey.las");
        // The parent folder "missing" is never created, so the exporter must return false and must
        // not create the file or the folder.
        assertFalse(new LasExporter().dumpSeriesToLasFile(noFolder.getPath(), "10:20:30", "10:20:30", "UTC", s,
                LasExporter.RAW, false, 0, 0, false, 0f, 0, "m"));
        assertFalse(noFolder.exists());
    }

    @Test
    public void headerDescribesTheWellAndItsCurves() {
        PetraBytes_Project p = TestProjects.create(tmp.getRoot(), "Export");
        TestProjects.addWell(p, "1234567890", "Alpha-1");
        p.getWell("1234567890").setCounty("Harris");
        Well_Ext_Info ext = new Well_Ext_Info();
        ext.setCompany("ACME Oil");
        ext.setxCoordinate("29.7604");
        ext.setyCoordinate("-95.3698");
        // The company and the coordinates reach the header only through this registry entry, keyed
        // by the well's UID; the well itself gets only its county set.
        WellInfoCacheRegistery.getInstance().add("1234567890", ext);
        WellboreExportDescriptor bore = new WellboreExportDescriptor("B1", "Main");
        bore.getLogExportDescriptor().add(new LogExportDescriptor("GR", "API"));

        // STRT is expected as 1000.0, the last argument, and STEP as 0.5 in ft.
        String header = new LasExporter().getHeader(new WellExportDescriptor("1234567890", "Alpha-1", new ArrayList<>()),
                bore, 0.5, "ft", 1500, 1000);

        // columns are padded with spaces and tabs: compare with each run of white space as one space
        List<String> lines = new ArrayList<>();
        for (String line : header.split("\n")) {
            // trim plus collapsing white space turns a padded line such as "FLD  .   North" into
            // "FLD . North", which is why some expected lines keep a space before the dot.
            lines.add(line.trim().replaceAll("\\s+", " "));
        }
        String[] expected = {
            "STRT.ft 1000.0 : START DEPTH",
            "STEP.ft 0.5 : STEP",
            "COMP. ACME Oil : COMPANY",
            "FLD . North : FIELD",
            "WELL. Alpha-1 : WELL NAME",
            "UID . 1234567890 : PETRABYTES INTERNAL WELL UID",
            "CNTY. Harris : COUNTY",
            "WELLBORE. Main : WELLBORE NAME",
            "WELLBOREUID. B1 : WELLBORE UNIQUE ID",
            "DEPTH.ft :1 Depth",
            "GR.API :2 Gamma Ray",
        };
        for (String line : expected) {
            assertTrue("missing line [" + line + "] in\n" + String.join("\n", lines), lines.contains(line));
        }
        // The header writes a number other than the stored 29.7604 here, so the value is read back
        // as a double and compared within 0.01 rather than as text.
        assertEquals(270857.84, coordinate(lines, "XCOORD."), 0.01);
        assertEquals(3294589.26, coordinate(lines, "YCOORD."), 0.01);
    }

    /**
     * Returns the token after the first space of the first line that starts with the mnemonic;
     * this works only on lines already collapsed to single spaces, and it fails the test if no
     * such line exists.
     */
    private static double coordinate(List<String> lines, String mnemonic) {
        for (String line : lines) {
            if (line.startsWith(mnemonic)) {
                return Double.parseDouble(line.split(" ")[1]);
            }
        }
        throw new AssertionError(mnemonic + " missing");
    }
}
