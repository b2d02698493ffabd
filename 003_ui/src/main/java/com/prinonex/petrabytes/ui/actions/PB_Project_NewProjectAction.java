/*
 * Creates a new project through a modal dialog. Unless the dialog was cancelled, it then saves the
 * unit settings into the new active project's HDF file and enables the project actions. The cancel
 * field carries the dialog result from _showProjectDialog to _doNewProjectOperations, so the
 * dialog must be shown before the field is read.
 */
package com.prinonex.petrabytes.ui.actions;

import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.io.PB_Project_IO_Manager;
import com.prinonex.petrabytes.ui.dialogs.PetraBytesProjectDialog;
import com.prinonex.unitsystem.util.PrinonexMasterUnitCategoriesEncapsulator;

import javax.swing.JFrame;

import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;

public class PB_Project_NewProjectAction extends CallableSystemAction {

    /**
     * Set from the dialog each time _showProjectDialog runs, and false until then.
     */
    private boolean cancel;

    @Override
    public void performAction() {
        _doNewProjectOperations();
    }

    public String getName() {
        return "New Project";
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        return false;
    }

    @Override
    protected String iconResource() {
        return "com/prinonex/ui/icons/common/newFolderIcon.gif";
    }

    private void _doNewProjectOperations() {
        _showProjectDialog();
        if (!cancel) {
            _saveUnitsToHDF();
            _doExtraOperationsAfterCreatingNewProject();
        }
    }

    public void _showProjectDialog() {

        JFrame mainframe = (JFrame) WindowManager.getDefault().getMainWindow();
        PetraBytesProjectDialog newProjectDialog = new PetraBytesProjectDialog(mainframe, true);
        int width = mainframe.getWidth();
        int height = mainframe.getHeight();
        int numerator = 6, denominator = 10;
        // Integer maths gives six tenths of each side, rounded down. A 1366 x 768 window gives
        // 8196/10 = 819 by 4608/10 = 460.
        newProjectDialog.setSize((width * numerator) / (denominator), height * numerator / (denominator));
        newProjectDialog.setLocationRelativeTo(mainframe);
        newProjectDialog.setTitle("Create New Project");
        newProjectDialog.setVisible(true);
        // Read after setVisible returns, which for a modal dialog means once it has closed.
        cancel = newProjectDialog.isIsCancel();
    }

    private void _saveUnitsToHDF() {
        PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
        // If there is no active project after a confirmed dialog, nothing is saved, but the caller
        // still enables the project actions.
        if (activeProject == null) {
            return;
        }

        PB_Project_IO_Manager instance = PB_Project_IO_Manager.getInstance(activeProject.getProject_Properties().getHDFFilePath());

        PrinonexMasterUnitCategoriesEncapsulator categoriesEncapsulator = PrinonexMasterUnitCategoriesEncapsulator.getInstance();
        String unitXml = categoriesEncapsulator.getXmlString();
        // The master unit XML is saved only when the encapsulator has one, while the project's own
        // units are saved every time.
        if (unitXml != null) {
            instance.saveProjectMasterUnits(activeProject.getProject_Properties().getProjectName(), unitXml);
        }
        instance.saveProjectUnits(activeProject);
    }

    /**
     * Run after a project is created: the actions that work on the open project are enabled.
     * Subclasses may override it.
     */
    public void _doExtraOperationsAfterCreatingNewProject() {
        PB_Project_OpenAction.setProjectActionsEnabled(true);
    }
}
