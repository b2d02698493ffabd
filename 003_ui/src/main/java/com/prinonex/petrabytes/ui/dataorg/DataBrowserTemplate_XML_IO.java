/*
 * Reads and writes DataBrowserXmlNode trees as XML files or URLs through JAXB, and converts any
 * JAXB-mapped object to and from an XML string. Every method builds a new JAXBContext on each call
 * and keeps no state, so the methods can be called in any order. On failure a method returns null
 * or writes nothing. JAXB errors are printed through the NetBeans Exceptions helper.
 */
package com.prinonex.petrabytes.ui.dataorg;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.StringWriter;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;

import org.openide.util.Exceptions;

public class DataBrowserTemplate_XML_IO {
	
	public static DataBrowserXmlNode getDataBrowserXmlNode(File file){
		// A missing file skips parsing and returns null, the same result as a parse failure.
		if(file.exists()){
			try {
				JAXBContext jAXBContext = JAXBContext.newInstance(DataBrowserXmlNode.class);
				Unmarshaller um = jAXBContext.createUnmarshaller();
				Object generatedObj = um.unmarshal(file);
				return (DataBrowserXmlNode) generatedObj;
			} catch (JAXBException ex) {
				Exceptions.printStackTrace(ex);
			}
		}
		return null;
	}
	
	public static DataBrowserXmlNode getDataBrowserXmlNode(URL url){
		// A null URL returns null without building a context.
		if(url!=null){
			try {
				JAXBContext jAXBContext = JAXBContext.newInstance(DataBrowserXmlNode.class);
				Unmarshaller um = jAXBContext.createUnmarshaller();
				Object generatedObj = um.unmarshal(url);
				return (DataBrowserXmlNode) generatedObj;
			} catch (JAXBException ex) {
				Exceptions.printStackTrace(ex);
			}
		}
		return null;
	}
	
	public static void saveDataBrowserXmlNode(File file, DataBrowserXmlNode obj){
		try {
			// The context is built from the runtime class, so a subclass instance is written with
			// its own mappings. obj must be non-null, because getClass runs before any JAXB call
			// and only JAXBException is caught.
			JAXBContext jaxbContext = JAXBContext.newInstance(obj.getClass());
			Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
			jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			jaxbMarshaller.marshal(obj, file);
		} catch (JAXBException ex) {
			Exceptions.printStackTrace(ex);
		}
	}
	
	/**
	 * Parses through a StAX reader instead of handing the stream straight to the unmarshaller, so
	 * the two properties below take effect. Any exception, including a null text or a type JAXB
	 * cannot bind, ends with null being returned.
	 */
	public static Object getObjectInfoFromString(String text,Class type){
		Object obj = null;
		try{
			// The text is encoded as UTF-8 bytes, so the XML declaration's encoding should agree.
			ByteArrayInputStream input = new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));

            JAXBContext jc = JAXBContext.newInstance(type);
           
            Unmarshaller u = jc.createUnmarshaller();
            // DTDs and external entities are not resolved
            XMLInputFactory xif = XMLInputFactory.newInstance();
            xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            obj = (Object) u.unmarshal(xif.createXMLStreamReader(input));
		}catch(Exception e){			
		}
		
		return obj;
	}
	
	public static String getObjectInfoAsString(Object obj){
		String buffer = null;
		try{
			StringWriter stringWriter = new StringWriter();
			
			JAXBContext jaxbContext = JAXBContext.newInstance(obj.getClass());
			Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
			jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			
			jaxbMarshaller.marshal(obj, stringWriter);
			// Inverse of getObjectInfoFromString: passing this result together with obj.getClass()
			// parses it back. Null is returned if marshalling fails.
			buffer = stringWriter.getBuffer().toString();
		}catch(JAXBException e){
			Exceptions.printStackTrace(e);
		}
		return buffer;
	}
	
}
