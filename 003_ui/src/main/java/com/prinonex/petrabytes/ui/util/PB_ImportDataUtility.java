package com.prinonex.petrabytes.ui.util;

import com.prinonex.dataorg.DataSeries;
import com.prinonex.dataorg.WellPathEncapsulator;

/**
 * 
 * Utility class for application data import. 
 * 
 * 
 */
public class PB_ImportDataUtility {
	
	private static PB_ImportDataUtility singleton;

	public static PB_ImportDataUtility getInstance () {
		if ( singleton == null ) {
			singleton = new PB_ImportDataUtility();
		}
		
		return singleton;
	}

	public PB_ImportDataUtility () {
		
	}
	
	/**
	 * 
	 * Convert From TVD Series to MD Series
	 * 
	 * @param tvdSeries			The TVD Data Series
	 * @param wpe				The Well Path Encapsulator
	 * @param shift				Shift added to each depth value before conversion
	 * 
	 * @return					MD Series, or the given series if no well path is available
	 */
	public DataSeries getMDSeries(DataSeries tvdSeries, WellPathEncapsulator wpe, double shift) {
		
		if (wpe != null) {
			
			Comparable key = tvdSeries.getKey();
			DataSeries dataSeries = new DataSeries(key, false, true);
			// Change notifications stay off while points are added and are switched back on once
			// the series is complete.
			dataSeries.setNotify(false);
			dataSeries.setXunits(tvdSeries.getXunits());
			dataSeries.setYunits(tvdSeries.getYunits());
			
			for (int i = 0; i < tvdSeries.getItemCount(); i++) {
			
				double x = tvdSeries.getX(i).doubleValue();
				double y = tvdSeries.getY(i).doubleValue();
				
				// The shift is applied before the lookup. Example: a depth of 1000 with shift 25
				// is converted at 1025. The x values are copied unchanged.
				y = y+shift;
				
				double md = wpe.getMD(y);
				dataSeries.add(x, md);
				
			}	
			
			dataSeries.setNotify(true);
			return dataSeries;
		}	
		
		// Without a well path the input series itself is returned, with no shift applied.
		return tvdSeries;
	}
	
}
