package com.prinonex.petrabytes.ui.actions;

import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.io.PB_Project_IO_Manager;

import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;

/**
 * Save the active project back to its original location
 */
public class Save_Petrabytes_Project_Action extends CallableSystemAction {

    boolean isSaved = true;

    /**
     * Starts disabled; PB_Project_OpenAction.setProjectActionsEnabled(true) enables it once a
     * project has been opened.
     */
    public Save_Petrabytes_Project_Action() {

        // disabled initially
        this.setEnabled(false);
    }

    @Override
    public void performAction() {
        handledActionPerform();
    }

    @Override
    public String getName() {
        return "Save";
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    /**
     * Copies the active project's working HDF file back to its original path. Both paths come from
     * the project's properties, and the copy runs between releaseProject and lockProject, so keep
     * that order when changing this method.
     */
    private void handledActionPerform() {

        PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
        String hdfFilePath = activeProject.getProject_Properties().getHDFFilePath();
        String originalPath = activeProject.getProject_Properties().getOriginalPath();
        activeProject.releaseProject();

        PB_Project_IO_Manager.copyPetrabytesProject(hdfFilePath, originalPath);
        activeProject.lockProject();

    }
}
