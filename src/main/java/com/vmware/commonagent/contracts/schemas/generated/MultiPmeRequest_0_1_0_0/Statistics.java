/*
 * Holds statistics for JAXB binding: a required property collection element and six optional
 * integer attributes. The attributes are set one by one through their setters, and nothing in this
 * class checks them against each other.
 */
package com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Statistics", propOrder = {

})
public class Statistics {

    // Required in the schema, though the setter accepts null.
    @XmlElement(required = true)
    protected PropertyCollection propertyCollection;
    // Boxed Integer fields let an absent attribute stay null. A null value is left out when
    // marshalling, which a primitive int with a default of 0 could not express.
    @XmlAttribute
    protected Integer providerJobNum;
    @XmlAttribute
    protected Integer providerJobTotal;
    @XmlAttribute
    protected Integer providerJobDurationSecs;
    @XmlAttribute
    protected Integer smidNum;
    @XmlAttribute
    protected Integer smidTotal;
    @XmlAttribute
    protected Integer smidDurationSecs;

    public PropertyCollection getPropertyCollection() {
        return propertyCollection;
    }

    public void setPropertyCollection(PropertyCollection value) {
        this.propertyCollection = value;
    }

    // Returns null when the attribute was missing, so unboxing the result without a check can
    // throw NullPointerException.
    public Integer getProviderJobNum() {
        return providerJobNum;
    }

    public void setProviderJobNum(Integer value) {
        this.providerJobNum = value;
    }

    public Integer getProviderJobTotal() {
        return providerJobTotal;
    }

    public void setProviderJobTotal(Integer value) {
        this.providerJobTotal = value;
    }

    public Integer getProviderJobDurationSecs() {
        return providerJobDurationSecs;
    }

    public void setProviderJobDurationSecs(Integer value) {
        this.providerJobDurationSecs = value;
    }

    public Integer getSmidNum() {
        return smidNum;
    }

    public void setSmidNum(Integer value) {
        this.smidNum = value;
    }

    public Integer getSmidTotal() {
        return smidTotal;
    }

    public void setSmidTotal(Integer value) {
        this.smidTotal = value;
    }

    public Integer getSmidDurationSecs() {
        return smidDurationSecs;
    }

    public void setSmidDurationSecs(Integer value) {
        this.smidDurationSecs = value;
    }

}
