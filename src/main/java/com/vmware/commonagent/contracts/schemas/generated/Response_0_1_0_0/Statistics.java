package com.vmware.commonagent.contracts.schemas.generated.Response_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Children may come in any order; every counter attribute is an Integer so that an absent
 * attribute stays null rather than 0.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Statistics", propOrder = { })
public class Statistics {

    // Required by the schema, not checked when set.
    @XmlElement(required = true)
    protected PropertyCollection propertyCollection;
    // Null means the attribute was absent; unboxing it to int throws NullPointerException, so
    // check for null first.
    @XmlAttribute
    protected Integer providerJobNum;
    @XmlAttribute
    protected Integer providerJobTotal;
    // Kept as a whole count of seconds, with no fractional part.
    @XmlAttribute
    protected Integer providerJobDurationSecs;
    // The same null rule applies to the three smid counters below.
    @XmlAttribute
    protected Integer smidNum;
    @XmlAttribute
    protected Integer smidTotal;
    @XmlAttribute
    protected Integer smidDurationSecs;

    /**
     * Gets the value of the propertyCollection property.
     *
     * @return possible object is {@link PropertyCollection }
     */
    public PropertyCollection getPropertyCollection() {
        return propertyCollection;
    }

    /**
     * Sets the value of the propertyCollection property.
     *
     * @param value allowed object is {@link PropertyCollection }
     */
    public void setPropertyCollection(final PropertyCollection value) {
        this.propertyCollection = value;
    }

    /**
     * Gets the value of the providerJobNum property.
     *
     * @return possible object is {@link Integer }
     */
    public Integer getProviderJobNum() {
        return providerJobNum;
    }

    /**
     * Sets the value of the providerJobNum property.
     *
     * @param value allowed object is {@link Integer }
     */
    public void setProviderJobNum(final Integer value) {
        this.providerJobNum = value;
    }

    /**
     * Gets the value of the providerJobTotal property.
     *
     * @return possible object is {@link Integer }
     */
    public Integer getProviderJobTotal() {
        return providerJobTotal;
    }

    /**
     * Sets the value of the providerJobTotal property.
     *
     * @param value allowed object is {@link Integer }
     */
    public void setProviderJobTotal(final Integer value) {
        this.providerJobTotal = value;
    }

    /**
     * Gets the value of the providerJobDurationSecs property.
     *
     * @return possible object is {@link Integer }
     */
    public Integer getProviderJobDurationSecs() {
        return providerJobDurationSecs;
    }

    /**
     * Sets the value of the providerJobDurationSecs property.
     *
     * @param value allowed object is {@link Integer }
     */
    public void setProviderJobDurationSecs(final Integer value) {
        this.providerJobDurationSecs = value;
    }

    /**
     * Gets the value of the smidNum property.
     *
     * @return possible object is {@link Integer }
     */
    public Integer getSmidNum() {
        return smidNum;
    }

    /**
     * Sets the value of the smidNum property.
     *
     * @param value allowed object is {@link Integer }
     */
    public void setSmidNum(final Integer value) {
        this.smidNum = value;
    }

    /**
     * Gets the value of the smidTotal property.
     *
     * @return possible object is {@link Integer }
     */
    public Integer getSmidTotal() {
        return smidTotal;
    }

    /**
     * Sets the value of the smidTotal property.
     *
     * @param value allowed object is {@link Integer }
     */
    public void setSmidTotal(final Integer value) {
        this.smidTotal = value;
    }

    /**
     * Gets the value of the smidDurationSecs property.
     *
     * @return possible object is {@link Integer }
     */
    public Integer getSmidDurationSecs() {
        return smidDurationSecs;
    }

    /**
     * Sets the value of the smidDurationSecs property.
     *
     * @param value allowed object is {@link Integer }
     */
    public void setSmidDurationSecs(final Integer value) {
        this.smidDurationSecs = value;
    }

}
