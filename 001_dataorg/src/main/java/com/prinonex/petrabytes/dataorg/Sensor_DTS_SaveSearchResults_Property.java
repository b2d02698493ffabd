/*
 * One saved DTS search result, bound to XML through JAXB field access: a name and description,
 * start and end times with their indices, start and end depths, and a page number. Every value is
 * kept as a String, so nothing is parsed or range-checked here.
 */
package com.prinonex.petrabytes.dataorg;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Marshalled on its own, the object's root element is "Name", not the class name.
 */
@XmlRootElement (name = "Name")
@XmlAccessorType (XmlAccessType.FIELD)
public class Sensor_DTS_SaveSearchResults_Property {

   // With FIELD access JAXB reads and writes these fields directly and bypasses the accessors
   // below. Each field becomes a child element named after the field, and a null field is left out
   // when marshalling.
   @XmlElement private String name;
   @XmlElement private String description;
   @XmlElement private String startTime;
   @XmlElement private String endTime;
   @XmlElement private String startTimeIndex;
   @XmlElement private String endTimeIndex;
   @XmlElement private String startDepth;
   @XmlElement private String endDepth;
   @XmlElement private String pageNo;

   public String getName() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public String getDescription() {
      return description;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   public String getStartTime() {
      return startTime;
   }

   public void setStartTime(String startTime) {
      this.startTime = startTime;
   }

   public String getEndTime() {
      return endTime;
   }

   public void setEndTime(String endTime) {
      this.endTime = endTime;
   }

   public String getStartTimeIndex() {
      return startTimeIndex;
   }

   public void setStartTimeIndex(String startTimeIndex) {
      this.startTimeIndex = startTimeIndex;
   }

   public String getEndTimeIndex() {
      return endTimeIndex;
   }

   public void setEndTimeIndex(String endTimeIndex) {
      this.endTimeIndex = endTimeIndex;
   }

   public String getStartDepth() {
      return startDepth;
   }

   public void setStartDepth(String startDepth) {
      this.startDepth = startDepth;
   }

   public String getEndDepth() {
      return endDepth;
   }

   public void setEndDepth(String endDepth) {
      this.endDepth = endDepth;
   }

   public String getPageNo() {
      return pageNo;
   }

   public void setPageNo(String pageNo) {
      this.pageNo = pageNo;
   }
}
