package com.prinonex.common.ui.dialogs;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * A small non-modal window over the main frame that shows one message while a long task runs;
 * the caller shows and hides it. One instance per owner frame.
 */
public class GenericMessageDialog extends JDialog {

    private static GenericMessageDialog _singleton;

    private final JLabel messageLabel = new JLabel(" ", SwingConstants.CENTER);

    private GenericMessageDialog(JFrame owner) {
        super(owner, false);
        setUndecorated(true);
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        messageLabel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEtchedBorder(),
                BorderFactory.createEmptyBorder(16, 24, 16, 24)));
        getContentPane().add(messageLabel, BorderLayout.CENTER);
    }

    public static synchronized GenericMessageDialog getInstance(JFrame owner) {
        if (_singleton == null || _singleton.getOwner() != owner) {
            if (_singleton != null) {
                _singleton.dispose();
            }
            _singleton = new GenericMessageDialog(owner);
        }
        return _singleton;
    }

    /**
     * Sets the text and fits and centres the window on its owner.
     */
    public void setMessageText(String message) {
        messageLabel.setText(message);
        pack();
        setLocationRelativeTo(getOwner());
        messageLabel.paintImmediately(messageLabel.getVisibleRect());
    }
}
