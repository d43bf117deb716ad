package com.vmware.commonagent.subsys.clients;

import com.vmware.commonagent.contracts.IAttachment;
import com.vmware.commonagent.contracts.dependencies.ClassSpecifier;
import com.vmware.commonagent.contracts.dependencies.FullyQualifiedClass;
import com.vmware.commonagent.contracts.dependencies.InstanceKey;
import com.vmware.commonagent.contracts.dependencies.InstanceSpecifier;
import com.vmware.commonagent.contracts.dependencies.JobOnSmids;
import com.vmware.commonagent.contracts.dependencies.MultiPmeRequest;
import com.vmware.commonagent.contracts.dependencies.Operation;
import com.vmware.commonagent.contracts.dependencies.Parameter;
import com.vmware.commonagent.contracts.dependencies.PmeBatch;
import com.vmware.commonagent.contracts.dependencies.PmeCollectInstances;
import com.vmware.commonagent.contracts.dependencies.PmeCollectSchema;
import com.vmware.commonagent.contracts.dependencies.PmeInvokeClassOperation;
import com.vmware.commonagent.contracts.dependencies.PmeInvokeInstanceOperation;
import com.vmware.commonagent.contracts.dependencies.Property;
import com.vmware.commonagent.contracts.dependencies.RequestConfig;
import com.vmware.commonagent.contracts.dependencies.RequestHeader;
import com.vmware.commonagent.contracts.dependencies.ValidateParameter;
import com.vmware.commonagent.security.SamlToken;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Builds a MultiPmeRequest step by step: requestBegin, then any number of batchBegin, add and
 * batchEnd sequences, then requestEnd. The two flags enforce this order. Every public call
 * validates the flags before it changes any state. An instance holds one request at a time, but it
 * can be reused after requestEnd.
 */
public final class MultiPmeBatchRequestHelper {

	/**
	 * True from requestBegin until requestEnd.
	 */
	private boolean _isRequest = false;
	/**
	 * True from batchBegin until batchEnd, and only while _isRequest is true.
	 */
	private boolean _isBatch = false;
	private UUID _clientId = null;
	private UUID _requestId = null;
	private RequestHeader _requestHeader = null;
	/**
	 * Gets one JobOnSmids for each batchEnd. Because this is a HashSet, the order of the batches
	 * is not kept.
	 */
	private Set<JobOnSmids> _jobOnSmidsCollection = null;
	private Set<UUID> _smidCollection = null;
	/**
	 * There is one schema job per batch. A second addCollectSchema in the same batch replaces the
	 * first.
	 */
	private PmeCollectSchema _pmeCollectSchema = null;
	/**
	 * The job collections stay null until the first job of their kind is added.
	 */
	private Set<PmeCollectInstances> _pmeCollectInstancesCollection = null;
	private Set<PmeInvokeClassOperation> _pmeInvokeClassOperationCollection = null;
	private Set<PmeInvokeInstanceOperation> _pmeInvokeInstanceOperationCollection = null;
	/**
	 * This version string is written into every request.
	 */
	private static final String _version = "0.0.1.0";
	/**
	 * These constants are always null. They name the optional fields that the convenience
	 * overloads leave unset.
	 */
	private static final UUID _sessionIdNULL = null;
	private static final String _classFilterDialectNULL = null;
	private static final Set<String> _classFilterCollectionNULL = null;
	private static final InstanceSpecifier _instanceSpecifierNULL = null;
	private static final Set<Parameter> _parameterCollectionNULL = null;
	private static final Set<IAttachment> _attachmentCollectionNULL = null;
	private static final Set<Set<InstanceKey>> _instanceKeyCollectionNULL = null;
	private static final String _instanceFilterDialectNULL = null;
	private static final Set<String> _instanceFilterCollectionNULL = null;

	/// <summary>
	/// Request begin. (smid collection begin, collect instances begin or invoke operation begin)
	/// </summary>
	/// <param name="clientId">The client Id.</param>
	/// <param name="requestId">The request Id.</param>
	public void requestBegin(UUID clientId, UUID requestId) {
		ValidateParameter.False("_isRequest", _isRequest);
		ValidateParameter.False("_isBatch", _isBatch);
		ValidateParameter.NotNullOrEmpty("clientId", clientId);
		ValidateParameter.NotNullOrEmpty("requestId", requestId);
		_clientId = clientId;
		_requestId = requestId;
		_requestHeader = createRequestHeader();
		_isRequest = true;
		_isBatch = false;
		// Each request gets a new batch set, so requestEnd straight after this call yields a
		// request with no batches.
		_jobOnSmidsCollection = new HashSet<JobOnSmids>();
	}

	/// <summary>
	/// Request begin. (smid collection begin, collect instances begin or invoke operation begin)
	/// </summary>
	/// <param name="clientId">The client Id.</param>
	/// <param name="requestId">The request Id.</param>
	/// <param name="requestHeader">The request header.</param>
	public void requestBegin(UUID clientId, UUID requestId, RequestHeader requestHeader) {
		ValidateParameter.False("_isRequest", _isRequest);
		ValidateParameter.False("_isBatch", _isBatch);
		ValidateParameter.NotNullOrEmpty("clientId", clientId);
		ValidateParameter.NotNullOrEmpty("requestId", requestId);
		ValidateParameter.NotNull("requestHeader", requestHeader);
		_clientId = clientId;
		_requestId = requestId;
		_requestHeader = requestHeader;
		_isRequest = true;
		_isBatch = false;
		_jobOnSmidsCollection = new HashSet<JobOnSmids>();
	}

	/// <summary>
	/// Batch begin. (add to smid collections and begin 1st collect instances or invoke operation)
	/// </summary>
	public void batchBegin(Set<UUID> smidCollection) {
		ValidateParameter.True("_isRequest", _isRequest);
		ValidateParameter.False("_isBatch", _isBatch);
		ValidateParameter.NotNullOrEmpty("smidCollection", smidCollection);
		_smidCollection = smidCollection;
		_isBatch = true;
		// batchEnd already clears these fields. Resetting them here makes sure every batch starts
		// with no jobs.
		_pmeCollectSchema = null;
		_pmeCollectInstancesCollection = null;
		_pmeInvokeClassOperationCollection = null;
		_pmeInvokeInstanceOperationCollection = null;
	}

	/// <summary>
	/// Add CollectSchema to pmeBatch.
	/// </summary>
	public void addCollectSchema() {
		ValidateParameter.True("_isRequest", _isRequest);
		ValidateParameter.True("_isBatch", _isBatch);
		// Each job, in every add method, gets its own random id.
		UUID jobId = UUID.randomUUID();
		_pmeCollectSchema = new PmeCollectSchema(jobId);
	}

	/// <summary>
	/// Add CollectInstances to pmeBatch.
	/// </summary>
	/// <param name = "fullyQualifiedClass" > Fully qualified class.</param>
	public void addCollectInstances(FullyQualifiedClass fullyQualifiedClass) {
		ValidateParameter.True("_isRequest", _isRequest);
		ValidateParameter.True("_isBatch", _isBatch);
		ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
		UUID jobId = UUID.randomUUID();
		ClassSpecifier classSpecifier = new ClassSpecifier(fullyQualifiedClass, _classFilterDialectNULL, _classFilterCollectionNULL);
		PmeCollectInstances pmeCollectInstances = new PmeCollectInstances(jobId, classSpecifier, _instanceSpecifierNULL, _parameterCollectionNULL, _attachmentCollectionNULL);
		addCollectInstances(pmeCollectInstances);
	}

	/// <summary>
	/// Add CollectInstances to pmeBatch.
	/// </summary>
	/// <param name="fullyQualifiedClass">Fully qualified class.</param>
	/// <param name="instanceFilterDialect">The corresponding dialect</param>
	/// <param name="instanceFilterCollection">The collection of filters that must be applied to the instances.</param>
	public void addCollectInstances(FullyQualifiedClass fullyQualifiedClass, String instanceFilterDialect, Set<String> instanceFilterCollection) {
		ValidateParameter.True("_isRequest", _isRequest);
		ValidateParameter.True("_isBatch", _isBatch);
		ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
		UUID jobId = UUID.randomUUID();
		ClassSpecifier classSpecifier = new ClassSpecifier(fullyQualifiedClass, _classFilterDialectNULL, _classFilterCollectionNULL);
		InstanceSpecifier instanceSpecifier = new InstanceSpecifier(_instanceKeyCollectionNULL, instanceFilterDialect, instanceFilterCollection);
		PmeCollectInstances pmeCollectInstances = new PmeCollectInstances(jobId, classSpecifier, instanceSpecifier, _parameterCollectionNULL, _attachmentCollectionNULL);
		addCollectInstances(pmeCollectInstances);
	}

	/// <summary>
	/// Add CollectInstances to pmeBatch.
	/// </summary>
	/// <param name="classSpecifier">Defines what class specifiers are desired. Must not be NULL.</param>
	/// <param name="instanceSpecifier">Defines what instance specifiers are desired.</param>
	/// <param name="parameterCollection">Parameters to pass.</param>
	/// <param name="attachmentCollection">Attachments to pass.</param>
	public void addCollectInstances(ClassSpecifier classSpecifier, InstanceSpecifier instanceSpecifier, Set<Parameter> parameterCollection, Set<IAttachment> attachmentCollection) {
		ValidateParameter.True("_isRequest", _isRequest);
		ValidateParameter.True("_isBatch", _isBatch);
		ValidateParameter.NotNull("classSpecifier", classSpecifier);
		UUID jobId = UUID.randomUUID();
		PmeCollectInstances pmeCollectInstances = new PmeCollectInstances(jobId, classSpecifier, instanceSpecifier, parameterCollection, attachmentCollection);
		addCollectInstances(pmeCollectInstances);
	}

	/// <summary>
	/// Add InvokeClassOperation to pmeBatch.
	/// </summary>
	/// <param name="fullyQualifiedClass">Fully qualified class.</param>
	/// <param name="methodName">The name of the method to invoke.</param>
	/// <param name="parameterCollection">Parameters to pass.</param>
	public void addInvokeClassOperation(FullyQualifiedClass fullyQualifiedClass, String methodName, Set<Parameter> parameterCollection) {
		ValidateParameter.True("_isRequest", _isRequest);
		ValidateParameter.True("_isBatch", _isBatch);
		ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
		ValidateParameter.NotNullOrEmpty("methodName", methodName);
		UUID jobId = UUID.randomUUID();
		ClassSpecifier classSpecifier = new ClassSpecifier(fullyQualifiedClass, _classFilterDialectNULL, _classFilterCollectionNULL);
		Operation operation = new Operation(methodName, parameterCollection);
		PmeInvokeClassOperation pmeInvokeClassOperation = new PmeInvokeClassOperation(jobId, classSpecifier, operation, _attachmentCollectionNULL);
		addInvokeClassOperation(pmeInvokeClassOperation);
	}

	/// <summary>
	/// Add InvokeClassOperation to pmeBatch.
	/// </summary>
	/// <param name="classSpecifier">Defines what class specifiers are desired. Must not be NULL.</param>
	/// <param name="operation">The name and parameters of the method.</param>
	/// <param name="attachmentCollection">Attachments to pass.</param>
	public void addInvokeClassOperation(ClassSpecifier classSpecifier, Operation operation, Set<IAttachment> attachmentCollection) {
		ValidateParameter.True("_isRequest", _isRequest);
		ValidateParameter.True("_isBatch", _isBatch);
		ValidateParameter.NotNull("classSpecifier", classSpecifier);
		ValidateParameter.NotNull("operation", operation);
		UUID jobId = UUID.randomUUID();
		PmeInvokeClassOperation pmeInvokeClassOperation = new PmeInvokeClassOperation(jobId, classSpecifier, operation, attachmentCollection);
		addInvokeClassOperation(pmeInvokeClassOperation);
	}

	/// <summary>
	/// Add InvokeInstanceOperation to pmeBatch.
	/// </summary>
	/// <param name = "fullyQualifiedClass" > Fully qualified class.</param>
	/// <param name="methodName">The name of the method to invoke.</param>
	/// <param name="parameterCollection">Parameters to pass.</param>
	/// <param name="instanceKeyCollection">The instance keys that specify what instances should receive the invocation request.</param>
	public void addInvokeInstanceOperation(FullyQualifiedClass fullyQualifiedClass, String methodName, Set<Parameter> parameterCollection, Set<Set<InstanceKey>> instanceKeyCollection) {
		ValidateParameter.True("_isRequest", _isRequest);
		ValidateParameter.True("_isBatch", _isBatch);
		ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
		ValidateParameter.NotNullOrEmpty("methodName", methodName);
		ValidateParameter.NotNullOrEmpty("instanceKeyCollection", instanceKeyCollection);
		UUID jobId = UUID.randomUUID();
		ClassSpecifier classSpecifier = new ClassSpecifier(fullyQualifiedClass, _classFilterDialectNULL, _classFilterCollectionNULL);
		Operation operation = new Operation(methodName, parameterCollection);
		InstanceSpecifier instanceSpecifier = new InstanceSpecifier(instanceKeyCollection, _instanceFilterDialectNULL, _instanceFilterCollectionNULL);
		PmeInvokeInstanceOperation pmeInvokeInstanceOperation = new PmeInvokeInstanceOperation(jobId, classSpecifier, instanceSpecifier, operation, _attachmentCollectionNULL);
		addInvokeInstanceOperation(pmeInvokeInstanceOperation);
	}

	/// <summary>
	/// Add InvokeInstanceOperation to pmeBatch.
	/// </summary>
	/// <param name = "fullyQualifiedClass" > Fully qualified class.</param>
	/// <param name="methodName">The name of the method to invoke.</param>
	/// <param name="parameterCollection">Parameters to pass.</param>
	/// <param name="instanceFilterDialect">The corresponding dialect</param>
	/// <param name="instanceFilterCollection">The collection of filters that must be applied to the instances.</param>
	public void addInvokeInstanceOperation(FullyQualifiedClass fullyQualifiedClass, String methodName, Set<Parameter> parameterCollection, String instanceFilterDialect, Set<String> instanceFilterCollection) {
		ValidateParameter.True("_isRequest", _isRequest);
		ValidateParameter.True("_isBatch", _isBatch);
		ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
		ValidateParameter.NotNullOrEmpty("methodName", methodName);
		ValidateParameter.NotNullOrEmpty("instanceFilterDialect", instanceFilterDialect);
		ValidateParameter.NotNullOrEmpty("instanceFilterCollection", instanceFilterCollection);
		UUID jobId = UUID.randomUUID();
		ClassSpecifier classSpecifier = new ClassSpecifier(fullyQualifiedClass, _classFilterDialectNULL, _classFilterCollectionNULL);
		Operation operation = new Operation(methodName, parameterCollection);
		InstanceSpecifier instanceSpecifier = new InstanceSpecifier(_instanceKeyCollectionNULL, instanceFilterDialect, instanceFilterCollection);
		PmeInvokeInstanceOperation pmeInvokeInstanceOperation = new PmeInvokeInstanceOperation(jobId, classSpecifier, instanceSpecifier, operation, _attachmentCollectionNULL);
		addInvokeInstanceOperation(pmeInvokeInstanceOperation);
	}

	/// <summary>
	/// Add InvokeInstanceOperation to pmeBatch.
	/// </summary>
	/// <param name = "fullyQualifiedClass" > Fully qualified class.</param>
	/// <param name="methodName">The name of the method to invoke.</param>
	/// <param name="parameterCollection">Parameters to pass.</param>
	/// <param name="instanceKeyCollection">The instance keys that specify what instances should receive the invocation request.</param>
	/// <param name="instanceFilterDialect">The corresponding dialect</param>
	/// <param name="instanceFilterCollection">The collection of filters that must be applied to the instances.</param>
	public void addInvokeInstanceOperation(FullyQualifiedClass fullyQualifiedClass, String methodName, Set<Parameter> parameterCollection, Set<Set<InstanceKey>> instanceKeyCollection, String instanceFilterDialect, Set<String> instanceFilterCollection) {
		ValidateParameter.True("_isRequest", _isRequest);
		ValidateParameter.True("_isBatch", _isBatch);
		ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
		ValidateParameter.NotNullOrEmpty("methodName", methodName);
		UUID jobId = UUID.randomUUID();
		ClassSpecifier classSpecifier = new ClassSpecifier(fullyQualifiedClass, _classFilterDialectNULL, _classFilterCollectionNULL);
		Operation operation = new Operation(methodName, parameterCollection);
		InstanceSpecifier instanceSpecifier = new InstanceSpecifier(instanceKeyCollection, instanceFilterDialect, instanceFilterCollection);
		PmeInvokeInstanceOperation pmeInvokeInstanceOperation = new PmeInvokeInstanceOperation(jobId, classSpecifier, instanceSpecifier, operation, _attachmentCollectionNULL);
		addInvokeInstanceOperation(pmeInvokeInstanceOperation);
	}

	/// <summary>
	/// Add InvokeInstanceOperation to pmeBatch.
	/// </summary>
	/// <param name="classSpecifier">Defines what class specifiers are desired. Must not be NULL.</param>
	/// <param name="instanceSpecifier">Defines what instance specifiers are desired. Must not be NULL.</param>
	/// <param name="operation">The operation to run.</param>
	/// <param name="attachmentCollection">Attachments to pass.</param>
	public void addInvokeInstanceOperation(ClassSpecifier classSpecifier, InstanceSpecifier instanceSpecifier, Operation operation, Set<IAttachment> attachmentCollection) {
		ValidateParameter.True("_isRequest", _isRequest);
		ValidateParameter.True("_isBatch", _isBatch);
		ValidateParameter.NotNull("classSpecifier", classSpecifier);
		ValidateParameter.NotNull("instanceSpecifier", instanceSpecifier);
		ValidateParameter.NotNull("operation", operation);
		UUID jobId = UUID.randomUUID();
		PmeInvokeInstanceOperation pmeInvokeInstanceOperation = new PmeInvokeInstanceOperation(jobId, classSpecifier, instanceSpecifier, operation, attachmentCollection);
		addInvokeInstanceOperation(pmeInvokeInstanceOperation);
	}

	/// <summary>
	/// Batch end. (add to batch collection)
	/// </summary>
	public void batchEnd() {
		ValidateParameter.True("_isRequest", _isRequest);
		ValidateParameter.True("_isBatch", _isBatch);
		PmeBatch pmeBatch = new PmeBatch(_pmeCollectSchema, _pmeCollectInstancesCollection, _pmeInvokeClassOperationCollection, _pmeInvokeInstanceOperationCollection);
		JobOnSmids jobOnSmids = new JobOnSmids(_smidCollection, pmeBatch);
		_jobOnSmidsCollection.add(jobOnSmids);
		// Clearing the flag is what allows the next batchBegin or requestEnd.
		_isBatch = false;
		_pmeCollectSchema = null;
		_pmeCollectInstancesCollection = null;
		_pmeInvokeClassOperationCollection = null;
		_pmeInvokeInstanceOperationCollection = null;
	}

	/// <summary>
	/// Request end. (create and return multiPmeRequest)
	/// </summary>
	/// <returns>The MultiPmeRequest.</returns>
	public MultiPmeRequest requestEnd() {
		ValidateParameter.True("_isRequest", _isRequest);
		ValidateParameter.False("_isBatch", _isBatch);
		MultiPmeRequest multiPmeRequest = new MultiPmeRequest(_version, _clientId, _requestId, _sessionIdNULL, _requestHeader, _jobOnSmidsCollection);
		// The fields are set to null, not cleared, so the returned request keeps its batch set
		// while this helper is free to start a new request.
		_isRequest = false;
		_clientId = null;
		_requestId = null;
		_requestHeader = null;
		_jobOnSmidsCollection = null;
		return multiPmeRequest;
	}

	/// <summary>
	/// Create requestHeader.
	/// </summary>
	/// <returns>The RequestHeader.</returns>
	private static RequestHeader createRequestHeader() {
		final Set<Set<String>> requestProcessorAddInsNULL = null;
		final Set<Set<String>> responseProcessorAddInsNULL = null;
		final Set<Property> echoPropertyBagNULL = null;
		RequestConfig requestConfig = new RequestConfig(RequestConfig.ResponseFormatType.CafCmdl, requestProcessorAddInsNULL, responseProcessorAddInsNULL);
		RequestHeader requestHeader = new RequestHeader(new SamlToken(), requestConfig, echoPropertyBagNULL);
		return requestHeader;
	}

	/// <summary>
	/// Add PmeCollectInstances to pmeCollectInstancesCollection.
	/// </summary>
	/// <param name="pmeCollectInstances">The PmeCollectInstances to add to collection.</param>
	private void addCollectInstances(PmeCollectInstances pmeCollectInstances) {
		ValidateParameter.True("_isBatch", _isBatch);
		ValidateParameter.NotNull("pmeCollectInstances", pmeCollectInstances);
		if (_pmeCollectInstancesCollection == null) {
			_pmeCollectInstancesCollection = new HashSet<PmeCollectInstances>();
		}
		_pmeCollectInstancesCollection.add(pmeCollectInstances);
	}

	/// <summary>
	/// Add PmeInvokeClassOperation to pmeInvokeClassOperationCollection.
	/// </summary>
	/// <param name="pmeInvokeClassOperation">The PmeInvokeClassOperation to add to collection.</param>
	private void addInvokeClassOperation(PmeInvokeClassOperation pmeInvokeClassOperation) {
		ValidateParameter.True("_isBatch", _isBatch);
		ValidateParameter.NotNull("pmeInvokeClassOperation", pmeInvokeClassOperation);
		if (_pmeInvokeClassOperationCollection == null) {
			_pmeInvokeClassOperationCollection = new HashSet<PmeInvokeClassOperation>();
		}
		_pmeInvokeClassOperationCollection.add(pmeInvokeClassOperation);
	}

	/// <summary>
	/// Add PmeInvokeInstanceOperation to pmeInvokeInstanceOperationCollection.
	/// </summary>
	/// <param name="pmeInvokeInstanceOperation">The PmeInvokeInstanceOperation to add to collection.</param>
	private void addInvokeInstanceOperation(PmeInvokeInstanceOperation pmeInvokeInstanceOperation) {
		ValidateParameter.True("_isBatch", _isBatch);
		ValidateParameter.NotNull("pmeInvokeInstanceOperation", pmeInvokeInstanceOperation);
		if (_pmeInvokeInstanceOperationCollection == null) {
			_pmeInvokeInstanceOperationCollection = new HashSet<PmeInvokeInstanceOperation>();
		}
		_pmeInvokeInstanceOperationCollection.add(pmeInvokeInstanceOperation);
	}
}
