package com.prinonex.petrabytes.io.time.las;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 *A class to encapsulate Curve Data section for a LAS file.
 *The curve data section has the depth, time and sensor data
 */
public class CurveData {
	
	/**
	 * The header row is built from these labels once, in the constructor.
	 */
	private String curveNames[];
	private StringBuffer dataBuffer;
	private NumberFormat format2 = new  DecimalFormat( "##.##" );
	private NumberFormat format3 = new  DecimalFormat( "##.###" );
	
	/**
	 *For a new entry to the CurveData, specify the array of Curve labels.
	 */
	public CurveData(String[] curveNames)
	{
		this.curveNames = curveNames;
		this.dataBuffer = new StringBuffer();
		
		// The buffer opens with the "~A" data marker, then each label padded to width 10 and
		// followed by a tab.
		dataBuffer = dataBuffer.append("~A\t");
		for(String curveName:curveNames)
		{	
			dataBuffer = dataBuffer.append(LasHeader.getStringValue(curveName, 10));
			dataBuffer = dataBuffer.append("\t");
		}
		dataBuffer = dataBuffer.append("\n");

	}
	
	/**
	 * For a new entry to the CurveData, specify the value of depth.
	 *The real values for actual series measurement data have to follow this depth in the method argument.
	 * @param depth
	 * @param values - The actual data for the sensor measurements.
	 */
	public void addDataForDepth(double depth,double...values)
	{
		// A leading tab lines each row up under the labels that follow "~A\t". The number of
		// values is not checked against the number of labels.
		dataBuffer = dataBuffer.append("\t");
		// NaN is written as -999.27. Otherwise depth is rounded to two decimals and values to
		// three, so 1234.5678 becomes "1234.57" as depth and "1234.568" as a value.
		dataBuffer = dataBuffer.append(LasHeader.getStringValue((Double.isNaN(depth))? Double.valueOf(LasExporter.NULL_VALUE):format2.format(depth), 10));
		dataBuffer = dataBuffer.append("\t");
		for(double val:values)
				{
				dataBuffer = dataBuffer.append(LasHeader.getStringValue((Double.isNaN(val))?Double.valueOf(LasExporter.NULL_VALUE): format3.format(val), 10));
				dataBuffer = dataBuffer.append("\t");
				}
		dataBuffer = dataBuffer.append("\n");
	}
	
	/**
	 * @return - Returns the corresponding text for the curve data section to be dumped in the LAS file.
	 */
	public String getCurveDataString()
	{
		// The separator and comment lines are added on every call. The accumulated rows are kept.
		StringBuffer buffer = new StringBuffer();
		buffer = buffer.append("#-------------------------------------------------------------------------------\n");

		buffer = buffer.append("#  ASCII DATA\n");
		buffer = buffer.append(this.dataBuffer.toString());
		return buffer.toString();
	}
	
	
	
	

}
