package com.vmware.commonagent.common.core;

/**
 * A file CAF Event Attachment
 */
public final class FileAttachment extends Attachment
{
    /**
     * Constructor for Attachment.
     * @param name The name of the attachment. Cannot be null or empty.
     * @param path The path to the file. Cannot be null or empty.
     */
    public FileAttachment(
            final String name,
            final String path
    )
    {
        super(name, "file", "file:///" + path);
    }


    /**
     * Constructor for Attachment.
     * @param name The name of attachment. Cannot be null or empty.
     * @param host The host name of source machine. Cannot be null or empty.
     * @param path The path to the file. Cannot be null or empty.
     */
    public FileAttachment(
            final String name,
            final String host,
            final String path
    )
    {
        super(name, "file", "file://" + host + "/" + path);
    }
}
