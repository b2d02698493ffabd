/*
 * Dialog that edits java.util.logging levels: each table row pairs a logger name with a level
 * picked from a combo box, and OK passes every filled-in row to Logger.setLevel before hiding the
 * dialog. The constructor builds the generated layout first, and then _initTable installs the
 * level editor on the second column. Add and Remove change rows of the shared DefaultTableModel.
 * Cancel only hides the dialog, so its rows survive for the next showing. main shows the dialog on
 * its own with the Nimbus look and feel when available.
 */
package com.prinonex.petrabytes.ui.dialogs;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import org.openide.awt.Mnemonics;

public class PB_Logger_Settings_Dialog extends JDialog {

  /**
   * Creates new form PB_Logger_Settings_Dialog
   *
   * @param parent
   * @param modal
   */
  public PB_Logger_Settings_Dialog(java.awt.Frame parent, boolean modal) {
    super(parent, modal);
    // Order matters: _initTable fetches column 1 of loggerTable, which does not exist until
    // initComponents has created the table and its two-column model.
    initComponents();
    _initTable();
  }

  /**
   * This method is called from within the constructor to initialize the form.
   */
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    jScrollPane1 = new javax.swing.JScrollPane();
    loggerTable = new javax.swing.JTable();
    jPanel1 = new javax.swing.JPanel();
    addButton = new javax.swing.JButton();
    removeButton = new javax.swing.JButton();
    okButton = new javax.swing.JButton();
    cancelButton = new javax.swing.JButton();

    // Closing through the window frame disposes the dialog, while Cancel and OK only call
    // setVisible(false), so those keep the dialog and its rows for reuse.
    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    setTitle(org.openide.util.NbBundle.getMessage(PB_Logger_Settings_Dialog.class, "PB_Logger_Settings_Dialog.title")); // NOI18N

    // The model starts with two columns and no rows. Its DefaultTableModel type is what the add,
    // remove and apply handlers cast to.
    loggerTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object[][]{
            },
            new String[]{
              "Logging Class Names", "Logging Levels"
            }
    ));
    jScrollPane1.setViewportView(loggerTable);
    // Headers set here come from the resource bundle and replace the literal column names given to
    // the model; the guard runs this only when the model supplied columns.
    if (loggerTable.getColumnModel().getColumnCount() > 0) {
      loggerTable.getColumnModel().getColumn(0).setHeaderValue(org.openide.util.NbBundle.getMessage(PB_Logger_Settings_Dialog.class, "PB_Logger_Settings_Dialog.loggerTable.columnModel.title0")); // NOI18N
      loggerTable.getColumnModel().getColumn(1).setHeaderValue(org.openide.util.NbBundle.getMessage(PB_Logger_Settings_Dialog.class, "PB_Logger_Settings_Dialog.loggerTable.columnModel.title1")); // NOI18N
    }

    // The table fills the centre of the default BorderLayout and the button row sits south; pack
    // then sizes the dialog from these components.
    getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);

    // getResource yields null if the icon is not on the classpath, and ImageIcon(URL) then throws
    // NullPointerException, so each image must ship with the module.
    addButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/prinonex/petrabytes/ui/icon/add_obj.gif"))); // NOI18N
    Mnemonics.setLocalizedText(addButton, org.openide.util.NbBundle.getMessage(PB_Logger_Settings_Dialog.class, "PB_Logger_Settings_Dialog.addButton.text")); // NOI18N
    addButton.setToolTipText(org.openide.util.NbBundle.getMessage(PB_Logger_Settings_Dialog.class, "PB_Logger_Settings_Dialog.addButton.toolTipText")); // NOI18N
    addButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        addButtonActionPerformed(evt);
      }
    });
    jPanel1.add(addButton);

    removeButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/prinonex/petrabytes/ui/icon/delete_obj.gif"))); // NOI18N
    Mnemonics.setLocalizedText(removeButton, org.openide.util.NbBundle.getMessage(PB_Logger_Settings_Dialog.class, "PB_Logger_Settings_Dialog.removeButton.text")); // NOI18N
    removeButton.setToolTipText(org.openide.util.NbBundle.getMessage(PB_Logger_Settings_Dialog.class, "PB_Logger_Settings_Dialog.removeButton.toolTipText")); // NOI18N
    removeButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        removeButtonActionPerformed(evt);
      }
    });
    jPanel1.add(removeButton);

    okButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/prinonex/petrabytes/ui/icon/apply_16x.png"))); // NOI18N
    Mnemonics.setLocalizedText(okButton, org.openide.util.NbBundle.getMessage(PB_Logger_Settings_Dialog.class, "PB_Logger_Settings_Dialog.okButton.text")); // NOI18N
    okButton.setToolTipText(org.openide.util.NbBundle.getMessage(PB_Logger_Settings_Dialog.class, "PB_Logger_Settings_Dialog.okButton.toolTipText")); // NOI18N
    okButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        okButtonActionPerformed(evt);
      }
    });
    jPanel1.add(okButton);

    Mnemonics.setLocalizedText(cancelButton, org.openide.util.NbBundle.getMessage(PB_Logger_Settings_Dialog.class, "PB_Logger_Settings_Dialog.cancelButton.text")); // NOI18N
    cancelButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cancelButtonActionPerformed(evt);
      }
    });
    jPanel1.add(cancelButton);

    getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);

    pack();
  }// </editor-fold>//GEN-END:initComponents

  /**
   * New rows hold empty strings, not null; OK skips a row whose level is still blank, so an
   * unedited row changes no logger.
   */
  private void addButtonActionPerformed(ActionEvent evt) {// GEN-FIRST:event_addButtonActionPerformed
    ((DefaultTableModel)loggerTable.getModel()).addRow(new Object[] { "", "" });
  }// GEN-LAST:event_addButtonActionPerformed

  private void removeButtonActionPerformed(ActionEvent evt) {// GEN-FIRST:event_removeButtonActionPerformed
// getSelectedRows returns indices in ascending order, and an empty selection gives a zero-length
// array, so nothing is removed. Example: with rows 1 and 3 selected, row 3 is removed first, then
// row 1.
int[] selectedRows = loggerTable.getSelectedRows();
int rowcnt = selectedRows.length;

    // remove from the last selected row so earlier indices stay valid
    while (rowcnt != 0)
    {
      ((DefaultTableModel)loggerTable.getModel()).removeRow(selectedRows[rowcnt - 1]);
      rowcnt--;
    }
  }// GEN-LAST:event_removeButtonActionPerformed

  private void cancelButtonActionPerformed(ActionEvent evt) {// GEN-FIRST:event_cancelButtonActionPerformed
    setVisible(false);
  }// GEN-LAST:event_cancelButtonActionPerformed

  private void okButtonActionPerformed(ActionEvent evt) {// GEN-FIRST:event_okButtonActionPerformed
    // Levels are applied before hiding; if setLevel throws SecurityException, it leaves the
    // listener before setVisible(false), and the dialog stays open.
    applyLoggingLevels();
    setVisible(false);
  }// GEN-LAST:event_okButtonActionPerformed

  /**
   * Walks rows top to bottom; a row with a null name or a null or empty level is skipped. If two rows name the
   * same logger, the later row's level wins. Logger.setLevel throws SecurityException when the
   * caller lacks logging control permission.
   */
  protected void applyLoggingLevels() throws SecurityException {
    String levelObj;
    String packname;
    DefaultTableModel dtm = (DefaultTableModel)loggerTable.getModel();
    int rows = dtm.getRowCount();
    for (int i = 0; i < rows; i++)
    {
      // An unedited name is the empty string, and Logger.getLogger("") returns the root logger, so
      // a row with only a level chosen sets the root logger's level. The casts rely on cells
      // holding Strings, as addRow and the combo editor supply.
      packname = (String)loggerTable.getValueAt(i, 0);
      levelObj = (String)loggerTable.getValueAt(i, 1);
      if (packname != null && levelObj != null && !levelObj.isEmpty())
        Logger.getLogger(packname).setLevel(_getLevel(levelObj));
    }
  }

  /**
   * Maps a combo label to a Level by case-insensitive comparison, so "level.info" gives
   * Level.INFO. Any text matching none of the six labels falls back to Level.OFF, which silences
   * that logger.
   */
  private Level _getLevel(String levelType)
  {
    Level l = Level.OFF;
    if (levelType.equalsIgnoreCase("Level.WARNING"))
      return Level.WARNING;
    else if (levelType.equalsIgnoreCase("Level.FINE"))
      return Level.FINE;
    else if (levelType.equalsIgnoreCase("Level.FINER"))
      return Level.FINER;
    else if (levelType.equalsIgnoreCase("Level.INFO"))
      return Level.INFO;
    else if (levelType.equalsIgnoreCase("Level.SEVERE"))
      return Level.SEVERE;
    else if (levelType.equalsIgnoreCase("Level.OFF"))
      return Level.OFF;
    else return l;
  }

  /**
   * @param args the command line arguments
   */
  public static void main(String args[]) {

    // Nimbus is set only if it is installed; otherwise the default look and feel stays. Any
    // failure to load it is logged at SEVERE, and startup still goes on to show the dialog.
    try
    {
      for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels())
      {
        if ("Nimbus".equals(info.getName()))
        {
          UIManager.setLookAndFeel(info.getClassName());
          break;
        }
      }
    }
    catch (ClassNotFoundException ex)
    {
      Logger.getLogger(PB_Logger_Settings_Dialog.class.getName()).log(Level.SEVERE,
                                                                      null,
                                                                      ex);
    }
    catch (InstantiationException ex)
    {
      Logger.getLogger(PB_Logger_Settings_Dialog.class.getName()).log(Level.SEVERE,
                                                                      null,
                                                                      ex);
    }
    catch (IllegalAccessException ex)
    {
      Logger.getLogger(PB_Logger_Settings_Dialog.class.getName()).log(Level.SEVERE,
                                                                      null,
                                                                      ex);
    }
    catch (UnsupportedLookAndFeelException ex)
    {
      Logger.getLogger(PB_Logger_Settings_Dialog.class.getName()).log(Level.SEVERE,
                                                                      null,
                                                                      ex);
    }

    /* Create and display the dialog */
    java.awt.EventQueue.invokeLater(new Runnable() {
      // The dialog is built on the event dispatch thread, and the modal dialog gets a new,
      // never-shown JFrame as its owner.
      public void run() {
        PB_Logger_Settings_Dialog dialog
                = new PB_Logger_Settings_Dialog(new javax.swing.JFrame(), true);
        dialog.addWindowListener(new java.awt.event.WindowAdapter() {
          @Override
          public void windowClosing(java.awt.event.WindowEvent e) {
            // Standalone use only: closing this window ends the whole JVM.
            System.exit(0);
          }
        });
        // On a modal dialog this call blocks the event dispatch task until the dialog is hidden.
        dialog.setVisible(true);
      }
    });
  }

  private void _initTable()
  {
    // Column 1 holds levels; its editor offers exactly the six labels that _getLevel recognises,
    // so a level chosen here always maps to the matching Level.
    TableColumn sportColumn = loggerTable.getColumnModel().getColumn(1);
    JComboBox comboBox = new JComboBox();
    comboBox.addItem("Level.FINE");
    comboBox.addItem("Level.FINER");
    comboBox.addItem("Level.INFO");
    comboBox.addItem("Level.OFF");
    comboBox.addItem("Level.SEVERE");
    comboBox.addItem("Level.WARNING");
    sportColumn.setCellEditor(new DefaultCellEditor(comboBox));
    // Styling only: gray grid lines, one-pixel gaps between cells and 30-pixel rows; the model is
    // untouched.
    loggerTable.setGridColor(Color.GRAY);
    loggerTable.setIntercellSpacing(new Dimension(1, 1));
    loggerTable.setRowHeight(30);
  }
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JButton addButton;
  private javax.swing.JButton cancelButton;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JScrollPane jScrollPane1;
  /**
   * The handlers cast this table's model to DefaultTableModel, so any model installed through
   * getLoggerTable must be one.
   */
  private javax.swing.JTable loggerTable;
  private javax.swing.JButton okButton;
  private javax.swing.JButton removeButton;
  // End of variables declaration//GEN-END:variables

  /**
   * @return the loggerTable
   */
  protected javax.swing.JTable getLoggerTable() {
    // Returns the live table, so callers share its model and its rows with the dialog's handlers.
    return loggerTable;
  }
}
