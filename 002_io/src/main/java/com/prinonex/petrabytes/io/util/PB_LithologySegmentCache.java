/*
 * Holds the lithology segments of one well and wellbore, read once from the project's
 * "Lithology_Encapsulator" special log when the instance is created. getInstance keeps one shared
 * instance and replaces it when either ID differs, comparing without regard to case or surrounding
 * whitespace. getLitholgySegment looks up the segment that contains a given depth. The
 * lithologySeries field is only stored and returned through its accessors; nothing here fills it.
 */
package com.prinonex.petrabytes.io.util;

import com.prinonex.dataorg.DataSeries;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.io.PB_Log_IO_Manager;
import com.prinonex.xkria.data.encapsulators.IntervalSegment;
import com.prinonex.xkria.data.encapsulators.LithologySegment;
import com.prinonex.xkria.data.encapsulators.SegmentEncapsulator;
import com.prinonex.xkria.data.encapsulators.SegmentEncapsulator_XML_IO;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * This class is to cache the lithology segments and lithologySeries
 * 
 */
public class PB_LithologySegmentCache {
	private static PB_LithologySegmentCache _singleton;
	private Map<Integer, IntervalSegment> lithologySegmentsMap;
	private DataSeries lithologySeries;
	/**
	 * Package-private IDs that getInstance compares against the requested well and wellbore.
	 */
	String _wellID;
	String _wellboreID;

	private PB_LithologySegmentCache(String wellID, String wellboreID) {

		_wellID = wellID;
		_wellboreID = wellboreID;
		// With a null ID nothing is loaded, so the segment map stays null and every depth lookup
		// returns null.
		if (_wellID != null && _wellboreID != null) {

			_initLithSegments();
		}
	}

	public static PB_LithologySegmentCache getInstance(String wellID,
			String boreID) {

		// Comparison trims and ignores case, so a cache for " w1 " is reused for "W1". Any
		// difference replaces the instance and rereads the segments from HDF.
		if (_singleton == null || _singleton._wellID == null
				|| _singleton._wellboreID == null
				|| !_singleton._wellID.trim().equalsIgnoreCase(wellID.trim())
				|| !_singleton._wellboreID.trim().equalsIgnoreCase(boreID.trim())) {
			_singleton = new PB_LithologySegmentCache(wellID, boreID);

		}
		return _singleton;
	}

	private void _initLithSegments() {

		PetraBytes_Project activeProject = PetraBytes_Manager.getInstance()
				.getActiveProject();
		if (activeProject != null) {
			String hfdFilePath = activeProject.getProject_Properties()
					.getHDFFilePath();
			String projectName = activeProject.getProject_Properties()
					.getProjectName();

			// Uses the overload that takes the project name, not an open H5File handle.
			String segmentXML = PB_Log_IO_Manager.getInstance(hfdFilePath)
					.getSpecialLogDataset(projectName, _wellID, _wellboreID,
							"Lithology_Encapsulator");
			if (segmentXML != null) {
				SegmentEncapsulator lithSegments = (SegmentEncapsulator) SegmentEncapsulator_XML_IO
						.getObjectFromXml(segmentXML,
								SegmentEncapsulator.class,
								LithologySegment.class);
				// The map is kept only if unmarshalling produced an object; otherwise it stays
				// null.
				if (lithSegments != null) {
					lithologySegmentsMap = lithSegments.getSegmentsMap();

				}

			}
		}

	}

	/**
	 * Linear scan with inclusive bounds on both ends. A depth on a shared boundary, such as 120
	 * with segments 100–120 and 120–150, returns whichever segment iteration reaches first.
	 * Returns null when the map is null or no segment contains the depth.
	 */
	public LithologySegment getLitholgySegment(double md) {

		if (lithologySegmentsMap != null) {
			Iterator<Entry<Integer, IntervalSegment>> iterator = lithologySegmentsMap
					.entrySet().iterator();
			while (iterator.hasNext()) {
				Entry<Integer, IntervalSegment> entry = iterator.next();
				IntervalSegment intervalSegment = entry.getValue();
				if (md >= intervalSegment.getY1()
						&& md <= intervalSegment.getY2()) {
					return (LithologySegment) intervalSegment;
				}
			}

		}

		return null;
	}

	public Map<Integer, IntervalSegment> getLithologySegmentsMap() {
		return lithologySegmentsMap;
	}

	public void setLithologySegmentsMap(
			Map<Integer, IntervalSegment> lithologySegmentsMap) {
		this.lithologySegmentsMap = lithologySegmentsMap;
	}

	/**
	 * @return the lithologySeries
	 */
	public DataSeries getLithologySeries() {
		return lithologySeries;
	}

	/**
	 * @param lithologySeries
	 *            the lithologySeries to set
	 */
	public void setLithologySeries(DataSeries lithologySeries) {
		this.lithologySeries = lithologySeries;
	}

}
