/*
 * Test subscriber used by the command-line client: it counts CafClientEvents and acts on their
 * content id. An OK response is written to outputDir/areaDir/clientId/requestId/smid/response.xml,
 * with outputDir read from the app config; an error response is parsed as XML and its
 * infrastructure-error and provider-stderr attachments are logged. The counter, read by
 * waitForEvent through getNumEventReceived, shares a monitor with eventNotify, and any
 * unrecognized content id is counted before it is rejected.
 */
package com.vmware.commonagent.subsys.clients;

import com.vmware.commonagent.common.core.AppConfig;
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

public final class CafClientSubscriberTest implements ISubscriber
{
    private static final Log _log = LogFactory.getLog(CafClientSubscriberTest.class);

    private int _numEventReceived = 0;
    /**
     * Subfolder under outputDir, singlePmeCafClient or multiPmeCafClient as chosen by the command
     * line.
     */
    private final String _areaDir;

    public CafClientSubscriberTest(String areaDir)
    {
        // Verify parameters
        ValidateParameter.NotNull("areaDir",areaDir);
        
        this._areaDir = areaDir;
    }

    @Override
    public synchronized void eventNotify(IEvent event)
    {
        // Verify parameters
        ValidateParameter.NotNull("event", event);

        // Is the event recognized by the subscriber?
        if (event instanceof CafClientEvent)
        {
            // Increment counter
            ++this._numEventReceived;

            // Get event properties
            CafClientEvent cafClientEvent = (CafClientEvent) event;
            // A content id holding "responseok" wins over "responseerror" because it is tested
            // first; one with neither is counted, then rejected.
            String contentId = cafClientEvent.getContentId();

            // Create log message
            String msg = String.format(
                    "Desc: %s, Event Source: %s, Event Name: %s, ClientId: %s, Correlation ID: %s, GuestId: %s, ContentId: %s",
                    cafClientEvent.getDescription(),
                    cafClientEvent.getEventSource(),
                    cafClientEvent.getEventName(), cafClientEvent.getContext()
                            .getClientId().toString(), cafClientEvent.getContext()
                            .getRequestId().toString(), cafClientEvent.getContext()
                            .getSmid().toString(), contentId);

            // Get response file contents
            String responseMem = cafClientEvent.getResponseMem();

            // Is this an OK response?
            if (contentId.contains("responseok"))
            {
                // Log the responseOk message
                _log.debug(String.format("Received Ok Event (header) - %s",
                        msg));
                _log.debug(String.format("Received Ok Event (response) - %s",
                        responseMem));

                // Save the response file
                saveResponseFile(cafClientEvent, this._areaDir);
            }

            // Is this an ERROR response?
            else if (contentId.contains("responseerror"))
            {
                // Log the responseError message
                _log.info(String.format("Received Error Event (header) - %s",
                        msg));
                _log.debug(String.format("Received Error Event (response) - %s",
                        responseMem));

                // Display any error messages returned
                XmlElement root = XmlUtils.parseString(responseMem);
                // The collection is optional, so an error response without it is logged but yields
                // no attachment details.
                XmlElement attachmentCollection = root
                        .findOptionalChild("attachmentCollection");

                if (attachmentCollection != null)
                {
                    List<XmlElement> attachmentChildren = attachmentCollection
                            .getAllChildren();

                    // Only the two reserved attachment names are acted on; any other attachment is
                    // skipped without a message.
                    for (XmlElement attachment : attachmentChildren)
                    {
                        String attachmentName = attachment
                                .findRequiredAttribute("name");

                        // Infrastructure error
                        if (attachmentName.equals("_infraError_"))
                        {
                            // getFileFromUri strips the uri's scheme, and the file it points to is
                            // read whole and logged as the error text.
                            File uriFile = getFileFromUri(attachment
                                    .findRequiredAttribute("uri"));
                            String errorMsg = FileSystemUtils.loadTextFile(uriFile);
                            _log.error(new StringBuilder("Received Error Event (infraError) - uri: ").append(attachment.findRequiredAttribute("uri")).append(", errorMsg: ").append(errorMsg).toString());
                        }

                        // stderr
                        else if (attachmentName.equals("_provider_stderr_"))
                        {
                            // Provider stderr is reported by uri only; its file is not read.
                            _log.error(new StringBuilder("Received Error Event (stderr from Provider) - ").append(attachment.findRequiredAttribute("uri")).toString());
                        }
                    }
                }
            }

            // Not recognized - error
            else
            {
                // The counter was already incremented, so this rejected event still counts toward
                // numEvents in waitForEvent.
                throw new BadParameterException(String.format(
                        "Bad Content ID - %s", msg));
            }

            return;
        }

        // An event occurred, but it was not recognized
        throw new BadParameterException(
                new StringBuilder("event is not of a known type: ").append(
                        event.getEventName()).toString());
    }

    /**
     * Synchronized with eventNotify so the polling thread reads the latest count.
     */
    public synchronized int getNumEventReceived()
    {
        return this._numEventReceived;
    }

    public synchronized void reset()
    {
        this._numEventReceived = 0;
    }

    /**
     * Keeps everything after the first colon as a file path: "file:/tmp/err.txt" gives
     * /tmp/err.txt. A uri without a colon throws CafException.
     */
    private File getFileFromUri(String uri)
    {
        int colonPos = uri.indexOf(':');

        if (colonPos == -1)
        {
            throw new CafException(new StringBuilder("Invalid URI - uri: ").append(uri).toString());
        }

        return new File(uri.substring(colonPos + 1));
    }

    /**
     * Builds the directory from the event's client id, request id and smid, so responses with
     * different ids land in different folders, creates it, then writes the response text as
     * response.xml. A new AppConfig is loaded on every call.
     */
    private static void saveResponseFile(CafClientEvent cafClientEvent, String areaDir)
    {
        // Verify parameters
        ValidateParameter.NotNull("cafClientEvent",cafClientEvent);
        
        // Get the app config
        AppConfig appConfig = AppConfig.newInstance();

        // Create the folder and file path
        String outputDirStr = appConfig.findRequiredString("outputDir");
        File outputDir = FileSystemUtils.buildPath(new File(outputDirStr),
                areaDir,
                cafClientEvent.getContext().getClientId().toString(),
                cafClientEvent.getContext().getRequestId().toString(),
                cafClientEvent.getContext().getSmid().toString());
        File responseFile = FileSystemUtils.buildPath(outputDir,
                "response.xml");

        // Create the folder and save the file
        FileSystemUtils.createDirectory(outputDir);
        // Runs after createDirectory because the file goes inside the new folder.
        FileSystemUtils.saveTextFile(responseFile,
                cafClientEvent.getResponseMem());
    }
}
