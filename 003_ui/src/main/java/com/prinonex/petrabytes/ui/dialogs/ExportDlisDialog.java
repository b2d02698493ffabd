/*
 * Dialog with a scroll area filling the center and a titled button row along the bottom that holds
 * Export and Cancel. All visible texts are read from the resource bundle through NbBundle, and
 * Cancel closes the dialog by disposing it.
 */
package com.prinonex.petrabytes.ui.dialogs;

import java.awt.Frame;

public class ExportDlisDialog extends javax.swing.JDialog {

    public ExportDlisDialog(Frame parent, boolean isModal) {
        // super sets the parent and modality first; initComponents then builds and packs the whole
        // UI.
        super(parent, isModal);
        initComponents();
    }

    /**
     * Form-editor code. The GEN markers delimit sections the form editor regenerates, so hand
     * edits inside them can be overwritten.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jButton1 = new javax.swing.JButton();
        exportDlistTreeScroll = new javax.swing.JScrollPane();
        jPanel1 = new javax.swing.JPanel();
        exportBtn = new javax.swing.JButton();
        cancelBtn = new javax.swing.JButton();

        org.openide.awt.Mnemonics.setLocalizedText(jButton1, org.openide.util.NbBundle.getMessage(ExportDlisDialog.class, "ExportDlisDialog.jButton1.text")); // NOI18N

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setPreferredSize(new java.awt.Dimension(400, 700));
        // The scroll pane takes the BorderLayout center, so it absorbs all the space the 400x700
        // window leaves beyond the button row.
        getContentPane().add(exportDlistTreeScroll, java.awt.BorderLayout.CENTER);

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(ExportDlisDialog.class, "ExportDlisDialog.jPanel1.border.title"))); // NOI18N

        // Mnemonics.setLocalizedText reads an ampersand in the bundle text as the mnemonic marker
        // and sets both the label and the mnemonic.
        org.openide.awt.Mnemonics.setLocalizedText(exportBtn, org.openide.util.NbBundle.getMessage(ExportDlisDialog.class, "ExportDlisDialog.exportBtn.text")); // NOI18N
        exportBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exportBtnActionPerformed(evt);
            }
        });
        // jPanel1 keeps JPanel's default FlowLayout, so the buttons sit centered in one row in the
        // order they are added.
        jPanel1.add(exportBtn);

        org.openide.awt.Mnemonics.setLocalizedText(cancelBtn, org.openide.util.NbBundle.getMessage(ExportDlisDialog.class, "ExportDlisDialog.cancelBtn.text")); // NOI18N
        cancelBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelBtnActionPerformed(evt);
            }
        });
        jPanel1.add(cancelBtn);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * dispose frees the window; the title-bar close button does the same because of
     * DISPOSE_ON_CLOSE.
     */
    private void cancelBtnActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_cancelBtnActionPerformed
    {//GEN-HEADEREND:event_cancelBtnActionPerformed
        dispose();
    }//GEN-LAST:event_cancelBtnActionPerformed

    private void exportBtnActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_exportBtnActionPerformed
    {//GEN-HEADEREND:event_exportBtnActionPerformed
    }//GEN-LAST:event_exportBtnActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton cancelBtn;
    private javax.swing.JButton exportBtn;
    private javax.swing.JScrollPane exportDlistTreeScroll;
    private javax.swing.JButton jButton1;
    private javax.swing.JPanel jPanel1;
    // End of variables declaration//GEN-END:variables
}
