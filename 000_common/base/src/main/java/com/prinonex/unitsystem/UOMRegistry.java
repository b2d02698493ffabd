package com.prinonex.unitsystem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The unit system: unit classes with their symbols and conversion factors (units.properties) and
 * the data categories with their default units (unit_categories.properties), both read once from
 * this package on the classpath.
 */
public final class UOMRegistry {

    private static final String OPTIONS = ".options";
    // unit class -> symbol -> {factor, offset} to the class's base unit, in file order
    private static final Map<String, Map<String, double[]>> UNIT_CLASSES = new LinkedHashMap<>();
    private static final Properties CATEGORIES = load("unit_categories.properties");
    private static final List<String> CATEGORY_KEYS = new ArrayList<>();

    static {
        // Symbols keep their order within a line; the classes are sorted by name.
        Properties classes = load("units.properties");
        List<String> classNames = new ArrayList<>(classes.stringPropertyNames());
        Collections.sort(classNames);
        for (String unitClass : classNames) {
            Map<String, double[]> symbols = new LinkedHashMap<>();
            for (String entry : classes.getProperty(unitClass).split(",")) {
                String[] parts = entry.trim().split(":");
                double offset = parts.length > 2 ? Double.parseDouble(parts[2]) : 0.0;
                symbols.put(parts[0], new double[]{Double.parseDouble(parts[1]), offset});
            }
            UNIT_CLASSES.put(unitClass, symbols);
        }
        for (String key : CATEGORIES.stringPropertyNames()) {
            if (!key.endsWith(OPTIONS)) {
                CATEGORY_KEYS.add(key);
            }
        }
        Collections.sort(CATEGORY_KEYS);
    }

    private UOMRegistry() {
    }

    private static Properties load(String resource) {
        Properties properties = new Properties();
        try (InputStream in = UOMRegistry.class.getResourceAsStream(resource)) {
            properties.load(in);
        } catch (IOException | NullPointerException ex) {
            throw new IllegalStateException("Cannot read unit table " + resource, ex);
        }
        return properties;
    }

    /**
     * @return a unit of the class in its base unit, with the class name as its category, or null
     * for a null or unknown class
     */
    public static UOM createUOM(String unitClass) {
        if (unitClass == null || !UNIT_CLASSES.containsKey(unitClass.toLowerCase())) {
            return null;
        }
        String type = unitClass.toLowerCase();
        String baseSymbol = UNIT_CLASSES.get(type).keySet().iterator().next();
        return new UOM(type, type, baseSymbol);
    }

    /**
     * @return the unit class of the category with this name (or key), ignoring case; null if no
     * category has it
     */
    public static String getUnitClassForCategory(String category) {
        UnitCategory uc = getUnitCategoryForName(category);
        return uc == null ? null : uc.getUnitClass();
    }

    /**
     * The fallback for a category the registry does not list: the unit class of that name, else
     * the class of the longest known category name that the text contains (so "shear
     * slowness_Composite" gives "sonic"), else the class of a known category whose name contains
     * the text, else "unknown".
     */
    public static String getMatchingUnitClass(String category) {
        if (category == null || category.trim().isEmpty()) {
            return "unknown";
        }
        String text = category.trim().toLowerCase().replace('_', ' ');
        if (UNIT_CLASSES.containsKey(text)) {
            return text;
        }
        UnitCategory best = null;
        for (UnitCategory uc : getUnitCategories()) {
            String name = uc.getCategoryName().toLowerCase();
            if (text.contains(name) && (best == null || name.length() > best.getCategoryName().length())) {
                best = uc;
            }
        }
        if (best == null && text.length() >= 3) {
            for (UnitCategory uc : getUnitCategories()) {
                if (uc.getCategoryName().toLowerCase().contains(text)) {
                    best = uc;
                    break;
                }
            }
        }
        return best == null ? "unknown" : best.getUnitClass();
    }

    /**
     * @return new category objects, sorted by key, so callers may change their copies
     */
    public static List<UnitCategory> getUnitCategories() {
        List<UnitCategory> list = new ArrayList<>();
        for (String key : CATEGORY_KEYS) {
            list.add(toCategory(key));
        }
        return list;
    }

    /**
     * @return the category with this name or key, ignoring case, or null
     */
    public static UnitCategory getUnitCategoryForName(String name) {
        if (name == null) {
            return null;
        }
        String text = name.trim();
        for (String key : CATEGORY_KEYS) {
            UnitCategory uc = toCategory(key);
            if (uc.getCategoryName().equalsIgnoreCase(text) || key.equalsIgnoreCase(text)) {
                return uc;
            }
        }
        return null;
    }

    /**
     * @param optionsKey a category key followed by ".options", e.g. "measured_depth.options"
     * @return the symbols offered for that category, or null if the table lists none
     */
    public static String[] getPossibleUnitOptions(String optionsKey) {
        String value = CATEGORIES.getProperty(optionsKey);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        String[] options = value.split(",");
        for (int i = 0; i < options.length; i++) {
            options[i] = options[i].trim();
        }
        return options;
    }

    private static UnitCategory toCategory(String key) {
        String[] f = CATEGORIES.getProperty(key).split(",");
        UnitCategory uc = new UnitCategory(key, f[0].trim(), f[1].trim(), f[2].trim().toLowerCase(),
                f.length < 4 || Boolean.parseBoolean(f[3].trim()));
        uc.setOther("unknown".equals(uc.getUnitClass()));
        return uc;
    }

    static ArrayList<String> getSymbols(String unitClass) {
        Map<String, double[]> symbols = unitClass == null ? null : UNIT_CLASSES.get(unitClass.toLowerCase());
        return symbols == null ? new ArrayList<String>() : new ArrayList<String>(symbols.keySet());
    }

    /**
     * @return {factor, offset} of symbol to its base unit, taken from the given class if it has
     * both symbols, else from the first class that has both; null if none has
     */
    static double[] getFactor(String unitClass, String symbol, String otherSymbol) {
        Map<String, double[]> preferred = unitClass == null ? null : UNIT_CLASSES.get(unitClass.toLowerCase());
        if (preferred != null && find(preferred, symbol) != null && find(preferred, otherSymbol) != null) {
            return find(preferred, symbol);
        }
        for (Map<String, double[]> symbols : UNIT_CLASSES.values()) {
            if (find(symbols, symbol) != null && find(symbols, otherSymbol) != null) {
                return find(symbols, symbol);
            }
        }
        return null;
    }

    // Exact symbol first, then ignoring case ("FT" for "ft").
    private static double[] find(Map<String, double[]> symbols, String symbol) {
        double[] factor = symbols.get(symbol.trim());
        if (factor == null) {
            for (Map.Entry<String, double[]> e : symbols.entrySet()) {
                if (e.getKey().equalsIgnoreCase(symbol.trim())) {
                    return e.getValue();
                }
            }
        }
        return factor;
    }
}
