/*
 * Builds a small Swing form for editing a shared project-browser settings object: a
 * visible-project count, a choice between creation-time and last-modification-time ordering, and a
 * switch for count filtering. The constructor loads the current settings into the controls. Apply
 * parses the count and writes the count and mode back, closing the host dialog only when the count
 * is a valid integer. Cancel closes the dialog without writing those two values. The checkbox is
 * the exception, because it writes to the settings at the moment it is toggled.
 */
package com.prinonex.petrabytes.ui.panels;

import com.prinonex.petrabytes.ui.dialogs.PB_PBrowser_FilterByCountDialog;
import com.prinonex.petrabytes.ui.util.PB_Project_Browser_Settings;

import java.awt.Frame;

import javax.swing.JOptionPane;

import org.openide.windows.WindowManager;

public class PB_PBrowser_FilterByCountPanel extends javax.swing.JPanel
{
    /**
     * Host dialog, closed by Cancel and by an Apply whose count parses.
     */
    private PB_PBrowser_FilterByCountDialog dialog;
    /**
     * Settings object that this panel reads and writes in place. Changes are visible to any other
     * holder of the same instance.
     */
    private final PB_Project_Browser_Settings project_Browser_Settings;
    
    public PB_PBrowser_FilterByCountPanel(PB_PBrowser_FilterByCountDialog dialog,PB_Project_Browser_Settings project_Browser_Settings)
    {
        // Must run first, because every control field is null until initComponents creates it.
        initComponents();
        
        this.dialog= dialog;
        this.project_Browser_Settings= project_Browser_Settings;
        
        // Replaces the bundle default set in initComponents with the stored count, turned into
        // text by string concatenation.
        this.countTF.setText(project_Browser_Settings.getProjectCount()+"");
        // The mode is matched as an exact string. A value other than these two leaves both radio
        // buttons unselected.
        if (project_Browser_Settings.getFilterMode().equals("Creation Time"))
        {
            this.creationTimeRB.setSelected(true);
        }
        else if (project_Browser_Settings.getFilterMode().equals("Last Modification Time"))
        {
            this.modificationTimeRB.setSelected(true);
        }
        this.enableCountFilteringCB.setSelected(project_Browser_Settings.isCountFilteringEnabled());
    }
    
    private void initComponents()
    {//GEN-BEGIN:initComponents
        buttonGroup1 = new javax.swing.ButtonGroup();
        northPanel = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        countTF = new javax.swing.JTextField();
        jPanel2 = new javax.swing.JPanel();
        creationTimeRB = new javax.swing.JRadioButton();
        modificationTimeRB = new javax.swing.JRadioButton();
        centerPanel = new javax.swing.JPanel();
        enableCountFilteringCB = new javax.swing.JCheckBox();
        southPanel = new javax.swing.JPanel();
        applyBtn = new javax.swing.JButton();
        cancelBtn = new javax.swing.JButton();

        // Layout: checkbox row at PAGE_START, count field and radio buttons in CENTER, buttons at
        // PAGE_END.
        setPreferredSize(new java.awt.Dimension(250, 200));
        setLayout(new java.awt.BorderLayout());

        northPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getMessage(PB_PBrowser_FilterByCountPanel.class, "PB_PBrowser_FilterByCountPanel.jLabel1.text")); // NOI18N
        jPanel1.add(jLabel1);

        countTF.setText(org.openide.util.NbBundle.getMessage(PB_PBrowser_FilterByCountPanel.class, "PB_PBrowser_FilterByCountPanel.countTF.text")); // NOI18N
        countTF.setPreferredSize(new java.awt.Dimension(100, 25));
        jPanel1.add(countTF);

        northPanel.add(jPanel1);

        // Both radio buttons share buttonGroup1, so selecting one clears the other.
        buttonGroup1.add(creationTimeRB);
        org.openide.awt.Mnemonics.setLocalizedText(creationTimeRB, org.openide.util.NbBundle.getMessage(PB_PBrowser_FilterByCountPanel.class, "PB_PBrowser_FilterByCountPanel.creationTimeRB.text")); // NOI18N
        creationTimeRB.setPreferredSize(new java.awt.Dimension(100, 23));
        jPanel2.add(creationTimeRB);

        buttonGroup1.add(modificationTimeRB);
        org.openide.awt.Mnemonics.setLocalizedText(modificationTimeRB, org.openide.util.NbBundle.getMessage(PB_PBrowser_FilterByCountPanel.class, "PB_PBrowser_FilterByCountPanel.modificationTimeRB.text")); // NOI18N
        modificationTimeRB.setPreferredSize(new java.awt.Dimension(120, 23));
        jPanel2.add(modificationTimeRB);

        northPanel.add(jPanel2);

        add(northPanel, java.awt.BorderLayout.CENTER);

        centerPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        org.openide.awt.Mnemonics.setLocalizedText(enableCountFilteringCB, org.openide.util.NbBundle.getMessage(PB_PBrowser_FilterByCountPanel.class, "PB_PBrowser_FilterByCountPanel.enableCountFilteringCB.text")); // NOI18N
        enableCountFilteringCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                enableCountFilteringCBActionPerformed(evt);
            }
        });
        centerPanel.add(enableCountFilteringCB);

        add(centerPanel, java.awt.BorderLayout.PAGE_START);

        southPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        org.openide.awt.Mnemonics.setLocalizedText(applyBtn, org.openide.util.NbBundle.getMessage(PB_PBrowser_FilterByCountPanel.class, "PB_PBrowser_FilterByCountPanel.applyBtn.text")); // NOI18N
        applyBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                applyBtnActionPerformed(evt);
            }
        });
        southPanel.add(applyBtn);

        org.openide.awt.Mnemonics.setLocalizedText(cancelBtn, org.openide.util.NbBundle.getMessage(PB_PBrowser_FilterByCountPanel.class, "PB_PBrowser_FilterByCountPanel.cancelBtn.text")); // NOI18N
        cancelBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelBtnActionPerformed(evt);
            }
        });
        southPanel.add(cancelBtn);

        add(southPanel, java.awt.BorderLayout.PAGE_END);

    }//GEN-END:initComponents

    private void applyBtnActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_applyBtnActionPerformed
    {//GEN-HEADEREND:event_applyBtnActionPerformed
        // Fetched only to parent the error message box.
        Frame mainWindow = WindowManager.getDefault().getMainWindow();
                
        String text= this.countTF.getText();
        try
        {
            // Throws NumberFormatException on empty text, surrounding spaces, decimals or values
            // outside the int range. It accepts negative numbers and zero, for example "-5" gives
            // -5.
            int parseInt = Integer.parseInt(text);
            // Nothing is written before this point, so a failed parse leaves the count and the
            // mode untouched.
            this.project_Browser_Settings.setProjectCount(parseInt);
            // If neither radio button is selected, the stored mode keeps its previous value.
            if (this.creationTimeRB.isSelected())
            {
                project_Browser_Settings.setFilterMode("Creation Time");
            }
            else if (this.modificationTimeRB.isSelected())
            {
                project_Browser_Settings.setFilterMode("Last Modification Time");
            }
        }
        catch (NumberFormatException ex)
        {
            ex.printStackTrace(System.out);
            // Returning here keeps the dialog open so the user can correct the count.
            JOptionPane.showMessageDialog(mainWindow,"Enter proper value for visible project count");
            return;
        }
        
        // Reached only after the count and mode have been saved.
        this.dialog.dispose();
    }//GEN-LAST:event_applyBtnActionPerformed

    private void cancelBtnActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_cancelBtnActionPerformed
    {//GEN-HEADEREND:event_cancelBtnActionPerformed
        // Closes without saving the count or the mode. A checkbox change already made stays in the
        // settings.
        this.dialog.dispose();
    }//GEN-LAST:event_cancelBtnActionPerformed

    private void enableCountFilteringCBActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_enableCountFilteringCBActionPerformed
    {//GEN-HEADEREND:event_enableCountFilteringCBActionPerformed
        // Writes straight to the shared settings rather than waiting for Apply, so the flag is
        // applied even if the dialog is later cancelled.
        this.project_Browser_Settings.setCountFilteringEnabled(enableCountFilteringCB.isSelected());
    }//GEN-LAST:event_enableCountFilteringCBActionPerformed
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton applyBtn;
    /**
     * Groups creationTimeRB and modificationTimeRB as mutually exclusive choices.
     */
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JButton cancelBtn;
    private javax.swing.JPanel centerPanel;
    /**
     * Free text. Its content is validated only when Apply is pressed.
     */
    private javax.swing.JTextField countTF;
    private javax.swing.JRadioButton creationTimeRB;
    /**
     * Starts with the stored flag from the constructor and writes back through
     * enableCountFilteringCBActionPerformed.
     */
    private javax.swing.JCheckBox enableCountFilteringCB;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JRadioButton modificationTimeRB;
    private javax.swing.JPanel northPanel;
    private javax.swing.JPanel southPanel;
    // End of variables declaration//GEN-END:variables
    
    
    
}
