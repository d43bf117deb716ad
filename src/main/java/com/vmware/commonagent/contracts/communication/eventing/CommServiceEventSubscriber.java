/*
 * Callback contract for a named subscriber, registered through CommEventing, that receives
 * CommServiceEvent objects through notifyEvent.
 */
package com.vmware.commonagent.contracts.communication.eventing;

import com.vmware.commonagent.subsys.communication.eventing.CommServiceEvent;

public interface CommServiceEventSubscriber {
    String getName();

    void notifyEvent(CommServiceEvent commServiceEvent);
}
