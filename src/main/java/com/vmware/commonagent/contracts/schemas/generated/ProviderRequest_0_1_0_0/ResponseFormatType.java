/*
 * Lists the response formats a request may ask for, each constant carrying the exact XML text it
 * maps to.
 */
package com.vmware.commonagent.contracts.schemas.generated.ProviderRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ResponseFormatType")
@XmlEnum
public enum ResponseFormatType {
	@XmlEnumValue("CafCmdl")
	CAF_CMDL("CafCmdl"),
	@XmlEnumValue("Protobuf")
	PROTOBUF("Protobuf");
	private final String value;
	ResponseFormatType(final String v) {
		this.value = v;
	}
	public String value() {
		return this.value;
	}
	/**
	 * Scans the constants in turn with a case-sensitive match. For example, "Protobuf" yields
	 * PROTOBUF, while "protobuf" or null matches nothing and throws IllegalArgumentException.
	 */
	public static ResponseFormatType fromValue(final String v) {
		for (final ResponseFormatType c : ResponseFormatType.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
