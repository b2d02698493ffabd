// Stands in for the close-project action of the sensor product module that the Project Browser
// loads by name (PB_Project_Browser_Event_Handeler._openProjectWithFilePath).
package com.prinonex.sensor.ui.actions;

import com.prinonex.xfem.ui.actions.XFEM_Close_Project_Action;
import org.openide.util.actions.SystemAction;

/**
 * Close Project of the GEOGlass product: opens the project browser's next file with the
 * GEOGlass open action.
 */
public class Close_SensorProjectAction extends XFEM_Close_Project_Action {

    @Override
    protected void openNextProject(String filePath) {
        SystemAction.get(Open_SensorProjectAction.class).openProjectWithFilePath(filePath);
    }
}
