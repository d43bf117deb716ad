/*
 * Gives JAXB a factory for the request schema types: each create method returns a newly
 * constructed, empty instance with no fields or children set. The @XmlRegistry annotation is how a
 * JAXBContext built on this package finds these methods. Callers assemble a request by creating
 * parts here and linking them through setters or the lazily created lists.
 */
package com.vmware.commonagent.contracts.schemas.generated.ProviderRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    /**
     * Holds no state, so one factory can be shared and each create call is independent of the
     * others.
     */
    public ObjectFactory() {
    }

    public ProviderCollectSchema createProviderCollectSchema() {
        return new ProviderCollectSchema();
    }

    public AddInCollection createAddInCollection() {
        return new AddInCollection();
    }

    public ProviderInvokeInstanceOperation createProviderInvokeInstanceOperation() {
        return new ProviderInvokeInstanceOperation();
    }

    public InstanceFilterCollection createInstanceFilterCollection() {
        return new InstanceFilterCollection();
    }

    public ClassFilterCollection createClassFilterCollection() {
        return new ClassFilterCollection();
    }

    public SamlToken createSamlToken() {
        return new SamlToken();
    }

    public Statistics createStatistics() {
        return new Statistics();
    }

    public ParameterCollection createParameterCollection() {
        return new ParameterCollection();
    }

    public Property createProperty() {
        return new Property();
    }

    /**
     * Returns a bare ProviderRequest; nothing inside it is built here, so its parts come from the
     * other create methods and must be attached by the caller.
     */
    public ProviderRequest createProviderRequest() {
        return new ProviderRequest();
    }

    public InstanceKeyPart createInstanceKeyPart() {
        return new InstanceKeyPart();
    }

    /**
     * The three operation lists in a ProviderBatch are created on first get, so a new batch needs
     * no further setup before items are added.
     */
    public ProviderBatch createProviderBatch() {
        return new ProviderBatch();
    }

    public FullyQualifiedClass createFullyQualifiedClass() {
        return new FullyQualifiedClass();
    }

    public InstanceKey createInstanceKey() {
        return new InstanceKey();
    }

    /**
     * Both collections of the new specifier start null even though the schema marks them required,
     * so set both to get both elements in the output.
     */
    public InstanceSpecifier createInstanceSpecifier() {
        return new InstanceSpecifier();
    }

    public InstanceKeyCollection createInstanceKeyCollection() {
        return new InstanceKeyCollection();
    }

    public ProviderRequestConfig createProviderRequestConfig() {
        return new ProviderRequestConfig();
    }

    public ClassSpecifier createClassSpecifier() {
        return new ClassSpecifier();
    }

    public PropertyCollection createPropertyCollection() {
        return new PropertyCollection();
    }

    public ProviderInvokeClassOperation createProviderInvokeClassOperation() {
        return new ProviderInvokeClassOperation();
    }

    public AttachmentCollection createAttachmentCollection() {
        return new AttachmentCollection();
    }

    public ProviderCollectInstances createProviderCollectInstances() {
        return new ProviderCollectInstances();
    }

    public Parameter createParameter() {
        return new Parameter();
    }

    public AddIns createAddIns() {
        return new AddIns();
    }

    public Operation createOperation() {
        return new Operation();
    }

    public Attachment createAttachment() {
        return new Attachment();
    }

    public ProviderRequestHeader createProviderRequestHeader() {
        return new ProviderRequestHeader();
    }

}
