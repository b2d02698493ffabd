/*
 * Keeps descriptor strings under object keys in a java.util.Properties that is created empty with
 * the instance, and reads them back as paths by id.
 */
package com.prinonex.petrabytes.dataorg;

import java.util.Properties;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ObjectDescriptorEncapsulator {
    private Properties  prop;

    public ObjectDescriptorEncapsulator() {
        prop = new Properties();
    }

    /**
     * @return the descriptor properties
     */
    public Properties getDescriptorProperties() {
        return prop;
    }

    /**
     * A second call with the same key replaces the earlier descriptor, and a null key or value
     * throws NullPointerException, as in any Hashtable.
     */
    public void addObjectDescriptor(String objectKey, String objectDescriptor) {
        prop.put(objectKey, objectDescriptor);
    }

    public void removeObjectDescriptor(String id) {
        prop.remove(id);
    }

    public void clear() {
        prop.clear();
    }

    /**
     * Returns null when no entry exists for id.
     */
    public String getObjectPath(String id) {
        String path = prop.getProperty(id);
        return path;
    }
}
