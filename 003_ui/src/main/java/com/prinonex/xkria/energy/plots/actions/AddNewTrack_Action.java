// Stands in for the plots module's Add New Track action, which PB_ProjectMasterPanel loads by name.
package com.prinonex.xkria.energy.plots.actions;

import com.prinonex.petrabytes.ui.panels.PB_ProjectMasterPanel;
import com.prinonex.plot2.components.resizable.Resizable;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYSeriesCollection;
import org.openide.util.SharedClassObject;

/**
 * Stands in for the plots module's action, which PB_ProjectMasterPanel loads by name: it adds an
 * empty track (a chart with a depth axis growing downwards) to the panel.
 */
public class AddNewTrack_Action extends SharedClassObject {

    public void addTrackToProjectMasterPanel(PB_ProjectMasterPanel panel) {
        NumberAxis depthAxis = new NumberAxis("Depth");
        depthAxis.setInverted(true);
        XYPlot plot = new XYPlot(new XYSeriesCollection(), new NumberAxis("Value"), depthAxis, new XYLineAndShapeRenderer(true, false));
        panel.getChartCollectionPanel().add(new Resizable(new ChartPanel(new JFreeChart(null, JFreeChart.DEFAULT_TITLE_FONT, plot, false))));
    }
}
