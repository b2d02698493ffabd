/*
 * Base for panels that show charts side by side in a scrolling row. initComponents places a
 * left-aligned flow panel, seeded with one empty placeholder panel, inside a scroll pane that
 * fills the component. Subclasses supply depth, data filter, redraw, resize and track-dragging
 * behavior through the abstract methods.
 */
package com.prinonex.petrabytes.ui.panels;

import com.prinonex.data.DataFilterEncapsulator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public abstract class PB_GenericMasterPanel extends JPanel {
    
    private JPanel chartCollectionPanel;

    private JScrollPane depthScrollPane;

    private JPanel jPanel1;

    private void initComponents() {

        depthScrollPane = new JScrollPane();
        chartCollectionPanel = new JPanel();
        jPanel1 = new JPanel();

        setLayout(new BorderLayout());

        // A left-aligned FlowLayout lines added charts up in a row from the left edge; jPanel1 is
        // always the first child.
        chartCollectionPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        chartCollectionPanel.add(jPanel1);

        depthScrollPane.setViewportView(chartCollectionPanel);

        add(depthScrollPane, BorderLayout.CENTER);
    }

    public PB_GenericMasterPanel() {
        initComponents();
    }

    public JPanel getjPanel1() {
        return jPanel1;
    }

    public JScrollPane getDepthScrollPane() {
        return depthScrollPane;
    }

    /**
     * Replaces only the field; the scroll pane already added to this panel stays in the layout and
     * keeps showing chartCollectionPanel.
     */
    public void setDepthScrollPane(JScrollPane depthScrollPane) {
        this.depthScrollPane = depthScrollPane;
    }

    public abstract double getMaximumDepth();

    public abstract DataFilterEncapsulator getDataFilterEncapsulator();

    public abstract void updateDisplay();

    public abstract boolean isResetRanges();

    public abstract void setResetRanges(boolean isReset);

    public JPanel getChartCollectionPanel() {
        return chartCollectionPanel;
    }
    
    public abstract void componentResized();

    public abstract Component[] getScrollablePanelComponent();

    public abstract Object getLogMasterPanel();

    public abstract boolean isEnableDrag();
    
    public abstract void enableDraggingTracks(boolean enable);
    
    public abstract void setEnableDrag(boolean enableDrag);
}
