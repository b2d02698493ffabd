/*
 * Reads and writes well logs in an HDF5 project file, addressing each item by a path
 * /project/Wells/well/Wellbores/wellbore/Logs/... built from the folder-name constants. Each
 * writer picks one of two storage forms from the active project's isDatasetEnabled flag: the log
 * XML kept as a string dataset, or a double[][] dataset written through H5Ex_D_Szip with the XML
 * in an "objlog" attribute and the row count in "length". Every string attribute is first split
 * into 32-character pieces by _createAtributeArray. Path-based overloads use the file path held by
 * the shared singleton, which getInstance replaces on each call, while H5File overloads work on a
 * file the caller has opened.
 */
package com.prinonex.petrabytes.io;

import com.prinonex.dataorg.DataSeries;
import com.prinonex.dataorg.PrinonexUniqueIDGenerator;
import com.prinonex.hdf.examples.H5_StringDataset_Example;
import com.prinonex.hdf.io.mod.H5Ex_D_Szip;
import com.prinonex.hdf.io.mod.PrinonexHDF_FileIO2;
import com.prinonex.interfaces.DataBrowserUpdatable;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

import ncsa.hdf.object.FileFormat;
import ncsa.hdf.object.Group;
import ncsa.hdf.object.HObject;
import ncsa.hdf.object.h5.H5File;
import ncsa.hdf.object.h5.H5ScalarDS;

import org.openide.util.Exceptions;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;
import org.witsml.schemas.x1Series.ObjLog;

/**
 * manages the IO operation for logs
 *
 *
 */
public class PB_Log_IO_Manager {

    /*Folders*/
    public static final String DENSITY = "density";
    /**
     * Folder and dataset name constants; each value is joined verbatim into HDF paths, so changing
     * one moves where data is written and makes data already stored under the old name unreachable
     * through this class.
     */
    public static final String PSEUDODENSITYFOLDER = "pseudo_density";
    /**
     * Used as a subfolder name in the compositer list from getCalculatedLogsSubCategory, so the
     * dot is part of the HDF group name.
     */
    public static final String OVERBURDEN = "overburden.density";
    public static final String OVERBURDENFOLDER = "overburden";
    public static final String BOREHOLECOLLAPSE = "boreHoleCollapse";
    public static final String BOREHOLECOLLAPSEPRESSURE = "boreHoleCollapsePressure";
    public static final String MUDWINDOWSERIES = "mudWindowSeries";
    public static final String MUDWINDOWSEGMENTS = "mudWindowSegmentEncapsulater";
    public static final String MUDWINDOWUPPERBOUNDSEGMENTS = "mudWindowUpperboundSegmentEncapsulater";
    /**
     * Group created under each wellbore's Logs folder by updateEncapsulators, and the parent
     * folder of every path returned by getEncapsulaterPath.
     */
    public static final String ENCAPSULATORS = "Encapsulaters";
    public static final String POREPRESSUREFOLDER = "pore_pressure";
    public static final String CB_MODEL_SERIES = "Centroid_Buoyancy";
    public static final String POREPRESSURE_CB = "PorePressure_CB";
    public static final String POREPRESSURE_DEPLETION = "PorePressure_Depletion";
    public static final String SHMIN = "shmin";
    public static final String SHMAX = "shmax";
    /**
     * POROSITY, MUD_WEIGHT, SHEAR_VELOCITY, VSHALE and SHEAR_SLOWNESS are appended by
     * getAllCompositorTypes even when no group of that name exists under Compositer_logs.
     */
    public static final String POROSITY = "porosity";
    public static final String MUD_WEIGHT = "mud weight";
    public static final String SHEAR_VELOCITY = "shear velocity";
    public static final String VSHALE = "vshale";
    public static final String RESISTIVITY = "resistivity";
    /**
     * getCompositeLogPath and getNCTPath substitute this value when the requested type is exactly
     * "slowness", so both types share one composite and one NCT dataset.
     */
    public static final String SONIC = "sonic";
    public static final String GAMMA = "gamma";
    public static final String CALIPER = "caliper";
    /**
     * Holds one subgroup per compositer type, each with a dataset named type + "_Composite";
     * getCalculatedLogsSubCategory lists eight subgroups for this folder.
     */
    public static final String COMPOSITERFOLDER = "Compositer_logs";
    /**
     * Holds one subgroup per type, each with a dataset named type + "_PorePressure";
     * getCalculatedLogsSubCategory lists four subgroups for this folder.
     */
    public static final String NCTFOLDER = "NCT_logs";
    public static final String VIEWSFOLDER = "Views";
    public static final String LITHOLOGYLOG = "lithology";
    /**
     * Skipped by name, together with COMPOSITERFOLDER, NCTFOLDER and SPECIALFOLDER, when
     * getLogListForCompositWithID builds its uid-to-name map.
     */
    public static final String LITHOLOGYFOLDER = "Lithology_logs";
    public static final String LITHOLOGY_ENCAPSULATOR_FOLDER = "Lithology_Encapsulator";
    public static final String LITHOLOGY_CUTOFF_ENCAPSULATOR_FOLDER = "Lithology_Cutoff_Encapsulator";
    public static final String OVERBURDEN_CURVE_ENCAPSULATOR = "Overburden_Curve";
    public static final String NCT_ENCAPSULATOR_FOLDER = "NCT_Encapsulator";
    /*IPM folders*/
    public static final String FRAC_HW = "FRAC_HW";
    public static final String FRAC_EATON = "FRAC_EATON";
    public static final String FRAC_DAINES = "FRAC_DAINES";
    public static final String FRAC_BRYANT = "FRAC_BRYANT";
    public static final String BULK_MODULUS = "Bulk_Modulus";
    public static final String SHEAR_MODULUS = "Shear_Modulus";
    public static final String UCS = "UCS";
    public static final String SONIC_POROSITY = "Sonic_Porosity";
    public static final String DENSITY_POROSITY = "Density_Porosity";
    public static final String RESISTIVITY_POROSITY = "Resistivity_Porosity";
    public static final String YOUNGS_MODULUS = "Youngs_Modulus";
    public static final String VPTOVS = "VpToVs";
    public static final String POISSON_RATIO = "Poisson_Ratio";
    public static final String INTERNAL_FRICTION = "Internal_Friction";
    /*geo mechanics special uid*/
    public static final String DYNAMIC_YOUNGS_MODULUS = "Dynamic_Youngs_Modulus";
    public static final String DYNAMIC_SHEAR_MODULUS = "Dynamic_Shear_Modulus";
    public static final String DYNAMIC_BULK_MODULUS = "Dynamic_Bulk_Modulus";
    public static final String DYNAMIC_POISSON_RATIO = "Dynamic_Poisson_Ratio";
    public static final String STATIC_YOUNGS_MODULUS = "Static_Youngs_Modulus";
    public static final String STATIC_SHEAR_MODULUS = "Static_Shear_Modulus";
    public static final String STATIC_BULK_MODULUS = "Static_Bulk_Modulus";
    public static final String STATIC_POISSON_RATIO = "Static_Poisson_Ratio";
    /*BREAKOUT LOGS FOLDER*/
    public static final String SPECIALFOLDER = "Special";
    /*Breakout logs*/
    public static final String BREAKOUT_WIDTH = "Breakout";
    /**
     * Breakout datasets are addressed under Logs/Breakout, the value of BREAKOUT_WIDTH, by
     * getBreakOutLogPath.
     */
    public static final String BREAKOUT_BREAKOUTX2 = "Breakout_X_point";
    public static final String BREAKOUT_BREAKOUTY2 = "Breakout_Y_point";
    public static final String BREAKOUT_LMEX4 = "LME_X_Point";
    public static final String BREAKOUT_LMEY4 = "LME_Y_Point";
    public static final String BREAKOUT_MC2DX4 = "MC2D_X_Point";
    public static final String BREAKOUT_MC2DY4 = "MC2D_Y_Point";
    public static final String BREAKOUT_TFAX4 = "TFArea_X_Point";
    public static final String BREAKOUT_TFAY4 = "TFArea_Y_Point";
    public static final String BREAKOUT_TFX2 = "TF_X_Point";
    public static final String BREAKOUT_TFY2 = "TF_Y_Point";
    /*Breakout Azimuth logs*/
    public static final String BREAKOUT_AZM_MC2D = "Breakout_Azm_MC2D";
    public static final String BREAKOUT_AZM1_MC2D = "Breakout_Azm1_MC2D";
    public static final String BREAKOUT_AZM2_MC2D = "Breakout_Azm2_MC2D";
    /*Breakout low Azimuth logs*/
    public static final String BREAKOUT_LowAZM1_MC2D = "Breakout_LowAzm1_MC2D";
    public static final String BREAKOUT_LowAZM2_MC2D = "Breakout_LowAzm2_MC2D";
    /*Breakout  High Azimuth logs*/
    public static final String BREAKOUT_HighAZM1_MC2D = "Breakout_HighAzm1_MC2D";
    public static final String BREAKOUT_HighAZM2_MC2D = "Breakout_HighAzm2_MC2D";
    public static final String BREAKOUT_AZM_LADE = "Breakout_Azm_LADE";
    public static final String BREAKOUT_AZM1_LADE = "Breakout_Azm1_LADE";
    public static final String BREAKOUT_AZM2_LADE = "Breakout_Azm2_LADE";
    public static final String BREAKOUT_LowAZM1_LADE = "Breakout_LowAzm1_LADE";
    public static final String BREAKOUT_LowAZM2_LADE = "Breakout_LowAzm2_LADE";
    public static final String BREAKOUT_HighAZM1_LADE = "Breakout_HighAzm1_LADE";
    public static final String BREAKOUT_HighAZM2_LADE = "Breakout_HighAzm2_LADE";
    public static final String BREAKOUT_AZM_MC3D = "Breakout_Azm_MC3D";
    public static final String BREAKOUT_AZM1_MC3D = "Breakout_Azm1_MC3D";
    public static final String BREAKOUT_AZM2_MC3D = "Breakout_Azm2_MC3D";
    public static final String BREAKOUT_LowAZM1_MC3D = "Breakout_LowAzm1_MC3D";
    public static final String BREAKOUT_LowAZM2_MC3D = "Breakout_LowAzm2_MC3D";
    public static final String BREAKOUT_HighAZM1_MC3D = "Breakout_HighAzm1_MC3D";
    public static final String BREAKOUT_HighAZM2_MC3D = "Breakout_HighAzm2_MC3D";
    public static final String BREAKOUT_MC2D = "Breakout_Width_MC2D";
    public static final String BREAKOUT_LADE = "Breakout_Width_LADE";
    public static final String BREAKOUT_MC3D = "Breakout_Width_MC3D";
    /*Tensile failure azimuth logs*/
    public static final String TENSILE_FA_AZM_MC2D = "Tensile_FA_Azm_MC2D";
    public static final String TENSILE_FA_AZM1_MC2D = "Tensile_FA_Azm1_MC2D";
    public static final String TENSILE_FA_AZM2_MC2D = "Tensile_FA_Azm2_MC2D";
    public static final String TENSILE_FA_LowAZM1_MC2D = "Tensile_FA_Low_Azm1_MC2D";
    public static final String TENSILE_FA_LowAZM2_MC2D = "Tensile_FA_Low_Azm2_MC2D";
    public static final String TENSILE_FA_HighAZM1_MC2D = "Tensile_FA_High_Azm1_MC2D";
    public static final String TENSILE_FA_HighAZM2_MC2D = "Tensile_FA_High_Azm2_MC2D";
    public static final String TENSILE_FA_AZM_LADE = "Tensile_FA_Azm_LADE";
    public static final String TENSILE_FA_AZM1_LADE = "Tensile_FA_Azm1_LADE";
    public static final String TENSILE_FA_AZM2_LADE = "Tensile_FA_Azm2_LADE";
    public static final String TENSILE_FA_LowAZM1_LADE = "Tensile_FA_Low_Azm1_LADE";
    public static final String TENSILE_FA_LowAZM2_LADE = "Tensile_FA_Low_Azm2_LADE";
    public static final String TENSILE_FA_HighAZM1_LADE = "Tensile_FA_High_Azm1_LADE";
    public static final String TENSILE_FA_HighAZM2_LADE = "Tensile_FA_High_Azm2_LADE";
    public static final String TENSILE_FA_AZM_MC3D = "Tensile_FA_Azm_MC3D";
    public static final String TENSILE_FA_AZM1_MC3D = "Tensile_FA_Azm1_MC3D";
    public static final String TENSILE_FA_AZM2_MC3D = "Tensile_FA_Azm2_MC3D";
    public static final String TENSILE_FA_LowAZM1_MC3D = "Tensile_FA_Low_Azm1_MC3D";
    public static final String TENSILE_FA_LowAZM2_MC3D = "Tensile_FA_Low_Azm2_MC3D";
    public static final String TENSILE_FA_HighAZM1_MC3D = "Tensile_FA_High_Azm1_MC3D";
    public static final String TENSILE_FA_HighAZM2_MC3D = "Tensile_FA_High_Azm2_MC3D";
    /*TENSILE_FAILURE_ANGLE Results*/
    public static final String TENSILE_FA_MC2D = "Tensile_FA_MC2D";
    public static final String TENSILE_FA_LADE = "Tensile_FA_LADE";
    public static final String TENSILE_FA_MC3D = "Tensile_FA_MC3D";
    /*BREAKOUT AZM FOLDER*/
    public static final String BREAKOUTLOW_MC2D = "MC2D_BreakoutLow";
    public static final String BREAKOUTLOW_LADE = "LADE_BreakoutLow";
    public static final String BREAKOUTLOW_MC3D = "MC3D_BreakoutLow";
    public static final String BREAKOUTHIGH_MC2D = "MC2D_BreakoutHigh";
    public static final String BREAKOUTHIGH_LADE = "LADE_BreakoutHigh";
    public static final String BREAKOUTHIGH_MC3D = "MC3D_BreakoutHigh";
    public static final String BREAKOUT_DIR = "Breakout_Dir";
    /*Failure Angle Log*/
    public static final String FALOW_MC2D = "MC2D_FA_Low";
    public static final String FALOW_LADE = "LADE_FA_Low";
    public static final String FALOW_MC3D = "MC3D_FA_Low";
    public static final String FAHIGH_MC2D = "MC2D_FA_High";
    public static final String FAHIGH_LADE = "LADE_FA_High";
    public static final String FAHIGH_MC3D = "MC3D_FA_High";
    public static final String TENSILE_DIR = "Tensile_Dir";
    /*FOLDERS*/
    public static final String LOGSFOLDER = "Logs";
    public static final String IMAGESFOLDER = "Images";
    public static final String CORESAMPLESFOLDER = "Core_Samples";
    public static final String INFONODESFOLDER = "Info_Nodes";
    public static final String CORESHIFTNODE = "core_depth_shift";
    public static final String DOCSFOLDER = "Docs";
    /**
     * Sibling of Logs under the wellbore; updateLogDataToWellBore with project, well and wellbore
     * names stores numeric data here as logName + "_CSDATA".
     */
    public static final String LOGSDATASETFOLDER = "LogsData";
    /**
     * Dataset name under Logs written by setLogsMetaData.
     */
    public static final String LOGMETADATA = "log_meta_data";
    /**
     * Same value as COMPOSITERFOLDER, so both constants name the same group.
     */
    public static final String LOGINFO = "Compositer_logs";
    /*IPM*/
    public static final String UCS_MEASURMENT = "UCS_Measurement";
    public static final String SHMAX_EMW = "Shmax_EMW";
    public static final String LOT_EMW = "LeakOffTest_EMW";
    public static final String RFT_EMW = "RFT_EMW";
    public static final String LOST_CIRCULATION_EMW = "LostCirculation_EMW";
    public static final String SHMAX_PRESSURE = "Shmax_Pressure";
    public static final String LOT_PRESSURE = "LeakOffTest_Pressure";
    public static final String RFT_PRESSURE = "RFT_Pressure";
    public static final String PP_CB_Depeltion = "PP_CB_Depletion";
    public static final String LOST_CIRCULATION_PRESSURE = "LostCirculation_Pressure";
    public static final String SHMAX_EFF_STRESS_RATIO = "ShmaxEffectiveStressRatio";
    public static final String SHMIN_EFF_STRESS_RATIO = "ShminEffectiveStressRatio";
    public static final String SHEAR_SLOWNESS = "shear slowness";
    public static final String SHMAX_AZIMUTH = "SHMax_Azimuth";
    public static final String SHMAX_INCLINATION = "SHMax_Inclination";
    public static final String SHMIN_INCLINATION = "SHMin_Inclination";
    public static final String BIOT_COEFFICIENT = "Biot_Coefficient";
    public static final String FRAC_MATHEWS_KELLY = "FG_MathewsKelly";
    public static final String FRAC_CESARNI = "FG_Cesarni";
    public static final String BOWERS = "Bowers";
    public static final String MILLERS = "Millers";
    public static final String POREPRESSURE_COMPOSITE = "PorePressure_Composite";
    public static final String FG_COMPOSITE = "FG_Composite";
    public static final String FRICTION_ANGLE = "Friction_Angle";
    public static final String TENSILE_STRENGTH = "Tensile_Strength";
    public static final String GEOTHERMALGRADIENT = "Geothermal_Gradient";
    public static final String DIFFERECESERIES = "Difference_Gradient";
    /*DAS */
    public static final String DAS_FOLDER = "DAS";
    public static final String DAS_DATA = "DAS";
    public static final String DISPLAYSETTINGS = "DisplaySettings";
    public static final String DAS_MEASURMENT_SFOLDER = "DAS_Raw_Data";
    public static final String TRENDANALYSIS_FOLDER = "DTS";
    public static final String TRENDANALYSIS_TOOL_FOLDER = "Tool Data";
    public static final String TRENDANALYSIS_TOOL_INPUT_FOLDER = "Tool_Raw_Data";
    public static final String TRENDANALYSIS_INPUT_FOLDER = "DTS_Raw_Data";
    public static final String SENSOR_ANNOTATION_FOLDER = "Annotations";
    public static final String SENSOR_BOOKMARKS_FOLDER = "Bookmarks";
    public static final String TRENDANALYSIS_CALIBRATION = "DTS_Calibrated_Data";
    public static final String DTS_2D_PLOT_IMAGE_NODE = "DTS_2D_Plot_Image";
    public static final String TOOL_2D_PLOT_IMAGE_NODE = "Tool_2D_Plot_Image";
    /*Fields*/
    private String hdf_FilePath;
    /**
     * Created lazily and only inside the synchronized getInstance, so two threads cannot create
     * two instances.
     */
    private static PB_Log_IO_Manager _singleton;

    /**
     * constructor
     *
     * @param hdf_FilePath
     */
    protected PB_Log_IO_Manager(String hdf_FilePath) {
        // Protected so that callers normally go through getInstance; the path is the only state
        // the instance keeps.
        this.hdf_FilePath = hdf_FilePath;
    }

    /**
     * initializes the singleton instance
     *
     * @param Hdf_FilePath the HDF file path
     * @return the singleton instance
     */
    synchronized public static PB_Log_IO_Manager getInstance(final String Hdf_FilePath) {
        // First call creates the instance; every later call reuses it.
        if (_singleton == null) {
            _singleton = new PB_Log_IO_Manager(Hdf_FilePath);
        }
        // The path is replaced on every call, even for an existing instance. Example:
        // getInstance("a.h5") followed by getInstance("b.h5") leaves both returned references
        // pointing at b.h5 for all later path-based reads and writes.
        _singleton.hdf_FilePath = Hdf_FilePath;
        return _singleton;
    }

    /**
     *
     * @param projectName
     * @param wellName
     * @param wellBore
     * @param logMetaData
     * @return
     */
    public boolean setLogsMetaData(String projectName, String wellName, String wellBore, String logMetaData) {
        // Stores the metadata text at .../Logs/log_meta_data; only the project name is trimmed,
        // and the method returns true whatever the write does.
        H5_StringDataset_Example.createDataset(new File(hdf_FilePath), "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellBore + "/" + LOGSFOLDER + "/" + LOGMETADATA, logMetaData);
        return true;
    }

    /**
     * splits the attribute value into segments of 32 characters
     *
     * @param attributesValue
     * @return
     */
    private String[] _createAtributeArray(String attributesValue) {
        // A null value becomes an empty array, so the attribute is written with no pieces at all.
        if (attributesValue != null) {
            int length = attributesValue.length();
            // Integer division plus one. Example: 70 characters give 3 segments covering [0,32),
            // [32,64) and [64,70); exactly 64 characters also give 3 segments with an empty last
            // one; an empty string gives one empty segment.
            int segments = (length / 32) + 1;
            String[] attributeArray = new String[segments];
            // Every segment except the last is a full 32-character slice, so these substrings
            // never run past the end of the value.
            for (int i = 0; i < (segments - 1); i++) {
                String s = attributesValue.substring(i * 32, (i + 1) * 32);
                attributeArray[i] = s;
                System.out.println(s);
            }
            // Always true because segments is at least 1; the last segment takes the remaining 0
            // to 32 characters.
            if (segments > 0) {
                attributeArray[segments - 1] = attributesValue.substring((segments - 1) * 32, length);
                System.out.println(attributeArray[segments - 1]);
            }
            return attributeArray;
        } else {
            return new String[0];
        }


    }

    /**
     * Rewrites the log at path with new XML while keeping what is stored about it; the six
     * attributes are read back first because both storage forms remove the node at path, and its
     * attributes with it, before writing.
     */
    private void _updateLogWithPath(String path, String logXML) {
        String logId = PB_Data_Accessor.getInstance(this.hdf_FilePath).getAttributeOfLogWithPath(path, "uid");
        String dataSource = PB_Data_Accessor.getInstance(this.hdf_FilePath).getAttributeOfLogWithPath(path, "data.source");
        String xUnit = PB_Data_Accessor.getInstance(this.hdf_FilePath).getAttributeOfLogWithPath(path, "xunit.category");
        String yUnit = PB_Data_Accessor.getInstance(this.hdf_FilePath).getAttributeOfLogWithPath(path, "yunit.category");
        String dataTypeAttribute = PB_Data_Accessor.getInstance(this.hdf_FilePath).getAttributeOfLogWithPath(path, "datatype");
        String categoryAttribute = PB_Data_Accessor.getInstance(this.hdf_FilePath).getAttributeOfLogWithPath(path, "data.category");

        // The values read above go back unchanged, so the rewritten node keeps its uid, source,
        // datatype, category and unit categories.
        _updateLogWithPath(path, logXML, logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit);
    }

    private void _updateLogWithPath(String path, String logXML, String logId, String dataSource, String dataTypeAttribute, String categoryAttribute, String xUnit, String yUnit) {
        // Dataset-enabled projects take the numeric form; passing null makes the writer parse the
        // numbers from logXML and keep the XML itself in the objlog attribute.
        if (PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()) {
            this._addLogToWellBore(path, logXML, logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit, null);
        } else {
            // Removal first so the recreated string dataset does not keep stale attributes; the
            // key and value arrays below must stay aligned index for index.
            PrinonexHDF_FileIO2.removeDataset(this.hdf_FilePath, path);
            H5_StringDataset_Example.createDataset(new File(this.hdf_FilePath), path, logXML);
            String[] attributesKeys = {"uid", "data.source", "datatype", "data.category", "xunit.category", "yunit.category"};
            String[] attributesValues = {logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit};
            addAttributeToNode(path, attributesKeys, attributesValues);
        }
    }

    /* API These routines will insert LOG in actual project.*/
    /**
     *
     * @param projectName
     * @param wellName
     * @param wellBore
     * @param logName
     * @param logXML
     * @param dataSource
     * @param dataTypeAttribute
     * @param categoryAttribute
     * @param xUnit
     * @param yUnit
     * @return the uid for the log
     */
    public String addLogToWellBoreAndGetID(String projectName, String wellName, String wellBore, String logName, String logXML, String dataSource, String dataTypeAttribute, String categoryAttribute, String xUnit, String yUnit) {
        // The log lands directly under Logs as logName; nothing checks for an existing dataset of
        // that name before writing.
        String path = getLogPath(projectName, wellName, wellBore, logName);
        // A fresh numeric ID is generated on each call, so adding the same log twice yields two
        // different uids.
        long uid = PrinonexUniqueIDGenerator.getUniqueID();
        String logId = Long.toString(uid);
        // Both branches write the same six descriptive attributes; the dataset-enabled branch also
        // stores objlog and numbers parsed from the XML.
        if (PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()) {
            this._addLogToWellBore(path, logXML, logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit, null);
        } else {
            _addLogToWellBore(path, logXML, logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit);
        }

        // Returned as decimal text, the same string stored in the uid attribute, so callers can
        // later look the log up by it.
        return logId;
    }

    /**
     * Like addLogToWellBoreAndGetID, but the written node also carries is_core_depth = "1", which
     * getCoreDepthForUID and getCoreDepthAttribute read back.
     */
    public String addCoreToWellBoreAndGetID(String projectName, String wellName, String wellBore, String logName, String logXML, String dataSource, String dataTypeAttribute, String categoryAttribute, String xUnit, String yUnit) {
        String path = getLogPath(projectName, wellName, wellBore, logName);
        long uid = PrinonexUniqueIDGenerator.getUniqueID();
        String logId = Long.toString(uid);
        if (PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()) {
            this._addCoreToWellBore(path, logXML, logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit, null);
        } else {
            _addCoreToWellBore(path, logXML, logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit);
        }

        return logId;
    }

    /**
     *
     * @param projectName
     * @param wellName
     * @param wellBore
     * @param logName
     * @param logXML
     * @param dataSource
     * @param dataTypeAttribute
     * @param categoryAttribute
     * @param xUnit
     * @param yUnit
     * @param dataProperty
     * @return the uid for the log
     */
    public String addLogToWellBoreAndGetID(String projectName, String wellName, String wellBore, String logName, String logXML, String dataSource, String dataTypeAttribute, String categoryAttribute, String xUnit, String yUnit, String dataProperty) {
        String path = getLogPath(projectName, wellName, wellBore, logName);
        long uid = PrinonexUniqueIDGenerator.getUniqueID();
        String logId = Long.toString(uid);
        // Both branches add a data.property attribute after the usual six, which
        // getLogListForDataProperty can later filter on.
        if (PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()) {
            this._addLogToWellBoreWithDataProperty(path, logXML, logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit, dataProperty, null);
        } else {
            _addLogToWellBoreWithDataProperty(path, logXML, logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit, dataProperty);
        }
        return logId;
    }

    /**
     * Reuses the caller's logUID instead of generating one, so an updated import keeps its earlier
     * identity.
     */
    public void updateImportedLogToWellBore(String projectName, String wellName, String wellBore, String logName, String logXML, String dataSource, String dataTypeAttribute, String categoryAttribute, String xUnit, String yUnit, String dataProperty, String logUID) {
        String path = getLogPath(projectName, wellName, wellBore, logName);
        if (PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()) {
            this._addLogToWellBoreWithDataProperty(path, logXML, logUID, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit, dataProperty, null);
        } else {
            _addLogToWellBoreWithDataProperty(path, logXML, logUID, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit, dataProperty);
        }
    }

    /**
     *
     * @param file
     * @param projectName
     * @param wellName
     * @param wellBore
     * @param logName
     * @param logXML
     * @param dataSource
     * @param dataTypeAttribute
     * @param categoryAttribute
     * @param xUnit
     * @param yUnit
     * @param dataProperty
     * @return the uid for the log
     */
    public String addLogToWellBoreAndGetID(final H5File file, String projectName, String wellName, String wellBore, String logName, String logXML, String dataSource, String dataTypeAttribute, String categoryAttribute, String xUnit, String yUnit, String dataProperty) {
        String path = getLogPath(projectName, wellName, wellBore, logName);
        long uid = PrinonexUniqueIDGenerator.getUniqueID();
        String logId = Long.toString(uid);
        // Only the string branch writes through the supplied H5File; the dataset-enabled branch
        // goes through the stored file path.
        if (PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()) {
            this._addLogToWellBoreWithDataProperty(path, logXML, logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit, dataProperty, null);
        } else {
            _addLogToWellBoreWithDataProperty(file, path, logXML, logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit, dataProperty);
        }
        return logId;
    }

    /**
     *
     * @param projectName
     * @param wellName
     * @param wellBore
     * @param logName
     * @param logXML
     * @param dataSource
     * @param dataTypeAttribute
     * @param categoryAttribute
     * @param xUnit
     * @param yUnit
     * @param logID
     * @return the uid for the log
     */
    public String addLogToWellBoreWithExistingLogID(String projectName, String wellName, String wellBore, String logName, String logXML, String dataSource, String dataTypeAttribute, String categoryAttribute, String xUnit, String yUnit, String logID) {
        // Keeps the caller's logID, so the stored uid equals logID and the same value is returned.
        String path = getLogPath(projectName, wellName, wellBore, logName);
        if (PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()) {
            this._addLogToWellBore(path, logXML, logID, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit, null);
        } else {
            _addLogToWellBore(path, logXML, logID, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit);
        }
        return logID;
    }

    /**
     *
     * @param h5File
     * @param projectName
     * @param wellName
     * @param wellBore
     * @param logName
     * @param logXML
     * @param dataSource
     * @param dataTypeAttribute
     * @param categoryAttribute
     * @param xUnit
     * @param yUnit
     * @return the uid for the log
     */
    public String addLogToWellBoreAndGetID(final H5File h5File, String projectName, String wellName, String wellBore, String logName, String logXML, String dataSource, String dataTypeAttribute, String categoryAttribute, String xUnit, String yUnit) {
        String path = getLogPath(projectName, wellName, wellBore, logName);
        long uid = PrinonexUniqueIDGenerator.getUniqueID();
        String logId = Long.toString(uid);
        // Both branches pass the open h5File on, so removal, attributes and string data all go
        // through the caller's file handle.
        if (PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()) {
            this._addLogToWellBore(h5File, path, logXML, logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit, null);
        } else {
            _addLogToWellBore(h5File, path, logXML, logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit);
        }
        return logId;
    }

    /**
     * Adds extra string attributes to Logs/logName in the open file; keys and values are paired by
     * index.
     */
    public void addExtraAttributeToLog(H5File h5File, String projectName, String wellName, String wellBore, String logName, String[] attributesKeys, String[] attributesValues) {
        String path = getLogPath(projectName, wellName, wellBore, logName);
        addAttributeToNode(h5File, path, attributesKeys, attributesValues);
    }

    /**
     *
     * @param projectName
     * @param wellName
     * @param wellBore
     * @param logName
     * @param logXML
     * @param dataSource
     * @param dataTypeAttribute
     * @param categoryAttribute
     * @param xUnit
     * @param yUnit
     * @param run
     * @return the uid for the log
     */
    public String addLogToWellBoreWithRunAndGetID(String projectName, String wellName, String wellBore, String logName, String logXML, String dataSource, String dataTypeAttribute, String categoryAttribute, String xUnit, String yUnit, String run) {
        String path = getLogPath(projectName, wellName, wellBore, logName);
        long uid = PrinonexUniqueIDGenerator.getUniqueID();
        String logId = Long.toString(uid);
        // The run attribute is written only in the string branch; a dataset-enabled project stores
        // this log without it.
        if (PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()) {
            this._addLogToWellBore(path, logXML, logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit, null);
        } else {
            _addLogToWellBoreWithRun(path, logXML, logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit, run);
        }
        return logId;
    }

    /**
     *
     * @param projectName
     * @param wellName
     * @param wellBore
     * @param logName
     * @param logXML
     * @param dataSource
     * @param dataTypeAttribute
     * @param categoryAttribute
     * @param xUnit
     * @param yUnit
     * @param run
     * @param logUID
     */
    public void addLogToWellBoreWithRun(String projectName, String wellName, String wellBore, String logName, String logXML, String dataSource, String dataTypeAttribute, String categoryAttribute, String xUnit, String yUnit, String run, String logUID) {
        String path = getLogPath(projectName, wellName, wellBore, logName);
        // Stores under the caller's logUID; as with the ID-returning variant, run is dropped in
        // dataset-enabled projects.
        if (PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()) {
            this._addLogToWellBore(path, logXML, logUID, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit, null);
        } else {
            _addLogToWellBoreWithRun(path, logXML, logUID, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit, run);
        }
    }

    /**
     *
     * @param projectName
     * @param wellName
     * @param wellBore
     * @param logName
     * @param logXML
     * @param dataSource
     * @param dataTypeAttribute
     * @param categoryAttribute
     * @param xUnit
     * @param yUnit
     * @param run
     * @param logUID
     * @param dataProperty
     */
    public void addLogToWellBoreWithRun(String projectName, String wellName, String wellBore, String logName, String logXML, String dataSource, String dataTypeAttribute, String categoryAttribute, String xUnit, String yUnit, String run, String logUID, String dataProperty) {
        String path = getLogPath(projectName, wellName, wellBore, logName);
        // Dataset-enabled projects keep data.property but not run; otherwise both are written.
        if (PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()) {
            this._addLogToWellBoreWithDataProperty(path, logXML, logUID, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit, dataProperty, null);
        } else {
            _addLogToWellBoreWithDataPropertyAndRun(path, logXML, logUID, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit, dataProperty, run);
        }
    }

    /**
     *
     * @param file
     * @param projectName
     * @param wellName
     * @param wellBore
     * @param logName
     * @param logXML
     * @param dataSource
     * @param dataTypeAttribute
     * @param categoryAttribute
     * @param xUnit
     * @param yUnit
     * @param run
     * @return the uid for the log
     */
    public String addLogToWellBoreWithRunAndGetID(final H5File file, String projectName, String wellName, String wellBore, String logName, String logXML, String dataSource, String dataTypeAttribute, String categoryAttribute, String xUnit, String yUnit, String run) {
        String path = getLogPath(projectName, wellName, wellBore, logName);
        long uid = PrinonexUniqueIDGenerator.getUniqueID();
        String logId = Long.toString(uid);
        // Same run handling as the path-based variant: kept only in the string form.
        if (PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()) {
            this._addLogToWellBore(file, path, logXML, logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit, null);
        } else {
            _addLogToWellBoreWithRun(file, path, logXML, logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit, run);
        }
        return logId;
    }

    /**
     *
     * @param projectName
     * @param wellName
     * @param wellBore
     * @param logName
     * @param logXML
     * @param dataSource
     * @param dataTypeAttribute
     * @param categoryAttribute
     * @param xUnit
     * @param yUnit
     * @return
     */
    public boolean addLogToWellBore(String projectName, String wellName, String wellBore, String logName, String logXML, String dataSource, String dataTypeAttribute, String categoryAttribute, String xUnit, String yUnit) {
        // Delegates and discards the generated uid, returning true in every case; callers that
        // need the uid use addLogToWellBoreAndGetID.
        String log_UID = this.addLogToWellBoreAndGetID(projectName, wellName, wellBore, logName, logXML, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit);
        return true;
    }

    /**
     *
     * @param projectName
     * @param wellName
     * @param wellBore
     * @param logName
     * @param logXML
     * @param dataSource
     * @param dataTypeAttribute
     * @param categoryAttribute
     * @param xUnit
     * @param yUnit
     * @param dataProperty
     * @return
     */
    public boolean addLogToWellBore(String projectName, String wellName, String wellBore, String logName, String logXML, String dataSource, String dataTypeAttribute, String categoryAttribute, String xUnit, String yUnit, String dataProperty) {
        // Same delegation with data.property; the uid is discarded and true is returned.
        String log_UID = this.addLogToWellBoreAndGetID(projectName, wellName, wellBore, logName, logXML, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit, dataProperty);
        return true;
    }

    /**
     *
     * @param h5File
     * @param projectName
     * @param wellName
     * @param wellBore
     * @param logName
     * @param logXML
     * @param dataSource
     * @param dataTypeAttribute
     * @param categoryAttribute
     * @param xUnit
     * @param yUnit
     * @param dataProperty
     * @return
     */
    public boolean addLogToWellBore(final H5File h5File, String projectName, String wellName, String wellBore, String logName, String logXML, String dataSource, String dataTypeAttribute, String categoryAttribute, String xUnit, String yUnit, String dataProperty) {
        // Open-file variant with data.property; the uid is discarded.
        String log_UID = this.addLogToWellBoreAndGetID(h5File, projectName, wellName, wellBore, logName, logXML, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit, dataProperty);
        return true;
    }

    /**
     *
     * @param projectName
     * @param wellName
     * @param wellBore
     * @param logName
     * @param logXML
     * @param dataSource
     * @param dataTypeAttribute
     * @param categoryAttribute
     * @param xUnit
     * @param yUnit
     * @param logID
     * @return
     */
    public boolean addLogToWellBoreWithLogID(String projectName, String wellName, String wellBore, String logName, String logXML, String dataSource, String dataTypeAttribute, String categoryAttribute, String xUnit, String yUnit, String logID) {
        // Keeps the caller's logID; the result is always true.
        String log_UID = this.addLogToWellBoreWithExistingLogID(projectName, wellName, wellBore, logName, logXML, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit, logID);
        return true;
    }

    /**
     *
     * @param file
     * @param projectName
     * @param wellName
     * @param wellBore
     * @param logName
     * @param logXML
     * @param dataSource
     * @param dataTypeAttribute
     * @param categoryAttribute
     * @param xUnit
     * @param yUnit
     * @return
     */
    public boolean addLogToWellBore(final H5File file, String projectName, String wellName, String wellBore, String logName, String logXML, String dataSource, String dataTypeAttribute, String categoryAttribute, String xUnit, String yUnit) {
        // Open-file variant; the generated uid is discarded.
        String log_UID = this.addLogToWellBoreAndGetID(file, projectName, wellName, wellBore, logName, logXML, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit);
        return true;
    }

    /*private methods*/

    /**
     * internal method for writing the log XML as a string dataset with its
     * attributes, called by other methods; it does not return the log id
     *
     * @param path
     * @param logXML
     * @param logId
     * @param dataSource
     * @param dataTypeAttribute
     * @param categoryAttribute
     * @param xUnit
     * @param yUnit
     * @param run
     */
    private void _addLogToWellBoreWithRun(String path, String logXML, String logId, String dataSource, String dataTypeAttribute, String categoryAttribute, String xUnit, String yUnit, String run) {
        // String form: the XML is the dataset content, followed by seven attributes ending with
        // run.
        H5_StringDataset_Example.createDataset(new File(this.hdf_FilePath), path, logXML);
        String[] attributesKeys = {"uid", "data.source", "datatype", "data.category", "xunit.category", "yunit.category", "run"};
        String[] attributesValues = {logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit, run};
        addAttributeToNode(path, attributesKeys, attributesValues);

    }

    /**
     * String form with both data.property and run, eight attributes in all.
     */
    private void _addLogToWellBoreWithDataPropertyAndRun(String path, String logXML, String logId, String dataSource, String dataTypeAttribute, String categoryAttribute, String xUnit, String yUnit, String dataProperty, String run) {
        H5_StringDataset_Example.createDataset(new File(this.hdf_FilePath), path, logXML);
        String[] attributesKeys = {"uid", "data.source", "datatype", "data.category", "xunit.category", "yunit.category", "data.property", "run"};
        String[] attributesValues = {logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit, dataProperty, run};
        addAttributeToNode(path, attributesKeys, attributesValues);

    }

    private void _addLogToWellBoreWithRun(final H5File h5File, String path, String logXML, String logId, String dataSource, String dataTypeAttribute, String categoryAttribute, String xUnit, String yUnit, String run) {
        // Same seven-attribute string form, written through the caller's open file.
        H5_StringDataset_Example.createDataset(h5File, path, logXML);
        String[] attributesKeys = {"uid", "data.source", "datatype", "data.category", "xunit.category", "yunit.category", "run"};
        String[] attributesValues = {logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit, run};
        addAttributeToNode(h5File, path, attributesKeys, attributesValues);

    }

    private void _addLogToWellBore(String path, String logXML, String logId, String dataSource, String dataTypeAttribute, String categoryAttribute, String xUnit, String yUnit) {
        // String form used when datasets are disabled; no removal happens here, unlike in
        // _updateLogWithPath.
        H5_StringDataset_Example.createDataset(new File(this.hdf_FilePath), path, logXML);
        String[] attributesKeys = {"uid", "data.source", "datatype", "data.category", "xunit.category", "yunit.category"};
        String[] attributesValues = {logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit};
        addAttributeToNode(path, attributesKeys, attributesValues);

    }

    private void _addCoreToWellBore(String path, String logXML, String logId, String dataSource, String dataTypeAttribute, String categoryAttribute, String xUnit, String yUnit) {
        H5_StringDataset_Example.createDataset(new File(this.hdf_FilePath), path, logXML);
        String[] attributesKeys = {"uid", "data.source", "datatype", "data.category", "xunit.category", "yunit.category", "is_core_depth"};
        // Marks the node as core data with the literal "1"; the other core readers compare against
        // this stored text.
        String[] attributesValues = {logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit, "1"};
        addAttributeToNode(path, attributesKeys, attributesValues);

    }

    private void _addLogToWellBoreWithDataProperty(String path, String logXML, String logId, String dataSource, String dataTypeAttribute, String categoryAttribute, String xUnit, String yUnit, String dataProperty) {
        // String form with data.property as the seventh attribute.
        H5_StringDataset_Example.createDataset(new File(this.hdf_FilePath), path, logXML);
        String[] attributesKeys = {"uid", "data.source", "datatype", "data.category", "xunit.category", "yunit.category", "data.property"};
        String[] attributesValues = {logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit, dataProperty};
        addAttributeToNode(path, attributesKeys, attributesValues);

    }

    private void _addLogToWellBoreWithDataProperty(final H5File hdfFile, String path, String logXML, String logId, String dataSource, String dataTypeAttribute, String categoryAttribute, String xUnit, String yUnit, String dataProperty) {
        // Same as the path variant but through the open file.
        H5_StringDataset_Example.createDataset(hdfFile, path, logXML);
        String[] attributesKeys = {"uid", "data.source", "datatype", "data.category", "xunit.category", "yunit.category", "data.property"};
        String[] attributesValues = {logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit, dataProperty};
        addAttributeToNode(hdfFile, path, attributesKeys, attributesValues);

    }

    private void _addLogToWellBore(final H5File hdfFile, String path, String logXML, String logId, String dataSource, String dataTypeAttribute, String categoryAttribute, String xUnit, String yUnit) {
        // Six-attribute string form through the open file.
        H5_StringDataset_Example.createDataset(hdfFile, path, logXML);
        String[] attributesKeys = {"uid", "data.source", "datatype", "data.category", "xunit.category", "yunit.category"};
        String[] attributesValues = {logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit};
        addAttributeToNode(hdfFile, path, attributesKeys, attributesValues);

    }
    /**
     * replaces an imported log dataset and inserts it in the data browser if
     * it did not exist before
     *
     * @param projectName
     * @param wellID
     * @param wellboreID
     * @param logName
     * @param logXML
     * @param logId
     * @param dataSource
     * @param dataTypeAttribute
     * @param categoryAttribute
     * @param xUnit
     * @param yUnit
     */

    public void _updateImportedLogToWellBore(String projectName, String wellID, String wellboreID, String logName, String logXML, String logId, String dataSource, String dataTypeAttribute, String categoryAttribute, String xUnit, String yUnit) {
        // Path is Logs/logName under the wellbore, named by well and wellbore IDs.
        String path = getLogPath(projectName, wellID, wellboreID, logName);
        // Existence is recorded before removal so the data browser gets a node only when the log
        // is new to the file.
        boolean dataExistForPath = PrinonexHDF_FileIO2.isDataExistForPath(this.hdf_FilePath, path);
        // Remove then create: the recreated node carries only the six attributes written below,
        // whatever it had before.
        PrinonexHDF_FileIO2.removeDataset(this.hdf_FilePath, path);
        H5_StringDataset_Example.createDataset(new File(this.hdf_FilePath), path, logXML);
        String[] attributesKeys = {"uid", "data.source", "datatype", "data.category", "xunit.category", "yunit.category"};
        String[] attributesValues = {logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit};
        addAttributeToNode(path, attributesKeys, attributesValues);
        if (dataExistForPath == false) {
            // The browser node gets category data.category.imported regardless of
            // categoryAttribute.
            this._InsertNodeInDataBrowser(wellID, wellboreID, logId, logName, "Log", path, "data.category.imported");
        }
    }

    public void _updateImportedLogToWellBore(final H5File file, String projectName, String wellID, String wellboreID, String logName, String logXML, String logId, String dataSource, String dataTypeAttribute, String categoryAttribute, String xUnit, String yUnit) {
        String path = getLogPath(projectName, wellID, wellboreID, logName);
        // Same sequence as the path variant, with every step going through the caller's open file.
        boolean dataExistForPath = PrinonexHDF_FileIO2.isDataExistForPath(file, path);
        PrinonexHDF_FileIO2.removeDataset(file, path);
        H5_StringDataset_Example.createDataset(file, path, logXML);
        String[] attributesKeys = {"uid", "data.source", "datatype", "data.category", "xunit.category", "yunit.category"};
        String[] attributesValues = {logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit};
        addAttributeToNode(file, path, attributesKeys, attributesValues);
        if (dataExistForPath == false) {
            this._InsertNodeInDataBrowser(wellID, wellboreID, logId, logName, "Log", path, "data.category.imported");
        }
    }

    /*private methods*/

    /**
     * internal method for writing the log data as a double dataset with its
     * attributes, called by other methods; it does not return the log id
     *
     * @param path
     * @param logXML
     * @param logId
     * @param dataSource
     * @param dataTypeAttribute
     * @param categoryAttribute
     * @param xUnit
     * @param yUnit
     * @param optianalDataset data to write, taken from the log XML when null
     */
    private void _addLogToWellBore(String path, String logXML, String logId, String dataSource, String dataTypeAttribute, String categoryAttribute, String xUnit, String yUnit, double[][] optianalDataset) {
        // With no numbers supplied they are parsed from the XML by
        // PB_Data_Accessor.getDataSetAndClearCSDATA; the original logXML argument is still what
        // goes into objlog below.
        if (optianalDataset == null) {
            optianalDataset = PB_Data_Accessor.getDataSetAndClearCSDATA(logXML);
        }
        // Writes the numeric dataset at the log's own path, replacing anything there, and records
        // its row count in length.
        updateLogDataToWellBore(path, optianalDataset);
        // objlog carries the full XML, split into 32-character pieces like every other attribute.
        String[] attributesKeys = {"objlog", "uid", "data.source", "datatype", "data.category", "xunit.category", "yunit.category"};
        String[] attributesValues = {logXML, logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit};
        addAttributeToNode(path, attributesKeys, attributesValues);

    }

    private void _addCoreToWellBore(String path, String logXML, String logId, String dataSource, String dataTypeAttribute, String categoryAttribute, String xUnit, String yUnit, double[][] optianalDataset) {
        if (optianalDataset == null) {
            optianalDataset = PB_Data_Accessor.getDataSetAndClearCSDATA(logXML);
        }
        // Numeric form for core logs; the is_core_depth marker "1" is added after the standard
        // seven attributes.
        updateLogDataToWellBore(path, optianalDataset);
        String[] attributesKeys = {"objlog", "uid", "data.source", "datatype", "data.category", "xunit.category", "yunit.category", "is_core_depth"};
        String[] attributesValues = {logXML, logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit, "1"};
        addAttributeToNode(path, attributesKeys, attributesValues);

    }

    private void _addLogToWellBoreWithDataProperty(String path, String logXML, String logId, String dataSource, String dataTypeAttribute, String categoryAttribute, String xUnit, String yUnit, String dataProperty, double[][] optianalDataset) {
        if (optianalDataset == null) {
            optianalDataset = PB_Data_Accessor.getDataSetAndClearCSDATA(logXML);
        }
        // Numeric form with data.property as the eighth attribute.
        updateLogDataToWellBore(path, optianalDataset);
        String[] attributesKeys = {"objlog", "uid", "data.source", "datatype", "data.category", "xunit.category", "yunit.category", "data.property"};
        String[] attributesValues = {logXML, logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit, dataProperty};
        addAttributeToNode(path, attributesKeys, attributesValues);

    }

    private void _addLogToWellBore(final H5File file, String path, String logXML, String logId, String dataSource, String dataTypeAttribute, String categoryAttribute, String xUnit, String yUnit, double[][] optianalDataset) {
        if (optianalDataset == null) {
            optianalDataset = PB_Data_Accessor.getDataSetAndClearCSDATA(logXML);
        }
        // Uses the H5File overload of updateLogDataToWellBore so removal and the length attribute
        // go through the open file.
        updateLogDataToWellBore(file, path, optianalDataset);
        String[] attributesKeys = {"objlog", "uid", "data.source", "datatype", "data.category", "xunit.category", "yunit.category"};
        String[] attributesValues = {logXML, logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit};
        addAttributeToNode(file, path, attributesKeys, attributesValues);

    }

    /**
     * Updates already inserted/imported log Data to HDF file
     *
     * @param projectName
     * @param wellName
     * @param wellBore
     * @param logName
     * @param logId
     * @param logXML
     * @param xUnit
     * @param yUnit
     * @return
     */
    public boolean updateLogToWellBore(String projectName, String wellName, String wellBore, String logName, String logId, String logXML, String xUnit, String yUnit) {

        // Source, datatype and category come from the stored log; only XML, uid and units come
        // from the caller.
        String dataSource = PB_Data_Accessor.getInstance(this.hdf_FilePath).getAttributeOfLog(projectName, wellName, wellBore, logName, "data.source");
        String dataTypeAttribute = PB_Data_Accessor.getInstance(this.hdf_FilePath).getAttributeOfLog(projectName, wellName, wellBore, logName, "datatype");
        String categoryAttribute = PB_Data_Accessor.getInstance(this.hdf_FilePath).getAttributeOfLog(projectName, wellName, wellBore, logName, "data.category");

        String path = getLogPath(projectName, wellName, wellBore, logName);
        // Goes through the storage-form switch, so the log is rewritten in whichever form the
        // project currently uses.
        _updateLogWithPath(path, logXML, logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit);
        return true;
    }

    /*API to Add edited LOGS*/
    /**
     *
     * @param projectName
     * @param wellName
     * @param wellBore
     * @param newName
     * @param oldLogId
     * @param logXML
     * @param xUnit
     * @param yUnit
     */
    public void addEditedLogToWellBore(String projectName, String wellName, String wellBore, String newName, String oldLogId, String logXML, String xUnit, String yUnit) {
        // Receives the old log's data.source value, not an HDF path; it becomes the dataSource of
        // the new log.
        String path = null;
        String dataTypeAttribute = null;
        String categoryAttribute = null;
        // Records whether this method opened the project file, so the finally block closes it only
        // in that case.
        boolean reopened = false;
        try {
            PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
            boolean fileOpen = activeProject.isFileOpen();
            // Opens the file if needed because the uid search below works on the project's open
            // H5File.
            if (!fileOpen) {
                activeProject.setFileOpen(true);
                reopened = true;
            }
            // Finds the old log anywhere in the file by its uid attribute; null leaves all three
            // values to the defaults below.
            H5ScalarDS dataSetObject = PrinonexHDF_FileIO2.getDataSetObjectForId(activeProject.getHdfFile(), "uid", oldLogId);
            if (dataSetObject != null) {
                Object read = dataSetObject.read();

                path = PrinonexHDF_FileIO2.getAttributeValue(dataSetObject, "data.source");
                dataTypeAttribute = PrinonexHDF_FileIO2.getAttributeValue(dataSetObject, "datatype");
                categoryAttribute = PrinonexHDF_FileIO2.getAttributeValue(dataSetObject, "data.category");

            }
            // Defaults when the old log or its attributes are missing: empty source, the WITSML
            // ObjLogs datatype and the imported category.
            if (path == null) {
                path = "";
            }
            if (dataTypeAttribute == null) {
                dataTypeAttribute = "org.witsml.schemas.x1Series.ObjLogs";
            }
            if (categoryAttribute == null) {
                categoryAttribute = "data.category.imported";
            }
            // The edited log is written under newName with a newly generated uid, so the old log
            // stays in place with its own uid.
            PB_Log_IO_Manager.getInstance(this.hdf_FilePath).addLogToWellBore(activeProject.getHdfFile(), projectName, wellName, wellBore, newName, logXML, path, dataTypeAttribute, categoryAttribute, xUnit, yUnit);
        } catch (Exception ex) {
            // Errors are reported through the NetBeans Exceptions utility and not rethrown, so the
            // caller sees no failure.
            Exceptions.printStackTrace(ex);
        } finally {
            // Restores the closed state even after an exception.
            if (reopened) {
                PetraBytes_Manager.getInstance().getActiveProject().setFileOpen(false);
            }
        }


    }

    /**
     * Adds DDR (Daily Driiling Report) to HDF package as text
     *
     * @param projectName
     * @param wellName
     * @param wellBore
     * @param logName
     * @param logXML
     * @return
     */
    public boolean addDDRLogToWellBore(String projectName, String wellName, String wellBore, String logName, String logXML) {
        // DDR text is stored under Logs/Special/logName, replacing any dataset there, with no
        // attributes.
        String path = getSpecialLogPath(projectName, wellName, wellBore, logName);
        PrinonexHDF_FileIO2.removeDataset(this.hdf_FilePath, path);
        H5_StringDataset_Example.createDataset(new File(this.hdf_FilePath), path, logXML);
        return true;
    }

    /**
     * Add attribute to give path
     *
     * @param nodePath
     * @param attributeKey key of attribute object
     * @param attributesValues
     */
    public void addAttributeToNode(String nodePath, String[] attributeKey, String[] attributesValues) {
        // Keys and values are paired by index; a values array shorter than the keys array throws
        // ArrayIndexOutOfBoundsException, and a null value is written as an empty attribute.
        for (int i = 0; i < attributeKey.length; i++) {
            String[] attributeArray = _createAtributeArray(attributesValues[i]);
            // Each attribute is written by its own call through the stored file path.
            PrinonexHDF_FileIO2.addAttributeString(new File(this.hdf_FilePath), nodePath, attributeKey[i], attributeArray);
        }
    }

    /**
     * Add attribute to give path
     *
     * @param hdf5File
     * @param nodePath
     * @param attributeKey key of attribute object
     * @param attributesValues
     */
    public void addAttributeToNode(final H5File hdf5File, String nodePath, String[] attributeKey, String[] attributesValues) {
        // Same pairing rules, each write going through the caller's open file.
        for (int i = 0; i < attributeKey.length; i++) {
            String[] attributeArray = _createAtributeArray(attributesValues[i]);
            PrinonexHDF_FileIO2.addAttributeString(hdf5File, nodePath, attributeKey[i], attributeArray);
        }
    }

    /**
     * Adds log Dataset to the hdf package as double []
     *
     * @param projectName
     * @param wellName
     * @param wellBore
     * @param logName
     * @param logData
     * @return
     */
    public boolean updateLogDataToWellBore(String projectName, String wellName, String wellBore, String logName, double[][] logData) {
        // Dataset name is logName + "_CSDATA" under LogsData, apart from the XML under Logs;
        // removed first so the write starts fresh.
        PrinonexHDF_FileIO2.removeDataset(this.hdf_FilePath, "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellBore + "/" + LOGSDATASETFOLDER + "/" + logName + "_CSDATA");
        H5Ex_D_Szip.writeSzipDataSet(this.hdf_FilePath, "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellBore + "/" + LOGSDATASETFOLDER, logName + "_CSDATA", logData);
        // length holds logData.length, the row count that getDoubleDataset needs to read the data
        // back.
        PrinonexHDF_FileIO2.addAttributeInt(new File(this.hdf_FilePath), "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellBore + "/" + LOGSDATASETFOLDER + "/" + logName + "_CSDATA", "length", new int[]{logData.length});
        return true;
    }

    public Object[] openHDFFileAndGetGroup(String path) {
        // Pass-through to PrinonexHDF_FileIO2 using the stored file path.
        return PrinonexHDF_FileIO2.openHDFFileAndGetGroup(hdf_FilePath, path);
    }

    /**
     *
     * @param hdf5File
     * @param path
     * @param data
     * @return
     */
    public boolean createChannelDataset(H5File hdf5File, String path, String data) {
        // Writes string content through the caller's open file; always returns true.
        H5_StringDataset_Example.createDataset(hdf5File, path, data);
        return true;
    }

    public boolean updateDASLogDataToWellBore(H5File hdf5File, Group group, String channelName, float[] logData) {
        // Writes a float channel into a group the caller already holds, with no prior removal,
        // unlike the path-based overload.
        PrinonexHDF_FileIO2.createFloatDataset(hdf5File, group, channelName, logData);
        return true;
    }

    public boolean closeHDFFile(H5File hdf5File, FileFormat fileFormat) {
        // Closes a file the caller opened, for use after a series of H5File-based writes.
        PrinonexHDF_FileIO2.closeHDFFile(hdf5File, fileFormat);
        return true;
    }

    public boolean updateDASLogDataToWellBore(String path, String channelName, double[] logData) {
        // Removing channelName first lets repeated calls replace the channel; the double values
        // are handed to createFloatDataset.
        PrinonexHDF_FileIO2.removeDataset(this.hdf_FilePath, path + "/" + channelName);
        PrinonexHDF_FileIO2.createFloatDataset(hdf_FilePath, path, channelName, logData);
        return true;
    }

    /**
     * Adds log Dataset to the hdf package as double[]
     *
     * @param hdfFile
     * @param path
     * @param logData
     * @return bol result
     */
    public boolean updateLogDataToWellBore(final H5File hdfFile, String path, double[][] logData) {

        // Removal and the length attribute use the open hdfFile, while the data itself is written
        // through the stored file path.
        PrinonexHDF_FileIO2.removeDataset(hdfFile, path);
        H5Ex_D_Szip.writeSzipDataSet(this.hdf_FilePath, path, logData);
        PrinonexHDF_FileIO2.addAttributeInt(hdfFile, path, "length", new int[]{logData.length});
        return true;
    }

    public boolean updateLogDataToWellBore(String path, double[][] logData) {

        // Path variant used by the dataset-enabled writers: remove, write, then record the row
        // count. Example: a 1200-row array gives length [1200].
        PrinonexHDF_FileIO2.removeDataset(this.hdf_FilePath, path);
        H5Ex_D_Szip.writeSzipDataSet(this.hdf_FilePath, path, logData);
        PrinonexHDF_FileIO2.addAttributeInt(new File(this.hdf_FilePath), path, "length", new int[]{logData.length});
        return true;
    }

    /**
     * Adds compositer Log to HDF package
     *
     * @param h5File
     * @param projectName
     * @param wellName
     * @param wellBore
     * @param compositerType
     * @param logData
     * @param uid
     * @param attribute
     * @param series
     */
    public void updateCompositerLog(final H5File h5File, String projectName, String wellName, String wellBore, String compositerType, String logData, String uid, String attribute, DataSeries series) {
        // Returns without writing when either unit is missing, since both unit categories are
        // stored as attributes.
        if (series.getYunits() == null) {
            return;
        }
        if (series.getXunits() == null) {
            return;
        }
        String xCategory = series.getXunits().getCategory();
        String yCategory = series.getYunits().getCategory();

        // Example: compositerType "density" gives
        // .../Logs/Compositer_logs/density/density_Composite.
        String path = getCompositeLogPath(compositerType, projectName, wellName, wellBore);
        /*create compositer group if does not exists*/
        PrinonexHDF_FileIO2.getCheckAndCreateGroup(h5File, compositerType, "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellBore + "/" + LOGSFOLDER + "/" + COMPOSITERFOLDER);

        // Checked before writing so a browser node is inserted only the first time this composite
        // is stored.
        boolean dataExistForPath = PrinonexHDF_FileIO2.isDataExistForPath(h5File, path);
        /*first removes then write*/
        if (PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()) {
            // Dataset-enabled branch: the attribute argument becomes the datatype, and
            // updateLogDataToWellBore removes the old node itself.
            this._addCompositerLogToWellBore(path, logData, uid, attribute, xCategory, yCategory, series.getDescription(), null);
        } else {
            // String branch ignores the attribute argument and writes the WITSML ObjLogs datatype;
            // composite.segements holds the series description.
            PrinonexHDF_FileIO2.removeDataset(h5File, path);
            H5_StringDataset_Example.createDataset(h5File, path, logData);
            String[] attributesKeys = {"uid", "datatype", "xunit.category", "yunit.category", "composite.segements"};
            String[] attributesValues = {uid, "org.witsml.schemas.x1Series.ObjLogs", xCategory, yCategory, series.getDescription()};
            addAttributeToNode(h5File, path, attributesKeys, attributesValues);
        }
        if (!dataExistForPath) {
            // Browser name is compositerType + "_Composite", which matches the dataset name except
            // when "slowness" was remapped to sonic in the path.
            String logName = compositerType + "_Composite";
            this._InsertNodeInDataBrowser(wellName, wellBore, uid, logName, "Log", path, "data.category.generated");
        }
    }

    /**
     * inserts newly added node in data browser
     *
     * @param wellID
     * @param wellboreID
     * @param nodeUID
     * @param nodeName
     * @param nodeType
     * @param nodeHdfPath
     * @param nodeCategory
     */
    private void _InsertNodeInDataBrowser(final String wellID, final String wellboreID, final String nodeUID, final String nodeName, final String nodeType, final String nodeHdfPath, final String nodeCategory) {
        // Queued on the Swing event thread since the tree belongs to a window; this method returns
        // before the node is inserted.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                // Looks up the window by its registered ID; if it is absent or does not implement
                // DataBrowserUpdatable, nothing happens.
                TopComponent databrowserTc = WindowManager.getDefault().findTopComponent("DataBrowserTopComponent");
                if (databrowserTc instanceof DataBrowserUpdatable) {
                    DataBrowserUpdatable updatableTC = (DataBrowserUpdatable) databrowserTc;
                    updatableTC.insertNewNodeInTree(wellID, wellboreID, nodeUID, nodeName, nodeType, nodeHdfPath, nodeCategory);
                }
            }
        });
    }

    public void updateCompositerLog(String projectName, String wellName, String wellBore, String compositerType, String logData, String uid, String attribute, DataSeries series) {
        // Path-based twin of the H5File overload without the unit null checks, so a series lacking
        // units throws NullPointerException here.
        String xCategory = series.getXunits().getCategory();
        String yCategory = series.getYunits().getCategory();

        String path = getCompositeLogPath(compositerType, projectName, wellName, wellBore);

        /*create compositer group if does not exists*/
        PrinonexHDF_FileIO2.getCheckAndCreateGroup(this.hdf_FilePath, compositerType, "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellBore + "/" + LOGSFOLDER + "/" + COMPOSITERFOLDER);

        // Checked before writing so the browser insert below happens only for a new composite.
        boolean dataExistForPath = PrinonexHDF_FileIO2.isDataExistForPath(this.hdf_FilePath, path);
        /*first removes then write*/
        if (PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()) {
            this._addCompositerLogToWellBore(path, logData, uid, attribute, xCategory, yCategory, series.getDescription(), null);
        } else {
            PrinonexHDF_FileIO2.removeDataset(this.hdf_FilePath, path);
            H5_StringDataset_Example.createDataset(new File(this.hdf_FilePath), path, logData);
            String[] attributesKeys = {"uid", "datatype", "xunit.category", "yunit.category", "composite.segements"};
            String[] attributesValues = {uid, "org.witsml.schemas.x1Series.ObjLogs", xCategory, yCategory, series.getDescription()};
            addAttributeToNode(path, attributesKeys, attributesValues);
        }
        if (!dataExistForPath) {
            String logName = compositerType + "_Composite";
            this._InsertNodeInDataBrowser(wellName, wellBore, uid, logName, "Log", path, "data.category.generated");
        }
    }

    private void _addCompositerLogToWellBore(String path, String logXML, String logId, String dataTypeAttribute, String xUnit, String yUnit, String description, double[][] optianalDataset) {
        // Composite numeric form: uid comes first and there is no data.source or data.category
        // attribute.
        if (optianalDataset == null) {
            optianalDataset = PB_Data_Accessor.getDataSetAndClearCSDATA(logXML);
        }
        updateLogDataToWellBore(path, optianalDataset);
        String[] attributesKeys = {"uid", "objlog", "datatype", "xunit.category", "yunit.category", "composite.segements"};
        String[] attributesValues = {logId, logXML, dataTypeAttribute, xUnit, yUnit, description};
        addAttributeToNode(path, attributesKeys, attributesValues);

    }

    /**
     * Encapsulaters are added to the hdf package
     *
     * @param h5File
     * @param projectName
     * @param wellName
     * @param wellBore
     * @param logData
     * @param folder
     * @param type
     * @param logName
     * @param uid
     * @param attribute
     */
    public void updateEncapsulators(final H5File h5File, String projectName, String wellName, String wellBore, String logData, String folder, String type, String logName, String uid, String attribute) {
        // Dataset path is Logs/folder/type; only the group-creation path below trims the well and
        // wellbore names.
        String path = "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellBore + "/" + LOGSFOLDER + "/" + folder + "/" + type;

        /*create encapsulater group if does not exists*/
        PrinonexHDF_FileIO2.getCheckAndCreateGroup(h5File, ENCAPSULATORS, "/" + projectName.trim() + "/Wells/" + wellName.trim() + "/Wellbores/" + wellBore.trim() + "/" + LOGSFOLDER);

        /*first removes then write*/
        PrinonexHDF_FileIO2.removeDataset(h5File, path);
        // Removed just before, so this string dataset and its two attributes replace any earlier
        // encapsulator of the same type.
        H5_StringDataset_Example.createDataset(h5File, path, logData);
        String[] attributesKeys = {"uid", "datatype"};
        String[] attributesValues = {uid, attribute};
        addAttributeToNode(h5File, path, attributesKeys, attributesValues);

    }

    public void updateEncapsulators(String projectName, String wellName, String wellBore, String logData, String folder, String type, String logName, String uid, String attribute) {
        // Same as the H5File variant but every step goes through the stored file path.
        String path = "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellBore + "/" + LOGSFOLDER + "/" + folder + "/" + type;

        /*create encapsulater group if does not exists*/
        PrinonexHDF_FileIO2.getCheckAndCreateGroup(this.hdf_FilePath, ENCAPSULATORS, "/" + projectName.trim() + "/Wells/" + wellName.trim() + "/Wellbores/" + wellBore.trim() + "/" + LOGSFOLDER);

        /*first removes then write*/
        PrinonexHDF_FileIO2.removeDataset(this.hdf_FilePath, path);
        H5_StringDataset_Example.createDataset(new File(this.hdf_FilePath), path, logData);
        String[] attributesKeys = {"uid", "datatype"};
        String[] attributesValues = {uid, attribute};
        addAttributeToNode(path, attributesKeys, attributesValues);
    }

    /**
     * Special method for non-compositer logs they are admin logs, mainly for
     * generated curves
     *
     * @param projectName
     * @param wellName
     * @param wellBore
     * @param logData
     * @param folder folder in which added
     * @param type
     * @param logName
     * @param uid
     * @param attribute
     * @param xUnit
     * @param yUnit
     */
    public void updateSpecialLog(String projectName, String wellName, String wellBore, String logData, String folder, String type, String logName, String uid, String attribute, String xUnit, String yUnit) {
        // type names the dataset inside folder and is also the browser node name.
        String path = "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellBore + "/" + LOGSFOLDER + "/" + folder + "/" + type;
        // groupPath is refreshed after a new node is added so the new member appears under its
        // folder.
        String groupPath = "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellBore + "/" + LOGSFOLDER + "/" + folder;
        _updateSpecialLog(path, logData, uid, attribute, xUnit, yUnit, wellName, wellBore, type, groupPath);

    }

    private void _updateSpecialLog(String path, String logData, String uid, String attribute, String xUnit, String yUnit, String wellID, String wellboreID, String logName, String groupPath) {
        // Remembers the original open state so only a file opened here is closed again.
        boolean fileOpen = PetraBytes_Manager.getInstance().getActiveProject().isFileOpen();
        if (!fileOpen) {
            PetraBytes_Manager.getInstance().getActiveProject().setFileOpen(true);

        }

        try {
            H5File hdfFile = PetraBytes_Manager.getInstance().getActiveProject().getHdfFile();
            // Existence is checked before writing so the browser insert and group refresh happen
            // only for a new dataset.
            boolean dataExistForPath = PrinonexHDF_FileIO2.isDataExistForPath(hdfFile, path);

            // Uses the open project file when available, else the stored path; both sides choose
            // the storage form from isDatasetEnabled.
            if (PetraBytes_Manager.getInstance().getActiveProject().isFileOpen() && hdfFile != null) {
                /*first removes then write*/
                if (PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()) {
                    this._addSpecialLogToWellBore(hdfFile, path, logData, uid, attribute, xUnit, yUnit, null);
                } else {
                    PrinonexHDF_FileIO2.removeDataset(hdfFile, path);
                    H5_StringDataset_Example.createDataset(hdfFile, path, logData);
                    String[] attributesKeys = {"uid", "datatype", "xunit.category", "yunit.category"};
                    String[] attributesValues = {uid, attribute, xUnit, yUnit};
                    addAttributeToNode(hdfFile, path, attributesKeys, attributesValues);
                }
            } else {
                if (PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()) {
                    this._addSpecialLogToWellBore(path, logData, uid, attribute, xUnit, yUnit, null);
                } else {
                    PrinonexHDF_FileIO2.removeDataset(this.hdf_FilePath, path);
                    H5_StringDataset_Example.createDataset(new File(this.hdf_FilePath), path, logData);
                    String[] attributesKeys = {"uid", "datatype", "xunit.category", "yunit.category"};
                    String[] attributesValues = {uid, attribute, xUnit, yUnit};
                    addAttributeToNode(path, attributesKeys, attributesValues);
                }
            }

            if (!dataExistForPath) {
                this._InsertNodeInDataBrowser(wellID, wellboreID, uid, logName, "Log", path, "data.category.generated");

                // Asks PB_Data_Accessor to refresh the group node at groupPath in the open file.
                PB_Data_Accessor.refreshHdfGroupNode(hdfFile, groupPath);
            }
        } catch (Exception e) {
            // Failures are rethrown unchecked; updateNCTLog catches them and reports false.
            throw new RuntimeException(e);
        } finally {
            // Runs on every exit so a file opened by this method is closed again.
            if (!fileOpen) {
                PetraBytes_Manager.getInstance().getActiveProject().setFileOpen(false);
            }
        }
    }

    private void _addSpecialLogToWellBore(final H5File hdfFile, String path, String logXML, String logId, String dataTypeAttribute, String xUnit, String yUnit, double[][] optianalDataset) {
        if (optianalDataset == null) {
            optianalDataset = PB_Data_Accessor.getDataSetAndClearCSDATA(logXML);
        }
        // Numeric form for special logs through the open file, with objlog, uid, datatype and the
        // two unit categories.
        updateLogDataToWellBore(hdfFile, path, optianalDataset);
        String[] attributesKeys = {"objlog", "uid", "datatype", "xunit.category", "yunit.category"};
        String[] attributesValues = {logXML, logId, dataTypeAttribute, xUnit, yUnit};
        addAttributeToNode(hdfFile, path, attributesKeys, attributesValues);
    }

    private void _addSpecialLogToWellBore(String path, String logXML, String logId, String dataTypeAttribute, String xUnit, String yUnit, double[][] optianalDataset) {
        if (optianalDataset == null) {
            optianalDataset = PB_Data_Accessor.getDataSetAndClearCSDATA(logXML);
        }
        // Same special-log numeric form through the stored path.
        updateLogDataToWellBore(path, optianalDataset);
        String[] attributesKeys = {"objlog", "uid", "datatype", "xunit.category", "yunit.category"};
        String[] attributesValues = {logXML, logId, dataTypeAttribute, xUnit, yUnit};
        addAttributeToNode(path, attributesKeys, attributesValues);

    }

    public void removeNormalLog(String projectName, String wellName, String wellBore, String uid) {
        // Searches the wellbore's Logs folder for datasets whose uid attribute matches; the
        // matching itself happens in PrinonexHDF_FileIO2.
        String path = "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellBore + "/" + LOGSFOLDER;
        String[] attributesKeys = {"uid"};
        String[] attributesValues = {uid};
        PrinonexHDF_FileIO2.removeDataSetWithAttributes(this.hdf_FilePath, path, attributesKeys, attributesValues);
    }

    public void removeNormalLog(final H5File h5File, String projectName, String wellName, String wellBore, String uid) {
        // Same uid-based removal through the caller's open file.
        String path = "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellBore + "/" + LOGSFOLDER;
        String[] attributesKeys = {"uid"};
        String[] attributesValues = {uid};
        PrinonexHDF_FileIO2.removeDataSetWithAttributes(h5File, path, attributesKeys, attributesValues);
    }

    public void removeLog(String projectName, String wellName, String wellBore, String uid, String logPath) {
        String[] attributesKeys = {"uid"};
        String[] attributesValues = {uid};
        // Removes by uid under a caller-given folder instead of Logs.
        PrinonexHDF_FileIO2.removeDataSetWithAttributes(this.hdf_FilePath, logPath, attributesKeys, attributesValues);
    }

    public void removeLog(final H5File h5File, String projectName, String wellName, String wellBore, String uid, String logPath) {
        String[] attributesKeys = {"uid"};
        String[] attributesValues = {uid};
        // Open-file variant of the uid-based removal under logPath.
        PrinonexHDF_FileIO2.removeDataSetWithAttributes(h5File, logPath, attributesKeys, attributesValues);
    }

    /**
     * Updates NCT log or pore pressure calculated in NCT section
     *
     * @param projectName
     * @param wellName
     * @param wellBore
     * @param compositerType
     * @param logData
     * @param dataSourceUID
     * @param xUnit
     * @param yUnit
     * @return
     */
    public boolean updateNCTLog(String projectName, String wellName, String wellBore, String compositerType, String logData, String dataSourceUID, String xUnit, String yUnit) {
        // Results go to Logs/NCT_logs/type/type_PorePressure; compositerType is used as given
        // here, whereas getNCTPath maps "slowness" to "sonic".
        String path = "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellBore + "/" + LOGSFOLDER + "/" + NCTFOLDER + "/" + compositerType + "/" + compositerType + "_PorePressure";
        String groupPath = "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellBore + "/" + LOGSFOLDER + "/" + NCTFOLDER + "/" + compositerType;
        // Stored with the WITSML ObjLogs datatype; dataSourceUID becomes the uid attribute.
        String attribute = "org.witsml.schemas.x1Series.ObjLogs";
        String logName = compositerType + "_PorePressure";
        try {
            _updateSpecialLog(path, logData, dataSourceUID, attribute, xUnit, yUnit, wellName, wellBore, logName, groupPath);
            return true;
        } catch (Exception e) {

            // Any failure, including the RuntimeException from _updateSpecialLog, is reported only
            // as false.
            return false;
        }
    }

    /**
     * Updates existing Log in HDF package
     *
     * @param projectName
     * @param uid
     * @param activeWellbore
     * @param logId id of LOG to replace
     * @param series
     */
    public void updateExistingLog(String projectName, String uid, String activeWellbore, String logId, DataSeries series) {
        // The uid parameter fills the well position of the path.
        String parentPath = "/" + projectName.trim() + "/Wells/" + uid + "/Wellbores/" + activeWellbore + "/" + LOGSFOLDER;
        // Finds the log by its uid attribute; a null path means no such log, and nothing is
        // written.
        String path = PrinonexHDF_FileIO2.getLogPathWithAttribute(this.hdf_FilePath, parentPath, "uid", logId);
        if (path != null) {
            // The last path segment is the dataset name, reused as the ObjLog name. Example:
            // /P/Wells/W/Wellbores/B/Logs/GR gives "GR".
            String[] split = path.split("/");
            ObjLog _getObjLog = PB_Data_Accessor.getInstance(this.hdf_FilePath)._getObjLog(series, split[split.length - 1]);
            String xmlText = _getObjLog.xmlText();
            // Rewrites through the attribute-preserving overload, so uid, source, datatype,
            // category and units stay as stored.
            _updateLogWithPath(path, xmlText);
        }


    }

    /**
     * get the double dataset from the HDF package
     *
     * @param h5File
     * @param path dataset path
     * @return double dataset
     */
    double[][] getDoubleDataset(final H5File h5File, String path) {
        // Row count written by updateLogDataToWellBore; an absent attribute makes the index below
        // throw.
        Object attribute = PrinonexHDF_FileIO2.getAttribute(h5File, path, "length");
        int length = ((int[]) ((int[]) (attribute)))[0];
        // The data is read through the stored file path; only length comes from h5File.
        double[][] readSzipDoubleDataSet = H5Ex_D_Szip.readSzipDoubleDataSet(this.hdf_FilePath, path, length);
        return readSzipDoubleDataSet;
    }

    double[][] getDoubleDataset(String path) {
        // Path variant: both the length and the data are read through the stored file path.
        Object attribute = PrinonexHDF_FileIO2.getAttribute(new File(this.hdf_FilePath), path, "length");
        int length = ((int[]) ((int[]) (attribute)))[0];
        double[][] readSzipDoubleDataSet = H5Ex_D_Szip.readSzipDoubleDataSet(this.hdf_FilePath, path, length);
        return readSzipDoubleDataSet;
    }

    /**
     * get Dataset of Normal log
     *
     * @param projectName
     * @param wellName
     * @param wellboreName
     * @param logName allocated Name i.e log name without log uid
     * @return
     */
    public String getLogDataset(String projectName, String wellName, String wellboreName, String logName) {
        // Reads the string content of Logs/logName, which is the XML in string-form projects.
        String path = getLogPath(projectName, wellName, wellboreName, logName);
        String readStringDataset = PrinonexHDF_FileIO2.getDatasetasString(this.hdf_FilePath, path);
        return readStringDataset;
    }

    public String getLogDataset(final H5File f, String projectName, String wellName, String wellboreName, String logName) {
        String path = getLogPath(projectName, wellName, wellboreName, logName);
        String readStringDataset = PrinonexHDF_FileIO2.getDatasetasString(f, path);
        return readStringDataset;
    }

    /**
     * Returns full hdf5 path for the log given
     *
     * @param projectName
     * @param wellID
     * @param wellboreID
     * @param logName
     * @return
     */
    public String getLogPath(String projectName, String wellID, String wellboreID, String logName) {
        // Example: project " P1 ", well "W1", wellbore "B1", log "GR" give
        // /P1/Wells/W1/Wellbores/B1/Logs/GR; only the project name is trimmed.
        String path = "/" + projectName.trim() + "/Wells/" + wellID + "/Wellbores/" + wellboreID + "/" + LOGSFOLDER + "/" + logName;
        return path;
    }

    /**
     * get the double[][] dataset stored in HDF package
     *
     * @param projectName
     * @param wellName
     * @param wellboreName
     * @param logName
     * @return
     */
    public double[][] getLogDoubleDataset(String projectName, String wellName, String wellboreName, String logName) {
        String path = getLogPath(projectName, wellName, wellboreName, logName);
        // Needs the numeric form with a length attribute, as written in dataset-enabled projects.
        double[][] readDoubleDataSet = getDoubleDataset(path);
        return readDoubleDataSet;
    }

    /**
     * gets HDF package dataset for the DDR of given HDF package path
     *
     * @param projectName
     * @param wellName
     * @param wellboreName
     * @param logName
     * @return
     */
    public String getDDRLogDataset(String projectName, String wellName, String wellboreName, String logName) {
        // Reads from Logs/Special, where addDDRLogToWellBore stores DDR text.
        String path = getSpecialLogPath(projectName, wellName, wellboreName, logName);
        String readStringDataset = PrinonexHDF_FileIO2.getDatasetasString(this.hdf_FilePath, path);
        return readStringDataset;
    }

    /**
     * gets double dataset from HDF package for the DDR
     *
     * @param projectName
     * @param wellName
     * @param wellboreName
     * @param logName
     * @return
     */
    public double[][] getDDRLogDoubleDataset(String projectName, String wellName, String wellboreName, String logName) {
        String path = getSpecialLogPath(projectName, wellName, wellboreName, logName);
        // Numeric read of the same Special path; needs a length attribute on it.
        double[][] readDoubleDataSet = getDoubleDataset(path);
        return readDoubleDataSet;
    }

    /**
     * Returns HDF path for compositer log type
     *
     * @param compositerType
     * @param projectName
     * @param wellName
     * @param wellboreName
     * @return HDF package path
     */
    public String getCompositeLogPath(String compositerType, String projectName, String wellName, String wellboreName) {
        // "slowness" shares the sonic composite; other types are used verbatim, and the comparison
        // is case-sensitive.
        if (compositerType.equals("slowness")) {
            compositerType = "sonic";
        }
        // Example: type "density" in project "P" gives
        // /P/Wells/W/Wellbores/B/Logs/Compositer_logs/density/density_Composite.
        String path = "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellboreName + "/" + LOGSFOLDER + "/" + COMPOSITERFOLDER + "/" + compositerType + "/" + compositerType + "_Composite";
        return path;
    }

    public String getEncapsulaterPath(String projectName, String wellName, String wellboreName, String datasetName) {
        this._checkExistingCreateFolderInHDF("/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellboreName + "/" + LOGSFOLDER + "/" + ENCAPSULATORS);
        // Encapsulator datasets sit directly under Logs/Encapsulaters, named by datasetName.
        String path = "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellboreName + "/" + LOGSFOLDER + "/" + ENCAPSULATORS + "/" + datasetName;
        return path;
    }

    /**
     * get compositer log dataset for given compositer type
     *
     * @param projectName
     * @param wellName
     * @param wellboreName
     * @param compositerType
     * @return string dataset
     */
    public String getCompositeLogDataset(String projectName, String wellName, String wellboreName, String compositerType) {
        String path = getCompositeLogPath(compositerType, projectName, wellName, wellboreName);
        // Reads the composite's string content, the XML in string-form projects.
        String readStringDataset = PrinonexHDF_FileIO2.getDatasetasString(this.hdf_FilePath, path);
        return readStringDataset;
    }

    public String getCompositeLogDataset(final H5File hdfFile, String projectName, String wellName, String wellboreName, String compositerType) {
        String path = getCompositeLogPath(compositerType, projectName, wellName, wellboreName);
        String readStringDataset = PrinonexHDF_FileIO2.getDatasetasString(hdfFile, path);
        return readStringDataset;
    }

    /**
     * Returns compositer log dataset in double
     *
     * @param projectName
     * @param wellName
     * @param wellboreName
     * @param compositerType
     * @return the double dataset
     */
    public double[][] getCompositeLogDoubleDataset(String projectName, String wellName, String wellboreName, String compositerType) {
        String path = getCompositeLogPath(compositerType, projectName, wellName, wellboreName);
        // Numeric read of the composite; needs a length attribute.
        double[][] readDoubleDataSet = getDoubleDataset(path);
        return readDoubleDataSet;
    }

    /**
     * Returns composite segments for given composite log name
     *
     * @param projectName
     * @param wellName
     * @param wellboreName
     * @param compositerType
     * @return
     */
    public String getCompositeSegments(String projectName, String wellName, String wellboreName, String compositerType) {
        String path = getCompositeLogPath(compositerType, projectName, wellName, wellboreName);
        // Returns the series description saved as composite.segements by the composite writers;
        // the attribute name keeps that spelling on both sides.
        return PrinonexHDF_FileIO2.getAttributeForKey(this.hdf_FilePath, path, "composite.segements");
    }

    public String getCompositeSegments(final H5File hdfFile, String projectName, String wellName, String wellboreName, String compositerType) {
        String path = getCompositeLogPath(compositerType, projectName, wellName, wellboreName);
        return PrinonexHDF_FileIO2.getAttributeForKey(hdfFile, path, "composite.segements");
    }

    /**
     * get NCT log dataset for given compositer type
     *
     * @param projectName
     * @param wellName
     * @param wellboreName
     * @param compositerType
     * @return HDF package dataset
     */
    public String getNCTLogDataset(String projectName, String wellName, String wellboreName, String compositerType) {
        String path = getNCTPath(projectName, wellName, wellboreName, compositerType);
        // Path comes from getNCTPath, so "slowness" reads the sonic result.
        String readStringDataset = PrinonexHDF_FileIO2.getDatasetasString(this.hdf_FilePath, path);
        return readStringDataset;
    }

    public String getNCTLogDataset(final H5File hdfFile, String projectName, String wellName, String wellboreName, String compositerType) {
        String path = getNCTPath(projectName, wellName, wellboreName, compositerType);
        String readStringDataset = PrinonexHDF_FileIO2.getDatasetasString(hdfFile, path);
        return readStringDataset;
    }

    /**
     * get NCT log dataset in double dataset format
     *
     * @param projectName
     * @param wellName
     * @param wellboreName
     * @param compositerType
     * @return
     */
    public double[][] getNCTLogDoubleDataset(String projectName, String wellName, String wellboreName, String compositerType) {
        String path = getNCTPath(projectName, wellName, wellboreName, compositerType);
        // Numeric read of the NCT result; needs a length attribute.
        double[][] readDoubleDataSet = getDoubleDataset(path);
        return readDoubleDataSet;
    }

    /**
     * returns the path for NCT log
     *
     * @param projectName
     * @param wellName
     * @param wellboreName
     * @param compositerType
     * @return HDF package path
     */
    public String getNCTPath(String projectName, String wellName, String wellboreName, String compositerType) {
        // Same slowness-to-sonic mapping as getCompositeLogPath.
        if (compositerType.equals("slowness")) {
            compositerType = "sonic";
        }
        // Example: type "gamma" gives .../Logs/NCT_logs/gamma/gamma_PorePressure.
        String path = "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellboreName + "/" + LOGSFOLDER + "/" + NCTFOLDER + "/" + compositerType + "/" + compositerType + "_PorePressure";
        return path;
    }

    /**
     * get special log dataset for given log name
     *
     * @param projectName
     * @param wellName
     * @param wellboreName
     * @param datasetName
     * @return HDF package dataset
     */
    public String getSpecialLogDataset(String projectName, String wellName, String wellboreName, String datasetName) {
        String path = getSpecialLogPath(projectName, wellName, wellboreName, datasetName);
        // Reads the string content under Logs/Special.
        String readStringDataset = PrinonexHDF_FileIO2.getDatasetasString(this.hdf_FilePath, path);
        return readStringDataset;
    }

    public String getEncapasulatorDataset(final H5File h5File, String projectName, String wellName, String wellboreName, String datasetName) {
        String path = getEncapsulaterPath(projectName, wellName, wellboreName, datasetName);
        // Reads the encapsulator's string content through the caller's open file.
        return PrinonexHDF_FileIO2.getDatasetasString(h5File, path);
    }

    public String getEncapasulatorDataset(String projectName, String wellName, String wellboreName, String datasetName) {
        String path = getEncapsulaterPath(projectName, wellName, wellboreName, datasetName);
        // Path variant of the encapsulator read.
        return PrinonexHDF_FileIO2.getDatasetasString(this.hdf_FilePath, path);
    }

    /**
     * get special log dataset for given log name
     *
     * @param file
     * @param projectName
     * @param wellName
     * @param wellboreName
     * @param datasetName
     * @return HDF package dataset
     */
    public String getSpecialLogDataset(final H5File file, String projectName, String wellName, String wellboreName, String datasetName) {
        String path = getSpecialLogPath(projectName, wellName, wellboreName, datasetName);
        String readStringDataset = PrinonexHDF_FileIO2.getDatasetasString(file, path);
        return readStringDataset;
    }

    /**
     * returns the HDF path for special folder
     *
     * @param projectName
     * @param wellName
     * @param wellboreName
     * @param datasetName
     * @return hdf package path
     */
    public String getSpecialLogPath(String projectName, String wellName, String wellboreName, String datasetName) {
        // Example: dataset "DDR_1" gives /P/Wells/W/Wellbores/B/Logs/Special/DDR_1.
        String path = "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellboreName + "/" + LOGSFOLDER + "/" + SPECIALFOLDER + "/" + datasetName;
        return path;
    }

    /**
     * get special log dataset in double dataset format
     *
     * @param projectName
     * @param wellName
     * @param wellboreName
     * @param datasetName
     * @return double dataset
     */
    public double[][] getSpecialLogDoubleDataset(String projectName, String wellName, String wellboreName, String datasetName) {
        String path = getSpecialLogPath(projectName, wellName, wellboreName, datasetName);
        // Numeric read under Logs/Special; needs a length attribute.
        double[][] readDoubleDataSet = getDoubleDataset(path);
        return readDoubleDataSet;
    }

    /**
     * get breakout log dataset for given dataset name
     *
     * @param h5File
     * @param projectName
     * @param wellName
     * @param wellboreName
     * @param datasetName
     * @return XML dataset
     */
    public String getBreakOutLogDataset(final H5File h5File, String projectName, String wellName, String wellboreName, String datasetName) {
        String path = getBreakOutLogPath(projectName, wellName, wellboreName, datasetName);
        // Reads breakout string content from Logs/Breakout through the open file.
        String readStringDataset = PrinonexHDF_FileIO2.getDatasetasString(h5File, path);
        return readStringDataset;
    }

    public String getBreakOutLogDataset(String projectName, String wellName, String wellboreName, String datasetName) {
        String path = getBreakOutLogPath(projectName, wellName, wellboreName, datasetName);
        String readStringDataset = PrinonexHDF_FileIO2.getDatasetasString(this.hdf_FilePath, path);
        return readStringDataset;
    }

    /**
     * returns breakout log as double data set
     *
     * @param projectName
     * @param wellName
     * @param wellboreName
     * @param datasetName
     * @return
     */
    public double[][] getBreakOutLogDoubleDataset(String projectName, String wellName, String wellboreName, String datasetName) {
        String path = getBreakOutLogPath(projectName, wellName, wellboreName, datasetName);
        // Numeric read under Logs/Breakout.
        double[][] readDoubleDataSet = getDoubleDataset(path);
        return readDoubleDataSet;
    }

    /**
     * Returns HDF path for full breakout log
     *
     * @param projectName
     * @param wellName
     * @param wellboreName
     * @param datasetName
     * @return hdf package path
     */
    public String getBreakOutLogPath(String projectName, String wellName, String wellboreName, String datasetName) {
        // Breakout datasets sit under Logs/Breakout, the value of BREAKOUT_WIDTH.
        String path = "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellboreName + "/" + LOGSFOLDER + "/" + BREAKOUT_WIDTH + "/" + datasetName;
        return path;
    }

    /**
     * get the list of dataset names
     *
     * @param file
     * @param projectName
     * @param wellName
     * @param wellboreName
     * @return
     */
    public List<String> getLogList(final H5File file, String projectName, String wellName, String wellboreName) {

        List<String> logList = new ArrayList<String>();
        // Lists members directly under Logs; the trailing empty string adds nothing to the path.
        List<HObject> memberList = PrinonexHDF_FileIO2.getMemberNamesList(file, "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellboreName + "/" + LOGSFOLDER + "");
        // A null listing is passed on as null, not as an empty list.
        if (memberList == null) {
            return null;
        }
        for (HObject h : memberList) {

            // Only scalar datasets count as logs, so subgroups such as Compositer_logs or Special
            // are left out.
            if (h instanceof H5ScalarDS) {
                logList.add(h.getName());
            }
        }
        return logList;
    }

    public List<String> getLogList(String projectName, String wellName, String wellboreName) {

        List<String> logList = new ArrayList<String>();
        // Path variant with the same rules: null listing gives null, and only scalar datasets are
        // named.
        List<HObject> memberList = PrinonexHDF_FileIO2.getMemberNamesList(this.hdf_FilePath, "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellboreName + "/" + LOGSFOLDER + "");
        if (memberList == null) {
            return null;
        }
        for (HObject h : memberList) {

            if (h instanceof H5ScalarDS) {
                logList.add(h.getName());
            }
        }
        return logList;
    }

    /**
     * Get list of calculated log names of the given type added in the HDF
     * package
     *
     * @param projectName
     * @param wellName
     * @param wellboreName
     * @param Calculated_Log_Type
     * @return
     */
    public List<String> getCalculatedLogNames(String projectName, String wellName, String wellboreName, String Calculated_Log_Type) {

        List<String> logList = new ArrayList<String>();
        // Subfolder names for the type; empty for any type other than Compositer_logs or NCT_logs.
        List<String> types = getCalculatedLogsSubCategory(Calculated_Log_Type);
        List<HObject> memberList = null;
        // Each subfolder is listed separately and a null listing is skipped. Example: for NCT_logs
        // the folders density, gamma, resistivity and sonic are read in that order.
        for (String type : types) {

            memberList = PrinonexHDF_FileIO2.getMemberNamesList(this.hdf_FilePath, "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellboreName + "/" + LOGSFOLDER + "/" + Calculated_Log_Type + "/" + type);

            if (memberList == null) {
                continue;
            }
            for (HObject h : memberList) {

                if (h instanceof H5ScalarDS) {
                    logList.add(h.getName());
                }
            }
        }

        // types is never null because getCalculatedLogsSubCategory returns a list; the folder
        // itself is read for types without subfolders and for Special.
        if (types == null || types.isEmpty() || Calculated_Log_Type.equalsIgnoreCase("Special")) {
            memberList = PrinonexHDF_FileIO2.getMemberNamesList(this.hdf_FilePath, "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellboreName + "/" + LOGSFOLDER + "/" + Calculated_Log_Type + "");
            // A null listing here discards the names collected so far and returns null.
            if (memberList == null) {
                return null;
            }
            for (HObject h : memberList) {

                if (h instanceof H5ScalarDS) {
                    logList.add(h.getName());
                }
            }
        }


        return logList;
    }

    /**
     * Names get the run attribute as prefix when set. Example: run "R2" and dataset "GR" give
     * "R2_GR"; a blank or missing run gives "GR".
     */
    public List<String> getLogListWithRunNames(String projectName, String wellName, String wellboreName) {

        List<String> logList = new ArrayList<String>();
        PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
        // Opens the project file only if it was closed, and closes it again at the end, so an
        // already open file stays open.
        boolean fileOpen = activeProject.isFileOpen();
        if (!fileOpen) {
            activeProject.setFileOpen(true);
        }
        H5File hdfFile = activeProject.getHdfFile();

        List<HObject> memberList = PrinonexHDF_FileIO2.getMemberNamesList(hdfFile, "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellboreName + "/" + LOGSFOLDER + "");
        if (memberList != null) {
            for (HObject h : memberList) {
                if (h instanceof H5ScalarDS) {
                    String run = PrinonexHDF_FileIO2.getAttributeValue(h, "run");
                    if (run != null && !run.trim().isEmpty()) {
                        logList.add(run + "_" + h.getName());
                    } else {
                        logList.add(h.getName());
                    }

                }
            }
        }
        if (!fileOpen) {
            activeProject.setFileOpen(false);
        }
        return logList;
    }

    /**
     * Keeps datasets whose attributeKey value equals attributeValue exactly and case-sensitively;
     * datasets missing the attribute never match.
     */
    public List<String> getLogListForDataProperty(String projectName, String wellName, String wellboreName, String attributeKey, String attributeValue) {

        List<String> logList = new ArrayList<String>();
        PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
        boolean fileOpen = activeProject.isFileOpen();
        if (!fileOpen) {
            activeProject.setFileOpen(true);
        }
        H5File hdfFile = activeProject.getHdfFile();
        List<HObject> memberList = PrinonexHDF_FileIO2.getMemberNamesList(hdfFile, "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellboreName + "/" + LOGSFOLDER + "");
        if (memberList != null) {
            for (HObject h : memberList) {

                if (h instanceof H5ScalarDS) {
                    String attrbValue = PrinonexHDF_FileIO2.getAttributeValue(h, attributeKey);
                    if (attrbValue != null && attrbValue.equals(attributeValue)) {
                        logList.add(h.getName());
                    }
                }
            }
        }

        if (!fileOpen) {
            activeProject.setFileOpen(false);
        }

        return logList;
    }

    /**
     * Get HASH MAP type of log uid vs log name
     *
     * @param projectName
     * @param wellName
     * @param wellboreName
     * @return HASH MAP of UID vs Name
     */
    public HashMap<String, String> getLogListForCompositWithID(String projectName, String wellName, String wellboreName) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // Keys come from getMemberNamesListWithID; each is mapped to the member's name.
        HashMap<String, HObject> memberNamesListWithID = PrinonexHDF_FileIO2.getMemberNamesListWithID(this.hdf_FilePath, "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellboreName + "/" + LOGSFOLDER + "");
        if (memberNamesListWithID == null) {
            return null;
        }
        Set<Map.Entry<String, HObject>> entrySet = memberNamesListWithID.entrySet();
        for (Object entity : entrySet) {
            if (entity instanceof Map.Entry) {
                Map.Entry mapEntity = (Map.Entry) entity;
                HObject h = (HObject) mapEntity.getValue();
                // Skips the four subfolders by name, so only entries directly under Logs remain.
                if (h.getName().equals(COMPOSITERFOLDER) || h.getName().equals(LITHOLOGYFOLDER) || h.getName().equals(NCTFOLDER) || h.getName().equals(SPECIALFOLDER)) {
                    continue;
                }
                hashMap.put(mapEntity.getKey().toString(), h.getName());

            }
        }
        return hashMap;
    }

    /**
     * get the compositer log list for the given well, wellbore
     *
     * @param hdfFile
     * @param projectName
     * @param wellName
     * @param wellboreName
     * @return the hash map of given name from HDF package, null if not found
     */
    public HashMap<String, String> getLogListForCompositWithID(final H5File hdfFile, String projectName, String wellName, String wellboreName) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // Open-file variant with the same four folder exclusions.
        HashMap<String, HObject> memberNamesListWithID = PrinonexHDF_FileIO2.getMemberNamesListWithID(hdfFile, "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellboreName + "/" + LOGSFOLDER + "");
        if (memberNamesListWithID == null) {
            return null;
        }
        Set<Map.Entry<String, HObject>> entrySet = memberNamesListWithID.entrySet();
        for (Object entity : entrySet) {
            if (entity instanceof Map.Entry) {
                Map.Entry mapEntity = (Map.Entry) entity;
                HObject h = (HObject) mapEntity.getValue();
                if (h.getName().equals(COMPOSITERFOLDER) || h.getName().equals(LITHOLOGYFOLDER) || h.getName().equals(NCTFOLDER) || h.getName().equals(SPECIALFOLDER)) {
                    continue;
                }
                hashMap.put(mapEntity.getKey().toString(), h.getName());

            }
        }
        return hashMap;
    }

    /**
     * Get HASH MAP type of All log uid vs log name
     *
     * @param projectName
     * @param wellName
     * @param wellboreName
     * @return HASH MAP of UID vs Name
     */
    public HashMap<String, String> getLogListWithID(String projectName, String wellName, String wellboreName) {
        String path = "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellboreName + "/" + LOGSFOLDER + "";
        // The map's contents come entirely from getAllObjectsAndIDs for the Logs folder.
        HashMap<String, String> allObjectsAndIDs = PrinonexHDF_FileIO2.getAllObjectsAndIDs(path, this.hdf_FilePath);
        return allObjectsAndIDs;
    }

    /**
     *
     * @param file
     * @param projectName
     * @param wellName
     * @param wellboreName
     * @param logName
     * @return
     */
    public String getLogUIDForLogName(final H5File file, String projectName, String wellName, String wellboreName, String logName) {
        String path = "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellboreName + "/" + LOGSFOLDER + "";
        // Lookup of the uid for a dataset name under Logs through the open file.
        String uid = PrinonexHDF_FileIO2.getLogUIDForName(path, file, logName);
        return uid;
    }

    /**
     *
     * @param projectName
     * @param wellName
     * @param wellboreName
     * @param logUID
     * @return
     */
    public String getLogNameForLogUID(String projectName, String wellName, String wellboreName, String logUID) {
        List<HObject> memberList = PrinonexHDF_FileIO2.getMemberNamesList(this.hdf_FilePath, "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellboreName + "/" + LOGSFOLDER + "");
        if (memberList == null) {
            return null;
        }
        for (HObject h : memberList) {

            if (h instanceof H5ScalarDS) {
                String attribUID = PrinonexHDF_FileIO2.getAttributeValue(h, "uid");
                String dataType = PrinonexHDF_FileIO2.getAttributeValue(h, "datatype");
                // A match needs both the WITSML ObjLogs datatype and the uid; the first match in
                // listing order is returned, or null when none exists.
                if ("org.witsml.schemas.x1Series.ObjLogs".equals(dataType) && attribUID != null && attribUID.equals(logUID)) {
                    return h.getName();
                }

            }
        }
        return null;
    }

    /**
     *
     * @param h5File
     * @param projectName
     * @param wellName
     * @param wellboreName
     * @param logUID
     * @return
     */
    public String getLogNameForLogUID(final H5File h5File, String projectName, String wellName, String wellboreName, String logUID) {
        List<HObject> memberList = PrinonexHDF_FileIO2.getMemberNamesList(h5File, "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellboreName + "/" + LOGSFOLDER + "");
        if (memberList == null) {
            return null;
        }
        for (HObject h : memberList) {

            if (h instanceof H5ScalarDS) {
                String attribUID = PrinonexHDF_FileIO2.getAttributeValue(h, "uid");
                String dataType = PrinonexHDF_FileIO2.getAttributeValue(h, "datatype");
                // Same datatype-and-uid match through the caller's open file.
                if ("org.witsml.schemas.x1Series.ObjLogs".equals(dataType) && attribUID != null && attribUID.equals(logUID)) {
                    return h.getName();
                }

            }
        }
        return null;
    }

    /**
     *
     * @param projectName
     * @param wellName
     * @param wellboreName
     * @param logName
     * @return
     */
    public String getLogUIDForLogName(String projectName, String wellName, String wellboreName, String logName) {
        String path = "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellboreName + "/" + LOGSFOLDER + "";
        // Path variant of the name-to-uid lookup.
        String uid = PrinonexHDF_FileIO2.getLogUIDForName(path, this.hdf_FilePath, logName);
        return uid;
    }

    /**
     * Get HASH MAP type of All log and run uid vs log name
     *
     * @param hdf5File
     * @param projectName
     * @param wellName
     * @param wellboreName
     * @return
     */
    public HashMap<String, String> getLogListWithIDAndRun(final H5File hdf5File, String projectName, String wellName, String wellboreName) {
        String path = "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellboreName + "/" + LOGSFOLDER + "";
        // Map of Logs members with their IDs and run values, built by getAllObjectsAndIDsAndRun.
        HashMap<String, String> allObjectsAndIDs = PrinonexHDF_FileIO2.getAllObjectsAndIDsAndRun(path, hdf5File);
        return allObjectsAndIDs;
    }

    /**
     * Get HASH MAP type of All log uid vs log name
     *
     * @param hdf5File
     * @param projectName
     * @param wellName
     * @param wellboreName
     * @return
     */
    public HashMap<String, String> getLogListWithID(final H5File hdf5File, String projectName, String wellName, String wellboreName) {
        String path = "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellboreName + "/" + LOGSFOLDER + "";
        // Open-file variant of getLogListWithID.
        HashMap<String, String> allObjectsAndIDs = PrinonexHDF_FileIO2.getAllObjectsAndIDs(path, hdf5File);
        return allObjectsAndIDs;
    }

    /**
     * get all compositer list for given well, wellbore
     *
     * @param h5File
     * @param projectName
     * @param wellName
     * @param wellboreName
     * @return the list of compositer logs already added in hdf package
     */
    public List<String> getAllCompositorTypes(final H5File h5File, String projectName, String wellName, String wellboreName) {
        List<String> compList = new ArrayList<String>();
        List<HObject> memberList = PrinonexHDF_FileIO2.getMemberNamesList(h5File, "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellboreName + "/" + LOGSFOLDER + "/" + COMPOSITERFOLDER);
        if (memberList == null) {
            return null;
        }
        // Starts from the member names of Compositer_logs; the fixed types below are appended only
        // when absent, so none is listed twice.
        for (HObject h : memberList) {
            compList.add(h.getName());
        }
        if (!compList.contains(MUD_WEIGHT)) {
            compList.add(MUD_WEIGHT);
        }
        if (!compList.contains(SHEAR_VELOCITY)) {
            compList.add(SHEAR_VELOCITY);
        }
        if (!compList.contains(POROSITY)) {
            compList.add(POROSITY);
        }
        if (!compList.contains(SHEAR_SLOWNESS)) {
            compList.add(SHEAR_SLOWNESS);
        }
        if (!compList.contains(VSHALE)) {
            compList.add(VSHALE);
        }
        // This overload also appends FG_COMPOSITE; the path-based overload below does not.
        if (!compList.contains(FG_COMPOSITE)) {
            compList.add(FG_COMPOSITE);
        }
        return compList;
    }

    public List<String> getAllCompositorTypes(String projectName, String wellName, String wellboreName) {
        List<String> compList = new ArrayList<String>();
        // Path variant; a null listing gives null before any fixed type is appended.
        List<HObject> memberList = PrinonexHDF_FileIO2.getMemberNamesList(this.hdf_FilePath, "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellboreName + "/" + LOGSFOLDER + "/" + COMPOSITERFOLDER);
        if (memberList == null) {
            return null;
        }
        for (HObject h : memberList) {
            compList.add(h.getName());
        }
        if (!compList.contains(MUD_WEIGHT)) {
            compList.add(MUD_WEIGHT);
        }
        if (!compList.contains(SHEAR_VELOCITY)) {
            compList.add(SHEAR_VELOCITY);
        }
        if (!compList.contains(POROSITY)) {
            compList.add(POROSITY);
        }
        if (!compList.contains(SHEAR_SLOWNESS)) {
            compList.add(SHEAR_SLOWNESS);
        }
        if (!compList.contains(VSHALE)) {
            compList.add(VSHALE);
        }
        return compList;
    }

    /**
     * Get the list of NCT logs given for given project/well/wellbore
     *
     * @param h5File
     * @param projectName
     * @param wellName
     * @param wellboreName
     * @return
     */
    public List<String> getAllNCTTypes(final H5File h5File, String projectName, String wellName, String wellboreName) {
        List<String> compList = new ArrayList<String>();
        // Member names of NCT_logs as stored; no fixed types are appended.
        List<HObject> memberList = PrinonexHDF_FileIO2.getMemberNamesList(h5File, "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellboreName + "/" + LOGSFOLDER + "/" + NCTFOLDER);
        if (memberList == null) {
            return null;
        }
        for (HObject h : memberList) {
            compList.add(h.getName());
        }

        return compList;
    }

    public List<String> getAllNCTTypes(String projectName, String wellName, String wellboreName) {
        List<String> compList = new ArrayList<String>();
        // Path variant of the NCT type listing.
        List<HObject> memberList = PrinonexHDF_FileIO2.getMemberNamesList(this.hdf_FilePath, "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellboreName + "/" + LOGSFOLDER + "/" + NCTFOLDER);
        if (memberList == null) {
            return null;
        }
        for (HObject h : memberList) {
            compList.add(h.getName());
        }

        return compList;
    }

    /**
     * currently does nothing
     *
     * @param path
     */
    private void _checkExistingCreateFolderInHDF(String path) {
    }

    /**
     * used in case of update of log in HDF package, return the path for log
     * data set
     *
     * @param projectName
     * @param wellID
     * @param wellboreID
     * @param dataSourceUID id for unique log
     * @return
     */
    public String getlogPathForUID(String projectName, String wellID, String wellboreID, String dataSourceUID) {
        // A relative path registered for this UID takes priority and is joined to the wellbore
        // path without checking that the node exists.
        String relativePathForUID = PB_HDFPath_Provider.getInstance().getRelativePathForUID(dataSourceUID);
        if (relativePathForUID != null) {
            String path = "/" + projectName.trim() + "/Wells/" + wellID + "/Wellbores/" + wellboreID + "/" + relativePathForUID;
            return path;
        }

        // Otherwise searches the Logs folder for a dataset whose uid attribute matches; null when
        // none does.
        String parentPath = "/" + projectName.trim() + "/Wells/" + wellID + "/Wellbores/" + wellboreID + "/" + LOGSFOLDER;
        String path = PrinonexHDF_FileIO2.getLogPathWithAttribute(this.hdf_FilePath, parentPath, "uid", dataSourceUID);
        return path;
    }

    /*maps the current shear slowness and mud weight log UIDs to their old form*/
    private String _getOldLogUID(String currentLogUIDD) {
        // Comparison ignores case; any other input, including null, maps to null.
        if (currentLogUIDD != null && currentLogUIDD.equalsIgnoreCase("xkria.compositor.shear_slowness.output1")) {
            return "xkria.compositor.shear slowness.output1";
        }
        if (currentLogUIDD != null && currentLogUIDD.equalsIgnoreCase("xkria.compositor.mud_weight.output1")) {
            return "xkria.compositor.mud weight.output1";
        }
        return null;
    }

    /**
     * get the XML dataset used in case of update in HDF package
     *
     * @param projectName
     * @param wellName
     * @param wellboreName
     * @param dataSourceUID UID of the log which we want to update
     * @return XML dataset in string format
     */
    public String getlogDatasetForUID(String projectName, String wellName, String wellboreName, String dataSourceUID) {
        // Falls back to the older spelling. Example: "xkria.compositor.mud_weight.output1" not
        // found is retried as "xkria.compositor.mud weight.output1".
        String path = this.getlogPathForUID(projectName, wellName, wellboreName, dataSourceUID);
        if (path == null) {
            String _getOldLogUID = _getOldLogUID(dataSourceUID);
            if (_getOldLogUID != null) {
                path = this.getlogPathForUID(projectName, wellName, wellboreName, _getOldLogUID);
            }
        }
        // A null path here means the log is absent under both spellings.
        if (path != null) {
            return PrinonexHDF_FileIO2.getDatasetasString(this.hdf_FilePath, path);
        }
        return null;
    }

    /**
     * get the H5ScalarDS object
     *
     * @param hdf5File
     * @param projectName
     * @param wellName
     * @param wellboreName
     * @param logUID
     * @return
     */
    public H5ScalarDS getH5ScalarDSObjectForLogUID(H5File hdf5File, String projectName, String wellName, String wellboreName, String logUID) {
        String path = this.getlogPathForUID(hdf5File, projectName, wellName, wellboreName, logUID);
        H5ScalarDS dataset = null;
        // A null path leaves the result null without touching the file.
        if (path != null) {
            dataset = PrinonexHDF_FileIO2.getDataset(hdf5File, path);
        }
        return dataset;
    }

    /**
     *
     * @param hdf5File
     * @param projectName
     * @param wellName
     * @param wellboreName
     * @param dataSourceUID
     * @return
     */
    public String getlogDatasetForUID(H5File hdf5File, String projectName, String wellName, String wellboreName, String dataSourceUID) {
        // Same fallback to the older UID spelling, through the caller's open file.
        String path = this.getlogPathForUID(hdf5File, projectName, wellName, wellboreName, dataSourceUID);
        if (path == null) {
            String _getOldLogUID = _getOldLogUID(dataSourceUID);
            if (_getOldLogUID != null) {
                path = this.getlogPathForUID(hdf5File, projectName, wellName, wellboreName, _getOldLogUID);
            }
        }
        if (path != null) {
            return PrinonexHDF_FileIO2.getDatasetasString(hdf5File, path);
        }
        return null;
    }

    /**
     * used in case of update of log in HDF package, return the path for log
     * data set
     *
     * @param hdf5File
     * @param projectName
     * @param wellID
     * @param wellboreID
     * @param dataSourceUID id for unique log
     * @return
     */
    public String getlogPathForUID(H5File hdf5File, String projectName, String wellID, String wellboreID, String dataSourceUID) {
        // Registered relative path first, then a uid search under Logs in the open file.
        String relativePathForUID = PB_HDFPath_Provider.getInstance().getRelativePathForUID(dataSourceUID);
        if (relativePathForUID != null) {
            String path = "/" + projectName.trim() + "/Wells/" + wellID + "/Wellbores/" + wellboreID + "/" + relativePathForUID;
            return path;
        }

        String parentPath = "/" + projectName.trim() + "/Wells/" + wellID + "/Wellbores/" + wellboreID + "/" + LOGSFOLDER;
        String path = PrinonexHDF_FileIO2.getLogPathWithAttribute(hdf5File, parentPath, "uid", dataSourceUID);
        return path;
    }

    /**
     * Returns the core depth status for dataset available in hdf
     *
     * @param hdf5File
     * @param projectName
     * @param wellID
     * @param wellboreID
     * @param dataSourceUID
     * @return
     */
    public String getCoreDepthForUID(H5File hdf5File, String projectName, String wellID, String wellboreID, String dataSourceUID) {

        String parentPath = "/" + projectName.trim() + "/Wells/" + wellID + "/Wellbores/" + wellboreID + "/" + LOGSFOLDER;
        // The uid search uses the open file, while the is_core_depth attribute is read through the
        // stored file path.
        String path = PrinonexHDF_FileIO2.getLogPathWithAttribute(hdf5File, parentPath, "uid", dataSourceUID);
        return PrinonexHDF_FileIO2.getAttributeForKey(this.hdf_FilePath, path, "is_core_depth");
    }

    /**
     * Returns log name taken from hdf package
     *
     * @param hdf5File
     * @param projectName
     * @param wellID
     * @param wellboreID
     * @param dataSourceUID
     * @return
     */
    public String getLogNameForLogUID2(final H5File hdf5File, String projectName, String wellID, String wellboreID, String dataSourceUID) {

        String parentPath = "/" + projectName.trim() + "/Wells/" + wellID + "/Wellbores/" + wellboreID + "/" + LOGSFOLDER;
        // Unlike getLogNameForLogUID, any dataset with the matching uid qualifies, whatever its
        // datatype.
        H5ScalarDS dataSetObject = PrinonexHDF_FileIO2.getDataSetObjectForId(hdf5File, parentPath, "uid", dataSourceUID);

        if (dataSetObject != null) {
            return dataSetObject.getName();
        }
        return null;

    }

    /**
     * Get the DataSeries for given log UID and type in HDF package
     *
     * @param file
     * @param projectName
     * @param wellID
     * @param wellboreID
     * @param logUID
     * @return
     */
    public DataSeries getDataSeriesForLogID(final H5File file, String projectName, String wellID, String wellboreID, String logUID) {
        DataSeries retDataSeries = null;
        // Goes through getlogDatasetForUID, so the older UID spelling is also tried.
        String logDatasetForUID = PB_Log_IO_Manager.getInstance(this.hdf_FilePath).getlogDatasetForUID(file, projectName, wellID, wellboreID, logUID);
        if (logDatasetForUID != null) {
            PB_Data_Accessor _manager = PB_Data_Accessor.getInstance(this.hdf_FilePath);
            try {
                // Parses the stored XML as a WITSML ObjLog; a parse failure is printed and the
                // result stays null.
                ObjLog objLog = ObjLog.Factory.parse(logDatasetForUID);
                // The series is named after the ObjLog's own name, not the HDF dataset name.
                retDataSeries = _manager.getSeriesFromObjLog(objLog.getName(), objLog);

            } catch (Exception ex) {
                ex.printStackTrace(System.out);
            }
        }
        return retDataSeries;
    }

    public DataSeries getDataSeriesForLogID(String projectName, String wellID, String wellboreID, String logUID) {
        DataSeries retDataSeries = null;
        // Path variant of the same lookup, parse and conversion.
        String logDatasetForUID = PB_Log_IO_Manager.getInstance(this.hdf_FilePath).getlogDatasetForUID(projectName, wellID, wellboreID, logUID);
        if (logDatasetForUID != null) {
            PB_Data_Accessor _manager = PB_Data_Accessor.getInstance(this.hdf_FilePath);
            try {
                ObjLog objLog = ObjLog.Factory.parse(logDatasetForUID);
                retDataSeries = _manager.getSeriesFromObjLog(objLog.getName(), objLog);

            } catch (Exception ex) {
                ex.printStackTrace(System.out);
            }
        }
        return retDataSeries;
    }

    /**
     * Fixes the issue of other special characters in the name of the LOG which
     * can create problem in hdf package
     *
     * @param logName log name
     * @return log name with special characters replaced by underscores
     */
    public String replaceSpecialCharFromLog(String logName) {
        // Eight characters are replaced; "/" would otherwise add path levels. Example: "GR/Raw:1"
        // becomes "GR_Raw_1".
        String[] specialChars = {"/", "*", ":", "?", "<", ">", "|", "\\"};

        for (int i = 0; i < specialChars.length; i++) {
            logName = logName.replace(specialChars[i], "_");
        }
        return logName;
    }

    /**
     * Returns the HDF path for the LOGS Folder for the given well, wellbore
     *
     * @param projectName
     * @param wellId
     * @param wellboreID
     * @return
     */
    public String getLogFolderPath(String projectName, String wellId, String wellboreID) {
        // Example: project "P", well "W", wellbore "B" give /P/Wells/W/Wellbores/B/Logs.
        String path = "/" + projectName.trim() + "/Wells/" + wellId + "/Wellbores/" + wellboreID + "/" + LOGSFOLDER;
        return path;
    }

    /**
     * Returns whethere the specific log is CORE or not
     *
     * @param projectName
     * @param wellId
     * @param wellboreID
     * @param logID
     * @return
     */
    public String getCoreDepthAttribute(String projectName, String wellId, String wellboreID, String logID) {
        // logID is used as the dataset name under Logs, not searched for as a uid attribute.
        String path = "/" + projectName.trim() + "/Wells/" + wellId + "/Wellbores/" + wellboreID + "/" + LOGSFOLDER + "/" + logID;
        return PrinonexHDF_FileIO2.getAttributeForKey(this.hdf_FilePath, path, "is_core_depth");
    }

    /**
     *
     * @param file
     * @param dataSetPath
     * @param attribKey
     * @return
     */
    public String getAttributeForKey(final H5File file, String dataSetPath, String attribKey) {
        // Pass-through reading one attribute through the caller's open file.
        return PrinonexHDF_FileIO2.getAttributeForKey(file, dataSetPath, attribKey);
    }

    /**
     * Replaces dataset from one HDF path to another HDF path
     *
     * @param projectName
     * @param wellName
     * @param wellboreName
     * @param fromLogName
     * @param toLogName
     * @return
     */
    public boolean replaceLogDataset(String projectName, String wellName, String wellboreName, String fromLogName, String toLogName) {
        String path = this.getLogPath(projectName, wellName, wellboreName, fromLogName);
        String newPath = this.getLogPath(projectName, wellName, wellboreName, toLogName);
        // Refuses to overwrite: returns false when the target name already exists.
        boolean dataExistForPath = PrinonexHDF_FileIO2.isDataExistForPath(this.hdf_FilePath, newPath);
        if (dataExistForPath) {
            return false;
        }
        // Only the string content moves; the new dataset is created without the old attributes.
        String readStringDataset = PrinonexHDF_FileIO2.getDatasetasString(this.hdf_FilePath, path);
        PrinonexHDF_FileIO2.removeDataset(this.hdf_FilePath, path);
        H5_StringDataset_Example.createDataset(new File(this.hdf_FilePath), newPath, readStringDataset);
        return true;

    }

    /**
     * Adds compositer Log to HDF package
     *
     * @param projectName
     * @param wellName
     * @param wellBore
     * @param compositerType
     * @param logData
     * @param uid
     * @param attribute
     * @param series
     */
    public void updateCompositerLog2(String projectName, String wellName, String wellBore, String compositerType, String logData, String uid, String attribute, DataSeries series) {

        // Units must be present; there is no null check here.
        String xCategory = series.getXunits().getCategory();
        String yCategory = series.getYunits().getCategory();

        String path = getCompositeLogPath(compositerType, projectName, wellName, wellBore);
        // When no XML is given it is rebuilt from the series, named after the last path segment,
        // such as "density_Composite".
        if (logData == null) {
            String[] split = path.split("/");
            ObjLog _getObjLog = PB_Data_Accessor.getInstance(this.hdf_FilePath)._getObjLog(series, split[split.length - 1]);
            logData = _getObjLog.xmlText();
        }
        /*create compositer group if does not exists*/
        PrinonexHDF_FileIO2.getCheckAndCreateGroup(this.hdf_FilePath, compositerType, "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellBore + "/" + LOGSFOLDER + "/" + COMPOSITERFOLDER);

        boolean dataExistForPath = PrinonexHDF_FileIO2.isDataExistForPath(this.hdf_FilePath, path);
        /*first removes then write*/
        if (PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()) {
            this._addCompositerLogToWellBore(path, logData, uid, attribute, xCategory, yCategory, series.getDescription(), null);
        } else {
            PrinonexHDF_FileIO2.removeDataset(this.hdf_FilePath, path);
            H5_StringDataset_Example.createDataset(new File(this.hdf_FilePath), path, logData);
            String[] attributesKeys = {"uid", "datatype", "xunit.category", "yunit.category", "composite.segements"};
            String[] attributesValues = {uid, "org.witsml.schemas.x1Series.ObjLogs", xCategory, yCategory, series.getDescription()};
            addAttributeToNode(path, attributesKeys, attributesValues);
        }

        String logName = compositerType + "_Composite";
        // Unlike updateCompositerLog, the browser node is inserted on every call, whether or not
        // the dataset existed before.
        this._InsertNodeInDataBrowser(wellName, wellBore, uid, logName, "Log", path, "data.category.generated");

    }

    /**
     * Subfolder names for a calculated-log folder, matched case-insensitively; any other folder
     * name yields an empty list.
     */
    public ArrayList<String> getCalculatedLogsSubCategory(String Calculated_Log_Type) {

        ArrayList<String> list = new ArrayList<>();

        // Order matters: getCalculatedLogNames returns names in this folder order.
        if (Calculated_Log_Type.equalsIgnoreCase(PB_Log_IO_Manager.COMPOSITERFOLDER)) {
            list.add(PB_Log_IO_Manager.CALIPER);
            list.add(PB_Log_IO_Manager.DENSITY);
            list.add(PB_Log_IO_Manager.GAMMA);
            list.add(PB_Log_IO_Manager.OVERBURDEN);
            list.add(PB_Log_IO_Manager.POROSITY);
            list.add(PB_Log_IO_Manager.RESISTIVITY);
            list.add(PB_Log_IO_Manager.SHEAR_SLOWNESS);
            list.add(PB_Log_IO_Manager.SONIC);


        }
        // NCT results exist for four input types only.
        if (Calculated_Log_Type.equalsIgnoreCase(PB_Log_IO_Manager.NCTFOLDER)) {
            list.add(PB_Log_IO_Manager.DENSITY);
            list.add(PB_Log_IO_Manager.GAMMA);
            list.add(PB_Log_IO_Manager.RESISTIVITY);
            list.add(PB_Log_IO_Manager.SONIC);


        }
        return list;
    }
} /*End*/
