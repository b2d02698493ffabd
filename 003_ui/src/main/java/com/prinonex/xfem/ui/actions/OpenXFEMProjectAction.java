// Stands in for the open-project action of the product module (xfem) that the Project Browser
// loads by name (PB_Project_Browser_Event_Handeler._openProjectWithFilePath).
package com.prinonex.xfem.ui.actions;

import com.prinonex.interfaces.Refreshable;
import com.prinonex.petrabytes.ui.actions.PB_Project_OpenAction;
import java.util.List;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Open Project of the GEOSmart and PetraView products: opens a project file as it is, and is the
 * action the project browser calls by name to open a file.
 */
public class OpenXFEMProjectAction extends PB_Project_OpenAction {

    public void openProjectWithPath(String filePath) {
        openProjectWithFilePath(filePath);
    }

    @Override
    public void openProject(String original_xmlFilePath, String cache_xmlFilePath) {
        openProjectWithFilePath(cache_xmlFilePath);
    }

    @Override
    public void openProject(String xmlFilePath) {
        openProjectWithFilePath(xmlFilePath);
    }

    /**
     * An open data browser shows the project just read.
     */
    @Override
    protected void populateDataBrowser(List<String> projectNodeList) {
        TopComponent browser = WindowManager.getDefault().findTopComponent("DataBrowserTopComponent");
        if (browser instanceof Refreshable && browser.isOpened()) {
            ((Refreshable) browser).refresh();
        }
    }
}
