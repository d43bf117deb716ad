/*
 * Groups class filter strings, one per classFilter element, under a required dialect attribute.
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
@XmlType(name = "ClassFilterCollection", propOrder = {
    "classFilter"
})
public class ClassFilterCollection {

    @XmlElement(required = true)
    protected List<String> classFilter;
    @XmlAttribute(required = true)
    protected String dialect;

    // Creates the list lazily and returns it live. Callers add filters to it, and the list order
    // is the order in which the classFilter elements are written.
    public List<String> getClassFilter() {
        if (classFilter == null) {
            classFilter = new ArrayList<String>();
        }
        return this.classFilter;
    }

    public String getDialect() {
        return dialect;
    }

    public void setDialect(String value) {
        this.dialect = value;
    }

}
