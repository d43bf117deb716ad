/*
 * Per-queue session contract that hands out a QueueSender and a QueueReceiver.
 */
package com.vmware.commonagent.contracts.communication;

/**
 * Queue session interface.
 */
public interface QueueSession {
    void close();

    QueueSender createSender();

    QueueReceiver createReceiver();

}
