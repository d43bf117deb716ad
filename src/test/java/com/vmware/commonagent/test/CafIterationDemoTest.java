package com.vmware.commonagent.test;

import com.vmware.commonagent.common.unitTestUtils.UnitTestUtils;

import java.io.File;
import java.util.UUID;

import org.junit.Assert;
import org.junit.ClassRule;
import org.junit.Test;

/**
 * The demo sends TestDataGen's requests through the message box to the management agent stand-in
 * and waits for one answer per guest (main throws when they do not come).
 */
public class CafIterationDemoTest
{
    @ClassRule
    public static final ManagementAgentStandInProcess AGENT = new ManagementAgentStandInProcess();

    @Test
    public void invokeInstanceMethodIsAnsweredPerGuest()
    {
        // The client directory is reset so that listFiles below sees only this run's request
        // directory.
        File clientDir = UnitTestUtils.resetDir("javaClient", UUID.fromString("7ef667d0-800e-11e0-b278-08002a080a00"));
        CafIterationDemo.main(new String[] { "-invokeInstanceMethod", "-client", "singlePme", "-numGuests", "2" });

        File[] requestDirs = clientDir.listFiles();
        // One invocation is expected to create exactly one request directory.
        Assert.assertEquals(1, requestDirs.length);
        // There is one smid per guest, matching -numGuests 2.
        for (String smid : new String[] { "969d778d-0e59-4f79-84cb-8228e5642001", "969d778d-0e59-4f79-84cb-8228e5642002" })
        {
            // File.list gives null when the smid directory does not exist, which the next
            // assertion reports.
            String[] answers = new File(requestDirs[0], smid).list((dir, name) -> name.startsWith("InvokeInstanceMethod_"));
            Assert.assertNotNull(smid, answers);
            Assert.assertEquals(smid, 1, answers.length);
        }
    }
}
