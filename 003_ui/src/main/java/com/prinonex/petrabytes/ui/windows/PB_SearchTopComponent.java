/*
 * Explorer window, not opened at startup, that can be opened from the Window menu through a
 * registered open action at position 300. It shows a new PB_Search_Panel created in its
 * constructor. The open and close hooks do nothing, and only a version marker is persisted.
 */
package com.prinonex.petrabytes.ui.windows;

import com.prinonex.petrabytes.ui.panels.PB_Search_Panel;

import java.awt.BorderLayout;
import java.util.Properties;

import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.windows.TopComponent;

@TopComponent.Registration(mode = "explorer", openAtStartup = false)
@ActionID(category = "Window", id = "com.prinonex.petrabytes.ui.windows.PB_SearchTopComponent")
@ActionReference(path = "Menu/Window", position = 300)
@TopComponent.OpenActionRegistration(displayName = "#CTL_PB_SearchAction", preferredID = "PB_SearchTopComponent")
@TopComponent.Description(preferredID = "PB_SearchTopComponent", persistenceType = TopComponent.PERSISTENCE_ALWAYS)
public final class PB_SearchTopComponent extends TopComponent {


    public PB_SearchTopComponent() {
        initComponents();
        setName(Bundle.CTL_PB_SearchTopComponent());
        setToolTipText(Bundle.HINT_PB_SearchTopComponent());
        PB_Search_Panel pb_Search_Panel = new PB_Search_Panel();
        // With the BorderLayout set by initComponents and no constraint given, the panel goes to
        // the center region.
        add(pb_Search_Panel);

    }

    private void initComponents() {
        setLayout(new BorderLayout());
    }

    @Override
    public void componentOpened() {
        
    }

    @Override
    public void componentClosed() {
       
    }

    /**
     * Writes only a version marker into the persisted window state.
     */
    void writeProperties(java.util.Properties p) {

        p.setProperty("version", "1.0");


    }

    void readProperties(java.util.Properties p) {
        String version = p.getProperty("version");
    }

}
