/*
 * Holds the formation markers of one wellbore, loaded from the active project's HDF store as
 * WITSML formation-markers XML, and finds the marker whose depth interval contains a given depth.
 * getInstance keeps the shared instance while the requested well and wellbore IDs match its own,
 * compared trimmed and ignoring case, and otherwise replaces it with a freshly loaded instance, so
 * switching wellbores drops the earlier markers.
 */
package com.prinonex.petrabytes.io.util;

import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.io.PB_WellBore_IO_Manager;

import org.apache.xmlbeans.XmlException;
import org.openide.util.Exceptions;
import org.witsml.schemas.x1Series.ObjFormationMarker;
import org.witsml.schemas.x1Series.ObjFormationMarkers;

public class PB_FormationsCache {
    private static PB_FormationsCache _singleton;
    
    String _wellID;
    String _wellboreID;
    private ObjFormationMarker[] _formationMarkerArray;

    /**
     * With either ID null nothing is loaded and the markers stay null; such an instance is always
     * replaced on the next getInstance call because a null stored ID never matches.
     */
    private PB_FormationsCache(String wellID, String wellboreID) {
        _wellID = wellID;
        _wellboreID = wellboreID;
        if(_wellID != null && _wellboreID != null) {
            _initFormations();
        }
    }
    
      public static PB_FormationsCache getInstance(String wellID, String wellboreID) {
        if (_singleton == null ||
            _singleton._wellID == null ||
            _singleton._wellboreID == null || 
            !_singleton._wellID.trim().equalsIgnoreCase(wellID.trim()) ||
            !_singleton._wellboreID.trim().equalsIgnoreCase(wellboreID.trim())) {
            _singleton = new PB_FormationsCache(wellID, wellboreID);
        } 
        return _singleton;
    }

    public ObjFormationMarker[] getFormationMarkerArray() {
        return _formationMarkerArray;
    }

    /**
     * Replaces the markers without changing the stored IDs, so getFormationForDepth searches the
     * supplied array.
     */
    public void setFormationMarkerArray(ObjFormationMarker[] _formationMarkerArray) {
        this._formationMarkerArray = _formationMarkerArray;
    }
    
    /**
     * A missing project, missing dataset or parse failure leaves the array null.
     */
    private void _initFormations() {
       _formationMarkerArray = null;

         PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
           if (activeProject != null) {
                String hfdFilePath = activeProject.getProject_Properties().getHDFFilePath();
                String projectName = activeProject.getProject_Properties().getProjectName();
                 PB_WellBore_IO_Manager instance = PB_WellBore_IO_Manager.getInstance(hfdFilePath);
                 String formationDataset = instance.getFormationDataset(projectName, _wellID, _wellboreID);
                  if(formationDataset != null) {
                      try {
                          ObjFormationMarkers formationMarkers = ObjFormationMarkers.Factory.parse(formationDataset);
                          if(formationMarkers != null) {
                              _formationMarkerArray = formationMarkers.getFormationMarkerArray();
                          }
                      } catch (XmlException ex) {
                          Exceptions.printStackTrace(ex);
                      }
                  }
           }

    }

    /**
     * Returns the first marker whose interval from top MD to top plus bed thickness contains
     * depth, both ends inclusive; e.g. top 1000 and thickness 50 match 1000 through 1050. At a
     * shared boundary the earlier marker in the array wins; null comes back when none match or
     * nothing is loaded.
     */
    public ObjFormationMarker getFormationForDepth(double depth) {
        if(_formationMarkerArray != null) {
         for (int i = 0; i < _formationMarkerArray.length; i++) {
             ObjFormationMarker marker = _formationMarkerArray[i];
             double top_meter = marker.getMdTopSample().getDoubleValue();
             double thikness_meter = marker.getThicknessBed().getDoubleValue();
             double bottom = top_meter + thikness_meter;
             if(depth >= top_meter && depth <= bottom) {
                 return marker;
             }
         }
        }
        return null;
    }
}
