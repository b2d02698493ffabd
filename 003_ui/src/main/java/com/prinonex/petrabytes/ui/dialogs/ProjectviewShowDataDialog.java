/*
 * Extends a log-data dialog so it can show which well and wellbore each plotted series belongs to.
 * init_showdata walks every dataset of the chart's XYPlot and records, for each series, its paint
 * colour, well ID and wellbore ID in three parallel lists, then shows the dialog. Index i in each
 * list refers to the same series. The other two methods read those lists and resolve the IDs
 * through the active project held by PetraBytes_Manager.
 */
package com.prinonex.petrabytes.ui.dialogs;

import com.prinonex.common.ui.dialogs.PrinonexLogDataDialog;
import com.prinonex.dataorg.DataSeries;
import com.prinonex.interfaces.DynamicChartPanelInterface;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.io.PB_Well_IO_Manager;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JDialog;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeriesCollection;

public class ProjectviewShowDataDialog extends PrinonexLogDataDialog {
   
   public ChartPanel cp;
   /**
    * init_showdata appends to these three lists together, so one index picks the well ID, wellbore
    * ID and colour of the same series.
    */
   ArrayList<String> well_id_array = new ArrayList<>();
   ArrayList<String> wellbore_id_array = new ArrayList<>();
   ArrayList<Color> seriercolor_array = new ArrayList<>();
   
   public ProjectviewShowDataDialog(JDialog parent,
           boolean modal,
           org.jfree.chart.ChartPanel cp) {
      super(parent,
            modal,
            cp);
   }
   
   public void init_showdata(org.jfree.chart.ChartPanel cp) {
      this.cp = cp;
      XYPlot xyPlot = cp.getChart().getXYPlot();
      // Series are numbered dataset by dataset: dataset 0 with two series and dataset 1 with one
      // give indices 0 and 1, then 2. Each dataset must be an XYSeriesCollection of DataSeries and
      // each paint a Color, or a cast throws ClassCastException. Entries are appended after
      // whatever the lists already hold.
      for (int i = 0; i < xyPlot.getDatasetCount(); i++) {
         XYDataset dataset = xyPlot.getDataset(i);
         XYSeriesCollection coll = (XYSeriesCollection) dataset;
         for (int k = 0; k < coll.getSeriesCount(); k++) {
            DataSeries series = (DataSeries) coll.getSeries(k);
            // getSeriesPaint returns null when no paint was set for that series, so a null colour
            // can be stored at this index.
            Color seriesColor = (java.awt.Color) xyPlot.getRenderer(i).getSeriesPaint(k);
            Integer rgb = (seriesColor != null) ? seriesColor.getRGB() : null;
            seriercolor_array.add(seriesColor);
            well_id_array.add(series.getWellID());
            wellbore_id_array.add(series.getWellboreID());
         }
      }
      
      // The well panel is enabled before showing; if the dialog is modal, setVisible blocks until
      // it closes.
      setWellPanelDisplay(true);
      super.setVisible(true);
   }
   
   public void settingwellID_wellboreid(DynamicChartPanelInterface panelInterface) {
      
      // Only the first recorded series is used, so init_showdata must have found at least one
      // series, or get(0) throws IndexOutOfBoundsException.
      panelInterface.setWellUid(well_id_array.get(0));
      panelInterface.setWellBore(wellbore_id_array.get(0));
      PetraBytes_Project activeProject = PetraBytes_Manager.
              getInstance().getActiveProject();
      activeProject.
              getWell(well_id_array.get(0)).
              getWaterDepth();
      activeProject.
              getWellbore(well_id_array.get(0),
                          wellbore_id_array.get(0));
   }
   
   /**
    * index must be below the number of recorded series. It selects the same series in all three
    * lists, and both names are shown in that series' colour.
    */
   public void updateWellWellbore(int index) {
      PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
      String well_name = activeProject.
              getWell(well_id_array.get(index)).
              getName();
      String wellbore_name = activeProject.
              getWellbore(well_id_array.get(index), wellbore_id_array.get(index)).
              getName(); 
      setWellName(well_name, seriercolor_array.get(index));
      setWellBoreName(wellbore_name, seriercolor_array.get(index));
      // The well IO manager is obtained for the project's HDF file path, then asked for the extra
      // information of the selected well in that project's HDF file.
      PB_Well_IO_Manager hDF_IO_Manager
              = PB_Well_IO_Manager.getInstance(activeProject.
                      getProject_Properties().
                      getHDFFilePath());
      hDF_IO_Manager.getWellExtInfo(activeProject.getHdfFile(),
                                    activeProject.
                                    getProject_Properties().
                                    getProjectName(),
                                    well_id_array.get(index));
   }
   
}
