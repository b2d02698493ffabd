/*
 * Menu action that shows the project browser window: it finds the window by its registered ID,
 * opens it, makes it visible and gives it focus as the active window.
 */
package com.prinonex.petrabytes.ui.actions;

import com.prinonex.petrabytes.ui.windows.PB_Projects_BrowserTopComponent;

import javax.swing.SwingUtilities;

import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public class ProjectBrowserTopComponent_action extends CallableSystemAction {

    @Override
    public void performAction() {

        // Deferred with invokeLater so the window-system calls run on the Swing event dispatch
        // thread.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                final TopComponent tc = WindowManager.getDefault().findTopComponent("PB_Projects_BrowserTopComponent");
                final PB_Projects_BrowserTopComponent c1 = (PB_Projects_BrowserTopComponent) tc;
                c1.open();
                c1.setVisible(true);
                c1.requestActive();
            }
        });
    }

    @Override
    public String getName() {
        return "ProjectBrowser";
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

}
