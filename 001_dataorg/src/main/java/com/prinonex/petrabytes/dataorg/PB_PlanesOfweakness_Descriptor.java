package com.prinonex.petrabytes.dataorg;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * One bedding plane interval with its depth and strength values, bound to XML by field. Every
 * value is a String kept as given, with no unit or number checks, so callers must parse them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "beddingPlaneDescriptor")
public class PB_PlanesOfweakness_Descriptor {
    
    /**
     * The XML names come from these name attributes, so a field can be renamed without breaking
     * stored files as long as the attribute stays.
     */
    @XmlElement(name = "formationName")
    private String formationName;
    /**
     * Depths are held as text; no unit is recorded alongside them.
     */
    @XmlElement(name = "topMD")
    private String topMD;
    @XmlElement(name = "topTVD")
    private String topTVD;
    @XmlElement(name = "bottomMD")
    private String bottomMD;
    @XmlElement(name = "bottomTVD")
    private String bottomTVD;
    @XmlElement(name = "dipAngle")
    private String dipAngle;
    @XmlElement(name = "azimuthOfDip")
    private String azimuthOfDip;
    @XmlElement(name = "beta")
    private String beta;
    @XmlElement(name = "cohesion")
    private String cohesion;
    @XmlElement(name = "internalFrictionCoefficient")
    private String internalFrictionCoefficient;
    
    /**
     * @return the formationName
     */
    public String getFormationName() {
        return formationName;
    }

    /**
     * @param formationName the formationName to set
     */
    public void setFormationName(String formationName) {
        this.formationName = formationName;
    }

    /**
     * @return the topMD
     */
    public String getTopMD() {
        return topMD;
    }

    /**
     * @param topMD the topMD to set
     */
    public void setTopMD(String topMD) {
        this.topMD = topMD;
    }

    /**
     * @return the topTVD
     */
    public String getTopTVD() {
        return topTVD;
    }

    /**
     * @param topTVD the topTVD to set
     */
    public void setTopTVD(String topTVD) {
        this.topTVD = topTVD;
    }

    /**
     * @return the bottomMD
     */
    public String getBottomMD() {
        return bottomMD;
    }

    /**
     * @param bottomMD the bottomMD to set
     */
    public void setBottomMD(String bottomMD) {
        this.bottomMD = bottomMD;
    }

    /**
     * @return the bottomTVD
     */
    public String getBottomTVD() {
        return bottomTVD;
    }

    /**
     * @param bottomTVD the bottomTVD to set
     */
    public void setBottomTVD(String bottomTVD) {
        this.bottomTVD = bottomTVD;
    }

    /**
     * @return the dipAngle
     */
    public String getDipAngle() {
        return dipAngle;
    }

    /**
     * @param dipAngle the dipAngle to set
     */
    public void setDipAngle(String dipAngle) {
        this.dipAngle = dipAngle;
    }

    /**
     * @return the azimuthOfDip
     */
    public String getAzimuthOfDip() {
        return azimuthOfDip;
    }

    /**
     * @param azimuthOfDip the azimuthOfDip to set
     */
    public void setAzimuthOfDip(String azimuthOfDip) {
        this.azimuthOfDip = azimuthOfDip;
    }

    /**
     * @return the beta
     */
    public String getBeta() {
        return beta;
    }

    /**
     * @param beta the beta to set
     */
    public void setBeta(String beta) {
        this.beta = beta;
    }

    /**
     * @return the cohesion
     */
    public String getCohesion() {
        return cohesion;
    }

    /**
     * @param cohesion the cohesion to set
     */
    public void setCohesion(String cohesion) {
        this.cohesion = cohesion;
    }

    /**
     * @return the internalFrictionCoefficient
     */
    public String getInternalFrictionCoefficient() {
        return internalFrictionCoefficient;
    }

    /**
     * @param internalFrictionCoefficient the internalFrictionCoefficient to set
     */
    public void setInternalFrictionCoefficient(String internalFrictionCoefficient) {
        this.internalFrictionCoefficient = internalFrictionCoefficient;
    }          
    
}
