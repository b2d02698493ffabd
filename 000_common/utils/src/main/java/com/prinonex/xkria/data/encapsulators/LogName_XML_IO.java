package com.prinonex.xkria.data.encapsulators;

import java.io.File;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

public class LogName_XML_IO {

    /**
     * Reads the calculated log names file; errors are printed and give null.
     */
    public static LogName_Encapsulator unmarshal(File file) {
        try {
            return (LogName_Encapsulator) JAXBContext.newInstance(LogName_Encapsulator.class)
                    .createUnmarshaller().unmarshal(file);
        } catch (JAXBException ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
