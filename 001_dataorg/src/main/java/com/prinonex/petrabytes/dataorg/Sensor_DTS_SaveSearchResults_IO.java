/*
 * Holds one shared descriptor for saved DTS search results, reached through a single instance that
 * is created on first use, so every caller reads, replaces or empties the same descriptor list.
 */
package com.prinonex.petrabytes.dataorg;

public class Sensor_DTS_SaveSearchResults_IO {
   
   private static Sensor_DTS_SaveSearchResults_IO _singleton;
   
   public static Sensor_DTS_SaveSearchResults_IO getInstance() 
   {
      // The instance is built on the first call and the same object is returned on every later
      // call.
      if (_singleton == null) {
         _singleton = new Sensor_DTS_SaveSearchResults_IO();
      }
      
      return _singleton;
   }
   
   private Sensor_DTS_SaveSearchResults_Descriptor dtsSearchDescriptors =  new Sensor_DTS_SaveSearchResults_Descriptor();

   public Sensor_DTS_SaveSearchResults_Descriptor getDtsSearchDescriptors() {
      return dtsSearchDescriptors;
   }

   public void setDtsSearchDescriptors(Sensor_DTS_SaveSearchResults_Descriptor dtsSearchDescriptors) {
      this.dtsSearchDescriptors = dtsSearchDescriptors;
   }
   
   public void clearSearchDescriptors() {
      // Empties the list inside the current descriptor instead of swapping in a new one, so any
      // caller still holding that descriptor also sees it empty.
      dtsSearchDescriptors.getDescriptors().clear();
   }
   
}
