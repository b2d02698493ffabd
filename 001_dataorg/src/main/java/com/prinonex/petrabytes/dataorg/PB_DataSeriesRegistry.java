/*
 * Caches DataSeries objects in one shared registry, keyed by the log, well and wellbore IDs joined
 * with underscores, so a series can be fetched again instead of rebuilt. getInstance lazily
 * creates the process-wide instance. addDataSeriesTOCache stores a series and stamps the three IDs
 * on it, and getDataSeries looks it up and stamps them again. The removal methods empty each
 * matched series (data and units, plus listeners in the static ones) before dropping its key.
 * clearRegistory empties everything and discards the instance, so the next getInstance starts from
 * an empty cache.
 */
package com.prinonex.petrabytes.dataorg;

import com.prinonex.dataorg.DataSeries;
import com.prinonex.dataorg.ReferenceDataSeries;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PB_DataSeriesRegistry {
    /**
     * The cap is checked before each add; Integer.MAX_VALUE means eviction never runs unless
     * setDataCacheSize lowers it.
     */
    private int dataCacheSize=Integer.MAX_VALUE;
    /**
     * The static clear methods read this shared instance; it is null until the first getInstance
     * and again after clearRegistory.
     */
    private static PB_DataSeriesRegistry _singleton;
    private final HashMap<String,DataSeries> dataseriesCache;
     
     public PB_DataSeriesRegistry(){
        this.dataseriesCache= new HashMap<String, DataSeries>();
     }
     
     /**
      * Creates the instance on the first call and returns that same one until clearRegistory
      * resets it to null.
      */
     public static PB_DataSeriesRegistry getInstance(){
         if(_singleton==null) _singleton= new PB_DataSeriesRegistry();
         return _singleton;
     }
     /**
      * Matches the key equal to "logID_wellID_wellboreID" only. Keys are collected during the loop
      * and removed afterwards,
      * because removing from a HashMap while iterating its entrySet throws
      * ConcurrentModificationException.
      */
     public void removeLogFromCache(String logId,String wellID,String wellboreID){
         // Matching and removal work on the shared instance's cache, and the call does nothing if
         // getInstance has never run.
         if(_singleton!=null  ){
             List<String>idList=new ArrayList<String>(); 
            
             
            for (Map.Entry<String, DataSeries> entrySet : _singleton.dataseriesCache.entrySet()) {
                String key = entrySet.getKey();
               // The key is rebuilt for every entry and only exact equality counts, so "GR_W1_WB1"
               // does not match "GR2_W1_WB1".
               if(key.equals(_getKey(logId, wellID,wellboreID) ) ){
                    idList.add(key);
                    DataSeries dataSeries=entrySet.getValue();
                    // The series object itself is emptied, not just unlinked, so any other
                    // reference to it also sees it cleared.
                    dataSeries.clear();
                    
                    dataSeries.setXunits(null);
                    dataSeries.setYunits(null);
                    
               }
            }
            for(String id: idList){
                _singleton.dataseriesCache.remove(id);
            }
            
         }
     }
     
     /**
      * Only the key equal to "logID_wellID_wellboreID" is cleared and removed. Its listeners and
      * units are left as they are.
      */
     public void clearLogFromCache(String logId,String wellID,String wellboreID){
        if(_singleton!=null ){
            List<String>idList=new ArrayList<String>(); 
            DataSeries dataSeries=null;
            boolean isClear=false;
            for (Map.Entry<String, DataSeries> entrySet : _singleton.dataseriesCache.entrySet()) {
                String key = entrySet.getKey();
               if (key.equals( _getKey( logId, wellID, wellboreID ) )) {
                    idList.add(key);
                    dataSeries=entrySet.getValue();
                    isClear=true;
                    // Map keys are unique, so at most one entry can match and the loop stops
                    // there.
                    break;
               }
            }
            
            // Clearing happens after the loop, on the entry found; nothing is cleared when no key
            // matched.
            if(isClear){
                 dataSeries.clear();
                isClear=false;
            }
            for (String id : idList) {
                _singleton.dataseriesCache.remove( id );
            }
            
         }
     }
     
     /**
      * Matches every key that ends with "_wellID_wellboreID". It also clears listeners, which
      * removeLogFromCache does not.
      */
     public static void clearRegistry(String wellID,String wellboreID){
         if(_singleton!=null ){
            List<String>idList=new ArrayList<String>(); 
            
            
            for (Map.Entry<String, DataSeries> entrySet : _singleton.dataseriesCache.entrySet()) {
                String key = entrySet.getKey();
               // With wellID "W1" and wellboreID "WB1" the suffix is "_W1_WB1", which catches
               // every log of that wellbore, such as "GR_W1_WB1" and "RHOB_W1_WB1".
               if(key.endsWith("_"+wellID+"_"+wellboreID) ){
                    idList.add(key);
                    DataSeries dataSeries=entrySet.getValue();
                    dataSeries.clearPBListener();
                    dataSeries.clear();
                    
                    dataSeries.setXunits(null);
                    dataSeries.setYunits(null);
                    
               }
            }
            for(String id: idList){
                _singleton.dataseriesCache.remove(id);
            }
            // Prints how many entries remain after the removal.
            System.out.println("total dataseries in memory: "+ _singleton.dataseriesCache.size());
         }
     }
     
      /**
       * Matches keys that contain "_wellID_", so "W1" does not match keys for "W10" or a log ID
       * that merely contains it.
       */
      public static void clearRegistry(String wellID){
         if(_singleton!=null ){
            List<String>idList=new ArrayList<String>(); 
            
            
            for (Map.Entry<String, DataSeries> entrySet : _singleton.dataseriesCache.entrySet()) {
                String key = entrySet.getKey();
               if(key.contains("_"+wellID+"_")  ){
                    idList.add(key);
                    DataSeries dataSeries=entrySet.getValue();
                    dataSeries.clearPBListener();
                    dataSeries.clear();
                    
                    dataSeries.setXunits(null);
                    dataSeries.setYunits(null);
                    
               }
            }
            for(String id: idList){
                _singleton.dataseriesCache.remove(id);
            }
            
         }
     }
      
      /**
       * Empties every series, drops all keys and nulls the shared instance. A later getInstance
       * builds a fresh registry, while code still holding the old one keeps an empty map.
       */
      public static void clearRegistory(){
          if(_singleton!=null){
          System.out.println("Total DataRegistory size: "+ _singleton.dataseriesCache.size());
          
          
            for (Map.Entry<String, DataSeries> entrySet : _singleton.dataseriesCache.entrySet()) {
                DataSeries dataSeries=entrySet.getValue();
                dataSeries.clearPBListener();
                dataSeries.clear();
                
                dataSeries.setXunits(null);
                dataSeries.setYunits(null);
            }
            _singleton.dataseriesCache.clear();
            _singleton=null;
          }
      }
    
    public static boolean useReferenceData(){
        // Defaults to "true" when the system property is unset. Any other value, including "TRUE",
        // turns it off because the comparison is exact and case-sensitive.
        return System.getProperty("UseReferenceData", "true").equals("true");
    }
    
     public void setDataCacheSize(int s){
            this.dataCacheSize=s;
        }
     
    /**
     * Example: log "GR", well "W1" and wellbore "WB1" give "GR_W1_WB1"; every lookup and
     * exact-match removal depends on this format.
     */
    private String _getKey(String logID,String wellID,String wellboreID){
        return logID+"_"+wellID+"_"+wellboreID;
    }
    
     public ReferenceDataSeries getReferenceDataSeries(DataSeries ds){
         // The new series points at ds only through a WeakReference, so it does not by itself keep
         // ds from being garbage-collected. It copies the key, the sort and duplicate flags, the
         // log ID and the core-depth flag.
         ReferenceDataSeries rds=new ReferenceDataSeries( ds.getKey(), ds.getAutoSort(), ds.getAllowDuplicateXValues(), new WeakReference<DataSeries>(ds));
         rds.setLogID(ds.getLogID());
         rds.setIsCoreDepth(ds.isCoreDepth());
         return rds;
     }
     
     public DataSeries getDataSeries(String logID, String wellID, String wellboreID){
        // Returns null on a miss; on a hit the three IDs are written back onto the series before
        // it is returned.
        DataSeries getds=dataseriesCache.get(_getKey(logID, wellID, wellboreID));
        if( getds!=null ){
            getds.setLogID(logID);
            getds.setWellID( wellID );
            getds.setWellboreID( wellboreID );
        }
        return getds;
     }
     
     public void addDataSeriesTOCache(DataSeries ds ,String logID, String wellID , String wellboreID){
        // Example: with the cap at 3 and three entries cached, one entry is removed before the new
        // one is put, leaving 3.
        if( dataseriesCache.size() >= dataCacheSize ){
            Set<String>keySet=dataseriesCache.keySet();
            Class<ReferenceDataSeries>cls= ReferenceDataSeries.class;
            Class[] classes= cls.getDeclaredClasses();
            
            
            // evict the first key found when the cache is full
            String keyStr="";
            // A HashMap iterator follows hash order, not insertion or access order, so which entry
            // is evicted cannot be predicted from the order of calls.
            for(Iterator<String> it1=keySet.iterator() ; it1.hasNext() ; ){
                keyStr= it1.next();
                break;
            }
            dataseriesCache.remove( keyStr );
        }
        
        

        // A call is stored and stamped only when all four arguments are non-null; otherwise it
        // prints a message and nothing is added.
        if( ds != null  && logID != null && wellID != null && wellboreID != null ){
            dataseriesCache.put(_getKey(logID, wellID, wellboreID), ds );
        ds.setLogID(logID);
        ds.setWellID( wellID );
        ds.setWellboreID( wellboreID );
        }
        else
            System.out.println("Null value.");
     }
     
     public void renameLogInCache(String logID,String newLogName, String wellID , String wellboreID){
        if( logID != null && wellID != null && wellboreID != null ){
            DataSeries ds=dataseriesCache.get(_getKey(logID, wellID, wellboreID));
            
            if(ds!=null) {
                // Only the series' own key changes. The cache entry stays under the old log ID, so
                // later lookups and removals must still use logID, not newLogName.
                ds.setKey(newLogName);
                System.out.println("Renamed log to "+newLogName);
            }
        }
     }
     
}
