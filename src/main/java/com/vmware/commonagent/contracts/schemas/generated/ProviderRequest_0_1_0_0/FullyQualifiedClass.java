package com.vmware.commonagent.contracts.schemas.generated.ProviderRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * All three attributes together identify one class: namespace, version and name. None of them is
 * checked for null or emptiness here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FullyQualifiedClass")
public class FullyQualifiedClass {

    /**
     * required = true is schema metadata only. A missing attribute leaves the field null after
     * unmarshalling.
     */
    @XmlAttribute(name = "classNamespace", required = true)
    protected String classNamespace;
    @XmlAttribute(name = "classVersion", required = true)
    protected String classVersion;
    @XmlAttribute(name = "className", required = true)
    protected String className;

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

}
