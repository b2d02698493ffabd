/*
 * Stores well logs, held in memory as DataSeries, in an HDF5 project file and reads them back,
 * using the WITSML ObjLog XML form for exchange. Writes turn a series into an ObjLog, whose data
 * rows are "y,x" text and whose curve description carries "xCategory,xSymbol,yType,ySymbol", then
 * hand its XML and unit-category attributes to PB_Log_IO_Manager. Several readers pick one of two
 * storage forms by the active project's isDatasetEnabled flag: a numeric double[2][n] dataset
 * whose units come from its "objlog" attribute, or stored XML parsed back through the
 * getSeriesFromObjLog family. Methods that read Hdf_FilePath use whatever path the shared instance
 * was last given by getInstance. Project properties are marshalled to and from XML with JAXB and
 * kept in the same file through PB_Project_IO_Manager.
 */
package com.prinonex.petrabytes.io;

import com.prinonex.common.ui.dialogs.GenericRenameDialog;
import com.prinonex.common.utils.FormationMeasurementDataPoint;
import com.prinonex.common.utils.FormationMesurementDataEncapsulator;
import com.prinonex.dataorg.DataSeries;
import com.prinonex.hdf.io.mod.PrinonexHDF_FileIO2_Ext;
import com.prinonex.petrabytes.dataorg.ObjectDescriptorEncapsulator;
import com.prinonex.petrabytes.dataorg.PB_Project_Settings;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project_Properties;
import com.prinonex.unitsystem.UOM;
import com.prinonex.unitsystem.UOMRegistry;
import com.prinonex.unitsystem.UnitCategory;

import java.awt.Frame;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import ncsa.hdf.hdf5lib.exceptions.HDF5Exception;
import ncsa.hdf.object.Attribute;
import ncsa.hdf.object.h5.H5File;
import ncsa.hdf.object.h5.H5ScalarDS;

import org.apache.xmlbeans.XmlException;
import org.openide.util.Exceptions;
import org.openide.windows.WindowManager;
import org.witsml.schemas.x1Series.CsLogCurveInfo;
import org.witsml.schemas.x1Series.CsLogData;
import org.witsml.schemas.x1Series.ObjLog;
import org.witsml.schemas.x1Series.ObjLogs;
import org.witsml.schemas.x1Series.ShortNameStruct;

/**
 * All data access here is implemented as overrides of PB_Data_Accessor, plus static helpers that
 * turn series or ObjLog text into double[2][] arrays and a dialog routine that makes incoming log
 * names unique. Its state is the shared instance, the HDF path it was last handed, and the most
 * recent rename dialog.
 */
public class PB_Data_Accessor_Ext extends PB_Data_Accessor {

    /**
     * Created lazily on the first getInstance call and never replaced, so every caller in the
     * process holds the same object.
     */
    private static PB_Data_Accessor_Ext _singleton;
    /**
     * Overwritten on every getInstance call. Most methods open the file or fetch PB_Log_IO_Manager
     * with this path, but getLogsFromHDFWithID, getLogsForType, getLogsForTypeWithID2 and the
     * project-properties methods take their path from the project instead.
     */
    private String Hdf_FilePath;

    /**
     * Protected so that instances normally come through getInstance; the super constructor runs no
     * extra setup from this class.
     */
    protected PB_Data_Accessor_Ext() {
        super();
    }

    /**
     * Synchronized so that two first calls cannot create two instances. The path is reassigned
     * even when the instance already exists. For example, if one caller passes "a.h5" and a second
     * caller later passes "b.h5", the first caller's reference now also works on "b.h5", because
     * both hold the same object.
     */
    public static synchronized PB_Data_Accessor_Ext getInstance(String Hdf_FilePath) {
        if (_singleton == null) {
            _singleton = new PB_Data_Accessor_Ext();
        }
        _singleton.Hdf_FilePath = Hdf_FilePath;
        return _singleton;
    }

    @Override
    public String getLogsFolderPath(String projectName, String wellName, String wellBore) {
        String path = "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellBore + "/" + "Logs";
        return path;
    }

    @Override
    public HashMap<String, DataSeries> addLogsToHDFandGetID(PetraBytes_Project project, DataSeries[] dataSeries, String wellBoreName, String path, String dataTypeAttribute, String categoryAttribute) {
        HashMap<String, DataSeries> hashMap = new HashMap<>();
        String projectName = project.getProject_Properties().getProjectName();
        String uid = project.getActiveWell().getUid();
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
        ObjLogs logs = ObjLogs.Factory.newInstance();
        ObjLog[] logArray = new ObjLog[dataSeries.length];
        for (int j = 0; j < dataSeries.length; j++) {

            ObjLog objLog = _getObjLog(dataSeries[j]);
            logArray[j] = objLog;

            // A series without x or y units passes a null category for that axis rather than
            // failing; the same pattern is used in the breakout and NCT writers.
            String xUnitCategory = null;
            UOM xunits = dataSeries[j].getXunits();
            if (xunits != null) {
                xUnitCategory = xunits.getCategory();
            }

            String yUnitCategory = null;
            UOM yunits = dataSeries[j].getYunits();
            if (yunits != null) {
                yUnitCategory = yunits.getCategory();
            }


            // The dataset name given to the manager is the series key's toString, while the XML
            // carries the full point data and curve description built by _getObjLog.
            String ID = log_IO_Manager.addLogToWellBoreAndGetID(projectName, uid, wellBoreName, dataSeries[j].getKey().toString(), objLog.xmlText(), path, dataTypeAttribute, categoryAttribute, xUnitCategory, yUnitCategory);
            // HashMap.put keeps only the last series if the manager returns the same ID twice, so
            // the map can hold fewer entries than the array.
            hashMap.put(ID, dataSeries[j]);
        }

        logs.setLogArray(logArray);
        return hashMap;
    }

    @Override
    public void addCompositorLogToHDF(PetraBytes_Project project, String wellboreName, String type, String id, DataSeries series, String attributeKey, String attributeValue) {
        String projectName = project.getProject_Properties().getProjectName();
        String uid = project.getActiveWell().getUid();
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
        ObjLog log = _getObjLog(series);
        String xmlText =log.xmlText();
      log_IO_Manager.updateCompositerLog(projectName, uid, wellboreName, type, xmlText, attributeKey, attributeValue,series);
       
     }
       @Override
    public void addBreakOutLogToHDF(PetraBytes_Project project, String wellboreName, String type,DataSeries series,String uid,String datatype) {
        String projectName = project.getProject_Properties().getProjectName();
        String wellUid = project.getActiveWell().getUid();
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
        ObjLog log = _getObjLog(series);
        String xmlText =log.xmlText();
        
        String xUnitCategory = null;
        UOM xunits = series.getXunits();
        if (xunits != null) {
            xUnitCategory = xunits.getCategory();
        }

        String yUnitCategory = null;
        UOM yunits = series.getYunits();
        if (yunits != null) {
            yUnitCategory = yunits.getCategory();
        }
      log_IO_Manager.updateSpecialLog(projectName, wellUid, wellboreName, xmlText, "Breakout", "Breakout", type, uid, datatype, xUnitCategory, yUnitCategory);
       
     }

    @Override
    public void addNCTLogToHDF(PetraBytes_Project project, String wellboreName, String type, DataSeries series,String dataSourceUID) {
        String projectName = project.getProject_Properties().getProjectName();
        String uid = project.getActiveWell().getUid();
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
        ObjLog log = _getObjLog(series);
        String xmlText =log.xmlText();
         String xUnitCategory = null;
        UOM xunits = series.getXunits();
        if (xunits != null) {
            xUnitCategory = xunits.getCategory();
        }

        String yUnitCategory = null;
        UOM yunits = series.getYunits();
        if (yunits != null) {
            yUnitCategory = yunits.getCategory();
        }
        log_IO_Manager.updateNCTLog(projectName, uid, wellboreName, type, xmlText,xUnitCategory,yUnitCategory,dataSourceUID);

    }

    @Override
    public DataSeries getNCTLog(PetraBytes_Project project, String wellboreName, String type) {
        String projectName = project.getProject_Properties().getProjectName();
        String uid = project.getActiveWell().getUid();
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
        if (PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()) {
            String nctPath = log_IO_Manager.getNCTPath(projectName, uid, wellboreName, type);
            DataSeries dataSeries = _getDataSeriesFromDataset(type, log_IO_Manager, nctPath);
            return dataSeries;
        }  else {
            try {
                String logDataset = log_IO_Manager.getNCTLogDataset(projectName, uid, wellboreName, type);
                if (logDataset == null) {
                    return null;
                }
                ObjLog log = ObjLog.Factory.parse(logDataset);
                return getSeriesFromObjLog(type, log);
            } catch (XmlException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        return null;
    }
  /**
   * Row 0 of the stored array holds x and row 1 holds y. For {{2.5, 2.6}, {1000, 1001}} the series
   * receives (2.5, 1000) then (2.6, 1001).
   */
  private DataSeries _getDataSeriesFromDataset(String key, PB_Log_IO_Manager log_IO_Manager, String path) {
        DataSeries dataSeries = new DataSeries(key, false, true);
        double[][] nctLogDoubleDataset = log_IO_Manager.getDoubleDataset(path);
        // The loop length comes from row 0 alone, so row 1 must be at least as long.
        for (int i = 0; i < nctLogDoubleDataset[0].length; i++) {
            dataSeries.add(nctLogDoubleDataset[0][i], nctLogDoubleDataset[1][i]);
        }
        // Only the units are taken from the XML kept in the "objlog" attribute; the points come
        // from the numeric dataset. A missing attribute gives empty text rather than null, so
        // setSeriesUnits still tries to parse it.
        String xmlString = getAttributeOfLogWithPath(path, "objlog");
        setSeriesUnits(dataSeries, xmlString);
        return dataSeries;
    }

    /**
     * Appends to the series it is given and does not clear it first, so a caller that reuses a
     * series has to clear it beforehand, as getCompositorLog does.
     */
    private DataSeries _getDataSeriesFromDataset(DataSeries dataSeries, PB_Log_IO_Manager log_IO_Manager, String path) {
        double[][] nctLogDoubleDataset = log_IO_Manager.getDoubleDataset(path);
        for (int i = 0; i < nctLogDoubleDataset[0].length; i++) {
            dataSeries.add(nctLogDoubleDataset[0][i], nctLogDoubleDataset[1][i]);
        }
        String xmlString = getAttributeOfLogWithPath(path, "objlog");
        setSeriesUnits(dataSeries, xmlString);
        return dataSeries;
    }

    @Override
    public DataSeries getSpecialLog(PetraBytes_Project project, String wellboreName, String datasetName) {
        String projectName = project.getProject_Properties().getProjectName();
        String uid = project.getActiveWell().getUid();
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
        if (PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()) {
            String specialLogPath = log_IO_Manager.getSpecialLogPath(projectName, uid, wellboreName, datasetName);
            DataSeries dataSeries = _getDataSeriesFromDataset(datasetName, log_IO_Manager, specialLogPath);
            return dataSeries;
        }  else {
            try {
                String logDataset = log_IO_Manager.getSpecialLogDataset(projectName, uid, wellboreName, datasetName);
                if (logDataset == null) {
                    return null;
                }
                ObjLog log = ObjLog.Factory.parse(logDataset);
                return getSeriesFromObjLog(datasetName, log);
            } catch (XmlException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        return null;
    }

    @Override
    public DataSeries getBreakOutObjLog(PetraBytes_Project project, String wellboreName, String datasetName) {
        String projectName = project.getProject_Properties().getProjectName();
        String uid = project.getActiveWell().getUid();
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
        if (PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()) {
            String specialLogPath = log_IO_Manager.getBreakOutLogPath(projectName, uid, wellboreName, datasetName);
            DataSeries dataSeries = _getDataSeriesFromDataset(datasetName, log_IO_Manager, specialLogPath);
            return dataSeries;
        }  else {
            try {
                String logDataset = log_IO_Manager.getBreakOutLogDataset(projectName, uid, wellboreName, datasetName);
                if (logDataset == null) {
                    return null;
                }
                ObjLog log = ObjLog.Factory.parse(logDataset);
                return getSeriesFromObjLog(datasetName, log);
            } catch (XmlException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        return null;
    }

    @Override
    public DataSeries getCompositorLog(PetraBytes_Project project, String uid, String wellboreName, String type) {
        String projectName = project.getProject_Properties().getProjectName();
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
        try {
            String compositeSegments = log_IO_Manager.getCompositeSegments(projectName, uid, wellboreName, type);
            DataSeries seriesFromObjLog = null;
            if (PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()) {
                String specialLogPath = log_IO_Manager.getCompositeLogPath(type, projectName, uid, wellboreName);
                seriesFromObjLog = _getDataSeriesFromDataset(type, log_IO_Manager, specialLogPath);
            }  else {
                String logDataset = log_IO_Manager.getCompositeLogDataset(projectName, uid, wellboreName, type);
                if (logDataset == null) {
                    return null;
                }
                ObjLog log = ObjLog.Factory.parse(logDataset);
                seriesFromObjLog = getSeriesFromObjLog(type, log);
            }

            // Set only after the series has been built; an XmlException skips this and the method
            // returns null.
            seriesFromObjLog.setDescription(compositeSegments);
            return seriesFromObjLog;

        } catch (XmlException ex) {
            Exceptions.printStackTrace(ex);
        }
        return null;
    }

    /**
     * In XML mode a missing dataset returns the given series untouched and without the segment
     * description. Both modes clear and refill the series.
     */
    @Override
    public DataSeries getCompositorLog(DataSeries seriesFromObjLog, PetraBytes_Project project, String uid, String wellboreName, String type) {
        String projectName = project.getProject_Properties().getProjectName();
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
        try {
            String compositeSegments = log_IO_Manager.getCompositeSegments(projectName, uid, wellboreName, type);

            if (PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()) {
                String specialLogPath = log_IO_Manager.getCompositeLogPath(type, projectName, uid, wellboreName);
                // Cleared because the dataset overload appends, so reloading into the same series
                // would otherwise double its points.
                seriesFromObjLog.clear();
                seriesFromObjLog = _getDataSeriesFromDataset(seriesFromObjLog, log_IO_Manager, specialLogPath);
            }  else {
                String logDataset = log_IO_Manager.getCompositeLogDataset(projectName, uid, wellboreName, type);
                if (logDataset == null) {
                    return seriesFromObjLog;
                }
                ObjLog log = ObjLog.Factory.parse(logDataset);
                seriesFromObjLog = getSeriesFromObjLog(seriesFromObjLog, log);
            }

            seriesFromObjLog.setDescription(compositeSegments);
            return seriesFromObjLog;

        } catch (XmlException ex) {
            Exceptions.printStackTrace(ex);
        }
        return null;
    }

    @Override
    public DataSeries getCompositorLog2(DataSeries densityComposite, PetraBytes_Project project, String wellboreName, String type) {
        String projectName = project.getProject_Properties().getProjectName();
        String uid = project.getActiveWell().getUid();
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
        try {
            String logDataset = log_IO_Manager.getCompositeLogDataset(projectName, uid, wellboreName, type);
            if (logDataset == null) {
                return densityComposite;
            }
            ObjLog log = ObjLog.Factory.parse(logDataset);

            // The target units are looked up the same way as in getConvertedSeriesFromObjLog:
            // depth from the project's measured-depth unit, and x from the category matched by
            // name first, then by class.
            PB_Project_Settings projectSettings = PetraBytes_Manager.getInstance().getActiveProject().getProjectSettings();
            String toYunit = projectSettings.getMeasuredDepthUnit();
            UOM xunits = getXUnits(log);
            UnitCategory uc = projectSettings.getUnitCategoryByName(xunits.getCategory());
            if (uc == null) {
                uc = projectSettings.getUnitCategoryByClass(xunits.getCategory());
            }

            String toXunit = null;
            if (uc != null) {
                toXunit = uc.getUnitString();
            }

            // Both conversion flags are false, so values and unit symbols stay as stored and the
            // looked-up targets do not change the result.
            return getSeriesFromObjLog(densityComposite, type, log, toXunit, toYunit, false, false, type);
        } catch (XmlException ex) {
            Exceptions.printStackTrace(ex);
        }
        return null;
    }

    @Override
    public DataSeries getNormalLog(PetraBytes_Project project, String wellId, String wellboreName, String datasetName) {
        String projectName = project.getProject_Properties().getProjectName();

        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
        if (PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()) {
            String specialLogPath = log_IO_Manager.getLogPath(projectName, wellId, wellboreName, datasetName);
            DataSeries dataSeries = _getDataSeriesFromDataset(datasetName, log_IO_Manager, specialLogPath);
            return dataSeries;
        }  else {
            try {
                String logDataset = log_IO_Manager.getLogDataset(projectName, wellId, wellboreName, datasetName);
                if (logDataset == null) {
                    return null;
                }
                ObjLog log = ObjLog.Factory.parse(logDataset);
                return getSeriesFromObjLog(datasetName, log);
            } catch (XmlException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        return null;
    }

    @Override
    public HashMap<String, DataSeries> getLogsFromHDFWithID(PetraBytes_Project project, String wellName, String wellboreName) {
        String hfdFilePath = project.getProject_Properties().getHDFFilePath();
        String projectName = project.getProject_Properties().getProjectName();
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(hfdFilePath);
        List<String> logList = log_IO_Manager.getLogList(projectName, wellName, wellboreName);

        if (logList == null) {
            return null;
        }
        HashMap<String, DataSeries> hashMap = new HashMap<>();
        if (PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()) {
            for (int i = 0; i < logList.size(); i++) {
                // Names are trimmed before they are used for both the path and the key, so " GR "
                // and "GR" would map to the same entry.
                String key = logList.get(i).trim();
                String logPath = log_IO_Manager.getLogPath(projectName, wellName, wellboreName, key);
                DataSeries seriesFromObjLog = _getDataSeriesFromDataset(key, log_IO_Manager, logPath);
                hashMap.put(key, seriesFromObjLog);
            }
        } else {
            for (int i = 0; i < logList.size(); i++) {

                try {
                    String logDataset = log_IO_Manager.getLogDataset(projectName, wellName, wellboreName, logList.get(i));
                    if (logDataset == null) {
                        // A name listed without a stored dataset is skipped, not stored as null.
                        continue;
                    }
                    ObjLog log = ObjLog.Factory.parse(logDataset);
                    // The dataset is fetched with the untrimmed name, but the key and series name
                    // are trimmed.
                    String key = logList.get(i).trim();
                    DataSeries s = getSeriesFromObjLog(key, log);
                    hashMap.put(key, s);
                } catch (XmlException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }
        return hashMap;
    }

    @Override
    public HashMap<String, String> getAllObjectsAndIDs(Class classType) {
        if (classType.equals(ObjLog.class)) {
            H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);
            return PrinonexHDF_FileIO2_Ext.getAllObjectsAndIDs(h5FileInReadMode);
        }
        return null;
    }

    @Override
    public void renameLog(PetraBytes_Project project, String wellName, String wellboreName, String logId, String newName) {
        if (PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()) {
            System.out.println("RENAME LOG NOT WORKS WHEN DATASET IS ENABLED");
            return;
        }
        String projectName = project.getProject_Properties().getProjectName();


        String path = null;
        String dataTypeAttribute = null;
        String categoryAttribute = null;
        String xunitAttribute = null;
        String yunitAttribute = null;
        String xmlText = null;


        try {
            H5File hdf5File = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);
            if (hdf5File == null) {
                return;
            }

            // The first match for the "uid" attribute is used; if none is found, nothing changes
            // and nothing is reported.
            H5ScalarDS dataSetObject = PrinonexHDF_FileIO2_Ext.getDataSetObjectForId(hdf5File, "uid", logId);
            if (dataSetObject != null) {
                // The dataset is read as an object array whose first element is the stored XML
                // text.
                Object[] read = (Object[]) dataSetObject.read();
                xmlText = (String) read[0];
                ObjLog log = ObjLog.Factory.parse(xmlText);
                log.setName(newName);
                xmlText = log.xmlText();
                // All five attributes are captured before the next calls remove this dataset, so
                // the new entry can be given the same source, datatype, category and unit
                // categories.
                path = PrinonexHDF_FileIO2_Ext.getAttributeValue(dataSetObject, "data.source");
                dataTypeAttribute = PrinonexHDF_FileIO2_Ext.getAttributeValue(dataSetObject, "datatype");
                categoryAttribute = PrinonexHDF_FileIO2_Ext.getAttributeValue(dataSetObject, "data.category");
                xunitAttribute = PrinonexHDF_FileIO2_Ext.getAttributeValue(dataSetObject, "xunit.category");
                yunitAttribute = PrinonexHDF_FileIO2_Ext.getAttributeValue(dataSetObject, "yunit.category");

                // Remove by the old ID, add under the new name with the renamed XML, then update
                // that entry with both the new name and the old ID.
                PB_Log_IO_Manager.getInstance(Hdf_FilePath).removeNormalLog(projectName, wellName, wellboreName, logId);
                PB_Log_IO_Manager.getInstance(Hdf_FilePath).addLogToWellBore(projectName, wellName, wellboreName, newName, xmlText, path, dataTypeAttribute, categoryAttribute, xunitAttribute, yunitAttribute);
                PB_Log_IO_Manager.getInstance(Hdf_FilePath).updateLogToWellBore(projectName, wellName, wellboreName, newName, logId, xmlText, xunitAttribute, yunitAttribute);
            }
           
        } catch (HDF5Exception ex) {
            Exceptions.printStackTrace(ex);
        } catch (XmlException ex) {
            Exceptions.printStackTrace(ex);
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    @Override
    public String getAttributeOfLog(String projectName, String wellId, String wellboreId, String logName, String attributeKey) {
        String path = "/" + projectName.trim() + "/Wells/" + wellId.trim() + "/Wellbores/" + wellboreId.trim() + "/" + "Logs" + "/" + logName;
        String toString = getAttributeOfLogWithPath(path, attributeKey);
        return toString;
    }

    @Override
    public String getAttributeOfLogWithPath(String path, String attributeKey) {
        H5File hdf5File = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);
        Object attribute[] = (Object[]) PrinonexHDF_FileIO2_Ext.getAttribute(hdf5File, path, attributeKey);
        StringBuilder id = new StringBuilder();
        if (attribute != null) {
            for (int i = 0; i < attribute.length; i++) {
                id.append(attribute[i]);
            }
        }
        String toString = id.toString();
        return toString;
    }

    @Override
    public void duplicateLog(PetraBytes_Project project, String wellName, String wellboreName, String logId, String newName, Class classType) {
        if (PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()) {
            System.out.println("duplicateLog LOG NOT WORKS WHEN DATASET IS ENABLED");
            return;
        }
        String projectName = project.getProject_Properties().getProjectName();

        String path = null;
        String dataTypeAttribute = null;
        String categoryAttribute = null;
        String xunitAttribute = null;
        String yunitAttribute = null;
        String xmlText = null;

        try {
            H5File hdf5File = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);
            if (hdf5File == null) {
                return;
            }

            H5ScalarDS dataSetObject = PrinonexHDF_FileIO2_Ext.getDataSetObjectForId(hdf5File, "uid", logId);
            if (dataSetObject != null) {
                Object[] read = (Object[]) dataSetObject.read();
                xmlText = (String) read[0];
                ObjLog log = ObjLog.Factory.parse(xmlText);
                log.setName(newName);
                xmlText = log.xmlText();
                path = PrinonexHDF_FileIO2_Ext.getAttributeValue(dataSetObject, "data.source");
                dataTypeAttribute = PrinonexHDF_FileIO2_Ext.getAttributeValue(dataSetObject, "datatype");
                categoryAttribute = PrinonexHDF_FileIO2_Ext.getAttributeValue(dataSetObject, "data.category");
                xunitAttribute = PrinonexHDF_FileIO2_Ext.getAttributeValue(dataSetObject, "xunit.category");
                yunitAttribute = PrinonexHDF_FileIO2_Ext.getAttributeValue(dataSetObject, "yunit.category");

                // Only an add is made here, unlike renameLog, so the source log is untouched.
                PB_Log_IO_Manager.getInstance(Hdf_FilePath).addLogToWellBore(projectName, wellName, wellboreName, newName, xmlText, path, dataTypeAttribute, categoryAttribute, xunitAttribute, yunitAttribute);
            }
           
        } catch (HDF5Exception ex) {
            Exceptions.printStackTrace(ex);
        } catch (XmlException ex) {
            Exceptions.printStackTrace(ex);
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    @Override
    public Object getObjectForPath(String path, Class classType) {
        H5File hdf5File = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);
        String datasetasString = PrinonexHDF_FileIO2_Ext.getDatasetasString(hdf5File, path);
        if (datasetasString == null) {
            return null;
        }
        if (classType.equals(ObjLog.class)) {
            try {
                ObjLog log = ObjLog.Factory.parse(datasetasString);
                return log;
            } catch (XmlException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        return null;
    }

    @Override
    public Object getObjectForUidByPath(String uid, String prefix, Class classType) {
        if (prefix != null) {
            ObjectDescriptorEncapsulator objectDescriptorEncapsulator = PB_Project_IO_Manager.getInstance(Hdf_FilePath).getObjectDescriptorEncapsulator(false);
            String objectPath = objectDescriptorEncapsulator.getObjectPath(prefix + "_" + uid);
            if (objectPath != null) {
                return getObjectForPath(objectPath, classType);
            } else {
                return getObjectForUid(uid, classType);
            }
        } else {
            ObjectDescriptorEncapsulator objectDescriptorEncapsulator = PB_Project_IO_Manager.getInstance(Hdf_FilePath).getObjectDescriptorEncapsulator(false);
            String objectPath = objectDescriptorEncapsulator.getObjectPath(uid);
            if (objectPath != null) {
                return getObjectForPath(objectPath, classType);
            } else {
                return getObjectForUid(uid, classType);
            }
        }
    }

    @Override
    public Object getObjectForUid(String uid, Class classType) {
        try {
            H5File hdf5File = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);
            if (hdf5File == null) {
                return null;
            }

            H5ScalarDS dataSetObject = PrinonexHDF_FileIO2_Ext.getDataSetObjectForId(hdf5File, "uid", uid);
            if (dataSetObject == null) {
                return null;
            }

            Object[] read = (Object[]) dataSetObject.read();
            String xmlText = (String) read[0];

            if (classType.equals(ObjLog.class)) {
                ObjLog log = ObjLog.Factory.parse(xmlText);
                return log;
            } else {
                return null;
            }

        } catch (HDF5Exception ex) {
            Exceptions.printStackTrace(ex);
        } catch (XmlException ex) {
            Exceptions.printStackTrace(ex);
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }

        return null;
    }

    @Override
    public Object getObjectForUid(String uid, String path, Class classType) {
        try {
            H5File hdf5File = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);
            if (hdf5File == null) {
                return null;
            }

            H5ScalarDS dataSetObject = PrinonexHDF_FileIO2_Ext.getDataSetObjectForId(hdf5File, path, "uid", uid);
            if (dataSetObject == null) {
                return null;
            }

            Object[] read = (Object[]) dataSetObject.read();
            String xmlText = (String) read[0];

            if (classType.equals(ObjLog.class)) {
                ObjLog log = ObjLog.Factory.parse(xmlText);
                return log;
            } else {
                return null;
            }

        } catch (HDF5Exception ex) {
            Exceptions.printStackTrace(ex);
        } catch (XmlException ex) {
            Exceptions.printStackTrace(ex);
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }

        return null;
    }

    @Override
    public Object getObjectForUidAndDataType(String uid, String dataType, Class classType) {
        try {
            H5File hdf5File = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);
            if (hdf5File == null) {
                return null;
            }



            H5ScalarDS dataSetObject = PrinonexHDF_FileIO2_Ext.getDataSetObjectForId(hdf5File, "uid", uid);
            if (dataSetObject != null) {
                List metadata = dataSetObject.getMetadata();
                for (int i = 0; i < metadata.size(); i++) {
                    Attribute attr = (Attribute) metadata.get(i);
                    // Only the first string of the datatype attribute is compared; for example,
                    // stored " Gamma " matches a requested "Gamma".
                    if (attr != null && attr.getName().equals("datatype")) {
                        String[] value = (String[]) attr.getValue();
                        String dt = value[0];
                        if (dt.trim().equals(dataType.trim())) {
                            Object[] read = (Object[]) dataSetObject.read();
                            String xmlText = (String) read[0];
                            if (classType.equals(ObjLog.class)) {
                                ObjLog log = ObjLog.Factory.parse(xmlText);
                                return log;
                            }
                        }
                    }

                }
            }

        } catch (HDF5Exception ex) {
            Exceptions.printStackTrace(ex);
        } catch (XmlException ex) {
            Exceptions.printStackTrace(ex);
        }
        return null;
    }

    @Override
    public Map<String, String> getObjectForUnitCategories(String projectName, String wellName, String wellBore, String xUnitCategory, String yUnitCategory) {

        H5File hdf5File = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);
        if (hdf5File == null) {
            return null;
        }
        String path = "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellBore + "/" + "Logs";
        String[] keys = {"xunit.category", "yunit.category"};
        String[] values = {xUnitCategory, yUnitCategory};
        Map<String, String> dataSetsObjectForId = PrinonexHDF_FileIO2_Ext.getDataSetsObjectForId(hdf5File, path, keys, values);
        return dataSetsObjectForId;


    }

    @Override
    public Object getObjectForUidAndDataType(String projectName, String wellName, String wellBore, String uid, String dataType, Class classType) {
        try {
            H5File hdf5File = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);
            if (hdf5File == null) {
                return null;
            }

            String path = "/" + projectName.trim() + "/Wells/" + wellName + "/Wellbores/" + wellBore + "/" + "Logs";
            H5ScalarDS dataSetObject = PrinonexHDF_FileIO2_Ext.getDataSetObjectForId(hdf5File, path, "uid", uid);
            if (dataSetObject == null) {
                return null;
            }

            List metadata = dataSetObject.getMetadata();
            for (int i = 0; i < metadata.size(); i++) {
                Attribute attr = (Attribute) metadata.get(i);
                if (attr != null && attr.getName().equals("datatype")) {
                    String[] value = (String[]) attr.getValue();
                    String dt = value[0];
                    if (dt.trim().equals(dataType.trim())) {
                        Object[] read = (Object[]) dataSetObject.read();
                        String xmlText = (String) read[0];
                        if (classType.equals(ObjLog.class)) {
                            ObjLog log = ObjLog.Factory.parse(xmlText);
                            return log;
                        }
                    }
                }

            }

        } catch (HDF5Exception ex) {
            Exceptions.printStackTrace(ex);
        } catch (XmlException ex) {
            Exceptions.printStackTrace(ex);
        }
        return null;
    }

    @Override
    public ArrayList<DataSeries> getLogsForType(PetraBytes_Project project, String wellName, String wellboreName, String type) {
        String hfdFilePath = project.getProject_Properties().getHDFFilePath();
        String projectName = project.getProject_Properties().getProjectName();
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(hfdFilePath);
        List<String> logList = log_IO_Manager.getLogList(projectName, wellName, wellboreName);

        if (logList == null) {
            return null;
        }
        ArrayList<DataSeries> series = new ArrayList<DataSeries>();
        for (int i = 0; i < logList.size(); i++) {

            try {
                String logDataset = log_IO_Manager.getLogDataset(projectName, wellName, wellboreName, logList.get(i));
                if (logDataset == null) {
                    continue;
                }
                ObjLog log = ObjLog.Factory.parse(logDataset);
                CsLogCurveInfo logCurveInfoArray = log.getLogCurveInfoArray(0);
                String curveDescription = logCurveInfoArray.getCurveDescription();
                if (curveDescription == null) {
                    continue;
                }
                // The description is "xCategory,xSymbol[,yCategory,ySymbol]"; for example,
                // "pressure,psi,length,m" gives x category "pressure" with symbol "psi".
                String[] split = curveDescription.split(",");
                String xUnitClass = UOMRegistry.getUnitClassForCategory(split[0]);
                if (xUnitClass == null) {
                    xUnitClass = UOMRegistry.getMatchingUnitClass(split[0]);
                }
                UOM xunits = UOMRegistry.createUOM(xUnitClass);
                if (xunits != null) {
                    xunits.setCurrentUnitSymbol(split[1]);
                    DataSeries s = new DataSeries(logList.get(i), false, true);

                    // The filter compares the UOM's type, not the category string stored in the
                    // description.
                    if ((xunits.getType()).equalsIgnoreCase(type)) {
                        CsLogData logData = log.getLogDataArray(0);
                        String[] dataArray = logData.getDataArray();
                        for (int j = 0; j < dataArray.length; j++) {
                            String[] split1 = dataArray[j].split(",");
                            // Each data row is "y,x", so field 1 becomes x and field 0 becomes y;
                            // "1000.0,2.5" adds the point (2.5, 1000.0).
                            s.add(Double.parseDouble(split1[1]), Double.parseDouble(split1[0]));
                        }

                        s.setXunits(xunits);

                        //Y unit
                        if (split.length == 4) {
                            String yUnitClass = UOMRegistry.getUnitClassForCategory(split[2]);
                            if (yUnitClass == null) {
                                yUnitClass = UOMRegistry.getMatchingUnitClass(split[2]);
                            }
                            UOM yunits = UOMRegistry.createUOM(yUnitClass);
                            if (yunits != null) {
                                yunits.setCurrentUnitSymbol(split[3]);
                                s.setYunits(yunits);

                            }

                        }


                        series.add(s);

                    }
                }
            } catch (XmlException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        return series;
    }

    @Override
    public HashMap<String, DataSeries> getLogsForTypeWithID2(PetraBytes_Project project, String wellName, String wellboreName, String type) {

        String hfdFilePath = project.getProject_Properties().getHDFFilePath();
        String projectName = project.getProject_Properties().getProjectName();
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(hfdFilePath);
        HashMap<String, String> logListForCompositWithID = log_IO_Manager.getLogListForCompositWithID(projectName, wellName, wellboreName);
        PB_Project_Settings projectSettings = PetraBytes_Manager.getInstance().getActiveProject().getProjectSettings();
        if (logListForCompositWithID.isEmpty()) {
            return null;
        }
        HashMap<String, DataSeries> hashMap = new HashMap<String, DataSeries>();

        for (Object entity : logListForCompositWithID.entrySet()) {

            if (entity instanceof Map.Entry) {
                try {
                    Map.Entry mapEntity = (Map.Entry) entity;
                    // The entry value names the dataset to read; the key becomes both the
                    // description and the map key.
                    String logDataset = log_IO_Manager.getLogDataset(projectName, wellName, wellboreName, mapEntity.getValue().toString());
                    if (logDataset == null) {
                        continue;
                    }
                    ObjLog log = ObjLog.Factory.parse(logDataset);
                    CsLogCurveInfo logCurveInfoArray = log.getLogCurveInfoArray(0);
                    String curveDescription = logCurveInfoArray.getCurveDescription();
                    if (curveDescription == null) {
                        continue;
                    }
                    String[] split = curveDescription.split(",");
                    String logName = log.getName();


                    UnitCategory xUC = UOMRegistry.getUnitCategoryForName(split[0]);
                    if (xUC != null) {
                        // A log matches when its x category name equals type, ignoring case. Type
                        // "sonic" also accepts category "slowness", so asking for "sonic" returns
                        // slowness logs as well.
                        if (xUC.getCategoryName().equalsIgnoreCase(type) || ((type.equalsIgnoreCase("sonic") && (xUC.getCategoryName().equalsIgnoreCase("slowness"))))) {


                            String toYunit = projectSettings.getMeasuredDepthUnit();
                            UnitCategory uc = projectSettings.getUnitCategoryByName(xUC.getCategoryName());
                            if (uc == null) {
                                uc = projectSettings.getUnitCategoryByClass(xUC.getCategoryName());
                            }

                            String toXunit = null;
                            if (uc != null) {
                                toXunit = uc.getUnitString();
                            }


                            // The conversion flags are false, so the series keeps the stored
                            // units; the target units only feed arguments that are not applied.
                            DataSeries s = getSeriesFromObjLog(logName, log, toXunit, toYunit, false, false, type);

                            // Caliper logs are given the "caliper" category even when type is not
                            // "caliper". The three-argument-plus variant does this only when type
                            // itself is caliper.
                            if (xUC.getCategoryName().equalsIgnoreCase("caliper")) {
                                s.getXunits().setCategory(xUC.getCategoryName());
                            }

                            String toString = mapEntity.getKey().toString();
                            s.setDescription(toString);
                            hashMap.put(toString, s);

                        }
                    }
                } catch (XmlException xmlException) {
                    xmlException.printStackTrace();
                }
            }

        }



        return hashMap;
    }

    /**
     * Modifies selectedList in place and returns the same list. Each name already present in
     * existingList is replaced through a dialog, and names that are not present are left alone.
     */
    public List<String> getUniqueLogList(List<String> selectedList, List<String> existingList) {
        for (int i = 0; i < selectedList.size(); i++) {
            // Check if an item with the same name already exists
            boolean contains = isItemExist(existingList, selectedList.get(i));
            if (contains) {
                //Show a input dialog to get a new log name
                promptForUniqueName(selectedList, i, existingList);
            }
        }
        return selectedList;
    }

    private boolean isItemExist(List<String> existingList, String name) {
        return existingList.contains(name);
    }

    /**
     * Shows the rename dialog over the main window, offering the existing names, and reads the
     * name entered. It repeats until the name is not in existingList, then puts it at position i,
     * so the list keeps its size and order.
     */
    private void promptForUniqueName(List<String> selectedList, int i, List<String> existingList) {
        String input = null;
        String message1 = "Log - " + selectedList.get(i) + " is already present in the Well. Please enter a new log name";
        Frame f = WindowManager.getDefault().getMainWindow();
        String[] toArray = new String[existingList.size()];
        toArray = existingList.toArray(toArray);
        logRenameDialog = new GenericRenameDialog(f, true, selectedList.get(i), toArray, "Log", false);
        logRenameDialog.setLocationRelativeTo(f);
        logRenameDialog.setVisible(true);
        input = logRenameDialog.getNewname();
        // A null name from the dialog becomes an empty string, which is then checked against the
        // existing names like any other name.
        if (input == null) {
            input = "";
        }
        // Each repeat is a new recursive call with a new dialog, so the loop continues until an
        // unused name is given.
        if (isItemExist(existingList, input)) {
            promptForUniqueName(selectedList, i, existingList);
        } else {
            // Remove then add at the same index keeps the replacement in the original position.
            selectedList.remove(i);
            selectedList.add(i, input);
        }
    }

    @Override
    public void saveProjectProperties(PetraBytes_Project_Properties ppp) {
        try {
            StringWriter writer = null;
            JAXBContext jAXBContext = JAXBContext.newInstance(PetraBytes_Project_Properties.class);
            Marshaller m = jAXBContext.createMarshaller();
            m.setProperty(javax.xml.bind.Marshaller.JAXB_FORMATTED_OUTPUT, true);
            writer = new StringWriter();
            if (ppp != null) {
                m.marshal(ppp, writer);
            }
            String properties = writer.toString();
            _savepropertiesXml(properties);
        } catch (JAXBException ex) {
            Logger.getLogger(PetraBytes_Manager.class.getName()).log(Level.SEVERE, null, ex);

        }
    }

    private void _savepropertiesXml(String properties) {
        // Writes only when there is an active project, and uses that project's HDF path and name,
        // not anything inside the properties being saved.
        if (PetraBytes_Manager.getInstance().getActiveProject() != null) {
            String hfdFilePath = PetraBytes_Manager.getInstance().getActiveProject().getProject_Properties().getHDFFilePath();
            String projectName = PetraBytes_Manager.getInstance().getActiveProject().getProject_Properties().getProjectName();
            PB_Project_IO_Manager.getInstance(hfdFilePath).setProjectsProperties(projectName, properties);
        }
    }

    @Override
    public PetraBytes_Project_Properties loadProjectProperties() {
        String hfdFilePath = PetraBytes_Manager.getInstance().getActiveProject().getProject_Properties().getHDFFilePath();
        String projectName = PetraBytes_Manager.getInstance().getActiveProject().getProject_Properties().getProjectName();
        String ddrInfo = PB_Project_IO_Manager.getInstance(hfdFilePath).getProjectInfo(projectName);
        if (ddrInfo != null) {
            try {
                JAXBContext jAXBContext = JAXBContext.newInstance(PetraBytes_Project_Properties.class);
                Unmarshaller um = jAXBContext.createUnmarshaller();
                StringReader reader = new StringReader(ddrInfo);
                PetraBytes_Project_Properties ppp = (PetraBytes_Project_Properties) um.unmarshal(reader);
                return ppp;
            } catch (JAXBException ex) {
                Exceptions.printStackTrace(ex);

            }
        }
        return null;
    }

    @Override
    public DataSeries getSeriesFromObjLog(String key, ObjLog log) {
        DataSeries s = new DataSeries(key, false, true);
        CsLogData logData = log.getLogDataArray(0);
        String[] dataArray = logData.getDataArray();
        for (int j = 0; j < dataArray.length; j++) {
            String[] split = dataArray[j].split(",");
            s.add(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
        }
        CsLogCurveInfo logCurveInfoArray = log.getLogCurveInfoArray(0);
        String curveDescription = logCurveInfoArray.getCurveDescription();
        if (curveDescription != null && !curveDescription.trim().isEmpty()) {

            String[] split = curveDescription.split(",");
            // The unit class is resolved from the category first, and only when that gives null is
            // a matching class looked up by the same text.
            String xUnitClass = UOMRegistry.getUnitClassForCategory(split[0]);
            if (xUnitClass == null) {
                xUnitClass = UOMRegistry.getMatchingUnitClass(split[0]);

            }
            UOM xunits = UOMRegistry.createUOM(xUnitClass);
            if (xunits != null) {
                xunits.setCurrentUnitSymbol(split[1]);
                // The category is forced to "caliper" after creation, so the series keeps that
                // category whatever the resolved class reports.
                if (split[0].equalsIgnoreCase("caliper")) {
                    xunits.setCategory("caliper");
                }

                s.setXunits(xunits);
            }


            //Y unit
            if (split.length == 4) {
                String yUnitClass = UOMRegistry.getUnitClassForCategory(split[2]);
                if (yUnitClass == null) {
                    yUnitClass = UOMRegistry.getMatchingUnitClass(split[2]);
                }
                UOM yunits = UOMRegistry.createUOM(yUnitClass);
                if (yunits != null) {
                    yunits.setCurrentUnitSymbol(split[3]);
                    s.setYunits(yunits);

                }

            }


        }

        return s;
    }

    @Override
    public void setSeriesUnits(DataSeries s, ObjLog log) {
        if (log != null) {

            CsLogCurveInfo logCurveInfoArray = log.getLogCurveInfoArray(0);
            String curveDescription = logCurveInfoArray.getCurveDescription();
            if (curveDescription != null && !curveDescription.trim().isEmpty()) {

                String[] split = curveDescription.split(",");
                String xUnitClass = UOMRegistry.getUnitClassForCategory(split[0]);
                if (xUnitClass == null) {
                    xUnitClass = UOMRegistry.getMatchingUnitClass(split[0]);

                }
                UOM xunits = UOMRegistry.createUOM(xUnitClass);
                if (xunits != null) {
                    xunits.setCurrentUnitSymbol(split[1]);
                    if (split[0].equalsIgnoreCase("caliper")) {
                        xunits.setCategory("caliper");
                    }

                    s.setXunits(xunits);
                }


                //Y unit
                if (split.length == 4) {
                    String yUnitClass = UOMRegistry.getUnitClassForCategory(split[2]);
                    if (yUnitClass == null) {
                        yUnitClass = UOMRegistry.getMatchingUnitClass(split[2]);
                    }
                    UOM yunits = UOMRegistry.createUOM(yUnitClass);
                    if (yunits != null) {
                        yunits.setCurrentUnitSymbol(split[3]);
                        s.setYunits(yunits);

                    }

                }


            }
        }
    }

    @Override
    public void setSeriesUnits(DataSeries s, String xmlString) {
        if (xmlString != null) {
            try {
                ObjLog log = ObjLog.Factory.parse(xmlString);
                CsLogCurveInfo logCurveInfoArray = log.getLogCurveInfoArray(0);
                String curveDescription = logCurveInfoArray.getCurveDescription();
                if (curveDescription != null && !curveDescription.trim().isEmpty()) {
                    String[] split = curveDescription.split(",");
                    String xUnitClass = UOMRegistry.getUnitClassForCategory(split[0]);
                    if (xUnitClass == null) {
                        xUnitClass = UOMRegistry.getMatchingUnitClass(split[0]);
                    }
                    UOM xunits = UOMRegistry.createUOM(xUnitClass);
                    if (xunits != null) {
                        xunits.setCurrentUnitSymbol(split[1]);
                        if (split[0].equalsIgnoreCase("caliper")) {
                            xunits.setCategory("caliper");
                        }
                        s.setXunits(xunits);
                    }
                    //Y unit
                    if (split.length == 4) {
                        String yUnitClass = UOMRegistry.getUnitClassForCategory(split[2]);
                        if (yUnitClass == null) {
                            yUnitClass = UOMRegistry.getMatchingUnitClass(split[2]);
                        }
                        UOM yunits = UOMRegistry.createUOM(yUnitClass);
                        if (yunits != null) {
                            yunits.setCurrentUnitSymbol(split[3]);
                            s.setYunits(yunits);
                        }
                    }
                }
            } catch (XmlException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    @Override
    public DataSeries getSeriesFromObjLog(DataSeries series, ObjLog log) {
        series.clear();
        CsLogData logData = log.getLogDataArray(0);
        String[] dataArray = logData.getDataArray();
        for (int j = 0; j < dataArray.length; j++) {
            String[] split = dataArray[j].split(",");
            series.add(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
        }

        CsLogCurveInfo logCurveInfoArray = log.getLogCurveInfoArray(0);
        String curveDescription = logCurveInfoArray.getCurveDescription();
        if (curveDescription != null && (!curveDescription.trim().isEmpty())) {
            String[] split = curveDescription.split(",");
            String xUnitClass = UOMRegistry.getUnitClassForCategory(split[0]);
            if (xUnitClass == null) {
                xUnitClass = UOMRegistry.getMatchingUnitClass(split[0]);
            }
            UOM xunits = UOMRegistry.createUOM(xUnitClass);
            if (xunits != null) {
                xunits.setCurrentUnitSymbol(split[1]);
                if (split[0].equalsIgnoreCase("caliper")) {
                    xunits.setCategory("caliper");
                }
                series.setXunits(xunits);
            }

            if (split.length == 4) {
                String yUnitClass = UOMRegistry.getUnitClassForCategory(split[2]);
                if (yUnitClass == null) {
                    yUnitClass = UOMRegistry.getMatchingUnitClass(split[2]);
                }
                UOM yunits = UOMRegistry.createUOM(yUnitClass);
                if (yunits != null) {
                    yunits.setCurrentUnitSymbol(split[3]);
                    series.setYunits(yunits);
                }
            }
        }

        return series;
    }

    @Override
    public UOM getXUnits(ObjLog log) {
        CsLogCurveInfo logCurveInfoArray = log.getLogCurveInfoArray(0);
        String curveDescription = logCurveInfoArray.getCurveDescription();
        if (curveDescription != null && !curveDescription.trim().isEmpty()) {
            String[] split = curveDescription.split(",");
            String xUnitClass = UOMRegistry.getUnitClassForCategory(split[0]);
            if (xUnitClass == null) {
                xUnitClass = UOMRegistry.getMatchingUnitClass(split[0]);
            }
            UOM xunits = UOMRegistry.createUOM(xUnitClass);
            return xunits;
        }
        return null;
    }

    @Override
    public DataSeries getConvertedSeriesFromObjLog(String key, ObjLog log) {
        DataSeries s = new DataSeries(key, false, true);
        CsLogData logData = log.getLogDataArray(0);
        String[] dataArray = logData.getDataArray();
        UOM xunits = null;
        UOM yunits = null;
        CsLogCurveInfo logCurveInfoArray = log.getLogCurveInfoArray(0);
        String curveDescription = logCurveInfoArray.getCurveDescription();
        if (curveDescription != null && !curveDescription.trim().isEmpty()) {

            String[] split = curveDescription.split(",");
            String xUnitClass = UOMRegistry.getUnitClassForCategory(split[0]);
            if (xUnitClass == null) {
                xUnitClass = UOMRegistry.getMatchingUnitClass(split[0]);

            }
            xunits = UOMRegistry.createUOM(xUnitClass);
            if (xunits != null) {
                xunits.setCurrentUnitSymbol(split[1]);
                s.setXunits(xunits);
            }


            //Y unit
            if (split.length == 4) {
                String yUnitClass = UOMRegistry.getUnitClassForCategory(split[2]);
                if (yUnitClass == null) {
                    yUnitClass = UOMRegistry.getMatchingUnitClass(split[2]);
                }
                yunits = UOMRegistry.createUOM(yUnitClass);
                if (yunits != null) {
                    yunits.setCurrentUnitSymbol(split[3]);
                    s.setYunits(yunits);

                }

            }


        }
        PB_Project_Settings projectSettings = PetraBytes_Manager.getInstance().getActiveProject().getProjectSettings();

        // Y is always converted to the measured-depth unit, whatever the stored y category.
        String toYunit = projectSettings.getMeasuredDepthUnit();

        // Without both units no conversion is possible, so the rows are skipped entirely.
        if (xunits != null && yunits != null) {
            UnitCategory uc = projectSettings.getUnitCategoryByName(xunits.getCategory());
            if (uc == null) {
                uc = projectSettings.getUnitCategoryByClass(xunits.getCategory());
            }

            String toXunit = null;
            if (uc != null) {
                toXunit = uc.getUnitString();
            }
            for (int j = 0; j < dataArray.length; j++) {
                String[] split = dataArray[j].split(",");
                // Each value is converted from the symbol set from the description to the target;
                // for example, a row "1000.0,2.5" converts 2.5 as x and 1000.0 as y.
                double x = xunits.convert(Double.parseDouble(split[1]), xunits.getCurrentUnitSymbol(), toXunit);
                double y = yunits.convert(Double.parseDouble(split[0]), yunits.getCurrentUnitSymbol(), toYunit);
                s.add(x, y);
            }
            // The current symbols are switched to the targets only after every row is converted,
            // so each conversion uses the stored source symbols.
            xunits.setCurrentUnitSymbol(toXunit);
            s.setXunits(xunits);
            yunits.setCurrentUnitSymbol(toYunit);
            s.setYunits(yunits);

        }
        return s;
    }

    @Override
    public DataSeries getSeriesFromObjLog(String key, ObjLog log, String toXunit, String toYunit, boolean convertX, boolean convertY, String type) {
        DataSeries s = new DataSeries(key, false, true);
        CsLogData logData = log.getLogDataArray(0);
        String[] dataArray = logData.getDataArray();
        UOM xunits = null;
        UOM yunits = null;
        CsLogCurveInfo logCurveInfoArray = log.getLogCurveInfoArray(0);
        String curveDescription = logCurveInfoArray.getCurveDescription();
        if (curveDescription != null && !curveDescription.trim().isEmpty()) {

            String[] split = curveDescription.split(",");
            String xUnitClass = UOMRegistry.getUnitClassForCategory(split[0]);
            if (xUnitClass == null) {
                xUnitClass = UOMRegistry.getMatchingUnitClass(split[0]);
            }
            xunits = UOMRegistry.createUOM(xUnitClass);
            if (xunits != null) {
                xunits.setCurrentUnitSymbol(split[1]);
                s.setXunits(xunits);
            }


            // Applied through the series, so it depends on the x units having been set just above.
            if (type.equalsIgnoreCase("caliper")) {
                s.getXunits().setCategory("caliper");
            }

            //Y unit
            if (split.length == 4) {
                String yUnitClass = UOMRegistry.getUnitClassForCategory(split[2]);
                if (yUnitClass == null) {
                    yUnitClass = UOMRegistry.getMatchingUnitClass(split[2]);
                }
                yunits = UOMRegistry.createUOM(yUnitClass);
                if (yunits != null) {
                    yunits.setCurrentUnitSymbol(split[3]);
                    s.setYunits(yunits);
                }
            }
        }
        for (int j = 0; j < dataArray.length; j++) {
            String[] split = dataArray[j].split(",");
            double x = Double.parseDouble(split[1]);
            double y = Double.parseDouble(split[0]);
            // Conversion calls use the source symbol still set on the UOM, since the target symbol
            // is only applied after the loop.
            if (convertX) {
                x = xunits.convert(x, xunits.getCurrentUnitSymbol(), toXunit);
            }
            if (convertY) {
                y = yunits.convert(y, yunits.getCurrentUnitSymbol(), toYunit);
            }
            s.add(x, y);
        }
        if (convertX) {
            xunits.setCurrentUnitSymbol(toXunit);
        }
        s.setXunits(xunits);
        if (convertY) {
            yunits.setCurrentUnitSymbol(toYunit);
        }
        s.setYunits(yunits);

        return s;
    }

    @Override
    public DataSeries getSeriesFromObjLog(DataSeries s, String key, ObjLog log, String toXunit, String toYunit, boolean convertX, boolean convertY, String type) {
        s.setNotify(false);
        s.clear();
        CsLogData logData = log.getLogDataArray(0);
        String[] dataArray = logData.getDataArray();
        UOM xunits = null;
        UOM yunits = null;
        CsLogCurveInfo logCurveInfoArray = log.getLogCurveInfoArray(0);
        String curveDescription = logCurveInfoArray.getCurveDescription();
        if (curveDescription != null && !curveDescription.trim().isEmpty()) {
            String[] split = curveDescription.split(",");
            String xUnitClass = UOMRegistry.getUnitClassForCategory(split[0]);
            if (xUnitClass == null) {
                xUnitClass = UOMRegistry.getMatchingUnitClass(split[0]);
            }
            xunits = UOMRegistry.createUOM(xUnitClass);
            if (xunits != null) {
                xunits.setCurrentUnitSymbol(split[1]);
                s.setXunits(xunits);
            }


            if (type.equalsIgnoreCase("caliper")) {
                s.getXunits().setCategory("caliper");
            }

            //Y unit
            if (split.length == 4) {
                String yUnitClass = UOMRegistry.getUnitClassForCategory(split[2]);
                if (yUnitClass == null) {
                    yUnitClass = UOMRegistry.getMatchingUnitClass(split[2]);
                }
                yunits = UOMRegistry.createUOM(yUnitClass);
                if (yunits != null) {
                    yunits.setCurrentUnitSymbol(split[3]);
                    s.setYunits(yunits);
                }
            }
        }
        for (int j = 0; j < dataArray.length; j++) {
            String[] split = dataArray[j].split(",");
            double x = Double.parseDouble(split[1]);
            double y = Double.parseDouble(split[0]);
            if (convertX) {
                x = xunits.convert(x, xunits.getCurrentUnitSymbol(), toXunit);
            }
            if (convertY) {
                y = yunits.convert(y, yunits.getCurrentUnitSymbol(), toYunit);
            }
            s.add(x, y);
        }
        if (convertX) {
            xunits.setCurrentUnitSymbol(toXunit);
        }
        s.setXunits(xunits);
        if (convertY) {
            yunits.setCurrentUnitSymbol(toYunit);
        }
        s.setYunits(yunits);

        s.setNotify(true);
        return s;
    }

    @Override
    public ObjLog _getObjLog(DataSeries series) {

        ObjLog log = ObjLog.Factory.newInstance();
        CsLogData logData = log.addNewLogData();
        UOM yunits = series.getYunits();
        UOM xunits = series.getXunits();
        // When either unit is missing, the log name stays a single space and no mnemonic list,
        // unit list or curve description is written, so the readers later find no units.
        String logName = " ";

        if ((yunits != null) && (xunits != null)) {
            String depthSymbol = series.getYunits().getCurrentUnitSymbol();
            String logSymbol = series.getXunits().getCurrentUnitSymbol();
            logName = series.getKey().toString();
            logData.setMnemonicList("Depth," + logName);
            logData.setUnitList(depthSymbol + logSymbol);
        }

        for (int i = 0; i < series.getItemCount(); i++) {
            String y = String.valueOf(series.getDataItem(i).getY());
            String x = String.valueOf(series.getDataItem(i).getX());
            // Y is written first; for the point (2.5, 1000.0) the row is "1000.0,2.5", which the
            // readers split back with field 1 as x.
            logData.addData(y + "," + x);


        }
        CsLogCurveInfo curveInfo = log.addNewLogCurveInfo();
        ShortNameStruct mnemonic = curveInfo.addNewMnemonic();
        mnemonic.setStringValue(logName);

        if ((yunits != null) && (xunits != null)) {
            // The y part uses the UOM's type rather than its category. For x in pressure "psi" and
            // y in length "m", this gives "pressure,psi,<y type>,m".
            curveInfo.setCurveDescription(series.getXunits().getCategory() + "," + series.getXunits().getCurrentUnitSymbol() + "," + series.getYunits().getType() + "," + series.getYunits().getCurrentUnitSymbol());
            log.setLogCurveInfoArray(0, curveInfo);
        }
        log.setName(logName);
        return log;
    }

    @Override
    public ObjLog _getObjLog(DataSeries series, String newKey) {

        ObjLog log = ObjLog.Factory.newInstance();
        CsLogData logData = log.addNewLogData();
        UOM yunits = series.getYunits();
        UOM xunits = series.getXunits();
        String logName = " ";

        if ((yunits != null) && (xunits != null)) {
            String depthSymbol = series.getYunits().getCurrentUnitSymbol();
            String logSymbol = series.getXunits().getCurrentUnitSymbol();
            logName = newKey;
            logData.setMnemonicList("Depth," + logName);
            logData.setUnitList(depthSymbol + logSymbol);
        }

        for (int i = 0; i < series.getItemCount(); i++) {
            String y = String.valueOf(series.getDataItem(i).getY());
            String x = String.valueOf(series.getDataItem(i).getX());
            logData.addData(y + "," + x);


        }
        CsLogCurveInfo curveInfo = log.addNewLogCurveInfo();
        ShortNameStruct mnemonic = curveInfo.addNewMnemonic();
        mnemonic.setStringValue(logName);

        if ((yunits != null) && (xunits != null)) {
            curveInfo.setCurveDescription(series.getXunits().getCategory() + "," + series.getXunits().getCurrentUnitSymbol() + "," + series.getYunits().getType() + "," + series.getYunits().getCurrentUnitSymbol());
            log.setLogCurveInfoArray(0, curveInfo);
        }
        log.setName(logName);
        return log;
    }

    @Override
    public ObjLog _getObjLog(DataSeries series, boolean includeData) {
        ObjLog log = ObjLog.Factory.newInstance();
        CsLogData logData = log.addNewLogData();
        UOM yunits = series.getYunits();
        UOM xunits = series.getXunits();
        String logName = " ";

        if ((yunits != null) && (xunits != null)) {
            String depthSymbol = series.getYunits().getCurrentUnitSymbol();
            String logSymbol = series.getXunits().getCurrentUnitSymbol();
            logName = series.getKey().toString();
            logData.setMnemonicList("Depth," + logName);
            logData.setUnitList(depthSymbol + logSymbol);
        }

        if (includeData) {
            for (int i = 0; i < series.getItemCount(); i++) {
                String y = String.valueOf(series.getDataItem(i).getY());
                String x = String.valueOf(series.getDataItem(i).getX());
                logData.addData(y + "," + x);
            }
        }
        CsLogCurveInfo curveInfo = log.addNewLogCurveInfo();
        ShortNameStruct mnemonic = curveInfo.addNewMnemonic();
        mnemonic.setStringValue(logName);

        if ((yunits != null) && (xunits != null)) {
            curveInfo.setCurveDescription(series.getXunits().getCategory() + "," + series.getXunits().getCurrentUnitSymbol() + "," + series.getYunits().getType() + "," + series.getYunits().getCurrentUnitSymbol());
            log.setLogCurveInfoArray(0, curveInfo);

        }
        log.setName(logName);
        return log;
    }

    /**
     * Returns row 0 as the series x values and row 1 as the y values, the layout
     * _getDataSeriesFromDataset reads back. A null series gives an array with two null rows.
     */
    static public double[][] getDataSet(DataSeries par) {
        if (par != null) {
            double[][] dataset = new double[2][par.getItemCount()];
            dataset[0] = par.getXArray();
            dataset[1] = par.getYArray();
            return dataset;
        }
        return new double[2][];
    }

    /**
     * Parses the text and defers to the ObjLog overload. Null text or a parse failure gives two
     * null rows, and on failure the text is also printed to standard output.
     */
    static public double[][] getDataSetAndClearCSDATA(String xmlString) {
        try {
            if (xmlString != null) {
                ObjLog log = ObjLog.Factory.parse(xmlString);

                return getDataSetAndClearCSDATA(log);

            }
        } catch (XmlException ex) {
            Exceptions.printStackTrace(ex);
            System.out.println(xmlString);
        }
        return new double[2][];
    }

    /**
     * Same layout as getDataSet: row 0 holds x (field 1 of each "y,x" row) and row 1 holds y
     * (field 0). The first data block of the passed log is replaced, so the caller's log no longer
     * holds the rows afterwards.
     */
    static public double[][] getDataSetAndClearCSDATA(ObjLog log) {
        if (log != null) {
            CsLogData logData = log.getLogDataArray(0);
            // The rows are read before the block is removed from the log, which empties it.
            String[] dataArray = logData.getDataArray();
            log.setLogDataArray(0, null);
            double[][] dataset = new double[2][dataArray.length];
            for (int j = 0; j < dataArray.length; j++) {
                String[] split = dataArray[j].split(",");
                // For the row "1000.0,2.5", dataset[0][j] is 2.5 and dataset[1][j] is 1000.0.
                dataset[0][j] = Double.parseDouble(split[1]);
                dataset[1][j] = Double.parseDouble(split[0]);
            }
            return dataset;

        }
        return new double[2][];
    }

    /**
     * Values are added as stored, with no conversion. Rows whose fields are not numeric are
     * skipped. Rows are added only when both units resolved, and notification is turned back on
     * in every case.
     */
    @Override
    public DataSeries getConvertedSeriesFromObjLog(DataSeries s, String key, ObjLog log) {
        s.setNotify(false);
        s.clear();
        CsLogData logData = log.getLogDataArray(0);
        String[] dataArray = logData.getDataArray();
        UOM xunits = null;
        UOM yunits = null;
        CsLogCurveInfo logCurveInfoArray = log.getLogCurveInfoArray(0);
        String curveDescription = logCurveInfoArray.getCurveDescription();
        if (curveDescription != null && !curveDescription.trim().isEmpty()) {
            String[] split = curveDescription.split(",");
            String xUnitClass = UOMRegistry.getUnitClassForCategory(split[0]);
            if (xUnitClass == null) {
                xUnitClass = UOMRegistry.getMatchingUnitClass(split[0]);

            }
            xunits = UOMRegistry.createUOM(xUnitClass);
            if (xunits != null) {
                xunits.setCurrentUnitSymbol(split[1]);
                s.setXunits(xunits);
            }
            //Y unit
            if (split.length == 4) {
                String yUnitClass = UOMRegistry.getUnitClassForCategory(split[2]);
                if (yUnitClass == null) {
                    yUnitClass = UOMRegistry.getMatchingUnitClass(split[2]);
                }
                yunits = UOMRegistry.createUOM(yUnitClass);
                if (yunits != null) {
                    yunits.setCurrentUnitSymbol(split[3]);
                    s.setYunits(yunits);

                }

            }
        }
        // If either unit is missing, the series stays cleared.
        if (xunits != null && yunits != null) {
            for (int j = 0; j < dataArray.length; j++) {
                String[] split = dataArray[j].split(",");
                try {
                    double x = Double.parseDouble(split[1]);
                    double y = Double.parseDouble(split[0]);
                    s.add(x, y);
                } catch (NumberFormatException e) {
                    // rows that are not numeric are skipped
                }
            }
        }
        s.setNotify(true);
        return s;
    }
    /**
     * Holds the dialog opened by the most recent promptForUniqueName call; each call replaces it.
     */
    GenericRenameDialog logRenameDialog;

    @Override
    public void createDataSeriesAndSave(String emwLogName, String pressureLogName, FormationMesurementDataEncapsulator dataEncapsulator, String hfdFilePath, String projectName, String wellId, String wellBoreId) {
        DataSeries emwLot = getSeriesForFormation(emwLogName, "emw", dataEncapsulator);
        DataSeries pressureLot = getSeriesForFormation(pressureLogName, "pressure", dataEncapsulator);

        // Going through getInstance with hfdFilePath also makes that the shared instance's current
        // path for every later call.
        String xmlTextEmwLotDataSeries = PB_Data_Accessor_Ext.getInstance(hfdFilePath)._getObjLog(emwLot).xmlText();
        String xmlTextPressureLotDataSeries = PB_Data_Accessor_Ext.getInstance(hfdFilePath)._getObjLog(pressureLot).xmlText();

        // The argument order matches addBreakOutLogToHDF: "Special" and the log name fill the two
        // fixed slots, then type, uid, datatype class name and the x and y categories; for a log
        // "EMW" the uid is "for.data.EMW".
        PB_Log_IO_Manager.getInstance(hfdFilePath).updateSpecialLog(projectName, wellId, wellBoreId, xmlTextEmwLotDataSeries, "Special", emwLogName, emwLogName, "for.data." + emwLogName, "org.witsml.schemas.x1Series.ObjLogs", "emw", "length");
                PB_Log_IO_Manager.getInstance(hfdFilePath).updateSpecialLog(projectName, wellId, wellBoreId, xmlTextPressureLotDataSeries, "Special", pressureLogName, pressureLogName, "for.data." + pressureLogName, "org.witsml.schemas.x1Series.ObjLogs", "pressure", "length");

    }

    @Override
    public DataSeries getSeriesForFormation(String formationType, String xunitCategory, FormationMesurementDataEncapsulator objectFromXmal) {

        if (xunitCategory != null && formationType != null && (xunitCategory.equals("emw") || xunitCategory.equals("pressure"))) {
            DataSeries dataSeries = new DataSeries(formationType, false, true);

            List<FormationMeasurementDataPoint> dataPoints = objectFromXmal.getDataPoints();
            for (FormationMeasurementDataPoint f : dataPoints) {
                double mdInMeter = f.getMdInMetter();
                if (xunitCategory.equals("emw")) {
                    double emwValueInkgm3 = f.getEmwValueInkgm3();
                    // The measurement goes on x and depth on y, the same orientation the ObjLog
                    // rows assume when written as "y,x".
                    dataSeries.add(emwValueInkgm3, mdInMeter);
                } else {
                    double pressureValueInBar = f.getPressureValueInPsi();
                    dataSeries.add(pressureValueInBar, mdInMeter);
                }

            }
            // The symbols set here must match the values read above: EMW in kg/m3 and pressure
            // from getPressureValueInPsi in psi.
            if (xunitCategory.equals("emw")) {
                UOM xUnit = UOMRegistry.createUOM("emw");
                xUnit.setCurrentUnitSymbol("kg/m3");
                dataSeries.setXunits(xUnit);
            } else {
                UOM xUnit = UOMRegistry.createUOM("pressure");
                xUnit.setCurrentUnitSymbol("psi");
                dataSeries.setXunits(xUnit);
            }

            UOM yUnit = UOMRegistry.createUOM("length");
            yUnit.setCurrentUnitSymbol("m");
            dataSeries.setYunits(yUnit);
            return dataSeries;

        }

        return null;
    }

}
