package com.prinonex.xkria.data.encapsulators;

import java.io.StringReader;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

public class SegmentEncapsulator_XML_IO {

    /**
     * Reads XML into an object of the first class; the further classes are the segment types the
     * XML may hold. Errors are printed and give null.
     */
    public static Object getObjectFromXml(String xml, Class<?>... classes) {
        try {
            return JAXBContext.newInstance(classes).createUnmarshaller().unmarshal(new StringReader(xml));
        } catch (JAXBException ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
