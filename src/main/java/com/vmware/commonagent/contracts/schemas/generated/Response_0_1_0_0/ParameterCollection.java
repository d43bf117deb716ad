/*
 * Holds the JAXB-bound list of Parameter objects that marshals as the parameter elements. The
 * class has no setter, so callers fill it through the list that getParameter returns.
 */
package com.vmware.commonagent.contracts.schemas.generated.Response_0_1_0_0;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Parameters, each a repeated parameter element, in list order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ParameterCollection", propOrder = { "parameter" })
public class ParameterCollection {

    @XmlElement(required = true)
    protected List<Parameter> parameter;

    public List<Parameter> getParameter() {
        // The list is made on the first call and reused after that; edits to it are what gets
        // written out.
        if (parameter == null) {
            parameter = new ArrayList<Parameter>();
        }
        return this.parameter;
    }

}
