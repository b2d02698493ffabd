package com.prinonex.common.utils;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * The one progress display of the application: a small window with a message and a progress bar,
 * shown by an init call and hidden by finish(). Calls may come from any thread. On the event
 * thread a change is applied at once, and with paintNow also painted at once, so that progress
 * shows while the caller keeps the event thread busy; from other threads it is queued.
 * While a run whose process type is "Calculation" is shown, CheckCalculationRunningUtility reports
 * a calculation as running.
 */
public class PrinonexProgressPanel {

    private static PrinonexProgressPanel _singleton;

    private JDialog window;
    private JPanel panel;
    private JLabel label;
    private JProgressBar progressBar;
    private volatile String processType;

    private PrinonexProgressPanel() {
        if (!GraphicsEnvironment.isHeadless()) {
            label = new JLabel(" ");
            progressBar = new JProgressBar(0, 100);
            panel = new JPanel(new BorderLayout(0, 6));
            panel.setBorder(BorderFactory.createEmptyBorder(10, 12, 10, 12));
            panel.add(label, BorderLayout.NORTH);
            panel.add(progressBar, BorderLayout.CENTER);
        }
    }

    public static synchronized PrinonexProgressPanel getInstance() {
        if (_singleton == null) {
            _singleton = new PrinonexProgressPanel();
        }
        return _singleton;
    }

    /**
     * Wraps a message the way the application shows progress text, e.g. in the status line.
     */
    public String getHTML_ProgressMessage(String message) {
        return "<html><FONT COLOR=BLUE SIZE=4><b>" + message + "</b></FONT></html>";
    }

    /**
     * Shows the window with a bar running from 0 to maximum.
     */
    public void initProgressBarDeterminate(final String message, final int maximum,
            final boolean alwaysOnTop, final boolean showPercent) {
        processType = null;
        _apply(new Runnable() {
            @Override
            public void run() {
                progressBar.setIndeterminate(false);
                progressBar.setMinimum(0);
                progressBar.setMaximum(maximum);
                progressBar.setValue(0);
                progressBar.setStringPainted(showPercent);
                _show(message, alwaysOnTop);
            }
        }, true);
    }

    /**
     * Shows the window with a bar that only shows activity.
     */
    public void initProgressBarInDeterminate(final String message, final boolean alwaysOnTop,
            final boolean showPercent) {
        processType = null;
        _apply(new Runnable() {
            @Override
            public void run() {
                progressBar.setIndeterminate(true);
                progressBar.setStringPainted(showPercent);
                _show(message, alwaysOnTop);
            }
        }, true);
    }

    /**
     * Names what the shown run does, e.g. "Calculation".
     */
    public void setProcessType(String processType) {
        this.processType = processType;
    }

    /**
     * The process type of the run being shown, or null when nothing is shown.
     */
    public String getProcessType() {
        return processType;
    }

    public void setLabelMessage(final String message, boolean paintNow) {
        _apply(new Runnable() {
            @Override
            public void run() {
                label.setText(message);
                if (window != null && window.isVisible()) {
                    _fit();
                }
            }
        }, paintNow);
    }

    public void setProgress(final int value) {
        _apply(new Runnable() {
            @Override
            public void run() {
                progressBar.setIndeterminate(false);
                progressBar.setValue(value);
            }
        }, true);
    }

    /**
     * Shows value out of maximum as a share of the bar, e.g. 5 of 20 fills a quarter of it.
     */
    public void setProxyProgress(int value, int maximum) {
        setProxyProgress(value, maximum, true);
    }

    public void setProxyProgress(final int value, final int maximum, boolean paintNow) {
        _apply(new Runnable() {
            @Override
            public void run() {
                progressBar.setIndeterminate(false);
                int range = progressBar.getMaximum() - progressBar.getMinimum();
                int share = maximum > 0 ? (int) ((long) Math.min(value, maximum) * range / maximum) : 0;
                progressBar.setValue(progressBar.getMinimum() + share);
            }
        }, paintNow);
    }

    /**
     * Hides the window and ends the run.
     */
    public void finish() {
        processType = null;
        _apply(new Runnable() {
            @Override
            public void run() {
                progressBar.setIndeterminate(false);
                progressBar.setValue(progressBar.getMinimum());
                label.setText(" ");
                if (window != null) {
                    window.setVisible(false);
                }
            }
        }, false);
    }

    private void _show(String message, boolean alwaysOnTop) {
        label.setText(message);
        Window owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        if (owner == null) {
            Frame[] frames = Frame.getFrames();
            owner = frames.length > 0 ? frames[0] : null;
        }
        if (window == null || window.getOwner() != owner) {
            if (window != null) {
                window.dispose();
            }
            window = new JDialog(owner);
            window.setUndecorated(true);
            window.setFocusableWindowState(false);
            window.setContentPane(panel);
        }
        window.setAlwaysOnTop(alwaysOnTop);
        _fit();
        window.setLocationRelativeTo(owner);
        window.setVisible(true);
        panel.paintImmediately(panel.getBounds());
    }

    private void _fit() {
        window.pack();
        window.setSize(Math.max(window.getWidth(), 360), window.getHeight());
    }

    private void _apply(Runnable change, boolean paintNow) {
        if (panel == null) {
            return;
        }
        if (SwingUtilities.isEventDispatchThread()) {
            change.run();
            if (paintNow && window != null && window.isVisible()) {
                panel.paintImmediately(0, 0, panel.getWidth(), panel.getHeight());
            }
        } else {
            SwingUtilities.invokeLater(change);
        }
    }
}
