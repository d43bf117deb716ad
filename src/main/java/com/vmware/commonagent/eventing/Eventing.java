/*
 * Routes events to subscribers by event name, keeping at most one subscriber per name in a map.
 * subscribe stores the subscriber under the name, and raiseEvent looks up the event's name and
 * calls that subscriber's eventNotify directly on the caller's thread before returning.
 */
package com.vmware.commonagent.eventing;

import com.vmware.commonagent.contracts.IEvent;
import com.vmware.commonagent.contracts.IEventing;
import com.vmware.commonagent.contracts.ISubscriber;
import com.vmware.commonagent.contracts.dependencies.ValidateParameter;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class Eventing implements IEventing
{
    /**
     * Keyed by event name; a second subscribe with the same name replaces the earlier subscriber
     * rather than adding to it.
     */
    private Map<String, ISubscriber> _subscribers = new HashMap<String, ISubscriber>();

    @Override
    public void raiseEvent(IEvent event)
    {
        // Verify parameter
        ValidateParameter.NotNull("event", event);

        // Get the event name
        String eventName = event.getEventName();

        // Check if there are any subscribers for that event
        if (this._subscribers.containsKey(eventName))
        {
            // Reached only when a subscriber is registered for the name; events with unregistered
            // names are dropped without error.
            ISubscriber subscriber = this._subscribers.get(eventName);
            subscriber.eventNotify(event);
        }
    }

    @Override
    public void subscribe(ISubscriber subscriber, String eventName)
    {
        // Verify parameters
        ValidateParameter.NotNull("subscriber", subscriber);
        ValidateParameter.NotNullOrEmpty("eventName", eventName);

        subscribe(subscriber, eventName, null);
    }

    @Override
    public void subscribe(ISubscriber subscriber, String eventName,
            Pattern filter)
    {
        // Verify parameters
        ValidateParameter.NotNull("subscriber", subscriber);
        ValidateParameter.NotNullOrEmpty("eventName", eventName);

        this._subscribers.put(eventName, subscriber);
    }
}
