package com.prinonex.petrabytes.ui.actions;

import com.prinonex.common.ui.actions.MRUFilesAction;
import com.prinonex.common.ui.dialogs.GenericMessageDialog;
import com.prinonex.common.ui.util.MRUFilesOptions;
import com.prinonex.common.ui.util.PrinonexAppUtilities;
import com.prinonex.hdf.io.mod.PrinonexHDF_FileIO2;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.io.PB_Project_IO_Manager;
import com.prinonex.petrabytes.io.PB_Well_IO_Manager;
import com.prinonex.petrabytes.ui.util.PetraBytesFileFilter;

import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Exceptions;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;
import org.openide.util.actions.SystemAction;
import org.openide.windows.WindowManager;

/**
 * Abstract action for opening a project file
 */
public abstract class PB_Project_OpenAction extends CallableSystemAction {

    private GenericMessageDialog msgDialog;

    @Override
    public void performAction() {

        // Deferred to the event queue so the file chooser opens after the current menu event has
        // finished.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                _showOpenFileDialog();
            }
        });

    }

    @Override
    public String getName() {
        return "Open Project";
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    /**
     * false makes performAction run in the calling thread instead of being handed to a background
     * processor.
     */
    @Override
    protected boolean asynchronous() {
        return false;
    }

    @Override
    protected String iconResource() {

        return "com/prinonex/ui/icons/common/openProject.gif";

    }

    /**
     * Using Swing File Chooser to select the file
     *
     */
    private void _showOpenFileDialog() {

        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.addChoosableFileFilter(new PetraBytesFileFilter());
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        // Setting last used folder as the default directory of File choose
        String lastLocation = null;
        // The last project folder wins over the home directory when that property is set.
        if (PrinonexAppUtilities.getProperty("LAST_PROJECT_LOCATION") != null) {
            lastLocation = PrinonexAppUtilities.getProperty("LAST_PROJECT_LOCATION");
        } else {
            lastLocation = System.getProperty("user.home");
        }

        File file_homedirectory = new File(lastLocation);
        fileChooser.setCurrentDirectory(file_homedirectory);

        Frame mainWindow = WindowManager.getDefault().getMainWindow();

        boolean isWrongName = true; // check for the wrong file selection

        //selecting the project file, asking again while the file does not exist
        while (isWrongName) {

            int result = fileChooser.showOpenDialog(mainWindow);

            if (result == JFileChooser.APPROVE_OPTION) {

                File hdfFile = fileChooser.getSelectedFile();

                if (hdfFile.exists()) {

                    // The project is opened before addSensorProjectToProjectBrowser is called, so
                    // that hook sees the loaded project.
                    openProjectWithFilePath(hdfFile.getAbsolutePath());
                    isWrongName = false;
                    addSensorProjectToProjectBrowser(hdfFile);
                } else {

                    JOptionPane.showMessageDialog(null, "File does not exist !", "Open Project",
                            JOptionPane.WARNING_MESSAGE);

                }

            } else {
                isWrongName = false;
            }
        }

    }

    /**
     * Method which takes care of reading all available project, and their
     * associated Units
     *
     * @param hdfFilePath path of the selected project file
     */
    public void openProjectWithFilePath(final String hdfFilePath) {

        JFrame mainframe = (JFrame) WindowManager.getDefault().getMainWindow();
        String status = "<html><FONT COLOR=BLUE SIZE=4><b>Opening Project . . . Please Wait . . .<b></FONT></html>";
        StatusDisplayer.getDefault().setStatusText(status);

        msgDialog = GenericMessageDialog.getInstance(mainframe);
        msgDialog.setMessageText("Reading Project  Please Wait . . . .");
        msgDialog.setVisible(true);
        msgDialog.setAlwaysOnTop(true);

        // Queued rather than run inline so the status text and wait dialog can appear before the
        // read occupies the event thread.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {

                PB_Project_IO_Manager well_IO_Manager = PB_Project_IO_Manager.getInstance(hdfFilePath);
                well_IO_Manager.setHdf_FilePath(hdfFilePath);

                List<String> porjectNodesList = well_IO_Manager.getPorjectNodesList(hdfFilePath);
                PB_Project_OpenAction.this.readProjects(porjectNodesList, hdfFilePath, well_IO_Manager);

                PetraBytes_Manager.getInstance().getActiveProject();

                // The dialog is hidden only after all projects have been read.
                PB_Project_OpenAction.this.msgDialog.setVisible(false);
                StatusDisplayer.getDefault().setStatusText("");
            }
        });

        enableMenuItems();

        ResourceBundle currentVerResources = NbBundle.getBundle("org.netbeans.core.startup.Bundle");
        String currentTitle = currentVerResources.getString("currentVersion");

        // Example: currentVersion "V" and path C:\p\a.petrabytes give the title "V
        // Project:a.petrabytes Path C:\p\a.petrabytes".
        currentTitle = currentTitle + "  Project:" + new File(hdfFilePath).getName();

        currentTitle = currentTitle + " Path " + hdfFilePath;

        mainframe.setTitle(currentTitle);

        MRUFilesOptions opts = MRUFilesOptions.getInstance();
        // The path is recorded as given, so reopening the same file through another spelling of
        // its path adds a second entry.
        opts.addFile(hdfFilePath);

    }

    public void addSensorProjectToProjectBrowser(File file) {
    }

    public void add_ProjectToProjectBrower(File file) {
    }

    /**
     * Method to read projects from the HDF5 file
     *
     * @param projectNodeList List of Projects available in HDF5 file
     * @param hdfFilePath Path of the selected HDF File
     */
    private void readProjects(List<String> projectNodeList, String hdfFilePath,
            PB_Project_IO_Manager project_IO_Manager) {

        PB_Well_IO_Manager well_IO_Manager = PB_Well_IO_Manager.getInstance(hdfFilePath);

        for (int i = 0; i < projectNodeList.size(); i++) {

            // The HDF "name" attribute is used when present. Otherwise the overload without a
            // display name is used.
            String attributeForKey = PrinonexHDF_FileIO2.getAttributeForKey(hdfFilePath, projectNodeList.get(i), "name");
            if (attributeForKey != null) {
                PetraBytes_Manager.getInstance().createProject(projectNodeList.get(i), attributeForKey, true, hdfFilePath);
            } else {
                PetraBytes_Manager.getInstance().createProject(projectNodeList.get(i), true, hdfFilePath);
            }

            // This assumes createProject leaves the new project active. Units and wells are loaded
            // into whatever getActiveProject returns.
            PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();

            PB_Project_IO_Manager.getInstance(hdfFilePath).loadProjectUnits2(PetraBytes_Manager.
                    getInstance().getActiveProject());

            /**
             * populating the data browser view *
             */
            populateDataBrowser(projectNodeList);

            /**
             * Read 3D volume data in the project *
             */
            this.read3DVolumeData();
            /**
             * populating the data browser view with Tree of Well ,Seismic
             * Section,and Map * And updating the project Browser
             */
            List<String> wellNodesList = well_IO_Manager.getWellNodesList(hdfFilePath, projectNodeList.get(i));

            this.readWells(activeProject, wellNodesList, well_IO_Manager);
        }
    }

    private void enableMenuItems() {
        MRUFilesAction openAction = (MRUFilesAction) SystemAction.get(MRUFilesAction.class);
        openAction.setEnabled(true);
        setProjectActionsEnabled(true);
    }

    /**
     * Save, Import Wells and Export Wells work on the open project: enabled while one is open.
     */
    static void setProjectActionsEnabled(boolean enabled) {
        SystemAction.get(Save_Petrabytes_Project_Action.class).setEnabled(enabled);
        SystemAction.get(PB_ImportProjectAction.class).setEnabled(enabled);
        SystemAction.get(PB_ExportProjectAction.class).setEnabled(enabled);
    }

    protected void populateDataBrowser(List<String> projectNodeList) {
    }

    protected void read3DVolumeData() {
    }

    protected void readWells(PetraBytes_Project project, List<String> wellNodesList, PB_Well_IO_Manager well_IO_Manager) {
    }

    /**
     * method to open Project, copying it into a per-project cache folder
     *
     * @param file File from filechooser
     * @param value Property from the config file
     * @return {@code true} if the file was not found
     */
    protected boolean openProjectWithCaseChecking(File file, String value) {
        boolean isWrongName = true;

        if (value != null) {

            if (value.equals("true")) {

                String filepath = file.getAbsolutePath();

                // A path wrapped in quotes is reduced to the first quoted part. Example:
                // C:\cwd\"D:\p\x.petrabytes" becomes D:\p\x.petrabytes.
                if (filepath.contains("\"")) {
                    String strTemp[] = StringUtils.substringsBetween(filepath, "\"", "\"");

                    if (strTemp.length > 0) {
                        filepath = strTemp[0];
                    }
                }

                String originalFile = filepath;
                File originalFileObj = new File(originalFile);

                PB_Project_IO_Manager well_IO_Manager = PB_Project_IO_Manager.getInstance(originalFile);
                String projectID = PrinonexHDF_FileIO2.getProjectIDFromFilePath(originalFile);

                String productCachePath = PetraBytes_Project.CACHE_BASE_DIR;
                File productCacheFile = new File(productCachePath);
                if (!productCacheFile.exists()) {
                    // mkdir creates only the last folder, so the parent of CACHE_BASE_DIR must
                    // already exist.
                    productCacheFile.mkdir();
                }
                String projectDirectory = productCachePath.concat(File.separator).concat(projectID);
                File projectCacheFolderFile = new File(projectDirectory);
                if (!projectCacheFolderFile.exists()) {
                    projectCacheFolderFile.mkdir();
                }

                // The cache name depends only on the project ID. Two files with the same ID
                // therefore share and overwrite one cached copy.
                String duplicateFile = projectDirectory.concat("//").concat(projectID).concat(".petrabytes");
                File duplicateFileObj = new File(duplicateFile);

                try {
                    FileUtils.copyFile(originalFileObj, duplicateFileObj);
                } catch (IOException ex) {
                    // A failed copy of an existing file stops opening, so an older cached copy is
                    // not used. A missing file goes on to "File does not exist !" below.
                    Exceptions.printStackTrace(ex);
                    if (originalFileObj.exists()) {
                        JOptionPane.showMessageDialog(null, "Project could not be copied to the cache !",
                                "Open Project", JOptionPane.WARNING_MESSAGE);
                        return false;
                    }
                }
                //if this cached file is still there, proceed
                if (new File(duplicateFile).exists() && originalFileObj.exists()) {

                    List<String> porjectNodesList = well_IO_Manager.getPorjectNodesList(originalFile);

                    if (porjectNodesList.isEmpty()) {
                        JOptionPane.showMessageDialog(null, "Root node not present ,Project cannot be opened !",
                                "Open Project", JOptionPane.WARNING_MESSAGE);
                        // Returns false, not true, so the caller does not prompt again for a file
                        // that exists but has no root node.
                        return false;
                    }

                    openProject(originalFile, duplicateFile);

                    isWrongName = false;

                } else {
                    JOptionPane.showMessageDialog(null, "File does not exist !", "Open Project",
                            JOptionPane.WARNING_MESSAGE);
                }

            } else {

                if (file.exists()) {
                    openProject(file.getAbsolutePath());
                    isWrongName = false;

                } else {
                    JOptionPane.showMessageDialog(null, "File does not exist !", "Open Project",
                            JOptionPane.WARNING_MESSAGE);
                }

            }
        } else {

            if (file.exists()) {
                openProject(file.getAbsolutePath());
                isWrongName = false;

            } else {
                JOptionPane.showMessageDialog(null, "File does not exist !", "Open Project",
                        JOptionPane.WARNING_MESSAGE);
            }

        }

        return isWrongName;
    }

    /**
     * method to open Project with the cache
     *
     * @param file File from filechooser
     * @param value Property from the config file
     * @return {@code true} if the file was not found
     */
    protected boolean openProjectWithCacheChecking(File file, String value) {
        boolean isWrongName = true;

        if (value != null) {
            if (value.equals("true")) {
                String filepath = file.getAbsolutePath();

                if (filepath.contains("\"")) {
                    String strTemp[] = StringUtils.substringsBetween(filepath, "\"", "\"");

                    if (strTemp.length > 0) {
                        filepath = strTemp[0];
                    }
                }

                String originalFile = filepath;
                File originalFileObj = new File(originalFile);

                PB_Project_IO_Manager well_IO_Manager = PB_Project_IO_Manager.getInstance(originalFile);

                //copy the project file to the cache
                String projectFileId = PB_Project_IO_Manager.getInstance(originalFile).getProjectFileId();
                String duplicateFile = PetraBytes_Project.CACHE_BASE_DIR.concat("//").concat(projectFileId);
                File duplicateFileObj = new File(duplicateFile);

                //if the cache base directory doesn't exist yet, create it
                File cacheDirFile = new File(PetraBytes_Project.CACHE_BASE_DIR);
                // The directory is created before the copy so that the copy target's parent is
                // present.
                if (!cacheDirFile.exists()) {
                    cacheDirFile.mkdir();
                }
                try {
                    FileUtils.copyFile(originalFileObj, duplicateFileObj);
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                    if (originalFileObj.exists()) {
                        JOptionPane.showMessageDialog(null, "Project could not be copied to the cache !",
                                "Open Project", JOptionPane.WARNING_MESSAGE);
                        return false;
                    }
                }
                //if this cached file is still there, proceed
                if (new File(duplicateFile).exists() && originalFileObj.exists()) {

                    List<String> porjectNodesList = well_IO_Manager.getPorjectNodesList(originalFile);

                    if (porjectNodesList.isEmpty()) {
                        JOptionPane.showMessageDialog(null, "Root node not present ,Project cannot be opened !",
                                "Open Project", JOptionPane.WARNING_MESSAGE);
                        return false;
                    }

                    openProject(originalFile, duplicateFile);

                    isWrongName = false;

                } else {
                    JOptionPane.showMessageDialog(null, "File does not exist !", "Open Project",
                            JOptionPane.WARNING_MESSAGE);
                }
            } else {
                if (file.exists()) {
                    openProject(file.getAbsolutePath());
                    isWrongName = false;

                } else {
                    JOptionPane.showMessageDialog(null, "File does not exist !", "Open Project",
                            JOptionPane.WARNING_MESSAGE);
                }

            }
        } else {

            if (file.exists()) {
                openProject(file.getAbsolutePath());
                isWrongName = false;

            } else {
                JOptionPane.showMessageDialog(null, "File does not exist !", "Open Project",
                        JOptionPane.WARNING_MESSAGE);
            }

        }

        return isWrongName;

    }

    /**
     * Method to be implemented by the sub-classes to open the project from
     * the original file and its cached copy
     *
     * @param original_xmlFilePath Path of original project file
     * @param cache_xmlFilePath Path of cached project file
     *
     */
    public abstract void openProject(String original_xmlFilePath, String cache_xmlFilePath);

    /**
     * Method to be implemented by the sub-classes to open the project from
     * the selected file
     *
     * @param xmlFilePath Path of selected project file
     *
     */
    public abstract void openProject(String xmlFilePath);
}
