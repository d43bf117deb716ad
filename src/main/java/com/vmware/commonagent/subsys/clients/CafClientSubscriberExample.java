/*
 * Counts and logs CafClientEvents, telling OK from error responses by substrings of the content
 * id. eventNotify and getNumEventReceived share one monitor, so a poller reading the count sees
 * increments made by the notifying thread. Unlike CafClientSubscriberTest it writes nothing to
 * disk.
 */
package com.vmware.commonagent.subsys.clients;

import com.vmware.commonagent.common.core.CafClientEvent;
import com.vmware.commonagent.contracts.IEvent;
import com.vmware.commonagent.contracts.ISubscriber;
import com.vmware.commonagent.contracts.dependencies.ValidateParameter;
import com.vmware.commonagent.contracts.exceptions.BadParameterException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class CafClientSubscriberExample implements ISubscriber
{
    private static final Log _log = LogFactory.getLog(CafClientSubscriberExample.class);

    /**
     * Counts every CafClientEvent received, including one rejected for a bad content id, since the
     * increment comes first.
     */
    private int _numEventReceived = 0;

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
            // Matched with contains, so "responseok" and e.g. "xresponseok2" both take the OK
            // branch; responseok is tested first, so an id holding both substrings counts as OK.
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
                // An OK event is logged at debug only, header first, then the full response body.
                _log.debug(String.format("Received Ok Event (header) - %s",
                        msg));
                _log.debug(String.format("Received Ok Event (response) - %s",
                        responseMem));
            }

            // Is this an ERROR response?
            else if (contentId.contains("responseerror"))
            {
                // Error headers are logged at info, a higher level than OK events; the body stays
                // at debug.
                _log.info(String.format("Received Error Event (header) - %s",
                        msg));
                _log.debug(String.format("Received Error Event (response) - %s",
                        responseMem));
            }

            // Not recognized - error
            else
            {
                // Thrown after the counter was already bumped, so waiting code still sees this
                // event counted.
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
     * Synchronized with eventNotify so the read sees the latest increment.
     */
    public synchronized int getNumEventReceived()
    {
        return this._numEventReceived;
    }
}
