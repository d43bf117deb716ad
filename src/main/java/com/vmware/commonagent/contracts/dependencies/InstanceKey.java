package com.vmware.commonagent.contracts.dependencies;

/**
 * Class instance key declaration.
 */
public class InstanceKey
    implements Comparable<InstanceKey>
{
//
// PUBLIC METHODS
//
    /**
     * Constructor.
     *
     * @param property Property name.
     * @param value Property value.
     */
    public InstanceKey(String property,
                       String value) {
        // Both the name and the value must be present.
        ValidateParameter.NotNullOrEmpty("property", property);
        ValidateParameter.NotNullOrEmpty("value", value);

        // Only the property name takes part in compareTo, so two keys with the same property but
        // different values compare equal. A sorted set would then keep only one of them.
        _property = property;
        _value = value;
    }
    
    /**
     * Compares this instance key with the specified instance key for order.
     * Returns a negative integer, zero, or a positive integer as this instance
     * key is less than, equal to, or greater than the specified instance key.
     * Sort by property.
     *
     * @return A positive/negative value based on compare or 0 if equal.
     * @param instanceKey InstanceKey.
     */    
    @Override
    public int compareTo(InstanceKey instanceKey) {         
        // Compare by property.
        return _property.compareTo(instanceKey.getProperty());                
    }

    /**
     * Get property name of class instance key property.
     *
     * @return Property name.
     */
    public String getProperty() {
        return _property;
    }

    /**
     * Get property value of class instance key property.
     *
     * @return Property value.
     */
    public String getValue() {
        return _value;
    }

//
// PRIVATE
//
    /**
     * Property name.
     */
    private final String _property;

    /**
     * Property value.
     */
    private final String _value;
}
