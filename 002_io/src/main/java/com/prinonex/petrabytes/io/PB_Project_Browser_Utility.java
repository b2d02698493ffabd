/*
 * Writes text reports of the log identifiers stored in the active project's HDF file, plus one
 * report of rock-property equation inputs. The class keeps no fields: each public method fetches
 * the active project from PetraBytes_Manager and, for log reports, a PB_Log_IO_Manager for that
 * project's HDF path, and does nothing when no project is active. dumpActiveWellboreLogKeys writes
 * the active wellbore's logs with their HDF attributes to one file. dumpAllWellboreLogKeys writes
 * a "name,uid" file per wellbore into a folder the user picks, then hands the closed files to
 * _compareKeys, which writes a CSV beside each one checking seven composite log keys.
 * dumpActiveWellboreRockPropertiesInputLogKeys writes to a writer the caller opens and closes.
 */
package com.prinonex.petrabytes.io;

import com.prinonex.common.utils.PrinonexProgressPanel;
import com.prinonex.hdf.io.mod.PrinonexHDF_FileIO2;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.petrabytes.io.util.RockTypes_Cache;
import com.prinonex.util.ExtensionFileFilter;
import com.prinonex.xkria.data.encapsulators.ParameterItem;
import com.prinonex.xkria.data.encapsulators.RockData;
import com.prinonex.xkria.data.encapsulators.RockDataEncapsulator;
import com.prinonex.xkria.data.encapsulators.ScientificEquation;
import com.prinonex.xkria.data.encapsulators.ScientificEquationEncapsulator;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;

import org.openide.util.Exceptions;
import org.witsml.schemas.x1Series.ObjWellbore;
import org.witsml.schemas.x1Series.ObjWells;

public class PB_Project_Browser_Utility {
    
    /**
     * Writes Logs.txt for the active well's active wellbore. Stored logs from getLogList come
     * first, then the calculated logs of six fixed categories, and every line is built by
     * _getLogDetailsToDump, so each log gets its uid and its HDF attribute list. Nothing happens
     * when no project is active.
     */
    public void dumpActiveWellboreLogKeys(){
        PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
        if(activeProject != null){
            String project = activeProject.getProject_Properties().getProjectName();
            
            String hdfFilePath = activeProject.getProject_Properties().getHDFFilePath();
            // getActiveWell() is dereferenced without a check, so an active well is a precondition
            // here; its uid selects which wellbore getActiveWellbore returns.
            String wellID = activeProject.getActiveWell().getUid();
            String wellBoreID = activeProject.getActiveWellbore(wellID);
            PB_Log_IO_Manager instance = PB_Log_IO_Manager.getInstance(hdfFilePath);
            String logPath = "";
            // logUID is held as an Object and only turned into text with toString() when a line is
            // written, after null has been swapped for the empty string.
            Object logUID = "";
            List<String> list = instance.getLogList(project, wellID, wellBoreID);
            // The dump goes to Logs.txt in the working directory.
            String fileName = "Logs.txt";
            try (FileWriter fileWriter = new FileWriter(fileName);
                    BufferedWriter bufferedWriter = new BufferedWriter(fileWriter)) {
                for (String logName : list) {
                    logPath = instance.getLogPath(project, wellID, wellBoreID, logName);
                    // Stored logs get their path from getLogPath and their uid from
                    // getUIDAttributes; the calculated logs below build the path here and read the
                    // "uid" key directly.
                    logUID = PrinonexHDF_FileIO2.getUIDAttributes(hdfFilePath, logPath);
                    // A missing uid becomes the empty string so toString() below cannot fail; the
                    // line then reads "LogID : " followed by nothing.
                    if(logUID == null){
                        logUID = "";
                    }
                    String dumpText = _getLogDetailsToDump(hdfFilePath, logPath, logName, logUID.toString());
                    bufferedWriter.write(dumpText);
                    bufferedWriter.newLine();
                }
                
                // The array order decides which branches run: index 0 and 1 get one derived log
                // per sub-type, index 5 adds three fixed logs, and indices 2 to 5 list their logs
                // from the file.
                String [] CalculatedLogCategories = new String [] {"Compositer_logs","NCT_logs","Breakout","Encapsulaters","Lithology_logs", "Special"};
                for(int i=0; i<CalculatedLogCategories.length; i++){
                    // Only the category name is passed, so the sub-type list is the same for every
                    // well and wellbore.
                    List<String> sub_type_list = instance.getCalculatedLogsSubCategory(CalculatedLogCategories[i]);

                    for (String logType : sub_type_list) {
                        String logName = "";
                        if(CalculatedLogCategories[i].equalsIgnoreCase("Compositer_logs")){
                            // Composite logs sit one group below their sub-type: for project "P",
                            // well "W1", wellbore "B1" and sub-type "gamma" the path is
                            // /P/Wells/W1/Wellbores/B1/Logs/Compositer_logs/gamma/gamma_Composite.
                            // The project name is trimmed in these built paths.
                            logPath = "/" + project.trim() + "/" + "Wells" +
                                                "/" + wellID + "/" +"Wellbores" 
                                                        + "/" + wellBoreID + "/" +"Logs" + "/" + CalculatedLogCategories[i]
                                                                + "/" + logType + "/"+ logType + "_Composite";
                            logUID = PrinonexHDF_FileIO2.getAttributeForKeyWithoutFindObject(hdfFilePath , logPath, "uid");
                            if(logUID == null){
                                logUID = "";
                            }
                            logName = logType + "_Composite";
                        }
                        else if(CalculatedLogCategories[i].equalsIgnoreCase("NCT_logs")){
                            // Same layout as the composite path but ending in <type>_PorePressure,
                            // e.g. .../Logs/NCT_logs/<type>/<type>_PorePressure.
                            logPath = "/" + project.trim() + "/" + "Wells" +
                                                "/" + wellID + "/" +"Wellbores"
                                                        + "/" + wellBoreID + "/" +"Logs" + "/" + CalculatedLogCategories[i]
                                                                + "/" + logType + "/"+ logType + "_PorePressure";
                            logUID = PrinonexHDF_FileIO2.getAttributeForKeyWithoutFindObject(hdfFilePath , logPath, "uid");
                            if(logUID == null){
                                logUID = "";
                            }
                            logName = logType + "_PorePressure";
                        }
                        String dumpText = _getLogDetailsToDump(hdfFilePath, logPath, logName, logUID.toString());
                        bufferedWriter.write(dumpText);
                        bufferedWriter.newLine();
                    }
                    
                    // The Special category has three fixed logs under its NCT_Encapsulator group,
                    // whatever the sub-type list held; the second one, for example, is read from
                    // .../Logs/Special/NCT_Encapsulator/sonic.
                    if(CalculatedLogCategories[i].equalsIgnoreCase("Special")){
                        String [] logName = new String [] {"resistivity","sonic","density"};
                        for(int j=0;j<logName.length;j++){
                            logPath = "/" + project.trim() + "/" + "Wells" +
                                                "/" + wellID + "/" +"Wellbores" 
                                                        + "/" + wellBoreID + "/" +"Logs" + "/" + CalculatedLogCategories[i]
                                                                + "/" + "NCT_Encapsulator"+ "/"+ logName[j];
                            logUID = PrinonexHDF_FileIO2.getAttributeForKeyWithoutFindObject(hdfFilePath , logPath, "uid");
                            if(logUID == null){
                                logUID = "";
                            }
                            String dumpText = _getLogDetailsToDump(hdfFilePath, logPath, logName[j], logUID.toString());
                            bufferedWriter.write(dumpText);
                            bufferedWriter.newLine();
                        }
                        
                    }
                    
                    // i > 1 selects indices 2 to 5, i.e. Breakout, Encapsulaters, Lithology_logs
                    // and Special; their log names are read for this wellbore and sit directly
                    // under the category group, so Special is covered both by the fixed names
                    // above and by this listing.
                    if(i > 1){
                        List<String> logNames = instance.getCalculatedLogNames(project, wellID, wellBoreID, CalculatedLogCategories[i]);
                        for (String logName : logNames) {
                            logPath = "/" + project.trim() + "/" + "Wells" +
                                                "/" + wellID + "/" +"Wellbores" 
                                                        + "/" + wellBoreID + "/" +"Logs" + "/" + CalculatedLogCategories[i]
                                                                + "/" + logName;
                            logUID = PrinonexHDF_FileIO2.getAttributeForKeyWithoutFindObject(hdfFilePath , logPath, "uid");
                            if(logUID == null){
                                logUID = "";
                            }
                            String dumpText = _getLogDetailsToDump(hdfFilePath, logPath, logName, logUID.toString());
                            bufferedWriter.write(dumpText);
                            bufferedWriter.newLine();
                        }
                    }
                }
                // close resources
                bufferedWriter.close();
                fileWriter.close();
            } 
            catch (IOException ex) {
                // Only IOException is caught; the file name is reported on standard output and the
                // method returns normally.
                System.out.println("Error writing to file '"+ fileName + "'");
            }
        }
    }
    
    /**
     * Builds one report line. Each attribute is followed by a space, so name "GR", uid "u1" and
     * attributes [a, b] give "Log : GR LogID : u1 attributes : a b "; a null attribute list leaves
     * just "attributes : ".
     */
    private String _getLogDetailsToDump(String hdfFilePath, String logPath, String logName, String logUID) {
        ArrayList<String> attributes = PrinonexHDF_FileIO2.getAllAttributes(hdfFilePath,logPath);
        String attribute = "attributes : ";
        if(attributes != null ){
            for(int i=0;i<attributes.size();i++){
                attribute = attribute + attributes.get(i) + " ";
            }
        }
        return "Log : " + logName +" "+ "LogID : " + logUID + " " + attribute;
    }
    
    /**
     * Writes a "name,uid" list for every wellbore of every well in the active project, then calls
     * _compareKeys on the files that were fully written. A save dialog asks for the folder; every
     * file goes into a subfolder named after the project's display name as
     * <well>_<wellbore>.<extension>. An indeterminate progress bar runs for the whole call and is
     * finished after the comparison.
     */
    public void dumpAllWellboreLogKeys(){
        PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
        if(activeProject != null){
            PrinonexProgressPanel.getInstance().initProgressBarInDeterminate("Please Wait . . .", false, false);
            PrinonexProgressPanel.getInstance().setProcessType("Calculation");    
            ArrayList <File> files = new ArrayList<File>();
            String projectID = activeProject.getProject_Properties().getProjectName();
            // The display name names the output folder, while getProjectName supplies the first
            // element of every HDF path.
            String projectName = activeProject.getProject_Properties().getProjectDisplayName();
            String hdfFilePath = activeProject.getProject_Properties().getHDFFilePath();
            ObjWells wells = activeProject.getWells();
            int wellCount = wells.sizeOfWellArray();
            String dirPath = null;
            // Wells are visited in array order and each well's wellbores in the order getWellbores
            // returns them; that order decides which wellbore brings up the dialog.
            for(int i = 0; i< wellCount; i++){
                String wellName = wells.getWellArray(i).getName();
                String wellID = wells.getWellArray(i).getUid();
                for (ObjWellbore bore : activeProject.getWellbores(wellID)) {
                    String wellBoreID = bore.getUid();
                    PB_Log_IO_Manager instance = PB_Log_IO_Manager.getInstance(hdfFilePath);
                    String wellBoreName = bore.getName();
                    String ext1 = "temp";
                    String explanation1 = "Report - ASCII File";


                    // The filter offers only "temp" files in the dialog, and the same extension
                    // names the files written without a dialog.
                    ExtensionFileFilter txtFilter = new ExtensionFileFilter(ext1, explanation1 + " (*." + ext1 + ")");
                    String logPath = "";
                    Object logUID = "";
                    List<String> list = instance.getLogList(projectID, wellID, wellBoreID);
                    String fileName = "";


                    // A wellbore is skipped, with no file, when the well has no uid or the
                    // wellbore has no name.
                    if(wellID != null && wellBoreName != null){
                        try {
                            //Create the file to be saved
                            if(dirPath == null){
                                JFileChooser fileOpen = new JFileChooser();
                                // The suggested name is only a default in the dialog; what is kept
                                // afterwards is the directory the chooser ends in, not the chosen
                                // file name.
                                fileOpen.setSelectedFile(new File(wellName+"_"+wellBoreName));
                                fileOpen.resetChoosableFileFilters();
                                fileOpen.setAcceptAllFileFilterUsed(false);
                                fileOpen.addChoosableFileFilter(txtFilter);
                                fileOpen.rescanCurrentDirectory();

                                fileOpen.setDialogTitle("Export Log As");
                                // The first window AWT reports is used as the dialog's parent.
                                Window w = Window.getWindows()[0];
                                int retval = fileOpen.showSaveDialog(w);
                                // Cancelling leaves dirPath null, so this wellbore gets no file
                                // and the dialog is shown again for the next one.
                                if(retval != JFileChooser.APPROVE_OPTION){
                                    continue;
                                }
                                
                                // dirPath is set before mkdirs is checked, so every later wellbore
                                // takes the else branch and writes to this folder without asking
                                // again. mkdirs returns false whenever it creates nothing, which
                                // includes the case where the folder already exists, so this wellbore
                                // is skipped only when the folder is still missing afterwards.
                                dirPath = fileOpen.getCurrentDirectory().getAbsolutePath();
                                boolean success = (new File(dirPath + "//" + projectName)).mkdirs();
                                if (!success && !new File(dirPath + "//" + projectName).isDirectory()) {
                                    continue;
                                }
                                // With dirPath "D:\out", display name "Proj", well "W1" and
                                // wellbore "B1" this is D:\out\Proj\W1_B1.temp once File has
                                // normalised the doubled separators.
                                File file = new File(dirPath + "//" + projectName + "//" + wellName+"_"+wellBoreName+"." + ext1);
                                // The cast relies on the chooser's current filter being the
                                // ExtensionFileFilter added above; the accept-all filter was
                                // switched off, so it is the only one offered.
                                ExtensionFileFilter extFilter = (ExtensionFileFilter) fileOpen.getFileFilter();
                                String ext = extFilter.getExtension();
                                
                                
                                fileName = file.getPath();
                                // If the name does not already end with the filter's extension,
                                // the extension is appended and file is rebuilt, so the path later
                                // handed to _compareKeys is the one written.
                                if (!fileName.endsWith("." + ext)) {
                                    fileName = fileName + "." + ext;
                                    file= new File(fileName);
                                } 
                                try (FileWriter fileWriter = new FileWriter(fileName);
                                        BufferedWriter bufferedWriter = new BufferedWriter(fileWriter)) {
                                
                                // Stored logs come first, one "<log name>,<uid>" line each, with
                                // the uid from getLogUIDForLogName, e.g. "GR,abc123".
                                for (String logName : list) {
                                    logPath =  instance.getLogPath(projectID, wellID, wellBoreID, logName);
                                    logUID = instance.getLogUIDForLogName(projectID, wellID, wellBoreID, logName);
                                    // A missing uid is written as a single space, so the line
                                    // still splits into two fields in _compareKeys; none of the
                                    // seven keys compared there contain a space, so such a line is
                                    // never a match.
                                    if(logUID == null){
                                        logUID = " ";
                                    }
                                    String dumpText = logName +","+logUID;
                                    bufferedWriter.write(dumpText);
                                    bufferedWriter.newLine();
                                }

                                // The calculated logs follow the same category order and path
                                // rules as dumpActiveWellboreLogKeys, but each line is written as
                                // "<name>,<uid>".
                                String [] CalculatedLogCategories = new String [] {"Compositer_logs","NCT_logs","Breakout","Encapsulaters","Lithology_logs", "Special"};
                                for(int j=0; j<CalculatedLogCategories.length; j++){
                                    List<String> sub_type_list = instance.getCalculatedLogsSubCategory(CalculatedLogCategories[j]);

                                    for (String logType : sub_type_list) {
                                        String logName = "";
                                        if(CalculatedLogCategories[j].equalsIgnoreCase("Compositer_logs")){
                                            logPath = "/" + projectID.trim() + "/" + "Wells" +
                                                                "/" + wellID + "/" +"Wellbores" 
                                                                        + "/" + wellBoreID + "/" +"Logs" + "/" + CalculatedLogCategories[j]
                                                                                + "/" + logType + "/"+ logType + "_Composite";
                                            // Composite uids here come from getUIDAttributes,
                                            // while the other calculated groups read the "uid" key
                                            // with getAttributeForKeyWithoutFindObject.
                                            logUID = PrinonexHDF_FileIO2.getUIDAttributes(hdfFilePath , logPath);
                                            
                                            if(logUID == null){
                                                logUID = " ";
                                            }
                                            logName = logType + "_Composite";
                                        }
                                        else if(CalculatedLogCategories[j].equalsIgnoreCase("NCT_logs")){
                                            logPath = "/" + projectID.trim() + "/" + "Wells" +
                                                                "/" + wellID + "/" +"Wellbores"
                                                                        + "/" + wellBoreID + "/" +"Logs" + "/" + CalculatedLogCategories[j]
                                                                                + "/" + logType + "/"+ logType + "_PorePressure";
                                            logUID = PrinonexHDF_FileIO2.getAttributeForKeyWithoutFindObject(hdfFilePath , logPath, "uid");
                                            if(logUID == null){
                                                logUID = " ";
                                            }
                                            logName = logType + "_PorePressure";
                                        }
                                        String dumpText = logName +","+logUID;
                                        bufferedWriter.write(dumpText);
                                        bufferedWriter.newLine();
                                    }

                                    if(CalculatedLogCategories[j].equalsIgnoreCase("Special")){
                                        String [] logName = new String [] {"resistivity","sonic","density"};
                                        for(int k=0;k<logName.length;k++){
                                            logPath = "/" + projectID.trim() + "/" + "Wells" +
                                                                "/" + wellID + "/" +"Wellbores" 
                                                                        + "/" + wellBoreID + "/" +"Logs" + "/" + CalculatedLogCategories[j]
                                                                                + "/" + "NCT_Encapsulator"+ "/"+ logName[k];
                                            logUID = PrinonexHDF_FileIO2.getAttributeForKeyWithoutFindObject(hdfFilePath , logPath, "uid");
                                            if(logUID == null){
                                                logUID = " ";
                                            }
                                            String dumpText = logName[k] +","+logUID;
                                            bufferedWriter.write(dumpText);
                                            bufferedWriter.newLine();
                                        }

                                    }
                                    if(j > 1){
                                        List<String> logNames = instance.getCalculatedLogNames(projectID, wellID, wellBoreID, CalculatedLogCategories[j]);
                                        for (String logName : logNames) {
                                            logPath = "/" + projectID.trim() + "/" + "Wells" +
                                                                "/" + wellID + "/" +"Wellbores" 
                                                                        + "/" + wellBoreID + "/" +"Logs" + "/" + CalculatedLogCategories[j]
                                                                                + "/" + logName;
                                            logUID = PrinonexHDF_FileIO2.getAttributeForKeyWithoutFindObject(hdfFilePath , logPath, "uid");
                                            if(logUID == null){
                                                logUID = " ";
                                            }
                                            String dumpText = logName +","+logUID;
                                            bufferedWriter.write(dumpText);
                                            bufferedWriter.newLine();
                                        }
                                    }
                                }
                                // A file joins the comparison list only after all its lines were
                                // written; an IOException skips the add and the loop moves on to
                                // the next wellbore.
                                files.add(file);
                                // close resources
                                bufferedWriter.close();
                                fileWriter.close();
                                }
                                }
                                else{
                                    // Later wellbores write straight into <dirPath>/<display name>
                                    // with no dialog and no extension check, always with the
                                    // "temp" extension; the body then repeats the listing above.
                                    fileName = dirPath+"//"+projectName+"//" + wellName+"_"+wellBoreName+"." + ext1;
                                     File file = new File(fileName);

                                     try (FileWriter fileWriter = new FileWriter(fileName);
                                             BufferedWriter bufferedWriter = new BufferedWriter(fileWriter)) {
                                     for (String logName : list) {
                                         logPath =  instance.getLogPath(projectID, wellID, wellBoreID, logName);
                                         logUID = instance.getLogUIDForLogName(projectID, wellID, wellBoreID, logName);
                                         if(logUID == null){
                                             logUID = " ";
                                         }
                                         String dumpText = logName +","+logUID;
                                         bufferedWriter.write(dumpText);
                                         bufferedWriter.newLine();
                                     }

                                     String [] CalculatedLogCategories = new String [] {"Compositer_logs","NCT_logs","Breakout","Encapsulaters","Lithology_logs", "Special"};
                                     for(int j=0; j<CalculatedLogCategories.length; j++){
                                         List<String> sub_type_list = instance.getCalculatedLogsSubCategory(CalculatedLogCategories[j]);

                                         for (String logType : sub_type_list) {
                                             String logName = "";
                                             if(CalculatedLogCategories[j].equalsIgnoreCase("Compositer_logs")){
                                                 logPath = "/" + projectID.trim() + "/" + "Wells" +
                                                                     "/" + wellID + "/" +"Wellbores" 
                                                                             + "/" + wellBoreID + "/" +"Logs" + "/" + CalculatedLogCategories[j]
                                                                                     + "/" + logType + "/"+ logType + "_Composite";
                                                 logUID = PrinonexHDF_FileIO2.getUIDAttributes(hdfFilePath , logPath);
                                                 if(logUID == null){
                                                     logUID = " ";
                                                 }
                                                 logName = logType + "_Composite";
                                             }
                                             else if(CalculatedLogCategories[j].equalsIgnoreCase("NCT_logs")){
                                                 logPath = "/" + projectID.trim() + "/" + "Wells" +
                                                                     "/" + wellID + "/" +"Wellbores"
                                                                             + "/" + wellBoreID + "/" +"Logs" + "/" + CalculatedLogCategories[j]
                                                                                     + "/" + logType + "/"+ logType + "_PorePressure";
                                                 logUID = PrinonexHDF_FileIO2.getAttributeForKeyWithoutFindObject(hdfFilePath , logPath, "uid");
                                                 if(logUID == null){
                                                     logUID = " ";
                                                 }
                                                 logName = logType + "_PorePressure";
                                             }
                                             String dumpText = logName +","+logUID;
                                             bufferedWriter.write(dumpText);
                                             bufferedWriter.newLine();
                                         }

                                         if(CalculatedLogCategories[j].equalsIgnoreCase("Special")){
                                             String [] logName = new String [] {"resistivity","sonic","density"};
                                             for(int k=0;k<logName.length;k++){
                                                 logPath = "/" + projectID.trim() + "/" + "Wells" +
                                                                     "/" + wellID + "/" +"Wellbores" 
                                                                             + "/" + wellBoreID + "/" +"Logs" + "/" + CalculatedLogCategories[j]
                                                                                     + "/" + "NCT_Encapsulator"+ "/"+ logName[k];
                                                 logUID = PrinonexHDF_FileIO2.getAttributeForKeyWithoutFindObject(hdfFilePath , logPath, "uid");
                                                 if(logUID == null){
                                                     logUID = " ";
                                                 }
                                                 String dumpText = logName[k] +","+logUID;
                                                 bufferedWriter.write(dumpText);
                                                 bufferedWriter.newLine();
                                             }

                                         }
                                         if(j > 1){
                                             List<String> logNames = instance.getCalculatedLogNames(projectID, wellID, wellBoreID, CalculatedLogCategories[j]);
                                             for (String logName : logNames) {
                                                 logPath = "/" + projectID.trim() + "/" + "Wells" +
                                                                     "/" + wellID + "/" +"Wellbores" 
                                                                             + "/" + wellBoreID + "/" +"Logs" + "/" + CalculatedLogCategories[j]
                                                                                     + "/" + logName;
                                                 logUID = PrinonexHDF_FileIO2.getAttributeForKeyWithoutFindObject(hdfFilePath , logPath, "uid");
                                                 if(logUID == null){
                                                     logUID = " ";
                                                 }
                                                 String dumpText = logName +","+logUID;
                                                 bufferedWriter.write(dumpText);
                                                 bufferedWriter.newLine();
                                             }
                                         }
                                     }
                                     files.add(file);
                                     // close resources
                                     bufferedWriter.close();
                                     fileWriter.close();
                                     }
                                }
                            } 
                            catch (IOException ex) {
                                // The failing file's name is printed to standard output and
                                // processing goes on with the next wellbore.
                                System.out.println("Error writing to file '"+ fileName + "'");
                            }
                    }
                    
                }
            }
            // Runs once after every wellbore was handled; an empty list, e.g. when every dialog
            // was cancelled, writes no CSV.
            _compareKeys(files);
            PrinonexProgressPanel.getInstance().finish();
        }
    }

    /**
     * For each "name,uid" file, writes a CSV next to it with a header and one row per expected
     * composite log key. For every key the input is reopened and read from the top, so a file is
     * read up to seven times. A "yes" row is "<name>,<stored uid>,<expected key>,yes"; a "no" row
     * is "<composite name>,<expected key>,<uid seen for that composite>,no".
     */
    private void _compareKeys(ArrayList<File> files) {
        FileInputStream fis = null;
        BufferedReader reader = null;
        try {
            String [] logKeys = new String[]{"xkria.compositor.gamma.output1",
        "xkria.compositor.caliper.output1","xkria.compositor.density.output1",
        "xkria.compositor.resistivity.output1","xkria.compositor.sonic.output1",
        "xkria.compositor.shear_slowness.output1","xkria.compositor.porosity.output1"};
            for(File fileRead : files){
                // The output name keeps the text before the last dot in the whole path. For
                // example, "D:\out\Proj\W1_B1.temp" becomes "D:\out\Proj\W1_B1", giving
                // "W1_B1.csv". Dots earlier in the directory or well name are kept.
                String fileName = fileRead.getPath().substring(0, fileRead.getPath().lastIndexOf('.'));
                FileWriter fileWriter = new FileWriter(fileName+".csv");
                BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
                bufferedWriter.write("Log Name,Log Key,Existing Log Key,Match(yes/no)");
                bufferedWriter.newLine();
                for(int i=0;i<logKeys.length;i++){
                    // The reader from the previous key's pass is closed before the file is opened
                    // again.
                    if(reader != null){
                        reader.close();
                    }
                    fis = new FileInputStream(fileRead);
                    reader = new BufferedReader(new InputStreamReader(fis));
                    System.out.println("Reading File line by line using BufferedReader");
                    String line = reader.readLine();
                    String logKeyExisting = "";
                    boolean found = false;
                    while(line != null){
                        String[] logKeyPath = line.split(",");
                        // Only lines with at least two comma fields take part in the match test.
                        if(logKeyPath.length > 1){
                           // The test is substring containment in the expected key: a stored uid
                           // "xkria.compositor.gamma.output1" matches, and so does any stored uid
                           // that is a part of it. The first matching line ends the search for
                           // this key.
                           if(logKeys[i].contains(logKeyPath[1])){
                               bufferedWriter.write(logKeyPath[0] +","+logKeyPath[1]+","+logKeys[i]+","+"yes");
                               bufferedWriter.newLine();
                               found = true;
                               break;
                           }
                        }
                        // Lines that mention the composite name for this key, other than
                        // overburden lines, record their uid field; the last one seen before a
                        // match or end of file is what the "no" row shows, and it stays empty if
                        // none appears. For the gamma key the name looked for is
                        // "gamma_Composite".
                        if(line.contains(getLogName(logKeys[i])) && !line.contains("overburden")){
                            String [] logKeyPathExisting = line.split(",");
                            if(logKeyPathExisting.length > 1){
                                logKeyExisting = logKeyPath[1];
                            }
                        }
                        
                        line = reader.readLine();
                    }
                    // Example: if no uid field lies inside "xkria.compositor.sonic.output1" but a
                    // line "sonic_Composite,abc" was read, the row is
                    // "sonic_Composite,xkria.compositor.sonic.output1,abc,no".
                    if(!found){
                        bufferedWriter.write(getLogName(logKeys[i])+","+logKeys[i]+","+logKeyExisting+","+"no");
                        bufferedWriter.newLine();
                    }
                }
                bufferedWriter.close();
                fileWriter.close();
                if(fis != null && reader != null){
                    reader.close();
                    fis.close();
                }
            }
        } catch (FileNotFoundException e) {
            Exceptions.printStackTrace(e);
        } catch (IOException e) {
            Exceptions.printStackTrace(e);
        } finally {
            // The finally block closes a reader left open when an exception cut a pass short.
            if(reader != null){
                try {
                    reader.close();
                } catch (IOException e) {
                    Exceptions.printStackTrace(e);
                }
            }
        }
    }

    /**
     * Maps a key to its composite log name by the first word it contains, checked in this order;
     * each of the seven keys in _compareKeys contains exactly one of these words.
     * "xkria.compositor.shear_slowness.output1" gives "shear slowness_Composite", with a space. A
     * key matching none gives the empty string.
     */
    private String getLogName(String logKeyID) {
        if(logKeyID.contains("gamma")){
            return "gamma_Composite";
        }
        else if(logKeyID.contains("caliper")){
            return "caliper_Composite";
        }
        else if(logKeyID.contains("density")){
            return "density_Composite";
        }
        else if(logKeyID.contains("resistivity")){
            return "resistivity_Composite";
        }
        else if(logKeyID.contains("sonic")){
            return "sonic_Composite";
        }
        else if(logKeyID.contains("shear_slowness")){
            return "shear slowness_Composite";
        }
        else if(logKeyID.contains("porosity")){
            return "porosity_Composite";
        }
        return "";

    }

    public void dumpDefaultInputOutputKeysForModules() {
        
    }
    
    /**
     * Writes the correlation's name and uid, then, for each rock type in the active project's
     * cached list, the equations the resource bundle assigns to that rock with their inputs and
     * data sources. The writer belongs to the caller: lines are appended and it is neither flushed
     * nor closed here. Any exception is printed and the report stops where it was.
     */
    public void dumpActiveWellboreRockPropertiesInputLogKeys(String correlationName, String correlationID, 
                String equationForNamespace, ClassLoader classloader,ResourceBundle Bundle,
                    ArrayList<ParameterItem> allPossibleInputsList, BufferedWriter bufferedWriter) {
        try {
            PetraBytes_Project activeProject = PetraBytes_Manager.getInstance().getActiveProject();
            if(activeProject != null){
                bufferedWriter.write("Correlations_name : "+correlationName);
                bufferedWriter.newLine();
                bufferedWriter.write("Correlations_uid : " + correlationID);
                bufferedWriter.newLine();
                String project = activeProject.getProject_Properties().getProjectName();
                String method = "";
                String equation = "";
                String input = "";
                String data = "";
                // The second comma field of equationForNamespace is a class-path resource, e.g.
                // "X,path/eqns.xml" gives "path/eqns.xml"; with fewer than two fields or an empty
                // path only the two correlation lines are written.
                String[] equationArr = equationForNamespace.split(",");
                if(equationArr.length >= 2){
                    String relativePath = equationArr[1];
                    if(relativePath != null && !relativePath.isEmpty()){
                        URL resource = classloader.getResource(relativePath);
                        // The equation set is unmarshalled from that resource with JAXB on every
                        // call, before the rock types are read.
                        JAXBContext jAXBContext = JAXBContext.newInstance(ScientificEquationEncapsulator.class);

                        Unmarshaller um = jAXBContext.createUnmarshaller();
                        ScientificEquationEncapsulator equationEncapsulator = (ScientificEquationEncapsulator) um.unmarshal(resource);
                        RockDataEncapsulator currentRockTypeEncapsulator = RockTypes_Cache.getInstance().getRockTypesFromCache(project, true);
                        List<RockData> rockTypeList = currentRockTypeEncapsulator.getRockTypeList();
                        for(RockData rock : rockTypeList){
                            String rockName;
                            // Default rock types are reported under their own name and others
                            // under their parent rock type, so several rock entries can print the
                            // same name and bundle key.
                            if(rock.isDefaultType()){
                                rockName = rock.getRockName();
                            }
                            else{
                                rockName = rock.getParentRockType();
                            }
                            bufferedWriter.write("Rock_type : " + rockName);
                            bufferedWriter.newLine();
                            if (Bundle != null) {
                                // The bundle key is the rock name with its first letter
                                // upper-cased, e.g. "shale" becomes "Shale"; an empty name is left
                                // as is.
                                char[] toCharArray = rockName.toCharArray();
                                if (toCharArray.length >= 1) {
                                    toCharArray[0] = Character.toUpperCase(toCharArray[0]);
                                }
                                String rockNameUpper = String.valueOf(toCharArray);
                                if (Bundle.containsKey(rockNameUpper)) {
                                    String keyValue = Bundle.getString(rockNameUpper);
                                    if (keyValue != null) {
                                        // The bundle value lists equation names separated by
                                        // commas; each is looked up in the unmarshalled set, and
                                        // names with no equation write no line.
                                        String[] identifierList = keyValue.split(",");
                                        if (identifierList != null) {
                                            for (String identifier : identifierList) {
                                                method = identifier;
                                                 // input and data are reset for every equation so
                                                 // each Method line lists only that equation's inputs
                                                 // and sources.
                                                 input = "";
                                                 data = "";
                                                ScientificEquation scientificEquation = equationEncapsulator.getScientificEquationForEqnName(identifier);
                                                if (scientificEquation != null) {
                                                    equation = scientificEquation.getEquationForm();
                                                    ArrayList<ParameterItem> inputItemAsList = scientificEquation.getInputItemAsList();
                                                    for(ParameterItem inputItem : inputItemAsList){
                                                        if(!inputItem.getParameter().isEmpty()){
                                                            input = input + inputItem.getParameter()+",";
                                                        }
                                                        // An input with no log ID of its own takes every
                                                        // non-empty log ID from allPossibleInputsList whose
                                                        // parameter matches its name ignoring case, so one
                                                        // input can add several sources; an input with a
                                                        // non-empty log ID uses just that one.
                                                        if(inputItem.getLogID() == null){
                                                            for(ParameterItem parameterItem : allPossibleInputsList){
                                                                if(inputItem.getParameter().equalsIgnoreCase(parameterItem.getParameter())
                                                                        && !parameterItem.getLogID().isEmpty()){
                                                                    data = data + parameterItem.getLogID()+",";
                                                                }
                                                            }
                                                            
                                                        }
                                                        else if(!inputItem.getLogID().isEmpty()){
                                                            data = data + inputItem.getLogID()+",";
                                                        }
                                                    }
                                                   // Each list keeps its trailing comma, e.g. "Method :
                                                   // M1 Equation : <form> Input : Vp,Rho, Data_Source :
                                                   // id1,id2,".
                                                   bufferedWriter.write("Method : "+ method +" "+"Equation : "+ equation + " "
                                                           + "Input : "+ input + " "+"Data_Source : "+data );
                                                   bufferedWriter.newLine();
                                                 }
                                            }
                                        }                                 
                                    }
                                }
                            }
                        }
                        // A blank line closes this correlation's block after all rock types.
                        bufferedWriter.newLine();
                    }
                }
            }
        } catch (Exception ex) {
            // Failures are reported through the NetBeans Exceptions utility and are not passed on
            // to the caller.
            Exceptions.printStackTrace(ex);
        }
    }      
}
