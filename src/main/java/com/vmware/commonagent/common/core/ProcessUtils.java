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
			
			// Runtime.exec(String) splits this string on whitespace. A cmdPath or args value
			// containing spaces becomes several tokens.
			String cmdline = cmdPath.getAbsolutePath();
			if (args != null) {
				cmdline += " " + args;
			}
			_log.debug("Running command - " + cmdline);
			Process process = Runtime.getRuntime().exec(cmdline);
			stdoutStream = process.getInputStream();
			stderrStream = process.getErrorStream();
			stdoutWriter = new BufferedWriter(new FileWriter(stdoutFile));
			stderrWriter = new BufferedWriter(new FileWriter(stderrFile));
			
			stdoutReader = new BufferedReader(new InputStreamReader(stdoutStream));
			String line = null;
			// stdout is read to end-of-stream before stderr is opened. Both readers use the
			// platform default charset.
			while ((line = stdoutReader.readLine()) != null) {
				stdoutWriter.write(line + newline);
			}
			
			stderrReader = new BufferedReader(new InputStreamReader(stderrStream));
			while ((line = stderrReader.readLine()) != null) {				
				stderrWriter.write(line + newline);
			}
			// "Finished" here means both output streams reached end-of-stream.
			_log.debug("Command finished - " + cmdline);
		}
		catch (IOException ex) {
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
