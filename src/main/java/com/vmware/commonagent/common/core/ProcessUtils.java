package com.vmware.commonagent.common.core;

import com.vmware.commonagent.contracts.dependencies.ValidateParameter;
import com.vmware.commonagent.contracts.exceptions.CafException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Process Utils
 */
public class ProcessUtils {

	private static final Log _log = LogFactory.getLog(ProcessUtils.class);
	
	/**
	 * Appended after each copied line because readLine strips terminators, so the files end up
	 * with this platform's line endings.
	 */
	private static String newline = System.getProperty("line.separator");
	
	/**
	 * Run a sync process
	 * @param cmdPath
	 * @param args
	 * @param stdoutFile
	 * @param stderrFile
	 */
	public static void runSync(File cmdPath, String args, File stdoutFile, File stderrFile) {
		ValidateParameter.NotNull("cmdPath", cmdPath);
		ValidateParameter.NotNull("stdoutFile", stdoutFile);
		ValidateParameter.NotNull("stderrFile", stderrFile);
		
		BufferedReader stdoutReader = null;
		BufferedReader stderrReader = null;
		BufferedWriter stdoutWriter = null;
		BufferedWriter stderrWriter = null;
		
		InputStream stdoutStream = null;
		InputStream stderrStream = null;
		
		try {			
			// Stale files are removed before exec, so a failed launch cannot leave output from an
			// earlier run looking current.
			if (stdoutFile.exists()) {
				_log.info("stdout file already exists... deleting - " + stdoutFile.getAbsolutePath());
				stdoutFile.delete();
			}
			
			if (stderrFile.exists()) {
				_log.info("stderr file already exists... deleting - " + stderrFile.getAbsolutePath());
				stderrFile.delete();
			}
			
			// cmdPath is passed as one argument, so it may contain spaces; args is split on
			// whitespace into the arguments that follow it.
			String cmdline = cmdPath.getAbsolutePath();
			List<String> cmdarray = new ArrayList<String>(Arrays.asList(cmdline));
			if (args != null) {
				cmdline += " " + args;
				cmdarray.addAll(Arrays.asList(args.trim().split("\\s+")));
			}
			_log.debug("Running command - " + cmdline);
			Process process = Runtime.getRuntime().exec(cmdarray.toArray(new String[0]));
			stdoutStream = process.getInputStream();
			stderrStream = process.getErrorStream();
			stdoutWriter = new BufferedWriter(new FileWriter(stdoutFile));
			stderrWriter = new BufferedWriter(new FileWriter(stderrFile));
			
			stdoutReader = new BufferedReader(new InputStreamReader(stdoutStream));
			stderrReader = new BufferedReader(new InputStreamReader(stderrStream));
			// stderr is copied on its own thread while stdout is read here, so a child that fills
			// either pipe cannot block. Both readers use the platform default charset.
			final BufferedReader errReader = stderrReader;
			final BufferedWriter errWriter = stderrWriter;
			final IOException[] errFailure = new IOException[1];
			Thread stderrThread = new Thread(() -> {
				try {
					String errLine = null;
					while ((errLine = errReader.readLine()) != null) {
						errWriter.write(errLine + newline);
					}
				} catch (IOException ex) {
					errFailure[0] = ex;
				}
			});
			stderrThread.start();
			String line = null;
			while ((line = stdoutReader.readLine()) != null) {
				stdoutWriter.write(line + newline);
			}
			stderrThread.join();
			if (errFailure[0] != null) {
				throw errFailure[0];
			}
			// Closing here reports a failed flush; the closes in the finally block are then no-ops.
			stdoutWriter.close();
			stderrWriter.close();
			// "Finished" here means both output streams reached end-of-stream.
			_log.debug("Command finished - " + cmdline);
		}
		catch (IOException | InterruptedException ex) {
			// Failures from exec, file creation or copying all surface as CafException.
			throw new CafException(ex);
		}
		finally {
			// The writers must be closed so their buffered output reaches the files.
			try {
				if (stdoutStream != null) stdoutStream.close();
				if (stderrStream != null) stderrStream.close();
				if (stdoutReader != null) stdoutReader.close();
				if (stderrReader != null) stderrReader.close();
				if (stdoutWriter != null) stdoutWriter.close();
				if (stderrWriter != null) stderrWriter.close();
				
			} catch (Exception ex) { }
		}
	}
}
