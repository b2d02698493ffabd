/*
 * A Properties subclass that only adds the JAXB root-element annotation.
 */
package com.prinonex.petrabytes.dataorg;

import java.util.Properties;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class PB_PropertiesObject extends Properties {
}
