/*
 * Declares a single no-argument method, cafClose, that every implementer must provide.
 */
package com.vmware.commonagent.contracts;

public interface ICafObject
{

	void cafClose();
}
