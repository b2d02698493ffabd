/*
 * Collects the details for a new project in a dialog and creates the project from them: a name, a
 * target `.petrabytes` file path, an optional workflow file and HTML notes. The base folder in
 * `str1` starts as the last saved project location or the user's home folder, and the folder
 * browse button replaces it. Each caret move in the name field rebuilds the location from `str1`
 * and the name. OK runs `isValidate`, then a chain of name and path checks, then the subclass hook
 * `createDynamicWorkflow`, then `performOKButton`, which creates the project through the manager
 * and IO singletons and remembers the parent folder. The workflow browser keeps its last folder in
 * a properties file under `resources`.
 */
package com.prinonex.petrabytes.ui.dialogs;

import com.prinonex.common.ui.util.PrinonexAppUtilities;
import com.prinonex.dataorg.PrinonexUniqueIDGenerator;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.io.PB_Project_IO_Manager;
import com.prinonex.petrabytes.ui.panels.FxHtmlEditorProvider;
import com.prinonex.petrabytes.ui.panels.HtmlEditorPanel;
import com.prinonex.petrabytes.ui.util.PetraBytesFileFilter;
import com.prinonex.petrabytes.ui.util.WorkFlowFileFilter;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.openide.util.Exceptions;
import org.openide.windows.WindowManager;

/**
 * Abstract because `createDynamicWorkflow` has no body here, so each concrete dialog decides what
 * happens with the chosen workflow path during OK.
 */
public abstract class PetraViewProjectDialog extends JDialog {

    /**
     * Shared chooser for the folder dialog. `browseWorkflowActionPerformed` replaces it with a new
     * instance, so `_showFileDialogForSave` resets the filters and selection mode on each use
     * instead of relying on the constructor's setup.
     */
    JFileChooser fileChooser;
    /**
     * Set and read only through `setProjectName` and `getProjectName`. The typed name comes from
     * `getProjectDisplayName`.
     */
    String projectName;
    String projectDesc;
    String str;
    /**
     * Absolute path of the last folder approved in the save dialog, written by
     * `_showFileDialogForSave`.
     */
    String str_dirname;
    /**
     * Base folder that the caret listener joins with the typed name to build the location. It
     * starts as the saved last location or the home folder, and a browse approval replaces it.
     */
    String str1;
    /**
     * Notes editor obtained from the provider in the constructor. Its HTML text becomes the
     * project description.
     */
    HtmlEditorPanel htmlpanel;
    /**
     * Used only when the workflow browser saves its last folder.
     */
    FileWriter writer = null;
    /**
     * Generated once per dialog instance, so every call that creates the project (`createProject`,
     * `createProjectNode`) and both ID getters see the same value.
     */
    private String projectID = (Long.toString(PrinonexUniqueIDGenerator.getUniqueID()));

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectID() {
        return projectID;
    }

    /**
     * Reads the name field live and trims it, so `" Wells "` gives `"Wells"`, the same form the
     * creation code passes on.
     */
    public String getProjectDisplayName() {
        return projectNameTextField.getText().toString().trim();
    }

    /**
     * Returns the generated project ID, the same value as `getProjectID`, not the field's text.
     */
    public String getProjectNameTextField() {
        return projectID;
    }

    /**
     * Trimmed text of the location field, which normally holds a full `.petrabytes` file path once
     * a name has been typed.
     */
    public String getProjectLocationTextField() {
        return projectLocationTextField.getText().toString().trim();
    }

    /**
     * Read from the editor on each call, so it reflects the notes as they are at that moment.
     */
    public String getProjectDesc() {
        return htmlpanel.getHTMLText();
    }

    /**
     * `initComponents` must run first, because every field, button and `Notes_panel` used below is
     * created there.
     */
    public PetraViewProjectDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        fileChooser = new JFileChooser();
        fileChooser.setAcceptAllFileFilterUsed(false);
        // This initial filter is cleared by `_showFileDialogForSave` before the folder dialog
        // opens.
        fileChooser.addChoosableFileFilter(new PetraBytesFileFilter());
        htmlpanel = FxHtmlEditorProvider.getInstance().getHtmlEditorPanel();
        // `Notes_panel` was given a `BorderLayout` in `initComponents`, so the editor fills the
        // notes area.
        Notes_panel.add(htmlpanel, BorderLayout.CENTER);

        //set default focus

        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                projectNameTextField.requestFocus();
            }
        });

        String home_directory = System.getProperty("user.home");
        // Replaces the bundle text set in `initComponents`. At this point the field holds only a
        // folder, and it becomes a file path when the caret listener first fires.
        if (PrinonexAppUtilities.getProperty("LAST_PROJECT_LOCATION") != null) {
            str1 = PrinonexAppUtilities.getProperty("LAST_PROJECT_LOCATION");
            projectLocationTextField.setText(str1);
        } else {
            str1 = home_directory;
            projectLocationTextField.setText(home_directory);
        }
    }

    /**
     * For a modal dialog, `super.setVisible(true)` returns only after the dialog is hidden, so
     * this focus request follows the dialog's closing. Initial focus on the name field comes from
     * the deferred request in the constructor.
     */
    @Override
    public void setVisible(boolean visible) {
        // A `false` argument also ends here, which is how `cancelButtonActionPerformed` hides the
        // dialog.
        super.setVisible(visible);
        projectLocationTextField.requestFocus();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane Scrollpane_notespanel;
    private javax.swing.JPanel MainPanel;
    private javax.swing.JPanel Notes_panel;
    private javax.swing.JLabel ProjectLocationLabel;
    private javax.swing.JPanel Project_panel;
    private javax.swing.JButton browse;
    private javax.swing.JButton browseWorkflow;
    private javax.swing.JButton cancelButton;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JButton okButton;
    private javax.swing.JPanel ok_cancel_panel;
    private javax.swing.JTextArea projectDescriptionTextArea;
    private javax.swing.JTextField projectLocationTextField;
    private javax.swing.JLabel projectNameLabel;
    private javax.swing.JTextField projectNameTextField;
    private javax.swing.JTextField templatePath;
    private javax.swing.JLabel validationlabel;

    // End of variables declaration//GEN-END:variables
    private void initComponents() {//GEN-BEGIN:initComponents

        Scrollpane_notespanel = new javax.swing.JScrollPane();
        projectDescriptionTextArea = new javax.swing.JTextArea();
        MainPanel = new javax.swing.JPanel();
        Project_panel = new javax.swing.JPanel();
        projectNameLabel = new javax.swing.JLabel();
        projectLocationTextField = new javax.swing.JTextField();
        ProjectLocationLabel = new javax.swing.JLabel();
        browse = new javax.swing.JButton();
        projectNameTextField = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        browseWorkflow = new javax.swing.JButton();
        templatePath = new javax.swing.JTextField();

        
        Notes_panel = new javax.swing.JPanel();
        ok_cancel_panel = new javax.swing.JPanel();
        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        validationlabel = new javax.swing.JLabel();

        Scrollpane_notespanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), org.openide.util.NbBundle.getMessage(PetraViewProjectDialog.class, "PetraViewProjectDialog.Scrollpane_notespanel.border.title"))); // NOI18N
        Scrollpane_notespanel.setPreferredSize(new java.awt.Dimension(600, 250));

        projectDescriptionTextArea.setColumns(20);
        projectDescriptionTextArea.setRows(5);
        projectDescriptionTextArea.setMinimumSize(new java.awt.Dimension(0, 0));
        Scrollpane_notespanel.setViewportView(projectDescriptionTextArea);

        // Closing from the window frame disposes the dialog, while Cancel only hides it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(250, 300));

        MainPanel.setPreferredSize(new java.awt.Dimension(620, 384));
        MainPanel.setLayout(new java.awt.BorderLayout());

        Project_panel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        Project_panel.setMinimumSize(new java.awt.Dimension(0, 0));
        Project_panel.setPreferredSize(new java.awt.Dimension(290, 140));

        org.openide.awt.Mnemonics.setLocalizedText(projectNameLabel, org.openide.util.NbBundle.getMessage(PetraViewProjectDialog.class, "PetraBytesProjectDialog.text"));
        projectNameLabel.setMaximumSize(new java.awt.Dimension(100, 14));
        projectNameLabel.setMinimumSize(new java.awt.Dimension(77, 14));
        projectNameLabel.setName(""); // NOI18N
        projectNameLabel.setPreferredSize(new java.awt.Dimension(100, 14));

        projectLocationTextField.setText(org.openide.util.NbBundle.getMessage(PetraViewProjectDialog.class, "PetraViewProjectDialog.projectLocationTextField.text")); // NOI18N
        projectLocationTextField.setMinimumSize(new java.awt.Dimension(0, 0));
        // The handler this calls is empty, so pressing Enter in the location field has no effect.
        projectLocationTextField.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                projectLocationTextFieldActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(ProjectLocationLabel, org.openide.util.NbBundle.getMessage(PetraViewProjectDialog.class, "PetraViewProjectDialog.ProjectLocationLabel.text")); // NOI18N
        ProjectLocationLabel.setMaximumSize(new java.awt.Dimension(100, 14));
        ProjectLocationLabel.setPreferredSize(new java.awt.Dimension(100, 14));

        org.openide.awt.Mnemonics.setLocalizedText(browse, org.openide.util.NbBundle.getMessage(PetraViewProjectDialog.class, "PetraViewProjectDialog.browse.text")); // NOI18N
        browse.setToolTipText(org.openide.util.NbBundle.getMessage(PetraViewProjectDialog.class, "PetraViewProjectDialog.browse.toolTipText")); // NOI18N
        // The action command is not read by the handler, which routes on the listener alone.
        browse.setActionCommand(org.openide.util.NbBundle.getMessage(PetraViewProjectDialog.class, "PetraBytesProjectDialog.browseButton.text"));
        browse.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                browseActionPerformed(evt);
            }
        });

        projectNameTextField.setText(org.openide.util.NbBundle.getMessage(PetraViewProjectDialog.class, "PetraViewProjectDialog.projectNameTextField.text")); // NOI18N
        projectNameTextField.setMinimumSize(new java.awt.Dimension(0, 0));
        // This listener drives the automatic location text (see
        // `projectNameTextFieldCaretUpdate`). It fires on typing as well as on plain caret moves.
        projectNameTextField.addCaretListener(new javax.swing.event.CaretListener() {

            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                projectNameTextFieldCaretUpdate(evt);
            }
        });
        projectNameTextField.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                projectNameTextFieldActionPerformed(evt);
            }
        });
        // The focus-lost handler only prints to the console, so leaving the name empty blocks
        // nothing until OK.
        projectNameTextField.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusLost(java.awt.event.FocusEvent evt) {
                projectNameTextFieldFocusLost(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getMessage(PetraViewProjectDialog.class, "PetraViewProjectDialog.jLabel1.text")); // NOI18N
        jLabel1.setMaximumSize(new java.awt.Dimension(100, 14));
        jLabel1.setPreferredSize(new java.awt.Dimension(100, 14));

        org.openide.awt.Mnemonics.setLocalizedText(browseWorkflow, org.openide.util.NbBundle.getMessage(PetraViewProjectDialog.class, "PetraViewProjectDialog.browseWorkflow.text")); // NOI18N
        browseWorkflow.setToolTipText(org.openide.util.NbBundle.getMessage(PetraViewProjectDialog.class, "PetraViewProjectDialog.browseWorkflow.toolTipText")); // NOI18N
        browseWorkflow.setMaximumSize(new java.awt.Dimension(300, 23));
        browseWorkflow.setMinimumSize(new java.awt.Dimension(80, 23));
        // Opens the workflow chooser and writes the chosen absolute path into `templatePath`,
        // which OK later hands to `createDynamicWorkflow`.
        browseWorkflow.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                browseWorkflowActionPerformed(evt);
            }
        });

        templatePath.setText(org.openide.util.NbBundle.getMessage(PetraViewProjectDialog.class, "PetraViewProjectDialog.templatePath.text")); // NOI18N
        templatePath.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                templatePathActionPerformed(evt);
            }
        });
        

        // Horizontally, the name field is fixed at 240 px, with a stretchable gap of up to 252 px
        // after it. The workflow and location fields share a trailing column that stretches, and
        // the two browse buttons share a column beside them; `browse` is fixed at 32 px wide and
        // `browseWorkflow` stretches to the column width.
        javax.swing.GroupLayout Project_panelLayout = new javax.swing.GroupLayout(Project_panel);
        Project_panel.setLayout(Project_panelLayout);
        Project_panelLayout.setHorizontalGroup(
            Project_panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(Project_panelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(Project_panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(Project_panelLayout.createSequentialGroup()
                        .addComponent(projectNameLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(projectNameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 240, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 252, Short.MAX_VALUE))
                    .addGroup(Project_panelLayout.createSequentialGroup()
                        .addGroup(Project_panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addGroup(Project_panelLayout.createSequentialGroup()
                                .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(5, 5, 5)
                                .addComponent(templatePath))
                            .addGroup(Project_panelLayout.createSequentialGroup()
                                .addComponent(ProjectLocationLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(projectLocationTextField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(Project_panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(browse, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(browseWorkflow, javax.swing.GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE))))
                .addContainerGap())
        );
        // Vertically, the rows are name, workflow and location, with 18 px between them and a 23
        // px gap below the last row.
        Project_panelLayout.setVerticalGroup(
            Project_panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(Project_panelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(Project_panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(projectNameLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(projectNameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(Project_panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(templatePath, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(browseWorkflow, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(Project_panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(Project_panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(ProjectLocationLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(projectLocationTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(browse, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(23, 23, 23))
        );

        MainPanel.add(Project_panel, java.awt.BorderLayout.NORTH);

        Notes_panel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), org.openide.util.NbBundle.getMessage(PetraViewProjectDialog.class, "PetraViewProjectDialog.Notes_panel.border.title"))); // NOI18N
        Notes_panel.setPreferredSize(new java.awt.Dimension(600, 250));
        Notes_panel.setLayout(new java.awt.BorderLayout());
        MainPanel.add(Notes_panel, java.awt.BorderLayout.CENTER);

        ok_cancel_panel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        ok_cancel_panel.setPreferredSize(new java.awt.Dimension(556, 45));

        org.openide.awt.Mnemonics.setLocalizedText(okButton, org.openide.util.NbBundle.getMessage(PetraViewProjectDialog.class, "PetraViewProjectDialog.okButton.text")); // NOI18N
        okButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(cancelButton, org.openide.util.NbBundle.getMessage(PetraViewProjectDialog.class, "PetraViewProjectDialog.cancelButton.text")); // NOI18N
        cancelButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        // The red foreground marks this label for validation text. Its initial text comes from the
        // bundle.
        validationlabel.setForeground(new java.awt.Color(255, 0, 0));
        org.openide.awt.Mnemonics.setLocalizedText(validationlabel, org.openide.util.NbBundle.getMessage(PetraViewProjectDialog.class, "PetraViewProjectDialog.validationlabel.text")); // NOI18N

        javax.swing.GroupLayout ok_cancel_panelLayout = new javax.swing.GroupLayout(ok_cancel_panel);
        ok_cancel_panel.setLayout(ok_cancel_panelLayout);
        // The label takes the free width, at least its default size with a preferred 431 px. OK is
        // fixed at 74 px and Cancel keeps its natural width.
        ok_cancel_panelLayout.setHorizontalGroup(
            ok_cancel_panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, ok_cancel_panelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(validationlabel, javax.swing.GroupLayout.DEFAULT_SIZE, 431, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addComponent(okButton, javax.swing.GroupLayout.PREFERRED_SIZE, 74, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(cancelButton)
                .addGap(6, 6, 6))
        );
        ok_cancel_panelLayout.setVerticalGroup(
            ok_cancel_panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(ok_cancel_panelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(ok_cancel_panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(ok_cancel_panelLayout.createSequentialGroup()
                        .addGap(4, 4, 4)
                        .addComponent(validationlabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(ok_cancel_panelLayout.createSequentialGroup()
                        .addGroup(ok_cancel_panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(cancelButton)
                            .addComponent(okButton))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );

        MainPanel.add(ok_cancel_panel, java.awt.BorderLayout.SOUTH);

        getContentPane().add(MainPanel, java.awt.BorderLayout.CENTER);

        // Sizes the dialog from the preferred sizes above, mainly `MainPanel`'s 620 by 384.
        pack();
    }//GEN-END:initComponents

    /**
     * Checks a name for the nine characters `\ / : * ? " < > |`. For example, `"Wells:2"` fails on
     * the colon, and `"Wells-2"` passes. An empty string passes, so callers test emptiness
     * separately, as the OK handler does before calling this.
     */
    private static boolean isValidProjectName(String name) {
        boolean v1 = name.contains("\\");
        boolean v2 = name.contains("/");
        boolean v3 = name.contains(":");
        boolean v4 = name.contains("*");
        boolean v5 = name.contains("?");
        boolean v6 = name.contains("\"");
        boolean v7 = name.contains("<");
        boolean v8 = name.contains(">");
        boolean v9 = name.contains("|");
        if (v1 || v2 || v3 || v4 || v5 || v6 || v7 || v8 || v9) {
            return false;
        } else {
            return true;
        }
    }

    private static boolean isValidfilepath(String name) {
        String pattern = "^(?:[\\w]\\:|\\\\)(\\\\[A-Za-z_\\-0-9\\.]+)";
        // create a Pattern object 
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(name);
        return m.matches();
    }

    /**
     * Runs a fixed chain of checks, and each failure shows an error over the main window and
     * returns without creating anything. Only when every check passes does it call
     * `createDynamicWorkflow` and then `performOKButton`.
     */
    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
        if (isValidate()) {

            Frame f = WindowManager.getDefault().getMainWindow();
            File file = new File(projectLocationTextField.getText());
            // Splits the location's last path segment on the literal `.petrabytes`
            // (case-sensitive), so `cvs[0]` is the file name before it. For example,
            // `"Wells.petrabytes"` gives `["Wells"]`.
            String[] cvs = file.getName().split("\\.petrabytes");
            // A segment that is exactly `.petrabytes`, as the caret listener produces for an empty
            // name, splits to an empty array and goes to the final else branch.
            if (cvs.length > 0) {
                // Checks the raw text and then the trimmed text, so a name of only spaces gets the
                // second message.
                if (!projectNameTextField.getText().isEmpty()) {
                } else {
                    JOptionPane.showMessageDialog(f, "Project Name should not be empty.", "Invalid Project Name", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                if (!projectNameTextField.getText().trim().isEmpty()) {
                } else {

                    JOptionPane.showMessageDialog(f, "Please enter valid Project Name.", "Invalid Project Name", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // The character check runs on the trimmed name, so surrounding spaces are allowed
                // but inner forbidden characters are not.
                if (isValidProjectName(projectNameTextField.getText().trim())) {
                } else {

                    JOptionPane.showMessageDialog(f, "Please enter valid Project Name.\nA Project Name can't contain any of the following characters:\n        \\  / : * ? \" < > |", "Invalid Project Name", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // Rejects a blank base file name first, then any location whose parent folder is
                // absent or does not exist. A bare name such as `"Wells.petrabytes"`, with no
                // folder, has a null parent and is rejected.
                if (projectNameTextField.getText().equals("") || cvs[0].trim().equals("")) {
                    JOptionPane.showMessageDialog(f, "Please enter valid file path.", "Invalid file path", JOptionPane.ERROR_MESSAGE);
                    return;
                } else if (file.getParentFile() != null && file.getParentFile().exists()) {
                } else {
                    JOptionPane.showMessageDialog(f, "Please enter valid file path.", "Invalid file path", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // The file name before the extension must equal the trimmed name exactly,
                // including case. For example, name `"Wells"` with `"/d/wells.petrabytes"` fails
                // here.
                if (cvs[0].equals(projectNameTextField.getText().trim())) {
                } else {

                    JOptionPane.showMessageDialog(f, "File Name are not same in Project Name and Project Location Text Fields.", "Invalid Project Name", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // A name such as `"Wells.petrabytes.bak"` passes the name comparison, since
                // `cvs[0]` is `"Wells"`, but it is rejected here.
                if (file.getName().endsWith(".petrabytes") || file.getName().endsWith(".PETRABYTES")) {

                    String selectedWorkflow = templatePath.getText();
                    templatePath.setText(selectedWorkflow);
                    // Runs before the project is created, with whatever text the template field
                    // holds, which may be the bundle default when no workflow was chosen.
                    createDynamicWorkflow(selectedWorkflow);
                    performOKButton();

                } else {

                    JOptionPane.showMessageDialog(f, "File Extensions must be Petrabytes.", "Invalid Project Name", JOptionPane.ERROR_MESSAGE);
                    return;
                }
            } else {

                JOptionPane.showMessageDialog(f, "File Name are not same in Project Name and Project Location Text Fields.", "Invalid Project Name", JOptionPane.ERROR_MESSAGE);
                return;
            }
            return;


        } else {
            return;
        }
    }//GEN-LAST:event_okButtonActionPerformed
    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed

        // Only hides the dialog, so the same instance keeps its field values and `projectID` if
        // shown again.
        setVisible(false);
    }//GEN-LAST:event_cancelButtonActionPerformed
    private void browseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_browseActionPerformed

        WindowManager.getDefault().getMainWindow();
        String h_savePath = _showFileDialogForSave();
        if (h_savePath != null) {
            // Later caret updates in the name field build on this newly chosen folder.
            str1 = h_savePath;
            // With an empty name both branches end with "<folder>/.petrabytes".
            if (projectNameTextField.getText().equals("")) {
                projectLocationTextField.setText(h_savePath);
                // For example, folder "/data" and name "Wells" give "/data/Wells.petrabytes".
                projectLocationTextField.setText(h_savePath + File.separator + projectNameTextField.getText() + ".petrabytes");
            } else {

                projectLocationTextField.setText(h_savePath + File.separator + projectNameTextField.getText().trim() + ".petrabytes");
            }
        }
    }//GEN-LAST:event_browseActionPerformed
    /**
     * Overwrites the location on each caret event, which is why browse first updates `str1`.
     */
    private void projectNameTextFieldCaretUpdate(javax.swing.event.CaretEvent evt) {//GEN-FIRST:event_projectNameTextFieldCaretUpdate

        // Runs on every caret move in the name field, so any hand edit to the location field is
        // replaced by str1 plus the trimmed name. For example, str1 "/home/a" and name " Wells
        // " give "/home/a/Wells.petrabytes".
        projectLocationTextField.setText(str1 + File.separator + projectNameTextField.getText().trim() + ".petrabytes");
    }//GEN-LAST:event_projectNameTextFieldCaretUpdate

    /**
     * Only logs when the field is empty when focus leaves, and it leaves the dialog state
     * unchanged.
     */
    private void projectNameTextFieldFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_projectNameTextFieldFocusLost

        if ("".equals(projectNameTextField.getText())) {
            System.out.println("user is leaving leaving project without entering  handle this latter");

        }

    }//GEN-LAST:event_projectNameTextFieldFocusLost

    /**
     * Empty, so pressing Enter in the name field has no effect of its own.
     */
    private void projectNameTextFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_projectNameTextFieldActionPerformed
    }//GEN-LAST:event_projectNameTextFieldActionPerformed

    /**
     * Chooses a `.workflow` file to use as the template and remembers its folder for the next run.
     * The relative properties path resolves against the process's working directory.
     */
    private void browseWorkflowActionPerformed(ActionEvent evt) {
        Properties prop = new Properties();
        String workflowpath = null;
        File file = new File("resources/filepath.properties");
        
        if (file.exists()) {
            FileReader reader = null;
            try {
                reader = new FileReader("resources/filepath.properties");
                prop.load(reader);
                // Workflow_Path wins. The PetraView/Workflow folder under the user's home is used only
                // when that key is missing and the folder exists. Otherwise workflowpath stays
                // null, and JFileChooser opens in the user's default directory.
                workflowpath = prop.getProperty("Workflow_Path");
                if (workflowpath == null) {
                    String workflowpath1 = System.getProperty("user.home") + "//PetraView//Workflow";
                    File f1 = new File(workflowpath1);
                    if (f1.exists())
                        workflowpath = f1.getAbsolutePath();
                }
            } catch (FileNotFoundException ex) {
                // After a load failure, `workflowpath` stays null unless the key was read before
                // the failure, and the chooser then opens in its default folder.
                Exceptions.printStackTrace(ex);
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        } else {
            // Same fallback as inside the try block, used when the properties file is absent.
            String workflowpath1 = System.getProperty("user.home") + "//PetraView//Workflow";
            File f1 = new File(workflowpath1);
            if (f1.exists())
                workflowpath = f1.getAbsolutePath();
        }
        // A new chooser each time, stored in the shared field, so the folder dialog later runs on
        // this instance with its filters reset.
        fileChooser = new JFileChooser(workflowpath);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.addChoosableFileFilter(new WorkFlowFileFilter());
        fileChooser.setDialogTitle("Browse WorkFlow");
        int x = fileChooser.showOpenDialog(this);
        File selectedFile = null;
        if (JFileChooser.APPROVE_OPTION == x) {
            selectedFile = fileChooser.getSelectedFile();
            // A typed name of a missing file gets a message, and the dialog returns without
            // touching `templatePath` or the properties file.
            if (selectedFile != null && !selectedFile.exists()) {
                JOptionPane.showMessageDialog(this, "File does not exists");
                return;
            }
            // The extension test is case-insensitive, so `"Flow.WORKFLOW"` is accepted.
            if (!(selectedFile.getName().toLowerCase().endsWith(".workflow"))) {
                JOptionPane.showMessageDialog(this, "Please Select Worklflow File");
                return;
            }
            String selectedWorkflow = selectedFile.getAbsolutePath();
            templatePath.setText(selectedWorkflow);          
        }
        try {
        // Saves the selected file's folder under `Workflow_Path`, together with any keys loaded
        // from the existing file, and uses that folder as the file's header comment. For example,
        // choosing `"/wf/a.workflow"` stores `"/wf"`.
        if (fileChooser.getSelectedFile() != null) {
            
            String absolutePath = fileChooser.getSelectedFile().getParent();
            writer = new FileWriter("resources/filepath.properties");
            prop.setProperty("Workflow_Path", absolutePath);
            prop.store(writer, absolutePath);
            writer.close();
            }
        } catch (IOException e){
             e.printStackTrace();
        }
    }

    /**
     * Empty, so Enter in the location field does nothing.
     */
    private void projectLocationTextFieldActionPerformed(ActionEvent evt) {
    }
    
    /**
     * Empty, so Enter in the template field does nothing.
     */
    private void templatePathActionPerformed(ActionEvent evt) {
    }

    
       private boolean isAlreadyExist(File file) {
        try {
            String fileName = null;
            fileName = file.getName();
            if (!fileName.endsWith(".petrabytes")) {
                fileName = fileName + ".petrabytes";
            }
            if (file.exists()) {               
                return  true;
            } else {
                return false;
            }
        } catch (Exception ioe) {
            ioe.printStackTrace();
        }
        return false;
    }


    /**
     * Shows a folder-only save dialog and returns the chosen folder's absolute path, or null when
     * the user does not approve. The caller treats null as "leave the fields unchanged".
     */
    private String _showFileDialogForSave() {

        // Clears the `.petrabytes` filter added in the constructor, or the workflow filter if the
        // workflow browser replaced the chooser, so only folders are offered.
        fileChooser.resetChoosableFileFilters();
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.setFileSelectionMode(javax.swing.JFileChooser.DIRECTORIES_ONLY);
        fileChooser.setDialogTitle("Specify Project Folder Location");
        File parent_dir = null;
        File file_homedirectory = new File(projectLocationTextField.getText());


        // Starts in the user's home folder when either field is empty or the location has no
        // parent folder. Otherwise it starts in the
        // parent of the location file, so "C:\Data\Wells.petrabytes" starts in "C:\Data".
        if ((projectNameTextField.getText().equals("") || projectLocationTextField.getText().equals(""))) {


            File defaultHomedirectory =
                    new File(System.getProperty("user.home"));
            parent_dir = defaultHomedirectory;
        } else {

            parent_dir = file_homedirectory.getParentFile();
            if (parent_dir == null) {
                parent_dir = new File(System.getProperty("user.home"));
            }
        }
        fileChooser.setCurrentDirectory(parent_dir);
        // Preselecting the start folder means approving straight away returns that same folder.
        fileChooser.setSelectedFile(new File(parent_dir.getAbsolutePath()));
        int result = fileChooser.showSaveDialog(this);
        if (result == JFileChooser.APPROVE_OPTION) {
            File file_selected = fileChooser.getSelectedFile();
            // Keeps the chosen folder in `str_dirname` as well as returning it.
            str_dirname = file_selected.getAbsolutePath();
            return file_selected.getAbsolutePath();
        } else {
            return null;
        }
    }

    /**
     * Protected, so subclasses can replace the creation step. If the target exists, the user is
     * asked whether to overwrite; on Yes, the file is deleted and the method calls itself, which
     * then takes the creation branch if the file is gone.
     */
    protected void performOKButton() {
        File file = new File((projectLocationTextField.getText().trim()));
        boolean isfile_exist = file.exists();
        Frame f = WindowManager.getDefault().getMainWindow();
        if (isfile_exist) {
            int result = JOptionPane.showConfirmDialog(f,
                    "Project \"" + file.getName() + "\" already exist. \nDo you want to overwrite it?",
                    "File exists",
                    JOptionPane.YES_NO_CANCEL_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                    null);
            // On No or Cancel, nothing is created, but the last-location property below is still
            // written.
            if (result == JOptionPane.YES_OPTION) {
                file.delete();
                performOKButton();
                
                
            }
        } else {
                       
                // Creates the project in order: the manager object with the fixed ID, the trimmed
                // name and the untrimmed path; its description from the notes; then the project
                // file at the HDF path the properties report; then the project node, the metadata
                // label and the description through the IO manager for the same path.
                PetraBytes_Manager instance = PetraBytes_Manager.getInstance();
                String path =projectLocationTextField.getText();
                PetraBytes_Project project = instance.createProject(projectID,
                        projectNameTextField.getText().trim(), true,path);
                project.getProject_Properties().setDescription(htmlpanel.getHTMLText());
                
                PB_Project_IO_Manager hDF_IO_Manager = PB_Project_IO_Manager.getInstance(path);

                hDF_IO_Manager.createProjectFile(project.getProject_Properties().getHDFFilePath(), true);
                
                hDF_IO_Manager.createProjectNode(projectID, projectNameTextField.getText().trim());
                hDF_IO_Manager.setProjectsProperties(project.getProject_Properties().getProjectName(), "Project_Meta_Data");

                hDF_IO_Manager.setProjectsDecription(project.getProject_Properties().getProjectName(),htmlpanel.getHTMLText());

        }
               
            // Runs after either branch, including after the recursive call on overwrite, so the
            // parent folder is stored as the next starting location. The OK checks already
            // required this parent to exist.
            PrinonexAppUtilities.setProperty("LAST_PROJECT_LOCATION", new File(projectLocationTextField.getText().trim()).getParentFile().getPath());
           
        
    }

    /**
     * Subclass hook that receives the template field's text during OK, before the project is
     * created.
     */
    public abstract void createDynamicWorkflow(String WorkflowPath);

    /**
     * Returns true only when the trimmed name and the trimmed location are both non-empty,
     * checking the name first, so with both empty only the name message shows. The messages have
     * no parent window, so they are centred on the screen rather than on the dialog.
     */
    private boolean isValidate() {

        boolean p_validation = true;
        boolean loc_validation = false;
        boolean name_validation = false;
        if (!projectNameTextField.getText().trim().isEmpty()) {
            p_validation = true;
            name_validation = true;
            if (!projectLocationTextField.getText().trim().isEmpty()) {
                loc_validation = true;
            } else {

                JOptionPane.showMessageDialog(null, "Project Location is missing", "Project Location", javax.swing.JOptionPane.INFORMATION_MESSAGE);
                return false;
            }

        } else {
            JOptionPane.showMessageDialog(null, "Project name is missing", "Project Name", javax.swing.JOptionPane.INFORMATION_MESSAGE);
            return false;
        }

        // Reaching this line means all three flags were set true in the branch above.
        return (p_validation && name_validation && loc_validation);
    }
}
