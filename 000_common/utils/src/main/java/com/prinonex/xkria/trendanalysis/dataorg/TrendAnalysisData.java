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

	public TrendAnalysisData(float[] data) {
		this.data = data;
	}

	public void setWellID(String wellID) {
		this.wellID = wellID;
	}

	public void setWellboreID(String wellboreID) {
		this.wellboreID = wellboreID;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
}
