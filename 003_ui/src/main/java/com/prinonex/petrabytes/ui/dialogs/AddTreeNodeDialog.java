/*
 * Dialog that hosts an AddTreeNodePanel for the given DataDescriptor, with modality chosen by the
 * caller. It passes itself to the panel so the panel can refer back to its window.
 */
package com.prinonex.petrabytes.ui.dialogs;

import com.prinonex.petrabytes.ui.dataorg.DataDescriptor;
import com.prinonex.petrabytes.ui.panels.AddTreeNodePanel;

import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JDialog;

public class AddTreeNodeDialog extends JDialog {

    public AddTreeNodeDialog(DataDescriptor dataDescriptor, Frame parent,boolean isModal) {
        super(parent,isModal);
        initComponents();
        AddTreeNodePanel addTreeNodePanel=new AddTreeNodePanel(this,dataDescriptor);
        add(addTreeNodePanel);
        // Centered on the parent window, or on the screen when parent is null.
        setLocationRelativeTo(parent);
    }

    private void initComponents() {
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setPreferredSize(new Dimension(400,150));
        pack();
    }

}
