// Stands in for the lablib checkbox tree (it.cnr.imaa.essi.lablib.gui.checkboxtree), which no
// registry serves: the listener told when the checking of a path changes.
package it.cnr.imaa.essi.lablib.gui.checkboxtree;

import java.util.EventListener;

public interface TreeCheckingListener extends EventListener {

    void valueChanged(TreeCheckingEvent e);
}
