package com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Statistics complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Statistics", propOrder = {

})
public class Statistics {

    // Only the property collection is required. Every counter is an optional attribute and is held
    // as an Integer, so a missing attribute reads back as null rather than 0. Callers must check
    // for null before unboxing.
    @XmlElement(required = true)
    protected PropertyCollection propertyCollection;
    @XmlAttribute(name = "providerJobNum")
    protected Integer providerJobNum;
    @XmlAttribute(name = "providerJobTotal")
    protected Integer providerJobTotal;
    @XmlAttribute(name = "providerJobDurationSecs")
    protected Integer providerJobDurationSecs;
    @XmlAttribute(name = "smidNum")
    protected Integer smidNum;
    @XmlAttribute(name = "smidTotal")
    protected Integer smidTotal;
    @XmlAttribute(name = "smidDurationSecs")
    protected Integer smidDurationSecs;

    /**
     * Gets the value of the propertyCollection property.
     * 
     * @return
     *     possible object is
     *     {@link PropertyCollection }
     *     
     */
    public PropertyCollection getPropertyCollection() {
        return propertyCollection;
    }

    /**
     * Sets the value of the propertyCollection property.
     * 
     * @param value
     *     allowed object is
     *     {@link PropertyCollection }
     *     
     */
    public void setPropertyCollection(PropertyCollection value) {
        this.propertyCollection = value;
    }

    /**
     * Gets the value of the providerJobNum property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getProviderJobNum() {
        return providerJobNum;
    }

    /**
     * Sets the value of the providerJobNum property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setProviderJobNum(Integer value) {
        this.providerJobNum = value;
    }

    /**
     * Gets the value of the providerJobTotal property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getProviderJobTotal() {
        return providerJobTotal;
    }

    /**
     * Sets the value of the providerJobTotal property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setProviderJobTotal(Integer value) {
        this.providerJobTotal = value;
    }

    /**
     * Gets the value of the providerJobDurationSecs property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getProviderJobDurationSecs() {
        return providerJobDurationSecs;
    }

    /**
     * Sets the value of the providerJobDurationSecs property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setProviderJobDurationSecs(Integer value) {
        this.providerJobDurationSecs = value;
    }

    /**
     * Gets the value of the smidNum property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getSmidNum() {
        return smidNum;
    }

    /**
     * Sets the value of the smidNum property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setSmidNum(Integer value) {
        this.smidNum = value;
    }

    /**
     * Gets the value of the smidTotal property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getSmidTotal() {
        return smidTotal;
    }

    /**
     * Sets the value of the smidTotal property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setSmidTotal(Integer value) {
        this.smidTotal = value;
    }

    /**
     * Gets the value of the smidDurationSecs property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getSmidDurationSecs() {
        return smidDurationSecs;
    }

    /**
     * Sets the value of the smidDurationSecs property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setSmidDurationSecs(Integer value) {
        this.smidDurationSecs = value;
    }

}
