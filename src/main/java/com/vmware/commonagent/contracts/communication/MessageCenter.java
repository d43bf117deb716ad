/*
 * Factory contract that builds Message objects and opens a sending/receiving or purging session on
 * a queue chosen by name.
 */
package com.vmware.commonagent.contracts.communication;

import java.util.Set;
import java.util.UUID;

/**
 * Message center interface. Generally implemented by the communication
 * subsystem.
 */
public interface MessageCenter {
    /**
     * The message ID and the submission and expiration times are not parameters here.
     */
    Message createMessage(UUID correlationId, UUID smid, String contentId, String body, Message.Address sendTo, Message.Address replyTo,
        Set<Message.FileAttachment> fileAttachments);

    QueueSession createQueueSession(String queueName);

    QueueAdminSession createQueueAdminSession(String queueName);

    void close();

}
