package com.prinonex.plot2.components.resizable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import javax.swing.JComponent;

/**
 * A track of a project view: wraps one component (usually a ChartPanel) whose height follows the
 * view.
 */
public class Resizable extends JComponent {

    private final JComponent comp;

    public Resizable(JComponent comp) {
        this.comp = comp;
        setLayout(new BorderLayout());
        add(comp, BorderLayout.CENTER);
    }

    public JComponent getComp() {
        return comp;
    }

    /** Sets this track's height, keeping its width. */
    public void updateHeight(int height) {
        setPreferredSize(new Dimension(getPreferredSize().width, height));
        setSize(getWidth(), height);
    }
}
