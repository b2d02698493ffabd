/*
 * Stores well-log curves in a project HDF5 file and reads them back, using WITSML ObjLog XML as
 * the exchange form for a point series. Writing turns a DataSeries into an ObjLog with _getObjLog,
 * takes unit categories from the series' UOMs, and hands the XML text to PB_Log_IO_Manager, which
 * returns an ID for the new log. Reading takes one of two routes, chosen by the active project's
 * isDatasetEnabled flag: a two-row double dataset with units taken from the "objlog" attribute, or
 * the stored XML parsed back through getSeriesFromObjLog and its variants. The singleton's file
 * path is replaced on every getInstance call and is shared by all path-based calls, while the
 * project's file-open flag is set around reads and set back afterwards. Other methods rename,
 * duplicate and look up logs by uid or unit category, convert velocity logs to sonic, ask the user
 * to resolve log-name clashes, and save project properties as JAXB XML.
 */
package com.prinonex.petrabytes.io;

import com.prinonex.common.ui.dialogs.GenericRenameDialog;
import com.prinonex.common.utils.DateConversionUtility;
import com.prinonex.common.utils.FormationMeasurementDataPoint;
import com.prinonex.common.utils.FormationMesurementDataEncapsulator;
import com.prinonex.data.PB_LogDiscriptor;
import com.prinonex.dataorg.DataSeries;
import com.prinonex.dataorg.TimePeriodValuesExt;
import com.prinonex.hdf.io.mod.PrinonexHDF_FileIO2;
import com.prinonex.petrabytes.dataorg.ObjectDescriptorEncapsulator;
import com.prinonex.petrabytes.dataorg.PB_DataSeriesRegistry;
import com.prinonex.petrabytes.dataorg.PB_Project_Settings;
import com.prinonex.petrabytes.dataorg.PB_XYDataPoint;
import com.prinonex.petrabytes.dataorg.PB_XYDataSeries;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project_Properties;
import com.prinonex.unitsystem.UOM;
import com.prinonex.unitsystem.UOMRegistry;
import com.prinonex.unitsystem.UnitCategory;

import java.awt.Frame;
import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import ncsa.hdf.hdf5lib.exceptions.HDF5Exception;
import ncsa.hdf.object.Attribute;
import ncsa.hdf.object.FileFormat;
import ncsa.hdf.object.h5.H5File;
import ncsa.hdf.object.h5.H5ScalarDS;

import org.apache.xmlbeans.XmlException;
import org.jfree.data.time.SimpleTimePeriod;
import org.jfree.data.time.TimePeriod;
import org.jfree.data.time.TimePeriodValue;
import org.openide.util.Exceptions;
import org.openide.windows.WindowManager;
import org.witsml.schemas.x1Series.CsLogCurveInfo;
import org.witsml.schemas.x1Series.CsLogData;
import org.witsml.schemas.x1Series.ObjLog;
import org.witsml.schemas.x1Series.ObjLogs;
import org.witsml.schemas.x1Series.ShortNameStruct;

/**
 * Holds no data apart from the current HDF5 path and the last rename dialog. Two kinds of method
 * are mixed here: the store and fetch methods delegate file access to PB_Log_IO_Manager or
 * PrinonexHDF_FileIO2, and the ObjLog conversion helpers near the end work only in memory, so they
 * can be called without any file.
 */
public class PB_Data_Accessor  {
    
    /**
     * The one shared instance. getInstance creates it lazily while holding the class lock.
     */
    private static PB_Data_Accessor _singleton;
    
    /**
     * Path of the HDF5 file that the path-based calls use. These include
     * PB_Log_IO_Manager.getInstance(Hdf_FilePath), the methods that open a File themselves, and
     * getAttributeOfLogWithPath(String, String). Every getInstance call overwrites it, so two
     * callers working on different files through the same singleton switch its target back and
     * forth.
     */
    private String Hdf_FilePath;

    /**
     * Protected so that instances come from getInstance or from a subclass.
     */
    protected PB_Data_Accessor() {
    }

    /**
     * Always returns the same object, but first stores the given path on it. Whatever path was
     * passed last becomes the file for all later path-based calls, including calls from other code
     * that still holds a reference obtained earlier.
     */
    public static synchronized PB_Data_Accessor getInstance(String Hdf_FilePath) {
        if (_singleton == null) {
            _singleton = new PB_Data_Accessor();
        }
        _singleton.Hdf_FilePath = Hdf_FilePath;
        return _singleton;
    }
    
    /**
     * Static pass-through, so it works on the given handle and ignores Hdf_FilePath.
     */
    public static void refreshHdf(H5File file) {
        PrinonexHDF_FileIO2.refreshHdf(file);
    }
    public static void refreshHdfGroupNode(H5File file, String groupPath) {
        PrinonexHDF_FileIO2.refreshHdfGroupNode(file, groupPath);
    }
    
    /**
     * Builds the absolute group path of a wellbore's Logs folder. Only projectName is trimmed.
     * Example: project " P1 ", well "W1", wellbore "WB1" gives "/P1/Wells/W1/Wellbores/WB1/Logs".
     */
    public String getLogsFolderPath(String projectName, String wellName, String wellBore){
        StringBuilder sb1 = new StringBuilder("/");        
        sb1.append(projectName.trim()).append("/Wells/").append(wellName).append("/Wellbores/").append(wellBore).append("/").append("Logs");        
        return sb1.toString();   
    }
    
    /**
     * Writes each series as its own log under the given well and wellbore, and returns a map from
     * each returned log ID to its source series. An empty array gives an empty map. If the manager
     * returns the same ID twice, the later series replaces the earlier one in the map. The unit
     * categories sent with each log are null for any axis that has no UOM.
     */
    public HashMap<String,DataSeries> addLogsToHDFandGetID(PetraBytes_Project project, DataSeries[] dataSeries, String wellID, String wellBoreName, String path, String dataTypeAttribute,String categoryAttribute){     
        HashMap<String,DataSeries> hashMap = new HashMap<String,DataSeries>();
        String projectName = project.getProject_Properties().getProjectName();
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
        
        ObjLogs logs = ObjLogs.Factory.newInstance();
        ObjLog[] logArray = new ObjLog[dataSeries.length];

        for (int j = 0; j < dataSeries.length; j++) {
            // The XML carries the points as "y,x" rows together with a curve description built
            // from the series' units. See _getObjLog(DataSeries) for the layout.
            ObjLog objLog = _getObjLog(dataSeries[j]);
            logArray[j] = objLog;
            
            String xUnitCategory = null;
            UOM xunits = dataSeries[j].getXunits();
            if(xunits!=null) xUnitCategory = xunits.getCategory();
            
            String yUnitCategory = null;
            UOM yunits = dataSeries[j].getYunits();
            if(yunits!=null) yUnitCategory = yunits.getCategory();
            
            // The series key becomes the log name, and path is passed on as the source-path
            // argument.
            String ID = log_IO_Manager.addLogToWellBoreAndGetID(projectName, wellID, wellBoreName, dataSeries[j].getKey().toString() , objLog.xmlText(), path, dataTypeAttribute, categoryAttribute,xUnitCategory,yUnitCategory);
            hashMap.put(ID, dataSeries[j]);
        }        
        logs.setLogArray(logArray);  
        return hashMap;
    }
    
    /**
     * Same as the overload above, except that the well ID is the uid of the project's active well
     * rather than a value passed in, so an active well must be set.
     */
    public HashMap<String,DataSeries> addLogsToHDFandGetID(PetraBytes_Project project, DataSeries[] dataSeries, String wellBoreName, String path, String dataTypeAttribute,String categoryAttribute){     
        HashMap<String,DataSeries> hashMap = new HashMap<String,DataSeries>();
        String projectName = project.getProject_Properties().getProjectName();
        String uid = project.getActiveWell().getUid();
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
        
        ObjLogs logs = ObjLogs.Factory.newInstance();
        ObjLog[] logArray = new ObjLog[dataSeries.length];

        for (int j = 0; j < dataSeries.length; j++) {
            ObjLog objLog = _getObjLog(dataSeries[j]);
            logArray[j] = objLog;
            
            String xUnitCategory = null;
            UOM xunits = dataSeries[j].getXunits();
            if(xunits!=null) xUnitCategory = xunits.getCategory();
            
            String yUnitCategory = null;
            UOM yunits = dataSeries[j].getYunits();
            if(yunits!=null) yUnitCategory = yunits.getCategory();
            
            String ID = log_IO_Manager.addLogToWellBoreAndGetID(projectName, uid, wellBoreName, dataSeries[j].getKey().toString() , objLog.xmlText(), path, dataTypeAttribute, categoryAttribute,xUnitCategory,yUnitCategory);
            hashMap.put(ID, dataSeries[j]);
        }        
        logs.setLogArray(logArray);  
        return hashMap;
    }
    
    /**
     * Follows the addLogsToHDFandGetID flow but stores each series through
     * addCoreToWellBoreAndGetID. The well ID is the active well's uid.
     */
    public HashMap<String,DataSeries> addCoreToHDFandGetID(PetraBytes_Project project, DataSeries[] dataSeries, String wellBoreName, String path, String dataTypeAttribute,String categoryAttribute){     
        HashMap<String,DataSeries> hashMap = new HashMap<String,DataSeries>();
        String projectName = project.getProject_Properties().getProjectName();
        String uid = project.getActiveWell().getUid();
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
        
        ObjLogs logs = ObjLogs.Factory.newInstance();
        ObjLog[] logArray = new ObjLog[dataSeries.length];

        for (int j = 0; j < dataSeries.length; j++) {
            ObjLog objLog = _getObjLog(dataSeries[j]);
            logArray[j] = objLog;
            
            String xUnitCategory = null;
            UOM xunits = dataSeries[j].getXunits();
            if(xunits!=null) xUnitCategory = xunits.getCategory();
            
            String yUnitCategory = null;
            UOM yunits = dataSeries[j].getYunits();
            if(yunits!=null) yUnitCategory = yunits.getCategory();
            
            // The manager's core routine is used here in place of the log routine. All other
            // arguments match the log variant.
            String ID = log_IO_Manager.addCoreToWellBoreAndGetID(projectName, uid, wellBoreName, dataSeries[j].getKey().toString() , objLog.xmlText(), path, dataTypeAttribute, categoryAttribute,xUnitCategory,yUnitCategory);
            hashMap.put(ID, dataSeries[j]);
        }        
        logs.setLogArray(logArray);  
        return hashMap;
    }
    
    
    /**
     * Stores each series as a normal log, and for each one asks the user whether it is "Log" or
     * "Core". The answer is saved as the "excelimporttype" attribute on the new log's dataset. One
     * modal dialog appears per series, so the call blocks on the event thread until the user has
     * answered every one.
     */
    public HashMap<String,DataSeries> addLogsToHDFFromExcelDialogAndGetID(PetraBytes_Project project, DataSeries[] dataSeries,  String wellBoreName, String path, String dataTypeAttribute,String categoryAttribute,JFrame frame){     
        HashMap<String,DataSeries> hashMap = new HashMap<String,DataSeries>();
        String projectName = project.getProject_Properties().getProjectName();
        String uid = project.getActiveWell().getUid();
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
        
        ObjLogs logs = ObjLogs.Factory.newInstance();
        ObjLog[] logArray = new ObjLog[dataSeries.length];

        for (int j = 0; j < dataSeries.length; j++) {
            // The dialog title is "Log" plus the zero-based index, e.g. "Log0" for the first
            // series. If the user dismisses the dialog, showInputDialog returns null, and that
            // null is what gets passed on as the attribute value.
            String importType = (String)JOptionPane.showInputDialog(
                    frame,
                    "Please select import type:",
                    "Log"+j,
                    JOptionPane.PLAIN_MESSAGE,
                    null,
                    new Object[] { "Log","Core" },
                    "Log"    );
            
            System.out.println("importType = " + importType);
            ObjLog objLog = _getObjLog(dataSeries[j]);
            logArray[j] = objLog;
            
            String xUnitCategory = null;
            UOM xunits = dataSeries[j].getXunits();
            if(xunits!=null) xUnitCategory = xunits.getCategory();
            
            String yUnitCategory = null;
            UOM yunits = dataSeries[j].getYunits();
            if(yunits!=null) yUnitCategory = yunits.getCategory();
            
            String ID = log_IO_Manager.addLogToWellBoreAndGetID(projectName, uid, wellBoreName, dataSeries[j].getKey().toString() , objLog.xmlText(), path, dataTypeAttribute, categoryAttribute,xUnitCategory,yUnitCategory);
            hashMap.put(ID, dataSeries[j]);
            
            
            H5File h5File = project.getHdfFile();
            // The path is built by hand and not trimmed. Example: project "P1", active well "W1",
            // wellbore "WB1", key "GR" gives "/P1/Wells/W1/Wellbores/WB1/Logs/GR".
            String hdfPath = "/"+projectName + "/Wells/"+uid + "/Wellbores/" +wellBoreName+ "/Logs/" +dataSeries[j].getKey().toString();
            System.out.println("hdfPath = " + hdfPath);
            // Runs after addLogToWellBoreAndGetID, and addresses the dataset by the series key
            // under the Logs group.
            PrinonexHDF_FileIO2.addAttributeString(h5File, hdfPath, "excelimporttype", new String[]{importType});
            
            
        }        
        logs.setLogArray(logArray);  
        return hashMap;
    }
    
    
    /**
     * Single-series form of addLogsToHDFandGetID. The returned map holds exactly one entry, from
     * the new ID to the given series.
     */
    public HashMap<String,DataSeries> addSingleLogsToHDFandGetID(PetraBytes_Project project, DataSeries dataSeries, String wellBoreName, String path, String dataTypeAttribute,String categoryAttribute){     
        HashMap<String,DataSeries> hashMap = new HashMap<String,DataSeries>();
        String projectName = project.getProject_Properties().getProjectName();
        String uid = project.getActiveWell().getUid();
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
        
        ObjLogs logs = ObjLogs.Factory.newInstance();
        ObjLog[] logArray = new ObjLog[1];

        ObjLog objLog = _getObjLog(dataSeries);
        logArray[0] = objLog;
        
        String xUnitCategory = null;
        UOM xunits = dataSeries.getXunits();
        if(xunits!=null) xUnitCategory = xunits.getCategory();

        String yUnitCategory = null;
        UOM yunits = dataSeries.getYunits();
        if(yunits!=null) yUnitCategory = yunits.getCategory();

        String ID = log_IO_Manager.addLogToWellBoreAndGetID(projectName, uid, wellBoreName, dataSeries.getKey().toString() , objLog.xmlText(), path, dataTypeAttribute, categoryAttribute,xUnitCategory,yUnitCategory);
        hashMap.put(ID, dataSeries);
        
        logs.setLogArray(logArray);  
        return hashMap;
    }
    
    /**
     * Unlike the map-returning variants, the new ID is written back into the series with setLogID.
     * The caller passes the project name and the well and wellbore IDs directly, so no project
     * object or active well is needed.
     */
    public void addSingleLogsToHDF(String projectName, String wellID, String wellBoreID,String logSourceFilePath, DataSeries dataSeries, String dataTypeAttribute,String categoryAttribute){
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
        ObjLog objLog = _getObjLog(dataSeries);
        String xUnitCategory = null;
        UOM xunits = dataSeries.getXunits();
        if(xunits!=null) xUnitCategory = xunits.getCategory();

        String yUnitCategory = null;
        UOM yunits = dataSeries.getYunits();
        if(yunits!=null) yUnitCategory = yunits.getCategory();
        
        String ID = log_IO_Manager.addLogToWellBoreAndGetID(projectName, wellID, wellBoreID, dataSeries.getKey().toString() , objLog.xmlText(), logSourceFilePath, dataTypeAttribute, categoryAttribute,xUnitCategory,yUnitCategory);
        
        dataSeries.setLogID(ID);
    }
    
    /**
     * Same as the overload above, but writes through the caller's open handle, so the manager does
     * not work from Hdf_FilePath for this write.
     */
    public void addSingleLogsToHDF(H5File h5File, String projectName, String wellID, String wellBoreID,String logSourceFilePath, DataSeries dataSeries, String dataTypeAttribute,String categoryAttribute){
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
        ObjLog objLog = _getObjLog(dataSeries);
        String xUnitCategory = null;
        UOM xunits = dataSeries.getXunits();
        if(xunits!=null) xUnitCategory = xunits.getCategory();

        String yUnitCategory = null;
        UOM yunits = dataSeries.getYunits();
        if(yunits!=null) yUnitCategory = yunits.getCategory();
        
        String ID = log_IO_Manager.addLogToWellBoreAndGetID(h5File, projectName, wellID, wellBoreID, dataSeries.getKey().toString() , objLog.xmlText(), logSourceFilePath, dataTypeAttribute, categoryAttribute,xUnitCategory,yUnitCategory);
        
        dataSeries.setLogID(ID);
    }
    
    /**
     * Batch store like addLogsToHDFandGetID, but every series goes through the manager's with-run
     * routine with the same run value.
     */
    public HashMap<String,DataSeries> addLogsToHDFWithRunAndGetID(PetraBytes_Project project, DataSeries[] dataSeries, String wellID, String wellBoreID, String path, String dataTypeAttribute,String categoryAttribute,String run){     
        HashMap<String,DataSeries> hashMap = new HashMap<String,DataSeries>();
        String projectName = project.getProject_Properties().getProjectName();
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
        
        ObjLogs logs = ObjLogs.Factory.newInstance();
        ObjLog[] logArray = new ObjLog[dataSeries.length];

        for (int j = 0; j < dataSeries.length; j++) {
            ObjLog objLog = _getObjLog(dataSeries[j]);
            logArray[j] = objLog;
            
            String xUnitCategory = null;
            UOM xunits = dataSeries[j].getXunits();
            if(xunits!=null) xUnitCategory = xunits.getCategory();
            
            String yUnitCategory = null;
            UOM yunits = dataSeries[j].getYunits();
            if(yunits!=null) yUnitCategory = yunits.getCategory();
            
            String ID = log_IO_Manager.addLogToWellBoreWithRunAndGetID(projectName, wellID, wellBoreID, dataSeries[j].getKey().toString() , objLog.xmlText(), path, dataTypeAttribute, categoryAttribute,xUnitCategory,yUnitCategory,run);
            hashMap.put(ID, dataSeries[j]);
        }        
        logs.setLogArray(logArray);  
        
        return hashMap;
    }
    /**
     * Single-series form of the run variant. It returns a one-entry map from the new ID to the
     * series.
     */
    public HashMap<String,DataSeries> addSingleLogsToHDFWithRunAndGetID(PetraBytes_Project project, DataSeries dataSeries, String wellID, String wellBoreID, String path, String dataTypeAttribute,String categoryAttribute,String run){     
        HashMap<String,DataSeries> hashMap = new HashMap<String,DataSeries>();
        String projectName = project.getProject_Properties().getProjectName();
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
        
        ObjLogs logs = ObjLogs.Factory.newInstance();
        ObjLog[] logArray = new ObjLog[1];
        
        ObjLog objLog = _getObjLog(dataSeries);
        logArray[0] = objLog;

        String xUnitCategory = null;
        UOM xunits = dataSeries.getXunits();
        if(xunits!=null) xUnitCategory = xunits.getCategory();

        String yUnitCategory = null;
        UOM yunits = dataSeries.getYunits();
        if(yunits!=null) yUnitCategory = yunits.getCategory();

        String ID = log_IO_Manager.addLogToWellBoreWithRunAndGetID(projectName, wellID, wellBoreID, dataSeries.getKey().toString() , objLog.xmlText(), path, dataTypeAttribute, categoryAttribute,xUnitCategory,yUnitCategory,run);
        hashMap.put(ID, dataSeries);
        logs.setLogArray(logArray);  
        return hashMap;
    }
    
    /**
     * Writes through the given handle with the run value, then stores the new ID on the series
     * with setLogID.
     */
    public void addSingleLogsToHDFWithRun(H5File file, String projectName, String wellID, String wellBoreID,String logSourceFilePath, DataSeries dataSeries, String dataTypeAttribute,String categoryAttribute,String run){
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
        ObjLog objLog = _getObjLog(dataSeries);
        String xUnitCategory = null;
        UOM xunits = dataSeries.getXunits();
        if(xunits!=null) xUnitCategory = xunits.getCategory();

        String yUnitCategory = null;
        UOM yunits = dataSeries.getYunits();
        if(yunits!=null) yUnitCategory = yunits.getCategory();
        
        String ID = log_IO_Manager.addLogToWellBoreWithRunAndGetID(file, projectName, wellID, wellBoreID, dataSeries.getKey().toString() , objLog.xmlText(), logSourceFilePath, dataTypeAttribute, categoryAttribute,xUnitCategory,yUnitCategory,run);
        dataSeries.setLogID(ID);
    }
  
    /**
     * Serializes the series and updates the wellbore's composite log of the given type, passing on
     * the attribute key and value and the series itself.
     */
    public void addCompositorLogToHDF(PetraBytes_Project project , String wellboreName, String type, String id, DataSeries series, String attributeKey, String attributeValue){
        String projectName = project.getProject_Properties().getProjectName();
        String uid = project.getActiveWell().getUid();
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
        ObjLog log = _getObjLog(series);
        String xmlText = log.xmlText();
        

        // When the project reports its file as open and has a handle, the manager gets that
        // handle. Otherwise the manager is given only names and works from Hdf_FilePath.
        if(project.isFileOpen() && project.getHdfFile()!=null){
            log_IO_Manager.updateCompositerLog(project.getHdfFile(), projectName, uid, wellboreName, type, xmlText, attributeKey, attributeValue, series);
        }else{
            log_IO_Manager.updateCompositerLog(projectName, uid, wellboreName, type, xmlText, attributeKey, attributeValue, series);
        }
    }
    
    /**
     * Stores a PB_XYDataSeries as a special log, with "Breakout" as the group argument and the
     * given type in both of the next two name arguments.
     */
    public void addBreakOutLogToHDF(PetraBytes_Project project , String wellboreName, String type, PB_XYDataSeries series, String uid, String datatype){    
        String projectName = project.getProject_Properties().getProjectName();
        String wellUid = project.getActiveWell().getUid();
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
        ObjLog log = _getObjLog(series);
        String xmlText = log.xmlText();
        String xUnitCategory = null;
        UOM xunits = series.getXunits();
        if(xunits!=null) xUnitCategory = xunits.getCategory();
        String yUnitCategory = null;
        UOM yunits = series.getYunits();
        if(yunits!=null) yUnitCategory = yunits.getCategory();
        
        // The unit categories are null for any axis whose UOM is missing.
        log_IO_Manager.updateSpecialLog(projectName, wellUid, wellboreName, xmlText, "Breakout",type, type, uid, datatype,xUnitCategory,yUnitCategory);
        
    }
    /**
     * DataSeries overload with the same behaviour as the PB_XYDataSeries one above. The only
     * difference is which _getObjLog overload builds the XML.
     */
    public void addBreakOutLogToHDF(PetraBytes_Project project , String wellboreName, String type, DataSeries series, String uid, String datatype){    
        String projectName = project.getProject_Properties().getProjectName();
        String wellUid = project.getActiveWell().getUid();
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
        ObjLog log = _getObjLog(series);
        String xmlText = log.xmlText();
        String xUnitCategory = null;
        UOM xunits = series.getXunits();
        if(xunits!=null) xUnitCategory = xunits.getCategory();
        String yUnitCategory = null;
        UOM yunits = series.getYunits();
        if(yunits!=null) yUnitCategory = yunits.getCategory();
        
        log_IO_Manager.updateSpecialLog(projectName, wellUid, wellboreName, xmlText, "Breakout",type, type, uid, datatype,xUnitCategory,yUnitCategory);
        
    }
    
    /**
     * Stores the series as the wellbore's NCT log of the given type, tagged with the uid of the
     * data source it came from and with both unit categories.
     */
    public void addNCTLogToHDF(PetraBytes_Project project , String wellboreName, String type, DataSeries series, String datasourceUID){    
        String projectName = project.getProject_Properties().getProjectName();
        String uid = project.getActiveWell().getUid();
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
        ObjLog log = _getObjLog(series);
        String xmlText = log.xmlText();
        String xUnitCategory = null;
        UOM xunits = series.getXunits();
        if(xunits!=null) xUnitCategory = xunits.getCategory();
        String yUnitCategory = null;
        UOM yunits = series.getYunits();
        if(yunits!=null) yUnitCategory = yunits.getCategory();
        
        log_IO_Manager.updateNCTLog(projectName, uid, wellboreName, type, xmlText, datasourceUID,xUnitCategory,yUnitCategory);
        
    }

    
   /**
    * Reads an NCT log and returns it as a new series whose key is the type. It returns null when
    * no XML is stored, or when the stored XML fails to parse.
    */
   public DataSeries getNCTLog(PetraBytes_Project project , String wellboreName, String type){
        String projectName = project.getProject_Properties().getProjectName();
        String uid = project.getActiveWell().getUid();    
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
        
        
        // The storage mode comes from the manager's active project, not from the project argument.
        // If the two differ, the flag of the active project decides the route.
        if(PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()){
           String nctPath = log_IO_Manager.getNCTPath(projectName, uid, wellboreName, type);
           DataSeries dataSeries = _getDataSeriesFromDataset(type,log_IO_Manager,nctPath);
           return dataSeries;
        }
        
        try {
            // In XML mode the whole log is stored as one string, and a missing entry comes back as
            // null.
            String logDataset = log_IO_Manager.getNCTLogDataset(projectName, uid, wellboreName, type);
            if(logDataset==null)
                return null;
            ObjLog log = ObjLog.Factory.parse(logDataset);
            // Returns null instead of a series when a data row lacks a comma (see
            // getSeriesFromObjLog).
            return getSeriesFromObjLog(type, log);
        } catch (XmlException ex) {
            Exceptions.printStackTrace(ex);
            return null;
        }
    }
   
   /**
    * The XML branch reads through the given handle. The dataset branch reads by path, so h is used
    * only in XML mode.
    */
   public DataSeries getNCTLog(H5File h,PetraBytes_Project project , String wellboreName, String type){
        String projectName = project.getProject_Properties().getProjectName();
        String uid = project.getActiveWell().getUid();    
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
        
        
        if(PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()){
           String nctPath = log_IO_Manager.getNCTPath(projectName, uid, wellboreName, type);
           DataSeries dataSeries = _getDataSeriesFromDataset(type,log_IO_Manager,nctPath);
           return dataSeries;
        }
        
        try {
            String logDataset = log_IO_Manager.getNCTLogDataset(h,projectName, uid, wellboreName, type);
            if(logDataset==null)
                return null;
            ObjLog log = ObjLog.Factory.parse(logDataset);
            return getSeriesFromObjLog(type, log);
        } catch (XmlException ex) {
            Exceptions.printStackTrace(ex);
            return null;
        }
    }

   
   /**
    * Fills the caller's series instead of creating one. In XML mode a missing log leaves the
    * series as it was, and a present one replaces its points and units.
    */
   public void getNCTLog(H5File hdfFile, DataSeries series, PetraBytes_Project project , String wellboreName, String type){
        String projectName = project.getProject_Properties().getProjectName();
        String uid = project.getActiveWell().getUid();    
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
        
        if(!PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()){
            try {
                String logDataset = log_IO_Manager.getNCTLogDataset(hdfFile, projectName, uid, wellboreName, type);
                if(logDataset!=null){
                    ObjLog log = ObjLog.Factory.parse(logDataset);
                    // getSeriesFromObjLog(series, log) clears the series first, so the old points
                    // do not stay.
                    getSeriesFromObjLog(series, log);
                }
            } catch (XmlException ex) {
                Exceptions.printStackTrace(ex);
            }
            return;
        }
        

        // In dataset mode the points are appended to whatever the series already holds, because
        // this helper does not clear it.
        String nctPath = log_IO_Manager.getNCTPath(projectName, uid, wellboreName, type);
        _getDataSeriesFromDataset(series,log_IO_Manager,nctPath);
       
       
       
       
    }
    
    
    /**
     * In-place read that picks the handle-based manager calls when the project reports its file as
     * open, and the path-based calls otherwise.
     */
    public void getNCTLog(DataSeries series, PetraBytes_Project project , String wellboreName, String type){
        String projectName = project.getProject_Properties().getProjectName();
        String uid = project.getActiveWell().getUid();    
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
        
        if(!PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()){
            try {
                String logDataset;
                if(project.isFileOpen())
                    logDataset = log_IO_Manager.getNCTLogDataset(project.getHdfFile(), projectName, uid, wellboreName, type);
                else
                    logDataset = log_IO_Manager.getNCTLogDataset(projectName, uid, wellboreName, type);
                if(logDataset!=null){
                    ObjLog log = ObjLog.Factory.parse(logDataset);
                    getSeriesFromObjLog(series, log);
                }
            } catch (XmlException ex) {
                Exceptions.printStackTrace(ex);
            }
            return;
        }
        

        String nctPath = log_IO_Manager.getNCTPath(projectName, uid, wellboreName, type);
        if(project.isFileOpen())
            _getDataSeriesFromDataset(project.getHdfFile(),series,log_IO_Manager,nctPath);
        else
            _getDataSeriesFromDataset(series,log_IO_Manager,nctPath);
       
       
       
       
    }
    
    /**
     * Builds a PB_XYDataSeries from a two-row double dataset, then sets its units from the curve
     * description kept in the dataset's "objlog" attribute.
     */
    private PB_XYDataSeries _getPBDataSeriesFromDataset(H5File h5File, String key, PB_Log_IO_Manager log_IO_Manager, String path){
        PB_XYDataSeries dataSeries = new PB_XYDataSeries(key,1);   
        // Row 0 holds x values and row 1 holds y values. Example: {{2.1, 2.3}, {1000, 1001}} gives
        // the points (2.1, 1000) and (2.3, 1001). The loop length comes from row 0.
        double[][] nctLogDoubleDataset = log_IO_Manager.getDoubleDataset(path);
        for (int i = 0; i < nctLogDoubleDataset[0].length; i++) {
            dataSeries.add(nctLogDoubleDataset[0][i], nctLogDoubleDataset[1][i]);
        }
        // Returns "" when the attribute is absent. Parsing the XML and setting the units then
        // happen in setSeriesUnits.
        String xmlString = getAttributeOfLogWithPath(h5File,path, "objlog");
        setSeriesUnits(dataSeries, xmlString);
        return dataSeries;
    }
    
    /**
     * DataSeries counterpart of the method above. The values are read by path and the "objlog"
     * attribute through the handle.
     */
    private DataSeries _getDataSeriesFromDataset(H5File h5File, String key, PB_Log_IO_Manager log_IO_Manager, String path){
        DataSeries dataSeries = new DataSeries(key,false,true);   
        double[][] nctLogDoubleDataset = log_IO_Manager.getDoubleDataset(path);
        for (int i = 0; i < nctLogDoubleDataset[0].length; i++) {
            dataSeries.add(nctLogDoubleDataset[0][i], nctLogDoubleDataset[1][i]);
        }
        String xmlString = getAttributeOfLogWithPath(h5File,path, "objlog");
        setSeriesUnits(dataSeries, xmlString);
        return dataSeries;
    }
    /**
     * Same as the handle form, but the "objlog" attribute is read by opening Hdf_FilePath.
     */
    private PB_XYDataSeries _getPBDataSeriesFromDataset(String key, PB_Log_IO_Manager log_IO_Manager, String path){
        PB_XYDataSeries dataSeries = new PB_XYDataSeries(key,1);   
        double[][] nctLogDoubleDataset = log_IO_Manager.getDoubleDataset(path);
        for (int i = 0; i < nctLogDoubleDataset[0].length; i++) {
            dataSeries.add(nctLogDoubleDataset[0][i], nctLogDoubleDataset[1][i]);
        }
        String xmlString = getAttributeOfLogWithPath(path, "objlog");
        setSeriesUnits(dataSeries, xmlString);
        return dataSeries;
    }
    
    
    /**
     * Path-only DataSeries variant, used by the dataset branches that have no open handle.
     */
    private DataSeries _getDataSeriesFromDataset(String key, PB_Log_IO_Manager log_IO_Manager, String path){
        DataSeries dataSeries = new DataSeries(key,false,true);        
        double[][] nctLogDoubleDataset = log_IO_Manager.getDoubleDataset(path);
        for (int i = 0; i < nctLogDoubleDataset[0].length; i++) {
            dataSeries.add(nctLogDoubleDataset[0][i], nctLogDoubleDataset[1][i]);
        }
        String xmlString = getAttributeOfLogWithPath(path, "objlog");
        setSeriesUnits(dataSeries, xmlString);
        return dataSeries;
    }
    
    
    /**
     * Appends into an existing series and sets its units. It does not clear the series, so callers
     * that want only fresh data must clear it first.
     */
    private DataSeries _getDataSeriesFromDataset(H5File h5File, DataSeries dataSeries, PB_Log_IO_Manager log_IO_Manager, String path){
        double[][] nctLogDoubleDataset = log_IO_Manager.getDoubleDataset(path);
        for (int i = 0; i < nctLogDoubleDataset[0].length; i++) {
            dataSeries.add(nctLogDoubleDataset[0][i], nctLogDoubleDataset[1][i]);
        }
        String xmlString = getAttributeOfLogWithPath(h5File,path, "objlog");
        setSeriesUnits(dataSeries, xmlString);
        return dataSeries;
    }
    
    
    
    /**
     * Path-only in-place variant. Like the handle form, it appends without clearing.
     */
    private DataSeries _getDataSeriesFromDataset(DataSeries dataSeries, PB_Log_IO_Manager log_IO_Manager, String path){        
        double[][] nctLogDoubleDataset = log_IO_Manager.getDoubleDataset(path);
        for (int i = 0; i < nctLogDoubleDataset[0].length; i++) {
            dataSeries.add(nctLogDoubleDataset[0][i], nctLogDoubleDataset[1][i]);
        }
        String xmlString = getAttributeOfLogWithPath(path, "objlog");
        setSeriesUnits(dataSeries, xmlString);
        return dataSeries;
    }
    
    
    /**
     * Reads a special log by dataset name. In dataset mode it reads the double dataset. In XML
     * mode it parses the stored log and returns null when nothing is stored or the parse fails.
     */
    public DataSeries getSpecialLog(PetraBytes_Project project , String wellboreName, String datasetName){
        String projectName = project.getProject_Properties().getProjectName();
        String uid = project.getActiveWell().getUid();    
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
        
        if(PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()){
           String specialLogPath = log_IO_Manager.getSpecialLogPath(projectName, uid, wellboreName, datasetName);
           DataSeries dataSeries = _getDataSeriesFromDataset(datasetName,log_IO_Manager,specialLogPath);
           return dataSeries;
        }
        
        try {
            String logDataset = log_IO_Manager.getSpecialLogDataset(projectName, uid, wellboreName, datasetName);
            if(logDataset==null)
                return null;
            ObjLog log = ObjLog.Factory.parse(logDataset);
            return getSeriesFromObjLog(datasetName, log);
        } catch (XmlException ex) {
            Exceptions.printStackTrace(ex);
            return null;
        }
    }
   
    /**
     * Reads a breakout log as a PB_XYDataSeries keyed by datasetName. The handle-based calls are
     * used whenever the project file is open and has a handle.
     */
    public PB_XYDataSeries getBreakOutPBObjLog(PetraBytes_Project project , String wellboreName, String datasetName){
       String projectName = project.getProject_Properties().getProjectName();
       String uid = project.getActiveWell().getUid();    
       PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);

       if(PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()){
          String specialLogPath = log_IO_Manager.getBreakOutLogPath(projectName, uid, wellboreName, datasetName);
          PB_XYDataSeries dataSeries;
          if(project.isFileOpen() && project.getHdfFile()!=null)
               dataSeries = _getPBDataSeriesFromDataset(project.getHdfFile(),datasetName,log_IO_Manager,specialLogPath);
          else
               dataSeries = _getPBDataSeriesFromDataset(datasetName,log_IO_Manager,specialLogPath);
          return dataSeries;
       }

       try {
           String logDataset; 
           if(project.isFileOpen() && project.getHdfFile()!=null)
               logDataset = log_IO_Manager.getBreakOutLogDataset(project.getHdfFile(), projectName, uid, wellboreName, datasetName);
           else
               logDataset = log_IO_Manager.getBreakOutLogDataset(projectName, uid, wellboreName, datasetName);
           if(logDataset==null)
               return null;
           ObjLog log = ObjLog.Factory.parse(logDataset);
           // Builds a new PB_XYDataSeries, so no existing object is refilled.
           return getPBSeriesFromObjLog(datasetName, log);
       } catch (XmlException ex) {
           Exceptions.printStackTrace(ex);
           return null;
       }
    }
    
    /**
     * Same lookup as getBreakOutPBObjLog, but the result is a plain DataSeries.
     */
    public DataSeries getBreakOutObjLog(PetraBytes_Project project , String wellboreName, String datasetName){
       String projectName = project.getProject_Properties().getProjectName();
       String uid = project.getActiveWell().getUid();    
       PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);

       if(PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()){
          String specialLogPath = log_IO_Manager.getBreakOutLogPath(projectName, uid, wellboreName, datasetName);
          DataSeries dataSeries;
          if(project.isFileOpen() && project.getHdfFile()!=null)
               dataSeries = _getDataSeriesFromDataset(project.getHdfFile(),datasetName,log_IO_Manager,specialLogPath);
          else
               dataSeries = _getDataSeriesFromDataset(datasetName,log_IO_Manager,specialLogPath);
          return dataSeries;
       }

       try {
           String logDataset; 
           if(project.isFileOpen() && project.getHdfFile()!=null)
               logDataset = log_IO_Manager.getBreakOutLogDataset(project.getHdfFile(), projectName, uid, wellboreName, datasetName);
           else
               logDataset = log_IO_Manager.getBreakOutLogDataset(projectName, uid, wellboreName, datasetName);
           if(logDataset==null)
               return null;
           ObjLog log = ObjLog.Factory.parse(logDataset);
           return getSeriesFromObjLog(datasetName, log);
       } catch (XmlException ex) {
           Exceptions.printStackTrace(ex);
           return null;
       }
    }
    
    /**
     * Makes sure the project's file-open flag is set for the read, then restores it only if it was
     * clear before. A caller that already had the file open keeps it open.
     */
    public DataSeries getCompositorLog(PetraBytes_Project project , String uid, String wellboreName, String type){
       boolean fileOpen = project.isFileOpen();
       if(!fileOpen)
           project.setFileOpen(true);
       DataSeries compositorLog = getCompositorLog(project.getHdfFile(),project, uid, wellboreName, type);
       if(!fileOpen)
           project.setFileOpen(false);
       return compositorLog;
    }
   
    /**
     * Returns the composite log of the given type keyed as "Composite <type>", e.g. type "Density"
     * gives "Composite Density". The stored segment list becomes its description.
     */
    public DataSeries getCompositorLog(H5File hdfFile,PetraBytes_Project project , String uid, String wellboreName, String type){
       String projectName = project.getProject_Properties().getProjectName();
       PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
       try {
           // The segments are read before the mode branch, so both routes attach the same
           // description.
           String compositeSegments = log_IO_Manager.getCompositeSegments(hdfFile,projectName, uid, wellboreName, type);

           DataSeries seriesFromObjLog;
           if(PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()){
              String specialLogPath = log_IO_Manager.getCompositeLogPath(type, projectName, uid, wellboreName);
              seriesFromObjLog = _getDataSeriesFromDataset("Composite "+type, log_IO_Manager, specialLogPath);
           }else{
               String logDataset = log_IO_Manager.getCompositeLogDataset(hdfFile,projectName, uid, wellboreName, type);
               // A missing composite log returns null before any description is set.
               if(logDataset==null)
                   return null;
               ObjLog log = ObjLog.Factory.parse(logDataset);
               seriesFromObjLog = getSeriesFromObjLog("Composite "+type, log);
           }
           seriesFromObjLog.setDescription(compositeSegments);
           return seriesFromObjLog;
       } catch (XmlException ex) {
           Exceptions.printStackTrace(ex);
           return null;
       }
    }
    
    /**
     * Refills the caller's series by path and sets its description to the stored segments. It
     * returns null only when the stored XML fails to parse.
     */
    public DataSeries getCompositorLog(DataSeries seriesFromObjLog,PetraBytes_Project project , String uid, String wellboreName, String type){
       String projectName = project.getProject_Properties().getProjectName();
       PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
       try {
           String compositeSegments = log_IO_Manager.getCompositeSegments(projectName, uid, wellboreName, type);
           if(PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()){
              String specialLogPath = log_IO_Manager.getCompositeLogPath(type, projectName, uid, wellboreName);
              // Cleared here because the dataset helper only appends.
              seriesFromObjLog.clear();
              seriesFromObjLog = _getDataSeriesFromDataset(seriesFromObjLog, log_IO_Manager, specialLogPath);
           }else{
               String logDataset = log_IO_Manager.getCompositeLogDataset(projectName, uid, wellboreName, type);
               // A missing XML log leaves the caller with an empty series instead of null.
               if(logDataset==null){
                   seriesFromObjLog.clear();
                   return seriesFromObjLog;
               }
               
               ObjLog log = ObjLog.Factory.parse(logDataset);
               seriesFromObjLog = getSeriesFromObjLog(seriesFromObjLog, log);
           }
           seriesFromObjLog.setDescription(compositeSegments);
           return seriesFromObjLog;
       } catch (XmlException ex) {
           Exceptions.printStackTrace(ex);
           return null;
       }
    }
    
    /**
     * Handle-based in-place variant. Unlike the path variant, a missing XML log returns the series
     * unchanged instead of clearing it.
     */
    public DataSeries getCompositorLog(H5File hdffile, DataSeries seriesFromObjLog,PetraBytes_Project project , String uid, String wellboreName, String type){
       String projectName = project.getProject_Properties().getProjectName();
       PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
       try {
           String compositeSegments = log_IO_Manager.getCompositeSegments(hdffile, projectName, uid, wellboreName, type);
           if(PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()){
              String specialLogPath = log_IO_Manager.getCompositeLogPath(type, projectName, uid, wellboreName);
              seriesFromObjLog.clear();
              seriesFromObjLog = _getDataSeriesFromDataset(seriesFromObjLog, log_IO_Manager, specialLogPath);
           }else{
               String logDataset = log_IO_Manager.getCompositeLogDataset(hdffile,projectName, uid, wellboreName, type);
               if(logDataset==null){
                   return seriesFromObjLog;
               }
               
               ObjLog log = ObjLog.Factory.parse(logDataset);
               seriesFromObjLog = getSeriesFromObjLog(seriesFromObjLog, log);
           }
           seriesFromObjLog.setDescription(compositeSegments);
           return seriesFromObjLog;
       } catch (XmlException ex) {
           Exceptions.printStackTrace(ex);
           return null;
       }
    }
    
    /**
     * Reads the composite log's XML through the handle into densityComposite and returns the
     * caller's series unchanged when none is stored. It ignores the dataset-mode flag and always
     * parses XML.
     */
    public DataSeries getCompositorLog2(H5File hdffile, DataSeries densityComposite,PetraBytes_Project project , String wellboreName, String type){
       String projectName = project.getProject_Properties().getProjectName();
       String uid = project.getActiveWell().getUid();  
       PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
       try {
            String logDataset = log_IO_Manager.getCompositeLogDataset(hdffile, projectName, uid, wellboreName, type);
            if(logDataset==null){
                return densityComposite;
            }

            ObjLog log = ObjLog.Factory.parse(logDataset);

            // The target units are worked out here. Depth (y) takes the project's measured-depth
            // unit, and x takes the unit of the project's category matching the log's x category,
            // looked up by name first and by class second.
            PB_Project_Settings projectSettings = PetraBytes_Manager. getInstance().getActiveProject().getProjectSettings();
            String toYunit = projectSettings.getMeasuredDepthUnit();

            UOM xunits = getXUnits(log);
            UnitCategory uc = projectSettings.getUnitCategoryByName(xunits.getCategory());
            if(uc==null){
                uc = projectSettings.getUnitCategoryByClass(xunits.getCategory());
            }
            String toXunit = null;
            if(uc!=null){
                toXunit = uc.getUnitString();
            }

            // Both conversion flags are false, so the points keep their stored values and units.
            // The type is passed on as the caliper check value.
            return getSeriesFromObjLog(densityComposite,type, log, toXunit, toYunit, false, false, type);

       } catch (XmlException ex) {
           Exceptions.printStackTrace(ex);
           return null;
       }
    }
    
    /**
     * Path-based twin of the handle variant above, with the same behaviour.
     */
    public DataSeries getCompositorLog2(DataSeries densityComposite,PetraBytes_Project project , String wellboreName, String type){
       String projectName = project.getProject_Properties().getProjectName();
       String uid = project.getActiveWell().getUid();  
       PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
       try {
            String logDataset = log_IO_Manager.getCompositeLogDataset(projectName, uid, wellboreName, type);
            if(logDataset==null){
                return densityComposite;
            }

            ObjLog log = ObjLog.Factory.parse(logDataset);

            PB_Project_Settings projectSettings = PetraBytes_Manager. getInstance().getActiveProject().getProjectSettings();
            String toYunit = projectSettings.getMeasuredDepthUnit();

            UOM xunits = getXUnits(log);
            UnitCategory uc = projectSettings.getUnitCategoryByName(xunits.getCategory());
            if(uc==null){
                uc = projectSettings.getUnitCategoryByClass(xunits.getCategory());
            }
            String toXunit = null;
            if(uc!=null){
                toXunit = uc.getUnitString();
            }

            return getSeriesFromObjLog(densityComposite,type, log, toXunit, toYunit, false, false, type);

       } catch (XmlException ex) {
           Exceptions.printStackTrace(ex);
           return null;
       }
    }
    
    
    /**
     * Reads one normal log of the given well and wellbore by dataset name. It returns null in XML
     * mode when the log is missing or the XML does not parse.
     */
    public DataSeries getNormalLog(PetraBytes_Project project, String wellId, String wellboreName, String datasetName){
        String projectName = project.getProject_Properties().getProjectName(); 
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(Hdf_FilePath);
        
        if(PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()){
           String specialLogPath = log_IO_Manager.getLogPath(projectName, wellId, wellboreName, datasetName);
           DataSeries dataSeries = _getDataSeriesFromDataset(datasetName, log_IO_Manager, specialLogPath);
           return dataSeries;
        }
        
        try {
            String logDataset = log_IO_Manager.getLogDataset(projectName, wellId, wellboreName, datasetName);
            if(logDataset==null)
                return null;
            ObjLog log = ObjLog.Factory.parse(logDataset);
            return getSeriesFromObjLog(datasetName, log);
        } catch (XmlException ex) {
            Exceptions.printStackTrace(ex);
            return null;
        }
    }

    /**
     * Reads every log under a wellbore into a map keyed by trimmed log name, with each series' log
     * ID set from the stored uid. It returns null if the manager returns no log list.
     */
    public HashMap<String,DataSeries> getLogsFromHDFWithID(PetraBytes_Project project, String wellName, String wellboreName){
        // This method uses the project's own HDF5 path, not Hdf_FilePath, for the manager.
        String hfdFilePath = project.getProject_Properties().getHDFFilePath();
        String projectName = project.getProject_Properties().getProjectName();
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(hfdFilePath);       
        
        // The file-open flag is set for the whole read and cleared on every return path only if it
        // was clear on entry.
        boolean fileOpen = project.isFileOpen();
        if(!fileOpen)
            project.setFileOpen(true);
        H5File hdfFile = project.getHdfFile();
        List<String> logList = log_IO_Manager.getLogList(hdfFile, projectName, wellName, wellboreName);
        
 
        if (logList == null) {
            if(!fileOpen)
                project.setFileOpen(false);
            return null;
        }
        HashMap<String,DataSeries> hashMap = new HashMap<String,DataSeries>();
        
         //read the logs from the datasets if enabled
            if(PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()){
             // Dataset mode: each log is read from its double dataset, and its units from the
             // "objlog" attribute through the handle.
             for (int i = 0; i<logList.size(); i++) {
                 String key = logList.get(i).trim();
                 String logPath = log_IO_Manager.getLogPath(projectName, wellName, wellboreName, key);
                 DataSeries seriesFromObjLog =  _getDataSeriesFromDataset(hdfFile,key,log_IO_Manager,logPath);
                 // The uid lookup gets the untrimmed name, while the map key and dataset path use
                 // the trimmed one.
                 String logUIDForLogName = PB_Log_IO_Manager.getInstance(hfdFilePath).getLogUIDForLogName(hdfFile, projectName, wellName, wellboreName, logList.get(i));
                 seriesFromObjLog.setLogID(logUIDForLogName);
                 hashMap.put(key, seriesFromObjLog);                 
             }
             if(!fileOpen)
                project.setFileOpen(false);
            return hashMap;
         }
            
        
            // XML mode: missing logs and logs with malformed rows are skipped, and a parse error
            // is printed and skipped, so the map holds only the logs that could be read.
            for (int i = 0; i<logList.size(); i++) {
                
                try {
                String logDataset = log_IO_Manager.getLogDataset(hdfFile,projectName, wellName, wellboreName, logList.get(i));
                if(logDataset==null)
                    continue;
                ObjLog log = ObjLog.Factory.parse(logDataset);
                String key = logList.get(i).trim();
                DataSeries s = getSeriesFromObjLog(key, log);  
                // getSeriesFromObjLog returns null when a row has no comma.
                if(s==null)
                    continue;
                String logUIDForLogName = PB_Log_IO_Manager.getInstance(hfdFilePath).getLogUIDForLogName(hdfFile, projectName, wellName, wellboreName, logList.get(i));
                s.setLogID(logUIDForLogName);
                hashMap.put(key, s);

            } catch (XmlException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        if(!fileOpen)
           project.setFileOpen(false);
        
        return hashMap;
    }
    
    /**
     * Returns the uid-to-object listing for the file at Hdf_FilePath. Only ObjLog is supported,
     * and any other class gives null.
     */
    public HashMap<String, String> getAllObjectsAndIDs(Class classType){
        if(classType.equals(ObjLog.class)){
            return PrinonexHDF_FileIO2.getAllObjectsAndIDs(Hdf_FilePath);
        }else{
            return null;
        } 
    }

     /**
      * Same listing, but read through an open handle.
      */
     public HashMap<String, String> getAllObjectsAndIDs(H5File f, Class classType){
        if(classType.equals(ObjLog.class)){
            return PrinonexHDF_FileIO2.getAllObjectsAndIDs(f);
        }else{
            return null;
        } 
    }
    /**
     * Uses the alternative listing routine through the handle, with the same ObjLog-only rule.
     */
    public HashMap<String, String> getAllObjectsAndIDs2(H5File f, Class classType){
        if(classType.equals(ObjLog.class)){
            return PrinonexHDF_FileIO2.getAllObjectsAndIDs2(f);
        }else{
            return null;
        } 
    }
    
    /**
     * Renames a log by rewriting its XML with the new name, then removing it and adding it back
     * with the same ID and attributes. In dataset mode it prints a message and does nothing.
     */
    public void renameLog(PetraBytes_Project project, String wellName, String wellboreName, String logId, String newName){
        if(PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()){
           System.out.println("RENAME LOG NOT WORKS WHEN DATASET IS ENABLED");
           return;
        }
        String projectName = project.getProject_Properties().getProjectName();
        String path = null;
        String dataTypeAttribute = null;
        String categoryAttribute = null;
        String xunitAttribute = null;
        String yunitAttribute = null;
        String dataProperty = null;
        boolean fileOpen = project.isFileOpen();

        String xmlText = null;
        try {
            
            // The flag is set only when it was clear and the project has a handle.
            if(!fileOpen && project.getHdfFile()!=null)
             project.setFileOpen(true);
            
            // The handle is refreshed before the dataset is looked up by log uid.
            PrinonexHDF_FileIO2.refreshHdf(project.getHdfFile());
            H5ScalarDS dataSetObject = PB_Log_IO_Manager.getInstance(Hdf_FilePath).getH5ScalarDSObjectForLogUID(project.getHdfFile(),projectName, wellName, wellboreName, logId);
            if(dataSetObject!=null){
                // The dataset holds one string, the log's XML, as the first element of the read
                // array.
                Object[] read = (Object[]) dataSetObject.read();
                xmlText = (String) read[0];
                ObjLog log = ObjLog.Factory.parse(xmlText);
                log.setName(newName);
                xmlText = log.xmlText();
                
                // Every attribute is copied so that the rewritten log keeps its source path, data
                // type, category, both unit categories and data property.
                path = PrinonexHDF_FileIO2.getAttributeValue(dataSetObject, "data.source");
                dataTypeAttribute  = PrinonexHDF_FileIO2.getAttributeValue(dataSetObject, "datatype");
                categoryAttribute  = PrinonexHDF_FileIO2.getAttributeValue(dataSetObject, "data.category");
                xunitAttribute  = PrinonexHDF_FileIO2.getAttributeValue(dataSetObject, "xunit.category");
                yunitAttribute  = PrinonexHDF_FileIO2.getAttributeValue(dataSetObject, "yunit.category");
                dataProperty  = PrinonexHDF_FileIO2.getAttributeValue(dataSetObject, "data.property");
                // A missing data.property becomes an empty string before being passed to the
                // update call.
                if(dataProperty==null)
                    dataProperty ="";
                
                //Now close the hdf file 
                project.setFileOpen(false);
                // The remove and re-add go through path-based manager calls after the handle flag
                // was cleared above. Passing logId keeps the log's ID across the rename.
                PB_Log_IO_Manager.getInstance(Hdf_FilePath).removeNormalLog(projectName, wellName, wellboreName, logId);
                PB_Log_IO_Manager.getInstance(Hdf_FilePath).updateImportedLogToWellBore(projectName, wellName, wellboreName, newName, xmlText, path, dataTypeAttribute, categoryAttribute,xunitAttribute,yunitAttribute,dataProperty,logId);
            } 
        } catch (HDF5Exception ex) {
            Exceptions.printStackTrace(ex);
       }catch (XmlException ex) {
            Exceptions.printStackTrace(ex);
        } catch(Exception ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            // Clears the flag only if it was clear on entry and something left it set, e.g. an
            // exception thrown before the explicit clear above.
            if(!fileOpen && project.isFileOpen())
                project.setFileOpen(false);
        }
    }
    
    /**
     * Rename variant that opens its own handle on Hdf_FilePath, searches the whole file for the
     * log by its "uid" attribute, and re-adds the log with a run name. It also does nothing in
     * dataset mode.
     */
    public void renameLogWithRun(PetraBytes_Project project, String wellName, String wellboreName, String logId, String newName, String runName){
        if(PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()){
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
        String dataProperty = null;
        try {
            
            File hdFile = new File(Hdf_FilePath); 
            H5File hdf5File = null;
            FileFormat fileFormat = null;
            
            fileFormat = FileFormat.getFileFormat(FileFormat.FILE_TYPE_HDF5);
            try {
                hdf5File = (H5File)PrinonexHDF_FileIO2.open(fileFormat, hdFile);
            } catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            } 
            // If opening failed, the error has already been printed and the method returns without
            // changes.
            if(hdf5File==null){
                return;
            }

            H5ScalarDS dataSetObject = null;
            try {
                // The search is by uid across the whole file, not limited to the named well or
                // wellbore.
                dataSetObject = PrinonexHDF_FileIO2.getDataSetObjectForId(hdf5File,"uid",logId);
                if(dataSetObject!=null){
                    Object[] read = (Object[]) dataSetObject.read();
                    xmlText = (String) read[0];
                    ObjLog log = ObjLog.Factory.parse(xmlText);
                    log.setName(newName);
                    xmlText = log.xmlText();

                    path = PrinonexHDF_FileIO2.getAttributeValue(dataSetObject, "data.source");
                    dataTypeAttribute  = PrinonexHDF_FileIO2.getAttributeValue(dataSetObject, "datatype");
                    categoryAttribute  = PrinonexHDF_FileIO2.getAttributeValue(dataSetObject, "data.category");
                    xunitAttribute  = PrinonexHDF_FileIO2.getAttributeValue(dataSetObject, "xunit.category");
                    yunitAttribute  = PrinonexHDF_FileIO2.getAttributeValue(dataSetObject, "yunit.category");
                    dataProperty  = PrinonexHDF_FileIO2.getAttributeValue(dataSetObject, "data.property");
                }
            } finally {
                //Now close the hdf file
                fileFormat.close();
                hdf5File.close();
            }
            if(dataSetObject!=null){
                PB_Log_IO_Manager.getInstance(Hdf_FilePath).removeNormalLog(projectName, wellName, wellboreName, logId);
                // The log is re-added with the run name, keeping the same logId, and the
                // attributes are read before the handle was closed.
                PB_Log_IO_Manager.getInstance(Hdf_FilePath).addLogToWellBoreWithRun(projectName, wellName, wellboreName, newName, xmlText, path, dataTypeAttribute, categoryAttribute,xunitAttribute,yunitAttribute,runName,logId,dataProperty);
            }
        
        } catch (HDF5Exception ex) {
            Exceptions.printStackTrace(ex);
       }catch (XmlException ex) {
            Exceptions.printStackTrace(ex);
        } catch(Exception ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    /**
     * Reads one attribute of a named log by path from Hdf_FilePath. The project, well and wellbore
     * parts are trimmed, the log name is not. Example: "P1", "W1 ", "WB1", "GR" gives
     * "/P1/Wells/W1/Wellbores/WB1/Logs/GR".
     */
    public String getAttributeOfLog(String projectName, String wellId, String wellboreId, String logName, String attributeKey){   
        StringBuilder sb1 = new StringBuilder("/");        
        sb1.append(projectName.trim()).append("/Wells/").append(wellId.trim()).append("/Wellbores/").append(wellboreId.trim()).append("/").append("Logs");
        sb1.append("/").append(logName);
        
        String path = sb1.toString();
        String toString = getAttributeOfLogWithPath(path, attributeKey);
        return toString;
    }
    
    /**
     * Joins all elements of the attribute array into one string with no separator, e.g. {"a","b"}
     * gives "ab". A missing attribute gives "".
     */
    public String getAttributeOfLogWithPath(H5File h5File,String path, String attributeKey){
        Object[] attribute = (Object[])PrinonexHDF_FileIO2.getAttribute(h5File, path, attributeKey);
        StringBuilder id = new StringBuilder();
        if(attribute!=null){
            for (int i = 0; i < attribute.length; i++) {
                id.append(attribute[i]);
            }
        }
        String toString = id.toString();
        return toString;
    }
     /**
      * Same joining rule, but the attribute is read by opening Hdf_FilePath.
      */
     public String getAttributeOfLogWithPath(String path, String attributeKey){
        Object[] attribute = (Object[])PrinonexHDF_FileIO2.getAttribute(new File(Hdf_FilePath), path, attributeKey);
        StringBuilder id = new StringBuilder();
        if(attribute!=null){
            for (int i = 0; i < attribute.length; i++) {
                id.append(attribute[i]);
            }
        }
        String toString = id.toString();
        return toString;
    }
    
    /**
     * Copies a log under a new name. It reads the source by uid through its own handle, renames
     * the XML and adds it again with the same attributes, leaving the original in place. It does
     * nothing in dataset mode.
     */
    public void duplicateLog(PetraBytes_Project project, String wellName, String wellboreName, String logId, String newName, Class classType){
        if(PetraBytes_Manager.getInstance().getActiveProject().isDatasetEnabled()){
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
            File hdFile = new File(Hdf_FilePath); 
            H5File hdf5File = null;
            FileFormat fileFormat = null;
            
            fileFormat = FileFormat.getFileFormat(FileFormat.FILE_TYPE_HDF5);
            try {
                hdf5File = (H5File)PrinonexHDF_FileIO2.open(fileFormat, hdFile);
            } catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            } 
            if(hdf5File==null){
                return;
            }

            H5ScalarDS dataSetObject = null;
            try {
                dataSetObject = PrinonexHDF_FileIO2.getDataSetObjectForId(hdf5File,"uid",logId);
                if(dataSetObject!=null){
                    Object[] read = (Object[]) dataSetObject.read();
                    xmlText = (String) read[0];
                    ObjLog log = ObjLog.Factory.parse(xmlText);
                    log.setName(newName);
                    xmlText = log.xmlText();

                    path = PrinonexHDF_FileIO2.getAttributeValue(dataSetObject, "data.source");
                    dataTypeAttribute  = PrinonexHDF_FileIO2.getAttributeValue(dataSetObject, "datatype");
                    categoryAttribute  = PrinonexHDF_FileIO2.getAttributeValue(dataSetObject, "data.category");
                    xunitAttribute  = PrinonexHDF_FileIO2.getAttributeValue(dataSetObject, "xunit.category");
                    yunitAttribute  = PrinonexHDF_FileIO2.getAttributeValue(dataSetObject, "yunit.category");
                }
            } finally {
                //Now close the hdf file
                fileFormat.close();
                hdf5File.close();
            }
            if(dataSetObject!=null){
                // No log ID is passed here, unlike the rename paths, and data.property is not
                // copied.
                PB_Log_IO_Manager.getInstance(Hdf_FilePath).addLogToWellBore(projectName, wellName, wellboreName, newName, xmlText, path, dataTypeAttribute, categoryAttribute,xunitAttribute,yunitAttribute);
            }
        
        } catch (HDF5Exception ex) {
            Exceptions.printStackTrace(ex);
        }catch (XmlException ex) {
            Exceptions.printStackTrace(ex);
        } catch(Exception ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    /**
     * Reads the dataset at path as a string and parses it when classType is ObjLog. Any other
     * class, or a missing dataset, gives null.
     */
    public Object getObjectForPath(String path, Class classType){
        String datasetasString = PrinonexHDF_FileIO2.getDatasetasString(Hdf_FilePath,path);
        return getObjLogFromDataset(datasetasString, classType);
    }
    
    /**
     * Returns null for null input, for any class other than ObjLog, or when parsing fails.
     */
    public ObjLog getObjLogFromDataset(String datasetasString, Class classType){
        if(datasetasString!=null && classType.equals(ObjLog.class)){
                    try {
                        ObjLog log = ObjLog.Factory.parse(datasetasString);
                        return log;
                    } catch (XmlException ex) {
                        Exceptions.printStackTrace(ex);
                        return null;
                    }
                }
        return null;
    }
    
    /**
     * Resolves a uid to its object through the project's object-descriptor table. With a prefix
     * the table key is "prefix_uid", e.g. "X" and "42" give "X_42", and a miss gives null.
     */
    public Object getObjectForUidByPath(String uid, String prefix, Class classType){
        if(prefix!=null){
            ObjectDescriptorEncapsulator objectDescriptorEncapsulator = PB_Project_IO_Manager.getInstance(Hdf_FilePath).getObjectDescriptorEncapsulator(false);
            String objectPath = objectDescriptorEncapsulator.getObjectPath(prefix+"_"+uid);
            if(objectPath!=null)
                return getObjectForPath(objectPath, classType);
            else
                return null;
        }else{
            ObjectDescriptorEncapsulator objectDescriptorEncapsulator = PB_Project_IO_Manager.getInstance(Hdf_FilePath).getObjectDescriptorEncapsulator(false);
            String objectPath = objectDescriptorEncapsulator.getObjectPath(uid);
            // Without a prefix, a miss in the table falls back to a scan of the whole file by uid.
            if(objectPath != null)
                return getObjectForPath(objectPath, classType);
            else
                return getObjectForUid(uid, classType);
        }
    }
    
    public Object getObjectForUidByPath(H5File h, String uid, String prefix, Class classType){
        return getObjectForUid(h, uid,classType);
    }
    
    /**
     * Returns the dataset path whose "uid" attribute equals the given uid, searching the file at
     * Hdf_FilePath.
     */
    public String getPathForUid(String uid){
        return PrinonexHDF_FileIO2.getPathForId(Hdf_FilePath, "uid", uid);
    }
    /**
     * Given UID this method gives the corresponding Object
     * 
     * @param uid
     * @param classType
     * @return 
    */
    public Object getObjectForUid(String uid, Class classType) {
        // Opens Hdf_FilePath, finds the dataset whose "uid" attribute matches, and parses its XML
        // when ObjLog is requested. The handle is closed before either return, and every failure
        // is printed and ends in null.
        try {
            File hdFile = new File(Hdf_FilePath);
            H5File hdf5File = null;
            FileFormat fileFormat = null;
            
            fileFormat = FileFormat.getFileFormat(FileFormat.FILE_TYPE_HDF5);
            try {
                hdf5File = (H5File)PrinonexHDF_FileIO2.open(fileFormat, hdFile);
            } catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            } 
            if(hdf5File==null){
                return null;
            }

            H5ScalarDS dataSetObject = PrinonexHDF_FileIO2.getDataSetObjectForId(hdf5File,"uid",uid);
            if(dataSetObject!=null){
                Object[] read = (Object[]) dataSetObject.read();
                String xmlText = (String) read[0];
                // For any other class the XML is read but not parsed, and the method closes the
                // file and returns null.
                if(classType.equals(ObjLog.class)){
                    ObjLog log = ObjLog.Factory.parse(xmlText);
                    fileFormat.close();
                    hdf5File.close();
                    return log;
                }
            }
            
            //Now close the hdf file
            fileFormat.close();
            hdf5File.close();
        } catch (HDF5Exception ex) {
            Exceptions.printStackTrace(ex);
       }catch (XmlException ex) {
            Exceptions.printStackTrace(ex);
        } catch(Exception ex) {
            Exceptions.printStackTrace(ex);
        }
        return null;
    }
    
     public Object getObjectForUid(H5File hdf5File, String uid, Class classType){
        try {
            
            if(hdf5File==null){
                 return null;
            }
            if(!classType.equals(ObjLog.class)){
                return null;
            }
        } catch(Exception ex) {
            Exceptions.printStackTrace(ex);
            return null;
        }
        return null;
    }
    
    /**
     * Same as getObjectForUid, but the uid search is limited to datasets under the given group
     * path.
     */
    public Object getObjectForUid(String uid,String path, Class classType) {
        try {
            File hdFile = new File(Hdf_FilePath);
            H5File hdf5File = null;
            FileFormat fileFormat = null;
            
            fileFormat = FileFormat.getFileFormat(FileFormat.FILE_TYPE_HDF5);
            try {
                hdf5File = (H5File)PrinonexHDF_FileIO2.open(fileFormat, hdFile);
            } catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            } 
            if(hdf5File==null){
                return null;
            }

             H5ScalarDS dataSetObject = PrinonexHDF_FileIO2.getDataSetObjectForId(hdf5File,path,"uid",uid);
            if(dataSetObject!=null){
                Object[] read = (Object[]) dataSetObject.read();
                String xmlText = (String) read[0];
                if(classType.equals(ObjLog.class)){
                    ObjLog log = ObjLog.Factory.parse(xmlText);
                    fileFormat.close();
                    hdf5File.close();
                    return log;
                }
            }
            
            //Now close the hdf file
            fileFormat.close();
            hdf5File.close();
        } catch (HDF5Exception ex) {
            Exceptions.printStackTrace(ex);
        }catch (XmlException ex) {
            Exceptions.printStackTrace(ex);
        } catch(Exception ex) {
            Exceptions.printStackTrace(ex);
        }
        return null;
    }
    
    /**
     * Returns the log with this uid only if its "datatype" attribute matches dataType after
     * trimming both sides. Otherwise it returns null.
     */
    public Object getObjectForUidAndDataType(String uid,String dataType,Class classType) {
        try {
            File hdFile = new File(Hdf_FilePath);
            H5File hdf5File = null;
            FileFormat fileFormat = null;
            
            fileFormat = FileFormat.getFileFormat(FileFormat.FILE_TYPE_HDF5);
            try {
                hdf5File = (H5File)PrinonexHDF_FileIO2.open(fileFormat, hdFile);
            } catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            } 
            if(hdf5File==null){
                return null;
            }

            H5ScalarDS dataSetObject = PrinonexHDF_FileIO2.getDataSetObjectForId(hdf5File,"uid",uid);
            if(dataSetObject!=null){
                // The metadata attributes are scanned by name, and the first value of "datatype"
                // decides the match.
                List metadata = dataSetObject.getMetadata();
                for (int i = 0; i < metadata.size(); i++) {
                    Attribute attr = (Attribute) metadata.get(i);                    
                    if(attr!=null && attr.getName().equals("datatype")){
                        String[] value = (String[]) attr.getValue();
                        String dt = value[0];
                        if(dt.trim().equals(dataType.trim())){                            
                            Object[] read = (Object[]) dataSetObject.read();
                            String xmlText = (String) read[0];
                            if(classType.equals(ObjLog.class)){
                                ObjLog log = ObjLog.Factory.parse(xmlText);
                                hdf5File.close();
                                return log;
                            }
                        }
                    }                    
                }
            }
            
            //Now close the hdf file
            hdf5File.close();
        } catch (HDF5Exception ex) {
            Exceptions.printStackTrace(ex);
       }catch (XmlException ex) {
            Exceptions.printStackTrace(ex);
        }
        return null;
    }
    
    /**
     * Opens Hdf_FilePath and asks for the datasets under the wellbore's Logs group whose x and y
     * unit-category attributes equal the given values. The result map comes straight from
     * PrinonexHDF_FileIO2.
     */
    public Map<String, String> getObjectForUnitCategories(String projectName, String wellName, String wellBore, String xUnitCategory, String yUnitCategory) {
        try {
            File hdFile = new File(Hdf_FilePath);
            H5File hdf5File = null;
            FileFormat fileFormat = null;
            
            fileFormat = FileFormat.getFileFormat(FileFormat.FILE_TYPE_HDF5);
            try {
                hdf5File = (H5File)PrinonexHDF_FileIO2.open(fileFormat, hdFile);
            } catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            } 
            if(hdf5File==null){
                return null;
            }

            StringBuilder sb1 = new StringBuilder("/");        
            sb1.append(projectName.trim()).append("/Wells/").append(wellName).append("/Wellbores/").append(wellBore).append("/").append("Logs");
            String path = sb1.toString();
            // Keys and values are paired by index, so xunit.category is compared with
            // xUnitCategory and yunit.category with yUnitCategory.
            String keys[] = {"xunit.category","yunit.category"};
            String values[] = {xUnitCategory, yUnitCategory};            
            
            Map<String, String> dataSetsObjectForId = PrinonexHDF_FileIO2.getDataSetsObjectForId(hdf5File,path,keys,values);
            
            hdf5File.close();
            return dataSetsObjectForId; 
        } catch (HDF5Exception ex) {
            Exceptions.printStackTrace(ex);
        }
        return null;
    }
     /**
      * Handle variant. It leaves the caller's handle open and returns null only when the handle is
      * null.
      */
     public Map<String, String> getObjectForUnitCategories(H5File h5File, String projectName, String wellName, String wellBore, String xUnitCategory, String yUnitCategory) {
         if(h5File==null){
             return null;
         }
         StringBuilder sb1 = new StringBuilder("/");        
            sb1.append(projectName.trim()).append("/Wells/").append(wellName).append("/Wellbores/").append(wellBore).append("/").append("Logs");
            String path = sb1.toString();
            String keys[] = {"xunit.category","yunit.category"};
            String values[] = {xUnitCategory, yUnitCategory};            
            
            Map<String, String> dataSetsObjectForId = PrinonexHDF_FileIO2.getDataSetsObjectForId(h5File,path,keys,values);
         return dataSetsObjectForId;
    }
    /**
     * Like the uid-and-datatype lookup above, but the uid search is limited to the given
     * wellbore's Logs group. A miss closes the file and returns null.
     */
    public Object getObjectForUidAndDataType(String projectName, String wellName, String wellBore, String uid,String dataType,Class classType) {
        try {
            File hdFile = new File(Hdf_FilePath);
            H5File hdf5File = null;
            FileFormat fileFormat = null;
            
            fileFormat = FileFormat.getFileFormat(FileFormat.FILE_TYPE_HDF5);
            try {
                hdf5File = (H5File)PrinonexHDF_FileIO2.open(fileFormat, hdFile);
            } catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            } 
            if(hdf5File==null){
                return null;
            }

            StringBuilder sb1 = new StringBuilder("/");        
            sb1.append(projectName.trim()).append("/Wells/").append(wellName).append("/Wellbores/").append(wellBore).append("/").append("Logs");
            String path = sb1.toString(); 
            
            H5ScalarDS dataSetObject = PrinonexHDF_FileIO2.getDataSetObjectForId(hdf5File,path,"uid",uid);
            if(dataSetObject==null){
                hdf5File.close();
                return null;
            }
            List metadata = dataSetObject.getMetadata();
            for (int i = 0; i < metadata.size(); i++) {
                    Attribute attr = (Attribute) metadata.get(i);                    
                    if(attr!=null && attr.getName().equals("datatype")){
                        String[] value = (String[]) attr.getValue();
                        String dt = value[0];
                        if(dt.trim().equals(dataType.trim())){                            
                            Object[] read = (Object[]) dataSetObject.read();
                            String xmlText = (String) read[0];
                            if(classType.equals(ObjLog.class)){
                                ObjLog log = ObjLog.Factory.parse(xmlText);
                                hdf5File.close();
                                return log;
                            }
                        }
                    }                    
            }
                                
            //Now close the hdf file
            hdf5File.close();
        } catch (HDF5Exception ex) {
            Exceptions.printStackTrace(ex);
       }catch (XmlException ex) {
            Exceptions.printStackTrace(ex);
        }
        return null;
    }
    
    
    /**
     * Returns a new DataSeries for each stored log whose x unit type equals type, ignoring case.
     * Logs with no curve description or no resolvable x UOM are skipped. It returns null only when
     * there is no log list.
     */
    public ArrayList<DataSeries> getLogsForType(PetraBytes_Project project, String wellName, String wellboreName,String type){
        String hfdFilePath = project.getProject_Properties().getHDFFilePath();
        String projectName = project.getProject_Properties().getProjectName();
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(hfdFilePath);
        
        List<String> logList = log_IO_Manager.getLogList(projectName, wellName, wellboreName);
        if(logList==null){
            return null;
        }
        ArrayList<DataSeries> series = new ArrayList<DataSeries>();
        
            for (int i = 0; i<logList.size(); i++) {
                
                try {
                String logDataset = log_IO_Manager.getLogDataset(projectName, wellName, wellboreName, logList.get(i));
                if(logDataset==null)
                    continue;
                ObjLog log = ObjLog.Factory.parse(logDataset);
                CsLogCurveInfo logCurveInfoArray = log.getLogCurveInfoArray(0);
                String curveDescription = logCurveInfoArray .getCurveDescription();
                if(curveDescription==null)
                    continue;
                // The description is "xCategory,xSymbol[,yCategory,ySymbol]". Example:
                // "velocity,m/s,length,m" gives split[0]="velocity" and split[1]="m/s", and its
                // length of 4 enables y units.
                String[] split = curveDescription.split(",");
                // The unit class is looked up by category first, then by the registry's closest
                // match.
                String xUnitClass = UOMRegistry.getUnitClassForCategory(split[0]);
                if(xUnitClass==null){
                    xUnitClass = UOMRegistry.getMatchingUnitClass(split[0]);
                }
                UOM xunits = UOMRegistry.createUOM(xUnitClass);
                if(xunits!=null){
                    xunits.setCurrentUnitSymbol(split[1]);
                    // The stored category label wins over the UOM's default label when they
                    // differ.
                    if(!split[0].equals(xunits.getCategory().trim())){
                        xunits.setCategory(split[0]);
                    }
                    DataSeries s = new DataSeries(logList.get(i),false,true);
                    
                    if(xunits.getType().equalsIgnoreCase(type)){
                        CsLogData logData = log.getLogDataArray(0);
                        String[] dataArray = logData.getDataArray();
                        for (int j = 0; j<dataArray.length; j++) {
                            String[] split1 = dataArray[j].split(",");
                            // Each row is "y,x", so "1500.0,2.35" becomes the point x=2.35,
                            // y=1500.0.
                            s.add(Double.parseDouble(split1[1]), Double.parseDouble(split1[0]));
                        }
                        s.setXunits(xunits);
                        if(split.length==4){
                            String yUnitClass = UOMRegistry.getUnitClassForCategory(split[2]);
                            if(yUnitClass==null){
                                yUnitClass = UOMRegistry.getMatchingUnitClass(split[2]);
                            }
                            UOM yunits = UOMRegistry.createUOM(yUnitClass);
                            if(yunits!=null){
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
    /**
     * Collects logs that fit a requested curve type, keyed by the entry key of the manager's
     * composite list, which is also the registry key, while the entry value names the dataset to
     * read. It returns null when the list is empty.
     */
    public HashMap<String,DataSeries> getLogsForTypeWithID2(PetraBytes_Project project, String wellName, String wellboreName,String type){
        String hfdFilePath = project.getProject_Properties().getHDFFilePath();
        String projectName = project.getProject_Properties().getProjectName();
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(hfdFilePath);
        
        HashMap<String, String> logListForCompositWithID = log_IO_Manager.getLogListForCompositWithID(projectName, wellName, wellboreName);
        PB_Project_Settings projectSettings = PetraBytes_Manager. getInstance().getActiveProject().getProjectSettings();
         
        if(logListForCompositWithID.isEmpty()){
            return null;
        }
        HashMap<String,DataSeries> hashMap = new HashMap<String,DataSeries>();
        for (Map.Entry<String, String> entity : logListForCompositWithID.entrySet()) {
            if(entity instanceof Map.Entry) {
                try {
                    Map.Entry mapEntity = (Map.Entry)entity;
                    DataSeries dataSeries = null;
    
                    // With reference data on, a cached series is used and the XML is not read.
                    if(PB_DataSeriesRegistry.useReferenceData())
                        dataSeries = PB_DataSeriesRegistry.getInstance().getDataSeries(mapEntity.getKey().toString(), wellName, wellboreName);
                    
                    ObjLog log = null;
                    String logName = "";
                    String category = "";
                    UnitCategory xUC = null;
                    // Without a cached series, the x category comes from the first field of the
                    // stored curve description.
                    if(dataSeries == null){
                        String logDataset = log_IO_Manager.getLogDataset(projectName, wellName, wellboreName, mapEntity.getValue().toString());
                        if(logDataset!=null){
                            log = ObjLog.Factory.parse(logDataset);
                            CsLogCurveInfo logCurveInfoArray = log.getLogCurveInfoArray(0);
                            String curveDescription = logCurveInfoArray .getCurveDescription();
                            if(curveDescription!=null){
                                String[] split = curveDescription.split(",");
                                logName = log.getName();
                                category = split[0];
                                xUC = UOMRegistry.getUnitCategoryForName(split[0]);
                            }
                        }
                    }else{ 
                        xUC = UOMRegistry.getUnitCategoryForName(dataSeries.getXunits().getCategory());
                        
                    }
                    if(xUC!=null){
                        boolean ShearVelocity = false;
                        boolean compositeLog = false;
                        boolean slowonessLog = false;
                        boolean velocityLog = false;
                        boolean shearLog = false;
                        boolean mudWeightLog = false;
                    
                        // The match rules are: category equal to type; "shear slowness" matches
                        // Shear; "sonic" matches slowness or velocity; "mud weight" matches Mud
                        // Weight; "shear velocity" matches velocity. The first rule that fits
                        // wins.
                        if(xUC.getCategoryName().equalsIgnoreCase(type)){
                            compositeLog = true;
                        }else if(type.equalsIgnoreCase("shear slowness") && xUC.getCategoryName().equalsIgnoreCase("Shear")){
                            shearLog = true;
                        }else if(type.equalsIgnoreCase("sonic") && xUC.getCategoryName().equalsIgnoreCase("slowness")){
                            slowonessLog = true;
                        }else if(type.equalsIgnoreCase("sonic") && xUC.getCategoryName().equalsIgnoreCase("velocity")){
                            velocityLog = true;
                        }else if(type.equalsIgnoreCase("mud weight") && xUC.getCategoryName().equalsIgnoreCase("Mud Weight")){
                            mudWeightLog = true;
                        }
                        else if(type.equalsIgnoreCase("shear velocity") && xUC.getCategoryName().equalsIgnoreCase("velocity")){
                            ShearVelocity = true;
                        }
                        if(compositeLog || shearLog || slowonessLog || velocityLog || mudWeightLog || ShearVelocity){
                            // The target units are the project's measured-depth unit for y and the
                            // project unit for the x category, looked up by name first and by
                            // class second.
                            String toYunit = projectSettings.getMeasuredDepthUnit();
                            UnitCategory uc = projectSettings.getUnitCategoryByName(xUC.getCategoryName());
                            if(uc==null){
                                uc = projectSettings.getUnitCategoryByClass(xUC.getCategoryName());
                            }
                            String toXunit = null;
                            if(uc!=null){
                                toXunit = uc.getUnitString();
                            }
                            DataSeries s = dataSeries;
                            if(s==null){
                                // Both conversion flags are false, so the points keep their stored
                                // units.
                                s = getSeriesFromObjLog(logName, log, toXunit, toYunit, false, false, type);
                                // The x category is reset to the stored label, which replaces any
                                // change the caliper check made.
                                s.getXunits().setCategory(category);
                                if(PB_DataSeriesRegistry.useReferenceData())
                                    PB_DataSeriesRegistry.getInstance().addDataSeriesTOCache(s, mapEntity.getKey().toString(), wellName, wellboreName);
                            }
                            String toString = mapEntity.getKey().toString();
                            s.setDescription(toString);
                            // Example: a "velocity" log requested as "sonic" is replaced here by a
                            // new series in us/ft, whose points are converted from the velocity
                            // values.
                            if(velocityLog){
                                s = _convertVelocityToSonic(s);
                            }
                            // Slowness and shear logs keep their values and only change their x
                            // category label, to "Sonic" or "Shear Slowness".
                            if(slowonessLog){
                                s.getXunits().setCategory("Sonic");
                            }
                            if(shearLog){
                                s.getXunits().setCategory("Shear Slowness");
                            }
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
     * Returns a clone of the series with each x velocity v replaced by 1,000,000 / v in ft/s,
     * giving microseconds per foot, and with the y values unchanged. It returns null if the series
     * or either of its UOMs is null.
     */
    private DataSeries _convertVelocityToSonic(DataSeries velocitySeries){
        DataSeries sonicSeries = null; 
        if(velocitySeries==null || velocitySeries.getXunits()==null || velocitySeries.getYunits()==null)
            return sonicSeries; 
        
        try {
            // The clone keeps the series' other properties, and clearing it leaves only the points
            // to be rebuilt.
            sonicSeries = (DataSeries)velocitySeries.clone();
            sonicSeries.clear();

            String vpUnitSymbol = velocitySeries.getXunits().getCurrentUnitSymbol();
            for (int i = 0; i < velocitySeries.getItemCount(); i++) {
                // Example: 10,000 ft/s gives 1,000,000 / 10,000 = 100 us/ft. A value in another
                // unit is first converted to ft/s.
                double vp_ftps = velocitySeries.getXunits().convert(velocitySeries.getX(i).doubleValue(), vpUnitSymbol, "ft/s");
                double dtco_usft = 1000000 / vp_ftps;
                sonicSeries.add(dtco_usft, velocitySeries.getY(i).doubleValue());
            }

            // The result's x axis is set to a "sonic" UOM labelled "Sonic" with symbol "us/ft".
            UOM createUOM = UOMRegistry.createUOM("sonic");
            createUOM.setCategory("Sonic");
            createUOM.setCurrentUnitSymbol("us/ft");
            
            sonicSeries.setXunits(createUOM);
        } catch (CloneNotSupportedException ex) {
            Exceptions.printStackTrace(ex);
        }
        
        return sonicSeries;
    }

    /**
     * Handle variant of getLogsForTypeWithID2 with the same match rules. It returns an empty map
     * instead of null, and also stamps well, wellbore and log IDs on series built from XML.
     */
    public HashMap<String,DataSeries> getLogsForTypeWithID2(H5File hdfFile, PetraBytes_Project project, String wellName, String wellboreName,String type){
        String hfdFilePath = project.getProject_Properties().getHDFFilePath();
        String projectName = project.getProject_Properties().getProjectName();
        PB_Log_IO_Manager log_IO_Manager = PB_Log_IO_Manager.getInstance(hfdFilePath);
        
        HashMap<String, String> logListForCompositWithID = log_IO_Manager.getLogListForCompositWithID(hdfFile, projectName, wellName, wellboreName);
        PB_Project_Settings projectSettings = PetraBytes_Manager. getInstance().getActiveProject().getProjectSettings();
         
        HashMap<String,DataSeries> hashMap = new HashMap<String,DataSeries>();
        if(logListForCompositWithID.isEmpty()){
            return hashMap;
        }
        
        for (Map.Entry<String, String> entity : logListForCompositWithID.entrySet()) {
            if(entity instanceof Map.Entry) {
                try {
                    Map.Entry mapEntity = (Map.Entry)entity;
                    DataSeries dataSeries = null;
    
                    UnitCategory xUC = null;
                    if(PB_DataSeriesRegistry.useReferenceData())
                        dataSeries = PB_DataSeriesRegistry.getInstance().getDataSeries(mapEntity.getKey().toString(), wellName, wellboreName);
                    
                    ObjLog log = null;
                    String logName = "";
                    String category = "";
                    if(dataSeries == null){
                        String logDataset = log_IO_Manager.getLogDataset(hdfFile, projectName, wellName, wellboreName, mapEntity.getValue().toString());
                        if(logDataset!=null){
                            log = ObjLog.Factory.parse(logDataset);
                            CsLogCurveInfo logCurveInfoArray = log.getLogCurveInfoArray(0);
                            String curveDescription = logCurveInfoArray .getCurveDescription();
                            if(curveDescription!=null){
                                String[] split = curveDescription.split(",");
                                logName = log.getName();
                                category = split[0];
                                xUC = UOMRegistry.getUnitCategoryForName(split[0]);
                            }
                        }
                    }else{
                        xUC = UOMRegistry.getUnitCategoryForName(dataSeries.getXunits().getCategory());
                    }
                    if(xUC!=null){
                        boolean compositeLog = false;
                        boolean slowonessLog = false;
                        boolean velocityLog = false;
                        boolean shearLog = false;
                        boolean mudWeightLog = false;
                        boolean ShearVelocity = false;

                        if(xUC.getCategoryName().equalsIgnoreCase(type)){
                            compositeLog = true;
                        }else if(type.equalsIgnoreCase("shear slowness") && xUC.getCategoryName().equalsIgnoreCase("Shear")){
                            shearLog = true;
                        }else if(type.equalsIgnoreCase("sonic") && xUC.getCategoryName().equalsIgnoreCase("slowness")){
                            slowonessLog = true;
                        }else if(type.equalsIgnoreCase("sonic") && xUC.getCategoryName().equalsIgnoreCase("velocity")){
                            velocityLog = true;
                        }else if(type.equalsIgnoreCase("mud weight") && xUC.getCategoryName().equalsIgnoreCase("Mud Weight")){
                            mudWeightLog = true;
                        }
                        else if(type.equalsIgnoreCase("shear velocity") && xUC.getCategoryName().equalsIgnoreCase("velocity")){
                            ShearVelocity = true;
                        }           

                        if(compositeLog || shearLog || slowonessLog || velocityLog || mudWeightLog || ShearVelocity){
                            String toYunit = projectSettings.getMeasuredDepthUnit();
                            UnitCategory uc = projectSettings.getUnitCategoryByName(xUC.getCategoryName());
                            if(uc==null){
                                uc = projectSettings.getUnitCategoryByClass(xUC.getCategoryName());
                            }
                            String toXunit = null;
                            if(uc!=null){
                                toXunit = uc.getUnitString();
                            }
                            DataSeries s = dataSeries;
                            if(s==null){
                                s = getSeriesFromObjLog(logName, log, toXunit, toYunit, false, false, type);   
                                s.setWellID(wellName);
                                s.setWellboreID(wellboreName);
                                // The log ID is the composite list's entry key, the same key used
                                // for the registry and for the returned map.
                                s.setLogID(mapEntity.getKey().toString());
                                s.getXunits().setCategory(category);
                                if(PB_DataSeriesRegistry.useReferenceData())
                                    PB_DataSeriesRegistry.getInstance().addDataSeriesTOCache(s, mapEntity.getKey().toString(), wellName, wellboreName);
                            }

                            String toString = mapEntity.getKey().toString();
                            s.setDescription(toString);


                            if(velocityLog){
                                s = _convertVelocityToSonic(s);
                            }
                            if(slowonessLog){
                                s.getXunits().setCategory("Sonic");
                            }
                            if(shearLog){
                                s.getXunits().setCategory("Shear Slowness");
                            }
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
     * Asks the user for a new name for every selected name that is already in existingList, and
     * replaces it in place in selectedList. The same list object is returned.
     */
    public List<String> getUniqueLogList(List<String> selectedList, List<String> existingList, List<String> calculatedLogNames) {
        for (int i =0; i< selectedList.size(); i ++){
            boolean contains = isItemExist(existingList, selectedList.get(i));
            if(contains){
               _NewMethod(selectedList, i, existingList, calculatedLogNames); 
            }  
        }
        return selectedList;
    } 
    /**
     * Run-aware form. With a run name the check is done against "run_name", e.g. run "R1" and name
     * "GR" checks "R1_GR" in both lists. Without one it checks the bare name and returns null if
     * the user cancels the dialog.
     */
    public List<String> getUniqueLogList(String runName, List<String> selectedList, List<String> existingList, List<String> calculatedLogNames) {
        for (int i =0; i< selectedList.size(); i ++){
            boolean contains1 = false, contains2 = false;
            if(runName != null && !runName.trim().isEmpty()){
                contains1 = isItemExist(existingList, (runName +"_"+ selectedList.get(i)));
                contains2 = isItemExist(calculatedLogNames, (runName +"_"+ selectedList.get(i)));
                if(contains1 || contains2){
                   _NewMethod(runName, selectedList, i, existingList, calculatedLogNames); 
                }
            }else{
                contains1 = isItemExist(existingList, selectedList.get(i));
                contains2 = isItemExist(calculatedLogNames, selectedList.get(i));
                if(contains1 || contains2){
                   _NewMethod(selectedList, i, existingList, calculatedLogNames); 
                   // logRenameDialog holds the dialog just shown by _NewMethod, so its cancel
                   // state can be read here.
                   if(logRenameDialog.isCanceled())
                       return null;
                } 
            }
            
        }
        return selectedList;
    } 
   
    /**
     * Treats a null list as one that contains nothing.
     */
    private boolean isItemExist(List<String> existingList, String name) {
        boolean contains = false;
        if(existingList!=null)
        contains = existingList.contains(name);
        return contains;
    }

    /**
     * Shows a modal rename dialog for the entry at index i, offering the run name plus "_" as a
     * prefix when a run name is given.
     */
    private void _NewMethod(String runName, List<String> selectedList, int i, List<String> existingList, List<String> calculatedLogNames) {
        
        String input = null;
        String message1 = "Log - "+(selectedList.get(i))+" is already present in the Well. Please enter a new log name";
        Frame f = WindowManager.getDefault().getMainWindow();
        // The dialog gets both the existing and the calculated names as arrays. The calculated
        // array stays null when that list is null.
        String[] toArray = new String[existingList.size()];
        toArray = existingList.toArray(toArray);
        String[] toArrayCalculatedLogName = null;
        if(calculatedLogNames!=null){
            toArrayCalculatedLogName = new String[calculatedLogNames.size()];
            toArrayCalculatedLogName= calculatedLogNames.toArray(toArrayCalculatedLogName);
        }
        
        if(runName != null && !runName.trim().isEmpty())
            logRenameDialog =  new GenericRenameDialog(f, true, runName+"_", (selectedList.get(i)), toArray,toArrayCalculatedLogName, "Log",false);
        else
            logRenameDialog =  new GenericRenameDialog(f, true, (selectedList.get(i)), toArray,toArrayCalculatedLogName, "Log",false);
        logRenameDialog.setLocationRelativeTo(f);
        logRenameDialog.setVisible(true);
        input = logRenameDialog.getNewname();
        // A null answer from the dialog becomes "".
        if(input==null)
            input = "";

        // The entered name is checked against existingList with the run prefix added. A clash
        // reopens the dialog through the overload without a run prefix. Otherwise the entry at i
        // is replaced by the name as entered.
        if(isItemExist(existingList, (runName+"_"+input))){           
           _NewMethod(selectedList, i, existingList, calculatedLogNames); 
        }else{
            selectedList.remove(i);
            selectedList.add(i,input);
        }
    }
    
    /**
     * The last rename dialog shown. getUniqueLogList reads its cancel state after _NewMethod
     * returns, so _NewMethod must assign it before returning.
     */
    GenericRenameDialog logRenameDialog;
    
    /**
     * Shows a modal rename dialog for the entry at index i and calls itself again until the
     * entered name is in neither existingList nor calculatedLogNames.
     */
    private void _NewMethod(List<String> selectedList, int i, List<String> existingList, List<String> calculatedLogNames) {
        
        String input = null;
        String message1 = "Log - "+(selectedList.get(i))+" is already present in the Well. Please enter a new log name";
        Frame f = WindowManager.getDefault().getMainWindow();
        String[] toArrayLogName = new String[existingList.size()];
        toArrayLogName = existingList.toArray(toArrayLogName);
        String[] toArrayCalculatedLogName = null;
        if(calculatedLogNames!=null){
            toArrayCalculatedLogName = new String[calculatedLogNames.size()];
            toArrayCalculatedLogName= calculatedLogNames.toArray(toArrayCalculatedLogName);
        }
        
         logRenameDialog =  new GenericRenameDialog(f, true, (selectedList.get(i)), toArrayLogName,toArrayCalculatedLogName, "Log",false);
        
        logRenameDialog.setLocationRelativeTo(f);
        logRenameDialog.setVisible(true);
        input = logRenameDialog.getNewname();
        if(input==null)
            input = "";

        if(isItemExist(existingList, input) || isItemExist(calculatedLogNames, input)){
           _NewMethod(selectedList, i, existingList, calculatedLogNames); 
        }else{
            // The name is replaced at the same index, so the list size and the caller's loop
            // position do not change.
            selectedList.remove(i);
            selectedList.add(i,input);
        }
    }
    
    /**
     * This method save Project Properties 
     * 
     * @param ppp 
     */
    public void saveProjectProperties(PetraBytes_Project_Properties ppp) {    
        // The properties are marshalled to formatted XML in memory and the text is handed to
        // _savepropertiesXml. A null argument skips marshalling, so an empty string is saved. JAXB
        // errors are logged and nothing is saved.
        try {
            StringWriter writer = null;  
            JAXBContext jAXBContext = JAXBContext.newInstance(PetraBytes_Project_Properties.class);
            Marshaller m = jAXBContext.createMarshaller();
            m.setProperty( Marshaller.JAXB_FORMATTED_OUTPUT, true );
            writer = new StringWriter();      
            if(ppp != null){
                m.marshal(ppp,writer);
            }
            String properties = writer.toString();     
            _savepropertiesXml(properties);
        } catch (JAXBException ex) {
            Logger.getLogger(PetraBytes_Manager.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    
    /**
     * Saves the XML under the active project's name in that project's HDF5 file. Nothing happens
     * when there is no active project.
     */
    private void _savepropertiesXml(String properties) {
        if(PetraBytes_Manager.getInstance().getActiveProject() != null){
            String hfdFilePath = PetraBytes_Manager.getInstance().getActiveProject().getProject_Properties().getHDFFilePath();
            String projectName = PetraBytes_Manager.getInstance().getActiveProject().getProject_Properties().getProjectName();
            PB_Project_IO_Manager.getInstance(hfdFilePath).setProjectsProperties(projectName, properties); 
        }
    } 
    /**
     * Reads the active project's stored properties XML and unmarshals it. It returns null when
     * nothing is stored or unmarshalling fails, and it requires an active project.
     */
    public PetraBytes_Project_Properties loadProjectProperties(){
        String hfdFilePath = PetraBytes_Manager.getInstance().getActiveProject().getProject_Properties().getHDFFilePath();
        String projectName = PetraBytes_Manager.getInstance().getActiveProject().getProject_Properties().getProjectName();
        String ddrInfo    = PB_Project_IO_Manager.getInstance(hfdFilePath).getProjectInfo(projectName);
        if(ddrInfo!=null){
            try {                
                JAXBContext jAXBContext = JAXBContext.newInstance(PetraBytes_Project_Properties.class);  
                Unmarshaller um = jAXBContext.createUnmarshaller();
                StringReader reader = new StringReader(ddrInfo);
                PetraBytes_Project_Properties ppp = (PetraBytes_Project_Properties)um.unmarshal(reader);
                return ppp;
            } catch (JAXBException ex) {
                Exceptions.printStackTrace(ex);
                return null;
            }
        }     
        return null;
    }
   
    
    /**
     * Builds a new PB_XYDataSeries from the first data block and the first curve-info entry of the
     * log. Each "y,x" row becomes one point.
     */
    public PB_XYDataSeries getPBSeriesFromObjLog(String key, ObjLog log){
        
        PB_XYDataSeries s = new PB_XYDataSeries(key,1);
        
        CsLogData logData = log.getLogDataArray(0);
        String[] dataArray = logData.getDataArray(); 
        for (int j = 0; j<dataArray.length; j++){
            String[] split = dataArray[j].split(",");
            s.add(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
        }
        
        CsLogCurveInfo logCurveInfoArray = log.getLogCurveInfoArray(0);
        String curveDescription = logCurveInfoArray .getCurveDescription();
        // Units are set only for a non-blank description, and y units only when it has exactly
        // four fields.
        if(curveDescription!=null && !curveDescription.trim().isEmpty()){
            String[] split = curveDescription.split(",");
            String xUnitClass = UOMRegistry.getUnitClassForCategory(split[0]);
            if(xUnitClass==null){
                xUnitClass = UOMRegistry.getMatchingUnitClass(split[0]);
            }
            UOM xunits = UOMRegistry.createUOM(xUnitClass);
            if(xunits!=null){
                xunits.setCurrentUnitSymbol(split[1]);
                if(!split[0].equals(xunits.getCategory().trim())){
                    xunits.setCategory(split[0]);
                }
                s.setXunits(xunits);
            }
            if(split.length==4){
                String yUnitClass = UOMRegistry.getUnitClassForCategory(split[2]);
                if(yUnitClass==null){
                    yUnitClass = UOMRegistry.getMatchingUnitClass(split[2]);
                }
                UOM yunits = UOMRegistry.createUOM(yUnitClass);
                if(yunits!=null){
                    yunits.setCurrentUnitSymbol(split[3]);
                    
                    s.setYunits(yunits);
                }
            }
        }
        return s;
    }
    
/**
 * Builds a new DataSeries from the log. Unlike the other readers it also sets the y UOM's category
 * to the stored label, and it returns null instead of throwing on an index error.
 */
public DataSeries getSeriesFromObjLog(String key, ObjLog log){
        DataSeries s = new DataSeries(key,false,true);
    
        try {
            CsLogData logData = log.getLogDataArray(0);
            String[] dataArray = logData.getDataArray(); 
            for (int j = 0; j<dataArray.length; j++){
                String[] split = dataArray[j].split(",");
                s.add(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
            }
            
            CsLogCurveInfo logCurveInfoArray = log.getLogCurveInfoArray(0);
            String curveDescription = logCurveInfoArray .getCurveDescription();
            if(curveDescription!=null && !curveDescription.trim().isEmpty()){
                String[] split = curveDescription.split(",");
                String xUnitClass = UOMRegistry.getUnitClassForCategory(split[0]);
                if(xUnitClass==null){
                    xUnitClass = UOMRegistry.getMatchingUnitClass(split[0]);
                }
                UOM xunits = UOMRegistry.createUOM(xUnitClass);
                if(xunits!=null){
                    xunits.setCurrentUnitSymbol(split[1]);
                    if(!split[0].equals(xunits.getCategory().trim())){
                        xunits.setCategory(split[0]);
                    }
                    s.setXunits(xunits);
                }
                if(split.length==4){
                    String yUnitClass = UOMRegistry.getUnitClassForCategory(split[2]);
                    if(yUnitClass==null){
                        yUnitClass = UOMRegistry.getMatchingUnitClass(split[2]);
                    }
                    UOM yunits = UOMRegistry.createUOM(yUnitClass);
                    if(yunits!=null){
                        yunits.setCurrentUnitSymbol(split[3]);
                        yunits.setCategory(split[2]);
                        s.setYunits(yunits);
                    }
                }
            }
            return s;
        }catch(IndexOutOfBoundsException e) {
            return null;
        }
    }
    /**
     * Returns DataSeries.class or TimePeriodValuesExt.class from the fifth description field, and
     * treats a missing or empty fifth field as DataSeries. It returns null for a blank description
     * or an unknown name.
     */
    public Class getClassForObjLog(ObjLog objLog){
        CsLogCurveInfo logCurveInfoArray = objLog.getLogCurveInfoArray(0);
        String curveDescription = logCurveInfoArray .getCurveDescription();
        String type;
        if(curveDescription!=null && !curveDescription.trim().isEmpty()){
            String[] split = curveDescription.split(",");
            if(split.length==5 && split[4]!=null && !split[4].isEmpty()){
                type =  split[4];
            }else{
                type = "DataSeries";
            }
            if(type.equalsIgnoreCase("DataSeries")){
                return DataSeries.class;
            }else if(type.equalsIgnoreCase("TimePeriodValuesExt")){
                return TimePeriodValuesExt.class;
            }
        }
        return null;
    }

    /**
     * Builds a time-period series from rows "value,start,end", with dates parsed by
     * DateConversionUtility, and records the earliest start and latest end as its min and max
     * dates.
     */
    public TimePeriodValuesExt getTimeSeriesFromObjLog(String key, ObjLog log){
        TimePeriodValuesExt s = new TimePeriodValuesExt(key);
        // Notification stays off while the points are added and is switched back on at the end.
        s.setNotify(false);
               
        CsLogData logData = log.getLogDataArray(0);
        Date minDate = null;
        Date maxDate = null;
        String[] dataArray = logData.getDataArray();
        for (int j = 0; j<dataArray.length; j++){ 
            String[] split = dataArray[j].split(",");
            String strngStartDate = split[1];
            String stringEndDate = split[2];
            Date startDate = DateConversionUtility.convertToDateWithTime(strngStartDate);            
            Date endDate = DateConversionUtility.convertToDateWithTime(stringEndDate);
            // The first row seeds both bounds. Later rows move minDate earlier and maxDate later.
            if(minDate==null){
                minDate = startDate;
            }            
            if(maxDate==null){
                maxDate = endDate;
            }
            
            if(minDate.compareTo(startDate) == 1){
                minDate = startDate;
            }
            if( maxDate.compareTo(endDate) == -1){
                maxDate = endDate;
            }
                
            s.add(new SimpleTimePeriod(startDate, endDate), Double.parseDouble(split[0]));
        }
        
        s.setMinDate(minDate);
        s.setMaxDate(maxDate);
        
        CsLogCurveInfo logCurveInfoArray = log.getLogCurveInfoArray(0);
        String curveDescription = logCurveInfoArray .getCurveDescription();
        if(curveDescription!=null && !curveDescription.trim().isEmpty()){
            
            String[] split = curveDescription.split(",");
            // The time-series description is ",,yCategory,ySymbol,TimePeriodValuesExt", so y units
            // are read only when it splits into five fields.
            if(split.length==5){
                String yUnitClass = UOMRegistry.getUnitClassForCategory(split[2]);
                if(yUnitClass==null){
                    yUnitClass = UOMRegistry.getMatchingUnitClass(split[2]);
                }
                UOM yunits = UOMRegistry.createUOM(yUnitClass);
                if(yunits!=null){
                    yunits.setCurrentUnitSymbol(split[3]);
                    
                    s.setYunits(yunits);
                }
            }
        }
        
        s.setNotify(true);
        return s;
    }
    
    /**
     * Sets only the units, never the points, from the log's curve description. A null log or blank
     * description leaves the series unchanged.
     */
    public void setSeriesUnits(DataSeries s, ObjLog log){   
        if(log!=null){
            CsLogCurveInfo logCurveInfoArray = log.getLogCurveInfoArray(0);
            String curveDescription = logCurveInfoArray .getCurveDescription();
            if(curveDescription!=null && !curveDescription.trim().isEmpty()){
                String[] split = curveDescription.split(",");
                String xUnitClass = UOMRegistry.getUnitClassForCategory(split[0]);
                if(xUnitClass==null){
                    xUnitClass = UOMRegistry.getMatchingUnitClass(split[0]);
                }
                UOM xunits = UOMRegistry.createUOM(xUnitClass);
                if(xunits!=null){
                    xunits.setCurrentUnitSymbol(split[1]);
                    if(!split[0].equals(xunits.getCategory().trim())){
                        xunits.setCategory(split[0]);
                    }
                    s.setXunits(xunits);
                }
                if(split.length==4){
                    String yUnitClass = UOMRegistry.getUnitClassForCategory(split[2]);
                    if(yUnitClass==null){
                        yUnitClass = UOMRegistry.getMatchingUnitClass(split[2]);
                    }
                    UOM yunits = UOMRegistry.createUOM(yUnitClass);
                    if(yunits!=null){
                        yunits.setCurrentUnitSymbol(split[3]);
                        s.setYunits(yunits);
                    }
                }
            }
        }
    }
    /**
     * Parses the XML, then sets units as in the ObjLog form. A parse error is printed and the
     * series keeps its units.
     */
    public void setSeriesUnits(PB_XYDataSeries s, String xmlString){   
        if(xmlString!=null){
            try {
                ObjLog log = ObjLog.Factory.parse(xmlString);
                CsLogCurveInfo logCurveInfoArray = log.getLogCurveInfoArray(0);
                String curveDescription = logCurveInfoArray .getCurveDescription();
                if(curveDescription!=null && !curveDescription.trim().isEmpty()){
                    String[] split = curveDescription.split(",");
                    String xUnitClass = UOMRegistry.getUnitClassForCategory(split[0]);
                    if(xUnitClass==null){
                        xUnitClass = UOMRegistry.getMatchingUnitClass(split[0]);
                    }
                    UOM xunits = UOMRegistry.createUOM(xUnitClass);
                    if(xunits!=null){
                        xunits.setCurrentUnitSymbol(split[1]);
                        if(!split[0].equals(xunits.getCategory().trim())){
                            xunits.setCategory(split[0]);
                        }
                        s.setXunits(xunits);
                    }
                    if(split.length==4){
                        String yUnitClass = UOMRegistry.getUnitClassForCategory(split[2]);
                        if(yUnitClass==null){
                            yUnitClass = UOMRegistry.getMatchingUnitClass(split[2]);
                        }
                        UOM yunits = UOMRegistry.createUOM(yUnitClass);
                        if(yunits!=null){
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
    /**
     * DataSeries form of the method above, with the same parse, units and error handling.
     */
    public void setSeriesUnits(DataSeries s, String xmlString){   
        if(xmlString!=null){
            try {
                ObjLog log = ObjLog.Factory.parse(xmlString);
                CsLogCurveInfo logCurveInfoArray = log.getLogCurveInfoArray(0);
                String curveDescription = logCurveInfoArray .getCurveDescription();
                if(curveDescription!=null && !curveDescription.trim().isEmpty()){
                    String[] split = curveDescription.split(",");
                    String xUnitClass = UOMRegistry.getUnitClassForCategory(split[0]);
                    if(xUnitClass==null){
                        xUnitClass = UOMRegistry.getMatchingUnitClass(split[0]);
                    }
                    UOM xunits = UOMRegistry.createUOM(xUnitClass);
                    if(xunits!=null){
                        xunits.setCurrentUnitSymbol(split[1]);
                        if(!split[0].equals(xunits.getCategory().trim())){
                            xunits.setCategory(split[0]);
                        }
                        s.setXunits(xunits);
                    }
                    if(split.length==4){
                        String yUnitClass = UOMRegistry.getUnitClassForCategory(split[2]);
                        if(yUnitClass==null){
                            yUnitClass = UOMRegistry.getMatchingUnitClass(split[2]);
                        }
                        UOM yunits = UOMRegistry.createUOM(yUnitClass);
                        if(yunits!=null){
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
    
    /**
     * Refills an existing PB_XYDataSeries: it clears it, adds the "y,x" rows, sets units, and
     * turns notification back on at the end.
     */
    public PB_XYDataSeries getPBSeriesFromObjLog(PB_XYDataSeries series, ObjLog log){
        series.setNotify(false);
        series.clear();
        
        CsLogData logData = log.getLogDataArray(0);
        String[] dataArray = logData.getDataArray(); 
        for (int j = 0; j<dataArray.length; j++){
            String[] split = dataArray[j].split(",");
            series.add(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
        }
        
        CsLogCurveInfo logCurveInfoArray = log.getLogCurveInfoArray(0);
        String curveDescription = logCurveInfoArray .getCurveDescription();
        if(curveDescription!=null && !curveDescription.trim().isEmpty()){
            String[] split = curveDescription.split(",");
            String xUnitClass = UOMRegistry.getUnitClassForCategory(split[0]);
            if(xUnitClass==null){
                xUnitClass = UOMRegistry.getMatchingUnitClass(split[0]);
            }
            UOM xunits = UOMRegistry.createUOM(xUnitClass);
            if(xunits!=null){
                xunits.setCurrentUnitSymbol(split[1]);
                if(!split[0].equals(xunits.getCategory().trim())){
                    xunits.setCategory(split[0]);
                }
                series.setXunits(xunits);
            }
            if(split.length==4){
                String yUnitClass = UOMRegistry.getUnitClassForCategory(split[2]);
                if(yUnitClass==null){
                    yUnitClass = UOMRegistry.getMatchingUnitClass(split[2]);
                }
                UOM yunits = UOMRegistry.createUOM(yUnitClass);
                if(yunits!=null){
                    yunits.setCurrentUnitSymbol(split[3]);
                    series.setYunits(yunits);
                }
            }
        }
        series.setNotify(true);
        return series;
    }
    
    /**
     * DataSeries form of the refill. The same object is returned, so callers may keep their own
     * reference.
     */
    public DataSeries getSeriesFromObjLog(DataSeries series, ObjLog log){
        series.setNotify(false);
        series.clear();
                
        CsLogData logData = log.getLogDataArray(0);
        
        String[] dataArray = logData.getDataArray(); 
        for (int j = 0; j<dataArray.length; j++){
            String[] split = dataArray[j].split(",");
            series.add(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
        }
        
        CsLogCurveInfo logCurveInfoArray = log.getLogCurveInfoArray(0);
        String curveDescription = logCurveInfoArray .getCurveDescription();
        if(curveDescription!=null && !curveDescription.trim().isEmpty()){
            String[] split = curveDescription.split(",");
            String xUnitClass = UOMRegistry.getUnitClassForCategory(split[0]);
            if(xUnitClass==null){
                xUnitClass = UOMRegistry.getMatchingUnitClass(split[0]);
            }
            UOM xunits = UOMRegistry.createUOM(xUnitClass);
            if(xunits!=null){
                xunits.setCurrentUnitSymbol(split[1]);
                if(!split[0].equals(xunits.getCategory().trim())){
                    xunits.setCategory(split[0]);
                }
                series.setXunits(xunits);
            }
            if(split.length==4){
                String yUnitClass = UOMRegistry.getUnitClassForCategory(split[2]);
                if(yUnitClass==null){
                    yUnitClass = UOMRegistry.getMatchingUnitClass(split[2]);
                }
                UOM yunits = UOMRegistry.createUOM(yUnitClass);
                if(yunits!=null){
                    yunits.setCurrentUnitSymbol(split[3]);
                    series.setYunits(yunits);
                }
            }
        }
        series.setNotify(true);
        return series;
    }

    /**
     * Returns the x UOM from the first two description fields, or null for a blank description or
     * an unresolved unit class.
     */
    public UOM getXUnits(ObjLog log){
        CsLogCurveInfo logCurveInfoArray = log.getLogCurveInfoArray(0);
        String curveDescription = logCurveInfoArray .getCurveDescription();
        if(curveDescription!=null && !curveDescription.trim().isEmpty()){
            String[] split = curveDescription.split(",");
            String xUnitClass = UOMRegistry.getUnitClassForCategory(split[0]);
            if(xUnitClass==null){
                xUnitClass = UOMRegistry.getMatchingUnitClass(split[0]);
            }
            UOM xunits = UOMRegistry.createUOM(xUnitClass);
            if(xunits!=null){
                xunits.setCurrentUnitSymbol(split[1]);
                if(!split[0].equals(xunits.getCategory().trim())){
                    xunits.setCategory(split[0]);
                }
            }
            return xunits;
        }
        return null;
    }
    
    
    /**
     * Returns the y UOM from the third and fourth description fields, or null for a blank
     * description.
     */
    public UOM getYUnits(ObjLog log) {
        CsLogCurveInfo logCurveInfoArray = log.getLogCurveInfoArray(0);
        String curveDescription = logCurveInfoArray.getCurveDescription();
        if(curveDescription!=null && !curveDescription.trim().isEmpty()){
            String[] split = curveDescription.split(",");
            String yUnitClass = UOMRegistry.getUnitClassForCategory(split[2]);
            if(yUnitClass==null){
                yUnitClass = UOMRegistry.getMatchingUnitClass(split[2]);
            }
            UOM yunits = UOMRegistry.createUOM(yUnitClass);
            if(yunits!=null){
                yunits.setCurrentUnitSymbol(split[3]);
            }
            return yunits;
        }
        return null;
    }
    
    /**
     * Builds a series in the project's display units. When both UOMs resolve, each x value is
     * converted to the project unit of its category and each y value to the measured-depth unit.
     * If either UOM is missing, the series gets no points.
     */
    public DataSeries getConvertedSeriesFromObjLog(String key, ObjLog log){
        DataSeries s = new DataSeries(key,false,true);
        
        CsLogData logData = log.getLogDataArray(0);
        String[] dataArray = logData.getDataArray(); 
        
        UOM xunits = null;
        UOM yunits = null;
        
        CsLogCurveInfo logCurveInfoArray = log.getLogCurveInfoArray(0);
        String curveDescription = logCurveInfoArray.getCurveDescription();
        if(curveDescription!=null && !curveDescription.trim().isEmpty()){
            String[] split = curveDescription.split(",");
            String xUnitClass = UOMRegistry.getUnitClassForCategory(split[0]);
            if(xUnitClass==null){
                xUnitClass = UOMRegistry.getMatchingUnitClass(split[0]);
            }
            xunits = UOMRegistry.createUOM(xUnitClass);
            if(xunits!=null){
                xunits.setCurrentUnitSymbol(split[1]);               
                s.setXunits(xunits);
            }
            if(split.length==4){
                String yUnitClass = UOMRegistry.getUnitClassForCategory(split[2]);
                if(yUnitClass==null){
                    yUnitClass = UOMRegistry.getMatchingUnitClass(split[2]);
                }
                yunits = UOMRegistry.createUOM(yUnitClass);
                if(yunits!=null){
                    yunits.setCurrentUnitSymbol(split[3]);                    
                    s.setYunits(yunits);
                }
            }
        }
        
        PB_Project_Settings projectSettings = PetraBytes_Manager. getInstance().getActiveProject().getProjectSettings();
        String toYunit = projectSettings.getMeasuredDepthUnit();
        
        if(xunits!=null && yunits!=null){
            UnitCategory uc = projectSettings.getUnitCategoryByName(xunits.getCategory());
            if(uc==null){
                uc = projectSettings.getUnitCategoryByClass(xunits.getCategory());
            }
            String toXunit = null;
            if(uc!=null){
                toXunit = uc.getUnitString();
            }
            
            for (int j = 0; j<dataArray.length; j++){
                String[] split = dataArray[j].split(",");
                // Example: a row "1000,2.5" with y in ft and a measured-depth unit of m gives y =
                // 304.8, while x is converted from its stored symbol to toXunit.
                double x = xunits.convert(Double.parseDouble(split[1]),xunits.getCurrentUnitSymbol(),toXunit);
                double y = yunits.convert(Double.parseDouble(split[0]),yunits.getCurrentUnitSymbol(),toYunit);
                s.add(x,y);
            }
            // The UOMs are relabelled only after the loop, so every conversion reads the original
            // source symbol.
            xunits.setCurrentUnitSymbol(toXunit);
            s.setXunits(xunits);

            yunits.setCurrentUnitSymbol(toYunit);
            s.setYunits(yunits);
        }
        
        return s;
    }
    

    
    /**
     * Builds a series with optional per-axis conversion. A type of "caliper", ignoring case,
     * relabels the x category as "caliper". Conversion of an axis happens only when its flag is
     * true.
     */
    public DataSeries getSeriesFromObjLog(String key, ObjLog log, String toXunit, String toYunit, boolean convertX, boolean convertY,String type) {
        DataSeries s = new DataSeries(key,false,true);        
        
        
        CsLogData logData = log.getLogDataArray(0);
        String[] dataArray = logData.getDataArray();         
        
        UOM xunits = null;
        UOM yunits = null;
        CsLogCurveInfo logCurveInfoArray = log.getLogCurveInfoArray(0);
        String curveDescription = logCurveInfoArray.getCurveDescription();
        if(curveDescription!=null && !curveDescription.trim().isEmpty()){
            String[] split = curveDescription.split(",");
            String xUnitClass = UOMRegistry.getUnitClassForCategory(split[0]);
            if(xUnitClass==null){
                xUnitClass = UOMRegistry.getMatchingUnitClass(split[0]);
            }
            xunits = UOMRegistry.createUOM(xUnitClass);
            if(xunits!=null){
                xunits.setCurrentUnitSymbol(split[1]);               
                s.setXunits(xunits);
            }
            if(type.equalsIgnoreCase("caliper")){
                s.getXunits().setCategory("caliper");
            }
            if(split.length==4){
                String yUnitClass = UOMRegistry.getUnitClassForCategory(split[2]);
                if(yUnitClass==null){
                    yUnitClass = UOMRegistry.getMatchingUnitClass(split[2]);
                }
                yunits = UOMRegistry.createUOM(yUnitClass);
                if(yunits!=null){
                    yunits.setCurrentUnitSymbol(split[3]);                    
                    s.setYunits(yunits);
                }
            }
        }
        
        // Rows are "y,x". The source symbol for each conversion is read before the UOM is
        // relabelled after the loop.
        for (int j = 0; j<dataArray.length; j++){
            String[] split = dataArray[j].split(",");
            double x = Double.parseDouble(split[1]);
            double y = Double.parseDouble(split[0]);
            if(convertX)
                x = xunits.convert(x,xunits.getCurrentUnitSymbol(),toXunit);
            if(convertY)
                y = yunits.convert(y,yunits.getCurrentUnitSymbol(),toYunit);
            s.add(x,y);
        }
        if(convertX)
          xunits.setCurrentUnitSymbol(toXunit);
        s.setXunits(xunits);

        if(convertY)
         yunits.setCurrentUnitSymbol(toYunit);
        s.setYunits(yunits);
        
        return s;
    }


    /**
     * In-place form of the method above. It clears s, refills it with notification off, and
     * returns the same object.
     */
    public DataSeries getSeriesFromObjLog(DataSeries s, String key, ObjLog log, String toXunit, String toYunit, boolean convertX, boolean convertY, String type) {
        s.setNotify(false);
        s.clear();
        
        CsLogData logData = log.getLogDataArray(0);
        String[] dataArray = logData.getDataArray();         
        
        UOM xunits = null;
        UOM yunits = null;
        CsLogCurveInfo logCurveInfoArray = log.getLogCurveInfoArray(0);
        String curveDescription = logCurveInfoArray.getCurveDescription();
        if(curveDescription!=null && !curveDescription.trim().isEmpty()){
            String[] split = curveDescription.split(",");
            String xUnitClass = UOMRegistry.getUnitClassForCategory(split[0]);
            if(xUnitClass==null){
                xUnitClass = UOMRegistry.getMatchingUnitClass(split[0]);
            }
            xunits = UOMRegistry.createUOM(xUnitClass);
            if(xunits!=null){
                xunits.setCurrentUnitSymbol(split[1]);               
                s.setXunits(xunits);
            }
            if(type.equalsIgnoreCase("caliper")){
                s.getXunits().setCategory("caliper");
            }
            if(split.length==4){
                String yUnitClass = UOMRegistry.getUnitClassForCategory(split[2]);
                if(yUnitClass==null){
                    yUnitClass = UOMRegistry.getMatchingUnitClass(split[2]);
                }
                yunits = UOMRegistry.createUOM(yUnitClass);
                if(yunits!=null){
                    yunits.setCurrentUnitSymbol(split[3]);                    
                    s.setYunits(yunits);
                }
            }
        }
        
        for (int j = 0; j<dataArray.length; j++){
            String[] split = dataArray[j].split(",");
            double x = Double.parseDouble(split[1]);
            double y = Double.parseDouble(split[0]);
            if(convertX)
                x = xunits.convert(x,xunits.getCurrentUnitSymbol(),toXunit);
            if(convertY)
                y = yunits.convert(y,yunits.getCurrentUnitSymbol(),toYunit);
            s.add(x,y);
        }
        if(convertX)
          xunits.setCurrentUnitSymbol(toXunit);
        s.setXunits(xunits);

        if(convertY)
         yunits.setCurrentUnitSymbol(toYunit);
        s.setYunits(yunits);
        s.setNotify(true);
        return s;
    }



    /**
     * Serializes a PB_XYDataSeries as an ObjLog. The rows are "y,x", the mnemonic list is
     * "Depth,<name>", and the curve description uses the y UOM's type in its third field.
     */
    public ObjLog _getObjLog(PB_XYDataSeries series) {
        ObjLog log = ObjLog.Factory.newInstance();
        CsLogData logData = log.addNewLogData();
        
        UOM yunits = series.getYunits();
        UOM xunits = series.getXunits();
        
        // When either UOM is missing, the name stays a single space, no mnemonic or unit list is
        // set, and no description is written.
        String logName = " ";         
        if(yunits!=null && xunits!=null){
            String depthSymbol = series.getYunits().getCurrentUnitSymbol();
            String logSymbol = series.getXunits().getCurrentUnitSymbol();   
            logName = series.getName();

            // Example: a series named "DT" with y in m and x in us/ft gives "Depth,DT" and the
            // unit list "mus/ft", since the two symbols are joined with no separator.
            logData.setMnemonicList("Depth" + "," + logName);
            logData.setUnitList(depthSymbol + logSymbol);
        }
        for (int i = 0; i<series.getItemCount(); i++){
            PB_XYDataPoint pbDataPoint = series.getPBDataPoint(i);
            String y = String.valueOf(pbDataPoint.getY());
            String x = String.valueOf(pbDataPoint.getX());
            logData.addData(y + "," + x);
        }        
        CsLogCurveInfo curveInfo = log.addNewLogCurveInfo();
        ShortNameStruct mnemonic = curveInfo.addNewMnemonic();
        mnemonic.setStringValue(logName);
        
        if(yunits!=null && xunits!=null){
            curveInfo.setCurveDescription( series.getXunits().getCategory() +"," +series.getXunits().getCurrentUnitSymbol() + "," + series.getYunits().getType() + "," + series.getYunits().getCurrentUnitSymbol());
            log.setLogCurveInfoArray(0, curveInfo);
        }       
        log.setName(logName);
        return log;
    }
    
    /**
     * Main DataSeries serializer, used by every store method above. The log name comes from the
     * series key, and the description's third field is the y UOM's category. This is the layout
     * the getSeriesFromObjLog family splits on commas.
     */
    public ObjLog _getObjLog(DataSeries series) {
        ObjLog log = ObjLog.Factory.newInstance();
        CsLogData logData = log.addNewLogData();
        
        UOM yunits = series.getYunits();
        UOM xunits = series.getXunits();
        
        String logName = " ";         
        if(yunits!=null && xunits!=null){
            String depthSymbol = series.getYunits().getCurrentUnitSymbol();
            String logSymbol = series.getXunits().getCurrentUnitSymbol();   
            logName = series.getKey().toString();

            logData.setMnemonicList("Depth" + "," + logName);
            logData.setUnitList(depthSymbol + logSymbol);
        }
        for (int i = 0; i<series.getItemCount(); i++){
            String y = String.valueOf(series.getDataItem(i).getY());
            String x = String.valueOf(series.getDataItem(i).getX());
            logData.addData(y + "," + x);
        }        
        CsLogCurveInfo curveInfo = log.addNewLogCurveInfo();
        ShortNameStruct mnemonic = curveInfo.addNewMnemonic();
        mnemonic.setStringValue(logName);
        
        if(yunits!=null && xunits!=null){
            // Example description: "velocity,m/s,length,m", which getSeriesFromObjLog reads back
            // as x in m/s and y in m.
            curveInfo.setCurveDescription( series.getXunits().getCategory() +"," +series.getXunits().getCurrentUnitSymbol() + "," + series.getYunits().getCategory() + "," + series.getYunits().getCurrentUnitSymbol());
            log.setLogCurveInfoArray(0, curveInfo);
        }       
        log.setName(logName);
        return log;
    }
    
    
     /**
      * Serializes a time-period series as rows "value,start,end", with dates formatted by
      * DateConversionUtility, and only y units. This matches what getTimeSeriesFromObjLog reads.
      */
     public ObjLog _getObjLog(TimePeriodValuesExt series) {
        ObjLog log = ObjLog.Factory.newInstance();
        CsLogData logData = log.addNewLogData();
        
        UOM yunits = series.getYunits();
        series.getXunits();
        
        String logName = " ";         
        if(yunits!=null){
            String depthSymbol = series.getYunits().getCurrentUnitSymbol();
            logName = series.getKey().toString();

            logData.setMnemonicList("Depth" + "," + logName);
            logData.setUnitList(depthSymbol );
        }
        for (int i = 0; i<series.getItemCount(); i++){
            TimePeriodValue dataItem = series.getDataItem(i);
            TimePeriod period = dataItem.getPeriod();
            String y = String.valueOf(dataItem.getValue());
            String start = DateConversionUtility.convertDateWithTimeToString(period.getStart());
            String end = DateConversionUtility.convertDateWithTimeToString(period.getEnd());
            
            logData.addData(y + "," +start +","+end);
        }        
        CsLogCurveInfo curveInfo = log.addNewLogCurveInfo();
        ShortNameStruct mnemonic = curveInfo.addNewMnemonic();
        mnemonic.setStringValue(logName);
        
        if(yunits!=null){
            // The two leading empty fields keep the y fields at positions 2 and 3 and put the
            // class name at position 4, which getClassForObjLog checks.
            curveInfo.setCurveDescription( ","+"," + series.getYunits().getCategory() + "," + series.getYunits().getCurrentUnitSymbol()+","+"TimePeriodValuesExt");
            log.setLogCurveInfoArray(0, curveInfo);
        }       
        log.setName(logName);
        return log;
    }
     /**
      * Same as the DataSeries serializer, but names the log with newKey and writes the y UOM's
      * type in the third field.
      */
     public ObjLog _getObjLog(DataSeries series,String newKey) {
        ObjLog log = ObjLog.Factory.newInstance();
        CsLogData logData = log.addNewLogData();
        
        UOM yunits = series.getYunits();
        UOM xunits = series.getXunits();
        
        String logName = " ";         
        if(yunits!=null && xunits!=null){
            String depthSymbol = series.getYunits().getCurrentUnitSymbol();
            String logSymbol = series.getXunits().getCurrentUnitSymbol();   
            logName = newKey;

            logData.setMnemonicList("Depth" + "," + logName);
            logData.setUnitList(depthSymbol + logSymbol);
        }
        for (int i = 0; i<series.getItemCount(); i++){
            String y = String.valueOf(series.getDataItem(i).getY());
            String x = String.valueOf(series.getDataItem(i).getX());
            logData.addData(y + "," + x);
        }        
        CsLogCurveInfo curveInfo = log.addNewLogCurveInfo();
        ShortNameStruct mnemonic = curveInfo.addNewMnemonic();
        mnemonic.setStringValue(logName);
        
        if(yunits!=null && xunits!=null){
            curveInfo.setCurveDescription( series.getXunits().getCategory() +"," +series.getXunits().getCurrentUnitSymbol() + "," + series.getYunits().getType() + "," + series.getYunits().getCurrentUnitSymbol());
            log.setLogCurveInfoArray(0, curveInfo);
        }       
        log.setName(logName);
        return log;
    }
     /**
      * When includeData is false, only the names and units are written, with no data rows.
      */
     public ObjLog _getObjLog(DataSeries series,boolean includeData) {
        ObjLog log = ObjLog.Factory.newInstance();
        CsLogData logData = log.addNewLogData();
        
        UOM yunits = series.getYunits();
        UOM xunits = series.getXunits();
        
        String logName = " ";         
        if(yunits!=null && xunits!=null){
            String depthSymbol = series.getYunits().getCurrentUnitSymbol();
            String logSymbol = series.getXunits().getCurrentUnitSymbol();   
            logName = series.getKey().toString();

            logData.setMnemonicList("Depth" + "," + logName);
            logData.setUnitList(depthSymbol + logSymbol);
        }
        if(includeData){
            for (int i = 0; i<series.getItemCount(); i++){
                String y = String.valueOf(series.getDataItem(i).getY());
                String x = String.valueOf(series.getDataItem(i).getX());
                logData.addData(y + "," + x);
            }        
        }
        CsLogCurveInfo curveInfo = log.addNewLogCurveInfo();
        ShortNameStruct mnemonic = curveInfo.addNewMnemonic();
        mnemonic.setStringValue(logName);
        
        if(yunits!=null && xunits!=null){
            curveInfo.setCurveDescription( series.getXunits().getCategory() +"," +series.getXunits().getCurrentUnitSymbol() + "," + series.getYunits().getType() + "," + series.getYunits().getCurrentUnitSymbol());
            log.setLogCurveInfoArray(0, curveInfo);
        }       
        log.setName(logName);
        return log;
    }
     
     /**
      * Returns {x values, y values} from the series arrays. A null series gives two null rows.
      */
     public static double[][] getDataSet(DataSeries par) {
        if(par!=null){
           double[][] dataset =  new double[2][par.getItemCount()];
           dataset[0] = par.getXArray();
           dataset[1] = par.getYArray();
           return dataset; 
        }
        return new double[2][];
    }
     
      /**
       * Parses the XML and returns its points as {x[], y[]}. A parse error prints the input and
       * returns two null rows.
       */
      public static double[][] getDataSetAndClearCSDATA(String xmlString) {
          try {
              if(xmlString!=null){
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
     * Returns the first data block's points as {x[], y[]} and removes that block from the log. A
     * null log gives two null rows.
     */
    public static double[][] getDataSetAndClearCSDATA(ObjLog log) {
        if(log!=null){  
            CsLogData logData = log.getLogDataArray(0);
            // The rows are read before the entry is cleared, since clearing empties the entry
            // taken above. The ObjLog no longer carries the rows afterwards.
            String[] dataArray = logData.getDataArray(); 
            log.setLogDataArray(0, null);
            // Each "y,x" row goes to column j, e.g. "1500.0,2.35" gives x 2.35 and y 1500.0.
            double[][] dataset = new double[2][dataArray.length];
            for (int j = 0; j<dataArray.length; j++){
                String[] split = dataArray[j].split(",");
                dataset[0][j] = Double.parseDouble(split[1]);
                dataset[1][j] = Double.parseDouble(split[0]);
            }
            return dataset;
        }
        return new double[2][];
    }
    
     /**
      * Refills s in place without converting units. Points are added only when both UOMs resolve,
      * and a row with a non-numeric field is skipped.
      */
     public DataSeries getConvertedSeriesFromObjLog(DataSeries s, String key, ObjLog log){
         s.setNotify(false);
         s.clear();
         CsLogData logData = log.getLogDataArray(0);
         String[] dataArray = logData.getDataArray(); 
         
         UOM xunits = null;
         UOM yunits = null;
         
         CsLogCurveInfo logCurveInfoArray = log.getLogCurveInfoArray(0);
         String curveDescription = logCurveInfoArray.getCurveDescription();
         if(curveDescription!=null && !curveDescription.trim().isEmpty()){
             String[] split = curveDescription.split(",");
             String xUnitClass = UOMRegistry.getUnitClassForCategory(split[0]);
             if(xUnitClass==null){
                 xUnitClass = UOMRegistry.getMatchingUnitClass(split[0]);
             }
             xunits = UOMRegistry.createUOM(xUnitClass);
             if(xunits!=null){
                 xunits.setCurrentUnitSymbol(split[1]);               
                 s.setXunits(xunits);
             }
             if(split.length==4){
                 String yUnitClass = UOMRegistry.getUnitClassForCategory(split[2]);
                 if(yUnitClass==null){
                     yUnitClass = UOMRegistry.getMatchingUnitClass(split[2]);
                 }
                 yunits = UOMRegistry.createUOM(yUnitClass);
                 if(yunits!=null){
                     yunits.setCurrentUnitSymbol(split[3]);                    
                     s.setYunits(yunits);
                 }
             }
         }

         if(xunits!=null && yunits!=null){
             for (int j = 0; j<dataArray.length; j++){
                 String[] split = dataArray[j].split(",");
                 try {
                     double x = Double.parseDouble(split[1]);
                     double y = Double.parseDouble(split[0]);
                     s.add(x,y);
                 } catch (NumberFormatException ex) {
                    
                 }
             }
         }
         s.setNotify(true);
         
         return s;
     }
     
    /**
     * Builds EMW and pressure series from the formation measurements, sorts each with sortY, and
     * stores both as special logs with ID "for.data." plus the log name, e.g. "for.data.LOT".
     */
    public void createDataSeriesAndSave(String emwLogName, String pressureLogName, FormationMesurementDataEncapsulator dataEncapsulator,String hfdFilePath,String projectName,String wellId,String wellBoreId) {
        DataSeries emwLot = getSeriesForFormation(emwLogName, "emw", dataEncapsulator);
        if(emwLot!=null)
         emwLot.sortY(); 
        DataSeries pressureLot = getSeriesForFormation(pressureLogName, "pressure", dataEncapsulator);
        if(pressureLot!=null)
            pressureLot.sortY();
            
        // getInstance(hfdFilePath) also replaces the singleton's stored path for every later call.
        String xmlTextEmwLotDataSeries = getInstance(hfdFilePath)._getObjLog(emwLot).xmlText();
        String xmlTextPressureLotDataSeries = getInstance(hfdFilePath)._getObjLog(pressureLot).xmlText();
        
        PB_Log_IO_Manager.getInstance(hfdFilePath).updateSpecialLog(projectName, wellId, wellBoreId, xmlTextEmwLotDataSeries, "Special", emwLogName, emwLogName, "for.data."+emwLogName, "org.witsml.schemas.x1Series.ObjLogs", "emw","length");
        PB_Log_IO_Manager.getInstance(hfdFilePath).updateSpecialLog(projectName, wellId, wellBoreId, xmlTextPressureLotDataSeries, "Special", pressureLogName, pressureLogName, "for.data."+pressureLogName, "org.witsml.schemas.x1Series.ObjLogs", "pressure","length");
    }

    /**
     * Builds a series whose x values are EMW in kg/m3 or pressure in psi, and whose y values are
     * measured depth in m. It returns null for a null argument or for a category other than "emw"
     * or "pressure".
     */
    public DataSeries getSeriesForFormation(String formationType, String xunitCategory, FormationMesurementDataEncapsulator objectFromXmal) {
        if (xunitCategory == null || formationType == null) {
            return null;
        } else if (!xunitCategory.equals("emw")
                && !xunitCategory.equals("pressure")) {
            return null;
        } else {
            DataSeries dataSeries = new DataSeries(formationType, false,true);
            List<FormationMeasurementDataPoint> dataPoints = objectFromXmal.getDataPoints();
            for (FormationMeasurementDataPoint f : dataPoints) {
                
                double mdInMeter = f.getMdInMetter();
                if (xunitCategory.equals("emw")) {
                    double  emwValueInkgm3 = f.getEmwValueInkgm3();
                    dataSeries.add(emwValueInkgm3, mdInMeter);
                } else {
                    double pressureValueInBar = f.getPressureValueInPsi();
                    dataSeries.add(pressureValueInBar, mdInMeter);
                }
            }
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
    }

    /**
     * For a descriptor whose data type is "ObjLog", ignoring case and surrounding spaces, the
     * lookup runs with the project's file-open flag set and then puts the earlier flag back. Other
     * types return null.
     */
    public DataSeries getData(PB_LogDiscriptor pbLogDesc) {
        if (pbLogDesc.getDataType().trim().equalsIgnoreCase("ObjLog")) {
            boolean isOpen = false;
            PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
            isOpen = activeProject.isFileOpen();
            activeProject.setFileOpen(true);
            Object objectForUid = getObjectForUid(activeProject.getHdfFile(),pbLogDesc.getDataID(), ObjLog.class);
            activeProject.setFileOpen(isOpen);
            if (objectForUid instanceof ObjLog) {
                ObjLog objLog = (ObjLog) objectForUid;
                return getSeriesFromObjLog(objLog.getName(), objLog);
            }
        }else{
            
            return null ;
        }
        return  null;
    }
}
