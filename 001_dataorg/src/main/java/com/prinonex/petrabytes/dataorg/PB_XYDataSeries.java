/*
 * Stores an ordered list of float x/y points with running minimum and maximum bounds for each
 * axis, plus units and well and log identifiers. The add overloads append a point, or insert it at
 * an index, and widen the bounds as they go, so no rescan is needed. clearDataRange and
 * getNearestIndex treat the list as sorted ascending by y, so their results hold only when points
 * were added in y order. Removal rebuilds the bounds through calculateMinMax, and clear resets
 * them to NaN.
 */
package com.prinonex.petrabytes.dataorg;

import com.prinonex.interfaces.PB_XYDataSeriesInstance;
import com.prinonex.unitsystem.UOM;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;

import javolution.util.FastTable;

public class PB_XYDataSeries implements PB_XYDataSeriesInstance, java.lang.Cloneable {
	private UOM xunits ;
	private UOM yunits ;
	/**
	 * NaN marks a bound with no value yet; it stays NaN while every point seen has NaN on that
	 * axis.
	 */
	private float minX = Float.NaN ;
	private float maxX = Float.NaN ;
	private float minY = Float.NaN ;
	private float maxY = Float.NaN ;
	private int dataType ;
	private String name ;
	private String logID ;
	private String wellID ;
	private String wellboreID ;
	private FastTable<PB_XYDataPoint> dataTable ;
	
	public PB_XYDataSeries(String name, UOM xunits, UOM yunits, int dataType){
		super() ;
		this.xunits = xunits ;
		this.yunits = yunits ;
		this.dataType = dataType ;
		this.name = name ;
		dataTable = new FastTable<PB_XYDataPoint>() ;
	}
	
	public PB_XYDataSeries(String name, int dataType){
		super() ;
		this.dataType = dataType ;
		this.name = name ;
		dataTable = new FastTable<PB_XYDataPoint>() ;
	}
	
	public float getMinX() {
		return minX;
	}

	public float getMaxX() {
		return maxX;
	}

	public float getMinY() {
		return minY;
	}

	public float getMaxY() {
		return maxY;
	}
	
	/**
	 * Finds the first point with y >= ystart, then the first after it with y > ystop, and removes
	 * the points between. Example with y values 1, 2, 3, 4, 5, ystart 2 and ystop 4: the scans
	 * stop at indexes 1 and 4, so removeRange(1, 4) drops the points at y 2, 3 and 4.
	 */
	public void clearDataRange(double ystart, double ystop, boolean insertBoundaryPoints) {
		if(0 < this.getItemCount()){
			setNotify(false) ;
			int startIndex = 0 ;
			int i ;
			for(i = 0 ; i < this.getItemCount() ; i++) 
				if(this.getPBDataPoint(i).getY() >= ystart) break ;
			startIndex = i ;
			
			for( ; i < this.getItemCount() ; i++) 
				if(this.getPBDataPoint(i).getY() > ystop) break ;
			int stopIndex = i ;
			
			// A stop index of 0 means even the first point lies above ystop, and equal indexes
			// mean no point falls in the range; either way nothing is removed.
			if(stopIndex == 0) return ;
			if(startIndex == stopIndex) return ;
			this.dataTable.removeRange(startIndex, stopIndex) ;
			setNotify(true) ;
			// The removed points may have held the extremes, so the bounds are rebuilt from the
			// points that remain.
			calculateMinMax() ;
		}
	}
	/**
	 * A NaN bound takes the next value seen, while a NaN coordinate never displaces a set bound
	 * because comparisons with NaN are false.
	 */
	public void calculateMinMax(){
		minX = Float.NaN ;
		maxX = Float.NaN ;
		minY = Float.NaN ;
		maxY = Float.NaN ;
		for(int i = 0 ; i < this.getItemCount() ; i++){
			PB_XYDataPoint pbDataPoint = getPBDataPoint(i) ;
			
			if(Float.isNaN(minX) || minX > pbDataPoint.getX()) minX = pbDataPoint.getX() ;
			if(Float.isNaN(maxX) || maxX < pbDataPoint.getX()) maxX = pbDataPoint.getX() ;
			
			if(Float.isNaN(minY) || minY > pbDataPoint.getY()) minY = pbDataPoint.getY() ;
			if(Float.isNaN(maxY) || maxY < pbDataPoint.getY()) maxY = pbDataPoint.getY() ;
		}
	}

	public void setNotify(boolean notify) {
		
	}

	public void add(double x, double y){
		add(x, y, true) ;
	}
	
	public void add(double x, double y, boolean notify){
		add((float)x, (float)y, notify) ;
	}

	public void add(float x, float y) {
		add(x, y, true) ;
	}
	/**
	 * Inserts at the given position, shifting later points up, and widens the bounds the same way
	 * the appending add does.
	 */
	public void add(int index, float x, float y, boolean notify) {
		if(this.dataTable != null) {
			dataTable.add(index, new PB_XYDataPoint(x, y)) ;
			// A NaN bound takes the first non-NaN value, later values go through Math.min or
			// Math.max, and NaN coordinates are skipped. Example: x values 3, NaN, 1 leave minX at
			// 1 and maxX at 3.
			if(Float.isNaN(minX) && !Float.isNaN(x)) minX = x ;
			else if(!Float.isNaN(x)) minX = Math.min(minX, x) ;
			
			if(Float.isNaN(minY) && !Float.isNaN(y)) minY = y ;
			else if(!Float.isNaN(y)) minY = Math.min(minY, y) ;
			
			if(Float.isNaN(maxX) && !Float.isNaN(x)) maxX = x ;
			else if(!Float.isNaN(x)) maxX = Math.max(maxX, x) ;
			
			if(Float.isNaN(maxY) && !Float.isNaN(y)) maxY = y ;
			else if(!Float.isNaN(y)) maxY = Math.max(maxY, y) ;
		}
	}

	public void add(float x, float y, boolean notify) {
		if(this.dataTable != null) {
			dataTable.add(new PB_XYDataPoint(x, y)) ;
			if(Float.isNaN(minX) && !Float.isNaN(x)) minX = x ;
			else if(!Float.isNaN(x)) minX = Math.min(minX, x) ;
			
			if(Float.isNaN(minY) && !Float.isNaN(y)) minY = y ;
			else if(!Float.isNaN(y)) minY = Math.min(minY, y) ;
			
			if(Float.isNaN(maxX) && !Float.isNaN(x)) maxX = x ;
			else if(!Float.isNaN(x)) maxX = Math.max(maxX, x) ;
			
			if(Float.isNaN(maxY) && !Float.isNaN(y)) maxY = y ;
			else if(!Float.isNaN(y)) maxY = Math.max(maxY, y) ;
		}
	}

	public void add(PB_XYDataPoint dataPoint, boolean notify) {
		if(this.dataTable != null) {
			float x = dataPoint.getX() ;
			float y = dataPoint.getY() ;
			dataTable.add(dataPoint) ;
			if(Float.isNaN(minX) && !Float.isNaN(x)) minX = x ;
			else if(!Float.isNaN(x)) minX = Math.min(minX, x) ;
			
			if(Float.isNaN(minY) && !Float.isNaN(y)) minY = y ;
			else if(!Float.isNaN(y)) minY = Math.min(minY, y) ;
			
			if(Float.isNaN(maxX) && !Float.isNaN(x)) maxX = x ;
			else if(!Float.isNaN(x)) maxX = Math.max(maxX, x) ;
			
			if(Float.isNaN(maxY) && !Float.isNaN(y)) maxY = y ;
			else if(!Float.isNaN(y)) maxY = Math.max(maxY, y) ;
		}
	}
	
	/**
	 * Built on first request and then shared; it orders points by y with Float.compare, which
	 * places NaN after every number.
	 */
	private static Comparator<PB_XYDataPoint> yComparator = null ;
	public static final Comparator  getYcomparable(){
		if(yComparator == null){
			yComparator = new Comparator<PB_XYDataPoint>(){
				public int compare(PB_XYDataPoint o1, PB_XYDataPoint o2) {
					return Float.compare(o1.getY(), o2.getY()) ;
				}
			} ;
		}
		return yComparator ;
	}
	
	/**
	 * Returns the index of the first point whose y is not below the target, clamped to the last
	 * index, or -1 when empty. binarySearch's upper bound is exclusive, so only indexes 0 to
	 * size-2 are searched. Example with y values 10, 20, 30, 40: a target of 25 gives 2, 50 gives
	 * 3, and 5 gives 0.
	 */
	public int getNearestIndex(double y){
		int size = getItemCount() ;
		if(size == 0) return -1 ;
		
		int index = 0 ;
		try{
			PB_XYDataPoint tmpBuf = new PB_XYDataPoint(0.0f, (float)y) ;
			index = Arrays.binarySearch(dataTable.toArray(), 0, size - 1, tmpBuf, getYcomparable()) ;
		}catch(ArrayIndexOutOfBoundsException exp){
			if(index >= size) index = size - 1 ;
		}
			
		// A miss comes back negative from binarySearch, so it is turned into the insertion point before clamping.
		if(index < 0) index = -index - 1 ;
		if(index >= size) index = size - 1 ;
		return index ;
	}
	
	/**
	 * Only the upper bound is checked, so an index at or past the item count yields null.
	 */
	public PB_XYDataPoint getPBDataPoint(int index) {
		if(this.getItemCount() > index) return this.dataTable.get(index) ;
		else return null ;
	}

	public float getX(int index) {
		if(this.dataTable == null) return Float.NaN ;
		if(this.getItemCount() > index) return this.dataTable.get(index).getX() ;
		else return Float.NaN ;
	}

	public float getY(int index) {
		if(this.getItemCount() > index) return this.dataTable.get(index).getY() ;
		else return Float.NaN ;
	}
	public int getItemCount() {
		return dataTable.size() ;
	}
	
	public String getLogID() {
		return logID;
	}

	public void setLogID(String logID) {
		this.logID = logID;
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

	public int getDataType() {
		return dataType;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}

	public UOM getXunits() {
		return xunits;
	}

	public void setXunits(UOM xunits) {
		this.xunits = xunits;
	}

	public UOM getYunits() {
		return yunits;
	}

	public void setYunits(UOM yunits) {
		this.yunits = yunits;
	}
	public void clear(){
		this.dataTable.clear() ;
		this.dataTable.reset() ;
		minX = Float.NaN ;
		maxX = Float.NaN ;
		minY = Float.NaN ;
		maxY = Float.NaN ;
	}
	/**
	 * The clone gets its own point objects for each non-null point, while bounds are copied rather
	 * than recomputed, and units and identifiers are shared references.
	 */
	public Object clone() throws CloneNotSupportedException{
		PB_XYDataSeries _ref = new PB_XYDataSeries(name, this.dataType) ;
		for(Iterator<PB_XYDataPoint> iterator = this.dataTable.iterator() ; iterator.hasNext() ;){
			PB_XYDataPoint dataPoint = iterator.next() ;
			
			//Avoid Nullpointer exception
			if(dataPoint != null)
				_ref.dataTable.add(new PB_XYDataPoint(dataPoint.getX(), dataPoint.getY())) ;
		}
		_ref.minX = this.minX ;
		_ref.minY = this.minY ;
		_ref.maxX = this.maxX ;
		_ref.maxY = this.maxY ;
		_ref.wellID = this.wellID ;
		_ref.wellboreID = this.wellboreID ;
		_ref.logID = this.logID ;
		
		_ref.name = this.name ;
		_ref.dataType = this.dataType ;
		_ref.xunits = this.xunits ;
		_ref.yunits = this.yunits ;
		return _ref ;
	}

	/**
	 * Returns the 1-D array of Y values of the data series
	 * @return {@link Float}
	 */
	public float[] getYArray() {
		float[] returnArray = new float[dataTable.size()] ;
		for(int index = 0 ; index < dataTable.size() ; index++){
			returnArray[index] = dataTable.get(index).getY() ;
		}
		return returnArray ;
	}

	/**
	 * Returns the 1-D array of X values of the data series
	 * @return {@link Float}
	 */
	public float[] getXArray() {
		float[] returnArray = new float[dataTable.size()] ;
		for(int index = 0 ; index < dataTable.size() ; index++){
			returnArray[index] = dataTable.get(index).getX() ;
		}
		return returnArray ;
	}
	
	
}
