/*
 * Stores and reads wellbore data in an HDF5 file. Wellbore data lives under
 * /<project>/Wells/<well>/Wellbores/<wellbore>/..., and project-wide views live under
 * /<project>/Project_Settings/Project_Views. Each method builds a slash-separated path from its
 * IDs, asks the shared file manager for an H5File in write or read mode, and passes it to helper
 * routines that create or remove string datasets, add groups, or read and write string attributes.
 * Update methods remove the old dataset before creating the new one, and write any attribute again
 * afterwards. Name/ID lookups scan the objects one level under a group, paired with their
 * "wellborename" or "viewname" attribute. One shared instance holds the file path, and every
 * getInstance call overwrites it.
 */
package com.prinonex.petrabytes.io;

import com.prinonex.hdf.examples.H5_StringDataset_Example;
import com.prinonex.hdf.io.mod.PrinonexHDF_FileIO2_Ext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ncsa.hdf.object.HObject;
import ncsa.hdf.object.h5.H5File;

/**
 * Overrides the base manager's storage calls. Its only instance state is the file path, so no
 * H5File is kept between calls; each method asks the file manager for one again.
 */
public class PB_WellBore_IO_Manager_Ext extends PB_WellBore_IO_Manager {

	public static final String EQUATIONS = "Equations";
	/**
	 * Created lazily by getInstance under the class lock, and reused by every later getInstance
	 * call.
	 */
	private static PB_WellBore_IO_Manager_Ext _singleton;
	/**
	 * Most methods open the file at this path. getWellboreIDForWellboreName, the String-path
	 * getWellboreNameForWellboreID and the String-path getWellboreNodesList open the path they are
	 * passed instead. getViewIDForViewName, getViewNameForViewID, getWellboreNameForWellboreID,
	 * getWellboreNodesList and getTrajectory each have an overload that reads the H5File it is given.
	 */
	String Hdf_FilePath;

	/**
	 * @return the Hdf_FilePath
	 */
	@Override
	public String getHdf_FilePath() {
		return Hdf_FilePath;
	}

	/**
	 * @param Hdf_FilePath
	 *            the Hdf_FilePath to set
	 */
	@Override
	public void setHdf_FilePath(String Hdf_FilePath) {
		this.Hdf_FilePath = Hdf_FilePath;
	}

	/**
	 * Protected, so outside code obtains the object through getInstance while subclasses can still
	 * construct it. An instance built directly has a null Hdf_FilePath until setHdf_FilePath is
	 * called.
	 */
	protected PB_WellBore_IO_Manager_Ext() {
	}

	/**
	 * Creates the shared instance on the first call and overwrites its path on every call.
	 * References handed out earlier therefore switch files too: after getInstance("a.h5") and then
	 * getInstance("b.h5"), both references work on b.h5. The assignment sits inside the same
	 * synchronized block as the creation.
	 */
	public static synchronized PB_WellBore_IO_Manager_Ext getInstance(String Hdf_FilePath) {
		if (_singleton == null) {
			_singleton = new PB_WellBore_IO_Manager_Ext();
		}
		_singleton.Hdf_FilePath = Hdf_FilePath;
		return _singleton;
	}

	/**
	 * Writes the metadata string as the dataset "wellBore_meta_data" directly inside the Wellbores
	 * group, next to the wellbore groups. With projectID " P1 " and wellID "W1" the path is
	 * "/P1/Wells/W1/Wellbores/wellBore_meta_data", because the empty literal adds nothing.
	 * getWellBoresMetaData reads this path back, and getWellboreNodesList leaves this name out. No
	 * removal happens first. The method returns true whatever the helper did.
	 */
	@Override
	public boolean setWellBoresMetaData(String projectID, String wellID, String wellBoreMetaData) {

		H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);

		H5_StringDataset_Example.createDataset(h5FileInWriteMode, "/" + projectID.trim() + "/Wells/" + wellID.trim()
				+ "/Wellbores/" + "" + "wellBore" + "_meta_data", wellBoreMetaData);
		return true;
	}

	/**
	 * Creates dataset Views/<viewID> under the wellbore, holding the trimmed view text, then
	 * attaches a "viewname" attribute to it. The name/ID lookups below match on that attribute.
	 * The dataset must exist before the attribute call, because the attribute is attached to the
	 * object at that path. wellboreID and viewID are not trimmed, so "WB1 " and "WB1" give
	 * different paths.
	 */
	@Override
	public boolean addViewToWellbore(String projectID, String wellID, String wellboreID, String viewID, String viewName,
			String viewData) {

		H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);

		H5_StringDataset_Example.createDataset(h5FileInWriteMode, "/" + projectID.trim() + "/Wells/" + wellID.trim()
				+ "/" + "Wellbores" + "/" + wellboreID + "/Views/" + viewID, viewData.trim());

		PrinonexHDF_FileIO2_Ext.addAttributeString(h5FileInWriteMode,
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellboreID + "/Views/"
						+ viewID,
				"viewname", new String[] { viewName });

		return true;
	}

	/**
	 * Project-level counterpart of addViewToWellbore. It writes the dataset at
	 * Project_Settings/Project_Views/<viewID> and the "viewname" attribute that
	 * getProjectViewIDForViewName and getProjectViewNameForViewID scan.
	 */
	@Override
	public boolean addViewToProject(String projectID, String viewID, String viewName, String viewData) {

		H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);

		H5_StringDataset_Example.createDataset(h5FileInWriteMode,
				"/" + projectID.trim() + "/Project_Settings/Project_Views/" + viewID, viewData.trim());

		PrinonexHDF_FileIO2_Ext.addAttributeString(h5FileInWriteMode,
				"/" + projectID.trim() + "/Project_Settings/Project_Views/" + viewID, "viewname",
				new String[] { viewName });

		return true;
	}

	@Override
	public void removeViewFromHDF(String projectID, String wellID, String wellboreID, String viewID) {
		String datasetName = "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellboreID
				+ "/Views/" + viewID;
		H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);
		PrinonexHDF_FileIO2_Ext.removeDataset(h5FileInWriteMode, datasetName);
	}

	@Override
	public void removeProjectViewFromHDF(String projectID, String viewID) {
		String datasetName = "/" + projectID.trim() + "/Project_Settings/Project_Views/" + viewID;
		H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);
		PrinonexHDF_FileIO2_Ext.removeDataset(h5FileInWriteMode, datasetName);
	}

	public boolean updateView(String projectID, String wellID, String wellboreID, String viewID, String viewName,
			String viewData) {

		String datasetName = "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellboreID
				+ "/Views/" + viewID;

		H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);
		PrinonexHDF_FileIO2_Ext.removeDataset(h5FileInWriteMode, datasetName);

		H5_StringDataset_Example.createDataset(h5FileInWriteMode, "/" + projectID.trim() + "/Wells/" + wellID.trim()
				+ "/" + "Wellbores" + "/" + wellboreID + "/Views/" + viewID, viewData.trim());

		PrinonexHDF_FileIO2_Ext.addAttributeString(h5FileInWriteMode,
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellboreID + "/Views/"
						+ viewID,
				"viewname", new String[] { viewName });

		return true;
	}

	/**
	 * Removes, recreates and tags FormationMeasurementData/<dataType>. The dataType string is both
	 * the dataset name and the value of its "dataType" attribute: dataType "LOT" gives
	 * .../FormationMeasurementData/LOT with dataType="LOT". getFormationMesurementDataset reads
	 * the text back by the same dataType.
	 */
	@Override
	public boolean addOrUpdateFormationMeasurementData(String projectID, String wellID, String wellboreID,
			String dataType, String xmlData) {

		String datasetName = "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellboreID
				+ "/FormationMeasurementData/" + dataType;

		H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);
		PrinonexHDF_FileIO2_Ext.removeDataset(h5FileInWriteMode, datasetName);

		H5_StringDataset_Example.createDataset(h5FileInWriteMode, "/" + projectID.trim() + "/Wells/" + wellID.trim()
				+ "/" + "Wellbores" + "/" + wellboreID + "/FormationMeasurementData/" + dataType, xmlData.trim());

		PrinonexHDF_FileIO2_Ext.addAttributeString(h5FileInWriteMode,
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellboreID
						+ "/FormationMeasurementData/" + dataType,
				"dataType", new String[] { dataType });

		return true;
	}

	/**
	 * Same remove, create and re-tag sequence as updateView, applied to the project-level view
	 * path. The "viewname" attribute is written after the create so the project view lookups still
	 * find the view.
	 */
	@Override
	public boolean updateProjectView(String projectID, String viewID, String viewName, String viewData) {
		String datasetName = "/" + projectID.trim() + "/Project_Settings/Project_Views/" + viewID;

		H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);
		PrinonexHDF_FileIO2_Ext.removeDataset(h5FileInWriteMode, datasetName);

		H5_StringDataset_Example.createDataset(h5FileInWriteMode,
				"/" + projectID.trim() + "/Project_Settings/Project_Views/" + viewID, viewData.trim());

		PrinonexHDF_FileIO2_Ext.addAttributeString(h5FileInWriteMode,
				"/" + projectID.trim() + "/Project_Settings/Project_Views/" + viewID, "viewname",
				new String[] { viewName });

		return true;
	}

	/**
	 * Overwrites only the "wellborename" attribute on the wellbore group; the group and everything
	 * under it stay in place. After this call getWellboreIDForWellboreName matches the new name.
	 * updateWellBoreName performs the same write.
	 */
	@Override
	public boolean updateWellboreNameAttributeToWellBore(String projectID, String wellID, String wellBoreID,
			String wellboreName) {

		H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);

		PrinonexHDF_FileIO2_Ext.addAttributeString(h5FileInWriteMode, "/" + projectID.trim()
				+ "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellBoreID.trim(), "wellborename",
				new String[] { wellboreName });

		return true;

	}

	/**
	 * Builds the group tree for a new wellbore. The wellbore group comes first, then its
	 * "wellborename" attribute, then the direct children, then groups inside Logs, and finally the
	 * leaf groups. Each addGroup names a parent created by an earlier call, so moving a call above
	 * its parent's creation would point it at a group that does not exist yet. The Wellbores group
	 * of the well is the one parent this method does not create.
	 */
	public boolean addWellBoreToWell(String projectID, String wellID, String wellBoreID, String wellboreName) {

		H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);

		PrinonexHDF_FileIO2_Ext.addGroup(h5FileInWriteMode, wellBoreID.trim(),
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores");

		// Add Wellbore name to HDF file
		PrinonexHDF_FileIO2_Ext.addAttributeString(h5FileInWriteMode, "/" + projectID.trim()
				+ "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellBoreID.trim(), "wellborename",
				new String[] { wellboreName });

		PrinonexHDF_FileIO2_Ext.addGroup(h5FileInWriteMode, "Logs",
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellBoreID.trim());

		PrinonexHDF_FileIO2_Ext.addGroup(h5FileInWriteMode, "LogsData",
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellBoreID.trim());

		PrinonexHDF_FileIO2_Ext.addGroup(h5FileInWriteMode, "Views",
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellBoreID.trim());

		PrinonexHDF_FileIO2_Ext.addGroup(h5FileInWriteMode, "WellTops",
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellBoreID.trim());

		// Logs was created above. Compositer_logs gets six leaf groups further down: density,
		// sonic, resistivity, gamma, caliper and overburden.density. NCT_logs gets four groups
		// with the same names as four of those, kept apart only by their parent path.
		PrinonexHDF_FileIO2_Ext.addGroup(h5FileInWriteMode, "Compositer_logs",
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellBoreID.trim()
						+ "/Logs");

		PrinonexHDF_FileIO2_Ext.addGroup(h5FileInWriteMode, "FormationMeasurementData",
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellBoreID.trim());

		// add "Lithology_logs" hdf group
		PrinonexHDF_FileIO2_Ext.addGroup(h5FileInWriteMode, "Lithology_logs",
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellBoreID.trim()
						+ "/Logs");
		// add "NCT_logs" hdf group
		PrinonexHDF_FileIO2_Ext.addGroup(h5FileInWriteMode, "NCT_logs",
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellBoreID.trim()
						+ "/Logs");

		// Special must exist before the next call, which places NCT_Encapsulator inside it.
		PrinonexHDF_FileIO2_Ext.addGroup(h5FileInWriteMode, "Special",
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellBoreID.trim()
						+ "/Logs");

		PrinonexHDF_FileIO2_Ext.addGroup(h5FileInWriteMode, "NCT_Encapsulator",
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/" + wellBoreID.trim() + "/Logs/"
						+ "Special");

		// Add Breakout under Logs
		PrinonexHDF_FileIO2_Ext.addGroup(h5FileInWriteMode, "Breakout",
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellBoreID.trim()
						+ "/Logs");

		// density
		PrinonexHDF_FileIO2_Ext.addGroup(h5FileInWriteMode, "density",
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellBoreID.trim()
						+ "/Logs/" + "Compositer_logs");

		// sonic
		PrinonexHDF_FileIO2_Ext.addGroup(h5FileInWriteMode, "sonic",
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellBoreID.trim()
						+ "/Logs/" + "Compositer_logs");

		// resistivity
		PrinonexHDF_FileIO2_Ext.addGroup(h5FileInWriteMode, "resistivity",
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellBoreID.trim()
						+ "/Logs/" + "Compositer_logs");

		// gamma
		PrinonexHDF_FileIO2_Ext.addGroup(h5FileInWriteMode, "gamma",
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellBoreID.trim()
						+ "/Logs/" + "Compositer_logs");

		// caliper
		PrinonexHDF_FileIO2_Ext.addGroup(h5FileInWriteMode, "caliper",
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellBoreID.trim()
						+ "/Logs/" + "Compositer_logs");

		// overburden density
		PrinonexHDF_FileIO2_Ext.addGroup(h5FileInWriteMode, "overburden.density",
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellBoreID.trim()
						+ "/Logs/" + "Compositer_logs");

		// NCT density
		PrinonexHDF_FileIO2_Ext.addGroup(h5FileInWriteMode, "density",
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellBoreID.trim()
						+ "/Logs/" + "NCT_logs");

		// NCT sonic
		PrinonexHDF_FileIO2_Ext.addGroup(h5FileInWriteMode, "sonic",
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellBoreID.trim()
						+ "/Logs/" + "NCT_logs");

		// NCT resistivity
		PrinonexHDF_FileIO2_Ext.addGroup(h5FileInWriteMode, "resistivity",
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellBoreID.trim()
						+ "/Logs/" + "NCT_logs");

		// NCT gamma
		PrinonexHDF_FileIO2_Ext.addGroup(h5FileInWriteMode, "gamma",
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellBoreID.trim()
						+ "/Logs/" + "NCT_logs");

		// Returns true whatever the helper calls did; no check is made that the groups were
		// created.
		return true;
	}

	/**
	 * Passes the wellbore group's own path to the same removal helper the update methods use for
	 * datasets. The trimmed wellBoreID has to match the name addWellBoreToWell used for the group.
	 */
	@Override
	public void removeWellbore(String projectID, String wellID, String wellBoreID) {
		H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);
		PrinonexHDF_FileIO2_Ext.removeDataset(h5FileInWriteMode,
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellBoreID.trim());

	}

	/**
	 * Same attribute write as updateWellboreNameAttributeToWellBore, with no return value.
	 */
	@Override
	public void updateWellBoreName(String projectID, String wellID, String wellBoreID, String newName) {
		H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);
		PrinonexHDF_FileIO2_Ext.addAttributeString(h5FileInWriteMode,
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellBoreID.trim(),
				"wellborename", new String[] { newName });

	}

	/**
	 * Asks the helper for the objects under Wellbores paired with their "wellborename" values; the
	 * keys serve as IDs and the values as names. The stored name is trimmed but the argument is
	 * not, and case is ignored. So stored " Main " matches "main", but the argument " main" does
	 * not match. HashMap order is unspecified, so when two wellbores share a name, either ID may
	 * come back. Returns null for an empty map or no match. The file comes from the hdfFilePath
	 * argument.
	 */
	@Override
	public String getWellboreIDForWellboreName(String projectName, String wellID, String hdfFilePath,
			String wellboreName) {

		String searachObjectPath = "/" + projectName.trim() + "/Wells/" + wellID + "/" + "Wellbores";

		H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(hdfFilePath);

		HashMap<String, String> allObjectsSameLevelAndIDs = PrinonexHDF_FileIO2_Ext
				.getAllObjectsSameLevelAndIDs(searachObjectPath, h5FileInReadMode, "wellborename");

		for (Object entity : allObjectsSameLevelAndIDs.entrySet()) {

			if (entity instanceof java.util.Map.Entry) {
				@SuppressWarnings("rawtypes")
				Map.Entry mapEntity = (Map.Entry) entity;
				if (mapEntity.getValue().toString().trim().equalsIgnoreCase(wellboreName)) {
					String id = mapEntity.getKey().toString();
					return id;
				}
			}
		}

		return null;
	}

	/**
	 * Reverse of the lookup above. It compares the trimmed key with wellboreID ignoring case, and
	 * returns the stored name without trimming. Returns null when no key matches.
	 */
	@Override
	public String getWellboreNameForWellboreID(String projectName, String wellID, String hdfFilePath, String wellboreID) {

		String searachObjectPath = "/" + projectName.trim() + "/Wells/" + wellID + "/" + "Wellbores";

		H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(hdfFilePath);

		HashMap<String, String> allObjectsSameLevelAndIDs = PrinonexHDF_FileIO2_Ext
				.getAllObjectsSameLevelAndIDs(searachObjectPath, h5FileInReadMode, "wellborename");

		for (Object entity : allObjectsSameLevelAndIDs.entrySet()) {

			if (entity instanceof java.util.Map.Entry) {
				@SuppressWarnings("rawtypes")
				Map.Entry mapEntity = (Map.Entry) entity;
				if (mapEntity.getKey().toString().trim().equalsIgnoreCase(wellboreID)) {
					String id = mapEntity.getValue().toString();
					return id;
				}
			}
		}

		return null;

	}

	/**
	 * Same lookup as the String-path version, but reads the H5File the caller passes instead of
	 * requesting one from the file manager.
	 */
	@Override
	public String getWellboreNameForWellboreID(String projectName, String wellID, H5File f, String wellboreID) {

		String searachObjectPath = "/" + projectName.trim() + "/Wells/" + wellID + "/" + "Wellbores";

		HashMap<String, String> allObjectsSameLevelAndIDs = PrinonexHDF_FileIO2_Ext
				.getAllObjectsSameLevelAndIDs(searachObjectPath, f, "wellborename");

		for (Object entity : allObjectsSameLevelAndIDs.entrySet()) {

			if (entity instanceof java.util.Map.Entry) {
				@SuppressWarnings("rawtypes")
				Map.Entry mapEntity = (Map.Entry) entity;
				if (mapEntity.getKey().toString().trim().equalsIgnoreCase(wellboreID)) {
					String id = mapEntity.getValue().toString();
					return id;
				}
			}
		}

		return null;

	}

	/**
	 * Maps a view name to its ID among the members of the wellbore's Views group. It matches the
	 * "viewname" attribute written by addViewToWellbore and updateView. The trimmed stored name is
	 * compared with the argument ignoring case. The first match in HashMap order wins, and null
	 * means no match.
	 */
	@Override
	public String getViewIDForViewName(String projectName, String wellID, String wellboreID, String hdfFilePath,
			String viewName) {

		String searachObjectPath = "/" + projectName.trim() + "/Wells/" + wellID + "/" + "Wellbores" + "/" + wellboreID
				+ "/Views";

		H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);

		HashMap<String, String> allObjectsSameLevelAndIDs = PrinonexHDF_FileIO2_Ext
				.getAllObjectsSameLevelAndIDs(searachObjectPath, h5FileInReadMode, "viewname");

		for (Object entity : allObjectsSameLevelAndIDs.entrySet()) {

			if (entity instanceof java.util.Map.Entry) {
				@SuppressWarnings("rawtypes")
				Map.Entry mapEntity = (Map.Entry) entity;
				if (mapEntity.getValue().toString().trim().equalsIgnoreCase(viewName)) {
					String id = mapEntity.getKey().toString();
					return id;
				}
			}
		}

		return null;

	}

	/**
	 * H5File overload of the view-name lookup, reading the caller's file.
	 */
	@Override
	public String getViewIDForViewName(String projectName, String wellID, String wellboreID, H5File f, String viewName) {

		String searachObjectPath = "/" + projectName.trim() + "/Wells/" + wellID + "/" + "Wellbores" + "/" + wellboreID
				+ "/Views";

		HashMap<String, String> allObjectsSameLevelAndIDs = PrinonexHDF_FileIO2_Ext
				.getAllObjectsSameLevelAndIDs(searachObjectPath, f, "viewname");

		for (Object entity : allObjectsSameLevelAndIDs.entrySet()) {

			if (entity instanceof java.util.Map.Entry) {
				@SuppressWarnings("rawtypes")
				Map.Entry mapEntity = (Map.Entry) entity;
				if (mapEntity.getValue().toString().trim().equalsIgnoreCase(viewName)) {
					String id = mapEntity.getKey().toString();
					return id;
				}
			}
		}

		return null;

	}

	/**
	 * Same name-to-ID scan over Project_Settings/Project_Views, matching the attribute written by
	 * addViewToProject and updateProjectView.
	 */
	@Override
	public String getProjectViewIDForViewName(String projectName, String hdfFilePath, String viewName) {

		String searachObjectPath = "/" + projectName.trim() + "/Project_Settings/Project_Views";

		H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);

		HashMap<String, String> allObjectsSameLevelAndIDs = PrinonexHDF_FileIO2_Ext
				.getAllObjectsSameLevelAndIDs(searachObjectPath, h5FileInReadMode, "viewname");

		for (Object entity : allObjectsSameLevelAndIDs.entrySet()) {

			if (entity instanceof java.util.Map.Entry) {
				@SuppressWarnings("rawtypes")
				Map.Entry mapEntity = (Map.Entry) entity;
				if (mapEntity.getValue().toString().trim().equalsIgnoreCase(viewName)) {
					String id = mapEntity.getKey().toString();
					return id;
				}
			}
		}

		return null;

	}

	/**
	 * Maps a view ID to its name by comparing the trimmed member key with viewID, ignoring case.
	 * Returns the "viewname" value untrimmed, or null.
	 */
	@Override
	public String getViewNameForViewID(String projectName, String wellID, String wellboreID, String hdfFilePath,
			String viewID) {
		String searachObjectPath = "/" + projectName.trim() + "/Wells/" + wellID + "/" + "Wellbores" + "/" + wellboreID
				+ "/Views";

		H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);

		HashMap<String, String> allObjectsSameLevelAndIDs = PrinonexHDF_FileIO2_Ext
				.getAllObjectsSameLevelAndIDs(searachObjectPath, h5FileInReadMode, "viewname");

		for (Object entity : allObjectsSameLevelAndIDs.entrySet()) {

			if (entity instanceof java.util.Map.Entry) {
				@SuppressWarnings("rawtypes")
				Map.Entry mapEntity = (Map.Entry) entity;
				if (mapEntity.getKey().toString().trim().equalsIgnoreCase(viewID)) {
					String id = mapEntity.getValue().toString();
					return id;
				}
			}
		}

		return null;

	}

	/**
	 * H5File overload of the ID-to-name lookup for wellbore views.
	 */
	@Override
	public String getViewNameForViewID(String projectName, String wellID, String wellboreID, H5File f, String viewID) {
		String searachObjectPath = "/" + projectName.trim() + "/Wells/" + wellID + "/" + "Wellbores" + "/" + wellboreID
				+ "/Views";

		HashMap<String, String> allObjectsSameLevelAndIDs = PrinonexHDF_FileIO2_Ext
				.getAllObjectsSameLevelAndIDs(searachObjectPath, f, "viewname");

		for (Object entity : allObjectsSameLevelAndIDs.entrySet()) {

			if (entity instanceof java.util.Map.Entry) {
				@SuppressWarnings("rawtypes")
				Map.Entry mapEntity = (Map.Entry) entity;
				if (mapEntity.getKey().toString().trim().equalsIgnoreCase(viewID)) {
					String id = mapEntity.getValue().toString();
					return id;
				}
			}
		}

		return null;

	}

	/**
	 * ID-to-name lookup for project views, over the same map getProjectViewIDForViewName scans.
	 */
	@Override
	public String getProjectViewNameForViewID(String projectName, String hdfFilePath, String viewID) {
		String searachObjectPath = "/" + projectName.trim() + "/Project_Settings/Project_Views";

		H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);

		HashMap<String, String> allObjectsSameLevelAndIDs = PrinonexHDF_FileIO2_Ext
				.getAllObjectsSameLevelAndIDs(searachObjectPath, h5FileInReadMode, "viewname");

		for (Object entity : allObjectsSameLevelAndIDs.entrySet()) {

			if (entity instanceof java.util.Map.Entry) {
				@SuppressWarnings("rawtypes")
				Map.Entry mapEntity = (Map.Entry) entity;
				if (mapEntity.getKey().toString().trim().equalsIgnoreCase(viewID)) {
					String id = mapEntity.getValue().toString();
					return id;
				}
			}
		}

		return null;
	}

	/**
	 * Collects the name of every member of the wellbore's Views group, in the order the helper
	 * returns them. Nothing is filtered out, unlike getWellboreNodesList. The result is an empty
	 * list when the group has no members.
	 */
	@Override
	public List<String> getViewNodesList(String filePath, String projectID, String wellID, String wellboreID) {

		List<String> projectNodesList = new ArrayList<String>();

		H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);

		List<HObject> memberList = PrinonexHDF_FileIO2_Ext.getMemberNamesList(h5FileInReadMode,
				"/" + projectID.trim() + "/Wells/" + wellID + "/" + "Wellbores" + "/" + wellboreID + "/Views");

		for (HObject h : memberList) {

			projectNodesList.add(h.getName());
		}

		return projectNodesList;
	}

	/**
	 * Same listing for Project_Settings/Project_Views; each entry is a viewID under which
	 * addViewToProject stored a dataset.
	 */
	@Override
	public List<String> getProjectViewNodesList(String filePath, String projectID) {

		List<String> projectViewNodesList = new ArrayList<String>();

		H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);

		List<HObject> memberList = PrinonexHDF_FileIO2_Ext.getMemberNamesList(h5FileInReadMode,
				"/" + projectID.trim() + "/Project_Settings/Project_Views");

		for (HObject h : memberList) {
			projectViewNodesList.add(h.getName());
		}

		return projectViewNodesList;
	}

	/**
	 * Reads back the text stored by addOrUpdateFormationMeasurementData for the given dataType.
	 */
	@Override
	public String getFormationMesurementDataset(String projectID, String wellID, String wellboreID, String dataType) {

		H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);

		return PrinonexHDF_FileIO2_Ext.getDatasetasString(h5FileInReadMode,
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellboreID
						+ "/FormationMeasurementData/" + dataType);
	}

	/**
	 * Reads the view text written by addViewToWellbore or updateView; that text was trimmed before
	 * storage.
	 */
	@Override
	public String getViewDataset(String projectID, String wellID, String wellboreID, String viewID) {
		H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);

		return PrinonexHDF_FileIO2_Ext.getDatasetasString(h5FileInReadMode,
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellboreID + "/Views"
						+ "/" + viewID);

	}

	/**
	 * Reads the project view text stored under Project_Views/<viewID>.
	 */
	@Override
	public String getProjectViewDataset(String projectID, String viewID) {
		H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);

		return PrinonexHDF_FileIO2_Ext.getDatasetasString(h5FileInReadMode,
				"/" + projectID.trim() + "/Project_Settings/Project_Views/" + viewID);

	}

	/**
	 * Fills an array sized to the map with only the "wellborename" values; the IDs stay in the
	 * map. The order follows HashMap iteration, so it need not match creation order. For two
	 * wellbores the result may be {"Main","Sidetrack"} or {"Sidetrack","Main"}.
	 */
	@Override
	public String[] getAllWellboreNameAndWellboreID(String projectName, String wellID, String hdfFilePath) {

		String searachObjectPath = "/" + projectName.trim() + "/Wells/" + wellID + "/" + "Wellbores";

		H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);

		HashMap<String, String> allObjectsSameLevelAndIDs = PrinonexHDF_FileIO2_Ext
				.getAllObjectsSameLevelAndIDs(searachObjectPath, h5FileInReadMode, "wellborename");

		int i = 0;
		String[] wellboreName = new String[allObjectsSameLevelAndIDs.size()];

		for (Object entity : allObjectsSameLevelAndIDs.entrySet()) {

			if (entity instanceof java.util.Map.Entry) {
				@SuppressWarnings("rawtypes")
				Map.Entry mapEntity = (Map.Entry) entity;
				wellboreName[i] = mapEntity.getValue().toString();
				i++;
			}
		}

		return wellboreName;
	}

	/**
	 * Returns the helper's map directly: the IDs-to-names map that the lookups above scan. Callers
	 * can pair IDs with names without a second read.
	 */
	@Override
	public HashMap<String, String> getWellboreAndIdMap(String projectName, String wellID, String hdfFilePath) {

		String searachObjectPath = "/" + projectName.trim() + "/Wells/" + wellID + "/" + "Wellbores";

		H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);

		return PrinonexHDF_FileIO2_Ext.getAllObjectsSameLevelAndIDs(searachObjectPath, h5FileInReadMode, "wellborename");
	}

	/**
	 * Replaces the Tubular dataset under the wellbore by removing it and then creating it.
	 * TubularData is stored as given, with no trim, unlike view text.
	 */
	@Override
	public boolean updateTubularTOWellBore(String projectID, String wellID, String wellBoreID, String TubularData) {

		String datasetName = "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/"
				+ wellBoreID.trim() + "/Tubular";

		H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);

		PrinonexHDF_FileIO2_Ext.removeDataset(h5FileInWriteMode, datasetName);

		H5_StringDataset_Example.createDataset(h5FileInWriteMode, "/" + projectID.trim() + "/Wells/" + wellID.trim()
				+ "/" + "Wellbores" + "/" + wellBoreID.trim() + "/Tubular", TubularData);
		return true;
	}

	/**
	 * Creates the Tubular dataset with no removal first; updateTubularTOWellBore is the variant
	 * that removes first.
	 */
	@Override
	public boolean addTubularTOWellBore(String projectID, String wellID, String wellBoreID, String TubularData) {

		H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);

		H5_StringDataset_Example.createDataset(h5FileInWriteMode, "/" + projectID.trim() + "/Wells/" + wellID.trim()
				+ "/" + "Wellbores" + "/" + wellBoreID.trim() + "/Tubular", TubularData);
		return true;
	}

	/**
	 * Creates the Tubing dataset with no prior removal; getTubingData reads this path.
	 */
	@Override
	public boolean addTubingTOWellBore(String projectID, String wellID, String wellBoreID, String TubingData) {

		H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);

		H5_StringDataset_Example.createDataset(h5FileInWriteMode, "/" + projectID.trim() + "/Wells/" + wellID.trim()
				+ "/" + "Wellbores" + "/" + wellBoreID.trim() + "/Tubing", TubingData);
		return true;
	}

	/**
	 * Replaces the Tubing dataset through the same remove-then-create steps used for Tubular.
	 */
	@Override
	public boolean updateTubingTOWellBore(String projectID, String wellID, String wellBoreID, String TubingData) {

		String datasetName = "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/"
				+ wellBoreID.trim() + "/Tubing";

		H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);

		PrinonexHDF_FileIO2_Ext.removeDataset(h5FileInWriteMode, datasetName);

		H5_StringDataset_Example.createDataset(h5FileInWriteMode, "/" + projectID.trim() + "/Wells/" + wellID.trim()
				+ "/" + "Wellbores" + "/" + wellBoreID.trim() + "/Tubing", TubingData);
		return true;
	}

	/**
	 * Creates the Tubular_EXT dataset next to Tubular under the wellbore, with no prior removal.
	 */
	@Override
	public boolean addTubularExtraTOWellBore(String projectID, String wellID, String wellBoreID,
			String TubularEXTData) {

		H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);

		H5_StringDataset_Example.createDataset(h5FileInWriteMode, "/" + projectID.trim() + "/Wells/" + wellID.trim()
				+ "/" + "Wellbores" + "/" + wellBoreID.trim() + "/Tubular_EXT", TubularEXTData);

		return true;
	}

	/**
	 * Replaces Tubular_EXT by removing and recreating it; getTubularExtraData reads the result.
	 */
	@Override
	public boolean updateTubularExtraTOWellBore(String projectID, String wellID, String wellBoreID,
			String TubularEXTData) {

		String datasetName = "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/"
				+ wellBoreID.trim() + "/Tubular_EXT";

		H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);

		PrinonexHDF_FileIO2_Ext.removeDataset(h5FileInWriteMode, datasetName);

		H5_StringDataset_Example.createDataset(h5FileInWriteMode, "/" + projectID.trim() + "/Wells/" + wellID.trim()
				+ "/" + "Wellbores" + "/" + wellBoreID.trim() + "/Tubular_EXT", TubularEXTData);
		return true;
	}

	/**
	 * Creates the Tubing_EXT dataset with no prior removal.
	 */
	@Override
	public boolean addTubingExtraTOWellBore(String projectID, String wellID, String wellBoreID, String TubingEXTData) {

		H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);

		H5_StringDataset_Example.createDataset(h5FileInWriteMode, "/" + projectID.trim() + "/Wells/" + wellID.trim()
				+ "/" + "Wellbores" + "/" + wellBoreID.trim() + "/Tubing_EXT", TubingEXTData);

		return true;
	}

	/**
	 * Replaces Tubing_EXT by removing and recreating it; getTubingExtraData reads the result.
	 */
	@Override
	public boolean updateTubingExtraTOWellBore(String projectID, String wellID, String wellBoreID,
			String TubingEXTData) {

		String datasetName = "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/"
				+ wellBoreID.trim() + "/Tubing_EXT";

		H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);

		PrinonexHDF_FileIO2_Ext.removeDataset(h5FileInWriteMode, datasetName);

		H5_StringDataset_Example.createDataset(h5FileInWriteMode, "/" + projectID.trim() + "/Wells/" + wellID.trim()
				+ "/" + "Wellbores" + "/" + wellBoreID.trim() + "/Tubing_EXT", TubingEXTData);

		return true;
	}

	/*
	 * wellTops Formation
	 */
	@Override
	public boolean setFormationsMetaData(String projectID, String wellID, String wellBoreID,
			String formationMetaData) {

		// Stores formation metadata as WellTops/formation_meta_data, next to Well_Tops_Data inside
		// the WellTops group that addWellBoreToWell creates. getFormationsMetaData reads it back.
		// No removal happens first.
		H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);

		H5_StringDataset_Example
				.createDataset(h5FileInWriteMode, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores"
						+ "/" + wellBoreID.trim() + "/WellTops/" + "" + "formation" + "_meta_data", formationMetaData);
		return true;
	}

	/**
	 * Replaces WellTops/formation_meta_data by removing and recreating it at the same path
	 * setFormationsMetaData uses.
	 */
	@Override
	public boolean updateFormationsMetaData(String projectID, String wellID, String wellBoreID,
			String formationMetaData) {

		String datasetName = "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/"
				+ wellBoreID.trim() + "/WellTops/" + "" + "formation" + "_meta_data";

		H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);

		PrinonexHDF_FileIO2_Ext.removeDataset(h5FileInWriteMode, datasetName);

		H5_StringDataset_Example
				.createDataset(h5FileInWriteMode, "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores"
						+ "/" + wellBoreID.trim() + "/WellTops/" + "" + "formation" + "_meta_data", formationMetaData);
		return true;
	}

	/**
	 * Writes the well-tops text as WellTops/Well_Tops_Data, then stores updateCuttoffsFlag,
	 * unchanged, as that dataset's "updatecutoffs" attribute. The dataset has to be created first
	 * so the attribute has an object to attach to. getWellboreTopsAttributeValue reads the flag
	 * back.
	 */
	@Override
	public boolean addFormationToWellBore(String projectID, String wellID, String wellBoreID, String wellTopsData,
			String updateCuttoffsFlag) {

		H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);

		H5_StringDataset_Example.createDataset(h5FileInWriteMode, "/" + projectID.trim() + "/Wells/" + wellID.trim()
				+ "/" + "Wellbores" + "/" + wellBoreID.trim() + "/WellTops" + "/" + "Well_Tops_Data", wellTopsData);

		// add updatecutoffs
		PrinonexHDF_FileIO2_Ext.addAttributeString(h5FileInWriteMode, "/" + projectID.trim() + "/Wells/" + wellID.trim()
				+ "/" + "Wellbores" + "/" + wellBoreID.trim() + "/WellTops" + "/" + "Well_Tops_Data", "updatecutoffs",
				new String[] { updateCuttoffsFlag });

		return true;
	}

	/**
	 * Returns the "updatecutoffs" attribute of Well_Tops_Data as whatever Object the helper
	 * yields. The file is obtained through the write-mode call.
	 */
	@Override
	public Object getWellboreTopsAttributeValue(String projectID, String wellID, String wellBoreID, String key) {
		H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);

		return PrinonexHDF_FileIO2_Ext.getAttribute(h5FileInWriteMode, "/" + projectID.trim() + "/Wells/" + wellID.trim()
				+ "/" + "Wellbores" + "/" + wellBoreID.trim() + "/WellTops" + "/" + "Well_Tops_Data", "updatecutoffs");

	}

	/**
	 * Removes and recreates Well_Tops_Data. Because the new dataset carries no attributes,
	 * "updatecutoffs" is written again; without that, getWellboreTopsAttributeValue would find no
	 * flag.
	 */
	@Override
	public boolean updateFormationDataset(String projectID, String wellID, String wellBoreID, String wellTopsData,
			String updateCuttoffsFlag) {

		String datasetName = "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/"
				+ wellBoreID.trim() + "/WellTops/Well_Tops_Data";

		H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);

		PrinonexHDF_FileIO2_Ext.removeDataset(h5FileInWriteMode, datasetName);

		H5_StringDataset_Example.createDataset(h5FileInWriteMode, "/" + projectID.trim() + "/Wells/" + wellID.trim()
				+ "/" + "Wellbores" + "/" + wellBoreID.trim() + "/WellTops" + "/" + "Well_Tops_Data", wellTopsData);

		// add updatecutoffs
		PrinonexHDF_FileIO2_Ext.addAttributeString(h5FileInWriteMode, "/" + projectID.trim() + "/Wells/" + wellID.trim()
				+ "/" + "Wellbores" + "/" + wellBoreID.trim() + "/WellTops" + "/" + "Well_Tops_Data", "updatecutoffs",
				new String[] { updateCuttoffsFlag });

		return true;
	}

	/*
	 * Trajectory
	 */
	@Override
	public boolean setTrajectorysMetaData(String projectID, String wellID, String wellBoreID,
			String trajectoryMetaData) {

		// Trajectory metadata goes under a Trajectories path, while the trajectory data itself
		// sits directly under the wellbore as "trajectory". getTrajectoryMetaData reads this
		// metadata path.
		H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);

		H5_StringDataset_Example.createDataset(h5FileInWriteMode, "/" + projectID.trim() + "/Wells/" + wellID.trim()
				+ "/" + "Wellbores" + "/" + wellBoreID.trim() + "/Trajectories/" + "" + "trajectory" + "_meta_data",
				trajectoryMetaData);
		return true;
	}

	/**
	 * Creates the "trajectory" dataset directly under the wellbore, with no prior removal;
	 * updateTrajectoryToWellBore is the replacing variant.
	 */
	@Override
	public boolean addTrajectoryToWellBore(String projectID, String wellID, String wellBoreID, String trajectoryData) {

		H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);

		H5_StringDataset_Example.createDataset(h5FileInWriteMode, "/" + projectID.trim() + "/Wells/" + wellID.trim()
				+ "/" + "Wellbores" + "/" + wellBoreID.trim() + "/trajectory", trajectoryData);
		return true;
	}

	/**
	 * Creates "trajectoryExtra" next to "trajectory", with no prior removal.
	 */
	@Override
	public boolean addExtraTrajectoryToWellBore(String projectID, String wellID, String wellBoreID,
			String trajectoryExtraData) {

		H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);

		H5_StringDataset_Example.createDataset(h5FileInWriteMode, "/" + projectID.trim() + "/Wells/" + wellID.trim()
				+ "/" + "Wellbores" + "/" + wellBoreID.trim() + "/trajectoryExtra", trajectoryExtraData);
		return true;
	}

	/**
	 * Replaces "trajectoryExtra" by removing and recreating it; getExtraTrajectory reads the
	 * result.
	 */
	@Override
	public boolean updateExtraTrajectoryToWellBore(String projectID, String wellID, String wellBoreID,
			String trajectoryExtraData) {
		String datasetName = "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/"
				+ wellBoreID.trim() + "/trajectoryExtra";

		H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);

		PrinonexHDF_FileIO2_Ext.removeDataset(h5FileInWriteMode, datasetName);

		H5_StringDataset_Example.createDataset(h5FileInWriteMode, "/" + projectID.trim() + "/Wells/" + wellID.trim()
				+ "/" + "Wellbores" + "/" + wellBoreID.trim() + "/trajectoryExtra", trajectoryExtraData);
		return true;
	}

	/**
	 * Replaces "trajectory" by removing and recreating it; both getTrajectory overloads read this
	 * path.
	 */
	@Override
	public boolean updateTrajectoryToWellBore(String projectID, String wellID, String wellBoreID,
			String trajectoryData) {
		String datasetName = "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/"
				+ wellBoreID.trim() + "/trajectory";

		H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);

		PrinonexHDF_FileIO2_Ext.removeDataset(h5FileInWriteMode, datasetName);

		H5_StringDataset_Example.createDataset(h5FileInWriteMode, "/" + projectID.trim() + "/Wells/" + wellID.trim()
				+ "/" + "Wellbores" + "/" + wellBoreID.trim() + "/trajectory", trajectoryData);
		return true;
	}

	/**
	 * Lists the members of the Wellbores group, leaving out the "wellBore_meta_data" dataset that
	 * setWellBoresMetaData stores there, so only wellbore entries remain. The file comes from the
	 * filePath argument.
	 */
	@Override
	public List<String> getWellboreNodesList(String filePath, String projectID, String wellID) {
		List<String> projectNodesList = new ArrayList<String>();

		H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(filePath);

		List<HObject> memberList = PrinonexHDF_FileIO2_Ext.getMemberNamesList(h5FileInReadMode,
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores");

		for (HObject h : memberList) {
			// Exact, case-sensitive comparison; any other member name is kept.
			if (!("wellBore" + "_meta_data").equals(h.getName())) {
				projectNodesList.add(h.getName());

			}

		}

		return projectNodesList;
	}

	/**
	 * H5File overload with the same meta-data filter, reading the caller's file.
	 */
	@Override
	public List<String> getWellboreNodesList(H5File f, String projectID, String wellID) {
		List<String> projectNodesList = new ArrayList<String>();

		List<HObject> memberList = PrinonexHDF_FileIO2_Ext.getMemberNamesList(f,
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores");

		for (HObject h : memberList) {
			if (!("wellBore" + "_meta_data").equals(h.getName())) {
				projectNodesList.add(h.getName());

			}

		}

		return projectNodesList;
	}

	/**
	 * Reads the Tubular dataset written by addTubularTOWellBore or updateTubularTOWellBore.
	 */
	@Override
	public String getTubularData(String projectID, String wellID, String wellBoreID) {
		H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);

		return PrinonexHDF_FileIO2_Ext.getDatasetasString(h5FileInReadMode, "/" + projectID.trim() + "/Wells/"
				+ wellID.trim() + "/" + "Wellbores" + "/" + wellBoreID.trim() + "/Tubular");
	}

	/**
	 * Reads the Tubing dataset written by the tubing add/update pair.
	 */
	@Override
	public String getTubingData(String projectID, String wellID, String wellBoreID) {
		H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);

		return PrinonexHDF_FileIO2_Ext.getDatasetasString(h5FileInReadMode, "/" + projectID.trim() + "/Wells/"
				+ wellID.trim() + "/" + "Wellbores" + "/" + wellBoreID.trim() + "/Tubing");
	}

	/**
	 * Reads the Tubular_EXT dataset.
	 */
	@Override
	public String getTubularExtraData(String projectID, String wellID, String wellBoreID) {
		H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);

		return PrinonexHDF_FileIO2_Ext.getDatasetasString(h5FileInReadMode, "/" + projectID.trim() + "/Wells/"
				+ wellID.trim() + "/" + "Wellbores" + "/" + wellBoreID.trim() + "/Tubular_EXT");
	}

	/**
	 * Reads the Tubing_EXT dataset.
	 */
	@Override
	public String getTubingExtraData(String projectID, String wellID, String wellBoreID) {
		H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);

		return PrinonexHDF_FileIO2_Ext.getDatasetasString(h5FileInReadMode, "/" + projectID.trim() + "/Wells/"
				+ wellID.trim() + "/" + "Wellbores" + "/" + wellBoreID.trim() + "/Tubing_EXT");
	}

	/**
	 * Reads the Wellbores/wellBore_meta_data dataset that setWellBoresMetaData writes. The path is
	 * built from projectID and wellID alone.
	 */
	@Override
	public String getWellBoresMetaData(String projectID, String wellID, String wellBoreID) {

		H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);
		return PrinonexHDF_FileIO2_Ext.getDatasetasString(h5FileInReadMode, "/" + projectID.trim() + "/Wells/"
				+ wellID.trim() + "/" + "Wellbores" + "/" + "wellBore" + "_meta_data");
	}

	/**
	 * Reads WellTops/formation_meta_data, the path that setFormationsMetaData and
	 * updateFormationsMetaData use.
	 */
	@Override
	public String getFormationsMetaData(String projectID, String wellID, String wellBoreID) {
		H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);

		return PrinonexHDF_FileIO2_Ext.getDatasetasString(h5FileInReadMode, "/" + projectID.trim() + "/Wells/"
				+ wellID.trim() + "/" + "Wellbores" + "/" + wellBoreID.trim() + "/" + "WellTops" + "/" + "" + "formation"
				+ "_meta_data");

	}

	/**
	 * Reads the "trajectory" dataset through a read-mode file for the stored path.
	 */
	@Override
	public String getTrajectory(String projectID, String wellID, String wellBoreID) {
		H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);

		return PrinonexHDF_FileIO2_Ext.getDatasetasString(h5FileInReadMode, "/" + projectID.trim() + "/Wells/"
				+ wellID.trim() + "/" + "Wellbores" + "/" + wellBoreID.trim() + "/" + "trajectory");

	}
	/**
	 * Same read as the overload above, on the H5File the caller supplies.
	 */
	@Override
	public String getTrajectory(H5File f, String projectID, String wellID, String wellBoreID) {

		return PrinonexHDF_FileIO2_Ext.getDatasetasString(f, "/" + projectID.trim() + "/Wells/"
				+ wellID.trim() + "/" + "Wellbores" + "/" + wellBoreID.trim() + "/" + "trajectory");

	}

	/**
	 * Reads "trajectoryExtra" from directly under the wellbore group.
	 */
	@Override
	public String getExtraTrajectory(String projectID, String wellID, String wellBoreID) {
		H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);

		return PrinonexHDF_FileIO2_Ext.getDatasetasString(h5FileInReadMode, "/" + projectID.trim() + "/Wells/"
				+ wellID.trim() + "/" + "Wellbores" + "/" + wellBoreID.trim() + "/" + "trajectoryExtra");

	}

	/**
	 * Reads Trajectories/trajectory_meta_data, the path setTrajectorysMetaData writes.
	 */
	@Override
	public String getTrajectoryMetaData(String projectID, String wellID, String wellBoreID) {
		H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);

		return PrinonexHDF_FileIO2_Ext.getDatasetasString(h5FileInReadMode, "/" + projectID.trim() + "/Wells/"
				+ wellID.trim() + "/" + "Wellbores" + "/" + wellBoreID.trim() + "/Trajectories/" + "trajectory_meta_data");
	}

	/**
	 * The wellboreName value is trimmed and used as the group name under Wellbores, the same place
	 * other methods put the wellbore ID. The method returns the Well_Tops_Data text.
	 */
	@Override
	public String getFormationDataset(String projectID, String wellID, String wellboreName) {

		H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);

		return PrinonexHDF_FileIO2_Ext.getDatasetasString(h5FileInReadMode, "/" + projectID.trim() + "/Wells/"
				+ wellID.trim() + "/" + "Wellbores" + "/" + wellboreName.trim() + "/WellTops" + "/" + "Well_Tops_Data");

	}

	/**
	 * The wellboreName value is trimmed and used as the group name under Wellbores.
	 */
	@Override
	public String getPorePressureSettings(String projectID, String wellID, String wellboreName) {

		H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);

		String datasetasString = PrinonexHDF_FileIO2_Ext.getDatasetasString(h5FileInReadMode,
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellboreName.trim()
						+ "/porePressureSettings");

		// A null read means the wellbore has no settings of its own to return.
		if (datasetasString == null) {

			// Falls back to the well-level settings; a null from that call is returned as is.
			datasetasString = PB_Well_IO_Manager.getInstance(Hdf_FilePath).getPorePressureSettings(projectID, wellID);
		}

		return datasetasString;

	}

	/**
	 * Removes and recreates porePressureSettings under the wellbore. After this call
	 * getPorePressureSettings returns the wellbore value instead of falling back.
	 */
	@Override
	public void updatePorePressureSettings(String projectID, String wellID, String wellboreName,
			String fgCalculcationAttributes) {

		String datasetName = "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/"
				+ wellboreName.trim() + "/porePressureSettings";

		H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);

		PrinonexHDF_FileIO2_Ext.removeDataset(h5FileInWriteMode, datasetName);

		H5_StringDataset_Example.createDataset(h5FileInWriteMode,
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellboreName.trim()
						+ "/porePressureSettings",
				fgCalculcationAttributes);

	}

	/**
	 * Reads centroidBuoyancySettings under the wellbore. There is no fallback here, unlike
	 * getPorePressureSettings.
	 */
	@Override
	public String getCentroidBuoyancySettings(String projectID, String wellID, String wellboreName) {

		H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);

		return PrinonexHDF_FileIO2_Ext.getDatasetasString(h5FileInReadMode,
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellboreName.trim()
						+ "/centroidBuoyancySettings");

	}

	/**
	 * Replaces centroidBuoyancySettings by removing and recreating it, storing xmlStr untrimmed.
	 */
	@Override
	public void updateCentroidBuoyancySettings(String projectID, String wellID, String wellboreName, String xmlStr) {

		String datasetName = "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/"
				+ wellboreName.trim() + "/centroidBuoyancySettings";

		H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);

		PrinonexHDF_FileIO2_Ext.removeDataset(h5FileInWriteMode, datasetName);

		H5_StringDataset_Example.createDataset(h5FileInWriteMode,
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellboreName.trim()
						+ "/centroidBuoyancySettings",
				xmlStr);

	}

	/**
	 * Reads wbsCalculationAttributes from under the wellbore group named by the trimmed
	 * wellboreName.
	 */
	@Override
	public String getWBSCalculationAttributes(String projectID, String wellID, String wellboreName) {

		H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);

		return PrinonexHDF_FileIO2_Ext.getDatasetasString(h5FileInReadMode,
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellboreName.trim()
						+ "/wbsCalculationAttributes");

	}

	/**
	 * Replaces wbsCalculationAttributes by removing and recreating it with the given string.
	 */
	@Override
	public void updateWBSCalculationAttributes(String projectID, String wellID, String wellboreName,
			String fgCalculcationAttributes) {

		String datasetName = "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/"
				+ wellboreName.trim() + "/wbsCalculationAttributes";

		H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);

		PrinonexHDF_FileIO2_Ext.removeDataset(h5FileInWriteMode, datasetName);

		H5_StringDataset_Example.createDataset(h5FileInWriteMode,
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellboreName.trim()
						+ "/wbsCalculationAttributes",
				fgCalculcationAttributes);

	}

	/**
	 * Reads breakoutCalculationAttributes from under the wellbore group.
	 */
	@Override
	public String getBreakoutCalculationAttributes(String projectID, String wellID, String wellboreName) {

		H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);

		return PrinonexHDF_FileIO2_Ext.getDatasetasString(h5FileInReadMode,
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellboreName.trim()
						+ "/breakoutCalculationAttributes");

	}

	/**
	 * Replaces breakoutCalculationAttributes by removing and recreating it, the same steps as the
	 * other settings updates.
	 */
	@Override
	public void updateBreakoutCalculationAttributes(String projectID, String wellID, String wellboreName,
			String fgCalculcationAttributes) {

		String datasetName = "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/"
				+ wellboreName.trim() + "/breakoutCalculationAttributes";

		H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);

		PrinonexHDF_FileIO2_Ext.removeDataset(h5FileInWriteMode, datasetName);

		H5_StringDataset_Example.createDataset(h5FileInWriteMode,
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellboreName.trim()
						+ "/breakoutCalculationAttributes",
				fgCalculcationAttributes);

	}

	/**
	 * Reads predictCalculationAttributes from under the wellbore group.
	 */
	@Override
	public String getPredictCalculationAttributes(String projectID, String wellID, String wellboreName) {

		H5File h5FileInReadMode = PB_HDF_File_Manager.getInstance().getH5FileInReadMode(Hdf_FilePath);

		return PrinonexHDF_FileIO2_Ext.getDatasetasString(h5FileInReadMode,
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellboreName.trim()
						+ "/predictCalculationAttributes");

	}

	/**
	 * Replaces predictCalculationAttributes by removing and recreating it with the given string.
	 */
	@Override
	public void updatePredictCalculationAttributes(String projectID, String wellID, String wellboreName,
			String fgCalculcationAttributes) {

		String datasetName = "/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/"
				+ wellboreName.trim() + "/predictCalculationAttributes";

		H5File h5FileInWriteMode = PB_HDF_File_Manager.getInstance().getH5FileInWriteMode(Hdf_FilePath);

		PrinonexHDF_FileIO2_Ext.removeDataset(h5FileInWriteMode, datasetName);

		H5_StringDataset_Example.createDataset(h5FileInWriteMode,
				"/" + projectID.trim() + "/Wells/" + wellID.trim() + "/" + "Wellbores" + "/" + wellboreName.trim()
						+ "/predictCalculationAttributes",
				fgCalculcationAttributes);

	}

}
