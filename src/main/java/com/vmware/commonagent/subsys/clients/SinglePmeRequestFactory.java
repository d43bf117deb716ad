/*
 * Converts a caller's single PME request into XML text, built from JAXB-generated schema classes.
 * createRequest copies the top-level identifiers, then asks private helpers for the header and the
 * batch. Each helper turns one contract type into its generated counterpart and calls further
 * helpers for nested parts, so the data flows down the tree and comes back up as one generated
 * object graph. A single ObjectFactory is created per request and passed to every helper. The
 * finished graph is handed to generateRequest, which marshals it to formatted XML. The class holds
 * no mutable state; its one field is the logger.
 */
package com.vmware.commonagent.subsys.clients;

import com.vmware.commonagent.contracts.IAttachment;
import com.vmware.commonagent.contracts.dependencies.InstanceKey;
import com.vmware.commonagent.contracts.dependencies.InstanceSpecifier;
import com.vmware.commonagent.contracts.dependencies.Parameter;
import com.vmware.commonagent.contracts.dependencies.PmeCollectInstances;
import com.vmware.commonagent.contracts.dependencies.PmeCollectSchema;
import com.vmware.commonagent.contracts.dependencies.PmeInvokeClassOperation;
import com.vmware.commonagent.contracts.dependencies.PmeInvokeInstanceOperation;
import com.vmware.commonagent.contracts.dependencies.Property;
import com.vmware.commonagent.contracts.dependencies.RequestConfig;
import com.vmware.commonagent.contracts.dependencies.RequestHeader;
import com.vmware.commonagent.contracts.dependencies.SinglePmeRequest;
import com.vmware.commonagent.contracts.dependencies.ValidateParameter;
import com.vmware.commonagent.contracts.exceptions.BadParameterException;
import com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.AddInCollection;
import com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.AddIns;
import com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.Attachment;
import com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.AttachmentCollection;
import com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.ClassFilterCollection;
import com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.ClassSpecifier;
import com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.FullyQualifiedClass;
import com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.InstanceFilterCollection;
import com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.InstanceKeyCollection;
import com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.InstanceKeyPart;
import com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.ObjectFactory;
import com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.Operation;
import com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.ParameterCollection;
import com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.ParameterType;
import com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.PmeBatch;
import com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.PmeCollectInstancesCollection;
import com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.PmeInvokeClassOperationCollection;
import com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.PmeInvokeInstanceOperationCollection;
import com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.PropertyCollection;
import com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.PropertyType;
import com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.ResponseFormatType;
import com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.SamlToken;
import com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.SinglePmeRequestConfig;
import com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.SinglePmeRequestHeader;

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
 * Every member is static, so concurrent callers share nothing except the logger and each call
 * builds its own objects.
 */
public final class SinglePmeRequestFactory {
    /**
     * Used only when marshalling fails, just before the failure is rethrown.
     */
    private static final Log _log = LogFactory.getLog(SinglePmeRequestFactory.class);

    /**
     * Returns the marshalled XML for the given request. Required values are read directly and
     * optional ones are null-checked, so a missing required value fails during the build before
     * any XML is produced.
     */
    public static String createRequest(SinglePmeRequest singlePmeRequest) {
        
        // Every helper begins with the same ValidateParameter guards on its arguments, so a null
        // required part is caught at the helper that receives it.
        ValidateParameter.NotNull("singlePmeRequest", singlePmeRequest);
        
        // One factory is shared by every helper for the whole request, so all generated objects
        // come from the same instance.
        ObjectFactory objectFactory = new ObjectFactory();
        
        com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.SinglePmeRequest singlePmeRequestGen = objectFactory.createSinglePmeRequest();
        
        singlePmeRequestGen.setVersion(singlePmeRequest.getVersion());
        // The client id, request id and smid are required: toString is called on them directly, so
        // a null value throws NullPointerException here.
        singlePmeRequestGen.setClientId(singlePmeRequest.getClientId().toString());
        singlePmeRequestGen.setRequestId(singlePmeRequest.getRequestId().toString());
        singlePmeRequestGen.setSmid(singlePmeRequest.getSmid().toString());        
        // The header and the batch are required; each is passed on without a null test, and the
        // receiving helper's guard checks it.
        singlePmeRequestGen.setRequestHeader(createRequestHeader(objectFactory, singlePmeRequest.getRequestHeader()));
        singlePmeRequestGen.setBatch(createPmeBatch(objectFactory, singlePmeRequest.getPmeBatch()));        
        
        // The session id is the only optional top-level value; when it is null the generated field
        // is left unset and no session id is written.
        UUID sessionId = singlePmeRequest.getSessionId();
        if (sessionId != null) {
            singlePmeRequestGen.setSessionId(sessionId.toString());
        }
        
        // The generated root class is passed so the JAXB context is bound to it and to the classes
        // it references.
        return generateRequest(com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.SinglePmeRequest.class, singlePmeRequestGen);
    }
    
    /**
     * Builds the batch from up to four independent parts: collect schema, collect instances, class
     * operations and instance operations. Each part is added only when present, so a batch with
     * none of them still yields an empty batch element.
     */
    private static com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.PmeBatch createPmeBatch(ObjectFactory objectFactory, com.vmware.commonagent.contracts.dependencies.PmeBatch pmeBatch) {

        ValidateParameter.NotNull("objectFactory", objectFactory);
        ValidateParameter.NotNull("pmeBatch", pmeBatch);

        com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.PmeBatch pmeBatchGen = objectFactory.createPmeBatch();

        PmeCollectSchema pmeCollectSchema = pmeBatch.getPmeCollectSchema();
        if (pmeCollectSchema != null) {
            pmeBatchGen.setCollectSchema(createCollectSchema(objectFactory, pmeCollectSchema));
        }

        Set<PmeCollectInstances> pmeCollectInstancesCollection = pmeBatch.getPmeCollectInstancesCollection();
        // Null and empty sets are both skipped here, so the collection helper's not-empty guard is
        // never reached with empty input and no empty wrapper element is written.
        if ((pmeCollectInstancesCollection != null) && (!pmeCollectInstancesCollection.isEmpty())) {
            pmeBatchGen.setCollectInstancesCollection(createCollectInstancesCollection(objectFactory, pmeCollectInstancesCollection));
        }

        Set<PmeInvokeClassOperation> pmeInvokeClassOperationCollection = pmeBatch.getPmeInvokeClassOperationCollection();
        if ((pmeInvokeClassOperationCollection != null) && (!pmeInvokeClassOperationCollection.isEmpty())) {
            pmeBatchGen.setInvokeClassOperationCollection(createInvokeClassOperationCollection(objectFactory, pmeInvokeClassOperationCollection));
        }

        Set<PmeInvokeInstanceOperation> pmeInvokeInstanceOperationCollection = pmeBatch.getPmeInvokeInstanceOperationCollection();
        if ((pmeInvokeInstanceOperationCollection != null) && (!pmeInvokeInstanceOperationCollection.isEmpty())) {
            pmeBatchGen.setInvokeInstanceOperationCollection(createInvokeInstanceOperationCollection(objectFactory, pmeInvokeInstanceOperationCollection));
        }

        return pmeBatchGen;
    }
    
    /**
     * Only the job id is carried over, through toString, so a null job id throws
     * NullPointerException.
     */
    private static com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.PmeCollectSchema createCollectSchema(ObjectFactory objectFactory, PmeCollectSchema pmeCollectSchema) {

        ValidateParameter.NotNull("objectFactory", objectFactory);
        ValidateParameter.NotNull("pmeCollectSchema", pmeCollectSchema);

        com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.PmeCollectSchema pmeCollectSchemaGen = objectFactory.createPmeCollectSchema();

        pmeCollectSchemaGen.setJobId(pmeCollectSchema.getJobId().toString());

        return pmeCollectSchemaGen;
    }
    
    /**
     * Items are appended to the list returned by the generated getter, which is never set back, so
     * that list is the collection element's own storage. Output order follows the set's iteration
     * order.
     */
    private static PmeCollectInstancesCollection createCollectInstancesCollection(ObjectFactory objectFactory, Set<PmeCollectInstances> pmeCollectInstancesCollection) {

        ValidateParameter.NotNull("objectFactory", objectFactory);
        ValidateParameter.NotNullOrEmpty("pmeCollectInstancesCollection", pmeCollectInstancesCollection);

        PmeCollectInstancesCollection pmeCollectInstancesCollectionGen = objectFactory.createPmeCollectInstancesCollection();
        List<com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.PmeCollectInstances> pmeCollectInstancesListGen = pmeCollectInstancesCollectionGen.getCollectInstances();
        
        for (PmeCollectInstances pmeCollectInstances : pmeCollectInstancesCollection) {
            pmeCollectInstancesListGen.add(createCollectInstances(objectFactory, pmeCollectInstances));
        }
        
        return pmeCollectInstancesCollectionGen;
    }
    
    /**
     * Same pattern as the collect-instances collection: one generated class operation per set
     * member, appended to the getter's list.
     */
    private static PmeInvokeClassOperationCollection createInvokeClassOperationCollection(ObjectFactory objectFactory, Set<PmeInvokeClassOperation> pmeInvokeClassOperationCollection) {

        ValidateParameter.NotNull("objectFactory", objectFactory);
        ValidateParameter.NotNullOrEmpty("pmeInvokeClassOperationCollection", pmeInvokeClassOperationCollection);

        PmeInvokeClassOperationCollection pmeInvokeClassOperationCollectionGen = objectFactory.createPmeInvokeClassOperationCollection();
        List<com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.PmeInvokeClassOperation> pmeInvokeClassOperationListGen = pmeInvokeClassOperationCollectionGen.getInvokeClassOperation();

        for (PmeInvokeClassOperation pmeInvokeClassOperation : pmeInvokeClassOperationCollection) {
            pmeInvokeClassOperationListGen.add(createInvokeClassOperation(objectFactory, pmeInvokeClassOperation));
        }

        return pmeInvokeClassOperationCollectionGen;
    }
    
    /**
     * Same pattern again, producing one generated instance operation per set member.
     */
    private static PmeInvokeInstanceOperationCollection createInvokeInstanceOperationCollection(ObjectFactory objectFactory, Set<PmeInvokeInstanceOperation> pmeInvokeInstanceOperationCollection) {

        ValidateParameter.NotNull("objectFactory", objectFactory);
        ValidateParameter.NotNullOrEmpty("pmeInvokeInstanceOperationCollection", pmeInvokeInstanceOperationCollection);

        PmeInvokeInstanceOperationCollection pmeInvokeInstanceOperationCollectionGen = objectFactory.createPmeInvokeInstanceOperationCollection();
        List<com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.PmeInvokeInstanceOperation> pmeInvokeInstanceOperationListGen = pmeInvokeInstanceOperationCollectionGen.getInvokeInstanceOperation();

        for (PmeInvokeInstanceOperation pmeInvokeInstanceOperation : pmeInvokeInstanceOperationCollection) {
            pmeInvokeInstanceOperationListGen.add(createInvokeInstanceOperation(objectFactory, pmeInvokeInstanceOperation));
        }

        return pmeInvokeInstanceOperationCollectionGen;
    }
    
    /**
     * The job id and class specifier are required. The instance specifier, parameters and
     * attachments are optional and are skipped when null or, for the sets, empty.
     */
    private static com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.PmeCollectInstances createCollectInstances(ObjectFactory objectFactory, PmeCollectInstances pmeCollectInstances) {

        ValidateParameter.NotNull("objectFactory", objectFactory);
        ValidateParameter.NotNull("pmeCollectInstances", pmeCollectInstances);

        com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.PmeCollectInstances collectInstancesGen = objectFactory.createPmeCollectInstances();

        collectInstancesGen.setJobId(pmeCollectInstances.getJobId().toString());
        collectInstancesGen.setClassSpecifier(createClassSpecifier(objectFactory, pmeCollectInstances.getClassSpecifier()));

        InstanceSpecifier instanceSpecifier = pmeCollectInstances.getInstanceSpecifier();
        if (instanceSpecifier != null) {
            collectInstancesGen.setInstanceSpecifier(createInstanceSpecifier(objectFactory, instanceSpecifier));
        }

        Set<Parameter> parameterCollection = pmeCollectInstances.getParameterCollection();
        if ((parameterCollection != null) && (!parameterCollection.isEmpty())) {
            collectInstancesGen.setParameterCollection(createParameterCollection(objectFactory, parameterCollection));
        }
        
        Set<IAttachment> attachmentCollection = pmeCollectInstances.getAttachmentCollection();
        if ((attachmentCollection != null) && (!attachmentCollection.isEmpty())) {
            collectInstancesGen.setAttachmentCollection(createAttachmentCollection(objectFactory, attachmentCollection));
        }

        return collectInstancesGen;
    }
    
    /**
     * Needs a job id, a class specifier and an operation; attachments are optional. No instance
     * specifier is read for a class-level operation.
     */
    private static com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.PmeInvokeClassOperation createInvokeClassOperation(ObjectFactory objectFactory, PmeInvokeClassOperation pmeInvokeClassOperation) {

        ValidateParameter.NotNull("objectFactory", objectFactory);
        ValidateParameter.NotNull("pmeInvokeClassOperation", pmeInvokeClassOperation);

        com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.PmeInvokeClassOperation invokeClassOperationGen = objectFactory.createPmeInvokeClassOperation();

        invokeClassOperationGen.setJobId(pmeInvokeClassOperation.getJobId().toString());
        invokeClassOperationGen.setClassSpecifier(createClassSpecifier(objectFactory, pmeInvokeClassOperation.getClassSpecifier()));
        invokeClassOperationGen.setOperation(createOperation(objectFactory, pmeInvokeClassOperation.getOperation()));
        
        Set<IAttachment> attachmentCollection = pmeInvokeClassOperation.getAttachmentCollection();
        if ((attachmentCollection != null) && (!attachmentCollection.isEmpty())) {
            invokeClassOperationGen.setAttachmentCollection(createAttachmentCollection(objectFactory, attachmentCollection));
        }

        return invokeClassOperationGen;
    }
    
    /**
     * Unlike createCollectInstances, the instance specifier is required here: it goes straight to
     * createInstanceSpecifier, whose guard checks it.
     */
    private static com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.PmeInvokeInstanceOperation createInvokeInstanceOperation(ObjectFactory objectFactory, PmeInvokeInstanceOperation pmeInvokeInstanceOperation) {

        ValidateParameter.NotNull("objectFactory", objectFactory);
        ValidateParameter.NotNull("pmeInvokeInstanceOperation", pmeInvokeInstanceOperation);

        com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.PmeInvokeInstanceOperation invokeInstanceOperationGen = objectFactory.createPmeInvokeInstanceOperation();

        invokeInstanceOperationGen.setJobId(pmeInvokeInstanceOperation.getJobId().toString());
        invokeInstanceOperationGen.setClassSpecifier(createClassSpecifier(objectFactory, pmeInvokeInstanceOperation.getClassSpecifier()));
        invokeInstanceOperationGen.setOperation(createOperation(objectFactory, pmeInvokeInstanceOperation.getOperation()));
        invokeInstanceOperationGen.setInstanceSpecifier(createInstanceSpecifier(objectFactory, pmeInvokeInstanceOperation.getInstanceSpecifier()));
        
        Set<IAttachment> attachmentCollection = pmeInvokeInstanceOperation.getAttachmentCollection();
        if ((attachmentCollection != null) && (!attachmentCollection.isEmpty())) {
            invokeInstanceOperationGen.setAttachmentCollection(createAttachmentCollection(objectFactory, attachmentCollection));
        }

        return invokeInstanceOperationGen;
    }
    
    /**
     * Both parts of a class specifier are optional: the class filter collection and the fully
     * qualified class, each set only when its source is non-null.
     */
    private static ClassSpecifier createClassSpecifier(ObjectFactory objectFactory, com.vmware.commonagent.contracts.dependencies.ClassSpecifier classSpecifier) {

        ValidateParameter.NotNull("objectFactory", objectFactory);
        ValidateParameter.NotNull("classSpecifier", classSpecifier);

        ClassSpecifier classSpecifierGen = objectFactory.createClassSpecifier();

        Set<String> classFilterCollection = classSpecifier.getClassFilterCollection();
        // Only null skips the filter. A non-null set goes to createClassFilterCollection together
        // with this specifier's dialect, and that helper's guards check both.
        if (classFilterCollection != null) {
            classSpecifierGen.setClassFilterCollection(createClassFilterCollection(objectFactory,
                                                                                   classSpecifier.getClassFilterDialect(),
                                                                                   classFilterCollection));
        }

        if (classSpecifier.getFullyQualifiedClass() != null) {
            classSpecifierGen.setFullyQualifiedClass(createFullyQualifiedClass(objectFactory, classSpecifier.getFullyQualifiedClass()));
        }

        return classSpecifierGen;
    }
    
    /**
     * The generated operation name comes from getMethodName. Parameters are attached only when the
     * set is non-null and non-empty.
     */
    private static Operation createOperation(ObjectFactory objectFactory, com.vmware.commonagent.contracts.dependencies.Operation operation) {

        ValidateParameter.NotNull("objectFactory", objectFactory);
        ValidateParameter.NotNull("operation", operation);

        Operation operationGen = objectFactory.createOperation();

        operationGen.setName(operation.getMethodName());

        Set<Parameter> parameterCollection = operation.getParameterCollection();
        if ((parameterCollection != null) && (!parameterCollection.isEmpty())) {
            operationGen.setParameterCollection(createParameterCollection(objectFactory, parameterCollection));
        }

        return operationGen;
    }
    
    /**
     * Both instance filters and instance keys are optional and are skipped when null or empty.
     * When filters are present, the dialect from the same specifier is passed with them.
     */
    private static com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.InstanceSpecifier createInstanceSpecifier(ObjectFactory objectFactory,
                                                                                                                                         InstanceSpecifier instanceSpecifier) {

        ValidateParameter.NotNull("objectFactory", objectFactory);
        ValidateParameter.NotNull("instanceSpecifier", instanceSpecifier);

        com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.InstanceSpecifier instanceSpecifierGen = objectFactory.createInstanceSpecifier();

        Set<String> instanceFilterCollection = instanceSpecifier.getInstanceFilterCollection();
        if ((instanceFilterCollection != null) && (!instanceFilterCollection.isEmpty())) {
            instanceSpecifierGen.setInstanceFilterCollection(createInstanceFilterCollection(objectFactory,
                                                                                            instanceSpecifier.getInstanceFilterDialect(),
                                                                                            instanceFilterCollection));
        }

        Set<Set<InstanceKey>> instanceKeyCollection = instanceSpecifier.getInstanceKeyCollection();
        if ((instanceKeyCollection != null) && (!instanceKeyCollection.isEmpty())) {
            instanceSpecifierGen.setInstanceKeyCollection(createInstanceKeyCollection(objectFactory, instanceKeyCollection));
        }

        return instanceSpecifierGen;
    }
    
    /**
     * The request config and the SAML token are required, and each is checked by its helper's
     * guard. The echo property bag is optional.
     */
    private static SinglePmeRequestHeader createRequestHeader(ObjectFactory objectFactory, RequestHeader requestHeader) {

        ValidateParameter.NotNull("objectFactory", objectFactory);
        ValidateParameter.NotNull("requestHeader", requestHeader);

        SinglePmeRequestHeader requestHeaderGen = objectFactory.createSinglePmeRequestHeader();

        requestHeaderGen.setRequestConfig(createRequestConfig(objectFactory, requestHeader.getRequestConfig()));
        requestHeaderGen.setSamlToken(createSamlToken(objectFactory, requestHeader.getSamlToken()));

        Set<Property> echoPropertyBag = requestHeader.getEchoPropertyBag();
        if ((echoPropertyBag != null) && (!echoPropertyBag.isEmpty())) {
            requestHeaderGen.setEchoPropertyBag(createPropertyCollection(objectFactory, echoPropertyBag));
        }

        return requestHeaderGen;
    }
    
    /**
     * The contract token must still be non-null to pass the guard, even though none of its
     * contents are read.
     */
    private static SamlToken createSamlToken(ObjectFactory objectFactory, com.vmware.commonagent.security.SamlToken samlToken) {

        ValidateParameter.NotNull("objectFactory", objectFactory);
        ValidateParameter.NotNull("samlToken", samlToken);

        // No token data is copied; an empty token element is produced.
        SamlToken samlTokenGen = objectFactory.createSamlToken();

        return samlTokenGen;
    }
    
    /**
     * The namespace, version and class name are copied unchanged, in that order. Nothing is
     * checked beyond the guard on the object itself.
     */
    private static FullyQualifiedClass createFullyQualifiedClass(ObjectFactory objectFactory, com.vmware.commonagent.contracts.dependencies.FullyQualifiedClass fullyQualifiedClass) {
        
        ValidateParameter.NotNull("objectFactory", objectFactory);
        ValidateParameter.NotNull("fullyQualifiedClass", fullyQualifiedClass);
        
        FullyQualifiedClass fullyQualifiedClassGen = objectFactory.createFullyQualifiedClass();
        
        fullyQualifiedClassGen.setClassNamespace(fullyQualifiedClass.getNamespace());
        fullyQualifiedClassGen.setClassVersion(fullyQualifiedClass.getVersion());
        fullyQualifiedClassGen.setClassName(fullyQualifiedClass.getClassName());
            
        return fullyQualifiedClassGen;
    }
    
    /**
     * The response format is required, because toString is called on it. Request and response
     * add-ins are each optional and skipped when null.
     */
    private static SinglePmeRequestConfig createRequestConfig(ObjectFactory objectFactory, RequestConfig requestConfig) {
        
        ValidateParameter.NotNull("objectFactory", objectFactory);
        ValidateParameter.NotNull("requestConfig", requestConfig);
        
        SinglePmeRequestConfig requestConfigGen = objectFactory.createSinglePmeRequestConfig();
        
        // The conversion goes by text: the source format's toString result must match a value
        // defined by the generated ResponseFormatType. It runs before any add-ins are built, so a
        // mismatch fails first.
        ResponseFormatType responseFormatTypeGen = ResponseFormatType.fromValue(requestConfig.getResponseFormatType().toString());
        
        if (requestConfig.getRequestProcessorAddIns() != null) {
            requestConfigGen.setRequestProcessorAddIns(createAddIns(objectFactory, requestConfig.getRequestProcessorAddIns()));
        }
        if (requestConfig.getResponseProcessorAddIns() != null) {
            requestConfigGen.setResponseProcessorAddIns(createAddIns(objectFactory, requestConfig.getResponseProcessorAddIns()));
        }
        // The format is set last, after any add-ins, using the value converted above.
        requestConfigGen.setResponseFormatType(responseFormatTypeGen);
        
        return requestConfigGen;
    }
    
    /**
     * The outer set must be non-empty per the guard. For example, {{"a","b"},{"c"}} yields two
     * add-in collections, the first holding names a and b and the second holding c, in the sets'
     * iteration order.
     */
    private static AddIns createAddIns(ObjectFactory objectFactory, Set<Set<String>> addIns) {        
        
        ValidateParameter.NotNull("objectFactory", objectFactory);
        ValidateParameter.NotNullOrEmpty("addIns", addIns);
        
        AddIns addInsGen = objectFactory.createAddIns();
       
        // Each inner set becomes one add-in collection.
        List<AddInCollection> parallelAddInsCollectionGen = addInsGen.getAddInCollection();
        for(Set<String> addInCollection : addIns){
            AddInCollection serialAddInCollectionGen = objectFactory.createAddInCollection();
            
            List<String> addInCollectionGen = serialAddInCollectionGen.getName();
            
            // Names are copied as given, so an empty inner set still produces an add-in collection
            // that has no names.
            for(String addIn : addInCollection){
                addInCollectionGen.add(addIn);
            }
                
            parallelAddInsCollectionGen.add(serialAddInCollectionGen);
        }
              
        return addInsGen;
    }
    
    /**
     * The dialect and the filter set must both be non-empty per the guards. The dialect is stored
     * once on the collection, and every filter string is added under it.
     */
    private static ClassFilterCollection createClassFilterCollection(ObjectFactory objectFactory, String classFilterDialect, Set<String> classFilterCollection) {
        
        ValidateParameter.NotNull("objectFactory", objectFactory);
        ValidateParameter.NotNullOrEmpty("classFilterDialect", classFilterDialect);
        ValidateParameter.NotNullOrEmpty("classFilterCollection", classFilterCollection);
        
        ClassFilterCollection classFilterCollectionGen = objectFactory.createClassFilterCollection();
        classFilterCollectionGen.setDialect(classFilterDialect);
        List<String> classFilterGen = classFilterCollectionGen.getClassFilter();
        // Filters are copied verbatim in the set's iteration order; a set cannot hold duplicates,
        // so none are written.
        for(String classFilter : classFilterCollection){
            classFilterGen.add(classFilter);
        }
        
        return classFilterCollectionGen;
    }
    
    /**
     * Mirrors createClassFilterCollection: one dialect for the whole collection, then each
     * instance filter string copied in iteration order.
     */
    private static InstanceFilterCollection createInstanceFilterCollection(ObjectFactory objectFactory, String instanceFilterDialect, Set<String> instanceFilterCollection) {
        
        ValidateParameter.NotNull("objectFactory", objectFactory);
        ValidateParameter.NotNullOrEmpty("instanceFilterDialect", instanceFilterDialect);
        ValidateParameter.NotNullOrEmpty("instanceFilterCollection", instanceFilterCollection);
        
        InstanceFilterCollection instanceFilterCollectionGen = objectFactory.createInstanceFilterCollection();
        instanceFilterCollectionGen.setDialect(instanceFilterDialect);
        List<String> instanceFilterGen = instanceFilterCollectionGen.getInstanceFilter();
        for(String instanceFilter : instanceFilterCollection){
            instanceFilterGen.add(instanceFilter);
        }
        
        return instanceFilterCollectionGen;
    }
    
    /**
     * Each contract property becomes one generated property holding a name, a type and a value,
     * all written as text.
     */
    private static PropertyCollection createPropertyCollection(ObjectFactory objectFactory, Set<Property> propertyCollection) {
        
        ValidateParameter.NotNull("objectFactory", objectFactory);
        ValidateParameter.NotNullOrEmpty("propertyCollection", propertyCollection);

        PropertyCollection propertyCollectionGen = objectFactory.createPropertyCollection();
        List<com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.Property> propertyListGen = propertyCollectionGen.getProperty();
        
        for (Property property : propertyCollection) {
            com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.Property propertyGen = objectFactory.createProperty();
            // The type is mapped by its toString text, so that text must match a value defined by
            // the generated PropertyType.
            PropertyType propertyTypeGen = PropertyType.fromValue(property.getType().toString());
            propertyGen.setName(property.getName());
            propertyGen.setType(propertyTypeGen);
            // The value may be any object and is stored as its toString text; a null value throws
            // NullPointerException here.
            propertyGen.setValue(property.getValue().toString());
            propertyListGen.add(propertyGen);
        }
        
        return propertyCollectionGen;
    }
    
    /**
     * Same conversion as createPropertyCollection, but it uses the generated ParameterType and
     * Parameter classes.
     */
    private static ParameterCollection createParameterCollection(ObjectFactory objectFactory, Set<Parameter> parameterCollection) {

        ValidateParameter.NotNull("objectFactory", objectFactory);
        ValidateParameter.NotNullOrEmpty("parameterCollection", parameterCollection);

        ParameterCollection parameterCollectionGen = objectFactory.createParameterCollection();
        List<com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.Parameter> parameterListGen = parameterCollectionGen.getParameter();

        for (Parameter parameter : parameterCollection) {
            com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.Parameter parameterGen = objectFactory.createParameter();
            // As with properties, the parameter's type text must match a value of the generated
            // ParameterType, and a null value fails on toString below.
            ParameterType parameterTypeGen = ParameterType.fromValue(parameter.getType().toString());
            parameterGen.setName(parameter.getName());
            parameterGen.setType(parameterTypeGen);
            parameterGen.setValue(parameter.getValue().toString());
            parameterListGen.add(parameterGen);
        }

        return parameterCollectionGen;
    }
    
    /**
     * Each attachment contributes its name, type and value; no content is read beyond these three
     * getters.
     */
    private static AttachmentCollection createAttachmentCollection(ObjectFactory objectFactory, Set<IAttachment> attachmentCollection) {

        ValidateParameter.NotNull("objectFactory", objectFactory);
        ValidateParameter.NotNullOrEmpty("attachmentCollection", attachmentCollection);

        AttachmentCollection attachmentCollectionGen = objectFactory.createAttachmentCollection();
        List<Attachment> attachmentListGen = attachmentCollectionGen.getAttachment();

        for (IAttachment attachment : attachmentCollection) {
            Attachment attachmentGen = objectFactory.createAttachment();

            attachmentGen.setName(attachment.getName());
            attachmentGen.setType(attachment.getType());
            
            // The attachment's value is written into the generated uri field.
            attachmentGen.setUri(attachment.getValue());            
            
            attachmentListGen.add(attachmentGen);
        }

        return attachmentCollectionGen;
    }
    
    /**
     * Each inner set is one key made of parts. For example, {{(id,7),(host,h1)},{(id,8)}} yields
     * two generated instance keys, the first with two parts and the second with one, each part
     * holding a property and a value.
     */
    private static InstanceKeyCollection createInstanceKeyCollection(ObjectFactory objectFactory, Set<Set<InstanceKey>> instanceKeyCollection) {
        
        ValidateParameter.NotNull("objectFactory", objectFactory);
        ValidateParameter.NotNullOrEmpty("instanceKeyCollection", instanceKeyCollection);
        
        InstanceKeyCollection instanceKeyCollectionGen = objectFactory.createInstanceKeyCollection();
                
        List<com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.InstanceKey> instanceKeyListGen = instanceKeyCollectionGen.getInstanceKey();
        for(Set<InstanceKey> instanceKey : instanceKeyCollection){            
            com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0.InstanceKey instanceKeyGen = objectFactory.createInstanceKey();
            
            List<InstanceKeyPart> instanceKeyPartListGen = instanceKeyGen.getInstanceKeyPart();
            for(InstanceKey instanceKeyPart : instanceKey){                
                InstanceKeyPart instanceKeyPartGen = objectFactory.createInstanceKeyPart();
                instanceKeyPartGen.setProperty(instanceKeyPart.getProperty());
                // The property and the value are copied as returned, with no conversion or check.
                instanceKeyPartGen.setValue(instanceKeyPart.getValue());                
                instanceKeyPartListGen.add(instanceKeyPartGen);
            }
            
            instanceKeyListGen.add(instanceKeyGen);            
        }
        
        return instanceKeyCollectionGen;
    }
         
    /**
     * Marshals any JAXB-bound object to a string, building a fresh context and marshaller on every
     * call. The raw Class parameter is what the unchecked-warning suppression covers.
     */
    @SuppressWarnings("unchecked")
	private static String generateRequest(Class classToBeBound, Object object) {

        ValidateParameter.NotNull("classToBeBound", classToBeBound);
        ValidateParameter.NotNull("object", object);

        String request = null;
        
        try {
            // The context is created from the class passed in, so the object must be an instance
            // of a type that this context can marshal.
            JAXBContext jaxbContext = JAXBContext.newInstance(classToBeBound);
            Marshaller marshaller = jaxbContext.createMarshaller();
            // Formatted output adds line breaks and indentation to the XML; it does not change the
            // data.
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            marshaller.marshal(object, outputStream);
            // The marshaller writes UTF-8, its default encoding.
            request = outputStream.toString(StandardCharsets.UTF_8);

        } catch (JAXBException ex) {
            // Any JAXB failure is logged at fatal level and then rethrown as
            // BadParameterException, so callers see that exception type and never a null result.
            _log.fatal("Caught Exception: ", ex);
            throw new BadParameterException(ex);
        }

        // Reached only after a successful marshal, so the returned string is never null.
        return request;
    }  
}
