/*
 * Hosts one PB_ProjectMasterPanel at a time in the center of a BorderLayout window, swapped in
 * through setCurrentPanel. project_view_activated follows the window lifecycle: true after open or
 * activation, false after deactivation or close, and null before any of these. The same icon is
 * set on open, activation and deactivation. Only a version marker is written to the persisted
 * window state.
 */
package com.prinonex.petrabytes.ui.windows;

import com.prinonex.petrabytes.ui.panels.PB_ProjectMasterPanel;

import java.awt.BorderLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Properties;

import javax.swing.JPanel;

import org.openide.util.ImageUtilities;
import org.openide.windows.TopComponent;

@TopComponent.Description(preferredID = "PB_GenericTopComponent", persistenceType = TopComponent.PERSISTENCE_ALWAYS)
public final class PB_GenericTopComponent extends TopComponent {

    private static final String ACTIVE_WELL_ICON_PATH = "com/prinonex/ui/icons/common/project.png";
    /**
     * A Boolean rather than a boolean, so getProject_view_activated returns null until a lifecycle
     * callback has run.
     */
    private Boolean project_view_activated;
    PB_ProjectMasterPanel masterPanel;

    public PB_GenericTopComponent() {
        initComponents();
        setName(Bundle.CTL_PB_GenericTopComponent());
        setToolTipText(Bundle.HINT_PB_GenericTopComponent());




    }

    @Override
    protected void componentDeactivated() {
        super.componentDeactivated();

        setIcon(ImageUtilities.loadImage(ACTIVE_WELL_ICON_PATH, true));
        project_view_activated = false;
    }

    @Override
    protected void componentActivated() {
        super.componentActivated();

        setIcon(ImageUtilities.loadImage(ACTIVE_WELL_ICON_PATH, true));
        project_view_activated = true;

    }

    /**
     * Forwards resize events to masterPanel, which must therefore be set before the component is
     * first resized.
     */
    private void _addComponentListener() {
        addComponentListener(new ComponentListener() {
            @Override
            public void componentResized(ComponentEvent e) {
                masterPanel.componentResized();
            }

            @Override
            public void componentMoved(ComponentEvent e) {
            }

            @Override
            public void componentShown(ComponentEvent e) {
            }

            @Override
            public void componentHidden(ComponentEvent e) {
            }
        });
    }

    private void initComponents() {

        setLayout(new BorderLayout());
    }

    @Override
    public void componentOpened() {
        setIcon(ImageUtilities.loadImage(ACTIVE_WELL_ICON_PATH, true));
        project_view_activated = true;

    }

    @Override
    public void componentClosed() {
        project_view_activated = false;
    }

    void writeProperties(java.util.Properties p) {
        p.setProperty("version", "1.0");
    }

    void readProperties(java.util.Properties p) {
        String version = p.getProperty("version");
    }

    /**
     * Places the panel in the center region in place of the earlier one, then makes this window
     * the active one.
     */
    public void setCurrentPanel(PB_ProjectMasterPanel Panel) {
        // Removing the old panel keeps at most one component in the center, and getCurrentPanel
        // relies on this when it reads index 0.
        if (masterPanel != null) {
            remove(masterPanel);
        }
        masterPanel = Panel;
        add(Panel,BorderLayout.CENTER);
        // Revalidation makes the layout pick up the new child before the window asks to become
        // active.
        revalidate();
        requestActive();

    }

    public Boolean getProject_view_activated() {
        return project_view_activated;
    }

    public JPanel getCurrentPanel() {
        // Returns null when no panel has been set yet.
        if (getComponents().length > 0) {
            return (JPanel) getComponent(0);
        }
        return null;
    }
}
