package com.vmware.commonagent.contracts.schemas.generated.ProviderRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The empty propOrder means xs:all, so the three optional children may appear in any order. The
 * class is identified by the flat namespace, version and name attributes rather than a
 * FullyQualifiedClass child.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProviderCollectInstances", propOrder = {

})
public class ProviderCollectInstances {

    // All three children are optional and come back null when absent, so check each one before
    // use.
    protected InstanceSpecifier instanceSpecifier;
    protected ParameterCollection parameterCollection;
    protected AttachmentCollection attachmentCollection;
    // Every attribute below is marked required, but unmarshalling does not enforce that. Any of
    // them may be null if the input leaves it out.
    @XmlAttribute(name = "classNamespace", required = true)
    protected String classNamespace;
    @XmlAttribute(name = "classVersion", required = true)
    protected String classVersion;
    @XmlAttribute(name = "className", required = true)
    protected String className;
    // jobId and outputDir are passed through unchanged, and this class does no path or format
    // checks on either. Callers that use outputDir as a filesystem location must validate it
    // themselves.
    @XmlAttribute(name = "jobId", required = true)
    protected String jobId;
    // outputDir is bound as a plain string. No normalisation is applied, so relative paths,
    // trailing separators and empty values all pass through as given.
    @XmlAttribute(name = "outputDir", required = true)
    protected String outputDir;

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
