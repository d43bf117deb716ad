package com.vmware.commonagent.subsys.communication;

import com.sun.jna.Native;
import com.sun.jna.ptr.IntByReference;
import com.vmware.commonagent.contracts.communication.Message;
import com.vmware.commonagent.contracts.communication.MessageCenter;
import com.vmware.commonagent.contracts.communication.QueueAdminSession;
import com.vmware.commonagent.contracts.communication.QueueSession;
import com.vmware.commonagent.contracts.exceptions.CommunicationNativeException;

import java.util.Set;
import java.util.UUID;

/**
 * An implementation of a MessageBox API.
 *
 * Queues reside in a local storage (mailbox).
 */

public final class MessageCenterNativeImpl implements MessageCenter {
    private MessageBoxNativeApi _api;
    private int _contextHandle = 0;

    /**
     * Constructor.
     *
     * Attempts to connect to the local storage
     */
    public MessageCenterNativeImpl( ) {
        // Loads the native shim through JNA; every other object in this package reuses this same
        // proxy rather than loading the library again.
        _api = Native.loadLibrary("CommMsgBoxNativeCliShim", MessageBoxNativeApi.class);
        // Init must succeed before Connect; any nonzero status code throws and the object is never
        // constructed.
        this.checkAndThrowStatus(_api.Init());
        IntByReference contextHandleRef = new IntByReference();
        this.checkAndThrowStatus(_api.Connect(contextHandleRef));
        // The context handle is passed to every session, message, sender and receiver created from
        // this center, so it must stay valid until they are closed.
        _contextHandle = contextHandleRef.getValue();
    }

    /**
     * Closes this object by disconnecting the local connection
     */
     @Override
    public void close( ) {
        try {
            // If Disconnect reports an error, the finally block still clears the handle and the
            // proxy, so this object cannot be used again either way.
            this.checkAndThrowStatus(_api.Disconnect(_contextHandle));
        } finally {
            _contextHandle = 0;
            _api = null;
        }
    }

    /**
     * Creates a message object that can be sent over a queue
     *
     * @param correlationId The correlation ID for the request message. Both request and response messages
     * set this value.
     * @param smid The SMID of the caller.
     * @param contentId the content ID. This is the content resource of the message body.
     * @param body the message body
     * @param sendTo service ID and binding identifying the destination for the message.
     * @param replyTo service ID and binding identifying the source where the reply will come from
     * @param attachments the file attachments (not passed to the native layer)
     * @return a message object
     */
     @Override
    public Message createMessage(UUID correlationId, UUID smid, String contentId, String body, Message.Address sendTo, Message.Address replyTo, Set<Message.FileAttachment> attachments) {
        // The attachment collection handle is always 0 here, so the attachments argument never
        // reaches the native call.
        IntByReference attCollectionHandle = new IntByReference(0);

        // Identifiers are sent to the native layer wrapped in braces, for example
        // "{123e4567-e89b-12d3-a456-426614174000}"; a null UUID or address throws a
        // NullPointerException before any native call.
        String strCorrId = String.format("{%s}", correlationId.toString());
        String strSmid = String.format("{%s}", smid.toString());
        String strSendToSvcId = String.format("{%s}", sendTo.get_serviceId().toString());
        String strReplyToSvcId = String.format("{%s}", replyTo.get_serviceId().toString());

        IntByReference messageHandleRef = new IntByReference();

        this.checkAndThrowStatus(
            _api.IMessageBox_CreateMessageWithAttachments(
                _contextHandle,
                strCorrId,
                strSmid,
                contentId,
                body,
                strSendToSvcId,
                sendTo.get_binding(),
                strReplyToSvcId,
                replyTo.get_binding(),
                attCollectionHandle.getValue(),
                messageHandleRef));
        // The returned message shares this center's proxy and context handle, so close it before
        // closing this center.
        return new MessageNativeImpl(_api, _contextHandle, messageHandleRef.getValue());
    }

    /**
     * Tries connecting to a queue in the local storage and obtaining a queue session
     *
     * @param queueName the queue name
     * @return the queue session
     * @throws com.vmware.commonagent.contracts.exceptions.CommunicationNativeException if the connection fails
     */
    @Override
    public QueueSession createQueueSession(String queueName) {
        IntByReference queueHandleRef = new IntByReference();
        // A nonzero status throws, so a session object is only built around a handle that the
        // native layer reported as created.
        this.checkAndThrowStatus(_api.IMessageBox_CreateQueueSession(_contextHandle, queueName, queueHandleRef));
        return new QueueSessionNativeImpl(_api, _contextHandle, queueHandleRef.getValue());
    }

    /**
     * Tries connecting to a queue in the local storage and obtaining a queue admin session
     *
     * @param queueName a storage queue name
     * @return a queue admin session
     * @throws com.vmware.commonagent.contracts.exceptions.CommunicationNativeException if the connection fails
     */
    @Override
    public QueueAdminSession createQueueAdminSession(String queueName) {
        IntByReference queueHandleRef = new IntByReference();
        this.checkAndThrowStatus(_api.IMessageBox_CreateQueueAdminSession(_contextHandle, queueName, queueHandleRef));
        return new QueueAdminSessionNativeImpl(_api, _contextHandle, queueHandleRef.getValue());
    }



    /**
     * A status code of 0 means success; any other code is rethrown with the native message
     * attached.
     */
    private void checkAndThrowStatus(MessageBoxNativeApi.Status.ByValue status) {
        if(status.code != 0) throw new CommunicationNativeException(status.code, status.message);
    }

}
