package com.prinonex.xkria.trendanalysis.dataorg;

/**
 * One page of trend (XY) data read from a sensor dataset, as a flat array, with the well,
 * wellbore and page it belongs to.
 */
public class TrendAnalysisData {

	private String wellID;
	private String wellboreID;
	private int pageNo;
	private float[] data;

	public TrendAnalysisData() {
	}

	public TrendAnalysisData(float[] data) {
		this.data = data;
	}

	public String getWellID() {
		return wellID;
	}

	public void setWellID(String wellID) {
		this.wellID = wellID;
	}

	public String getWellboreID() {
		return wellboreID;
	}

	public void setWellboreID(String wellboreID) {
		this.wellboreID = wellboreID;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public float[] getData() {
		return data;
	}

	public void setData(float[] data) {
		this.data = data;
	}
}
