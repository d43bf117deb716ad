/*
 * Matches ClassFilterCollection in shape, but for instances: a list of instanceFilter strings
 * under a required dialect attribute.
 */
package com.vmware.commonagent.contracts.schemas.generated.Response_0_1_0_0;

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

    // Builds the list on the first call and hands back the live list, so the caller's additions
    // are what gets marshalled. Until this method is called, the field stays null.
    public List<String> getInstanceFilter() {
        if (instanceFilter == null) {
            instanceFilter = new ArrayList<String>();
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
