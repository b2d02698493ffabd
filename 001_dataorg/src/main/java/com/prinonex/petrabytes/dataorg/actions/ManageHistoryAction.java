/*
 * Menu action that resets the shared project history, seeds it with four placeholder entries, then
 * opens the history dialog modally, centred on the main window.
 */
package com.prinonex.petrabytes.dataorg.actions;

import com.prinonex.petrabytes.dataorg.ui.HistoryManagerUI;
import com.prinonex.petrabytes.dataorg.util.ProjectHistoryManager;

import java.awt.Frame;

import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;

public class ManageHistoryAction extends CallableSystemAction {

    public void performAction() {
        // The reset comes first, so the dialog lists only the entries added next.
        ProjectHistoryManager.getInstance().reset();
        // Adds "0_TempCheck" through "3_TempCheck", one per loop pass.
        for(int i=0;i<4;i++) {
            ProjectHistoryManager.getInstance().addActiveProjectHistory(i+"_TempCheck");
        }
        Frame mainWindow = WindowManager.getDefault().getMainWindow();
        HistoryManagerUI historyManagerUI = new HistoryManagerUI(mainWindow,true);
        historyManagerUI.setLocationRelativeTo(mainWindow);
        historyManagerUI.setVisible(true);
    }

    public String getName() {
        return "Project History";
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    /**
     * False makes the platform run performAction synchronously on the calling thread instead of on
     * a background one, which the Swing dialog calls need.
     */
    protected boolean asynchronous() {
        return false;
    }
}
