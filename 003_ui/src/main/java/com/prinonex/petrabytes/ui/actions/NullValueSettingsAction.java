/*
 * Builds the null value settings dialog, modal over the main window, sizes it from the main window
 * and centres it there. The work is queued with invokeLater so it runs on the Swing event thread,
 * and the main window must be a JFrame or the cast fails. The action's menu item is built but
 * hidden.
 */
package com.prinonex.petrabytes.ui.actions;

import com.prinonex.ui.NullValueSettingsPanel_Dialog;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.WindowManager;

public class NullValueSettingsAction extends CallableSystemAction {

    public NullValueSettingsAction() {
    }

    public void performAction() {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                JFrame mainframe = (JFrame) WindowManager.getDefault().getMainWindow();

                NullValueSettingsPanel_Dialog nullValueDialog = new NullValueSettingsPanel_Dialog(mainframe, true);

                int width = mainframe.getWidth();
                int height = mainframe.getHeight();
                // Width ends up a fifth of the main window and height three fifths. A 1500 x 1000
                // window gives 1500*3/15 = 300 by 1000*3/5 = 600.
                double numerator = 3.0, denominator = 5.0;
                int dialogWidth = (int) ((width * numerator) / (3.0 * denominator));
                int dialogheight = (int) ((height * numerator) / denominator);
                nullValueDialog.setTitle("Null Value Settings");
                nullValueDialog.setSize(dialogWidth, dialogheight);
                nullValueDialog.setLocationRelativeTo(mainframe);
                nullValueDialog.setVisible(true);



            }
        });
    }

    public String getName() {
        return "Null Value Settings";
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public JMenuItem getMenuPresenter() {

        JMenuItem menuPresenter = super.getMenuPresenter();
        menuPresenter.setVisible(false);
        return menuPresenter;
    }
}
