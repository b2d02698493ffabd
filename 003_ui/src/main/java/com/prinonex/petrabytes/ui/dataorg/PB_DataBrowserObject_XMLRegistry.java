/*
 * Root wrapper written as a Project element, carrying the inherited description and child list
 * bound field by field.
 */
package com.prinonex.petrabytes.ui.dataorg;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="Project")
@XmlAccessorType(XmlAccessType.FIELD)
public class PB_DataBrowserObject_XMLRegistry extends PB_DataBrowserObject_Hierarchy{

}
