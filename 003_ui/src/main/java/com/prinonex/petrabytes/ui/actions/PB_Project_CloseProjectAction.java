/*
 * Closes the active project, and offers a separate method that copies a working HDF file back to
 * the project's original location. Closing releases the project, closes it in the manager, closes
 * the shared HDF file manager and clears the project. It then disables the project actions, resets
 * the main window title and refreshes an open data browser. saveChangesWithCaching is public and
 * is not called from this action.
 */
package com.prinonex.petrabytes.ui.actions;

import com.prinonex.hdf.io.mod.PrinonexHDF_FileIO2;
import com.prinonex.interfaces.Refreshable;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project_Properties;
import com.prinonex.petrabytes.io.PB_HDF_File_Manager;
import com.prinonex.petrabytes.ui.util.PBTreeLoader;

import java.io.File;
import java.io.IOException;

import javax.swing.JFrame;

import org.apache.commons.io.FileUtils;
import org.openide.util.Exceptions;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public class PB_Project_CloseProjectAction extends CallableSystemAction {

    @Override
    protected String iconResource() {
        return "com/prinonex/ui/icons/common/closeProject.gif";
    }

    public String getName() {
        return "Close";
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        return false;
    }

    @Override
    public void performAction() {
        _doCloseProjectOperations();
    }

    /**
     * Closes the active project's file and drops the project, so that no project is active and
     * the next open or new project becomes the active one. The title and an open data browser
     * show no project.
     */
    private void _doCloseProjectOperations() {
        PetraBytes_Manager manager = PetraBytes_Manager.getInstance();
        PetraBytes_Project activeProject = manager.getActiveProject();
        // With no active project the action does nothing.
        if (activeProject != null) {
            // These four calls act on the same project object in this order, and the shared HDF
            // file manager is closed only after the manager has closed the project.
            activeProject.releaseProject();
            manager.closeActiveProject(activeProject);
            PB_HDF_File_Manager.getInstance().close();
            manager.clearProject(activeProject);
            PB_Project_OpenAction.setProjectActionsEnabled(false);
            JFrame mainframe = (JFrame) WindowManager.getDefault().getMainWindow();
            // The title is reset to the currentVersion text of the NetBeans core startup bundle.
            mainframe.setTitle(NbBundle.getBundle("org.netbeans.core.startup.Bundle").getString("currentVersion"));
            TopComponent browser = WindowManager.getDefault().findTopComponent("DataBrowserTopComponent");
            // findTopComponent gives null when no component has that id, and instanceof is false
            // for null, so a missing browser is skipped.
            if (browser instanceof Refreshable && browser.isOpened()) {
                ((Refreshable) browser).refresh();
            }
        }
    }

    public void saveChangesWithCaching(String property, PetraBytes_Project activeProject) {
        PetraBytes_Project_Properties project_Properties = activeProject.getProject_Properties();
        String originalPath = project_Properties.getOriginalPath();
        String hdfFilePath = project_Properties.getHDFFilePath();
        // Only the exact string "true" together with a known original path triggers the copy; any
        // other value, null included, leaves both files as they are.
        if (property != null && property.equals("true") && originalPath != null) {
            PrinonexHDF_FileIO2.copyCompleteFile(hdfFilePath, originalPath);
            try {
                // Both file managers are closed before the working file is deleted. If forceDelete
                // cannot remove the file it throws IOException, which skips the existence print
                // and is reported below.
                PB_HDF_File_Manager.getInstance().close();
                PBTreeLoader.getInstance().close();
                Thread.sleep(100);
                FileUtils.forceDelete(new File(hdfFilePath));
                File hdfFile = new File(hdfFilePath);
                System.out.println(hdfFilePath + (hdfFile.exists() ? " exists" : " does not exist"));

            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            } catch (InterruptedException ex) {
                Exceptions.printStackTrace(ex);
            }

        }
    }
}
