package com.vmware.commonagent.common.core;

/**
 * A FTP CAF Event Attachment
 */
public final class FtpAttachment extends Attachment
{
    /**
     * Constructor for Attachment.
     * @param name The name of the attachment. Cannot be null or empty.
     * @param host The host name of FTP host. The value can be IP address. Cannot be null or empty.
     * @param urlPath The path on the FTP host to the file. Cannot be null or empty.
     */
    public FtpAttachment(
            final String name,
            final String host,
            final String urlPath
    )
    {
        super(name, "ftp", "ftp://" + host + "/" + urlPath);
    }


    /**
     * Constructor for Attachment.
     * @param name The name of attachment. Cannot be null or empty.
     * @param host The host name of FTP host. The value can be IP address. Cannot be null or empty.
     * @param urlPath The path on the FTP host to the file. Cannot be null or empty.
     * @param port The port of the host.
     */
    public FtpAttachment(
            final String name,
            final String host,
            final String urlPath,
            final int port
    )
    {
        super(name, "ftp", "ftp://" + host + ":" + port + "/" + urlPath);
    }
}
