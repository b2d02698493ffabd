/*
 * Modal dialog that lists the project history from ProjectHistoryManager in a three-column table
 * (running index, hidden FID, description). A popup menu on the table either restores the selected
 * entry into the active project or copies its ".htry" snapshot to a file the user picks. A
 * checkbox turns history recording on or off. Both popup actions find their entry through
 * selectedFID, which reads the hidden FID column rather than the displayed index.
 */
package com.prinonex.petrabytes.dataorg.ui;

import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.util.ProjectHistoryManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.apache.commons.io.FileUtils;
import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

public class HistoryManagerUI extends JDialog {

    /**
     * Order matters: initComponents creates the table and checkbox that initTable and loadHistory
     * use, so running those first would throw NullPointerException.
     */
    public HistoryManagerUI(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();        
        initTable();
        loadHistory();
    }
    
    private void initTable() {
        // The checkbox starts from the manager's stored setting, so opening the dialog changes
        // nothing until the user clicks it.
        projectHistoryCheckBox.setSelected(ProjectHistoryManager.getInstance().isEnableHistory());
        this.historyTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        this.historyTable.setGridColor(Color.gray);
        this.historyTable.setIntercellSpacing(new Dimension(1, 1));
        this.historyTable.setShowGrid(true);
        this.historyTable.setRowHeight(20);
        // Single selection means selectedFID always resolves exactly one row.
        this.historyTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JPopupMenu popupMenu = new JPopupMenu();
        JMenuItem menuItemRevert = new JMenuItem("Revert To This Version");
        JMenuItem menuItemSaveAs = new JMenuItem("Save As another Project");
        menuItemRevert.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Needs both a selected row and an active project; if either is missing, the item
                // does nothing and shows no message.
                if (historyTable.getSelectedRow() >= 0 && PetraBytes_Manager.getInstance().getActiveProject() != null) {
                    // The project's open file is closed first, so later work reads the restored
                    // file and not the replaced one.
                    PetraBytes_Manager.getInstance().getActiveProject().resetProjectFile();
                    ProjectHistoryManager.getInstance().restoreVersion(selectedFID());
                }
            }
        });
        // The snapshot of the selected entry ("<FID>.htry" in the history folder) is copied to
        // the file the user picks.
        menuItemSaveAs.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                JFileChooser chooser = new JFileChooser();
                // Because of the short-circuit &&, the chooser only opens when a row is selected,
                // and the copy runs only when the user approves.
                if (historyTable.getSelectedRow() >= 0 && chooser.showSaveDialog(HistoryManagerUI.this) == JFileChooser.APPROVE_OPTION) {
                    try {
                        FileUtils.copyFile(new File(ProjectHistoryManager.CACHE_DIR, selectedFID() + ".htry"), chooser.getSelectedFile());
                    } catch (IOException ex) {
                        // A failed copy is reported in an error box with the exception text and is
                        // not rethrown.
                        JOptionPane.showMessageDialog(HistoryManagerUI.this, ex.getMessage(), "Save As", JOptionPane.ERROR_MESSAGE);
                    }
                }
            }
        });
        popupMenu.add(menuItemRevert);
        popupMenu.add(menuItemSaveAs);
        this.historyTable.setComponentPopupMenu(popupMenu);
    }
    
    /**
     * Converts the view row to a model row before reading column 1, so the right FID is read even
     * if the view is sorted. Both callers check for a selection first, because getSelectedRow
     * returns -1 when there is none.
     */
    private String selectedFID() {
        return (String) historyTable.getModel().getValueAt(historyTable.convertRowIndexToModel(historyTable.getSelectedRow()), 1);
    }

    private void loadHistory() {
        DefaultTableModel model = (DefaultTableModel)this.historyTable.getModel();
        // Clearing the rows first keeps a repeated load from adding duplicate rows.
        model.setRowCount(0);
        HashMap<Long, String> history = ProjectHistoryManager.getInstance().getHistory();
        // The Index column counts from 1 in HashMap iteration order, which is not sorted by key.
        // For example, keys 7 and 3 can appear as rows "1" and "2" in either order.
        int i = 1;
        // A null history leaves the table empty instead of failing.
        if(history != null) {
            for (Map.Entry<Long, String> entry : history.entrySet()) {
                Long key = entry.getKey();
                String value = entry.getValue();
                model.addRow(new String[]{String.valueOf(i++),key.toString(),value});
            }
        }            
    }
    private void initComponents() {

        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        // The tooltip shows the model's Description column (index 2) for the row under the
        // pointer, converted to a model row the same way selectedFID does it.
        historyTable = new JTable() {
          public String getToolTipText(MouseEvent e) {
            java.awt.Point p = e.getPoint();
            int rowIndex = rowAtPoint(p);
            int realRowIndex = convertRowIndexToModel(rowIndex);            
            TableModel model = getModel();            
            String tip = (String)model.getValueAt(realRowIndex, 2);            
            return tip;
          }
        };
        jPanel2 = new JPanel();
        projectHistoryCheckBox = new JCheckBox();
        jPanel3 = new JPanel();
        jButton1 = new JButton();

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle(NbBundle.getMessage(HistoryManagerUI.class, "HistoryManagerUI.title")); // NOI18N

        jPanel1.setBorder(BorderFactory.createTitledBorder(""));
        jPanel1.setLayout(new BorderLayout());

        // Column order is fixed here: 0 Index, 1 FID, 2 Description. loadHistory and selectedFID
        // depend on these positions.
        historyTable.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Index", "FID", "Description"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false, false
            };

            // Every entry is false, so no cell can be edited and the table is display-only.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // Turning off header reordering keeps view column positions equal to model indices, which
        // the getColumn(1) hiding below relies on.
        historyTable.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(historyTable);
        if (historyTable.getColumnModel().getColumnCount() > 0) {
            historyTable.getColumnModel().getColumn(0).setPreferredWidth(10);
            historyTable.getColumnModel().getColumn(0).setHeaderValue(NbBundle.getMessage(HistoryManagerUI.class, "HistoryManagerUI.historyTable.columnModel.title0")); // NOI18N
            // Setting min, preferred and max width to 0 hides the FID column while its values stay
            // in the model for selectedFID.
            historyTable.getColumnModel().getColumn(1).setMinWidth(0);
            historyTable.getColumnModel().getColumn(1).setPreferredWidth(0);
            historyTable.getColumnModel().getColumn(1).setMaxWidth(0);
            historyTable.getColumnModel().getColumn(1).setHeaderValue(NbBundle.getMessage(HistoryManagerUI.class, "HistoryManagerUI.historyTable.columnModel.title1")); // NOI18N
            historyTable.getColumnModel().getColumn(2).setHeaderValue(NbBundle.getMessage(HistoryManagerUI.class, "HistoryManagerUI.historyTable.columnModel.title2")); // NOI18N
        }

        jPanel1.add(jScrollPane1, BorderLayout.CENTER);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));

        org.openide.awt.Mnemonics.setLocalizedText(projectHistoryCheckBox, NbBundle.getMessage(HistoryManagerUI.class, "HistoryManagerUI.projectHistoryCheckBox.text")); // NOI18N
        projectHistoryCheckBox.setHorizontalTextPosition(SwingConstants.LEADING);
        projectHistoryCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                projectHistoryCheckBoxActionPerformed(evt);
            }
        });
        jPanel2.add(projectHistoryCheckBox);

        getContentPane().add(jPanel2, BorderLayout.PAGE_START);

        jPanel3.setLayout(new FlowLayout(FlowLayout.RIGHT));

        org.openide.awt.Mnemonics.setLocalizedText(jButton1, NbBundle.getMessage(HistoryManagerUI.class, "HistoryManagerUI.jButton1.text")); // NOI18N
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel3.add(jButton1);

        getContentPane().add(jPanel3, BorderLayout.PAGE_END);

        pack();
    }

    private void projectHistoryCheckBoxActionPerformed(ActionEvent evt) {
        if(projectHistoryCheckBox.isSelected()) {
            
        }        
        // The new checkbox state is written straight to the manager, so the change takes effect at
        // once and does not wait for the dialog to close.
        ProjectHistoryManager.getInstance().setEnableHistory(projectHistoryCheckBox.isSelected());        
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        // Closes the dialog the same way the window's close box does (DISPOSE_ON_CLOSE).
        this.dispose();
    }

    /**
     * Standalone launcher. It tries the Nimbus look and feel, logs any failure and keeps the
     * default, builds the dialog on the event thread, and ends the JVM when the window is closed.
     */
    public static void main(String args[]) {
        
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(HistoryManagerUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(HistoryManagerUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(HistoryManagerUI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(HistoryManagerUI.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // Creating and showing the dialog through invokeLater keeps all Swing work on the event
        // dispatch thread.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                HistoryManagerUI dialog = new HistoryManagerUI(new JFrame(), true);
                dialog.addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
    /**
     * Components created in initComponents and read by the table setup, loading and selection code
     * above.
     */
    private JTable historyTable;
    private JButton jButton1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JCheckBox projectHistoryCheckBox;
}
