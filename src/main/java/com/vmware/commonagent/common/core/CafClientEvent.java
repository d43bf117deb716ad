package com.vmware.commonagent.common.core;

import com.vmware.commonagent.contracts.IEvent;
import com.vmware.commonagent.contracts.dependencies.Context;
import com.vmware.commonagent.contracts.dependencies.ValidateParameter;

/**
 * Event sent from the Caf Runner to a Client after an Provider has been executed
 */
public final class CafClientEvent implements IEvent
{
    /**
     * Holds the common event fields; this class only adds the response text and content id.
     */
    private final CafEvent _cafEvent;
    private final String _responseMem;
    private final String _contentId;


    /**
     * Constructor.
     * @param eventName The name of the event. Cannot be null or empty.
     * @param eventSource The source of the event. Cannot be null or empty.
     * @param description A description of the event. Cannot be null or empty.
     * @param context The Event Context. Cannot be null.
     * @param responseMem The response memory. Cannot be null or empty.
     * @param contentId The content ID. Cannot be null or empty.
     */
    public CafClientEvent(
            final String eventName,
            final String eventSource,
            final String description,
            final Context context,
            final String responseMem,
            final String contentId
    )
    {
        // Only these two are checked here; the other four are validated by the CafEvent
        // constructor, so all six are required.
        ValidateParameter.NotNullOrEmpty("responseMem", responseMem);
        ValidateParameter.NotNullOrEmpty("contentId", contentId);

        _cafEvent = new CafEvent(eventName, eventSource, description, context);
        _responseMem = responseMem;
        _contentId = contentId;
    }


    /**
     * Get the event name
     * @return The event name
     */
    @Override
    public String getEventName(
    )
    {
        return (_cafEvent.getEventName());
    }


    /**
     * Get the source of the event
     * @return The event source
     */
    @Override
    public String getEventSource(
    )
    {
        return (_cafEvent.getEventSource());
    }


    /**
     * Get the description of the event.
     * @return The event description
     */
    @Override
    public String getDescription(
    )
    {
        return (_cafEvent.getDescription());
    }


    /**
     * Get the context of the event.
     * @return The event context
     */
    @Override
    public Context getContext(
    )
    {
        return (_cafEvent.getContext());
    }


    public String getResponseMem(
    )
    {
        return _responseMem;
    }


    public String getContentId(
    )
    {
        return _contentId;
    }
}
