/*
 * Opens the well export dialog for the active project once it has checked that no other
 * calculation is running. The action is built disabled, and performAction queues the work on the
 * Swing event thread. With no active project nothing happens. While a calculation runs, only an
 * information message is shown.
 */
package com.prinonex.petrabytes.ui.actions;

import com.petrabytes.icons.utilities.PetrabytesIconLoader;
import com.prinonex.common.utils.CheckCalculationRunningUtility;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.ui.dialogs.PB_ImportExportProject_Dailog;

import java.awt.Frame;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;

public class PB_ExportProjectAction extends CallableSystemAction {

    public PB_ExportProjectAction() {
        // The action starts disabled, so it does nothing from menus or toolbars until something
        // enables it.
        setEnabled(false);


    }

    public String getName() {
        return "Export Wells";
    }

    @Override
    protected String iconResource() {
        // The class's full name is the key into the shared icon loader, so the icon follows the
        // class name.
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
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                _exportWells();

            }
        });

    }

    private void _exportWells() {
        Frame mainWindow = WindowManager.getDefault().getMainWindow();

        PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();

        if (activeProject != null) {
            boolean flag = CheckCalculationRunningUtility.checkUtility();

            if (flag == true) {
                JOptionPane.showMessageDialog(null, "Please wait, another calculation is running", "Calculation is Running", JOptionPane.INFORMATION_MESSAGE);
            } else {
                final PB_ImportExportProject_Dailog dialog = new PB_ImportExportProject_Dailog(mainWindow, true);
                dialog.setSize(400, 600);
                dialog.setLocationRelativeTo(mainWindow);
                // setVisible on a modal dialog blocks but keeps dispatching events, so this queued
                // InitializeTree runs while the dialog is already on screen.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        dialog.InitializeTree();
                    }
                });
                dialog.setVisible(true);
            }

        }

    }
}
