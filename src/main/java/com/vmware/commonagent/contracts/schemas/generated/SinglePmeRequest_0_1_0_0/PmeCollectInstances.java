package com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PmeCollectInstances complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PmeCollectInstances", propOrder = {

})
public class PmeCollectInstances {

    // The empty propOrder maps this type to an unordered group, so the child elements may appear
    // in any order. Only the class specifier is required; the instance, parameter and attachment
    // elements may be absent, in which case the getters return null.
    @XmlElement(required = true)
    protected ClassSpecifier classSpecifier;
    protected InstanceSpecifier instanceSpecifier;
    protected ParameterCollection parameterCollection;
    protected AttachmentCollection attachmentCollection;
    // jobId is carried as an XML attribute, not as a child element, and it is required. The setter
    // does not check for null, so a missing id shows up only when a schema-validating marshaller
    // or unmarshaller is used.
    @XmlAttribute(name = "jobId", required = true)
    protected String jobId;

    /**
     * Gets the value of the classSpecifier property.
     * 
     * @return
     *     possible object is
     *     {@link ClassSpecifier }
     *     
     */
    public ClassSpecifier getClassSpecifier() {
        return classSpecifier;
    }

    /**
     * Sets the value of the classSpecifier property.
     * 
     * @param value
     *     allowed object is
     *     {@link ClassSpecifier }
     *     
     */
    public void setClassSpecifier(ClassSpecifier value) {
        this.classSpecifier = value;
    }

    /**
     * Gets the value of the instanceSpecifier property.
     * 
     * @return
     *     possible object is
     *     {@link InstanceSpecifier }
     *     
     */
    public InstanceSpecifier getInstanceSpecifier() {
        return instanceSpecifier;
    }

    /**
     * Sets the value of the instanceSpecifier property.
     * 
     * @param value
     *     allowed object is
     *     {@link InstanceSpecifier }
     *     
     */
    public void setInstanceSpecifier(InstanceSpecifier value) {
        this.instanceSpecifier = value;
    }

    /**
     * Gets the value of the parameterCollection property.
     * 
     * @return
     *     possible object is
     *     {@link ParameterCollection }
     *     
     */
    public ParameterCollection getParameterCollection() {
        return parameterCollection;
    }

    /**
     * Sets the value of the parameterCollection property.
     * 
     * @param value
     *     allowed object is
     *     {@link ParameterCollection }
     *     
     */
    public void setParameterCollection(ParameterCollection value) {
        this.parameterCollection = value;
    }

    /**
     * Gets the value of the attachmentCollection property.
     * 
     * @return
     *     possible object is
     *     {@link AttachmentCollection }
     *     
     */
    public AttachmentCollection getAttachmentCollection() {
        return attachmentCollection;
    }

    /**
     * Sets the value of the attachmentCollection property.
     * 
     * @param value
     *     allowed object is
     *     {@link AttachmentCollection }
     *     
     */
    public void setAttachmentCollection(AttachmentCollection value) {
        this.attachmentCollection = value;
    }

    /**
     * Gets the value of the jobId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getJobId() {
        return jobId;
    }

    /**
     * Sets the value of the jobId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setJobId(String value) {
        this.jobId = value;
    }

}
