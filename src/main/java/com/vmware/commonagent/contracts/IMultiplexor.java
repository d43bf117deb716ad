package com.vmware.commonagent.contracts;

/**
 * Takes a request event that is already serialized as JSON.
 */
public interface IMultiplexor
{

	/**
	 * Receive exactly ONE request event
	 */
	void sendRequest(String requestEventJson);

}
