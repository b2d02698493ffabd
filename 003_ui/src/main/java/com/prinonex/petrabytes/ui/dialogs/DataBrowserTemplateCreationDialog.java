/*
 * Split dialog for building a data-browser template. The right pane holds a new
 * PB_DataBrowserPanel, and the left pane holds a DataBrowserTemplateCreationPanel that is given
 * this dialog and that same browser instance. The second constructor also passes a File to the
 * panel.
 */
package com.prinonex.petrabytes.ui.dialogs;

import com.prinonex.petrabytes.ui.panels.DataBrowserTemplateCreationPanel;
import com.prinonex.petrabytes.ui.panels.PB_DataBrowserPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.io.File;

public class DataBrowserTemplateCreationDialog extends javax.swing.JDialog {
    public DataBrowserTemplateCreationDialog(Frame parent, boolean isModal) {
        super(parent,isModal);
        // initComponents must run first because it creates leftPanel and rightPanel, which are
        // still null before it runs.
        initComponents();
        PB_DataBrowserPanel browser=new PB_DataBrowserPanel();
        rightPanel.add(browser,BorderLayout.CENTER);
        DataBrowserTemplateCreationPanel tp = new DataBrowserTemplateCreationPanel(this,browser);
        leftPanel.add(tp,BorderLayout.CENTER);
        // The final size comes from this 500x600 preferred size; the pack in initComponents ran
        // before the panels were filled.
        setPreferredSize(new Dimension(500,600));
        pack();
        setLocationRelativeTo(parent);
    }

    public DataBrowserTemplateCreationDialog(File file,Frame parent, boolean isModal) {
        super(parent,isModal);
        initComponents();
        PB_DataBrowserPanel browser=new PB_DataBrowserPanel();
        rightPanel.add(browser,BorderLayout.CENTER);
        // Same layout as the first constructor, except that the creation panel also receives the
        // file.
        DataBrowserTemplateCreationPanel tp = new DataBrowserTemplateCreationPanel(this,browser,file);
        leftPanel.add(tp,BorderLayout.CENTER);
        setPreferredSize(new Dimension(500,600));
        pack();
        setLocationRelativeTo(parent);
    }
    private void initComponents() {

        jSplitPane1 = new javax.swing.JSplitPane();
        leftPanel = new javax.swing.JPanel();
        rightPanel = new javax.swing.JPanel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // A divider at 200 pixels matches the left panel's preferred width of 200.
        jSplitPane1.setDividerLocation(200);

        leftPanel.setPreferredSize(new java.awt.Dimension(200, 100));
        leftPanel.setLayout(new java.awt.BorderLayout());
        jSplitPane1.setLeftComponent(leftPanel);

        rightPanel.setLayout(new java.awt.BorderLayout());
        jSplitPane1.setRightComponent(rightPanel);

        getContentPane().add(jSplitPane1, BorderLayout.CENTER);

        pack();
    }

    private javax.swing.JSplitPane jSplitPane1;
    private javax.swing.JPanel leftPanel;
    private javax.swing.JPanel rightPanel;
}
