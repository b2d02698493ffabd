/*
 * Draws each row of the project checkbox tree as one reused panel that holds an icon label, a
 * checkbox and a text label. Icons are loaded and scaled once in the constructor. On each paint
 * call, the renderer sets the text and selection colour, shows the checkbox only for checkbox
 * nodes, picks the icon and copies the checked and enabled state from the tree's checking model.
 * The icon is chosen from the node's type string when the system property showallnode.enabled is
 * "true", and from the node's depth in the tree otherwise. Well rows get a separate icon when
 * their name matches the active project's active well.
 */
package com.prinonex.petrabytes.ui.util;

import com.petrabytes.icons.utilities.PetrabytesIconLoader;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;

import it.cnr.imaa.essi.lablib.gui.checkboxtree.CheckboxTree;
import it.cnr.imaa.essi.lablib.gui.checkboxtree.CheckboxTreeCellRenderer;
import it.cnr.imaa.essi.lablib.gui.checkboxtree.TreeCheckingModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.witsml.schemas.x1Series.ObjWell;

public class PBProjectTreeCellRenderer implements CheckboxTreeCellRenderer
{
	
	/**
	 * Icons are built once per renderer and shared by every row it paints.
	 */
	protected final ImageIcon project_Folder_icon;
	protected final ImageIcon project;
	protected final ImageIcon wellName_Folder;
	protected final ImageIcon wellName;
	protected final ImageIcon wellbore_Folder;
	protected final ImageIcon wellbore;
	protected final ImageIcon log_Folder;
	protected final ImageIcon log;
	protected final ImageIcon calculatedLog;
	protected final ImageIcon trendDataLog;
	protected final ImageIcon importedLog;
	protected final ImageIcon trendDataLogs;
    protected final ImageIcon dts;
	protected final ImageIcon calibtedLog;
	/**
	 * Swing paints every row with these same components, so each paint call must reset any
	 * property an earlier row may have changed, such as checkbox visibility, label opacity and the
	 * icon.
	 */
	protected final JCheckBox checkbox = new JCheckBox();
	protected final JPanel panel = new JPanel();
	protected final JLabel label = new JLabel();
	protected final JLabel image_label = new JLabel();
	protected final ImageIcon DEFAULT_WELL_ICON;
	protected final ImageIcon ACTIVE_WELL_ICON;
	protected final ImageIcon correlation_Folder;
	protected final ImageIcon correlation;
	
    private final ImageIcon groupIcon;
    private final ImageIcon runIcon;

	private final ImageIcon CORE_SAMPLES_Folder;
	private final ImageIcon THIN_SECTIONS_Folder;
	private final ImageIcon Image_Folder;
	private final ImageIcon Report_Folder;
	
	/**
	 * When false, no row shows a checkbox, even a PBCheckBoxTreeNode.
	 */
	private boolean showCheckBoxForLog = true;
	
	public boolean isOnHotspot(int x, int y)
	{
	    // x and y are compared with the checkbox's bounds inside the panel as last laid out, so a
	    // point lies on the hotspot only if it falls inside the checkbox itself, not the icon or
	    // the text.
	    return checkbox.getBounds().contains(x, y);
	}

	public boolean isShowCheckBoxForLog()
	{
		return showCheckBoxForLog;
	}

	public void setShowCheckBoxForLog(boolean showCheckBoxForLog)
	{
		this.showCheckBoxForLog = showCheckBoxForLog;
	}

	public PBProjectTreeCellRenderer()
	{
		// Each icon key is turned into a resource path by PetrabytesIconLoader and then resolved
		// through this class's class loader; the remaining icons repeat the same chain inline.
		String path  = PetrabytesIconLoader.getInstance().getIconPath("project_Folder_icon");
		URL url = getClass().getClassLoader().getResource(path);
		project_Folder_icon = getImageIcon(url, 16, 16);
		project = getImageIcon(this.getClass().getClassLoader().getResource(PetrabytesIconLoader.getInstance().getIconPath("project")),16, 16);
		wellName_Folder = getImageIcon(this.getClass().getClassLoader().getResource(PetrabytesIconLoader.getInstance().getIconPath("wellName_Folder")),16, 16);
		wellName = getImageIcon(this.getClass().getClassLoader().getResource(PetrabytesIconLoader.getInstance().getIconPath("wellName")),16, 16);
		wellbore_Folder = getImageIcon(this.getClass().getClassLoader().getResource(PetrabytesIconLoader.getInstance().getIconPath("wellbore_Folder")),16, 16);
		wellbore = getImageIcon(this.getClass().getClassLoader().getResource(PetrabytesIconLoader.getInstance().getIconPath("wellbore")),16, 16);
		correlation_Folder = getImageIcon(this.getClass().getClassLoader().getResource(PetrabytesIconLoader.getInstance().getIconPath("correlation_Folder")),16, 16);
		log_Folder = getImageIcon(this.getClass().getClassLoader().getResource(PetrabytesIconLoader.getInstance().getIconPath("log_Folder")),16, 16);
		// Only the correlation icon is scaled to 24 by 24; all other icons are 16 by 16.
		correlation = getImageIcon(this.getClass().getClassLoader().getResource(PetrabytesIconLoader.getInstance().getIconPath("correlation")),24, 24);
		log = getImageIcon(this.getClass().getClassLoader().getResource(PetrabytesIconLoader.getInstance().getIconPath("log")),16, 16);
		calculatedLog = getImageIcon(this.getClass().getClassLoader().getResource(PetrabytesIconLoader.getInstance().getIconPath("calculatedLog")),16, 16);
		trendDataLog = getImageIcon(this.getClass().getClassLoader().getResource(PetrabytesIconLoader.getInstance().getIconPath("trendDataLog")),16, 16);
		importedLog = getImageIcon(this.getClass().getClassLoader().getResource(PetrabytesIconLoader.getInstance().getIconPath("importedLog")),16, 16);
		calibtedLog = getImageIcon(this.getClass().getClassLoader().getResource(PetrabytesIconLoader.getInstance().getIconPath("calibtedLog")),16, 16);
		trendDataLogs = getImageIcon(this.getClass().getClassLoader().getResource(PetrabytesIconLoader.getInstance().getIconPath("trendDataLogs")),16, 16);
		dts = getImageIcon(this.getClass().getClassLoader().getResource(PetrabytesIconLoader.getInstance().getIconPath("dts")),16, 16);
		DEFAULT_WELL_ICON = getImageIcon(this.getClass().getClassLoader().getResource(PetrabytesIconLoader.getInstance().getIconPath("DEFAULT_WELL_ICON")),16, 16);
		ACTIVE_WELL_ICON = getImageIcon(this.getClass().getClassLoader().getResource(PetrabytesIconLoader.getInstance().getIconPath("ACTIVE_WELL_ICON")),16, 16);
		groupIcon = getImageIcon(this.getClass().getClassLoader().getResource(PetrabytesIconLoader.getInstance().getIconPath("groupIcon")),16, 16);
		runIcon = getImageIcon(this.getClass().getClassLoader().getResource(PetrabytesIconLoader.getInstance().getIconPath("runIcon")),16, 16);
		
		CORE_SAMPLES_Folder = getImageIcon(this.getClass().getClassLoader().getResource(PetrabytesIconLoader.getInstance().getIconPath("core_samples_Folder")),16, 16);
		THIN_SECTIONS_Folder = getImageIcon(this.getClass().getClassLoader().getResource(PetrabytesIconLoader.getInstance().getIconPath("thin_sections_Folder")),16, 16);
		Image_Folder = getImageIcon(this.getClass().getClassLoader().getResource(PetrabytesIconLoader.getInstance().getIconPath("image_Folder")),16, 16);
		Report_Folder = getImageIcon(this.getClass().getClassLoader().getResource(PetrabytesIconLoader.getInstance().getIconPath("report_Folder")),16, 16);
		
		label.setFocusable(true);
		panel.setLayout(new GridBagLayout());
		GridBagConstraints c1 = new GridBagConstraints();
		// The value 3 is GridBagConstraints.VERTICAL, so each child fills the row height but keeps
		// its own width; insets.right puts 3 pixels between the icon, checkbox and text.
		c1.fill = 3;
		c1.insets.right = 3;
		panel.add(this.image_label, c1);
		panel.add(this.checkbox, c1);
		panel.add(this.label, c1);
		this.checkbox.setBackground(UIManager.getColor("Tree.textBackground"));
		// Alpha zero gives a fully transparent colour, and this call replaces the look-and-feel
		// colour set on the line before.
		Color color = new Color(0.0F, 0.0F, 0.0F, 0.0F);
		this.checkbox.setBackground(color);
		this.panel.setBackground(color);
	}

	private ImageIcon getImageIcon(URL url, int width, int height)
	{
		// The image is scaled with hint 4, which is Image.SCALE_SMOOTH, and then wrapped in a new
		// icon, so the original full-size image is not kept.
		ImageIcon icon = new ImageIcon(url);
		Image img = icon.getImage();
		Image newImage = img.getScaledInstance(width, height, 4);
		icon = new ImageIcon(newImage);
		return icon;
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		// A row without a user object gets no updates and returns the panel still set up as it was
		// for the previous row painted.
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
		if ((node != null) && (node.getUserObject() != null))
		{
			this.label.setText(node.getUserObject().toString());
			// The label is opaque only when selected, so the selection colour fills its
			// background; an unselected label lets the transparent panel show through.
			this.label.setOpaque(selected);
			if (selected) {
				this.label.setBackground(UIManager.getColor("Tree.selectionBackground"));
			} else {
				this.label.setBackground(UIManager.getColor("Tree.textBackground"));
			}
			// Checkbox visibility is decided before the icon; the DDR_EVENT branch below can hide
			// the checkbox again.
			if ((showCheckBoxForLog) && (value instanceof PBCheckBoxTreeNode)) {
				this.checkbox.setVisible(true);
			} else {
				this.checkbox.setVisible(false);
			}
			// Type-based icons are used only when the property is exactly "true"; any other value,
			// or no value, falls back to the depth-based rules.
			if ((System.getProperty("showallnode.enabled") != null) && (System.getProperty("showallnode.enabled").equals("true")))
			{
				// This icon stays as the fallback for nodes that are not PBIdentifiableNode and
				// for types that match no branch below.
				this.image_label.setIcon(this.project_Folder_icon);
				if ((node instanceof PBIdentifiableNode))
				{
					PBIdentifiableNode pNode = (PBIdentifiableNode) node;
					if (pNode.getType().equals(PBTreeLoader.PROJECT)) {
						this.image_label.setIcon(this.project);
					} else if (pNode.getType().equals(PBTreeLoader.WELLS)) {
						this.image_label.setIcon(this.wellName_Folder);
					} else if (pNode.getType().equals(PBTreeLoader.WELL)) {
						// The active well is looked up each time a well row is painted, so a
						// change of active project or well shows on the next repaint.
						PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
						ObjWell activeWellObj = null;
						String activeWellName = null;
						if (activeProject != null)
						{
							activeWellObj = activeProject.getActiveWell();
							if (activeWellObj != null) {
								activeWellName = activeWellObj.getName();
							}
						}
						if (activeWellName != null)
						{
							// The two names are compared after trimming, so an active well named "
							// W-1 " marks the node shown as "W-1" as active; the comparison still
							// respects case.
							if (activeWellName.trim().equals(value.toString().trim())) {
								this.image_label.setIcon(this.ACTIVE_WELL_ICON);
							} else {
								this.image_label.setIcon(this.DEFAULT_WELL_ICON);
							}
						}
						else {
							this.image_label.setIcon(this.DEFAULT_WELL_ICON);
						}
					} else if (pNode.getType().equals(PBTreeLoader.WELLBORES)) {
						this.image_label.setIcon(this.wellbore_Folder);
					} else if (pNode.getType().equals(PBTreeLoader.WELLBORE)) {
						this.image_label.setIcon(this.wellbore);
					} else if (pNode.getType().equals(PBTreeLoader.LOGS)) {
						this.image_label.setIcon(this.log_Folder);
					} else if (pNode.getType().equals(PBTreeLoader.CORE_SAMPLES)) {
						// Core-sample nodes get a folder icon at depth 6 and an image-folder icon
						// at depth 7; at any other depth they keep the fallback icon.
						if (pNode.getLevel() == 6) {
							this.image_label.setIcon(this.CORE_SAMPLES_Folder);
						} else if (pNode.getLevel() == 7) {
							this.image_label.setIcon(this.Image_Folder);
						}
					} else if (pNode.getType().equals(PBTreeLoader.THIN_SECTIONS)) {
						if (pNode.getLevel() == 6) {
							this.image_label.setIcon(this.THIN_SECTIONS_Folder);
						} else if (pNode.getLevel() == 7) {
							this.image_label.setIcon(this.Image_Folder);
						}
					} else if (pNode.getType().equals(PBTreeLoader.REPORTS)) {
						// Report nodes change icon only at depth 7.
						if (pNode.getLevel() == 7) {
							this.image_label.setIcon(this.Report_Folder);
						}
					} else if (pNode.getType().equals(PBTreeLoader.DDR_EVENTS)) {
						this.image_label.setIcon(this.log_Folder);
					} else if (pNode.getType().equals(PBTreeLoader.DDR_EVENT)) {
						this.image_label.setIcon(this.log);
						// Hides the checkbox for this type even when the node is a
						// PBCheckBoxTreeNode.
						this.checkbox.setVisible(false);
					} else if (pNode.getType().equals(PBTreeLoader.LOG)) {
						if ((pNode instanceof PBCheckboxCalculatedLog)) {
							this.image_label.setIcon(this.calculatedLog);
						} else {
							this.image_label.setIcon(this.log);
						}
					} else if (pNode.getType().equals(PBTreeLoader.CORRELATIONS)) {
						this.image_label.setIcon(this.correlation_Folder);
					} else if (pNode.getType().equals(PBTreeLoader.CORRELATION)) {
						this.image_label.setIcon(this.correlation);
					} else if (pNode.getType().equalsIgnoreCase(PBTreeLoader.DTS_FOLDER)) {
                        this.image_label.setIcon(dts);
					} else if (pNode.getType().equalsIgnoreCase(PBTreeLoader.IMPORTEDLOGS)) {
						this.image_label.setIcon(this.trendDataLog);
					} else if (pNode.getType().equalsIgnoreCase(PBTreeLoader.DAS_FOLDER)) {
						this.image_label.setIcon(this.trendDataLogs);
					} else if (pNode.getType().equalsIgnoreCase(PBTreeLoader.IMPORTED)) {
						this.image_label.setIcon(this.importedLog);
					} else if (pNode.getType().equalsIgnoreCase(PBTreeLoader.CALIBRATED)) {
						this.image_label.setIcon(this.calibtedLog);
					} else if (pNode.getType().equalsIgnoreCase(PBTreeLoader.GROUP)) {
                        this.image_label.setIcon(groupIcon);
	                } else if (pNode.getType().equalsIgnoreCase(PBTreeLoader.RUN)) {
                        this.image_label.setIcon(runIcon);
                    }
				}
			}
			else if (node.getLevel() == 0) {
				this.image_label.setIcon(this.project_Folder_icon);
			} else if (node.getLevel() == 1) {
				this.image_label.setIcon(this.project);
			} else if (node.getLevel() == 2)
			{
				// Only a user object equal to the exact string "Correlation" counts; any other
				// text, or a non-string object, gets the wells folder icon.
				if (node.getUserObject().equals("Correlation")) {
					this.image_label.setIcon(this.correlation_Folder);
				} else {
					this.image_label.setIcon(this.wellName_Folder);
				}
			}
			else if (node.getLevel() == 3)
			{
				DefaultMutableTreeNode parent = (DefaultMutableTreeNode) node.getParent();
				// Depth-3 nodes under the "Correlation" folder are correlations; all other depth-3
				// nodes are treated as wells.
				if (parent.getUserObject().equals("Correlation")) {
					this.image_label.setIcon(this.correlation);
				} else {
					PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
					ObjWell activeWellObj = null;
					String activeWellName = null;
					if (activeProject != null)
					{
						activeWellObj = activeProject.getActiveWell();
						if (activeWellObj != null) {
							activeWellName = activeWellObj.getName();
						}
					}
					if (activeWellName != null) {
						if (activeWellName.trim().equals(value.toString().trim())) {
							this.image_label.setIcon(this.ACTIVE_WELL_ICON);
						} else {
							this.image_label.setIcon(this.DEFAULT_WELL_ICON);
						}
					} else {
						this.image_label.setIcon(this.DEFAULT_WELL_ICON);
					}
				}
			}
			else if (node.getLevel() == 4) {
				this.image_label.setIcon(this.wellbore_Folder);
			} else if (node.getLevel() == 5) {
				this.image_label.setIcon(this.wellbore);
			} else if (node.getLevel() == 6) {
				this.image_label.setIcon(this.log_Folder);
			} else if ((node instanceof PBCheckboxCalculatedLog)) {
				this.image_label.setIcon(this.calculatedLog);
			} else {
				this.image_label.setIcon(this.log);
			}
			// The tree must be a CheckboxTree, or this cast throws ClassCastException; the row's
			// path is then looked up in the checking model so the checkbox matches it.
			TreeCheckingModel cm = ((CheckboxTree)tree).getCheckingModel();
			TreePath path = tree.getPathForRow(row);
			boolean enabled = cm.isPathEnabled(path);
			boolean checked = cm.isPathChecked(path);
			this.checkbox.setEnabled(enabled);
			this.checkbox.setSelected(checked);
		}
		// The same panel is returned for every row.
		return this.panel;
	}
}
