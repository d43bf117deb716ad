/*
 * Checks how Eventing routes events by name. subscribe registers a callback under a name,
 * raiseEvent hands each event to the callback for its name, and the first and second lists record
 * what each subscriber received. event builds a CafEvent with random context ids for a given name.
 */
package com.vmware.commonagent.eventing;

import com.vmware.commonagent.common.core.CafEvent;
import com.vmware.commonagent.contracts.IEvent;
import com.vmware.commonagent.contracts.dependencies.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Assert;
import org.junit.Test;

public final class EventingTest
{
    private final Eventing eventing = new Eventing();
    private final List<IEvent> first = new ArrayList<>();
    private final List<IEvent> second = new ArrayList<>();

    @Test
    public void eventReachesOnlyTheSubscriberForItsName()
    {
        // The caller keeps no reference to the name it subscribed with.
        eventing.subscribe(first::add, new String("EventA"));
        eventing.subscribe(second::add, "EventB");
        // The test asks for a garbage collection, and the event still reaches the subscriber, so
        // the registration survives it and is found by an equal name, not the same String object.
        System.gc();
        IEvent event = event("EventA");

        eventing.raiseEvent(event);

        Assert.assertEquals(List.of(event), first);
        Assert.assertEquals(List.of(), second);
    }

    @Test
    public void laterSubscribeReplacesEarlierSubscriber()
    {
        eventing.subscribe(first::add, "EventA");
        // A second subscribe on the same name leaves only the later callback, so the first list
        // stays empty.
        eventing.subscribe(second::add, "EventA");
        IEvent event = event("EventA");

        eventing.raiseEvent(event);

        Assert.assertEquals(List.of(), first);
        Assert.assertEquals(List.of(event), second);
    }

    private static IEvent event(String name)
    {
        Context context = new Context(UUID.randomUUID(), UUID.randomUUID(), UUID.randomUUID());
        return new CafEvent(name, "EventingTest", "test event", context);
    }
}
