/*
 * Opens a new project view window holding a freshly created PB_ProjectMasterPanel, from a task
 * queued on the Swing event thread. The most recently opened window is kept in a field.
 * isProjectview_topcomponent_activated reports that window's flag, or false if no window has been
 * opened yet. init_showdatanew builds a ProjectviewShowDataDialog for a chart panel and starts its
 * data display.
 */
package com.prinonex.petrabytes.ui.actions;

import com.prinonex.petrabytes.ui.dialogs.ProjectviewShowDataDialog;
import com.prinonex.petrabytes.ui.panels.PB_ProjectMasterPanel;
import com.prinonex.petrabytes.ui.windows.PB_GenericTopComponent;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;

public class PB_ProjectView_Action extends CallableSystemAction {
     PB_GenericTopComponent component ;
      private Boolean Projectview_topcomponent_activated;

    public void performAction() {
     SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {


      
       // Each run replaces the field, so only the newest window is tracked; the panel is set after
       // open().
       component = new PB_GenericTopComponent();
      component.open();
      PB_ProjectMasterPanel masterPanel = PB_ProjectMasterPanel.createPB_ProjectMasterPanel();

      component.setCurrentPanel(masterPanel);

            }
     });
    }

    public String getName() {
        return "Project View";
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    public Object getComponent() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    public Boolean isProjectview_topcomponent_activated(){
        Boolean activated=false;
        if (component == null)
            activated = false;
        else
            activated = component.getProject_view_activated();
        return activated;
        
    }

    public void init_showdatanew(JDialog dialog, Boolean s,ChartPanel cp) {
        ProjectviewShowDataDialog obj=new ProjectviewShowDataDialog(dialog, s, cp);
        obj.init_showdata(cp);
       
    }
}
