package com.prinonex.common.utils;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Log colours per unit category. Each "colorList" entry names a category and its colours as
 * "#RRGGBB"; the first colour is the category's own, the others serve further series of it.
 * Categories match ignoring case.
 */
@XmlRootElement(name = "unitCategoryColors")
@XmlAccessorType(XmlAccessType.FIELD)
public class PrinonexLogColorEncapsulator {

    @XmlElement(name = "colorList")
    private List<CategoryColors> colorList = new ArrayList<>();

    /**
     * The category's first colour, or null when the category has none.
     */
    public Color getColorForUC(String category) {
        return getColorForUCUsingIndex(category, 0);
    }

    /**
     * The category's colour at index, counted round its list (index 3 of two colours gives the
     * second), or null when the category has none.
     */
    public Color getColorForUCUsingIndex(String category, int index) {
        if (category != null) {
            for (CategoryColors entry : colorList) {
                if (category.equalsIgnoreCase(entry.category) && !entry.colors.isEmpty()) {
                    return Color.decode(entry.colors.get(Math.abs(index) % entry.colors.size()).trim());
                }
            }
        }
        return null;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class CategoryColors {

        @XmlAttribute
        private String category;
        @XmlElement(name = "color")
        private List<String> colors = new ArrayList<>();
    }
}
