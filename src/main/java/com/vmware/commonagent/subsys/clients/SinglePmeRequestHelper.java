/*
 * Builds SinglePmeRequest objects, each holding one PmeBatch of a given kind: schema collection,
 * instance collection, class operation or instance operation. Each public method checks its
 * arguments with ValidateParameter, gets or takes a Context and a RequestHeader, asks
 * RequestHelper for the matching batch, and wraps all three with the _version string in a new
 * SinglePmeRequest. The overloads come in two styles. Some take clientId, requestId and smid UUIDs
 * and build the Context and header through RequestHelper. Others take a Context and RequestHeader
 * that the caller has already built and use them as given. No state changes between calls, so the
 * methods can be called in any order.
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
import com.vmware.commonagent.contracts.dependencies.RequestHeader;
import com.vmware.commonagent.contracts.dependencies.SinglePmeRequest;
import com.vmware.commonagent.contracts.dependencies.ValidateParameter;

import java.util.Set;
import java.util.UUID;

/**
 * Declared final and holds only static methods, so a new request shape is added as another static
 * overload here rather than by subclassing.
 */
public final class SinglePmeRequestHelper
{
    /**
     * our current requests version.
     */
    private static final String _version = "0.0.1.0";

    /**
     * There is nothing to set up, because every factory method is static and callers never need an
     * instance.
     */
    public SinglePmeRequestHelper()
    {
    }

    /**
     * @param clientId
     * @param requestId
     * @param smid
     * @return SinglePmeRequest with a collect schema batch
     */
    public static SinglePmeRequest createCollectSchema(UUID clientId,
                                                       UUID requestId,
                                                       UUID smid)
    {
        // All three ids are checked before anything is built, so a rejected id stops the method
        // before RequestHelper is reached.
        ValidateParameter.NotNullOrEmpty("clientId", clientId);
        ValidateParameter.NotNullOrEmpty("requestId", requestId);
        ValidateParameter.NotNullOrEmpty("smid", smid);

        // The Context is derived from the three ids, and this is the only place where smid enters
        // the request.
        Context context = RequestHelper.createContext(clientId, requestId, smid);

        // The header is built without arguments, so it does not depend on any of the ids passed
        // in.
        RequestHeader requestHeader = RequestHelper.createRequestHeader();

        // Only this batch makes the request a schema collection; this overload and the
        // Context-based one differ only in where the context and header come from.
        PmeBatch pmeBatch = RequestHelper.createCollectSchemaBatch();

        // The constructor arguments are always in the order version, context, header, batch, in
        // every method of this class.
        SinglePmeRequest singlePmeRequest =
            new SinglePmeRequest(_version, context, requestHeader, pmeBatch);

        return singlePmeRequest;
    }

    /**
     * @param context
     * @param requestHeader
     * @return SinglePmeRequest with a collect schema batch
     */
    public static SinglePmeRequest createCollectSchema(Context context, RequestHeader requestHeader)
    {
        // Only non-null is required, and the Context and header go into the request exactly as
        // passed. The context check runs first, so createCollectSchema(null, null) fails on
        // context before the header is looked at, which is what the factory test expects.
        ValidateParameter.NotNull("context", context);
        ValidateParameter.NotNull("requestHeader", requestHeader);

        PmeBatch pmeBatch = RequestHelper.createCollectSchemaBatch();

        SinglePmeRequest singlePmeRequest =
            new SinglePmeRequest(_version, context, requestHeader, pmeBatch);

        return singlePmeRequest;
    }

    /**
     * @param clientId
     * @param requestId
     * @param smid
     * @param fullyQualifiedClass
     * @return SinglePmeRequest with a collect instances batch
     */
    public static SinglePmeRequest createCollectInstances(UUID clientId,
                                                          UUID requestId,
                                                          UUID smid,
                                                          FullyQualifiedClass fullyQualifiedClass)
    {
        // The class is checked with NotNull rather than NotNullOrEmpty, so only its presence is
        // required.
        ValidateParameter.NotNullOrEmpty("clientId", clientId);
        ValidateParameter.NotNullOrEmpty("requestId", requestId);
        ValidateParameter.NotNullOrEmpty("smid", smid);
        ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);

        Context context = RequestHelper.createContext(clientId, requestId, smid);

        RequestHeader requestHeader = RequestHelper.createRequestHeader();

        // This single-argument batch form carries no filter dialect or filter strings, unlike the
        // next overload.
        PmeBatch pmeBatch = RequestHelper.createCollectInstancesBatch(fullyQualifiedClass);

        SinglePmeRequest singlePmeRequest =
            new SinglePmeRequest(_version, context, requestHeader, pmeBatch);

        return singlePmeRequest;
    }

    /**
     * @param clientId
     * @param requestId
     * @param smid
     * @param fullyQualifiedClass
     * @param instanceFilterDialect
     * @param instanceFilterCollection
     * @return SinglePmeRequest with a collect instances batch
     */
    public static SinglePmeRequest createCollectInstances(UUID clientId,
                                                          UUID requestId,
                                                          UUID smid,
                                                          FullyQualifiedClass fullyQualifiedClass,
                                                          String instanceFilterDialect,
                                                          Set<String> instanceFilterCollection)
    {
        // These are the same checks as in the unfiltered overload. instanceFilterDialect and
        // instanceFilterCollection are not checked here and go to RequestHelper as given, null
        // included.
        ValidateParameter.NotNullOrEmpty("clientId", clientId);
        ValidateParameter.NotNullOrEmpty("requestId", requestId);
        ValidateParameter.NotNullOrEmpty("smid", smid);
        ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);

        Context context = RequestHelper.createContext(clientId, requestId, smid);

        RequestHeader requestHeader = RequestHelper.createRequestHeader();

        PmeBatch pmeBatch =
            RequestHelper.createCollectInstancesBatch(fullyQualifiedClass,
                                                      instanceFilterDialect,
                                                      instanceFilterCollection);

        SinglePmeRequest singlePmeRequest =
            new SinglePmeRequest(_version, context, requestHeader, pmeBatch);

        return singlePmeRequest;
    }

    /**
     * @param context
     * @param requestHeader
     * @param classSpecifier
     * @param instanceSpecifier
     * @param parameterCollection
     * @param attachmentCollection
     * @return SinglePmeRequest with a collect instances batch
     */
    public static SinglePmeRequest createCollectInstances(Context context,
                                                          RequestHeader requestHeader,
                                                          ClassSpecifier classSpecifier,
                                                          InstanceSpecifier instanceSpecifier,
                                                          Set<Parameter> parameterCollection,
                                                          Set<IAttachment> attachmentCollection)
    {
        // Only context, requestHeader and classSpecifier must be non-null. instanceSpecifier,
        // parameterCollection and attachmentCollection are passed on unchecked, so any of them may
        // reach RequestHelper as null.
        ValidateParameter.NotNull("context", context);
        ValidateParameter.NotNull("requestHeader", requestHeader);
        ValidateParameter.NotNull("classSpecifier", classSpecifier);

        PmeBatch pmeBatch =
            RequestHelper.createCollectInstancesBatch(classSpecifier,
                                                      instanceSpecifier,
                                                      parameterCollection,
                                                      attachmentCollection);

        SinglePmeRequest singlePmeRequest =
            new SinglePmeRequest(_version, context, requestHeader, pmeBatch);

        return singlePmeRequest;
    }

    /**
     * @param clientId
     * @param requestId
     * @param smid
     * @param fullyQualifiedClass
     * @param methodName
     * @param parameterCollection
     * @return SinglePmeRequest with a invoke class operation batch
     */
    public static SinglePmeRequest createInvokeClassOperation(UUID clientId,
                                                              UUID requestId,
                                                              UUID smid,
                                                              FullyQualifiedClass fullyQualifiedClass,
                                                              String methodName,
                                                              Set<Parameter> parameterCollection)
    {
        // methodName joins the ids in going through NotNullOrEmpty, while parameterCollection is
        // not checked and is passed on as given.
        ValidateParameter.NotNullOrEmpty("clientId", clientId);
        ValidateParameter.NotNullOrEmpty("requestId", requestId);
        ValidateParameter.NotNullOrEmpty("smid", smid);
        ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
        ValidateParameter.NotNullOrEmpty("methodName", methodName);

        Context context = RequestHelper.createContext(clientId, requestId, smid);

        RequestHeader requestHeader = RequestHelper.createRequestHeader();

        // The name and the parameter set travel as separate arguments here, whereas the
        // Context-based overload takes an Operation in their place.
        PmeBatch pmeBatch =
            RequestHelper.createInvokeClassOperationBatch(fullyQualifiedClass,
                                                          methodName,
                                                          parameterCollection);

        SinglePmeRequest singlePmeRequest =
            new SinglePmeRequest(_version, context, requestHeader, pmeBatch);

        return singlePmeRequest;
    }

    /**
     * @param context
     * @param requestHeader
     * @param classSpecifier
     * @param operation
     * @param attachmentCollection
     * @return SinglePmeRequest with a invoke class operation batch
     */
    public static SinglePmeRequest createInvokeClassOperation(Context context,
                                                              RequestHeader requestHeader,
                                                              ClassSpecifier classSpecifier,
                                                              Operation operation,
                                                              Set<IAttachment> attachmentCollection)
    {
        // context, requestHeader, classSpecifier and operation must all be non-null, and only
        // attachmentCollection is passed on unchecked.
        ValidateParameter.NotNull("context", context);
        ValidateParameter.NotNull("requestHeader", requestHeader);
        ValidateParameter.NotNull("classSpecifier", classSpecifier);
        ValidateParameter.NotNull("operation", operation);

        PmeBatch pmeBatch =
            RequestHelper.createInvokeClassOperationBatch(classSpecifier,
                                                          operation,
                                                          attachmentCollection);

        SinglePmeRequest singlePmeRequest =
            new SinglePmeRequest(_version, context, requestHeader, pmeBatch);

        return singlePmeRequest;
    }

    /**
     * @param clientId
     * @param requestId
     * @param smid
     * @param fullyQualifiedClass
     * @param methodName
     * @param parameterCollection
     * @param instanceKeyCollection
     * @return SinglePmeRequest with a invoke instance operation batch
     */
    public static SinglePmeRequest createInvokeInstanceOperation(UUID clientId,
                                                                 UUID requestId,
                                                                 UUID smid,
                                                                 FullyQualifiedClass fullyQualifiedClass,
                                                                 String methodName,
                                                                 Set<Parameter> parameterCollection,
                                                                 Set<Set<InstanceKey>> instanceKeyCollection)
    {
        // Besides the ids, class and method name, instanceKeyCollection also goes through
        // NotNullOrEmpty. The inner key sets and parameterCollection are not checked here.
        ValidateParameter.NotNullOrEmpty("clientId", clientId);
        ValidateParameter.NotNullOrEmpty("requestId", requestId);
        ValidateParameter.NotNullOrEmpty("smid", smid);
        ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
        ValidateParameter.NotNullOrEmpty("methodName", methodName);
        ValidateParameter.NotNullOrEmpty("instanceKeyCollection", instanceKeyCollection);

        Context context = RequestHelper.createContext(clientId, requestId, smid);

        RequestHeader requestHeader = RequestHelper.createRequestHeader();

        // Each element of instanceKeyCollection is itself a Set of InstanceKey, so one request can
        // carry several key groups.
        PmeBatch pmeBatch =
            RequestHelper.createInvokeInstanceOperationBatch(fullyQualifiedClass,
                                                             methodName,
                                                             parameterCollection,
                                                             instanceKeyCollection);

        SinglePmeRequest singlePmeRequest =
            new SinglePmeRequest(_version, context, requestHeader, pmeBatch);

        return singlePmeRequest;
    }

    /**
     * @param clientId
     * @param requestId
     * @param smid
     * @param fullyQualifiedClass
     * @param methodName
     * @param parameterCollection
     * @param instanceFilterDialect
     * @param instanceFilterCollection
     * @return SinglePmeRequest with a invoke instance operation batch
     */
    public static SinglePmeRequest createInvokeInstanceOperation(UUID clientId,
                                                                 UUID requestId,
                                                                 UUID smid,
                                                                 FullyQualifiedClass fullyQualifiedClass,
                                                                 String methodName,
                                                                 Set<Parameter> parameterCollection,
                                                                 String instanceFilterDialect,
                                                                 Set<String> instanceFilterCollection)
    {
        // In this form both the filter dialect and the filter set go through NotNullOrEmpty along
        // with the method name, and only parameterCollection is passed on unchecked.
        ValidateParameter.NotNullOrEmpty("clientId", clientId);
        ValidateParameter.NotNullOrEmpty("requestId", requestId);
        ValidateParameter.NotNullOrEmpty("smid", smid);
        ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
        ValidateParameter.NotNullOrEmpty("methodName", methodName);
        ValidateParameter.NotNullOrEmpty("instanceFilterDialect", instanceFilterDialect);
        ValidateParameter.NotNullOrEmpty("instanceFilterCollection", instanceFilterCollection);

        Context context = RequestHelper.createContext(clientId, requestId, smid);

        RequestHeader requestHeader = RequestHelper.createRequestHeader();

        PmeBatch pmeBatch =
            RequestHelper.createInvokeInstanceOperationBatch(fullyQualifiedClass,
                                                             methodName,
                                                             parameterCollection,
                                                             instanceFilterDialect,
                                                             instanceFilterCollection);

        SinglePmeRequest singlePmeRequest =
            new SinglePmeRequest(_version, context, requestHeader, pmeBatch);

        return singlePmeRequest;
    }

    /**
     * @param clientId
     * @param requestId
     * @param smid
     * @param fullyQualifiedClass
     * @param methodName
     * @param parameterCollection
     * @param instanceKeyCollection
     * @param instanceFilterDialect
     * @param instanceFilterCollection
     * @return SinglePmeRequest with a invoke instance operation batch
     */
    public static SinglePmeRequest createInvokeInstanceOperation(UUID clientId,
                                                                 UUID requestId,
                                                                 UUID smid,
                                                                 FullyQualifiedClass fullyQualifiedClass,
                                                                 String methodName,
                                                                 Set<Parameter> parameterCollection,
                                                                 Set<Set<InstanceKey>> instanceKeyCollection,
                                                                 String instanceFilterDialect,
                                                                 Set<String> instanceFilterCollection)
    {
        // Only the ids, class and method name are checked. The key collection, dialect and filter
        // set are passed on as given, so a caller may supply keys, a filter, or both, and any of
        // them may be null here.
        ValidateParameter.NotNullOrEmpty("clientId", clientId);
        ValidateParameter.NotNullOrEmpty("requestId", requestId);
        ValidateParameter.NotNullOrEmpty("smid", smid);
        ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
        ValidateParameter.NotNullOrEmpty("methodName", methodName);

        Context context = RequestHelper.createContext(clientId, requestId, smid);

        RequestHeader requestHeader = RequestHelper.createRequestHeader();

        PmeBatch pmeBatch =
            RequestHelper.createInvokeInstanceOperationBatch(fullyQualifiedClass,
                                                             methodName,
                                                             parameterCollection,
                                                             instanceKeyCollection,
                                                             instanceFilterDialect,
                                                             instanceFilterCollection);

        SinglePmeRequest singlePmeRequest =
            new SinglePmeRequest(_version, context, requestHeader, pmeBatch);

        return singlePmeRequest;
    }

    /**
     * @param context
     * @param requestHeader
     * @param classSpecifier
     * @param instanceSpecifier
     * @param operation
     * @param attachmentCollection
     * @return SinglePmeRequest with a invoke instance operation batch
     */
    public static SinglePmeRequest createInvokeInstanceOperation(Context context,
                                                                 RequestHeader requestHeader,
                                                                 ClassSpecifier classSpecifier,
                                                                 InstanceSpecifier instanceSpecifier,
                                                                 Operation operation,
                                                                 Set<IAttachment> attachmentCollection)
    {
        // Unlike the Context-based collect-instances overload, this one requires instanceSpecifier
        // as well as operation; only attachmentCollection is passed on unchecked.
        ValidateParameter.NotNull("context", context);
        ValidateParameter.NotNull("requestHeader", requestHeader);
        ValidateParameter.NotNull("classSpecifier", classSpecifier);
        ValidateParameter.NotNull("instanceSpecifier", instanceSpecifier);
        ValidateParameter.NotNull("operation", operation);

        PmeBatch pmeBatch =
            RequestHelper.createInvokeInstanceOperationBatch(classSpecifier,
                                                             instanceSpecifier,
                                                             operation,
                                                             attachmentCollection);

        SinglePmeRequest singlePmeRequest =
            new SinglePmeRequest(_version, context, requestHeader, pmeBatch);

        return singlePmeRequest;
    }
}
