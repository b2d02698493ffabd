/*
 * Holds two settings used around wellbore log import: a DataDescriptor for the import group, and a
 * flag for whether to ask for a location.
 */
package com.prinonex.petrabytes.ui.dataorg;

public class PB_Wellbore_Settings {
    private DataDescriptor logImportGroupDescriptor;
    /**
     * Defaults to true until it is set otherwise, while the descriptor starts as null.
     */
    private boolean askLocationOnLogImport=true;

    public DataDescriptor getLogImportGroupDescriptor()
    {
        return logImportGroupDescriptor;
    }

    public void setLogImportGroupDescriptor(DataDescriptor logImportGroupDescriptor)
    {
        this.logImportGroupDescriptor = logImportGroupDescriptor;
    }

    public boolean isAskLocationOnLogImport()
    {
        return askLocationOnLogImport;
    }

    public void setAskLocationOnLogImport(boolean askLocationOnLogImport)
    {
        this.askLocationOnLogImport = askLocationOnLogImport;
    }
}
