/*
 * Moves wells and their wellbores between PetraBytes HDF5 project files, and the constructor fixes
 * the direction by hiding the unused button. In import mode, initialize(File) opens the chosen
 * file and fills the checkable well/wellbore tree from it, and the import button copies the
 * checked wells into the active project. In export mode, initialize() fills the tree from the
 * active project, and the export button copies the whole active file to a cache temp file, prunes
 * the unchecked wells and wellbores, then copies the result to a chosen path. Both paths turn the
 * tree's checked paths into a map of well ID to WellExportDescriptor. The work runs on the event
 * thread through invokeLater, so the progress bar and label repaint themselves immediately.
 */
package com.prinonex.petrabytes.ui.panels;

import com.prinonex.common.ui.dialogs.GenericRenameDialog;
import com.prinonex.common.ui.util.PrinonexAppUtilities;
import com.prinonex.dataorg.PrinonexUniqueIDGenerator;
import com.prinonex.hdf.io.mod.PrinonexHDF_FileIO2;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.io.PB_Data_Accessor;
import com.prinonex.petrabytes.io.PB_Project_IO_Manager;
import com.prinonex.petrabytes.io.PB_WellBore_IO_Manager;
import com.prinonex.petrabytes.io.PB_Well_IO_Manager;
import com.prinonex.petrabytes.ui.util.PB_Import_Export_Well_Util;
import com.prinonex.petrabytes.ui.util.PetraBytesFileFilter;
import com.prinonex.ui.icons.PrinonexIconLoader;
import com.prinonex.xkria.data.encapsulators.WellExportDescriptor;
import com.prinonex.xkria.data.encapsulators.WellboreExportDescriptor;

import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Rectangle;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import ncsa.hdf.hdf5lib.exceptions.HDF5Exception;
import ncsa.hdf.object.FileFormat;
import ncsa.hdf.object.Group;
import ncsa.hdf.object.HObject;
import ncsa.hdf.object.h5.H5File;

import org.openide.util.Exceptions;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;
import org.witsml.schemas.x1Series.ObjWell;

/**
 * The panel is built in one of two modes, and it expects the matching initialize method to be
 * called before a button is pressed; without it the tree stays empty.
 */
public class PB_ImportExportProject_Panel extends javax.swing.JPanel
{
    
    /**
     * Owner dialog; it is disposed after a completed import or export and is the parent of the
     * export result messages.
     */
    private final javax.swing.JDialog _parentDialog;
    /**
     * Created in both constructors and placed in the centre; it supplies the checked paths and the
     * well ID to descriptor map used by both buttons.
     */
    private final PB_Well_Wellbore_TreePanel treePanel;
    /**
     * Set only by initialize(File) and opened for writing; it stays open through the import and is
     * closed by _closeProjects, and it remains null in export mode.
     */
    private H5File selectedH5File;
    /**
     * Project read from selectedH5File; its project name locates the source "/<project>/Wells"
     * group during import.
     */
    private PetraBytes_Project selectedProject;
    
    /**
     * Import mode: the export button is hidden and the import button gets a 16 by 16 icon; the
     * tree is filled later by initialize(File).
     */
    public PB_ImportExportProject_Panel(javax.swing.JDialog parentDialog, final File selectedFile)
    {
        initComponents();
        exportButton.setVisible(false);
        // Loads the GIF through the class loader of PrinonexIconLoader, so the path is resolved
        // against that module's resources, then scales it.
        importButton.setIcon(getImageIcon(PrinonexIconLoader.class.getClassLoader().getResource("com/prinonex/ui/icons/common/Import16.gif"), 16, 16));
        _parentDialog = parentDialog;
        // Goes through the overridden label, so the text appears green and bold and is painted
        // straight away.
        progressLabel.setText("Loading...");
        treePanel = new PB_Well_Wellbore_TreePanel();
        treeDefinitionPanel.add(treePanel, java.awt.BorderLayout.CENTER);
    }
    
    /**
     * Export mode: the import button is hidden and the export button gets the scaled export icon.
     */
    public PB_ImportExportProject_Panel(javax.swing.JDialog parentDialog)
    {
        initComponents();
        importButton.setVisible(false);
        exportButton.setIcon(getImageIcon(PrinonexIconLoader.class.getClassLoader().getResource("com/prinonex/ui/icons/common/Export16.gif"), 16, 16));
        _parentDialog = parentDialog;
        progressLabel.setText("Loading...");
        treePanel = new PB_Well_Wellbore_TreePanel();
        treeDefinitionPanel.add(treePanel, java.awt.BorderLayout.CENTER);
    }
    
    /**
     * Opens the file, reads its first project and builds the tree from it; on a null file, a
     * failed open or no project node, the tree is left empty and the import button later finds
     * selectedH5File or selectedProject unset.
     */
    public void initialize(final File selectedFile)
    {
        if (selectedFile != null)
        {
            selectedH5File = _open(selectedFile.getAbsolutePath());
            // The file stays open after this method returns, because the tree and the later import
            // both read from it.
            selectedProject = selectedH5File != null ? _readProject(selectedH5File) : null;
            if (selectedProject != null)
            {
                // The project's "name" property serves as the HDF group name (UID) and the display
                // name is what the tree shows.
                String projectUID = selectedProject.getProject_Properties().getProjectName();
                String projectDisplayName = selectedProject.getProject_Properties().getProjectDisplayName();
                treePanel.initializeTree(selectedH5File, selectedFile.getAbsolutePath(), projectUID, projectDisplayName, jProgressBar1, progressLabel);
            }
        }
    }
    
    /**
     * Builds the tree from the active project's own HDF file; if there is no active project, the
     * tree stays empty.
     */
    public void initialize()
    {
        PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
        if (activeProject != null)
        {
            String projectUID = activeProject.getProject_Properties().getProjectName();
            String projectDisplayName = activeProject.getProject_Properties().getProjectDisplayName();
            String hdfFilePath = activeProject.getProject_Properties().getHDFFilePath();
            // The file-open flag is set only around the tree build and cleared right after it.
            activeProject.setFileOpen(true);
            H5File hdfFile = activeProject.getHdfFile();
            treePanel.initializeTree(hdfFile, hdfFilePath, projectUID, projectDisplayName, jProgressBar1, progressLabel);
            activeProject.setFileOpen(false);
        }
        
    }
    
    /**
     * Only the first project node listed in the file is used; for nodes ["P1", "P2"], only P1
     * becomes the project, and an empty or null list gives null.
     */
    private com.prinonex.petrabytes.dataorg.PetraBytes_Project _readProject(ncsa.hdf.object.h5.H5File selectedH5File)
    {
        PB_Project_IO_Manager project_IO_Manager = PB_Project_IO_Manager.getInstance(selectedH5File.getAbsolutePath());
        List<String> porjectNodesList = project_IO_Manager.getPorjectNodesList(selectedH5File);
        com.prinonex.petrabytes.dataorg.PetraBytes_Project project = null;
        if (porjectNodesList != null && porjectNodesList.size() > 0)
        {
            // The group's "name" attribute picks the createProject overload: with a name it is
            // passed along, and without one only the node name and path are given.
            String projectName = PrinonexHDF_FileIO2.getAttributeForKey(selectedH5File.getAbsolutePath(), porjectNodesList.get(0), "name");
            
            if (projectName != null)
            {
                // The false argument is passed the same way in both branches, so the two calls
                // differ only in whether a name is supplied.
                project = PetraBytes_Manager.getInstance().createProject(porjectNodesList.get(0), projectName, false, selectedH5File.getAbsolutePath());
            }
            else
            {
                project = PetraBytes_Manager.getInstance().createProject(porjectNodesList.get(0), false, selectedH5File.getAbsolutePath());
            }
        }
        
        return project;
    }
    
    /**
     * Loads the image from the URL and rescales it with SCALE_SMOOTH to the given size, returning
     * a new icon around the scaled image.
     */
    private ImageIcon getImageIcon(URL url, int width, int height)
    {
        ImageIcon icon = new ImageIcon(url);
        java.awt.Image img = icon.getImage();
        Image newImage = img.getScaledInstance(width, height, Image.SCALE_SMOOTH);
        icon = new ImageIcon(newImage);
        return icon;
    }
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {

        // Form-designer code; the progress bar and label are anonymous subclasses so their updates
        // repaint immediately.
        treeDefinitionPanel = new javax.swing.JPanel();
        importCancelButtonPanel = new javax.swing.JPanel();
        // The import and export loops run on the event thread inside invokeLater, so an ordinary
        // queued repaint would not show until the loop ends; painting here makes each setValue
        // visible at once.
        jProgressBar1 = new JProgressBar()
        {

            @Override
            public void setValue(int n)
            {
                super.setValue(n);
                // getBounds is in parent coordinates while paintImmediately expects the
                // component's own, so the origin is zeroed and only width and height are kept.
                Rectangle rect = getBounds();
                if (rect != null)
                {
                    rect.x = 0;
                    rect.y = 0;
                    paintImmediately(rect);
                }
            }
        };
        exportButton = new javax.swing.JButton();
        importButton = new javax.swing.JButton();
        progressLabel = new JLabel()
        {

            @Override
            public void setText(String text)
            {
                // Every text, including "Loading..." and per-well progress, is wrapped as green,
                // bold, size 4 HTML before it reaches the real label.
                String msg = "<html><FONT COLOR=GREEN SIZE=4><b>" + text + "</FONT></html>";
                super.setText(msg);
                // Same immediate repaint as the progress bar, with the origin reset to the label's
                // own corner.
                Rectangle rect = getBounds();
                if (rect != null)
                {
                    rect.x = 0;
                    rect.y = 0;
                    paintImmediately(rect);
                }
            }
        };

        setLayout(new java.awt.BorderLayout());

        treeDefinitionPanel.setLayout(new java.awt.BorderLayout());
        add(treeDefinitionPanel, java.awt.BorderLayout.CENTER);

        importCancelButtonPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Fixed preferred height of 52 for the strip that holds the progress area and the single
        // visible button.
        importCancelButtonPanel.setPreferredSize(new java.awt.Dimension(464, 52));

        jProgressBar1.setPreferredSize(new Dimension(200, 14));

        // Button text and tooltip come from the panel's resource bundle, and Mnemonics handles any
        // mnemonic marker in the text.
        org.openide.awt.Mnemonics.setLocalizedText(exportButton, org.openide.util.NbBundle.getMessage(PB_ImportExportProject_Panel.class, "PB_ImportExportProject_Panel.exportButton.text")); // NOI18N
        exportButton.setToolTipText(org.openide.util.NbBundle.getMessage(PB_ImportExportProject_Panel.class, "PB_ImportExportProject_Panel.exportButton.toolTipText")); // NOI18N
        exportButton.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    exportButtonActionPerformed(evt);
                }
            });

        org.openide.awt.Mnemonics.setLocalizedText(importButton, org.openide.util.NbBundle.getMessage(PB_ImportExportProject_Panel.class, "PB_ImportExportProject_Panel.importButton.text")); // NOI18N
        importButton.setToolTipText(org.openide.util.NbBundle.getMessage(PB_ImportExportProject_Panel.class, "PB_ImportExportProject_Panel.importButton.toolTipText")); // NOI18N
        importButton.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
                    importButtonActionPerformed(evt);
                }
            });

        // This bundle text is replaced by the constructors' "Loading..." call, which runs after
        // initComponents.
        org.openide.awt.Mnemonics.setLocalizedText(progressLabel, org.openide.util.NbBundle.getMessage(PB_ImportExportProject_Panel.class, "PB_ImportExportProject_Panel.progressLabel.text")); // NOI18N

        javax.swing.GroupLayout importCancelButtonPanelLayout = new javax.swing.GroupLayout(importCancelButtonPanel);
        importCancelButtonPanel.setLayout(importCancelButtonPanelLayout);
        // Horizontally, the label and the progress bar are stacked on the left and stretch, and
        // the export and import buttons sit on the right; only one of the two buttons is visible.
        importCancelButtonPanelLayout.setHorizontalGroup(
            importCancelButtonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(importCancelButtonPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(importCancelButtonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jProgressBar1, javax.swing.GroupLayout.DEFAULT_SIZE, 312, Short.MAX_VALUE)
                    .addComponent(progressLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(14, 14, 14)
                .addComponent(exportButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(importButton)
                .addGap(6, 6, 6))
        );
        // Vertically, the label sits directly above the 17 pixel high progress bar, bottom-aligned
        // with the buttons.
        importCancelButtonPanelLayout.setVerticalGroup(
            importCancelButtonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(importCancelButtonPanelLayout.createSequentialGroup()
                .addContainerGap(9, Short.MAX_VALUE)
                .addGroup(importCancelButtonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(importCancelButtonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(exportButton)
                        .addComponent(importButton))
                    .addGroup(importCancelButtonPanelLayout.createSequentialGroup()
                        .addComponent(progressLabel)
                        .addGap(0, 0, 0)
                        .addComponent(jProgressBar1, javax.swing.GroupLayout.PREFERRED_SIZE, 17, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        add(importCancelButtonPanel, java.awt.BorderLayout.PAGE_END);
    }// </editor-fold>//GEN-END:initComponents
    
    /**
     * For each checked well, a well already in the active project either receives its checked
     * wellbores (after the user confirms and the well information matches) or produces the
     * utility's message, and a missing well is copied whole by _importWellNodes. Afterwards it
     * reports the count and refreshes the data browser, and if any wellbore was replaced it closes
     * well views. If any file or project name is null, nothing happens.
     */
    private void importWells(ncsa.hdf.object.h5.H5File selectedH5File, String selectedProjectName, ncsa.hdf.object.h5.H5File activeH5File, String activeProejctName, HashMap<String, WellExportDescriptor> selectedWellsMap)
    {
        if (selectedH5File != null && selectedProjectName != null && activeH5File != null && activeProejctName != null)
        {
            java.awt.Frame mainWindow = WindowManager.getDefault().getMainWindow();
            PB_Import_Export_Well_Util instance = PB_Import_Export_Well_Util.getInstance();
            // uid holds the active-project ID of the matched well; it is refreshed after each
            // comparison and is the target well for every wellbore copy and removal below.
            String uid = instance.getCurrentWellId();
            // Counts wellbores, not wells: a new well with 3 checked wellbores adds 3, and one
            // wellbore into an existing well adds 1, giving 4.
            int wellCopiedCount = 0;
            // Both keep only their latest values, so after the loop the view-closing step sees the
            // last wellbore handled and whether the most recent replace succeeded.
            String importWellboreId = null;
            boolean wellboreOverwrited = false;
            for (Map.Entry<String, WellExportDescriptor> entrySet : selectedWellsMap.entrySet())
            {
                String wellID = entrySet.getKey();
                WellExportDescriptor wellDescriptor = entrySet.getValue();
                // True when the well ID is already present in the active project, and in that case
                // the utility's current well ID is updated.
                boolean isWellExists = instance.compareWellIdForImport(selectedH5File, selectedProjectName, activeH5File, activeProejctName, wellID);
                // true if well exists in active project
                if (isWellExists)
                {
                    // get the current well id
                    uid = instance.getCurrentWellId();
                    String wellName = PB_Well_IO_Manager.getInstance(selectedH5File.getAbsolutePath()).getWellName(selectedH5File, selectedProjectName, wellID);
                    // When the well details differ, the utility's message is shown instead and
                    // none of this well's wellbores are imported.
                    boolean isSameWellInfo = instance.compareWellInformation(selectedH5File, selectedProjectName, activeH5File, activeProejctName, wellID, wellName);
                    if (isSameWellInfo)
                    {
                        // YES_OPTION is 0; No or closing the box skips every wellbore of this
                        // well.
                        int result = JOptionPane.showConfirmDialog(mainWindow, "Well Name " + wellName + " already exists!\n\r"
                                + "Do you want to import wellbores into " + wellName + " ?", "Well already exists", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                        if (result == 0)
                        {
                            ArrayList<WellboreExportDescriptor> wellboreDescList = wellDescriptor.getWellboreDescriptor();
                            for (WellboreExportDescriptor wellboreDesc : wellboreDescList)
                            {
                                importWellboreId = wellboreDesc.getWellboreUId();
                                // Checks whether this wellbore ID already exists under the matched
                                // well in the active file.
                                boolean isWellboreExist = instance.compareWellboreIdForImport(selectedH5File, selectedProjectName, activeH5File, activeProejctName, wellName, uid, wellID, importWellboreId);
                                if (isWellboreExist)
                                {
                                    String wellBoreName = PB_WellBore_IO_Manager.getInstance(selectedH5File.getAbsolutePath()).getWellboreNameForWellboreID(selectedProjectName, wellID, selectedH5File, importWellboreId);
                                    // Yes replaces the existing wellbore under the same ID, No
                                    // imports a renamed copy under a new ID, and closing the box
                                    // (-1) imports nothing.
                                    int renameResult = JOptionPane.showConfirmDialog(mainWindow, "Wellbore " + wellBoreName + " already exists!\n\r"
                                            + "Do you wants to remove old wellbore and import " + wellBoreName + " into "
                                            + wellName + " ?", "Wellbore already exists", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                                    if (renameResult == 0)
                                    {
                                        // The existing wellbore to remove is found by its name in
                                        // the active well, not by the imported ID, so the node
                                        // whose name matches is the one deleted.
                                        String wellboreID = PB_WellBore_IO_Manager.getInstance(activeH5File.getAbsolutePath()).getWellboreIDForWellboreName(activeH5File, activeProejctName, uid, wellBoreName);
                                        PB_WellBore_IO_Manager.getInstance(activeH5File.getAbsolutePath()).removeWellbore(activeH5File, activeProejctName, uid, wellboreID);
                                        PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
                                        // Refreshes the active project's HDF view after the
                                        // removal and before the copy into the same well.
                                        PB_Data_Accessor.refreshHdf(activeProject.getHdfFile());
                                        // rename is false, so the source wellbore ID is kept for
                                        // the replacement node.
                                        wellboreOverwrited = _importWellboresIntoProjectWell(selectedH5File, selectedProjectName, activeH5File, activeProejctName, uid, wellID, importWellboreId, false);
                                        if (wellboreOverwrited)
                                        {
                                            wellCopiedCount++;
                                            String activeWellId = activeProject.getActiveWell().getUid();
                                            String activeWellboreId = activeProject.getActiveWellbore(activeWellId);
                                            if (importWellboreId.equalsIgnoreCase(activeWellboreId))
                                            {
                                                
                                            }
                                        }
                                    }
                                    else if (renameResult == 1)
                                    {
                                        // rename is true, so the user must enter a new name in the
                                        // rename dialog; cancelling returns false and nothing is
                                        // counted.
                                        boolean importedOverwrite = _importWellboresIntoProjectWell(selectedH5File, selectedProjectName, activeH5File, activeProejctName, uid, wellID, importWellboreId, true);
                                        if (importedOverwrite)
                                        {
                                            wellCopiedCount++;
                                        }
                                    }
                                }
                                else
                                {
                                    // A wellbore new to this well is copied under its original ID
                                    // without any prompt.
                                    boolean imported = _importWellboresIntoProjectWell(selectedH5File, selectedProjectName, activeH5File, activeProejctName, uid, wellID, importWellboreId, false);
                                    if (imported)
                                    {
                                        wellCopiedCount++;
                                    }
                                }
                                
                            }
                        }
                    }
                    else
                    {
                        String msg = instance.getMsg();
                        JOptionPane.showMessageDialog(mainWindow, msg);
                    }
                }
                // false if well not exists in active project
                else
                {
                    // A well that is missing by ID is copied whole; _importWellNodes may still ask
                    // for a new name if the well's name clashes.
                    boolean copiedNode = _importWellNodes(selectedH5File, selectedProjectName, activeH5File, activeProejctName, wellDescriptor, wellID, false);
                    if (copiedNode)
                    {
                        // Adds the number of checked wellbores in the descriptor, since the copied
                        // well is pruned down to those.
                        int count = wellDescriptor.getWellboreDescriptor().size();
                        wellCopiedCount += count;
                    }
                }
            }
            // The message and the data browser refresh appear only when at least one wellbore was
            // imported.
            if (wellCopiedCount > 0)
            {
                String msg = wellCopiedCount + " Wellbore(s) imported successfully.";
                JOptionPane.showMessageDialog(mainWindow, msg);
                _updateDataBrowser();
            }
            // After a replace, every open DynamicWellTopComponent is closed except the one showing
            // well uid and the last imported wellbore while that wellbore is not the active one.
            // For example, if the view shows wellbore W and the active wellbore is A, that view
            // stays open.
            if (wellboreOverwrited && importWellboreId != null)
            {
                TopComponent.Registry reg = TopComponent.getRegistry();
                @SuppressWarnings("unchecked")
                Set<TopComponent> set = reg.getOpened();
                Iterator<TopComponent> iter = set.iterator();
                PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
                activeProject.getProject_Properties();
                while (iter.hasNext())
                {
                    TopComponent topcomp = iter.next();
                    if (topcomp instanceof com.prinonex.interfaces.DynamicWellTopComponent)
                    {
                        com.prinonex.interfaces.DynamicWellTopComponent top1 = (com.prinonex.interfaces.DynamicWellTopComponent) topcomp;
                        String activeWellId = activeProject.getActiveWell().getUid();
                        String activeWellboreId = activeProject.getActiveWellbore(activeWellId);
                        if (top1.getWellId().equalsIgnoreCase(uid) && top1.getWellBoreId().equalsIgnoreCase(importWellboreId) && !activeWellboreId.equalsIgnoreCase(importWellboreId))
                        {
                            continue;
                        }
                        topcomp.close();
                    }
                }
            }
            
        }
    }
    
    /**
     * Batch form of the well copy with progress updates: each checked well is copied whole,
     * renamed through a dialog on a name clash, given a fresh ID on an ID clash, and stripped of
     * unchecked wellbores. The count here is of wells.
     */
    private void _copyWellNodes(H5File selectedH5File, String selectedProjectName, H5File activeH5File, String activeProejctName, HashMap<String, WellExportDescriptor> selectedWellsMap)
    {
        if (selectedH5File != null && selectedProjectName != null && activeH5File != null && activeProejctName != null)
        {
            java.awt.Frame mainWindow = WindowManager.getDefault().getMainWindow();
            int wellCopiedCount = 0;
            jProgressBar1.setMinimum(0);
            // The maximum is the number of checked wells and the value rises before each well, so
            // the bar is full as the last well starts.
            jProgressBar1.setMaximum(selectedWellsMap.size());
            jProgressBar1.setValue(0);
            progressLabel.setText("Importing Wells...");
            
            try
            {
                // Collects the names of the active project's wells to detect name clashes; copied
                // names are appended so that later wells in the same batch are checked against
                // them as well.
                List<String> wellNodesList = PB_Well_IO_Manager.getInstance(activeH5File.getAbsolutePath()).getWellNodesList(activeH5File, activeProejctName);
                ArrayList<String> wellNamesList = new ArrayList<>();
                for (String wellId : wellNodesList)
                {
                    String wellName = PB_Well_IO_Manager.getInstance(activeH5File.getAbsolutePath()).getWellName(activeH5File, activeProejctName, wellId);
                    wellNamesList.add(wellName);
                }
                
                // Target is "/<project>/Wells" with the project name trimmed; if that group is
                // absent, no well is copied.
                Group wellGroup = (Group) activeH5File.get("/" + activeProejctName.trim() + "/Wells");
                if (wellGroup != null)
                {
                    int progress = 0;
                    for (Map.Entry<String, WellExportDescriptor> entrySet : selectedWellsMap.entrySet())
                    {
                        String wellID = entrySet.getKey();
                        WellExportDescriptor wellDescriptor = entrySet.getValue();
                        String wellName = PB_Well_IO_Manager.getInstance(selectedH5File.getAbsolutePath()).getWellName(selectedH5File, selectedProjectName, wellID);
                        jProgressBar1.setValue(++progress);
                        // The label shows the well name and the total count N, not the position
                        // within the batch.
                        progressLabel.setText("Importing " + wellName + " /" + selectedWellsMap.size());
                        boolean copyWell = false;
                        boolean renameWell = false;
                        // On a name clash, Yes opens the rename dialog with all current names, and
                        // the well is copied only if a new name is actually entered; No or
                        // cancelling skips it.
                        if (wellNamesList.contains(wellName))
                        {
                            int result = JOptionPane.showConfirmDialog(mainWindow,
                                    wellName + " already exists!\n\r"
                                    + "Do you still wants to import " + wellName + " ?", "Well already exists",
                                    JOptionPane.YES_NO_OPTION, // YES=0,NO=1
                                    JOptionPane.WARNING_MESSAGE);
                            if (result == 0)
                            {
                                String[] array = new String[wellNamesList.size()];
                                final String[] wellnameArray = wellNamesList.toArray(array);
                                GenericRenameDialog dialog = new GenericRenameDialog(mainWindow, true, wellName, wellnameArray, "Well", false);
                                dialog.setTitle("Enter Well Name");
                                dialog.setLocationRelativeTo(mainWindow);
                                dialog.setVisible(true);
                                if (dialog.isrenamed())
                                {
                                    wellName = dialog.getNewname();
                                    copyWell = true;
                                    renameWell = true;
                                }
                            }
                        }
                        else
                        {
                            copyWell = true;
                            renameWell = false;
                        }
                        if (copyWell)
                        {
                            wellNamesList.add(wellName);
                            // Source node "/<selected project>/Wells/<id>"; if it is missing, the
                            // well is skipped but its name stays in the clash list.
                            HObject wellnode = selectedH5File.get("/" + selectedProjectName.trim() + "/Wells/" + wellID);
                            if (wellnode != null)
                            {
                                boolean updateWellID = false;
                                // If the ID is already taken in the active file, a new unique ID
                                // is generated and recorded; the source node is still read under
                                // its old ID but is copied under the new one.
                                if (wellNodesList.contains(wellID))
                                {
                                    long uidLong = PrinonexUniqueIDGenerator.getUniqueID();
                                    wellID = String.valueOf(uidLong);
                                    wellNodesList.add(wellID);
                                    updateWellID = true;
                                }
                                // copyNew places the whole well group, including all its
                                // wellbores, under wellGroup with the chosen node name.
                                PrinonexHDF_FileIO2.copyNew(activeH5File, wellGroup, wellnode, wellID);
                                // After a rename or a new ID, the well's stored name and UID are
                                // rewritten to match the node.
                                if (renameWell || updateWellID)
                                {
                                    PB_Well_IO_Manager.getInstance(activeH5File.getAbsolutePath()).updateWellNameAndUID(activeH5File, activeProejctName, wellID, wellName);
                                }
                                // Lists the wellbores of the copy and removes those not checked;
                                // with B1, B2 and B3 in the source and B1 and B3 checked, B2 is
                                // deleted from the copy.
                                List<String> allWellboreNodeList = PB_WellBore_IO_Manager.getInstance(activeH5File.getAbsolutePath()).getWellboreNodesList(activeH5File, activeProejctName, wellID);
                                ArrayList<WellboreExportDescriptor> wellboreDescList = wellDescriptor.getWellboreDescriptor();
                                ArrayList<String> selectedWellboresList = new ArrayList<>();
                                for (WellboreExportDescriptor wellboreDesc : wellboreDescList)
                                {
                                    selectedWellboresList.add(wellboreDesc.getWellboreUId());
                                }
                                for (String wellboreID : allWellboreNodeList)
                                {
                                    if (!selectedWellboresList.contains(wellboreID))
                                    {
                                        PB_WellBore_IO_Manager.getInstance(activeH5File.getAbsolutePath()).removeWellbore(activeH5File, activeProejctName, wellID, wellboreID);
                                    }
                                }
                                wellCopiedCount++;
                            }
                        }
                    }
                }
            }
            catch (Exception ex)
            {
                Exceptions.printStackTrace(ex);
            }
            // The progress area is hidden whether or not the loop finished.
            jProgressBar1.setVisible(false);
            progressLabel.setVisible(false);

            //inform successful import
            if (wellCopiedCount > 0)
            {
                String msg = wellCopiedCount + " well(s) imported successfully.";
                JOptionPane.showMessageDialog(mainWindow, msg);
                _updateDataBrowser();
            }
        }
    }
    
    /**
     * Prunes the given open file in place: each well whose ID is not a key of the map is removed,
     * and for kept wells each wellbore not in the descriptor's list is removed. Export calls it on
     * the temp copy only.
     */
    private void _removeUnwantedNodes(H5File h5File, String projectName, String hdfPath, HashMap<String, WellExportDescriptor> exportDescriptor)
    {
        List<String> wellNodesList = PB_Well_IO_Manager.getInstance(hdfPath).getWellNodesList(h5File, projectName);
        // hdfPath selects the manager instances; the caller passes the path stored in the temp
        // project's properties.
        PB_WellBore_IO_Manager wellboreInstance = PB_WellBore_IO_Manager.getInstance(hdfPath);
        int progress = 0;
        for (String wellID : wellNodesList)
        {
            String wellName = PB_Well_IO_Manager.getInstance(hdfPath).getWellName(h5File, projectName, wellID);
            if (!exportDescriptor.containsKey(wellID))
            {
                PB_Well_IO_Manager.getInstance(hdfPath).removeWell(h5File, projectName, wellID);
            }
            else
            {
                List<String> allWellboreNodeList = wellboreInstance.getWellboreNodesList(h5File, projectName, wellID);
                WellExportDescriptor wellDesc = exportDescriptor.get(wellID);
                // A key mapped to null keeps all of that well's wellbores.
                if (wellDesc != null)
                {
                    ArrayList<WellboreExportDescriptor> wellboreDescList = wellDesc.getWellboreDescriptor();
                    ArrayList<String> selectedWellboresList = new ArrayList<>();
                    for (WellboreExportDescriptor wellboreDesc : wellboreDescList)
                    {
                        selectedWellboresList.add(wellboreDesc.getWellboreUId());
                    }
                    for (String wellboreID : allWellboreNodeList)
                    {
                        if (!selectedWellboresList.contains(wellboreID))
                        {
                            wellboreInstance.removeWellbore(h5File, projectName, wellID, wellboreID);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Copies one well into the active project, following the same rename, fresh-ID and pruning
     * rules as the batch form, and also registers it in the active project object. It returns true
     * once the copy call has returned, even if the later renaming or pruning fails.
     */
    private boolean _importWellNodes(H5File selectedH5File, String selectedProjectName, H5File activeH5File, String activeProejctName, WellExportDescriptor wellDescriptor, String wellID, boolean renameWell)
    {
        boolean copied = false;
        if (selectedH5File != null && selectedProjectName != null && activeH5File != null && activeProejctName != null)
        {
            java.awt.Frame mainWindow = WindowManager.getDefault().getMainWindow();
            try
            {
                // Built from the file on each call, so wells imported earlier in the same run are
                // already counted as clashes.
                List<String> wellNodesList = PB_Well_IO_Manager.getInstance(activeH5File.getAbsolutePath()).getWellNodesList(activeH5File, activeProejctName);
                ArrayList<String> wellNamesList = new ArrayList<>();
                for (String wellId : wellNodesList)
                {
                    String wellName = PB_Well_IO_Manager.getInstance(activeH5File.getAbsolutePath()).getWellName(activeH5File, activeProejctName, wellId);
                    wellNamesList.add(wellName);
                }
                Group wellGroup = (Group) activeH5File.get("/" + activeProejctName.trim() + "/Wells");
                if (wellGroup != null)
                {
                    String wellName = PB_Well_IO_Manager.getInstance(selectedH5File.getAbsolutePath()).getWellName(selectedH5File, selectedProjectName, wellID);
                    boolean copyWell = false;
                    // if well name already exists in active project then
                    // ask user to rename it or skip well import
                    if (wellNamesList.contains(wellName))
                    {
                        // YES_OPTION (0) leads to the rename dialog; any other answer leaves
                        // copyWell false and the method returns false.
                        int result = JOptionPane.showConfirmDialog(mainWindow,
                                wellName + " already exists!\n\r"
                                + "Do you still wants to import " + wellName + " ?", "Well already exists",
                                JOptionPane.YES_NO_OPTION, // YES=0,NO=1
                                JOptionPane.WARNING_MESSAGE);
                        
                        if (result == 0)
                        {
                            String[] array = new String[wellNamesList.size()];
                            final String[] wellnameArray = wellNamesList.toArray(array);
                            GenericRenameDialog dialog = new GenericRenameDialog(mainWindow, true, wellName, wellnameArray, "Well", false);
                            dialog.setTitle("Enter Well Name");
                            dialog.setLocationRelativeTo(mainWindow);
                            dialog.setVisible(true);
                            
                            if (dialog.isrenamed())
                            {
                                wellName = dialog.getNewname();
                                copyWell = true;
                                // The parameter is reassigned so that the name and UID update
                                // below runs for a renamed well.
                                renameWell = true;
                            }
                        }
                    }
                    else
                    {
                        copyWell = true;
                    }
                    
                    if (copyWell)
                    {
                        wellNamesList.add(wellName);
                        HObject wellnode = selectedH5File.get("/" + selectedProjectName.trim() + "/Wells/" + wellID);
                        if (wellnode != null)
                        {
                            boolean updateWellID = false;
                            if (wellNodesList.contains(wellID))
                            {
                                long uidLong = PrinonexUniqueIDGenerator.getUniqueID();
                                wellID = String.valueOf(uidLong);
                                wellNodesList.add(wellID);
                                updateWellID = true;
                            }
                            // The project object gets a WITSML well with the final ID and name
                            // before the HDF copy; with no active project, only the file is
                            // changed.
                            PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
                            if (activeProject != null)
                            {
                                ObjWell well = ObjWell.Factory.newInstance();
                                well.setUid(wellID);
                                well.setName(wellName);
                                activeProject.addWell(well, false);
                            }
                            PrinonexHDF_FileIO2.copyNew(activeH5File, wellGroup, wellnode, wellID);
                            // Set straight after the copy and before the renaming and pruning, so
                            // a failure in those steps still reports the well as copied.
                            copied = true;
                            if (renameWell || updateWellID)
                            {
                                PB_Well_IO_Manager.getInstance(activeH5File.getAbsolutePath()).updateWellNameAndUID(activeH5File, activeProejctName, wellID, wellName);
                            }
                            List<String> allWellboreNodeList = PB_WellBore_IO_Manager.getInstance(activeH5File.getAbsolutePath()).getWellboreNodesList(activeH5File, activeProejctName, wellID);
                            ArrayList<WellboreExportDescriptor> wellboreDescList = wellDescriptor.getWellboreDescriptor();
                            ArrayList<String> selectedWellboresList = new ArrayList<>();
                            for (WellboreExportDescriptor wellboreDesc : wellboreDescList)
                            {
                                selectedWellboresList.add(wellboreDesc.getWellboreUId());
                            }
                            for (String wellboreID : allWellboreNodeList)
                            {
                                if (!selectedWellboresList.contains(wellboreID))
                                {
                                    PB_WellBore_IO_Manager.getInstance(activeH5File.getAbsolutePath()).removeWellbore(activeH5File, activeProejctName, wellID, wellboreID);
                                }
                            }
                        }
                    }
                }
            }
            catch (Exception ex)
            {
                Exceptions.printStackTrace(ex);
            }
        }
        return copied;
    }
    
    /**
     * Copies one wellbore from source well importWellID into active well uid. With rename, the
     * user picks a new name and the copy gets a new ID; without it, the node keeps wellboreID. It
     * returns true only when the copy call returned.
     */
    private boolean _importWellboresIntoProjectWell(ncsa.hdf.object.h5.H5File selectedH5File, String selectedProjectName, ncsa.hdf.object.h5.H5File activeH5File, String activeProejctName, String uid, String importWellID, String wellboreID, boolean rename)
    {
        java.awt.Frame mainWindow = WindowManager.getDefault().getMainWindow();
        boolean imported = false;
        try
        {
            Group wellGroup = (Group) activeH5File.get("/" + activeProejctName.trim() + "/Wells");
            if (wellGroup != null)
            {
                // Names of the target well's existing wellbores are passed to the rename dialog as
                // the taken names.
                List<String> allWellboreNodeList = PB_WellBore_IO_Manager.getInstance(activeH5File.getAbsolutePath()).getWellboreNodesList(activeH5File, activeProejctName, uid);
                ArrayList<String> wellBoreNamesList = new ArrayList<>();
                for (String wellboreId : allWellboreNodeList)
                {
                    String wellBoreName = PB_WellBore_IO_Manager.getInstance(activeH5File.getAbsolutePath()).getWellboreNameForWellboreID(activeProejctName, uid, activeH5File, wellboreId);
                    wellBoreNamesList.add(wellBoreName);
                }
                
                // Target "/<project>/Wells/<uid>/Wellbores" and source
                // "/<project>/Wells/<importWellID>/Wellbores/<wellboreID>"; a missing source node
                // returns false.
                Group wellBoreGroup = (Group) activeH5File.get("/" + activeProejctName.trim() + "/Wells/" + uid + "/Wellbores");
                HObject wellBorenode = selectedH5File.get("/" + selectedProjectName.trim() + "/Wells/" + importWellID + "/Wellbores/" + wellboreID);
                if (wellBorenode != null)
                {
                    String wellBoreName = PB_WellBore_IO_Manager.getInstance(selectedH5File.getAbsolutePath()).getWellboreNameForWellboreID(selectedProjectName, importWellID, selectedH5File, wellboreID);
                    boolean canceled = false;
                    if (rename)
                    {
                        String[] array = new String[wellBoreNamesList.size()];
                        final String[] wellBorenameArray = wellBoreNamesList.toArray(array);
                        GenericRenameDialog dialog = new GenericRenameDialog(mainWindow, true, wellBoreName, wellBorenameArray, "WellBore", false);
                        dialog.setTitle("Rename WellBore for import");
                        dialog.setLocationRelativeTo(mainWindow);
                        dialog.setVisible(true);

                        //rename the wellbore if required
                        if (dialog.isrenamed())
                        {
                            wellBoreName = dialog.getNewname();
                        }
                        else
                        {
                            // Closing the dialog without a new name cancels, so nothing is copied
                            // and false is returned.
                            canceled = true;
                        }
                    }
                    if (!canceled)
                    {
                        if (rename)
                        {
                            // A renamed copy gets a fresh unique ID so it cannot collide with the
                            // node it would otherwise share an ID with.
                            wellboreID = String.valueOf(PrinonexUniqueIDGenerator.getUniqueID());
                        }
                        PrinonexHDF_FileIO2.copyNew(activeH5File, wellBoreGroup, wellBorenode, wellboreID);
                        imported = true;
                        if (rename)
                        {
                            // The new name is written after the copy, under the new ID.
                            PB_WellBore_IO_Manager.getInstance(activeH5File.getAbsolutePath()).updateWellBoreName(activeProejctName, uid, wellboreID, wellBoreName);
                        }
                    }
                }
            }
        }
        catch (Exception ex)
        {
            Exceptions.printStackTrace(ex);
        }
        return imported;
    }
    
    /**
     * The active file is closed only when the project does not mark it as open, which is the case
     * when the import handler opened it itself; the selected file is always closed. A failure
     * closing one file is printed and does not stop the other.
     */
    public void _closeProjects(PetraBytes_Project activeProject, ncsa.hdf.object.h5.H5File activeH5File, ncsa.hdf.object.h5.H5File selectedH5File)
    {
        
        //close the active h5file if projectfileOpen is false;
        if (!activeProject.isFileOpen() && activeH5File != null)
        {
            try
            {
                activeH5File.close();
            }
            catch (HDF5Exception ex)
            {
                Exceptions.printStackTrace(ex);
            }
        }
        
        //close the selected h5file
        try
        {
            if (selectedH5File != null)
            {
                selectedH5File.close();
            }
        }
        catch (HDF5Exception ex)
        {
            Exceptions.printStackTrace(ex);
        }
    }

    //refresh data browser
    private void _updateDataBrowser()
    {
        // Deferred to a later event-queue pass; it looks up the window by the ID
        // "DataBrowserTopComponent" and refreshes it only if it implements Refreshable, otherwise
        // nothing happens.
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                TopComponent topComp = WindowManager.getDefault().findTopComponent("DataBrowserTopComponent");
                if (topComp instanceof com.prinonex.interfaces.Refreshable)
                {
                    com.prinonex.interfaces.Refreshable databrowser = (com.prinonex.interfaces.Refreshable) topComp;
                    databrowser.refresh();
                }
            }
        });
    }

    //open selected hdf
    private ncsa.hdf.object.h5.H5File _open(String hdfFilePath)
    {

        FileFormat fileFormat = null;
        try
        {
            File hdFile = new File(hdfFilePath);
            fileFormat = FileFormat.getFileFormat("HDF5");
            H5File hdf5File = (H5File) fileFormat.open(hdFile.getAbsolutePath(), FileFormat.WRITE);
            if (hdf5File != null)
            {
                hdf5File.open();
                return hdf5File;
            }
            else
            {
                System.err.println("Failed to open file: " + hdFile);
            }
        }
        catch (Exception ex)
        {
            Exceptions.printStackTrace(ex);
        }
        finally
        {
            if (fileFormat != null)
            {
                try
                {
                    fileFormat.close();
                }
                catch (Exception ex)
                {
                    Exceptions.printStackTrace(ex);
                }
            }
        }
        return null;
    }

    //perform import
    private void importButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_importButtonActionPerformed
    {//GEN-HEADEREND:event_importButtonActionPerformed
        // With no checked path, only a warning is shown and nothing else changes.
        final TreePath[] checkingPaths = treePanel.getTreeCheckingPAths();
        if (checkingPaths == null || checkingPaths.length == 0)
        {
            java.awt.Frame mainWindow = WindowManager.getDefault().getMainWindow();
            JOptionPane.showMessageDialog(mainWindow, "Please select wells for importing", "Message", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // The progress area is shown first and the work is posted with invokeLater, so the current
        // event finishes before the import starts.
        jProgressBar1.setVisible(true);
        progressLabel.setText("Importing wells");
        progressLabel.setVisible(true);
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                HashMap<String, WellExportDescriptor> _getExbortDescriptor = treePanel.getExportDescriptor(checkingPaths);
                PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
                String projectName = activeProject.getProject_Properties().getProjectName();
                String hfdFilePath = activeProject.getProject_Properties().getHDFFilePath();
                H5File activeH5File = null;
                // Reuses the project's own HDF file when it is marked open; otherwise it opens the
                // project path, and _closeProjects later closes that handle.
                if (activeProject.isFileOpen() && activeProject.getHdfFile() != null)
                {
                    activeH5File = activeProject.getHdfFile();
                }
                else
                {
                    activeH5File = _open(hfdFilePath);
                }
                //import wells
                if (activeH5File != null && selectedH5File != null)
                {
                    String selectPrjName = selectedProject.getProject_Properties().getProjectName();
                    importWells(selectedH5File, selectPrjName, activeH5File, projectName, _getExbortDescriptor);
                    _closeProjects(activeProject, activeH5File, selectedH5File);
                    //reset progress bar and progress label
                    jProgressBar1.setVisible(false);
                    progressLabel.setVisible(false);
                    // The dialog is disposed only after the import and the file closing have both
                    // run.
                    _parentDialog.dispose();
                }
            }
        });

    }//GEN-LAST:event_importButtonActionPerformed

    /**
     * The active project's open flag is cleared before exporting, so _exportWells sets it itself
     * before reading the HDF file.
     */
    private void exportButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_exportButtonActionPerformed
    {//GEN-HEADEREND:event_exportButtonActionPerformed
        PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
        activeProject.setFileOpen(false);
        _exportWells();
    }//GEN-LAST:event_exportButtonActionPerformed

    /**
     * Exports the checked wells: it gets a target path, releases the project, copies the whole
     * active file to a temp file, gives the copy a new project file ID, relocks the project,
     * prunes the copy, and copies the result to the target. On success it reports the number of
     * wells and disposes the dialog.
     */
    public void _exportWells() throws HeadlessException
    {
        TreePath[] treeCheckingPAths = treePanel.getTreeCheckingPAths();
        if (treeCheckingPAths == null || treeCheckingPAths.length <= 0)
        {
            java.awt.Frame mainWindow = WindowManager.getDefault().getMainWindow();
            JOptionPane.showMessageDialog(mainWindow, "Please select wells for Exporting", "Message", JOptionPane.WARNING_MESSAGE);
        }
        else
        {
            HashMap<String, WellExportDescriptor> exbortDescriptor = treePanel.getExportDescriptor(treeCheckingPAths);
            // A null or empty descriptor map ends the export without a message.
            if (exbortDescriptor != null && exbortDescriptor.size() > 0)
            {
                //show file browser dialog to select as path
                final File selectedFile = _showFileDialogForSave();
                final PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
                if (selectedFile != null)
                {
                    if (selectedFile.getAbsolutePath() != null)
                    {
                        // releaseProject and lockProject in the finally block bracket the
                        // whole-file copy, so the lock is restored even when the copy fails.
                        activeProject.releaseProject();
                        H5File activeH5File = null;
                        if (activeProject.isFileOpen())
                        {
                            activeH5File = activeProject.getHdfFile();
                        }
                        else
                        {
                            activeProject.setFileOpen(true);
                            activeH5File = activeProject.getHdfFile();
                        }
                        
                        progressLabel.setText("Exporting Wells...");
                        jProgressBar1.setVisible(true);
                        progressLabel.setVisible(true);

                        //export to the new file
                        final H5File activeH5File1 = activeH5File;
                        SwingUtilities.invokeLater(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                try
                                {
                                    // The temp path is CACHE_BASE_DIR + "//ExportTemp"; a leftover
                                    // temp file is deleted first so the copy starts from nothing.
                                    String expTempDir = PetraBytes_Project.CACHE_BASE_DIR.concat("//").concat("ExportTemp");
                                    File expTempFile = new File(expTempDir);
                                    if (expTempFile.exists())
                                    {
                                        expTempFile.delete();
                                    }
                                    // mkdir creates only the last directory level, so the parent
                                    // of CACHE_BASE_DIR must already exist.
                                    File cacheDirFile = new File(PetraBytes_Project.CACHE_BASE_DIR);
                                    if (!cacheDirFile.exists())
                                    {
                                        cacheDirFile.mkdir();
                                    }
                                    
                                    try
                                    {
                                        PrinonexHDF_FileIO2.copyCompleteFile(activeH5File1, expTempFile.getAbsolutePath());
                                        // The file ID update runs on the temp copy, not the active
                                        // file.
                                        PB_Project_IO_Manager.getInstance(expTempFile.getAbsolutePath()).updateProjectFileId();
                                    }
                                    finally
                                    {
                                        activeProject.lockProject();
                                    }
                                    // The temp file is reopened for writing so that nodes can be
                                    // removed from it.
                                    H5File exportH5File = _open(expTempFile.getAbsolutePath());
                                    if (exportH5File != null)
                                    {
                                        try
                                        {
                                            //remove unwanted nodes from the temp Hdf file
                                            PetraBytes_Project exportProject = _readProject(exportH5File);

                                            if (exportProject != null)
                                            {
                                                String selectedProjectName = exportProject.getProject_Properties().getProjectName();
                                                // The path stored in the temp project's properties
                                                // selects the manager instances used for pruning.
                                                String selectedHdfFilePath = exportProject.getProject_Properties().getHDFFilePath();

                                                _removeUnwantedNodes(exportH5File, selectedProjectName, selectedHdfFilePath, exbortDescriptor);
                                            }

                                            //copy the temp h5 file to the selected location
                                            PrinonexHDF_FileIO2.copyCompleteFile(exportH5File, selectedFile.getAbsolutePath());
                                        }
                                        catch (Exception ex)
                                        {
                                            // The file is closed before the exception is rethrown
                                            // to the outer handler, which reports the failure.
                                            exportH5File.close();
                                            throw ex;
                                        }

                                        //free the resources
                                        try
                                        {
                                            // Cleanup failures are only printed; the success
                                            // message is still shown.
                                            exportH5File.close();
                                            expTempFile.delete();
                                            // Clears the open flag that was set before the copy.
                                            if (activeProject.isFileOpen())
                                            {
                                                activeProject.setFileOpen(false);
                                            }
                                        }
                                        catch (Exception ex)
                                        {
                                            ex.printStackTrace(System.out);
                                        }
                                        //reset progress bar and progress label
                                        progressLabel.setVisible(false);
                                        jProgressBar1.setVisible(false);
                                        // The reported count is the number of wells in the
                                        // descriptor map.
                                        JOptionPane.showMessageDialog(_parentDialog, exbortDescriptor.size() + " well(s) exported successfully...");
                                        _parentDialog.dispose();
                                    }
                                }
                                catch (Exception exception)
                                {
                                    // Any exception from the copy, reopening or pruning ends up
                                    // here and is shown as "File access denied"; the dialog stays
                                    // open.
                                    exception.printStackTrace(System.out);
                                    progressLabel.setVisible(false);
                                    jProgressBar1.setVisible(false);
                                    JOptionPane.showMessageDialog(_parentDialog, "File access denied", "Well(s) Export Failed", JOptionPane.ERROR_MESSAGE);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    //Show the save file dialog
    public File _showFileDialogForSave()
    {
        // Shows a save dialog for .petrabytes files starting at the last export path, and returns
        // a file ending in .petrabytes. It returns null on cancel, when the active project's own
        // file is chosen, or when the user declines to replace an existing file.
        JFrame mainframe = (JFrame) WindowManager.getDefault().getMainWindow();
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setMultiSelectionEnabled(false);
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.addChoosableFileFilter(new PetraBytesFileFilter());
        fileChooser.setDialogTitle("Browse File");
        
        String lastExportLocation;
        // Starts at the stored last export location if one exists, otherwise at the user's home
        // directory.
        if (PrinonexAppUtilities.getProperty("LAST_EXPORT_PROJECT_LOCATION") != null)
        {
            lastExportLocation = PrinonexAppUtilities.getProperty("LAST_EXPORT_PROJECT_LOCATION");
        }
        else
        {
            lastExportLocation = System.getProperty("user.home");
        }
        File file_homedirectory = new File(lastExportLocation);
        fileChooser.setSelectedFile(file_homedirectory);
        int showSaveDialog = fileChooser.showSaveDialog(mainframe);
        if (showSaveDialog == JFileChooser.APPROVE_OPTION)
        {
            File selectedFile = fileChooser.getSelectedFile();
            if (selectedFile != null)
            {
                // The path is stored as chosen, before any extension is added.
                PrinonexAppUtilities.setProperty("LAST_EXPORT_PROJECT_LOCATION", selectedFile.getAbsolutePath());
                // If file name does not have .petrabytes, append it.
                String filename = selectedFile.getAbsolutePath();
                // Case-insensitive check: "C:\data\wells" becomes "wells.petrabytes", while
                // "Wells.PETRABYTES" is kept as it is.
                if (!filename.toUpperCase().endsWith(".PETRABYTES"))
                {
                    selectedFile = new File(selectedFile.getPath() + ".petrabytes");
                }
                PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
                // Compared by path with File.equals against the project's original path, so
                // exporting over the open project is refused.
                if (selectedFile.equals(new File(activeProject.getProject_Properties().getOriginalPath())))
                {
                    JOptionPane.showMessageDialog(mainframe, "You have selected Currently Open file", "Operation Failed", JOptionPane.WARNING_MESSAGE);
                    return null;
                }
                
                // Takes the part before the first dot, so "north.field.petrabytes" is shown as
                // "north" in the prompt.
                String newName = selectedFile.getName().split("\\.")[0];
                if (selectedFile.exists())
                {
                    int exists = JOptionPane.showConfirmDialog(mainframe, newName + " already exists! Do you want to replace ?", "Project Name", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                    if (exists == JOptionPane.YES_OPTION)
                    {
                        // On Yes, the existing file is deleted immediately, before the export
                        // runs.
                        selectedFile.delete();
                    }
                    else
                    {
                        return null;
                    }
                }
                return selectedFile;
            }
        }
        return null;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton exportButton;
    private javax.swing.JButton importButton;
    private javax.swing.JPanel importCancelButtonPanel;
    /**
     * Declared as JProgressBar but created as the anonymous subclass that repaints on setValue.
     */
    private javax.swing.JProgressBar jProgressBar1;
    private javax.swing.JLabel progressLabel;
    private javax.swing.JPanel treeDefinitionPanel;
    // End of variables declaration//GEN-END:variables

    
}
