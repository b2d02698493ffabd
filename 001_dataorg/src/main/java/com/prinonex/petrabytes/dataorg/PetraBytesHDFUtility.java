/*
 * Fetches the active project from the shared manager without keeping the result.
 */
package com.prinonex.petrabytes.dataorg;

public class PetraBytesHDFUtility {
	
	public static void createHDF(){
		PetraBytes_Manager.getInstance().getActiveProject() ;
	}
}
