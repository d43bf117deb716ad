/*
 * Contract for stepping through a queue's messages: call beginEnumeration, then getNext.
 */
package com.vmware.commonagent.contracts.communication;

/**
 * Queue browser interface.
 */
public interface QueueBrowser {

    void close();

    void beginEnumeration();

    Message getNext();

}
