/*
 * Sensor tree node that stores its sensor type as display text, together with its HDF location,
 * page index, data path, import data type and time zone.
 */
package com.prinonex.petrabytes.ui.util;

/**
 * Tree node for sensor data, carrying its HDF location and page index.
 */
public class PBSensorTreeNode extends PBIdentifiableNode{

	/**
	 * Package-private, so classes in this package can read it directly without calling
	 * getPageIndex.
	 */
	int pageIndex;

	private String dataPath;
	private String importDataType;
	private String timeZone;
	
	public PBSensorTreeNode(String sensorType, String wellID, String wellboreID, 
			String uid, String iD, String hdfLocDataPath, int pageIndex) {
		// The sensor type becomes the displayed text, and the iD argument below is stored as the
		// node type that getType returns.
		super(sensorType);
		this.setWellID(wellID);
		this.setWellboreID(wellboreID);
		this.setId(uid);
		this.setType(iD);
		this.setHdfPath(hdfLocDataPath);
		this.pageIndex = pageIndex;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public String getDataPath() {
		return dataPath;
	}

	public void setDataPath(String dataPath) {
		this.dataPath = dataPath;
	}

	public String getImportDataType() {
		return importDataType;
	}

	public void setImportDataType(String importDataType) {
		this.importDataType = importDataType;
	}

	public void setTimeZone(String timezone) {
	    timeZone  = timezone;
	    
	}
	
	public String getTimeZone() {
	    return timeZone;
	    
	}


}
