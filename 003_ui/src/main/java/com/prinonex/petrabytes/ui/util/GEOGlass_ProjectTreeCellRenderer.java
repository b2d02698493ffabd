/*
 * Renders rows of a project data-browser tree as one reused panel that holds an icon, a checkbox
 * and a text label. For each row it first reads the active well name from the active project. It
 * then looks up the row's text by exact name in the data browser XML registry, first against the
 * root descriptor and then depth-first through the child hierarchy. A matching descriptor supplies
 * the label text, the checkbox visibility and state, and an icon that is resolved through a class
 * named in the descriptor and scaled to 16x16. Well descriptors get their icon path rewritten to
 * mark the active well, so activeWellName must be set before the lookup runs.
 */
package com.prinonex.petrabytes.ui.util;

import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.ui.dataorg.PB_DataBrowserObject_Descriptor;
import com.prinonex.petrabytes.ui.dataorg.PB_DataBrowserObject_Hierarchy;
import com.prinonex.petrabytes.ui.dataorg.PB_DataBrowserObject_XMLRegistry;

import it.cnr.imaa.essi.lablib.gui.checkboxtree.CheckboxTreeCellRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;

import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.witsml.schemas.x1Series.ObjWell;

public class GEOGlass_ProjectTreeCellRenderer implements CheckboxTreeCellRenderer {
	   protected final JCheckBox checkbox;
	    protected final JPanel panel;
	    protected final JLabel label;
	    protected final JLabel image_label;
	    private boolean showCheckBoxForLog = true; 
	    /**
	     * Last icon built by _setNodeData; it is replaced on every matched row.
	     */
	    protected ImageIcon icon;
	    /**
	     * Holds the active well name seen on the latest render. It is cleared when no project or
	     * active well is found.
	     */
	    private String activeWellName = "";
	    
	    /**
	     * Builds the shared panel once. Every call to getTreeCellRendererComponent returns this
	     * same instance, so a row shows whatever the last render set on these components.
	     */
	    public GEOGlass_ProjectTreeCellRenderer() {
	    	checkbox = new JCheckBox();
	    	panel = new JPanel();
	    	label = new JLabel();
	    	image_label = new JLabel();
	        label.setFocusable(true);
	        label.setOpaque(true);
	        panel.setLayout(new GridBagLayout());
	        GridBagConstraints c1 = new GridBagConstraints();
	        c1.fill = GridBagConstraints.VERTICAL;
	        c1.insets.right = 3;
	        panel.add(image_label, c1);
	        panel.add(checkbox, c1);
	        panel.add(label, c1);
	        checkbox.setBackground(UIManager.getColor("Tree.textBackground"));
	        // A fully transparent color replaces the UIManager background set just above, so the
	        // checkbox and panel show what the tree paints behind them; only the opaque label
	        // paints its own selection or text background.
	        Color color = new Color(0.0f, 0.0f, 0.0f, 0.0f);
	        checkbox.setBackground(color);
	        panel.setBackground(color);
	    }
	   
	    @Override
	    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
	    	// For a row whose text is "JTree", the checkbox is hidden and the icon and label
	    	// are cleared.
	    	if(value.toString().equalsIgnoreCase("JTree")){
	    		checkbox.setVisible(false);
	    		label.setText("");
	    		image_label.setIcon(null);
	    		return panel;
	    	}
	    	//get the active well name
	    	PetraBytes_Project activeProject  = PetraBytes_Manager.getInstance().getActiveProject();
	    	ObjWell activeWellObj =null;
	    	// Reset on every render, so a well that is no longer active, or a closed project,
	    	// stops marking its row as active.
	    	activeWellName = "";
	    	if(activeProject!=null) {
	    		activeWellObj = activeProject.getActiveWell();
	    		if(activeWellObj!=null) {
	    			activeWellName = activeWellObj.getName();
	    		}
	    	}	    	
	    		    	
	    	// Runs after activeWellName is set because _setNodeData compares Well descriptor names
	    	// against it.
	    	_initTree(value);
	    	
	        if (selected) {
	            label.setBackground(UIManager.getColor("Tree.selectionBackground"));
	        } else {
	            label.setBackground(UIManager.getColor("Tree.textBackground"));
	        }
	         return panel;
	    }
	    /**
	     * A match on the root descriptor is applied at once; otherwise the child hierarchy is
	     * searched. With a null registry or root descriptor, or with no matching name, nothing is
	     * changed and the panel keeps the previous row's content.
	     */
	    private void _initTree(Object value) {
	    	
	    	//get the data browser xml file
	    	PB_DataBrowserObject_XMLRegistry descriptor  = PB_GenericDataBrowser_Utility.getInstance().getDataBrowserObjectRegistry();
	    	if(descriptor!=null) {
	    		PB_DataBrowserObject_Descriptor descriptors = descriptor.getNodeDescription();
		    	if(descriptors!=null){
		    		String rootTreeNode = descriptors.getName();
		    		if(rootTreeNode.equals(value.toString())) {
		    			_setNodeData(descriptors);
		    			return;
		    		}
		    		DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode("Projects");
		    		_addNode(descriptor,rootNode, value);
		    	}
	    	}
	    	
	    }
		/**
		 * Scans the registry's top-level children in order. A top-level match is applied and ends
		 * the search; otherwise each child's subtree is searched before moving on to the next
		 * sibling.
		 */
		private void _addNode(PB_DataBrowserObject_XMLRegistry descriptor, DefaultMutableTreeNode rootNode, Object value) {
			List<PB_DataBrowserObject_Hierarchy> childDescriptors = descriptor.getChildDescriptors();
			if(childDescriptors!=null && !childDescriptors.isEmpty()) {
				//set the node values according to the xml file
				Iterator<PB_DataBrowserObject_Hierarchy> iterator = childDescriptors.iterator();
				while(iterator.hasNext()){
					PB_DataBrowserObject_Hierarchy object = iterator.next();
					PB_DataBrowserObject_Descriptor nodeDescriptor = object.getNodeDescription(); 
					if(nodeDescriptor!=null) {
						String treeNodeName = nodeDescriptor.getName(); 
						DefaultMutableTreeNode node = new DefaultMutableTreeNode(
								treeNodeName);
						if(treeNodeName.equals(value.toString())) {
		    				_setNodeData(nodeDescriptor);
		    				return ;
		    			}	
						_addChildNode(object,node,value);
					}
				}
			}
		}
		/**
		 * Copies a descriptor's name, checkbox settings and icon onto the shared components. For
		 * the Well category the icon path is written back into the registry's descriptor itself:
		 * with active well "W1", descriptor "W1" gets the transparent well PNG and every other
		 * well gets the small gif.
		 */
		private void _setNodeData(PB_DataBrowserObject_Descriptor descriptor) {
			//set the name of the tree node	
			String name = descriptor.getName();
			String iconLoader = descriptor.getIconloader();
			if(descriptor.getCategory().equals("Well") ) {
				if(name.equals(activeWellName)) {
					descriptor.setIconpath("/com/petrabytes/icons/set2/common/x16/Transparent_well2_24x24.png");
				} else {
					descriptor.setIconpath("/com/petrabytes/icons/set2/common/x16/well3-small.gif");
				}	
			}
			
			String IconPath = descriptor.getIconpath();
			// parseBoolean yields true only for "true" in any letter case; null or any other text
			// leaves the checkbox unchecked.
			boolean visibility = Boolean.parseBoolean(descriptor.getVisibility());
			String nodeType = descriptor.getNodetype();
			
			// Any node type other than these two leaves the checkbox visibility as the previous
			// row set it.
			if(nodeType.equals("Normal")){
				checkbox.setVisible(false);
			}else if(nodeType.equals("CheckBox")){
				checkbox.setVisible(true);
				checkbox.setSelected(visibility);
			}
			label.setText(name);
			// A null URL gives a null icon, which clears the image label.
			icon= getImageIcon( _getIconURL(iconLoader, IconPath), 16, 16);
			image_label.setIcon(icon);
		}
		/**
		 * Resolves iconPath as a resource of the class named by classLoaderPath, loaded through
		 * the class loader found in the global Lookup. If that class can't be loaded or lacks the
		 * resource, the fixed icon-set loader class is tried; null means neither found it. Paths
		 * starting with "/" resolve from the class loader root, not the class's package.
		 */
		private URL _getIconURL(String classLoaderPath, String iconPath){
			ClassLoader classLoader;
			classLoader = Lookup.getDefault().lookup(ClassLoader.class);
			Class<?> iconClass= null;
			try {
				iconClass = classLoader.loadClass(classLoaderPath.trim());
			} catch (ClassNotFoundException ex) {
				System.out.println("classloaderPath = "+classLoaderPath + " iconPath ="+iconPath);
				Exceptions.printStackTrace(ex);
			}   
			URL iconURL = iconClass != null ? iconClass.getResource(iconPath) : null;
			if(iconURL==null){
				try {
					iconClass = classLoader.loadClass("com.petrabytes.icons.set2.mod.Petrabytes_Icon_Set2_Loader");
					iconURL = iconClass.getResource(iconPath);
				} catch (ClassNotFoundException ex) {
					Exceptions.printStackTrace(ex);
				} 
			}
			
			return iconURL;
		}
		
		/**
		 * Returns null for a null URL; otherwise it rescales the image smoothly to width by
		 * height, which is 16x16 as called from _setNodeData.
		 */
		private ImageIcon getImageIcon(URL url, int width , int height){
			if(url==null){
				return null;
			}
			ImageIcon icon = new ImageIcon(url);
			//resize the icon
			Image img=  icon.getImage();  
			Image newImage = img.getScaledInstance(width, height, java.awt.Image.SCALE_SMOOTH);  
			icon = new ImageIcon(newImage);
			return icon;
		}
		/**
		 * Depth-first search below one hierarchy node. A return ends only this level's loop, and
		 * callers keep scanning their later siblings. When names repeat, a later match in
		 * traversal order therefore overwrites the settings applied by an earlier nested one.
		 */
		private void _addChildNode(PB_DataBrowserObject_Hierarchy object, DefaultMutableTreeNode rootNode, Object value) {
			List<PB_DataBrowserObject_Hierarchy> childDescriptors = object.getChildDescriptors();
			if(childDescriptors!=null && !childDescriptors.isEmpty()) {
				//set the node values according to the xml file
				Iterator<PB_DataBrowserObject_Hierarchy> iterator = childDescriptors.iterator();
				while(iterator.hasNext()){
					PB_DataBrowserObject_Hierarchy childObject = iterator.next();
					PB_DataBrowserObject_Descriptor nodeDescriptor = childObject.getNodeDescription(); 
					if(nodeDescriptor!=null) {
						String treeNodeName = nodeDescriptor.getName();
						if(treeNodeName.equals(value.toString())) {
		    				_setNodeData(nodeDescriptor);
		    				return ;
		    			}	
						DefaultMutableTreeNode node = new DefaultMutableTreeNode(
								treeNodeName);
						_addChildNode(childObject,node,value);
					}	
				}
			}
		}
		
		/**
		 * Tells the checkbox tree whether a point in the rendered cell falls on the checkbox; the
		 * bounds come from the shared panel's latest layout.
		 */
		public boolean isOnHotspot(int x, int y) {
	        return checkbox.getBounds().contains(x, y);
	    }

		public boolean isShowCheckBoxForLog() {
			return showCheckBoxForLog;
		}

		public void setShowCheckBoxForLog(boolean showCheckBoxForLog) {
			this.showCheckBoxForLog = showCheckBoxForLog;
		}
	    
	    
	    
}
