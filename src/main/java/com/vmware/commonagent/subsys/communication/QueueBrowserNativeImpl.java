package com.vmware.commonagent.subsys.communication;

import com.sun.jna.ptr.IntByReference;
import com.vmware.commonagent.contracts.communication.Message;
import com.vmware.commonagent.contracts.communication.QueueBrowser;
import com.vmware.commonagent.contracts.exceptions.CommunicationNativeException;

/**
 * A browser of a queue in the native Storage (mailbox)
 *
 * @see com.vmware.commonagent.contracts.communication.QueueSession
 */
public class QueueBrowserNativeImpl implements QueueBrowser {
    private MessageBoxNativeApi _api;
    private int _contextHandle;
    private int _queueHandle;
    private int _browserHandle;

    public QueueBrowserNativeImpl(MessageBoxNativeApi api, int contextHandle, int queueHandle, int browserHandle) {
        _api = api;
        _contextHandle = contextHandle;
        _queueHandle = queueHandle;
        _browserHandle = browserHandle;
    }

    /**
     * Closes this queue browser and corresponding connection to a queue in the storage
     * @throws com.vmware.commonagent.contracts.exceptions.CommunicationNativeException if the close fails
     */
    @Override
    public void close() {
        // The browser is closed under its owning context and queue handles; if the call fails the
        // fields are not cleared.
        this.checkAndThrowStatus(_api.CloseBrowser(_contextHandle, _queueHandle, _browserHandle));

        _contextHandle = 0;
        _queueHandle = 0;
        _browserHandle = 0;
        _api = null;
    }

    /**
     * Begins browsing the contents of a queue.
     */
    @Override
    public void beginEnumeration() {
        // Must be called before getNext so the native side has an enumeration in progress.
        this.checkAndThrowStatus(_api.IQueueBrowser_BeginEnumeration(_contextHandle, _queueHandle, _browserHandle));
    }

    /**
     * Retrieves the next message from a queue if the enumeration is in progress.
     *
     * @return the next message in a queue or {@code null} if no more messages to go through
     * @throws CommunicationNativeException if retrieval fails
     */
    @Override
    public Message getNext() {
        IntByReference messageRef = new IntByReference();
        this.checkAndThrowStatus(_api.IQueueBrowser_GetNext(_contextHandle, _queueHandle, _browserHandle, messageRef));
        // A zero handle after a successful status marks the end of the enumeration, not an error.
        if(messageRef.getValue() != 0) {
            // Each returned message carries its own native handle and should be closed by the
            // caller.
            return new MessageNativeImpl(_api, _contextHandle, messageRef.getValue());
        }
        else {
            return null;
        }
    }

    private void checkAndThrowStatus(MessageBoxNativeApi.Status.ByValue status) {
        if(status.code != 0) throw new CommunicationNativeException(status.code, status.message);
    }

}
