/*
 * Handles mouse input on a data-browser tree and keeps it in step with XML template files. The
 * tree's root and nodes are PBDatabrowserDataNode objects; the file constructor loads a template
 * and rebuilds the nodes under the existing root, and saving walks the tree back into a
 * DataBrowserXmlNode hierarchy. A right-click over a node opens a menu to add, edit or remove
 * nodes, while a right-click over empty space offers only saving. The file field is shared between
 * loading and saving, so once set, later saves write there without asking.
 */
package com.prinonex.petrabytes.ui.util;

import com.prinonex.common.ui.util.PrinonexAppUtilities;
import com.prinonex.petrabytes.ui.dataorg.DataBrowserTemplate_XML_IO;
import com.prinonex.petrabytes.ui.dataorg.DataBrowserXmlNode;
import com.prinonex.petrabytes.ui.dataorg.DataDescriptor;
import com.prinonex.petrabytes.ui.dataorg.PBDatabrowserDataNode;
import com.prinonex.petrabytes.ui.dialogs.AddTreeNodeDialog;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.openide.windows.WindowManager;

public class Data_Browser_Event_Handeler extends MouseAdapter{

	/**
	 * The tree whose model and selection the menu actions read and change.
	 */
	private final JTree tree;

	/**
	 * Shown over a node; its actions work on the current selection.
	 */
	private final JPopupMenu jPopupMenu;
    /**
     * Shown over empty space; holds only the save action.
     */
    private final JPopupMenu jCompletePopupMenu;
    
    /**
     * Set by the file constructor or by the first save dialog; once non-null, the no-argument save
     * writes here without prompting.
     */
    private File file;
    
    /**
     * Leaves the tree as it is; the file stays null, so the first save opens a chooser.
     */
    public Data_Browser_Event_Handeler(JTree tree){
		this.tree = tree;
		jPopupMenu = new JPopupMenu();
    	jCompletePopupMenu = new JPopupMenu();
		_initUI();
    }
	
	public Data_Browser_Event_Handeler(JTree tree,File f){
		this.tree = tree;
		this.file = f;
		// The template is read before the menus are built and is then merged into the tree.
		DataBrowserXmlNode dataBrowserXmlNode = DataBrowserTemplate_XML_IO.getDataBrowserXmlNode(f);
		jPopupMenu = new JPopupMenu();
    	jCompletePopupMenu = new JPopupMenu();
		_initUI();	
		_initTree(dataBrowserXmlNode);
	}

	
	private void _initUI() {
		JMenuItem jMenuItem = new JMenuItem("Add Sub Node");
		jMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addSubNodeMenuEventHandeler();
			}
		});
		jPopupMenu.add(jMenuItem);
		
		JMenuItem jSubNodeMenuItem = new JMenuItem("Edit Sub Node");
		jSubNodeMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editSubNodeMenuEventHandeler();
            }
		});
		jPopupMenu.add(jSubNodeMenuItem);
		

		JMenuItem removeNodeMenuItem = new JMenuItem("Remove Node");
		removeNodeMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				removeNodeMenuEventHandler();
            }
		});
		jPopupMenu.add(removeNodeMenuItem);
		
		
		JMenuItem jSaveTemplate = new JMenuItem("Save Template");
		jSaveTemplate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				saveTemplateEventHandeler();
            }
		});
		jCompletePopupMenu.add(jSaveTemplate);
	}
	
	
	/**
	 * The model root must already be a PBDatabrowserDataNode, or the cast fails. Template children
	 * are added to the root without clearing any it already has.
	 */
	private void _initTree(DataBrowserXmlNode dataBrowserXmlNode) {
		PBDatabrowserDataNode root = (PBDatabrowserDataNode) tree.getModel().getRoot(); 
		root.setDataDescriptor(dataBrowserXmlNode.getDescriptor());
		_recursevilyInitTree(root, dataBrowserXmlNode);
		expandAll();
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	/**
	 * Depth-first copy that keeps the template's child order.
	 */
	private void _recursevilyInitTree(PBDatabrowserDataNode root, DataBrowserXmlNode rootXmlNode) {
		List<DataBrowserXmlNode> childs = rootXmlNode.getChilds();
		for (DataBrowserXmlNode xmlNode : childs) {
			PBDatabrowserDataNode pbDatabrowserDataNode = new PBDatabrowserDataNode(xmlNode.getDescriptor());
			root.add(pbDatabrowserDataNode);
			_recursevilyInitTree(pbDatabrowserDataNode, xmlNode);
		}
	}
	
   /**
    * The XML tree is built first and a file is chosen afterwards; if the chooser is cancelled,
    * file stays null and nothing is written. The absolute path of the saved file becomes the
    * starting point of the next chooser.
    */
   public void saveTemplateEventHandeler(){
	   
	  PBDatabrowserDataNode root = (PBDatabrowserDataNode) tree.getModel().getRoot(); 
	  DataBrowserXmlNode rootXmlNode =  new DataBrowserXmlNode();
	  rootXmlNode.setDescriptor(root.getDataDescriptor());
	  _recursevilyCreateTemplate(root, rootXmlNode);
	  
	  if ( file == null ) {
		  String lastLocation ;
		  if ( PrinonexAppUtilities.getProperty("LAST_DATABROWSER_TEMPLATE_LOCATION") != null ) {
			  lastLocation = PrinonexAppUtilities.getProperty("LAST_DATABROWSER_TEMPLATE_LOCATION");
		  }else{
			  lastLocation = System.getProperty("user.home");  
		  }
		  
		  File file_homedirectory = new File(lastLocation);
		  JFileChooser jFileChooser = new JFileChooser();
		  jFileChooser.setCurrentDirectory(file_homedirectory);
		  jFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		  int result = jFileChooser.showSaveDialog(tree);
		  if (result == JFileChooser.APPROVE_OPTION) {
			  file = jFileChooser.getSelectedFile();
		  }
		  
	  }
	  
	  if ( file != null) {
		  DataBrowserTemplate_XML_IO.saveDataBrowserXmlNode(file, rootXmlNode);   
		  PrinonexAppUtilities.setProperty("LAST_DATABROWSER_TEMPLATE_LOCATION", file.getAbsolutePath());
	  }
   }
   
   /**
    * Writes to the given file without changing the remembered file or the stored last location.
    */
   public void saveTemplateEventHandeler(File f) {
	   PBDatabrowserDataNode root = (PBDatabrowserDataNode) tree.getModel().getRoot(); 
		  DataBrowserXmlNode rootXmlNode =  new DataBrowserXmlNode();
		  rootXmlNode.setDescriptor(root.getDataDescriptor());
		  _recursevilyCreateTemplate(root, rootXmlNode);
		  DataBrowserTemplate_XML_IO.saveDataBrowserXmlNode(f, rootXmlNode);   
	   
   }
   
   /**
    * Mirror of _recursevilyInitTree; each child must be a PBDatabrowserDataNode, or the cast
    * fails.
    */
   private void _recursevilyCreateTemplate(PBDatabrowserDataNode root, DataBrowserXmlNode rootXmlNode) {

		Enumeration children = root.children();
		while (children.hasMoreElements()) {
			PBDatabrowserDataNode nextNode = (PBDatabrowserDataNode) children
					.nextElement();
			DataBrowserXmlNode nextXmlNode = new DataBrowserXmlNode();
			nextXmlNode.setDescriptor(nextNode.getDataDescriptor());
			rootXmlNode.getChilds().add(nextXmlNode);
			_recursevilyCreateTemplate(nextNode, nextXmlNode);
		}

	}
	
	 /**
	  * The dialog is modal, so setVisible returns only after it closes; a null attribute on the
	  * new descriptor means no node is added. The node goes under the current selection, and
	  * reload collapses the view, so expandAll follows.
	  */
	 private void addSubNodeMenuEventHandeler(){
		DataDescriptor dataDescriptor = new DataDescriptor();
		java.awt.Frame mainWindow =   WindowManager.getDefault().getMainWindow();
		AddTreeNodeDialog addTreeNodeDialog = new AddTreeNodeDialog(dataDescriptor,mainWindow,true);
		addTreeNodeDialog.setTitle("Add new node");
		addTreeNodeDialog.setVisible(true);
		
		
		if ( dataDescriptor.getAtttribute() != null) {
			DefaultMutableTreeNode lastSelectedPathComponent = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();		
			PBDatabrowserDataNode pbDatabrowserDataNode = new PBDatabrowserDataNode(dataDescriptor);
			lastSelectedPathComponent.add(pbDatabrowserDataNode);
			DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
			model.reload();
			expandAll();
		}
   }
   
  /**
   * Only PBDatabrowserDataNode selections are removed; the root has no parent, so selecting it
   * removes nothing. The tree is not expanded again after reload.
   */
  private  void removeNodeMenuEventHandler(){
	  DefaultMutableTreeNode lastSelectedPathComponent = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
	  if ( lastSelectedPathComponent instanceof PBDatabrowserDataNode) {
		  DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
		  lastSelectedPathComponent.removeFromParent();
		  model.reload();
	  }
  }

   

   
  /**
   * The dialog edits the node's own descriptor in place; no model event is fired here.
   */
  private void editSubNodeMenuEventHandeler(){
		DefaultMutableTreeNode lastSelectedPathComponent = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
		
		if ( lastSelectedPathComponent instanceof PBDatabrowserDataNode ) {
			PBDatabrowserDataNode dataNode = (PBDatabrowserDataNode) lastSelectedPathComponent;
			DataDescriptor dataDescriptor = dataNode.getDataDescriptor();
			java.awt.Frame mainWindow =   WindowManager.getDefault().getMainWindow();
			AddTreeNodeDialog addTreeNodeDialog = new AddTreeNodeDialog(dataDescriptor,mainWindow,true);
			addTreeNodeDialog.setTitle("Edit node");
			addTreeNodeDialog.setVisible(true);
		}
  }

   
   
   @Override
   public void mouseReleased(MouseEvent e) {
         super.mouseReleased( e );
         // On X11 the popup trigger is the press, not the release, so the right button is checked too.
         if ( e.isPopupTrigger() || e.getButton() == MouseEvent.BUTTON3 ) {
               _showPopUpOnTree(e);
         }       
   }
   
   @Override
   public void mouseClicked(MouseEvent e) {
         super.mouseClicked(e);
         int count = e.getClickCount();
         if ( count == 2 ){
               _doubleClickHandler();
         }
   }
   
   /**
    * Called only if this handler is also registered as a mouse motion listener.
    */
   @Override
   public void mouseMoved(MouseEvent e) {
         super.mouseMoved(e);
         String toolTipText = _getToolTipText(e);
         tree.setToolTipText(toolTipText);
   }
   
        
   /**
    * Selecting the clicked path first makes the menu actions, which read the last selected
    * component, act on the node under the cursor.
    */
   private void _showPopUpOnTree(MouseEvent e) {
         if ( e.getSource() instanceof JTree ) {
        	   TreePath path = tree.getPathForLocation(e.getX(), e.getY());
        	   if ( path == null ){
        		   jCompletePopupMenu.show((JComponent)e.getSource(),e.getX(), e.getY());
        		   return;
        	   }
        	   tree.setSelectionPath(path);
        	   jPopupMenu.show((JComponent)e.getSource(),e.getX(), e.getY());
         }
   }
   
   
   private void _doubleClickHandler() {
         tree.getLastSelectedPathComponent();
   }
   
   
   private String _getToolTipText(MouseEvent e) {
         
         return null;
   }
   
   /**
    * getRowCount grows as rows expand, so a single top-down pass also opens the rows that
    * expansion reveals.
    */
   public void expandAll() {
         for (int i = 0; i < tree.getRowCount(); i++) {
               tree.expandRow(i);
         }
   }


	
}
