package com.vmware.commonagent.subsys.communication;

import com.sun.jna.ptr.IntByReference;
import com.vmware.commonagent.contracts.communication.QueueReceiver;
import com.vmware.commonagent.contracts.communication.QueueSender;
import com.vmware.commonagent.contracts.communication.QueueSession;
import com.vmware.commonagent.contracts.exceptions.CommunicationNativeException;

/**
 * A queue session in the native Storage
 *
 * @see com.vmware.commonagent.contracts.communication.MessageCenter
 */
public final class QueueSessionNativeImpl implements QueueSession {
    private MessageBoxNativeApi _api;
    private int _contextHandle;
    private int _queueHandle;


    public QueueSessionNativeImpl(MessageBoxNativeApi api, int contextHandle, int queueHandle) {
       _api = api;
       _contextHandle = contextHandle;
       _queueHandle = queueHandle;
    }

    /**
     * Closes this queue session and corresponding connection to a queue in the storage
     * @throws com.vmware.commonagent.contracts.exceptions.CommunicationNativeException if the close fails
     */
    @Override
    public void close() {
        // Closing the session does not close any receivers or senders created from it; on failure
        // the fields are kept.
        this.checkAndThrowStatus(_api.CloseSession(_contextHandle, _queueHandle));

        _contextHandle = 0;
        _queueHandle = 0;
        _api = null;
    }

    /**
     * Creates a receiver for a given queue
     *
     * @return a receiver object
     * @throws com.vmware.commonagent.contracts.exceptions.CommunicationNativeException if creation fails
     */
    @Override
    public QueueReceiver createReceiver() {
        IntByReference receiverRef = new IntByReference();
        this.checkAndThrowStatus( _api.IQueueSession_CreateReceiver(_contextHandle, _queueHandle, receiverRef ));
        // The receiver keeps both the context and queue handles, so it depends on this session
        // staying open.
        return new QueueReceiverNativeImpl(_api, _contextHandle, _queueHandle, receiverRef.getValue());
    }

     /**
     * Creates a sender for a given queue
     *
     * @return a sender object
     * @throws com.vmware.commonagent.contracts.exceptions.CommunicationNativeException if creation fails
     */
    @Override
    public QueueSender createSender() {
       IntByReference senderRef = new IntByReference();
       this.checkAndThrowStatus( _api.IQueueSession_CreateSender(_contextHandle, _queueHandle, senderRef ));
       // The sender likewise shares the session's handles and should be closed before the session.
       return new QueueSenderNativeImpl(_api, _contextHandle, _queueHandle, senderRef.getValue());
    }


    private void checkAndThrowStatus(MessageBoxNativeApi.Status.ByValue status) {
        if(status.code != 0) throw new CommunicationNativeException(status.code, status.message);
    }

}
