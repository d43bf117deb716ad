/*
 * Converts a MultiPmeRequest domain object into an XML string by copying it into the
 * JAXB-generated MultiPmeRequest_0_1_0_0 object tree and marshalling that tree. createRequest is
 * the only public entry point: it builds the root and descends through the header, request config,
 * add-ins, job-on-smids entries, batches, and their collect and invoke items. Each level has its
 * own private builder, and every builder receives the same ObjectFactory. The builders are static
 * and share no state except the logger, so they can run in any order. Optional source parts are
 * either skipped when null or empty, or handed to builders that validate them; only
 * generateRequest performs marshalling.
 */
package com.vmware.commonagent.subsys.clients;

import com.vmware.commonagent.contracts.IAttachment;
import com.vmware.commonagent.contracts.dependencies.InstanceKey;
import com.vmware.commonagent.contracts.dependencies.InstanceSpecifier;
import com.vmware.commonagent.contracts.dependencies.JobOnSmids;
import com.vmware.commonagent.contracts.dependencies.MultiPmeRequest;
import com.vmware.commonagent.contracts.dependencies.Parameter;
import com.vmware.commonagent.contracts.dependencies.PmeCollectInstances;
import com.vmware.commonagent.contracts.dependencies.PmeCollectSchema;
import com.vmware.commonagent.contracts.dependencies.PmeInvokeClassOperation;
import com.vmware.commonagent.contracts.dependencies.PmeInvokeInstanceOperation;
import com.vmware.commonagent.contracts.dependencies.Property;
import com.vmware.commonagent.contracts.dependencies.RequestConfig;
import com.vmware.commonagent.contracts.dependencies.RequestHeader;
import com.vmware.commonagent.contracts.dependencies.ValidateParameter;
import com.vmware.commonagent.contracts.exceptions.BadParameterException;
import com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.AddInCollection;
import com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.AddIns;
import com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.Attachment;
import com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.AttachmentCollection;
import com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.ClassFilterCollection;
import com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.ClassSpecifier;
import com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.FullyQualifiedClass;
import com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.InstanceFilterCollection;
import com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.InstanceKeyCollection;
import com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.InstanceKeyPart;
import com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.JobOnSmidsCollection;
import com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.MultiPmeRequestConfig;
import com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.MultiPmeRequestHeader;
import com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.ObjectFactory;
import com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.Operation;
import com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.ParameterCollection;
import com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.ParameterType;
import com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.PmeBatch;
import com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.PmeCollectInstancesCollection;
import com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.PmeInvokeClassOperationCollection;
import com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.PmeInvokeInstanceOperationCollection;
import com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.PropertyCollection;
import com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.PropertyType;
import com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.ResponseFormatType;
import com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.SamlToken;
import com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.SmidCollection;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Factory for generating XML request documents from MultiPmeRequest objects.
 */
public final class MultiPmeRequestFactory
{
   /**
    * Used only by generateRequest, to record a marshalling failure before it is rethrown as
    * BadParameterException.
    */
   private static final Log _log = LogFactory.getLog(MultiPmeRequestFactory.class);

   /**
    * Generate an XML document from the provided MultiPmeRequest
    * object according to the MultiPmeRequest Schema v0.1.0.0.
    *
    * @param multiPmeRequest MultiPmeRequest object used to create XML document.
    * @return String XML document.
    */
   public static String createRequest(
      MultiPmeRequest multiPmeRequest
   )
   {
      // The client id and request id are dereferenced with toString below, so they must be
      // non-null as well as the request itself.
      ValidateParameter.NotNull("multiPmeRequest", multiPmeRequest);

      // One factory is created per call and passed down through every builder, so the whole
      // generated tree comes from a single ObjectFactory instance.
      ObjectFactory objectFactory = new ObjectFactory();

      // The generated root has the same simple name as the domain MultiPmeRequest, so it needs its
      // fully qualified name. Both ids are stored as the string form of their UUIDs.
      com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.MultiPmeRequest multiPmeRequestGen = objectFactory.createMultiPmeRequest();
      multiPmeRequestGen.setVersion(multiPmeRequest.getVersion());
      multiPmeRequestGen.setClientId(multiPmeRequest.getClientId().toString());
      multiPmeRequestGen.setRequestId(multiPmeRequest.getRequestId().toString());
      // The header is required: createRequestHeader validates it, and also its config and SAML
      // token, before the root is complete.
      multiPmeRequestGen.setRequestHeader(createRequestHeader(
         objectFactory, 
         multiPmeRequest.getRequestHeader()
      ));
      // The job set is required. Each entry becomes one generated JobOnSmids element, built by
      // createJobOnSmidsCollection.
      multiPmeRequestGen.setJobOnSmidsCollection(createJobOnSmidsCollection(
         objectFactory,
         multiPmeRequest.getJobOnSmidsCollection()
      ));
      // The session id is optional. When it is null, setSessionId is never called and the
      // generated root keeps its default.
      UUID sessionId = multiPmeRequest.getSessionId();
      if (sessionId != null) {
         multiPmeRequestGen.setSessionId(sessionId.toString());
      }

      // The generated root class is the class bound into the JAXB context, and the root built
      // above is the object that gets marshalled.
      return generateRequest(com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.MultiPmeRequest.class, multiPmeRequestGen);
   }

   /**
    * Walks the job set in its iteration order and appends one generated JobOnSmids per entry, so
    * element order in the XML follows the Set implementation the caller used.
    */
   private static JobOnSmidsCollection createJobOnSmidsCollection(
      ObjectFactory objectFactory,
      Set<JobOnSmids> jobOnSmidsCollection
   )
   {
      ValidateParameter.NotNull("objectFactory", objectFactory);
      ValidateParameter.NotNull("jobOnSmidsCollection", jobOnSmidsCollection);

      JobOnSmidsCollection jobOnSmidsCollectionGen = objectFactory.createJobOnSmidsCollection();
      // Elements are added to the list returned by getJobOnSmids rather than passed to a setter,
      // following the generated-class convention of a live list accessor.
      List<com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.JobOnSmids> jobOnSmidsListGen = jobOnSmidsCollectionGen.getJobOnSmids();

      for (JobOnSmids jobOnSmids : jobOnSmidsCollection) {
         jobOnSmidsListGen.add(createJobOnSmids(objectFactory, jobOnSmids));
      }

      return jobOnSmidsCollectionGen;
   }

   /**
    * Pairs the entry's smid set with its batch. Both go to builders that validate them, so every
    * entry needs at least one smid and a non-null batch.
    */
   private static com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.JobOnSmids createJobOnSmids(
      ObjectFactory objectFactory,
      JobOnSmids jobOnSmids
   )
   {
      ValidateParameter.NotNull("objectFactory", objectFactory);
      ValidateParameter.NotNull("jobOnSmids", jobOnSmids);

      com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.JobOnSmids jobOnSmidsGen = objectFactory.createJobOnSmids();
      jobOnSmidsGen.setSmidCollection(createSmidCollection(
         objectFactory,
         jobOnSmids.getSmidCollection()
      ));
      jobOnSmidsGen.setBatch(createPmeBatch(
         objectFactory, 
         jobOnSmids.getPmeBatch()
      ));

      return jobOnSmidsGen;
   }

   /**
    * Converts each smid UUID to its string form. NotNullOrEmpty requires at least one smid; for
    * example, a set holding two UUIDs yields a SmidCollection with two Smid strings in the set's
    * iteration order.
    */
   private static SmidCollection createSmidCollection(
      ObjectFactory objectFactory,
      Set<UUID> smidCollection
   )
   {
      ValidateParameter.NotNull("objectFactory", objectFactory);
      ValidateParameter.NotNullOrEmpty("smidCollection", smidCollection);

      // The list returned by getSmid is filled in place. Nothing else is attached to the
      // collection object.
      SmidCollection smidCollectionGen = objectFactory.createSmidCollection();
      List<String> smidListGen = smidCollectionGen.getSmid();

      for (UUID smid : smidCollection) {
         smidListGen.add(smid.toString());
      }

      return smidCollectionGen;
   }

   /**
    * Fills a generated batch with up to four optional parts: collect schema, collect instances,
    * class operations and instance operations. A batch with none of them becomes an empty PmeBatch
    * element.
    */
   private static PmeBatch createPmeBatch(
      ObjectFactory objectFactory,
      com.vmware.commonagent.contracts.dependencies.PmeBatch pmeBatch
   )
   {
      ValidateParameter.NotNull("objectFactory", objectFactory);
      ValidateParameter.NotNull("pmeBatch", pmeBatch);

      PmeBatch pmeBatchGen = objectFactory.createPmeBatch();

      // The collect schema is checked only for null, because it is a single item rather than a
      // set.
      PmeCollectSchema pmeCollectSchema = pmeBatch.getPmeCollectSchema();
      if (pmeCollectSchema != null) {
         pmeBatchGen.setCollectSchema(createCollectSchema(objectFactory, pmeCollectSchema));
      }

      // The three collection parts are built only when non-null and non-empty, because each
      // collection builder requires a non-empty set through NotNullOrEmpty. An empty set is
      // therefore left out instead of reaching that guard.
      Set<PmeCollectInstances> pmeCollectInstancesCollection = pmeBatch.getPmeCollectInstancesCollection();
      if (pmeCollectInstancesCollection != null && !pmeCollectInstancesCollection.isEmpty()) {
         pmeBatchGen.setCollectInstancesCollection(createCollectInstancesCollection(objectFactory, pmeCollectInstancesCollection));
      }

      Set<PmeInvokeClassOperation> pmeInvokeClassOperationCollection = pmeBatch.getPmeInvokeClassOperationCollection();
      if (pmeInvokeClassOperationCollection != null && !pmeInvokeClassOperationCollection.isEmpty()) {
         pmeBatchGen.setInvokeClassOperationCollection(createInvokeClassOperationCollection(objectFactory, pmeInvokeClassOperationCollection));
      }

      Set<PmeInvokeInstanceOperation> pmeInvokeInstanceOperationCollection = pmeBatch.getPmeInvokeInstanceOperationCollection();
      if (pmeInvokeInstanceOperationCollection != null && !pmeInvokeInstanceOperationCollection.isEmpty()) {
         pmeBatchGen.setInvokeInstanceOperationCollection(createInvokeInstanceOperationCollection(objectFactory, pmeInvokeInstanceOperationCollection));
      }

      return pmeBatchGen;
   }

   /**
    * Copies only the job id, as a string. The id must be non-null because toString is called on
    * it.
    */
   private static com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.PmeCollectSchema createCollectSchema(
      ObjectFactory objectFactory,
      PmeCollectSchema pmeCollectSchema
   )
   {
      ValidateParameter.NotNull("objectFactory", objectFactory);
      ValidateParameter.NotNull("pmeCollectSchema", pmeCollectSchema);

      com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.PmeCollectSchema pmeCollectSchemaGen = objectFactory.createPmeCollectSchema();
      pmeCollectSchemaGen.setJobId(pmeCollectSchema.getJobId().toString());

      return pmeCollectSchemaGen;
   }

   /**
    * Maps each collect-instances item through createCollectInstances, in set order. The set must
    * be non-empty; createPmeBatch only calls this builder after checking that.
    */
   private static PmeCollectInstancesCollection createCollectInstancesCollection(
      ObjectFactory objectFactory,
      Set<PmeCollectInstances> pmeCollectInstancesCollection
   )
   {
      ValidateParameter.NotNull("objectFactory", objectFactory);
      ValidateParameter.NotNullOrEmpty("pmeCollectInstancesCollection", pmeCollectInstancesCollection);

      PmeCollectInstancesCollection pmeCollectInstancesCollectionGen = objectFactory.createPmeCollectInstancesCollection();
      List<com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.PmeCollectInstances> pmeCollectInstancesListGen = pmeCollectInstancesCollectionGen.getCollectInstances();

      for (PmeCollectInstances pmeCollectInstances : pmeCollectInstancesCollection) {
         pmeCollectInstancesListGen.add(createCollectInstances(objectFactory, pmeCollectInstances));
      }

      return pmeCollectInstancesCollectionGen;
   }

   /**
    * Maps each class-operation item through createInvokeClassOperation, in set order. The set must
    * be non-empty, as createPmeBatch ensures.
    */
   private static PmeInvokeClassOperationCollection createInvokeClassOperationCollection(
      ObjectFactory objectFactory,
      Set<PmeInvokeClassOperation> pmeInvokeClassOperationCollection
   )
   {
      ValidateParameter.NotNull("objectFactory", objectFactory);
      ValidateParameter.NotNullOrEmpty("pmeInvokeClassOperationCollection", pmeInvokeClassOperationCollection);

      PmeInvokeClassOperationCollection pmeInvokeClassOperationCollectionGen = objectFactory.createPmeInvokeClassOperationCollection();
      List<com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.PmeInvokeClassOperation> pmeInvokeClassOperationListGen = pmeInvokeClassOperationCollectionGen.getInvokeClassOperation();

      for (PmeInvokeClassOperation pmeInvokeClassOperation : pmeInvokeClassOperationCollection) {
         pmeInvokeClassOperationListGen.add(createInvokeClassOperation(objectFactory, pmeInvokeClassOperation));
      }

      return pmeInvokeClassOperationCollectionGen;
   }

   /**
    * Maps each instance-operation item through createInvokeInstanceOperation, in set order. The
    * set must be non-empty, as createPmeBatch ensures.
    */
   private static PmeInvokeInstanceOperationCollection createInvokeInstanceOperationCollection(
      ObjectFactory objectFactory,
      Set<PmeInvokeInstanceOperation> pmeInvokeInstanceOperationCollection
   )
   {
      ValidateParameter.NotNull("objectFactory", objectFactory);
      ValidateParameter.NotNullOrEmpty("pmeInvokeInstanceOperationCollection", pmeInvokeInstanceOperationCollection);

      PmeInvokeInstanceOperationCollection pmeInvokeInstanceOperationCollectionGen = objectFactory.createPmeInvokeInstanceOperationCollection();
      List<com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.PmeInvokeInstanceOperation> pmeInvokeInstanceOperationListGen = pmeInvokeInstanceOperationCollectionGen.getInvokeInstanceOperation();

      for (PmeInvokeInstanceOperation pmeInvokeInstanceOperation : pmeInvokeInstanceOperationCollection) {
         pmeInvokeInstanceOperationListGen.add(createInvokeInstanceOperation(objectFactory, pmeInvokeInstanceOperation));
      }

      return pmeInvokeInstanceOperationCollectionGen;
   }

   /**
    * The job id and class specifier are required. The instance specifier, parameters and
    * attachments are optional: each is added only when present, and the two sets only when
    * non-empty, so their builders' NotNullOrEmpty guards are never triggered from here.
    */
   private static com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.PmeCollectInstances createCollectInstances(
      ObjectFactory objectFactory,
      PmeCollectInstances pmeCollectInstances
   )
   {
      ValidateParameter.NotNull("objectFactory", objectFactory);
      ValidateParameter.NotNull("pmeCollectInstances", pmeCollectInstances);

      com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.PmeCollectInstances collectInstancesGen = objectFactory.createPmeCollectInstances();
      collectInstancesGen.setJobId(pmeCollectInstances.getJobId().toString());
      collectInstancesGen.setClassSpecifier(createClassSpecifier(objectFactory, pmeCollectInstances.getClassSpecifier()));

      InstanceSpecifier instanceSpecifier = pmeCollectInstances.getInstanceSpecifier();
      if (instanceSpecifier != null) {
         collectInstancesGen.setInstanceSpecifier(createInstanceSpecifier(objectFactory, instanceSpecifier));
      }

      Set<Parameter> parameterCollection = pmeCollectInstances.getParameterCollection();
      if (parameterCollection != null && !parameterCollection.isEmpty()) {
         collectInstancesGen.setParameterCollection(createParameterCollection(objectFactory, parameterCollection));
      }

      Set<IAttachment> attachmentCollection = pmeCollectInstances.getAttachmentCollection();
      if (attachmentCollection != null && !attachmentCollection.isEmpty()) {
         collectInstancesGen.setAttachmentCollection(createAttachmentCollection(objectFactory, attachmentCollection));
      }

      return collectInstancesGen;
   }

   /**
    * The job id, class specifier and operation are all required; only the attachment set is
    * optional. Unlike collect instances, this item has no instance specifier.
    */
   private static com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.PmeInvokeClassOperation createInvokeClassOperation(
      ObjectFactory objectFactory,
      PmeInvokeClassOperation pmeInvokeClassOperation
   )
   {
      ValidateParameter.NotNull("objectFactory", objectFactory);
      ValidateParameter.NotNull("pmeInvokeClassOperation", pmeInvokeClassOperation);

      com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.PmeInvokeClassOperation invokeClassOperationGen = objectFactory.createPmeInvokeClassOperation();
      invokeClassOperationGen.setJobId(pmeInvokeClassOperation.getJobId().toString());
      invokeClassOperationGen.setClassSpecifier(createClassSpecifier(objectFactory, pmeInvokeClassOperation.getClassSpecifier()));
      invokeClassOperationGen.setOperation(createOperation(objectFactory, pmeInvokeClassOperation.getOperation()));

      Set<IAttachment> attachmentCollection = pmeInvokeClassOperation.getAttachmentCollection();
      if (attachmentCollection != null && !attachmentCollection.isEmpty()) {
         invokeClassOperationGen.setAttachmentCollection(createAttachmentCollection(objectFactory, attachmentCollection));
      }

      return invokeClassOperationGen;
   }

   /**
    * Differs from createCollectInstances in that the instance specifier is required. It is passed
    * straight to createInstanceSpecifier, which validates it as non-null. The operation is
    * mandatory here as well.
    */
   private static com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.PmeInvokeInstanceOperation createInvokeInstanceOperation(
      ObjectFactory objectFactory,
      PmeInvokeInstanceOperation pmeInvokeInstanceOperation
   )
   {
      ValidateParameter.NotNull("objectFactory", objectFactory);
      ValidateParameter.NotNull("pmeInvokeInstanceOperation", pmeInvokeInstanceOperation);

      com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.PmeInvokeInstanceOperation invokeInstanceOperationGen = objectFactory.createPmeInvokeInstanceOperation();
      invokeInstanceOperationGen.setJobId(pmeInvokeInstanceOperation.getJobId().toString());
      invokeInstanceOperationGen.setClassSpecifier(createClassSpecifier(objectFactory, pmeInvokeInstanceOperation.getClassSpecifier()));
      invokeInstanceOperationGen.setOperation(createOperation(objectFactory, pmeInvokeInstanceOperation.getOperation()));
      invokeInstanceOperationGen.setInstanceSpecifier(createInstanceSpecifier(objectFactory, pmeInvokeInstanceOperation.getInstanceSpecifier()));

      Set<IAttachment> attachmentCollection = pmeInvokeInstanceOperation.getAttachmentCollection();
      if (attachmentCollection != null && !attachmentCollection.isEmpty()) {
         invokeInstanceOperationGen.setAttachmentCollection(createAttachmentCollection(objectFactory, attachmentCollection));
      }

      return invokeInstanceOperationGen;
   }

   /**
    * The filter collection and the fully qualified class are each added only when non-null; both
    * can be set together. If both are null, an empty ClassSpecifier is returned.
    */
   private static ClassSpecifier createClassSpecifier(
      ObjectFactory objectFactory,
      com.vmware.commonagent.contracts.dependencies.ClassSpecifier classSpecifier
   )
   {
      ValidateParameter.NotNull("objectFactory", objectFactory);
      ValidateParameter.NotNull("classSpecifier", classSpecifier);

      ClassSpecifier classSpecifierGen = objectFactory.createClassSpecifier();

      // Only null is checked here. An empty filter set still reaches createClassFilterCollection,
      // whose NotNullOrEmpty guard then applies, and the filter dialect must be non-empty whenever
      // filters are present.
      if (classSpecifier.getClassFilterCollection() != null) {
         classSpecifierGen.setClassFilterCollection(createClassFilterCollection(objectFactory, classSpecifier.getClassFilterDialect(), classSpecifier.getClassFilterCollection()));
      }

      if (classSpecifier.getFullyQualifiedClass() != null) {
         classSpecifierGen.setFullyQualifiedClass(createFullyQualifiedClass(objectFactory, classSpecifier.getFullyQualifiedClass()));
      }

      return classSpecifierGen;
   }

   /**
    * The domain method name becomes the generated operation name. Parameters are optional and are
    * attached only when the set has entries.
    */
   private static Operation createOperation(
      ObjectFactory objectFactory,
      com.vmware.commonagent.contracts.dependencies.Operation operation
   )
   {
      ValidateParameter.NotNull("objectFactory", objectFactory);
      ValidateParameter.NotNull("operation", operation);

      Operation operationGen = objectFactory.createOperation();
      operationGen.setName(operation.getMethodName());
      // A null or empty parameter collection is skipped.
      if ((operation.getParameterCollection() != null) && (!operation.getParameterCollection().isEmpty())) {
         operationGen.setParameterCollection(createParameterCollection(objectFactory, operation.getParameterCollection()));
      }

      return operationGen;
   }

   /**
    * Mirrors createClassSpecifier. A filter collection with its dialect, a key collection, or both
    * are added when non-null; if neither is present, the generated InstanceSpecifier is empty.
    */
   private static com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.InstanceSpecifier createInstanceSpecifier(
      ObjectFactory objectFactory,
      InstanceSpecifier instanceSpecifier
   )
   {
      ValidateParameter.NotNull("objectFactory", objectFactory);
      ValidateParameter.NotNull("instanceSpecifier", instanceSpecifier);

      com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.InstanceSpecifier instanceSpecifierGen
         = objectFactory.createInstanceSpecifier();

      if (instanceSpecifier.getInstanceFilterCollection() != null) {
         instanceSpecifierGen.setInstanceFilterCollection(createInstanceFilterCollection(objectFactory, instanceSpecifier.getInstanceFilterDialect(), instanceSpecifier.getInstanceFilterCollection()));
      }

      // An empty key set passes this null check and is then subject to NotNullOrEmpty in
      // createInstanceKeyCollection.
      if (instanceSpecifier.getInstanceKeyCollection() != null) {
         instanceSpecifierGen.setInstanceKeyCollection(createInstanceKeyCollection(objectFactory, instanceSpecifier.getInstanceKeyCollection()));
      }

      return instanceSpecifierGen;
   }

   /**
    * The request config and SAML token are mandatory, since both builders validate non-null input.
    * The echo property bag is optional and is checked here only for null.
    */
   private static MultiPmeRequestHeader createRequestHeader(
      ObjectFactory objectFactory,
      RequestHeader requestHeader
   )
   {
      ValidateParameter.NotNull("objectFactory", objectFactory);
      ValidateParameter.NotNull("requestHeader", requestHeader);

      MultiPmeRequestHeader requestHeaderGen = objectFactory.createMultiPmeRequestHeader();
      requestHeaderGen.setRequestConfig(createRequestConfig(objectFactory, requestHeader.getRequestConfig()));
      requestHeaderGen.setSamlToken(createSamlToken(objectFactory, requestHeader.getSamlToken()));

      // An empty echo property bag is not filtered out. createPropertyCollection requires a
      // non-empty set, so callers should pass null rather than an empty bag.
      if (requestHeader.getEchoPropertyBag() != null) {
         requestHeaderGen.setEchoPropertyBag(createPropertyCollection(objectFactory, requestHeader.getEchoPropertyBag()));
      }

      return requestHeaderGen;
   }

   /**
    * The domain token must still be non-null to pass validation, even though none of its contents
    * are read.
    */
   private static SamlToken createSamlToken(
      ObjectFactory objectFactory,
      com.vmware.commonagent.security.SamlToken samlToken
   )
   {
      ValidateParameter.NotNull("objectFactory", objectFactory);
      ValidateParameter.NotNull("samlToken", samlToken);

      // The token content is not copied; only an empty element is produced
      SamlToken samlTokenGen = objectFactory.createSamlToken();

      return samlTokenGen;
   }

   /**
    * Copies the three identifying strings. The domain getters getNamespace and getVersion map to
    * the generated setters setClassNamespace and setClassVersion.
    */
   private static FullyQualifiedClass createFullyQualifiedClass(
      ObjectFactory objectFactory,
      com.vmware.commonagent.contracts.dependencies.FullyQualifiedClass fullyQualifiedClass
   )
   {
      ValidateParameter.NotNull("objectFactory", objectFactory);
      ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);

      FullyQualifiedClass fullyQualifiedClassGen = objectFactory.createFullyQualifiedClass();
      fullyQualifiedClassGen.setClassNamespace(fullyQualifiedClass.getNamespace());
      fullyQualifiedClassGen.setClassVersion(fullyQualifiedClass.getVersion());
      fullyQualifiedClassGen.setClassName(fullyQualifiedClass.getClassName());

      return fullyQualifiedClassGen;
   }

   /**
    * Builds the generated config: the response format type is required, and the request and
    * response add-in sets are each optional.
    */
   private static MultiPmeRequestConfig createRequestConfig(
      ObjectFactory objectFactory,
      RequestConfig requestConfig
   )
   {
      ValidateParameter.NotNull("objectFactory", objectFactory);
      ValidateParameter.NotNull("requestConfig", requestConfig);

      MultiPmeRequestConfig requestConfigGen = objectFactory.createMultiPmeRequestConfig();
      // The response format is converted by its text. The domain enum's toString must match a
      // value the generated ResponseFormatType.fromValue accepts, and getResponseFormatType must
      // be non-null. This conversion runs before any add-in work.
      com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.ResponseFormatType responseFormatTypeGen = ResponseFormatType.fromValue(requestConfig.getResponseFormatType().toString());

      // Each add-in set is added only when non-null. An empty set still reaches createAddIns,
      // where NotNullOrEmpty applies.
      if (requestConfig.getRequestProcessorAddIns() != null) {
         requestConfigGen.setRequestProcessorAddIns(createAddIns(objectFactory, requestConfig.getRequestProcessorAddIns()));
      }
      if (requestConfig.getResponseProcessorAddIns() != null) {
         requestConfigGen.setResponseProcessorAddIns(createAddIns(objectFactory, requestConfig.getResponseProcessorAddIns()));
      }

      // The format is set last. The order of the setter calls does not affect the resulting
      // object.
      requestConfigGen.setResponseFormatType(responseFormatTypeGen);

      return requestConfigGen;
   }

   /**
    * Turns a set of name sets into nested elements. Each inner set becomes one AddInCollection of
    * names, and the outer set becomes the list of those collections. For example, {{a, b}, {c}}
    * yields two AddInCollection elements, one with names a and b and one with c, in set iteration
    * order.
    */
   private static AddIns createAddIns(
      ObjectFactory objectFactory,
      Set<Set<String>> addIns
   )
   {
      ValidateParameter.NotNull("objectFactory", objectFactory);
      ValidateParameter.NotNullOrEmpty("addIns", addIns);

      AddIns addInsGen = objectFactory.createAddIns();
      List<AddInCollection> parallelAddInsCollectionGen = addInsGen.getAddInCollection();

      // Only the outer set is checked for emptiness. An empty inner set produces an
      // AddInCollection with no names.
      for(Set<String> addInCollection : addIns) {
         AddInCollection serialAddInCollectionGen = objectFactory.createAddInCollection();
         List<String> addInCollectionGen = serialAddInCollectionGen.getName();

         for (String addIn : addInCollection) {
            addInCollectionGen.add(addIn);
         }

         parallelAddInsCollectionGen.add(serialAddInCollectionGen);
      }

      return addInsGen;
   }

   /**
    * Writes the dialect once on the collection, then appends every filter string. Both the dialect
    * and at least one filter are required. For example, dialect d with filters f1 and f2 gives one
    * ClassFilterCollection carrying dialect d and two ClassFilter strings.
    */
   private static ClassFilterCollection createClassFilterCollection(
      ObjectFactory objectFactory,
      String classFilterDialect,
      Set<String> classFilterCollection
   )
   {
      ValidateParameter.NotNull("objectFactory", objectFactory);
      ValidateParameter.NotNullOrEmpty("classFilterDialect", classFilterDialect);
      ValidateParameter.NotNullOrEmpty("classFilterCollection", classFilterCollection);

      ClassFilterCollection classFilterCollectionGen = objectFactory.createClassFilterCollection();
      classFilterCollectionGen.setDialect(classFilterDialect);

      List<String> classFilterGen = classFilterCollectionGen.getClassFilter();
      for (String classFilter : classFilterCollection) {
         classFilterGen.add(classFilter);
      }

      return classFilterCollectionGen;
   }

   /**
    * Same shape as createClassFilterCollection, applied to instance filters: one dialect attribute
    * plus every filter string in set order, with both required to be non-empty.
    */
   private static InstanceFilterCollection createInstanceFilterCollection(
      ObjectFactory objectFactory,
      String instanceFilterDialect,
      Set<String> instanceFilterCollection
   )
   {
      ValidateParameter.NotNull("objectFactory", objectFactory);
      ValidateParameter.NotNullOrEmpty("instanceFilterDialect", instanceFilterDialect);
      ValidateParameter.NotNullOrEmpty("instanceFilterCollection", instanceFilterCollection);

      InstanceFilterCollection instanceFilterCollectionGen = objectFactory.createInstanceFilterCollection();
      instanceFilterCollectionGen.setDialect(instanceFilterDialect);

      List<String> instanceFilterGen = instanceFilterCollectionGen.getInstanceFilter();
      for (String instanceFilter : instanceFilterCollection) {
         instanceFilterGen.add(instanceFilter);
      }

      return instanceFilterCollectionGen;
   }

   /**
    * Copies each property's name, type and value. The type is converted through the text of its
    * toString into the generated PropertyType, so both enumerations must share spellings. The
    * value is stored as its toString form, so a value whose toString is 42 is written as 42.
    */
   private static PropertyCollection createPropertyCollection(
      ObjectFactory objectFactory, 
      Set<Property> propertyCollection
   )
   {
      ValidateParameter.NotNull("objectFactory", objectFactory);
      ValidateParameter.NotNullOrEmpty("propertyCollection", propertyCollection);

      PropertyCollection propertyCollectionGen = objectFactory.createPropertyCollection();
      List<com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.Property> propertyListGen = propertyCollectionGen.getProperty();

      for (Property property : propertyCollection) {
         com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.Property propertyGen = objectFactory.createProperty();
         com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.PropertyType propertyTypeGen = PropertyType.fromValue(property.getType().toString());

         propertyGen.setName(property.getName());
         propertyGen.setType(propertyTypeGen);
         // Both the type and the value must be non-null, because toString is called on each.
         propertyGen.setValue(property.getValue().toString());

         propertyListGen.add(propertyGen);
      }

      return propertyCollectionGen;
   }

   /**
    * Same conversion as createPropertyCollection, applied to parameters. The name is copied, the
    * type is converted through its text into ParameterType, and the value becomes its toString
    * form. The set must be non-empty, which is why its callers skip empty sets.
    */
   private static ParameterCollection createParameterCollection(
      ObjectFactory objectFactory,
      Set<Parameter> parameterCollection
   )
   {
      ValidateParameter.NotNull("objectFactory", objectFactory);
      ValidateParameter.NotNullOrEmpty("parameterCollection", parameterCollection);

      ParameterCollection parameterCollectionGen = objectFactory.createParameterCollection();
      List<com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.Parameter> parameterListGen = parameterCollectionGen.getParameter();

      for (Parameter parameter : parameterCollection) {
         com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.Parameter parameterGen = objectFactory.createParameter();
         com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.ParameterType parameterTypeGen = ParameterType.fromValue(parameter.getType().toString());

         parameterGen.setName(parameter.getName());
         parameterGen.setType(parameterTypeGen);
         parameterGen.setValue(parameter.getValue().toString());

         parameterListGen.add(parameterGen);
      }

      return parameterCollectionGen;
   }

   /**
    * Copies each attachment's name and type. The attachment's value is stored in the generated uri
    * field.
    */
   private static AttachmentCollection createAttachmentCollection(
      ObjectFactory objectFactory,
      Set<IAttachment> attachmentCollection
   )
   {
      ValidateParameter.NotNull("objectFactory", objectFactory);
      ValidateParameter.NotNullOrEmpty("attachmentCollection", attachmentCollection);

      AttachmentCollection attachmentCollectionGen = objectFactory.createAttachmentCollection();
      List<Attachment> attachmentListGen = attachmentCollectionGen.getAttachment();

      for (IAttachment attachment : attachmentCollection) {
         Attachment attachmentGen = objectFactory.createAttachment();
         attachmentGen.setName(attachment.getName());
         attachmentGen.setType(attachment.getType());
         attachmentGen.setUri(attachment.getValue());

         attachmentListGen.add(attachmentGen);
      }

      return attachmentCollectionGen;
   }

   /**
    * Builds composite keys from nested sets. Each inner set of InstanceKey items becomes one
    * generated InstanceKey, and each item becomes one InstanceKeyPart holding a property and a
    * value. For example, {{(id, 7), (host, h)}} yields one InstanceKey with two parts.
    */
   private static InstanceKeyCollection createInstanceKeyCollection(
      ObjectFactory objectFactory,
      Set<Set<InstanceKey>> instanceKeyCollection
   )
   {
      ValidateParameter.NotNull("objectFactory", objectFactory);
      ValidateParameter.NotNullOrEmpty("instanceKeyCollection", instanceKeyCollection);

      InstanceKeyCollection instanceKeyCollectionGen = objectFactory.createInstanceKeyCollection();
      List<com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.InstanceKey> instanceKeyListGen = instanceKeyCollectionGen.getInstanceKey();

      for (Set<InstanceKey> instanceKey : instanceKeyCollection) {
         com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0.InstanceKey instanceKeyGen = objectFactory.createInstanceKey();
         List<InstanceKeyPart> instanceKeyPartListGen = instanceKeyGen.getInstanceKeyPart();

         // Only the outer set is checked for emptiness. An empty inner set produces an InstanceKey
         // element with no parts.
         for(InstanceKey instanceKeyPart : instanceKey) {
            InstanceKeyPart instanceKeyPartGen = objectFactory.createInstanceKeyPart();
            instanceKeyPartGen.setProperty(instanceKeyPart.getProperty());
            instanceKeyPartGen.setValue(instanceKeyPart.getValue());
            instanceKeyPartListGen.add(instanceKeyPartGen);
         }

         instanceKeyListGen.add(instanceKeyGen);
      }

      return instanceKeyCollectionGen;
   }

   /**
    * Marshals any JAXB-bound object to a formatted XML string. It takes the raw Class type, so
    * callers must pass the class that matches the object's generated type.
    */
   private static String generateRequest(
      Class classToBeBound,
      Object object
   )
   {
      ValidateParameter.NotNull("classToBeBound", classToBeBound);
      ValidateParameter.NotNull("object", object);

      String request;

      try
      {
         // A new JAXBContext is created on every call, so each request pays the context
         // construction cost.
         JAXBContext jaxbContext = JAXBContext.newInstance(classToBeBound);
         Marshaller marshaller = jaxbContext.createMarshaller();
         // Formatted output adds line breaks and indentation to the XML, which changes the text
         // but not its content.
         marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
         ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
         marshaller.marshal(object, outputStream);

         // The marshaller writes UTF-8, its default encoding.
         request = outputStream.toString(StandardCharsets.UTF_8);
      }
      catch(JAXBException ex)
      {
         // Any marshalling error is logged at fatal level with its stack trace, then wrapped in
         // BadParameterException. Callers therefore see a runtime failure instead of a checked
         // JAXBException.
         _log.fatal("Caught Exception: ", ex);
         throw new BadParameterException(ex);
      }

      return request;
   }
}
