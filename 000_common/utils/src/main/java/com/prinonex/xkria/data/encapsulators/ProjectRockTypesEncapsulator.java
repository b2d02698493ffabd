package com.prinonex.xkria.data.encapsulators;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The rock types defined for a project.
 */
@XmlRootElement(name = "projectRockTypes")
@XmlAccessorType(XmlAccessType.FIELD)
public class ProjectRockTypesEncapsulator extends RockDataEncapsulator {
}
