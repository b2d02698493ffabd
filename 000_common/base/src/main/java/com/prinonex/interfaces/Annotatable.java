package com.prinonex.interfaces;

/**
 * Something that has a text annotation for a depth.
 */
public interface Annotatable {

    /**
     * @return the annotation at the depth, or an empty string when there is none
     */
    String annotate(double depthRef);
}
