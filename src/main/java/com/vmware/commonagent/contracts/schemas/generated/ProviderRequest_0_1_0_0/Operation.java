package com.vmware.commonagent.contracts.schemas.generated.ProviderRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An empty propOrder gives xs:all, so parameterCollection is not ordered relative to other
 * children.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Operation", propOrder = {

})
public class Operation {

    // Despite required = true, the field stays null if the element is absent, so callers must
    // check before use.
    @XmlElement(required = true)
    protected ParameterCollection parameterCollection;
    // The operation name is an attribute and can be null if it was missing on input.
    @XmlAttribute(name = "name", required = true)
    protected String name;

    /**
     * Gets the value of the parameterCollection property.
     * 
     * @return
     *     possible object is
     *     {@link ParameterCollection }
     *     
     */
    public ParameterCollection getParameterCollection() {
        return parameterCollection;
    }

    /**
     * Sets the value of the parameterCollection property.
     * 
     * @param value
     *     allowed object is
     *     {@link ParameterCollection }
     *     
     */
    public void setParameterCollection(ParameterCollection value) {
        this.parameterCollection = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

}
