package com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ResponseFormatType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ResponseFormatType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="CafCmdl"/>
 *     &lt;enumeration value="Protobuf"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ResponseFormatType")
@XmlEnum
public enum ResponseFormatType {

    /**
     * The XML text "CafCmdl" maps to CAF_CMDL. The wire value and the Java constant name differ in
     * case and underscores, so only the annotation value matters on the wire.
     */
    @XmlEnumValue("CafCmdl")
    CAF_CMDL("CafCmdl"),
    @XmlEnumValue("Protobuf")
    PROTOBUF("Protobuf");
    private final String value;

    ResponseFormatType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The lookup uses exact, case-sensitive equality against the XML text, not the constant name.
     * Unknown text or null throws IllegalArgumentException.
     */
    public static ResponseFormatType fromValue(String v) {
        for (ResponseFormatType c: ResponseFormatType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
