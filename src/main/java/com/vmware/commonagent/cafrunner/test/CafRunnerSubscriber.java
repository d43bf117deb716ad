/*
 * Counts and logs the CafClientEvents delivered through eventNotify. For error responses it parses
 * the response XML and logs the attachments that carry infrastructure errors or provider stderr.
 * eventNotify, getNumEventReceived and reset all lock this object, so a caller can reset the
 * count, let events arrive on another thread, then poll the count.
 */
package com.vmware.commonagent.cafrunner.test;

import com.vmware.commonagent.common.core.CafClientEvent;
import com.vmware.commonagent.common.core.FileSystemUtils;
import com.vmware.commonagent.common.core.XmlElement;
import com.vmware.commonagent.common.core.XmlUtils;
import com.vmware.commonagent.contracts.IEvent;
import com.vmware.commonagent.contracts.ISubscriber;
import com.vmware.commonagent.contracts.dependencies.ValidateParameter;
import com.vmware.commonagent.contracts.exceptions.BadParameterException;
import com.vmware.commonagent.contracts.exceptions.CafException;

import java.io.File;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Subscribes to CafRunnerEvents
 */
public final class CafRunnerSubscriber implements ISubscriber
{
    private static final Log _log = LogFactory.getLog(CafRunnerSubscriber.class);

    /**
     * Number of CafClientEvents accepted since construction or the last reset; read and written
     * only under this object's lock.
     */
    private int _numEventReceived = 0;


    /**
     * Constructor
     */
    public CafRunnerSubscriber(
    )
    {
    }


    /**
     * Called by the Event Broker to notify of a new event.
     */
    @Override
    public synchronized void eventNotify(
            final IEvent event
    )
    {
        ValidateParameter.NotNull("event", event);
        if (event instanceof CafClientEvent)
        {
            // The count rises before the content ID is checked, so an event later rejected for a
            // bad content ID or failing XML is still counted.
            ++_numEventReceived;

            CafClientEvent cafClientEvent = (CafClientEvent)event;

            // Log the event
            String contentId = cafClientEvent.getContentId();
            // Built once and reused by both response branches and by the bad-content-ID exception
            // message.
            String msg = String.format("Desc: %s, Event Source: %s, Event Name: %s, ClientId: %s, Correlation ID: %s, GuestId: %s, ContentId: %s",
                    cafClientEvent.getDescription(),
                    cafClientEvent.getEventSource(),
                    cafClientEvent.getEventName(),
                    cafClientEvent.getContext().getClientId().toString(),
                    cafClientEvent.getContext().getRequestId().toString(),
                    cafClientEvent.getContext().getSmid().toString(),
                    contentId
            );

            // Get the response
            String responseMem = cafClientEvent.getResponseMem();
            // Content IDs are matched by substring in this order, so an ID containing both
            // "responseok" and "responseerror" takes the ok branch.
            if (contentId.contains("responseok"))
            {
                _log.debug(String.format("Received Ok Event (header) - %s", msg));
                _log.debug(String.format("Received Ok Event (response) - %s", responseMem));
            }
            else if (contentId.contains("responseerror"))
            {
                // Only the error header is logged at info level; the full response body goes to
                // debug.
                _log.info(String.format("Received Error Event (header) - %s", msg));
                _log.debug(String.format("Received Error Event (response) - %s", responseMem));

                // Parse out the error response and file
                XmlElement root = XmlUtils.parseString(responseMem);
                // A response with no attachmentCollection child logs just the header and body
                // above.
                XmlElement attachmentCollection = root.findOptionalChild("attachmentCollection");
                if (attachmentCollection != null)
                {
                    List<XmlElement> attachmentChildren = attachmentCollection.getAllChildren();

                    for (XmlElement attachment: attachmentChildren)
                    {
                        // Every child must carry a name attribute; only the two names below are
                        // acted on and all others are passed over.
                        String attachmentName = attachment.findRequiredAttribute("name");

                        if (attachmentName.equals("_infraError_"))
                        {
                            File uriFile = getFileFromUri(attachment.findRequiredAttribute("uri"));
                            String errorMsg = FileSystemUtils.loadTextFile(uriFile);
                            _log.error("Received Error Event (infraError) - uri: "
                                            + attachment.findRequiredAttribute("uri")
                                            + ", errorMsg: "
                                            + errorMsg
                            );
                        }
                        else if (attachmentName.equals("_provider_stderr_"))
                        {
                            // For provider stderr only the URI is logged; the file itself is not
                            // read.
                            _log.error("Received Error Event (stderr from Provider) - "
                                            + attachment.findRequiredAttribute("uri")
                            );
                        }
                    }
                }
            }
            else
            {
                // Any content ID matching neither substring is rejected after the count was
                // already incremented.
                throw new BadParameterException(String.format("Bad Content ID - %s", msg));
            }
        }
        else
        {
            throw new BadParameterException("event is not of a known type: " + event.getEventName());
        }
    }


    /**
     * Synchronized so the value seen matches the latest eventNotify or reset on other threads.
     */
    public synchronized int getNumEventReceived()
    {
        return _numEventReceived;
    }


    /**
     * Clears the count under the same lock as eventNotify, so an increment in progress is never
     * lost midway.
     */
    public synchronized void reset()
    {
        _numEventReceived = 0;
    }


    /////
    // Private
    /////


    private File getFileFromUri(
            final String uri
    )
    {
        // The file path is everything after the first ':' in the URI
        int colonPos = uri.indexOf(':');
        // A URI with no colon has no path part to extract.
        if (colonPos == -1)
        {
            throw new CafException("Invalid URI - uri: " + uri);
        }

        // The scheme and colon are dropped; a URI such as "file:" yields an empty path.
        return (new File(uri.substring(colonPos + 1)));
    }
}
