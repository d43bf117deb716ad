/*
 * Builds one request object holding a batch of jobs, using instance fields that persist between
 * calls. A call to any requestBegin overload sets the context and header and clears the jobs of an
 * earlier batch. The public add overloads then build class, instance and operation specifiers,
 * filling unused slots with null constants, and pass each job to one of three private adders.
 * requestEnd wraps the schema job and the three job sets in a PmeBatch and a SinglePmeRequest with
 * a fixed version. The order begin, add, end matters: every add and end call first checks the
 * batch flag, which only a begin call sets.
 */
package com.vmware.commonagent.subsys.clients;

import com.vmware.commonagent.contracts.IAttachment;
import com.vmware.commonagent.contracts.dependencies.ClassSpecifier;
import com.vmware.commonagent.contracts.dependencies.Context;
import com.vmware.commonagent.contracts.dependencies.FullyQualifiedClass;
import com.vmware.commonagent.contracts.dependencies.InstanceKey;
import com.vmware.commonagent.contracts.dependencies.InstanceSpecifier;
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
import com.vmware.commonagent.contracts.dependencies.SinglePmeRequest;
import com.vmware.commonagent.contracts.dependencies.ValidateParameter;
import com.vmware.commonagent.security.SamlToken;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * One instance builds one batch at a time through mutable fields shared by all its methods, with
 * no synchronization, so concurrent callers would mix their jobs into the same batch.
 */
public final class SinglePmeBatchRequestHelper
{
	/**
	 * Set to true by each requestBegin overload and never reset anywhere in this class. After
	 * requestEnd, further add calls still succeed and go into the same sets until the next begin
	 * clears them.
	 */
	private boolean            _isBatch                           = false;
	private Context			   _context							  = null;
	private RequestHeader	   _requestHeader					  = null;
	/**
	 * Holds at most one schema job per batch; a second addCollectSchema replaces the first one,
	 * with a new job id.
	 */
	private PmeCollectSchema   _pmeCollectSchema                  = null;
	/**
	 * Each job set is created on the first add of its kind. A kind with no jobs stays null and is
	 * handed to PmeBatch as null, not as an empty set.
	 */
	private Set<PmeCollectInstances> _pmeCollectInstancesCollection = null;
	private Set<PmeInvokeClassOperation> _pmeInvokeClassOperationCollection = null;
	private Set<PmeInvokeInstanceOperation> _pmeInvokeInstanceOperationCollection = null;

	// Request version and NULL references.
	private static final String _version = "0.0.1.0";
	/**
	 * Each null constant names the constructor slot it fills, so every call site shows which
	 * argument is left unset on purpose.
	 */
	private static final UUID   _sessionIdNULL					= null;
	private static final String _classFilterDialectNULL			= null;
	private static final Set<String>  _classFilterCollectionNULL = null;
	private static final InstanceSpecifier _instanceSpecifierNULL  = null;
	private static final Set<Parameter> _parameterCollectionNULL = null;
	private static final Set<IAttachment>  _attachmentCollectionNULL = null;
	private static final Set<Set<InstanceKey>> _instanceKeyCollectionNULL = null;
	private static final String _instanceFilterDialectNULL		= null;
	private static final Set<String> _instanceFilterCollectionNULL = null;

	/**
	 * Builds a new Context from the three ids with no session id, and uses the default header from
	 * createRequestHeader.
	 */
	public void requestBegin(UUID clientId, UUID requestId, UUID smid)
	{
		ValidateParameter.NotNullOrEmpty("clientId", clientId);
		ValidateParameter.NotNullOrEmpty("requestId", requestId);
		ValidateParameter.NotNullOrEmpty("smid", smid);

		// The session slot is always null on this path; callers that need a session id must use an
		// overload that takes a Context.
		_context = new Context(clientId, requestId, smid, _sessionIdNULL);
		_requestHeader = createRequestHeader();

		// Clearing the job fields here makes each batch start empty; without this, jobs added
		// before an earlier requestEnd would also appear in the next request.
		_pmeCollectSchema = null;
		_pmeCollectInstancesCollection = null;
		_pmeInvokeClassOperationCollection = null;
		_pmeInvokeInstanceOperationCollection = null;

		_isBatch = true;
	}
	/**
	 * Uses the caller's context as given together with the default header, then resets the batch
	 * the same way as the other overloads.
	 */
	public void requestBegin(Context context)
	{
		ValidateParameter.NotNull("context", context);

		_context = context;
		_requestHeader = createRequestHeader();

		_pmeCollectSchema = null;
		_pmeCollectInstancesCollection = null;
		_pmeInvokeClassOperationCollection = null;
		_pmeInvokeInstanceOperationCollection = null;

		_isBatch = true;
	}
	/**
	 * Takes both the context and the header from the caller, so createRequestHeader is not called
	 * on this path.
	 */
	public void requestBegin(Context      context,
                             RequestHeader requestHeader)
	{
		ValidateParameter.NotNull("context", context);
		ValidateParameter.NotNull("requestHeader", requestHeader);

		_context = context;
		_requestHeader = requestHeader;

		_pmeCollectSchema = null;
		_pmeCollectInstancesCollection = null;
		_pmeInvokeClassOperationCollection = null;
		_pmeInvokeInstanceOperationCollection = null;

		_isBatch = true;
	}
	public void addCollectSchema()
	{
		ValidateParameter.True("_isBatch", _isBatch);

		// Every job gets a fresh random UUID, so jobs built from the same arguments still carry
		// distinct job ids.
		UUID jobId = UUID.randomUUID();
		_pmeCollectSchema = new PmeCollectSchema(jobId);
	}
	/**
	 * Asks for all instances of one class: there is no class filter and no instance specifier.
	 */
	public void addCollectInstances(FullyQualifiedClass fullyQualifiedClass)
	{
		ValidateParameter.True("_isBatch", _isBatch);
		ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);

		UUID jobId = UUID.randomUUID();
		ClassSpecifier classSpecifier = new ClassSpecifier(fullyQualifiedClass,
														   _classFilterDialectNULL,
														   _classFilterCollectionNULL);
		PmeCollectInstances pmeCollectInstances =
			new PmeCollectInstances(jobId,
									classSpecifier,
									_instanceSpecifierNULL,
									_parameterCollectionNULL,
									_attachmentCollectionNULL);

		addCollectInstances(pmeCollectInstances);
	}
	/**
	 * Only the class is checked; the filter dialect and filter collection go into the
	 * InstanceSpecifier unchecked and may be null or empty, with a null key collection.
	 */
	public void addCollectInstances(FullyQualifiedClass fullyQualifiedClass,
                                    String              instanceFilterDialect,
                                    Set<String>         instanceFilterCollection)
	{
		ValidateParameter.True("_isBatch", _isBatch);
		ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);

		UUID jobId = UUID.randomUUID();
		ClassSpecifier classSpecifier = new ClassSpecifier(fullyQualifiedClass,
														   _classFilterDialectNULL,
														   _classFilterCollectionNULL);
		InstanceSpecifier instanceSpecifier = new InstanceSpecifier(_instanceKeyCollectionNULL,
                                                                    instanceFilterDialect,
                                                                    instanceFilterCollection);
		PmeCollectInstances pmeCollectInstances =
			new PmeCollectInstances(jobId,
									classSpecifier,
									instanceSpecifier,
									_parameterCollectionNULL,
									_attachmentCollectionNULL);

		addCollectInstances(pmeCollectInstances);
	}
	/**
	 * Only the class specifier is required; the instance specifier, parameters and attachments are
	 * passed through as given, including null.
	 */
	public void addCollectInstances(ClassSpecifier      classSpecifier,
                                    InstanceSpecifier   instanceSpecifier,
                                    Set<Parameter>      parameterCollection,
                                    Set<IAttachment>    attachmentCollection)
	{
		ValidateParameter.True("_isBatch", _isBatch);
		ValidateParameter.NotNull("classSpecifier", classSpecifier);

		UUID jobId = UUID.randomUUID();
		PmeCollectInstances pmeCollectInstances =
			new PmeCollectInstances(jobId,
									classSpecifier,
									instanceSpecifier,
									parameterCollection,
									attachmentCollection);

		addCollectInstances(pmeCollectInstances);
	}
	/**
	 * The method name must be non-empty, but the parameter set is unchecked and may be null, for
	 * example for an operation that takes no arguments.
	 */
	public void addInvokeClassOperation(FullyQualifiedClass fullyQualifiedClass,
                                        String              methodName,
                                        Set<Parameter>      parameterCollection)
	{
		ValidateParameter.True("_isBatch", _isBatch);
		ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
		ValidateParameter.NotNullOrEmpty("methodName", methodName);

		UUID jobId = UUID.randomUUID();
		ClassSpecifier classSpecifier = new ClassSpecifier(fullyQualifiedClass,
														   _classFilterDialectNULL,
														   _classFilterCollectionNULL);
		Operation operation = new Operation(methodName, parameterCollection);
		PmeInvokeClassOperation pmeInvokeClassOperation =
			new PmeInvokeClassOperation(jobId,
										classSpecifier,
										operation,
										_attachmentCollectionNULL);

		addInvokeClassOperation(pmeInvokeClassOperation);
	}
	/**
	 * Takes a ready-built specifier and operation for callers that need class filters or
	 * attachments, which the simpler overload leaves null.
	 */
	public void addInvokeClassOperation(ClassSpecifier      classSpecifier,
                                        Operation           operation,
                                        Set<IAttachment>    attachmentCollection)
	{
		ValidateParameter.True("_isBatch", _isBatch);
		ValidateParameter.NotNull("classSpecifier", classSpecifier);
		ValidateParameter.NotNull("operation", operation);

		UUID jobId = UUID.randomUUID();
		PmeInvokeClassOperation pmeInvokeClassOperation =
			new PmeInvokeClassOperation(jobId,
										classSpecifier,
										operation,
										attachmentCollection);

		addInvokeClassOperation(pmeInvokeClassOperation);
	}
	/**
	 * Targets instances by their key sets. The key collection must be non-empty, and the filter
	 * slots of the InstanceSpecifier are left null.
	 */
	public void addInvokeInstanceOperation(FullyQualifiedClass fullyQualifiedClass,
                                           String              methodName,
                                           Set<Parameter>      parameterCollection,
                                           Set<Set<InstanceKey>> instanceKeyCollection)
	{
		ValidateParameter.True("_isBatch", _isBatch);
		ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
		ValidateParameter.NotNullOrEmpty("methodName", methodName);
		ValidateParameter.NotNullOrEmpty("instanceKeyCollection", instanceKeyCollection);

		UUID jobId = UUID.randomUUID();
		ClassSpecifier classSpecifier = new ClassSpecifier(fullyQualifiedClass,
														   _classFilterDialectNULL,
														   _classFilterCollectionNULL);
		Operation operation = new Operation(methodName, parameterCollection);
		InstanceSpecifier instanceSpecifier = new InstanceSpecifier(instanceKeyCollection,
                                                                    _instanceFilterDialectNULL,
                                                                    _instanceFilterCollectionNULL);

		PmeInvokeInstanceOperation pmeInvokeInstanceOperation =
			new PmeInvokeInstanceOperation(jobId,
                                           classSpecifier,
                                           instanceSpecifier,
                                           operation,
                                           _attachmentCollectionNULL);

		addInvokeInstanceOperation(pmeInvokeInstanceOperation);
	}
	/**
	 * Targets instances by a filter rather than by keys. Both the dialect and the filter
	 * collection must be non-empty, and the key slot is left null.
	 */
	public void addInvokeInstanceOperation(FullyQualifiedClass fullyQualifiedClass,
                                           String              methodName,
                                           Set<Parameter>      parameterCollection,
                                           String              instanceFilterDialect,
                                           Set<String>         instanceFilterCollection)
	{
		ValidateParameter.True("_isBatch", _isBatch);
		ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
		ValidateParameter.NotNullOrEmpty("methodName", methodName);
		ValidateParameter.NotNullOrEmpty("instanceFilterDialect", instanceFilterDialect);
		ValidateParameter.NotNullOrEmpty("instanceFilterCollection", instanceFilterCollection);

		UUID jobId = UUID.randomUUID();
		ClassSpecifier classSpecifier = new ClassSpecifier(fullyQualifiedClass,
														   _classFilterDialectNULL,
														   _classFilterCollectionNULL);
		Operation operation = new Operation(methodName, parameterCollection);
		InstanceSpecifier instanceSpecifier = new InstanceSpecifier(_instanceKeyCollectionNULL,
                                                                    instanceFilterDialect,
                                                                    instanceFilterCollection);
		PmeInvokeInstanceOperation pmeInvokeInstanceOperation =
			new PmeInvokeInstanceOperation(jobId,
                                           classSpecifier,
                                           instanceSpecifier,
                                           operation,
                                           _attachmentCollectionNULL);

		addInvokeInstanceOperation(pmeInvokeInstanceOperation);
	}
	/**
	 * Accepts both keys and a filter, but checks neither, so the InstanceSpecifier can end up with
	 * all three slots null.
	 */
	public void addInvokeInstanceOperation(FullyQualifiedClass fullyQualifiedClass,
                                           String              methodName,
                                           Set<Parameter>      parameterCollection,
                                           Set<Set<InstanceKey>> instanceKeyCollection,
                                           String              instanceFilterDialect,
                                           Set<String>         instanceFilterCollection)
	{
		ValidateParameter.True("_isBatch", _isBatch);
		ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
		ValidateParameter.NotNullOrEmpty("methodName", methodName);

		UUID jobId = UUID.randomUUID();
		ClassSpecifier classSpecifier = new ClassSpecifier(fullyQualifiedClass,
														   _classFilterDialectNULL,
														   _classFilterCollectionNULL);
		Operation operation = new Operation(methodName, parameterCollection);
		InstanceSpecifier instanceSpecifier = new InstanceSpecifier(instanceKeyCollection,
																	instanceFilterDialect,
																	instanceFilterCollection);

		PmeInvokeInstanceOperation pmeInvokeInstanceOperation =
			new PmeInvokeInstanceOperation(jobId,
                                           classSpecifier,
                                           instanceSpecifier,
                                           operation,
                                           _attachmentCollectionNULL);

		addInvokeInstanceOperation(pmeInvokeInstanceOperation);
	}
	/**
	 * All three descriptor objects are required here, unlike the collect overload that accepts a
	 * null instance specifier; attachments may still be null.
	 */
	public void addInvokeInstanceOperation(ClassSpecifier    classSpecifier,
                                           InstanceSpecifier instanceSpecifier,
                                           Operation         operation,
                                           Set<IAttachment>  attachmentCollection)
	{
		ValidateParameter.True("_isBatch", _isBatch);
		ValidateParameter.NotNull("classSpecifier", classSpecifier);
		ValidateParameter.NotNull("instanceSpecifier", instanceSpecifier);
		ValidateParameter.NotNull("operation", operation);

		UUID jobId = UUID.randomUUID();
		PmeInvokeInstanceOperation pmeInvokeInstanceOperation =
			new PmeInvokeInstanceOperation(jobId,
                                           classSpecifier,
                                           instanceSpecifier,
                                           operation,
                                           attachmentCollection);

		addInvokeInstanceOperation(pmeInvokeInstanceOperation);
	}
	/**
	 * Reads the current field values but does not clear them or reset the flag, so two calls
	 * without a begin in between build two requests from the same batch contents.
	 */
	public SinglePmeRequest requestEnd()
	{
		ValidateParameter.True("_isBatch", _isBatch);
		// The schema job may be null if addCollectSchema was never called, and each set may be
		// null if no job of that kind was added.
		PmeBatch pmeBatch = new PmeBatch(_pmeCollectSchema,
										 _pmeCollectInstancesCollection,
										 _pmeInvokeClassOperationCollection,
										 _pmeInvokeInstanceOperationCollection);

		// Pairs the fixed version with whatever context and header the most recent requestBegin
		// stored.
		SinglePmeRequest singlePmeRequest = new SinglePmeRequest(_version,
																 _context,
																 _requestHeader,
																 pmeBatch);
		return singlePmeRequest;
	}
	// Convenience methods.
	private static RequestHeader createRequestHeader()
	{
		Set<Set<String>> requestProcessorAddInsNULL = null;
		Set<Set<String>> responseProcessorAddInsNULL = null;
		Set<Property> echoPropertyBagNULL = null;

		RequestConfig requestConfig = new RequestConfig(RequestConfig.ResponseFormatType.CafCmdl,
														requestProcessorAddInsNULL,
														responseProcessorAddInsNULL);

		RequestHeader requestHeader = new RequestHeader(new SamlToken(),
														requestConfig,
														echoPropertyBagNULL);

		return requestHeader;
	}
	/**
	 * Each private adder checks the flag and null input again, so the check also holds for any
	 * future caller inside this class. It then creates the HashSet on first use and adds the job.
	 */
	private void addCollectInstances(PmeCollectInstances pmeCollectInstances)
	{
		ValidateParameter.True("_isBatch", _isBatch);
		ValidateParameter.NotNull("pmeCollectInstances", pmeCollectInstances);

		// A lazy null check instead of creating the set in requestBegin keeps unused job kinds
		// null in the PmeBatch.
		if (_pmeCollectInstancesCollection == null)
			_pmeCollectInstancesCollection = new HashSet<>();

		_pmeCollectInstancesCollection.add(pmeCollectInstances);
	}
	/**
	 * Works like the collect adder, but for class operation jobs; called by both public
	 * class-operation overloads once they have built the job.
	 */
	private void addInvokeClassOperation(PmeInvokeClassOperation pmeInvokeClassOperation)
	{
		ValidateParameter.True("_isBatch", _isBatch);
		ValidateParameter.NotNull("pmeInvokeClassOperation", pmeInvokeClassOperation);

		if (_pmeInvokeClassOperationCollection == null)
			_pmeInvokeClassOperationCollection = new HashSet<>();

		_pmeInvokeClassOperationCollection.add(pmeInvokeClassOperation);
	}
	/**
	 * Works like the other adders; every public instance-operation overload ends here, whichever
	 * way it built the instance specifier.
	 */
	private void addInvokeInstanceOperation(PmeInvokeInstanceOperation pmeInvokeInstanceOperation)
	{
		ValidateParameter.True("_isBatch", _isBatch);
		ValidateParameter.NotNull("pmeInvokeInstanceOperation", pmeInvokeInstanceOperation);

		if (_pmeInvokeInstanceOperationCollection == null)
			_pmeInvokeInstanceOperationCollection = new HashSet<>();

		_pmeInvokeInstanceOperationCollection.add(pmeInvokeInstanceOperation);
	}
}
