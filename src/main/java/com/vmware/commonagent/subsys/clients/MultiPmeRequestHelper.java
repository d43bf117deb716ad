/*
 * Builds MultiPmeRequest objects for four kinds of job: schema collection, instance collection,
 * class-level operations and instance-level operations. Each factory method checks its arguments
 * through ValidateParameter and asks RequestHelper for a PmeBatch that describes the job. It then
 * passes that batch and the target smid set to RequestHelper.createJobOnSmidsCollection, and wraps
 * the result with the client id, request id, session id, header and a fixed version string.
 * Overloads taking raw UUIDs build a fresh header through RequestHelper and send a null session
 * id. Overloads taking a MultiPmeContext use the caller's header and the context's client, request
 * and session ids. The class holds no mutable state, so calls can be made in any order.
 */
package com.vmware.commonagent.subsys.clients;

import com.vmware.commonagent.contracts.IAttachment;
import com.vmware.commonagent.contracts.dependencies.ClassSpecifier;
import com.vmware.commonagent.contracts.dependencies.FullyQualifiedClass;
import com.vmware.commonagent.contracts.dependencies.InstanceKey;
import com.vmware.commonagent.contracts.dependencies.InstanceSpecifier;
import com.vmware.commonagent.contracts.dependencies.JobOnSmids;
import com.vmware.commonagent.contracts.dependencies.MultiPmeContext;
import com.vmware.commonagent.contracts.dependencies.MultiPmeRequest;
import com.vmware.commonagent.contracts.dependencies.Operation;
import com.vmware.commonagent.contracts.dependencies.Parameter;
import com.vmware.commonagent.contracts.dependencies.PmeBatch;
import com.vmware.commonagent.contracts.dependencies.RequestHeader;
import com.vmware.commonagent.contracts.dependencies.ValidateParameter;

import java.util.Set;
import java.util.UUID;

/**
 * The set of commonly used MultiPmeRequest creation methods
 */
public final class MultiPmeRequestHelper {

  /**
   * Version string written into every request built here, so changing it changes the version
   * carried by all of them.
   */
  private static final String _version = "0.0.1.0";
  /**
   * Session id passed by every overload that takes raw ids instead of a MultiPmeContext, so those
   * requests always carry a null session.
   */
  private static final UUID _sessionIdNULL = null;

  /**
   * Creates collectSchema request
   */
  static public MultiPmeRequest createCollectSchema(UUID clientId,
    UUID requestId, Set<UUID> smidCollection) {

    // All checks run before any object is built, so a missing id or an empty smid set fails here
    // without any call into RequestHelper.
    ValidateParameter.NotNullOrEmpty("clientId", clientId);
    ValidateParameter.NotNullOrEmpty("requestId", requestId);
    ValidateParameter.NotNullOrEmpty("smidCollection", smidCollection);

    // The header is created here rather than passed in, so the raw-id overloads all get whatever
    // header RequestHelper.createRequestHeader produces.
    RequestHeader requestHeader = RequestHelper.createRequestHeader();

    // One batch is built and handed, together with the whole smid set, to
    // createJobOnSmidsCollection, so the job is described once for all the given smids.
    PmeBatch pmeBatch = RequestHelper.createCollectSchemaBatch();
    Set<JobOnSmids> jobOnSmidsCollection = RequestHelper
      .createJobOnSmidsCollection(smidCollection, pmeBatch);

    // Argument order is version, client id, request id, session id, header, jobs. The client and
    // request ids share the UUID type, so swapping them would still compile.
    MultiPmeRequest multiPmeRequest = new MultiPmeRequest(_version, clientId,
      requestId, _sessionIdNULL, requestHeader, jobOnSmidsCollection);

    return multiPmeRequest;
  }

  /**
   * Creates collectSchema request
   */
  static public MultiPmeRequest createCollectSchema(
    MultiPmeContext multiPmeContext, RequestHeader requestHeader) {

    // Only null is checked here. The ids and smid set inside the context are used as they are,
    // whereas the raw-id overload rejects empty values.
    ValidateParameter.NotNull("multiPmeContext", multiPmeContext);
    ValidateParameter.NotNull("requestHeader", requestHeader);

    PmeBatch pmeBatch = RequestHelper.createCollectSchemaBatch();
    Set<JobOnSmids> jobOnSmidsCollection = RequestHelper
      .createJobOnSmidsCollection(multiPmeContext.getSmidCollection(),
        pmeBatch);

    // Client, request and session ids all come from the context, so a non-null session id reaches
    // a request only through the context-based overloads.
    MultiPmeRequest multiPmeRequest = new MultiPmeRequest(_version,
      multiPmeContext.getClientId(), multiPmeContext.getRequestId(),
      multiPmeContext.getSessionId(), requestHeader, jobOnSmidsCollection);

    return multiPmeRequest;
  }

  /**
   * Creates collectInstances request
   */
  static public MultiPmeRequest createCollectInstances(UUID clientId,
    UUID requestId, Set<UUID> smidCollection,
    FullyQualifiedClass fullyQualifiedClass) {

    ValidateParameter.NotNullOrEmpty("clientId", clientId);
    ValidateParameter.NotNullOrEmpty("requestId", requestId);
    ValidateParameter.NotNullOrEmpty("smidCollection", smidCollection);
    // fullyQualifiedClass is checked only for null; its content is left to RequestHelper.
    ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);

    RequestHeader requestHeader = RequestHelper.createRequestHeader();

    PmeBatch pmeBatch = RequestHelper
      .createCollectInstancesBatch(fullyQualifiedClass);
    Set<JobOnSmids> jobOnSmidsCollection = RequestHelper
      .createJobOnSmidsCollection(smidCollection, pmeBatch);

    MultiPmeRequest multiPmeRequest = new MultiPmeRequest(_version, clientId,
      requestId, _sessionIdNULL, requestHeader, jobOnSmidsCollection);

    return multiPmeRequest;
  }

  /**
   * Creates collectInstances request
   */
  static public MultiPmeRequest createCollectInstances(UUID clientId,
    UUID requestId, Set<UUID> smidCollection,
    FullyQualifiedClass fullyQualifiedClass, String instanceFilterDialect,
    Set<String> instanceFilterCollection) {

    ValidateParameter.NotNullOrEmpty("clientId", clientId);
    ValidateParameter.NotNullOrEmpty("requestId", requestId);
    ValidateParameter.NotNullOrEmpty("smidCollection", smidCollection);
    // The filter dialect and filter set are not validated here and reach RequestHelper as given,
    // including when they are null or empty.
    ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);

    RequestHeader requestHeader = RequestHelper.createRequestHeader();

    PmeBatch pmeBatch = RequestHelper.createCollectInstancesBatch(
      fullyQualifiedClass, instanceFilterDialect, instanceFilterCollection);
    Set<JobOnSmids> jobOnSmidsCollection = RequestHelper
      .createJobOnSmidsCollection(smidCollection, pmeBatch);

    MultiPmeRequest multiPmeRequest = new MultiPmeRequest(_version, clientId,
      requestId, _sessionIdNULL, requestHeader, jobOnSmidsCollection);

    return multiPmeRequest;
  }

  /**
   * Collects instances chosen by a class specifier and an optional instance specifier, with
   * parameters and attachments, inside the caller's context and header. Only the context, header
   * and class specifier are required. instanceSpecifier, parameterCollection and
   * attachmentCollection are passed on unchecked.
   */
  static public MultiPmeRequest createCollectInstances(
    MultiPmeContext multiPmeContext, RequestHeader requestHeader,
    ClassSpecifier classSpecifier, InstanceSpecifier instanceSpecifier,
    Set<Parameter> parameterCollection, Set<IAttachment> attachmentCollection) {

    ValidateParameter.NotNull("multiPmeContext", multiPmeContext);
    ValidateParameter.NotNull("requestHeader", requestHeader);
    ValidateParameter.NotNull("classSpecifier", classSpecifier);

    PmeBatch pmeBatch = RequestHelper.createCollectInstancesBatch(
      classSpecifier, instanceSpecifier, parameterCollection,
      attachmentCollection);

    Set<JobOnSmids> jobOnSmidsCollection = RequestHelper
      .createJobOnSmidsCollection(multiPmeContext.getSmidCollection(),
        pmeBatch);

    MultiPmeRequest multiPmeRequest = new MultiPmeRequest(_version,
      multiPmeContext.getClientId(), multiPmeContext.getRequestId(),
      multiPmeContext.getSessionId(), requestHeader, jobOnSmidsCollection);

    return multiPmeRequest;
  }

  /**
   * Builds a request that invokes methodName at class level. methodName must be non-null and
   * non-empty, while parameterCollection is passed on unchecked.
   */
  static public MultiPmeRequest createInvokeClassOperation(UUID clientId,
    UUID requestId, Set<UUID> smidCollection,
    FullyQualifiedClass fullyQualifiedClass, String methodName,
    Set<Parameter> parameterCollection) {

    ValidateParameter.NotNullOrEmpty("clientId", clientId);
    ValidateParameter.NotNullOrEmpty("requestId", requestId);
    ValidateParameter.NotNullOrEmpty("smidCollection", smidCollection);
    ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
    ValidateParameter.NotNullOrEmpty("methodName", methodName);

    RequestHeader requestHeader = RequestHelper.createRequestHeader();

    PmeBatch pmeBatch = RequestHelper.createInvokeClassOperationBatch(
      fullyQualifiedClass, methodName, parameterCollection);

    Set<JobOnSmids> jobOnSmidsCollection = RequestHelper
      .createJobOnSmidsCollection(smidCollection, pmeBatch);

    MultiPmeRequest multiPmeRequest = new MultiPmeRequest(_version, clientId,
      requestId, _sessionIdNULL, requestHeader, jobOnSmidsCollection);

    return multiPmeRequest;
  }

  /**
   * Context-based class operation: the context, header, class specifier and operation must be
   * non-null, and only attachmentCollection may be null.
   */
  static public MultiPmeRequest createInvokeClassOperation(
    MultiPmeContext multiPmeContext, RequestHeader requestHeader,
    ClassSpecifier classSpecifier, Operation operation,
    Set<IAttachment> attachmentCollection) {

    ValidateParameter.NotNull("multiPmeContext", multiPmeContext);
    ValidateParameter.NotNull("requestHeader", requestHeader);
    ValidateParameter.NotNull("classSpecifier", classSpecifier);
    ValidateParameter.NotNull("operation", operation);

    PmeBatch pmeBatch = RequestHelper.createInvokeClassOperationBatch(
      classSpecifier, operation, attachmentCollection);

    Set<JobOnSmids> jobOnSmidsCollection = RequestHelper
      .createJobOnSmidsCollection(multiPmeContext.getSmidCollection(),
        pmeBatch);

    MultiPmeRequest multiPmeRequest = new MultiPmeRequest(_version,
      multiPmeContext.getClientId(), multiPmeContext.getRequestId(),
      multiPmeContext.getSessionId(), requestHeader, jobOnSmidsCollection);

    return multiPmeRequest;
  }

  /**
   * Invokes methodName on instances selected by key sets. instanceKeyCollection is not checked
   * here and goes to RequestHelper as given.
   */
  static public MultiPmeRequest createInvokeInstanceOperation(UUID clientId,
    UUID requestId, Set<UUID> smidCollection,
    FullyQualifiedClass fullyQualifiedClass, String methodName,
    Set<Parameter> parameterCollection, Set<Set<InstanceKey>> instanceKeyCollection ) {

    ValidateParameter.NotNullOrEmpty("clientId", clientId);
    ValidateParameter.NotNullOrEmpty("requestId", requestId);
    ValidateParameter.NotNullOrEmpty("smidCollection", smidCollection);
    ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
    ValidateParameter.NotNullOrEmpty("methodName", methodName);

    RequestHeader requestHeader = RequestHelper.createRequestHeader();

    PmeBatch pmeBatch = RequestHelper.createInvokeInstanceOperationBatch(
      fullyQualifiedClass, methodName, parameterCollection, instanceKeyCollection);
    Set<JobOnSmids> jobOnSmidsCollection = RequestHelper
      .createJobOnSmidsCollection(smidCollection, pmeBatch);

    MultiPmeRequest multiPmeRequest = new MultiPmeRequest(_version, clientId,
      requestId, _sessionIdNULL, requestHeader, jobOnSmidsCollection);

    return multiPmeRequest;
  }

  /**
   * Selects instances by a filter instead of keys. Unlike the other raw-id overloads, this one
   * also requires a non-empty filter dialect and a non-empty filter set, so a call without a
   * filter fails before any header is built.
   */
  static public MultiPmeRequest createInvokeInstanceOperation(UUID clientId,
    UUID requestId, Set<UUID> smidCollection,
    FullyQualifiedClass fullyQualifiedClass, String methodName,
    Set<Parameter> parameterCollection, String instanceFilterDialect,
    Set<String> instanceFilterCollection) {

    ValidateParameter.NotNullOrEmpty("clientId", clientId);
    ValidateParameter.NotNullOrEmpty("requestId", requestId);
    ValidateParameter.NotNullOrEmpty("smidCollection", smidCollection);
    ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
    ValidateParameter.NotNullOrEmpty("methodName", methodName);
    ValidateParameter
      .NotNullOrEmpty("instanceFilterDialect", instanceFilterDialect);
    ValidateParameter.NotNullOrEmpty("instanceFilterCollection",
      instanceFilterCollection);

    RequestHeader requestHeader = RequestHelper.createRequestHeader();

    PmeBatch pmeBatch = RequestHelper.createInvokeInstanceOperationBatch(
      fullyQualifiedClass, methodName, parameterCollection,
      instanceFilterDialect, instanceFilterCollection);
    Set<JobOnSmids> jobOnSmidsCollection = RequestHelper
      .createJobOnSmidsCollection(smidCollection, pmeBatch);

    MultiPmeRequest multiPmeRequest = new MultiPmeRequest(_version, clientId,
      requestId, _sessionIdNULL, requestHeader, jobOnSmidsCollection);

    return multiPmeRequest;
  }

  /**
   * Takes both key sets and a filter and hands both to RequestHelper together. Neither is
   * validated here, so either may be null or empty when it reaches the batch builder.
   */
  static public MultiPmeRequest createInvokeInstanceOperation(UUID clientId,
    UUID requestId, Set<UUID> smidCollection,
    FullyQualifiedClass fullyQualifiedClass, String methodName,
    Set<Parameter> parameterCollection, Set<Set<InstanceKey>> instanceKeyCollection,
    String instanceFilterDialect,
    Set<String> instanceFilterCollection) {

    ValidateParameter.NotNullOrEmpty("clientId", clientId);
    ValidateParameter.NotNullOrEmpty("requestId", requestId);
    ValidateParameter.NotNullOrEmpty("smidCollection", smidCollection);
    ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
    ValidateParameter.NotNullOrEmpty("methodName", methodName);

    RequestHeader requestHeader = RequestHelper.createRequestHeader();

    PmeBatch pmeBatch = RequestHelper.createInvokeInstanceOperationBatch(
      fullyQualifiedClass, methodName, parameterCollection, instanceKeyCollection,
      instanceFilterDialect, instanceFilterCollection);
    Set<JobOnSmids> jobOnSmidsCollection = RequestHelper
      .createJobOnSmidsCollection(smidCollection, pmeBatch);

    MultiPmeRequest multiPmeRequest = new MultiPmeRequest(_version, clientId,
      requestId, _sessionIdNULL, requestHeader, jobOnSmidsCollection);

    return multiPmeRequest;
  }

  /**
   * Context-based instance operation. instanceSpecifier is required here, whereas the
   * context-based createCollectInstances accepts a null one, and only attachmentCollection is left
   * unchecked.
   */
  static public MultiPmeRequest createInvokeInstanceOperation(
    MultiPmeContext multiPmeContext, RequestHeader requestHeader,
    ClassSpecifier classSpecifier, InstanceSpecifier instanceSpecifier,
    Operation operation, Set<IAttachment> attachmentCollection) {

    ValidateParameter.NotNull("multiPmeContext", multiPmeContext);
    ValidateParameter.NotNull("requestHeader", requestHeader);
    ValidateParameter.NotNull("classSpecifier", classSpecifier);
    ValidateParameter.NotNull("instanceSpecifier", instanceSpecifier);
    ValidateParameter.NotNull("operation", operation);

    PmeBatch pmeBatch = RequestHelper.createInvokeInstanceOperationBatch(
      classSpecifier, instanceSpecifier, operation, attachmentCollection);

    // The smid set is read from a context that was only null-checked, so an empty set is not
    // rejected at this point.
    Set<JobOnSmids> jobOnSmidsCollection = RequestHelper
      .createJobOnSmidsCollection(multiPmeContext.getSmidCollection(),
        pmeBatch);

    MultiPmeRequest multiPmeRequest = new MultiPmeRequest(_version,
      multiPmeContext.getClientId(), multiPmeContext.getRequestId(),
      multiPmeContext.getSessionId(), requestHeader, jobOnSmidsCollection);

    return multiPmeRequest;
  }
}
