/*
 * Builds its log list once, in the constructor, from the active project's file: wells, then their
 * wellbores, then each wellbore's log names. Each entry keeps the IDs needed to read its log back.
 * The selection listener is attached only after the list is filled, and the first histogram is
 * drawn once at the end of construction. Each later selection reads the chosen log through
 * PB_Data_Accessor and replaces the whole chart.
 */
package com.prinonex.petrabytes.ui.dialogs;

import com.prinonex.dataorg.DataSeries;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.io.PB_Data_Accessor;
import com.prinonex.petrabytes.io.PB_Log_IO_Manager;
import com.prinonex.petrabytes.io.PB_WellBore_IO_Manager;
import com.prinonex.petrabytes.io.PB_Well_IO_Manager;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.statistics.HistogramDataset;

/**
 * Histogram of the values (X) of one log of the active project. The combo lists every log of every
 * wellbore of every well; choosing one reads it and redraws the chart.
 */
public class PB_Histrogram_Dialog extends JDialog {

    /**
     * Number of equal-width bins that the finite value range is split into.
     */
    private static final int BINS = 30;

    /**
     * Taken once in the constructor, so the dialog keeps showing this project even if another one
     * becomes active.
     */
    private final PetraBytes_Project project;
    private final JComboBox<LogEntry> logCombo = new JComboBox<>();
    private final ChartPanel chartPanel = new ChartPanel(null);

    public PB_Histrogram_Dialog(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Histogram");
        project = PetraBytes_Manager.getInstance().getActiveProject();
        // Filling the combo before the listener exists keeps each added item from redrawing the
        // chart.
        _fillLogs();
        logCombo.addActionListener(e -> _showHistogram());
        getContentPane().add(logCombo, BorderLayout.NORTH);
        getContentPane().add(chartPanel, BorderLayout.CENTER);
        _showHistogram();
    }

    private void _fillLogs() {
        String hdfFilePath = project.getProject_Properties().getHDFFilePath();
        String projectName = project.getProject_Properties().getProjectName();
        for (String wellID : PB_Well_IO_Manager.getInstance(hdfFilePath).getWellNodesList(hdfFilePath, projectName)) {
            // A null well or wellbore name falls back to its ID in the label.
            String wellName = PB_Well_IO_Manager.getInstance(hdfFilePath).getWellName(projectName, wellID);
            for (String wellboreID : PB_WellBore_IO_Manager.getInstance(hdfFilePath).getWellboreNodesList(hdfFilePath, projectName, wellID)) {
                String wellboreName = PB_WellBore_IO_Manager.getInstance(hdfFilePath).getWellboreNameForWellboreID(projectName, wellID, hdfFilePath, wellboreID);
                List<String> logs = PB_Log_IO_Manager.getInstance(hdfFilePath).getLogList(projectName, wellID, wellboreID);
                // A wellbore whose log list is null adds no entries.
                if (logs == null) {
                    continue;
                }
                for (String log : logs) {
                    logCombo.addItem(new LogEntry(wellID, wellboreID, log,
                            (wellName == null ? wellID : wellName) + " / " + (wellboreName == null ? wellboreID : wellboreName) + " / " + log));
                }
            }
        }
    }

    /**
     * NaN and infinite values are left out; a log without finite values gives an empty chart.
     */
    private void _showHistogram() {
        LogEntry entry = (LogEntry) logCombo.getSelectedItem();
        // An empty combo, as in a project without logs, leaves the panel without a chart.
        if (entry == null) {
            chartPanel.setChart(null);
            return;
        }
        String hdfFilePath = project.getProject_Properties().getHDFFilePath();
        DataSeries series = PB_Data_Accessor.getInstance(hdfFilePath).getNormalLog(project, entry.wellID, entry.wellboreID, entry.logName);
        HistogramDataset dataset = new HistogramDataset();
        if (series != null) {
            // Example: values {1, NaN, 3, Infinity} keep only 1 and 3 for binning.
            double[] values = Arrays.stream(series.getXArray()).filter(Double::isFinite).toArray();
            // When no value is finite no series is added, and the chart is drawn over an empty
            // dataset.
            if (values.length > 0) {
                dataset.addSeries(entry.logName, values, BINS);
            }
        }
        // The title is the full well / wellbore / log label. The legend and URLs are off and
        // tooltips are on.
        chartPanel.setChart(ChartFactory.createHistogram(entry.toString(), entry.logName, "Count", dataset,
                PlotOrientation.VERTICAL, false, true, false));
    }

    /**
     * Combo item holding the IDs for reading the log back and the label that is shown.
     */
    private static class LogEntry {

        final String wellID;
        final String wellboreID;
        final String logName;
        final String label;

        LogEntry(String wellID, String wellboreID, String logName, String label) {
            this.wellID = wellID;
            this.wellboreID = wellboreID;
            this.logName = logName;
            this.label = label;
        }

        /**
         * The combo draws items by toString, so this gives the text shown in the list.
         */
        @Override
        public String toString() {
            return label;
        }
    }
}
