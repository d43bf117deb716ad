package com.vmware.commonagent.subsys.communication;

import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.LongByReference;
import com.sun.jna.ptr.PointerByReference;
import com.vmware.commonagent.contracts.communication.Message;
import com.vmware.commonagent.contracts.exceptions.CommunicationNativeException;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * A message to be sent over the storage
 */
public class MessageNativeImpl implements Message {
    protected MessageBoxNativeApi _api;
    protected int _contextHandle;
    protected int _messageHandle;

    /**
     * Wraps handles that already exist; this constructor makes no native call and does not check
     * that the handles are valid.
     */
    public MessageNativeImpl(MessageBoxNativeApi api, int contextHandle, int messageHandle)
    {
        _api = api;
        _contextHandle = contextHandle;
        _messageHandle = messageHandle;
    }

    public int get_message_handle() {
        return _messageHandle;
    }

    @Override
    public void close() {
        // If CloseMessage fails, the exception fires before the fields are cleared, so the handles
        // stay set and close can be retried.
        this.checkAndThrowStatus(_api.CloseMessage(_contextHandle, _messageHandle));

        _contextHandle = 0;
        _messageHandle = 0;
        _api = null;
    }

    /**
     * Acknowledge the handling of this message.
     *
     * @throws CommunicationNativeException if acknowledgement fails
     */
    @Override
    public void acknowledge() {
        this.checkAndThrowStatus(_api.IMessage_Acknowledge(_contextHandle, _messageHandle));
    }

    /**
     * Get the unique ID of this message
     *
     * @return the unique ID of this message
     */
    @Override
    public UUID getMessageId() {
        MessageBoxNativeApi.SGuid.ByReference guid = new MessageBoxNativeApi.SGuid.ByReference();
        this.checkAndThrowStatus(_api.IMessage_GetMessageId(_contextHandle, _messageHandle, guid));
        // The native GUID is turned into the standard UUID text form before parsing; a malformed
        // string makes UUID.fromString throw IllegalArgumentException.
        return UUID.fromString(guid.toUUIDString());
    }

    /**
    * A correlation ID used for correlating messages to their responses
    *
    * @return the correlation ID
    */
    @Override
    public UUID getCorrelationId() {
        MessageBoxNativeApi.SGuid.ByReference guid = new MessageBoxNativeApi.SGuid.ByReference();
        this.checkAndThrowStatus(_api.IMessage_GetCorrelationId(_contextHandle, _messageHandle, guid));
        return UUID.fromString(guid.toUUIDString());
    }

    /**
    * The SMID of the caller
    *
    * @return the SMID
    */
    @Override
    public UUID getSmid() {
        MessageBoxNativeApi.SGuid.ByReference guid = new MessageBoxNativeApi.SGuid.ByReference();
        this.checkAndThrowStatus(_api.IMessage_GetSmid(_contextHandle, _messageHandle, guid));
        return UUID.fromString(guid.toUUIDString());
    }

     /**
    * The content resource name
    *
    * @return a string containing the content ID or an empty string
    */
    @Override
    public String getContentId() {
        PointerByReference ptrRef = new PointerByReference();
        this.checkAndThrowStatus(_api.IMessage_GetContentId(_contextHandle, _messageHandle, ptrRef));
        // A null native pointer means no content ID and is returned as an empty string, not null.
        return ptrRef.getValue() == null ? new String() : ptrRef.getValue().getString(0);
    }

    /**
    * The message body
    *
    * @return the message body
    */
    @Override
    public String getBody() {
        PointerByReference ptrRef = new PointerByReference();
        this.checkAndThrowStatus(_api.IMessage_GetBody(_contextHandle, _messageHandle, ptrRef));
        return ptrRef.getValue() == null ? new String() : ptrRef.getValue().getString(0);
    }

    /**
    * The expiration time of the message as a UNIX timestamp (seconds since Jan 1, 1970 00:00:00 UTC)
    *
    * @return the expiration time (seconds since Jan 1, 1970 00:00:00 UTC)
    */
    @Override
    public long getExpirationTime() {
        LongByReference longRef = new LongByReference();
        this.checkAndThrowStatus(_api.IMessage_GetExpirationTime(_contextHandle, _messageHandle, longRef));
        return longRef.getValue();
    }

    /**
    * The submission time of the message as a UNIX timestamp (seconds since Jan 1, 1970 00:00:00 UTC)
    *
    * @return the submission time (seconds since Jan 1, 1970 00:00:00 UTC)
    */
    @Override
    public long getSubmissionTime() {
        LongByReference longRef = new LongByReference();
        this.checkAndThrowStatus(_api.IMessage_GetSubmissionTime(_contextHandle, _messageHandle, longRef));
        return longRef.getValue();
    }

    /**
     * The address where the message is supposed to be sent to.
     *
     * @return the address (containing a service ID and binding) context
     */
    @Override
    public Address getSendTo() {
        MessageBoxNativeApi.SGuid.ByReference serviceIdRef = new MessageBoxNativeApi.SGuid.ByReference();
        PointerByReference bindingRef = new PointerByReference();

        this.checkAndThrowStatus(_api.IMessage_GetSendTo(_contextHandle, _messageHandle, serviceIdRef, bindingRef));

        // Unlike getContentId, a null binding pointer is not checked here and would throw a
        // NullPointerException.
        return new Address(UUID.fromString(serviceIdRef.toUUIDString()), bindingRef.getValue().getString(0));
    }

    /**
     * The address where the message was sent from, e.g., the binding end point
     * of the sender. When replying to the message, this address is to
     * be used as the destination for the response message Send-To field.
     *
     * @return the message's reply-to address
     */
    @Override
    public Address getReplyTo() {
        MessageBoxNativeApi.SGuid.ByReference serviceIdRef = new MessageBoxNativeApi.SGuid.ByReference();
        PointerByReference bindingRef = new PointerByReference();

        this.checkAndThrowStatus(_api.IMessage_GetReplyTo(_contextHandle, _messageHandle, serviceIdRef, bindingRef));

        return new Address(UUID.fromString(serviceIdRef.toUUIDString()), bindingRef.getValue().getString(0));
    }

    /**
     * Retrieves all attachments for the current message
     *
     * @return a collection of all attachments, or {@code null} if there are none
     */
    @Override
    public Set<FileAttachment> getFileAttachments() {
        IntByReference count = new IntByReference();
        PointerByReference ptr = new PointerByReference();
        this.checkAndThrowStatus(_api.IMessage_GetFileAttachments(_contextHandle, _messageHandle, ptr, count));

        // When the count is zero this returns null rather than an empty set, so callers must check
        // for null.
        if(count.getValue() > 0) {
            Set<MessageBoxNativeApi.SFileAttachment> rawAtts = MessageBoxNativeApi.SFileAttachment.extractAttachments(ptr, count.getValue());

            Set<FileAttachment> atts = new HashSet<>();
            for(MessageBoxNativeApi.SFileAttachment att : rawAtts) {
                // Type 0 means a local file and 1 means a remote one; any other value makes the
                // whole call fail rather than skipping that entry.
                switch (att.type) {
                    case 0:
                        atts.add(new FileAttachment(att.name, FileAttachment.FileAttachmentType.FILE_ATTACHMENT_LOCAL, att.uri));
                        break;
                    case 1:
                        atts.add(new FileAttachment(att.name, FileAttachment.FileAttachmentType.FILE_ATTACHMENT_REMOTE, att.uri));
                        break;
                    default:
                        throw new IllegalArgumentException("Invalid attachment type: " + att.type);
                }
            }
            return atts;
        }

        return null;
        }

    @Override
    public FileAttachment getFileAttachment(String name) {
        PointerByReference ptr = new PointerByReference();
        // A null pointer after a successful status means that no attachment has this name.
        this.checkAndThrowStatus(_api.IMessage_GetFileAttachment(_contextHandle, _messageHandle, name, ptr));

        if(ptr.getValue() != null) {
            // Exactly one record is read from the returned pointer.
            MessageBoxNativeApi.SFileAttachment att = MessageBoxNativeApi.SFileAttachment.extractAttachments(ptr, 1).iterator().next();
            switch (att.type) {
                case 0:
                    return new FileAttachment(att.name, FileAttachment.FileAttachmentType.FILE_ATTACHMENT_LOCAL, att.uri);
                case 1:
                    return new FileAttachment(att.name, FileAttachment.FileAttachmentType.FILE_ATTACHMENT_REMOTE, att.uri);
                default:
                    throw new IllegalArgumentException("Invalid attachment type: " + att.type);
            }
        }
        return null;
    }

    /**
     * Checks if this message has exceeded its expiration time.
     *
     * @return true if this message has exceeded its expiration time, false otherwise
     */
    @Override
    public boolean isExpired() {
       // Milliseconds are divided down to whole seconds so they match the native expiration
       // timestamp; for example 1700000000999 ms becomes 1700000000 s.
       long nowEpochSeconds = (new Date().getTime())/1000;
       // Uses >= so a message counts as expired in the very second its expiration time is reached.
       return (nowEpochSeconds - getExpirationTime()) >= 0;
    }

    protected void checkAndThrowStatus(MessageBoxNativeApi.Status.ByValue status) {
        if(status.code != 0) throw new CommunicationNativeException(status.code, status.message);
    }

}
