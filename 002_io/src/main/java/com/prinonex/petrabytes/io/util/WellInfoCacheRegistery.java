/*
 * Caches extended well information by well ID and loads it from the active project's HDF file on a
 * miss. getWellExtInfo returns the cached entry, or reads the XML, converts it to a Well_Ext_Info
 * and stores it; add, remove and clearCache edit the map directly.
 */
package com.prinonex.petrabytes.io.util;

import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.io.PB_Well_IO_Manager;
import com.prinonex.witsml.extras.JAXBContext_Converter;
import com.prinonex.witsml.extras.Well_Ext_Info;

import java.util.TreeMap;

public class WellInfoCacheRegistery {
	private static WellInfoCacheRegistery _singleton;
	private final TreeMap<String, Well_Ext_Info> map;
	
	private WellInfoCacheRegistery(){
		map = new TreeMap<String, Well_Ext_Info>();
	}
	
	public static WellInfoCacheRegistery getInstance(){
		if(_singleton == null)
			_singleton = new WellInfoCacheRegistery();
		return _singleton;
	}
	
	public void clearCache(){
		map.clear();
	}
	
	public void remove(String wellID){
		map.remove(wellID);
	}
	
	public void add(String wellID, Well_Ext_Info ext_Info){
		map.put(wellID, ext_Info);
	}
	
	public Well_Ext_Info getWellExtInfo(String wellID){
		// A null or blank ID returns null without touching the cache or the file.
		if(wellID == null || wellID.trim().isEmpty()){
			return null;
		}
		
		Well_Ext_Info ext_Info = map.get(wellID);

		// get well info from PB_HDF
		if (ext_Info == null) {

			PetraBytes_Manager pb_Manager = PetraBytes_Manager.getInstance();
			PetraBytes_Project activeProject = pb_Manager.getActiveProject();
			PB_Well_IO_Manager hDF_IO_Manager = PB_Well_IO_Manager
					.getInstance(activeProject.getProject_Properties()
							.getHDFFilePath());

			String wellExtInfo = null;
			// Uses the open HDF handle when present; otherwise the IO manager works from the
			// project name alone.
			if (activeProject.getHdfFile() != null
					&& activeProject.isFileOpen()) {
				wellExtInfo = hDF_IO_Manager.getWellExtInfo(
						activeProject.getHdfFile(), 
						activeProject.getProject_Properties().getProjectName(), 
						wellID);
			} else {
				wellExtInfo = hDF_IO_Manager.getWellExtInfo(
							activeProject.getProject_Properties().getProjectName(), 
							wellID);
			}

			// A well the file lacks returns null and is not cached, so each later call reads the
			// file again.
			if (wellExtInfo == null) {
				return null;
			}

			StringBuffer buffer = new StringBuffer(wellExtInfo);
			ext_Info = (Well_Ext_Info) JAXBContext_Converter.getObjectInfoFromString(buffer,
					Well_Ext_Info.class);

			// add extended info to cache
			if (ext_Info != null) {
				this.add(wellID, ext_Info);
			}
		}
		return ext_Info;
	}
}
