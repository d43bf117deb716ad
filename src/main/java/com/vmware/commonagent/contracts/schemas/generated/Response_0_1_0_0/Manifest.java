/*
 * Describes one manifest: an attachmentCollection element, required attributes naming the class by
 * namespace, version and name, and the job it belongs to. The class attributes repeat those of
 * FullyQualifiedClass one by one rather than nesting one, so values are copied between the two
 * attribute by attribute.
 */
package com.vmware.commonagent.contracts.schemas.generated.Response_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Manifest", propOrder = {

})
public class Manifest {

    // Not created lazily; the field stays null until set. The required flag does not stop a
    // manifest from being marshalled without it.
    @XmlElement(required = true)
    protected AttachmentCollection attachmentCollection;
    @XmlAttribute(required = true)
    protected String classNamespace;
    @XmlAttribute(required = true)
    protected String classVersion;
    @XmlAttribute(required = true)
    protected String className;
    // Held as a plain string, and the setter does no format check.
    @XmlAttribute(required = true)
    protected String jobId;

    public AttachmentCollection getAttachmentCollection() {
        return attachmentCollection;
    }

    public void setAttachmentCollection(AttachmentCollection value) {
        this.attachmentCollection = value;
    }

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

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String value) {
        this.jobId = value;
    }

}
