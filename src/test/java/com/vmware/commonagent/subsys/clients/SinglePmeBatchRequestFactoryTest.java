/*
 * Builds one single-batch request through SinglePmeBatchRequestHelper, turns it into XML and
 * writes it to a file, and checks that ending a request that was never begun throws. Both tests
 * share the output directory, which is reset once before any test runs.
 */
package com.vmware.commonagent.subsys.clients;

import com.vmware.commonagent.common.core.FileSystemUtils;
import com.vmware.commonagent.common.unitTestUtils.UnitTestUtils;
import com.vmware.commonagent.contracts.dependencies.SinglePmeRequest;

import java.io.File;
import java.util.UUID;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class SinglePmeBatchRequestFactoryTest {
	private static final Log _log = LogFactory.getLog(SinglePmeBatchRequestFactoryTest.class);
	/**
	 * The client id is also passed to resetDir when the output directory is set up.
	 */
	private static final UUID _clientId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a050a00");
	private static final UUID _requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a050a01");
	private static File _outputDir;
	
	@BeforeClass
	public static void setupBeforeClass() {
		_outputDir = UnitTestUtils.resetDir("javaClient", _clientId);
	}
	
	@Test
	public void createBatchTest() {
		try {
			// Create a request using the request-helper.
			SinglePmeBatchRequestHelper singlePmeBatchRequestHelper = new SinglePmeBatchRequestHelper();
			singlePmeBatchRequestHelper.requestBegin(TestDataGen.createContext(_clientId, _requestId),
					TestDataGen.createRequestHeader());
			// Each add call must come after requestBegin and before requestEnd; one call of each
			// kind goes into the same batch.
			singlePmeBatchRequestHelper.addCollectSchema();
			singlePmeBatchRequestHelper.addCollectInstances(
					TestDataGen.createProcessClassSpecifier(),
					TestDataGen.createProcessInstanceFilter(), 
					TestDataGen.createParameterCollection(),
					TestDataGen.createAttachmentCollection());
			singlePmeBatchRequestHelper.addInvokeClassOperation(
					TestDataGen.createProcessClassSpecifier(),
					TestDataGen.createProcessClassOperation(),
					TestDataGen.createAttachmentCollection());
			singlePmeBatchRequestHelper.addInvokeInstanceOperation(
					TestDataGen.createProcessClassSpecifier(),
					TestDataGen.createProcessInstanceFilter(),
					TestDataGen.createProcessInstanceOperation(),
					TestDataGen.createAttachmentCollection());
			// requestEnd gives back the assembled request, which createRequest then turns into the
			// text saved as singlePmeBatchRequest.xml.
			SinglePmeRequest singlePmeRequest = singlePmeBatchRequestHelper.requestEnd();

			// Create actual request and dump out results.
			String requestMem = SinglePmeRequestFactory.createRequest(singlePmeRequest);
			File requestPath = FileSystemUtils.buildPath(_outputDir, "singlePmeBatchRequest.xml");
			FileSystemUtils.saveTextFile(requestPath, requestMem);
		}
		catch(Exception ex) {
			UnitTestUtils.log(ex);
		}
	}
	
	@Test
	public void badSequenceTest() {
		try {
			// Create a request using the request-helper (try to execute illegal sequence).
			SinglePmeBatchRequestHelper singlePmeBatchRequestHelper = new SinglePmeBatchRequestHelper();
			// The helper starts with no request begun, so this call is expected to throw.
			singlePmeBatchRequestHelper.requestEnd();
			// Assert.fail throws an AssertionError, which is not an Exception, so the catch below
			// does not swallow it and the test fails.
			Assert.fail("requestEnd without requestBegin accepted");
		}
		catch(Exception ex) {
			// The caught exception is checked against the text "isBatch is false".
			UnitTestUtils.check(ex, "isBatch is false");
		}
	}
}
