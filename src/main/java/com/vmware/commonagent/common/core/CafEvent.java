package com.vmware.commonagent.common.core;

import com.vmware.commonagent.contracts.IEvent;
import com.vmware.commonagent.contracts.dependencies.Context;
import com.vmware.commonagent.contracts.dependencies.ValidateParameter;

/**
 * An Event implementation
 */
public final class CafEvent implements IEvent
{
    /**
     * Fields are final and set once; the Context is stored as the given reference, not copied.
     */
    private final String _eventName;
    private final String _eventSource;
    private final Context _context;
    private final String _description;


    /**
     * Constructor.
     * @param eventName The name of the event. Cannot be null or empty.
     * @param eventSource The source of the event. Cannot be null or empty.
     * @param description A description of the event. Cannot be null or empty.
     * @param context The Event Context. Cannot be null.
     */
    public CafEvent(
            final String eventName,
            final String eventSource,
            final String description,
            final Context context
    )
    {
        // Validation runs before any field is set, so construction either throws or yields an
        // event with all four values present.
        ValidateParameter.NotNullOrEmpty("eventName", eventName);
        ValidateParameter.NotNullOrEmpty("eventSource", eventSource);
        ValidateParameter.NotNullOrEmpty("description", description);
        ValidateParameter.NotNull("context", context);

        _eventName = eventName;
        _eventSource = eventSource;
        _description = description;
        _context = context;
    }


    /**
     * Get the event name
     * @return The event name
     */
    @Override
    public String getEventName(
    )
    {
        return _eventName;
    }


    /**
     * Get the source of the event
     * @return The event source
     */
    @Override
    public String getEventSource(
    )
    {
        return _eventSource;
    }


    /**
     * Get the description of the event.
     * @return The event description
     */
    @Override
    public String getDescription(
    )
    {
        return _description;
    }


    /**
     * Get the context of the event.
     * @return The event context
     */
    @Override
    public Context getContext(
    )
    {
        return _context;
    }
}
