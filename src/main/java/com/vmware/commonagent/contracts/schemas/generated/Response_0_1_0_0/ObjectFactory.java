/*
 * Registers the bound types of this package with JAXB. When a JAXBContext is created for the
 * package, the factory methods of this @XmlRegistry class tell it which types exist. Each method
 * returns a fresh instance.
 */
package com.vmware.commonagent.contracts.schemas.generated.Response_0_1_0_0;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    /**
     * JAXB creates the registry by reflection, which this public no-argument constructor allows.
     */
    public ObjectFactory() {
    }

    /**
     * Each create method only calls the no-argument constructor and sets no field, so callers fill
     * the object in through its setters and list getters.
     */
    public Parameter createParameter() {
        return new Parameter();
    }

    public InstanceKey createInstanceKey() {
        return new InstanceKey();
    }

    public AddIns createAddIns() {
        return new AddIns();
    }

    public InstanceSpecifier createInstanceSpecifier() {
        return new InstanceSpecifier();
    }

    public Attachment createAttachment() {
        return new Attachment();
    }

    public ManifestCollection createManifestCollection() {
        return new ManifestCollection();
    }

    /**
     * Resolves to the SamlToken class of this package, a separate type from the ProviderRequest
     * one of the same name.
     */
    public SamlToken createSamlToken() {
        return new SamlToken();
    }

    public ClassSpecifier createClassSpecifier() {
        return new ClassSpecifier();
    }

    public ClassFilterCollection createClassFilterCollection() {
        return new ClassFilterCollection();
    }

    public ProviderResponse createProviderResponse() {
        return new ProviderResponse();
    }

    public InstanceKeyPart createInstanceKeyPart() {
        return new InstanceKeyPart();
    }

    public PropertyCollection createPropertyCollection() {
        return new PropertyCollection();
    }

    public Property createProperty() {
        return new Property();
    }

    public FullyQualifiedClass createFullyQualifiedClass() {
        return new FullyQualifiedClass();
    }

    public InstanceFilterCollection createInstanceFilterCollection() {
        return new InstanceFilterCollection();
    }

    public Manifest createManifest() {
        return new Manifest();
    }

    public AddInCollection createAddInCollection() {
        return new AddInCollection();
    }

    public Response createResponse() {
        return new Response();
    }

    public ParameterCollection createParameterCollection() {
        return new ParameterCollection();
    }

    public Operation createOperation() {
        return new Operation();
    }

    /**
     * Likewise resolves to the Statistics class of this package, not the one in the
     * ProviderRequest package.
     */
    public Statistics createStatistics() {
        return new Statistics();
    }

    public InstanceKeyCollection createInstanceKeyCollection() {
        return new InstanceKeyCollection();
    }

    public AttachmentCollection createAttachmentCollection() {
        return new AttachmentCollection();
    }

}
