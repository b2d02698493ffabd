package com.prinonex.common.ui.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.prefs.Preferences;
import org.openide.util.NbPreferences;

/**
 * The most recently used project files, newest first, kept across runs.
 */
public final class MRUFilesOptions {

    private static final String KEY = "MRU_FILES";
    private static final int MAX_FILES = 10;
    private static final MRUFilesOptions INSTANCE = new MRUFilesOptions();

    private MRUFilesOptions() {
    }

    public static MRUFilesOptions getInstance() {
        return INSTANCE;
    }

    /** Puts the path first; a path already listed moves to the front, the oldest beyond ten drop off. */
    public void addFile(String path) {
        List<String> files = getMRUFileList();
        files.remove(path);
        files.add(0, path);
        while (files.size() > MAX_FILES) {
            files.remove(files.size() - 1);
        }
        prefs().put(KEY, String.join("\n", files));
    }

    public List<String> getMRUFileList() {
        String stored = prefs().get(KEY, "");
        return stored.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(stored.split("\n")));
    }

    private static Preferences prefs() {
        return NbPreferences.forModule(MRUFilesOptions.class);
    }
}
