package com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Empty propOrder: the child element may come in any order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Operation", propOrder = { })
public class Operation {

    // Required by the schema, not checked on set.
    @XmlElement(required = true)
    protected ParameterCollection parameterCollection;
    // The operation name is a required attribute, not checked by the setter.
    @XmlAttribute(required = true)
    protected String name;

    /** Gets the value of the parameterCollection property. */
    public ParameterCollection getParameterCollection() {
        return parameterCollection;
    }

    /** Sets the value of the parameterCollection property. */
    public void setParameterCollection(final ParameterCollection value) {
        this.parameterCollection = value;
    }

    /* Gets the value of the name property. */
    public String getName() {
        return name;
    }

    /* Sets the value of the name property. */
    public void setName(final String value) {
        this.name = value;
    }

}
