package com.vmware.commonagent.test;

import com.vmware.commonagent.contracts.communication.MessageCenter;
import com.vmware.commonagent.subsys.communication.MessageCenterNativeImpl;

import java.io.File;
import java.io.IOException;

/**
 * Starts the management agent stand-in (stubs/ManagementAgentStandIn.java) on the test run's
 * mailbox and app config, with its queues emptied first.
 */
public final class ManagementAgentStandInProcess
{
    private ManagementAgentStandInProcess()
    {
    }

    public static Process start() throws IOException
    {
        MessageCenter messageCenter = new MessageCenterNativeImpl();
        messageCenter.createQueueAdminSession("stage").purgeMessages();
        messageCenter.createQueueAdminSession("inbox").purgeMessages();
        messageCenter.close();
        String java = new File(System.getProperty("java.home"), "bin/java").getPath();
        return new ProcessBuilder(java, "stubs/ManagementAgentStandIn.java").inheritIO().start();
    }
}
