/*
 * Builds the lithology DataSeries for one well and wellbore from the active project's HDF file,
 * and keeps the lithology module settings read when the handler is created. getInstance keeps one
 * shared handler and replaces it whenever the well or wellbore ID changes, so each new handler
 * rereads its settings. getLithologySeries follows one of two paths. If the settings name a
 * selected log and gamma-based lithology is off, it returns that facies log. Otherwise it tries,
 * in order, the lithology log in the series registry, the stored lithology log, a series rebuilt
 * from the saved segment encapsulator, and an empty series. Each HDF read sets the project's
 * file-open flag and clears it again afterwards if the file was closed before.
 */
package com.prinonex.petrabytes.io.util;

import com.prinonex.dataorg.DataSeries;
import com.prinonex.petrabytes.dataorg.PB_DataSeriesRegistry;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.io.PB_Data_Accessor;
import com.prinonex.petrabytes.io.PB_Log_IO_Manager;
import com.prinonex.petrabytes.io.PB_WellBore_IO_Manager;
import com.prinonex.unitsystem.UOM;
import com.prinonex.unitsystem.UOMRegistry;
import com.prinonex.xkria.data.encapsulators.IntervalSegment;
import com.prinonex.xkria.data.encapsulators.LithologyModuleSettings;
import com.prinonex.xkria.data.encapsulators.LithologySegment;
import com.prinonex.xkria.data.encapsulators.SegmentEncapsulator;

import java.io.StringReader;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import ncsa.hdf.object.h5.H5File;

import org.apache.xmlbeans.XmlException;
import org.witsml.schemas.x1Series.ObjLog;

public class PB_LithologyHandler {

	/**
	 * Key used for the built lithology log in three places: the series registry cache, the special
	 * log saved to HDF, and the log ID set on the returned series.
	 */
	private static final String LITHOLOGY_LOG_KEY = "lithologyLog.key";
	private static PB_LithologyHandler _singleton;
	private LithologyModuleSettings lithModuleSettings;

	private final String _wellID;
	private final String _wellboreID;

	private PB_LithologyHandler(String wellID, String wellboreID) {
		this._wellID = wellID;
		this._wellboreID = wellboreID;

		_initLithologyModuleSettings();
	}

	/**
	 * The match is exact and case-sensitive. A handler for ("W1","B1") is reused for ("W1","B1"),
	 * but ("W1","B2") creates a new handler, which reloads the settings from HDF. A handler whose
	 * stored IDs are null is replaced on every call.
	 */
	public static synchronized PB_LithologyHandler getInstance(String wellID,
			String wellboreID) {

		if (_singleton == null || _singleton._wellID == null
				|| _singleton._wellboreID == null
				|| !_singleton._wellID.equals(wellID)
				|| !_singleton._wellboreID.equals(wellboreID)) {
			_singleton = new PB_LithologyHandler(wellID, wellboreID);
		}
		return _singleton;
	}

	/**
	 * Loads the lithology module settings of this well and wellbore from the
	 * project's HDF file, opening the file temporarily if needed.
	 */
	private void _initLithologyModuleSettings() {
		PetraBytes_Project activeProject = PetraBytes_Manager.getInstance()
				.getActiveProject();
		if (activeProject != null) {
			String hdfFilePath = activeProject.getProject_Properties()
					.getHDFFilePath();
			String projectName = activeProject.getProject_Properties()
					.getProjectName();
			// Records whether the file was already open, so the flag is cleared afterwards only if
			// this method opened it.
			boolean fileOpened = activeProject.isFileOpen();
			if (!activeProject.isFileOpen()) {
				activeProject.setFileOpen(true);
			}
			// With no active project this line is never reached and lithModuleSettings stays null,
			// which sends getLithologySeries down the lithology-log path.
			lithModuleSettings = PB_WellBore_IO_Manager.getInstance(
					hdfFilePath).getLithologySettings(
					activeProject.getHdfFile(), projectName, _wellID,
					_wellboreID);
			if (!fileOpened) {
				activeProject.setFileOpen(false);
			}
		}
	}

	/**
	 * Each segment adds two points, (lithCode, Y1) and (lithCode, Y2), so x is the lithology code
	 * and y is depth. For example, code 3 from 100 to 120 and code 5 from 120 to 150 give (3,100),
	 * (3,120), (5,120), (5,150). A null encapsulator yields null.
	 */
	private DataSeries _recreateLithologySeries(
			SegmentEncapsulator segEncapsulator) {
		if (segEncapsulator != null) {
			DataSeries lithologySeries = new DataSeries("Lithology", false,
					true);
			lithologySeries.setXunits(segEncapsulator.getxUnits());

			// Missing units default to a length unit in metres for y and an "unknown" unit for x.
			if (segEncapsulator.getyUnits() == null) {
				UOM lenthUOM = UOMRegistry.createUOM("length");
				lenthUOM.setCurrentUnitSymbol("m");
				lithologySeries.setYunits(lenthUOM);
			} else {
				lithologySeries.setYunits(segEncapsulator.getyUnits());
			}

			if (segEncapsulator.getxUnits() == null) {
				UOM xUOM = UOMRegistry.createUOM("unknown");
				xUOM.setCurrentUnitSymbol("unknown");
				lithologySeries.setXunits(xUOM);
			} else {
				lithologySeries.setXunits(segEncapsulator.getxUnits());
			}

			if (segEncapsulator.getSegmentsMap().size() > 0) {
				// Change notification is switched off while the points are added and sorted, then
				// switched back on once at the end.
				lithologySeries.setNotify(false);
				Map<Integer, IntervalSegment> segmentsMap = segEncapsulator
						.getSegmentsMap();
				Iterator<Entry<Integer, IntervalSegment>> iterator = segmentsMap
						.entrySet().iterator();

				// each segment contributes its top and bottom depth with its lithology code
				while (iterator.hasNext()) {
					Entry<Integer, IntervalSegment> entrySet = iterator.next();
					// The cast requires every map entry to be a LithologySegment; any other
					// IntervalSegment subtype throws ClassCastException.
					LithologySegment segment = (LithologySegment) entrySet
							.getValue();
					lithologySeries.add(segment.getLithCode(), segment.getY1());
					lithologySeries.add(segment.getLithCode(), segment.getY2());

				}

				// Points are added in map iteration order, so this sort puts them into depth
				// order.
				lithologySeries.sortY();
				lithologySeries.setNotify(true);
			}

			return lithologySeries;
		} else {
			return null;
		}

	}

	/**
	 * The _wellID and _wellBoreID parameters shadow the handler's fields, so every lookup here
	 * uses the caller's IDs. Only lithModuleSettings comes from this instance.
	 */
	public DataSeries getLithologySeries(String projectName,
			String _wellID, String _wellBoreID) {

		PetraBytes_Project activeProject = PetraBytes_Manager.getInstance()
				.getActiveProject();
		if (activeProject != null) {
			String hdfFilePath = activeProject.getProject_Properties()
					.getHDFFilePath();
			boolean fileOpened = activeProject.isFileOpen();
			if (!activeProject.isFileOpen()) {
				activeProject.setFileOpen(true);
			}
			// Facies path: taken only when settings exist, gamma-based lithology is off, and a
			// non-empty log UID is selected.
			if (lithModuleSettings != null
					&& !lithModuleSettings.isUseLithologyFromGamma()
					&& lithModuleSettings.getSelectedLogUID() != null
					&& !lithModuleSettings.getSelectedLogUID().isEmpty()) {
				DataSeries lithologyFaciusSeries = PB_DataSeriesRegistry
						.getInstance().getDataSeries(
								lithModuleSettings.getSelectedLogUID(),
								_wellID, _wellBoreID);
				// On a cache miss the log's WITSML XML is read from HDF, parsed into an ObjLog,
				// converted to a series, and cached under the selected UID.
				if (lithologyFaciusSeries == null) {
					String logDatasetForUID = PB_Log_IO_Manager.getInstance(
							hdfFilePath).getlogDatasetForUID(
							activeProject.getHdfFile(), projectName, _wellID,
							_wellBoreID, lithModuleSettings.getSelectedLogUID());
					PB_Data_Accessor accessor = PB_Data_Accessor
							.getInstance(hdfFilePath);
					if (logDatasetForUID != null) {
						try {
							ObjLog objlog = ObjLog.Factory
									.parse(logDatasetForUID);
							lithologyFaciusSeries = accessor
									.getSeriesFromObjLog(objlog.getName(),
											objlog);
						} catch (XmlException ex) {
							// A parse failure is only printed; the series stays null and null is
							// returned.
							ex.printStackTrace(System.out);
						}
					}
					if (lithologyFaciusSeries != null) {
						PB_DataSeriesRegistry.getInstance().addDataSeriesTOCache(
								lithologyFaciusSeries,
								lithModuleSettings.getSelectedLogUID(), _wellID,
								_wellBoreID);
					}
				}
				if (lithologyFaciusSeries != null) {
					lithologyFaciusSeries.setLogID(lithModuleSettings
							.getSelectedLogUID());
					lithologyFaciusSeries.setGlobalSeries(true);
				}
				// The file-open flag must be restored before each return, because both paths
				// return from inside this block.
				if (!fileOpened) {
					activeProject.setFileOpen(false);
				}
				return lithologyFaciusSeries;
			} else {
				// Lithology-log path. The registry is tried first, then the log stored under
				// LITHOLOGY_LOG_KEY, then a rebuild from segments.
				DataSeries lithologySeries = PB_DataSeriesRegistry.getInstance()
						.getDataSeries(LITHOLOGY_LOG_KEY, _wellID, _wellBoreID);
				if (lithologySeries == null) {
					lithologySeries = getLithologySeriesFromHDF(_wellID,
							_wellBoreID, LITHOLOGY_LOG_KEY);
				}
				if (lithologySeries == null) {
					SegmentEncapsulator lithEncapsulator = getLithologyEncapsulatorFromHDF(
							activeProject.getHdfFile(), projectName,
							hdfFilePath, _wellID, _wellBoreID);
					if (lithEncapsulator != null) {
						lithologySeries = _recreateLithologySeries(lithEncapsulator);
						// The rebuilt series is written back as a special log, so later calls find
						// it at the stored-log step instead of rebuilding it.
						saveOrUpdateLithologyLogHDF(projectName, hdfFilePath,
								_wellID, _wellBoreID, lithologySeries);
						PB_DataSeriesRegistry.getInstance().addDataSeriesTOCache(
								lithologySeries, LITHOLOGY_LOG_KEY, _wellID,
								_wellBoreID);
					}
				}
				// The empty fallback is also cached, so later calls get it from the registry
				// without reading HDF again.
				if (lithologySeries == null) {
					lithologySeries = new DataSeries("Lithology", false, true);
					UOM lenthUOM = UOMRegistry.createUOM("length");
					lenthUOM.setCurrentUnitSymbol("m");
					lithologySeries.setYunits(lenthUOM);

					UOM xUOM = UOMRegistry.createUOM("unknown");
					xUOM.setCurrentUnitSymbol("unknown");
					lithologySeries.setXunits(xUOM);

					PB_DataSeriesRegistry.getInstance().addDataSeriesTOCache(
							lithologySeries, LITHOLOGY_LOG_KEY, _wellID,
							_wellBoreID);
				}
				// Units are filled in here for series from any source, including cached or stored
				// series that lack them.
				if (lithologySeries.getXunits() == null) {
					UOM xUOM = UOMRegistry.createUOM("unknown");
					xUOM.setCurrentUnitSymbol("unknown");
					lithologySeries.setXunits(xUOM);
				}
				if (lithologySeries.getYunits() == null) {
					UOM lenthUOM = UOMRegistry.createUOM("length");
					lenthUOM.setCurrentUnitSymbol("m");
					lithologySeries.setYunits(lenthUOM);
				}
				lithologySeries.setLogID(LITHOLOGY_LOG_KEY);
				lithologySeries.setGlobalSeries(true);
				if (!fileOpened) {
					activeProject.setFileOpen(false);
				}
				return lithologySeries;
			}

		}
		// Reached only when there is no active project.
		return null;
	}

	private DataSeries getLithologySeriesFromHDF(String wellId,
			String wellboreID, String logUID) {
		PetraBytes_Project activeProject = PetraBytes_Manager.getInstance()
				.getActiveProject();
		if (activeProject != null) {
			String hdfFilePath = activeProject.getProject_Properties()
					.getHDFFilePath();
			String projectName = activeProject.getProject_Properties()
					.getProjectName();
			String logDatasetXML = null;
			
			// Uses the already open H5File handle when there is one; otherwise uses the overload
			// that takes only the path-held project name.
			if (activeProject.isFileOpen() && activeProject.getHdfFile() != null) {
				logDatasetXML = PB_Log_IO_Manager.getInstance(hdfFilePath)
						.getlogDatasetForUID(activeProject.getHdfFile(),
								projectName, wellId, wellboreID, logUID);
			} else {
				logDatasetXML = PB_Log_IO_Manager.getInstance(hdfFilePath)
						.getlogDatasetForUID(projectName, wellId, wellboreID,
								logUID);
			}

			PB_Data_Accessor accessor = PB_Data_Accessor
					.getInstance(hdfFilePath);
			// Returns null when no log exists for the UID or when the XML fails to parse.
			if (logDatasetXML != null) {
				try {
					ObjLog objlog = ObjLog.Factory.parse(logDatasetXML);
					DataSeries dataSeries = accessor.getSeriesFromObjLog(
							objlog.getName(), objlog);
					return dataSeries;
				} catch (XmlException ex) {
					ex.printStackTrace(System.out);
				}
			}
		}
		return null;
	}

	/**
	 * Reads the special dataset named "Lithology_Encapsulator" and unmarshals it; a missing
	 * dataset gives null.
	 */
	private SegmentEncapsulator getLithologyEncapsulatorFromHDF(
			H5File hdfFile, String project, String hfdFilePath,
			String wellID, String wellBoreID) {
		PB_Log_IO_Manager instance = PB_Log_IO_Manager
				.getInstance(hfdFilePath);
		String specialCurve_XML = instance.getSpecialLogDataset(hdfFile,
				project, wellID, wellBoreID, "Lithology_Encapsulator");
		SegmentEncapsulator lithologySegmentEncapsulator = (SegmentEncapsulator) getObjectFromXml(specialCurve_XML);
		return lithologySegmentEncapsulator;
	}

	private Object getObjectFromXml(String xml) {
		if (xml != null) {
			Object obj;
			try {
				// Both classes are registered so that the segment entries unmarshal as
				// LithologySegment, which _recreateLithologySeries casts to.
				JAXBContext jAXBContext = JAXBContext.newInstance(
						SegmentEncapsulator.class, LithologySegment.class);
				Unmarshaller um = jAXBContext.createUnmarshaller();
				StringReader reader = new StringReader(xml);
				obj = um.unmarshal(reader);

				return obj;
			} catch (JAXBException ex) {
				ex.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Converts the series to an ObjLog and saves its XML as a special "lithology" log under
	 * LITHOLOGY_LOG_KEY.
	 */
	private void saveOrUpdateLithologyLogHDF(String project,
			String hfdFilePath, String wellID, String wellBoreID,
			DataSeries lithologySeries) {

		PB_Log_IO_Manager logMannagerInstance = PB_Log_IO_Manager
				.getInstance(hfdFilePath);

		PB_Data_Accessor accessor = PB_Data_Accessor
				.getInstance(hfdFilePath);
		ObjLog objLog = accessor._getObjLog(lithologySeries);
		
		// Each unit category stays null when the series has no unit on that axis.
		String xUnitCategory = null;
		UOM xunits = lithologySeries.getXunits();
		if(xunits != null){
			xUnitCategory = xunits.getCategory();
		}
		
		String yUnitCategory = null;
		UOM yunits = lithologySeries.getYunits();
		if(yunits != null){
			yUnitCategory = yunits.getCategory();
		}
		logMannagerInstance.updateSpecialLog(project, wellID,
				wellBoreID, objLog.xmlText(), "Special",
				"lithology", "lithology", LITHOLOGY_LOG_KEY,
				"org.witsml.schemas.x1Series.ObjLogs",
				xUnitCategory, yUnitCategory);

	}

	/**
	 * @return the lithModuleSettings
	 */
	public LithologyModuleSettings getLithModuleSettings() {
		return lithModuleSettings;
	}

	/**
	 * @param lithModuleSettings
	 *            the lithModuleSettings to set
	 */
	public void setLithModuleSettings(LithologyModuleSettings lithModuleSettings) {
		this.lithModuleSettings = lithModuleSettings;
	}

}
