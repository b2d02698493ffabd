/*
 * Collects the depth range, well identification and time metadata for a LAS (Log ASCII Standard)
 * text file and renders them as that file's header section. Callers fill the fields through the
 * setters, optionally calling reset first to clear a previous well, then call getHeaderText or
 * getHeaderText1. Both builders read the same fields and route every value through getStringValue
 * and getString, which turn null and NaN into blank padding and left-justify everything else. The
 * builders differ in which lines they emit: getHeaderText adds a banner and a '#'-commented time
 * block, while getHeaderText1 adds the UID and SET lines instead.
 */
package com.prinonex.petrabytes.io.time.las;

/**
 * Instances are mutable holders reused across writes. Before reset is called, the four float
 * fields hold Java's default 0.0 and print as "0.0"; after reset they hold NaN and print as
 * blanks, so whether reset was called changes the output for unset depth values.
 */
public class LasHeader {

    //~Version Information and depth range
    private String lasVersion = "2.0";
    /**
     * Selects both the WRAP value ("YES" or "NO") and its description text in each header builder;
     * false gives "NO" with "One line per depth step".
     */
    private boolean wrap = false;
    /**
     * Start, stop, step and null value are written through getStringValue with width 10, so a NaN
     * set by reset leaves the data column empty instead of printing "NaN".
     */
    private float start;
    private float stop;
    private float step;
    private float nullValue;

    //Well Information
    private String startUnit;
    /**
     * Each unit is stored by the setter that takes the matching depth value, so a unit is only
     * replaced together with its number.
     */
    private String stopUnit;
    private String stepUnit;
    private String company;
    private String field;
    private String propertyCode;
    private String well;
    /**
     * Printed only by getHeaderText1, on the "UID ." line; getHeaderText never emits it.
     */
    private String uid;
    private String api;
    private String tapi;
    private String uwi;
    private String frsid;
    private String date;
    private String dateFormat;
    private String time;
    private String timeFormat;
    private String location;
    private String section;
    private String township;
    private String range;
    private String county;
    private String state;
    private String country;
    /**
     * Printed only by getHeaderText1, on the "SET ." line.
     */
    private String rawTempCurveSet;
    private String serviceComp = "Petrabytes Corporation";

    //Time Information
    private String timeZone;
    /**
     * Together with timeZone, printed only by getHeaderText inside the time block, whose lines
     * start with '#' so LAS readers treat them as comments.
     */
    private String localTime;

    //geoglass extra header info
    private String xCoord;
    private String yCoord;
    private String spudDate;
    private String airGap;
    private String wellboreName;
    private String wellboreUID;
    /**
     * Used only as the unit label inside the X and Y coordinate descriptions, padded to 2
     * characters; for example "ft" gives ": X COORDINATE (ft)" and null gives ": X COORDINATE (
     * )".
     */
    private String depthUnit;
    private String waterDepth;
    private String drillDate;

    public void setWaterDepth(String waterDepth) {
        this.waterDepth = waterDepth;
    }

    public void setDrillDate(String drillDate) {
        this.drillDate = drillDate;
    }


    public void setLasVersion(String lasVersion) {
        this.lasVersion = lasVersion;
    }

    public void setWrap(boolean wrap) {
        this.wrap = wrap;
    }

    /**
     * The unit ends up inside the mnemonic column: getStringValue(unit, 4) pads "M" to "M   ",
     * giving "STRT.M   ", and the outer call trims that to "STRT.M" before padding it to 10
     * characters. A null unit yields "STRT." padded to 10.
     */
    public void setStart(float start, String unit) {
        this.start = start;
        this.startUnit = unit;
    }

    public void setStop(float stop, String unit) {
        this.stop = stop;
        this.stopUnit = unit;
    }

    public void setStep(float step, String unit) {
        this.step = step;
        this.stepUnit = unit;
    }

    /**
     * The value written on the NULL line, which LAS readers use to recognise absent samples in the
     * data section.
     */
    public void setNullValue(float nullValue) {
        this.nullValue = nullValue;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setPropertyCode(String propertyCode) {
        this.propertyCode = propertyCode;
    }

    public void setWell(String well) {
        this.well = well;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setTapi(String tapi) {
        this.tapi = tapi;
    }

    public void setUwi(String uwi) {
        this.uwi = uwi;
    }

    public void setFrsid(String frsid) {
        this.frsid = frsid;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setTownship(String township) {
        this.township = township;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setRawTempCurveSet(String rawTempCurveSet) {
        this.rawTempCurveSet = rawTempCurveSet;
    }

    public void setServiceComp(String serviceComp) {
        this.serviceComp = serviceComp;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }


    /**
     * Clears the per-well values so a reused instance does not carry a previous well's metadata
     * into the next header. The floats become NaN rather than 0 so they print as blanks.
     * lasVersion, wrap and serviceComp are not touched and keep whatever was last set.
     */
    public void reset() {
        start = Float.NaN;
        stop = Float.NaN;
        nullValue = Float.NaN;
        step = Float.NaN;

        startUnit = null;
        stopUnit = null;
        stepUnit = null;
        company = null;
        field = null;
        propertyCode = null;
        well = null;
        uid = null;
        api = null;
        tapi = null;
        uwi = null;
        frsid = null;
        date = null;
        dateFormat = null;
        time = null;
        timeFormat = null;
        location = null;
        section = null;
        township = null;
        range = null;
        county = null;
        state = null;
        country = null;
        rawTempCurveSet = null;
        timeZone = null;
        localTime = null;
        xCoord = null;
        yCoord = null;
        spudDate = null;
        airGap = null;
        wellboreName = null;
        wellboreUID = null;
        depthUnit = null;
        waterDepth = null;
        drillDate = null;
    }


    /**
     * Builds the LAS header text, including the time information block.
     * @return
     */
    public String getHeaderText() {
        // The append order below is exactly the line order of the output. Each record has the form
        // mnemonic, tab, padded value, tab, ": description", and most lines end in " \n".
        StringBuffer headerText = new StringBuffer();
        // Sections in order: a '#' banner, ~VERSION INFORMATION, the '#'-prefixed time block, then
        // ~WELL INFORMATION with the depth lines (STRT, STOP, STEP, NULL) followed by the
        // descriptive well lines.
        headerText.append("# Temperature Survey - GEOGlass").append(" \n")
            .append("#-------------------------------------------------------------------------------").append(" \n")
            .append("~VERSION INFORMATION").append("\n")
            .append("VERS.\t")
            .append(getStringValue(lasVersion, 7)).append("\t")
            .append(": CWLS Log ASCII Standard - VERSION ").append(lasVersion)
            .append(" \n")
            .append("WRAP.\t")
            .append(getStringValue(wrap ? "YES" : "NO", 7)).append("\t")
            .append(wrap ? ": Multiple lines per depth step" : ": One line per depth step").append(" \n")
            .append("#-------------------------------------------------------------------------------").append(" \n")
            .append("#TIME INFORMATION").append("\n")
            .append("#TIME.    \t").append(getStringValue(localTime, 35))
            .append("\t: Time")
            .append(" \n")
            .append("#TIMEZONE.\t").append(getStringValue(timeZone, 35))
            .append("\t: Timezone")
            .append(" \n")
            .append("#-------------------------------------------------------------------------------").append(" \n")
            .append("~WELL INFORMATION").append(" \n")
            .append("# MNEM.UNIT\tDATA\tDESCRIPTION").append(" \n")
            .append("#----------\t----\t----------------------------------").append(" \n")
            .append(getStringValue("STRT." + getStringValue(startUnit, 4), 10)).append("\t")
            .append(getStringValue(start, 10)).append("\t")
            .append(": START DEPTH").append(" \n")
            .append(getStringValue("STOP." + getStringValue(stopUnit, 4), 10)).append("\t")
            .append(getStringValue(stop, 10)).append("\t")
            .append(": STOP DEPTH").append(" \n")
            .append(getStringValue("STEP." + getStringValue(stepUnit, 4), 10)).append("\t")
            .append(getStringValue(step, 10)).append("\t")
            .append(": STEP").append(" \n")
            .append(getStringValue("NULL.", 10)).append("\t")
            .append(getStringValue(nullValue, 10)).append("\t")
            .append(": NULL VALUE").append(" \n")
            .append("#-----\t-----------\t--------------------------------").append(" \n")
            .append("COMP.\t").append(getStringValue(company, 25)).append("\t")
            .append(": COMPANY").append(" \n")
            .append("FLD .\t").append(getStringValue(field, 25)).append("\t")
            .append(": FIELD").append(" \n")
            .append("PROP.\t").append(getStringValue(propertyCode, 25)).append("\t")
            .append(": PROPERTY CODE").append(" \n")
            .append("WELL.\t").append(getStringValue(well, 25)).append("\t")
            .append(": WELL NAME").append(" \n")
            .append("API .\t").append(getStringValue(api, 25)).append("\t")
            .append(": API NUMBER").append(" \n")
            .append("TAPI.\t").append(getStringValue(tapi, 25)).append("\t")
            .append(": TAMS API NUMBER").append(" \n")
            .append("UWI .\t").append(getStringValue(uwi, 25)).append("\t")
            .append(": UNIQUE WELL ID").append(" \n")
            .append("FRS .\t").append(getStringValue(frsid, 25)).append("\t")
            .append(": FRSID").append(" \n")
            .append("DATE.\t").append(getStringValue(date, 25)).append("\t")
            .append(": LOG DATE  format > ").append(getStringValue(dateFormat, 25)).append(" \n")
            .append("TIME.\t").append(getStringValue(time, 25)).append("\t")
            .append(": LOG TIME  format > ").append(getStringValue(timeFormat, 25)).append(" \n")
            .append("LOC .\t").append(getStringValue(location, 25)).append("\t")
            .append(": LOCATION").append(" \n")
            .append("SECT.\t").append(getStringValue(section, 25)).append("\t")
            .append(": Section").append(" \n")
            .append("TOWN.\t").append(getStringValue(township, 25)).append("\t")
            .append(": TOWNSHIP").append(" \n")
            .append("RANG.\t").append(getStringValue(range, 25)).append("\t")
            .append(": RANGE").append(" \n")
            .append("CNTY.\t").append(getStringValue(county, 25)).append("\t")
            .append(": COUNTY").append(" \n")
            .append("STAT.\t").append(getStringValue(state, 25)).append("\t")
            .append(": State").append(" \n")
            .append("CTRY.\t").append(getStringValue(country, 25)).append("\t")
            .append(": COUNTRY").append(" \n")
            .append("XCOORD.\t").append(getStringValue(xCoord, 25))
            .append("\t")
            .append(": X COORDINATE (").append(getStringValue(depthUnit, 2)).append(")")
            .append(" \n")
            .append("YCOORD.\t").append(getStringValue(yCoord, 25))
            .append("\t")
            .append(": Y COORDINATE (").append(getStringValue(depthUnit, 2)).append(")")
            .append(" \n")
            .append("SPUDDATE.\t").append(getStringValue(spudDate, 24))
            .append(": SPUD DATE")
            .append(" \n")
            .append("DRILLDATE.\t").append(getStringValue(drillDate, 24))
            .append(": LAST DRILL DATE")
            .append("\n")
            .append("EKB.\t   ")
            .append(getStringValue(airGap, 25)).append(": AIR GAP")
            .append(" \n")
            .append("WATERDEPTH.\t\t").append(getStringValue(waterDepth, 25))
            .append(": WATER DEPTH")
            .append(" \n")
            .append("WELLBORE.\t").append(getStringValue(wellboreName, 24))
            .append(": WELLBORE NAME")
            .append(" \n")
            .append("WELLBOREUID.   ").append(getStringValue(wellboreUID, 21))
            .append(": WELLBORE UNIQUE ID")
            .append(" \n");
        // The returned text covers only the header sections; it contains no curve or data section.
        return headerText.toString();
    }
    
    /**
     * Builds the LAS header text without the time information block,
     * but with the internal well UID and the raw temperature curve set.
     * @return
     */
    public String getHeaderText1() {
        // Shares the layout of getHeaderText, but begins directly at ~VERSION INFORMATION, omits
        // the time block, and inserts the UID line after WELL and the SET line after CTRY.
        StringBuffer headerText = new StringBuffer();
        // The WATERDEPTH value here is padded to 20 rather than the 25 used by getHeaderText, so
        // the two builders do not produce identical column positions for that line.
        headerText
            .append("~VERSION INFORMATION").append("\n")
            .append("VERS.\t")
            .append(getStringValue(lasVersion, 7)).append("\t")
            .append(": CWLS Log ASCII Standard - VERSION ").append(lasVersion)
            .append(" \n")
            .append("WRAP.\t")
            .append(getStringValue(wrap ? "YES" : "NO", 7)).append("\t")
            .append(wrap ? ": Multiple lines per depth step" : ": One line per depth step").append(" \n")
            .append("#-------------------------------------------------------------------------------").append(" \n")
            .append("~WELL INFORMATION").append(" \n")
            .append("# MNEM.UNIT\tDATA\tDESCRIPTION").append(" \n")
            .append("#----------\t----\t----------------------------------").append(" \n")
            .append(getStringValue("STRT." + getStringValue(startUnit, 4), 10)).append("\t")
            .append(getStringValue(start, 10)).append("\t")
            .append(": START DEPTH").append(" \n")
            .append(getStringValue("STOP." + getStringValue(stopUnit, 4), 10)).append("\t")
            .append(getStringValue(stop, 10)).append("\t")
            .append(": STOP DEPTH").append(" \n")
            .append(getStringValue("STEP." + getStringValue(stepUnit, 4), 10)).append("\t")
            .append(getStringValue(step, 10)).append("\t")
            .append(": STEP").append(" \n")
            .append(getStringValue("NULL.", 10)).append("\t")
            .append(getStringValue(nullValue, 10)).append("\t")
            .append(": NULL VALUE").append(" \n")
            .append("#-----\t-----------\t--------------------------------").append(" \n")
            .append("COMP.\t").append(getStringValue(company, 25)).append("\t")
            .append(": COMPANY").append(" \n")
            .append("FLD .\t").append(getStringValue(field, 25)).append("\t")
            .append(": FIELD").append(" \n")
            .append("PROP.\t").append(getStringValue(propertyCode, 25)).append("\t")
            .append(": PROPERTY CODE").append(" \n")
            .append("WELL.\t").append(getStringValue(well, 25)).append("\t")
            .append(": WELL NAME").append(" \n")
            .append("UID .\t").append(getStringValue(uid, 25)).append("\t")
            .append(": PETRABYTES INTERNAL WELL UID").append(" \n")
            .append("API .\t").append(getStringValue(api, 25)).append("\t")
            .append(": API NUMBER").append(" \n")
            .append("TAPI.\t").append(getStringValue(tapi, 25)).append("\t")
            .append(": TAMS API NUMBER").append(" \n")
            .append("UWI .\t").append(getStringValue(uwi, 25)).append("\t")
            .append(": UNIQUE WELL ID").append(" \n")
            .append("FRS .\t").append(getStringValue(frsid, 25)).append("\t")
            .append(": FRSID").append(" \n")
            .append("DATE.\t").append(getStringValue(date, 25)).append("\t")
            .append(": LOG DATE  format > ").append(getStringValue(dateFormat, 25)).append(" \n")
            .append("TIME.\t").append(getStringValue(time, 25)).append("\t")
            .append(": LOG TIME  format > ").append(getStringValue(timeFormat, 25)).append(" \n")
            .append("LOC .\t").append(getStringValue(location, 25)).append("\t")
            .append(": LOCATION").append(" \n")
            .append("SECT.\t").append(getStringValue(section, 25)).append("\t")
            .append(": Section").append(" \n")
            .append("TOWN.\t").append(getStringValue(township, 25)).append("\t")
            .append(": TOWNSHIP").append(" \n")
            .append("RANG.\t").append(getStringValue(range, 25)).append("\t")
            .append(": RANGE").append(" \n")
            .append("CNTY.\t").append(getStringValue(county, 25)).append("\t")
            .append(": COUNTY").append(" \n")
            .append("STAT.\t").append(getStringValue(state, 25)).append("\t")
            .append(": State").append(" \n")
            .append("CTRY.\t").append(getStringValue(country, 25)).append("\t")
            .append(": COUNTRY").append(" \n")
            .append("SET .\t").append(getStringValue(rawTempCurveSet, 25)).append("\t")
            .append(": RAW TEMPERATURE CURVE SET").append(" \n")
            .append("XCOORD.\t").append(getStringValue(xCoord, 25))
            .append("\t")
            .append(": X COORDINATE (").append(getStringValue(depthUnit, 2)).append(")")
            .append(" \n")
            .append("YCOORD.\t").append(getStringValue(yCoord, 25))
            .append("\t")
            .append(": Y COORDINATE (").append(getStringValue(depthUnit, 2)).append(")")
            .append(" \n")
            .append("SPUDDATE.\t").append(getStringValue(spudDate, 24))
            .append(": SPUD DATE")
            .append(" \n")
            .append("DRILLDATE.\t").append(getStringValue(drillDate, 24))
            .append(": LAST DRILL DATE")
            .append("\n")
            .append("EKB.\t   ")
            .append(getStringValue(airGap, 25)).append(": AIR GAP")
            .append(" \n")
            .append("WATERDEPTH.\t\t").append(getStringValue(waterDepth, 20))
            .append(": WATER DEPTH")
            .append(" \n")
            .append("WELLBORE.\t").append(getStringValue(wellboreName, 24))
            .append(": WELLBORE NAME")
            .append(" \n")
            .append("WELLBOREUID.   ").append(getStringValue(wellboreUID, 21))
            .append(": WELLBORE UNIQUE ID")
            .append(" \n");
        // Nothing in this object is changed by building the text, so either builder can be called
        // repeatedly and gives the same result until a setter or reset runs.
        return headerText.toString();
    }

    /**
     * Generates the string representation for the object.<br>
     * Null objects and NaN numbers give an empty value.<br>
     * The value is left justified and padded with spaces up to the given size; longer values are kept whole.
     * @param object
     * @param stringLenth
     * @return
     */
    public static String getStringValue(Object object, int stringLenth) {

        // Float and Double are tested first because they are the only types that can hold NaN.
        // Every other type goes through String.valueOf. A float such as 1500.0f prints as "1500.0"
        // padded to 10 characters. From 1.0E7 upward, Float.toString switches to exponent form, so
        // 1.0E7f prints as "1.0E7". The wrap flag is passed as "YES" or "NO" and padded to 7, so
        // "NO" prints as "NO     ".
        if (object instanceof Float) {
            // Unboxed here so the NaN test can run; NaN comes from reset, or from a caller passing
            // NaN to a setter.
            Float f = (Float)object;
            return Float.isNaN(f) ? getString("", stringLenth) : getString(f.toString(), stringLenth);
        } else if (object instanceof Double) {
            // Double is handled the same way as Float, so a double NaN also prints as blanks
            // rather than "NaN".
            Double f = (Double)object;
            return Double.isNaN(f) ? getString("", stringLenth) : getString(f.toString(), stringLenth);
        } else  if (object == null) {
            return getString("", stringLenth);
        } else {
            // Strings and any other object fall through to String.valueOf. Because the result is
            // trimmed later, a value of only spaces prints the same as null.
            return getString(String.valueOf(object), stringLenth);
        }
    }


    /**
     * Trims the given string and appends spaces to the right until it reaches the desired size.<br>
     * Strings longer than the size are returned unchanged.<br>
     * @param string
     * @param stringSize
     * @return
     */
    private static String getString(String string, int stringSize) {
        // Trimming first means that padding already added by an inner getStringValue call is
        // removed and then re-applied to the outer width, which is how the nested STRT/STOP/STEP
        // mnemonics collapse to a single column. The string is never null here, because
        // getStringValue substitutes "" for null.
        StringBuffer buffer = new StringBuffer(string.trim());
        int length = buffer.length();

        // Adds spaces only while the length is below the size. A 30-character value with size 25
        // is returned whole, which pushes the following tab and description to the right. A size
        // of zero or less just returns the trimmed text.
        for (int i = length; i < stringSize; i++) {
            buffer = buffer.append(" ");
        }
        return buffer.toString();
    }

    /**
     * X and Y coordinates are printed as text with depthUnit as their unit label, so the
     * coordinate strings should already be in that unit.
     */
    public void setxCoord(String xCoord) {
        this.xCoord = xCoord;
    }

    public void setyCoord(String yCoord) {
        this.yCoord = yCoord;
    }

    public void setSpudDate(String spudDate) {
        this.spudDate = spudDate;
    }

    public void setAirGap(String airGap) {
        this.airGap = airGap;
    }

    public void setWellboreName(String wellboreName) {
        this.wellboreName = wellboreName;
    }

    /**
     * Printed after the fixed "WELLBOREUID.   " prefix, with the value padded to 21 characters
     * before the description.
     */
    public void setWellboreUID(String wellboreUID) {
        this.wellboreUID = wellboreUID;
    }

    /**
     * Despite the field name, this unit is used only for the coordinate lines; the depth lines
     * take their units from setStart, setStop and setStep.
     */
    public void setDepthUnit(String depthUnit) {
        this.depthUnit = depthUnit;
    }

}
