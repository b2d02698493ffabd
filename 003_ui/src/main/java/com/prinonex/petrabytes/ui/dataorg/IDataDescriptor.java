/*
 * Contract listing the descriptor properties as getters and setters, plus the core-image flag and
 * depth accessors. Because clone is declared public here, any implementer must widen Object's
 * protected clone to public.
 */
package com.prinonex.petrabytes.ui.dataorg;

public interface IDataDescriptor extends Cloneable{
	
	public Object clone() throws CloneNotSupportedException;	
	void setAtttribute(String atttribute);								
	public String getAtttribute() ;									
	public void setName(String name) ;							
	public String getName();										
	public void setVisible(boolean visible);								
	public boolean isVisible(); 										
	public void setPath(String path);									
	public String getPath();									
	public void setUid(String uid) ;								
	public String getUid() ;									
	public void setWellID(String wellID) ;						
	public String getWellID() ;									
	public void setWellboreID(String wellboreID);								
	public String getWellboreID();								
	public void setRunName(String runName) ;									
	public String getRunName();										
	public void setSortAscending(boolean sortAscending);							
	public boolean isSortAscending();  							
	public void setExpandNode(boolean expandNode);							
	public boolean isExpandNode();										

	public void setIsCoreImage(boolean isCoreImage);
	public boolean isCoreImage();
	/**
	 * Depth values are doubles. The descriptor classes in this package start them as NaN.
	 */
	public void setImageDepth(double depth);
	public double getImageDepth();
	public void setDepthHeight(double height);
	public double getDepthHeight();
	public String getCategory();									

	public void setCategory(String category);					
	
	
}
