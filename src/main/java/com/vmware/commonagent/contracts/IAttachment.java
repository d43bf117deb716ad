package com.vmware.commonagent.contracts;

/**
 * An attachment may be added to an operation on an instance or class. The details of the operation
 * are expressed as a name value pairs. The semantics and even form of the attachment depends on the
 * instance, class and operation.
 */
public interface IAttachment
{
	/**
	 * Name, type and value are all strings; their meaning depends on the operation.
	 */
	String getName();

	String getType();

	String getValue();
}
