package com.prinonex.plot;

import org.jfree.chart.annotations.XYTextAnnotation;

/**
 * A text annotation of a log track (e.g. a formation top label). Project views recolour every
 * annotation of this type with the formation colour setting.
 */
public class XYTextAnnotationExt extends XYTextAnnotation {

    public XYTextAnnotationExt(String text, double x, double y) {
        super(text, x, y);
    }
}
