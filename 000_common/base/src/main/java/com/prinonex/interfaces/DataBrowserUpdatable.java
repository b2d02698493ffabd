package com.prinonex.interfaces;

/**
 * A data browser window that can show a node added to the project file without a full reload.
 */
public interface DataBrowserUpdatable {

    void insertNewNodeInTree(String wellID, String wellboreID, String nodeUID, String nodeName, String nodeType, String nodeHdfPath, String nodeCategory);
}
