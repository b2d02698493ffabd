package com.prinonex.common.utils;

import com.prinonex.unitsystem.UOM;
import com.prinonex.unitsystem.UOMRegistry;
import com.prinonex.unitsystem.UnitCategory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Default plot ranges of the data categories, from DataScale.properties beside this class. A
 * range is kept in the category's default unit and converted to the unit asked for.
 */
public class DataScaleReader {

    private static final Properties RANGES = new Properties();

    static {
        try (InputStream in = DataScaleReader.class.getResourceAsStream("DataScale.properties")) {
            RANGES.load(in);
        } catch (IOException ex) {
            throw new IllegalStateException("Cannot read DataScale.properties", ex);
        }
    }

    /**
     * The plot range {min, max} of a category (name or key, ignoring case) in one of its units,
     * e.g. ("Measured Depth", "ft") gives {"0.0", "16404.199..."}. Null when the category is
     * unknown or has no range, or the unit is not one of its class.
     */
    public static String[] getRangeForPlot(String category, String unit) {
        UnitCategory unitCategory = UOMRegistry.getUnitCategoryForName(category);
        if (unitCategory == null) {
            return null;
        }
        String range = RANGES.getProperty(unitCategory.getKey());
        UOM uom = unitCategory.getUom();
        if (range == null || uom == null || !uom.getUnitOptions().contains(unit)) {
            return null;
        }
        String[] bounds = range.split(",");
        double min = uom.convert(Double.parseDouble(bounds[0].trim()), unitCategory.getUnitString(), unit);
        double max = uom.convert(Double.parseDouble(bounds[1].trim()), unitCategory.getUnitString(), unit);
        return new String[]{String.valueOf(min), String.valueOf(max)};
    }
}
