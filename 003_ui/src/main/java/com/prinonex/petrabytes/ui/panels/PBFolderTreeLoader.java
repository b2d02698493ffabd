/*
 * Supplies a tree loader that keeps PBTreeLoader's loading and hands out one shared instance. Both
 * population hooks it overrides have empty bodies, so they add no log or other wellbore nodes.
 */
package com.prinonex.petrabytes.ui.panels;

import com.prinonex.petrabytes.ui.util.PBIdentifiableNode;
import com.prinonex.petrabytes.ui.util.PBTreeLoader;

import javax.swing.tree.DefaultMutableTreeNode;

import ncsa.hdf.object.Group;
import ncsa.hdf.object.HObject;

public class PBFolderTreeLoader extends PBTreeLoader {

    public static PBFolderTreeLoader _singleton = null;

    protected PBFolderTreeLoader() {
    }

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static PBFolderTreeLoader getInstance() {
        if (_singleton == null) {
            _singleton = new PBFolderTreeLoader();
        }
        return _singleton;
    }

    @Override
    protected void _populateLogs(PBIdentifiableNode logsNode, Group root,String wellID, String wellboreID) {
    }

    @Override
    protected void _populateOtherNodes(DefaultMutableTreeNode wellBoreNode, HObject root,String wellID, String wellboreID) {
        
    }
}
