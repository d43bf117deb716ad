package com.vmware.commonagent.subsys.clients;

import com.vmware.commonagent.contracts.IAttachment;
import com.vmware.commonagent.contracts.dependencies.ClassSpecifier;
import com.vmware.commonagent.contracts.dependencies.Context;
import com.vmware.commonagent.contracts.dependencies.FullyQualifiedClass;
import com.vmware.commonagent.contracts.dependencies.InstanceKey;
import com.vmware.commonagent.contracts.dependencies.InstanceSpecifier;
import com.vmware.commonagent.contracts.dependencies.JobOnSmids;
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

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Static factories for the parts of a request. Each batch factory fills exactly one of the four
 * PmeBatch slots (collect-schema, collect-instances, invoke-class-operation,
 * invoke-instance-operation) and passes null for the other three, so every returned batch carries
 * a single job.
 */
public final class RequestHelper {
	/**
	 * These typed null constants name the slot each absent argument fills, so the long positional
	 * constructor calls below can be checked argument by argument. Every request built here takes
	 * its empty slots from them, so giving any of them a value would change all of those requests.
	 */
	private static final String _classFilterDialectNULL = null;
	private static final Set<String> _classFilterCollectionNULL = null;
	private static final InstanceSpecifier _instanceSpecifierNULL = null;
	private static final Set<Parameter> _parameterCollectionNULL = null;
	private static final Set<IAttachment> _attachmentCollectionNULL = null;
	private static final Set<Set<InstanceKey>> _instanceKeyCollectionNULL = null;
	private static final String _instanceFilterDialectNULL = null;
	private static final Set<String> _instanceFilterCollectionNULL = null;
	private static final PmeCollectSchema _pmeCollectSchemaNULL = null;
	private static final Set<PmeCollectInstances> _pmeCollectInstancesCollectionNULL = null;
	private static final Set<PmeInvokeClassOperation> _pmeInvokeClassOperationCollectionNULL = null;
	private static final Set<PmeInvokeInstanceOperation> _pmeInvokeInstanceOperationCollectionNULL = null;

	/**
	 * Create a context
	 * @param clientId The ID of the 3rd party client sending the request
	 * @param requestId The ID of the request
	 * @param smid The SMID of this Management Agent
	 * @return A context object
	 */
	public static Context createContext(UUID clientId, UUID requestId, UUID smid) {
		// Validate preconditions.
		ValidateParameter.NotNullOrEmpty("clientId", clientId);
		// All three IDs are checked before the Context is built, so a bad argument is reported by
		// its parameter name rather than inside the Context constructor.
		ValidateParameter.NotNullOrEmpty("requestId", requestId);
		ValidateParameter.NotNullOrEmpty("smid", smid);

		// Create context.
		Context context = new Context(clientId, requestId, smid);
		return context;
	}

	/**
	 * Create a request-header
	 * @return A request-header object
	 */
	public static RequestHeader createRequestHeader() {
		// Initalization.
		Set<Set<String>> requestProcessorAddInsNULL = null;
		// Every call returns a new header with a fixed CafCmdl response format, no request or
		// response processor add-ins and no echo properties. This method offers no way to change
		// any of them.
		Set<Set<String>> responseProcessorAddInsNULL = null;
		Set<Property> echoPropertyBagNULL = null;

		// Create request header.
		RequestConfig requestConfig = new RequestConfig(
				RequestConfig.ResponseFormatType.CafCmdl,
				requestProcessorAddInsNULL,
				responseProcessorAddInsNULL);
		RequestHeader requestHeader = new RequestHeader(
				new SamlToken(), // An empty token.
				requestConfig,
				echoPropertyBagNULL);
		return requestHeader;
	}

	/**
	 * Create a pme-batch containing a pme-collect-schema
	 * @return A pme-batch object
	 */
	public static PmeBatch createCollectSchemaBatch() {
		// Create pme-collect-schema.
		UUID jobId = UUID.randomUUID();
		// The only varying part is the job ID. A new random UUID is drawn on every call, here and
		// in each factory below, so two identical batches still carry distinct job IDs.
		PmeCollectSchema pmeCollectSchema = new PmeCollectSchema(jobId);

		// Create pme-batch.
		PmeBatch pmeBatch = new PmeBatch(pmeCollectSchema,
				_pmeCollectInstancesCollectionNULL,
				_pmeInvokeClassOperationCollectionNULL,
				_pmeInvokeInstanceOperationCollectionNULL);
		return pmeBatch;
	}

	/**
	 * 
	 * @param fullyQualifiedClass The fully-qualified name of the class whose instances are being collected.
	 * @return a pme-batch containing a pme-collect-instances
	 */
	public static PmeBatch createCollectInstancesBatch(FullyQualifiedClass fullyQualifiedClass) {
		// Validate preconditions.
		ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
		
		// Create pme-collect-instances.
		UUID jobId = UUID.randomUUID();
		// The class is selected by its fully qualified name alone, with no class filter. No
		// instance specifier, parameters or attachments are sent.
		ClassSpecifier classSpecifier = new ClassSpecifier(fullyQualifiedClass,
				_classFilterDialectNULL,
				_classFilterCollectionNULL);
		PmeCollectInstances pmeCollectInstances = new PmeCollectInstances(jobId,
				classSpecifier,
				_instanceSpecifierNULL,
				_parameterCollectionNULL,
				_attachmentCollectionNULL);
		// This is a one-element HashSet, so the collect-instances slot of the batch holds exactly
		// this job.
		Set<PmeCollectInstances> pmeCollectInstancesCollection =
				new HashSet<PmeCollectInstances>(Arrays.asList(pmeCollectInstances));

		// Create pme-batch.
		PmeBatch pmeBatch = new PmeBatch(_pmeCollectSchemaNULL,
				pmeCollectInstancesCollection,
				_pmeInvokeClassOperationCollectionNULL,
				_pmeInvokeInstanceOperationCollectionNULL);
		return pmeBatch;
	}

	/**
	 * 
	 * @param fullyQualifiedClass The fully-qualified name of the class whose instances are being collected.
	 * @param instanceFilterDialect A filter-dialect to use for instance-filter-collection.
	 * @param instanceFilterCollection A collection of instance filters to use in order to refine the collection of instances being returned.
	 * @return a pme-batch containing a pme-collect-instances
	 */
	public static PmeBatch createCollectInstancesBatch(FullyQualifiedClass fullyQualifiedClass,
			String instanceFilterDialect,
			Set<String> instanceFilterCollection) {
		// Validate preconditions.
		ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
		
		// Create pme-collect-instances.
		UUID jobId = UUID.randomUUID();
		// Only the class is validated. instanceFilterDialect and instanceFilterCollection go into
		// the InstanceSpecifier unchecked, so a null for either is passed on as given.
		ClassSpecifier classSpecifier = new ClassSpecifier(fullyQualifiedClass,
				_classFilterDialectNULL,
				_classFilterCollectionNULL);
		// This overload selects instances by filter only, which is why the key collection is null.
		InstanceSpecifier instanceSpecifier = new InstanceSpecifier(
				_instanceKeyCollectionNULL, // MUST be NULL
				instanceFilterDialect,
				instanceFilterCollection);		
		PmeCollectInstances pmeCollectInstances = new PmeCollectInstances(jobId,
				classSpecifier,
				instanceSpecifier,
				_parameterCollectionNULL,
				_attachmentCollectionNULL);
		Set<PmeCollectInstances> pmeCollectInstancesCollection =
				new HashSet<PmeCollectInstances>(Arrays.asList(pmeCollectInstances));

		// Create pme-batch.
		PmeBatch pmeBatch = new PmeBatch(_pmeCollectSchemaNULL,
				pmeCollectInstancesCollection,
				_pmeInvokeClassOperationCollectionNULL,
				_pmeInvokeInstanceOperationCollectionNULL);
		return pmeBatch;
	}

	/**
	 * Create a pme-batch containing a pme-collect-instances
	 * @param classSpecifier The fully-qualified name of the class whose instances are being collected.
	 * @param instanceSpecifier Optionally used to include a class's instance-key-collection or a filter
	 * @param parameterCollection Parameters required when invoking a method on an instance of the class
	 * @param attachmentCollection Attachments being sent to target for the operation
	 * @return a pme-batch containing a pme-collect-instances
	 */
	public static PmeBatch createCollectInstancesBatch(ClassSpecifier classSpecifier,
			InstanceSpecifier instanceSpecifier,
			Set<Parameter> parameterCollection,
			Set<IAttachment> attachmentCollection) {
		// Validate preconditions.
		ValidateParameter.NotNull("classSpecifier", classSpecifier);

		// Create pme-collect-instances.
		UUID jobId = UUID.randomUUID();
		// Only classSpecifier is checked. The instance specifier, parameters and attachments are
		// forwarded unchanged and may each be null.
		PmeCollectInstances pmeCollectInstances = new PmeCollectInstances(jobId,
				classSpecifier,
				instanceSpecifier,
				parameterCollection,
				attachmentCollection);
		Set<PmeCollectInstances> pmeCollectInstancesCollection =
				new HashSet<PmeCollectInstances>(Arrays.asList(pmeCollectInstances));

		// Create pme-batch.
		PmeBatch pmeBatch = new PmeBatch(_pmeCollectSchemaNULL,
				pmeCollectInstancesCollection,
				_pmeInvokeClassOperationCollectionNULL,
				_pmeInvokeInstanceOperationCollectionNULL);
		return pmeBatch;
	}

	/**
	 * 
	 * @param fullyQualifiedClass The fully-qualified name of the class whose method is being invoked.
	 * @param methodName The name of the class object's method being invoked.
	 * @param parameterCollection Parameters to be passed to the method being invoked.
	 * @return a pme-batch containing a pme-invoke-class-operation
	 */
	public static PmeBatch createInvokeClassOperationBatch(FullyQualifiedClass fullyQualifiedClass,
			String methodName,
			Set<Parameter> parameterCollection) {
		// Validate preconditions.
		ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
		// methodName must be non-null and non-empty. parameterCollection is not checked here and
		// goes into the Operation as given.
		ValidateParameter.NotNullOrEmpty("methodName", methodName);
		
		// Create pme-invoke-class-operation.
		UUID jobId = UUID.randomUUID();
		Operation operation = new Operation(methodName, parameterCollection);
		ClassSpecifier classSpecifier = new ClassSpecifier(fullyQualifiedClass,
				_classFilterDialectNULL,
				_classFilterCollectionNULL);
		// This overload never sends attachments. The ClassSpecifier/Operation overload below is
		// the one that accepts them.
		PmeInvokeClassOperation pmeInvokeClassOperation = new PmeInvokeClassOperation(jobId,
				classSpecifier,
				operation,
				_attachmentCollectionNULL);
		Set<PmeInvokeClassOperation> pmeInvokeClassOperationCollection =
				new HashSet<PmeInvokeClassOperation>(Arrays.asList(pmeInvokeClassOperation));

		// Create pme-batch.
		PmeBatch pmeBatch = new PmeBatch(_pmeCollectSchemaNULL,
				_pmeCollectInstancesCollectionNULL,
				pmeInvokeClassOperationCollection,
				_pmeInvokeInstanceOperationCollectionNULL);
		return pmeBatch;
	}

	/**
	 * 
	 * @param classSpecifier The fully-qualified name of the class whose method is being invoked.
	 * @param operation The operation being executed and optionally a collection of parameters.
	 * @param attachmentCollection Attachments being sent to target for the operation
	 * @return a pme-batch containing a pme-invoke-class-operation
	 */
	public static PmeBatch createInvokeClassOperationBatch(ClassSpecifier classSpecifier,
			Operation operation,
			Set<IAttachment> attachmentCollection) {
		// Validate preconditions.
		ValidateParameter.NotNull("classSpecifier", classSpecifier);
		// The caller supplies a prebuilt ClassSpecifier and Operation, so any class filter and the
		// method's parameters come from them. attachmentCollection is not checked.
		ValidateParameter.NotNull("operation", operation);
		
		// Create pme-invoke-class-operation.
		UUID jobId = UUID.randomUUID();
		PmeInvokeClassOperation pmeInvokeClassOperation = new PmeInvokeClassOperation(jobId,
				classSpecifier,
				operation,
				attachmentCollection);
		Set<PmeInvokeClassOperation> pmeInvokeClassOperationCollection =
				new HashSet<PmeInvokeClassOperation>(Arrays.asList(pmeInvokeClassOperation));

		// Create pme-batch.
		PmeBatch pmeBatch = new PmeBatch(_pmeCollectSchemaNULL,
				_pmeCollectInstancesCollectionNULL,
				pmeInvokeClassOperationCollection,
				_pmeInvokeInstanceOperationCollectionNULL);
		return pmeBatch;
	}

	/**
	 * 
	 * @param fullyQualifiedClass The fully-qualified name of the class whose instance's methods are being invoked.
	 * @param methodName The name of the object's method being invoked.
	 * @param parameterCollection Parameters to be passed to the method being invoked.
	 * @param instanceKeyCollection Key/value pairs that identify the class object for which instances and methods are being invoked.
	 * @return a pme-batch containing a pme-invoke-instance-operation
	 */
	public static PmeBatch createInvokeInstanceOperationBatch(FullyQualifiedClass fullyQualifiedClass,
			String methodName,
			Set<Parameter> parameterCollection,
			Set<Set<InstanceKey>> instanceKeyCollection) {
		// Validate preconditions.
		ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
		ValidateParameter.NotNullOrEmpty("methodName", methodName);
		// The key collection must be non-empty because it is the only thing selecting target
		// instances here. The filter dialect and filter collection are fixed to null below.
		ValidateParameter.NotNullOrEmpty("instanceKeyCollection", instanceKeyCollection);

		// Create pme-invoke-instance-operation.
		UUID jobId = UUID.randomUUID();
		ClassSpecifier classSpecifier = new ClassSpecifier(fullyQualifiedClass,
				_classFilterDialectNULL,
				_classFilterCollectionNULL);
		InstanceSpecifier instanceSpecifier = new InstanceSpecifier(instanceKeyCollection,
				_instanceFilterDialectNULL, // MUST be NULL
				_instanceFilterCollectionNULL); // MUST be NULL
		Operation operation = new Operation(methodName, parameterCollection);
		PmeInvokeInstanceOperation pmeInvokeInstanceOperation = new PmeInvokeInstanceOperation(
				jobId,
				classSpecifier,
				instanceSpecifier,
				operation,
				_attachmentCollectionNULL);
		Set<PmeInvokeInstanceOperation> pmeInvokeInstanceOperationCollection =
				new HashSet<PmeInvokeInstanceOperation>(Arrays.asList(pmeInvokeInstanceOperation));

		// Create pme-batch.
		PmeBatch pmeBatch = new PmeBatch(_pmeCollectSchemaNULL,
				_pmeCollectInstancesCollectionNULL,
				_pmeInvokeClassOperationCollectionNULL,
				pmeInvokeInstanceOperationCollection);
		return pmeBatch;
	}

	/**
	 * 
	 * @param fullyQualifiedClass The fully-qualified name of the class whose instance's methods are being invoked.
	 * @param methodName The name of the object's method being invoked.
	 * @param parameterCollection Parameters to be passed to the method being invoked.
	 * @param instanceFilterDialect A filter-dialect to use for instance-filter-collection.
	 * @param instanceFilterCollection A collection of instance filters to use in order to refine the collection of instances being returned.
	 * @return a pme-batch containing a pme-invoke-instance-operation
	 */
	public static PmeBatch createInvokeInstanceOperationBatch(FullyQualifiedClass fullyQualifiedClass,
			String methodName,
			Set<Parameter> parameterCollection,
			String instanceFilterDialect,
			Set<String> instanceFilterCollection) {
		// Validate preconditions.
		ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
		ValidateParameter.NotNullOrEmpty("methodName", methodName);
		// This mirrors the key-based overload. Dialect and filters must be non-empty, and the key
		// collection is fixed to null, so exactly one selection mechanism is sent.
		ValidateParameter.NotNullOrEmpty("instanceFilterDialect", instanceFilterDialect);
		ValidateParameter.NotNullOrEmpty("instanceFilterCollection", instanceFilterCollection);

		// Create pme-invoke-instance-operation.
		UUID jobId = UUID.randomUUID();
		ClassSpecifier classSpecifier = new ClassSpecifier(fullyQualifiedClass,
				_classFilterDialectNULL,
				_classFilterCollectionNULL);
		InstanceSpecifier instanceSpecifier = new InstanceSpecifier(
				_instanceKeyCollectionNULL, // MUST be NULL
				instanceFilterDialect,
				instanceFilterCollection);
		Operation operation = new Operation(methodName, parameterCollection);
		PmeInvokeInstanceOperation pmeInvokeInstanceOperation = new PmeInvokeInstanceOperation(
				jobId,
				classSpecifier,
				instanceSpecifier,
				operation,
				_attachmentCollectionNULL);
		Set<PmeInvokeInstanceOperation> pmeInvokeInstanceOperationCollection =
				new HashSet<PmeInvokeInstanceOperation>(Arrays.asList(pmeInvokeInstanceOperation));

		// Create pme-batch.
		PmeBatch pmeBatch = new PmeBatch(_pmeCollectSchemaNULL,
				_pmeCollectInstancesCollectionNULL,
				_pmeInvokeClassOperationCollectionNULL,
				pmeInvokeInstanceOperationCollection);
		return pmeBatch;
	}

	/**
	 * 
	 * @param fullyQualifiedClass The fully-qualified name of the class whose instance's methods are being invoked.
	 * @param methodName The name of the object's method being invoked.
	 * @param parameterCollection Parameters to be passed to the method being invoked.
	 * @param instanceKeyCollection Key/value pairs that identify the class object for which instances and methods are being invoked.
	 * @param instanceFilterDialect A filter-dialect to use for instance-filter-collection.
	 * @param instanceFilterCollection A collection of instance filters to use in order to refine the collection of instances being returned.
	 * @return a pme-batch containing a pme-invoke-instance-operation
	 */
	public static PmeBatch createInvokeInstanceOperationBatch(FullyQualifiedClass fullyQualifiedClass,
			String methodName,
			Set<Parameter> parameterCollection,
			Set<Set<InstanceKey>> instanceKeyCollection,
			String instanceFilterDialect,
			Set<String> instanceFilterCollection) {
		// Validate preconditions.
		ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
		// Unlike the two overloads above, only the class and method name are checked. Keys,
		// dialect and filters are forwarded as given, so whether keys, a filter, both or neither
		// reach the InstanceSpecifier is left to the caller.
		ValidateParameter.NotNullOrEmpty("methodName", methodName);

		// Create pme-invoke-instance-operation.
		UUID jobId = UUID.randomUUID();
		ClassSpecifier classSpecifier = new ClassSpecifier(fullyQualifiedClass,
				_classFilterDialectNULL,
				_classFilterCollectionNULL);
		InstanceSpecifier instanceSpecifier = new InstanceSpecifier(
				instanceKeyCollection,
				instanceFilterDialect,
				instanceFilterCollection);
		Operation operation = new Operation(methodName, parameterCollection);
		PmeInvokeInstanceOperation pmeInvokeInstanceOperation = new PmeInvokeInstanceOperation(
				jobId,
				classSpecifier,
				instanceSpecifier,
				operation,
				_attachmentCollectionNULL);
		Set<PmeInvokeInstanceOperation> pmeInvokeInstanceOperationCollection =
				new HashSet<PmeInvokeInstanceOperation>(Arrays.asList(pmeInvokeInstanceOperation));

		// Create pme-batch.
		PmeBatch pmeBatch = new PmeBatch(_pmeCollectSchemaNULL,
				_pmeCollectInstancesCollectionNULL,
				_pmeInvokeClassOperationCollectionNULL,
				pmeInvokeInstanceOperationCollection);
		return pmeBatch;
	}

	/**
	 * 
	 * @param classSpecifier The fully-qualified name of the class whose method is being invoked.
	 * @param instanceSpecifier Used to identify the single class object for which methods are being invoked.
	 * @param operation The operation being executed and optionally a collection of parameters.
	 * @param attachmentCollection Attachments being sent to target for the operation.
	 * @return a pme-batch containing a pme-invoke-instance-operation
	 */
	public static PmeBatch createInvokeInstanceOperationBatch(ClassSpecifier classSpecifier,
			InstanceSpecifier instanceSpecifier,
			Operation operation,
			Set<IAttachment> attachmentCollection) {
		// Validate preconditions.
		ValidateParameter.NotNull("classSpecifier", classSpecifier);
		// Unlike the collect-instances overload, which accepts a null instance specifier, this
		// method rejects one. Its contents are not checked.
		ValidateParameter.NotNull("instanceSpecifier", instanceSpecifier);
		ValidateParameter.NotNull("operation", operation);

		// Create pme-invoke-instance-operation.
		UUID jobId = UUID.randomUUID();
		PmeInvokeInstanceOperation pmeInvokeInstanceOperation = new PmeInvokeInstanceOperation(
				jobId,
				classSpecifier,
				instanceSpecifier,
				operation,
				attachmentCollection);
		Set<PmeInvokeInstanceOperation> pmeInvokeInstanceOperationCollection =
				new HashSet<PmeInvokeInstanceOperation>(Arrays.asList(pmeInvokeInstanceOperation));

		// Create pme-batch.
		PmeBatch pmeBatch = new PmeBatch(_pmeCollectSchemaNULL,
				_pmeCollectInstancesCollectionNULL,
				_pmeInvokeClassOperationCollectionNULL,
				pmeInvokeInstanceOperationCollection);
		return pmeBatch;
	}

	/**
	 * 
	 * @param smidCollection A collection of SMIDs indicating which target Management Agent(s) this batch should be executed on.
	 * @param pmeBatch A pme-batch to be executed on the collection of Management Agents.
	 * @return a job-on-smids
	 */
	public static Set<JobOnSmids> createJobOnSmidsCollection(Set<UUID> smidCollection,
			PmeBatch pmeBatch) {
		// Validate preconditions.
		ValidateParameter.NotNullOrEmpty("smidCollection", smidCollection);
		// The SMID set must be non-empty. A single JobOnSmids pairs all of the SMIDs with the same
		// batch, so the returned set always holds exactly one element, whether one SMID or many
		// are given.
		ValidateParameter.NotNull("pmeBatch", pmeBatch);

		// Create job-on-smids.
		JobOnSmids jobOnSmids = new JobOnSmids(smidCollection, pmeBatch);
		Set<JobOnSmids> jobOnSmidsCollection =
				new HashSet<JobOnSmids>(Arrays.asList(jobOnSmids));
		return jobOnSmidsCollection;
	}
}
