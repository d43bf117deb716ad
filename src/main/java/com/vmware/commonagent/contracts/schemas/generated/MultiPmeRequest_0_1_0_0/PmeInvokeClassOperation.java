/*
 * Holds one class-level operation request for JAXB. classSpecifier, operation and the jobId
 * attribute are required, while attachments are optional. Unlike the instance-level variant, it
 * carries no instance specifier.
 */
package com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PmeInvokeClassOperation", propOrder = {

})
public class PmeInvokeClassOperation {

    // The required flag on this and on operation is a schema rule only; nothing in this class
    // rejects null.
    @XmlElement(required = true)
    protected ClassSpecifier classSpecifier;
    @XmlElement(required = true)
    protected Operation operation;
    // Optional, so it stays null when the XML has no attachment element.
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
