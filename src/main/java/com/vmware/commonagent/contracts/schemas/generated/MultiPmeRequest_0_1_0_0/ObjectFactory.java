/*
 * Provides one factory method for each bound type of the request schema, and every method returns
 * a new instance, with no state shared between calls. The registry annotation lets JAXB discover
 * the classes of this package when a context is created from the package name. Code building a
 * request can also call these methods instead of the constructors, and one factory instance can
 * serve any number of calls because it holds no fields.
 */
package com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * The return type of each create method is registered with a context built from this package, so a
 * new bound type needs a matching method here to be reached that way.
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Kept public and without arguments so the registry can be instantiated reflectively.
     */
    public ObjectFactory() {
    }


    public JobOnSmids createJobOnSmids() {
        return new JobOnSmids();
    }


    public SmidCollection createSmidCollection() {
        return new SmidCollection();
    }


    public Statistics createStatistics() {
        return new Statistics();
    }


    public PmeCollectInstances createPmeCollectInstances() {
        return new PmeCollectInstances();
    }


    public Property createProperty() {
        return new Property();
    }


    public PmeBatch createPmeBatch() {
        return new PmeBatch();
    }


    public Attachment createAttachment() {
        return new Attachment();
    }


    public PropertyCollection createPropertyCollection() {
        return new PropertyCollection();
    }


    /**
     * A new header starts with a null token, config and echo bag; fill them through its setters.
     */
    public MultiPmeRequestHeader createMultiPmeRequestHeader() {
        return new MultiPmeRequestHeader();
    }


    public JobOnSmidsCollection createJobOnSmidsCollection() {
        return new JobOnSmidsCollection();
    }


    public AttachmentCollection createAttachmentCollection() {
        return new AttachmentCollection();
    }


    public AddInCollection createAddInCollection() {
        return new AddInCollection();
    }


    public ClassFilterCollection createClassFilterCollection() {
        return new ClassFilterCollection();
    }


    public InstanceSpecifier createInstanceSpecifier() {
        return new InstanceSpecifier();
    }


    public FullyQualifiedClass createFullyQualifiedClass() {
        return new FullyQualifiedClass();
    }


    public AddIns createAddIns() {
        return new AddIns();
    }


    /**
     * Builds the root message without its children, so the header and job collection start null
     * and must be set before a complete request is marshalled.
     */
    public MultiPmeRequest createMultiPmeRequest() {
        return new MultiPmeRequest();
    }


    public InstanceKeyPart createInstanceKeyPart() {
        return new InstanceKeyPart();
    }


    public SamlToken createSamlToken() {
        return new SamlToken();
    }


    public Parameter createParameter() {
        return new Parameter();
    }


    public PmeCollectSchema createPmeCollectSchema() {
        return new PmeCollectSchema();
    }


    public PmeCollectInstancesCollection createPmeCollectInstancesCollection() {
        return new PmeCollectInstancesCollection();
    }


    public PmeInvokeInstanceOperationCollection createPmeInvokeInstanceOperationCollection() {
        return new PmeInvokeInstanceOperationCollection();
    }


    public InstanceFilterCollection createInstanceFilterCollection() {
        return new InstanceFilterCollection();
    }


    public PmeInvokeClassOperation createPmeInvokeClassOperation() {
        return new PmeInvokeClassOperation();
    }


    public InstanceKeyCollection createInstanceKeyCollection() {
        return new InstanceKeyCollection();
    }


    public Operation createOperation() {
        return new Operation();
    }


    public ParameterCollection createParameterCollection() {
        return new ParameterCollection();
    }


    public PmeInvokeInstanceOperation createPmeInvokeInstanceOperation() {
        return new PmeInvokeInstanceOperation();
    }


    public InstanceKey createInstanceKey() {
        return new InstanceKey();
    }


    public MultiPmeRequestConfig createMultiPmeRequestConfig() {
        return new MultiPmeRequestConfig();
    }


    public ClassSpecifier createClassSpecifier() {
        return new ClassSpecifier();
    }


    public PmeInvokeClassOperationCollection createPmeInvokeClassOperationCollection() {
        return new PmeInvokeClassOperationCollection();
    }

}
