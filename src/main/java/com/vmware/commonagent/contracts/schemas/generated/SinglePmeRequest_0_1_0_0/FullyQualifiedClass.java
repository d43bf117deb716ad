package com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The three required attributes together name one class; the setters do not enforce them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FullyQualifiedClass")
public class FullyQualifiedClass {

    @XmlAttribute(required = true)
    protected String classNamespace;
    @XmlAttribute(required = true)
    protected String classVersion;
    /**
     * Namespace, version and name are all required by the schema, but each can still be null here.
     */
    @XmlAttribute(required = true)
    protected String className;

    /*
     * Gets the value of the classNamespace property.
     * 
     * @return possible object is {@link String }
     */
    public String getClassNamespace() {
        return classNamespace;
    }

    /*
     * Sets the value of the classNamespace property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setClassNamespace(final String value) {
        this.classNamespace = value;
    }

    /*
     * Gets the value of the classVersion property.
     * 
     * @return possible object is {@link String }
     */
    public String getClassVersion() {
        return classVersion;
    }

    /*
     * Sets the value of the classVersion property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setClassVersion(final String value) {
        this.classVersion = value;
    }

    /*
     * Gets the value of the className property.
     * 
     * @return possible object is {@link String }
     */
    public String getClassName() {
        return className;
    }

    /*
     * Sets the value of the className property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setClassName(final String value) {
        this.className = value;
    }

}
