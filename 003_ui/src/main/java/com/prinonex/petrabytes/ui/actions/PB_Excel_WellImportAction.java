/*
 * Menu action that opens the modal Excel well import dialog, titled like the action, sized
 * explicitly and centred on the main window. It runs synchronously, and since the dialog is modal,
 * setVisible returns only after the dialog is closed.
 */
package com.prinonex.petrabytes.ui.actions;

import com.prinonex.petrabytes.ui.dialogs.Excel_WellImport_Dialog;

import java.awt.Frame;

import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;

/**
 * Opens the Excel well import dialog on the main window.
 */
public class PB_Excel_WellImportAction extends CallableSystemAction {

    public String getName() {
        return "Import Wells from Excel";
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    /**
     * Synchronous, so the dialog is built on the calling thread.
     */
    @Override
    protected boolean asynchronous() {
        return false;
    }

    public void performAction() {
        Frame mainWindow = WindowManager.getDefault().getMainWindow();
        Excel_WellImport_Dialog dialog = new Excel_WellImport_Dialog(mainWindow, true);
        dialog.setTitle(getName());
        // The packed size cuts off the location fields.
        dialog.setSize(1000, 720);
        dialog.setLocationRelativeTo(mainWindow);
        dialog.setVisible(true);
    }
}
