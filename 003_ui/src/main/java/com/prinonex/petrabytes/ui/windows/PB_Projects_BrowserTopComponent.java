/*
 * Explorer window, opened at startup, that shows a PB_Project_Browser_Panel created along with it.
 * On open it closes itself when the system property project_browser_hide is "true" in any letter
 * case. saveSettings passes the save request on to the browser panels among its children.
 */
package com.prinonex.petrabytes.ui.windows;

import com.prinonex.petrabytes.ui.panels.PB_Project_Browser_Panel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Properties;

import org.openide.windows.TopComponent;

@TopComponent.Registration(mode = "explorer", openAtStartup = true)
@TopComponent.Description(preferredID = "PB_Projects_BrowserTopComponent", iconBase = "com/prinonex/ui/icons/common/project.png", persistenceType = TopComponent.PERSISTENCE_ALWAYS)
public final class PB_Projects_BrowserTopComponent extends TopComponent {

    /**
     * Built at field initialization, before the constructor body runs.
     */
    PB_Project_Browser_Panel browserPanel = new PB_Project_Browser_Panel();

     public PB_Projects_BrowserTopComponent() {
        initComponents();
        setName(Bundle.CTL_PB_Projects_BrowserTopComponent());
        setToolTipText(Bundle.HINT_PB_Projects_BrowserTopComponent());
        // Added after initComponents set BorderLayout, so with no constraint the panel fills the
        // center.
        this.add(browserPanel);
    }

    public PB_Project_Browser_Panel getBrowserPanel() {
        return browserPanel;
    }

    private void initComponents() {

        setLayout(new java.awt.BorderLayout());
    }

     @Override
    public void componentOpened() {
        boolean topComponentEnabledFor3D = false;
        // An unset property defaults to "false", which keeps the window open.
        String case_enabled_property = System.getProperty("project_browser_hide", "false");

        if (case_enabled_property != null && case_enabled_property.equalsIgnoreCase("true")) {
            topComponentEnabledFor3D = true;
        }

        if (topComponentEnabledFor3D) {
            this.close();
        }
    }

    @Override
    public void componentClosed() {
    }

    void writeProperties(java.util.Properties p) {

        p.setProperty("version", "1.0");


    }

    void readProperties(java.util.Properties p) {
        String version = p.getProperty("version");
    }

    public void saveSettings() {

        Component[] components = this.getComponents();
        for (Component c : components) {
            // Only children that are browser panels are asked to save; other components are
            // skipped.
            if (c instanceof PB_Project_Browser_Panel) {
                ((PB_Project_Browser_Panel) c).saveSettings();
            }
        }

    }
}
