/*
 * Lets the user pick an existing file and opens a modal DataBrowserTemplateCreationDialog on it,
 * over the main window. The chooser starts at the path saved under the
 * LAST_DATABROWSER_TEMPLATE_LOCATION application property, or at the user's home directory when
 * none is saved. A confirmed choice of an existing file overwrites that property. Because
 * asynchronous() returns false, performAction runs on whichever thread invokes the action.
 */
package com.prinonex.petrabytes.ui.actions;

import com.prinonex.common.ui.util.PrinonexAppUtilities;
import com.prinonex.petrabytes.ui.dialogs.DataBrowserTemplateCreationDialog;

import java.awt.Frame;
import java.io.File;

import javax.swing.JFileChooser;

import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;

public class EditDataBrowserTemplateAction extends CallableSystemAction {

    public String getName() {
        return "Edit DataBrowser Hierarchy";
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    protected boolean asynchronous() {
        return false;
    }

    public void performAction() {


        Frame mainWindow = WindowManager.getDefault().getMainWindow();
        JFileChooser jFileChooser = new JFileChooser();
        jFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        String LAST_DATABROWSER_TEMPLATE_LOCATION="LAST_DATABROWSER_TEMPLATE_LOCATION";

        String location;
        if (PrinonexAppUtilities.getProperty(LAST_DATABROWSER_TEMPLATE_LOCATION) != null) {
            location = PrinonexAppUtilities.getProperty(LAST_DATABROWSER_TEMPLATE_LOCATION);
        } else {
            location = System.getProperty("user.home");
        }

        File file_homedirectory = new File(location);
        // The saved value is a file's absolute path, not a folder, and JFileChooser opens a
        // non-directory's parent folder instead.
        jFileChooser.setCurrentDirectory(file_homedirectory);
        int showOpenDialog = jFileChooser.showOpenDialog(mainWindow);

        if (showOpenDialog == JFileChooser.APPROVE_OPTION) {
            File selectedFile = jFileChooser.getSelectedFile();

            // If the user typed the name of a file that does not exist, the action ends without
            // saving the location or opening the dialog.
            if (selectedFile != null && selectedFile.exists()) {
                // This literal must match the key read at the top of the method, or the next run
                // will not start here.
                PrinonexAppUtilities.setProperty("LAST_DATABROWSER_TEMPLATE_LOCATION", selectedFile.getAbsolutePath());

                DataBrowserTemplateCreationDialog dataBrowserTemplateCreationDialog = new DataBrowserTemplateCreationDialog(selectedFile, mainWindow, true);
                dataBrowserTemplateCreationDialog.setVisible(true);

            }
        }
    }
}
