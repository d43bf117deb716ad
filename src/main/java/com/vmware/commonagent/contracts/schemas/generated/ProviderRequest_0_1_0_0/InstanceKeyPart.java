package com.vmware.commonagent.contracts.schemas.generated.ProviderRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A single property=value pair. Both values are kept as plain strings, with no typing applied.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstanceKeyPart")
public class InstanceKeyPart {

    @XmlAttribute(name = "property", required = true)
    protected String property;
    /**
     * The value attribute is bound to the field "value", which the setter parameter shadows. That
     * is why the setter uses this.value.
     */
    @XmlAttribute(name = "value", required = true)
    protected String value;

    /**
     * Gets the value of the property property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProperty() {
        return property;
    }

    /**
     * Sets the value of the property property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProperty(String value) {
        this.property = value;
    }

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

}
