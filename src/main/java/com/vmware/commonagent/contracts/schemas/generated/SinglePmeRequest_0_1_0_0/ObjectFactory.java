package com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB finds the package's element types through this registry, so each new schema type needs a
 * create method added here.
 */
@XmlRegistry
public class ObjectFactory {

    /* Create a new ObjectFactory that can be used to create new instances of schema derived classes. */
    public ObjectFactory() {
    }

    /* Create an instance of {@link FullyQualifiedClass } */
    public FullyQualifiedClass createFullyQualifiedClass() {
        return new FullyQualifiedClass();
    }

    /* Create an instance of {@link Statistics } */
    public Statistics createStatistics() {
        return new Statistics();
    }

    /* Create an instance of {@link InstanceKeyPart } */
    public InstanceKeyPart createInstanceKeyPart() {
        return new InstanceKeyPart();
    }

    /* Create an instance of {@link Property } */
    public Property createProperty() {
        return new Property();
    }

    /* Create an instance of {@link PmeBatch } */
    public PmeBatch createPmeBatch() {
        return new PmeBatch();
    }

    /* Create an instance of {@link Attachment } */
    public Attachment createAttachment() {
        return new Attachment();
    }

    /* Create an instance of {@link PropertyCollection } */
    public PropertyCollection createPropertyCollection() {
        return new PropertyCollection();
    }

    /* Create an instance of {@link SinglePmeRequestHeader } */
    public SinglePmeRequestHeader createSinglePmeRequestHeader() {
        return new SinglePmeRequestHeader();
    }

    /* Create an instance of {@link AttachmentCollection } */
    public AttachmentCollection createAttachmentCollection() {
        return new AttachmentCollection();
    }

    /* Create an instance of {@link ClassSpecifier } */
    public ClassSpecifier createClassSpecifier() {
        return new ClassSpecifier();
    }
    
    /*Create an instance of {@link SinglePmeRequestConfig } */
    public SinglePmeRequestConfig createSinglePmeRequestConfig() {
        return new SinglePmeRequestConfig();
    }

    /* Create an instance of {@link ClassFilterCollection } */
    public ClassFilterCollection createClassFilterCollection() {
        return new ClassFilterCollection();
    }

    /* Create an instance of {@link AddInCollection } */
    public AddInCollection createAddInCollection() {
        return new AddInCollection();
    }

    /* Create an instance of {@link SinglePmeRequest } */
    public SinglePmeRequest createSinglePmeRequest() {
        return new SinglePmeRequest();
    }

    /* Create an instance of {@link PmeInvokeInstanceOperation } */
    public PmeInvokeInstanceOperation createPmeInvokeInstanceOperation() {
        return new PmeInvokeInstanceOperation();
    }

    /* Create an instance of {@link InstanceSpecifier } */
    public InstanceSpecifier createInstanceSpecifier() {
        return new InstanceSpecifier();
    }

    /* Create an instance of {@link Parameter } */
    public Parameter createParameter() {
        return new Parameter();
    }

    /* Create an instance of {@link PmeCollectSchema } */
    public PmeCollectSchema createPmeCollectSchema() {
        return new PmeCollectSchema();
    }

    /*
    * Create an instance of {@link PmeCollectInstancesCollection }
    * 
    */
    public PmeCollectInstancesCollection createPmeCollectInstancesCollection() {
        return new PmeCollectInstancesCollection();
    }

    /*
    * Create an instance of {@link PmeInvokeInstanceOperationCollection }
    * 
    */
    public PmeInvokeInstanceOperationCollection createPmeInvokeInstanceOperationCollection() {
        return new PmeInvokeInstanceOperationCollection();
    }

    /* Create an instance of {@link InstanceFilterCollection } */
    public InstanceFilterCollection createInstanceFilterCollection() {
        return new InstanceFilterCollection();
    }

    /* Create an instance of {@link SamlToken } */
    public SamlToken createSamlToken() {
        return new SamlToken();
    }

    /* Create an instance of {@link InstanceKeyCollection } */
    public InstanceKeyCollection createInstanceKeyCollection() {
        return new InstanceKeyCollection();
    }

    /* Create an instance of {@link Operation } */
    public Operation createOperation() {
        return new Operation();
    }

    /* Create an instance of {@link PmeCollectInstances } */
    public PmeCollectInstances createPmeCollectInstances() {
        return new PmeCollectInstances();
    }

    /*
    * Create an instance of {@link PmeInvokeClassOperation }
    * 
    */
    public PmeInvokeClassOperation createPmeInvokeClassOperation() {
        return new PmeInvokeClassOperation();
    }

    /* Create an instance of {@link InstanceKey } */
    public InstanceKey createInstanceKey() {
        return new InstanceKey();
    }

    /* Create an instance of {@link ParameterCollection } */
    public ParameterCollection createParameterCollection() {
        return new ParameterCollection();
    }

    /* Create an instance of {@link AddIns } */
    public AddIns createAddIns() {
        return new AddIns();
    }

    /*
    * Create an instance of {@link PmeInvokeClassOperationCollection }
    * 
    */
    public PmeInvokeClassOperationCollection createPmeInvokeClassOperationCollection() {
        return new PmeInvokeClassOperationCollection();
    }

}
