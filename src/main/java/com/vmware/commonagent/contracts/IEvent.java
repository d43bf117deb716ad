package com.vmware.commonagent.contracts;

import com.vmware.commonagent.contracts.dependencies.Context;

/**
 * All events present a set of common properties
 */
public interface IEvent
{
	String getEventName();

	String getEventSource();

	/**
	 * The same Context type carries client, request and smid ids elsewhere.
	 */
	Context getContext();

	String getDescription();
}
