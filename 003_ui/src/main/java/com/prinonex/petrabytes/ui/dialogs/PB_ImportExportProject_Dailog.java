package com.prinonex.petrabytes.ui.dialogs;

import com.prinonex.petrabytes.ui.panels.PB_ImportExportProject_Panel;
import java.awt.Frame;
import java.io.File;
import javax.swing.JDialog;

/**
 * Hosts the import/export panel: with a file it imports wells from that project file, without one
 * it exports wells of the active project.
 */
public class PB_ImportExportProject_Dailog extends JDialog {

    private final PB_ImportExportProject_Panel panel;

    public PB_ImportExportProject_Dailog(Frame parent, boolean modal, File selectedFile) {
        super(parent, modal);
        panel = new PB_ImportExportProject_Panel(this, selectedFile);
        _init();
    }

    public PB_ImportExportProject_Dailog(Frame parent, boolean modal) {
        super(parent, modal);
        panel = new PB_ImportExportProject_Panel(this);
        _init();
    }

    private void _init() {
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        add(panel);
    }

    public void InitializeTree(File selectedFile) {
        panel.initialize(selectedFile);
    }

    public void InitializeTree() {
        panel.initialize();
    }
}
