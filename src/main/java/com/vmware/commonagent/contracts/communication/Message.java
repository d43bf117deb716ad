package com.vmware.commonagent.contracts.communication;

import java.util.Set;
import java.util.UUID;

/**
 * Message interface.
 */
public interface Message {
    /**
     * Releases whatever the message holds; call it once the message is no longer needed.
     */
    void close();

    /**
     * Confirms receipt of this message to the queue it was taken from.
     */
    void acknowledge();

    UUID getMessageId();

    UUID getCorrelationId();

    UUID getSmid();

    String getContentId();

    String getBody();

    Address getSendTo();

    Address getReplyTo();

    long getExpirationTime();

    long getSubmissionTime();

    Set<FileAttachment> getFileAttachments();

    FileAttachment getFileAttachment(String attachmentName);

    boolean isExpired();

    /**
     * An address for a message.
     */
    final class Address {

        /**
         * Both fields may be changed later through the setters, so an address shared between
         * messages is shared state.
         */
        public Address(UUID serviceId, String binding) {
            _serviceId = serviceId;
            _binding = binding;
        }

        /**
         * @return the _binding
         */
        public String get_binding() {
            return _binding;
        }

        /**
         * @param binding the _binding to set
         */
        public void set_binding(String binding) {
            this._binding = binding;
        }

        /**
         * @return the _serviceId
         */
        public UUID get_serviceId() {
            return _serviceId;
        }

        /**
         * @param serviceId the _serviceId to set
         */
        public void set_serviceId(UUID serviceId) {
            this._serviceId = serviceId;
        }

        /**
         * Optional service ID of the service to which the message should be sent.
         */
        private UUID _serviceId;

        /**
         * Name of BUS to use for sending this message.
         */
        private String _binding;
    }

    /**
     * File attachment.
     */
    final class FileAttachment {

        /**
         * Type of file attachment.
         */
        public enum FileAttachmentType {

            /**
             * Attachment is file local to host; uri will hold pathname on host.
             */
            FILE_ATTACHMENT_LOCAL,

            /**
             * Attachment is a remote URL; uri contains URL which client can use
             * for download.
             */
            FILE_ATTACHMENT_REMOTE
        }

        /**
         * Stores the three values as given, with no check; the meaning of uri depends on type.
         */
        public FileAttachment(String name, FileAttachmentType type, String uri) {
            _name = name;
            _type = type;
            _uri = uri;
        }

        /**
         * @return the _name
         */
        public String get_name() {
            return _name;
        }

        /**
         * @return the _type
         */
        public FileAttachmentType get_type() {
            return _type;
        }

        /**
         * @return the _uri
         */
        public String get_uri() {
            return _uri;
        }

        /**
         * Attachment name.
         */
        private String _name;

        /**
         * Attachment type.
         */
        private FileAttachmentType _type;

        /**
         * If type = FILE_ATTACHMENT_LOCAL, then value is file pathname.
         */
        private String _uri;
    }
}
