package com.vmware.commonagent.subsys.communication;

import com.vmware.commonagent.contracts.communication.QueueAdminSession;
import com.vmware.commonagent.contracts.exceptions.CommunicationNativeException;

/**
 * Queue administration session. Provides methods for managing the queue state.
 *
 * @see com.vmware.commonagent.contracts.communication.QueueSession
 * @see com.vmware.commonagent.contracts.communication.MessageCenter#createQueueAdminSession(String)
 */
public class QueueAdminSessionNativeImpl implements QueueAdminSession {
    private MessageBoxNativeApi _api;
    private int _contextHandle;
    private int _queueHandle;

    public QueueAdminSessionNativeImpl(MessageBoxNativeApi api, int contextHandle, int queueHandle) {
        _api = api;
        _contextHandle = contextHandle;
        _queueHandle = queueHandle;
    }

    /**
     * Closes this queue administration session and corresponding connection to the storage
     */
    @Override
    public void close() {
        // The admin session is released with the same CloseSession call that a plain queue session
        // uses; on failure the fields stay set.
        this.checkAndThrowStatus(_api.CloseSession(_contextHandle, _queueHandle));

        _contextHandle = 0;
        _queueHandle = 0;
        _api = null;
    }

    /**
     * Purges (deletes) all messages from the queue
     */
    @Override
    public void purgeMessages() {
        // Removes every message in the queue that this session's handle refers to.
        this.checkAndThrowStatus(_api.IQueueAdminSession_PurgeMessages(_contextHandle, _queueHandle));
    }

     private void checkAndThrowStatus(MessageBoxNativeApi.Status.ByValue status) {
        if(status.code != 0) throw new CommunicationNativeException(status.code, status.message);
     }
}
