package com.prinonex.unitsystem;

/**
 * A data category with the unit its values are shown in, e.g. key "measured_depth", name
 * "Measured Depth", unit "m", unit class "length". The applicable flag of the stored settings is
 * not kept: every category listed is in use.
 */
public class UnitCategory {

    private final String key;
    private final String categoryName;
    private final String unitString;
    private final String unitClass;
    // An "other" category is not one of the program's known data categories.
    private boolean other;

    public UnitCategory(String key, String categoryName, String unitString, String unitClass, boolean applicable) {
        this.key = key;
        this.categoryName = categoryName;
        this.unitString = unitString;
        this.unitClass = unitClass;
    }

    public String getKey() {
        return key;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getUnitString() {
        return unitString;
    }

    public String getUnitClass() {
        return unitClass;
    }

    public boolean isOther() {
        return other;
    }

    public void setOther(boolean other) {
        this.other = other;
    }

    /**
     * @return a new unit of this category in its unit, or null if the unit class is unknown
     */
    public UOM getUom() {
        UOM uom = UOMRegistry.createUOM(unitClass);
        if (uom != null) {
            uom.setCategory(categoryName);
            uom.setCurrentUnitSymbol(unitString);
        }
        return uom;
    }
}
