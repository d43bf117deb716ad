/*
 * Bridges the communication layer to client code: each ManagementAgentCommunicationEvent it
 * receives is logged and re-raised on the injected eventing as a CafClientEvent named
 * "CafClientEvent", copying the context, response text and content id. Any other event type is
 * rejected with BadParameterException, which reaches eventNotify's caller.
 */
package com.vmware.commonagent.subsys.clients;

import com.vmware.commonagent.app.ManagementApplicationSubscriber;
import com.vmware.commonagent.common.core.CafClientEvent;
import com.vmware.commonagent.contracts.IEvent;
import com.vmware.commonagent.contracts.IEventing;
import com.vmware.commonagent.contracts.ISubscriber;
import com.vmware.commonagent.contracts.dependencies.ValidateParameter;
import com.vmware.commonagent.contracts.exceptions.BadParameterException;
import com.vmware.commonagent.subsys.communication.ManagementAgentCommunicationEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class CafClientSubscriber implements ISubscriber
{
    private static final Log _log = LogFactory.getLog(ManagementApplicationSubscriber.class);

    /**
     * Used only to raise the translated event; set once in the constructor.
     */
    private IEventing _eventing;


    public CafClientSubscriber(IEventing eventing)
    {
        // Verify parameters
        ValidateParameter.NotNull("eventing", eventing);

        this._eventing = eventing;
    }

    @Override
    public void eventNotify(IEvent event)
    {
        // Verify parameters
        ValidateParameter.NotNull("event", event);

        // Is the event recognized by the subscriber?
        if (event instanceof ManagementAgentCommunicationEvent)
        {
            // Get event properties
            ManagementAgentCommunicationEvent managementAgentCommunicationEvent = (ManagementAgentCommunicationEvent)event;

            // getContext() and getRequestId() are dereferenced here, so an event without a context
            // or request id throws NullPointerException before anything is re-raised.
            _log.info(String.format("Received Event - Desc: %s, Event Source: %s, Event Name: %s, Content ID: %s, Request ID: %s",
                    managementAgentCommunicationEvent.getDescription(), 
                    managementAgentCommunicationEvent.getEventSource(), 
                    managementAgentCommunicationEvent.getEventName(), 
                    managementAgentCommunicationEvent.getContentId(),
                    managementAgentCommunicationEvent.getContext().getRequestId().toString()));

            // Sending response event
            IEvent cafClientEvent = new CafClientEvent("CafClientEvent",
                    "CafClientSubscriber", "Created from ManagementAgentCommunicationEvent", managementAgentCommunicationEvent.getContext(),
                    managementAgentCommunicationEvent.getResponseMem(), managementAgentCommunicationEvent.getContentId());
            // "CafClientEvent" is the name the command-line client subscribes to, so this is how
            // its test subscriber gets counted. With Eventing, this nested raise runs to
            // completion before the current eventNotify returns.
            this._eventing.raiseEvent(cafClientEvent);
            return;
        }
        // Not recognized - error
        else
        {
            // The message carries the event's name, so unknown types are reported by name rather
            // than by class.
            throw new BadParameterException(
                    new StringBuilder(
                            "event is not of a known type: ").append(
                            event.getEventName()).toString());
        }
    }
}
