/*
 * Turns client calls into multi-PME request documents and passes their XML text to the
 * multiplexor. There are two modes. Single-shot methods build a MultiPmeRequest through
 * MultiPmeRequestHelper and send it at once. Batch mode runs from requestBegin through batchBegin,
 * the add methods and batchEnd to requestEnd, with a MultiPmeBatchRequestHelper collecting the
 * actions. The _batchRequestHelper field is the only state that changes between calls: null means
 * no request is open, and non-null means a batch request is being assembled, so single-shot
 * methods and requestBegin require it to be null while the batch methods require it to be set.
 * Both paths to the multiplexor, submitRequest and sendRequest, first go through
 * writeRequestIfDebug, which can save the request text to disk.
 */
package com.vmware.commonagent.subsys.clients;

import com.vmware.commonagent.common.core.AppConfig;
import com.vmware.commonagent.common.core.FileSystemUtils;
import com.vmware.commonagent.common.core.XmlElement;
import com.vmware.commonagent.common.core.XmlUtils;
import com.vmware.commonagent.contracts.IAttachment;
import com.vmware.commonagent.contracts.ICafObject;
import com.vmware.commonagent.contracts.IEventing;
import com.vmware.commonagent.contracts.IMultiPmeBatchCafClient;
import com.vmware.commonagent.contracts.IMultiPmeCafClient;
import com.vmware.commonagent.contracts.IMultiplexor;
import com.vmware.commonagent.contracts.dependencies.ClassSpecifier;
import com.vmware.commonagent.contracts.dependencies.FullyQualifiedClass;
import com.vmware.commonagent.contracts.dependencies.InstanceKey;
import com.vmware.commonagent.contracts.dependencies.InstanceSpecifier;
import com.vmware.commonagent.contracts.dependencies.MultiPmeContext;
import com.vmware.commonagent.contracts.dependencies.MultiPmeRequest;
import com.vmware.commonagent.contracts.dependencies.Operation;
import com.vmware.commonagent.contracts.dependencies.Parameter;
import com.vmware.commonagent.contracts.dependencies.RequestHeader;
import com.vmware.commonagent.contracts.dependencies.ValidateParameter;

import java.io.File;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * MultiPmeClient implementation.
 */

public final class MultiPmeCafClient implements IMultiPmeCafClient, IMultiPmeBatchCafClient, ICafObject {
    //
    // Private Fields
    //
    private static final Log _log = LogFactory.getLog(MultiPmeCafClient.class);
    private final IEventing _eventing;
    /**
     * Receives every finished request as text. submitRequest and sendRequest both end with its
     * sendRequest, and cafClose closes it through its ICafObject side.
     */
    private final IMultiplexor _multiplexor;

    /**
     * Static, so one configuration object is created when the class loads and is shared by every
     * client instance. writeRequestIfDebug reads the debug and outputDir settings from it on each
     * send.
     */
    private static final AppConfig _appConfig = AppConfig.newInstance();

    // Only used for batch requests
    private MultiPmeBatchRequestHelper _batchRequestHelper = null;

    /**
     * Constructor.
     *
     * @param eventing    Provides eventing.
     * @param multiplexor Provides multiplexing.
     */

    public MultiPmeCafClient(final IEventing eventing, final IMultiplexor multiplexor) {
        // Both collaborators are checked before they are assigned. The final fields therefore hold
        // non-null values once construction succeeds, and the other methods use them without
        // further checks.
        ValidateParameter.NotNull("eventing", eventing);
        ValidateParameter.NotNull("multiplexor", multiplexor);
        _eventing = eventing;
        _multiplexor = multiplexor;
    }

    /**
     * Release resources.
     */
    public void cafClose() {
        _log.debug("Calling close on _multiplexor");
        // The multiplexor is closed through its ICafObject interface. If the IMultiplexor given to
        // the constructor does not also implement ICafObject, this cast throws ClassCastException
        // before anything is closed. Closing does not touch _batchRequestHelper.
        ICafObject cafObject = (ICafObject) _multiplexor;
        if (cafObject != null) {
            cafObject.cafClose();
        }
    }

    //
    // IMultiPmeCafClient
    //

    /**
     * Sends a request to be processed by the Multi-Pme subsystem.
     *
     * @param requestMem A valid multiPmeRequest.xml document.  The request is of the "multiple pme"
     *                   variety which can be sent to multiple endpoints and can be made up of
     *                   multiple actions.
     */

    public void submitRequest(final String requestMem) {
        // Direct submission is refused while a batch request is open, meaning requestBegin was
        // called and requestEnd has not yet completed. A ready-made document therefore cannot be
        // slipped in between the actions of an open batch.
        ValidateParameter.Null("_batchRequestHelper", _batchRequestHelper);
        ValidateParameter.NotNullOrEmpty("requestMem", requestMem);

        // The caller's XML is parsed only to read the two ids needed for the debug dump, and its
        // root must be ns2:multiPmeRequest. The original string, not a reserialised copy, is what
        // the multiplexor later receives.
        final XmlElement root = XmlUtils.parseString(requestMem, "ns2:multiPmeRequest");
        // Both attributes are required and must parse as UUIDs. UUID.fromString throws
        // IllegalArgumentException on a malformed value, and that happens before anything reaches
        // the multiplexor.
        writeRequestIfDebug(UUID.fromString(root.findRequiredAttribute("clientId")),
                UUID.fromString(root.findRequiredAttribute("requestId")),
                requestMem,
                "multiPmeRequest.xml");
        _multiplexor.sendRequest(requestMem);
    }

    //
    // Request Helpers
    //

    /**
     * {@inheritDoc}
     */
    public void collectSchema(final UUID clientId, final UUID requestId, final Set<UUID> smidCollection) {
        // Every single-shot method follows the same order: refuse if a batch is open, check the
        // inputs, build a MultiPmeRequest, then hand it to sendRequest. Checking the batch state
        // first means an open batch is reported even when the other arguments are also bad.
        ValidateParameter.Null("_batchRequestHelper", _batchRequestHelper);
        ValidateParameter.NotNullOrEmpty("clientId", clientId);
        ValidateParameter.NotNullOrEmpty("requestId", requestId);
        // An empty smid set is rejected here, before any request is built. The same rule holds in
        // every id-based overload and in batchBegin.
        ValidateParameter.NotNullOrEmpty("smidCollection", smidCollection);

        // sendRequest later reads clientId and requestId back from the built request to name the
        // debug dump directory.
        final MultiPmeRequest multiPmeRequest = MultiPmeRequestHelper.createCollectSchema(clientId, requestId,
                smidCollection);
        sendRequest(multiPmeRequest);
    }

    /**
     * {@inheritDoc}
     */
    public void collectSchema(final MultiPmeContext multiPmeContext, final RequestHeader requestHeader) {
        ValidateParameter.Null("_batchRequestHelper", _batchRequestHelper);
        // This overload checks only that the context and header are non-null. What they must
        // contain is left to MultiPmeRequestHelper.
        ValidateParameter.NotNull("multiPmeContext", multiPmeContext);
        ValidateParameter.NotNull("requestHeader", requestHeader);

        final MultiPmeRequest multiPmeRequest = MultiPmeRequestHelper.createCollectSchema(multiPmeContext, requestHeader);
        sendRequest(multiPmeRequest);
    }

    /**
     * {@inheritDoc}
     */
    public void collectInstances(final UUID clientId,
                                 final UUID requestId,
                                 final Set<UUID> smidCollection,
                                 final FullyQualifiedClass fullyQualifiedClass) {
        ValidateParameter.Null("_batchRequestHelper", _batchRequestHelper);
        ValidateParameter.NotNullOrEmpty("clientId", clientId);
        ValidateParameter.NotNullOrEmpty("requestId", requestId);
        ValidateParameter.NotNullOrEmpty("smidCollection", smidCollection);
        // Only non-null is required of the class. This overload takes no filter, so the helper
        // receives the class and the smid set alone.
        ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);

        final MultiPmeRequest multiPmeRequest = MultiPmeRequestHelper.createCollectInstances(clientId,
                requestId,
                smidCollection,
                fullyQualifiedClass);
        sendRequest(multiPmeRequest);
    }

    /**
     * {@inheritDoc}
     */
    public void collectInstances(final UUID clientId,
                                 final UUID requestId,
                                 final Set<UUID> smidCollection,
                                 final FullyQualifiedClass fullyQualifiedClass,
                                 final String instanceFilterDialect,
                                 final Set<String> instanceFilterCollection) {
        ValidateParameter.Null("_batchRequestHelper", _batchRequestHelper);
        ValidateParameter.NotNullOrEmpty("clientId", clientId);
        ValidateParameter.NotNullOrEmpty("requestId", requestId);
        ValidateParameter.NotNullOrEmpty("smidCollection", smidCollection);
        // The filter dialect and filter collection are not checked here, so null or empty values
        // reach the helper as given. The filter-only invokeInstanceOperation overload, by
        // contrast, rejects empty ones.
        ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);

        final MultiPmeRequest multiPmeRequest = MultiPmeRequestHelper.createCollectInstances(clientId,
                requestId,
                smidCollection,
                fullyQualifiedClass,
                instanceFilterDialect,
                instanceFilterCollection);
        sendRequest(multiPmeRequest);
    }

    /**
     * {@inheritDoc}
     */
    public void collectInstances(final MultiPmeContext multiPmeContext,
                                 final RequestHeader requestHeader,
                                 final ClassSpecifier classSpecifier,
                                 final InstanceSpecifier instanceSpecifier,
                                 final Set<Parameter> parameterCollection,
                                 final Set<IAttachment> attachmentCollection) {
        ValidateParameter.Null("_batchRequestHelper", _batchRequestHelper);
        ValidateParameter.NotNull("multiPmeContext", multiPmeContext);
        ValidateParameter.NotNull("requestHeader", requestHeader);
        // Only the context, header and class specifier are checked. instanceSpecifier,
        // parameterCollection and attachmentCollection reach the helper unchecked, null included.
        ValidateParameter.NotNull("classSpecifier", classSpecifier);

        final MultiPmeRequest multiPmeRequest = MultiPmeRequestHelper.createCollectInstances(multiPmeContext,
                requestHeader,
                classSpecifier,
                instanceSpecifier,
                parameterCollection,
                attachmentCollection);
        sendRequest(multiPmeRequest);
    }

    /**
     * {@inheritDoc}
     */
    public void invokeClassOperation(final UUID clientId,
                                     final UUID requestId,
                                     final Set<UUID> smidCollection,
                                     final FullyQualifiedClass fullyQualifiedClass,
                                     final String methodName,
                                     final Set<Parameter> parameterCollection) {
        ValidateParameter.Null("_batchRequestHelper", _batchRequestHelper);
        ValidateParameter.NotNullOrEmpty("clientId", clientId);
        ValidateParameter.NotNullOrEmpty("requestId", requestId);
        ValidateParameter.NotNullOrEmpty("smidCollection", smidCollection);
        ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
        // methodName must be non-empty. parameterCollection is not checked, so a null or empty
        // parameter set is passed through to the helper as it is.
        ValidateParameter.NotNullOrEmpty("methodName", methodName);

        final MultiPmeRequest multiPmeRequest = MultiPmeRequestHelper.createInvokeClassOperation(clientId,
                requestId,
                smidCollection,
                fullyQualifiedClass,
                methodName,
                parameterCollection);
        sendRequest(multiPmeRequest);
    }

    /**
     * {@inheritDoc}
     */
    public void invokeClassOperation(final MultiPmeContext multiPmeContext,
                                     final RequestHeader requestHeader,
                                     final ClassSpecifier classSpecifier,
                                     final Operation operation,
                                     final Set<IAttachment> attachmentCollection) {
        ValidateParameter.Null("_batchRequestHelper", _batchRequestHelper);
        ValidateParameter.NotNull("multiPmeContext", multiPmeContext);
        ValidateParameter.NotNull("requestHeader", requestHeader);
        ValidateParameter.NotNull("classSpecifier", classSpecifier);
        // Unlike the context-based collectInstances, an Operation is required here. The attachment
        // set is still passed on unchecked.
        ValidateParameter.NotNull("operation", operation);

        final MultiPmeRequest multiPmeRequest = MultiPmeRequestHelper.createInvokeClassOperation(multiPmeContext,
                requestHeader,
                classSpecifier,
                operation,
                attachmentCollection);
        sendRequest(multiPmeRequest);
    }

    /**
     * {@inheritDoc}
     */
    public void invokeInstanceOperation(final UUID clientId,
                                        final UUID requestId,
                                        final Set<UUID> smidCollection,
                                        final FullyQualifiedClass fullyQualifiedClass,
                                        final String methodName,
                                        final Set<Parameter> parameterCollection,
                                        final Set<Set<InstanceKey>> instanceKeyCollection) {
        ValidateParameter.Null("_batchRequestHelper", _batchRequestHelper);
        ValidateParameter.NotNullOrEmpty("clientId", clientId);
        ValidateParameter.NotNullOrEmpty("requestId", requestId);
        ValidateParameter.NotNullOrEmpty("smidCollection", smidCollection);
        ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
        // The instance keys are not checked in this overload. The batch addInvokeInstanceOperation
        // that takes keys without filters does require them to be non-empty.
        ValidateParameter.NotNullOrEmpty("methodName", methodName);

        final MultiPmeRequest multiPmeRequest = MultiPmeRequestHelper.createInvokeInstanceOperation(clientId,
                requestId,
                smidCollection,
                fullyQualifiedClass,
                methodName,
                parameterCollection,
                instanceKeyCollection);
        sendRequest(multiPmeRequest);
    }

    /**
     * {@inheritDoc}
     */
    public void invokeInstanceOperation(final UUID clientId,
                                        final UUID requestId,
                                        final Set<UUID> smidCollection,
                                        final FullyQualifiedClass fullyQualifiedClass,
                                        final String methodName,
                                        final Set<Parameter> parameterCollection,
                                        final String instanceFilterDialect,
                                        final Set<String> instanceFilterCollection) {
        ValidateParameter.Null("_batchRequestHelper", _batchRequestHelper);
        ValidateParameter.NotNullOrEmpty("clientId", clientId);
        ValidateParameter.NotNullOrEmpty("requestId", requestId);
        ValidateParameter.NotNullOrEmpty("smidCollection", smidCollection);
        ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
        ValidateParameter.NotNullOrEmpty("methodName", methodName);
        ValidateParameter.NotNullOrEmpty("instanceFilterDialect", instanceFilterDialect);
        // This is the strictest id-based overload. Both the dialect and the filter collection must
        // be non-empty, the same rules its batch counterpart applies.
        ValidateParameter.NotNullOrEmpty("instanceFilterCollection", instanceFilterCollection);

        final MultiPmeRequest multiPmeRequest = MultiPmeRequestHelper.createInvokeInstanceOperation(clientId,
                requestId,
                smidCollection,
                fullyQualifiedClass,
                methodName,
                parameterCollection,
                instanceFilterDialect,
                instanceFilterCollection);
        sendRequest(multiPmeRequest);
    }

    /**
     * {@inheritDoc}
     */
    public void invokeInstanceOperation(final UUID clientId,
                                        final UUID requestId,
                                        final Set<UUID> smidCollection,
                                        final FullyQualifiedClass fullyQualifiedClass,
                                        final String methodName,
                                        final Set<Parameter> parameterCollection,
                                        final Set<Set<InstanceKey>> instanceKeyCollection,
                                        final String instanceFilterDialect,
                                        final Set<String> instanceFilterCollection) {
        ValidateParameter.Null("_batchRequestHelper", _batchRequestHelper);
        ValidateParameter.NotNullOrEmpty("clientId", clientId);
        ValidateParameter.NotNullOrEmpty("requestId", requestId);
        ValidateParameter.NotNullOrEmpty("smidCollection", smidCollection);
        ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
        // When keys and filters are both supplied, none of the three selectors is checked. Any of
        // them may reach the helper null or empty, and the helper decides what such a combination
        // means.
        ValidateParameter.NotNullOrEmpty("methodName", methodName);

        final MultiPmeRequest multiPmeRequest = MultiPmeRequestHelper.createInvokeInstanceOperation(clientId,
                requestId,
                smidCollection,
                fullyQualifiedClass,
                methodName,
                parameterCollection,
                instanceKeyCollection,
                instanceFilterDialect,
                instanceFilterCollection);
        sendRequest(multiPmeRequest);
    }

    /**
     * {@inheritDoc}
     */
    public void invokeInstanceOperation(final MultiPmeContext multiPmeContext,
                                        final RequestHeader requestHeader,
                                        final ClassSpecifier classSpecifier,
                                        final InstanceSpecifier instanceSpecifier,
                                        final Operation operation,
                                        final Set<IAttachment> attachmentCollection) {
        ValidateParameter.Null("_batchRequestHelper", _batchRequestHelper);
        ValidateParameter.NotNull("multiPmeContext", multiPmeContext);
        ValidateParameter.NotNull("requestHeader", requestHeader);
        ValidateParameter.NotNull("classSpecifier", classSpecifier);
        ValidateParameter.NotNull("instanceSpecifier", instanceSpecifier);
        // The class specifier, the instance specifier and the operation are all required. Only the
        // attachment set goes unchecked.
        ValidateParameter.NotNull("operation", operation);

        final MultiPmeRequest multiPmeRequest = MultiPmeRequestHelper.createInvokeInstanceOperation(multiPmeContext,
                requestHeader,
                classSpecifier,
                instanceSpecifier,
                operation,
                attachmentCollection);
        sendRequest(multiPmeRequest);
    }

    /**
     * Creates a request by accumulating individual actions to be bundled into a single request.
     */
    public void requestBegin(final UUID clientId, final UUID requestId) {
        // A second requestBegin without a requestEnd is refused. A client therefore has at most
        // one request open at a time, and nested or overlapping batches are not possible on one
        // instance.
        ValidateParameter.Null("_batchRequestHelper", _batchRequestHelper);
        ValidateParameter.NotNullOrEmpty("clientId", clientId);
        ValidateParameter.NotNullOrEmpty("requestId", requestId);

        // Assigning the field switches the client into batch mode. From here on, single-shot
        // methods and requestBegin fail their Null check, and batchBegin, the add methods,
        // batchEnd and requestEnd pass their NotNull check. A fresh helper means no actions carry
        // over from an earlier request.
        _batchRequestHelper = new MultiPmeBatchRequestHelper();
        _batchRequestHelper.requestBegin(clientId, requestId);
    }

    /**
     * Creates a request by accumulating individual actions to be bundled into a single request.
     */
    public void requestBegin(final UUID clientId, final UUID requestId, final RequestHeader requestHeader) {
        ValidateParameter.Null("_batchRequestHelper", _batchRequestHelper);
        ValidateParameter.NotNullOrEmpty("clientId", clientId);
        ValidateParameter.NotNullOrEmpty("requestId", requestId);
        // Same as the two-argument form, except that the header must be non-null and is handed to
        // the helper together with the ids.
        ValidateParameter.NotNull("requestHeader", requestHeader);

        _batchRequestHelper = new MultiPmeBatchRequestHelper();
        _batchRequestHelper.requestBegin(clientId, requestId, requestHeader);
    }

    /**
     * Creates a batch request by accumulating individual actions to be bundled into a single
     * batch request.
     */

    public void batchBegin(final Set<UUID> smidCollection) {
        // This class only makes sure a request is open. Whether batches may nest, or whether add
        // methods need an open batch, is not checked here and is left to
        // MultiPmeBatchRequestHelper.
        ValidateParameter.NotNull("_batchRequestHelper", _batchRequestHelper);
        // An empty smid set is rejected, the same rule the single-shot methods apply to their smid
        // sets.
        ValidateParameter.NotNullOrEmpty("smidCollection", smidCollection);

        _batchRequestHelper.batchBegin(smidCollection);
    }

    /**
     * Adds collect schema action to a request.
     */
    public void addCollectSchema() {
        // Needs only an open request. The action takes no input, so nothing else is checked.
        ValidateParameter.NotNull("_batchRequestHelper", _batchRequestHelper);
        _batchRequestHelper.addCollectSchema();
    }

    /**
     * Adds a collect instances action to a request.
     *
     * @param fullyQualifiedClass A fully qualified class.
     */
    public void addCollectInstances(final FullyQualifiedClass fullyQualifiedClass) {
        ValidateParameter.NotNull("_batchRequestHelper", _batchRequestHelper);
        // An open request and a class are required. The helper receives the class alone, with no
        // filter.
        ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
        _batchRequestHelper.addCollectInstances(fullyQualifiedClass);
    }

    /**
     * Adds a collect instances action to a batch request.
     *
     * @param fullyQualifiedClass A fully qualified class.
     */
    public void addCollectInstances(final FullyQualifiedClass fullyQualifiedClass,
                                    final String instanceFilterDialect,
                                    final Set<String> instanceFilterCollection) {
        ValidateParameter.NotNull("_batchRequestHelper", _batchRequestHelper);
        // The dialect and the filter collection are forwarded unchecked, like the single-shot
        // filtered collectInstances.
        ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);

        _batchRequestHelper.addCollectInstances(fullyQualifiedClass, instanceFilterDialect, instanceFilterCollection);
    }

    /**
     * Adds a collect instances action with a class identifier to a batch request.
     *
     * @param classSpecifier A class identifier.
     */
    public void addCollectInstances(final ClassSpecifier classSpecifier,
                                    final InstanceSpecifier instanceSpecifier,
                                    final Set<Parameter> parameterCollection,
                                    final Set<IAttachment> attachmentCollection) {
        ValidateParameter.NotNull("_batchRequestHelper", _batchRequestHelper);
        // Only the class specifier is required. The instance specifier, parameters and attachments
        // go to the helper unchecked.
        ValidateParameter.NotNull("classSpecifier", classSpecifier);
        _batchRequestHelper.addCollectInstances(classSpecifier, instanceSpecifier, parameterCollection, attachmentCollection);
    }

    /**
     * Adds an invoke class operation action to a batch request.
     *
     * @param fullyQualifiedClass A fully qualified PME class.
     * @param methodName          A method name.
     * @param parameterCollection A collection of method parameters.
     */
    public void addInvokeClassOperation(final FullyQualifiedClass fullyQualifiedClass,
                                        final String methodName,
                                        final Set<Parameter> parameterCollection) {
        ValidateParameter.NotNull("_batchRequestHelper", _batchRequestHelper);
        ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
        // The class and a non-empty method name are required. The parameter set may be null or
        // empty as far as this method is concerned.
        ValidateParameter.NotNullOrEmpty("methodName", methodName);
        _batchRequestHelper.addInvokeClassOperation(fullyQualifiedClass, methodName, parameterCollection);
    }

    /**
     * Adds an invoke operation action with a class specifier to a batch request.
     *
     * @param classSpecifier      A class identifier.
     * @param operation           An operation.
     * @param attachmentCollection A collection of attachments.
     */
    public void addInvokeClassOperation(final ClassSpecifier classSpecifier,
                                        final Operation operation,
                                        final Set<IAttachment> attachmentCollection) {
        ValidateParameter.NotNull("_batchRequestHelper", _batchRequestHelper);
        ValidateParameter.NotNull("classSpecifier", classSpecifier);
        // The class specifier and the operation are required, and attachments are passed on
        // unchecked, matching the single-shot context-based overload.
        ValidateParameter.NotNull("operation", operation);
        _batchRequestHelper.addInvokeClassOperation(classSpecifier, operation, attachmentCollection);
    }

    /**
     * Adds an invoke instance operation action to a batch request.
     *
     * @param fullyQualifiedClass  A fully qualified PME class.
     * @param methodName           A method name.
     * @param parameterCollection  A collection of method parameters.
     * @param instanceKeyCollection A collection of PME instance selectors.
     */
    public void addInvokeInstanceOperation(final FullyQualifiedClass fullyQualifiedClass,
                                           final String methodName,
                                           final Set<Parameter> parameterCollection,
                                           final Set<Set<InstanceKey>> instanceKeyCollection) {
        ValidateParameter.NotNull("_batchRequestHelper", _batchRequestHelper);
        ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
        ValidateParameter.NotNullOrEmpty("methodName", methodName);
        // Here the key collection must be non-empty. The single-shot invokeInstanceOperation
        // taking the same arguments forwards its keys unchecked, so the two paths accept different
        // inputs.
        ValidateParameter.NotNullOrEmpty("instanceKeyCollection", instanceKeyCollection);

        _batchRequestHelper.addInvokeInstanceOperation(fullyQualifiedClass,
                methodName,
                parameterCollection,
                instanceKeyCollection);
    }

    /**
     * Adds an invoke instance operation action to a batch request.
     *
     * @param fullyQualifiedClass     A fully qualified PME class.
     * @param methodName              A method name.
     * @param parameterCollection     A collection of method parameters.
     * @param instanceFilterDialect      Language used to interpret the filter criteria.
     * @param instanceFilterCollection A collection of smid filtering criteria.
     */
    public void addInvokeInstanceOperation(final FullyQualifiedClass fullyQualifiedClass,
                                           final String methodName,
                                           final Set<Parameter> parameterCollection,
                                           final String instanceFilterDialect,
                                           final Set<String> instanceFilterCollection) {
        ValidateParameter.NotNull("_batchRequestHelper", _batchRequestHelper);
        ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
        ValidateParameter.NotNullOrEmpty("methodName", methodName);
        ValidateParameter.NotNullOrEmpty("instanceFilterDialect", instanceFilterDialect);
        // Both filter arguments must be non-empty, matching the filter-only single-shot overload.
        ValidateParameter.NotNullOrEmpty("instanceFilterCollection", instanceFilterCollection);

        _batchRequestHelper.addInvokeInstanceOperation(fullyQualifiedClass,
                methodName,
                parameterCollection,
                instanceFilterDialect,
                instanceFilterCollection);
    }

    /**
     * Adds an invoke instance operation action to a batch request.
     *
     * @param fullyQualifiedClass     A fully qualified PME class.
     * @param methodName              A method name.
     * @param parameterCollection     A collection of method parameters.
     * @param instanceKeyCollection    A collection of PME instance selectors.
     * @param instanceFilterDialect      Language used to interpret the filter criteria.
     * @param instanceFilterCollection A collection of smid filtering criteria.
     */
    public void addInvokeInstanceOperation(final FullyQualifiedClass fullyQualifiedClass,
                                           final String methodName,
                                           final Set<Parameter> parameterCollection,
                                           final Set<Set<InstanceKey>> instanceKeyCollection,
                                           final String instanceFilterDialect,
                                           final Set<String> instanceFilterCollection) {
        ValidateParameter.NotNull("_batchRequestHelper", _batchRequestHelper);
        ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
        // As in the single-shot overload with all three selectors, the keys, dialect and filters
        // are forwarded without checks.
        ValidateParameter.NotNullOrEmpty("methodName", methodName);

        _batchRequestHelper.addInvokeInstanceOperation(fullyQualifiedClass,
                methodName,
                parameterCollection,
                instanceKeyCollection,
                instanceFilterDialect,
                instanceFilterCollection);
    }

    /**
     * Adds an invoke instance operation action with a class and instance specifier to a batch request.
     *
     * @param classSpecifier      A class identifier.
     * @param instanceSpecifier     An instance specifier.
     * @param operation           An operation.
     * @param attachmentCollection A collection of attachments.
     */
    public void addInvokeInstanceOperation(final ClassSpecifier classSpecifier,
                                           final InstanceSpecifier instanceSpecifier,
                                           final Operation operation,
                                           final Set<IAttachment> attachmentCollection) {
        ValidateParameter.NotNull("_batchRequestHelper", _batchRequestHelper);
        ValidateParameter.NotNull("classSpecifier", classSpecifier);
        ValidateParameter.NotNull("instanceSpecifier", instanceSpecifier);
        // All three descriptors are required, and only the attachment set is optional at this
        // layer.
        ValidateParameter.NotNull("operation", operation);

        _batchRequestHelper.addInvokeInstanceOperation(classSpecifier, instanceSpecifier, operation, attachmentCollection);
    }

    /**
     * Builds a collection of batch actions.
     */
    public void batchEnd() {
        ValidateParameter.NotNull("_batchRequestHelper", _batchRequestHelper);
        // Closes the current batch inside the helper. The client stays in batch mode until
        // requestEnd, so further batchBegin and add calls are still accepted here.
        _batchRequestHelper.batchEnd();
    }

    /**
     * Finishes a batch request and sends it.
     */
    public void requestEnd() {
        ValidateParameter.NotNull("_batchRequestHelper", _batchRequestHelper);
        // The helper assembles one MultiPmeRequest from everything added since requestBegin. This
        // call runs before the try block, so if it throws, the field stays set and the request is
        // still open.
        final MultiPmeRequest multiPmeRequest = _batchRequestHelper.requestEnd();
        try {
            sendRequest(multiPmeRequest);
        } finally {
            // The request ends even if sending throws, so later requestBegin and single-shot calls
            // pass their Null check on this field.
            _batchRequestHelper = null;
        }
    }

    //
    // Static Private Methods
    //

    /**
     * Dumps a request document to disk for diagnostic purposes.
     *
     * @param clientId Identifies the client.
     * @param requestId Identifies the request.
     * @param requestMem A request document.
     * @param filename The filename of the request document.
     */
    private static void writeRequestIfDebug(final UUID clientId,
                                            final UUID requestId,
                                            final String requestMem,
                                            final String filename) {
        // All four inputs are checked even when debugging is off, so a null id fails here whatever
        // the configuration says.
        ValidateParameter.NotNullOrEmpty("clientId", clientId);
        ValidateParameter.NotNullOrEmpty("requestId", requestId);
        ValidateParameter.NotNullOrEmpty("requestMem", requestMem);
        ValidateParameter.NotNullOrEmpty("filename", filename);

        // Only the exact, case-sensitive value "true" turns dumping on; a value such as "TRUE" or
        // "yes" leaves it off.
        final String debug = _appConfig.findOptionalString("debug");
        if (!debug.isEmpty() && debug.equals("true")) {
            // outputDir is read only when debugging is on, so it need not be configured otherwise.
            final String outputDir = _appConfig.findRequiredString("outputDir");
            _log.debug("outputDir: " + outputDir);
            final File outputFilePath = new File(outputDir);
            // Each request gets its own directory, outputDir/javaClient/clientId/requestId. For
            // example, with outputDir set to /tmp/caf, the file is written to
            // /tmp/caf/javaClient/, then the client id, then the request id, then the given
            // filename. Two sends with the same client and request ids share one path.
            final File requestDir = FileSystemUtils.buildPath(outputFilePath,
                    "javaClient",
                    clientId.toString(),
                    requestId.toString());
            final File requestPath = FileSystemUtils.buildPath(requestDir, filename);
            _log.debug("Writing request file: " + requestPath.getAbsolutePath());
            // The directory tree is created before the save, so the write does not depend on an
            // earlier run having made it.
            FileSystemUtils.createDirectory(requestDir);
            FileSystemUtils.saveTextFile(requestPath, requestMem);
        }
    }

    /**
     * Sends a properly formatted request document to the multiplexor for transmission to the endpoint.
     *
     * @param multiPmeRequest A request document.
     */
    private void sendRequest(final MultiPmeRequest multiPmeRequest) {
        // Every single-shot method and requestEnd funnel through here, so this is the one place
        // where a built request becomes text.
        ValidateParameter.NotNull("multiPmeRequest", multiPmeRequest);

        // Serialising once yields a single string used both for the debug dump and for the
        // multiplexor, so a saved file matches exactly what was sent.
        final String requestMem = MultiPmeRequestFactory.createRequest(multiPmeRequest);
        writeRequestIfDebug(multiPmeRequest.getClientId(),
                multiPmeRequest.getRequestId(),
                requestMem,
                "multiPmeRequest.xml");
        // The dump is written before this send, so a request whose transmission fails is still on
        // disk when debugging is on.
        _multiplexor.sendRequest(requestMem);
    }
}
