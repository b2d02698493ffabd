/*
 * Exercises the sensor and seismic managers against a fresh project file in a temporary folder.
 * The DTS case builds a well and wellbore and creates a DTS node. It then writes one raw page
 * straight through the HDF5 library with writeDTSPage and reads it back by time stamp through the
 * manager. It also checks display settings, DAS channels and removal. The seismic case adds a
 * volume and views, looks them up by name and by ID, renames the volume and then removes the view
 * and the volume. Each test builds its own project through TestProjects.
 */
package com.prinonex.petrabytes.io;

import com.prinonex.hdf.io.mod.H5Access;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;

import hdf.hdf5lib.H5;
import hdf.hdf5lib.HDF5Constants;

import java.util.Arrays;
import java.util.Collections;

import ncsa.hdf.object.h5.H5File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

/** Sensor (DTS/DAS) data and seismic volumes. */
public class SensorAndSeismicTest {

    /**
     * TemporaryFolder makes a fresh directory before each test and deletes it afterwards, so no
     * project file outlives its test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** DTS raw data as the layout has it: XY_DS_<page> float[a][b][n] and XY_ID_<page> String[n]. */
    private static void writeDTSPage(String file, String rawPath, int page, float[] flat, long[] dims, String[] ids) {
        // The lambda runs with an open file ID. The result of H5Access.write is asserted true, so
        // a failed write stops the test here and not at a later read.
        assertTrue(H5Access.write(file, fid -> {
            H5Access.writeArray(fid, rawPath + "/XY_DS_" + page, flat, dims);
            // A variable-length C string type stores each time stamp at its own length, which is
            // why the IDs are written with H5DwriteVL.
            long tid = H5.H5Tcopy(HDF5Constants.H5T_C_S1);
            H5.H5Tset_size(tid, HDF5Constants.H5T_VARIABLE);
            // One-dimensional space with one entry per time stamp; the test expects position i of
            // this table to name slice n = i of the data page, so its length matches the last
            // dimension of dims.
            long sid = H5.H5Screate_simple(1, new long[]{ids.length}, null);
            long did = H5.H5Dcreate(fid, rawPath + "/XY_ID_" + page, tid, sid,
                    HDF5Constants.H5P_DEFAULT, HDF5Constants.H5P_DEFAULT, HDF5Constants.H5P_DEFAULT);
            H5.H5DwriteVL(did, tid, HDF5Constants.H5S_ALL, HDF5Constants.H5S_ALL, HDF5Constants.H5P_DEFAULT, ids);
            // Dataset, space and type handles are each opened in this lambda, so each is closed
            // here before the file is released.
            H5.H5Dclose(did);
            H5.H5Sclose(sid);
            H5.H5Tclose(tid);
            return null;
        }));
    }

    @Test
    public void dtsAndDasDataAreReadThroughTheManager() {
        PetraBytes_Project p = TestProjects.create(tmp.getRoot(), "Sensor");
        String id = TestProjects.id(p);
        String path = TestProjects.path(p);
        TestProjects.addWell(p, "W1", "Alpha-1");
        TestProjects.addWellbore(p, "W1", "B1", "Main");
        // The manager is bound to the project file path; later calls name the node inside it by
        // project, well and wellbore IDs.
        PB_SensorData_IO_Manager sio = PB_SensorData_IO_Manager.getInstance(path);

        // The DTS node is created first, so the raw page below has its DTS_Raw_Data group to go
        // under.
        sio.createDTSNode(id, "W1", "B1", "D1");
        String raw = "/" + id + "/Wells/W1/Wellbores/B1/DTS/D1/DTS_Raw_Data";
        // 2 depths x (depth, temperature) x 2 timestamps, laid out [a][b][n]
        float[] flat = {100f, 101f, 20f, 21f, 200f, 201f, 30f, 31f};
        writeDTSPage(path, raw, 1, flat, new long[]{2, 2, 2}, new String[]{"2024-01-15 10:00:00", "2024-01-15 11:00:00"});

        assertEquals(Collections.singletonList("D1"), sio.getDTSNodesList(id, "W1", "B1"));
        assertEquals(2, sio.getNoOfDTSDatasetInHDF(id, "W1", "B1", "D1"));
        assertArrayEquals(new String[]{"2024-01-15 10:00:00", "2024-01-15 11:00:00"},
                sio.getIDTableDataUnderDTSFromHDF(id, "W1", "B1", "D1", "XY_ID_1"));
        // Worked trace: in row-major order flat holds [0][0][*]=100,101, [0][1][*]=20,21,
        // [1][0][*]=200,201 and [1][1][*]=30,31. The second ID is slice n = 1, so the result keeps
        // 101, 21, 201 and 31 at index 0 of the last dimension.
        float[][][] second = sio.getDataTableDataUsingIDFromHDF("W1", "B1", "D1", "XY_ID_1", "XY_DS_1", "2024-01-15 11:00:00");
        assertEquals(101f, second[0][0][0], 0f);
        assertEquals(21f, second[0][1][0], 0f);
        assertEquals(201f, second[1][0][0], 0f);
        assertEquals(31f, second[1][1][0], 0f);
        // A time stamp absent from the ID table gives null, not an empty array.
        assertNull(sio.getDataTableDataUsingIDFromHDF("W1", "B1", "D1", "XY_ID_1", "XY_DS_1", "1999-01-01 00:00:00"));
        // an unknown time stamp leaves no handle open
        assertNull(sio.getDataSeriesUsingID(raw + "/XY_DS_1", raw + "/XY_ID_1", "1999-01-01 00:00:00"));
        // findOpen returning null shows that the file was closed again after the failed lookup.
        assertNull(H5File.findOpen(path));

        // Saving twice for the same node replaces the stored XML, so the read gives back the
        // second one. The getter takes the type before the node ID, in the opposite order to the
        // setter.
        sio.saveRawDataDisplaySettings(id, "W1", "B1", "D1", "DTS", "<display a='1'/>");
        sio.saveRawDataDisplaySettings(id, "W1", "B1", "D1", "DTS", "<display a='2'/>");
        assertEquals("<display a='2'/>", sio.getRawDataDisplaySettings(id, "W1", "B1", "DTS", "D1"));

        // The DAS folder is made first. The two channels, of three values and one value, are then
        // stored as separate members under DAS_Raw_Data.
        sio.createDASDataFolder(id, "W1", "B1", "S1");
        sio.addDASChannelDataToHDF(id, "W1", "B1", "S1", "ch1", new double[]{1.5, 2.5, 3.5});
        sio.addDASChannelDataToHDF(id, "W1", "B1", "S1", "ch2", new double[]{4.5});
        assertEquals(Collections.singletonList("S1"), sio.getDASNodesList(id, "W1", "B1"));
        String dasRaw = "/" + id + "/Wells/W1/Wellbores/B1/DAS/S1/DAS_Raw_Data";
        // Members are expected in the order they were written.
        assertEquals(Arrays.asList("ch1", "ch2"), sio.getMemberListUnderNode(dasRaw));
        sio.saveDASChannelSettings(id, "W1", "B1", "S1", "<das/>");
        assertEquals("<das/>", sio.getDASChannelSettings(id, "W1", "B1", "S1"));

        // Removing the DTS node takes it out of the node list altogether.
        sio.removeDTSDataFromHDF(id, "W1", "B1", "D1");
        assertTrue(sio.getDTSNodesList(id, "W1", "B1").isEmpty());
    }

    @Test
    public void seismicVolumeAddViewsRenameAndRemove() {
        PetraBytes_Project p = TestProjects.create(tmp.getRoot(), "Seismic");
        String id = TestProjects.id(p);
        String path = TestProjects.path(p);
        PB_Seismic_IO_Manager sio = PB_Seismic_IO_Manager.getInstance(path);

        // The volume name is what the name lookups search. The view carries a name and XML. The
        // project view is stored at project level, apart from any volume.
        sio.addVolumeToSeismic(id, "S1", "V1", "Inline survey");
        sio.addViewToSeismic(id, "S1", "V1", "view1", "Top view", "<view/>");
        sio.addViewToProject(id, "pv1", "Project view", "<pview/>");

        // The lower-case name still finds V1, so this lookup ignores case.
        assertEquals("V1", sio.getVolumeIDForSeismicVolumeName(id, "S1", path, "inline survey"));
        assertEquals(Collections.singletonList("view1"), sio.getViewNodesList(path, id, "S1", "V1"));
        assertEquals("view1", sio.getViewIDForViewName(id, "S1", "V1", path, "Top view"));
        assertEquals("Top view", sio.getViewNameForViewID(id, "S1", "V1", path, "view1"));
        assertEquals(Collections.singletonList("pv1"), sio.getProjectViewNodesList(path, id));
        assertEquals("pv1", sio.getProjectViewIDForViewName(id, path, "Project view"));

        // After the rename only the new name resolves; the old one gives null.
        sio.updateSeismicName(id, "S1", "V1", "Crossline survey");
        assertEquals("V1", sio.getVolumeIDForSeismicVolumeName(id, "S1", path, "Crossline survey"));
        assertNull(sio.getVolumeIDForSeismicVolumeName(id, "S1", path, "Inline survey"));

        sio.removeViewFromHDF(id, "S1", "V1", "view1");
        assertTrue(sio.getViewNodesList(path, id, "S1", "V1").isEmpty());
        // Once the volume is removed, its name resolves to nothing.
        sio.removeSeismicVolume(id, "S1", "V1");
        assertNull(sio.getVolumeIDForSeismicVolumeName(id, "S1", path, "Crossline survey"));
    }
}
