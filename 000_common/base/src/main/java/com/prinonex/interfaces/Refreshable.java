package com.prinonex.interfaces;

/**
 * A window that reloads its content from the active project.
 */
public interface Refreshable {

    void refresh();
}
