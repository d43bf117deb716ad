package com.vmware.commonagent.contracts.schemas.generated.ProviderRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The empty propOrder gives xs:all, so operation and attachmentCollection may appear in either
 * order. The target class comes from the three class attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProviderInvokeClassOperation", propOrder = {

})
public class ProviderInvokeClassOperation {

    // operation is required in the schema but not enforced on unmarshal, so a request without it
    // yields null here.
    @XmlElement(required = true)
    protected Operation operation;
    // attachmentCollection is optional and is null when no attachments are sent.
    protected AttachmentCollection attachmentCollection;
    // classNamespace, classVersion and className together name the target class, with the same
    // meaning as FullyQualifiedClass. Each one may be null if it was missing on input.
    @XmlAttribute(name = "classNamespace", required = true)
    protected String classNamespace;
    @XmlAttribute(name = "classVersion", required = true)
    protected String classVersion;
    @XmlAttribute(name = "className", required = true)
    protected String className;
    // jobId and outputDir are taken verbatim. This class applies no uniqueness or path checks to
    // them.
    @XmlAttribute(name = "jobId", required = true)
    protected String jobId;
    @XmlAttribute(name = "outputDir", required = true)
    protected String outputDir;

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
     * Gets the value of the classNamespace property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClassNamespace() {
        return classNamespace;
    }

    /**
     * Sets the value of the classNamespace property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClassNamespace(String value) {
        this.classNamespace = value;
    }

    /**
     * Gets the value of the classVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClassVersion() {
        return classVersion;
    }

    /**
     * Sets the value of the classVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClassVersion(String value) {
        this.classVersion = value;
    }

    /**
     * Gets the value of the className property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClassName() {
        return className;
    }

    /**
     * Sets the value of the className property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClassName(String value) {
        this.className = value;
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

    /**
     * Gets the value of the outputDir property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOutputDir() {
        return outputDir;
    }

    /**
     * Sets the value of the outputDir property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOutputDir(String value) {
        this.outputDir = value;
    }

}
