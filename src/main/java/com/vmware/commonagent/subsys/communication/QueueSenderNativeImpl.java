package com.vmware.commonagent.subsys.communication;

import com.vmware.commonagent.contracts.communication.Message;
import com.vmware.commonagent.contracts.communication.QueueSender;
import com.vmware.commonagent.contracts.exceptions.CommunicationNativeException;

/**
 * A sender of messages to a queue in the local storage
 *
 * @see com.vmware.commonagent.contracts.communication.QueueSession
 */
public final class QueueSenderNativeImpl implements QueueSender {

    private MessageBoxNativeApi _api;
    private int _contextHandle;
    private int _queueHandle;
    private int _senderHandle;


    public QueueSenderNativeImpl(MessageBoxNativeApi api, int contextHandle, int queueHandle, int senderHandle) {
        _api = api;
        _contextHandle = contextHandle;
        _queueHandle = queueHandle;
        _senderHandle = senderHandle;
    }

    /**
     * Closes this queue sender
     *
     * @throws com.vmware.commonagent.contracts.exceptions.CommunicationNativeException if the close fails
     */
    @Override
    public void close() {
        this.checkAndThrowStatus(_api.CloseSender(_contextHandle, _queueHandle, _senderHandle));

        _contextHandle = 0;
        _queueHandle = 0;
        _senderHandle = 0;
        _api = null;
    }

    /**
     * Adds a message to a queue
     *
     * @param message the message; must have been created by this native implementation
     * @param priority the priority of the message
     * @param timeToLiveSeconds time to live for the message in seconds
     * @throws com.vmware.commonagent.contracts.exceptions.CommunicationNativeException if the send fails
     */
    @Override
    public void send(Message message, int priority, int timeToLiveSeconds) {
        // The cast throws ClassCastException for any Message not built by this native layer, since
        // only a MessageNativeImpl carries a native handle.
        MessageNativeImpl nativeMessage = (MessageNativeImpl)message;
        // The priority and time to live are forwarded without any range check; limits are left to
        // the native layer.
        this.checkAndThrowStatus(_api.IQueueSender_Send(_contextHandle, _queueHandle, _senderHandle, nativeMessage.get_message_handle(), priority, timeToLiveSeconds ));
    }

    private void checkAndThrowStatus(MessageBoxNativeApi.Status.ByValue status) {
        if(status.code != 0) throw new CommunicationNativeException(status.code, status.message);
    }
}
