/*
 * Menu action that opens a modal dialog over the main window for building a new data-browser
 * template; performAction returns once the dialog is closed.
 */
package com.prinonex.petrabytes.ui.actions;

import com.prinonex.petrabytes.ui.dialogs.DataBrowserTemplateCreationDialog;

import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;

/**
 * Opens the hierarchy editor on a new, empty data-browser template.
 */
public class CreateDataBrowserTemplateAction extends CallableSystemAction {

    public String getName() {
        return "Create DataBrowser Hierarchy";
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    /**
     * false makes performAction run synchronously, not on a separate thread.
     */
    @Override
    protected boolean asynchronous() {
        return false;
    }

    public void performAction() {
        new DataBrowserTemplateCreationDialog(WindowManager.getDefault().getMainWindow(), true).setVisible(true);
    }
}
