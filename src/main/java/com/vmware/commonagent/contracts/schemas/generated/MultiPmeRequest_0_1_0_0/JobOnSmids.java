/*
 * Pairs a SmidCollection with the PmeBatch to run against it, both required child elements that
 * may appear in either order.
 */
package com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Unlike the other types here, this XML type name starts in lower case, and schema references must
 * use it as written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jobOnSmids", propOrder = {

})
public class JobOnSmids {
    @XmlElement(required = true)
    protected SmidCollection smidCollection;
    @XmlElement(required = true)
    protected PmeBatch batch;

    public SmidCollection getSmidCollection() {
        return smidCollection;
    }

    public void setSmidCollection(SmidCollection value) {
        this.smidCollection = value;
    }

    public PmeBatch getBatch() {
        return batch;
    }

    public void setBatch(PmeBatch value) {
        this.batch = value;
    }
}
