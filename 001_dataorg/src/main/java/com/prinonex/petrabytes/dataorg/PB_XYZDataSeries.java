/*
 * Stores an ordered list of float x/y/z points with running minimum and maximum bounds for each of
 * the three axes, plus units per axis and well and log identifiers. The add overloads append a
 * point, or insert it at an index, and widen all six bounds as they go; the double overloads
 * narrow to float first. Single points are never removed, so the bounds are only widened by add or
 * reset to NaN by clear.
 */
package com.prinonex.petrabytes.dataorg;

import com.prinonex.unitsystem.UOM;

import javolution.util.FastTable;

public class PB_XYZDataSeries {
	private UOM xunits ;
	private UOM yunits ;
	private UOM zunits ;
	/**
	 * NaN marks a bound not yet set; it stays NaN while every point seen has NaN on that axis.
	 */
	private float minX = Float.NaN ;
	private float maxX = Float.NaN ;
	private float minY = Float.NaN ;
	private float maxY = Float.NaN ;
	private float minZ = Float.NaN ;
	private float maxZ = Float.NaN ;
	private int dataType ;
	private String name ;
	private String logID ;
	private String wellID ;
	private String wellboreID ;
	private FastTable<PB_XYZDataPoint> dataTable ;
	
	public PB_XYZDataSeries(String name, UOM xunits, UOM yunits, UOM zunits, int dataType){
		super() ;
		this.xunits = xunits ;
		this.yunits = yunits ;
		this.zunits = zunits ;
		this.dataType = dataType ;
		this.name = name ;
		dataTable = new FastTable<PB_XYZDataPoint>() ;
	}
	
	public PB_XYZDataSeries(String name, int dataType){
		super() ;
		this.dataType = dataType ;
		this.name = name ;
		dataTable = new FastTable<PB_XYZDataPoint>() ;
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
	
	public float getMinZ() {
		return minZ ;
	}
	
	public float getMaxZ() {
		return maxZ ;
	}

	public void setNotify(boolean notify) {
		
	}

	public void add(double x, double y, double z){
		add(x, y, z, true) ;
	}
	
	public void add(double x, double y, double z, boolean notify){
		add((float)x, (float)y, (float)z, notify) ;
	}

	public void add(float x, float y, float z) {
		add(x, y, z, true) ;
	}
	/**
	 * Inserts at the given position, shifting later points up, then widens each bound from the new
	 * coordinates.
	 */
	public void add(int index, float x, float y, float z, boolean notify) {
		if(this.dataTable != null) {
			dataTable.add(index, new PB_XYZDataPoint(x, y, z)) ;
			// A NaN bound takes the first non-NaN value, later values go through Math.min or
			// Math.max, and NaN coordinates are skipped. Example: z values 5, NaN, 2 leave minZ at
			// 2 and maxZ at 5.
			if(Float.isNaN(minX) && !Float.isNaN(x)) minX = x ;
			else if(!Float.isNaN(x)) minX = Math.min(minX, x) ;
											
			if(Float.isNaN(minY) && !Float.isNaN(y)) minY = y ;
			else if(!Float.isNaN(y)) minY = Math.min(minY, y) ;
			
			if(Float.isNaN(minZ) && !Float.isNaN(z)) minZ = z ;
			else if(!Float.isNaN(z)) minZ = Math.min(minZ, z) ;
			
			if(Float.isNaN(maxX) && !Float.isNaN(x)) maxX = x ;
			else if(!Float.isNaN(x)) maxX = Math.max(maxX, x) ;
			
			if(Float.isNaN(maxY) && !Float.isNaN(y)) maxY = y ;
			else if(!Float.isNaN(y)) maxY = Math.max(maxY, y) ;
			
			if(Float.isNaN(maxZ) && !Float.isNaN(z)) maxZ = z ;
			else if(!Float.isNaN(z)) maxZ = Math.max(maxZ, z) ;
		}
	}

	public void add(float x, float y, float z, boolean notify) {
		if(this.dataTable != null) {
			dataTable.add(new PB_XYZDataPoint(x, y, z)) ;
			if(Float.isNaN(minX) && !Float.isNaN(x)) minX = x ;
			else if(!Float.isNaN(x)) minX = Math.min(minX, x) ;
											
			if(Float.isNaN(minY) && !Float.isNaN(y)) minY = y ;
			else if(!Float.isNaN(y)) minY = Math.min(minY, y) ;
			
			if(Float.isNaN(minZ) && !Float.isNaN(z)) minZ = z ;
			else if(!Float.isNaN(z)) minZ = Math.min(minZ, z) ;
			
			if(Float.isNaN(maxX) && !Float.isNaN(x)) maxX = x ;
			else if(!Float.isNaN(x)) maxX = Math.max(maxX, x) ;
			
			if(Float.isNaN(maxY) && !Float.isNaN(y)) maxY = y ;
			else if(!Float.isNaN(y)) maxY = Math.max(maxY, y) ;
			
			if(Float.isNaN(maxZ) && !Float.isNaN(z)) maxZ = z ;
			else if(!Float.isNaN(z)) maxZ = Math.max(maxZ, z) ;
		}
	}

	/**
	 * The given point object is stored as is; its coordinates are read once here to update the
	 * bounds.
	 */
	public void add(PB_XYZDataPoint dataPoint, boolean notify) {
		if(this.dataTable != null) {
			float x = dataPoint.getX() ;
			float y = dataPoint.getY() ;
			float z = dataPoint.getZ() ;
			dataTable.add(dataPoint) ;
			if(Float.isNaN(minX) && !Float.isNaN(x)) minX = x ;
			else if(!Float.isNaN(x)) minX = Math.min(minX, x) ;
											
			if(Float.isNaN(minY) && !Float.isNaN(y)) minY = y ;
			else if(!Float.isNaN(y)) minY = Math.min(minY, y) ;
			
			if(Float.isNaN(minZ) && !Float.isNaN(z)) minZ = z ;
			else if(!Float.isNaN(z)) minZ = Math.min(minZ, z) ;
			
			if(Float.isNaN(maxX) && !Float.isNaN(x)) maxX = x ;
			else if(!Float.isNaN(x)) maxX = Math.max(maxX, x) ;
			
			if(Float.isNaN(maxY) && !Float.isNaN(y)) maxY = y ;
			else if(!Float.isNaN(y)) maxY = Math.max(maxY, y) ;
			
			if(Float.isNaN(maxZ) && !Float.isNaN(z)) maxZ = z ;
			else if(!Float.isNaN(z)) maxZ = Math.max(maxZ, z) ;
		}
	}
	
	/**
	 * Only the upper bound of index is checked; an index at or past the count yields null here,
	 * and NaN from the coordinate getters below.
	 */
	public PB_XYZDataPoint getPBDataPoint(int index) {
		if(this.getItemCount() > index) return this.dataTable.get(index) ;
		else return null ;
	}

	public float getX(int index) {
		if(this.getItemCount() > index) return this.dataTable.get(index).getX() ;
		else return Float.NaN ;
	}

	public float getY(int index) {
		if(this.getItemCount() > index) return this.dataTable.get(index).getY() ;
		else return Float.NaN ;
	}
	
	public float getZ(int index) {
		if(this.getItemCount() > index) return this.dataTable.get(index).getZ() ;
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
	
	public UOM getZunits(){
		return zunits ;
	}
	
	public void setZunits(UOM zunits){
		this.zunits = zunits ;
	}
	
	/**
	 * The bounds go back to NaN so the next add seeds them from its own values.
	 */
	public void clear(){
		this.dataTable.clear() ;
		this.dataTable.reset() ;
		minX = Float.NaN ;
		maxX = Float.NaN ;
		minY = Float.NaN ;
		maxY = Float.NaN ;
		minZ = Float.NaN ;
		maxZ = Float.NaN ;
	}
}
