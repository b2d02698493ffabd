/*
 * Extends Properties as a JAXB root and adds nothing; PB_Object_Registry maps keys to these as
 * per-object property sets.
 */
package com.prinonex.petrabytes.dataorg;

import java.util.Properties;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class PB_ObjectProperties extends Properties {
    
}
