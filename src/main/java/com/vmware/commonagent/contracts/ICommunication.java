package com.vmware.commonagent.contracts;

import com.vmware.commonagent.contracts.dependencies.Context;

/**
 * Definition for the comm provider
 */
public interface ICommunication
{
	/**
	 * Receive exactly ONE request event
	 */
	void sendRequest(Context context, String requestMem);
}
