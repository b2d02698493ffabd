package com.prinonex.product;

/**
 * Which product variant runs ("PetraView", "GEOSmart", "GEOGlass"). It is read once from the
 * system property "product.name", which the application's launcher configuration may set; the
 * default is "PetraView".
 */
public final class ProductInfoRegistry {

    private static ProductInfoRegistry instance;

    private final String currentProductName;

    private ProductInfoRegistry() {
        currentProductName = System.getProperty("product.name", "PetraView").trim();
    }

    public static synchronized ProductInfoRegistry getInstance() {
        if (instance == null) {
            instance = new ProductInfoRegistry();
        }
        return instance;
    }

    public String getCurrentProductName() {
        return currentProductName;
    }

    /**
     * Compares ignoring case.
     */
    public boolean isCurrentProduct(String productName) {
        return currentProductName.equalsIgnoreCase(productName);
    }
}
