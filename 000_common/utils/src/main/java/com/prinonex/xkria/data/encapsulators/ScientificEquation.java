/*
 * One equation entry: the name is an attribute, the form is a child element, and each input is an
 * input child holding a ParameterItem.
 */
package com.prinonex.xkria.data.encapsulators;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * A named equation: its form as text (e.g. "Vs = 0.8042*Vp - 855.9") and its inputs.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ScientificEquation {

    @XmlAttribute
    private String eqnName;
    @XmlElement
    private String equationForm;
    @XmlElement(name = "input")
    private ArrayList<ParameterItem> inputItems = new ArrayList<>();

    /**
     * Package-private, so only same-package code, such as ScientificEquationEncapsulator's name
     * lookup, reads it.
     */
    String getEqnName() {
        return eqnName;
    }

    public String getEquationForm() {
        return equationForm;
    }

    public ArrayList<ParameterItem> getInputItemAsList() {
        return inputItems;
    }
}
