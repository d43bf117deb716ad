/*
 * Holds an empty entry point that does nothing when run.
 */
package com.vmware.commonagent.subsys.communication.test;

public class CommonAgentCommSvcTest {

	public static void main(String[] args) 
	{
	}

}
