package com.prinonex.petrabytes.ui.util;

import java.io.File;
import javax.swing.filechooser.FileFilter;

/**
 * Chooser filter that shows folders and PetraBytes project files (*.petrabytes).
 */
public class PetraBytesFileFilter extends FileFilter {

    @Override
    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(".petrabytes");
    }

    @Override
    public String getDescription() {
        return "PetraBytes Project (*.petrabytes)";
    }
}
