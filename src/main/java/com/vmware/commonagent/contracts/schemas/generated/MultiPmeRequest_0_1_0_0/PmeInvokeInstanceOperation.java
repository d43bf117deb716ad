/*
 * Holds one operation request aimed at a specific instance, for JAXB binding. classSpecifier,
 * operation, instanceSpecifier and the jobId attribute are required, while attachments are
 * optional. It has the same fields as the class-level request, plus the instance specifier.
 */
package com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PmeInvokeInstanceOperation", propOrder = {

})
public class PmeInvokeInstanceOperation {

    @XmlElement(required = true)
    protected ClassSpecifier classSpecifier;
    @XmlElement(required = true)
    protected Operation operation;
    // Required here, unlike in the collect-instances request where the instance specifier is
    // optional. Still, a setter call with null is not refused.
    @XmlElement(required = true)
    protected InstanceSpecifier instanceSpecifier;
    // The only optional element, so it is null after unmarshalling when absent.
    protected AttachmentCollection attachmentCollection;
    @XmlAttribute(required = true)
    protected String jobId;

    public ClassSpecifier getClassSpecifier() {
        return classSpecifier;
    }

    public void setClassSpecifier(ClassSpecifier value) {
        this.classSpecifier = value;
    }

    public Operation getOperation() {
        return operation;
    }

    public void setOperation(Operation value) {
        this.operation = value;
    }

    public InstanceSpecifier getInstanceSpecifier() {
        return instanceSpecifier;
    }

    public void setInstanceSpecifier(InstanceSpecifier value) {
        this.instanceSpecifier = value;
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
