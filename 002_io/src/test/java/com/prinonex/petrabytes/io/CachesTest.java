/*
 * Builds small projects through TestProjects helpers and checks three caches that read from the
 * project file: formation tops looked up by depth, rock types saved and reloaded at project and
 * wellbore level, and lithology segments turned into a depth log. The caches are singletons keyed
 * by ids, so tests call reset or clearRegistry whenever the next read has to come from the file
 * rather than memory.
 */
package com.prinonex.petrabytes.io;

import com.prinonex.dataorg.DataSeries;
import com.prinonex.hdf.io.mod.PrinonexHDF_FileIO2;
import com.prinonex.petrabytes.dataorg.PB_DataSeriesRegistry;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.io.util.PB_FormationsCache;
import com.prinonex.petrabytes.io.util.PB_LithologyHandler;
import com.prinonex.petrabytes.io.util.PB_LithologySegmentCache;
import com.prinonex.petrabytes.io.util.PB_ProjectRocktypesCache;
import com.prinonex.petrabytes.io.util.RockTypes_Cache;
import com.prinonex.xkria.data.encapsulators.GenericXML_IO;
import com.prinonex.xkria.data.encapsulators.LithologyModuleSettings;
import com.prinonex.xkria.data.encapsulators.ProjectRockTypesEncapsulator;
import com.prinonex.xkria.data.encapsulators.RockDataEncapsulator;
import com.prinonex.xkria.data.encapsulators.WellboreRockTypesEncapsulator;

import java.io.StringReader;

import javax.xml.bind.JAXBContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.witsml.schemas.x1Series.ObjFormationMarker;
import org.witsml.schemas.x1Series.ObjFormationMarkers;

import static org.junit.Assert.*;

/** Formation tops and rock types caches over the project file. */
public class CachesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Adds one marker with its top measured depth and bed thickness; top plus thickness gives the
     * bed's base, e.g. 1200 + 35 = 1235.
     */
    private static void marker(ObjFormationMarkers markers, double top, double thickness) {
        ObjFormationMarker m = markers.addNewFormationMarker();
        m.addNewMdTopSample().setDoubleValue(top);
        m.addNewThicknessBed().setDoubleValue(thickness);
    }

    private static double top(ObjFormationMarker m) {
        return m.getMdTopSample().getDoubleValue();
    }

    @Test
    public void formationTopsAreFoundByDepth() {
        PetraBytes_Project p = TestProjects.create(tmp.getRoot(), "Tops");
        TestProjects.addWell(p, "W1", "Alpha-1");
        TestProjects.addWellbore(p, "W1", "B1", "Main");
        ObjFormationMarkers markers = ObjFormationMarkers.Factory.newInstance();
        marker(markers, 1200, 35);
        // Starts where the first bed ends (1235), so the two beds touch with no gap.
        marker(markers, 1235, 100);
        PB_WellBore_IO_Manager.getInstance(TestProjects.path(p)).addFormationToWellBore(TestProjects.id(p), "W1", "B1", markers.xmlText(), "true");

        PB_FormationsCache cache = PB_FormationsCache.getInstance("W1", "B1");
        assertEquals(2, cache.getFormationMarkerArray().length);
        // 1210 lies between 1200 and 1235, so the first marker is returned.
        assertEquals(1200, top(cache.getFormationForDepth(1210)), 0);
        // At the shared boundary 1235 the first (upper) marker wins.
        assertEquals(1200, top(cache.getFormationForDepth(1235)), 0);
        // 1300 lies between 1235 and 1335, so the second marker is returned.
        assertEquals(1235, top(cache.getFormationForDepth(1300)), 0);
        // Above the first top there is no formation, so the result is null.
        assertNull(cache.getFormationForDepth(1100));
        // The well key ignores case and surrounding spaces, so " w1 " returns the same instance.
        assertSame(cache, PB_FormationsCache.getInstance("w1 ", "B1"));
        // a wellbore without tops has none
        assertNull(PB_FormationsCache.getInstance("W1", "NoBore").getFormationMarkerArray());
    }

    @Test
    public void rockTypesAreSavedAndReloadedThroughTheCaches() throws Exception {
        PetraBytes_Project p = TestProjects.create(tmp.getRoot(), "Rocks");
        String id = TestProjects.id(p);
        TestProjects.addWell(p, "W1", "Alpha-1");
        TestProjects.addWellbore(p, "W1", "B1", "Main");
        // Two project rock types, where tight sand names sandstone as its parent.
        String xml = "<projectRockTypes><rockType rockName=\"sandstone\" defaultType=\"true\"/>"
                + "<rockType rockName=\"tight sand\" parentRockType=\"sandstone\" defaultType=\"false\"/></projectRockTypes>";
        ProjectRockTypesEncapsulator types = (ProjectRockTypesEncapsulator) JAXBContext.newInstance(ProjectRockTypesEncapsulator.class)
                .createUnmarshaller().unmarshal(new StringReader(xml));

        // Empties the singleton so the null check below sees a cache with nothing stored.
        RockTypes_Cache.getInstance().reset();
        assertNull(RockTypes_Cache.getInstance().getRockTypesFromCache(id, true));
        RockTypes_Cache.getInstance().saveProjectRockTypesToHDF(id, types);
        WellboreRockTypesEncapsulator boreTypes = (WellboreRockTypesEncapsulator) JAXBContext.newInstance(WellboreRockTypesEncapsulator.class)
                .createUnmarshaller().unmarshal(new StringReader(xml.replace("projectRockTypes", "wellboreRockTypes")));
        RockTypes_Cache.getInstance().saveWellboreRockTypesToHDF("W1", "B1", boreTypes);

        // Dropped again, so the reads that follow must load from the HDF file.
        RockTypes_Cache.getInstance().reset();
        RockDataEncapsulator project = RockTypes_Cache.getInstance().getRockTypesFromCache(id, true);
        assertEquals(2, project.getRockTypeList().size());
        // Index 1 is tight sand, so list order is kept through the save and the load.
        assertEquals("sandstone", project.getRockTypeList().get(1).getParentRockType());
        // A second call returns the same object, so the value is now cached.
        assertSame(project, RockTypes_Cache.getInstance().getRockTypesFromCache(id, true));
        assertEquals("tight sand", RockTypes_Cache.getInstance().getWellboreRockTypesFromCache(id, "W1", "B1").getRockTypeList().get(1).getRockName());
        // The cache operations leave the project file closed.
        assertFalse(p.isFileOpen());

        PB_ProjectRocktypesCache.reset();
        ProjectRockTypesEncapsulator cached = PB_ProjectRocktypesCache.getInstance(id).getProjectRockTypes();
        assertEquals("sandstone", cached.getRockTypeList().get(0).getRockName());
        assertTrue(cached.getRockTypeList().get(0).isDefaultType());
        PB_ProjectRocktypesCache.reset();
        // After reset, the object handed out earlier has a null list, so reset empties it in
        // place; any caller still holding it sees the change.
        assertNull(cached.getRockTypeList());

        // a wellbore added later is given the project's rock types
        TestProjects.addWellbore(p, "W1", "B2", "Side");
        // A wellbore added after the save gets the project's rock types copied in.
        String stored = PB_WellBore_IO_Manager.getInstance(TestProjects.path(p)).getRockTypesInfo(TestProjects.path(p), id, "W1", "B2");
        assertTrue(stored, stored.contains("tight sand"));
    }

    @Test
    public void lithologyIsFoundByDepthAndKeptAsALog() {
        PetraBytes_Project p = TestProjects.create(tmp.getRoot(), "Lith");
        String id = TestProjects.id(p);
        String path = TestProjects.path(p);
        TestProjects.addWell(p, "WL", "Alpha-1");
        TestProjects.addWellbore(p, "WL", "BL", "Main");
        LithologyModuleSettings settings = (LithologyModuleSettings) GenericXML_IO.getObjectFromXml(
                "<lithologyModuleSettings><useLithologyFromGamma>true</useLithologyFromGamma></lithologyModuleSettings>",
                LithologyModuleSettings.class);
        PB_WellBore_IO_Manager.getInstance(path).updateLithologySettings(id, "WL", "BL", settings);
        // Keys 2 and 1 are listed out of order. Segment 1 covers 100–120 with code 3, segment 2
        // covers 130–150 with code 5, and 120–130 is a gap.
        String segments = "<segmentEncapsulator xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><segmentsMap>"
                + "<entry><key>2</key><value xsi:type=\"lithologySegment\" y1=\"130\" y2=\"150\" lithCode=\"5\"/></entry>"
                + "<entry><key>1</key><value xsi:type=\"lithologySegment\" y1=\"100\" y2=\"120\" lithCode=\"3\"/></entry>"
                + "</segmentsMap></segmentEncapsulator>";
        PB_Log_IO_Manager logs = PB_Log_IO_Manager.getInstance(path);
        logs.updateSpecialLog(id, "WL", "BL", segments, "Special", "Lithology_Encapsulator", "Lithology_Encapsulator",
                "Lithology_Encapsulator", "com.prinonex.xkria.data.encapsulators.SegmentEncapsulator", "lithology", "Measured Depth");

        PB_LithologySegmentCache cache = PB_LithologySegmentCache.getInstance("WL", "BL");
        // 110 lies inside 100–120, so the code is 3.
        assertEquals(3, cache.getLitholgySegment(110).getLithCode());
        // The bottom depth 150 counts as inside segment 2.
        assertEquals(5, cache.getLitholgySegment(150).getLithCode());
        // 125 falls in the gap between the segments, so the result is null.
        assertNull(cache.getLitholgySegment(125));
        // 99 lies above the first segment, so the result is null.
        assertNull(cache.getLitholgySegment(99));

        PB_LithologyHandler handler = PB_LithologyHandler.getInstance("WL", "BL");
        assertTrue(handler.getLithModuleSettings().isUseLithologyFromGamma());
        DataSeries s = handler.getLithologySeries(id, "WL", "BL");
        // Each segment gives two points, (code, top) and (code, bottom), with x = lithology code
        // and y = depth, sorted by depth whatever the key order.
        double[][] expected = {{3, 100}, {3, 120}, {5, 130}, {5, 150}};
        assertEquals(expected.length, s.getItemCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], s.getX(i).doubleValue(), 0);
            assertEquals(expected[i][1], s.getY(i).doubleValue(), 0);
        }
        // The log takes the project's measured depth unit, metres.
        assertEquals("m", s.getYunits().getCurrentUnitSymbol());
        // the rebuilt series is kept as a lithology log: found again without the segments or the cache
        PrinonexHDF_FileIO2.removeDataset(path, logs.getSpecialLogPath(id, "WL", "BL", "Lithology_Encapsulator"));
        // With the segments dataset removed and the series cache cleared, the next call can only
        // succeed by reading the lithology log stored by the first call.
        PB_DataSeriesRegistry.clearRegistry("WL", "BL");
        DataSeries again = handler.getLithologySeries(id, "WL", "BL");
        assertEquals(4, again.getItemCount());
        assertEquals(5, again.getX(3).doubleValue(), 0);
        assertEquals(150, again.getY(3).doubleValue(), 0);
    }
}
