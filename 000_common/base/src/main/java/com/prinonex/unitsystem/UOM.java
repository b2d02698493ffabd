package com.prinonex.unitsystem;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * A unit of measure bound to a data category: the category (e.g. "Measured Depth"), the unit
 * class it belongs to (its type, e.g. "length") and the symbol the values are in (e.g. "ft").
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class UOM {

    private String category;
    private String type;
    private String currentUnitSymbol;

    public UOM() {
    }

    UOM(String type, String category, String currentUnitSymbol) {
        this.type = type;
        this.category = category;
        this.currentUnitSymbol = currentUnitSymbol;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * @return the unit class, e.g. "length"
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCurrentUnitSymbol() {
        return currentUnitSymbol;
    }

    public void setCurrentUnitSymbol(String currentUnitSymbol) {
        this.currentUnitSymbol = currentUnitSymbol;
    }

    /**
     * @return the symbols of this unit's class, base unit first
     */
    public ArrayList<String> getUnitOptions() {
        return UOMRegistry.getSymbols(type);
    }

    /**
     * Converts a value between two symbols of this unit's class, or of another class that has
     * both. If either symbol is unknown (or null), the value is returned unchanged. Example:
     * convert(1000, "ft", "m") gives 304.8.
     */
    public double convert(double value, String fromSymbol, String toSymbol) {
        if (fromSymbol == null || toSymbol == null || fromSymbol.equals(toSymbol)) {
            return value;
        }
        double[] from = UOMRegistry.getFactor(type, fromSymbol, toSymbol);
        double[] to = UOMRegistry.getFactor(type, toSymbol, fromSymbol);
        if (from == null || to == null) {
            return value;
        }
        double base = value * from[0] + from[1];
        return (base - to[1]) / to[0];
    }
}
