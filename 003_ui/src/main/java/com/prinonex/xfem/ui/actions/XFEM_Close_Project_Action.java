// Stands in for the close-project action of the product module (xfem) that the Project Browser
// loads by name (PB_Project_Browser_Event_Handeler._openProjectWithFilePath).
package com.prinonex.xfem.ui.actions;

import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.ui.actions.PB_Project_CloseProjectAction;
import org.openide.util.actions.SystemAction;

/**
 * Close Project of the GEOSmart and PetraView products. The project browser calls it by name
 * before it opens another file ("opencloseproject" and "opennextprojectpath" set); when it closed
 * an open project, it then opens that next file.
 */
public class XFEM_Close_Project_Action extends PB_Project_CloseProjectAction {

    @Override
    public void performAction() {
        boolean projectWasOpen = PetraBytes_Manager.getInstance().getActiveProject() != null;
        super.performAction();
        if (projectWasOpen && "true".equals(System.getProperty("opencloseproject"))) {
            System.setProperty("opencloseproject", "false");
            openNextProject(System.getProperty("opennextprojectpath"));
        }
    }

    protected void openNextProject(String filePath) {
        SystemAction.get(OpenXFEMProjectAction.class).openProjectWithPath(filePath);
    }
}
