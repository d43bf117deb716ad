/*
 * Carries only a required jobId attribute and no child elements, and JAXB binds it through the
 * field.
 */
package com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PmeCollectSchema")
public class PmeCollectSchema {

    /**
     * Since this is an attribute and not an element, a null value is simply left out when
     * marshalling.
     */
    @XmlAttribute(required = true)
    protected String jobId;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String value) {
        this.jobId = value;
    }

}
