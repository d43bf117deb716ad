/*
 * Binds a list of string instance filters as repeated child elements, together with one required
 * dialect attribute that applies to every filter in the list.
 */
package com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstanceFilterCollection", propOrder = {
        "instanceFilter"
})
public class InstanceFilterCollection {

    @XmlElement(required = true)
    protected List<String> instanceFilter;
    @XmlAttribute(required = true)
    protected String dialect;


    // Creates an empty list on first call and returns the same live list, so callers fill it in
    // place; a list never touched stays null and yields no elements.
    public List<String> getInstanceFilter() {
        if (instanceFilter == null) {
            instanceFilter = new ArrayList<>();
        }
        return this.instanceFilter;
    }


    public String getDialect() {
        return dialect;
    }


    public void setDialect(String value) {
        this.dialect = value;
    }

}
