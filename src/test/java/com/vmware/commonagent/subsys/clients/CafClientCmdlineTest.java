package com.vmware.commonagent.subsys.clients;

import com.vmware.commonagent.common.core.AppConfig;
import com.vmware.commonagent.common.core.FileSystemUtils;
import com.vmware.commonagent.common.core.XmlElement;
import com.vmware.commonagent.common.core.XmlUtils;
import com.vmware.commonagent.common.unitTestUtils.UnitTestUtils;
import com.vmware.commonagent.contracts.exceptions.CafException;
import com.vmware.commonagent.subsys.communication.ResponseMonitor;
import com.vmware.commonagent.test.LogCapture;
import com.vmware.commonagent.test.ManagementAgentStandInProcess;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;
import java.util.UUID;
import java.util.logging.LogRecord;

import org.junit.Assert;
import org.junit.ClassRule;
import org.junit.Test;

/**
 * The command-line client sends the README's example requests through the message box to the
 * management agent stand-in and saves one response per smid.
 */
public class CafClientCmdlineTest
{
    /**
     * Fixed client id that makes up one level of the output path assertAnswered builds.
     */
    private static final UUID _clientId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a090a00");
    @ClassRule
    public static final ManagementAgentStandInProcess AGENT = new ManagementAgentStandInProcess();

    @Test
    public void singlePmeRequestsAreAnswered() throws Exception
    {
        UnitTestUtils.resetDir("singlePmeCafClient", _clientId);
        // Two request files, separated by a colon, go in one run, and numEvents 2 matches the two
        // requests.
        CafClientCmdline.main(new String[] { "-request", "examples/singlePmeCollectSchema.xml:examples/singlePmeCollectInstances.xml",
                "-client", "singlePme", "-numEvents", "2" });

        assertAnswered("singlePmeCafClient", "7ef667d0-800e-11e0-b278-08002a090a01", "969d778d-0e59-4f79-84cb-8228e5642001");
        assertAnswered("singlePmeCafClient", "7ef667d0-800e-11e0-b278-08002a090a02", "969d778d-0e59-4f79-84cb-8228e5642002");
    }

    @Test
    public void multiPmeRequestIsAnsweredPerSmid() throws Exception
    {
        UnitTestUtils.resetDir("multiPmeCafClient", _clientId);
        // The double-dash forms of the options are accepted as well as the single-dash ones.
        CafClientCmdline.main(new String[] { "--request", "examples/multiPmeCollectSchema.xml", "--client", "multiPme", "--numEvents", "3" });

        // One multi-PME request over three smids, matching numEvents 3, is saved as three
        // responses under the same request id.
        for (String smid : new String[] { "2001", "2002", "2003" })
        {
            assertAnswered("multiPmeCafClient", "7ef667d0-800e-11e0-b278-08002a090a03", "969d778d-0e59-4f79-84cb-8228e564" + smid);
        }
    }

    @Test
    public void tooFewEventsAndMissingRequestAreReported() throws Exception
    {
        PrintStream stdout = System.out;
        ByteArrayOutputStream help = new ByteArrayOutputStream();
        List<LogRecord> records;
        try
        {
            // LogCapture collects this class's log records while a run that expects two events
            // gets one; main throws CafException, and the interval options bound how long it
            // waits.
            records = LogCapture.capture(CafClientCmdline.class, () -> Assert.assertThrows(CafException.class,
                    () -> CafClientCmdline.main(new String[] { "-request", "examples/singlePmeCollectSchema.xml", "-numEvents", "2",
                            "-intervalSleepMs", "100", "-totalIntervals", "10" })));
            // stdout is redirected only for the run without -request, whose usage text is checked
            // below.
            System.setOut(new PrintStream(help));
            // With no -request, main prints usage and returns instead of throwing.
            CafClientCmdline.main(new String[] { "-client", "singlePme", "-numEvents", "1" });
        }
        finally
        {
            System.setOut(stdout);
            // Stop any monitor that a failed run left running, so that it takes no later test's
            // answers.
            for (Thread thread : Thread.getAllStackTraces().keySet())
            {
                if (thread instanceof ResponseMonitor)
                {
                    // Each monitor is interrupted and then joined, so it has ended before the next
                    // test starts.
                    thread.interrupt();
                    thread.join();
                }
            }
        }

        // The count message must be on an exception recorded in the log, and records.toString()
        // shows what was logged if it is not.
        Assert.assertTrue(records.toString(), records.stream().anyMatch(record -> record.getThrown() != null
                && record.getThrown().getMessage().contains("Did not receive expected number of events - 1 < 2")));
        Assert.assertTrue(help.toString(), help.toString().startsWith("usage: CafClientCmdline"));
    }

    /**
     * The saved response names a cdif file that the client copied under its own output folder.
     */
    private static void assertAnswered(String area, String requestId, String smid)
    {
        // The path is outputDir, then area, client id, request id, smid and finally response.xml.
        File requestDir = FileSystemUtils.buildPath(new File(AppConfig.newInstance().findRequiredString("outputDir")), area,
                _clientId.toString(), requestId);
        File response = FileSystemUtils.buildPath(requestDir, smid, "response.xml");
        Assert.assertTrue("no response - " + response, response.exists());

        // Each findRequiredChild step throws unless there is exactly one child of that name, so
        // the response must hold one manifest with one attachment.
        XmlElement attachment = XmlUtils.parseFile(response, "ns2:response").findRequiredChild("manifestCollection")
                .findRequiredChild("manifest").findRequiredChild("attachmentCollection").findRequiredChild("attachment");
        String uri = attachment.findRequiredAttribute("uri");
        // The scheme is removed by cutting at the first colon, so "file:/a/b.xml" becomes
        // "/a/b.xml"; with no colon, indexOf gives -1 and the whole string is kept.
        File cdif = new File(uri.substring(uri.indexOf(':') + 1));
        Assert.assertTrue("no cdif - " + uri, cdif.exists());
        Assert.assertTrue(uri, cdif.getPath().contains("javaClient"));
    }
}
