/*
 * Converts the colour settings object between XML and objects with JAXB: two readers, one from a
 * file and one from a string, and one writer that produces indented text. Each call builds its own
 * JAXBContext, so the methods share no state and need no particular call order.
 */
package com.prinonex.xkria.trendanalysis.dataorg;

import com.prinonex.common.utils.PrinonexLogColorEncapsulator;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

/**
 * Reads and writes the unit category colours (PrinonexLogColorEncapsulator) as XML. Read errors
 * are printed and give null.
 */
public class PrinonexLogColor_XML_IO {

    public static PrinonexLogColorEncapsulator unmarshal(File file) {
        try {
            // The context knows only this class, so a document with a different root element fails
            // with a JAXBException and takes the null path below.
            return (PrinonexLogColorEncapsulator) JAXBContext.newInstance(PrinonexLogColorEncapsulator.class)
                    .createUnmarshaller().unmarshal(file);
        } catch (JAXBException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Like unmarshal but reads from memory; a null xml fails in the StringReader constructor with
     * a NullPointerException, which is not caught here.
     */
    public static PrinonexLogColorEncapsulator getColorFromXML(String xml) {
        try {
            return (PrinonexLogColorEncapsulator) JAXBContext.newInstance(PrinonexLogColorEncapsulator.class)
                    .createUnmarshaller().unmarshal(new StringReader(xml));
        } catch (JAXBException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Marshal errors are thrown as IllegalStateException, so the caller stores nothing.
     */
    public static String getLogDataXMLFromObject(PrinonexLogColorEncapsulator encapsulator) {
        try {
            Marshaller m = JAXBContext.newInstance(PrinonexLogColorEncapsulator.class).createMarshaller();
            // Without this flag the XML is written as a single line; with it, elements are
            // indented and line-broken.
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            StringWriter writer = new StringWriter();
            m.marshal(encapsulator, writer);
            return writer.toString();
        } catch (JAXBException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
