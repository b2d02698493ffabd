package com.prinonex.xkria.wellmapping.ui;

import java.awt.BorderLayout;
import org.openide.windows.TopComponent;

/**
 * The window that holds a well map; callers add the map component at BorderLayout.CENTER.
 */
public class WellMappingTopComponent extends TopComponent {

    public WellMappingTopComponent() {
        setName("Well Map");
        setLayout(new BorderLayout());
    }

    /** A map is made for one import and is not restored after a restart. */
    @Override
    public int getPersistenceType() {
        return PERSISTENCE_NEVER;
    }
}
