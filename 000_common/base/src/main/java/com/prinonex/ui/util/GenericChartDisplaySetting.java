package com.prinonex.ui.util;

import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;

import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;

/**
 * The display settings shared by all log charts: fonts and their visibility, minor grids, plot
 * background and series transparency, and the colour of formation annotations.
 */
public final class GenericChartDisplaySetting {

    private static final GenericChartDisplaySetting INSTANCE = new GenericChartDisplaySetting();

    private final Font axisLabelFont = new Font("SansSerif", Font.PLAIN, 11);
    private final Font axisTickFont = new Font("SansSerif", Font.PLAIN, 9);
    private final Font subTitleFont = new Font("SansSerif", Font.BOLD, 11);
    // Swapped in for a hidden axis label: the label keeps its text but takes no room.
    private final Font hiddenFont = new Font("SansSerif", Font.PLAIN, 1);
    private final boolean axisLabelFontVisible = true;
    private final boolean axisTickFontVisible = true;
    private final boolean subTitleFontVisible = true;
    private final boolean domainMinorGridVisible = false;
    private final boolean rangeMinorGridVisible = false;
    private final float plotBgAlpha = 1.0f;
    // 0 (invisible) to 255 (opaque), applied to the series colours.
    private final int seriesAlpha = 255;
    private final FormationSettings formationSettings = new FormationSettings(Color.BLUE.getRGB());

    private GenericChartDisplaySetting() {
    }

    public static GenericChartDisplaySetting getInstance() {
        return INSTANCE;
    }

    public Font getAxisLabelFontFormSettings() {
        return axisLabelFont;
    }

    public Font getAxisTickFontFormSettings() {
        return axisTickFont;
    }

    public Font getSubTitleFontFormSettings() {
        return subTitleFont;
    }

    public Font getHiddenFont() {
        return hiddenFont;
    }

    public boolean isAxisLabelFontVisible() {
        return axisLabelFontVisible;
    }

    public boolean isAxisTickFontVisible() {
        return axisTickFontVisible;
    }

    public boolean isSubTitleFontVisible() {
        return subTitleFontVisible;
    }

    public boolean isDomainMinerGridVisible() {
        return domainMinorGridVisible;
    }

    public boolean isRangeMinerGridVisible() {
        return rangeMinorGridVisible;
    }

    public float getPlotBgAlpha() {
        return plotBgAlpha;
    }

    public FormationSettings getFormationSettings() {
        return formationSettings;
    }

    /**
     * Gives every series colour of the plot's renderers the series transparency.
     */
    public void updateSeriesTrans(XYPlot plot) {
        for (int r = 0; r < plot.getRendererCount(); r++) {
            XYItemRenderer renderer = plot.getRenderer(r);
            if (renderer == null || plot.getDataset(r) == null) {
                continue;
            }
            for (int s = 0; s < plot.getDataset(r).getSeriesCount(); s++) {
                Paint paint = renderer.getSeriesPaint(s);
                if (paint instanceof Color) {
                    Color c = (Color) paint;
                    renderer.setSeriesPaint(s, new Color(c.getRed(), c.getGreen(), c.getBlue(), seriesAlpha));
                }
            }
        }
    }

    /**
     * The display settings of formation tops.
     */
    public static final class FormationSettings {

        private final int selectedColor;

        FormationSettings(int selectedColor) {
            this.selectedColor = selectedColor;
        }

        /**
         * @return the colour as an RGB int
         */
        public int getSelectedColor() {
            return selectedColor;
        }
    }
}
