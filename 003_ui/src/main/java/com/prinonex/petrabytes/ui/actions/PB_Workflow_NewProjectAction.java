package com.prinonex.petrabytes.ui.actions;

import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.ui.dialogs.PetraViewProjectDialog;

import javax.swing.JFrame;

import org.openide.windows.WindowManager;

/**
 * Creates a project through the workflow project dialog; units are saved and the project actions
 * enabled as for a new project.
 */
public class PB_Workflow_NewProjectAction extends PB_Project_NewProjectAction {

    @Override
    public String getName() {
        return "New Project from Workflow";
    }

    @Override
    public void _showProjectDialog() {
        JFrame mainframe = (JFrame) WindowManager.getDefault().getMainWindow();
        PetraViewProjectDialog dialog = new PetraViewProjectDialog(mainframe, true) {
            @Override
            public void createDynamicWorkflow(String WorkflowPath) {
                // The workflow module is not part of this program: the chosen workflow is only remembered.
            }

            @Override
            protected void performOKButton() {
                super.performOKButton();
                PetraBytes_Project created = PetraBytes_Manager.getInstance().getActiveProject();
                setVisible(created == null || !getProjectLocationTextField().equals(created.getProject_Properties().getOriginalPath()));
            }
        };
        dialog.setTitle(getName());
        dialog.setLocationRelativeTo(mainframe);
        dialog.setVisible(true);
    }

    @Override
    public void _doExtraOperationsAfterCreatingNewProject() {
        PB_Project_OpenAction.setProjectActionsEnabled(PetraBytes_Manager.getInstance().getActiveProject() != null);
    }
}
