/*
 * Maps the XML strings String and Int to enum constants; fromValue scans values() with an exact,
 * case-sensitive equals.
 */
package com.vmware.commonagent.contracts.schemas.generated.ProviderRequest_0_1_0_0;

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

    PropertyType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static PropertyType fromValue(String v) {
        for (PropertyType c: PropertyType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Any unmatched text ends here, with the input as the message; null also lands here
        // because equals(null) is false.
        throw new IllegalArgumentException(v);
    }

}
