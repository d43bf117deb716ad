package com.vmware.commonagent.subsys.clients;

import com.vmware.commonagent.common.core.AppConfig;
import com.vmware.commonagent.common.core.FileSystemUtils;
import com.vmware.commonagent.common.core.XmlElement;
import com.vmware.commonagent.common.core.XmlUtils;
import com.vmware.commonagent.contracts.IAttachment;
import com.vmware.commonagent.contracts.ICafObject;
import com.vmware.commonagent.contracts.ICommunication;
import com.vmware.commonagent.contracts.IEventing;
import com.vmware.commonagent.contracts.ISinglePmeBatchCafClient;
import com.vmware.commonagent.contracts.ISinglePmeCafClient;
import com.vmware.commonagent.contracts.ISubscriber;
import com.vmware.commonagent.contracts.dependencies.ClassSpecifier;
import com.vmware.commonagent.contracts.dependencies.Context;
import com.vmware.commonagent.contracts.dependencies.FullyQualifiedClass;
import com.vmware.commonagent.contracts.dependencies.InstanceKey;
import com.vmware.commonagent.contracts.dependencies.InstanceSpecifier;
import com.vmware.commonagent.contracts.dependencies.Operation;
import com.vmware.commonagent.contracts.dependencies.Parameter;
import com.vmware.commonagent.contracts.dependencies.RequestHeader;
import com.vmware.commonagent.contracts.dependencies.SinglePmeRequest;
import com.vmware.commonagent.contracts.dependencies.ValidateParameter;

import java.io.File;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provides methods to send Provider Message Exchange (PME) requests to a computer that runs the
 * VMware Common Agent and receive responses. Clients of the CAF use this class to send
 * PME requests to CAF's management agent.
 */
public final class SinglePmeCafClient implements ISinglePmeCafClient, ISinglePmeBatchCafClient, ICafObject {
	private static final Log _log = LogFactory.getLog(SinglePmeCafClient.class);

	private final IEventing _eventing;
	private final ICommunication _communication;
	/**
	 * This is static, so one configuration object is created when the class initializes and is
	 * shared by every client instance.
	 */
	private static final AppConfig _appConfig = AppConfig.newInstance();
	/**
	 * Doubles as the batch-mode flag: null means no batch is open, non-null means requestBegin has
	 * run and requestEnd has not yet ended it. Single-request methods and requestBegin require it
	 * to be null, while the add methods and requestEnd require it to be non-null. One instance
	 * therefore holds at most one open batch, and a nested requestBegin is rejected.
	 */
	private SinglePmeBatchRequestHelper _batchRequestHelper = null;

	/**
	 * Constructor
	 * 
	 * @param eventing
	 *            Cannot be <code>null</code>
	 * @param communication
	 *            Cannot be <code>null</code>
	 */
	public SinglePmeCafClient(final IEventing eventing, final ICommunication communication) {
		// Both checks run before anything is assigned or subscribed, so a rejected argument leaves
		// the eventing object unchanged.
		ValidateParameter.NotNull("eventing", eventing);
		ValidateParameter.NotNull("communication", communication);

		_eventing = eventing;
		_communication = communication;

		// This runs once per constructed client, so every client built on the same IEventing adds
		// another CafClientSubscriber to it.
		subscribeDefaultSubscriber(_eventing);
	}

	/**
	 * Closes a PME client connection
	 */
	@Override
	public void cafClose() {
		_log.debug("Calling close on _communication");
		// The communication object must also implement ICafObject; otherwise this cast throws
		// ClassCastException.
		ICafObject cafObject = (ICafObject) _communication;
		if (cafObject != null)
			cafObject.cafClose();
	}

	/**
	 * Submits a raw XML provider message exchange (PME) request to be sent to CAF's management agent. This request
	 * should be opaque to CAF.
	 * 
	 * @param requestMem
	 *            XML representation of the request. Singular instance or in a batch form.
	 */
	@Override
	public void submitRequest(final String requestMem) {
		// A single request may not be sent while a batch is being recorded. Every non-batch method
		// starts with this same check.
		ValidateParameter.Null("_batchRequestHelper", _batchRequestHelper);
		ValidateParameter.NotNullOrEmpty("requestMem", requestMem);
		// the request context is read from the attributes of the root element
		final String XML_ELEMENT = "ns2:singlePmeRequest";
		XmlElement root = XmlUtils.parseString(requestMem, XML_ELEMENT);
		// clientId, requestId and smid must all be on the root element as UUID strings.
		// UUID.fromString throws IllegalArgumentException on a malformed value, and then nothing
		// is written or sent.
		Context context = new Context(UUID.fromString(root.findRequiredAttribute("clientId")),
				UUID.fromString(root.findRequiredAttribute("requestId")),
				UUID.fromString(root.findRequiredAttribute("smid")));
		// This uses the same file name as sendRequest, so raw and typed requests produce the same
		// debug file layout.
		writeRequestIfDebug(context, requestMem, "singlePmeRequest.xml");

		// The caller's text is sent exactly as given. Unlike the typed methods, it is never
		// rebuilt through SinglePmeRequestFactory, so only the root attributes read above are
		// checked here.
		_communication.sendRequest(context, requestMem);
	}

	/**
	 * Executes a PME request for a schema collection
	 * 
	 * @param clientId
	 *            Cannot be <code>null</code>
	 * @param requestId
	 *            Cannot be <code>null</code>
	 * @param smid
	 *            Cannot be <code>null</code>
	 */
	@Override
	public void collectSchema(final UUID clientId, final UUID requestId, final UUID smid) {
		ValidateParameter.Null("_batchRequestHelper", _batchRequestHelper);
		ValidateParameter.NotNullOrEmpty("clientId", clientId);
		ValidateParameter.NotNullOrEmpty("requestId", requestId);
		ValidateParameter.NotNullOrEmpty("smid", smid);

		SinglePmeRequest singlePmeRequest = SinglePmeRequestHelper.createCollectSchema(clientId, requestId, smid);
		sendRequest(singlePmeRequest);
	}

	/**
	 * Executes a PME request for a schema collection
	 * 
	 * @param context
	 *            Cannot be <code>null</code>
	 * @param requestHeader
	 *            Cannot be <code>null</code>
	 */
	@Override
	public void collectSchema(final Context context, final RequestHeader requestHeader) {
		ValidateParameter.Null("_batchRequestHelper", _batchRequestHelper);
		ValidateParameter.NotNull("context", context);
		ValidateParameter.NotNull("requestHeader", requestHeader);

		SinglePmeRequest singlePmeRequest = SinglePmeRequestHelper.createCollectSchema(context, requestHeader);
		sendRequest(singlePmeRequest);
	}

	/**
	 * Executes a PME request to collect instances belonging to a particular class
	 * 
	 * @param clientId
	 *            Cannot be <code>null</code>
	 * @param requestId
	 *            Cannot be <code>null</code>
	 * @param smid
	 *            Cannot be <code>null</code>
	 * @param fullyQualifiedClass
	 *            Cannot be <code>null</code>
	 */
	@Override
	public void collectInstances(final UUID clientId, final UUID requestId, final UUID smid,
			final FullyQualifiedClass fullyQualifiedClass) {
		ValidateParameter.Null("_batchRequestHelper", _batchRequestHelper);
		ValidateParameter.NotNullOrEmpty("clientId", clientId);
		ValidateParameter.NotNullOrEmpty("requestId", requestId);
		ValidateParameter.NotNullOrEmpty("smid", smid);
		ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);

		SinglePmeRequest singlePmeRequest = SinglePmeRequestHelper.createCollectInstances(clientId, requestId, smid,
				fullyQualifiedClass);
		sendRequest(singlePmeRequest);
	}

	/**
	 * Executes a PME request to collect instances belonging to a particular class. There is an instance filter for this
	 * request.
	 * 
	 * @param clientId
	 *            Cannot be <code>null</code>
	 * @param requestId
	 *            Cannot be <code>null</code>
	 * @param smid
	 *            Cannot be <code>null</code>
	 * @param fullyQualifiedClass
	 *            Cannot be <code>null</code>
	 * @wsdl.instanceFilterDialect Cannot be <code>null</code>
	 * @wsdl.instanceFilterCollection Cannot be <code>null</code> or empty
	 */
	@Override
	public void collectInstances(final UUID clientId, final UUID requestId, final UUID smid,
			final FullyQualifiedClass fullyQualifiedClass, final String instanceFilterDialect,
			final Set<String> instanceFilterCollection) {
		ValidateParameter.Null("_batchRequestHelper", _batchRequestHelper);
		ValidateParameter.NotNullOrEmpty("clientId", clientId);
		ValidateParameter.NotNullOrEmpty("requestId", requestId);
		ValidateParameter.NotNullOrEmpty("smid", smid);
		ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
		SinglePmeRequest singlePmeRequest = SinglePmeRequestHelper.createCollectInstances(clientId, requestId, smid,
				fullyQualifiedClass, instanceFilterDialect, instanceFilterCollection);
		sendRequest(singlePmeRequest);
	}

	/**
	 * Executes a PME request to collect instances belonging to a particular class
	 * 
	 * @param context
	 *            Cannot be <code>null</code>
	 * @param requestHeader
	 *            Cannot be <code>null</code>
	 * @param classSpecifier
	 *            Cannot be <code>null</code>
	 * @param instanceSpecifier
	 *            Can be <code>null</code>. Only applies to SM side. If supplied, provisioning activities are performed.
	 * @param parameterCollection
	 *            Can be <code>null</code>
	 * @param attachmentCollection
	 *            Can be <code>null</code>
	 */
	@Override
	public void collectInstances(final Context context, final RequestHeader requestHeader,
			final ClassSpecifier classSpecifier, final InstanceSpecifier instanceSpecifier,
			final Set<Parameter> parameterCollection, final Set<IAttachment> attachmentCollection) {
		ValidateParameter.Null("_batchRequestHelper", _batchRequestHelper);
		ValidateParameter.NotNull("context", context);
		ValidateParameter.NotNull("requestHeader", requestHeader);
		ValidateParameter.NotNull("classSpecifier", classSpecifier);

		SinglePmeRequest singlePmeRequest = SinglePmeRequestHelper.createCollectInstances(context, requestHeader, classSpecifier,
				instanceSpecifier, parameterCollection, attachmentCollection);
		sendRequest(singlePmeRequest);
	}

	/**
	 * Executes a PME request to invoke a static operation
	 * 
	 * @param clientId
	 *            Cannot be <code>null</code>
	 * @param requestId
	 *            Cannot be <code>null</code>
	 * @param smid
	 *            Cannot be <code>null</code>
	 * @param fullyQualifiedClass
	 *            Cannot be <code>null</code>
	 * @param methodName
	 *            Cannot be <code>null</code> or empty
	 * @param parameterCollection
	 *            Can be <code>null</code>
	 */
	@Override
	public void invokeClassOperation(final UUID clientId, final UUID requestId, final UUID smid,
			final FullyQualifiedClass fullyQualifiedClass, final String methodName,
			final Set<Parameter> parameterCollection) {
		ValidateParameter.Null("_batchRequestHelper", _batchRequestHelper);
		ValidateParameter.NotNullOrEmpty("clientId", clientId);
		ValidateParameter.NotNullOrEmpty("requestId", requestId);
		ValidateParameter.NotNullOrEmpty("smid", smid);
		ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
		ValidateParameter.NotNullOrEmpty("methodName", methodName);
		SinglePmeRequest singlePmeRequest = SinglePmeRequestHelper.createInvokeClassOperation(clientId, requestId, smid,
				fullyQualifiedClass, methodName, parameterCollection);
		sendRequest(singlePmeRequest);
	}

	/**
	 * Executes a PME request to invoke a static operation
	 * 
	 * @param context
	 *            Cannot be <code>null</code>
	 * @param requestHeader
	 *            Cannot be <code>null</code>
	 * @param classSpecifier
	 *            Cannot be <code>null</code>
	 * @param operation
	 *            Cannot be <code>null</code>
	 * @param attachmentCollection
	 *            Can be <code>null</code>
	 */
	@Override
	public void invokeClassOperation(final Context context, final RequestHeader requestHeader,
			final ClassSpecifier classSpecifier, final Operation operation, final Set<IAttachment> attachmentCollection) {
		ValidateParameter.Null("_batchRequestHelper", _batchRequestHelper);
		ValidateParameter.NotNull("context", context);
		ValidateParameter.NotNull("requestHeader", requestHeader);
		ValidateParameter.NotNull("classSpecifier", classSpecifier);
		ValidateParameter.NotNull("operation", operation);
		SinglePmeRequest singlePmeRequest = SinglePmeRequestHelper.createInvokeClassOperation(context, requestHeader,
				classSpecifier, operation, attachmentCollection);
		sendRequest(singlePmeRequest);
	}

	/**
	 * Executes a PME request to invoke an instance operation
	 * 
	 * @param clientId
	 *            Cannot be <code>null</code>
	 * @param requestId
	 *            Cannot be <code>null</code>
	 * @param smid
	 *            Cannot be <code>null</code>
	 * @param fullyQualifiedClass
	 *            Cannot be <code>null</code>
	 * @param methodName
	 *            Cannot be <code>null</code> or empty
	 * @param parameterCollection
	 *            Can be <code>null</code>
	 * @param instanceKeyCollection
	 *            Cannot be <code>null</code> or empty
	 */
	@Override
	public void invokeInstanceOperation(final UUID clientId, final UUID requestId, final UUID smid,
			final FullyQualifiedClass fullyQualifiedClass, final String methodName,
			final Set<Parameter> parameterCollection, final Set<Set<InstanceKey>> instanceKeyCollection) {
		ValidateParameter.Null("_batchRequestHelper", _batchRequestHelper);
		ValidateParameter.NotNullOrEmpty("clientId", clientId);
		ValidateParameter.NotNullOrEmpty("requestId", requestId);
		ValidateParameter.NotNullOrEmpty("smid", smid);
		ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
		ValidateParameter.NotNullOrEmpty("methodName", methodName);

		SinglePmeRequest singlePmeRequest = SinglePmeRequestHelper.createInvokeInstanceOperation(clientId, requestId, smid,
				fullyQualifiedClass, methodName, parameterCollection, instanceKeyCollection);
		sendRequest(singlePmeRequest);
	}

	/**
	 * Executes a PME request to invoke an instance operation. There is an instance filter for this request.
	 * 
	 * @param clientId
	 *            Cannot be <code>null</code>
	 * @param requestId
	 *            Cannot be <code>null</code>
	 * @param smid
	 *            Cannot be <code>null</code>
	 * @param fullyQualifiedClass
	 *            Cannot be <code>null</code>
	 * @param methodName
	 *            Cannot be <code>null</code> or empty
	 * @param parameterCollection
	 *            Can be <code>null</code>
	 * @wsdl.instanceFilterDialect Cannot be <code>null</code> or empty
	 * @wsdl.instanceFilterCollection Cannot be <code>null</code> or empty
	 */
	@Override
	public void invokeInstanceOperation(final UUID clientId, final UUID requestId, final UUID smid,
			final FullyQualifiedClass fullyQualifiedClass, final String methodName,
			final Set<Parameter> parameterCollection, final String instanceFilterDialect,
			final Set<String> instanceFilterCollection) {
		ValidateParameter.Null("_batchRequestHelper", _batchRequestHelper);
		ValidateParameter.NotNullOrEmpty("clientId", clientId);
		ValidateParameter.NotNullOrEmpty("requestId", requestId);
		ValidateParameter.NotNullOrEmpty("smid", smid);
		ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
		ValidateParameter.NotNullOrEmpty("methodName", methodName);
		ValidateParameter.NotNullOrEmpty("instanceFilterDialect", instanceFilterDialect);
		ValidateParameter.NotNullOrEmpty("instanceFilterCollection", instanceFilterCollection);
		SinglePmeRequest singlePmeRequest = SinglePmeRequestHelper.createInvokeInstanceOperation(clientId, requestId, smid,
				fullyQualifiedClass, methodName, parameterCollection, instanceFilterDialect, instanceFilterCollection);
		sendRequest(singlePmeRequest);
	}

	/**
	 * Executes a PME request to invoke an instance operation
	 * 
	 * @param clientId
	 *            Cannot be <code>null</code>
	 * @param requestId
	 *            Cannot be <code>null</code>
	 * @param smid
	 *            Cannot be <code>null</code>
	 * @param fullyQualifiedClass
	 *            Cannot be <code>null</code>
	 * @param methodName
	 *            Cannot be <code>null</code> or empty
	 * @param parameterCollection
	 *            Can be <code>null</code>
	 * @param instanceKeyCollection
	 *            Cannot be <code>null</code> or empty
	 * @wsdl.instanceFilterDialect Cannot be <code>null</code> or empty
	 * @wsdl.instanceFilterCollection Cannot be <code>null</code> or empty
	 */
	@Override
	public void invokeInstanceOperation(final UUID clientId, final UUID requestId, final UUID smid,
			final FullyQualifiedClass fullyQualifiedClass, final String methodName,
			final Set<Parameter> parameterCollection, final Set<Set<InstanceKey>> instanceKeyCollection,
			final String instanceFilterDialect, final Set<String> instanceFilterCollection) {
		ValidateParameter.Null("_batchRequestHelper", _batchRequestHelper);
		ValidateParameter.NotNullOrEmpty("clientId", clientId);
		ValidateParameter.NotNullOrEmpty("requestId", requestId);
		ValidateParameter.NotNullOrEmpty("smid", smid);
		ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
		ValidateParameter.NotNullOrEmpty("methodName", methodName);
		SinglePmeRequest singlePmeRequest = SinglePmeRequestHelper.createInvokeInstanceOperation(clientId, requestId, smid,
				fullyQualifiedClass, methodName, parameterCollection, instanceKeyCollection, instanceFilterDialect,
				instanceFilterCollection);
		sendRequest(singlePmeRequest);
	}

	/**
	 * Executes a PME request to invoke an instance operation
	 * 
	 * @param context
	 *            Cannot be <code>null</code>
	 * @param requestHeader
	 *            Cannot be <code>null</code>
	 * @param classSpecifier
	 *            Cannot be <code>null</code>
	 * @param instanceSpecifier
	 *            Cannot be <code>null</code>
	 * @param operation
	 *            Cannot be <code>null</code>
	 * @param attachmentCollection
	 *            Can be <code>null</code>
	 */
	@Override
	public void invokeInstanceOperation(final Context context, final RequestHeader requestHeader,
			final ClassSpecifier classSpecifier, final InstanceSpecifier instanceSpecifier, final Operation operation,
			final Set<IAttachment> attachmentCollection) {
		ValidateParameter.Null("_batchRequestHelper", _batchRequestHelper);
		ValidateParameter.NotNull("context", context);
		ValidateParameter.NotNull("requestHeader", requestHeader);
		ValidateParameter.NotNull("classSpecifier", classSpecifier);
		ValidateParameter.NotNull("instanceSpecifier", instanceSpecifier);
		ValidateParameter.NotNull("operation", operation);
		SinglePmeRequest singlePmeRequest = SinglePmeRequestHelper.createInvokeInstanceOperation(context, requestHeader,
				classSpecifier, instanceSpecifier, operation, attachmentCollection);
		sendRequest(singlePmeRequest);
	}

	/**
	 * Begins recording a batch-request.
	 * 
	 * @param clientId
	 *            Cannot be <code>null</code>
	 * @param requestId
	 *            Cannot be <code>null</code>
	 * @param smid
	 *            Cannot be <code>null</code>
	 */
	@Override
	public void requestBegin(UUID clientId, UUID requestId, UUID smid) {
		ValidateParameter.Null("_batchRequestHelper", _batchRequestHelper);
		ValidateParameter.NotNullOrEmpty("clientId", clientId);
		ValidateParameter.NotNullOrEmpty("requestId", requestId);
		ValidateParameter.NotNullOrEmpty("smid", smid);
		// The field is set before the helper's own requestBegin runs. If that call throws, the
		// instance is still left in batch mode.
		_batchRequestHelper = new SinglePmeBatchRequestHelper();
		_batchRequestHelper.requestBegin(clientId, requestId, smid);
	}

	/**
	 * Begins recording a batch-request.
	 * 
	 * @param context
	 *            Cannot be <code>null</code>
	 */
	@Override
	public void requestBegin(Context context) {
		ValidateParameter.Null("_batchRequestHelper", _batchRequestHelper);
		ValidateParameter.NotNull("context", context);
		_batchRequestHelper = new SinglePmeBatchRequestHelper();
		_batchRequestHelper.requestBegin(context);
	}

	/**
	 * Begins recording a batch-request.
	 * 
	 * @param context
	 *            Cannot be <code>null</code>
	 * @param requestHeader
	 *            Cannot be <code>null</code>
	 */
	@Override
	public void requestBegin(Context context, RequestHeader requestHeader) {
		ValidateParameter.Null("_batchRequestHelper", _batchRequestHelper);
		ValidateParameter.NotNull("context", context);
		ValidateParameter.NotNull("requestHeader", requestHeader);
		_batchRequestHelper = new SinglePmeBatchRequestHelper();
		_batchRequestHelper.requestBegin(context, requestHeader);
	}

	/**
	 * Add a PME request for a schema collection to the batch-request
	 */
	@Override
	public void addCollectSchema() {
		// This fails unless requestBegin has opened a batch. Requests added through the add
		// methods are only recorded here, not sent.
		ValidateParameter.NotNull("_batchRequestHelper", _batchRequestHelper);
		_batchRequestHelper.addCollectSchema();
	}

	/**
	 * Add a PME request to collect instances belonging to a particular class to the batch-request
	 * 
	 * @param fullyQualifiedClass
	 *            Cannot be <code>null</code>
	 */
	@Override
	public void addCollectInstances(FullyQualifiedClass fullyQualifiedClass) {
		ValidateParameter.NotNull("_batchRequestHelper", _batchRequestHelper);
		ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
		_batchRequestHelper.addCollectInstances(fullyQualifiedClass);
	}

	/**
	 * Add a PME request to collect instances belonging to a particular class, with an instance filter to the
	 * batch-request
	 * 
	 * @param fullyQualifiedClass
	 *            Cannot be <code>null</code>
	 * @wsdl.instanceFilterDialect Cannot be <code>null</code>
	 * @wsdl.instanceFilterCollection Cannot be <code>null</code> or empty
	 */
	@Override
	public void addCollectInstances(FullyQualifiedClass fullyQualifiedClass, String instanceFilterDialect,
			Set<String> instanceFilterCollection) {
		ValidateParameter.NotNull("_batchRequestHelper", _batchRequestHelper);
		ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);

		_batchRequestHelper.addCollectInstances(fullyQualifiedClass, instanceFilterDialect, instanceFilterCollection);
	}

	/**
	 * Add a PME request to collect instances belonging to a particular class to the batch-request
	 * 
	 * @param classSpecifier
	 *            Cannot be <code>null</code>
	 * @param instanceSpecifier
	 *            Can be <code>null</code>. Only applies to SM side. If supplied, provisioning activities are performed.
	 * @param parameterCollection
	 *            Can be <code>null</code>
	 * @param attachmentCollection
	 *            Can be <code>null</code>
	 */
	@Override
	public void addCollectInstances(ClassSpecifier classSpecifier, InstanceSpecifier instanceSpecifier,
			Set<Parameter> parameterCollection, Set<IAttachment> attachmentCollection) {
		ValidateParameter.NotNull("_batchRequestHelper", _batchRequestHelper);
		ValidateParameter.NotNull("classSpecifier", classSpecifier);

		_batchRequestHelper.addCollectInstances(classSpecifier, instanceSpecifier, parameterCollection, attachmentCollection);
	}

	/**
	 * Add a PME request to invoke an operation to the batch-request
	 * 
	 * @param fullyQualifiedClass
	 *            Cannot be <code>null</code>
	 * @param methodName
	 *            Cannot be <code>null</code> or empty
	 * @param parameterCollection
	 *            Can be <code>null</code>
	 */
	@Override
	public void addInvokeClassOperation(FullyQualifiedClass fullyQualifiedClass, String methodName,
			Set<Parameter> parameterCollection) {
		ValidateParameter.NotNull("_batchRequestHelper", _batchRequestHelper);
		ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
		ValidateParameter.NotNullOrEmpty("methodName", methodName);

		_batchRequestHelper.addInvokeClassOperation(fullyQualifiedClass, methodName, parameterCollection);
	}

	/**
	 * Add a PME request to invoke an operation to the batch-request
	 * 
	 * @param classSpecifier
	 *            Cannot be <code>null</code>
	 * @param operation
	 *            Cannot be <code>null</code>
	 * @param attachmentCollection
	 *            Can be <code>null</code>
	 */
	@Override
	public void addInvokeClassOperation(ClassSpecifier classSpecifier, Operation operation,
			Set<IAttachment> attachmentCollection) {
		ValidateParameter.NotNull("_batchRequestHelper", _batchRequestHelper);
		ValidateParameter.NotNull("classSpecifier", classSpecifier);
		ValidateParameter.NotNull("operation", operation);

		_batchRequestHelper.addInvokeClassOperation(classSpecifier, operation, attachmentCollection);
	}

	/**
	 * Add a PME request to invoke an operation to the batch-request
	 * 
	 * @param fullyQualifiedClass
	 *            Cannot be <code>null</code>
	 * @param methodName
	 *            Cannot be <code>null</code> or empty
	 * @param parameterCollection
	 *            Can be <code>null</code>
	 * @param instanceKeyCollection
	 *            Cannot be <code>null</code> or empty
	 */
	@Override
	public void addInvokeInstanceOperation(FullyQualifiedClass fullyQualifiedClass, String methodName,
			Set<Parameter> parameterCollection, Set<Set<InstanceKey>> instanceKeyCollection) {
		ValidateParameter.NotNull("_batchRequestHelper", _batchRequestHelper);
		ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
		ValidateParameter.NotNullOrEmpty("methodName", methodName);
		ValidateParameter.NotNullOrEmpty("instanceKeyCollection", instanceKeyCollection);

		_batchRequestHelper.addInvokeInstanceOperation(fullyQualifiedClass, methodName, parameterCollection,
				instanceKeyCollection);
	}

	/**
	 * Add a PME request to invoke an operation to the batch-request. There is an instance filter for this request.
	 * 
	 * @param fullyQualifiedClass
	 *            Cannot be <code>null</code>
	 * @param methodName
	 *            Cannot be <code>null</code> or empty
	 * @param parameterCollection
	 *            Can be <code>null</code>
	 * @wsdl.instanceFilterDialect Cannot be <code>null</code>
	 * @wsdl.instanceFilterCollection Cannot be <code>null</code> or empty
	 */
	@Override
	public void addInvokeInstanceOperation(FullyQualifiedClass fullyQualifiedClass, String methodName,
			Set<Parameter> parameterCollection, String instanceFilterDialect, Set<String> instanceFilterCollection) {
		ValidateParameter.NotNull("_batchRequestHelper", _batchRequestHelper);
		ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
		ValidateParameter.NotNullOrEmpty("methodName", methodName);
		ValidateParameter.NotNullOrEmpty("instanceFilterDialect", instanceFilterDialect);
		ValidateParameter.NotNullOrEmpty("instanceFilterCollection", instanceFilterCollection);

		_batchRequestHelper.addInvokeInstanceOperation(fullyQualifiedClass, methodName, parameterCollection,
				instanceFilterDialect, instanceFilterCollection);
	}

	/**
	 * Add a PME request to invoke an operation to the batch-request
	 * 
	 * @param fullyQualifiedClass
	 *            Cannot be <code>null</code>
	 * @param methodName
	 *            Cannot be <code>null</code> or empty
	 * @param parameterCollection
	 *            Can be <code>null</code>
	 * @param instanceKeyCollection
	 *            Cannot be <code>null</code> or empty
	 * @wsdl.instanceFilterDialect Cannot be <code>null</code> or empty
	 * @wsdl.instanceFilterCollection Cannot be <code>null</code> or empty
	 */
	@Override
	public void addInvokeInstanceOperation(FullyQualifiedClass fullyQualifiedClass, String methodName,
			Set<Parameter> parameterCollection, Set<Set<InstanceKey>> instanceKeyCollection, String instanceFilterDialect,
			Set<String> instanceFilterCollection) {
		ValidateParameter.NotNull("_batchRequestHelper", _batchRequestHelper);
		ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
		ValidateParameter.NotNullOrEmpty("methodName", methodName);

		_batchRequestHelper.addInvokeInstanceOperation(fullyQualifiedClass, methodName, parameterCollection,
				instanceKeyCollection, instanceFilterDialect, instanceFilterCollection);
	}

	/**
	 * Add a PME request to invoke an operation to the batch-request
	 * 
	 * @param classSpecifier
	 *            Cannot be <code>null</code>
	 * @param instanceSpecifier
	 *            Cannot be <code>null</code>
	 * @param operation
	 *            Cannot be <code>null</code>
	 * @param attachmentCollection
	 *            Can be <code>null</code>
	 */
	@Override
	public void addInvokeInstanceOperation(ClassSpecifier classSpecifier, InstanceSpecifier instanceSpecifier,
			Operation operation, Set<IAttachment> attachmentCollection) {
		ValidateParameter.NotNull("_batchRequestHelper", _batchRequestHelper);
		ValidateParameter.NotNull("classSpecifier", classSpecifier);
		ValidateParameter.NotNull("instanceSpecifier", instanceSpecifier);
		ValidateParameter.NotNull("operation", operation);

		_batchRequestHelper.addInvokeInstanceOperation(classSpecifier, instanceSpecifier, operation, attachmentCollection);
	}

	/**
	 * Closes a batch-request and sends it
	 */
	@Override
	public void requestEnd() {
		ValidateParameter.NotNull("_batchRequestHelper", _batchRequestHelper);
		// Recording ends here. None of the add methods sends anything, so the whole batch goes out
		// as one request in the send that follows.
		SinglePmeRequest singlePmeRequest = _batchRequestHelper.requestEnd();
		try {
			sendRequest(singlePmeRequest);
		} finally {
			// The batch ends even if serializing or sending throws, so the instance can take
			// single requests and a new batch again.
			_batchRequestHelper = null;
		}
	}

	/**
	 * Creates an instance of a class that implements the standard CAF eventing subscriber for the provided eventing
	 * interface; when an event satisfies the specified regular expression, the subscriber will write the event to the
	 * log file
	 * 
	 * @param eventing
	 *            Cannot be <code>null</code>
	 */
	private static void subscribeDefaultSubscriber(final IEventing eventing) {
		ValidateParameter.NotNull("eventing", eventing);

		ISubscriber subscriber = new CafClientSubscriber(eventing);
		// The event name and pattern are fixed here, so a client cannot change what the default
		// subscriber receives.
		eventing.subscribe(subscriber, "ManagementAgentCommunicationEvent", Pattern.compile("\\w"));
	}

	/**
	 * Writes out a request for debugging purposes if the application configuration has set the debug key to 'true'
	 * 
	 * @param context
	 *            Cannot be <code>null</code>
	 * @param requestMem
	 *            Cannot be <code>null</code> or empty
	 * @param filename
	 *            Cannot be <code>null</code> or empty
	 */
	private static void writeRequestIfDebug(Context context, String requestMem, String filename) {
		ValidateParameter.NotNull("context", context);
		ValidateParameter.NotNullOrEmpty("requestMem", requestMem);
		ValidateParameter.NotNullOrEmpty("filename", filename);
		String debug = _appConfig.findOptionalString("debug");
		// Only the exact lowercase value "true" enables debug output; values such as "TRUE" or
		// "yes" leave it off. outputDir is read only inside this branch, so it is required only
		// when debugging.
		if (!debug.isEmpty() && debug.equals("true")) {
			String outputDir = _appConfig.findRequiredString("outputDir");
			_log.debug("outputDir: " + outputDir);
			// Example: with outputDir set to /tmp/caf, the file lands at
			// /tmp/caf/javaClient/<clientId>/<requestId>/<smid>/singlePmeRequest.xml. Requests
			// that share all three ids share the same path.
			final File requestDir = FileSystemUtils.buildPath(new File(outputDir), "javaClient", context.getClientId().toString(), context
					.getRequestId().toString(), context.getSmid().toString());

			final File requestPath = FileSystemUtils.buildPath(requestDir, filename);

			_log.debug("Writing request file: " + requestPath.getAbsolutePath());

			// The directory chain has to exist before the file can be saved into it.
			FileSystemUtils.createDirectory(requestDir);
			FileSystemUtils.saveTextFile(requestPath, requestMem);
		}
	}

	/**
	 * Serializes the request and sends it through the communication layer
	 */
	private void sendRequest(SinglePmeRequest singlePmeRequest) {
		// The context is taken from the built request, so the debug path and the send use the same
		// ids the request carries.
		Context context = singlePmeRequest.getContext();
		String requestMem = SinglePmeRequestFactory.createRequest(singlePmeRequest);
		// Writing before sending means the debug copy exists even when the send throws.
		writeRequestIfDebug(context, requestMem, "singlePmeRequest.xml");
		_communication.sendRequest(context, requestMem);
	}
}
