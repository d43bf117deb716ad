/*
 * Declares one-shot request submission aimed at a single smid. Every method returns void and
 * carries its own identifiers, either as clientId, requestId and smid UUIDs or as a Context with a
 * RequestHeader. Besides the raw submitRequest path, each operation has a short overload built
 * from plain values and a full overload built from specifier, Operation, parameter and attachment
 * objects.
 */
package com.vmware.commonagent.contracts;

import com.vmware.commonagent.contracts.dependencies.ClassSpecifier;
import com.vmware.commonagent.contracts.dependencies.Context;
import com.vmware.commonagent.contracts.dependencies.FullyQualifiedClass;
import com.vmware.commonagent.contracts.dependencies.InstanceKey;
import com.vmware.commonagent.contracts.dependencies.InstanceSpecifier;
import com.vmware.commonagent.contracts.dependencies.Operation;
import com.vmware.commonagent.contracts.dependencies.Parameter;
import com.vmware.commonagent.contracts.dependencies.RequestHeader;

import java.util.Set;
import java.util.UUID;

/**
 * Front2Back operations
 */

public interface ISinglePmeCafClient
{
	/**
	 * Takes an envelope that is already serialized as XML.
	 */
	void submitRequest(String requestMem);

	void collectSchema(UUID clientId, UUID requestId, UUID smid);

	/**
	 * The Context replaces the three UUIDs of the short form, and the RequestHeader is supplied
	 * alongside it.
	 */
	void collectSchema(Context context, RequestHeader header);

	void collectInstances(UUID clientId, UUID requestId, UUID smid, FullyQualifiedClass fc);

	void collectInstances(UUID clientId, UUID requestId, UUID smid, FullyQualifiedClass fc,
		String filterCode, Set<String> filterData);

	void collectInstances(Context context, RequestHeader header, ClassSpecifier classSpecifier,
		InstanceSpecifier instanceSpecifier, Set<Parameter> parameters, Set<IAttachment> attachments);

	void invokeClassOperation(UUID clientId, UUID requestId, UUID smid, FullyQualifiedClass fc,
		String opName, Set<Parameter> parameters);

	void invokeClassOperation(Context context, RequestHeader header, ClassSpecifier classSpecifier,
		Operation operation, Set<IAttachment> attachments);

	/**
	 * instanceSelector is a Set of Sets of InstanceKey, so each inner set is a separate group of
	 * keys.
	 */
	void invokeInstanceOperation(UUID clientId, UUID requestId, UUID smid, FullyQualifiedClass fc,
		String opName, Set<Parameter> parameters, Set<Set<InstanceKey>> instanceSelector);

	void invokeInstanceOperation(UUID clientId, UUID requestId, UUID smid, FullyQualifiedClass fc,
		String opName, Set<Parameter> parameters, String filterCode, Set<String> filterData);

	/**
	 * Accepts the instanceSelector together with filterCode and filterData, combining the two
	 * preceding overloads.
	 */
	void invokeInstanceOperation(UUID clientId, UUID requestId, UUID smid, FullyQualifiedClass fc,
		String opName, Set<Parameter> parameters, Set<Set<InstanceKey>> instanceSelector,
		String filterCode, Set<String> filterData);

	void invokeInstanceOperation(Context context, RequestHeader header,
		ClassSpecifier classSpecifier, InstanceSpecifier instanceSpecifier, Operation operation,
		Set<IAttachment> attachments);

}
