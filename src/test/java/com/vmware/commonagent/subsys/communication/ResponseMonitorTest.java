/*
 * Drives ResponseMonitor through the native message box. setUp empties the inbox queue, subscribes
 * a collecting handler to ManagementAgentCommunicationEvent on a new Eventing, and builds the
 * monitor without starting it. Each test writes its message files with put and only then starts
 * the monitor, and tearDown interrupts and joins the monitor before deleting the temp source
 * folder. The second test checks that a delivery notice, an attachment path that climbs out of the
 * output folder and a non-file attachment raise no event.
 */
package com.vmware.commonagent.subsys.communication;

import com.vmware.commonagent.common.core.AppConfig;
import com.vmware.commonagent.common.core.FileSystemUtils;
import com.vmware.commonagent.common.core.XmlElement;
import com.vmware.commonagent.common.core.XmlUtils;
import com.vmware.commonagent.contracts.IEventing;
import com.vmware.commonagent.eventing.Eventing;

import java.io.File;
import java.nio.file.Files;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * ResponseMonitor takes the management agent's answers off the inbox queue, copies their local
 * attachments under outputDir/javaClient/clientId/requestId/smid, points the answer at the copies
 * and raises one event an answer. The answers are put on the queue as the agent does, as message
 * files in the mailbox.
 */
public class ResponseMonitorTest
{
    private static final UUID _clientId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a0c0a00");
    /**
     * The client id comes before the '|'; the event is expected to report only the part after it.
     */
    private static final String _okContentId = _clientId + "|com.vmware.commonagent.managementagent.responseok";

    /**
     * The inbox folder under the mailbox named by CAF_MAILBOX_DIR, listed directly to see whether
     * messages are left.
     */
    private final File _inbox = new File(System.getenv("CAF_MAILBOX_DIR"), "inbox");
    /**
     * Collects events so the test thread can wait for them with a timeout.
     */
    private final BlockingQueue<ManagementAgentCommunicationEvent> _events = new LinkedBlockingQueue<ManagementAgentCommunicationEvent>();
    private ResponseMonitor _monitor;
    private File _sourceDir;
    /**
     * Counts the files that put writes. Names are zero-padded to 20 digits so that name order
     * matches number order, e.g. 2 becomes 00000000000000000002 and sorts before
     * 00000000000000000010.
     */
    private int _sequence = 0;

    @Before
    public void setUp() throws Exception
    {
        MessageCenterNativeImpl messageCenter = new MessageCenterNativeImpl();
        // Purged first so messages left by an earlier run cannot produce events here; the message
        // center is needed only for this.
        messageCenter.createQueueAdminSession("inbox").purgeMessages();
        messageCenter.close();
        IEventing eventing = new Eventing();
        // The handler casts every event it gets to ManagementAgentCommunicationEvent.
        eventing.subscribe(event -> _events.add((ManagementAgentCommunicationEvent) event), "ManagementAgentCommunicationEvent");
        // Not started yet, so each test can fill the queue before the monitor reads it.
        _monitor = new ResponseMonitor(eventing);
        _sourceDir = Files.createTempDirectory("agent").toFile();
    }

    @After
    public void tearDown() throws Exception
    {
        // join waits for the monitor thread to end, so the source folder is deleted only after the
        // monitor is done.
        _monitor.interrupt();
        _monitor.join();
        FileSystemUtils.recursiveRemoveDirectory(_sourceDir);
    }

    @Test
    public void localAttachmentsAreCopiedAndLinked() throws Exception
    {
        UUID requestId = UUID.randomUUID();
        UUID smid = UUID.randomUUID();
        // Each attachment line is a flag, a name and a path, separated by tabs. The "job1|" prefix
        // ties a.cdif to job1's manifest, while request.xml has no job prefix and is expected to
        // become the requestPath attribute.
        put(requestId, smid, _okContentId, response("job1", "job2"), "0\trequest.xml\t" + source("request.xml"),
            "0\tjob1|a.cdif\t" + source("a.cdif"));
        // Started after put, so the message is already on the queue.
        _monitor.start();

        // The 10-second bound makes a monitor that never answers fail the test instead of hanging
        // it.
        ManagementAgentCommunicationEvent event = _events.poll(10, TimeUnit.SECONDS);
        Assert.assertNotNull("no event", event);
        Assert.assertEquals("com.vmware.commonagent.managementagent.responseok", event.getContentId());
        Assert.assertEquals(requestId, event.getContext().getRequestId());
        // The expected copy folder, e.g. outputDir/javaClient/7ef667d0-.../<requestId>/<smid>.
        File outputDir = FileSystemUtils.buildPath(new File(AppConfig.newInstance().findRequiredString("outputDir")),
            "javaClient", _clientId.toString(), requestId.toString(), smid.toString());
        XmlElement root = XmlUtils.parseString(event.getResponseMem(), "ns2:response");
        Assert.assertEquals(new File(outputDir, "request.xml").getAbsolutePath(), root.findRequiredAttribute("requestPath"));
        // Only the manifest of the attachment's job points at the copy.
        for (XmlElement manifest : root.findRequiredChild("manifestCollection").getAllChildren())
        {
            String uri = manifest.findRequiredChild("attachmentCollection").findRequiredChild("attachment").findRequiredAttribute("uri");
            Assert.assertEquals(manifest.findRequiredAttribute("jobId").equals("job1")
                ? "file:///" + new File(outputDir, "a.cdif").getAbsolutePath() : "file:/agent/a.cdif", uri);
        }
        // The copy holds what source() wrote into the original.
        Assert.assertEquals("a.cdif content", Files.readString(new File(outputDir, "a.cdif").toPath()));
    }

    @Test
    public void refusedMessagesRaiseNoEvent() throws Exception
    {
        UUID smid = UUID.randomUUID();
        // Starting from outputDir/javaClient/clientId/requestId/smid, four ".." steps climb back
        // to outputDir, so this is where the escaping attachment would land; it is deleted first
        // so the exists check reflects only this run.
        File escaped = new File(new File(AppConfig.newInstance().findRequiredString("outputDir")), "escaped.cdif");
        escaped.delete();
        // A delivery notice carries no response body and must raise no event.
        put(UUID.randomUUID(), smid, _clientId + "|CommService.Delivered", "delivered");
        // An attachment name that leads out of the output folder, and one that is not a local file.
        put(UUID.randomUUID(), smid, _okContentId, response("job1"), "0\tjob1|../../../../escaped.cdif\t" + source("a.cdif"));
        // The third field is an http URL, not a local path.
        put(UUID.randomUUID(), smid, _okContentId, response("job1"), "1\tjob1|a.cdif\thttp://agent/a.cdif");
        UUID answeredId = UUID.randomUUID();
        // Carries no attachments; it is the only message expected to raise an event.
        put(answeredId, smid, _okContentId, response("job1"));
        _monitor.start();

        ManagementAgentCommunicationEvent event = _events.poll(10, TimeUnit.SECONDS);
        Assert.assertNotNull("no event", event);
        Assert.assertEquals(answeredId, event.getContext().getRequestId());
        // The second, shorter poll shows that no other event followed the answered one.
        Assert.assertNull(_events.poll(1, TimeUnit.SECONDS));
        Assert.assertFalse(escaped.exists());
        // Every message, refused or not, has been taken off the queue.
        Assert.assertEquals(0, _inbox.list((dir, name) -> !name.startsWith(".")).length);
    }

    /**
     * Writes "<name> content" into the temp folder and returns the absolute path for an attachment
     * line.
     */
    private String source(String name) throws Exception
    {
        File file = new File(_sourceDir, name);
        Files.writeString(file.toPath(), name + " content");
        return file.getAbsolutePath();
    }

    /**
     * Builds one manifest per job id, each with the same a.cdif attachment at file:/agent/a.cdif.
     */
    private static String response(String... jobIds)
    {
        String manifests = "";
        for (String jobId : jobIds)
        {
            manifests += "<manifest jobId=\"" + jobId + "\"><attachmentCollection>"
                + "<attachment name=\"a.cdif\" type=\"cdif\" uri=\"file:/agent/a.cdif\" isReference=\"false\"/>"
                + "</attachmentCollection></manifest>";
        }
        return "<ns2:response xmlns:ns2=\"http://schemas.vmware.com/commonagent/1.0\"><manifestCollection>" + manifests
            + "</manifestCollection></ns2:response>";
    }

    /**
     * Puts a message file on the inbox queue, in the mailbox format (stubs/mailbox.h).
     */
    private void put(UUID requestId, UUID smid, String contentId, String body, String... attachments) throws Exception
    {
        // The request id goes in as the correlationId header, which the event is expected to
        // report as its request id.
        StringBuilder record = new StringBuilder()
            .append("messageId=").append(UUID.randomUUID())
            .append("\ncorrelationId=").append(requestId)
            .append("\nsmid=").append(smid)
            .append("\ncontentId=").append(contentId)
            .append("\nsendTo=").append(UUID.randomUUID())
            .append("\nsendToBinding=client\nreplyTo=").append(UUID.randomUUID())
            .append("\nreplyToBinding=agent\n");
        for (String attachment : attachments)
        {
            record.append("attachment=").append(attachment).append('\n');
        }
        record.append('\n').append(body);
        // The sequence number is incremented before use, so the first file is
        // 00000000000000000001.msg.
        Files.writeString(new File(_inbox, String.format("%020d.msg", ++_sequence)).toPath(), record);
    }
}
