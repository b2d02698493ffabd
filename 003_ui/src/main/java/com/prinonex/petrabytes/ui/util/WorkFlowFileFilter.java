package com.prinonex.petrabytes.ui.util;

import java.io.File;
import javax.swing.filechooser.FileFilter;

/**
 * Chooser filter that shows folders and workflow files (*.workflow).
 */
public class WorkFlowFileFilter extends FileFilter {

    @Override
    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(".workflow");
    }

    @Override
    public String getDescription() {
        return "Workflow (*.workflow)";
    }
}
