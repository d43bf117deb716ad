package com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PmeInvokeInstanceOperation complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PmeInvokeInstanceOperation", propOrder = {

})
public class PmeInvokeInstanceOperation {

    // Unlike a class operation, an instance operation also requires an instance specifier. Of the
    // elements, only the attachment collection is optional, and the children may appear in any
    // order.
    @XmlElement(required = true)
    protected ClassSpecifier classSpecifier;
    @XmlElement(required = true)
    protected Operation operation;
    @XmlElement(required = true)
    protected InstanceSpecifier instanceSpecifier;
    protected AttachmentCollection attachmentCollection;
    // jobId is a required attribute, but the setter accepts null without complaint.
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
