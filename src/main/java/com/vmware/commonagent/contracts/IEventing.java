package com.vmware.commonagent.contracts;

import java.util.regex.Pattern;

/**
 * Send or receive generic events on the mux bus
 */
public interface IEventing
{

	/**
	 * Register a subscriber interested in an event name
	 */
	void subscribe(ISubscriber subscriber, String eventName);

	/**
	 * Register a subscriber interested in an event name and source (as a regexp)
	 */
	void subscribe(ISubscriber subscriber, String eventName, Pattern pattern);

	/**
	 * Send an event
	 */
	void raiseEvent(IEvent event);

}
