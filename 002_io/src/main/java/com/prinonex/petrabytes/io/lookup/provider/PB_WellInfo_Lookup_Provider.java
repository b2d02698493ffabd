package com.prinonex.petrabytes.io.lookup.provider;

import com.prinonex.lookup.PB_WellInfo_Lookup_Interface;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project_Properties;
import com.prinonex.petrabytes.dataorg.PetrabytesProjectUtils;
import com.prinonex.petrabytes.io.PB_WellBore_IO_Manager;
import com.prinonex.petrabytes.io.PB_Well_IO_Manager;

/**
 * This is an implementation of PB_WellInfo_Lookup_Interface. 
 * It looks in the current active project for the well_id or wellbore_id and return its name.
 */
public class PB_WellInfo_Lookup_Provider implements PB_WellInfo_Lookup_Interface{

	/**
	 * Will return the name of the well for the specified unique Well ID.
	 * @param uidWell
	 * @return returns the well name as found by the well IO manager.
	 */
	@Override
	public String getWellNameFromID(String uidWell) {

		// Lookups always use the project that is active at call time, and the HDF file path
		// selects the per-file utility and IO manager instances.
		PetraBytes_Project projectForWell = PetraBytes_Manager.getInstance().getActiveProject();
		String hdfFilePath = projectForWell.getProject_Properties().getHDFFilePath();
		// The HDF file is marked open before reading, but only if it is not already marked.
		boolean openedHere = !PetrabytesProjectUtils.getInstance(hdfFilePath).isFileOpen();
		if (openedHere)
		PetrabytesProjectUtils.getInstance(hdfFilePath).setFileOpen(true);

		String projectName= projectForWell.getProject_Properties().getProjectName();
		
		String wellName = PB_Well_IO_Manager.getInstance(hdfFilePath).getWellName(projectName,uidWell);
		// After the read, the open flag is set to false only if this call set it.
		if (openedHere)
		PetrabytesProjectUtils.getInstance(hdfFilePath).setFileOpen(false);
		return wellName;
		}

	/**
	 * This will return the wellbore Name for a given wellbore UID which belongs to a well with uidWell.
	 * @param uidWell - id of the well to which the wellbore belongs.
	 * @param uidWellbore - id of the wellbore 
	 * @return the wellbore name if wellbore is found, else returns the string "null".
	 */
	@Override
	public String getWellboreNameFromID(String uidWell, String uidWellbore) {
		
		PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
		PetraBytes_Project_Properties projectProperties = activeProject.getProject_Properties();
		String hdfFilePath = projectProperties.getHDFFilePath();
		String projectName = activeProject.getProject_Properties().getProjectName();

		boolean openedHere = !PetrabytesProjectUtils.getInstance(hdfFilePath).isFileOpen();
		if (openedHere)
		PetrabytesProjectUtils.getInstance(hdfFilePath).setFileOpen(true);

		String wellboreName=PB_WellBore_IO_Manager.getInstance(hdfFilePath).getWellboreNameForWellboreID(projectName, uidWell,activeProject.getHdfFile(), uidWellbore);
		// A wellbore that is not found comes back as the four-letter string "null", not a null
		// reference.
		if(wellboreName==null)
		{
			wellboreName ="null";
		}
		if (openedHere)
		PetrabytesProjectUtils.getInstance(hdfFilePath).setFileOpen(false);
		// Every wellbore lookup is logged to standard output.
		System.out.println("WellID="+uidWell+" WellboreID="+uidWellbore+" WellboreName="+wellboreName);
		return wellboreName;
	}

}
