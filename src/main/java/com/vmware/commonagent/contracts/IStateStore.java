/*
 * Declares an empty interface with no methods, usable only as a type.
 */
package com.vmware.commonagent.contracts;

public interface IStateStore
{
}
