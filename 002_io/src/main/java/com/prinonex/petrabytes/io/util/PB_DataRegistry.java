/*
 * Keeps DataSeries objects in memory under string keys: log series by project, well, wellbore and
 * log IDs, and bit-size series by well and wellbore. A log series missing from its map is loaded
 * on demand from the active project's HDF store, where the log XML is parsed as a WITSML ObjLog
 * and converted by PB_Data_Accessor. A bit-size series is built from the wellbore's tubular data
 * as a step profile of hole size against depth. One lazily created instance holds both maps.
 */
package com.prinonex.petrabytes.io.util;

import com.prinonex.dataorg.DataSeries;
import com.prinonex.petrabytes.dataorg.PB_Project_Settings;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project_Properties;
import com.prinonex.petrabytes.io.PB_Data_Accessor;
import com.prinonex.petrabytes.io.PB_Log_IO_Manager;
import com.prinonex.petrabytes.io.PB_WellBore_IO_Manager;
import com.prinonex.unitsystem.UOM;
import com.prinonex.unitsystem.UOMRegistry;
import com.prinonex.witsml.extras.JAXBContext_Converter;
import com.prinonex.witsml.extras.Tubing_Component_Ext_Info;
import com.prinonex.witsml.extras.Tubing_Ext_Info;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

import javolution.util.FastMap;

import ncsa.hdf.object.h5.H5File;

import org.apache.xmlbeans.XmlException;
import org.openide.util.Exceptions;
import org.witsml.schemas.x1Series.CsTubularComponent;
import org.witsml.schemas.x1Series.ObjLog;
import org.witsml.schemas.x1Series.ObjTubular;

/**
 * Registry for DataSeries that will be global across entire petra project
 *
 */
@Deprecated
public class PB_DataRegistry {

    private static PB_DataRegistry _singleton;
    /**
     * Log series keyed by the four IDs joined with slashes, e.g. project P, well W1, wellbore B1
     * and log L give "/P/W1/B1/L".
     */
    private FastMap<String, DataSeries> dataRegistry = new FastMap<String, DataSeries>();
    /**
     * Bit-size series keyed by well and wellbore IDs joined with an underscore, e.g. "W1_B1";
     * clearDataRegistry leaves this map alone, and only reset empties it.
     */
    private HashMap<String, DataSeries> bitsizeCache = new HashMap<String, DataSeries>();

    public static PB_DataRegistry getInstance() {
        if (_singleton == null) {
            _singleton = new PB_DataRegistry();
        }
        return _singleton;
    }

    private PB_DataRegistry() {
    }

    public void initFromSavedProject() {
    }

    /**
     * Calls clear on every cached series before emptying both maps, so the clear also reaches
     * series that callers still hold; before the first getInstance call there is nothing to clear.
     */
    public static void reset() {
        if (_singleton != null) {
            // The Hashmap contains the bitsize series in a hash map
            Iterator<Entry<String, DataSeries>> iterator = _singleton.bitsizeCache.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<String, DataSeries> entrySet = iterator.next();
                DataSeries dataSeries = entrySet.getValue();
                dataSeries.clear();
            }
            // clear the old one also
            iterator = _singleton.dataRegistry.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<String, DataSeries> entrySet = iterator.next();
                DataSeries dataSeries = entrySet.getValue();
                dataSeries.clear();
            }
            _singleton.dataRegistry.clear();
            _singleton.bitsizeCache.clear();
        }
    }

    /**
     * An existing entry under the key is removed first, so a null series simply unregisters the
     * log. A non-null series gets its well, log and wellbore IDs set from the arguments before it
     * is stored; the project name lives only in the key.
     */
    public void addOrUpdateDataSeries(String projectName, String wellID, String wellboreID, String logID, DataSeries series) {
        String key = "/" + projectName + "/" + wellID + "/" + wellboreID + "/" + logID;
        if (dataRegistry.containsKey(key)) {
            dataRegistry.remove(key);
        }
        if (series != null) {
            series.setWellID(wellID);
            series.setLogID(logID);
            series.setWellboreID(wellboreID);
            dataRegistry.put(key, series);
        }
    }

    /**
     * Unlike reset, this also calls clearUnits on each series and leaves the bit-size cache
     * untouched.
     */
    public void clearDataRegistry() {
        // clear each item, remove should not be done on Entryset which is a backing map, as it raises Exception
        Iterator<Entry<String, DataSeries>> iterator = dataRegistry.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<String, DataSeries> entrySet = iterator.next();
            DataSeries series = entrySet.getValue();
            series.clear();
            series.clearUnits();
        }
        // now definitely clear the hash map itself
        dataRegistry.clear();
        // collect all old series
        System.gc();
    }

    /**
     * Returns the cached series, or on a miss tries to load it from the active project and caches
     * it when loading succeeds. With no active project, no stored log XML or an XML parse error,
     * nothing is cached and null is returned. Any series returned has its well, log and wellbore
     * IDs set again from the arguments.
     */
    public DataSeries getSeriesFromRegistry(String projectName, String wellID, String wellboreID, String logID) {
        String key = "/" + projectName + "/" + wellID + "/" + wellboreID + "/" + logID;
        DataSeries dataSeries = dataRegistry.get(key);

        if (dataSeries == null) {
            // check in HDF db the file and create new, care of unit ??

            // get the saved project
            PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
            if (activeProject != null) {
                PetraBytes_Project_Properties projectProperties = activeProject.getProject_Properties();
                String hdfFilePath = projectProperties.getHDFFilePath();
                // now get the path to hdfFile
                String logDatasetXML = null;
                // Reads through the project's already open HDF file when there is one, otherwise
                // through the overload that works from the path alone.
                if (activeProject.isFileOpen() && activeProject.getHdfFile() != null) {
                    logDatasetXML = PB_Log_IO_Manager.getInstance(hdfFilePath).getlogDatasetForUID(activeProject.getHdfFile(), projectName, wellID, wellboreID, logID);
                } else {
                    logDatasetXML = PB_Log_IO_Manager.getInstance(hdfFilePath).getlogDatasetForUID(projectName, wellID, wellboreID, logID);
                }
                //now check in HDF5
                PB_Data_Accessor accessor = PB_Data_Accessor.getInstance(hdfFilePath);
                if (logDatasetXML != null) {
                    //parse it to obj
                    ObjLog objlog;
                    try {
                        objlog = ObjLog.Factory.parse(logDatasetXML);
                        dataSeries = accessor.getSeriesFromObjLog(objlog.getName(), objlog);
                    } catch (XmlException ex) {
                        ex.printStackTrace(System.out);
                    }
                }
                // add to registry
                if (dataSeries != null) {
                    dataRegistry.put(key, dataSeries);
                }
            }
        }
        if (dataSeries != null) {
            dataSeries.setWellID(wellID);
            dataSeries.setLogID(logID);
            dataSeries.setWellboreID(wellboreID);
        }
        return dataSeries;
    }

    /**
     * Builds the series on the first request for a well and wellbore and returns the same cached
     * object afterwards, so later tubular changes show only after updateBitsizeSeries. A series
     * left empty because no tubular data was found is cached too, and every call marks the series
     * global.
     */
    public DataSeries getBitsizeSeriese(String wellId, String wellboreID) {
        DataSeries dataSeries = bitsizeCache.get(wellId + "_" + wellboreID);
        if (dataSeries == null) {
            // create a temp series for test
            dataSeries = _createBitSeries(wellId, wellboreID);
            bitsizeCache.put(wellId + "_" + wellboreID, dataSeries);
        }
        dataSeries.setGlobalSeries(true);
        return dataSeries;
    }

    /**
     * Refills the cached series object in place, so holders of it see the new points; for a pair
     * never requested through getBitsizeSeriese it does nothing.
     */
    public void updateBitsizeSeries(String wellId, String wellboreID) {
        DataSeries dataSeries = bitsizeCache.get(wellId + "_" + wellboreID);
        if (dataSeries != null) {
            _updateBitSizeSeries(dataSeries, wellId, wellboreID);
        }
    }

    /**
     * Case-insensitive linear search of the extra-info components for the given ID; returns the
     * first match, or null when none matches.
     */
    private Tubing_Component_Ext_Info getTubularCompExtInfo(Tubing_Ext_Info tubular_EXT, String tcID) {
        Tubing_Component_Ext_Info comp_ext_Info = null;
        List<Tubing_Component_Ext_Info> componentList = tubular_EXT.getComponentList();
        for (int i = 0; i < componentList.size(); i++) {
            String id = componentList.get(i).getId();
            if (id.equalsIgnoreCase(tcID)) {
                comp_ext_Info = componentList.get(i);
                // got the tc, break
                break;
            }
        }
        return comp_ext_Info;
    }

    private DataSeries _createBitSeries(String wellID, String wellboreID) {
        DataSeries bitSeries = new DataSeries("bitSize", false, true);
        _updateBitSizeSeries(bitSeries, wellID, wellboreID);
        return bitSeries;
    }

    /**
     * Rebuilds the points from two stored strings per wellbore: tubular extra data, which supplies
     * each component's hole size, top and hole MD, and tubular XML parsed as a WITSML ObjTubular,
     * which supplies component order and uids. Without an active project or extra data the series
     * is left cleared.
     */
    private void _updateBitSizeSeries(DataSeries bitSeries, String wellID, String wellboreID) {
        // Clearing first lets an update refill the same series object instead of appending to old
        // points.
        bitSeries.clear();

        // set y units to be length foot
        UOM depthUnit = UOMRegistry.createUOM("length");
        depthUnit.setCurrentUnitSymbol("ft");

        // The X unit, which carries the hole sizes, is labelled millimetres in the Bit Size
        // category.
        UOM dataUom = UOMRegistry.createUOM("length");
        dataUom.setCategory("Bit Size");
        dataUom.setCurrentUnitSymbol("mm");
        dataUom.setType("length");

        bitSeries.setYunits(depthUnit);
        bitSeries.setXunits(dataUom);

        // create the bitsize Series from tubular, for time being from string
        H5File h5File = null;
        PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
        if (activeProject != null) {
            PetraBytes_Project_Properties project_Properties = activeProject.getProject_Properties();
            // get the tubular dataset
            String projectName = project_Properties.getProjectName();
            String hfdFilePath = project_Properties.getHDFFilePath();

            // The well ID is passed as the uid argument of every tubular lookup below.
            String uid = wellID;
            String tubularXML = null;
            String tubularExtraData = null;
            ObjTubular tubular = null;

            // get the tubularXML from db
            PB_WellBore_IO_Manager instance = PB_WellBore_IO_Manager.getInstance(hfdFilePath);
            // An open project HDF file is passed to the lookups when present; otherwise the
            // path-only overloads are used.
            if (activeProject.isFileOpen() && activeProject.getHdfFile() != null) {
                h5File = activeProject.getHdfFile();
            }
            // get the tubular extra data
            if (h5File != null) {
                tubularExtraData = (instance.getTubularExtraData(h5File, projectName, uid, wellboreID));
            } else {
                tubularExtraData = (instance.getTubularExtraData(projectName, uid, wellboreID));
            }
            // Without extra data there are no hole sizes or depths to plot, so the cleared series
            // stays empty.
            if (tubularExtraData == null) {
                return;
            }

            StringBuffer buffer = new StringBuffer(tubularExtraData);
            // The extra data is unmarshalled as Tubing_Ext_Info for the per-component hole size,
            // top and hole MD used below.
            Tubing_Ext_Info tubular_EXT = (Tubing_Ext_Info) JAXBContext_Converter.getObjectInfoFromString(buffer, Tubing_Ext_Info.class);

            // The same extra-data string is also tried as an ObjTubular; the tubular XML read next
            // replaces that result whenever it is non-blank and parses.
            if (tubularExtraData != null && !tubularExtraData.trim().isEmpty()) {
                try {
                    tubular = ObjTubular.Factory.parse(tubularExtraData);
                } catch (XmlException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
            if (h5File != null) {
                tubularXML = (instance.getTubularData(h5File, projectName, uid, wellboreID));
            } else {
                tubularXML = (instance.getTubularData(projectName, uid, wellboreID));
            }
            if (tubularXML != null && !tubularXML.trim().isEmpty()) {
                try {
                    tubular = ObjTubular.Factory.parse(tubularXML);
                } catch (XmlException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
            // When neither string parsed into a tubular, the series is left cleared with no points.
            if (tubular == null) {
                return;
            }
            CsTubularComponent[] tubularComponent = tubular.getTubularComponentArray();
            PB_Project_Settings projectSettings = PetraBytes_Manager.getInstance().getActiveProject().getProjectSettings();
            projectSettings.getUnitCategoryByName("Casing Size");
            // Hole MD of the previous component; each component after the first starts its segment
            // there rather than at its own top, so consecutive segments join without gaps.
            double lastBottom = Double.NaN;
            // Two components, the first with top 0, hole MD 500 and hole size 311, the second with
            // hole MD 1200 and size 216, yield points (311, 0), (311, 500), (216, 500), (216,
            // 1200): the size steps at depth 500.
            for (int i = 0; i < tubularComponent.length; i++) {
                // consider the tc and creat the Series for Bitsize Depthwise
                CsTubularComponent component = tubularComponent[i];
                // Each WITSML component is matched to its extra info by uid.
                Tubing_Component_Ext_Info tubularCompExtInfo = getTubularCompExtInfo(tubular_EXT, component.xgetUid().getStringValue());
                String tubularsType = tubularCompExtInfo.getTubularsType();
                boolean isOpenHole = false;
                if (tubularsType.equalsIgnoreCase("Open Hole")) {
                    isOpenHole = true;
                }
                // we have to add
                // first point with Top OD
                // second point with Bottom OD
                // add next value to dataseries as bitsize value at the hole md position
                double od = 0d;
                double bottom = 0d;
                od = tubularCompExtInfo.getHoleSize();
                // add first point
                if (i == 0) {
                    bitSeries.add(od, tubularCompExtInfo.getTop());
                } else {
                    bitSeries.add(od, lastBottom);
                }
                // now add the bottom value
                bottom = tubularCompExtInfo.getHoleMD();
                bitSeries.add(od, bottom);
                lastBottom = bottom;
            }
        }
    }
}
