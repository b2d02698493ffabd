/*
 * Menu action that asks the JVM to run garbage collection and reports how much heap it held and
 * had free before and after. The work runs on a new thread started by performAction; if another
 * calculation is reported running, only a notice is shown and nothing is collected. Figures are
 * printed to standard output and shown together in one message dialog. The icon is looked up by
 * this class's name, with a bundled path as fallback.
 */
package com.prinonex.petrabytes.ui.actions;

import com.petrabytes.icons.utilities.PetrabytesIconLoader;
import com.prinonex.common.utils.CheckCalculationRunningUtility;

import javax.swing.JOptionPane;

import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;

public class PB_ReleaseMemoryAction extends CallableSystemAction {

    @Override
    public String getName() {
        return "Release Memory";
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        return false;
    }

    @Override
    protected String iconResource() {
        // The fully qualified class name is the lookup key; a null path from the loader selects
        // the default icon below.
        String key = this.getClass().getName();
        String path = PetrabytesIconLoader.getInstance().getIconPath(key);
        if (path == null) {
            path = "com/petrabytes/icons/5.3.Tools_ReleaseMemory.v.2_16x16.png";
        }
        return path;
    }

    @Override
    public void performAction() {

        // The check, collection and dialog all run on this new thread rather than on the caller's
        // thread.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                _releaseMemory();
            }
        });
        thread.start();
    }

    private void _releaseMemory() {

        boolean running = CheckCalculationRunningUtility.checkUtility();
        if (running) {
            JOptionPane.showMessageDialog(null, "Please wait, another calculation is running", "Calculation is Running", JOptionPane.INFORMATION_MESSAGE);
        } else {
            Runtime runtime = Runtime.getRuntime();
            long memory;
            // Integer division truncates to whole megabytes, e.g. 268,435,455 bytes gives 255 MB.
            memory = runtime.totalMemory() / (1024 * 1024);
            long totMemoryBeforeRelease = memory;
            memory = runtime.freeMemory() / (1024 * 1024);
            long freeMemoryBeforeRelease = memory;
            System.out.println("BEFORE memory release:");
            System.out.println(
                    "Total memory JVM hold:" + totMemoryBeforeRelease + " MB     Available Free memory:" + freeMemoryBeforeRelease + " MB");

            // System.gc only requests a collection, so the after figures can match the before
            // figures.
            System.gc();

            System.out.println("AFTER memory release:");
            memory = runtime.totalMemory() / (1024 * 1024);
            long totMemoryAfterRelease = memory;
            memory = runtime.freeMemory() / (1024 * 1024);
            long freeMemoryAfterRelease = memory;
            System.out.println(
                    "Total memory JVM hold:" + totMemoryAfterRelease + " MB     Available Free memory:" + freeMemoryAfterRelease + " MB");

            System.out.println("\n\n");
            JOptionPane.showMessageDialog(null, "Memory Release Status\n Before memory release: "
                    + "Total memory JVM hold:" + totMemoryBeforeRelease + " MB     Available Free memory:" + freeMemoryBeforeRelease + " MB"
                    + "  \n After memory release:     "
                    + "Total memory JVM hold:" + totMemoryAfterRelease + " MB     Available Free memory:" + freeMemoryAfterRelease + " MB");
        }
    }
}
