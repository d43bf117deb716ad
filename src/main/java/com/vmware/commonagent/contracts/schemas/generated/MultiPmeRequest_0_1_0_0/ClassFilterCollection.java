/*
 * Binds a list of string class filters as repeated child elements, together with one required
 * dialect attribute that applies to the whole list.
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
@XmlType(name = "ClassFilterCollection", propOrder = {
        "classFilter"
})
public class ClassFilterCollection {

    @XmlElement(required = true)
    protected List<String> classFilter;
    @XmlAttribute(required = true)
    protected String dialect;


    // Creates an empty list on first call and returns the same live list afterwards; while the
    // field is still null, marshalling writes no classFilter elements.
    public List<String> getClassFilter() {
        if (classFilter == null) {
            classFilter = new ArrayList<>();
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
