/*
 * Walks the active project from wells to their wellbores to each wellbore's logs, testing names
 * against the search text. Matches are gathered in a LinkedHashSet, which keeps the order of first
 * discovery and drops repeats, then appended to the caller's list. The four flags are instance
 * state read during the walk, so a change takes effect on the next call. The flags only decide
 * which names are tested; wellbores and logs are visited either way.
 */
package com.petrabytes.referenceDb.io.mod.util;

import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.io.PB_Log_IO_Manager;
import com.prinonex.petrabytes.io.PB_WellBore_IO_Manager;
import com.prinonex.petrabytes.io.PB_Well_IO_Manager;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.witsml.schemas.x1Series.ObjWell;

/**
 * Finds the names in the active project's file that contain a text (ignoring case): field, well,
 * wellbore and log names. Each of the four can be switched off.
 */
public class SearchListProvider {

    private boolean fieldEnabled = true;
    private boolean wellEnabled = true;
    private boolean wellboreEnabled = true;
    private boolean logEnabled = true;

    public void setFieldEnabled(boolean enabled) {
        fieldEnabled = enabled;
    }

    public void setWellEnabled(boolean enabled) {
        wellEnabled = enabled;
    }

    public void setWellboreEnabled(boolean enabled) {
        wellboreEnabled = enabled;
    }

    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** Adds each matching name once to the list; nothing without an active project. */
    public void getListLike(String text, List<String> result) {
        PetraBytes_Project project = PetraBytes_Manager.getInstance().getActiveProject();
        if (project == null) {
            return;
        }
        String projectID = project.getProject_Properties().getProjectName();
        String hdfFilePath = project.getProject_Properties().getHDFFilePath();
        PB_Well_IO_Manager wellIO = PB_Well_IO_Manager.getInstance(hdfFilePath);
        PB_WellBore_IO_Manager wellboreIO = PB_WellBore_IO_Manager.getInstance(hdfFilePath);
        PB_Log_IO_Manager logIO = PB_Log_IO_Manager.getInstance(hdfFilePath);
        // The text is lowercased once here and each name in addIfLike; an empty text matches every
        // non-null name, and "eag" matches "Eagle".
        String pattern = text.toLowerCase();
        Set<String> names = new LinkedHashSet<>();
        // Field names often repeat across wells; the set keeps only the first, so a field shared
        // by ten wells is listed once.
        for (String wellID : wellIO.getWellNodesList(hdfFilePath, projectID)) {
            ObjWell well = wellIO.getObjWell(projectID, wellID);
            if (well != null) {
                if (fieldEnabled) {
                    addIfLike(well.getField(), pattern, names);
                }
                if (wellEnabled) {
                    addIfLike(well.getName(), pattern, names);
                }
            }
            // The map value is the wellbore name that is searched, and the key is the id that
            // getLogList needs.
            for (Map.Entry<String, String> wellbore : wellboreIO.getWellboreAndIdMap(projectID, wellID, hdfFilePath).entrySet()) {
                if (wellboreEnabled) {
                    addIfLike(wellbore.getValue(), pattern, names);
                }
                List<String> logs = logIO.getLogList(projectID, wellID, wellbore.getKey());
                if (logEnabled && logs != null) {
                    for (String log : logs) {
                        addIfLike(log, pattern, names);
                    }
                }
            }
        }
        // The caller's list is appended to, not cleared, so a name already in it can appear twice.
        result.addAll(names);
    }

    private static void addIfLike(String name, String pattern, Set<String> names) {
        if (name != null && name.toLowerCase().contains(pattern)) {
            names.add(name);
        }
    }
}
