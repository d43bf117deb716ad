package com.vmware.commonagent.contracts.schemas.generated.ProviderRequest_0_1_0_0;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Same shape as ClassFilterCollection, but holding the instanceFilter strings.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstanceFilterCollection", propOrder = {
    "instanceFilter"
})
public class InstanceFilterCollection {

    // Strings are kept verbatim in document order. An element with no filters yields an empty list
    // only once the getter is called.
    @XmlElement(required = true)
    protected List<String> instanceFilter;
    @XmlAttribute(name = "dialect", required = true)
    protected String dialect;

    /**
     * Gets the value of the instanceFilter property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the instanceFilter property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInstanceFilter().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getInstanceFilter() {
        // The getter mutates state on first call, so concurrent first access needs outside
        // synchronisation.
        if (instanceFilter == null) {
            instanceFilter = new ArrayList<String>();
        }
        return this.instanceFilter;
    }

    /**
     * Gets the value of the dialect property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDialect() {
        return dialect;
    }

    /**
     * Sets the value of the dialect property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDialect(String value) {
        this.dialect = value;
    }

}
