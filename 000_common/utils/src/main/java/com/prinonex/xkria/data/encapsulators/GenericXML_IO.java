/*
 * Converts between JAXB beans and XML strings, building a new JAXBContext for the given class on
 * every call. Both methods print a JAXBException's stack trace and return null instead of
 * throwing.
 */
package com.prinonex.xkria.data.encapsulators;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

/**
 * Any JAXB bean to XML text and back. Errors are printed and give null; a null object gives null
 * text.
 */
public class GenericXML_IO {

    public static Object getObjectFromXml(String xml, Class<?> type) {
        try {
            // The result is untyped, so the caller casts it to type.
            return JAXBContext.newInstance(type).createUnmarshaller().unmarshal(new StringReader(xml));
        } catch (JAXBException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static String getObjectInfoAsString(Object object) {
        if (object == null) {
            return null;
        }
        try {
            Marshaller m = JAXBContext.newInstance(object.getClass()).createMarshaller();
            // Formatted output indents the XML with one element per line.
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            StringWriter writer = new StringWriter();
            m.marshal(object, writer);
            return writer.toString();
        } catch (JAXBException ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
