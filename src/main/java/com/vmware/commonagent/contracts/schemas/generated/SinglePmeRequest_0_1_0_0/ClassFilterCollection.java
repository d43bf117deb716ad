package com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Class filters as strings, all in one dialect given by the attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClassFilterCollection", propOrder = { "classFilter" })
public class ClassFilterCollection {

    // Each string becomes a repeated classFilter element, in list order.
    @XmlElement(required = true)
    protected List<String> classFilter;
    @XmlAttribute(required = true)
    protected String dialect;

    /*
     * Gets the value of the classFilter property.
     * 
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the classFilter property.
     * 
     * For example, to add a new item, do as follows: getClassFilter(). add(
     * newItem);
     * 
     * Objects of the following type(s) are allowed in the list {@link String }
     */
    public List<String> getClassFilter() {
        // Lazily created, so the getter never returns null; change the list in place, since there
        // is no setter.
        if (classFilter == null) {
            classFilter = new ArrayList<String>();
        }
        return this.classFilter;
    }

    /*
     * Gets the value of the dialect property.
     * 
     * @return possible object is {@link String }
     */
    public String getDialect() {
        return dialect;
    }

    /*
     * Sets the value of the dialect property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setDialect(final String value) {
        this.dialect = value;
    }

}
