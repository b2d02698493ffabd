/*
 * Loads the project browser settings from a fixed XML file with JAXB and writes them back. If
 * reading fails, a fresh default object is built and saved at once, so after the first call the
 * file exists unless the write also failed.
 */
package com.prinonex.petrabytes.ui.util;

import java.io.File;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import org.openide.util.Exceptions;

public class PB_Project_Browser_Settings_IO {

   /**
    * A relative path, which java.io.File resolves against the process's working directory.
    */
   public static final String PB_PROJECT_BROWSER_SETTINGS_PATH ="resources/PB_Project_Settings.xml";

    public static PB_Project_Browser_Settings getProjectBrowserSettings() {

        File file = new File(PB_PROJECT_BROWSER_SETTINGS_PATH);
        if (file.exists()) {
            try {
                JAXBContext jAXBContext = JAXBContext.newInstance(PB_Project_Browser_Settings.class);
                Unmarshaller um = jAXBContext.createUnmarshaller();

                Object generatedObj = um.unmarshal(file);
                return (PB_Project_Browser_Settings) generatedObj;
            } catch (JAXBException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        // Reached when the file is missing or unmarshalling threw; these defaults then replace
        // whatever was on disk.
        PB_Project_Browser_Settings pb_Project_Browser_Settings = new PB_Project_Browser_Settings();
        saveProject_Browser_Settings(pb_Project_Browser_Settings);
        return pb_Project_Browser_Settings;
    }

    public static void saveProject_Browser_Settings(PB_Project_Browser_Settings obj) {
        try {
            File file = new File(PB_PROJECT_BROWSER_SETTINGS_PATH);
            // Builds a new context for each save, from the runtime class of obj.
            JAXBContext jaxbContext = JAXBContext.newInstance(obj.getClass());
            Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
            jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

            jaxbMarshaller.marshal(obj, file);

        } catch (JAXBException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
}
