/*
 * Hosts chart tracks in a chart collection panel inside a depth scroll pane, and keeps every track
 * aligned with the others. A static factory builds the panel and records the newest one. A popup
 * menu on the collection panel adds a track through an action class that is loaded reflectively.
 * When a track is added, a container listener queues a pass on the event thread. That pass strips
 * earlier Dummy padding, pads each chart to the largest visible domain-axis and subtitle counts,
 * applies the global display settings, sizes the tracks to the viewport and reattaches drag
 * listeners. The movingPanels and isApplyingSetting flags gate that listener, and the drag flag is
 * static and shared by all instances.
 */
package com.prinonex.petrabytes.ui.panels;

import com.prinonex.common.ui.util.DepthScrollBar;
import com.prinonex.common.utils.PrinonexDraggingUtil;
import com.prinonex.data.DataFilterEncapsulator;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.plot.XYTextAnnotationExt;
import com.prinonex.plot2.components.resizable.Resizable;
import com.prinonex.ui.util.GenericChartDisplaySetting;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.Range;
import org.jfree.data.xy.XYDataItem;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.RectangleInsets;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.actions.SystemAction;

/**
 * Each child of the chart collection panel that is a Resizable wrapping a ChartPanel at index 0
 * counts as one track; other JPanel children are only resized.
 */
public class PB_ProjectMasterPanel extends PB_GenericMasterPanel {

    /**
     * Popup item created in _initAddNewTrackPopUp; choosing it runs _addNewTrackHandler.
     */
    private JMenuItem _AddNewTrackMenu;
    private JMenuItem _AddNewAreaMenu;

    private DataFilterEncapsulator dataFilterEncapsulator;
    /**
     * While true, container add and remove events queue no refresh pass.
     */
    private boolean movingPanels = false;
    /**
     * Set when a pass is queued and cleared when the queued runnable finishes; while it is set,
     * further add or remove events queue nothing. A later pass still sees those tracks, because it
     * reads the component list when it runs.
     */
    public boolean isApplyingSetting = false;
    /**
     * Exposed through isResetRanges and setResetRanges; componentAdded clears it before capturing
     * it.
     */
    private boolean resetDepthRange = true;
    /**
     * Static, so every instance reads and writes the same value; _enableDragging uses it to decide
     * whether mover listeners are put back.
     */
    public static boolean enableDrag = false;
    /**
     * Holds the panel most recently built by the factory.
     */
    private static PB_ProjectMasterPanel masterPanel;

    private DepthScrollBar depthScrollBar;

    /**
     * Does nothing; the refresh work runs from the container listener's queued pass.
     */
    @Override
    public void updateDisplay() {
    }

    /**
     * Private, so instances come only from createPB_ProjectMasterPanel. If the collection panel
     * has no positive height yet, as before layout, the row header panel gets a preferred height
     * of 900; a width of 1 keeps that header column minimal.
     */
    private PB_ProjectMasterPanel() {
        int height = getChartCollectionPanel().getHeight() > 0 ? getChartCollectionPanel().getHeight() : 900;
        getjPanel1().setPreferredSize(new Dimension(1, height));
        _createPopupMenu();
        // Besides the listener, this also installs jPanel1 as the depth scroll pane's row header.
        _addComponentListener();
    }

    /**
     * Every call replaces the static reference with the newest panel.
     */
    public static PB_ProjectMasterPanel createPB_ProjectMasterPanel() {
        masterPanel = new PB_ProjectMasterPanel();
        return masterPanel;
    }

    /**
     * The popup holds only the Add New Track item and appears on the platform popup trigger over
     * the collection panel; it is protected so a subclass can replace it.
     */
    protected void _createPopupMenu() {
        JPopupMenu menuPopup = new JPopupMenu();
        _initAddNewTrackPopUp(menuPopup);
        getChartCollectionPanel().setComponentPopupMenu(menuPopup);
    }

    private void _initAddNewTrackPopUp(JPopupMenu menuPopup) {
        _AddNewTrackMenu = new JMenuItem("Add New Track");
        _AddNewTrackMenu.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    _addNewTrackHandler("Scrollable Track");
                } catch (InvocationTargetException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        });

        menuPopup.add(_AddNewTrackMenu);
    }

    /**
     * Needs an active project; without one it shows an error dialog and adds nothing. With one, it
     * loads the action class through the class loader found in the default Lookup. It gets that
     * action's shared instance from SystemAction.findObject, which creates it if absent because of
     * the true flag, and invokes its addTrackToProjectMasterPanel with this panel. Each reflective
     * failure is printed and not rethrown.
     */
    private void _addNewTrackHandler(String trackType) throws InvocationTargetException {

        PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
        if (activeProject != null) {

            try {
                // The track action lives in another module, so it is resolved reflectively
                ClassLoader lookup = Lookup.getDefault().lookup(ClassLoader.class);
                Class addTrackClass = lookup.loadClass("com.prinonex.xkria.energy.plots.actions.AddNewTrack_Action");

                try {
                    Object action = SystemAction.findObject(addTrackClass, true);
                    // The lookup uses this.getClass(), so the action must declare a method whose
                    // parameter type is exactly this panel's runtime class.
                    Method addTrackMethod = addTrackClass.getDeclaredMethod("addTrackToProjectMasterPanel", this.getClass());
                    addTrackMethod.invoke(action, this);
                    // Lays out the track the action added; the add itself has already fired
                    // componentAdded, which queues the alignment pass.
                    getChartCollectionPanel().revalidate();
                } catch (NoSuchMethodException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (SecurityException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (IllegalAccessException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (IllegalArgumentException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (InvocationTargetException ex) {
                    Exceptions.printStackTrace(ex);
                }
            } catch (ClassNotFoundException ex) {
                Exceptions.printStackTrace(ex);
            }

        } else {
            JOptionPane.showMessageDialog(this, "Create or open one project", "active project", JOptionPane.ERROR_MESSAGE);
        }

    }

    @Override
    public DataFilterEncapsulator getDataFilterEncapsulator() {
        return dataFilterEncapsulator;
    }

    /**
     * The refresh is queued with invokeLater and not run inline, so it runs after the current add
     * completes and works on the component list as it is then.
     */
    private void _addComponentListener() {
        getChartCollectionPanel().addContainerListener(new ContainerAdapter() {
            @Override
            public void componentAdded(ContainerEvent e) {
                super.componentAdded(e);
                // Skips the event while tracks are being moved or a pass is already queued, so one
                // burst of adds produces a single pass.
                if (!movingPanels && !isApplyingSetting) {
                    isApplyingSetting = true;
                    // Because the field is cleared first, updateRange is always false for passes
                    // started from an add.
                    resetDepthRange = false;
                    final boolean updateRange = resetDepthRange;
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            // Alignment runs first, then drag listeners are reattached across all
                            // tracks, including the new one; the flag is cleared last so the next
                            // add can queue a fresh pass.
                            _updateLogDisplayUI(updateRange);
                            _enableDragging();
                            isApplyingSetting = false;
                        }
                    });

                }
            }

            @Override
            public void componentRemoved(ContainerEvent e) {
                super.componentRemoved(e);
                if (!movingPanels && !isApplyingSetting) {
                    isApplyingSetting = true;
                    final boolean updateRange = resetDepthRange;
                    // On removal nothing is realigned; the queued runnable only clears the flag,
                    // so events that arrive before it runs are ignored.
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            isApplyingSetting = false;
                        }
                    });

                }
            }
        });

        getDepthScrollPane().setRowHeaderView(getjPanel1());
    }

    /**
     * Order matters: Dummy axes and subtitles from the previous pass are cleared before the
     * maximum counts are taken, so the maximums reflect real content only. Example: tracks with 1,
     * 2 and 2 visible domain axes give a maximum of 2, so the first chart gains one Dummy axis at
     * index 1. Axes are padded only when that maximum exceeds 1; subtitles are padded when any
     * chart has at least one.
     */
    protected void _updateLogDisplayUI(final boolean updateRanges) {

        Component[] chartComponents = getChartCollectionPanel().getComponents();
        removeDummyDomainAxis(chartComponents);
        removeDummySubTitle(chartComponents);
        int maxDomainAxisCount = getMaximumDomainAxisCount(chartComponents);
        if (maxDomainAxisCount > 1) {
            addDummyAxis(chartComponents, maxDomainAxisCount);
        }

        int maximumSubtitleCount = getMaximumSubtitleCount(chartComponents);
        if (maximumSubtitleCount > 0) {
            addDummySubTitles(chartComponents, maximumSubtitleCount);
        }

        _applyDefaultAxisSettings(chartComponents);
        updateLogHeight(chartComponents);

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                getDepthScrollPane().revalidate();
                getDepthScrollPane().repaint();
            }
        });
        t.start();

    }

    /**
     * Only Resizable tracks whose inner component is a ChartPanel with a non-null axis at index 0
     * get the global settings.
     */
    private void _applyDefaultAxisSettings(Component[] chartComponents) {
        for (Component c : chartComponents) {
            if (c instanceof Resizable) {
                Resizable rcp = (Resizable) c;
                GenericChartDisplaySetting defaultChartDisplaySetting = GenericChartDisplaySetting.getInstance();

                if (rcp.getComp() instanceof ChartPanel) {
                    ChartPanel cp = (ChartPanel) rcp.getComp();
                    if (cp.getChart().getXYPlot().getDomainAxis(0) != null) {
                        String originalAxisLabel = cp.getChart().getXYPlot().getDomainAxis(0).getLabel();

                        adjustChartPanelDisplay(cp);
                    }
                }
            }
        }

    }

    /**
     * Pushes the GenericChartDisplaySetting values onto one chart. Axis fonts and gridlines go
     * through adjustDisplaySetting, then every TextTitle subtitle (Dummy padding included) gets
     * the subtitle font and visibility, then every XYTextAnnotationExt gets the formation color.
     * Non-XY plots are left alone, and any exception ends the update without a report.
     */
    public void adjustChartPanelDisplay(ChartPanel cp) {
        try {
            GenericChartDisplaySetting instance = GenericChartDisplaySetting.getInstance();
            if (cp.getChart().getPlot() instanceof XYPlot) {
                adjustDisplaySetting(cp.getChart().getXYPlot());

                List subtitleList = cp.getChart().getSubtitles();
                for (int i = 0; i < subtitleList.size(); i++) {
                    if (subtitleList.get(i) instanceof TextTitle) {
                        TextTitle subTitle = (TextTitle) subtitleList.get(i);
                        subTitle.setFont(instance.getSubTitleFontFormSettings());
                        subTitle.setVisible(instance.isSubTitleFontVisible());
                    }
                }

                List annotations = cp.getChart().getXYPlot().getAnnotations();
                for (int i = 0; i < annotations.size(); i++) {
                    if (annotations.get(i) instanceof XYTextAnnotationExt) {
                        XYTextAnnotationExt annotation = (XYTextAnnotationExt) annotations.get(i);
                        // Color(int) reads the setting as a packed RGB value, with alpha fixed at
                        // opaque.
                        Color color = new Color(instance.getFormationSettings().getSelectedColor());
                        annotation.setPaint(color);
                    }
                }

            }
        } catch (Exception ex) {
        }

    }

    /**
     * Notification is off during the many property changes and turned back on at the end, so
     * listeners get one change event for the whole pass instead of one per change.
     */
    public void adjustDisplaySetting(XYPlot plot) {
        plot.setNotify(false);
        ValueAxis domainAxis;
        GenericChartDisplaySetting instance = GenericChartDisplaySetting.getInstance();
        ValueAxis rangeAxis;
        for (int i = 0; i < plot.getDomainAxisCount(); i++) {
            domainAxis = plot.getDomainAxis(i);
            if (domainAxis != null) {
                domainAxis.setLabelFont(instance.getAxisLabelFontFormSettings());
                domainAxis.setTickLabelFont(instance.getAxisTickFontFormSettings());
                domainAxis.setTickLabelsVisible(instance.isAxisTickFontVisible());
                // When axis labels are hidden, the normal font set just above is replaced by the
                // hidden font, so the label text itself stays on the axis.
                if (!instance.isAxisLabelFontVisible()) {
                    domainAxis.setLabelFont(instance.getHiddenFont());
                }

            }
        }

        for (int i = 0; i < plot.getRangeAxisCount(); i++) {
            rangeAxis = plot.getRangeAxis(i);
            if (rangeAxis != null) {
                rangeAxis.setLabelFont(instance.getAxisLabelFontFormSettings());
                rangeAxis.setTickLabelFont(instance.getAxisTickFontFormSettings());
            }
        }

        plot.setDomainMinorGridlinesVisible(instance.isDomainMinerGridVisible());
        // Only the primary domain axis, and below the primary range axis, get minor tick marks;
        // secondary axes keep their own tick setting.
        plot.getDomainAxis().setMinorTickMarksVisible(instance.isDomainMinerGridVisible());

        plot.setRangeMinorGridlinesVisible(instance.isRangeMinerGridVisible());
        plot.getRangeAxis().setMinorTickMarksVisible(instance.isRangeMinerGridVisible());

        instance.updateSeriesTrans(plot);
        plot.setBackgroundAlpha(instance.getPlotBgAlpha());

        // Removes the plot's outer padding.
        plot.setInsets(RectangleInsets.ZERO_INSETS);
        plot.setNotify(true);
    }

    /**
     * Builds a Y range across every track's XYSeriesCollection datasets; other dataset types are
     * not read. As a side effect, each primary range axis that is a NumberAxis stops forcing zero
     * into its auto range; other axis types fall into the empty catch.
     */
    private Range getMaxMinYRange() {
        Component[] components = getChartCollectionPanel().getComponents();
        double min = 0.0;
        double max = 0.0;
        for (int i = 0; i < components.length; i++) {
            if (components[i] instanceof Resizable) {
                Resizable r = (Resizable) components[i];
                ChartPanel cp = (ChartPanel) r.getComp();
                try {
                    NumberAxis na = (NumberAxis) cp.getChart().getXYPlot().getRangeAxis();
                    na.setAutoRangeIncludesZero(false);
                    na.setAutoRangeStickyZero(false);

                } catch (Exception ex) {
                }
                int datasetCount = cp.getChart().getXYPlot().getDatasetCount();
                for (int j = 0; j < datasetCount; j++) {
                    if (cp.getChart().getXYPlot().getDataset(j) instanceof XYSeriesCollection) {
                        XYSeriesCollection dataset = (XYSeriesCollection) cp.getChart().getXYPlot().getDataset(j);
                        if (dataset != null) {
                            int seriesCount = dataset.getSeriesCount();
                            for (int l = 0; l < seriesCount; l++) {

                                List items = dataset.getSeries(l).getItems();
                                Iterator iterator = items.iterator();

                                // Only the first item with a valid X value contributes to the minimum
                                while (iterator.hasNext()) {
                                    XYDataItem item = (XYDataItem) iterator.next();
                                    if (Double.isNaN(item.getXValue())) {
                                        continue;
                                    }
                                    // A min of 0.0 acts as unset: the first contributing Y
                                    // replaces it, and later ones only lower it. First valid items
                                    // at Y 1500 and then 1200 leave min at 1200.
                                    if (min == 0) {
                                        min = item.getYValue();
                                    }
                                    if (min > item.getYValue()) {
                                        min = item.getYValue();
                                    }
                                    break;
                                }

                                // max starts at 0.0 and takes each series' getMaxY when larger.
                                // With series maxima 1800 and 2400 it ends at 2400, so the earlier
                                // example returns Range(1200, 2400).
                                double maxY = dataset.getSeries(l).getMaxY();
                                if (max < maxY) {
                                    max = maxY;
                                }
                            }
                        }

                    }
                }
            }

        }


        return new Range(min, max);

    }

    /**
     * Fits each track to the viewport height minus 30, so a 730-pixel viewport gives 700. It
     * returns early when that is not positive, as before the scroll pane is laid out.
     */
    private void updateLogHeight(Component[] chartComponents) {
        int height = getDepthScrollPane().getViewport().getHeight() - 30;
        if (height <= 0) {
            return;
        }
        for (Component c : chartComponents) {
            if (c instanceof JPanel) {
                c.setPreferredSize(new Dimension(c.getWidth(), height));
            } else if (c instanceof Resizable) {
                Resizable rcp = (Resizable) c;
                // A Resizable is only touched when its inner height differs. Its width is held to
                // at least 250, so a 180-wide chart becomes 250 by 700.
                if (rcp.getComp().getHeight() != height) {
                    rcp.updateHeight(height);
                    if (rcp.getComp().getWidth() < 250) {
                        rcp.getComp().setPreferredSize(new Dimension(250, height));
                    } else {
                        rcp.getComp().setPreferredSize(new Dimension(rcp.getComp().getWidth(), height));
                    }
                    // The chart is validated at once, then the wrapper is revalidated and
                    // repainted so its layout picks up the new preferred size.
                    rcp.getComp().validate();
                    rcp.revalidate();
                    rcp.repaint();
                }
            }
        }
    }

    /**
     * Pads every chart with invisible "Dummy" subtitles so all charts have the
     * same number of subtitles.
     */
    private void addDummySubTitles(Component[] components, int maxSubTitles) {
        // The label exists only to read the look-and-feel's default background color for the Dummy
        // text.
        JLabel lbl = new JLabel();
        for (int i = 0; i < components.length; i++) {
            if (components[i] instanceof Resizable) {
                Resizable rcp = (Resizable) components[i];
                Component component = rcp.getComponent(0);
                if (component instanceof ChartPanel) {
                    ChartPanel cp = (ChartPanel) rcp.getComponent(0);
                    int subtitleCount = cp.getChart().getSubtitleCount();

                    // Adds the difference up to the maximum: with a maximum of 3, a chart with 1
                    // subtitle gets 2 Dummy subtitles, and a chart already at 3 gets none.
                    for (int j = subtitleCount; j < maxSubTitles; j++) {
                        cp.getChart().addSubtitle(new TextTitle("Dummy", TextTitle.DEFAULT_FONT, lbl.getBackground(), TextTitle.DEFAULT_POSITION, TextTitle.DEFAULT_HORIZONTAL_ALIGNMENT, TextTitle.DEFAULT_VERTICAL_ALIGNMENT, TextTitle.DEFAULT_PADDING));
                    }
                }
            }
        }
    }

    /**
     * getSubtitleCount counts every subtitle type, such as a legend, not only text titles; it
     * returns 0 when no track has any.
     */
    private int getMaximumSubtitleCount(Component[] components) {
        int maxSubTitles = 0;
        for (int i = 0; i < components.length; i++) {
            if (components[i] instanceof Resizable) {
                Resizable rcp = (Resizable) components[i];
                Component component = rcp.getComponent(0);
                if (component instanceof ChartPanel) {
                    ChartPanel cp = (ChartPanel) rcp.getComponent(0);
                    int subtitleCount = cp.getChart().getSubtitleCount();
                    if (maxSubTitles < subtitleCount) {
                        maxSubTitles = subtitleCount;
                    }
                }
            }
        }
        return maxSubTitles;
    }

    /**
     * Pads every chart with invisible "Dummy" domain axes so all charts line up.
     */
    private void addDummyAxis(Component[] components, int maxDomainAxis) {
        JLabel lbl = new JLabel();
        for (int i = 0; i < components.length; i++) {
            if (components[i] instanceof Resizable) {
                Resizable rcp = (Resizable) components[i];
                Component component = rcp.getComponent(0);
                if (component instanceof ChartPanel) {
                    ChartPanel cp = (ChartPanel) rcp.getComponent(0);
                    int domainAxisCount = cp.getChart().getXYPlot().getDomainAxisCount();


                    // Axes from 0 up to the smaller of the chart's count and the maximum are made
                    // visible, including Dummy axes the removal step hid. Real axes 0 and 1 plus a
                    // hidden Dummy at 2, with a maximum of 3, end with all three shown and no new
                    // axis added.
                    if (domainAxisCount > maxDomainAxis) {
                        for (int j = 0; j < maxDomainAxis; j++) {
                            cp.getChart().getXYPlot().getDomainAxis(j).setVisible(true);
                        }
                    } else {
                        for (int j = 0; j < domainAxisCount; j++) {
                            cp.getChart().getXYPlot().getDomainAxis(j).setVisible(true);
                        }

                    }

                    // New Dummy axes fill the indices from the chart's current count up to the
                    // maximum minus 1. Every paint is the label background color, so each axis
                    // takes up space but draws nothing that stands out from that color.
                    for (int j = domainAxisCount; j < maxDomainAxis; j++) {
                        NumberAxis axis = new NumberAxis("Dummy");

                        axis.setLabelPaint(lbl.getBackground());
                        axis.setTickLabelPaint(lbl.getBackground());
                        axis.setTickMarkPaint(lbl.getBackground());
                        axis.setAxisLinePaint(lbl.getBackground());

                        cp.getChart().getXYPlot().setDomainAxis(j, axis);
                        cp.getChart().getXYPlot().setDomainAxisLocation(j, AxisLocation.TOP_OR_LEFT);
                    }

                }
            }
        }
    }

    /**
     * Only visible domain axes are counted, so Dummy axes hidden by removeDummyDomainAxis do not
     * raise the count. Charts with 1 and 3 visible axes give 3.
     */
    private int getMaximumDomainAxisCount(Component[] components) {
        int maxDomainAxis = 0;
        for (int i = 0; i < components.length; i++) {
            if (components[i] instanceof Resizable) {
                Resizable rcp = (Resizable) components[i];
                Component component = rcp.getComponent(0);
                if (component instanceof ChartPanel) {
                    ChartPanel cp = (ChartPanel) rcp.getComponent(0);
                    int domainAxisCount = cp.getChart().getXYPlot().getDomainAxisCount();
                    int visibleAxis = 0;
                    for (int j = domainAxisCount - 1; j >= 0; j--) {
                        if (cp.getChart().getXYPlot().getDomainAxis(j).isVisible()) {
                            visibleAxis++;
                        }
                    }
                    if (maxDomainAxis < visibleAxis) {
                        maxDomainAxis = visibleAxis;
                    }
                }
            }
        }
        return maxDomainAxis;
    }

    /**
     * Hides each axis whose label contains DUMMY in any letter case and counts the rest. When
     * exactly one real axis remains, the axis list is rebuilt from a clone of index 0, which drops
     * the hidden Dummy axes. Index 0 holds the real axis because addDummyAxis pads only at or
     * above the existing count.
     */
    private void removeDummyDomainAxis(Component[] components) {

        for (int i = 0; i < components.length; i++) {
            if (components[i] instanceof Resizable) {
                Resizable rcp = (Resizable) components[i];
                Component component = rcp.getComponent(0);
                if (component instanceof ChartPanel) {
                    ChartPanel cp = (ChartPanel) rcp.getComponent(0);
                    int domainAxisCount = cp.getChart().getXYPlot().getDomainAxisCount();
                    int origunalDomainAxisCount = 0;
                    for (int j = domainAxisCount - 1; j >= 0; j--) {
                        String label = cp.getChart().getXYPlot().getDomainAxis(j).getLabel();
                        if (label != null && label.toUpperCase().contains("DUMMY")) {
                            cp.getChart().getXYPlot().getDomainAxis(j).setVisible(false);
                        } else {
                            origunalDomainAxisCount++;
                        }
                    }

                    // With two or more real axes, the Dummy axes stay in place but hidden, and
                    // addDummyAxis may show them again.
                    if (origunalDomainAxisCount == 1) {
                        ValueAxis originalAxis = null;
                        try {
                            originalAxis = (ValueAxis) cp.getChart().getXYPlot().getDomainAxis(0).clone();
                        } catch (CloneNotSupportedException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                        if (originalAxis != null) {
                            cp.getChart().getXYPlot().clearDomainAxes();
                            cp.getChart().getXYPlot().setDomainAxis(originalAxis);
                        }
                    }
                }
            }
        }
    }

    /**
     * The main title check sits in its own try, so a chart without a title is skipped. Subtitles
     * are scanned from the end, so removing index j leaves the lower indices still to visit
     * unchanged.
     */
    private void removeDummySubTitle(Component[] components) {

        for (int i = 0; i < components.length; i++) {
            if (components[i] instanceof Resizable) {
                Resizable rcp = (Resizable) components[i];
                Component component = rcp.getComponent(0);
                if (component instanceof ChartPanel) {
                    ChartPanel cp = (ChartPanel) rcp.getComponent(0);

                    try {
                        TextTitle title = cp.getChart().getTitle();
                        if (title.getText().toUpperCase().contains("DUMMY")) {
                            cp.getChart().setTitle("");
                        }
                    } catch (Exception ex) {
                    }


                    List subtitles = cp.getChart().getSubtitles();
                    for (int j = subtitles.size() - 1; j >= 0; j--) {
                        if (subtitles.get(j) instanceof TextTitle) {
                            TextTitle textTitle = (TextTitle) subtitles.get(j);
                            if (textTitle.getText().toUpperCase().contains("DUMMY")) {
                                subtitles.remove(j);
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Each track's listener is removed before the flag is checked, so the outcome always follows
     * the current enableDrag value.
     */
    private void _enableDragging() {

        PrinonexDraggingUtil instance = PrinonexDraggingUtil.getInstance();
        Component[] components = getChartCollectionPanel().getComponents();
        for (Component component : components) {

            if (component instanceof Resizable) {
                Resizable r = (Resizable) component;
                instance.removeMoverListener(r.getComp());
                if (enableDrag) {
                    instance.addMoverListener(r.getComp());
                }
            }
        }
    }

    @Override
    public boolean isResetRanges() {
        return resetDepthRange;
    }

    @Override
    public void setResetRanges(boolean resetRanges) {
        this.resetDepthRange = resetRanges;
    }

    @Override
    public void componentResized() {
    }

    @Override
    public double getMaximumDepth() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Returns the collection panel's children, the same tracks the refresh pass works on.
     */
    @Override
    public Component[] getScrollablePanelComponent() {
        if (getComponents() != null) {
            return getChartCollectionPanel().getComponents();
        }
        return null;
    }

    /**
     * The panel is its own log master panel.
     */
    @Override
    public Object getLogMasterPanel() {
        return this;
    }

    @Override
    public boolean isEnableDrag() {
        return enableDrag;
    }

    @Override
    public void enableDraggingTracks(boolean enableDrag) {
        setEnableDrag(enableDrag);
    }

    /**
     * The flag is static, so the change applies to every instance, but only this panel's tracks
     * are updated now; other panels follow on their next add pass.
     */
    @Override
    public void setEnableDrag(boolean enableDrag) {
        PB_ProjectMasterPanel.enableDrag = enableDrag;
        _enableDragging();
    }

    /**
     * Public access to the inherited scroll pane, which holds the tracks with jPanel1 as its row
     * header.
     */
    public JScrollPane getDepthScrollPane1() {
        return getDepthScrollPane();
    }
}
