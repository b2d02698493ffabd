/*
 * Holds a project's unit-system name and its list of display unit categories. initialize fills the
 * list either from UOMRegistry's categories or from a Properties object of comma-separated values.
 * Lookups by category name or unit class scan the list in order and return the first
 * case-insensitive match, or null. getMeasuredDepthUnit falls back to "m" when no "Measured Depth"
 * category exists.
 */
package com.prinonex.petrabytes.dataorg;

import com.prinonex.unitsystem.UOMRegistry;
import com.prinonex.unitsystem.UnitCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

public class PB_Project_Settings {
    
    /**
     * The default until setUnitSystem is called.
     */
    private String  unitSystem = "Oilfield";
    private List<UnitCategory>  _displayUnitCategories = new ArrayList<UnitCategory>();
    
    /**
     * Each value must have at least four comma-separated fields, or strs[3] throws
     * ArrayIndexOutOfBoundsException. For key K and value "a,b,FT,True", the category is built
     * from (K, "a", "b", "ft", true). Any fourth field other than "true", ignoring case, gives
     * false.
     */
    public void initialize(Properties displayUnitsProperties) {
        
        String value;
        
        if(displayUnitsProperties == null) {
            
            // Whatever list UOMRegistry.getUnitCategories returns is stored.
            _displayUnitCategories = UOMRegistry.getUnitCategories();
        }
        else {
            
            _displayUnitCategories = new ArrayList<UnitCategory>();
            
            Enumeration e1 = displayUnitsProperties.keys();
            
            List keyList = Collections.list(e1);
            
            // Sorting the keys fixes the list order, and so which entry the lookups match first.
            // The later cast assumes every key is a String.
            Collections.sort(keyList);
            
            for(int i=0;i<keyList.size();i++) {
                
                String key = (String)keyList.get(i);
                value = displayUnitsProperties.getProperty(key);
                // getProperty gives null for a key whose value is not a String, and that key is
                // skipped.
                if(value == null)
                    continue;
                
                String strs[] = value.split(",");
                
                boolean applicable = strs[3].equalsIgnoreCase("true") ? true : false;
                UnitCategory category = new UnitCategory(key, strs[0], strs[1], strs[2].toLowerCase(),applicable);
                // The other flag is copied from the registry category with the same name.
                category.setOther(getOtherStatus(category.getCategoryName()));
                _displayUnitCategories.add(category);
            }            
        }
        
    }
    
    /**
     * Returns true for a name that no registry category has.
     */
    private boolean getOtherStatus(String categoryName) {
        
        List<UnitCategory> unitCategories = UOMRegistry.getUnitCategories();
        
        for(UnitCategory unitCategory : unitCategories) {
            
            if(unitCategory.getCategoryName().equalsIgnoreCase(categoryName))
                return unitCategory.isOther();
        }
        
        return true;
    }
    
    public List<UnitCategory>  getDisplayUnitCategories(){
        
        return _displayUnitCategories;
    }

    /**
     * @return the unitSystem
     */
    public String getUnitSystem() {
        return unitSystem;
    }

    /**
     * @param unitSystem the unitSystem to set
     */
    public void setUnitSystem(String unitSystem) {
        this.unitSystem = unitSystem;
    }
    
    public void saveProperties() {
        
        
    }
    
    /**
     * If no category named "Measured Depth" ignoring case is found, the result is "m". Otherwise
     * it is that category's unit string.
     */
    public String getMeasuredDepthUnit() {
        
        String symbol = "m";
        
        UnitCategory uc = getMatchingUnitCategory("Measured Depth");
        
        if(uc != null) {
            
            symbol = uc.getUnitString();
        }
        
        return symbol;
    }

    private UnitCategory getMatchingUnitCategory(String categoryName) {
        
        UnitCategory uc1,uc = null;
        
        for(int i=0;i<_displayUnitCategories.size();i++) {
            
            uc1 = _displayUnitCategories.get(i);
            
            if(uc1.getCategoryName().equalsIgnoreCase(categoryName)) {
                uc = uc1;
                break;
            }
        } 
        
        return uc;
    }
    
    /**
     * Matches like getMatchingUnitCategory, but also returns null when the list is null.
     */
    public UnitCategory getUnitCategoryByName(String categoryName) {
        
        UnitCategory matchUc = null;

        if (_displayUnitCategories == null) {
            return null;
        }

        int size = _displayUnitCategories.size();
        UnitCategory uc;

        for (int i = 0; i < size; i++) {

            uc = _displayUnitCategories.get(i);

            if (uc.getCategoryName().equalsIgnoreCase(categoryName)) {

                matchUc = uc;
                break;
            }
        }

        return matchUc;
    }    
    
    /**
     * Matches on getUnitClass instead of the category name, ignoring case.
     */
    public UnitCategory getUnitCategoryByClass(String categoryClass) {
        
        UnitCategory matchUc = null;

        if (_displayUnitCategories == null) {
            return null;
        }

        int size = _displayUnitCategories.size();
        UnitCategory uc;

        for (int i = 0; i < size; i++) {

            uc = _displayUnitCategories.get(i);

            if (uc.getUnitClass().equalsIgnoreCase(categoryClass)) {

                matchUc = uc;
                break;
            }
        }

        return matchUc;        

    }    
    
    
}
