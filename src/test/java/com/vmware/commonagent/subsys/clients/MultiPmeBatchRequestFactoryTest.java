/*
 * Exercises the call order MultiPmeBatchRequestHelper enforces. One test builds a two-batch
 * request from TestDataGen fixtures, serializes it with MultiPmeRequestFactory and saves the XML.
 * The other two call an end method before its matching begin and expect the helper's state checks
 * to throw.
 */
package com.vmware.commonagent.subsys.clients;

import com.vmware.commonagent.common.core.FileSystemUtils;
import com.vmware.commonagent.common.unitTestUtils.UnitTestUtils;
import com.vmware.commonagent.contracts.dependencies.MultiPmeRequest;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.UUID;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class MultiPmeBatchRequestFactoryTest {

	private static final Log _log = LogFactory.getLog(MultiPmeBatchRequestFactoryTest.class);
	private static final UUID _clientId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a070a00");
	private static final UUID _requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a070a01");
	private static File _outputDir;

	@BeforeClass
	public static void setupBeforeClass() {
		// Runs once per class, so the XML file written by createBatchTest lands in a folder reset
		// under the fixed client id.
		_outputDir = UnitTestUtils.resetDir("javaClient", _clientId);
	}

	@Test
	public void createBatchTest() {
		try {
			MultiPmeBatchRequestHelper multiPmeBatchRequestHelper = new MultiPmeBatchRequestHelper();
			multiPmeBatchRequestHelper.requestBegin(_clientId, _requestId, TestDataGen.createRequestHeader());
			// Each batch is bound to its own smids: indices 0 to 2 here and 3 and 4 in the second
			// batch, giving two JobOnSmids entries with disjoint targets.
			multiPmeBatchRequestHelper.batchBegin(new HashSet<UUID>(Arrays.asList(TestDataGen.createSmidArr()[0], TestDataGen.createSmidArr()[1], TestDataGen.createSmidArr()[2])));
			multiPmeBatchRequestHelper.addCollectSchema();
			multiPmeBatchRequestHelper.addCollectInstances(TestDataGen.createProcessClassSpecifier(), TestDataGen.createProcessInstanceFilter(), TestDataGen.createParameterCollection(), TestDataGen.createAttachmentCollection());
			// batchEnd folds the schema and instance jobs into one PmeBatch and clears the batch
			// flag, which the next batchBegin requires because it rejects an open batch.
			multiPmeBatchRequestHelper.batchEnd();
			multiPmeBatchRequestHelper.batchBegin(new HashSet<UUID>(Arrays.asList(TestDataGen.createSmidArr()[3], TestDataGen.createSmidArr()[4])));
			// Class and instance invocations go into separate sets inside the same PmeBatch.
			multiPmeBatchRequestHelper.addInvokeClassOperation(TestDataGen.createProcessClassSpecifier(), TestDataGen.createProcessClassOperation(), TestDataGen.createAttachmentCollection());
			multiPmeBatchRequestHelper.addInvokeInstanceOperation(TestDataGen.createProcessClassSpecifier(), TestDataGen.createProcessInstanceFilter(), TestDataGen.createProcessInstanceOperation(), TestDataGen.createAttachmentCollection());
			multiPmeBatchRequestHelper.batchEnd();
			// Allowed only after the last batchEnd; it also clears the request state, so the
			// helper could begin another request.
			MultiPmeRequest multiPmeRequest = multiPmeBatchRequestHelper.requestEnd();
			String requestMem = MultiPmeRequestFactory.createRequest(multiPmeRequest);
			File requestPath = FileSystemUtils.buildPath(_outputDir, "multiPmeBatchRequest.xml");
			FileSystemUtils.saveTextFile(requestPath, requestMem);
		} catch (Exception ex) {
			UnitTestUtils.log(ex);
		}
	}

	@Test
	public void badSequenceRequestTest() {
		try {
			MultiPmeBatchRequestHelper multiPmeBatchRequestHelper = new MultiPmeBatchRequestHelper();
			// A fresh helper has no open request, so this throws before Assert.fail;
			// AssertionError is not an Exception, so a missed throw still fails the test.
			multiPmeBatchRequestHelper.requestEnd();
			Assert.fail("requestEnd without requestBegin accepted");
		} catch (Exception ex) {
			UnitTestUtils.check(ex, "Request is false");
		}
	}

	@Test
	public void badSequenceBatchTest() {
		try {
			MultiPmeBatchRequestHelper multiPmeBatchRequestHelper = new MultiPmeBatchRequestHelper();
			multiPmeBatchRequestHelper.requestBegin(_clientId, _requestId, TestDataGen.createRequestHeader());
			// requestBegin passed with no batch open, so only batchEnd's batch check can fail
			// here.
			multiPmeBatchRequestHelper.batchEnd();
			Assert.fail("batchEnd without batchBegin accepted");
		} catch (Exception ex) {
			UnitTestUtils.check(ex, "Batch is false");
		}
	}
}
