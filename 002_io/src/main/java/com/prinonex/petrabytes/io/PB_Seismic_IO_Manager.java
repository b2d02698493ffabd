/*
 * Builds HDF object paths from trimmed project and seismic IDs and passes them to
 * PrinonexHDF_FileIO2 and H5_StringDataset_Example. These store volume metadata, view datasets
 * tagged with a "viewname" attribute at volume and project level, and a fixed group tree per
 * volume tagged with "volumeName". Every write and remove call reads the file from the shared
 * Hdf_FilePath field, which getInstance or the setter sets. The name/ID lookups and node listings
 * instead take the file path as an argument. Views sit at
 * /<project>/Seismic/<seismic>/Volumes/<volume>/Views/<view> or
 * /<project>/Project_Settings/Project_Views/<view>, and the lookups scan those same parent groups,
 * so writers and readers must keep these layouts in step. Each boolean writer ends by returning
 * true unconditionally.
 */
package com.prinonex.petrabytes.io;

import com.prinonex.hdf.examples.H5_StringDataset_Example;
import com.prinonex.hdf.io.mod.PrinonexHDF_FileIO2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ncsa.hdf.object.HObject;

/**
 * Reads and writes seismic volumes and views in the project's HDF file.
 */
public class PB_Seismic_IO_Manager {

    /**
     * The single shared instance, created lazily under the class lock in getInstance.
     */
    private static PB_Seismic_IO_Manager _singleton = null;
    /**
     * Target file for every write and remove method; package-private, and replaced on each
     * getInstance call, so all holders of the singleton act on the most recent caller's path.
     */
    String Hdf_FilePath;

    public String getHdf_FilePath() {
        return Hdf_FilePath;
    }

    public void setHdf_FilePath(String Hdf_FilePath) {
        this.Hdf_FilePath = Hdf_FilePath;
    }

    private PB_Seismic_IO_Manager() {
    }

    /**
     * Always overwrites the path, even when the instance already exists: getInstance("a.h5")
     * followed by getInstance("b.h5") leaves both returned references writing to b.h5.
     */
    public static synchronized PB_Seismic_IO_Manager getInstance(String Hdf_FilePath) {
        if (_singleton == null) {
            _singleton = new PB_Seismic_IO_Manager();
        }
        _singleton.Hdf_FilePath = Hdf_FilePath;
        return _singleton;
    }

    /**
     * Writes the metadata string as dataset seismic_meta_data under
     * /<project>/Seismic/<volumeID>/Volumes; volumeID fills the seismic segment of the path here,
     * and both IDs are trimmed.
     */
    public boolean setSeismicVolumesMetaData(String projectID, String volumeID, String seismicMetaData) {
        File hdfFile = new File(Hdf_FilePath);
        H5_StringDataset_Example.createDataset(hdfFile, "/" + projectID.trim() + "/Seismic/" + volumeID.trim() + "/Volumes/" + "seismic_meta_data",
                seismicMetaData);
        return true;
    }

    /**
     * Writes the trimmed viewData as a dataset under the volume's Views group, then puts a
     * one-element "viewname" attribute on it; the dataset must exist before the attribute can be
     * attached, so the order matters. volumeID and viewID enter the path untrimmed.
     */
    public boolean addViewToSeismic(String projectID, String seismicID, String volumeID, String viewID, String viewName, String viewData) {
        File hdfFile = new File(Hdf_FilePath);
        //Add View metadata to HDF volume
        H5_StringDataset_Example.createDataset(hdfFile, "/" + projectID.trim() + "/Seismic/" + seismicID.trim()
                + "/Volumes" + "/" + volumeID + "/Views/" + viewID, viewData.trim());
        //add viewName attribute
        PrinonexHDF_FileIO2.addAttributeString(hdfFile, "/" + projectID.trim() + "/Seismic/" + seismicID.trim()
                + "/Volumes" + "/" + volumeID + "/Views/" + viewID, "viewname", new String[]{viewName});
        return true;
    }

    /**
     * Same dataset-then-attribute pair, under /<project>/Project_Settings/Project_Views; the
     * project-view lookups below read the "viewname" attribute written here.
     */
    public boolean addViewToProject(String projectID, String viewID, String viewName, String viewData) {
        File hdfFile = new File(Hdf_FilePath);
        //Add View metadata to HDF project settings
        H5_StringDataset_Example.createDataset(hdfFile, "/" + projectID.trim() + "/Project_Settings/" + "Project_Views" + "/" + viewID, viewData.trim());
        //add viewName attribute
        PrinonexHDF_FileIO2.addAttributeString(hdfFile, "/" + projectID.trim() + "/Project_Settings/" + "Project_Views" + "/" + viewID,
                "viewname", new String[]{viewName});
        return true;
    }

    /**
     * Removes the dataset at the same path addViewToSeismic writes; only projectID and seismicID
     * are trimmed.
     */
    public void removeViewFromHDF(String projectID, String seismicID, String volumeID, String viewID) {
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath, "/" + projectID.trim() + "/Seismic/" + seismicID.trim() + "/Volumes/" + volumeID + "/Views/" + viewID);

    }

    /**
     * Project-level counterpart of removeViewFromHDF, matching the path addViewToProject writes.
     */
    public void removeProjectViewFromHDF(String projectID, String viewID) {
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath, "/" + projectID.trim() + "/Project_Settings/" + "Project_Views/" + viewID);
    }

    public boolean updateView(String projectID, String seismicID, String volumeID, String viewID, String viewName, String viewData) {
        // Deletes the old dataset first and then rebuilds it exactly as addViewToSeismic does, so
        // the new data and name go to a path already cleared of the previous view.
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath, "/" + projectID.trim() + "/Seismic/" + seismicID.trim() + "/Volumes/" + volumeID + "/Views/" + viewID);
        File hdfFile = new File(Hdf_FilePath);
        //Add View metadata to HDF volume
        H5_StringDataset_Example.createDataset(hdfFile, "/" + projectID.trim() + "/Seismic/" + seismicID.trim()
                + "/Volumes" + "/" + volumeID + "/Views/" + viewID, viewData.trim());
        //add viewName attribute
        PrinonexHDF_FileIO2.addAttributeString(hdfFile, "/" + projectID.trim() + "/Seismic/" + seismicID.trim()
                + "/Volumes" + "/" + volumeID + "/Views/" + viewID, "viewname", new String[]{viewName});

        return true;
    }

    public boolean updateProjectView(String projectID, String viewID, String viewName, String viewData) {
        // Same delete-then-recreate replacement for a project-level view.
        PrinonexHDF_FileIO2.removeDataset(Hdf_FilePath, "/" + projectID.trim() + "/Project_Settings/" + "Project_Views" + "/" + viewID);
        File hdfFile = new File(Hdf_FilePath);
        //Add View metadata to HDF project settings
        H5_StringDataset_Example.createDataset(hdfFile, "/" + projectID.trim() + "/Project_Settings/" + "Project_Views" + "/" + viewID, viewData.trim());
        //add viewName attribute
        PrinonexHDF_FileIO2.addAttributeString(hdfFile, "/" + projectID.trim() + "/Project_Settings/" + "Project_Views" + "/" + viewID, "viewname", new String[]{viewName});

        return true;
    }

    /**
     * Writes "volumeName" through addAttributeString, whereas addVolumeToSeismic uses
     * addAttributeStringToGroup and updateSeismicName uses updateAttributeString on the same
     * volume path.
     */
    public boolean updateSeismicVolumNameAttributeToSeismicVolume(String projectID, String seismicID, String volumeID, String volName) {
        File hdfFile = new File(Hdf_FilePath);
        PrinonexHDF_FileIO2.addAttributeString(hdfFile, "/" + projectID.trim() + "/Seismic/" + seismicID.trim() + "/Volumes/" + volumeID.trim(),
                "volumeName", new String[]{volName});
        return true;
    }

    /**
     * Each addGroup call names a parent path, so parents are created before their children:
     * Volumes/<volume> before Logs, Logs before Compositer_logs, Special before NCT_Encapsulator.
     * Reordering these calls would place a child under a group not yet created.
     */
    public boolean addVolumeToSeismic(String projectID, String seismicID, String volumeID, String volName) {

        File hdfFile = new File(Hdf_FilePath);
        //Create the volume group
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, volumeID.trim(), "/" + projectID.trim() + "/Seismic/" + seismicID.trim() + "/Volumes");
        //add volName attribute
        PrinonexHDF_FileIO2.addAttributeStringToGroup(hdfFile, "/" + projectID.trim() + "/Seismic/" + seismicID.trim() + "/Volumes/" + volumeID.trim(),
                "volumeName", new String[]{volName});
        // Logs, LogsData, Views and WellTops are direct children of the volume; Logs must exist
        // before the log-family groups below.
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "Logs", "/" + projectID.trim() + "/Seismic/" + seismicID.trim() + "/Volumes/" + volumeID.trim());
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "LogsData", "/" + projectID.trim() + "/Seismic/" + seismicID.trim() + "/Volumes/" + volumeID.trim());
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "Views", "/" + projectID.trim() + "/Seismic/" + seismicID.trim() + "/Volumes/" + volumeID.trim());
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "WellTops", "/" + projectID.trim() + "/Seismic/" + seismicID.trim() + "/Volumes/" + volumeID.trim());

        //Added Logs data structure
        // logs>>compositer,lithology_logs,nct_logs,special>>nct-encapsulator
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "Compositer_logs", "/" + projectID.trim() + "/Seismic/" + seismicID.trim() + "/Volumes/" + volumeID.trim() + "/" + "Logs");
        // Goes directly under the volume, not under Logs, although it sits among the Logs
        // children.
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "FormationMeasurementData", "/" + projectID.trim() + "/Seismic/" + seismicID.trim() + "/Volumes/" + volumeID.trim());
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "Lithology_logs", "/" + projectID.trim() + "/Seismic/" + seismicID.trim() + "/Volumes/" + volumeID.trim() + "/" + "Logs");
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "NCT_logs", "/" + projectID.trim() + "/Seismic/" + seismicID.trim() + "/Volumes/" + volumeID.trim() + "/" + "Logs");
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "Special", "/" + projectID.trim() + "/Seismic/" + seismicID.trim() + "/Volumes/" + volumeID.trim() + "/" + "Logs");
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "NCT_Encapsulator", "/" + projectID.trim() + "/Seismic/" + seismicID.trim() + "/Volumes/" + volumeID.trim()
                + "/" + "Logs/" + "Special");
        // Breakout is a fifth Logs child, beside Compositer_logs, Lithology_logs, NCT_logs and
        // Special.
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "Breakout", "/" + projectID.trim() + "/Seismic/" + seismicID.trim() + "/Volumes/" + volumeID.trim() + "/" + "Logs");
        //----------------------------------------------------- compositer---------------------------------------------------------------------------------
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "density", "/" + projectID.trim() + "/Seismic/" + seismicID.trim() + "/Volumes/" + volumeID.trim() + "/"
                + "Logs/" + "Compositer_logs");
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "sonic", "/" + projectID.trim() + "/Seismic/" + seismicID.trim() + "/Volumes/" + volumeID.trim() + "/"
                + "Logs/" + "Compositer_logs");
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "resistivity", "/" + projectID.trim() + "/Seismic/" + seismicID.trim() + "/Volumes/" + volumeID.trim() + "/"
                + "Logs/" + "Compositer_logs");
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "gamma", "/" + projectID.trim() + "/Seismic/" + seismicID.trim() + "/Volumes/" + volumeID.trim() + "/"
                + "Logs/" + "Compositer_logs");
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "caliper", "/" + projectID.trim() + "/Seismic/" + seismicID.trim() + "/Volumes/" + volumeID.trim() + "/"
                + "Logs/" + "Compositer_logs");
        // Sixth Compositer_logs child; the dot is part of the group name.
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "overburden.density", "/" + projectID.trim() + "/Seismic/" + seismicID.trim() + "/Volumes/" + volumeID.trim() + "/"
                + "Logs/" + "Compositer_logs");
        //----------------------------------------------------------  NCT_logs
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "density", "/" + projectID.trim() + "/Seismic/" + seismicID.trim() + "/Volumes/" + volumeID.trim() + "/"
                + "Logs/" + "NCT_logs");
        // NCT_logs gets only density, sonic, resistivity and gamma. The same names repeat under
        // Compositer_logs, so each group is told apart only by its full parent path.
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "sonic", "/" + projectID.trim() + "/Seismic/" + seismicID.trim() + "/Volumes/" + volumeID.trim() + "/"
                + "Logs/" + "NCT_logs");
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "resistivity", "/" + projectID.trim() + "/Seismic/" + seismicID.trim() + "/Volumes/" + volumeID.trim() + "/"
                + "Logs/" + "NCT_logs");
        PrinonexHDF_FileIO2.addGroup(Hdf_FilePath, "gamma", "/" + projectID.trim() + "/Seismic/" + seismicID.trim() + "/Volumes/" + volumeID.trim() + "/"
                + "Logs/" + "NCT_logs");

        return true;
    }

    /**
     * Removes the whole volume object, with its subgroups, through removeHObject, unlike the view
     * removals, which use removeDataset.
     */
    public void removeSeismicVolume(String projectID, String seismicID, String volumeID) {
        PrinonexHDF_FileIO2.removeHObject(Hdf_FilePath, "/" + projectID.trim() + "/Seismic/" + seismicID.trim() + "/Volumes/" + volumeID.trim());
    }

    /**
     * Changes the volume's "volumeName" attribute, the value getVolumeIDForSeismicVolumeName
     * matches against, despite the method's name.
     */
    public void updateSeismicName(String projectID, String seismicID, String volumeID, String newName) {
        File hdfFile = new File(Hdf_FilePath);
        PrinonexHDF_FileIO2.updateAttributeString(hdfFile, "/" + projectID.trim() + "/Seismic/" + seismicID.trim() + "/Volumes/" + volumeID.trim(),
                "volumeName", new String[]{newName});

    }

    /**
     * Returns the key of the first map entry whose value, trimmed, equals volName ignoring case,
     * or null. volName itself is not trimmed, so " Vol1" never matches "vol1". It reads
     * hdfFilePath, not the field. If two volumes share a name, HashMap iteration order decides
     * which ID is returned.
     */
    public String getVolumeIDForSeismicVolumeName(String projectName, String seismicID, String hdfFilePath, String volName) {
        String path = "/" + projectName.trim() + "/Seismic/" + seismicID.trim() + "/Volumes";
        HashMap<String, String> allObjectsSameLevelAndIDs = PrinonexHDF_FileIO2.getAllObjectsSameLevelAndIDs(path, hdfFilePath, "volumeName");
        for (Object entity : allObjectsSameLevelAndIDs.entrySet()) {
            if (entity instanceof Map.Entry) {
                Map.Entry mapEntity = (Map.Entry) entity;
                if (mapEntity.getValue().toString().trim().equalsIgnoreCase(volName)) {
                    String id = mapEntity.getKey().toString();
                    return id;
                }
            }
        }
        return null;
    }

    /**
     * Same case-insensitive value match, against the "viewname" attributes under one volume's
     * Views group.
     */
    public String getViewIDForViewName(String projectName, String seismicID, String volumeID, String hdfFilePath, String viewName) {
        String path = "/" + projectName.trim() + "/Seismic/" + seismicID.trim() + "/Volumes/" + volumeID + "/Views";
        HashMap<String, String> allObjectsSameLevelAndIDs = PrinonexHDF_FileIO2.getAllObjectsSameLevelAndIDs(path, hdfFilePath, "viewname");
        for (Object entity : allObjectsSameLevelAndIDs.entrySet()) {
            if (entity instanceof Map.Entry) {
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
     * Same match, against the project-level views.
     */
    public String getProjectViewIDForViewName(String projectName, String hdfFilePath, String viewName) {
        String path = "/" + projectName.trim() + "/Project_Settings/" + "Project_Views";
        HashMap<String, String> allObjectsSameLevelAndIDs = PrinonexHDF_FileIO2.getAllObjectsSameLevelAndIDs(path, hdfFilePath, "viewname");
        for (Object entity : allObjectsSameLevelAndIDs.entrySet()) {
            if (entity instanceof Map.Entry) {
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
     * Reverse lookup: compares each trimmed key with viewID ignoring case and returns that entry's
     * stored "viewname", or null.
     */
    public String getViewNameForViewID(String projectName, String seismicID, String volumeID, String hdfFilePath, String viewID) {
        String path = "/" + projectName.trim() + "/Seismic/" + seismicID.trim() + "/Volumes/" + volumeID + "/Views";
        HashMap<String, String> allObjectsSameLevelAndIDs = PrinonexHDF_FileIO2.getAllObjectsSameLevelAndIDs(path, hdfFilePath, "viewname");
        for (Object entity : allObjectsSameLevelAndIDs.entrySet()) {
            if (entity instanceof Map.Entry) {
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
     * Reverse lookup for project-level views, in the same way.
     */
    public String getProjectViewNameForViewID(String projectName, String hdfFilePath, String viewID) {
        String path = "/" + projectName.trim() + "/Project_Settings/" + "Project_Views";
        HashMap<String, String> allObjectsSameLevelAndIDs = PrinonexHDF_FileIO2.getAllObjectsSameLevelAndIDs(path, hdfFilePath, "viewname");
        for (Object entity : allObjectsSameLevelAndIDs.entrySet()) {
            if (entity instanceof Map.Entry) {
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
     * Returns member names in the order getMemberNamesList yields them; filePath is trimmed here,
     * unlike in the lookups.
     */
    public List<String> getViewNodesList(String filePath, String projectID, String seismicID, String volumeID) {

        List<String> projectNodesList = new ArrayList<String>();
        List<HObject> memberList = PrinonexHDF_FileIO2.getMemberNamesList(filePath.trim(), "/" + projectID.trim() + "/Seismic/" + seismicID.trim() + "/Volumes/" + volumeID + "/Views");
        for (HObject h : memberList) {

            projectNodesList.add(h.getName());
        }
        return projectNodesList;
    }

    /**
     * Lists project-level view names from Project_Settings/Project_Views in the same way.
     */
    public List<String> getProjectViewNodesList(String filePath, String projectID) {

        List<String> projectViewNodesList = new ArrayList<String>();
        List<HObject> memberList = PrinonexHDF_FileIO2.getMemberNamesList(filePath.trim(), "/" + projectID.trim() + "/Project_Settings/Project_Views");
        for (HObject h : memberList) {

            projectViewNodesList.add(h.getName());
        }
        return projectViewNodesList;
    }
}
