package com.prinonex.petrabytes.ui.util;

import java.util.Properties;

import javax.swing.JMenuBar;

/**
 * 
 * Manages visibilities of various Menus and menu items in the Application
 * 
 */
public class PB_Action_Visibility_Manager {
    /**
     * The base implementation does nothing, so menu items keep their visibility unless a subclass
     * overrides handle_Action_Visibility.
     */
    public PB_Action_Visibility_Manager () {}

    /**
     * 
     * Handle visibilities of menubar items
     * 
     * Should be reimplemented by subclasses
     * 
     * @param product_properties        Product Specific Propertirs
     * @param menuBar                   The Menu Bar
     */
    public void handle_Action_Visibility ( Properties product_properties, JMenuBar menuBar ) {
        
    }
}
