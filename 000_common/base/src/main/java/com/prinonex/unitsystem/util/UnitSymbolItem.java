package com.prinonex.unitsystem.util;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * A unit symbol of a master category with the default plot range of values in that unit.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class UnitSymbolItem {

    private String unit;
    private double min;
    private double max;

    public UnitSymbolItem() {
    }

    public UnitSymbolItem(String unit, double min, double max) {
        this.unit = unit;
        this.min = min;
        this.max = max;
    }
}
