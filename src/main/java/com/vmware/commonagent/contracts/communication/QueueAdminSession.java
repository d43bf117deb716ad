package com.vmware.commonagent.contracts.communication;

/**
 * Queue administration session interface.
 */
public interface QueueAdminSession {

    void close();

    /**
     * Removes the messages held in this queue.
     */
    void purgeMessages();

}
