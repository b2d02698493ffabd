/*
 * Imports wells from another project file into the active project. On the Swing event thread it
 * checks for an active project and for a running calculation, then asks for a file through a
 * chooser limited to PetraBytesFileFilter. It refuses the file the active project was opened from
 * and shows the modal import dialog for any other file. After the dialog closes it reads the well
 * list of the active project's own HDF file and calls the handleMenuItems hook when that list is
 * not empty.
 */
package com.prinonex.petrabytes.ui.actions;

import com.prinonex.common.ui.util.PrinonexAppUtilities;
import com.prinonex.common.utils.CheckCalculationRunningUtility;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.io.PB_Well_IO_Manager;
import com.prinonex.petrabytes.ui.dialogs.PB_ImportExportProject_Dailog;
import com.prinonex.petrabytes.ui.util.PetraBytesFileFilter;

import java.awt.Frame;
import java.io.File;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;

public class PB_ImportProjectAction extends CallableSystemAction {

    public PB_ImportProjectAction() {
        // The action starts disabled, so the menu entry does nothing until something enables it.
        setEnabled(false);
    }

    public String getName() {
        return "Import Wells From Project";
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

                PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();

                if (activeProject != null) {
                    boolean flag = CheckCalculationRunningUtility.checkUtility();

                    if (flag == true) {
                        JOptionPane.showMessageDialog(null, "Please wait, another calculation is running", "Calculation is Running", JOptionPane.INFORMATION_MESSAGE);
                    } else {
                        // These values are read before the chooser opens; hdfFilePath and
                        // projectName are used again after the dialog closes.
                        String hdfFilePath = activeProject.getProject_Properties().getHDFFilePath();
                        String originalPath = activeProject.getProject_Properties().getOriginalPath();
                        String projectName = activeProject.getProject_Properties().getProjectName();
                        final File file = _showOpenFileDialog();

                        if (file != null && file.exists()) {

                            // This is a plain string comparison, so only an absolute path spelled
                            // exactly like the stored original path is refused.
                            if (file.getAbsolutePath().equals(originalPath)) {
                                JOptionPane.showMessageDialog(mainWindow,
                                        "You have selected Currently Open project", "Operation Failed", JOptionPane.WARNING_MESSAGE);
                                return;

                            }

                            final PB_ImportExportProject_Dailog dialog = new PB_ImportExportProject_Dailog(mainWindow, true, file);
                            dialog.setSize(400, 600);
                            dialog.setLocationRelativeTo(mainWindow);
                            // setVisible below blocks while the modal dialog is open but still
                            // dispatches events, so this queued InitializeTree fills the tree
                            // after the dialog is on screen.
                            SwingUtilities.invokeLater(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.InitializeTree(file);
                                }
                            });
                            dialog.setVisible(true);

                            // This runs only after the modal dialog closes, and it reads the
                            // active project's HDF file rather than the chosen one. A null or
                            // empty list skips the hook.
                            List<String> wellNodesList = PB_Well_IO_Manager.getInstance(hdfFilePath).getWellNodesList(hdfFilePath, projectName);
                            if (wellNodesList != null && wellNodesList.size() > 0) {
                                handleMenuItems();
                            }

                        }
                    }
                }
            }
        });
    }

    /**
     * Hook called when the active project holds at least one well after the import dialog closes;
     * it is empty here, and a subclass can override it.
     */
    protected void handleMenuItems() {
    }

    /**
     * Returns the chosen file if it exists. It returns null on cancel, and also on a missing file
     * after showing a warning. Only a confirmed existing file updates the saved location, and that
     * value is the file path, so the next chooser opens in that file's folder.
     */
    private File _showOpenFileDialog() {
        JFileChooser fileChooser = new JFileChooser();
        // With the accept-all filter removed, the chooser lists only what PetraBytesFileFilter
        // accepts.
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.addChoosableFileFilter(new PetraBytesFileFilter());
        String LAST_IMPORT_PROJECT_LOCATION = "LAST_IMPORT_PROJECT_LOCATION";
        String location;
        if (PrinonexAppUtilities.getProperty(LAST_IMPORT_PROJECT_LOCATION) != null) {
            location = PrinonexAppUtilities.getProperty(LAST_IMPORT_PROJECT_LOCATION);
        } else {
            location = System.getProperty("user.home");
        }
        File file_homedirectory = new File(location);
        fileChooser.setCurrentDirectory(file_homedirectory);
        Frame mainWindow = WindowManager.getDefault().getMainWindow();
        int result = fileChooser.showOpenDialog(mainWindow);
        if (result == JFileChooser.APPROVE_OPTION) {

            File hdfFile = fileChooser.getSelectedFile();

            if (hdfFile.exists()) {
                PrinonexAppUtilities.setProperty(LAST_IMPORT_PROJECT_LOCATION, hdfFile.getAbsolutePath());
                return hdfFile;
            }

            JOptionPane.showMessageDialog(null, "File does not exist !", "Open Project", JOptionPane.WARNING_MESSAGE);

        }

        return null;
    }
}
