/*
 * Declares a stateful builder contract for a request aimed at one smid. Every method returns void,
 * and the add methods carry no identifiers, so they rely on the request that a requestBegin
 * overload stored in the implementation; requestEnd takes no arguments at all. Unlike the
 * multi-smid builder there is no batchBegin or batchEnd. Instead, a single Context, or one triple
 * of clientId, requestId and smid, names the target.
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
public interface ISinglePmeBatchCafClient
{

	// Convenience method to initialize the context with empty attachments, parameters context should
	// be a full context with attachments
	void requestBegin(UUID clientId, UUID requestId, UUID smid);

	/**
	 * Takes a prebuilt Context in place of the three separate UUIDs.
	 */
	void requestBegin(Context context);

	/**
	 * Same as the Context form, but also passes a RequestHeader.
	 */
	void requestBegin(Context context, RequestHeader header);

	void addCollectSchema();

	void addCollectInstances(FullyQualifiedClass fqClass);

	void addCollectInstances(FullyQualifiedClass fqClass, String filterCode, Set<String> filterData);

	void addCollectInstances(ClassSpecifier classSpecifier, InstanceSpecifier instanceSpecifier,
		Set<Parameter> parameters, Set<IAttachment> attachments);

	void addInvokeClassOperation(FullyQualifiedClass fqClass, String operationName,
		Set<Parameter> parameters);

	void addInvokeClassOperation(ClassSpecifier classSpecifier, Operation operation,
		Set<IAttachment> attachments);

	void addInvokeInstanceOperation(FullyQualifiedClass fqClass, String operationName,
		Set<Parameter> parameters, Set<Set<InstanceKey>> instanceSelector);

	void addInvokeInstanceOperation(FullyQualifiedClass fqClass, String operationName,
		Set<Parameter> parameters, String filterCode, Set<String> filterData);

	/**
	 * Takes both an instanceSelector and the filterCode and filterData pair of the two preceding
	 * overloads.
	 */
	void
		addInvokeInstanceOperation(FullyQualifiedClass fqClass, String operationName,
			Set<Parameter> parameters, Set<Set<InstanceKey>> instanceSelector, String filterCode,
			Set<String> filterData);

	void addInvokeInstanceOperation(ClassSpecifier classSpecifier,
		InstanceSpecifier instanceSpecifier, Operation operation, Set<IAttachment> attachments);

	void requestEnd();
}
