package com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Instance filter strings, all in one dialect given by the attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstanceFilterCollection", propOrder = { "instanceFilter" })
public class InstanceFilterCollection {

    // Written as repeated instanceFilter elements in list order; an empty list writes none.
    @XmlElement(required = true)
    protected List<String> instanceFilter;
    @XmlAttribute(required = true)
    protected String dialect;

    /*
     * Gets the value of the instanceFilter property.
     * 
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the instanceFilter property.
     * 
     * For example, to add a new item, do as follows: getInstanceFilter(). add(
     * newItem);
     * 
     * Objects of the following type(s) are allowed in the list {@link String }
     */
    public List<String> getInstanceFilter() {
        // Lazy creation means callers always get the same live list and never null.
        if (instanceFilter == null) {
            instanceFilter = new ArrayList<String>();
        }
        return this.instanceFilter;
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
