/*
 * Helps an import decide whether a well or wellbore from a selected HDF5 project file already
 * exists in the active project file, and whether the two wells' stored details agree. Well and
 * wellbore lists are read through the IO managers for each file's absolute path, then matched by
 * ID, by name, or both. The well-matching methods record the matched active well ID in shared
 * state, and compareWellInformation reads that state, so one of them must succeed first. The
 * field-by-field comparison builds a readable mismatch report that callers fetch afterwards with
 * getMsg.
 */
package com.prinonex.petrabytes.ui.util;

import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.io.PB_WellBore_IO_Manager;
import com.prinonex.petrabytes.io.PB_Well_IO_Manager;
import com.prinonex.witsml.extras.JAXBContext_Converter;
import com.prinonex.witsml.extras.Well_Ext_Info;

import java.util.ArrayList;
import java.util.List;

import ncsa.hdf.object.h5.H5File;

public class PB_Import_Export_Well_Util {
	/**
	 * Single shared instance, created on the first getInstance call, so msg and currentWellId
	 * persist across all callers and calls.
	 */
	private static PB_Import_Export_Well_Util singleton;

	/**
	 * Report text from the most recent isSameInfo call; it holds the header line even when every
	 * field matches.
	 */
	private String msg = "";
	/**
	 * ID of the active-project well matched by the last successful well comparison; a comparison
	 * that returns false leaves it unchanged, and it stays null until one succeeds.
	 */
	private String currentWellId = null;
	
	/**
	 * Creates the instance on first use with no locking; later calls return the same object.
	 */
	public static PB_Import_Export_Well_Util getInstance() {
		if (singleton == null) {
			singleton = new PB_Import_Export_Well_Util();
		}
		return singleton;
	}

	/**
	 * Accepts the import well if its ID is already a node in the active file, taking that ID as
	 * the current well; otherwise it falls back to matching by name. Example: active IDs [W1, W2]
	 * named [A, B]; importing W2 returns true with W2, importing W3 named B returns true with the
	 * ID the active project maps to B, and importing W3 named C returns false.
	 */
	public boolean compareWellIdForImport1(H5File selectedH5File,
			String selectedProjectName, H5File activeH5File,
			String activeProjectName, String importWellId) {
		// The name is read from the selected file using the import ID, so it is the name the
		// incoming well carries.
		String importWellName = PB_Well_IO_Manager
				.getInstance(selectedH5File.getAbsolutePath()).getWellName(
						selectedH5File, selectedProjectName, importWellId);
		List<String> wellNodesList = PB_Well_IO_Manager.getInstance(
				activeH5File.getAbsolutePath()).getWellNodesList(activeH5File,
				activeProjectName);
		// Names are collected in the same order as the ID list, with one lookup per active well.
		ArrayList<String> wellNamesList = new ArrayList<String>();

		for (String wellId : wellNodesList) {
			String wellName = PB_Well_IO_Manager.getInstance(
					activeH5File.getAbsolutePath()).getWellName(activeH5File,
					activeProjectName, wellId);
			wellNamesList.add(wellName);
		}
		if (wellNodesList.contains(importWellId)) {			
			currentWellId = importWellId;
			return true;
		} else {
			if (wellNamesList.contains(importWellName)) {
				// The ID comes from the active project held by PetraBytes_Manager, not from the
				// activeH5File passed in.
				PetraBytes_Project activeProject = PetraBytes_Manager
						.getInstance().getActiveProject();
				currentWellId = activeProject
						.getWell_IDForWellName(importWellName);
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Only the name decides here. Whether or not the import ID exists in the active file, the
	 * result is true exactly when the import well's name is among the active wells' names, and
	 * currentWellId is then set to the active project's ID for that name. Example: import ID W1 is
	 * present but named C, while the active names are [A, B], so the result is false.
	 */
	public boolean compareWellIdForImport(H5File selectedH5File,
			String selectedProjectName, H5File activeH5File,
			String activeProjectName, String importWellId) {
		String importWellName = PB_Well_IO_Manager
				.getInstance(selectedH5File.getAbsolutePath()).getWellName(
						selectedH5File, selectedProjectName, importWellId);
		List<String> wellNodesList = PB_Well_IO_Manager.getInstance(
				activeH5File.getAbsolutePath()).getWellNodesList(activeH5File,
				activeProjectName);
		ArrayList<String> wellNamesList = new ArrayList<String>();

		for (String wellId : wellNodesList) {
			String wellName = PB_Well_IO_Manager.getInstance(
					activeH5File.getAbsolutePath()).getWellName(activeH5File,
					activeProjectName, wellId);
			wellNamesList.add(wellName);
		}
		if (wellNodesList.contains(importWellId)) {
			if (wellNamesList.contains(importWellName)) {
				PetraBytes_Project activeProject = PetraBytes_Manager
						.getInstance().getActiveProject();
				currentWellId = activeProject
						.getWell_IDForWellName(importWellName);
				return true;
			} else {
				return false;
			}
		} else {
			if (wellNamesList.contains(importWellName)) {
				PetraBytes_Project activeProject = PetraBytes_Manager
						.getInstance().getActiveProject();
				currentWellId = activeProject
						.getWell_IDForWellName(importWellName);
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Checks whether a wellbore of the selected file's well already exists under the active well
	 * wellId, accepting a match on either wellbore ID or wellbore name; unlike the well methods,
	 * it leaves currentWellId untouched.
	 */
	public boolean compareWellboreIdForImport1(
			H5File selectedH5File, String selectedProjectName,
			H5File activeH5File, String activeProjectName, String wellName,
			String wellId, String importWellId, String importWellboreId) {
		// importWellId locates the wellbore in the selected file, while wellId is used for every
		// lookup in the active file.
		String importWellboreName = PB_WellBore_IO_Manager
				.getInstance(selectedH5File.getAbsolutePath())
				.getWellboreNameForWellboreID(selectedProjectName,
						importWellId, selectedH5File, importWellboreId);

		List<String> wellboreNodeList = PB_WellBore_IO_Manager.getInstance(
				activeH5File.getAbsolutePath()).getWellboreNodesList(
				activeH5File, activeProjectName, wellId);
		ArrayList<String> wellboreNameList = new ArrayList<String>();

		for (String wellboreId : wellboreNodeList) {
			String wellboreName = PB_WellBore_IO_Manager.getInstance(
					activeH5File.getAbsolutePath())
					.getWellboreNameForWellboreID(activeProjectName, wellId,
							activeH5File, wellboreId);
			wellboreNameList.add(wellboreName);
		}
		// Example: active wellbore IDs [B1] named [Main]; importing B1 named Side returns true by
		// ID, and importing B2 named Main returns true by name.
		if ((wellboreNodeList.contains(importWellboreId))
				|| (wellboreNameList.contains(importWellboreName))) {
			return true;
		} else {
			return false;

		}
	}

	/**
	 * Performs the same lookups as compareWellboreIdForImport1, but only the wellbore name
	 * decides, so a matching ID with a different name returns false.
	 */
	public boolean compareWellboreIdForImport(H5File selectedH5File,
			String selectedProjectName, H5File activeH5File,
			String activeProjectName, String wellName, String wellId,
			String importWellId, String importWellboreId) {
		String importWellboreName = PB_WellBore_IO_Manager
				.getInstance(selectedH5File.getAbsolutePath())
				.getWellboreNameForWellboreID(selectedProjectName,
						importWellId, selectedH5File, importWellboreId);

		List<String> wellboreNodeList = PB_WellBore_IO_Manager.getInstance(
				activeH5File.getAbsolutePath()).getWellboreNodesList(
				activeH5File, activeProjectName, wellId);
		ArrayList<String> wellboreNameList = new ArrayList<String>();

		for (String wellboreId : wellboreNodeList) {
			String wellboreName = PB_WellBore_IO_Manager.getInstance(
					activeH5File.getAbsolutePath())
					.getWellboreNameForWellboreID(activeProjectName, wellId,
							activeH5File, wellboreId);
			wellboreNameList.add(wellboreName);
		}
		if (wellboreNameList.contains(importWellboreName)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * compares the well information of the well to see if other well contains
	 * different information and return the ok or no based on it
	 * 
	 * @param selectedH5File
	 * @param selectedProjectName
	 * @param activeH5File
	 * @param activeProjectName
	 * @param importWellId
	 * @return
	 */
	public boolean compareWellInformation(H5File selectedH5File,
			String selectedProjectName, H5File activeH5File,
			String activeProjectName, String importWellId, String wellName) {

		// Reads both wells' extended info as strings and unmarshals each into a Well_Ext_Info
		// through JAXBContext_Converter before comparing them.
		PB_Well_IO_Manager importWell_IO_Manager = PB_Well_IO_Manager
				.getInstance(selectedH5File.getAbsolutePath());
		String importWellExtInfo = importWell_IO_Manager.getWellExtInfo(
				selectedProjectName, importWellId);
		StringBuffer buffer1 = new StringBuffer(importWellExtInfo);

		Well_Ext_Info importExt_Info = (Well_Ext_Info) JAXBContext_Converter
				.getObjectInfoFromString(buffer1, Well_Ext_Info.class);

		PB_Well_IO_Manager well_IO_Manager = PB_Well_IO_Manager
				.getInstance(activeH5File.getAbsolutePath());
		// Uses currentWellId rather than a parameter, so a well comparison must have succeeded
		// beforehand for this to read the matched active well.
		String wellExtInfo = well_IO_Manager.getWellExtInfo(activeProjectName,
				currentWellId);
		StringBuffer buffer2 = new StringBuffer(wellExtInfo);

		Well_Ext_Info Ext_Info = (Well_Ext_Info) JAXBContext_Converter
				.getObjectInfoFromString(buffer2, Well_Ext_Info.class);

		// The result is true when every checked field agrees; details of any disagreement are left
		// in msg.
		boolean infoNotSame = isSameInfo(importExt_Info, Ext_Info, wellName);

		return infoNotSame;
	}

	/**
	 * returns boolean based on the comparision of both well information
	 * 
	 * @param importExt_Info
	 * @param Ext_Info
	 * @param wellName
	 * @return
	 */
	public boolean isSameInfo(Well_Ext_Info importExt_Info,
			Well_Ext_Info Ext_Info, String wellName) {
		// Compares each string field of the imported info against the project info, ignoring case,
		// and returns true only if none differ; each difference appends one line to msg. Both
		// objects must be non-null because their getters are called directly.
		boolean sameInfo = true;
		// msg is reset here with a header line, so text from an earlier comparison never carries
		// over.
		msg = "Same well(" + wellName
				+ ") present in the project but well information differ in both well.\n";

		// A field left null on the import side is skipped, so a missing imported value never
		// counts as a difference. If the import value is set but the project value is null,
		// equalsIgnoreCase returns false and the field is reported.
		if (importExt_Info.getAirGap() != null) {
			// The check ignores case, so abc and ABC count as equal, but 10 and 10.0 differ
			// because the values are compared as text.
			if (!importExt_Info.getAirGap().equalsIgnoreCase(
					Ext_Info.getAirGap())) {
				sameInfo = false;
				msg += "\n" + "AirGap: " + importExt_Info.getAirGap()
						+ " in selected well does not match "
						+ Ext_Info.getAirGap() + " in Project well";
			}
		}
		if (importExt_Info.getAirGapUnit() != null) {
			if (!importExt_Info.getAirGapUnit().equalsIgnoreCase(
					Ext_Info.getAirGapUnit())) {
				sameInfo = false;
				msg += "\n" + "AirGap Unit: "
						+ importExt_Info.getAirGapUnit()
						+ " in selected well does not match "
						+ Ext_Info.getAirGapUnit() + " in Project well";
			}
		}

		if (importExt_Info.getComments() != null) {
			if (!importExt_Info.getComments().equalsIgnoreCase(
					Ext_Info.getComments())) {
				sameInfo = false;
				msg += "\n" + "Well Coments: "
						+ importExt_Info.getComments()
						+ " in selected well does not match "
						+ Ext_Info.getComments() + " in Project well";
			}
		}

		if (importExt_Info.getCompany() != null) {
			if (!importExt_Info.getCompany().equalsIgnoreCase(
					Ext_Info.getCompany())) {
				sameInfo = false;
				msg += "\n" + "Company: " + importExt_Info.getCompany()
						+ " in selected well does not match "
						+ Ext_Info.getCompany() + " in Project well";
			}
		}

		if (importExt_Info.getGLElevation() != null) {
			if (!importExt_Info.getGLElevation().equalsIgnoreCase(
					Ext_Info.getGLElevation())) {
				sameInfo = false;
				msg += "\n" + "GLElevation: "
						+ importExt_Info.getGLElevation()
						+ " in selected well does not match "
						+ Ext_Info.getGLElevation() + " in Project well";
			}
		}

		if (importExt_Info.getGLElevationUnit() != null) {
			if (!importExt_Info.getGLElevationUnit().equalsIgnoreCase(
					Ext_Info.getGLElevationUnit())) {
				sameInfo = false;
				msg += "\n" + "GLElevation Unit: "
						+ importExt_Info.getGLElevationUnit()
						+ " in selected well does not match "
						+ Ext_Info.getGLElevationUnit() + " in Project well";
			}
		}

		if (importExt_Info.getLastDrillingDate() != null) {
			if (!importExt_Info.getLastDrillingDate().equalsIgnoreCase(
					Ext_Info.getLastDrillingDate())) {
				sameInfo = false;
				msg += "\n" + "Last Drilling Date: "
						+ importExt_Info.getLastDrillingDate()
						+ " in selected well does not match "
						+ Ext_Info.getLastDrillingDate() + " in Project well";
			}
		}

		if (importExt_Info.getLocation() != null) {
			if (!importExt_Info.getLocation().equalsIgnoreCase(
					Ext_Info.getLocation())) {
				sameInfo = false;
				msg += "\n" + "Location: " + importExt_Info.getLocation()
						+ " in selected well does not match "
						+ Ext_Info.getLocation() + " in Project well";
			}
		}

		if (importExt_Info.getNumAPI() != null) {
			if (!importExt_Info.getNumAPI().equalsIgnoreCase(
					Ext_Info.getNumAPI())) {
				sameInfo = false;
				msg += "\n" + "=API Number: " + importExt_Info.getNumAPI()
						+ " in selected well does not match "
						+ Ext_Info.getNumAPI() + " in Project well";
			}
		}

		if (importExt_Info.getProducerType() != null) {
			if (!importExt_Info.getProducerType().equalsIgnoreCase(
					Ext_Info.getProducerType())) {
				sameInfo = false;
				msg += "\n" + "Producer Type: "
						+ importExt_Info.getProducerType()
						+ " in selected well does not match "
						+ Ext_Info.getProducerType() + " in Project well";
			}
		}

		if (importExt_Info.getPwf() != null) {
			if (!importExt_Info.getPwf()
					.equalsIgnoreCase(Ext_Info.getPwf())) {
				sameInfo = false;
				msg += "\n" + "Pwf: "
						+ importExt_Info.getPwf()
						+ " in selected well does not match " + Ext_Info.getPwf()
						+ " in Project well";
			}
		}

		if (importExt_Info.getPwfUnit() != null) {
			if (!importExt_Info.getPwfUnit().equalsIgnoreCase(
					Ext_Info.getPwfUnit())) {
				sameInfo = false;
				msg += "\n" + "Pwf Unit: " + importExt_Info.getPwfUnit()
						+ " in selected well does not match "
						+ Ext_Info.getPwfUnit() + " in Project well";
			}
		}

		if (importExt_Info.getSpudDate() != null) {
			if (!importExt_Info.getSpudDate().equalsIgnoreCase(
					Ext_Info.getSpudDate())) {
				sameInfo = false;
				msg += "\n" + "Spud Date: " + importExt_Info.getSpudDate()
						+ " in selected well does not match "
						+ Ext_Info.getSpudDate() + " in Project well";
			}
		}

		if (importExt_Info.getTimeZone() != null) {
			if (!importExt_Info.getTimeZone().equalsIgnoreCase(
					Ext_Info.getTimeZone())) {
				sameInfo = false;
				msg += "\n" + "Time Zone: " + importExt_Info.getTimeZone()
						+ " in selected well does not match "
						+ Ext_Info.getTimeZone() + " in Project well";
			}
		}

		if (importExt_Info.getWaterDensity() != null) {
			if (!importExt_Info.getWaterDensity().equalsIgnoreCase(
					Ext_Info.getWaterDensity())) {
				sameInfo = false;
				msg += "\n" + "Water Density: "
						+ importExt_Info.getWaterDensity()
						+ " in selected well does not match "
						+ Ext_Info.getWaterDensity() + " in Project well";
			}
		}

		if (importExt_Info.getWaterDensityUnit() != null) {
			if (!importExt_Info.getWaterDensityUnit().equalsIgnoreCase(
					Ext_Info.getWaterDensityUnit())) {
				sameInfo = false;
				msg += "\n" + "Water Density Unit: "
						+ importExt_Info.getWaterDensityUnit()
						+ " in selected well does not match "
						+ Ext_Info.getWaterDensityUnit() + " in Project well";
			}
		}

		if (importExt_Info.getWaterDepth() != null) {
			if (!importExt_Info.getWaterDepth().equalsIgnoreCase(
					Ext_Info.getWaterDepth())) {
				sameInfo = false;
				msg += "\n" + "Water Depth: "
						+ importExt_Info.getWaterDepth()
						+ " in selected well does not match "
						+ Ext_Info.getWaterDepth() + " in Project well";
			}
		}

		if (importExt_Info.getWaterDepthUnit() != null) {
			if (!importExt_Info.getWaterDepthUnit().equalsIgnoreCase(
					Ext_Info.getWaterDepthUnit())) {
				sameInfo = false;
				msg += "\n" + "Water Depth Unit: "
						+ importExt_Info.getWaterDepthUnit()
						+ " in selected well does not match "
						+ Ext_Info.getWaterDepthUnit() + " in Project well";
			}
		}

		if (importExt_Info.getdLSUWI() != null) {
			if (!importExt_Info.getdLSUWI().equalsIgnoreCase(
					Ext_Info.getdLSUWI())) {
				sameInfo = false;
				msg += "\n" + "dLSUWI: " + importExt_Info.getdLSUWI()
						+ " in selected well does not match "
						+ Ext_Info.getdLSUWI() + " in Project well";
			}
		}

		if (importExt_Info.getxCoordUnit() != null) {
			if (!importExt_Info.getxCoordUnit().equalsIgnoreCase(
					Ext_Info.getxCoordUnit())) {
				sameInfo = false;
				msg += "\n" + "xCoordinate Unit: "
						+ importExt_Info.getxCoordUnit()
						+ " in selected well does not match "
						+ Ext_Info.getxCoordUnit() + " in Project well";
			}
		}

		if (importExt_Info.getxCoordinate() != null) {
			if (!importExt_Info.getxCoordinate().equalsIgnoreCase(
					Ext_Info.getxCoordinate())) {
				sameInfo = false;
				msg += "\n" + "xCoordinate: "
						+ importExt_Info.getxCoordinate()
						+ " in selected well does not match "
						+ Ext_Info.getxCoordinate() + " in Project well";
			}
		}

		if (importExt_Info.getyCoordUnit() != null) {
			if (!importExt_Info.getyCoordUnit().equalsIgnoreCase(
					Ext_Info.getyCoordUnit())) {
				sameInfo = false;
				msg += "\n" + "yCoordinate Unit: "
						+ importExt_Info.getyCoordUnit()
						+ " in selected well does not match "
						+ Ext_Info.getyCoordUnit() + " in Project well";
			}
		}

		if (importExt_Info.getyCoordinate() != null) {
			if (!importExt_Info.getyCoordinate().equalsIgnoreCase(
					Ext_Info.getyCoordinate())) {
				sameInfo = false;
				msg += "\n" + "yCoordinate: "
						+ importExt_Info.getyCoordinate()
						+ " in selected well does not match "
						+ Ext_Info.getyCoordinate() + " in Project well";
			}
		}

		// Example: import AirGap 10, project AirGap 12, and all other import fields null gives
		// false, with msg holding the header plus one AirGap line.
		return sameInfo;
	}

	/**
	 * Meaningful after isSameInfo has run; before that it is empty.
	 */
	public String getMsg() {
		return msg;
	}

	/**
	 * Null until a well comparison succeeds.
	 */
	public String getCurrentWellId() {
		return currentWellId;
	}

}
