/*
 * Contract for reading queue messages, either the next one available or one chosen by message ID.
 */
package com.vmware.commonagent.contracts.communication;

import java.util.UUID;

/**
 * Queue receiver interface.
 */
public interface QueueReceiver {

    void close();

    Message receiveNoWait();

    Message getMessage(UUID messageId);

}
