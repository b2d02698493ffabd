/*
 * Hosts a PB_PBrowser_FilterByCountPanel in a dialog that is disposed on close, passing the panel
 * the dialog itself and the browser settings. pack runs before the panel is added, so the size
 * comes from the fixed 250x150 preferred size. The dialog is then centred over parent.
 */
package com.prinonex.petrabytes.ui.dialogs;

import com.prinonex.petrabytes.ui.panels.PB_PBrowser_FilterByCountPanel;
import com.prinonex.petrabytes.ui.util.PB_Project_Browser_Settings;

import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JDialog;

public class PB_PBrowser_FilterByCountDialog extends JDialog {
   public PB_PBrowser_FilterByCountDialog(Frame parent,
           boolean modal, PB_Project_Browser_Settings project_Browser_Settings) {
      super(parent, modal);
      initComponents();
      PB_PBrowser_FilterByCountPanel pb_pBrowser_FilterByCountPanel
              = new PB_PBrowser_FilterByCountPanel(this, project_Browser_Settings);
      add(pb_pBrowser_FilterByCountPanel);
      setLocationRelativeTo(parent);
   }

   private void initComponents() {
      setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
      this.setPreferredSize(new Dimension(250, 150));
      pack();
   }
}
