/*
 * A modal Swing dialog that collects a project name, a target `.petrabytes` file path and an HTML
 * description, then creates the project through PetraBytes_Manager and PB_Project_IO_Manager. Each
 * caret move in the name field rewrites the location field as currentLocation, a separator, the
 * trimmed name and ".petrabytes". Browse replaces currentLocation with a chosen folder. OK runs a
 * chain of checks before calling performOKButton, which handles overwriting, creates the project
 * and stores the parent folder as LAST_PROJECT_LOCATION; the constructor and the folder chooser
 * read that property back. Callers read isIsCancel once the dialog is hidden, and subclasses hook
 * in through the empty protected methods.
 */
package com.prinonex.petrabytes.ui.dialogs;

import com.prinonex.common.ui.util.PrinonexAppUtilities;
import com.prinonex.common.utils.PrinonexKeyBoardUtil;
import com.prinonex.dataorg.PrinonexUniqueIDGenerator;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.io.PB_Project_IO_Manager;
import com.prinonex.petrabytes.ui.panels.FxHtmlEditorProvider;
import com.prinonex.petrabytes.ui.panels.HtmlEditorPanel;
import com.prinonex.petrabytes.ui.util.PetraBytesFileFilter;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

/**
 * A JDialog whose widgets are built in initComponents and whose HTML notes editor is added in the
 * constructor. The empty protected methods createProjectFolder, browseButtonAction and
 * projectNameFieldAction, along with the overridable performOKButton, let subclasses add steps
 * without touching the validation in okButtonActionPerformed.
 */
public class PetraBytesProjectDialog extends JDialog {

    /**
     * Created once in the constructor, then reconfigured on every browse. _showFileDialogForSave
     * resets the choosable filters and switches to directories only, so the filter added in the
     * constructor is removed before the chooser is first shown.
     */
    private JFileChooser fileChooser;
    /**
     * projectName is written only by setProjectName. getProjectName returns this stored value, not
     * the live field text, so edits typed afterwards are not reflected in it.
     */
    private String projectName, projectDesc;
    private String lastProjectLocation;
    /**
     * Holds the absolute path of the last folder approved in the browse chooser.
     */
    private String dirName;
    /**
     * The folder that caret updates prefix to the typed name. It starts as LAST_PROJECT_LOCATION,
     * or user.home when that property is absent, and only a browse that is not cancelled replaces
     * it.
     */
    private String currentLocation;
    /**
     * Set to false in the constructor and only ever set to true after that: by Cancel, by closing
     * the window, or by declining an overwrite. Once true, it stays true for this instance.
     */
    private boolean isCancel = false;
    /**
     * Supplied by FxHtmlEditorProvider in the constructor. getProjectDesc, performOKButton and
     * createProjectWithCacheChecking all read the description from it, so it is the single source
     * of the project notes.
     */
    private HtmlEditorPanel htmlpanel;

    public String getProjectName() {
        return projectName;
    }

    /**
     * Keeps the stored name and the visible field in step. getProjectDisplayName reads the field,
     * so it returns this value trimmed until the user edits the field.
     */
    public void setProjectName(String projectName) {
        this.projectName = projectName;
        projectNameTextField.setText(projectName);
    }

    /**
     * this method give the file name as it has been specified in the project
     * name textfield
     *
     * @return the file name
     */
    public String getProjectDisplayName() {
        // Trims surrounding whitespace from the live field text, so "  Demo  " becomes "Demo";
        // this matches the trimmed name that OK validates.
        return projectNameTextField.getText().trim();
    }

    /**
     * Writes the location field directly without changing currentLocation, so the next caret
     * update in the name field replaces this text with currentLocation plus the name.
     */
    public void setProjectLocation(String location) {
        projectLocationTextField.setText(location);
    }

    /**
     * Returns the ID generated when this dialog was constructed.
     */
    public String getProjectID() {
        return projectID;
    }
    /**
     * Generated once per dialog instance; field initializers run before the constructor body.
     * performOKButton and createProjectWithCacheChecking both use this same value, so one dialog
     * instance always creates its project under one ID.
     */
    private String projectID = Long.toString(PrinonexUniqueIDGenerator.getUniqueID());

    /**
     * Returns the same generated ID as getProjectID, not any text field content.
     */
    public String getProjectNameTextField() {
        return projectID;
    }

    public String getProjectLocationTextField() {

        // Trimmed location text, which differs from getProjectLocation below; that one returns the
        // raw field text.
        return projectLocationTextField.getText().trim();
    }

    public String getProjectDesc() {
        // Reads the current HTML from the editor panel on every call; the projectDesc field is not
        // involved.
        return htmlpanel.getHTMLText();
    }

    /**
     * True after Cancel, closing the window or declining an overwrite. Callers check it after a
     * modal setVisible(true) returns.
     */
    public boolean isIsCancel() {
        return isCancel;
    }

    /**
     * Method to make Template Fields not visible
     */
    public void _hideTemplateFields() {
        // Hides both the template combo box and its label together so neither shows without the
        // other.
        templateCBox.setVisible(false);
        projectTemplateJL.setVisible(false);
    }

    /**
     * @return the projectLocationTextField
     */
    public String getProjectLocation() {
        return projectLocationTextField.getText();
    }

    /**
     * Creates new form PetraBytesProjectDialog
     */
    public PetraBytesProjectDialog(java.awt.Frame parent, boolean modal) {
        // Builds the dialog with the given owner and modality before any widgets exist.
        super(parent, modal);
        // Must run first, because every following line uses Notes_panel or the text fields that
        // initComponents creates.
        initComponents();
        isCancel = false;
        fileChooser = new JFileChooser();
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.addChoosableFileFilter(new PetraBytesFileFilter());
        // Notes_panel gets a BorderLayout in initComponents, so the editor placed at CENTER fills
        // the titled notes area.
        htmlpanel = FxHtmlEditorProvider.getInstance().getHtmlEditorPanel();
        Notes_panel.add(htmlpanel, BorderLayout.CENTER);
        // Deferred with invokeLater so the focus request runs after the current event work
        // finishes, once the dialog can take focus.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                projectNameTextField.requestFocus();
            }
        });
        String homeDirectory = System.getProperty("user.home");
        // performOKButton stores the parent folder of the last created project under this key. For
        // example, after creating /data/p/Demo.petrabytes the key holds /data/p, and the next
        // dialog starts there.
        if (PrinonexAppUtilities.getProperty("LAST_PROJECT_LOCATION") != null) {
            currentLocation = PrinonexAppUtilities.getProperty("LAST_PROJECT_LOCATION");
            // Replaces the bundle text set in initComponents. The first caret move in the name
            // field then turns this into folder + separator + name + ".petrabytes".
            projectLocationTextField.setText(currentLocation);
        } else {
            currentLocation = homeDirectory;
            projectLocationTextField.setText(homeDirectory);
        }
        PrinonexKeyBoardUtil.installEscapeCloseOperation(PetraBytesProjectDialog.this);
    }

    /**
     * Empties the template list; addItem does not skip duplicates, so callers clear the list
     * before refilling it.
     */
    public void clearAllTemplate() {
        templateCBox.removeAllItems();
    }

    /**
     * Appends a template name. DefaultComboBoxModel selects the first item added to an empty list.
     */
    public void addItemToTempleteComboBox(String templateName) {
        templateCBox.addItem(templateName);
    }

    /**
     * @return the selected Project Template from the JComboBox.
     */
    public String getSelectedTemplate() {
        // Returns null when there are no templates. Otherwise it returns the selected item's text,
        // which is normally the first item unless the user picked another.
        if (templateCBox == null || templateCBox.getItemCount() == 0) {
            return null;
        }
        return templateCBox.getSelectedItem().toString();

    }

    @Override
    public void setVisible(boolean bln) {
        // For a modal dialog, super.setVisible(true) returns only once the dialog has been hidden,
        // so this focus request runs after that; for a modeless dialog it runs right away.
        super.setVisible(bln);
        projectLocationTextField.requestFocus();
    }
    // Variables declaration - do not modify                     
    private JPanel MainPanel;
    private JPanel Project_panel;
    private JPanel Notes_panel;
    private JLabel ProjectLocationLabel;
    private JScrollPane Scrollpane_notespanel;
    private JButton browseButton;
    private JButton cancelButton;
    private JComboBox templateCBox;
    private JPanel ok_cancel_panel;
    private JButton okButton;
    private JTextArea projectDescriptionTextArea;
    private JTextField projectLocationTextField;
    private JLabel projectNameLabel;
    private JTextField projectNameTextField;
    private JLabel projectTemplateJL;

    /**
     * Creates and lays out every widget once. It is called only from the constructor, and it ends
     * with pack, which sizes the window from the preferred sizes, with MainPanel at 620 by 384.
     */
    private void initComponents() {

        projectTemplateJL = new JLabel();
        templateCBox = new JComboBox<>();
        Scrollpane_notespanel = new JScrollPane();
        projectDescriptionTextArea = new JTextArea();
        MainPanel = new JPanel();
        Project_panel = new JPanel();
        projectNameLabel = new JLabel();
        projectLocationTextField = new JTextField();
        ProjectLocationLabel = new JLabel();
        browseButton = new JButton();
        projectNameTextField = new JTextField();
        Notes_panel = new JPanel();
        ok_cancel_panel = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();

        // The NetBeans Mnemonics helper sets the label text from the bundle and takes the mnemonic
        // from the marker in that text.
        Mnemonics.setLocalizedText(projectTemplateJL, NbBundle.getMessage(PetraBytesProjectDialog.class, "PetraBytesProjectDialog.projectTemplateJL.text")); // NOI18N

        templateCBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                templateCBoxActionPerformed(evt);
            }
        });

        Scrollpane_notespanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), NbBundle.getMessage(PetraBytesProjectDialog.class, "PetraBytesProjectDialog.Scrollpane_notespanel.border.title"))); // NOI18N
        Scrollpane_notespanel.setPreferredSize(new java.awt.Dimension(600, 250));

        projectDescriptionTextArea.setColumns(20);
        projectDescriptionTextArea.setRows(5);
        projectDescriptionTextArea.setMinimumSize(new java.awt.Dimension(0, 0));
        Scrollpane_notespanel.setViewportView(projectDescriptionTextArea);

        // Closing from the title bar disposes the dialog; the windowClosing listener below marks
        // the close as a cancel first.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(250, 300));
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        MainPanel.setPreferredSize(new java.awt.Dimension(620, 384));
        MainPanel.setLayout(new BorderLayout());

        Project_panel.setBorder(BorderFactory.createEtchedBorder());
        Project_panel.setMinimumSize(new java.awt.Dimension(0, 0));
        Project_panel.setPreferredSize(new java.awt.Dimension(290, 100));

        Mnemonics.setLocalizedText(projectNameLabel, NbBundle.getMessage(PetraBytesProjectDialog.class, "PetraBytesProjectDialog.text")); // NOI18N
        projectNameLabel.setMaximumSize(new java.awt.Dimension(77, 14));
        projectNameLabel.setMinimumSize(new java.awt.Dimension(77, 14));
        projectNameLabel.setName(""); // NOI18N
        projectNameLabel.setPreferredSize(new java.awt.Dimension(77, 14));

        // Placeholder text from the bundle; the constructor overwrites it with the starting
        // folder.
        projectLocationTextField.setText(NbBundle.getMessage(PetraBytesProjectDialog.class, "PetraBytesProjectDialog.projectLocationTextField.text")); // NOI18N
        projectLocationTextField.setMinimumSize(new java.awt.Dimension(0, 0));

        Mnemonics.setLocalizedText(ProjectLocationLabel, NbBundle.getMessage(PetraBytesProjectDialog.class, "PetraBytesProjectDialog.ProjectLocationLabel.text")); // NOI18N

        Mnemonics.setLocalizedText(browseButton, NbBundle.getMessage(PetraBytesProjectDialog.class, "PetraBytesProjectDialog.browseButton.text")); // NOI18N
        browseButton.setActionCommand(NbBundle.getMessage(PetraBytesProjectDialog.class, "PetraBytesProjectDialog.browseButton.text")); // NOI18N
        browseButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                browseButtonActionPerformed(evt);
            }
        });

        // This setText runs before the caret listener is registered, so it does not rebuild the
        // location field.
        projectNameTextField.setText(NbBundle.getMessage(PetraBytesProjectDialog.class, "PetraBytesProjectDialog.projectNameTextField.text")); // NOI18N
        projectNameTextField.setMinimumSize(new java.awt.Dimension(0, 0));
        // Fires on every caret change, including typing, deleting or just moving the cursor, and
        // each time it rebuilds the full location path from currentLocation.
        projectNameTextField.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                projectNameTextFieldCaretUpdate(evt);
            }
        });

        projectNameTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                projectNameTextFieldFocusLost(evt);
            }
        });
        projectNameTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                projectNameTextFieldActionPerformed(evt);
            }
        });

        // Arranges the labels in one column and the text fields in a second, stretchable column,
        // with the browse button trailing on the location row.
        GroupLayout Project_panelLayout = new GroupLayout(Project_panel);
        Project_panel.setLayout(Project_panelLayout);
        Project_panelLayout.setHorizontalGroup(
                Project_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(Project_panelLayout.createSequentialGroup()
                        .addGap(19, 19, 19)
                        .addGroup(Project_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(ProjectLocationLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(projectNameLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGroup(Project_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(Project_panelLayout.createSequentialGroup()
                                        .addGap(5, 5, 5)
                                        .addComponent(projectLocationTextField, GroupLayout.DEFAULT_SIZE, 423, Short.MAX_VALUE))
                                .addGroup(Project_panelLayout.createSequentialGroup()
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(projectNameTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                        .addGap(5, 5, 5)
                        .addComponent(browseButton)
                        .addGap(6, 6, 6))
                );
        Project_panelLayout.setVerticalGroup(
                Project_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(Project_panelLayout.createSequentialGroup()
                        .addGap(20, 20, 20)
                        .addGroup(Project_panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(projectNameLabel, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                                .addComponent(projectNameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(Project_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addGroup(Project_panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(projectLocationTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(browseButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addComponent(ProjectLocationLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addContainerGap(14, Short.MAX_VALUE))
                );

        // The project fields sit NORTH, the notes CENTER and the buttons SOUTH, so only the notes
        // area grows when the dialog is resized.
        MainPanel.add(Project_panel, BorderLayout.NORTH);

        Notes_panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), NbBundle.getMessage(PetraBytesProjectDialog.class, "PetraBytesProjectDialog.Notes_panel.border.title"))); // NOI18N
        Notes_panel.setPreferredSize(new java.awt.Dimension(600, 250));
        // Uses a BorderLayout so the constructor can add the HTML editor at CENTER.
        Notes_panel.setLayout(new BorderLayout());
        MainPanel.add(Notes_panel, BorderLayout.CENTER);

        ok_cancel_panel.setBorder(BorderFactory.createEtchedBorder());
        ok_cancel_panel.setPreferredSize(new java.awt.Dimension(556, 45));

        Mnemonics.setLocalizedText(okButton, NbBundle.getMessage(PetraBytesProjectDialog.class, "PetraBytesProjectDialog.okButton.text")); // NOI18N
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(cancelButton, NbBundle.getMessage(PetraBytesProjectDialog.class, "PetraBytesProjectDialog.cancelButton.text")); // NOI18N
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        GroupLayout ok_cancel_panelLayout = new GroupLayout(ok_cancel_panel);
        ok_cancel_panel.setLayout(ok_cancel_panelLayout);
        // The leading gap of at least 451 pushes OK (fixed 74 wide) and Cancel to the right edge.
        ok_cancel_panelLayout.setHorizontalGroup(
                ok_cancel_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, ok_cancel_panelLayout.createSequentialGroup()
                        .addContainerGap(451, Short.MAX_VALUE)
                        .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(cancelButton)
                        .addGap(6, 6, 6))
                );
        ok_cancel_panelLayout.setVerticalGroup(
                ok_cancel_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(ok_cancel_panelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(ok_cancel_panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(cancelButton)
                                .addComponent(okButton))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        MainPanel.add(ok_cancel_panel, BorderLayout.SOUTH);

        getContentPane().add(MainPanel, BorderLayout.CENTER);

        pack();
    }

    /**
     * Returns true only when none of the nine characters \ / : * ? " < > | occurs. "Well-1" passes
     * and "Well:1" fails. An empty string passes, which is why okButtonActionPerformed checks for
     * emptiness before calling this.
     */
    private static boolean isValidProjectName(String input) {
        boolean hsBackslash = input.contains("\\");
        boolean hsSlash = input.contains("/");
        boolean hsColon = input.contains(":");
        boolean hsAstrict = input.contains("*");
        boolean hsQues = input.contains("?");
        boolean hsQuote = input.contains("\"");
        boolean hsHash = input.contains("<");
        boolean hsDollor = input.contains(">");
        boolean hsPer = input.contains("|");
        if (!hsBackslash && !hsSlash && !hsColon && !hsAstrict && !hsQues && !hsQuote && !hsHash && !hsDollor && !hsPer) {
            return true;
        }
        return false;
    }

    private static boolean isValidfilepath(String input) {
        String reg_expn = "^(?:[\\w]\\:|\\\\)(\\\\[A-Za-z_\\-0-9\\.]+)";
        Pattern pattern = Pattern.compile("^(?:[\\w]\\:|\\\\)(\\\\[A-Za-z_\\-0-9\\.]+)");
        boolean hs_forbidden_character = pattern.matcher(input).matches();
        return hs_forbidden_character;

    }

    /**
     * Empty hook that runs first on OK, before any validation, so an override runs even when a
     * later check rejects the input.
     */
    protected void createProjectFolder() {
    }

    /**
     * The checks run in this order: name not blank, last path segment matches the name, allowed
     * characters, parent folder present, parent folder exists, extension. Only when all of them
     * pass does it call performOKButton and hide the dialog. Any failure shows a single error and
     * leaves the dialog open for correction.
     */
    private void okButtonActionPerformed(ActionEvent evt) {
        createProjectFolder();
        // This local variable shadows the projectName field, so OK never updates the stored name.
        String projectName = projectNameTextField.getText();
        // Error messages are parented to the NetBeans main window rather than to this dialog.
        Frame mainWindow = WindowManager.getDefault().getMainWindow();
        File file = new File(projectLocationTextField.getText());

        // Takes the last path segment; "/data/p/Demo.petrabytes" gives "Demo.petrabytes".
        String projectFileName = file.getName();
        if (projectName.trim().isEmpty() ? false : true) {
            // The last path segment must equal the trimmed name text plus ".petrabytes". The check
            // passes only when the location was built from the same trimmed text the name field holds now.
            if (projectFileName.equals(projectName.trim() + ".petrabytes")) {
                if (isValidProjectName(projectName.trim())) {
                    // getParentFile is null for a bare segment such as "Demo.petrabytes", which
                    // has no folder part.
                    if (file.getParentFile() != null) {
                        if (file.getParentFile().exists()) {
                            if (file.getName().endsWith(".petrabytes") || file.getName().endsWith(".PETRABYTES")) {
                                // Creates the project, or asks about overwriting it, before
                                // hiding. The dialog is hidden even when the user declines the
                                // overwrite, and isCancel then reports that choice.
                                performOKButton();
                                setVisible(false);
                            } else {
                                JOptionPane.showMessageDialog(mainWindow, "File Extensions must be Petrabytes.", "Invalid Project Name", JOptionPane.ERROR_MESSAGE);
                            }
                        } else {
                            JOptionPane.showMessageDialog(mainWindow, "Please enter valid file path.", "Invalid file path", JOptionPane.ERROR_MESSAGE);
                        }
                    } else {
                        JOptionPane.showMessageDialog(mainWindow, "Please enter valid file path", "Invalid file path", JOptionPane.ERROR_MESSAGE);
                    }

                } else {
                    JOptionPane.showMessageDialog(mainWindow, "Please enter valid Project Name.\nA Project Name can't contain any of the following characters:\n        \\  / : * ? \" < > |", "Invalid Project Name", JOptionPane.ERROR_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(mainWindow, "File Name are not same in Project Name and Project Location Text Fields.", "Invalid Project Name", JOptionPane.ERROR_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(mainWindow, "Project Name should not be empty.", "Invalid Project Name", JOptionPane.ERROR_MESSAGE);
        }

    }

    private void cancelButtonActionPerformed(ActionEvent evt) {
        // Marked before hiding, so a caller returning from a modal setVisible(true) sees the
        // cancel.
        isCancel = true;
        setVisible(false);
    }

    /**
     * On approval, the chosen folder becomes currentLocation and the location becomes folder +
     * separator + trimmed name + ".petrabytes". For example, folder C:\work with name "Demo "
     * gives C:\work\Demo.petrabytes. With an empty name the result ends in the separator followed
     * by ".petrabytes".
     */
    private void browseButtonActionPerformed(ActionEvent evt) {
        String pertabytesFilePath = _showFileDialogForSave();
        if (pertabytesFilePath != null) {
            currentLocation = pertabytesFilePath;
            if (projectNameTextField.getText().equals("")) {
                projectLocationTextField.setText(pertabytesFilePath);
                projectLocationTextField.setText(pertabytesFilePath + File.separator + projectNameTextField.getText() + ".petrabytes");
            } else {
                projectLocationTextField.setText(pertabytesFilePath + File.separator + projectNameTextField.getText().trim() + ".petrabytes");
            }
        }
        if (pertabytesFilePath != null) {
            // The subclass hook runs only after an approved choice, once both fields have been
            // updated.
            browseButtonAction(pertabytesFilePath);
        }

    }

    protected void browseButtonAction(String pertabytesFilePath) {
    }

    /**
     * With currentLocation /home/u and the name "Demo", the location becomes
     * /home/u/Demo.petrabytes. This rebuild keeps OK's segment check passing as long as the
     * location is not edited by hand afterwards.
     */
    private void projectNameTextFieldCaretUpdate(CaretEvent evt) {
        projectLocationTextField.setText(currentLocation + File.separator + projectNameTextField.getText().trim() + ".petrabytes");
        // Passes the folder, not the full file path, to the subclass hook.
        projectNameFieldAction(currentLocation);

    }

    protected void projectNameFieldAction(String location) {
    }

    private void projectNameTextFieldFocusLost(FocusEvent evt) {
        // Only writes a console line when the name is empty; it changes no state and shows nothing
        // to the user.
        if ("".equals(projectNameTextField.getText())) {
            System.out.println("user is leaving leaving project without entering  handle this latter");
        }

    }

    private void templateCBoxActionPerformed(ActionEvent evt) {
    }

    private void formWindowClosing(WindowEvent evt) {
        // Closing through the title bar counts as a cancel. DISPOSE_ON_CLOSE then disposes the
        // dialog.
        isCancel = true;
    }

    private void projectNameTextFieldActionPerformed(ActionEvent evt) {
    }

    private boolean isAlreadyExist(File file) {
        try {
            String name = file.getName();
            if (!name.endsWith(".petrabytes")) {
                name = name + ".petrabytes";
            }
            if (file.exists()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * this method opens a JFileChooser to pick the project folder
     *
     * @return the selected folder path, or null if the dialog was cancelled
     */
    private String _showFileDialogForSave() {
        // The starting folder is the parent of the location path when both fields have text;
        // otherwise LAST_PROJECT_LOCATION; otherwise the parent of the location text; and
        // user.home whenever that yields null.
        File parentFile;
        // Removes every filter, including the one added in the constructor, before the chooser is
        // switched to folders only.
        fileChooser.resetChoosableFileFilters();
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.setDialogTitle("Specify Project Folder Location");
        File file_homedirectory = new File(projectLocationTextField.getText());
        if (!projectNameTextField.getText().equals("") && !projectLocationTextField.getText().equals("")) {
            // For the location /data/p/Demo.petrabytes, the chooser opens in /data/p.
            parentFile = file_homedirectory.getParentFile();
        } else {
            if (PrinonexAppUtilities.getProperty("LAST_PROJECT_LOCATION") != null) {
                String lastLocation = PrinonexAppUtilities.getProperty("LAST_PROJECT_LOCATION");
                File file = new File(lastLocation);
                parentFile = file;

            } else {
                parentFile = file_homedirectory.getParentFile();

            }
        }
        // The parent is null when the location text is empty or a bare name, so the chooser falls
        // back to the home folder.
        if (parentFile == null) {
            parentFile = new File(System.getProperty("user.home"));
        }
        fileChooser.setCurrentDirectory(parentFile.getAbsoluteFile());
        // Preselects the start path only when it names an existing regular file; a folder is only
        // set as the current directory.
        if (parentFile.exists() && !parentFile.isDirectory()) {
            fileChooser.setSelectedFile(parentFile);
        }
        int result = fileChooser.showSaveDialog(PetraBytesProjectDialog.this);
        // 0 is JFileChooser.APPROVE_OPTION. Cancel or an error returns null, and the browse
        // handler then changes nothing.
        if (result == 0) {
            File file_selected = fileChooser.getSelectedFile();
            // Records the chosen folder in dirName as well as returning it.
            dirName = file_selected.getAbsolutePath();
            return file_selected.getAbsolutePath();
        }
        return null;
    }

    /**
     * this method change the projectLocation'S text Field
     *
     */
    public void setProjectLocationTextField(String projectLocation) {

        projectLocationTextField.setText(projectLocation);
    }

    /**
     * this method change the setProjectNameTextField'S text Field
     *
     */
    public void setProjectNameTextField(String projectName) {
        projectNameTextField.setText(projectName);
    }

    /**
     * If the target exists, the user is asked whether to overwrite it. Otherwise the project is
     * registered with PetraBytes_Manager using the trimmed name and the raw location text; its
     * description and version are set; then the IO manager writes the file, the project node, its
     * properties and the description. The folder preference line after the branch runs on every
     * path, including a declined overwrite.
     */
    protected void performOKButton() {
        //Check if the file already exist or not.
        File file = new File(projectLocationTextField.getText().trim());
        boolean isfile_exist = file.exists();
        // The prompt is parented to the NetBeans main window.
        Frame mainWindow = WindowManager.getDefault().getMainWindow();
        if (isfile_exist) {
            int result = javax.swing.JOptionPane.showConfirmDialog(mainWindow,
                    ("Project \"" + file.getName() + "\" already exist. \nDo you want to overwrite it?"),
                    "File exists", javax.swing.JOptionPane.YES_NO_CANCEL_OPTION, javax.swing.JOptionPane.QUESTION_MESSAGE, null);

            // Zero is YES_OPTION. No and Cancel leave the existing file untouched, create
            // nothing and count as cancel. After the delete, the recursive call checks existence
            // again and creates the project only once the file is gone.
            if (result == 0) {
                file.delete();
                performOKButton();
            } else {
                isCancel = true;
            }
        } else {
            PetraBytes_Manager instance = PetraBytes_Manager.getInstance();

            String path = projectLocationTextField.getText();

            // Uses the dialog's single projectID, so the manager and the file node created below
            // share one identifier.
            PetraBytes_Project project = instance.createProject(projectID, projectNameTextField.getText().trim(), true, path);
            project.getProject_Properties().setDescription(htmlpanel.getHTMLText());
            // The version string comes from the platform startup bundle's currentVersion key and
            // is stored with the project properties.
            String version = NbBundle.getBundle("org.netbeans.core.startup.Bundle").getString("currentVersion");
            project.getProject_Properties().setVersion(version);

            PB_Project_IO_Manager hDF_IO_Manager = PB_Project_IO_Manager.getInstance(path);
            // The file is created at the path the project properties report, not directly at the
            // text-field path.
            hDF_IO_Manager.createProjectFile(project.getProject_Properties().getHDFFilePath(), true);
            hDF_IO_Manager.createProjectNode(projectID, projectNameTextField.getText().trim());
            // Project properties are stored by project name under the "Project_Meta_Data" label.
            hDF_IO_Manager.setProjectsProperties(project.getProject_Properties().getProjectName(), "Project_Meta_Data");
            hDF_IO_Manager.setProjectsDecription(project.getProject_Properties().getProjectName(), htmlpanel.getHTMLText());
        }
        // Save the default Project Location
        PrinonexAppUtilities.setProperty("LAST_PROJECT_LOCATION", new File(projectLocationTextField.getText().trim()).getParentFile().getPath());
    }

    /**
     * Creates a project without the dialog's validation, prompts or preference write. When
     * property is exactly "true", the file is written under CACHE_BASE_DIR with a fresh numeric
     * name and the manager gets both the location and that cache path. Otherwise the file is
     * written at the location itself.
     */
    public void createProjectWithCacheChecking(String property) {
        String projectLocation = getProjectLocationTextField();
        PB_Project_IO_Manager hDF_IO_Manager = PB_Project_IO_Manager.getInstance(projectLocation);

        String projectDisplayName = getProjectDisplayName().trim();
        String projectIdValue = projectID;
        PetraBytes_Manager instance = PetraBytes_Manager.getInstance();
        // Null, "TRUE" or any other text takes the else branch, because the comparison is exact
        // and case-sensitive.
        if (property != null && property.equals("true")) {
            // This second unique ID names only the cache file; the project node and the manager
            // entry still use projectID.
            long uniqueID = PrinonexUniqueIDGenerator.getUniqueID();
            String projectFileId = Long.toString(uniqueID);
            // Builds CACHE_BASE_DIR followed by "//" and the new ID, for example a cache base of
            // /tmp/c with ID 42 gives "/tmp/c//42".
            String duplicateFile = PetraBytes_Project.CACHE_BASE_DIR.concat("//").concat(projectFileId);
            File file1 = new File(PetraBytes_Project.CACHE_BASE_DIR);
            // mkdir creates only the last folder level, so the cache folder's parent must already
            // exist.
            if (!file1.exists()) {
                file1.mkdir();
            }

            // The IO manager was obtained for the user's location but writes this file at the
            // cache path.
            hDF_IO_Manager.createProjectFile(duplicateFile, true);
            hDF_IO_Manager.createProjectNode(projectIdValue, projectDisplayName);
            // The description is stored under the project ID here, whereas performOKButton stores
            // it under the project name.
            hDF_IO_Manager.setProjectsDecription(projectIdValue, getProjectDesc());
            instance.createProject(projectIdValue, projectDisplayName, true, projectLocation, duplicateFile);
        } else {
            hDF_IO_Manager.createProjectFile(projectLocation, true);
            hDF_IO_Manager.createProjectNode(projectIdValue, projectDisplayName);
            hDF_IO_Manager.setProjectsDecription(projectIdValue, getProjectDesc());
            instance.createProject(projectIdValue, projectDisplayName, true, projectLocation);
        }

    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /*
         * Set the Nimbus look and feel
         */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /*
         * If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Standalone launcher: it switches to Nimbus when that look and feel is installed and
            // stops at the first match.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each failure is logged and the default look and feel is kept.
            Logger.getLogger(PetraBytesProjectDialog.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(PetraBytesProjectDialog.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(PetraBytesProjectDialog.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            Logger.getLogger(PetraBytesProjectDialog.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /*
         * Create and display the dialog
         */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // A throwaway JFrame serves as the owner of a modal dialog.
                PetraBytesProjectDialog dialog = new PetraBytesProjectDialog(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Ends the JVM when the dialog is closed, so the launcher does not leave
                        // the hidden frame running.
                        System.exit(0);
                    }
                });
                // The dialog is modal, so this call blocks within the event-queue task until the
                // dialog is hidden.
                dialog.setVisible(true);
            }
        });
    }
}
