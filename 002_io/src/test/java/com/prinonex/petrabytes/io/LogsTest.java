/*
 * Stores logs in a wellbore of a fresh project file and reads them back through PB_Data_Accessor
 * and PB_Log_IO_Manager, both fetched per project path. The tests cover depth logs stored as
 * WITSML ObjLog XML or as numeric datasets, conversion to project units on read, composite and NCT
 * logs, and time logs. Each test starts from setUp's project with well W1 and wellbore B1 and adds
 * its own logs. Log calls take either a log name or the UID that storing put on the series, so
 * tests read the UID back from the series after adding it.
 */
package com.prinonex.petrabytes.io;

import com.prinonex.dataorg.DataSeries;
import com.prinonex.dataorg.TimePeriodValuesExt;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.io.time.util.TimeDataConverter;
import com.prinonex.unitsystem.UOM;
import com.prinonex.unitsystem.UOMRegistry;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import org.jfree.data.time.SimpleTimePeriod;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.witsml.schemas.x1Series.ObjLog;

import static org.junit.Assert.*;

/** Depth logs and time logs stored in a wellbore and read back. */
public class LogsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private PetraBytes_Project p;
    private String id;
    private String path;

    @Before
    public void setUp() {
        // A new project file in the per-test temporary folder, so no log stored by one test is
        // seen by another.
        p = TestProjects.create(tmp.getRoot(), "Logs");
        id = TestProjects.id(p);
        path = TestProjects.path(p);
        TestProjects.addWell(p, "W1", "Alpha-1");
        TestProjects.addWellbore(p, "W1", "B1", "Main");
    }

    /** Gamma ray (x, API) against measured depth (y, ft). */
    static DataSeries gammaLog() {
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
        return s;
    }

    /**
     * Checks the middle row and both unit symbols, which catches rows read in the wrong order and
     * x and y swapped.
     */
    private static void assertGamma(DataSeries s) {
        assertNotNull(s);
        assertEquals(3, s.getItemCount());
        assertEquals(60.25, s.getX(1).doubleValue(), 1e-9);
        assertEquals(1000.5, s.getY(1).doubleValue(), 1e-9);
        assertEquals("API", s.getXunits().getCurrentUnitSymbol());
        assertEquals("ft", s.getYunits().getCurrentUnitSymbol());
    }

    @Test
    public void depthLogIsStoredAndReadBackWithRowsAndUnits() throws Exception {
        PB_Data_Accessor accessor = PB_Data_Accessor.getInstance(path);
        DataSeries series = gammaLog();
        accessor.addSingleLogsToHDF(id, "W1", "B1", "import.las", series, "depth", "Logs");
        // The log ID is read after storing because addSingleLogsToHDF sets it on the series; it is
        // the UID that the UID-based calls below expect.
        String uid = series.getLogID();
        PB_Log_IO_Manager lio = PB_Log_IO_Manager.getInstance(path);

        assertEquals(Collections.singletonList("GR"), lio.getLogList(id, "W1", "B1"));
        assertEquals(uid, lio.getLogUIDForLogName(id, "W1", "B1", "GR"));
        assertEquals("import.las", accessor.getAttributeOfLog(id, "W1", "B1", "GR", "data.source"));
        assertEquals("gamma", accessor.getAttributeOfLog(id, "W1", "B1", "GR", "xunit.category"));
        assertGamma(accessor.getNormalLog(p, "W1", "B1", "GR"));
        assertGamma(lio.getDataSeriesForLogID(id, "W1", "B1", uid));

        // Row 0 holds the x values (API) and row 1 the y values (ft), in the order they were
        // added.
        double[][] rows = PB_Data_Accessor.getDataSetAndClearCSDATA(lio.getLogDataset(id, "W1", "B1", "GR"));
        assertArrayEquals(new double[]{45.5, 60.25, 75.0}, rows[0], 1e-9);
        assertArrayEquals(new double[]{1000.0, 1000.5, 1001.0}, rows[1], 1e-9);

        // Removal goes by UID, not by name; afterwards the wellbore's log list is empty again.
        lio.removeNormalLog(id, "W1", "B1", uid);
        assertTrue(lio.getLogList(id, "W1", "B1").isEmpty());
    }

    @Test
    public void depthLogInDatasetModeIsStoredAsNumbersAndReadBack() {
        // With datasets enabled the log is kept as numbers, read back here as a double[][] in the
        // same x-row and y-row layout as above.
        p.setDatasetEnabled(true);
        PB_Data_Accessor accessor = PB_Data_Accessor.getInstance(path);
        accessor.addSingleLogsToHDF(id, "W1", "B1", "import.las", gammaLog(), "depth", "Logs");
        PB_Log_IO_Manager lio = PB_Log_IO_Manager.getInstance(path);

        double[][] stored = lio.getLogDoubleDataset(id, "W1", "B1", "GR");
        assertArrayEquals(new double[]{45.5, 60.25, 75.0}, stored[0], 1e-9);
        assertArrayEquals(new double[]{1000.0, 1000.5, 1001.0}, stored[1], 1e-9);
        assertGamma(accessor.getNormalLog(p, "W1", "B1", "GR"));
    }

    @Test
    public void logIsConvertedToTheProjectUnitsOnRead() throws Exception {
        PB_Data_Accessor accessor = PB_Data_Accessor.getInstance(path);
        accessor.addSingleLogsToHDF(id, "W1", "B1", "import.las", gammaLog(), "depth", "Logs");
        // The stored dataset is the log's ObjLog XML text, so it can be parsed straight back into
        // an ObjLog.
        ObjLog log = ObjLog.Factory.parse(PB_Log_IO_Manager.getInstance(path).getLogDataset(id, "W1", "B1", "GR"));

        // the project's measured depth is in m (the default units the new project saved)
        DataSeries converted = accessor.getConvertedSeriesFromObjLog("GR", log);
        assertEquals("m", converted.getYunits().getCurrentUnitSymbol());
        assertEquals(304.8, converted.getY(0).doubleValue(), 1e-9);
        assertEquals(45.5, converted.getX(0).doubleValue(), 1e-9);

        // An explicit "m" for y gives the same conversion: the third depth, 1001.0 ft × 0.3048, is
        // 305.1048 m.
        DataSeries metres = accessor.getSeriesFromObjLog("GR", log, null, "m", false, true, "gamma");
        assertEquals(305.1048, metres.getY(2).doubleValue(), 1e-9);
        assertEquals("m", metres.getYunits().getCurrentUnitSymbol());
        assertEquals("API", metres.getXunits().getCurrentUnitSymbol());
    }

    @Test
    public void compositeAndNctLogsAreStoredUpdatedAndReadBackWithUnitCategories() {
        PB_Data_Accessor accessor = PB_Data_Accessor.getInstance(path);
        PB_Log_IO_Manager lio = PB_Log_IO_Manager.getInstance(path);
        DataSeries composite = gammaLog();
        composite.setDescription("1000.0-1001.0:GR");
        // project file closed: written by updateCompositerLog through the file path
        accessor.addCompositorLogToHDF(p, "B1", "gamma", null, composite, "C1", "org.witsml.schemas.x1Series.ObjLogs");
        // The composite node is looked up by the unit category "gamma" passed when it was added,
        // not by a log name.
        String compositePath = lio.getCompositeLogPath("gamma", id, "W1", "B1");
        assertEquals("gamma", accessor.getAttributeOfLogWithPath(compositePath, "xunit.category"));
        assertEquals("Measured Depth", accessor.getAttributeOfLogWithPath(compositePath, "yunit.category"));
        DataSeries read = accessor.getCompositorLog(p, "W1", "B1", "gamma");
        assertGamma(read);
        assertEquals("1000.0-1001.0:GR", read.getDescription());

        // updated in place, the XML made from the series
        composite.updateByIndex(1, 1000.25);
        composite.setDescription("1000.0-1001.0:GR_edited");
        // The null and "C1" repeat the arguments given to addCompositorLogToHDF, so the same
        // composite node is overwritten rather than a second one added.
        lio.updateCompositerLog2(id, "W1", "B1", "gamma", null, "C1", "org.witsml.schemas.x1Series.ObjLogs", composite);
        assertEquals("gamma", accessor.getAttributeOfLogWithPath(compositePath, "xunit.category"));
        assertEquals("Measured Depth", accessor.getAttributeOfLogWithPath(compositePath, "yunit.category"));
        read = accessor.getCompositorLog(p, "W1", "B1", "gamma");
        assertEquals(1000.25, read.getY(1).doubleValue(), 1e-9);
        assertEquals("1000.0-1001.0:GR_edited", read.getDescription());

        // "DS1" is stored as the NCT log's uid attribute, as the check two lines down shows.
        accessor.addNCTLogToHDF(p, "B1", "gamma", gammaLog(), "DS1");
        String nctPath = lio.getNCTPath(id, "W1", "B1", "gamma");
        assertEquals("DS1", accessor.getAttributeOfLogWithPath(nctPath, "uid"));
        assertEquals("gamma", accessor.getAttributeOfLogWithPath(nctPath, "xunit.category"));
        assertEquals("Measured Depth", accessor.getAttributeOfLogWithPath(nctPath, "yunit.category"));
        assertGamma(accessor.getNCTLog(p, "B1", "gamma"));
    }

    /**
     * No log is added in this test, so every lookup by name or UID must return null or an empty
     * list rather than throw.
     */
    @Test
    public void missingLogReadsAsNull() {
        PB_Data_Accessor accessor = PB_Data_Accessor.getInstance(path);
        PB_Log_IO_Manager lio = PB_Log_IO_Manager.getInstance(path);
        assertNull(accessor.getNormalLog(p, "W1", "B1", "NoLog"));
        assertNull(lio.getLogDataset(id, "W1", "B1", "NoLog"));
        assertNull(lio.getlogDatasetForUID(id, "W1", "B1", "123"));
        assertNull(lio.getDataSeriesForLogID(id, "W1", "B1", "123"));
        assertNull(lio.getLogUIDForLogName(id, "W1", "B1", "NoLog"));
        assertTrue(lio.getLogList(id, "W1", "B1").isEmpty());
    }

    @Test
    public void unknownLogIsNeitherRenamedNorDuplicatedAndTheFileIsLeftClosed() {
        PB_Data_Accessor accessor = PB_Data_Accessor.getInstance(path);
        accessor.addSingleLogsToHDF(id, "W1", "B1", "import.las", gammaLog(), "depth", "Logs");
        // Opening and closing the flag leaves it false, so the check at 323 shows that a rename of
        // an unknown UID does not leave the file open.
        p.setFileOpen(true);
        p.setFileOpen(false);

        accessor.renameLog(p, "W1", "B1", "999", "GR2");
        assertFalse(p.isFileOpen());
        accessor.renameLogWithRun(p, "W1", "B1", "999", "GR3", "Run1");
        accessor.duplicateLog(p, "W1", "B1", "999", "GR copy", ObjLog.class);
        // "999" matches no log, so after the rename, rename-with-run and duplicate calls the only
        // name left is still GR.
        assertEquals(Collections.singletonList("GR"), PB_Log_IO_Manager.getInstance(path).getLogList(id, "W1", "B1"));
    }

    @Test
    public void logWithoutRowsIsSkippedWhenLogsAreReadWithTheirIDs() throws Exception {
        PB_Data_Accessor accessor = PB_Data_Accessor.getInstance(path);
        DataSeries series = gammaLog();
        accessor.addSingleLogsToHDF(id, "W1", "B1", "import.las", series, "depth", "Logs");
        PB_Log_IO_Manager lio = PB_Log_IO_Manager.getInstance(path);
        // Builds a rowless copy of GR: the stored XML is parsed, renamed EMPTY and has its first
        // logData element removed.
        ObjLog empty = ObjLog.Factory.parse(lio.getLogDataset(id, "W1", "B1", "GR"));
        empty.setName("EMPTY");
        empty.removeLogData(0);
        lio.addLogToWellBoreAndGetID(id, "W1", "B1", "EMPTY", empty.xmlText(), "import.las", "depth", "Logs", "gamma", "Measured Depth");

        // The result is keyed by log name; EMPTY must be left out and GR must keep the UID it got
        // when stored.
        HashMap<String, DataSeries> logs = accessor.getLogsFromHDFWithID(p, "W1", "B1");
        assertEquals(Collections.singleton("GR"), logs.keySet());
        assertEquals(series.getLogID(), logs.get("GR").getLogID());
        assertFalse(p.isFileOpen());
    }

    @Test
    public void editedLogInDatasetModeIsAddedUnderItsNewName() {
        p.setDatasetEnabled(true);
        PB_Data_Accessor accessor = PB_Data_Accessor.getInstance(path);
        DataSeries gr = gammaLog();
        accessor.addSingleLogsToHDF(id, "W1", "B1", "import.las", gr, "depth", "Logs");
        PB_Log_IO_Manager lio = PB_Log_IO_Manager.getInstance(path);

        // The edited log's XML is built under its new name, and the original's log ID is passed,
        // so the edited log carries the original's data.source even though none is given here.
        lio.addEditedLogToWellBore(id, "W1", "B1", "GR_edit", gr.getLogID(), accessor._getObjLog(gammaLog(), "GR_edit").xmlText(), "gamma", "Measured Depth");
        assertTrue(lio.getLogList(id, "W1", "B1").contains("GR_edit"));
        assertEquals("import.las", accessor.getAttributeOfLog(id, "W1", "B1", "GR_edit", "data.source"));

        // the same through the _Ext manager, which works on PB_HDF_File_Manager's handles
        PB_Log_IO_Manager_Ext.getInstance(path).addEditedLogToWellBore(id, "W1", "B1", "GR_edit2", gr.getLogID(), accessor._getObjLog(gammaLog(), "GR_edit2").xmlText(), "gamma", "Measured Depth");
        // The write made through the shared handles is checked only after those handles are
        // closed.
        PB_HDF_File_Manager.getInstance().close();
        assertTrue(lio.getLogList(id, "W1", "B1").contains("GR_edit2"));
    }

    @Test
    public void compositeLogInDatasetModeIsReadBackIntoTheSameSeries() {
        p.setDatasetEnabled(true);
        PB_Data_Accessor accessor = PB_Data_Accessor.getInstance(path);
        DataSeries composite = gammaLog();
        composite.setDescription("1000.0-1001.0:GR");
        accessor.addCompositorLogToHDF(p, "B1", "gamma", null, composite, "C1", "org.witsml.schemas.x1Series.ObjLogs");

        DataSeries shown = gammaLog();
        // Reading twice into the same series must still give three rows, so each read replaces the
        // series' rows instead of adding to them.
        accessor.getCompositorLog(shown, p, "W1", "B1", "gamma");
        accessor.getCompositorLog(shown, p, "W1", "B1", "gamma");
        assertGamma(shown);
        assertEquals("1000.0-1001.0:GR", shown.getDescription());
    }

    @Test
    public void timeLogIsStoredAndReadBackAsATimeSeries() throws Exception {
        TimePeriodValuesExt series = new TimePeriodValuesExt("TEMP");
        Date t0 = new Date(1700000000000L);
        Date t1 = new Date(1700000060000L);
        Date t2 = new Date(1700000120000L);
        // Two back-to-back periods of 60 000 ms each, sharing t1 as the end of one and the start
        // of the next.
        series.add(new SimpleTimePeriod(t0, t1), 25.5);
        series.add(new SimpleTimePeriod(t1, t2), 26.75);
        UOM y = UOMRegistry.createUOM("temperature");
        y.setCategory("temperature");
        y.setCurrentUnitSymbol("degC");
        series.setYunits(y);
        PB_Data_Accessor accessor = PB_Data_Accessor.getInstance(path);
        PB_Log_IO_Manager lio = PB_Log_IO_Manager.getInstance(path);
        // The x-unit category is null because the index is time; "time" marks the log as a time
        // log.
        String uid = lio.addLogToWellBoreAndGetID(id, "W1", "B1", "TEMP", accessor._getObjLog(series).xmlText(),
                "sensor", "time", "Logs", null, "temperature");

        ObjLog log = ObjLog.Factory.parse(lio.getlogDatasetForUID(id, "W1", "B1", uid));
        // The parsed log is recognised as a time log, so it is read with getTimeSeriesFromObjLog
        // instead of as a DataSeries.
        assertEquals(TimePeriodValuesExt.class, accessor.getClassForObjLog(log));
        TimePeriodValuesExt read = accessor.getTimeSeriesFromObjLog("TEMP", log);
        assertEquals(2, read.getItemCount());
        assertEquals(26.75, read.getValue(1).doubleValue(), 1e-9);
        // The second period must start at t1, the end of the first.
        assertEquals(t1, read.getTimePeriod(1).getStart());
        assertEquals("degC", read.getYunits().getCurrentUnitSymbol());
        // Paris is UTC+1 in November, so 22:13:20 UTC, t0's instant, becomes 23:13:20 local.
        assertEquals("2023-11-14 23:13:20.000", TimeDataConverter.convertUTCTimeToLocal("2023-11-14 22:13:20.000", "Europe/Paris"));
    }
}
