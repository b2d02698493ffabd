/*
 * Static accessors for the localized display names and tooltips used by the window classes, each
 * looking up one key through NbBundle in this package's Bundle resource. Each method is named
 * after its key, so renaming a key means changing both the resource and the accessor. A missing
 * key makes NbBundle throw MissingResourceException.
 */
package com.prinonex.petrabytes.ui.windows;

import org.openide.util.NbBundle;

class Bundle {

    static String CTL_PB_GenericAction() {
        return NbBundle.getMessage(Bundle.class, "CTL_PB_GenericAction");
    }

    static String CTL_PB_GenericTopComponent() {
        return NbBundle.getMessage(Bundle.class, "CTL_PB_GenericTopComponent");
    }

    static String CTL_PB_Projects_BrowserAction() {
        return NbBundle.getMessage(Bundle.class, "CTL_PB_Projects_BrowserAction");
    }

    static String CTL_PB_Projects_BrowserTopComponent() {
        return NbBundle.getMessage(Bundle.class, "CTL_PB_Projects_BrowserTopComponent");
    }

    static String CTL_PB_SearchAction() {
        return NbBundle.getMessage(Bundle.class, "CTL_PB_SearchAction");
    }

    static String CTL_PB_SearchTopComponent() {
        return NbBundle.getMessage(Bundle.class, "CTL_PB_SearchTopComponent");
    }

    static String HINT_PB_GenericTopComponent() {
        return NbBundle.getMessage(Bundle.class, "HINT_PB_GenericTopComponent");
    }

    static String HINT_PB_Projects_BrowserTopComponent() {
        return NbBundle.getMessage(Bundle.class, "HINT_PB_Projects_BrowserTopComponent");
    }

    static String HINT_PB_SearchTopComponent() {
        return NbBundle.getMessage(Bundle.class, "HINT_PB_SearchTopComponent");
    }

    private void Bundle() {
    }
}
