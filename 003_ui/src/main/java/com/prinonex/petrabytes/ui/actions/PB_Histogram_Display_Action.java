/*
 * Shows a histogram dialog over the main window when a project is active, and does nothing
 * otherwise. The dialog is non-modal, so setVisible returns at once, and each call opens a new 400
 * by 600 dialog centred on the main window.
 */
package com.prinonex.petrabytes.ui.actions;

import com.petrabytes.icons.utilities.PetrabytesIconLoader;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.ui.dialogs.PB_Histrogram_Dialog;

import java.awt.Frame;

import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;

public class PB_Histogram_Display_Action extends CallableSystemAction {

    public PB_Histogram_Display_Action() {
    }

    public String getName() {
        return "Histogram";
    }

    @Override
    protected String iconResource() {
        String key = this.getClass().getName();
        String path = PetrabytesIconLoader.getInstance().getIconPath(key);
        return path;
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        return false;
    }

    public void performAction() {

        // With asynchronous() false and no invokeLater, the dialog is built on whatever thread
        // invokes the action.
        Frame mainWindow = WindowManager.getDefault().getMainWindow();

        PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();

        if (activeProject != null) {

            final PB_Histrogram_Dialog d = new PB_Histrogram_Dialog(mainWindow, false);
            d.setSize(400, 600);
            d.setLocationRelativeTo(mainWindow);
            d.setVisible(true);

        }

    }
}
