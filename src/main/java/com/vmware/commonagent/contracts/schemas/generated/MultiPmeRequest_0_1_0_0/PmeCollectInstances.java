/*
 * Holds one collect-instances request for JAXB to bind to and from XML. classSpecifier and the
 * jobId attribute are marked required, while the instance, parameter and attachment parts are
 * optional and stay null when absent. The plain getters and setters are the only access, and there
 * is no ordering between calls.
 */
package com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PmeCollectInstances", propOrder = {

})
public class PmeCollectInstances {

    // With FIELD access, JAXB reads and writes these fields directly. required = true only shapes
    // the schema; the setters still accept null.
    @XmlElement(required = true)
    protected ClassSpecifier classSpecifier;
    // This and the next two fields are optional elements, so after unmarshalling they are null
    // when the XML leaves them out.
    protected InstanceSpecifier instanceSpecifier;
    protected ParameterCollection parameterCollection;
    protected AttachmentCollection attachmentCollection;
    @XmlAttribute(required = true)
    protected String jobId;

    public ClassSpecifier getClassSpecifier() {
        return classSpecifier;
    }

    public void setClassSpecifier(ClassSpecifier value) {
        this.classSpecifier = value;
    }

    public InstanceSpecifier getInstanceSpecifier() {
        return instanceSpecifier;
    }

    public void setInstanceSpecifier(InstanceSpecifier value) {
        this.instanceSpecifier = value;
    }

    public ParameterCollection getParameterCollection() {
        return parameterCollection;
    }

    public void setParameterCollection(ParameterCollection value) {
        this.parameterCollection = value;
    }

    public AttachmentCollection getAttachmentCollection() {
        return attachmentCollection;
    }

    public void setAttachmentCollection(AttachmentCollection value) {
        this.attachmentCollection = value;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String value) {
        this.jobId = value;
    }

}
