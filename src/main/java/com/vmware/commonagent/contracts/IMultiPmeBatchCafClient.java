/*
 * Declares a stateful builder contract for a request that spans a set of smids. Every method
 * returns void, and the add methods take no client, request or smid identifiers, so each one acts
 * on whatever request and batch earlier requestBegin and batchBegin calls stored in the
 * implementation. Each operation has two kinds of overload: a short form built from a
 * FullyQualifiedClass and plain values, and a full form built from specifier, Operation and
 * attachment objects.
 */
package com.vmware.commonagent.contracts;

import com.vmware.commonagent.contracts.dependencies.ClassSpecifier;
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
public interface IMultiPmeBatchCafClient
{
	// Convenience method to initialize the context with empty attachments
	void requestBegin(UUID clientId, UUID requestId);

	/**
	 * Unlike the two-argument form, this overload also takes an explicit RequestHeader alongside
	 * the identifiers.
	 */
	void requestBegin(UUID clientId, UUID requestId, RequestHeader header);

	/**
	 * The smids come as a Set, so each smid appears at most once in the batch.
	 */
	void batchBegin(Set<UUID> smids);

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
	 * Combines the instanceSelector of one preceding overload with the filterCode and filterData
	 * of the other in a single call.
	 */
	void
		addInvokeInstanceOperation(FullyQualifiedClass fqClass, String operationName,
			Set<Parameter> parameters, Set<Set<InstanceKey>> instanceSelector, String filterCode,
			Set<String> filterData);


	void addInvokeInstanceOperation(ClassSpecifier classSpecifier,
		InstanceSpecifier instanceSpecifier, Operation operation, Set<IAttachment> attachments);

	void batchEnd();

	void requestEnd();

}
