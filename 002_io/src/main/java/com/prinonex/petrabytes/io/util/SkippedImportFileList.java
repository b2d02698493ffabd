/*
 * Holds one shared list of file names skipped during import. getInstance creates it with an empty
 * list; clearList swaps in a fresh list, so a list fetched earlier through getList keeps its old
 * contents.
 */
package com.prinonex.petrabytes.io.util;

import java.util.ArrayList;
import java.util.List;

public class SkippedImportFileList {
	private static SkippedImportFileList singleton;
	private List<String> skippedFilenameList;
	
	protected SkippedImportFileList(){
		// use getInstance() to obtain the shared instance
	}
	
	public static synchronized SkippedImportFileList getInstance(){
		if(singleton == null){
			singleton = new SkippedImportFileList();
			singleton.clearList();
		}
		return singleton;
	}
	
	public void clearList(){
		skippedFilenameList = new ArrayList<String>();
	}
	
	public List<String> getList(){
		return this.skippedFilenameList;
	}
}
