/*
 * Runs Python scripts as child processes and blocks until each one exits, echoing its output to
 * standard out. Every call first resolves the interpreter into the shared python3Path field,
 * either from the python.executable property of a config file under the working directory or from
 * a fixed fallback location. generateCommandString reads that field, so it must run after this
 * step. Output is drained by a separate thread that the caller joins before collecting the exit
 * code, which is only printed. One overload runs any script with arguments; the other runs the
 * built-in TIFF-to-JPEG script on an input and an output path.
 */
package com.prinonex.petrabytes.io.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.openide.util.Exceptions;

public class PB_PythonExecutor1 {

    private static PB_PythonExecutor1 _singleton;
    /**
     * Rewritten at the start of each executeScript call; empty until the first call.
     */
    private String python3Path = "";
    /**
     * Relative path passed to the child process unchanged, so it resolves against the child's
     * working directory, which ProcessBuilder leaves as this process's working directory.
     */
    private String mainScriptPath = "resources/pyScripts/tif_to_jpg_pil.py";
    private String inputFilePropertiesPath = "resources/pyScripts/pythonConfig.properties";
    /**
     * Holds only the output reader of the latest run.
     */
    private Thread importThread;

    protected PB_PythonExecutor1() {

    }

    public static synchronized PB_PythonExecutor1 getInstance() {
        if (_singleton == null) {
            _singleton = new PB_PythonExecutor1();
        }
        return _singleton;
    }

    public void executeScript(String scriptPath, List<String> commandArguments) throws IOException {

        File userdir = new File(System.getProperty("user.dir"));
        File file = new File(userdir, inputFilePropertiesPath);

        // Sentinel printed in the finally block when the process fails to start or the wait is
        // interrupted before an exit code is read.
        int exitValue = -1000;
        if (file.exists()) {
            Properties pythonProps = new Properties();
            // Errors reading the config file propagate to the caller, unlike process-start errors,
            // which are caught below.
            try (FileInputStream in = new FileInputStream(file)) {
                pythonProps.load(in);
            }
            python3Path = pythonProps.getProperty("python.executable");
        } else {

            // Fallback: PB_Python_Distribution/python.exe under the working directory.
            File pb_python_dist64 = new File(userdir, "PB_Python_Distribution");
            File python_exec = new File(pb_python_dist64, "python.exe");
            python3Path = python_exec.getAbsolutePath();
        }

        // The printed command line wraps the script and each argument in double quotes. For
        // example, interpreter py, script x.py and arguments [a, b] give: py "x.py" "a" "b".
        String commandString = generateCommandString(scriptPath, commandArguments);
        System.out.println("commandLine = " + commandString);

        try {
            System.out.println("commandLine = " + commandString);

            // Inserting at index 0 twice puts the interpreter before the script, so arguments [a,
            // b] become [py, x.py, a, b]. The copy leaves the caller's list untouched, and each
            // element reaches the process as one argument with no added quotes.
            List<String> command = new ArrayList<>(commandArguments);
            command.add(0, scriptPath);
            command.add(0, python3Path);
            Process p = new ProcessBuilder(command).redirectErrorStream(true).start();

            importThread = new Thread(new Runnable() {
                public void run() {
                    try {
                        // Standard error is merged into standard output, so both are read together.
                        BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));
                        BufferedReader error = new BufferedReader(new InputStreamReader(p.getErrorStream()));

                        String line = "";
                        while ((line = input.readLine()) != null) {
                            System.out.println("from python: " + line);
                        }

                        while ((line = error.readLine()) != null) {
                            System.out.println("from error: " + line);
                        }
                        input.close();
                        error.close();
                    } catch (IOException e) {
                    }
                }
            });

            System.out.println("starting thread");

            importThread.start();

            System.out.println("started thread");

            // Joining before waitFor ensures all output has been printed. Draining the pipe also
            // keeps the child from stalling on a full output buffer.
            importThread.join();

            System.out.println("thread complete");

            // waitFor returns the exit code, so exitValue repeats the same number.
            System.out.println("from python executor p.exitValue = " + p.waitFor());
            exitValue = p.exitValue();
            System.out.println("thread complete");

        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (InterruptedException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            System.out.println("exitValue = " + exitValue);
        }

    }

    /**
     * Builds the display form only; the process itself is started from the argument list.
     */
    private String generateCommandString(String scriptPath, List<String> commandArguments) {
        String commandString = python3Path + " \"" + scriptPath + "\"";
        for (String commandArgument : commandArguments) {
            commandString += " \"" + commandArgument + "\"";
        }
        return commandString;
    }

    /**
     * Same flow as the general overload, but the script is fixed to mainScriptPath and the
     * fallback interpreter is a fixed absolute path rather than one under the working directory.
     */
    public void executeScript(String tifFilePath, String jpegFilePath) throws FileNotFoundException, IOException {
        File userdir = new File(System.getProperty("user.dir"));
        File file = new File(userdir, inputFilePropertiesPath);

        int exitValue = -1000;
        if (file.exists()) {
            Properties pythonProps = new Properties();
            try (FileInputStream in = new FileInputStream(file)) {
                pythonProps.load(in);
            }
            python3Path = pythonProps.getProperty("python.executable");
        } else {

            python3Path = "C:\\non_installed_programs\\pb_python_dist64\\python.exe";

        }

        try {
            String commandString = python3Path + " " + mainScriptPath + " \"" + tifFilePath + "\" \"" + jpegFilePath + "\"";
            System.out.println("commandLine = " + commandString);

            // Argument order is interpreter, script, TIFF input, JPEG output.
            Process p = new ProcessBuilder(python3Path, mainScriptPath, tifFilePath, jpegFilePath).redirectErrorStream(true).start();

            importThread = new Thread(new Runnable() {
                public void run() {
                    try {
                        BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));
                        BufferedReader error = new BufferedReader(new InputStreamReader(p.getErrorStream()));

                        String line = "";
                        while ((line = input.readLine()) != null) {
                            System.out.println("from python: " + line);
                        }

                        while ((line = error.readLine()) != null) {
                            System.out.println("from error: " + line);
                        }
                        input.close();
                        error.close();
                    } catch (IOException e) {
                    }
                }
            });

            System.out.println("starting thread");

            importThread.start();

            System.out.println("started thread");

            importThread.join();

            System.out.println("thread complete");

            System.out.println("from python executor p.exitValue = " + p.waitFor());
            exitValue = p.exitValue();

        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (InterruptedException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            System.out.println("exitValue = " + exitValue);
        }
    }
}
