/*
 * Lets the user pick a file and reads it as an Excel XLSX workbook with Apache POI, on the Swing
 * event thread. The input stream is printed to standard output, then closed in the finally block
 * whether or not the workbook loaded.
 */
package com.prinonex.petrabytes.ui.actions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.openide.util.Exceptions;
import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;

public class PB_Import_QRA_Action extends CallableSystemAction {

    @Override
    public void performAction() {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                importQRAData();
            }
            
        });
    }
    
     /**
      * Opens the workbook the user chooses. Every failure is reported through
      * Exceptions.printStackTrace and never reaches the caller.
      */
     private void importQRAData() {
         FileInputStream inputStream = null;
         
         try {
            JFileChooser chooser = new JFileChooser();
            // Cancelling returns before any stream is opened, and the finally block still runs.
            if (chooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION) {
                return;
            }
            String excelFilePath = chooser.getSelectedFile().getPath();
            // A file that can't be opened throws FileNotFoundException, which the outer handler
            // catches, so the workbook step is skipped.
            inputStream = new FileInputStream(new File( excelFilePath));
            XSSFWorkbook workbook ; 
            try {
                // An IOException while parsing is caught here, so the method still goes on to
                // print the stream and close it.
                workbook = new XSSFWorkbook(inputStream);
                ArrayList<String> sheet_names_list = new ArrayList<String>() ;
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
            System.out.println(inputStream);
             } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }finally{
             // the stream is null when the file could not be opened
             if (inputStream != null) {
                 try {
                     inputStream.close();
                 } catch (IOException ex) {
                     Exceptions.printStackTrace(ex);
                 }
             }
         }

    }

    @Override
    public String getName() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public HelpCtx getHelpCtx() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
}
