/*
 * Shares one lazily created instance that keeps a count of jmeCalls and a map of Process objects
 * under string keys. Callers reach it through getInstance, bump or reset the counter, and must
 * hand in a map with setProcessRegistry before adding to the registry or clearing it.
 */
package com.prinonex.petrabytes.dataorg;

import java.util.HashMap;

public class G3D_ProcessManager_Cache {
    private static G3D_ProcessManager_Cache _singleton = null;
    public static G3D_ProcessManager_Cache getInstance() {
        if (_singleton == null) {
            _singleton = new G3D_ProcessManager_Cache();
        }
        return _singleton;
    }

    private int     jmeCalls = 0;
    /**
     * Starts null, and addProcess and clearProcessRegistry use it directly, so setProcessRegistry
     * has to run first; the caller's own map is held and changed, not a copy.
     */
    private HashMap<String,Process> processRegistry;

    public G3D_ProcessManager_Cache() {

    }

    /**
     * @return the jmeCalls
     */
    public int getJmeCalls() {
        return jmeCalls;
    }

    public void incrementJmeCalls() {
        this.jmeCalls++;
    }

    public void resetJmeCalls() {
        this.jmeCalls = 0;
    }

    /**
     * @return the processRegistry
     */
    public HashMap<String,Process> getProcessRegistry() {
        return processRegistry;
    }

    /**
     * @param processRegistry the processRegistry to set
     */
    public void setProcessRegistry(HashMap<String,Process> processRegistry) {
        this.processRegistry = processRegistry;
    }

    public void addProcess(String key, Process process) {
        this.processRegistry.put(key,process);
    }

    public void clearProcessRegistry() {
        this.processRegistry.clear();
    }
}
