package com.prinonex.petrabytes.io.time.las;

import com.prinonex.common.utils.DataSeriesResampleUtil;
import com.prinonex.dataorg.DataSeries;
import com.prinonex.petrabytes.dataorg.PB_Project_Settings;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.io.util.WellInfoCacheRegistery;
import com.prinonex.unitsystem.UOM;
import com.prinonex.unitsystem.UOMRegistry;
import com.prinonex.unitsystem.UnitCategory;
import com.prinonex.witsml.extras.Well_Ext_Info;
import com.prinonex.xkria.data.encapsulators.LogExportDescriptor;
import com.prinonex.xkria.data.encapsulators.WellExportDescriptor;
import com.prinonex.xkria.data.encapsulators.WellboreExportDescriptor;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.measure.unit.NonSI;
import javax.measure.unit.SI;

import org.jfree.data.xy.XYDataItem;
import org.jscience.geography.coordinates.LatLong;
import org.jscience.geography.coordinates.UTM;
import org.jscience.geography.coordinates.crs.CoordinatesConverter;
import org.witsml.schemas.x1Series.ObjWell;

/**
 * Builds LAS files and header text from depth series. One LasHeader is reused and reset on each
 * call.
 */
public class LasExporter {

	private LasHeader header;
	
	public static final String RAW = "TEMP_RAW";
	public static final String CALIBRATED = "TEMP_Calibrated";
	
	public static final double NULL_VALUE = -999.27;


	/**
	 * This is NULL_VALUE until setNullValue is called, and it is the value written to the header's null
	 * entry.
	 */
	private double nullValue = NULL_VALUE;
	private final UOM lengthUom = UOMRegistry.getUnitCategoryForName("length").getUom();

	/**This API can be used to export the data of a DataSeries to LAS ASCII format.
	 * The method will cut off data according to the depth range from startDepthInMeter to endDepthInMeter.
	 * If sampling is required, then the data will be resampled with samplingStepInMeter sampling rate.
	 * 
	 * @param fileName -The LAS file Name with path
	 * @param origTimeStamp - An original time stamp.
	 * @param localTime
	 * @param timezone - The timezone of the time field of the LAS file.
	 * @param mtrDataSeries - The DataSeries of depth vs temperature can be provided through this argument
	 * @param temperatureType - Temperature data type
	 * @param isTimeRangeApplicable - whether the depth range is applied
	 * @param startDepthInMeter
	 * @param endDepthInMeter
	 * @param isSampling
	 * @param samplingStepInMeter
	 * @param useUtcTime 
	 * @param yUnits - the depth unit used in the exported file
	 * @return false when no file was written
	 */
	public boolean dumpSeriesToLasFile(String fileName, String origTimeStamp, String localTime, 
			String timezone, DataSeries mtrDataSeries, String temperatureType,			
			boolean isTimeRangeApplicable, double startDepthInMeter,double endDepthInMeter,
			boolean isSampling, float samplingStepInMeter, int useUtcTime,String yUnits)
	{
	
		// A null series writes nothing and creates no file.
		if(mtrDataSeries == null)
			return false;
		
		// In this series X carries temperature and Y carries depth.
		UOM tempUom = mtrDataSeries.getXunits();		
		UOM mtrDepthUom =mtrDataSeries.getYunits();
		// By default the range is the full depth span of the series. It is replaced only when
		// isTimeRangeApplicable is true.
		double startDepth = mtrDataSeries.getMinYValue();
		double endDepth = mtrDataSeries.getMaxYValue();
		double samplingStep = samplingStepInMeter;
		
		String origDepthSymbol = mtrDepthUom.getCurrentUnitSymbol();
		// True when the export depth unit differs from the series' own unit. The range and step
		// are then converted into yUnits for the header and the sampled rows.
		boolean resanpleUOM=!origDepthSymbol.equals(yUnits);
		// The step and range are given in metres and are converted to the series depth unit so
		// they can be compared with raw Y values. A 0.5 m step on a series in ft becomes about
		// 1.64 ft.
		if (!origDepthSymbol.equals("m") && isSampling)
		{
			samplingStep=lengthUom.convert(samplingStep, "m", origDepthSymbol);
		}
		else if(isSampling)
		{
			samplingStep = samplingStepInMeter;
		}
		if(!origDepthSymbol.equals("m")&&isTimeRangeApplicable)
		{
			startDepth =  lengthUom.convert(startDepthInMeter, "m", origDepthSymbol);
			endDepth = lengthUom.convert(endDepthInMeter, "m", origDepthSymbol);
		}
		else if (isTimeRangeApplicable)
		{
			startDepth = startDepthInMeter;
			endDepth = endDepthInMeter;
		}

		// The dumping values are in yUnits. startDepth and endDepth stay in the series unit for
		// the range check below.
		double dumpingStartDepth = startDepth;
		double dumpingEndDepth = endDepth;
		double dumpingSamplingStep=samplingStep;

		
		if(resanpleUOM)
		{
			dumpingStartDepth=lengthUom.convert(startDepth, origDepthSymbol, yUnits);
			dumpingEndDepth=lengthUom.convert(endDepth, origDepthSymbol, yUnits);
			dumpingSamplingStep=lengthUom.convert(samplingStep, origDepthSymbol, yUnits);
		}
		
		
		// The header is created lazily and reset, so no fields carry over from an earlier export.
		if(this.header == null)
			this.header = new LasHeader();
				
		header.reset();
		
		Calendar calendar = Calendar.getInstance();
	

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-dd-MM");
		SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm:ss");
		Date currentDate = new Date();
		
		// Date and time are first taken from the clock, then overwritten below from origTimeStamp.
		header.setDate(simpleDateFormat.format(currentDate));
		header.setTime(simpleTimeFormat.format(calendar.getTime()));
		header.setDateFormat("yyyy-dd-mm");
		header.setTimeFormat("hh:mm:ss");
		header.setNullValue((float)this.nullValue);

		header.setStart((float)dumpingStartDepth,yUnits);
		header.setStop((float)dumpingEndDepth,yUnits);
		header.setRawTempCurveSet(temperatureType);
		if(isSampling)
			header.setStep((float)dumpingSamplingStep,yUnits);
		
		header.setLocalTime(localTime);
		header.setTimeZone(timezone);
		
	
		// Without a space between date and time, the whole origTimeStamp is used as the time.
		String[] splitStr= origTimeStamp.split(" ");//split date and time
		
		if(splitStr.length>1)
		{
			header.setDate(splitStr[0]);
			// Only the part before the first dot is kept, so a time of 12:30:45.250 is written as
			// 12:30:45.
			StringTokenizer timeTokenizer = new StringTokenizer(splitStr[1], ".");
			int count=0;
			//Take the first part...
			while (timeTokenizer.hasMoreElements()) 
			{
				Object obj = timeTokenizer.nextElement();
				header.setTime(obj.toString());
				count++;
				if(count==1)
					break;
			}
		}
		else
			header.setTime(origTimeStamp);
		
		
		// The two curves, DEPTH in yUnits and TEMP in the series' X unit, must stay in the same
		// order as the CurveData labels.
		CurveInfoEncapsulator curveInfoEncapsulator = new CurveInfoEncapsulator();
		Curve curve = new Curve("DEPTH", yUnits, "Depth");
		curveInfoEncapsulator.addCurveInfo(curve);
		
			curve = new Curve("TEMP", tempUom.getCurrentUnitSymbol(), "Temperature");
			curveInfoEncapsulator.addCurveInfo(curve);
		
		
		CurveData curveData = new CurveData(new String[]{"DEPTH","TEMP"});
		
		// Without sampling, every point whose depth lies in range is written, with depth converted
		// to yUnits when needed.
		if(!isSampling)
		{
			int count = mtrDataSeries.getItemCount();

			for (int j = 0; j < count; j++) 
			{
				XYDataItem item = mtrDataSeries.getDataItem(j);
				double depth1 = item.getYValue();

				// the range check is done in the series' own depth unit
				if ((	startDepth<= depth1)&&( depth1 <= endDepth))
				{
					if(resanpleUOM)
						depth1=lengthUom.convert(depth1, origDepthSymbol, yUnits);

					if (Double.isNaN(depth1)) 
						depth1 = this.nullValue;
					double time1 = item.getXValue();
					if (Double.isNaN(time1)) 
						time1 =  this.nullValue;
					curveData.addDataForDepth(depth1, time1);
				}
			}	
			
		}
		else
		{		
			// With sampling, rows step in export units, so 0 to 10 with step 2.5 gives 0, 2.5, 5,
			// 7.5 and 10. Each depth is converted back to the series unit for the lookup. The step
			// must be positive for the loop to end.
			double[] mtrYArray = mtrDataSeries.getYArray();
			for (double dTime = dumpingStartDepth; (dTime <= dumpingEndDepth); dTime += dumpingSamplingStep) 
			{
				double depth1;
				if(resanpleUOM)
					depth1=lengthUom.convert(dTime, yUnits, origDepthSymbol);
				else
					depth1=dTime;
				
				double mtr1 = DataSeriesResampleUtil.getDataForMD(mtrDataSeries,mtrYArray,depth1);
				curveData.addDataForDepth(dTime, mtr1);
			}						
		}	
		
		// Write failures are printed and reported by the result.
		return LasDump.dumpDataToLasFile(fileName, header, curveInfoEncapsulator, curveData);
	}






	/**
	 * To get the null value set for the las file
	 * @return
	 */
	public Double getNullValue()
	{
		return this.nullValue;
	}
	
	/**
	 * To set the to be used for missing value entries in the las file
	 * @param nullVal
	 */
	public void setNullValue(Double nullVal)
	{
		this.nullValue = nullVal;
	}


	/**
	 * 
	 * A helper class responsible for actually dumping the curve data and other LAS meta information to a file.
	 * 
	 *
	 */
	private static class LasDump{
		
		/**
		 * A static method to dump the LAS data wrapped in a LasHeader, CurveInfoEncapsulator and CurveData objects to a specific file.
		 * @param filePath
		 * @param header
		 * @param curveInfoEncapsulator
		 * @param curveData
		 * @return false when the file could not be written
		 */
		public static boolean dumpDataToLasFile(String filePath, LasHeader header, CurveInfoEncapsulator curveInfoEncapsulator, CurveData curveData)
		{
			StringBuffer buffer = new StringBuffer();
			buffer = buffer.append(header.getHeaderText());
			buffer = buffer.append(curveInfoEncapsulator.getCurveInfoText());
			buffer = buffer.append(curveData.getCurveDataString());
			
			try {
				
				File file = new File(filePath);
				file.createNewFile();
				// FileWriter replaces any existing content; createNewFile has no effect on a file
				// that already exists.
				try (BufferedWriter bwr = new BufferedWriter(new FileWriter(file))) {
					bwr.write(buffer.toString());
					bwr.flush();
				}
				return true;
			} 
			catch (IOException e) {
				e.printStackTrace(System.out);
				return false;
			}

		}
		
		
	}

	/**
	 * The Time format for the LAS file
	 *
	 */
	public static class LasTimeFormat
	{
		public static final int LOCAL_TIME=0;
		public static final int UTC_TIME = 1;
		
	}

	
	/**
	 * Builds the LAS header text and curve information block for the given well and wellbore.
	 * @param wellDescriptor 
	 * @param wellboreDescriptor 
	 * @param samplingrate 
	 * @param exportYUnit 
	 * @param maxDepth 
	 * @param minDepth 
	 * @return
	 */
	public String getHeader(WellExportDescriptor wellDescriptor, WellboreExportDescriptor wellboreDescriptor, double samplingrate, String exportYUnit, double maxDepth, double minDepth) {
		
		// Returns only the header text and curve information block, with no data section.
		ArrayList<LogExportDescriptor> logExportDescriptor = wellboreDescriptor.getLogExportDescriptor();
		
		if(this.header == null)
			this.header = new LasHeader();
		// ext_Info and well are used without null checks, so the well UID must be known both to
		// the cache and to the active project.
		Well_Ext_Info ext_Info = WellInfoCacheRegistery.getInstance().getWellExtInfo(wellDescriptor.getWellUId());
		ObjWell well = PetraBytes_Manager.getInstance().getActiveProject().getWell(wellDescriptor.getWellUId());
		PB_Project_Settings projectSettings = PetraBytes_Manager.getInstance().getActiveProject().getProjectSettings();
		UnitCategory lengthUnitCategory =projectSettings.getUnitCategoryByName("Measured Depth");
		header.reset();
		
		Calendar calendar = Calendar.getInstance();
		

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-dd-MM");
		SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm:ss");
		Date currentDate = new Date();
		
		header.setDate(simpleDateFormat.format(currentDate));
		header.setTime(simpleTimeFormat.format(calendar.getTime()));
		header.setDateFormat("yyyy-dd-mm");
		header.setTimeFormat("hh:mm:ss");
		header.setNullValue((float)this.nullValue);

		header.setStart((float)minDepth,exportYUnit);
		header.setStop((float)maxDepth,exportYUnit);
		header.setStep((float)samplingrate,exportYUnit);
		
		header.setWell(wellDescriptor.getWellName());
		header.setUid(wellDescriptor.getWellUId());
		header.setCompany(ext_Info.getCompany());
		header.setField(well.getField());

		header.setCountry(well.getCountry());
		header.setCounty(well.getCounty());
		header.setState(well.getState());
		header.setLocation(ext_Info.getLocation());

		header.setApi(ext_Info.getNumAPI());
		
		
		try
		{
			// When isCoordinate is false, x is read as latitude and y as longitude in degrees and
			// converted to UTM. Any parse or conversion failure leaves both coordinates empty.
			if (!(ext_Info.isCoordinate()))
			{
				// lat/long coordinates are converted to UTM easting/northing
				CoordinatesConverter<LatLong, UTM> LLconv = LatLong.CRS.getConverterTo(UTM.CRS);
				LatLong newValues = LatLong.valueOf(Double.parseDouble(ext_Info.getxCoordinate()), Double.parseDouble(ext_Info.getyCoordinate()), NonSI.DEGREE_ANGLE);
				UTM result = LLconv.convert(newValues);
				
				double x = result.eastingValue(SI.METRE);
				double y = result.northingValue(SI.METER);
				
				String xStr = String.valueOf(x);
				String yStr = String.valueOf(y);
				header.setxCoord(xStr);
				header.setyCoord(yStr);
			}
			else
			{
				header.setxCoord(ext_Info.getxCoordinate());
				header.setyCoord(ext_Info.getyCoordinate());
			}
		}
		catch (Exception ex)
		{
			header.setxCoord("");
			header.setyCoord("");
		}

		
	
		header.setSpudDate(ext_Info.getSpudDate());
		header.setAirGap(ext_Info.getAirGap());
		header.setWaterDepth(ext_Info.getWaterDepth());
		
		header.setWellboreName(wellboreDescriptor.getWellboreName());
		header.setWellboreUID(wellboreDescriptor.getWellboreUId());
		
		
		header.setDepthUnit(lengthUnitCategory.getUnitString());
		header.setDrillDate(ext_Info.getLastDrillingDate());
		
		// If the file is missing, defaultProps is still an empty Properties, so every log curve
		// gets an empty description.
		Properties defaultProps = null;
		try {
			// create and load default properties
			File userdir=new File(System.getProperty("user.dir"));
			File file = new File(userdir,"resources/log_mnemonics.properties");
			defaultProps = new Properties();
			try (FileInputStream in = new FileInputStream(file)) {
				defaultProps.loadFromXML(in);
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		

		CurveInfoEncapsulator curveInfoEncapsulator = new CurveInfoEncapsulator();
		Curve curve = new Curve("DEPTH", exportYUnit, "Depth");
		curveInfoEncapsulator.addCurveInfo(curve);
		
		for(LogExportDescriptor logDescriptor:logExportDescriptor)
		{
			{
				String logName = logDescriptor.getLogName();
				String unit = logDescriptor.getXunit();
				Curve curve1=null;
				if(defaultProps!=null)
				{
				String curveInfo = defaultProps.getProperty(logName);
				if(curveInfo!=null)
				{
					// the description is the last comma-separated entry
					String[] split = curveInfo.split(",");
					String description =split[split.length-1];
					curve1 = new Curve(logName, unit, description);
				}
				else
				{
					curve1 = new Curve(logName, unit, "");
				}
				}
				else
				{
				curve1 = new Curve(logName, unit, "");
				}
				curveInfoEncapsulator.addCurveInfo(curve1);

			}			
		}
		// Uses getHeaderText1 rather than getHeaderText, followed by the curve block.
		String completeHeader =header.getHeaderText1()+"\n"+ curveInfoEncapsulator.getCurveInfoText()+"\n";
		return completeHeader;
	}

}
