/*
 * Builds the data-browser tree from an XML node hierarchy and an open HDF5 file, and also makes
 * log tree nodes from descriptors or data series. loadDataBrowserTree walks the XML children
 * recursively under the tree model's root. Group entries become nodes directly, while other
 * entries become nodes only when their HDF5 path resolves, with names and node classes chosen by
 * the entry's attribute type and by HDF5 metadata. createDataDescriptorFromDataSeries and
 * createLogNode form a second path that turns one data series into a descriptor and then into an
 * imported or calculated log node.
 */
package com.prinonex.petrabytes.ui.util;

import com.prinonex.dataorg.DataSeries;
import com.prinonex.petrabytes.io.PB_Log_IO_Manager;
import com.prinonex.petrabytes.ui.dataorg.DataBrowserXmlNode;
import com.prinonex.petrabytes.ui.dataorg.DataDescriptor;

import java.util.Iterator;
import java.util.List;

import javax.swing.JTree;

import ncsa.hdf.object.Attribute;
import ncsa.hdf.object.HObject;
import ncsa.hdf.object.h5.H5File;

public class PBDataBrowserHierarchyLoader {
	/**
	 * Created on the first getInstance call and shared afterwards.
	 */
	private static PBDataBrowserHierarchyLoader _singleton;
	
	/**
	 * Count shown in the Wells node label; it is set on each load, and a negative value leaves the
	 * count out.
	 */
	private int wellCount;

	private PBDataBrowserHierarchyLoader(){
		
	}
	public static PBDataBrowserHierarchyLoader getInstance(){
		if(_singleton==null){
			_singleton = new PBDataBrowserHierarchyLoader();
		}
		return _singleton;
	}
	/**
	 * The tree model's root must be a PBIdentifiableNode. The XML root adds no node itself; its
	 * children and their subtrees are appended under the existing root, so a second call appends
	 * them a second time.
	 */
	public void loadDataBrowserTree(H5File hdf5File, JTree tree,DataBrowserXmlNode rootNode,int wellcount){
		this.wellCount = wellcount;
		PBIdentifiableNode root = (PBIdentifiableNode) tree.getModel().getRoot();
		rootNode.getDescriptor();
		_recursevilyInitTree(hdf5File,root,rootNode);
			
	}
	
	private void _recursevilyInitTree(H5File hdf5File,PBIdentifiableNode root,DataBrowserXmlNode rootXmlNode){
		List<DataBrowserXmlNode> childs = rootXmlNode.getChilds();
		Iterator<DataBrowserXmlNode> iterator = childs.iterator();
		while(iterator.hasNext()){
			DataBrowserXmlNode xmlNode = iterator.next();
			DataDescriptor descriptor = xmlNode.getDescriptor();
			String atttribute = descriptor.getAtttribute();
			//if the branch type is GROUP then directly add it to the parent
			if(atttribute!=null && atttribute.equalsIgnoreCase(PBTreeLoader.GROUP)){
				PBIdentifiableNode pbDatabrowserDataNode = new PBIdentifiableNode(descriptor.getName());
				
				pbDatabrowserDataNode.setType(atttribute);
				// A missing path is stored back into the descriptor as an empty string, and the
				// node's HDF path stays unset.
				if(descriptor.getPath()==null){
					descriptor.setPath("");
				}else{
					pbDatabrowserDataNode.setHdfPath(descriptor.getPath());
				}
	             
				pbDatabrowserDataNode.setId(descriptor.getUid());
				pbDatabrowserDataNode.setSortAscending(descriptor.isSortAscending());
				pbDatabrowserDataNode.setExpandNode(descriptor.isExpandNode());
				root.add(pbDatabrowserDataNode);
				_recursevilyInitTree(hdf5File,pbDatabrowserDataNode,xmlNode);
			}else{
				HObject dataTable = null;
				String hdfPath = descriptor.getPath();
				// A failed lookup is only printed; with a null result the entry and its whole XML
				// subtree are skipped.
				try{
					dataTable = hdf5File.get(hdfPath);
				}catch(Exception ex){
					ex.printStackTrace(System.out);
				}
				if(dataTable!=null){
					//check for the type
					PBIdentifiableNode pbDatabrowserDataNode =null;
					String name = descriptor.getName();
					// This check stands apart from the chain below, which still runs and builds
					// the node that is kept. Only the counted name carries over to the final else:
					// a count of 3 appends "(3)".
					if(atttribute!=null && atttribute.equalsIgnoreCase(PBTreeLoader.WELLS)){
						name = PBTreeLoader.WELLS;
						if(wellCount>=0){
							name = name+"("+wellCount+")";
						}
						pbDatabrowserDataNode = new PBIdentifiableNode(name);
					}
					if(atttribute!=null && atttribute.equalsIgnoreCase(PBTreeLoader.WELL)){						
						// Takes the first value of the HDF5 attribute; a missing attribute yields
						// a null name.
						name = getAttributeForName(dataTable,"well.name");
						pbDatabrowserDataNode = new PBIdentifiableNode(name);
						pbDatabrowserDataNode.setWellID(descriptor.getWellID());
					}else if(atttribute!=null && atttribute.equalsIgnoreCase(PBTreeLoader.WELLBORE)){						
						name = getAttributeForName(dataTable,"wellborename");
						pbDatabrowserDataNode = new PBIdentifiableNode(name);
						pbDatabrowserDataNode.setWellID(descriptor.getWellID());
						pbDatabrowserDataNode.setWellboreID(descriptor.getWellboreID());
					}else if(atttribute!=null && atttribute.equalsIgnoreCase(PBTreeLoader.LOG)){						
						String category = getAttributeForName(dataTable,"data.category");	
						
						//check for imported data
						if(category!=null && category.equalsIgnoreCase("data.category.imported")){
							if(descriptor.getRunName()!=null && !descriptor.getRunName().trim().isEmpty()){
								name = name.replace(descriptor.getRunName()+"_", "");
							}
							pbDatabrowserDataNode = new PBCheckboxLogNode(name);
							pbDatabrowserDataNode.setRunName(descriptor.getRunName());
						}else{ //check for the calculated data
							pbDatabrowserDataNode = new PBCheckboxCalculatedLog(name);
						}
						
						pbDatabrowserDataNode.setWellID(descriptor.getWellID());
						pbDatabrowserDataNode.setWellboreID(descriptor.getWellboreID());
						
					}else if(atttribute!=null && atttribute.equalsIgnoreCase(PBTreeLoader.RUN)){						
						pbDatabrowserDataNode = new PBIdentifiableNode(name);
						pbDatabrowserDataNode.setWellID(descriptor.getWellID());
						pbDatabrowserDataNode.setWellboreID(descriptor.getWellboreID());
					}else if(atttribute!=null && atttribute.equalsIgnoreCase(PBTreeLoader.DDR_EVENT)){						
						pbDatabrowserDataNode = new PBCheckBoxTreeNode(descriptor.getName());
						pbDatabrowserDataNode.setWellID(descriptor.getWellID());
						pbDatabrowserDataNode.setWellboreID(descriptor.getWellboreID());
					}else if(atttribute!=null && atttribute.equalsIgnoreCase(PBTreeLoader.IMPORTEDIMAGES)){						
						pbDatabrowserDataNode = new PBIdentifiableCoreImageNode(name);
						((PBIdentifiableCoreImageNode)pbDatabrowserDataNode).setIsCoreImage(descriptor.isCoreImage());
						((PBIdentifiableCoreImageNode)pbDatabrowserDataNode).setImageDepth(descriptor.getImageDepth());
						((PBIdentifiableCoreImageNode)pbDatabrowserDataNode).setDepthHeight(descriptor.getDepthHeight());
						pbDatabrowserDataNode.setWellID(descriptor.getWellID());
						pbDatabrowserDataNode.setWellboreID(descriptor.getWellboreID());
					}	
					else{
						pbDatabrowserDataNode = new PBIdentifiableNode(name);
					}
					
					if(pbDatabrowserDataNode!=null){					
					// These settings apply to every non-group node. The node is attached to its
					// parent before its own XML children are added beneath it.
					pbDatabrowserDataNode.setType(atttribute);
					pbDatabrowserDataNode.setHdfPath(hdfPath);
					pbDatabrowserDataNode.setId(descriptor.getUid());
					pbDatabrowserDataNode.setSortAscending(descriptor.isSortAscending());
					pbDatabrowserDataNode.setExpandNode(descriptor.isExpandNode());
					root.add(pbDatabrowserDataNode);
					//make call to recursive method
					_recursevilyInitTree(hdf5File,pbDatabrowserDataNode,xmlNode);
					}
				}
				
			}
			
		}
	}
	/**
	 * Applies the same imported/calculated split as the loader, but from a descriptor alone. Only
	 * imported logs get the run prefix stripped from their display name; calculated ones keep the
	 * full name.
	 */
	public PBIdentifiableNode createLogNode(DataDescriptor descriptor ){
		PBIdentifiableNode pbDatabrowserDataNode = null;
		if(descriptor.getCategory()!=null && descriptor.getCategory().equalsIgnoreCase("data.category.imported")){
			PBCheckboxLogNode logNode = new PBCheckboxLogNode(descriptor);
			logNode.setRunName(descriptor.getRunName());
			if(descriptor.getRunName()!=null && !descriptor.getRunName().trim().isEmpty()){
				String name = descriptor.getName();
				name = name.replace(descriptor.getRunName()+"_", "");
				logNode.setUserObject(name);
			}
			pbDatabrowserDataNode = logNode;
		}else{
			PBCheckboxCalculatedLog logNode = new  PBCheckboxCalculatedLog(descriptor);
			logNode.setRunName(descriptor.getRunName());
			pbDatabrowserDataNode = logNode;
		}
		return pbDatabrowserDataNode;
	}
	
	/**
	 * Builds a LOG descriptor for a data series, using the series key as its name and asking the
	 * log I/O manager for its HDF5 path under the given project. The category passed in decides
	 * which node class createLogNode later picks.
	 */
	public DataDescriptor createDataDescriptorFromDataSeries(DataSeries series, String category,String projectName, String hdfPath){
		String logPath = PB_Log_IO_Manager.getInstance(hdfPath).getLogPath(projectName, series.getWellID(), series.getWellboreID(), series.getKey().toString());
		DataDescriptor desc  = new DataDescriptor();
		desc.setWellID(series.getWellID());
		desc.setWellboreID(series.getWellboreID());
		desc.setUid(series.getLogID());
		desc.setPath(logPath);
		desc.setAtttribute(PBTreeLoader.LOG);
		desc.setName(series.getKey().toString());
		desc.setCategory(category);
		
		return desc ;
	}
	/*
	 * Get the first element from Attribute values
	 */
	private String getAttributeForName(HObject dataTable, String atttribute) {
		String[] attributeArray = getAttribute(dataTable, atttribute);
		String name = null ;
		if(attributeArray!=null && attributeArray.length>0){
			name = attributeArray[0];
		}
		return name;
	}
	/*
	 * Returns the attribute value of an HDF object
	 */
	private String[] getAttribute(HObject dataTable, String attrName) {
		List attrListTD = null;
		try{
			attrListTD = dataTable.getMetadata();
		}catch(Exception e){
			e.printStackTrace(System.out);
		}
		if(attrListTD!=null){
			for (int i = 0; i < attrListTD.size(); i++) {
				Attribute attr = (Attribute) attrListTD.get(i);
				String name1 = attr.getName();
				if(name1.equals(attrName)){
					return ((String[]) attr.getValue());
				}
			}
		}
		return null;
	}

}
