package com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PmeBatch complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PmeBatch", propOrder = {
    "collectSchema",
    "collectInstancesCollection",
    "invokeClassOperationCollection",
    "invokeInstanceOperationCollection"
})
public class PmeBatch {

    // With XmlAccessType.FIELD, JAXB binds these fields directly, so the element names come from
    // the field names unless an annotation overrides them. Every field here is optional, so a
    // batch may carry any subset of the four collections, or none.
    protected PmeCollectSchema collectSchema;
    protected PmeCollectInstancesCollection collectInstancesCollection;
    // This is the only element in the batch with an explicit name, and it is capitalised, unlike
    // its siblings. Renaming the field would not change the XML name, but editing this annotation
    // would break documents that already use the capitalised tag.
    @XmlElement(name = "InvokeClassOperationCollection")
    protected PmeInvokeClassOperationCollection invokeClassOperationCollection;
    // propOrder lists all four fields, so on marshalling the elements are written in exactly that
    // sequence. A field added to the class has to be added to propOrder as well, or JAXB rejects
    // the class.
    protected PmeInvokeInstanceOperationCollection invokeInstanceOperationCollection;

    /**
     * Gets the value of the collectSchema property.
     * 
     * @return
     *     possible object is
     *     {@link PmeCollectSchema }
     *     
     */
    public PmeCollectSchema getCollectSchema() {
        // This returns null when no collect-schema request was set or read.
        return collectSchema;
    }

    /**
     * Sets the value of the collectSchema property.
     * 
     * @param value
     *     allowed object is
     *     {@link PmeCollectSchema }
     *     
     */
    public void setCollectSchema(PmeCollectSchema value) {
        this.collectSchema = value;
    }

    /**
     * Gets the value of the collectInstancesCollection property.
     * 
     * @return
     *     possible object is
     *     {@link PmeCollectInstancesCollection }
     *     
     */
    public PmeCollectInstancesCollection getCollectInstancesCollection() {
        return collectInstancesCollection;
    }

    /**
     * Sets the value of the collectInstancesCollection property.
     * 
     * @param value
     *     allowed object is
     *     {@link PmeCollectInstancesCollection }
     *     
     */
    public void setCollectInstancesCollection(PmeCollectInstancesCollection value) {
        this.collectInstancesCollection = value;
    }

    /**
     * Gets the value of the invokeClassOperationCollection property.
     * 
     * @return
     *     possible object is
     *     {@link PmeInvokeClassOperationCollection }
     *     
     */
    public PmeInvokeClassOperationCollection getInvokeClassOperationCollection() {
        return invokeClassOperationCollection;
    }

    /**
     * Sets the value of the invokeClassOperationCollection property.
     * 
     * @param value
     *     allowed object is
     *     {@link PmeInvokeClassOperationCollection }
     *     
     */
    public void setInvokeClassOperationCollection(PmeInvokeClassOperationCollection value) {
        this.invokeClassOperationCollection = value;
    }

    /**
     * Gets the value of the invokeInstanceOperationCollection property.
     * 
     * @return
     *     possible object is
     *     {@link PmeInvokeInstanceOperationCollection }
     *     
     */
    public PmeInvokeInstanceOperationCollection getInvokeInstanceOperationCollection() {
        return invokeInstanceOperationCollection;
    }

    /**
     * Sets the value of the invokeInstanceOperationCollection property.
     * 
     * @param value
     *     allowed object is
     *     {@link PmeInvokeInstanceOperationCollection }
     *     
     */
    public void setInvokeInstanceOperationCollection(PmeInvokeInstanceOperationCollection value) {
        this.invokeInstanceOperationCollection = value;
    }

}
