package com.prinonex.petrabytes.io.time.las;

import java.util.ArrayList;
import java.util.List;

/**
 * A class to encapsulate the 'Curve Information Block' for a LAS file.
 * The curve Information block has information about the Curves or labels that will be exported in the LAS file.
 *
 *Format of this section in a las file
 *#MNEM.UNIT	Curve Description   
 *#-----------------------------------		--------------------------------------------
 *DEPTH.m        :1 Depth
 *ATMP.degC      :2 ATMP
 *GR.API         :3 Gamma ray
 */
public class CurveInfoEncapsulator {
	
	/**
	 * Curves are written in insertion order, which has to match the column order of the CurveData
	 * rows.
	 */
	private List<Curve> curveList;
	
	public CurveInfoEncapsulator()
	{
		this.curveList = new ArrayList<Curve>();
	}
	
	
	/**
	 * To add Curve info to the Curve Information Block of the Las file.
	 *A CurveInfoEncapsulator will have as many Curve info added as the number of curves that will be exported.
	 * @param curve - The Curve Info for one Curve that will be exported.
	 */
	public void addCurveInfo(Curve curve)
	{
		this.curveList.add(curve);
	}
	
	/**
	 * @return - Returns the text of the curve information block of the LAS file.
	 */
	public String getCurveInfoText()
	{
		
		StringBuffer curveInfo = new StringBuffer();
		curveInfo = curveInfo.append("#------------------------------------------------------------------------------- \n");

		curveInfo = curveInfo.append("~CURVE INFORMATION \n");
		curveInfo = curveInfo.append("#\n");

		curveInfo = curveInfo.append(LasHeader.getStringValue("#MNEM.UNIT", 40));
		curveInfo = curveInfo.append("\t\t\tCurve Description \n");
		curveInfo = curveInfo.append("#-----------------------------------\t\t--------------------------------------------\n");

		// Curve numbers start at 1, as in the class comment example "DEPTH.m :1 Depth".
		int i =1;
		for(Curve cur : curveList)
		{
			// The name is upper-cased and joined to the unit with a dot, then padded to 40. For
			// example, "gr" with unit "API" gives "GR.API".
			String curveLabel = cur.getCurveName().toUpperCase()+"."+cur.getUnit();
			curveInfo = curveInfo.append(LasHeader.getStringValue(curveLabel, 40));
			curveInfo = curveInfo.append("\t\t\t:");
			curveInfo= curveInfo.append(String.valueOf(i++));
			curveInfo= curveInfo.append(" ");

			curveInfo = curveInfo.append(cur.getDecription());
			curveInfo = curveInfo.append("\n");
	
		}

		return curveInfo.toString();
	}
	
	
}
