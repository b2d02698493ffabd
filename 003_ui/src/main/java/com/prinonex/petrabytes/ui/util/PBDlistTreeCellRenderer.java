/*
 * Renders rows of a checkbox tree as one reused panel with an icon, a checkbox and the node's
 * text. The icon depends only on the node's depth in the tree. The checkbox's enabled and checked
 * states are read for the row's path from the tree's checking model, whose mode is set to
 * propagate on every render. Icons are loaded from class-path resources and scaled to 16x16 once,
 * in the constructor.
 */
package com.prinonex.petrabytes.ui.util;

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

public class PBDlistTreeCellRenderer implements CheckboxTreeCellRenderer {

	private final ImageIcon wellName_Folder;
	private final ImageIcon wellName;
	private final ImageIcon wellbore_Folder;
	private final ImageIcon wellbore;
	private final ImageIcon log_Folder;
	private final ImageIcon log;
	private final JCheckBox checkbox;
    private final JPanel panel;
    private final JLabel label;
    private final JLabel image_label;

    private final ImageIcon DEFAULT_WELL_ICON;
	private final ImageIcon ACTIVE_WELL_ICON;
   
    
    /**
     * Each icon resource must exist, since getImageIcon passes the URL straight to ImageIcon.
     */
    public PBDlistTreeCellRenderer() {
    	wellName_Folder = getImageIcon( (getClass().getClassLoader()
				.getResource("com/prinonex/petrabytes/ui/icon/manageWells.jpg")), 16, 16);
		wellName =  getImageIcon((getClass().getClassLoader()
				.getResource("com/prinonex/petrabytes/ui/icon/Transparent_well2_24x24.png")), 16, 16);
		wellbore_Folder =  getImageIcon((getClass().getClassLoader()
				.getResource("com/prinonex/petrabytes/ui/icon/sweep_profile_down.png")), 16, 16);
		wellbore =  getImageIcon((getClass().getClassLoader()
				.getResource("com/prinonex/petrabytes/ui/icon/wellbore3.png")), 16, 16);
		log_Folder =  getImageIcon( (getClass().getClassLoader()
				.getResource("com/prinonex/petrabytes/ui/icon/chart_curve.png")), 16, 16);
		log =  getImageIcon((getClass().getClassLoader()
				.getResource("com/prinonex/petrabytes/ui/icon/join_spline_16.png")), 16, 16);

		DEFAULT_WELL_ICON = getImageIcon( (getClass().getClassLoader()
				.getResource("com/prinonex/petrabytes/ui/icon/well3-small.gif")), 16, 16);
		ACTIVE_WELL_ICON = getImageIcon( (getClass().getClassLoader()
				.getResource("com/prinonex/petrabytes/ui/icon/Transparent_well2_16x16.png")), 16, 16);
		
		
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
        // The transparent color overrides the UIManager background set above, so only the opaque
        // label paints a background.
        Color color = new Color(0.0f, 0.0f, 0.0f, 0.0f);
        checkbox.setBackground(color);
        panel.setBackground(color);
    }
    
    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
    	// Values must be DefaultMutableTreeNode instances and the tree a CheckboxTree, since both
    	// are cast.
    	DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
    	label.setText(node.getUserObject().toString());
        if (selected) {
            label.setBackground(UIManager.getColor("Tree.selectionBackground"));
        } else {
            label.setBackground(UIManager.getColor("Tree.textBackground"));
        }
         checkbox.setVisible(true);
        // Depth picks the icon: 0 is the root folder, 1 a well, 2 a wellbore, 3 a log and 4 a log
        // folder. Deeper rows keep the icon of the previously rendered row.
        if(node.getLevel()==0) {
        	image_label.setIcon(wellName_Folder);
        }else if(node.getLevel()==1){
        	image_label.setIcon(wellName);
        } else if(node.getLevel()==2){
        	image_label.setIcon(wellbore);
        } else if(node.getLevel()==3){
        	image_label.setIcon(log);
        } else if(node.getLevel()==4){
        	image_label.setIcon(log_Folder);
        }
        TreeCheckingModel checkingModel = ((CheckboxTree)tree).getCheckingModel();
        // Set again on every render, so any other mode given to this model is overwritten as soon
        // as a row is drawn.
        checkingModel.setCheckingMode(TreeCheckingModel.CheckingMode.PROPAGATE);
        // The path comes from the row index, so enabled and checked states are read for the row
        // being painted.
        TreePath path = tree.getPathForRow(row);
        boolean enabled = checkingModel.isPathEnabled(path);
        boolean checked = checkingModel.isPathChecked(path);
        checkbox.setEnabled(enabled);
        checkbox.setSelected(checked);
        return panel;
    }

    public boolean isOnHotspot(int x, int y) {
        return checkbox.getBounds().contains(x, y);
    }
    
    /**
     * Rescales smoothly to width by height; every icon here is loaded at 16x16.
     */
    private ImageIcon getImageIcon(URL url, int width , int height){
		ImageIcon icon = new ImageIcon(url);
		//resize the icon
		Image img=  icon.getImage();  
		Image newImage = img.getScaledInstance(width, height, java.awt.Image.SCALE_SMOOTH);  
		icon = new ImageIcon(newImage);
		return icon;
	}
}
