package com.vmware.commonagent.contracts.schemas.generated.ProviderRequest_0_1_0_0;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds the filter strings together with the dialect attribute that says how they are read.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClassFilterCollection", propOrder = {
    "classFilter"
})
public class ClassFilterCollection {

    // Each classFilter element becomes one string, in document order. Duplicates are kept as they
    // are.
    @XmlElement(required = true)
    protected List<String> classFilter;
    @XmlAttribute(name = "dialect", required = true)
    protected String dialect;

    /**
     * Gets the value of the classFilter property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the classFilter property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getClassFilter().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getClassFilter() {
        // A lazy list means an object with no filters marshals with no classFilter elements, even
        // though the schema requires them.
        if (classFilter == null) {
            classFilter = new ArrayList<String>();
        }
        return this.classFilter;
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
