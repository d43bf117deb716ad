package com.vmware.commonagent.contracts.dependencies;

/**
 * Declaration of method parameter.
 */
public final class Parameter
    implements Comparable<Parameter> {
    /**
     * Define the parameter types.
     */
    public static enum Type {
        /**
         * The unsigned types have no factory method of their own. They are made through
         * newInstance(name, type, value), which does not check that the value matches the type.
         */
        String,  // Parameter is a string value.
        SInt32,  // Parameter is a signed 32 bit value.
        UInt32,  // Parameter is an unsigned 32 bit value.
        SInt64,  // Parameter is a signed 64 bit value.
        UInt64,  // Parameter is an unsigned 64 bit value.
        Boolean, // Parameter is a boolean value. 
        Xsd      // Parameter is an xsd fully qualified path.
    };

//
// PUBLIC METHODS
//
    /**
     * Create a String style parameter object.
     * 
     * @param name property name 
     * @param value parameter value. Note that once this object is created,
     *              the expectation is that the contents of those outside
     *              strings cannot be changed.
     */
    public static Parameter newInstance(String name,
                                        String value) {
        // The value may be null or empty; only the name is checked.
        return new Parameter(name, Type.String, value);
    }

    /**
     * Create a sint32 parameter object.
     * 
     * @param name property name
     * @param value parameter value
     */
    public static Parameter newInstance(String name,
                                        int value) {
        // The value is autoboxed to an Integer. An int always maps to SInt32, never UInt32.
        return new Parameter(name, Type.SInt32, value);
    }

    /**
     * Create a sint64 parameter object.
     * 
     * @param name property name
     * @param value parameter value
     */
    public static Parameter newInstance(String name,
                                        long value) {
        // The value is autoboxed to a Long and tagged as SInt64.
        return new Parameter(name, Type.SInt64, value);
    }

    /**
     * Create a boolean parameter object.
     * 
     * @param name property name
     * @param value parameter value
     */
    public static Parameter newInstance(String name,
                                        boolean value) {
        return new Parameter(name, Type.Boolean, value);
    }

    /**
     * Create a parameter object.
     * 
     * @param name property name
     * @param type parameter type.
     * @param value Parameter value.
     */
    public static Parameter newInstance(String name,
                                        Type type,
                                        Object value) {
        // The type and the value are not checked against each other, and the type may be null.
        return new Parameter(name, type, value);
    }

    /**
     * Create a String style parameter object whose value is null. Very handy
     * when defining parameter maps and one wants to ensure an Object has valid
     * memory.
     * 
     * @param name property name 
     */
    public static Parameter newNullStringInstance(String name) {
        // Builds a String parameter with a null value; code reading getValue must allow for null.
        return new Parameter(name, Type.String, null);
    }

    /**
     * Create a String style parameter object whose value is the empty
     * string. Very handy when defining parameter maps and one wants to ensure
     * an Object has valid memory.
     * 
     * @param name property name 
     */
    public static Parameter newEmptyStringInstance(String name) {
        // Unlike newNullStringInstance, getValue here returns a non-null value.
        return new Parameter(name, Type.String, "");
    }

    /**
     * Get the parameter name.
     * 
     * @return Parameter name. Never null nor the empty string.
     */
    public String getName() {
        return _name;
    }

    /**
     * Return the parameter value type.
     * 
     * @return Parameter value type. 
     */
    public Type getType() {
        return _type;
    }

    /**
     * Return the parameter value.
     * 
     * @return Parameter value. 
     */
    public Object getValue() {
        return _value;
    }

    /**
     * Compares this parameter with the specified parameter for order.
     * Returns a negative integer, zero, or a positive integer as this parameter
     * is less than, equal to, or greater than the specified parameter.
     *
     * @return A positive/negative value based on compare or 0 if equal.
     * @param parameter Parameter
     */    
    @Override
    public int compareTo(Parameter parameter) {         
        // Compare by name.
        return _name.compareTo(parameter.getName());                
    }

//
// PRIVATE
//
    /**
     * @see newInstance.
     */
    private Parameter(String name,
                      Type type,
                      Object value) {
        // This is the only check, and every factory passes through it; the name rule in getName
        // rests on it.
        ValidateParameter.NotNullOrEmpty("name", name);

        _name = name;
        _type = type;
        _value = value;
    }

    /**
     * Parameter name. 
     */
    private final String _name;

    /**
     * Parameter type.
     */
    private final Type _type;

    /**
     * Parameter value.
     */
    private final Object _value;

}
