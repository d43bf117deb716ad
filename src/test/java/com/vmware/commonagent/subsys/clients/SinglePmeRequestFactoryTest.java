/*
 * Builds each kind of SinglePmeRequest through the Context-based overloads of
 * SinglePmeRequestHelper using TestDataGen values. Each request is turned into text with
 * SinglePmeRequestFactory.createRequest, and that text is saved as an XML file in a directory
 * reset once for the class. The saved files are written but never compared, so there are no
 * assertions on their content, and any exception is handed to UnitTestUtils.log. One further test
 * checks that a null context is rejected.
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

public class SinglePmeRequestFactoryTest
{
    private static final Log _log       =
                                            LogFactory.getLog(SinglePmeRequestFactoryTest.class);
    private static final UUID _clientId =
                                            UUID.fromString("7ef667d0-800e-11e0-b278-08002a040a00");
    /**
     * Shared with _clientId by every test, so each request's Context carries the same two ids.
     */
    private static final UUID _requestId =
                                            UUID.fromString("7ef667d0-800e-11e0-b278-08002a040a01");
    /**
     * Output directory for unit tests.
     */

    private static File _outputDir;

    /**
     * Run once for all tests.
     */

    @BeforeClass
    public static void setupBeforeClass()
    {
        // Set once and reused by every test. Each test writes a different file name inside it, so
        // no test overwrites another's output.
        _outputDir = UnitTestUtils.resetDir("javaClient", _clientId);
    }

    // -------------------------------------------------------
    // -- Tests to validate whole requests created via helper - start --
    // -------------------------------------------------------

    @Test
    public void createCollectSchemaRequestTest()
    {
        try
        {
            // TestDataGen.createContext takes only the client and request ids, with no smid as the
            // UUID overloads of the helper need.
            SinglePmeRequest singlePmeRequest =
                SinglePmeRequestHelper.createCollectSchema(TestDataGen.createContext(_clientId,
                                                                                     _requestId),
                                                           TestDataGen.createRequestHeader());

            // createRequest returns the whole request as a String, which is saved unchanged.
            String requestMem = SinglePmeRequestFactory.createRequest(singlePmeRequest);

            File requestPath = FileSystemUtils.buildPath(_outputDir, "singlePmeCollectSchema.xml");
            FileSystemUtils.saveTextFile(requestPath, requestMem);
        }
        catch (Exception ex)
        {
            UnitTestUtils.log(ex);
        }
    }

    @Test
    public void createCollectInstancesRequestTest()
    {
        try
        {
            // Every optional argument is supplied, so the saved file shows a request with a
            // specifier, parameters and attachments all present.
            SinglePmeRequest singlePmeRequest =
                SinglePmeRequestHelper.createCollectInstances(TestDataGen.createContext(_clientId,
                                                                                        _requestId),
                                                              TestDataGen.createRequestHeader(),
                                                              TestDataGen.createProcessClassSpecifier(),
                                                              TestDataGen.createProcessInstanceSpecifier(),
                                                              TestDataGen.createParameterCollection(),
                                                              TestDataGen.createAttachmentCollection());

            String requestMem = SinglePmeRequestFactory.createRequest(singlePmeRequest);

            File requestPath =
                                FileSystemUtils.buildPath(_outputDir,
                                                          "singlePmeCollectInstances.xml");

            FileSystemUtils.saveTextFile(requestPath, requestMem);
        }
        catch (Exception ex)
        {
            UnitTestUtils.log(ex);
        }
    }

    @Test
    public void createInvokeClassOperationRequestTest()
    {
        try
        {
            SinglePmeRequest singlePmeRequest =
                SinglePmeRequestHelper.createInvokeClassOperation(TestDataGen.createContext(_clientId,
                                                                                           _requestId),
                                                                 TestDataGen.createRequestHeader(),
                                                                 TestDataGen.createProcessClassSpecifier(),
                                                                 TestDataGen.createProcessClassOperation(),
                                                                 TestDataGen.createAttachmentCollection());

            String requestMem = SinglePmeRequestFactory.createRequest(singlePmeRequest);

            File requestPath =
                                FileSystemUtils.buildPath(_outputDir,
                                                          "singlePmeInvokeClassOperation.xml");

            FileSystemUtils.saveTextFile(requestPath, requestMem);
        }
        catch (Exception ex)
        {
            UnitTestUtils.log(ex);
        }
    }

    @Test
    public void createInvokeInstanceOperationRequest()
    {
        try
        {
            // Here the instance specifier comes from createProcessInstanceFilter, whereas the
            // collect-instances test uses createProcessInstanceSpecifier.
            SinglePmeRequest singlePmeRequest =
                SinglePmeRequestHelper.createInvokeInstanceOperation(TestDataGen.createContext(_clientId,
                                                                                              _requestId),
                                  TestDataGen.createRequestHeader(),
                                  TestDataGen.createProcessClassSpecifier(),
                                  TestDataGen.createProcessInstanceFilter(),
                                  TestDataGen.createProcessInstanceOperation(),
                                  TestDataGen.createAttachmentCollection());

            String requestMem = SinglePmeRequestFactory.createRequest(singlePmeRequest);

            File requestPath =
                                FileSystemUtils.buildPath(_outputDir,
                                                          "singlePmeInvokeInstanceOperation.xml");

            FileSystemUtils.saveTextFile(requestPath, requestMem);
        }
        catch (Exception ex)
        {
            UnitTestUtils.log(ex);
        }
    }

    /**
     * The helper must reject the null context.
     */
    @Test
    public void nullParamTest()
    {
        try
        {
            // Both arguments are null, and because the helper checks context before requestHeader,
            // the expected message names context. If no exception is thrown, Assert.fail raises an
            // AssertionError, which catch (Exception) does not catch, so the test fails.
            SinglePmeRequestHelper.createCollectSchema(null, null);
            Assert.fail("null context accepted");
        }
        catch (Exception ex)
        {
            // The caught exception is passed together with the text it is expected to carry.
            UnitTestUtils.check(ex, "context is null");
        }
    }

    // -------------------------------------------------------
    // -- Tests to validate whole requests created via helper - end --
    // -------------------------------------------------------
}
