/*
 * Contract for components that reload or redraw themselves from a given file.
 */
package com.prinonex.petrabytes.ui.util;

import java.io.File;

public interface PB_RefreshableComponent {

    void refresh(File file);
}
