package com.prinonex.common.ui.util;

import javax.swing.JScrollBar;

/**
 * The vertical scroll bar that moves the depth window of a project view.
 */
public class DepthScrollBar extends JScrollBar {
}
