/*
 * Contract for sending a Message with a delivery mode and priority chosen by the caller.
 */
package com.vmware.commonagent.contracts.communication;

/**
 * Queue sender interface.
 */
public interface QueueSender {

    void close();

    void send(Message message, int deliveryMode, int priority);

}
