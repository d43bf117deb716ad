/*
 * Maps the schema's String and Int property type names to Java constants for JAXB binding;
 * fromValue does the reverse lookup.
 */
package com.vmware.commonagent.contracts.schemas.generated.Response_0_1_0_0;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PropertyType")
@XmlEnum
public enum PropertyType {

    @XmlEnumValue("String")
    STRING("String"),
    @XmlEnumValue("Int")
    INT("Int");
    private final String value;

    PropertyType(final String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static PropertyType fromValue(final String v) {
        for (final PropertyType c : PropertyType.values()) {
            if (c.value.equals(v)) {
            //CHECKSTYLE:OFF
				return c;
            }
            //CHECKSTYLE:ON
        }
        // Matching is exact and case-sensitive, so "int" or null ends here, with the input as the
        // message.
        throw new IllegalArgumentException(v);
    }

}
