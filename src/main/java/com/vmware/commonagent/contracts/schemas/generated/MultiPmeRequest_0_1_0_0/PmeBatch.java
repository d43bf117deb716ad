/*
 * Groups up to four kinds of work in one batch: schema collection, instance collection, class
 * operations and instance operations. Each part is an optional child that may stay null, and JAXB
 * writes the ones present in the fixed order below.
 */
package com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The propOrder entries are Java field names, not XML names, so renaming an element through
 * XmlElement leaves the entry unchanged, while renaming a field requires updating it here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PmeBatch", propOrder = {
        "collectSchema",
        "collectInstancesCollection",
        "invokeClassOperationCollection",
        "invokeInstanceOperationCollection"
})
public class PmeBatch {

    // A null part is omitted from the XML, so a batch can carry any subset of the four.
    protected PmeCollectSchema collectSchema;
    protected PmeCollectInstancesCollection collectInstancesCollection;
    // This element name starts with an upper-case I, unlike its three siblings, which take their
    // lower-case field names; incoming XML must use InvokeClassOperationCollection exactly.
    @XmlElement(name = "InvokeClassOperationCollection")
    protected PmeInvokeClassOperationCollection invokeClassOperationCollection;
    protected PmeInvokeInstanceOperationCollection invokeInstanceOperationCollection;


    public PmeCollectSchema getCollectSchema() {
        return collectSchema;
    }


    public void setCollectSchema(PmeCollectSchema value) {
        this.collectSchema = value;
    }


    public PmeCollectInstancesCollection getCollectInstancesCollection() {
        return collectInstancesCollection;
    }


    public void setCollectInstancesCollection(PmeCollectInstancesCollection value) {
        this.collectInstancesCollection = value;
    }


    public PmeInvokeClassOperationCollection getInvokeClassOperationCollection() {
        return invokeClassOperationCollection;
    }


    public void setInvokeClassOperationCollection(PmeInvokeClassOperationCollection value) {
        this.invokeClassOperationCollection = value;
    }


    public PmeInvokeInstanceOperationCollection getInvokeInstanceOperationCollection() {
        return invokeInstanceOperationCollection;
    }


    public void setInvokeInstanceOperationCollection(PmeInvokeInstanceOperationCollection value) {
        this.invokeInstanceOperationCollection = value;
    }

}
