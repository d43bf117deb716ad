package com.vmware.commonagent.contracts.dependencies;

/**
 * Fully qualified class declaration.
 */
public class FullyQualifiedClass {
//
// PUBLIC METHODS
//
    /**
     * Create a fully qualified class.
     * 
     * @param namespace Namespace of class (e.g., vim).
     * @param className Class name (e.g., VirtualMachine).
     * @param version Version of class (e.g., 2.5.1).
     */
    public FullyQualifiedClass(String namespace,
                               String className,
                               String version) {
        // All three parts are required, so every fully qualified class names a namespace, a class
        // and a version.
        ValidateParameter.NotNullOrEmpty("namespace", namespace);
        ValidateParameter.NotNullOrEmpty("className", className);
        ValidateParameter.NotNullOrEmpty("version", version);

        // The fields are final and strings cannot change, so this object never changes after
        // construction.
        _namespace = namespace;
        _className = className;
        _version   = version;
    }

    /**
     * Get namespace of class.
     * 
     * @return Namespace of class (e.g., vim).
     */
    public String getNamespace() {
        return _namespace;
    }

    /**
     * Get class name.
     * 
     * @return Class name (e.g., VirtualMachine).
     */
    public String getClassName() {
        return _className;
    }

    /**
     * Get version of class.
     * 
     * @return Version (e.g., 2.5.1).
     */
    public String getVersion() {
        return _version;
    }

//
// PRIVATE
//
    /**
     * Namespace of class (e.g., vim).
     */
    private final String _namespace;

    /**
     * Class name (e.g., VirtualMachine).
     */
    private final String _className;

    /**
     * Version of class (e.g., 2.5.1).
     */
    private final String _version;
}
