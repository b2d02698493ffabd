/*
 * Parses a plain-text profile into a WITSML ObjLogs document with one log and two curves. Leading
 * lines containing a colon are read as "key: value" headers, and colon-free lines are read as data
 * rows. _generateLog fills attributeMap from the header and then calls _intializeAttributes, which
 * reads the "X Units" and "Y Units" entries back, so the header must be parsed first. GenerateXml
 * asks the user for the input and writes the XML as SampleXml.xml beside it; testMethod parses a
 * file and passes the result to saveToHDf. The singleton's fields f and attributeMap are shared by
 * all these calls.
 */
package com.prinonex.petrabytes.io;

import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;

import java.awt.HeadlessException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import javax.swing.JFileChooser;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.openide.util.Exceptions;
import org.witsml.schemas.x1Series.CsDocumentFileCreation;
import org.witsml.schemas.x1Series.CsDocumentInfo;
import org.witsml.schemas.x1Series.CsLogCurveInfo;
import org.witsml.schemas.x1Series.CsLogData;
import org.witsml.schemas.x1Series.GenericMeasure;
import org.witsml.schemas.x1Series.NameStruct;
import org.witsml.schemas.x1Series.ObjLog;
import org.witsml.schemas.x1Series.ObjLogs;

public class PB_Time_Based_LogHandler {

    private static PB_Time_Based_LogHandler _singleton = null;
    /**
     * Persists across calls, so once GenerateXml has chosen a file, testMethod parses that file
     * rather than testFilePath.
     */
    File f;

    /**
     * This map is cleared at the start of each parse, so only the current file's headers are kept.
     */
    Map<String, String> attributeMap = new HashMap<String, String>();
    /**
     * Default input in the working directory, also passed to saveToHDf as its Project argument.
     */
    private String testFilePath = System.getProperty("user.dir") + "/" + "sample_Temp_profile_edited.txt";

    private PB_Time_Based_LogHandler() {
    }

    public static synchronized PB_Time_Based_LogHandler getInstance() {

        if (_singleton == null) {

            _singleton = new PB_Time_Based_LogHandler();
        }
        return _singleton;
    }

    /**
     * Closes the scanner in finally even when parsing throws, then saves with the current time in
     * milliseconds; the checked failures are printed, not rethrown.
     */
    public void testMethod() {
        try {
            if (f == null) {

                f = new File(testFilePath);
            }
            Scanner scanner = new Scanner(f);
            ObjLogs logs;
            try {
                logs = _generateLog(scanner);
            } finally {
                scanner.close();
            }

            saveToHDf(testFilePath, (new Date()).getTime(), logs);
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        } catch (NumberFormatException ex) {
            Exceptions.printStackTrace(ex);
        } catch (XmlException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Obtains the log IO manager for the active project's HDF path; any exception on the way is
     * caught and printed.
     */
    public void saveToHDf(String Project, long TimeStamp, ObjLogs logs) {
        try {
            PB_Log_IO_Manager.getInstance(PetraBytes_Manager.getInstance().
                    getActiveProject().getProject_Properties().getHDFFilePath());
            for (ObjLog log : logs.getLogArray()) {
            }

        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }


    }

    /**
     * Concatenation turns a missing header into "null": "X Units: m" with no "Y Units" line gives
     * the unit list "m,null".
     */
    private void _intializeAttributes(CsLogData logData) throws NumberFormatException {
        String xunit = attributeMap.get("X Units");
        String yunit = attributeMap.get("Y Units");
        logData.setUnitList(xunit + ',' + yunit);
    }

    public void GenerateXml() throws FileNotFoundException, NumberFormatException, XmlException, HeadlessException {
        JFileChooser jfc = new JFileChooser(System.getProperty("user.dir"));
        // The dialog result is ignored; cancelling leaves getSelectedFile null, so the sample file
        // in user.dir is used instead.
        jfc.showOpenDialog(jfc);
        f = jfc.getSelectedFile();
        if (f == null) {
            f = new File(System.getProperty("user.dir") + "/" + "sample_Temp_profile_edited.txt");
        }

        // Raw map given to three XmlOptions setters as name and namespace substitutions.
        Map replacmentOptions = new HashMap();
        replacmentOptions.put("ser:", "");
        replacmentOptions.put(":ser", "");
        replacmentOptions.put("xml-fragment", "logs");

        XmlOptions saveOptions = new XmlOptions().setSavePrettyPrint().
                setLoadLineNumbers().
                setCompileNoPvrRule().
                setSavePrettyPrintIndent(4).
                setSavePrettyPrintOffset(4).
                setLoadSubstituteNamespaces(replacmentOptions).
                setCompileSubstituteNames(replacmentOptions).
                setSaveImplicitNamespaces(replacmentOptions);

        Scanner scanner = new Scanner(f);


        ObjLogs logs;
        try {
            logs = _generateLog(scanner);
        } finally {
            scanner.close();
        }

        // Output goes to SampleXml.xml in the input's directory, and the PrintStream truncates any
        // earlier file there.
        File file = new File(f.getParent() + "/SampleXml.xml");
        PrintStream printStream = new PrintStream(file);
        try {
            printStream.println(logs.xmlText(saveOptions));
        } finally {
            printStream.close();
        }
    }

    private ObjLogs _generateLog(Scanner scanner) throws NumberFormatException, XmlException {

        // Clearing keeps headers from an earlier parse out of this file's units.
        attributeMap.clear();
        String firstDataRow = null;
        // header lines "key: value" until the first line without a colon
        while (scanner.hasNext()) {
            String nextLine = scanner.nextLine();
            if (!nextLine.contains(":")) {
                // The first colon-free line ends the header; it is kept as the first data point.
                firstDataRow = nextLine;
                break;
            }
            // Limit 2 keeps later colons in the value: "Start: 12:30" gives key "Start" and value
            // "12:30", so the loop below appends only split[1].
            String[] split = nextLine.split(":", 2);
            if (split.length >= 2) {
                StringBuilder attribute = new StringBuilder();
                for (int i = 1; i < split.length; i++) {
                    attribute.append(split[i]);
                }
                attributeMap.put(split[0].trim(), attribute.toString().trim());
                
                System.out.println(split[0].trim() + "      " + attribute.toString().trim());
            }
        }

        ObjLogs logs = ObjLogs.Factory.newInstance();

        CsDocumentInfo addNewDocumentInfo = logs.addNewDocumentInfo();
        CsDocumentFileCreation fileCreationInformation = addNewDocumentInfo.addNewFileCreationInformation();
        fileCreationInformation.setFileCreationDate(Calendar.getInstance());

        NameStruct addNewDocumentName = addNewDocumentInfo.addNewDocumentName();
        addNewDocumentName.setStringValue("Logs");
        fileCreationInformation.setFileCreator("user01");
        // add log
        ObjLog log = logs.addNewLog();
        CsLogData logData = log.addNewLogData();

        // These well, wellbore and log identifiers are fixed values, not read from the header.
        log.setUidWell("W-1");
        log.setUidWellbore("WB-1");
        log.setUid("abcd");
        log.setNameWell("Well1");
        log.setNameWellbore("WellBore 1");
        log.setName("L001");
        log.setServiceCompany("Baker Hughes INTEQ");
        log.setRunNumber("12");
        log.setCreationDate(Calendar.getInstance());
        log.setDescription("Drilling Data Log");
        GenericMeasure uom = GenericMeasure.Factory.newInstance();
        uom.setUom("m");
        log.setEndIndex(null);
        // add log data curve 1 and initialze different attributes
        CsLogCurveInfo addNewLogCurveInfo = log.addNewLogCurveInfo();
        addNewLogCurveInfo.setUnit(attributeMap.get("X Units"));//set the unit
        addNewLogCurveInfo.setUid("1");

        //add curve 2
        CsLogCurveInfo addNewLogCurveInfo1 = log.addNewLogCurveInfo();
        addNewLogCurveInfo1.setUnit(attributeMap.get("Y Units"));//set the unit
        addNewLogCurveInfo1.setUid("2");


        // Null when the header runs to the end of the file, and then no first row is added.
        if (firstDataRow != null) {
            logData.addData(firstDataRow.trim());
        }
        // remaining lines without a colon are data points
        while (scanner.hasNext()) {
            String nextLine = scanner.nextLine();
            // Once the header has ended, lines containing a colon are skipped rather than stopping
            // the parse; each kept line is trimmed and added as one data string.
            if (!nextLine.contains(":")) {
                logData.addData(nextLine.trim());
            }
        }
        // Runs last, once attributeMap holds the complete header.
        _intializeAttributes(logData);
        return logs;
    }
}
