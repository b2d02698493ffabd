package com.prinonex.unitsystem.util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * One master unit category: its name (e.g. "bulk_density"), its dimension (the unit class) and
 * the unit symbols offered for it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class PrinonexMasterUnitCategories {

    private String categoryName;
    private String dimension;
    @XmlElement(name = "unitSymbol")
    private List<UnitSymbolItem> unitsSymbolsItems = new ArrayList<>();

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    /**
     * Returns the live list, so items added to it are kept.
     */
    public List<UnitSymbolItem> getUnitsSymbolsItems() {
        return unitsSymbolsItems;
    }
}
