package com.vmware.commonagent.contracts;

/**
 * Implementations are passed to IEventing.subscribe to receive raised events.
 */
public interface ISubscriber
{

	/**
	 * Single method to notify a subscriber an event has occurred
	 */
	void eventNotify(IEvent event);

}
