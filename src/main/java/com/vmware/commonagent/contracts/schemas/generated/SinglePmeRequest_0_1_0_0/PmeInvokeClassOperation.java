package com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PmeInvokeClassOperation complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PmeInvokeClassOperation", propOrder = {

})
public class PmeInvokeClassOperation {

    // As with the other unordered groups, the children may come in any order. The class specifier
    // and the operation are required, and the attachment collection may be absent.
    @XmlElement(required = true)
    protected ClassSpecifier classSpecifier;
    @XmlElement(required = true)
    protected Operation operation;
    protected AttachmentCollection attachmentCollection;
    // The jobId attribute is required on every operation, but nothing in this class enforces that.
    // It stays null until it is set or unmarshalled.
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
     * Gets the value of the operation property.
     * 
     * @return
     *     possible object is
     *     {@link Operation }
     *     
     */
    public Operation getOperation() {
        return operation;
    }

    /**
     * Sets the value of the operation property.
     * 
     * @param value
     *     allowed object is
     *     {@link Operation }
     *     
     */
    public void setOperation(Operation value) {
        this.operation = value;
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
