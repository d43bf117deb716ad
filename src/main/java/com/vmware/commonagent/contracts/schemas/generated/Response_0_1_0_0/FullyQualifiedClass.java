/*
 * Names one class with three required string attributes: namespace, version and name. The values
 * are stored with no checks. Manifest repeats the same three attributes alongside its job id.
 */
package com.vmware.commonagent.contracts.schemas.generated.Response_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FullyQualifiedClass")
public class FullyQualifiedClass {

    /**
     * The setters do not enforce the required flag and accept null. A null attribute is left out
     * when marshalling.
     */
    @XmlAttribute(required = true)
    protected String classNamespace;
    @XmlAttribute(required = true)
    protected String classVersion;
    @XmlAttribute(required = true)
    protected String className;

    public String getClassNamespace() {
        return classNamespace;
    }

    public void setClassNamespace(String value) {
        this.classNamespace = value;
    }

    public String getClassVersion() {
        return classVersion;
    }

    public void setClassVersion(String value) {
        this.classVersion = value;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String value) {
        this.className = value;
    }

}
