/*
 * Turns a chart into a read-only table built once in the constructor, so later changes to the
 * chart do not appear. The well panel starts hidden: the caller fills it with setWellName and
 * setWellBoreName and shows it with setWellPanelDisplay(true). These setters only affect labels
 * and may be called in any order.
 */
package com.prinonex.common.ui.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYDataset;

/**
 * Shows the data plotted in a chart as a table, one row per point (series, X, Y), in plot order:
 * dataset by dataset, series by series. Above the table an optional panel names the well and
 * wellbore the data belongs to, each in a given colour.
 */
public class PrinonexLogDataDialog extends JDialog {

    private final JPanel wellPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 12, 4));
    private final JLabel wellNameLabel = new JLabel();
    private final JLabel wellBoreNameLabel = new JLabel();

    public PrinonexLogDataDialog(JDialog parent, boolean modal, ChartPanel chartPanel) {
        super(parent, modal);
        setTitle("Log Data");
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        wellPanel.setBorder(BorderFactory.createEtchedBorder());
        wellPanel.add(new JLabel("Well:"));
        wellPanel.add(wellNameLabel);
        wellPanel.add(new JLabel("Wellbore:"));
        wellPanel.add(wellBoreNameLabel);
        // Stays hidden until setWellPanelDisplay(true), so the dialog shows only the table by
        // default.
        wellPanel.setVisible(false);

        JTable table = new JTable(_createTableModel(chartPanel));
        // Sorting works numerically on X and Y because getColumnClass reports Double for those
        // columns, not String.
        table.setAutoCreateRowSorter(true);
        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.setPreferredSize(new Dimension(480, 400));

        getContentPane().add(wellPanel, BorderLayout.NORTH);
        getContentPane().add(scrollPane, BorderLayout.CENTER);
        // Packing first gives the dialog its size, so centring on the parent uses the real
        // dimensions.
        pack();
        setLocationRelativeTo(parent);
    }

    private static DefaultTableModel _createTableModel(ChartPanel chartPanel) {
        // The model starts with zero rows and the three headers; rows are appended below.
        DefaultTableModel model = new DefaultTableModel(new Object[]{"Series", "X", "Y"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                // Every cell is read-only, so the table cannot alter the values taken from the
                // chart.
                return false;
            }

            @Override
            public Class<?> getColumnClass(int column) {
                return column == 0 ? String.class : Double.class;
            }
        };
        // A null panel, a null chart or a non-XY plot yields a table with headers and no rows. The
        // instanceof test matters because getXYPlot casts the plot to XYPlot.
        if (chartPanel != null && chartPanel.getChart() != null
                && chartPanel.getChart().getPlot() instanceof XYPlot) {
            XYPlot plot = chartPanel.getChart().getXYPlot();
            for (int d = 0; d < plot.getDatasetCount(); d++) {
                XYDataset dataset = plot.getDataset(d);
                // Dataset indices may have empty slots, which are skipped.
                if (dataset == null) {
                    continue;
                }
                for (int s = 0; s < dataset.getSeriesCount(); s++) {
                    // Series keys can be any Comparable; String.valueOf turns them into text for
                    // the String column.
                    String key = String.valueOf(dataset.getSeriesKey(s));
                    for (int i = 0; i < dataset.getItemCount(s); i++) {
                        // The X and Y values are boxed to Double, and a NaN sample stays NaN in
                        // its row.
                        model.addRow(new Object[]{key, dataset.getXValue(s, i), dataset.getYValue(s, i)});
                    }
                }
            }
        }
        return model;
    }

    public void setWellPanelDisplay(boolean display) {
        wellPanel.setVisible(display);
        // Revalidating lets the layout make room for the panel or reclaim its space when it is
        // hidden.
        revalidate();
    }

    public void setWellName(String wellName, Color color) {
        wellNameLabel.setText(wellName);
        // A null colour falls back to the look and feel's default label colour.
        wellNameLabel.setForeground(color != null ? color : UIManager.getColor("Label.foreground"));
    }

    public void setWellBoreName(String wellBoreName, Color color) {
        wellBoreNameLabel.setText(wellBoreName);
        // Same colour fallback as for the well name.
        wellBoreNameLabel.setForeground(color != null ? color : UIManager.getColor("Label.foreground"));
    }
}
