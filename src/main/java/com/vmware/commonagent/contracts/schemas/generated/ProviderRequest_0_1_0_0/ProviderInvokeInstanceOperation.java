package com.vmware.commonagent.contracts.schemas.generated.ProviderRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This differs from ProviderInvokeClassOperation only by the optional instanceSpecifier. The empty
 * propOrder gives xs:all, so the children may come in any order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProviderInvokeInstanceOperation", propOrder = {

})
public class ProviderInvokeInstanceOperation {

    // The operation element is required by the schema but not checked on unmarshal, so callers
    // must handle null.
    @XmlElement(required = true)
    protected Operation operation;
    // instanceSpecifier is optional. When it is absent it stays null, and this class itself does
    // not select any instances.
    protected InstanceSpecifier instanceSpecifier;
    // attachmentCollection is null when the request has no attachments.
    protected AttachmentCollection attachmentCollection;
    // The class attributes below identify the target class. Each is schema-required but may be
    // null after unmarshalling incomplete input.
    @XmlAttribute(name = "classNamespace", required = true)
    protected String classNamespace;
    @XmlAttribute(name = "classVersion", required = true)
    protected String classVersion;
    @XmlAttribute(name = "className", required = true)
    protected String className;
    // jobId and outputDir are plain strings passed through as given. This class does no validation
    // or normalisation of paths.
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
