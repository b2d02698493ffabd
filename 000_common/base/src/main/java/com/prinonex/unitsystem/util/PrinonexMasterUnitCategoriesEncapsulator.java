package com.prinonex.unitsystem.util;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The master unit categories of the program, kept once per run and saved as XML with a project.
 */
@XmlRootElement(name = "MasterUnitCategories")
@XmlAccessorType(XmlAccessType.FIELD)
public class PrinonexMasterUnitCategoriesEncapsulator {

    private static PrinonexMasterUnitCategoriesEncapsulator instance;

    @XmlElement(name = "category")
    private List<PrinonexMasterUnitCategories> masterUnitCategorieses = new ArrayList<>();

    public static synchronized PrinonexMasterUnitCategoriesEncapsulator getInstance() {
        if (instance == null) {
            instance = new PrinonexMasterUnitCategoriesEncapsulator();
        }
        return instance;
    }

    /**
     * Returns the live list, so categories added to it are kept.
     */
    public List<PrinonexMasterUnitCategories> getMasterUnitCategorieses() {
        return masterUnitCategorieses;
    }

    /**
     * @return the categories as XML, or null if they cannot be written
     */
    public String getXmlString() {
        try {
            Marshaller m = JAXBContext.newInstance(PrinonexMasterUnitCategoriesEncapsulator.class).createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            StringWriter writer = new StringWriter();
            m.marshal(this, writer);
            return writer.toString();
        } catch (JAXBException ex) {
            Logger.getLogger(PrinonexMasterUnitCategoriesEncapsulator.class.getName()).log(Level.WARNING, null, ex);
            return null;
        }
    }
}
