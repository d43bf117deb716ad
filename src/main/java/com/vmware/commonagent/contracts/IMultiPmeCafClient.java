/*
 * Declares one-shot request submission for a set of smids. Every method returns void and carries
 * all its own identifiers, so no separate begin or end call is part of this contract. A request
 * comes in one of three ways: through submitRequest, as UUID identifiers plus a Set of smids, or
 * as a MultiPmeContext with a RequestHeader. The MultiPmeContext overloads pair that context with
 * specifier, Operation, parameter and attachment objects.
 */
package com.vmware.commonagent.contracts;

import com.vmware.commonagent.contracts.dependencies.ClassSpecifier;
import com.vmware.commonagent.contracts.dependencies.FullyQualifiedClass;
import com.vmware.commonagent.contracts.dependencies.InstanceKey;
import com.vmware.commonagent.contracts.dependencies.InstanceSpecifier;
import com.vmware.commonagent.contracts.dependencies.MultiPmeContext;
import com.vmware.commonagent.contracts.dependencies.Operation;
import com.vmware.commonagent.contracts.dependencies.Parameter;
import com.vmware.commonagent.contracts.dependencies.RequestHeader;

import java.util.Set;
import java.util.UUID;

public interface IMultiPmeCafClient
{
	/**
	 * Takes an envelope that is already serialized as XML.
	 */
	void submitRequest(String requestMem);

	/**
	 * The smid argument is a Set, so one call can address several smids at once.
	 */
	void collectSchema(UUID clientId, UUID requestId, final Set<UUID> smid);

	void collectSchema(MultiPmeContext context, RequestHeader header);

	void
		collectInstances(UUID clientId, UUID requestId, final Set<UUID> smid, FullyQualifiedClass fc);

	/**
	 * Extends the short form with a filterCode and a Set of filterData strings.
	 */
	void collectInstances(UUID clientId, UUID requestId, final Set<UUID> smid,
		FullyQualifiedClass fc, String filterCode, Set<String> filterData);

	void collectInstances(MultiPmeContext context, RequestHeader header,
		ClassSpecifier classSpecifier, InstanceSpecifier instanceSpecifier,
		Set<Parameter> parameters, Set<IAttachment> attachments);

	void invokeClassOperation(UUID clientId, UUID requestId, final Set<UUID> smid,
		FullyQualifiedClass fc, String opName, Set<Parameter> parameters);

	void invokeClassOperation(MultiPmeContext context, RequestHeader header,
		ClassSpecifier classSpecifier, Operation operation, Set<IAttachment> attachments);

	void invokeInstanceOperation(UUID clientId, UUID requestId, final Set<UUID> smid,
		FullyQualifiedClass fc, String opName, Set<Parameter> parameters,
		Set<Set<InstanceKey>> instanceSelector);

	void invokeInstanceOperation(UUID clientId, UUID requestId, final Set<UUID> smid,
		FullyQualifiedClass fc, String opName, Set<Parameter> parameters, String filterCode,
		Set<String> filterData);

	/**
	 * Accepts both an instanceSelector and the filterCode and filterData pair, merging the two
	 * preceding overloads.
	 */
	void invokeInstanceOperation(UUID clientId, UUID requestId, final Set<UUID> smid,
		FullyQualifiedClass fc, String opName, Set<Parameter> parameters,
		Set<Set<InstanceKey>> instanceSelector, String filterCode, Set<String> filterData);

	void invokeInstanceOperation(MultiPmeContext context, RequestHeader header,
		ClassSpecifier classSpecifier, InstanceSpecifier instanceSpecifier, Operation operation,
		Set<IAttachment> attachments);
}
