/*
 * Plain JAXB bean: field access maps each private field to an element of the same name under a
 * wellExtInfo root. Renaming a field therefore changes the stored XML, and text saved earlier
 * would leave the renamed field empty. Each measured value has its own unit string beside it, and
 * nothing here converts or checks values or units. Only company, producerType and the two
 * coordinates have setters; every other field is filled only by unmarshalling.
 */
package com.prinonex.witsml.extras;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Well details kept beside the WITSML well, stored as XML text through JAXBContext_Converter. All
 * values are text; x/y hold latitude/longitude in degrees unless coordinate is true (projected).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "wellExtInfo")
public class Well_Ext_Info {

    private String company;
    private String location;
    private String numAPI;
    /**
     * The element is named exactly dLSUWI, because the field name is used as it stands.
     */
    private String dLSUWI;
    private String producerType;
    private String timeZone;
    private String spudDate;
    private String lastDrillingDate;
    /**
     * Coordinates are kept as text, so a value that is not a number is stored unchanged; any
     * parsing happens in the code that reads it.
     */
    private String xCoordinate;
    private String xCoordUnit;
    private String yCoordinate;
    private String yCoordUnit;
    /**
     * Being primitive, this field reads as false when the stored XML has no coordinate element.
     */
    private boolean coordinate;
    /**
     * The capitalised field gives the element name GLElevation, unlike the lower-camel names
     * around it.
     */
    private String GLElevation;
    private String GLElevationUnit;
    private String airGap;
    private String airGapUnit;
    private String waterDepth;
    private String waterDepthUnit;
    private String waterDensity;
    private String waterDensityUnit;
    private String pwf;
    private String pwfUnit;
    private String comments;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getLocation() {
        return location;
    }

    public String getNumAPI() {
        return numAPI;
    }

    /**
     * Getter names follow the field spelling (getdLSUWI, getxCoordinate) rather than bean
     * capitalisation. This does not affect the XML, because JAXB reads the fields directly.
     */
    public String getdLSUWI() {
        return dLSUWI;
    }

    public String getProducerType() {
        return producerType;
    }

    public void setProducerType(String producerType) {
        this.producerType = producerType;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getSpudDate() {
        return spudDate;
    }

    public String getLastDrillingDate() {
        return lastDrillingDate;
    }

    public String getxCoordinate() {
        return xCoordinate;
    }

    public void setxCoordinate(String xCoordinate) {
        this.xCoordinate = xCoordinate;
    }

    public String getxCoordUnit() {
        return xCoordUnit;
    }

    public String getyCoordinate() {
        return yCoordinate;
    }

    public void setyCoordinate(String yCoordinate) {
        this.yCoordinate = yCoordinate;
    }

    public String getyCoordUnit() {
        return yCoordUnit;
    }

    /**
     * False (the default) when x/y are latitude/longitude in degrees.
     */
    public boolean isCoordinate() {
        return coordinate;
    }

    public String getGLElevation() {
        return GLElevation;
    }

    public String getGLElevationUnit() {
        return GLElevationUnit;
    }

    public String getAirGap() {
        return airGap;
    }

    public String getAirGapUnit() {
        return airGapUnit;
    }

    public String getWaterDepth() {
        return waterDepth;
    }

    public String getWaterDepthUnit() {
        return waterDepthUnit;
    }

    public String getWaterDensity() {
        return waterDensity;
    }

    public String getWaterDensityUnit() {
        return waterDensityUnit;
    }

    public String getPwf() {
        return pwf;
    }

    public String getPwfUnit() {
        return pwfUnit;
    }

    public String getComments() {
        return comments;
    }
}
