package com.vmware.commonagent.contracts.dependencies;

/**
 * Declaration of class property.
 */
public final class Property
    implements Comparable<Property> {
    /**
     * Define the property types.
     */
    public static enum Type {
        /**
         * This set of types is narrower than Parameter.Type, with a single Int and no 64-bit or
         * unsigned forms.
         */
        String,  // Property is a string value.
        Int,     // Property is an int value.
        Boolean, // Property is a boolean value. 
        Xsd      // Property is an xsd fully qualified path.
    };

//
// PUBLIC METHODS
//
    /**
     * Create a String style property object.
     * 
     * @param name Property name 
     * @param value Property value. Note that once this object is created,
     *              the expectation is that the contents of those outside
     *              strings cannot be changed.
     */
    public static Property newInstance(String name,
                                        String value) {
        // The value may be null or empty; only the name is checked.
        return new Property(name, Type.String, value);
    }

    /**
     * Create a int style property object.
     * 
     * @param name Property name 
     * @param value Property value. 
     */
    public static Property newInstance(String name,
                                        int value) {
        // The value is autoboxed to an Integer and tagged as Int.
        return new Property(name, Type.Int, value);
    }

    /**
     * Create a boolean style property object.
     * 
     * @param name Property name 
     * @param value Property value. 
     */
    public static Property newInstance(String name,
                                        boolean value) {
        // The value is autoboxed to a Boolean.
        return new Property(name, Type.Boolean, value);
    }

    /**
     * Create a property object.
     * 
     * @param name Property name 
     * @param type Property type of value.
     * @param value Property value.
     */
    public static Property newInstance(String name,
                                        Type type,
                                        Object value) {
        // The type and the value are not checked against each other.
        return new Property(name, type, value);
    }

    /**
     * Create a String style property object whose value is null. Very handy
     * when defining property maps and one wants to ensure an Object has valid
     * memory.
     * 
     * @param name Property name 
     */
    public static Property newNullStringInstance(String name) {
        // getValue returns null for this property.
        return new Property(name, Type.String, null);
    }

    /**
     * Create a String style property object whose value is the empty
     * string. Very handy when defining property maps and one wants to ensure
     * an Object has valid memory.
     * 
     * @param name Property name 
     */
    public static Property newEmptyStringInstance(String name) {
        // The value is non-null but has length zero.
        return new Property(name, Type.String, "");
    }

    /**
     * Get the property name.
     * 
     * @return Property name. Never null nor the empty string.
     */
    public String getName() {
        return _name;
    }

    /**
     * Return the property value type.
     * 
     * @return Property value type. 
     */
    public Type getType() {
        return _type;
    }

    /**
     * Return the property value.
     * 
     * @return Property value. 
     */
    public Object getValue() {
        return _value;
    }

    /**
     * Compares this property with the specified property for order.
     * Returns a negative integer, zero, or a positive integer as this property
     * is less than, equal to, or greater than the specified property.
     *
     * @return A positive/negative value based on compare or 0 if equal.
     * @param property Property
     */    
    @Override
    public int compareTo(Property property) {         
        // Compare by name.
        return _name.compareTo(property.getName());
    }

//
// PRIVATE
//
    /**
     * @see newInstance.
     */
    private Property(String name,
                      Type type,
                      Object value) {
        // Every factory comes through here, so the name is never null or empty.
        ValidateParameter.NotNullOrEmpty("name", name);

        _name = name;
        _type = type;
        _value = value;
    }

    /**
     * Property name. 
     */
    private final String _name;

    /**
     * Property type.
     */
    private final Type _type;

    /**
     * Property value.
     */
    private final Object _value;
}
