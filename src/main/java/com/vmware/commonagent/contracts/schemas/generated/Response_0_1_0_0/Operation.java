/*
 * Describes one named operation, bound by field: a required name attribute and a required
 * parameterCollection element holding its parameters.
 */
package com.vmware.commonagent.contracts.schemas.generated.Response_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Operation", propOrder = {

})
public class Operation {

    // Not created on demand. getParameterCollection returns null until setParameterCollection is
    // called or the element is unmarshalled.
    @XmlElement(required = true)
    protected ParameterCollection parameterCollection;
    @XmlAttribute(required = true)
    protected String name;

    public ParameterCollection getParameterCollection() {
        return parameterCollection;
    }

    public void setParameterCollection(ParameterCollection value) {
        this.parameterCollection = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
