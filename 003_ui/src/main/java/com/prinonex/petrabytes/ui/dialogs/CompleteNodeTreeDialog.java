package com.prinonex.petrabytes.ui.dialogs;

import com.prinonex.petrabytes.ui.panels.CompleteNodePanel;
import java.awt.Dimension;
import java.awt.Frame;
import javax.swing.JDialog;

/**
 * Shows the complete node tree of a project file; checking a node shows its content.
 */
public class CompleteNodeTreeDialog extends JDialog {

    public CompleteNodeTreeDialog(Frame parent, boolean modal, String hdfFilePath) {
        super(parent, modal);
        setTitle(hdfFilePath);
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        CompleteNodePanel panel = new CompleteNodePanel(hdfFilePath);
        panel.setParentDialog(this);
        add(panel);
        setPreferredSize(new Dimension(500, 600));
        pack();
    }
}
