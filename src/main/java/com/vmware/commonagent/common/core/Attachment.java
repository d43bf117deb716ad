package com.vmware.commonagent.common.core;

import com.vmware.commonagent.contracts.IAttachment;
import com.vmware.commonagent.contracts.dependencies.ValidateParameter;

/**
 * CAF Event Attachment
 */
public class Attachment implements IAttachment, Comparable<Attachment>
{
    /**
     * All three fields are set once and are never null or empty after construction.
     */
    private final String _name;
    private final String _type;
    private final String _value;


    /**
     * Constructor for Attachment.
     * @param name The name of the attachment. Cannot be null or empty.
     * @param type The type of the attachment. Cannot be null or empty.
     * @param value The value of the attachment. Cannot be null or empty.
     */
    public Attachment(
            final String name,
            final String type,
            final String value
    )
    {
        ValidateParameter.NotNullOrEmpty("name", name);
        ValidateParameter.NotNullOrEmpty("type", type);
        ValidateParameter.NotNullOrEmpty("value", value);

        _name = name;
        _type = type;
        _value = value;
    }


    /**
     * Compare this attachment to another object. The value compared is the name.
     * @param attachment The attachment to compare.
     * @return Negative value if less than the other object; Positive value if greater than the other object; 0 if Equal.
     */
    @Override
    public int compareTo(
            final Attachment attachment
    )
    {
        // Ordered by name only, so a TreeSet holds at most one attachment per name regardless of
        // type or value. Passing null throws.
        return _name.compareTo(attachment.getName());
    }


    @Override
    public String getName(
    )
    {
        return (_name);
    }


    @Override
    public String getType(
    )
    {
        return (_type);
    }


    @Override
    public String getValue(
    )
    {
        return (_value);
    }
}
