/*
 * Keeps one process-wide manager, created on the first getInstance call and returned on every
 * later one, that owns the list of projects in the order they were added. Each createProject
 * overload builds a project, registers it through addProject, then sets its location and original
 * path, plus its display name in the non-deprecated forms, and finally initializes its settings
 * with null. Because addProject reads the active flag the constructor set, adding an active
 * project clears the flag on all earlier ones.
 */
package com.prinonex.petrabytes.dataorg;

import java.util.ArrayList;
import java.util.List;

/**
 * PetraBytes Handler class
 * Represents a single instance of jpetrabytes running in memory
 * Handles a number of projects within it
 */
public class PetraBytes_Manager {
	private List<PetraBytes_Project> projectList;
	
	private static PetraBytes_Manager _singleton  = null ;
	private PetraBytes_Manager(){
		projectList = new ArrayList<PetraBytes_Project>() ;
	}
	public static PetraBytes_Manager getInstance(){
		if(_singleton == null){
			_singleton = new PetraBytes_Manager() ;
		}
		return _singleton ;
	}
	
	/**
	 * The duplicate file, not the path, goes to the constructor as its second argument.
	 */
	public PetraBytes_Project createProject(String projectID, String projectName, boolean active, String projectPath, String duplicateFile){
		PetraBytes_Project newProject ;
		
		newProject = new PetraBytes_Project(projectID, duplicateFile, active) ;
		addProject(newProject) ;
		newProject.getProject_Properties().setProjectDisplayName(projectName);
		newProject.getProject_Properties().setProjectLocation(projectPath);
		newProject.getProject_Properties().setOriginalPath(projectPath);
		newProject.getProjectSettings().initialize(null);
					
		return newProject ;
	}

	@Deprecated
	public PetraBytes_Project createProject(String projectName, boolean active, String projectPath, String duplicateFile){
		PetraBytes_Project newProject ;
		newProject = new PetraBytes_Project(projectName, duplicateFile, active) ;
		addProject(newProject) ;
		newProject.getProject_Properties().setProjectLocation(projectPath);
		newProject.getProject_Properties().setOriginalPath(projectPath);
		newProject.getProjectSettings().initialize(null);
					
		return newProject ;
	}

	public PetraBytes_Project createProject(String projectID, String projectName, boolean active, String projectPath){
		PetraBytes_Project newProject ;
		
		// The path takes the place of the duplicate file in the constructor.
		newProject = new PetraBytes_Project(projectID, projectPath, active) ;
		addProject(newProject) ;
		newProject.getProject_Properties().setProjectDisplayName(projectName);
		newProject.getProject_Properties().setProjectLocation(projectPath);
		newProject.getProject_Properties().setOriginalPath(projectPath);
		newProject.getProjectSettings().initialize(null);
					
		return newProject ;
	}
	
	@Deprecated
	public PetraBytes_Project createProject(String projectName, boolean active, String projectPath){
		PetraBytes_Project newProject ;
		newProject = new PetraBytes_Project(projectName, projectPath, active) ;
		addProject(newProject) ;
		newProject.getProject_Properties().setProjectLocation(projectPath);
		newProject.getProject_Properties().setOriginalPath(projectPath);
		newProject.getProjectSettings().initialize(null);
		
		return newProject ;
	}

	/**
	 * A project added as active makes every other project inactive, so it becomes the active one.
	 */
	private void addProject(PetraBytes_Project newProject){
		if(newProject.getProject_Properties().isActive())
			for(PetraBytes_Project p : projectList) p.getProject_Properties().setActive(false);
		projectList.add(newProject) ;
	}

	public void clearProjects(){
		projectList.clear() ;
	}

	/**
	 * Only resets the project's file; the project stays in the list and keeps its active flag.
	 */
	public void closeActiveProject(PetraBytes_Project activeProject) {
		activeProject.resetProjectFile();
	}

	/**
	 * Removal uses equals, and no other project is made active, so getActiveProject can return
	 * null afterwards.
	 */
	public void clearProject(PetraBytes_Project activeProject) {
		projectList.remove(activeProject) ;		
	}

	/**
	 * Returns the project flagged active (the last one created active), or null when none is.
	 */
	public PetraBytes_Project getActiveProject() {
		for( PetraBytes_Project p : projectList){
			if(p.getProject_Properties().isActive()) return p ;
		}
		return null ;
	}
	
}
