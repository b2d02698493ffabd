package com.prinonex.common.utils;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public class PrinonexKeyBoardUtil {

    private static final String ESCAPE_CLOSE = "prinonex.escapeClose";

    /**
     * Escape anywhere in the dialog closes it as the window's close button would, so the dialog's
     * default close operation and window listeners apply.
     */
    public static void installEscapeCloseOperation(final JDialog dialog) {
        JComponent root = dialog.getRootPane();
        root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), ESCAPE_CLOSE);
        root.getActionMap().put(ESCAPE_CLOSE, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
            }
        });
    }
}
