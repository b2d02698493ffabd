/*
 * Converts between JAXB-bindable objects and XML strings, creating a new JAXBContext from the
 * given class on every call.
 */
package com.prinonex.petrabytes.ui.util;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

public class PB_XML_IO_Utility {
    
    
    /**
     * Marshals obj as formatted XML, where cls must be a class JAXB can bind obj with. Returns
     * null when marshalling fails.
     */
    public static String getWellboreSettingsAsString(Object obj, Class cls) {
        String objectInfo = null;
        try {
            StringWriter sw = new StringWriter();

            JAXBContext jaxbContext = JAXBContext.newInstance(cls);
            Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
            jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);


            jaxbMarshaller.marshal(obj, sw);

            objectInfo = sw.toString();

        } catch (JAXBException e) {
            e.printStackTrace();

        }

        return objectInfo;
    }
    
    /**
     * Parses xmlString into an instance bound by cls, which the caller casts. A null input or a
     * parse failure yields null.
     */
    public static Object getObjectFromXML(String xmlString, Class cls) {
        
        if (xmlString != null) {
            try {
                JAXBContext jAXBContext = JAXBContext.newInstance(cls);
                Unmarshaller um = jAXBContext.createUnmarshaller();
                StringReader reader = new StringReader(xmlString);
                Object generatedObj = um.unmarshal(reader);
                return generatedObj;
            } catch (JAXBException ex) {
                ex.printStackTrace();
            }
        }
        
        return null;
    }
}
