/*
 * Holds the in-memory model of one project: a WITSML wells collection plus side tables, keyed by
 * well or wellbore ID, for the active well, the active wellbore of each well, lithology fill
 * flags, datum values and the wellbores of each well. The add, setActiveWell and removeWell
 * methods update the wells array and the status table together. The HDF file is opened, closed and
 * reset through the shared PetrabytesProjectUtils instance for the project's HDF path. lockProject
 * and releaseProject hold an exclusive file lock on the original project path between them. A
 * static initializer fixes CACHE_BASE_DIR once per class load from an optional cache.properties
 * file.
 */
package com.prinonex.petrabytes.dataorg;

import com.prinonex.common.utils.DataScaleReader;
import com.prinonex.unitsystem.UOM;
import com.prinonex.unitsystem.UOMRegistry;
import com.prinonex.unitsystem.UnitCategory;
import com.prinonex.unitsystem.util.PrinonexMasterUnitCategories;
import com.prinonex.unitsystem.util.PrinonexMasterUnitCategoriesEncapsulator;
import com.prinonex.unitsystem.util.UnitSymbolItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import ncsa.hdf.object.h5.H5File;

import org.witsml.schemas.x1Series.ObjWell;
import org.witsml.schemas.x1Series.ObjWellbore;
import org.witsml.schemas.x1Series.ObjWells;

/**
 * This class represents a Petra Bytes Project It represents The root node of a
 * project
 *
 */

public class PetraBytes_Project {

    /**
     * Wells are appended in the order they are added, and lookups by UID scan this array from the
     * start.
     */
    private ObjWells wells;  //All wells in a petrabytes project
    /**
     * Value 1 marks the active well and 0 an inactive one. Only the add, setActiveWell and
     * removeWell methods write it.
     */
    private Map<String, Integer> wellStatusHashTable;  //wellUID vs wellStatus, inactive, active
    /**
     * Maps a well ID to the ID of its active wellbore; as a Hashtable it rejects null keys and
     * values, so setActiveWellBoreForWell needs both IDs non-null.
     */
    private Map<String, String> wellboreStatusHashTable;
    /**
     * Keys join the well ID and wellbore ID with an underscore, for example well W1 and wellbore
     * B2 give W1_B2; the value tells whether lithology fill is on for that wellbore.
     */
    private Map<String, Boolean> wellboreLithlogyStatusHashTable;
    private PetraBytes_Project_Properties project_Properties;
    private PB_Project_Settings projectSettings;
    /**
     * Set once by the static initializer below; it is public and not final, so other code can
     * still replace it.
     */
    public static String CACHE_BASE_DIR = null;
    /**
     * Maps a wellbore ID to an integer datum; wellbores without an entry read as 0 through
     * getWellBoreDatum.
     */
    private Map<String, Integer> wellBoreDatumHashMap;
    /**
     * lock and channel are set together by lockProject and cleared together by releaseProject;
     * both being non-null means the lock is held.
     */
    private FileLock lock;
    private FileChannel channel;
    private boolean datasetEnabled = false;
    /**
     * Maps a well ID to its wellbores in the order they were added; removeWell drops the whole
     * entry for the well.
     */
    private Map<String,List<ObjWellbore>> wellboreInfo;

    static {
        // Reads an optional resources/cache.properties relative to the working directory; when it
        // is absent or unreadable, prop stays empty and the default cache directory below is used.
        Properties prop = new Properties();
        FileInputStream input = null;

        try {
            if (new File("resources" + File.separator + "cache.properties").exists()) {
                input = new FileInputStream("resources" + File.separator + "cache.properties");
                if (input != null) {
                    prop.load(input);
                }
            }
        } catch (FileNotFoundException ex) {
            Logger.getLogger(PetraBytes_Project.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(PetraBytes_Project.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException ex) {
                Logger.getLogger(PetraBytes_Project.class.getName()).log(Level.SEVERE, null, ex);
            }

        }
        // cache.root is appended to the home directory with no separator added, so the value must
        // begin with one; for example a home of /home/u and a value of " /cache " give
        // /home/u/cache after trimming.
        String get = (String) prop.get("cache.root");
        if (get != null) {
            CACHE_BASE_DIR = System.getProperty("user.home") + get.trim();
        } else {
            // Without cache.root the cache is a GeoSmart_Cache folder under the user's home
            // directory.
            CACHE_BASE_DIR = new File(System.getProperty("user.home"), "GeoSmart_Cache").getPath();
        }
    }

    /**
     * Starts with no wells; projectPath is stored as the HDF file path, which the HDF methods
     * later pass on to pick the shared PetrabytesProjectUtils instance.
     */
    public PetraBytes_Project(String projectName, String projectPath, boolean active) {
        this.project_Properties = new PetraBytes_Project_Properties();
        this.projectSettings = new PB_Project_Settings();
        this.project_Properties.setProjectName(projectName);
        this.project_Properties.setActive(active);
        wells = ObjWells.Factory.newInstance();
        wellStatusHashTable = new Hashtable<String, Integer>();
        wellboreStatusHashTable = new Hashtable<String, String>();
        wellboreLithlogyStatusHashTable = new Hashtable<String, Boolean>();
        wellBoreDatumHashMap = new HashMap<String, Integer>();
        this.project_Properties.setHDFFilePath(projectPath);
        this.wellboreInfo = new HashMap<String,List<ObjWellbore>>();

    }

    /**
     * Appends without looking for a wellbore with the same UID, so duplicates are kept; putting
     * the list back creates the entry for a well's first wellbore.
     */
    public void addWellbore(String wellID,ObjWellbore objWellbore){
        List<ObjWellbore> wellbores = wellboreInfo.get(wellID);
        if(wellbores == null)
            wellbores = new ArrayList<ObjWellbore>();
        wellbores.add(objWellbore);
        wellboreInfo.put(wellID, wellbores);

    }
    /**
     * Returns the live list, or null when no wellbore was ever added for the well.
     */
    public List<ObjWellbore> getWellbores(String wellID){
        return wellboreInfo.get(wellID);
    }
    /**
     * Does nothing when no wellbore of that well has the given UID.
     */
    public void renameWellbore(String wellID,String wellboreID,String newName){
        ObjWellbore wellbore = getWellbore(wellID, wellboreID);
        if(wellbore !=null)
            wellbore.setName(newName);
    }

    /**
     * The loop keeps the last item with a matching UID, so only one entry is removed even when
     * several match; the well's entry stays in the map even if its list becomes empty.
     */
    public void removeWellbore(String wellID,String wellboreID){
        List<ObjWellbore> list = wellboreInfo.get(wellID);
        if(list != null) {
            ObjWellbore wb = null;
            for(ObjWellbore item:list){
                if(item.getUid() != null && item.getUid().equals(wellboreID))
                    wb = item;
            }
            if(wb != null)
                list.remove(wb);
        }
    }
    /**
     * Returns the first wellbore whose UID equals wellboreID exactly, or null; wellbores with a
     * null UID are skipped.
     */
    public ObjWellbore getWellbore(String wellID,String wellboreID){
        List<ObjWellbore> list = wellboreInfo.get(wellID);
        if(list !=null){
            for(ObjWellbore item:list){
                if(item.getUid() != null && item.getUid().equals(wellboreID))
                    return item;
            }
        }
        return null;
    }

    public boolean isDatasetEnabled() {
        return datasetEnabled;
    }

    public void setDatasetEnabled(boolean datasetEnabled) {
        this.datasetEnabled = datasetEnabled;
    }

    public Map<String, Integer> getWellBoreDatumHashMap() {
        return wellBoreDatumHashMap;
    }

    public void setWellBoreDatumHashMap(Map<String, Integer> wellDatumHashMap) {
        this.wellBoreDatumHashMap = wellDatumHashMap;
    }

    /**
     * Falls back to 0 for unknown wellbores without storing that value.
     */
    public Integer getWellBoreDatum(String wellBoreID) {
        Integer datum = wellBoreDatumHashMap.get(wellBoreID);
        if (datum == null) {
            datum = 0;
        }
        return datum;
    }

    public void setWellBoreDatum(String wellbore, int value) {
        wellBoreDatumHashMap.put(wellbore, value);
    }

    public Map<String, Integer> getWellStatusHashTable() {
        return wellStatusHashTable;
    }

    public Map<String, String> getWellboreStatusHashTable() {
        return wellboreStatusHashTable;
    }

    public Map<String, Boolean> getWellboreLithlogyStatusHashTable() {
        return wellboreLithlogyStatusHashTable;
    }

    public void setWellboreLithlogyStatusHashTable(Map<String, Boolean> wellboreLithlogyStatusHashTable) {
        this.wellboreLithlogyStatusHashTable = wellboreLithlogyStatusHashTable;
    }
    
    /**
     * Appends the well as inactive with no check for an existing well with the same UID, unlike
     * addWell; a UID that was active gets status 0.
     */
    public void addWellWithOutActivate(ObjWell well) {
        wellStatusHashTable.put(well.getUid(), 0);
        int count = this.wells.sizeOfWellArray();
        this.wells.addNewWell();
        this.wells.setWellArray(count, well);
    }

    /**
     * Adding through this overload always makes the new well the active one.
     */
    public void addWell(ObjWell well) {
        addWell(well, true);
    }
    
    /**
     * The first well ever added becomes active even when setActive is false, because the status
     * table is empty then; for example adding W1 with false gives W1=1, and then adding W2 with
     * false gives W2=0.
     */
    public void addWell(ObjWell well, boolean setActive) {
        if (setActive || wellStatusHashTable.isEmpty()) {
            // Putting a new value for a key that already exists does not change the key set, so
            // this iterator stays valid while every present well is set to 0.
            Iterator<String> iterator = wellStatusHashTable.keySet().iterator();
            while (iterator.hasNext()) {
                wellStatusHashTable.put(iterator.next(), 0);
            }

            wellStatusHashTable.put(well.getUid(), 1);
        } else {
            wellStatusHashTable.put(well.getUid(), 0);
        }
        // UIDs are compared case-sensitively here; a well already in the array is not added again,
        // although its status entry above has still been updated.
        int count = this.wells.sizeOfWellArray();
        boolean isWellPresent = false;
        for (int i = 0; i < count; i++) {
            if (this.wells.getWellArray(i).getUid().equals(well.getUid())) {
                isWellPresent = true;
                break;
            }
        }
        if (!isWellPresent) {
            // addNewWell grows the array by one slot, and setWellArray then fills that slot, at
            // index count, with the given well.
            this.wells.addNewWell();
            this.wells.setWellArray(count, well);
        }
}

    public void setActiveWellBoreForWell(String wellID, String wellboreID){
        wellboreStatusHashTable.put(wellID, wellboreID);
    }

    public String getActiveWellbore(String wellID){
     return wellboreStatusHashTable.get(wellID);
    }

    public void setFillLitholgy(String wellID,String wellBoreId,boolean fill){
      wellboreLithlogyStatusHashTable.put(wellID+"_"+wellBoreId, fill);
    }

    /**
     * A flag must have been stored for this pair first, because unboxing a missing value throws a
     * NullPointerException.
     */
    public boolean getFillLithogy(String wellID,String wellBoreID){
        return wellboreLithlogyStatusHashTable.get(wellID+"_"+wellBoreID).booleanValue();
    }

    public void removeWellBoreFromLithogySetting(String wellID,String wellBoreID){
       wellboreLithlogyStatusHashTable.remove(wellID+"_"+wellBoreID);
    }

    public void setActiveWell(String wellUID, boolean updateOthers) {

    }

    /**
     * A null UID deactivates every well, and a UID that is not an exact key leaves every status
     * unchanged; otherwise each key equal to it ignoring case gets 1 and every other key gets 0.
     */
    public void setActiveWell(String wellUID) {
        Iterator<String> iterator = wellStatusHashTable.keySet().iterator();
        if (wellUID != null) {
            if (wellStatusHashTable.keySet().contains(wellUID)) {
                while (iterator.hasNext()) {
                    String uid = iterator.next();
                    if (uid.equalsIgnoreCase(wellUID)) {
                        wellStatusHashTable.put(uid, 1);
                    } else {
                        wellStatusHashTable.put(uid, 0);
                    }
                }
            }
        } else {
            while (iterator.hasNext()) {
                wellStatusHashTable.put(iterator.next().toString(), 0);
            }
        }
    }

    /**
     * Takes the first key with status 1 in the table's iteration order and then looks for a well
     * whose UID matches it ignoring case; the result is null when no well is active, since
     * equalsIgnoreCase(null) is false, or when that UID is not in the array.
     */
    public ObjWell getActiveWell() {
        ObjWell well = null;
        String uid = null;
        Iterator<String> iterator = wellStatusHashTable.keySet().iterator();
        while (iterator.hasNext()) {
            String temp = iterator.next();
            if (wellStatusHashTable.get(temp) == 1) {
                uid = temp;
                break;
            }
        }
        for (int i = 0; i < this.wells.sizeOfWellArray(); i++) {
            if (this.wells.getWellArray(i).getUid().equalsIgnoreCase(uid)) {
                well = this.wells.getWellArray(i);
            }
        }
        return well;
    }

    /**
     * Scans the whole array and returns the last well whose UID matches ignoring case, or null.
     */
    public ObjWell getWell(String uid) {
        ObjWell well = null;
        for (int i = 0; i < this.wells.sizeOfWellArray(); i++) {
            if (this.wells.getWellArray(i).getUid().equalsIgnoreCase(uid)) {
                well = this.wells.getWellArray(i);
            }
        }

        return well;
    }

    /**
     * Removes every well whose UID matches ignoring case; removeWell(i) shifts the later wells
     * down, so i is decremented to test the same index again.
     */
    public void removeWell(String uID) {
        for (int i = 0; i < this.wells.sizeOfWellArray(); i++) {
            if (this.wells.getWellArray(i).getUid().equalsIgnoreCase(uID)) {
                wellStatusHashTable.remove(this.wells.getWellArray(i).getUid());
                this.wells.removeWell(i);
                i--;
            }
        }
        // The first remaining well becomes active even if the removed well was not the active one.
        if (this.wells.sizeOfWellArray() > 0) {
            setActiveWell(this.wells.getWellArray(0).getUid());
        }
        // The wellbore entry is removed by exact key, while the loop above matched wells ignoring
        // case.
        wellboreInfo.remove(uID);
    }

    public PetraBytes_Project_Properties getProject_Properties() {
        return project_Properties;
    }

    public void setProject_Properties(PetraBytes_Project_Properties project_Properties) {
        this.project_Properties = project_Properties;
    }

    public PB_Project_Settings getProjectSettings() {
        return projectSettings;
    }

    public ObjWells getWells() {
        return wells;
    }

    public void setWells(ObjWells wells) {
        this.wells = wells;
    }

    /**
     * Builds one master category per registry category and appends it to the shared encapsulator
     * list, so each call adds every category again.
     */
    public void initMasterUnitCategories() {
        PrinonexMasterUnitCategoriesEncapsulator categoriesEncapsulator = PrinonexMasterUnitCategoriesEncapsulator.getInstance();

        List<UnitCategory> unitCategyList = UOMRegistry.getUnitCategories();
        for (int i = 0; i < unitCategyList.size(); i++) {
            UnitCategory unitCategory = unitCategyList.get(i);
            String category = unitCategory.getCategoryName();
            String unitClass = unitCategory.getUnitClass();

            // Normalizes the name, for example " Bulk Density" becomes bulk_density.
            category = category.trim().toLowerCase();
            category = category.replaceAll(" ", "_");

            String key = unitCategory.getKey();
            String key2 = key + ".options";
            String[] options = UOMRegistry.getPossibleUnitOptions(key2);
            //to ensure that lists are not left uninitialized
            if (options == null || options.length == 0) {
                // When the registry has no options under key.options, the unit options of the
                // first category with the same unit class (ignoring case) that has a UOM are used;
                // options stay null or empty if there is none.
                for (int j = 0; j < unitCategyList.size(); j++) {
                    UnitCategory other = unitCategyList.get(j);
                    options = UOMRegistry.getPossibleUnitOptions(key2);
                    if (!other.getUnitClass().equalsIgnoreCase(unitClass)) {
                        continue;
                    }
                    UOM uom = other.getUom();
                    if (uom != null) {
                        ArrayList<String> list = uom.getUnitOptions();
                        options = new String[list.size()];
                        list.toArray(options);
                        break;
                    }
                }
            }
            PrinonexMasterUnitCategories prinonexMasterUnitCategories = new PrinonexMasterUnitCategories();
            prinonexMasterUnitCategories.setCategoryName(category);
            prinonexMasterUnitCategories.setDimension(unitClass);
            List<UnitSymbolItem> unitsSymbolsItems = prinonexMasterUnitCategories.getUnitsSymbolsItems();
            // An option becomes a symbol item only when the plot range looked up for the original
            // category name has exactly two values; options without such a range are left out.
            if (options != null) {
                for (int j = 0; j < options.length; j++) {
                    try {
                        String unitNm = options[j];
                        String[] range = DataScaleReader.getRangeForPlot(unitCategory.getCategoryName(), unitNm);
                        double minRange = Double.NaN;
                        double maxRange = Double.NaN;
                        if (range != null && range.length == 2) {
                            if (range != null && range.length == 2) {
                                // Double.valueOf throws NumberFormatException for a non-numeric
                                // bound, and the catch below then skips only this option.
                                minRange = Double.valueOf(range[0]);
                                maxRange = Double.valueOf(range[1]);
                            }
                            UnitSymbolItem unitSymbolItem = new UnitSymbolItem(unitNm, minRange, maxRange);
                            unitsSymbolsItems.add(unitSymbolItem);
                        }
                    } catch (NumberFormatException numberFormatException) {
                        numberFormatException.printStackTrace();
                    }
                }
            }
            categoriesEncapsulator.getMasterUnitCategorieses().add(prinonexMasterUnitCategories);
        }
    }

    /**
     * Does nothing while a lock is already held. Mode rw creates the file if it is absent,
     * FileChannel.lock blocks until an exclusive lock on the whole file is granted, and I/O
     * failures are only logged, leaving both fields null.
     */
    public void lockProject() {
        try {
            if (channel == null && lock == null) {
                File file = new File(getProject_Properties().getOriginalPath());
                FileChannel newChannel = new RandomAccessFile(file, "rw").getChannel();
                try {
                    lock = newChannel.lock();
                    channel = newChannel;
                } finally {
                    // If lock() threw, lock is still null and the new channel is closed here.
                    if (lock == null) {
                        newChannel.close();
                    }
                }
            }
        } catch (FileNotFoundException ex) {
            Logger.getLogger(PetraBytes_Project.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(PetraBytes_Project.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void clearDisplaySettings() {
        this.projectSettings.getDisplayUnitCategories().clear();
    }

    /**
     * Releases the lock before closing the channel, then clears both fields so lockProject can
     * lock again.
     */
    public void releaseProject() {
        try {
            if (channel != null && lock != null) {
                lock.release();
                channel.close();
                lock = null;
                channel = null;
            }
        } catch (IOException ex) {
            Logger.getLogger(PetraBytes_Project.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Each HDF method fetches the shared PetrabytesProjectUtils instance with this project's HDF
     * path; if a different path was used last, that call first closes and drops that path's file.
     */
    public H5File getHdfFile() {
        return PetrabytesProjectUtils.getInstance(this.project_Properties.getHDFFilePath()).getHdfFile();
    }

    public boolean isFileOpen() {
        return PetrabytesProjectUtils.getInstance(this.project_Properties.getHDFFilePath()).isFileOpen();
    }

    public final void setFileOpen(boolean fileOpen) {
        PetrabytesProjectUtils.getInstance(this.project_Properties.getHDFFilePath()).setFileOpen(fileOpen);
    }

    public void resetProjectFile() {
        PetrabytesProjectUtils.getInstance(this.project_Properties.getHDFFilePath()).resetProjectFile();
     }

    /**
     * Returns the UID of the first well whose name matches ignoring case, or null; every well
     * scanned needs a non-null name, because equalsIgnoreCase is called on it.
     */
    public String getWell_IDForWellName(String wellName) {
        String wellID = null;
        ObjWell[] wellArray = getWells().getWellArray();
        for (ObjWell well : wellArray) {
            String name = well.getName();
            if (name.equalsIgnoreCase(wellName)) {
                wellID = well.getUid();
                break;
            }
        }
        return wellID;
    }

    /**
     * Returns null when no wellbores are stored at all, when the well has none or when no name
     * matches ignoring case; otherwise it returns the UID of the first match.
     */
    public String getWellbore_IDForWellboreName(String wellID, String wellboreName) {
        String wellboreID = null;
        if(wellboreInfo.size() ==0)
            return null;
        List<ObjWellbore> wellboreList = wellboreInfo.get(wellID);
        if(wellboreList == null)
            return null;
        for (ObjWellbore wellbore : wellboreList) {
            String name = wellbore.getName();
            if (name.equalsIgnoreCase(wellboreName)) {
                wellboreID = wellbore.getUid();
                break;
            }
        }
        return wellboreID;
    }
}
