/*
 * Keeps one lazily created instance that holds a tree of data-browser node descriptors, and moves
 * that tree between memory, an XML cache file and the active project's HDF file. Saving marshals
 * the tree with JAXB to resources/databrowser_cache.xml under the working directory, reads that
 * file back as text and stores it as a string dataset under the project's settings path. Loading
 * reads that dataset back, or falls back to a default XML file, and unmarshals it into the
 * registry. The update methods change visibility or expand state in the loaded tree in place, so
 * they do nothing until a registry is loaded or set. The remaining public methods forward calls by
 * reflection to singleton classes found through the global Lookup's class loader.
 */
package com.prinonex.petrabytes.ui.util;

import com.prinonex.hdf.examples.H5_StringDataset_Example;
import com.prinonex.hdf.io.mod.PrinonexHDF_FileIO2;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.ui.dataorg.PB_DataBrowserObject_Descriptor;
import com.prinonex.petrabytes.ui.dataorg.PB_DataBrowserObject_Hierarchy;
import com.prinonex.petrabytes.ui.dataorg.PB_DataBrowserObject_XMLRegistry;
import com.prinonex.petrabytes.ui.dataorg.PB_DefaultGEOSmart3D_DataBrowserXMLGenerator;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import org.openide.util.Exceptions;
import org.openide.util.Lookup;

/**
 * 
 * Utility class for appliction data browser management. 
 * 
 */
public class PB_GenericDataBrowser_Utility {
    /**
     * Shared instance, created on the first getInstance call. Loading stores its result in this
     * instance's registry, and both update methods read from it, so callers should go through
     * getInstance to work on the same tree.
     */
    private static PB_GenericDataBrowser_Utility _singleton;

    public static PB_GenericDataBrowser_Utility getInstance () {
        if ( _singleton == null ) {
            _singleton = new PB_GenericDataBrowser_Utility();
        }

        return _singleton;
    }

    /**
     * Root of the descriptor tree. It is null until loaded or set, and null again after
     * clearDataBrowserObjectRegistry; while it is null, both update methods return without
     * changes.
     */
    private PB_DataBrowserObject_XMLRegistry dataBrowserObjectRegistry;
    
	/**
	 * ID of the category node most recently matched in _addNodeInDataBrowser.
	 */
	private String currentSelectedID;
	
    public PB_DataBrowserObject_XMLRegistry getDataBrowserObjectRegistry()
    {
		return dataBrowserObjectRegistry;
	}

	public void setDataBrowserObjectRegistry( PB_DataBrowserObject_XMLRegistry dataBrowserObjectRegistry )
	{
		this.dataBrowserObjectRegistry = dataBrowserObjectRegistry;
	}

	public void clearDataBrowserObjectRegistry () {
        dataBrowserObjectRegistry = null;
    }
	
    /**
     * Does nothing when there is no active project. Otherwise the tree is pretty-printed to
     * standard output and to the cache file, the file is reread as UTF-8 text, and that text is
     * written into the project's HDF file. A JAXB or I/O failure is printed and skips the
     * remaining steps.
     */
    public void saveG3DDataBrowserRegistry()
    {

		// This is the same cache file that loadG3DDataBrowserSettings writes a stored dataset
		// into, and each save overwrites it.
		String filepath = System.getProperty("user.dir")+File.separator+"resources"+File.separator+"databrowser_cache.xml";
		
		PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
		
		if( activeProject != null ) {
    		
    		String projectID = activeProject.getProject_Properties().getProjectName();
    		
    		String hdfFilePath = activeProject.getProject_Properties().getHDFFilePath();
    		
	        try {
	            JAXBContext jaxbContext = JAXBContext.newInstance( PB_DataBrowserObject_XMLRegistry.class, PB_DataBrowserObject_Descriptor.class );
	            Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
	            // output pretty printed
	            jaxbMarshaller.setProperty( Marshaller.JAXB_FORMATTED_OUTPUT, true );
	
	            jaxbMarshaller.marshal( dataBrowserObjectRegistry, System.out );
	            jaxbMarshaller.marshal( dataBrowserObjectRegistry, new File(filepath) );
	        	
	            // Rereads the file just written, so the HDF dataset receives exactly the
	            // marshalled XML.
	            String dataBrowserXML = new String(Files.readAllBytes(Paths.get(filepath)), StandardCharsets.UTF_8); 
	            
	            // Example: a project name of " Demo " gives
	            // Demo/Project_Settings/Data_Browser/Data_Browser_Settings. Loading builds its
	            // read path from the name in the same way.
	            String savePath = projectID.trim()+"/Project_Settings/Data_Browser/Data_Browser_Settings";
	            
	            saveDataBrowserObjectToHDF(hdfFilePath, savePath, dataBrowserXML);
	            
	        } catch ( FileNotFoundException ex ) {
	        	Exceptions.printStackTrace( ex );
	        } catch ( IOException | JAXBException ex ) {
	        	Exceptions.printStackTrace( ex );
	        }
		}
    }
    
    /**
     * Removes the dataset at the absolute path "/"+savePath first, then creates a string dataset
     * there that holds the XML.
     */
    private void saveDataBrowserObjectToHDF(String hdfPath, String savePath, String dataBrowserXML) {
    	PrinonexHDF_FileIO2.removeDataset(hdfPath, "/"+savePath);
    	H5_StringDataset_Example.createDataset(new File(hdfPath), "/"+savePath, dataBrowserXML);
    }    
   
    /**
     * An active project must exist, because its properties are read directly. The XML source is
     * chosen in this order: the project's stored dataset, copied into the cache file; otherwise
     * the default file under resources, with the generator run first when that file is absent. The
     * chosen file is unmarshalled and set as the shared registry. On any caught failure, the
     * previous registry stays.
     */
    public void loadG3DDataBrowserSettings()
    {
		PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
		
		String hdfPath = activeProject.getProject_Properties().getHDFFilePath();
		String projectName = activeProject.getProject_Properties().getProjectName();

		String readPath = projectName.trim()+"/Project_Settings/Data_Browser/Data_Browser_Settings";
		
		String xmlInputString = PrinonexHDF_FileIO2.getDatasetasString(hdfPath, readPath);
    	
    	String workingDir = System.getProperty("user.dir");
    	
		File defaultXmlFile = new File(workingDir,"resources/GEOSmart3D_DataBrowser_Default.xml");
		
		// A non-null dataset string takes precedence. It is written to the cache file, and the
		// cache file replaces the default file as the one to parse.
		if ( xmlInputString != null ) {

			String filePath = System.getProperty("user.dir")+File.separator+"resources"+File.separator;
		
			defaultXmlFile = new File(filePath+"databrowser_cache.xml");
			
			BufferedWriter bw = null;
		    try {
				bw = Files.newBufferedWriter(defaultXmlFile.toPath(), StandardCharsets.UTF_8);
		        bw.write(xmlInputString);	
		    } catch (IOException ex) {
		    	Exceptions.printStackTrace(ex);
		    	// Returns before parsing when the cache write fails, leaving the registry as it
		    	// was. The finally block still closes the writer.
		    	return;
		    } finally {
		        if (bw != null) {
					try {
						bw.close();
					} catch (IOException ex) {
						Exceptions.printStackTrace(ex);
					}
		        }
		    }
		} else {

			// Both branches leave defaultXmlFile at the default path. When that file is missing,
			// the generator runs before the parse below.
			if (defaultXmlFile.exists()) {
			   defaultXmlFile = new File(workingDir,"resources/GEOSmart3D_DataBrowser_Default.xml");				
			} else {
				PB_DefaultGEOSmart3D_DataBrowserXMLGenerator.generateXML();
			}
			
		}
				
		try {
            JAXBContext jaxbContext = JAXBContext.newInstance(PB_DataBrowserObject_XMLRegistry.class,
            		PB_DataBrowserObject_Descriptor.class, PB_DataBrowserObject_Hierarchy.class);
            Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
            
            Object obj;
            // Try-with-resources closes the stream even when unmarshalling throws.
            try (FileInputStream in = new FileInputStream(defaultXmlFile)) {
                obj = unmarshaller.unmarshal(in);
            }
            
            PB_DataBrowserObject_XMLRegistry dataBrowserRegistry = (PB_DataBrowserObject_XMLRegistry ) obj;
            
            // The result is stored on the shared instance, which is this same object when the
            // method is called through getInstance.
            getInstance().setDataBrowserObjectRegistry(dataBrowserRegistry);
                    
		} catch (JAXBException | IOException ex) {
			Exceptions.printStackTrace(ex);
		}
    }

	/**
	 * Walks only the tree's top-level children, each through _addNodeInDataBrowser, so the
	 * top-level nodes themselves are never matched by name. Nothing happens if the registry, its
	 * root descriptor or its child list is null or empty. isChecked is turned into the string
	 * "true" or "false".
	 */
	public void updateNodeDescriptor(String category, String node, boolean isChecked) {
		
		PB_DataBrowserObject_XMLRegistry descriptor = getInstance().getDataBrowserObjectRegistry();
		
		if (descriptor != null ) {
			
    		PB_DataBrowserObject_Descriptor descriptors = descriptor.getNodeDescription();
			
			if ( descriptors != null ) {
				
				List<PB_DataBrowserObject_Hierarchy> childDescriptors = descriptor.getChildDescriptors();
				
				if ( childDescriptors != null && !childDescriptors.isEmpty() ) {
					
					for ( Iterator<PB_DataBrowserObject_Hierarchy> it = childDescriptors.iterator(); it.hasNext(); ) {
						
						PB_DataBrowserObject_Hierarchy object = it.next();
						
						PB_DataBrowserObject_Descriptor nodeDescriptor = object.getNodeDescription();
						
						if ( nodeDescriptor != null ) {
							
							String visibility = isChecked ? "true" : "false";
							
							_addNodeInDataBrowser(object, category, node, visibility);							
						}						
					}
				}
			}
    	}    		
	}
	
	/**
	 * Walks the children of object depth first. A child whose name equals objectType, ignoring
	 * case, is treated as a category: its ID becomes currentSelectedID, and its direct children
	 * are searched for an exact, case-sensitive match on name. A child that is not a category but
	 * whose name equals name, ignoring case, just receives the visibility. Each child with a
	 * descriptor is then recursed into, unless a category match returned first.
	 */
	private void _addNodeInDataBrowser ( PB_DataBrowserObject_Hierarchy object, String objectType, String name, String visibility ) {
		
		List<PB_DataBrowserObject_Hierarchy> childDescriptors = object.getChildDescriptors();	
		
		if ( childDescriptors != null && !childDescriptors.isEmpty() ) {
			
			for ( Iterator<PB_DataBrowserObject_Hierarchy> it = childDescriptors.iterator(); it.hasNext(); ) {
				
				PB_DataBrowserObject_Hierarchy childObject = it.next();
				
				PB_DataBrowserObject_Descriptor nodeDescriptor = childObject.getNodeDescription();
				
				if ( nodeDescriptor != null ) {
					
					String nodeName = nodeDescriptor.getName();
					
					if (  nodeName.equalsIgnoreCase(objectType) ) {
						
						currentSelectedID = nodeDescriptor.getId();
						
						// A matched category's child list must be non-null, and each of its
						// children must have a descriptor with a name and a visibility, or this
						// loop throws.
						for (Iterator<PB_DataBrowserObject_Hierarchy> iterator = childObject.getChildDescriptors().iterator(); iterator
								.hasNext();) {
							PB_DataBrowserObject_Hierarchy objectDescriptor = iterator.next();
							
							PB_DataBrowserObject_Descriptor nodeDescripton = objectDescriptor.getNodeDescription();
							
							if ( nodeDescripton.getName().equals(name) ) {
								nodeDescripton.setVisibility(visibility);

								// For a CheckBox category, the parent follows its children and
								// becomes "true" only when no child is "false". Example: with
								// children A="true" and B="false", checking B sets B to "true";
								// the scan then finds no "false", so the category becomes "true".
								// Unchecking either child makes the category "false".
								if ( nodeDescriptor.getNodetype().equalsIgnoreCase("CheckBox")) {
									
									boolean flag = true;
									
									for (Iterator<PB_DataBrowserObject_Hierarchy> iterator1 = childObject.getChildDescriptors().iterator(); iterator1.hasNext();) {
										
										PB_DataBrowserObject_Hierarchy descriptor = iterator1.next();
										
										PB_DataBrowserObject_Descriptor childDescripton = descriptor.getNodeDescription();
										
										if ( childDescripton.getVisibility().equalsIgnoreCase("false") ) {
											flag = false;
											break;
										}
									}
									
									String parentVisibility = (flag == true) ? "true" : "false"; 
									nodeDescriptor.setVisibility(parentVisibility);
								}
								// Ends this call only. The loops in the calling levels keep going,
								// so a same-named category elsewhere in the tree can still be
								// updated and can overwrite currentSelectedID.
								return ;
							}
						}
					} else if ( nodeName.equalsIgnoreCase(name) ) {
					
						nodeDescriptor.setVisibility(visibility);
					}
					
					_addNodeInDataBrowser (childObject, objectType, name, visibility);
				}
			}
		}		
	}

	/**
	 * Uses the same guards and top-level walk as updateNodeDescriptor. The top-level nodes' own
	 * IDs are never compared, only those of their descendants.
	 */
	public void updateNodeExpandState(String nodeID, String state) {
		
		PB_DataBrowserObject_XMLRegistry descriptor = getInstance().getDataBrowserObjectRegistry();
		
		if (descriptor != null ) {
			
    		PB_DataBrowserObject_Descriptor descriptors = descriptor.getNodeDescription();
			
			if ( descriptors != null ) {
				
				List<PB_DataBrowserObject_Hierarchy> childDescriptors = descriptor.getChildDescriptors();
				
				if ( childDescriptors != null && !childDescriptors.isEmpty() ) {
					
					for ( Iterator<PB_DataBrowserObject_Hierarchy> it = childDescriptors.iterator(); it.hasNext(); ) {
						
						PB_DataBrowserObject_Hierarchy object = it.next();
						
						PB_DataBrowserObject_Descriptor nodeDescriptor = object.getNodeDescription();
						
						if ( nodeDescriptor != null ) {
							
							_addExpandStateInDescriptor(object, nodeID, state);
						}						
					}
				}
			}
    	}
	}

	/**
	 * For each child with a descriptor, the child's direct children are checked for nodeID before
	 * the child itself, and then the search recurses into the child. A match sets the expand state
	 * and ends this call, although the callers' loops continue. IDs are compared exactly, and each
	 * child's child list must be non-null.
	 */
	private void _addExpandStateInDescriptor ( PB_DataBrowserObject_Hierarchy object, String nodeID, String state ) {
		
		List<PB_DataBrowserObject_Hierarchy> childDescriptors = object.getChildDescriptors();	
		
		if ( childDescriptors != null && !childDescriptors.isEmpty() ) {
			
			for ( Iterator<PB_DataBrowserObject_Hierarchy> it = childDescriptors.iterator(); it.hasNext(); ) {
				
				PB_DataBrowserObject_Hierarchy childObject = it.next();
				
				PB_DataBrowserObject_Descriptor nodeDescriptor = childObject.getNodeDescription();
				
				if ( nodeDescriptor != null ) {
					
					for (Iterator<PB_DataBrowserObject_Hierarchy> iterator = childObject.getChildDescriptors().iterator(); iterator
							.hasNext();) {
						PB_DataBrowserObject_Hierarchy objectDescriptor = iterator.next();
						
						PB_DataBrowserObject_Descriptor nodeDescripton = objectDescriptor.getNodeDescription();
						
						if ( nodeDescripton != null && nodeDescripton.getId().equals(nodeID) ) {
							
							nodeDescripton.setExpandNode(state);
							return ;
						}
					}
					
					if ( nodeDescriptor.getId().equals(nodeID) ) {
						
						nodeDescriptor.setExpandNode(state);
						
						return ;						
					}
					
					_addExpandStateInDescriptor (childObject, nodeID, state);
				}
			}
		}		
		
	}	
	
    /**
     * Forwards the call to the getInstance singleton of a class that is loaded by name through the
     * class loader registered in the global Lookup. If the class or a method with this exact
     * signature is missing, or the invoked method throws, the exception is printed and the call
     * returns normally. The boolean is boxed for invoke and unboxed to match the boolean.class
     * parameter.
     */
    public void handleVisibility (String category, String childNode, String selectedNodeID, boolean visibility) {
        try {

            ClassLoader lookup = (ClassLoader) Lookup.getDefault().lookup(ClassLoader.class);
            
            Class targetClass=lookup.loadClass("com.petrabytes.geosmart3d.ui.databrowser.util.PB_G3DDataBrowserVisibility_Utility");
            
            // getDeclaredMethod finds only methods declared by that class itself. Invoking with a
            // null receiver requires getInstance to be static.
            Method getInstanceMethod = targetClass.getDeclaredMethod( "getInstance" );
            
            Object instance = getInstanceMethod.invoke(null);
            
            Method handleVisibilityMethod = targetClass.getDeclaredMethod( "handleVisibility" , String.class, String.class, String.class, boolean.class);
            
            handleVisibilityMethod.invoke( instance , category, childNode, selectedNodeID, visibility);
            
        } catch (ClassNotFoundException | ClassCastException | NoSuchMethodException | SecurityException 
        		| IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
           ex.printStackTrace();
        }
    }
    
    /**
     * Uses the same reflective forwarding as handleVisibility, here to a method named
     * handleMouseClicked that takes two strings.
     */
    public void handleMouseClick(String category, String childNode) {
        try {

            ClassLoader lookup = (ClassLoader) Lookup.getDefault().lookup(ClassLoader.class);
            
            Class targetClass=lookup.loadClass("com.petrabytes.geosmart3d.ui.databrowser.util.PB_G3DDataBrowserVisibility_Utility");
            
            Method getInstanceMethod = targetClass.getDeclaredMethod( "getInstance" );
            
            Object instance = getInstanceMethod.invoke(null);
            
            Method handleMouseClickedMethod = targetClass.getDeclaredMethod( "handleMouseClicked" , String.class, String.class);
            
            handleMouseClickedMethod.invoke( instance , category, childNode);
            
        } catch (ClassNotFoundException | ClassCastException | NoSuchMethodException | SecurityException 
        		| IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
           ex.printStackTrace();
        }		
	}

	/**
	 * Uses the same reflective pattern, aimed at the singleton of a different class, and calls its
	 * no-argument addCaseHandler.
	 */
	public void addCaseHandler() {
        try {

            ClassLoader lookup = (ClassLoader) Lookup.getDefault().lookup(ClassLoader.class);
            
            Class targetClass=lookup.loadClass("com.petrabytes.geosmart3d.ui.databrowser.util.G3D_DataBrowser_RightClickHandler");
            
            Method getInstanceMethod = targetClass.getDeclaredMethod( "getInstance" );
            
            Object instance = getInstanceMethod.invoke(null);
            
            Method addCaseHandlerMethod = targetClass.getDeclaredMethod( "addCaseHandler" );
            
            // Method.invoke accepts a null argument array for a method that has no parameters.
            addCaseHandlerMethod.invoke( instance , null);
            
        } catch (ClassNotFoundException | ClassCastException | NoSuchMethodException | SecurityException 
        		| IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
           ex.printStackTrace();
        }
	}	

	/**
	 * Reflectively forwards both strings to that class's removeSelected3DObject. Failures are
	 * printed and otherwise ignored.
	 */
	public void removeSelected3DObject(String selectedNodeName, String parentID) {
        try {

            ClassLoader lookup = (ClassLoader) Lookup.getDefault().lookup(ClassLoader.class);
            
            Class targetClass=lookup.loadClass("com.petrabytes.geosmart3d.ui.databrowser.util.G3D_DataBrowser_RightClickHandler");
            
            Method getInstanceMethod = targetClass.getDeclaredMethod( "getInstance" );
            
            Object instance = getInstanceMethod.invoke(null);
            
            Method removeSelected3DObjectMethod = targetClass.getDeclaredMethod( "removeSelected3DObject" ,String.class, String.class);
            
            removeSelected3DObjectMethod.invoke( instance , selectedNodeName, parentID);
            
        } catch (ClassNotFoundException | ClassCastException | NoSuchMethodException | SecurityException 
        		| IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
           ex.printStackTrace();
        }
	}

	/**
	 * Returns null until _addNodeInDataBrowser has matched a category node. After that, it holds
	 * the last matched category's ID, even if no child with the requested name was found.
	 */
	public String getCurrentSelectedID() {

		return currentSelectedID;
	}	
}
