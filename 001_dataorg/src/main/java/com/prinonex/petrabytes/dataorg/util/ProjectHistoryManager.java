/*
 * Keeps, per project name, an insertion-ordered map from version ID to description, plus one
 * snapshot copy of the project's HDF file per ID in a PB_History folder under the user's home
 * directory. addActiveProjectHistory records versions only while history is enabled;
 * restoreVersion copies a snapshot back over the file; getHistory lists the versions. All three
 * act on the project PetraBytes_Manager reports as active, and reset empties the in-memory map.
 */
package com.prinonex.petrabytes.dataorg.util;

import com.prinonex.dataorg.PrinonexUniqueIDGenerator;
import com.prinonex.hdf.io.mod.PrinonexHDF_FileIO2;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.apache.commons.io.FileUtils;

public class ProjectHistoryManager {
  

	private boolean enableHistory = false;
	
	
	private static ProjectHistoryManager _singleton;
	/**
	 * Set by each constructor call to the PB_History folder's absolute path; mkdir creates only
	 * that last directory level.
	 */
	public static String CACHE_DIR;
	
	// key represents pbproject name
	private HashMap<String,LinkedHashMap<Long,String>> projectHistory= new HashMap<String,LinkedHashMap<Long,String>>(2);
	
	public ProjectHistoryManager(){
			String homeDir= System.getProperty("user.home");
			File f = new File(homeDir,"PB_History");
			if(!f.exists() || !f.isDirectory()){
				f.mkdir();
			}
			CACHE_DIR=f.getAbsolutePath();
	}
		
		public static ProjectHistoryManager getInstance() {
			if (_singleton == null) {
				_singleton = new ProjectHistoryManager();
			}
			return _singleton;
		}
		
		public void restoreVersion( String versionID) { 
			  
			PetraBytes_Project activeProject= PetraBytes_Manager.getInstance().getActiveProject();
			  if(activeProject!=null){
				  String projectName=activeProject.getProject_Properties().getProjectName();
				  LinkedHashMap<Long,String> historyMap=projectHistory.get(projectName);
				  if(historyMap!=null){
					  // Long.valueOf throws NumberFormatException for a non-numeric ID, so only
					  // numeric IDs recorded for this project reach the restore.
					  if(historyMap.containsKey(Long.valueOf(versionID))	){
						  String hdfFilePath=activeProject.getProject_Properties().getHDFFilePath();
						  File hdfFile= new File(hdfFilePath);
						   
						  boolean fileOpen=activeProject.isFileOpen();
						  // The open flag is cleared while the file is swapped and set back
						  // afterwards, including before the exception is rethrown on a failed
						  // copy.
						  if(fileOpen ){
							  activeProject.setFileOpen(false);
						  }
						 File f= new File(CACHE_DIR,versionID+".htry");
						 // No snapshot exists if the project file was missing when the version was
						 // recorded; the project file is then left unchanged.
						 if(f.exists()){
							 // Copying into a side file first means the project file is deleted
							 // only after the snapshot copy succeeded.
							 File tmp= new File(hdfFile.getPath()+".restore");
							 try {
								FileUtils.copyFile(f, tmp);
								if(hdfFile.exists()){
									FileUtils.deleteQuietly(hdfFile);
								}
								FileUtils.moveFile(tmp, hdfFile);
							} catch (IOException e) {
								if(hdfFile.exists()){
									FileUtils.deleteQuietly(tmp);
								}
								if(fileOpen ){
									activeProject.setFileOpen(true);
								}
								throw new IllegalStateException("Restoring version "+versionID+" failed", e);
							}
						 }
						 if(fileOpen ){
							  activeProject.setFileOpen(true);
						  }
					  }
				  }
			  }
			 
		}
		
		public void addActiveProjectHistory( String decription) {
			if(enableHistory){
			PetraBytes_Project activeProject= PetraBytes_Manager.getInstance().getActiveProject();
			if(activeProject!=null){
				String projectName=activeProject.getProject_Properties().getProjectName();
				LinkedHashMap<Long,String> historyMap=projectHistory.get(projectName);
				if(historyMap==null){
					  historyMap= new LinkedHashMap<Long,String>();
					  projectHistory.put(projectName, historyMap);
				}
				long uniqueID=PrinonexUniqueIDGenerator.getUniqueID();
				// The ID is recorded before the copy, so a version listed by getHistory may have
				// no snapshot file.
				historyMap.put(uniqueID, decription);
			
				// Now Store the File in Cache 
				 String hdfFilePath=activeProject.getProject_Properties().getHDFFilePath();
				 File hdfFile= new File(hdfFilePath);
				 if(hdfFile.exists()){
					 File f= new File(CACHE_DIR,uniqueID+".htry");
					 // Flushes the project file if it is open, so the snapshot holds its latest state.
					 PrinonexHDF_FileIO2.copyCompleteFile(hdfFilePath, f.getPath());
				 }
			   
			}}
		 }
		
		public HashMap<Long,String> getHistory( ) {
			PetraBytes_Project activeProject= PetraBytes_Manager.getInstance().getActiveProject();
			if(activeProject!=null){
				String projectName=activeProject.getProject_Properties().getProjectName();
	        	HashMap<Long,String> historyMap=projectHistory.get(projectName);
	        	if(historyMap!=null){
	        		// Returns the stored LinkedHashMap itself, in creation order, so changes made
	        		// by callers alter the recorded history.
	        		return historyMap;
	        	}
	        }
			// Null means there is no active project or no version recorded for it, never an empty
			// history.
			return null;
			
		}
	
		public boolean isEnableHistory() {
			return enableHistory;
		}

		public void setEnableHistory(boolean enableHistory) {
			this.enableHistory = enableHistory;
		}

		public void clearHistory(String projectName) {
		}
		
		public void reset() {
			if (projectHistory != null) {
				projectHistory.clear();
			}	
		}
		

	}
