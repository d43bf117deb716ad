/*
 * Calls eventNotify directly on each subscriber type, using one shared Context and either
 * CafClientEvent or plain CafEvent inputs. CafClientSubscriber is expected to re-raise a
 * ManagementAgentCommunicationEvent as a CafClientEvent on the Eventing it was given.
 * Response-checking subscribers go through checkReadsInfraErrorFile, which builds error responses
 * that point at an existing or a missing file in a TemporaryFolder. Rejections are expected as
 * BadParameterException, and the event counters are checked after some calls have thrown.
 */
package com.vmware.commonagent.test;

import com.vmware.commonagent.app.ManagementApplicationSubscriber;
import com.vmware.commonagent.cafrunner.test.CafRunnerSubscriber;
import com.vmware.commonagent.common.core.AppConfig;
import com.vmware.commonagent.common.core.CafClientEvent;
import com.vmware.commonagent.common.core.CafEvent;
import com.vmware.commonagent.contracts.IEvent;
import com.vmware.commonagent.contracts.ISubscriber;
import com.vmware.commonagent.contracts.dependencies.Context;
import com.vmware.commonagent.contracts.exceptions.BadParameterException;
import com.vmware.commonagent.contracts.exceptions.CafException;
import com.vmware.commonagent.eventing.Eventing;
import com.vmware.commonagent.subsys.clients.CafClientSubscriber;
import com.vmware.commonagent.subsys.clients.CafClientSubscriberExample;
import com.vmware.commonagent.subsys.clients.CafClientSubscriberTest;
import com.vmware.commonagent.subsys.communication.ManagementAgentCommunicationEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.IntSupplier;
import java.util.logging.LogRecord;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public final class SubscribersTest
{
    /**
     * A minimal ok response whose manifest collection is empty.
     */
    private static final String OK_RESPONSE =
            "<ns2:response xmlns:ns2=\"http://schemas.vmware.com/commonagent/1.0\"><manifestCollection/></ns2:response>";

    @Rule
    public final TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Declared before okEvent and otherEvent because field initializers run in order; declared
     * after them, clientEvent would read a null context.
     */
    private final Context context = new Context(UUID.randomUUID(), UUID.randomUUID(), UUID.randomUUID());
    private final IEvent okEvent = clientEvent("responseok", OK_RESPONSE);
    /**
     * A plain CafEvent rather than a CafClientEvent, used to test rejection.
     */
    private final IEvent otherEvent = new CafEvent("OtherEvent", "SubscribersTest", "test event", context);

    @Test
    public void cafClientSubscriberReRaisesCommunicationEventAsCafClientEvent()
    {
        Eventing eventing = new Eventing();
        List<IEvent> raised = new ArrayList<>();
        // The size check right after eventNotify expects the event to be collected before that
        // call returns.
        eventing.subscribe(raised::add, "CafClientEvent");
        CafClientSubscriber subscriber = new CafClientSubscriber(eventing);

        subscriber.eventNotify(new ManagementAgentCommunicationEvent("CommEvent", "SubscribersTest",
                "test event", context, OK_RESPONSE, "content-1"));

        Assert.assertEquals(1, raised.size());
        CafClientEvent event = (CafClientEvent) raised.get(0);
        // assertSame expects the very same Context object to be passed on.
        Assert.assertSame(context, event.getContext());
        Assert.assertEquals(OK_RESPONSE, event.getResponseMem());
        Assert.assertEquals("content-1", event.getContentId());
        // This subscriber takes only communication events, so a CafClientEvent is refused.
        assertRejected(subscriber, okEvent);
    }

    @Test
    public void cafClientSubscriberExampleAcceptsOkAndErrorContentIds()
    {
        CafClientSubscriberExample subscriber = new CafClientSubscriberExample();
        subscriber.eventNotify(okEvent);
        subscriber.eventNotify(clientEvent("responseerror", OK_RESPONSE));
        assertRejected(subscriber, clientEvent("unknown", OK_RESPONSE));
        assertRejected(subscriber, otherEvent);
        // Four calls were made and two were refused, yet three are expected to be counted.
        Assert.assertEquals(3, subscriber.getNumEventReceived());
    }

    @Test
    public void cafClientSubscriberTestSavesOkResponseAndReadsInfraErrorFile() throws IOException
    {
        CafClientSubscriberTest subscriber = new CafClientSubscriberTest("SubscribersTest");
        checkReadsInfraErrorFile(subscriber, subscriber::getNumEventReceived);

        // Where the name given to the constructor puts the saved answer, e.g.
        // outputDir/SubscribersTest/<clientId>/<requestId>/<smid>/response.xml.
        Path saved = Path.of(AppConfig.newInstance().findRequiredString("outputDir"), "SubscribersTest",
                context.getClientId().toString(), context.getRequestId().toString(),
                context.getSmid().toString(), "response.xml");
        Assert.assertEquals(OK_RESPONSE, Files.readString(saved));
    }

    @Test
    public void cafRunnerSubscriberReadsInfraErrorFile() throws IOException
    {
        CafRunnerSubscriber subscriber = new CafRunnerSubscriber();
        checkReadsInfraErrorFile(subscriber, subscriber::getNumEventReceived);
    }

    @Test
    public void cafIterationTestSubscriberReadsInfraErrorFile() throws IOException
    {
        CafIterationTestSubscriber subscriber = new CafIterationTestSubscriber();
        checkReadsInfraErrorFile(subscriber, subscriber::getNumEventReceived);
    }

    @Test
    public void managementApplicationSubscriberLogsCafClientEventsOnly()
    {
        // Captures what the subscriber logs under its class's logger during one ok event.
        List<LogRecord> logged = LogCapture.capture(ManagementApplicationSubscriber.class,
                () -> new ManagementApplicationSubscriber().eventNotify(okEvent));

        Assert.assertEquals(1, logged.size());
        // The single log record is expected to include the request id.
        Assert.assertTrue(logged.get(0).getMessage().contains(context.getRequestId().toString()));
        assertRejected(new ManagementApplicationSubscriber(), otherEvent);
    }

    /**
     * An ok event passes; an error event passes when its _infraError_ file exists and throws when
     * it is missing; an unknown content id and a non-CafClientEvent are rejected.
     */
    private void checkReadsInfraErrorFile(ISubscriber subscriber, IntSupplier count) throws IOException
    {
        // errorResponse points the _infraError_ uri at this file's absolute path.
        File present = tmp.newFile("infraError.txt");
        Files.writeString(present.toPath(), "infrastructure failed");
        File missing = new File(tmp.getRoot(), "missing.txt");

        subscriber.eventNotify(okEvent);
        subscriber.eventNotify(clientEvent("responseerror", errorResponse(present)));
        // The missing file is expected to surface as a CafException whose cause is
        // FileNotFoundException.
        CafException ex = Assert.assertThrows(CafException.class,
                () -> subscriber.eventNotify(clientEvent("responseerror", errorResponse(missing))));
        Assert.assertTrue(ex.getCause() instanceof FileNotFoundException);
        assertRejected(subscriber, clientEvent("unknown", OK_RESPONSE));
        assertRejected(subscriber, otherEvent);
        // Five calls are made here, three of which throw, and four are expected to be counted.
        Assert.assertEquals(4, count.getAsInt());
    }

    /**
     * Any other exception type, or no exception at all, fails the test.
     */
    private static void assertRejected(ISubscriber subscriber, IEvent event)
    {
        Assert.assertThrows(BadParameterException.class, () -> subscriber.eventNotify(event));
    }

    /**
     * The content id is passed bare, e.g. "responseok", with no client prefix.
     */
    private CafClientEvent clientEvent(String contentId, String response)
    {
        return new CafClientEvent("CafClientEvent", "SubscribersTest", "test event", context, response, contentId);
    }

    /**
     * The clientId, requestId and smid attributes are taken from the shared context; the
     * attachment is named _infraError_ and typed error.
     */
    private String errorResponse(File infraError)
    {
        return String.format("<ns2:response xmlns:ns2=\"http://schemas.vmware.com/commonagent/1.0\""
                + " clientId=\"%s\" requestId=\"%s\" smid=\"%s\"><manifestCollection/><attachmentCollection>"
                + "<attachment name=\"_infraError_\" type=\"error\" uri=\"file:%s\" isReference=\"false\"/>"
                + "</attachmentCollection></ns2:response>",
                context.getClientId(), context.getRequestId(), context.getSmid(), infraError.getAbsolutePath());
    }
}
