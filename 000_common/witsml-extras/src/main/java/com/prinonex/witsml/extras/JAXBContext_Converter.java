package com.prinonex.witsml.extras;

import java.io.StringReader;
import java.io.StringWriter;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * Turns the extra-info beans of this package into XML text for the project file and back.
 */
public class JAXBContext_Converter {

    /**
     * Marshals a bean annotated with XmlRootElement to its XML text.
     */
    public static String getObjectInfoAsString(Object info) {
        try {
            StringWriter writer = new StringWriter();
            JAXBContext.newInstance(info.getClass()).createMarshaller().marshal(info, writer);
            return writer.toString();
        } catch (JAXBException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Reads text written by getObjectInfoAsString back into a bean of the given class. Blank text,
     * or text that is not that bean's XML, gives null.
     */
    public static Object getObjectInfoFromString(StringBuffer buffer, Class<?> infoClass) {
        String text = buffer.toString();
        if (text.trim().isEmpty()) {
            return null;
        }
        try {
            return JAXBContext.newInstance(infoClass).createUnmarshaller().unmarshal(new StringReader(text));
        } catch (JAXBException ex) {
            return null;
        }
    }
}
