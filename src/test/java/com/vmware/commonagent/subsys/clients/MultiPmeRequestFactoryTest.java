/*
 * Exercises the context-based overloads of MultiPmeRequestHelper, plus one negative case for a
 * null context. Each positive test serialises the request with
 * MultiPmeRequestFactory.createRequest and saves the text as an XML file in the output directory.
 * The tests only check that building, serialising and saving finish without an exception; the
 * saved files are not compared with anything.
 */
package com.vmware.commonagent.subsys.clients;

import com.vmware.commonagent.common.core.FileSystemUtils;
import com.vmware.commonagent.common.unitTestUtils.UnitTestUtils;
import com.vmware.commonagent.contracts.dependencies.MultiPmeRequest;

import java.io.File;
import java.util.UUID;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class MultiPmeRequestFactoryTest {
  private static final Log _log = LogFactory
    .getLog(MultiPmeRequestFactoryTest.class);

  /**
   * The ids are fixed, so the client and request ids written into each file do not change between
   * runs. _clientId is also passed to resetDir when the output directory is set up.
   */
  private static final UUID _clientId = UUID
    .fromString("7ef667d0-800e-11e0-b278-08002a060a00");

  private static final UUID _requestId = UUID
    .fromString("7ef667d0-800e-11e0-b278-08002a060a01");

  private static File _outputDir;

  @BeforeClass
  static public void setupBeforeClass() {
    // Runs once before all tests, so every test writes its file into the directory returned here.
    _outputDir = UnitTestUtils.resetDir("javaClient", _clientId);
  }

  @Test
  public void createCollectSchemaRequestTest() {
    try {
      MultiPmeRequest multiPmeRequest = MultiPmeRequestHelper
        .createCollectSchema(TestDataGen.createMultiPmeContext(_clientId,
          _requestId, 3), TestDataGen.createRequestHeader());

      // The serialised text is only saved to disk. No assertion inspects it, so the file is the
      // thing to read when checking the output.
      String requestMem = MultiPmeRequestFactory
        .createRequest(multiPmeRequest);

      File requestPath = FileSystemUtils.buildPath(_outputDir,
        "multiPmeCollectSchema.xml");
      FileSystemUtils.saveTextFile(requestPath, requestMem);
    } catch (Exception ex) {
      // UnitTestUtils.log logs the exception and rethrows it, so the test fails.
      UnitTestUtils.log(ex);
    }
  }

  @Test
  public void createCollectInstancesRequestTest() {
    try {
      MultiPmeRequest multiPmeRequest = MultiPmeRequestHelper
        .createCollectInstances(TestDataGen.createMultiPmeContext(_clientId,
          _requestId, 3), TestDataGen.createRequestHeader(),
          TestDataGen.createProcessClassSpecifier(),
          TestDataGen.createProcessInstanceSpecifier(),
          TestDataGen.createParameterCollection(),
          TestDataGen.createAttachmentCollection());

      String requestMem = MultiPmeRequestFactory
        .createRequest(multiPmeRequest);

      File requestPath = FileSystemUtils.buildPath(_outputDir,
        "multiPmeCollectInstances.xml");
      FileSystemUtils.saveTextFile(requestPath, requestMem);
    } catch (Exception ex) {
      UnitTestUtils.log(ex);
    }
  }

  @Test
  public void createInvokeClassOperationRequestTest() {
    try {
      MultiPmeRequest multiPmeRequest = MultiPmeRequestHelper
        .createInvokeClassOperation(TestDataGen.createMultiPmeContext(
          _clientId, _requestId, 3), TestDataGen.createRequestHeader(),
          TestDataGen.createProcessClassSpecifier(),
          TestDataGen.createProcessClassOperation(),
          TestDataGen.createAttachmentCollection());

      String requestMem = MultiPmeRequestFactory
        .createRequest(multiPmeRequest);

      File requestPath = FileSystemUtils.buildPath(_outputDir,
        "multiPmeInvokeClassOperation.xml");
      FileSystemUtils.saveTextFile(requestPath, requestMem);
    } catch (Exception ex) {
      UnitTestUtils.log(ex);
    }
  }

  @Test
  public void createInvokeInstanceOperationRequest() {
    try {
      MultiPmeRequest multiPmeRequest = MultiPmeRequestHelper
        .createInvokeInstanceOperation(TestDataGen.createMultiPmeContext(
          _clientId, _requestId, 3), TestDataGen.createRequestHeader(),
          TestDataGen.createProcessClassSpecifier(),
          TestDataGen.createProcessInstanceFilter(),
          TestDataGen.createProcessInstanceOperation(),
          TestDataGen.createAttachmentCollection());

      String requestMem = MultiPmeRequestFactory
        .createRequest(multiPmeRequest);

      File requestPath = FileSystemUtils.buildPath(_outputDir,
        "multiPmeInvokeInstanceOperation.xml");
      FileSystemUtils.saveTextFile(requestPath, requestMem);
    } catch (Exception ex) {
      UnitTestUtils.log(ex);
    }
  }

  @Test
  public void nullParamTest() {
    try {
      // Both arguments are null, but multiPmeContext is validated first, so the expected message
      // names it rather than requestHeader.
      MultiPmeRequestHelper.createCollectSchema(null, null);
      // Assert.fail throws AssertionError, which is an Error and not an Exception. The catch below
      // therefore does not swallow it, and the test fails if the null is accepted.
      Assert.fail("null multiPmeContext accepted");
    } catch (Exception ex) {
      UnitTestUtils.check(ex, "multiPmeContext is null");
    }
  }
}
