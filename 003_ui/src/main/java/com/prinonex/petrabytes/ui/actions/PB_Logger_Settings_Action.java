/*
 * Shows the logger settings dialog, modal and centred on the main window, from a task queued on
 * the Swing event thread. No size is set here, so the dialog keeps whatever size its own class
 * gives it. Each call builds a new dialog.
 */
package com.prinonex.petrabytes.ui.actions;

import com.prinonex.petrabytes.ui.dialogs.PB_Logger_Settings_Dialog;

import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;

public class PB_Logger_Settings_Action extends CallableSystemAction {

    public PB_Logger_Settings_Action() {
    }

    public String getName() {
        return "Logger Settings";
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
                Frame mainWindow = WindowManager.getDefault().getMainWindow();
                PB_Logger_Settings_Dialog pb_Logger_Settings_Dialog = new PB_Logger_Settings_Dialog(mainWindow, true);


                pb_Logger_Settings_Dialog.setLocationRelativeTo(mainWindow);
                pb_Logger_Settings_Dialog.setVisible(true);



            }
        });

    }
}
