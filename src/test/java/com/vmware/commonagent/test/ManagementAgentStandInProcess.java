package com.vmware.commonagent.test;

import com.vmware.commonagent.contracts.communication.MessageCenter;
import com.vmware.commonagent.subsys.communication.MessageCenterNativeImpl;

import java.io.File;

import org.junit.rules.ExternalResource;

/**
 * Runs the management agent stand-in (stubs/ManagementAgentStandIn.java) on the test run's
 * mailbox and app config for a test class, with its queues emptied first: use it as a @ClassRule.
 */
public final class ManagementAgentStandInProcess extends ExternalResource
{
    private Process _agent;

    @Override
    protected void before() throws Throwable
    {
        // Leftovers from earlier runs are cleared before the agent starts, so it answers and
        // delivers only this class's messages.
        MessageCenter messageCenter = new MessageCenterNativeImpl();
        messageCenter.createQueueAdminSession("stage").purgeMessages();
        messageCenter.createQueueAdminSession("inbox").purgeMessages();
        messageCenter.close();
        // The agent uses this JVM's own java binary, and the relative stubs path resolves against
        // the working directory.
        String java = new File(System.getProperty("java.home"), "bin/java").getPath();
        // inheritIO puts the agent's output into the test output.
        _agent = new ProcessBuilder(java, "stubs/ManagementAgentStandIn.java").inheritIO().start();
    }

    @Override
    protected void after()
    {
        // destroy asks the process to end but does not wait for it to exit.
        _agent.destroy();
    }
}
