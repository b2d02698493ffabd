/*
 * Reads and writes well-log data in an HDF5 project file, under groups of the form
 * /project/Wells/well/Wellbores/wellbore/Logs, with subfolders for composite, NCT, special,
 * breakout and encapsulator logs. Each write either stores the log XML as a string dataset with
 * string attributes, or, when the active project has datasets enabled, stores a numeric double
 * matrix with a "length" attribute and keeps the XML in an "objlog" attribute. Attribute values
 * are split into 32-character chunks before they are written. Reads rebuild the same paths;
 * numeric reads need the "length" attribute set by updateLogDataToWellBore. One shared instance
 * holds the file path, and every getInstance call replaces it.
 */
package com.prinonex.petrabytes.io;

import com.prinonex.dataorg.DataSeries;
import com.prinonex.dataorg.PrinonexUniqueIDGenerator;
import com.prinonex.hdf.examples.H5_StringDataset_Example;
import com.prinonex.hdf.io.mod.H5Ex_D_Szip;
import com.prinonex.hdf.io.mod.PrinonexHDF_FileIO2;
import com.prinonex.hdf.io.mod.PrinonexHDF_FileIO2_Ext;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ncsa.hdf.hdf5lib.exceptions.HDF5Exception;
import ncsa.hdf.object.HObject;
import ncsa.hdf.object.h5.H5File;
import ncsa.hdf.object.h5.H5ScalarDS;

import org.openide.util.Exceptions;
import org.witsml.schemas.x1Series.ObjLog;

public class PB_Log_IO_Manager_Ext extends PB_Log_IO_Manager {

    /**
     * Dataset and folder names used in the HDF paths. LOGINFO and COMPOSITERFOLDER both hold
     * "Compositer_logs", so they name the same group.
     */
    public static final String DENSITY = "density";
    public static final String PSEUDODENSITYFOLDER = "pseudo_density";
    public static final String OVERBURDEN = "overburden.density";
    public static final String OVERBURDENFOLDER = "overburden";
    public static final String BOREHOLECOLLAPSE = "boreHoleCollapse";
    public static final String POREPRESSUREFOLDER = "pore_pressure";
    public static final String SHMIN = "shmin";
    public static final String SHMAX = "shmax";
    public static final String POROSITY = "porosity";
    public static final String RESISTIVITY = "resistivity";
    public static final String SONIC = "sonic";
    public static final String GAMMA = "gamma";
    public static final String CALIPER = "caliper";
    public static final String COMPOSITERFOLDER = "Compositer_logs";
    public static final String NCTFOLDER = "NCT_logs";
    public static final String VIEWSFOLDER = "Views";
    public static final String LITHOLOGYFOLDER = "Lithology_logs";
    public static final String LITHOLOGY_ENCAPSULATOR_FOLDER = "Lithology_Encapsulator";
    public static final String LITHOLOGY_CUTOFF_ENCAPSULATOR_FOLDER = "Lithology_Cutoff_Encapsulator";
    public static final String OVERBURDEN_CURVE_ENCAPSULATOR = "Overburden_Curve";
    public static final String NCT_ENCAPSULATOR_FOLDER = "NCT_Encapsulator";
    public static final String FRAC_HW = "FRAC_HW";
    public static final String FRAC_EATON = "FRAC_EATON";
    public static final String FRAC_DAINES = "FRAC_DAINES";
    public static final String FRAC_BRYANT = "FRAC_BRYANT";
    public static final String UCS = "UCS";
    public static final String SONIC_POROSITY = "Sonic_Porosity";
    public static final String DENSITY_POROSITY = "Density_Porosity";
    public static final String RESISTIVITY_POROSITY = "Resistivity_Porosity";
    public static final String YOUNGS_MODULUS = "Youngs_Modulus";
    public static final String VPTOVS = "VpToVs";
    public static final String POISSON_RATIO = "Poisson_Ratio";
    public static final String INTERNAL_FRICTION = "Internal_Friction";
    public static final String SPECIALFOLDER = "Special";
    public static final String BREAKOUT_WIDTH = "Breakout";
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
    public static final String LOGSFOLDER = "Logs";
    public static final String LOGSDATASETFOLDER = "LogsData";
    public static final String LOGMETADATA = "log_meta_data";
    public static final String LOGINFO = "Compositer_logs";
    public static final String UCS_MEASURMENT = "UCS_Measurement";
    public static final String SHMAX_EMW = "Shmax_EMW";
    public static final String LOT_EMW = "LeakOffTest_EMW";
    public static final String RFT_EMW = "RFT_EMW";
    public static final String LOST_CIRCULATION_EMW = "LostCirculation_EMW";
    public static final String SHMAX_PRESSURE = "Shmax_Pressure";
    public static final String LOT_PRESSURE = "LeakOffTest_Pressure";
    public static final String RFT_PRESSURE = "RFT_Pressure";
    public static final String LOST_CIRCULATION_PRESSURE = "LostCirculation_Pressure";

    /**
     * Created lazily by getInstance and shared by every caller for the life of the class.
     */
    private static PB_Log_IO_Manager_Ext _singleton = null;

    /**
     * The path goes to the parent constructor and to this class's own field. Only the field is
     * updated by later getInstance calls.
     */
    protected PB_Log_IO_Manager_Ext(String Hdf_FilePath) {
        super(Hdf_FilePath);
        hdf_FilePath = Hdf_FilePath;
    }
    /**
     * The file that every read and write in this class resolves through PB_HDF_File_Manager.
     * Because getInstance overwrites it, the last path passed applies to every holder of the
     * singleton.
     */
    private String hdf_FilePath;

    /**
     * Synchronized so two first calls cannot build two instances. The first call also fixes the
     * path given to the parent constructor, since the constructor never runs again. Later calls
     * only reassign hdf_FilePath.
     */
    public static synchronized PB_Log_IO_Manager_Ext getInstance(String Hdf_FilePath) {
        if (_singleton == null) {
            _singleton = new PB_Log_IO_Manager_Ext(Hdf_FilePath);
        }
        _singleton.hdf_FilePath = Hdf_FilePath;
        return _singleton;
    }

    /**
     * Stores the metadata text as a string dataset named log_meta_data directly under the
     * wellbore's Logs group. Only projectName is trimmed. Always returns true.
     */
    @Override
    public boolean setLogsMetaData(String projectName, String wellName, String wellBore, String logMetaData) {
        H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(hdf_FilePath);
        H5_StringDataset_Example.createDataset(h5FileInWriteMode, "/" + projectName.trim() + "/" + "Wells" + "/" + wellName + "/" + "Wellbores" + "/" + wellBore + "/"
                + LOGSFOLDER + "/" + LOGMETADATA, logMetaData);
        return true;
    }

    /**
     * Cuts a value into 32-character pieces for a string-array attribute: segments = length/32 +
     * 1, and the final piece holds the remainder. Example: length 70 gives 3 pieces covering
     * [0,32), [32,64) and [64,70). Length 64 also gives 3 pieces, the last one "". A null value
     * gives an empty array. Each piece is also printed to standard output.
     */
    private String[] _createAtributeArray(String attributesValue) {
        if (attributesValue != null) {
            String attributeArray[] = null;
            int length = attributesValue.length();
            int segments = (length / 32) + 1;
            // create dynamic array with evenly split attribute value
            attributeArray = new String[segments];
            // split according to segment
            for (int i = 0; i < segments - 1; i++) {
                String s = attributesValue.substring(i * 32, ((i + 1) * 32));
                attributeArray[i] = s;
                System.out.println(s);
            }
            // Checking for remaining pieces
            if (segments > 0) {
                attributeArray[segments - 1] = attributesValue.substring((segments - 1) * 32, length);
                System.out.println(attributeArray[segments - 1]);
            }
            return attributeArray;
        }
        return new String[0];
    }

    /**
     * Reads the log's current uid, data source, unit categories, datatype and category from the
     * node at path. The rewrite below then keeps them, so only the XML content changes.
     */
    private void _updateLogWithPath(String path, String logXML) {

        String logId = PB_Data_Accessor.getInstance(hdf_FilePath).getAttributeOfLogWithPath(path, "uid");
        String dataSource = PB_Data_Accessor.getInstance(hdf_FilePath).getAttributeOfLogWithPath(path, "data.source");
        String xUnit = PB_Data_Accessor.getInstance(hdf_FilePath).getAttributeOfLogWithPath(path, "xunit.category");
        String yUnit = PB_Data_Accessor.getInstance(hdf_FilePath).getAttributeOfLogWithPath(path, "yunit.category");
        String dataTypeAttribute = PB_Data_Accessor.getInstance(hdf_FilePath).getAttributeOfLogWithPath(path, "datatype");
        String categoryAttribute = PB_Data_Accessor.getInstance(hdf_FilePath).getAttributeOfLogWithPath(path, "data.category");

        _updateLogWithPath(path, logXML, logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit);
    }

    /**
     * With datasets enabled, this goes through the numeric writer with no matrix, so the matrix is
     * obtained from logXML. Otherwise the string dataset is replaced and the six attributes are
     * written again. They must be written again because removing the dataset takes its attributes
     * with it.
     */
    private void _updateLogWithPath(String path, String logXML, String logId, String dataSource, String dataTypeAttribute,
            String categoryAttribute, String xUnit, String yUnit) {

        if (PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()) {
            _addLogToWellBore(path, logXML, logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit, null);
        } else {
            H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(hdf_FilePath);

            // The old dataset is removed before writeDataset so the node is rebuilt from scratch;
            // the attributes are restored by addAttributeToNode afterwards.
            PrinonexHDF_FileIO2_Ext.removeDataset(h5FileInWriteMode, path);
            H5_StringDataset_Example.writeDataset(h5FileInWriteMode, path, logXML);

            String attributesKeys[] = {"uid", "data.source", "datatype", "data.category",
                "xunit.category", "yunit.category"};
            String attributesValues[] = {logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit};
            this.addAttributeToNode(path, attributesKeys, attributesValues);
        }
    }

    /**
     * Generates a new numeric uid and stores it as its decimal string in the "uid" attribute.
     * Other methods find the log by that attribute: removeNormalLog, updateExistingLog and
     * addEditedLogToWellBore. The project's dataset flag picks the numeric writer (nine arguments)
     * or the string writer (eight arguments).
     */
    @Override
    public String addLogToWellBoreAndGetID(String projectName, String wellName, String wellBore, String logName,
            String logXML, String dataSource, String dataTypeAttribute, String categoryAttribute, String xUnit,
            String yUnit) {
        String path = getLogPath(projectName, wellName, wellBore, logName);
        long uid = PrinonexUniqueIDGenerator.getUniqueID();
        String logId = Long.toString(uid);
        if (PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()) {
            _addLogToWellBore(path, logXML, logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit, null);
        } else {
            _addLogToWellBore(path, logXML, logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit);
        }
        return logId;
    }

    /**
     * Same as addLogToWellBoreAndGetID but discards the generated id. Always returns true.
     */
    @Override
    public boolean addLogToWellBore(String projectName, String wellName, String wellBore, String logName,
            String logXML, String dataSource, String dataTypeAttribute, String categoryAttribute, String xUnit,
            String yUnit) {
        this.addLogToWellBoreAndGetID(projectName, wellName, wellBore, logName,
                logXML, dataSource, dataTypeAttribute, categoryAttribute, xUnit,
                yUnit);
        return true;
    }

    /**
     * String-mode writer: creates the XML dataset at path without removing an existing one first,
     * then writes six attributes in the same order as the values array.
     */
    private void _addLogToWellBore(String path, String logXML, String logId, String dataSource, String dataTypeAttribute,
            String categoryAttribute, String xUnit, String yUnit) {
        H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(hdf_FilePath);

        H5_StringDataset_Example.createDataset(h5FileInWriteMode, path, logXML);
        String attributesKeys[] = {"uid", "data.source", "datatype", "data.category",
            "xunit.category", "yunit.category"};
        String attributesValues[] = {logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit};
        this.addAttributeToNode(path, attributesKeys, attributesValues);
    }

    /**
     * Numeric-mode writer: with no matrix supplied, it asks
     * PB_Data_Accessor.getDataSetAndClearCSDATA for one built from logXML. The attributes are
     * added after updateLogDataToWellBore because that call removes and recreates the dataset,
     * which would drop any attribute written earlier. The full XML is kept in the "objlog"
     * attribute as 32-character chunks.
     */
    private void _addLogToWellBore(String path, String logXML, String logId, String dataSource, String dataTypeAttribute,
            String categoryAttribute, String xUnit, String yUnit, double optianalDataset[][]) {

        if (optianalDataset == null) {
            optianalDataset = PB_Data_Accessor.getDataSetAndClearCSDATA(logXML);
        }

        updateLogDataToWellBore(path, optianalDataset);
        String attributesKeys[] = {"objlog", "uid", "data.source", "datatype", "data.category",
            "xunit.category", "yunit.category"};
        String attributesValues[] = {logXML, logId, dataSource, dataTypeAttribute, categoryAttribute, xUnit, yUnit};
        addAttributeToNode(path, attributesKeys, attributesValues);
    }

    /**
     * Keeps the stored data source, datatype and category, but takes logId and both unit
     * categories from the caller. It writes through _updateLogWithPath and always returns true.
     */
    @Override
    public boolean updateLogToWellBore(String projectName, String wellName, String wellBore, String logName,
            String logId, String logXML, String xUnit, String yUnit) {

        String dataSource = PB_Data_Accessor.getInstance(hdf_FilePath).getAttributeOfLog(projectName, wellName,
                wellBore, logName, "data.source");
        String dataTypeAttribute = PB_Data_Accessor.getInstance(hdf_FilePath).getAttributeOfLog(projectName, wellName,
                wellBore, logName, "datatype");
        String categoryAttribute = PB_Data_Accessor.getInstance(hdf_FilePath).getAttributeOfLog(projectName, wellName,
                wellBore, logName, "data.category");

        String path = getLogPath(projectName, wellName, wellBore, logName);

        this._updateLogWithPath(path, logXML, logId, dataSource, dataTypeAttribute, categoryAttribute,
                xUnit, yUnit);

        return true;
    }

    @Override
    public void addEditedLogToWellBore(String projectName, String wellName, String wellBore, String newName,
            String oldLogId, String logXML, String xUnit, String yUnit) {

        // holds the data source of the old log
        String path = null;
        String dataTypeAttribute = null;
        String categoryAttribute = null;
        H5File hdf5File;
        H5ScalarDS dataSetObject;
        //Reading log Data
        try {
            hdf5File = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(hdf_FilePath);
            if (hdf5File == null) {
                return;
            }

            // Looks up the old log in the read-mode file by its "uid" attribute. If no log
            // matches, the three attributes stay null and the new log is still written.
            dataSetObject = PrinonexHDF_FileIO2_Ext.getDataSetObjectForId(hdf5File, "uid", oldLogId);

            if (dataSetObject != null) {
                Object read = dataSetObject.read();
                path = PrinonexHDF_FileIO2_Ext.getAttributeValue(dataSetObject, "data.source");
                dataTypeAttribute = PrinonexHDF_FileIO2_Ext.getAttributeValue(dataSetObject, "datatype");
                categoryAttribute = PrinonexHDF_FileIO2_Ext.getAttributeValue(dataSetObject, "data.category");
            }
            // Goes back through the singleton, which is this same instance with the same path. The
            // edited log is stored under newName with a freshly generated uid, so the old log is
            // left in place.
            PB_Log_IO_Manager_Ext.getInstance(hdf_FilePath).addLogToWellBore(projectName, wellName, wellBore, newName, logXML, path, dataTypeAttribute, categoryAttribute,
                    xUnit, yUnit);
        } catch (HDF5Exception ex) {
            // Failures are only reported through the NetBeans Exceptions utility. The method
            // returns normally, and nothing tells the caller whether the log was written.
            Exceptions.printStackTrace(ex);
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    /**
     * Replaces a string dataset in the Special folder with the DDR XML. No attributes are written,
     * so getDDRLogDoubleDataset, which needs "length", cannot read a log stored this way.
     */
    @Override
    public boolean addDDRLogToWellBore(String projectName, String wellName, String wellBore, String logName, String logXML) {

        String path = getSpecialLogPath(projectName, wellName, wellBore, logName);
        H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(hdf_FilePath);

        PrinonexHDF_FileIO2_Ext.removeDataset(h5FileInWriteMode, path);
        H5_StringDataset_Example.createDataset(h5FileInWriteMode, path, logXML);
        return true;
    }

    /**
     * Keys and values are matched by index, so attributesValues needs at least as many entries as
     * attributeKey. Each value becomes a chunked string array, and a null value becomes an empty
     * array. The write-mode file is fetched again for each key.
     */
    @Override
    public void addAttributeToNode(String nodePath, String[] attributeKey, String[] attributesValues) {
        for (int i = 0; i < attributeKey.length; i++) {
            String attributeArray[] = _createAtributeArray(attributesValues[i]);
            H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(hdf_FilePath);
            PrinonexHDF_FileIO2_Ext.addAttributeString(h5FileInWriteMode, nodePath, attributeKey[i], attributeArray);
        }
    }

    /**
     * Same chunked attribute writing as the overload above, but against a file handle the caller
     * already holds.
     */
    @Override
    public void addAttributeToNode(H5File hdf5File, String nodePath, String[] attributeKey, String[] attributesValues) {
        for (int i = 0; i < attributeKey.length; i++) {
            String attributeArray[] = _createAtributeArray(attributesValues[i]);
            PrinonexHDF_FileIO2_Ext.addAttributeString(hdf5File, nodePath, attributeKey[i], attributeArray);
        }
    }

    /**
     * Replaces the dataset at path with an szip-compressed matrix. That write is made by file
     * path, not through the H5File handle. It then records the row count as an int attribute
     * "length": a 500 x 2 matrix gives length 500. logData must not be null, because its length is
     * read for the attribute.
     */
    @Override
    public boolean updateLogDataToWellBore(String path, double[][] logData) {
        H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(hdf_FilePath);
        PrinonexHDF_FileIO2_Ext.removeDataset(h5FileInWriteMode, path);
        H5Ex_D_Szip.writeSzipDataSet(hdf_FilePath, path, logData);
        PrinonexHDF_FileIO2_Ext.addAttributeInt(h5FileInWriteMode, path, "length", new int[]{logData.length});
        return true;
    }

    @Override
    public void updateCompositerLog(String projectName, String wellName, String wellBore, String compositerType,
            String logData, String uid, String attribute, DataSeries series) {
        // Unit categories come from the series itself, not from the caller.
        String xCategory = series.getXunits().getCategory();
        String yCategory = series.getYunits().getCategory();

        // "slowness" is stored under the sonic composite path; see getCompositeLogPath.
        String path = getCompositeLogPath(compositerType, projectName, wellName, wellBore);
        if (PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()) {
            // Numeric mode passes the caller's attribute as the datatype and the series
            // description as "composite.segements".
            _addCompositerLogToWellBore(path, logData, uid, attribute, xCategory, yCategory,
                    series.getDescription(), null);
        } else {
            H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(hdf_FilePath);
            PrinonexHDF_FileIO2_Ext.removeDataset(h5FileInWriteMode, path);
            // String mode writes a fixed WITSML ObjLogs class name as the datatype, in place of
            // the attribute argument.
            H5_StringDataset_Example.createDataset(h5FileInWriteMode, path, logData);
            String attributesKeys[] = {"uid", "datatype", "xunit.category", "yunit.category",
                "composite.segements"};
            String attributesValues[] = {uid, "org.witsml.schemas.x1Series.ObjLogs", xCategory, yCategory,
                series.getDescription()};
            this.addAttributeToNode(path, attributesKeys, attributesValues);
        }

    }

    /**
     * Numeric composite writer: like the well-log writer, but with no data source or category
     * attributes. The series description goes into "composite.segements", which
     * getCompositeSegments reads back.
     */
    private void _addCompositerLogToWellBore(String path, String logXML, String logId, String dataTypeAttribute, String xUnit, String yUnit, String description, double optianalDataset[][]) {

        if (optianalDataset == null) {
            optianalDataset = PB_Data_Accessor.getDataSetAndClearCSDATA(logXML);
        }

        updateLogDataToWellBore(path, optianalDataset);
        String attributesKeys[] = {"uid", "objlog", "datatype", "xunit.category", "yunit.category",
            "composite.segements"};
        String attributesValues[] = {logId, logXML, dataTypeAttribute, xUnit, yUnit, description};
        addAttributeToNode(path, attributesKeys, attributesValues);
    }

    /**
     * Replaces the string dataset at Logs/folder/type and writes only the uid and datatype
     * attributes; the datatype comes from the attribute argument.
     */
    @Override
    public void updateEncapsulators(String projectName, String wellName, String wellBore, String logData,
            String folder, String type, String logName, String uid, String attribute) {

        String path = "/" + projectName.trim() + "/" + "Wells" + "/" + wellName + "/" + "Wellbores" + "/" + wellBore + "/"
                + LOGSFOLDER + "/" + folder + "/" + type;
        H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(hdf_FilePath);
        PrinonexHDF_FileIO2_Ext.removeDataset(h5FileInWriteMode, path);
        H5_StringDataset_Example.createDataset(h5FileInWriteMode, path, logData);
        String attributesKeys[] = {"uid", "datatype"};
        String attributesValues[] = {uid, attribute};
        this.addAttributeToNode(path, attributesKeys, attributesValues);
    }

    /**
     * Builds the path Logs/folder/type and hands the rest to _updateSpecialLog.
     */
    @Override
    public void updateSpecialLog(String projectName, String wellName, String wellBore, String logData,
            String folder, String type, String logName, String uid, String attribute, String xUnit, String yUnit) {

        String path = "/" + projectName.trim() + "/" + "Wells" + "/" + wellName + "/" + "Wellbores" + "/" + wellBore + "/"
                + LOGSFOLDER + "/" + folder + "/" + type;
        this._updateSpecialLog(path, logData, uid, attribute, xUnit, yUnit);

    }

    /**
     * Uses the active project's own H5File when the project reports the file open and the handle
     * is non-null. Otherwise it opens hdf_FilePath in write mode through PB_HDF_File_Manager. In
     * either case the project's dataset flag picks numeric or string storage with the same four
     * descriptive attributes.
     */
    private void _updateSpecialLog(String path, String logData, String uid, String attribute, String xUnit, String yUnit) {

        H5File hdfFile = PetraBytes_Manager.getInstance().getActiveProject().getHdfFile();
        if (PetraBytes_Manager.getInstance().getActiveProject().isFileOpen() && hdfFile != null) {
            //write log data
            if (PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()) {
                _addSpecialLogToWellBore(hdfFile, path, logData, uid, attribute, xUnit, yUnit, null);
            } else {
                PrinonexHDF_FileIO2.removeDataset(hdfFile, path);
                H5_StringDataset_Example.createDataset(hdfFile, path, logData);
                String attributesKeys[] = {"uid", "datatype", "xunit.category", "yunit.category"};
                String attributesValues[] = {uid, attribute, xUnit, yUnit};
                this.addAttributeToNode(hdfFile, path, attributesKeys, attributesValues);
            }
        } else {

            if (PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()) {
                _addSpecialLogToWellBore(path, logData, uid, attribute, xUnit, yUnit, null);
            } else {
                H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(hdf_FilePath);
                PrinonexHDF_FileIO2_Ext.removeDataset(h5FileInWriteMode, path);
                H5_StringDataset_Example.createDataset(h5FileInWriteMode, path, logData);
                String attributesKeys[] = {"uid", "datatype", "xunit.category", "yunit.category"};
                String attributesValues[] = {uid, attribute, xUnit, yUnit};
                this.addAttributeToNode(path, attributesKeys, attributesValues);
            }

        }
    }

    /**
     * Numeric special-log writer on a caller-held handle. It writes the matrix, then five
     * attributes including the XML as "objlog", with no data source or category.
     */
    private void _addSpecialLogToWellBore(H5File hdfFile, String path, String logXML, String logId, String dataTypeAttribute, String xUnit, String yUnit, double optianalDataset[][]) {

        if (optianalDataset == null) {
            optianalDataset = PB_Data_Accessor.getDataSetAndClearCSDATA(logXML);
        }

        updateLogDataToWellBore(hdfFile, path, optianalDataset);
        String attributesKeys[] = {"objlog", "uid", "datatype", "xunit.category", "yunit.category"};
        String attributesValues[] = {logXML, logId, dataTypeAttribute, xUnit, yUnit};
        addAttributeToNode(hdfFile, path, attributesKeys, attributesValues);
    }

    /**
     * Same as the handle overload, but resolves the file through PB_HDF_File_Manager using
     * hdf_FilePath.
     */
    private void _addSpecialLogToWellBore(String path, String logXML, String logId, String dataTypeAttribute,
            String xUnit, String yUnit, double optianalDataset[][]) {

        if (optianalDataset == null) {
            optianalDataset = PB_Data_Accessor.getDataSetAndClearCSDATA(logXML);
        }

        updateLogDataToWellBore(path, optianalDataset);
        String attributesKeys[] = {"objlog", "uid", "datatype", "xunit.category", "yunit.category"};
        String attributesValues[] = {logXML, logId, dataTypeAttribute, xUnit, yUnit};
        addAttributeToNode(path, attributesKeys, attributesValues);
    }

    /**
     * Deletes whatever dataset under the wellbore's Logs group has a "uid" attribute equal to uid.
     * The matching is done by removeDataSetWithAttributes.
     */
    @Override
    public void removeNormalLog(String projectName, String wellName, String wellBore,
            String uid) {

        String path = "/" + projectName.trim() + "/" + "Wells" + "/" + wellName + "/" + "Wellbores" + "/" + wellBore + "/"
                + LOGSFOLDER;
        String attributesKeys[] = {"uid"};
        String attributesValues[] = {uid};
        H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(hdf_FilePath);
        PrinonexHDF_FileIO2_Ext.removeDataSetWithAttributes(h5FileInWriteMode, path, attributesKeys, attributesValues);
    }

    /**
     * The NCT pore-pressure path is built inline. For type "sonic" it is
     * .../Logs/NCT_logs/sonic/sonic_PorePressure with uid "porepressuresonic". The datatype is
     * always the ObjLogs class name.
     */
    public boolean updateNCTLog(String projectName, String wellName, String wellBore, String compositerType,
            String logData, String xUnit, String yUnit) {
        String path = "/" + projectName.trim() + "/" + "Wells" + "/" + wellName + "/" + "Wellbores" + "/" + wellBore + "/"
                + LOGSFOLDER + "/" + NCTFOLDER + "/" + compositerType + "/" + compositerType + "_"
                + "PorePressure";
        String uid = "porepressure" + compositerType;
        String attribute = "org.witsml.schemas.x1Series.ObjLogs";
        this._updateSpecialLog(path, logData, uid, attribute, xUnit, yUnit);
        return true;
    }

    /**
     * The uid parameter is used as the well segment of the path. The log is located by its "uid"
     * attribute equal to logId under the wellbore's Logs group.
     */
    @Override
    public void updateExistingLog(String projectName, String uid, String activeWellbore,
            String logId, DataSeries series) {

        String parentPath = "/" + projectName.trim() + "/" + "Wells" + "/" + uid + "/"
                + "Wellbores" + "/" + activeWellbore + "/" + LOGSFOLDER;
        H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(hdf_FilePath);
        String path = PrinonexHDF_FileIO2_Ext.getLogPathWithAttribute(h5FileInReadMode, parentPath, "uid", logId);
        // The last path segment is the stored log name. For example, ".../Logs/GR" gives "GR",
        // which names the regenerated ObjLog.
        String split[] = path.split("/");
        ObjLog _getObjLog = PB_Data_Accessor.getInstance(hdf_FilePath)._getObjLog(series, split[split.length - 1]);
        String xmlText = _getObjLog.xmlText();
        // Rewrites the log with XML rebuilt from the series and keeps the stored attributes, which
        // are read back by the two-argument _updateLogWithPath.
        this._updateLogWithPath(path, xmlText);

    }

    @Override
    double[][] getDoubleDataset(String path) {
        H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(hdf_FilePath);
        Object attribute = PrinonexHDF_FileIO2_Ext.getAttribute(h5FileInReadMode, path, "length");
        int lengthArray[] = (int[]) attribute;
        int length = lengthArray[0];
        return H5Ex_D_Szip.readSzipDoubleDataSet(hdf_FilePath, path, length);
    }

    @Override
    public String getLogDataset(String projectName, String wellName, String wellboreName, String logName) {
        String path = getLogPath(projectName, wellName, wellboreName, logName);

        H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(hdf_FilePath);
        return PrinonexHDF_FileIO2_Ext.getDatasetasString(h5FileInReadMode, path);
    }

    @Override
    public String getLogPath(String projectName, String wellName, String wellboreName, String logName) {
        String path = "/" + projectName.trim() + "/" + "Wells" + "/" + wellName + "/" + "Wellbores" + "/" + wellboreName + "/"
                + LOGSFOLDER + "/" + logName;
        return path;
    }

    @Override
    public double[][] getLogDoubleDataset(String projectName, String wellName, String wellboreName, String logName) {
        String path = getLogPath(projectName, wellName, wellboreName, logName);
        return getDoubleDataset(path);
    }

    @Override
    public String getDDRLogDataset(String projectName, String wellName, String wellboreName, String logName) {
        String path = getSpecialLogPath(projectName, wellName, wellboreName, logName);

        H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(hdf_FilePath);
        return PrinonexHDF_FileIO2_Ext.getDatasetasString(h5FileInReadMode, path);
    }

    @Override
    public double[][] getDDRLogDoubleDataset(String projectName, String wellName, String wellboreName, String logName) {
        String path = getSpecialLogPath(projectName, wellName, wellboreName, logName);

        return getDoubleDataset(path);
    }

    @Override
    public String getCompositeLogPath(String compositerType, String projectName, String wellName, String wellboreName) {
        if (compositerType.equals("slowness")) {
            compositerType = "sonic";
        }
        String path = "/" + projectName.trim() + "/" + "Wells" + "/" + wellName + "/" + "Wellbores" + "/" + wellboreName + "/"
                + LOGSFOLDER + "/" + COMPOSITERFOLDER + "/" + compositerType + "/" + compositerType + "_" + "Composite";
        return path;
    }

    @Override
    public String getCompositeLogDataset(String projectName, String wellName, String wellboreName, String compositerType) {
        String path = getCompositeLogPath(compositerType, projectName, wellName, wellboreName);

        H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(hdf_FilePath);
        return PrinonexHDF_FileIO2_Ext.getDatasetasString(h5FileInReadMode, path);
    }

    @Override
    public double[][] getCompositeLogDoubleDataset(String projectName, String wellName, String wellboreName, String compositerType) {
        String path = getCompositeLogPath(compositerType, projectName, wellName, wellboreName);

        return getDoubleDataset(path);
    }

    @Override
    public String getCompositeSegments(String projectName, String wellName, String wellboreName, String compositerType) {
        String path = getCompositeLogPath(compositerType, projectName, wellName, wellboreName);

        H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(hdf_FilePath);
        return PrinonexHDF_FileIO2_Ext.getAttributeForKey(h5FileInReadMode, path, "composite.segements");
    }

    @Override
    public String getNCTLogDataset(String projectName, String wellName, String wellboreName, String compositerType) {
        String path = getNCTPath(projectName, wellName, wellboreName, compositerType);

        H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(hdf_FilePath);
        return PrinonexHDF_FileIO2_Ext.getDatasetasString(h5FileInReadMode, path);
    }

    @Override
    public double[][] getNCTLogDoubleDataset(String projectName, String wellName, String wellboreName, String compositerType) {
        String path = getNCTPath(projectName, wellName, wellboreName, compositerType);

        return getDoubleDataset(path);
    }

    @Override
    public String getNCTPath(String projectName, String wellName, String wellboreName, String compositerType) {
        if (compositerType.equals("slowness")) {
            compositerType = "sonic";
        }
        String path = "/" + projectName.trim() + "/" + "Wells" + "/" + wellName + "/" + "Wellbores" + "/" + wellboreName + "/"
                + LOGSFOLDER + "/" + NCTFOLDER + "/" + compositerType + "/" + compositerType + "_"
                + "PorePressure";
        return path;
    }

    @Override
    public String getSpecialLogDataset(String projectName, String wellName, String wellboreName, String datasetName) {
        String path = getSpecialLogPath(projectName, wellName, wellboreName, datasetName);

        H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(hdf_FilePath);
        return PrinonexHDF_FileIO2_Ext.getDatasetasString(h5FileInReadMode, path);
    }

    @Override
    public String getSpecialLogPath(String projectName, String wellName, String wellboreName, String datasetName) {
        String path = "/" + projectName.trim() + "/" + "Wells" + "/" + wellName + "/" + "Wellbores" + "/" + wellboreName + "/"
                + LOGSFOLDER + "/" + SPECIALFOLDER + "/" + datasetName;
        return path;
    }

    @Override
    public double[][] getSpecialLogDoubleDataset(String projectName, String wellName, String wellboreName, String datasetName) {
        String path = getSpecialLogPath(projectName, wellName, wellboreName, datasetName);

        return getDoubleDataset(path);
    }

    @Override
    public String getBreakOutLogDataset(String projectName, String wellName, String wellboreName, String datasetName) {
        String path = getBreakOutLogPath(projectName, wellName, wellboreName, datasetName);

        H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(hdf_FilePath);
        return PrinonexHDF_FileIO2_Ext.getDatasetasString(h5FileInReadMode, path);
    }

    @Override
    public double[][] getBreakOutLogDoubleDataset(String projectName, String wellName, String wellboreName, String datasetName) {
        String path = getBreakOutLogPath(projectName, wellName, wellboreName, datasetName);

        return getDoubleDataset(path);
    }

    @Override
    public String getBreakOutLogPath(String projectName, String wellName, String wellboreName, String datasetName) {
        String path = "/" + projectName.trim() + "/" + "Wells" + "/" + wellName + "/" + "Wellbores" + "/" + wellboreName + "/"
                + LOGSFOLDER + "/" + BREAKOUT_WIDTH + "/" + datasetName;
        return path;
    }

    @Override
    public List<String> getLogList(String projectName, String wellName, String wellboreName) {
        List<String> logList = new ArrayList<>();
        H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(hdf_FilePath);

        List<HObject> memberList = PrinonexHDF_FileIO2_Ext.getMemberNamesList(h5FileInReadMode, "/" + projectName.trim() + "/" + "Wells" + "/" + wellName
                + "/" + "Wellbores" + "/" + wellboreName + "/" + LOGSFOLDER + "");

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

    @Override
    public HashMap<String, String> getLogListForCompositWithID(
            String projectName, String wellName, String wellboreName) {
        HashMap<String, String> hashMap = new HashMap<>();
        H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(hdf_FilePath);

        HashMap<String, HObject> memberNamesList = PrinonexHDF_FileIO2_Ext.getMemberNamesListWithID(h5FileInReadMode, "/" + projectName.trim() + "/" + "Wells" + "/" + wellName
                + "/" + "Wellbores" + "/" + wellboreName + "/" + LOGSFOLDER + "");

        if (memberNamesList == null) {
            return null;
        }

        // skip the sub folders, keep only plain logs
        for (Object entity : memberNamesList.entrySet()) {
            if (entity instanceof Map.Entry) {
                Map.Entry mapEntity = (Map.Entry) entity;
                HObject hob = (HObject) mapEntity.getValue();

                if (!(hob.getName().equals(COMPOSITERFOLDER) || hob.getName().equals(LITHOLOGYFOLDER) || hob.getName().equals(NCTFOLDER) || hob.getName().equals(SPECIALFOLDER))) {
                    hashMap.put(mapEntity.getKey().toString(), hob.getName());
                }
            }
        }

        return hashMap;

    }

    @Override
    public HashMap<String, String> getLogListWithID(String projectName, String wellName, String wellboreName) {
        String path = "/" + projectName.trim() + "/" + "Wells" + "/" + wellName + "/" + "Wellbores" + "/"
                + wellboreName + "/" + LOGSFOLDER + "";
        H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(hdf_FilePath);

        return PrinonexHDF_FileIO2_Ext.getAllObjectsAndIDs(path, h5FileInReadMode);
    }

    @Override
    public List<String> getAllCompositorTypes(String projectName, String wellName, String wellboreName) {
        List<String> compList = new ArrayList<>();
        H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(hdf_FilePath);

        List<HObject> memberList = PrinonexHDF_FileIO2_Ext.getMemberNamesList(h5FileInReadMode, "/" + projectName.trim() + "/" + "Wells" + "/" + wellName
                + "/" + "Wellbores" + "/" + wellboreName + "/" + LOGSFOLDER + "/" + COMPOSITERFOLDER);

        if (memberList == null) {
            return null;
        }
        for (HObject h : memberList) {
            compList.add(h.getName());
        }
        return compList;
    }

    @Override
    public List<String> getAllNCTTypes(String projectName, String wellName, String wellboreName) {
        List<String> compList = new ArrayList<>();
        H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(hdf_FilePath);

        List<HObject> memberList = PrinonexHDF_FileIO2_Ext.getMemberNamesList(h5FileInReadMode, "/" + projectName.trim() + "/" + "Wells" + "/" + wellName
                + "/" + "Wellbores" + "/" + wellboreName + "/" + LOGSFOLDER + "/" + NCTFOLDER + "");

        if (memberList == null) {
            return null;
        }
        for (HObject h : memberList) {
            compList.add(h.getName());
        }
        return compList;
    }

}
