package com.vmware.commonagent.common.unitTestUtils;

import com.vmware.commonagent.common.core.AppConfig;
import com.vmware.commonagent.common.core.FileSystemUtils;
import com.vmware.commonagent.contracts.dependencies.Context;
import com.vmware.commonagent.contracts.dependencies.ValidateParameter;
import com.vmware.commonagent.contracts.exceptions.CafException;

import java.io.File;
import java.util.UUID;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Unit testing functions
 */
public class UnitTestUtils
{
	private final static Log _log = LogFactory.getLog(UnitTestUtils.class);

	// Inspect the Exception message
	// Log and throw a CafException if it doesn't contain msg
	public static void check(Exception ex, String msg) {

		// Returns normally only when the message contains msg, so an expected exception passes and
		// any other one fails the test.
		if (!ex.getMessage().contains(msg)) {
			_log.debug("Caught Exception", ex);
			// The original exception becomes the cause, so its stack trace is kept.
			throw new CafException(ex);
		}
	}

	// Log the Exception and rethrow it as a CafException
	public static void log(Exception ex) {
		// Always throws, so a call here never returns normally.
		_log.debug("Caught Exception", ex);
		throw new CafException(ex);
	}

	// Build a full output directory for a test from the outputDir, clientId, requestId and smid
	// The directory is not removed or reset
	public static File buildOutputDir(Context context) {

		ValidateParameter.NotNull("context", context);

		AppConfig appConfig = AppConfig.newInstance();

		// Path is outputDir/clientId/requestId/smid, and each id must be non-null because toString
		// is called on it.
		File rc =
			FileSystemUtils.buildPath(new File(appConfig.findRequiredString("outputDir")),
				context.getClientId().toString(), context.getRequestId().toString(),
				context.getSmid().toString());

		// Existing contents are kept, so files from earlier runs stay.
		FileSystemUtils.createDirectory(rc);

		return rc;
	}

	// Remove and recreate the output directory for an area and client
	public static File resetDir(String area, UUID clientId) {

		ValidateParameter.NotNullOrEmpty("area", area);
		ValidateParameter.NotNullOrEmpty("clientId", clientId);

		File outputDir =
			FileSystemUtils.buildPath(new File(AppConfig.newInstance().findRequiredString("outputDir")), area,
				clientId.toString());

		_log.debug("Resetting directory: " + outputDir.getAbsolutePath());

		// Remove runs before create so the directory is empty when returned.
		FileSystemUtils.recursiveRemoveDirectory(outputDir);

		FileSystemUtils.createDirectory(outputDir);

		return outputDir;
	}
}
