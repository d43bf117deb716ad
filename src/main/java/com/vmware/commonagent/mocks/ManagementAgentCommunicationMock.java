/*
 * Stands in for the management-agent communication channel: instead of sending a request anywhere,
 * sendRequest at once raises a fixed ManagementAgentCommunicationEvent on the injected eventing,
 * carrying the caller's context. The event's content id "responseok" is the one the CafClient
 * subscribers treat as a successful response.
 */
package com.vmware.commonagent.mocks;

import com.vmware.commonagent.contracts.ICommunication;
import com.vmware.commonagent.contracts.IEvent;
import com.vmware.commonagent.contracts.IEventing;
import com.vmware.commonagent.contracts.dependencies.Context;
import com.vmware.commonagent.contracts.dependencies.ValidateParameter;
import com.vmware.commonagent.subsys.communication.ManagementAgentCommunicationEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class ManagementAgentCommunicationMock implements ICommunication
{
    private static final Log _log = LogFactory.getLog(ManagementAgentCommunicationMock.class);

    private final IEventing _eventing;

    public ManagementAgentCommunicationMock(IEventing eventing)
    {
        ValidateParameter.NotNull("eventing", eventing);
        this._eventing = eventing;
    }

    public IEventing getEventing()
    {
        return _eventing;
    }

    @Override
    public void sendRequest(Context context, String requestMem)
    {
        // Verify parameters
        ValidateParameter.NotNull("context", context);
        ValidateParameter.NotNullOrEmpty("requestMem", requestMem);

        _log.debug("Received SendRequest()... raising event");
        // Only the context comes from the caller, so every call yields the same description,
        // response text and content id whatever requestMem holds.
        IEvent event = new ManagementAgentCommunicationEvent(
                "ManagementAgentCommunicationEvent",
                "ManagementAgentCommunication", "This is a mock event",
                context, "This is a mock response file", "responseok");
        this._eventing.raiseEvent(event);
    }
}
