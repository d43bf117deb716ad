/*
 * Counts and logs event notifications for a test. Each CafClientEvent raises a counter under the
 * object lock, and its content id then picks the handling: "responseok" logs the header and
 * response, "responseerror" logs the header and then reports infra-error file contents or provider
 * stderr URIs from the response XML, and any other id throws. Callers read or reset the counter
 * through synchronized accessors, so a count stays consistent with notifications that arrive at
 * the same time.
 */
package com.vmware.commonagent.test;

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

public final class CafIterationTestSubscriber implements ISubscriber {

    private static final Log _log = LogFactory.getLog(CafIterationTestSubscriber.class);

	/**
	 * Guarded by the instance lock, since every read and write happens in a synchronized method.
	 */
	private int	_numEventReceived = 0;

    public CafIterationTestSubscriber() {
    }

    // Implements ISubscriber

    @Override
    public synchronized void eventNotify(final IEvent event) {
        ValidateParameter.NotNull("event", event);

        if (!(event instanceof CafClientEvent)) {
            throw new BadParameterException("event is not of a known type: " + event.getEventName());
        }
        // Incremented before the content id is checked, so an event later rejected for a bad
        // content id is still counted, while an event of another type is not.
        _numEventReceived++;

        CafClientEvent cafClientEvent = (CafClientEvent)event;
        String contentId = cafClientEvent.getContentId();
        String msg = String.format(
			"Desc: %s, Event Source: %s, Event Name: %s, ClientId: %s, " +
			"Correlation ID: %s, GuestId: %s, ContentId: %s",
            cafClientEvent.getDescription(),
            cafClientEvent.getEventSource(),
            cafClientEvent.getEventName(),
            cafClientEvent.getContext().getClientId().toString(),
			cafClientEvent.getContext().getRequestId().toString(),
            cafClientEvent.getContext().getSmid().toString(),
			contentId);
		String responseMem = cafClientEvent.getResponseMem();
        // Matching uses contains, so any id holding the substring qualifies, and an id holding
        // both markers takes this first branch.
        if (contentId.contains("responseok")) {
            _log.debug(String.format("Received Ok Event (header) - %s", msg));
			_log.debug(String.format("Received Ok Event (response) - %s", responseMem));
        } else if (contentId.contains("responseerror")) {
            _log.info(String.format("Received Error Event (header) - %s", msg));
			_log.debug(String.format("Received Error Event (response) - %s", responseMem));

			XmlElement root = XmlUtils.parseString(responseMem);
			XmlElement attachmentCollection = root.findOptionalChild("attachmentCollection");
			// A response with no attachment collection ends handling after the header and response
			// are logged.
			if (attachmentCollection == null) {
				return;
			}

            List<XmlElement> attachmentChildren = attachmentCollection.getAllChildren();
            for (XmlElement attachment : attachmentChildren) {
				String attachmentName = attachment.findRequiredAttribute("name");
				// Attachments with any other name are passed over without logging.
				if (attachmentName.equals("_infraError_")) {
					File uriFile = getFileFromUri(attachment.findRequiredAttribute("uri"));
					String errorMsg = FileSystemUtils.loadTextFile(uriFile);
					_log.error("Received Error Event (infraError) - uri: " + 
					attachment.findRequiredAttribute("uri") + ", errorMsg: " + errorMsg);
				} else if (attachmentName.equals("_provider_stderr_")) {
					_log.error("Received Error Event (stderr from Provider) - " + attachment.findRequiredAttribute("uri"));
				}
			}
        } else {
            throw new BadParameterException(String.format("Bad Content ID - %s", msg));
		}
    }

    public synchronized int getNumEventReceived() {
        return _numEventReceived;
    }
    public synchronized void resetNumEventReceived() {
        _numEventReceived = 0;
    }

    /**
     * Takes everything after the first colon as a local path, so "file:/tmp/err.txt" gives
     * "/tmp/err.txt"; a URI with no colon raises CafException.
     */
    private File getFileFromUri(final String uri) {
        int colonPos = uri.indexOf(':');
        if (colonPos == -1) {
            throw new CafException("Invalid URI - uri: " + uri);
        }

        File file = new File(uri.substring(colonPos + 1));
        return file;
    }
}
