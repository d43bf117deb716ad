/*
 * Receives events through eventNotify and writes one info log line for each CafClientEvent, built
 * from its description, source, name and the client, request and smid ids of its context. Any
 * other event type is rejected with BadParameterException, so the broker sees a failure rather
 * than a silent drop.
 */
package com.vmware.commonagent.app;

import com.vmware.commonagent.common.core.CafClientEvent;
import com.vmware.commonagent.contracts.IEvent;
import com.vmware.commonagent.contracts.ISubscriber;
import com.vmware.commonagent.contracts.dependencies.ValidateParameter;
import com.vmware.commonagent.contracts.exceptions.BadParameterException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Subscribes to events for the Management Application
 */
public final class ManagementApplicationSubscriber implements ISubscriber
{
    private static final Log _log = LogFactory.getLog(ManagementApplicationSubscriber.class);

    /**
     * Called by the Event Broker to notify of a new event.
     */
    @Override
    public void eventNotify(
            final IEvent event
    )
    {
        ValidateParameter.NotNull("event", event);
        if (event instanceof CafClientEvent)
        {
            CafClientEvent virtualCommonAgentEvent = (CafClientEvent)event;
            // The request ID is logged under the label Correlation ID and the smid under GuestId.
            _log.info(String.format("Received Event - Desc: %s, Event Source: %s, Event Name: %s, ClientId: %s, Correlation ID: %s, GuestId: %s",
                    virtualCommonAgentEvent.getDescription(),
                    virtualCommonAgentEvent.getEventSource(),
                    virtualCommonAgentEvent.getEventName(),
                    virtualCommonAgentEvent.getContext().getClientId().toString(),
                    virtualCommonAgentEvent.getContext().getRequestId().toString(),
                    virtualCommonAgentEvent.getContext().getSmid().toString()));
        }
        else
        {
            throw new BadParameterException("event is not of a known type: " + event.getEventName());
        }
    }
}
