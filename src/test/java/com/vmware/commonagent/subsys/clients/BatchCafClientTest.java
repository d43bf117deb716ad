/*
 * Drives the single-PME and multi-PME clients through an ICommunication lambda that records each
 * send's context and request text, then parses the recorded XML. The tests cover calls that are
 * rejected while a batch is open or after it is sent, one request per smid through the
 * Multiplexor, and a failed send that closes the batch so that requestBegin works again.
 * childNames compares element names as sorted sets, and assertRejected treats
 * BadParameterException as the rejection.
 */
package com.vmware.commonagent.subsys.clients;

import com.vmware.commonagent.common.core.XmlElement;
import com.vmware.commonagent.common.core.XmlUtils;
import com.vmware.commonagent.contracts.ICommunication;
import com.vmware.commonagent.contracts.IEventing;
import com.vmware.commonagent.contracts.dependencies.Context;
import com.vmware.commonagent.contracts.exceptions.BadParameterException;
import com.vmware.commonagent.contracts.exceptions.CafException;
import com.vmware.commonagent.eventing.Eventing;
import com.vmware.commonagent.subsys.multiplexor.Multiplexor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import org.junit.Assert;
import org.junit.Test;

/**
 * The batch clients record their jobs between requestBegin and requestEnd and send them as one
 * request; the multi-PME one goes through the Multiplexor, which sends one single-PME request a
 * smid.
 */
public class BatchCafClientTest
{
    /**
     * Fixed ids, so the requestId attribute in the sent XML can be compared with a known value.
     */
    private static final UUID _clientId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a0b0a00");
    private static final UUID _requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a0b0a01");

    /**
     * _contexts and _requests grow together, one entry per send, so the same index in each belongs
     * to the same request; JUnit makes a new instance for each test, so both start empty.
     */
    private final List<Context> _contexts = new ArrayList<Context>();
    private final List<String> _requests = new ArrayList<String>();
    private final ICommunication _communication = (context, request) -> {
        _contexts.add(context);
        _requests.add(request);
    };

    @Test
    public void singlePmeBatchIsSentAsOneRequest()
    {
        final SinglePmeCafClient client = new SinglePmeCafClient(new Eventing(), _communication);
        final UUID smid = TestDataGen.createSmidArr()[0];

        // requestBegin opens a batch for one smid, and the add calls only record jobs until
        // requestEnd.
        client.requestBegin(_clientId, _requestId, smid);
        client.addCollectSchema();
        client.addCollectInstances(TestDataGen.createProcessFullyQualifiedClass());
        client.addInvokeInstanceOperation(TestDataGen.createProcessFullyQualifiedClass(), "kill_by_instance",
            TestDataGen.createProcessInstanceParameterCollection(), TestDataGen.createProcessInstanceKeyCollection());
        // While the batch is open, no single request and no second batch.
        assertRejected(() -> client.collectSchema(_clientId, _requestId, smid));
        assertRejected(() -> client.requestBegin(_clientId, _requestId, smid));
        Assert.assertTrue(_requests.isEmpty());
        client.requestEnd();

        // All three jobs leave in one send, whose context carries the batch's smid.
        Assert.assertEquals(1, _requests.size());
        Assert.assertEquals(smid, _contexts.get(0).getSmid());
        XmlElement batch = XmlUtils.parseString(_requests.get(0), "ns2:singlePmeRequest").findRequiredChild("batch");
        // childNames sorts the names, so this checks which job collections exist, not their order
        // in the XML.
        Assert.assertEquals("[collectInstancesCollection, collectSchema, invokeInstanceOperationCollection]", childNames(batch));
        // Once sent, nothing more is added.
        assertRejected(client::addCollectSchema);
    }

    @Test
    public void multiPmeBatchIsSplitPerSmid()
    {
        IEventing eventing = new Eventing();
        // The Multiplexor sits between the client and the recording stub and shares the client's
        // Eventing instance.
        MultiPmeCafClient client = new MultiPmeCafClient(eventing, new Multiplexor(eventing, _communication));
        Set<UUID> smids = TestDataGen.createSmidCollection(2);

        client.requestBegin(_clientId, _requestId);
        client.batchBegin(smids);
        client.addCollectSchema();
        client.batchEnd();
        client.requestEnd();

        // One batch over two smids produces two sends, one for each smid.
        Assert.assertEquals(2, _requests.size());
        Set<UUID> sentSmids = new HashSet<UUID>();
        for (int idx = 0; idx < 2; idx++)
        {
            XmlElement root = XmlUtils.parseString(_requests.get(idx), "ns2:singlePmeRequest");
            Assert.assertEquals("http://schemas.vmware.com/commonagent/1.0", root.findRequiredAttribute("xmlns:ns2"));
            Assert.assertEquals(_requestId.toString(), root.findRequiredAttribute("requestId"));
            // The order of the sends is not checked, so each request's smid attribute is compared
            // with the context recorded at the same index, and the set of smids is checked after
            // the loop.
            Assert.assertEquals(_contexts.get(idx).getSmid().toString(), root.findRequiredAttribute("smid"));
            // Unlike childNames, this keeps document order: the header must come before the batch.
            Assert.assertEquals("[requestHeader, batch]", root.getAllChildren().stream().map(XmlElement::getName).toList().toString());
            Assert.assertEquals("[collectSchema]", childNames(root.findRequiredChild("batch")));
            sentSmids.add(_contexts.get(idx).getSmid());
        }
        Assert.assertEquals(smids, sentSmids);
    }

    @Test
    public void failedSendEndsTheBatch()
    {
        final ICommunication failing = (context, request) -> {
            throw new CafException("send failed");
        };
        final SinglePmeCafClient singleClient = new SinglePmeCafClient(new Eventing(), failing);
        final UUID smid = TestDataGen.createSmidArr()[0];
        singleClient.requestBegin(_clientId, _requestId, smid);
        singleClient.addCollectSchema();
        // requestEnd passes the send failure on as a CafException.
        Assert.assertThrows(CafException.class, singleClient::requestEnd);
        // This second requestBegin throws if the failed send left the batch open, so getting past
        // it without an exception is the check.
        singleClient.requestBegin(_clientId, _requestId, smid);

        final IEventing eventing = new Eventing();
        final MultiPmeCafClient multiClient = new MultiPmeCafClient(eventing, new Multiplexor(eventing, failing));
        multiClient.requestBegin(_clientId, _requestId);
        multiClient.batchBegin(TestDataGen.createSmidCollection(1));
        multiClient.addCollectSchema();
        multiClient.batchEnd();
        Assert.assertThrows(CafException.class, multiClient::requestEnd);
        // The same check for the multi-PME client, whose failure comes through the Multiplexor.
        multiClient.requestBegin(_clientId, _requestId);
    }

    /**
     * A TreeSet sorts the names and merges repeats, so "[a, b]" means which names occur, not how
     * many times.
     */
    private static String childNames(XmlElement parent)
    {
        Set<String> rc = new TreeSet<String>();
        for (XmlElement child : parent.getAllChildren())
        {
            rc.add(child.getName());
        }
        return rc.toString();
    }

    /**
     * Only BadParameterException counts as a rejection. Any other exception escapes and fails the
     * test, and a call that returns normally fails with "not rejected".
     */
    private static void assertRejected(Runnable call)
    {
        try
        {
            call.run();
            Assert.fail("not rejected");
        }
        catch (BadParameterException ex)
        {
            // expected
        }
    }
}
