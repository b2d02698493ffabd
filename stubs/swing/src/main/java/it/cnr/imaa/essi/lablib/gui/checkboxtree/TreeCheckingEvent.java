// Stands in for the lablib checkbox tree (it.cnr.imaa.essi.lablib.gui.checkboxtree), which no
// registry serves: the event fired once for each path whose checking the user toggled.
package it.cnr.imaa.essi.lablib.gui.checkboxtree;

import java.util.EventObject;
import javax.swing.tree.TreePath;

public class TreeCheckingEvent extends EventObject {

    private final TreePath path;

    public TreeCheckingEvent(Object source, TreePath path) {
        super(source);
        this.path = path;
    }

    /** The path that was checked or unchecked (its subtree may have followed it). */
    public TreePath getPath() {
        return path;
    }
}
