package com.vmware.commonagent.subsys.communication;

import com.sun.jna.ptr.IntByReference;
import com.vmware.commonagent.contracts.communication.Message;
import com.vmware.commonagent.contracts.communication.QueueReceiver;
import com.vmware.commonagent.contracts.exceptions.CommunicationNativeException;

import java.util.UUID;

/**
 * A receiver of messages from a storage (mailbox)
 *
 * @see com.vmware.commonagent.contracts.communication.QueueSession
 */
public class QueueReceiverNativeImpl implements QueueReceiver {
    private MessageBoxNativeApi _api;
    private int _contextHandle;
    private int _queueHandle;
    private int _receiverHandle;

    public QueueReceiverNativeImpl(MessageBoxNativeApi api, int contextHandle, int queueHandle, int receiverHandle) {
        _api = api;
        _contextHandle = contextHandle;
        _queueHandle = queueHandle;
        _receiverHandle = receiverHandle;
    }

    /**
     * Receives a message with the specified message ID.
     *
     * @param messageId A message ID to receive
     * @return the message with the specified ID or {@code null} if there is no such message
     * @throws com.vmware.commonagent.contracts.exceptions.CommunicationNativeException if receiving fails
     */
    @Override
    public Message getMessage(UUID messageId) {
        IntByReference messageRef = new IntByReference();
        // The UUID is passed to the native layer as a GUID struct by value.
        this.checkAndThrowStatus(_api.IQueueReceiver_GetMessage(_contextHandle, _queueHandle, _receiverHandle, new MessageBoxNativeApi.SGuid.ByValue(messageId), messageRef));
        // A zero handle means no message with that ID; failures are reported through the status
        // instead.
        if(messageRef.getValue() != 0) {
            return new MessageNativeImpl(_api, _contextHandle, messageRef.getValue());
        }
        else {
            return null;
        }
    }

    /**
     * Retrieves a message from a queue, does not block.
     *
     * @return the message or {@code null} if there is no message
     * @throws CommunicationNativeException When the queue has been closed or other failure occurred.
     */
    @Override
    public Message receiveNoWait() {
        IntByReference messageRef = new IntByReference();
        // Returns at once; an empty queue produces a zero handle and a null result, not an
        // exception.
        this.checkAndThrowStatus(_api.IQueueReceiver_ReceiveNoWait(_contextHandle, _queueHandle, _receiverHandle, messageRef));
        if(messageRef.getValue() != 0) {
            return new MessageNativeImpl(_api, _contextHandle, messageRef.getValue());
        }
        else {
            return null;
        }
    }

    /**
     * Closes this queue receiver
     *
     * @throws com.vmware.commonagent.contracts.exceptions.CommunicationNativeException if the close fails
     */
    @Override
    public void close() {
        // If CloseReceiver fails, the handles stay set, so the receiver can be closed again.
        this.checkAndThrowStatus(_api.CloseReceiver(_contextHandle, _queueHandle, _receiverHandle));

        _contextHandle = 0;
        _queueHandle = 0;
        _receiverHandle = 0;
        _api = null;
    }

    private void checkAndThrowStatus(MessageBoxNativeApi.Status.ByValue status) {
        if(status.code != 0) throw new CommunicationNativeException(status.code, status.message);
    }
}
