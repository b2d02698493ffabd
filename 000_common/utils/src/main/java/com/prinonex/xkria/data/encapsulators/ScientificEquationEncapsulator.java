package com.prinonex.xkria.data.encapsulators;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A set of equations, read as XML from a classpath resource
 * (e.g. com/prinonex/xkria/data/encapsulators/RockPhysicsEquations.xml).
 */
@XmlRootElement(name = "scientificEquations")
@XmlAccessorType(XmlAccessType.FIELD)
public class ScientificEquationEncapsulator {

    @XmlElement(name = "equation")
    private List<ScientificEquation> equations = new ArrayList<>();

    /**
     * The equation of that name, or null.
     */
    public ScientificEquation getScientificEquationForEqnName(String eqnName) {
        for (ScientificEquation equation : equations) {
            if (equation.getEqnName() != null && equation.getEqnName().equals(eqnName)) {
                return equation;
            }
        }
        return null;
    }
}
