/*
 * Covers well and wellbore storage in a project file through PB_Well_IO_Manager and
 * PB_WellBore_IO_Manager. Each test builds a project with TestProjects and adds a well, and
 * wellbores where it needs them. It then writes, reads, renames, duplicates and removes through
 * the managers and checks what the file gives back. The cache in WellInfoCacheRegistery is cleared
 * before extended info is read, so the values come from the file. One test hands a manager an
 * already open H5File of another project to check that the rename goes to that file.
 */
package com.prinonex.petrabytes.io;

import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.io.util.WellInfoCacheRegistery;
import com.prinonex.witsml.extras.JAXBContext_Converter;
import com.prinonex.witsml.extras.Well_Ext_Info;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ncsa.hdf.object.h5.H5File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.witsml.schemas.x1Series.ObjWell;

import static org.junit.Assert.*;

/** Wells and wellbores in a project file. */
public class WellsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void wellAddInfoExtInfoRenameAndRemove() {
        PetraBytes_Project p = TestProjects.create(tmp.getRoot(), "Wells");
        String id = TestProjects.id(p);
        PB_Well_IO_Manager wio = PB_Well_IO_Manager.getInstance(TestProjects.path(p));
        TestProjects.addWell(p, "W1", "Alpha-1");
        // Well metadata is stored once per project, not per well.
        wio.setWellsMetaData(id, "<meta/>");

        assertEquals(Collections.singletonList("W1"), wio.getWellNodesList(TestProjects.path(p), id));
        assertEquals("Alpha-1", wio.getWellName(id, "W1"));
        // The field comes from the well XML that addWell stored, so getObjWell parses that XML
        // back.
        assertEquals("North", wio.getObjWell(id, "W1").getField());
        assertEquals("<meta/>", wio.getWellsMetaData(id));

        Well_Ext_Info ext = new Well_Ext_Info();
        ext.setCompany("ACME Oil");
        ext.setxCoordinate("29.7604");
        wio.setWellExtInfo(id, "W1", JAXBContext_Converter.getObjectInfoAsString(ext));
        // Clearing the cache makes the next reads load the extended info just written.
        WellInfoCacheRegistery.getInstance().clearCache();
        // W1 is the active well because addWell made it so; the static getter reads that well's
        // extended info.
        assertEquals("ACME Oil", PB_Well_IO_Manager.getActiveWellInfo().getCompany());
        assertEquals("29.7604", WellInfoCacheRegistery.getInstance().getWellExtInfo("W1").getxCoordinate());

        // The rename is checked in both places: the stored name and the name inside the well XML.
        wio.renameWell(id, "W1", "Alpha-2");
        assertEquals("Alpha-2", wio.getWellName(id, "W1"));
        assertEquals("Alpha-2", wio.getObjWell(id, "W1").getName());

        wio.removeWell(id, "W1");
        assertTrue(wio.getWellNodesList(TestProjects.path(p), id).isEmpty());
        // After removal the info read gives null.
        assertNull(wio.getWellInfo(id, "W1"));
    }

    @Test
    public void duplicatedWellsGetNewIDsAndNumberedNames() {
        PetraBytes_Project p = TestProjects.create(tmp.getRoot(), "Dup");
        String id = TestProjects.id(p);
        PB_Well_IO_Manager wio = PB_Well_IO_Manager.getInstance(TestProjects.path(p));
        ObjWell well = TestProjects.addWell(p, "W1", "W");
        TestProjects.addWellbore(p, "W1", "B1", "Main");

        // Two copies give three wells in all. One copy becomes the active well with a new uid and
        // the name W2, the source name plus a number.
        wio.duplicateObjWell(id, well, 2);

        List<String> wells = wio.getWellNodesList(TestProjects.path(p), id);
        assertEquals(3, wells.size());
        String active = p.getActiveWell().getUid();
        assertNotEquals("W1", active);
        assertEquals("W2", wio.getObjWell(id, active).getName());
        assertEquals("W2", wio.getWellName(id, active));
        // The copy's XML carries its own uid, not the source's.
        assertEquals(active, wio.getObjWell(id, active).getUid());
        assertEquals("W", wio.getWellName(id, "W1"));
        // the copy carries the wellbores of its source
        assertEquals(Collections.singletonList("B1"),
                PB_WellBore_IO_Manager.getInstance(TestProjects.path(p)).getWellboreNodesList(TestProjects.path(p), id, active));

        // a copy by uid keeps the source's well XML under the new name and uid
        wio.duplicateWellWithUid(id, "W1", "W copy");
        // The list is copied before removeAll so the manager's list is left alone; what remains is
        // the one new well.
        List<String> copies = new ArrayList<>(wio.getWellNodesList(TestProjects.path(p), id));
        copies.removeAll(wells);
        String copy = copies.get(0);
        assertEquals("W copy", wio.getObjWell(id, copy).getName());
        assertEquals(copy, wio.getObjWell(id, copy).getUid());
        // The field survives the copy, showing that the source's XML was kept.
        assertEquals("North", wio.getObjWell(id, copy).getField());
        assertEquals("W copy", wio.getWellName(id, copy));
    }

    @Test
    public void renameThroughAnOpenFileWritesThatFile() throws Exception {
        PetraBytes_Project a = TestProjects.create(tmp.getRoot(), "A");
        PetraBytes_Project b = TestProjects.create(tmp.getRoot(), "B");
        TestProjects.addWell(b, "W1", "Alpha-1");
        // The manager is bound to project A, but the rename below goes to the open file of project
        // B.
        PB_Well_IO_Manager wio = PB_Well_IO_Manager.getInstance(TestProjects.path(a));
        H5File file = new H5File(TestProjects.path(b));
        file.open();
        try {
            wio.renameWell(file, TestProjects.id(b), "W1", "Alpha-2");
            assertEquals("Alpha-2", wio.getObjWell(file, TestProjects.id(b), "W1").getName());
        } finally {
            // Closed even when a check fails, so no handle on B's file stays open.
            file.close();
        }
    }

    @Test
    public void wellboreAddMetadataRenameAndRemove() {
        PetraBytes_Project p = TestProjects.create(tmp.getRoot(), "Bores");
        String id = TestProjects.id(p);
        String path = TestProjects.path(p);
        PB_WellBore_IO_Manager bio = PB_WellBore_IO_Manager.getInstance(path);
        TestProjects.addWell(p, "W1", "Alpha-1");
        // Metadata is set at well level before any wellbore exists. It lives in one
        // wellBore_meta_data dataset under Wellbores and reads back the same for each wellbore.
        bio.setWellBoresMetaData(id, "W1", "<bores/>");
        bio.addWellBoreToWell(id, "W1", "B1", "Main", "<flow/>");
        // B2 names B1 as its offset wellbore and has no module descriptor, so the descriptor read
        // for it gives null.
        bio.addWellBoreToWell(id, "W1", "B2", "Side", null, "B1");

        // The test does not rely on node list order, so it sorts the list first.
        assertEquals(Arrays.asList("B1", "B2"), sorted(bio.getWellboreNodesList(path, id, "W1")));
        assertEquals("<bores/>", com.prinonex.hdf.io.mod.PrinonexHDF_FileIO2.getDatasetasString(path, "/" + id + "/Wells/W1/Wellbores/wellBore_meta_data"));
        assertEquals("<bores/>", bio.getWellBoresMetaData(id, "W1", "B1"));
        bio.setTrajectorysMetaData(id, "W1", "B1", "<trajmeta/>");
        assertEquals("<trajmeta/>", bio.getTrajectoryMetaData(id, "W1", "B1"));
        assertEquals("<flow/>", bio.getModuleDescriptor(id, "W1", "B1"));
        assertNull(bio.getModuleDescriptor(id, "W1", "B2"));
        // The name lookup ignores case, so "main" finds the wellbore named Main.
        assertEquals("B1", bio.getWellboreIDForWellboreName(id, "W1", path, "main"));
        assertEquals("Side", bio.getWellboreNameForWellboreID(id, "W1", path, "B2"));
        assertEquals("B1", bio.getOffsetWellboreIDForWellboreID(id, "W1", path, "B2"));
        assertFalse(bio.isModelWellbore("W1", "B1"));

        bio.addTubularTOWellBore(id, "W1", "B1", "<tubular/>");
        bio.addTrajectoryToWellBore(id, "W1", "B1", "<trajectory/>");
        assertEquals("<tubular/>", bio.getTubularData(id, "W1", "B1"));
        assertEquals("<trajectory/>", bio.getTrajectory(id, "W1", "B1"));

        // After the rename only the new name resolves.
        bio.updateWellBoreName(id, "W1", "B1", "Renamed");
        assertEquals("Renamed", bio.getWellboreNameForWellboreID(id, "W1", path, "B1"));
        assertNull(bio.getWellboreIDForWellboreName(id, "W1", path, "Main"));

        // Removing B2 leaves B1, the wellbore it pointed to as offset, in place.
        bio.removeWellbore(id, "W1", "B2");
        assertEquals(Collections.singletonList("B1"), bio.getWellboreNodesList(path, id, "W1"));
    }

    /**
     * Sorts the given list in place and returns that same list, so the list passed in must be
     * mutable.
     */
    private static List<String> sorted(List<String> list) {
        Collections.sort(list);
        return list;
    }
}
