package com.prinonex.petrabytes.ui.util;

import com.prinonex.petrabytes.ui.dataorg.DataDescriptor;

/**
 * Node for an imported log that also carries data type, data source and run. dataSource and run
 * start as empty strings, while datatype starts as null.
 */
public class PBCheckboxLogNode extends PBCheckBoxTreeNode {
	private String datatype;
	private String dataSource="";
	private String run="";
	/**
	 * @return the run
	 */
	public String getRun() {
		return run;
	}
	/**
	 * @param run the run to set
	 */
	public void setRun(String run) {
		this.run = run;
	}
	/**
	 * @return the datatype
	 */
	public String getDatatype() {
		return datatype;
	}
	/**
	 * @param datatype the datatype to set
	 */
	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}
	/**
	 * @return the dataSource
	 */
	public String getDataSource() {
		return dataSource;
	}
	/**
	 * @param dataSource the dataSource to set
	 */
	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}
	public PBCheckboxLogNode(){
		super();
	}	
	public PBCheckboxLogNode(Object userObject) {
		super(userObject);
	}
	public PBCheckboxLogNode(Object userObject, boolean allowsChildren) {
		super(userObject, allowsChildren);
	}
	public PBCheckboxLogNode(DataDescriptor nodeDescriptor) {
		super(nodeDescriptor);
	}
}
