/*
 * Hooks into module start and shutdown. On restore it makes sure a resources directory exists. On
 * closing it asks the projects browser window, if it is open, to save its settings, then returns
 * the default close decision. A background loop that forces garbage collection every ten seconds
 * until closing is also defined here.
 */
package com.prinonex.petrabytes.ui.mod;

import com.prinonex.petrabytes.ui.windows.PB_Projects_BrowserTopComponent;

import java.io.File;

import org.openide.modules.ModuleInstall;
import org.openide.util.Exceptions;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public class Installer extends ModuleInstall {

    private boolean appRunning=true;
    
    @Override
    public void restored() {
        // The path is relative, so the directory is created under the process working directory,
        // and mkdir creates only this one level.
        File file=new File("resources");
        if (file.exists()==false){
            file.mkdir();
        }
    }
    @Override
    public boolean closing() {
        _closeProductEventHandeler();
        // Ends the loop in trackMemory after its current sleep.
        appRunning=false;
        return super.closing();
    }
    private void _closeProductEventHandeler() {
        // Looks the window up by its registered ID; null means it was never opened, so there is
        // nothing to save.
        TopComponent tc=WindowManager.getDefault().findTopComponent("PB_Projects_BrowserTopComponent");
        if (tc!=null){
            PB_Projects_BrowserTopComponent browser=(PB_Projects_BrowserTopComponent)tc;
            browser.saveSettings();
        }
    }
     
    private void trackMemory() {
        Thread memoryTracker=new Thread(new Runnable() {
            @Override
            public void run() {
                do{
                try {
                    Thread.sleep(10000);
                }
                catch (InterruptedException ex) {
                    // An interrupt is only logged; the loop still runs a collection and then
                    // checks the flag.
                    Exceptions.printStackTrace(ex);
                }
                System.gc();
               }while(appRunning);
            }
        });
        memoryTracker.start();
    }

}
