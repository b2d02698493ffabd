// Stands in for the open-project action of the sensor product module that the Project Browser
// loads by name (PB_Project_Browser_Event_Handeler._openProjectWithFilePath).
package com.prinonex.sensor.ui.actions;

import com.prinonex.xfem.ui.actions.OpenXFEMProjectAction;

/**
 * Open Project of the GEOGlass product; the project browser calls its openProjectWithFilePath by
 * name. It opens a project file as the other products do.
 */
public class Open_SensorProjectAction extends OpenXFEMProjectAction {
}
