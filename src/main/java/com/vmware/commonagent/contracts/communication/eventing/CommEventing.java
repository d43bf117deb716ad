package com.vmware.commonagent.contracts.communication.eventing;

/**
 * Communication eventing interface. Generally provided by the communication
 * subsystem.
 */
public interface CommEventing {
    void subscribe(CommServiceEventSubscriber commServiceEventSubscriber);

    /**
     * Ends the subscription that subscribe set up for this subscriber.
     */
    void closeSubscriber(CommServiceEventSubscriber commServiceEventSubscriber);

    void close();
}
