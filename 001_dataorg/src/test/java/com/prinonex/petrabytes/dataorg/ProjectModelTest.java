/*
 * Each test starts from a fresh active project P1 backed by a temporary HDF5 file, then drives one
 * manager or registry through a save and a load. It checks either the stored dataset text or the
 * values read back. user.home is redirected once for the whole class so that case cache files land
 * in a temporary folder, and it is restored after all tests. The manager and registries are shared
 * singletons, so tests clear them where leftover state would hide a read from the file.
 */
package com.prinonex.petrabytes.dataorg;

import com.prinonex.dataorg.DataSeries;
import com.prinonex.hdf.io.mod.PrinonexHDF_FileIO2;
import com.prinonex.unitsystem.UOM;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.witsml.schemas.x1Series.ObjWell;

import static org.junit.Assert.*;

/**
 * The project model (PetraBytes_Manager, PetraBytes_Project) and its registries, each
 * stored into and read back from a real project (or case) HDF5 file.
 */
public class ProjectModelTest {

    /**
     * Class-wide folder used as user.home; it must outlive every test because the property points
     * at it until restoreHome.
     */
    @ClassRule
    public static TemporaryFolder home = new TemporaryFolder();
    /**
     * Per-test folder for the project and XML files, deleted after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private static String oldHome;
    private PetraBytes_Project project;
    private String hdfPath;

    @BeforeClass
    public static void setHome() {
        // the case cache files live under user.home; XML caches go to user.dir/resources
        oldHome = System.getProperty("user.home");
        // This must happen before any project is created, so that cache paths built from user.home
        // resolve into the temporary folder.
        System.setProperty("user.home", home.getRoot().getAbsolutePath());
        // Creates the folder if it is missing; mkdirs returns false when it already exists, and
        // that result is ignored.
        new File(System.getProperty("user.dir"), "resources").mkdirs();
    }

    @AfterClass
    public static void restoreHome() {
        // Puts the real home back so later test classes in the same JVM see it.
        System.setProperty("user.home", oldHome);
    }

    @Before
    public void createProject() {
        // Drops projects left by earlier tests; otherwise the previous test's project would still
        // be registered in the singleton manager.
        PetraBytes_Manager.getInstance().clearProjects();
        project = newProject("P1");
        // Later assertions read stored datasets straight from this file path.
        hdfPath = project.getProject_Properties().getHDFFilePath();
    }

    /** A project file /<id> in the temporary folder, made the active project the way the open and new project dialogs do. */
    private PetraBytes_Project newProject(String id) {
        File file = new File(tmp.getRoot(), id + ".petrabytes");
        PrinonexHDF_FileIO2.createHDFfile(file, true);
        // Adds the top group /P1 (named after the id) that the registries write under, e.g.
        // /P1/Materials_Properties/materials.
        PrinonexHDF_FileIO2.addGroup(file.getPath(), id, "/");
        // Three arguments plus the active flag: the id, a display name such as "P1 name", true to
        // make it the active project, and the file path.
        return PetraBytes_Manager.getInstance().createProject(id, id + " name", true, file.getPath());
    }

    /** Active well W1 with active wellbore B1. */
    private void activateWellbore() {
        ObjWell well = ObjWell.Factory.newInstance();
        well.setUid("W1");
        project.addWell(well);
        // B1 is made active by id alone; later per-wellbore datasets such as
        // /P1/Wells/W1/Wellbores/B1/BeddingPlanes take their path from these ids.
        project.setActiveWellBoreForWell("W1", "B1");
    }

    /** The active case C1 of the project: its cache file under ~/GEOSmart3D_cache/<project>/. */
    private String activeCaseFile() {
        PB_ObjectProperties activeCase = new PB_ObjectProperties();
        activeCase.put(PB_Object_Attributes.ACTIVE_CASE_ID, "C1");
        // Records C1 as the active case under the key "Active Case", so code that writes to the
        // active case can find it.
        PB_Object_Registry.getInstance().getObjectRegistry().put("Active Case", activeCase);
        // Gives the path <home>/GEOSmart3D_cache/P1/C1.petrabytesc; the assertions read datasets
        // from this file, so it has to match where case data is written.
        File caseFile = new File(new File(new File(home.getRoot(), "GEOSmart3D_cache"), "P1"), "C1.petrabytesc");
        caseFile.getParentFile().mkdirs();
        PrinonexHDF_FileIO2.createHDFfile(caseFile, true);
        return caseFile.getPath();
    }

    @Test
    public void newActiveProjectReplacesActiveOneAndKeepsItsFile() {
        PetraBytes_Manager manager = PetraBytes_Manager.getInstance();
        // The project made in createProject is active before a second one exists.
        assertSame(project, manager.getActiveProject());
        PetraBytes_Project second = newProject("P2");
        assertSame(second, manager.getActiveProject());
        // Activating P2 clears the active flag on P1.
        assertFalse(project.getProject_Properties().isActive());
        // Save copies to the original path
        assertEquals(second.getProject_Properties().getHDFFilePath(), second.getProject_Properties().getOriginalPath());
        // Reopening P1's existing file under a new id keeps that file as the original path and
        // makes the new project active.
        PetraBytes_Project old = manager.createProject("P3", true, hdfPath);
        assertEquals(hdfPath, old.getProject_Properties().getOriginalPath());
        assertSame(old, manager.getActiveProject());
        assertEquals("GeoSmart_Cache", new File(PetraBytes_Project.CACHE_BASE_DIR).getName());
        // no object-path properties file is shipped: a lookup gives null
        assertNull(new PB_Project_Objects_Property_Accessor().getPathProperty("Wells"));
    }

    @Test
    public void projectUnitsConvertBothWaysAndLeaveUnknownUnits() {
        PB_Project_Settings settings = project.getProjectSettings();
        assertEquals("m", settings.getMeasuredDepthUnit());
        UOM depth = settings.getUnitCategoryByName("Measured Depth").getUom();
        // 1000 ft × 0.3048 = 304.8 m; the next line checks the reverse conversion.
        assertEquals(304.8, depth.convert(1000, "ft", "m"), 1e-9);
        assertEquals(1000, depth.convert(304.8, "m", "ft"), 1e-9);
        UOM temperature = settings.getUnitCategoryByName("temperature").getUom();
        // 100 °C × 9/5 + 32 = 212 °F; the next line checks the reverse.
        assertEquals(212, temperature.convert(100, "degC", "degF"), 1e-9);
        assertEquals(100, temperature.convert(212, "degF", "degC"), 1e-9);
        // An unknown unit leaves the value unchanged: 5 stays exactly 5, with zero tolerance.
        assertEquals(5, depth.convert(5, "ft", "furlong"), 0);
        // An unknown category name gives null rather than an exception.
        assertNull(settings.getUnitCategoryByName("no such category"));
    }

    @Test
    public void materialIsStoredInProjectFileAndReadBack() throws Exception {
        PB_MaterialRegistry registry = new PB_MaterialRegistry();
        PB_MaterialDescriptor material = new PB_MaterialDescriptor();
        material.setMaterial_id("M1");
        material.setMaterial_name("Shale");
        material.setConstitutive_relation("elastic");
        registry.addDescriptor(material);
        PB_MaterialXML_IO io = PB_MaterialXML_IO.getInstance();
        io.setIsMeshGrown(false);
        // Besides the given XML file, saving also writes the registry into the project file, which
        // the next line checks.
        io.saveRegistry(registry, tmp.newFile("materials.xml").getPath());
        assertTrue(PrinonexHDF_FileIO2.getDatasetasString(hdfPath, "/P1/Materials_Properties/materials").contains("Shale"));
        // Loading takes no path, so it reads back from the active project's file.
        List<PB_MaterialDescriptor> read = io.loadMaterials();
        assertEquals(1, read.size());
        assertEquals("M1", read.get(0).getMaterial_id());
        assertEquals("Shale", read.get(0).getMaterial_name());
        assertEquals("elastic", read.get(0).getConstitutive_relation());
    }

    @Test
    public void boundaryConditionStepsAreStoredApartInActiveCaseFile() throws Exception {
        String caseFile = activeCaseFile();
        PB_BoundaryConditionsStep1 step1 = new PB_BoundaryConditionsStep1();
        PB_BoundaryConditionsStep1Descriptor bc = new PB_BoundaryConditionsStep1Descriptor();
        bc.setbcID("BC1");
        bc.setBC_type("pressure");
        step1.getLoadStep().addDescriptor(bc);
        PB_BoundaryConditions_XML_IO io = PB_BoundaryConditions_XML_IO.getInstance();
        // The temporary XML paths are passed in, but the assertions check the active case file
        // under /C1/Boundary_Conditions.
        io.saveRegistryStep1(step1, tmp.newFile("step1.xml").getPath());
        io.saveRegistryStep2(new PB_BoundaryConditionsStep2(), tmp.newFile("step2.xml").getPath());
        String stored1 = PrinonexHDF_FileIO2.getDatasetasString(caseFile, "/C1/Boundary_Conditions/step1");
        // Passing the stored text as the message shows it when the assertion fails.
        assertTrue(stored1, stored1.contains("<Step1>") && stored1.contains("BC1") && stored1.contains("pressure"));
        // An empty step 2 is still written, with its <Step2> root.
        assertTrue(PrinonexHDF_FileIO2.getDatasetasString(caseFile, "/C1/Boundary_Conditions/step2").contains("<Step2>"));
    }

    @Test
    public void planesOfWeaknessAreStoredPerWellboreAndReadBack() {
        activateWellbore();
        PB_PlanesOfWeakness_Registry registry = PB_PlanesOfWeakness_Registry.getInstance();
        PB_PlanesOfWeakness_Encapsulator planes = new PB_PlanesOfWeakness_Encapsulator();
        PB_PlanesOfweakness_Descriptor plane = new PB_PlanesOfweakness_Descriptor();
        plane.setFormationName("F1");
        plane.setDipAngle("30");
        planes.addDescriptor(plane);
        registry.setEncapsulator(planes);
        registry.saveBeddingPlaneXML();
        // Clearing the in-memory encapsulator forces the following read to come from the file.
        registry.clearEncapsulator();
        List<PB_PlanesOfweakness_Descriptor> read = registry.getEncapsulatorForWellBore("W1", "B1").getDescriptor();
        assertEquals(1, read.size());
        assertEquals("F1", read.get(0).getFormationName());
        assertEquals("30", read.get(0).getDipAngle());
        // The descriptors are stored per wellbore, under the path built from W1 and B1.
        assertNotNull(PrinonexHDF_FileIO2.getDatasetasString(hdfPath, "/P1/Wells/W1/Wellbores/B1/BeddingPlanes"));
    }

    @Test
    public void propertyIsStoredInActiveCaseFileAndReadBack() throws Exception {
        String caseFile = activeCaseFile();
        PB_Property_Registry registry = PB_Property_Registry.getInstance();
        PB_PropertiesObject colors = new PB_PropertiesObject();
        colors.setProperty("GR", "green");
        registry.getPropertyRegistry().put("colors", colors);
        registry.save();
        // The registry is emptied, so the value checked next must come from the case file.
        registry.clearObjectRegistry();
        // Loads from an explicit list of dataset paths inside the given file.
        registry.load(Arrays.asList("/C1/Property_Settings/colors"), caseFile);
        assertEquals("green", registry.getPropertyRegistry().get("colors").getProperty("GR"));
    }

    @Test
    public void qraEntryIsStoredUnderActiveWellboreAndReadBack() {
        activateWellbore();
        String group = "/P1/Wells/W1/Wellbores/B1/QRA_Cases";
        // The QRA_Cases group is created before saving, and the entry is then read back from
        // group/case1.
        PrinonexHDF_FileIO2.addGroup(hdfPath, "QRA_Cases", "/P1/Wells/W1/Wellbores/B1");
        PB_QRA_Registry registry = PB_QRA_Registry.getInstance();
        PB_ObjectProperties qraCase = new PB_ObjectProperties();
        qraCase.setProperty("depth", "1200");
        registry.getObjectRegistry().put("case1", qraCase);
        registry.save();
        // Emptied so that load alone refills case1.
        registry.clearObjectRegistry();
        registry.load(Arrays.asList(group + "/case1"), hdfPath);
        assertEquals("1200", registry.getObjectRegistry().get("case1").getProperty("depth"));
    }

    @Test
    public void dataSeriesIsCachedByLogWellAndWellbore() {
        PB_DataSeriesRegistry registry = PB_DataSeriesRegistry.getInstance();
        DataSeries gr = new DataSeries("GR", true, false);
        gr.add(1000.0, 75.0);
        registry.addDataSeriesTOCache(gr, "GR", "W1", "B1");
        // The same instance comes back, so the cache keeps the object rather than a copy.
        assertSame(gr, registry.getDataSeries("GR", "W1", "B1"));
        assertEquals("B1", registry.getDataSeries("GR", "W1", "B1").getWellboreID());
        // Same log and well under another wellbore is a miss, so the wellbore id is part of the
        // key.
        assertNull(registry.getDataSeries("GR", "W1", "B2"));
        registry.removeLogFromCache("GR", "W1", "B1");
        assertNull(registry.getDataSeries("GR", "W1", "B1"));
    }

    /**
     * B10 begins with B1, so both removal by log and clearing the wellbore must match the whole
     * wellbore id, not just its start.
     */
    @Test
    public void removingOrClearingAWellboreLeavesWellboresWithLongerIDs() {
        PB_DataSeriesRegistry registry = PB_DataSeriesRegistry.getInstance();
        DataSeries b1 = new DataSeries("GR", true, false);
        b1.add(1000.0, 75.0);
        DataSeries b10 = new DataSeries("GR", true, false);
        b10.add(1000.0, 80.0);
        // B10 is added first, so the B1 removal has to skip over an existing entry whose id begins
        // with B1.
        registry.addDataSeriesTOCache(b10, "GR", "W1", "B10");
        registry.addDataSeriesTOCache(b1, "GR", "W1", "B1");
        registry.removeLogFromCache("GR", "W1", "B1");
        assertSame(b10, registry.getDataSeries("GR", "W1", "B10"));
        registry.addDataSeriesTOCache(b1, "GR", "W1", "B1");
        PB_DataSeriesRegistry.clearRegistry("W1", "B1");
        assertNull(registry.getDataSeries("GR", "W1", "B1"));
        assertSame(b10, registry.getDataSeries("GR", "W1", "B10"));
        // Still exactly one point: neither clearing step altered the B10 series' data.
        assertEquals(1, b10.getItemCount());
    }

    @Test
    public void clearingAYRangeRemovesEveryPointInIt() {
        PB_XYDataSeries series = new PB_XYDataSeries("GR", 1);
        // Gives five points, with y from 100 to 104 and x fixed at 50.
        for (int y = 100; y <= 104; y++) {
            series.add(50.0, y);
        }
        // The range is inclusive, so removing 101, 102 and 103 leaves 100 and 104.
        series.clearDataRange(101, 103, false);
        assertEquals(2, series.getItemCount());
        assertEquals(100, series.getPBDataPoint(0).getY(), 0);
        assertEquals(104, series.getPBDataPoint(1).getY(), 0);
    }

    @Test
    public void wellAddedAfterRemovingTheOnlyWellBecomesActive() {
        ObjWell w1 = ObjWell.Factory.newInstance();
        w1.setUid("W1");
        project.addWell(w1);
        project.removeWell("W1");
        ObjWell w2 = ObjWell.Factory.newInstance();
        w2.setUid("W2");
        // Even with false passed, W2 becomes active, since the project has no other well once W1
        // is gone.
        project.addWell(w2, false);
        assertEquals("W2", project.getActiveWell().getUid());
    }
}
