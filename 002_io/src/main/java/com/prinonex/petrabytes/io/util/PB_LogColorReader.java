/*
 * Loads a table of colors by unit category for the active project, and answers colors for a unit
 * category or a series. getInstance creates the instance once, and that reads the table. The table
 * comes from the project's HDF XML when that XML contains "colorList". Otherwise it comes from
 * resources/UnitCategory_Colors.xml under the working directory. If neither is available the table
 * stays null and every lookup returns red. reset drops the instance, so the next getInstance
 * reloads from whichever project is active then.
 */
package com.prinonex.petrabytes.io.util;

import com.prinonex.common.utils.PrinonexLogColorEncapsulator;
import com.prinonex.dataorg.DataSeries;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.io.PB_Project_IO_Manager;
import com.prinonex.xkria.trendanalysis.dataorg.PrinonexLogColor_XML_IO;

import java.awt.Color;
import java.io.File;
import java.util.Objects;

import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * This is to manage Log colors in HDF5 File
 * 
 */
public class PB_LogColorReader {
	private static PB_LogColorReader _singleton;
	private PrinonexLogColorEncapsulator prinonexLogColorEncapsulator;

	private final static boolean useUnitCategoryColor = false;

	private PB_LogColorReader() {
		_initialize();
	}

	public static PB_LogColorReader getInstance() {
		if (_singleton == null) {
			_singleton = new PB_LogColorReader();
		}
		return _singleton;
	}

	public static boolean useUnitCategoryColor() {
		return false;
	}

	/**
	 * Clears the table and drops the instance; the next getInstance call rereads the colors.
	 */
	public static void reset() {
		if (_singleton != null) {
			_singleton.clearCache();
		}
		_singleton = null;
	}

	public void clearCache() {
		if (prinonexLogColorEncapsulator != null) {
			prinonexLogColorEncapsulator = null;
		}
	}

	/**
	 * With no active project nothing is loaded and the table stays null.
	 */
	private void _initialize() {
		PetraBytes_Project activeProject = PetraBytes_Manager.getInstance()
				.getActiveProject();

		if (activeProject != null) {
			String hdfFilePath = activeProject.getProject_Properties()
					.getHDFFilePath();
			String projectName = activeProject.getProject_Properties()
					.getProjectName();
			PB_Project_IO_Manager instance = PB_Project_IO_Manager
					.getInstance(hdfFilePath);

			String xmlStr = null;
			boolean fileOpen = activeProject.isFileOpen();

			// A closed file is read through the project-name overload; an open file is read
			// through its existing H5File handle.
			if (!fileOpen) {

				xmlStr = instance.getUnitsColorFromEncapsulator(projectName);
			} else {
				xmlStr = instance.getUnitsColorFromEncapsulator(activeProject
						.getHdfFile(), projectName);
			}
			// fall back to the bundled color file when the project has no usable color list
			if (xmlStr == null) {

				File userdir = new File(System.getProperty("user.dir"));
				File file = new File(userdir,
						"resources/UnitCategory_Colors.xml");
				// A missing bundled file leaves the table null, so lookups return red.
				if (!file.exists()) {
					return;
				} else {

					prinonexLogColorEncapsulator = PrinonexLogColor_XML_IO
							.unmarshal(file);
				}
			} else {
				// Project XML without a "colorList" element is treated like missing XML, and the
				// bundled file is used instead.
				if (!xmlStr.contains("colorList")) {
					File userdir = new File(System.getProperty("user.dir"));
					File file = new File(userdir,
							"resources/UnitCategory_Colors.xml");
					if (!file.exists()) {
						return;
					} else {

						prinonexLogColorEncapsulator = PrinonexLogColor_XML_IO
								.unmarshal(file);
					}
				} else {
					prinonexLogColorEncapsulator = PrinonexLogColor_XML_IO
							.getColorFromXML(xmlStr);
				}

			}

		}
	}

	/**
	 * @return the prinonexLogColorEncapsulator
	 */
	public PrinonexLogColorEncapsulator getPrinonexLogColorEncapsulator() {
		return prinonexLogColorEncapsulator;
	}

	/**
	 * Red is the fallback when no table is loaded or the category has no color.
	 */
	public Color getColorForUnitCategory(String unitCategoryName) {

		Color colorForUC = null;
		if (prinonexLogColorEncapsulator != null) {
			colorForUC = prinonexLogColorEncapsulator
					.getColorForUC(unitCategoryName);
		}

		if (colorForUC == null) {
			colorForUC = Color.RED;
		}

		return colorForUC;
	}

	/**
	 * Looks up the color by the series' x-unit category; a null series, null units or null
	 * category give red.
	 */
	public Color getColorForSeries(DataSeries series) {
		Color colorForUC = null;
		if (prinonexLogColorEncapsulator != null && series != null
				&& series.getXunits() != null
				&& series.getXunits().getCategory() != null) {
			colorForUC = prinonexLogColorEncapsulator.getColorForUC(series
					.getXunits().getCategory());
		}

		if (colorForUC == null) {
			colorForUC = Color.RED;
		}

		return colorForUC;
	}

	/**
	 * Picks a color by category plus an index derived from what is already on the plot. Red is
	 * returned when no table is loaded or the category is missing.
	 */
	public Color getColorForSeries(DataSeries series, XYPlot plot) {
		Color colorForUC = null;
		if (prinonexLogColorEncapsulator != null && series != null
				&& series.getXunits() != null
				&& series.getXunits().getCategory() != null) {
			colorForUC = prinonexLogColorEncapsulator.getColorForUC(series
					.getXunits().getCategory());
		}

		if (colorForUC == null) {
			colorForUC = Color.RED;
		}
		int colorIndex = 0;

		colorForUC.toString().split(",");

		// count plotted series of other unit categories, cycling through 10 color slots
		for (int i = 0; i < plot.getDatasetCount(); i++) {
			XYDataset dataset = plot.getDataset(i);

			if (dataset instanceof XYSeriesCollection) {
				XYSeriesCollection dataset1 = (XYSeriesCollection) dataset;
				for (int j = 0; j < dataset.getSeriesCount(); j++) {
					XYSeries series1 = dataset1.getSeries(j);
					if (series1 instanceof DataSeries) {
						DataSeries series2 = (DataSeries) series1;
						if (series.getXunits() != null
								&& series2.getXunits() != null
								&& !Objects.equals(series.getXunits().getCategory(), series2
										.getXunits().getCategory())) {
							colorIndex++;
							if (colorIndex >= 10) {
								colorIndex = 0;
							}
						}

					}
				}
			}

		}

		// When colors are loaded and the series has a unit category, this index-based lookup
		// replaces the red fallback chosen above.
		if (prinonexLogColorEncapsulator != null && series != null
				&& series.getXunits() != null
				&& series.getXunits().getCategory() != null) {
			colorForUC = prinonexLogColorEncapsulator.getColorForUCUsingIndex(
					series.getXunits().getCategory(), colorIndex);
		}

		return colorForUC;
	}
}
