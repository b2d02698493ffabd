/*
 * Checks utilities that read the shipped resources copied by TestProjects: log names, the mnemonic
 * validator, the path provider, log colours, the browser utility's text dump and the Python
 * executor. Singletons that cache resource content are reset around their use, so each test reads
 * what its own project and files hold. The validator check moves the mapping file away and clears
 * the cached instance by reflection to see how it behaves without the file, then restores both.
 * The executor test writes its own config and script and checks the file that the script writes.
 */
package com.prinonex.petrabytes.io;

import com.prinonex.dataorg.DataSeries;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.io.util.LogMnemonicNameVailidator;
import com.prinonex.petrabytes.io.util.PB_LogColorReader;
import com.prinonex.petrabytes.io.util.PB_PythonExecutor1;

import java.awt.Color;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeriesCollection;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

/** Log names, mnemonics and colours; the browser utility's dump; the Python executor. */
public class UtilitiesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void logNamesMnemonicsPathsAndColoursComeFromTheResources() throws Exception {
        PetraBytes_Project p = TestProjects.create(tmp.getRoot(), "Names");
        // reset drops the cached instance, so getInstance loads again for the project just
        // created.
        PB_LogName_IO_Manager.reset();
        assertNotNull(PB_LogName_IO_Manager.getInstance().getLognameEncapsulator());

        LogMnemonicNameVailidator validator = LogMnemonicNameVailidator.getInstance();
        // With the mapping file present, a calculated name such as gamma_Composite is refused
        // while an edited name passes.
        assertFalse(validator.isValidMnemonicName("gamma_Composite"));
        assertTrue(validator.isValidMnemonicName("GR_edited"));
        // without the mapping file no name is taken
        File mapping = new File("resources/Calculated_Mnemonic_UID_Mapping.properties");
        File moved = new File(tmp.getRoot(), "mapping.properties");
        assertTrue(mapping.renameTo(moved));
        try {
            // getInstance caches in the private _singleton field. Clearing it forces a new
            // instance built without the mapping file, and clearing it again afterwards makes the
            // next caller load again with the file back.
            Field singleton = LogMnemonicNameVailidator.class.getDeclaredField("_singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
            assertTrue(LogMnemonicNameVailidator.getInstance().isValidMnemonicName("gamma_Composite"));
            singleton.set(null, null);
        } finally {
            // The file is moved back even when an assertion fails, so later tests still find it
            // under resources.
            assertTrue(moved.renameTo(mapping));
        }

        // A UID the new project does not know maps to no relative path.
        assertNull(PB_HDFPath_Provider.getInstance().getRelativePathForUID("123"));

        // a new project stores no colours, so the shipped colour file is used
        PB_LogColorReader.reset();
        PB_LogColorReader colours = PB_LogColorReader.getInstance();
        assertNotNull(colours.getPrinonexLogColorEncapsulator());
        assertEquals(Color.decode("#008000"), colours.getColorForUnitCategory("gamma"));
        // A category missing from the colour file falls back to Color.RED.
        assertEquals(Color.RED, colours.getColorForUnitCategory("no such category"));
        DataSeries gr = LogsTest.gammaLog();
        assertEquals(Color.decode("#008000"), colours.getColorForSeries(gr));
        // Reset afterwards so this project's cached colours do not reach other tests.
        PB_LogColorReader.reset();
    }

    @Test
    public void plotColourIndexCountsSeriesOfOtherUnitCategoriesOnly() {
        TestProjects.create(tmp.getRoot(), "Colours");
        PB_LogColorReader.reset();
        DataSeries gr = LogsTest.gammaLog();
        // categories from other parsing paths: equal text, distinct objects
        DataSeries gr2 = LogsTest.gammaLog();
        gr2.setKey("GR2");
        // new String gives an object equal in text to gr's category but distinct from it; the
        // expected colours hold only if categories are compared by text.
        gr2.getXunits().setCategory(new String("gamma"));
        DataSeries den = LogsTest.gammaLog();
        den.setKey("RHOB");
        den.getXunits().setCategory(new String("density"));
        XYSeriesCollection tracks = new XYSeriesCollection();
        tracks.addSeries(gr);
        tracks.addSeries(gr2);
        tracks.addSeries(den);
        XYPlot plot = new XYPlot();
        // The series sit in dataset 0 of the plot, which is where the colour index counts them.
        plot.setDataset(0, tracks);

        PB_LogColorReader colours = PB_LogColorReader.getInstance();
        // one series of another category each: the second colour of the shipped list
        assertEquals(Color.decode("#32CD32"), colours.getColorForSeries(gr, plot));
        assertEquals(Color.decode("#32CD32"), colours.getColorForSeries(gr2, plot));
        // two gamma series: the third density colour
        assertEquals(Color.decode("#FF6347"), colours.getColorForSeries(den, plot));
        PB_LogColorReader.reset();
    }

    @Test
    public void browserUtilityDumpsTheActiveWellboreLogs() throws Exception {
        PetraBytes_Project p = TestProjects.create(tmp.getRoot(), "Browse");
        TestProjects.addWell(p, "W1", "Alpha-1");
        TestProjects.addWellbore(p, "W1", "B1", "Main");
        DataSeries gr = LogsTest.gammaLog();
        PB_Data_Accessor.getInstance(TestProjects.path(p)).addSingleLogsToHDF(TestProjects.id(p), "W1", "B1", "import.las", gr, "depth", "Logs");
        // The dump goes to Logs.txt in the working directory. Deleting it first means the exists
        // check proves that this run wrote it.
        File dump = new File("Logs.txt");
        dump.delete();

        new PB_Project_Browser_Utility().dumpActiveWellboreLogKeys();

        assertTrue("no dump in the working directory", dump.exists());
        List<String> lines = Files.readAllLines(dump.toPath(), StandardCharsets.UTF_8);
        assertTrue(lines.get(0).startsWith("Log : GR LogID : " + gr.getLogID() + " attributes : "));
        assertTrue(lines.get(0).contains("data.source : import.las"));
        // The composite entry carries an empty LogID, so nothing stands between "LogID :" and the
        // attributes but blanks.
        assertTrue(lines.stream().anyMatch(l -> l.startsWith("Log : gamma_Composite LogID :  ")));
    }

    /**
     * The timeout fails the test if the script blocks, instead of letting it hang.
     */
    @Test(timeout = 60000)
    public void pythonExecutorRunsAScriptWithItsArguments() throws Exception {
        File config = new File("resources/pyScripts/pythonConfig.properties");
        // The executor reads the interpreter from this properties file; deleting it in finally
        // keeps it from other runs.
        FileUtils.writeStringToFile(config, "python.executable=python3\n", StandardCharsets.UTF_8);
        // The spaces in the script and output paths check that each path reaches the script as one
        // argument.
        File script = tmp.newFile("write args.py");
        // much output on standard error must not stall the script
        FileUtils.writeStringToFile(script, "import sys\nsys.stderr.write('w' * 200000)\nopen(sys.argv[1], 'w').write(sys.argv[2])\n", StandardCharsets.UTF_8);
        File out = new File(tmp.getRoot(), "out put.txt");
        try {
            PB_PythonExecutor1.getInstance().executeScript(script.getPath(), Arrays.asList(out.getPath(), "hello world"));
        } finally {
            config.delete();
        }
        // The script writes its second argument into the file named by its first.
        assertEquals("hello world", FileUtils.readFileToString(out, StandardCharsets.UTF_8));
    }
}
