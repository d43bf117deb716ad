package com.vmware.commonagent.contracts;

/**
 * Takes a request event that is already serialized as XML.
 */
public interface IMultiplexor
{

	/**
	 * Receive exactly ONE request event
	 */
	void sendRequest(String multiPmeRequestMem);

}
