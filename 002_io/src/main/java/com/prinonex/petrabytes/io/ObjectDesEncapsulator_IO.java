/*
 * Converts an encapsulator's descriptor properties to and from text in the java.util.Properties
 * key=value format (written by store, not XML). Loading parses such text into a new Properties
 * object. Both methods print failures and return null.
 */
package com.prinonex.petrabytes.io;

import com.prinonex.petrabytes.dataorg.ObjectDescriptorEncapsulator;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Properties;

import org.openide.util.Exceptions;

public class ObjectDesEncapsulator_IO {
    
    public static String saveToXml(ObjectDescriptorEncapsulator objEncapsulator) {
        try {
            // get the properties in properties text format
            StringWriter sw = new StringWriter();
            // store writes the comment as a leading # line, then a timestamp line, then the
            // escaped entries.
            objEncapsulator.getDescriptorProperties().store(sw, "Object Id List");
            String toString = sw.toString();
            return toString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    public static Properties loadObjEncapsulator(String propString) {
        try {
            StringReader sr = new StringReader(propString);
            Properties p = new Properties();
            p.load(sr);

            return p;
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
        // Reached only when load throws IOException.
        return null;
    }

}
