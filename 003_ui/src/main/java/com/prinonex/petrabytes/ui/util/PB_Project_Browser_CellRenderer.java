/*
 * A tree cell renderer that replaces the leaf icon with a bundled project image scaled to 16 by 16
 * pixels.
 */
package com.prinonex.petrabytes.ui.util;

import java.awt.Image;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.tree.DefaultTreeCellRenderer;

public class PB_Project_Browser_CellRenderer extends DefaultTreeCellRenderer {
	@Override
    public Icon getLeafIcon() {
		return getImageIcon(getClass().getClassLoader().getResource("com/prinonex/petrabytes/ui/icon/Project.PNG"),16,16);
    };
    
	/**
	 * Wraps a smoothly rescaled copy of the URL's image, rebuilt on every leaf icon request.
	 */
	private ImageIcon getImageIcon(URL url, int width, int height) {
        ImageIcon icon = new ImageIcon(url);
        final Image img = icon.getImage();
        final Image newimg = img.getScaledInstance(width, height, java.awt.Image.SCALE_SMOOTH);
        icon = new ImageIcon(newimg);
        return icon;
    }
}
