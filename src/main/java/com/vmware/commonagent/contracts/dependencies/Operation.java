package com.vmware.commonagent.contracts.dependencies;

import java.util.Set;

/**
 * Operation declaration.
 */
public class Operation {
//
// PUBLIC METHODS
//
    /** 
     * Constructor.
     * 
     * @param methodName Name of method. 
     * @param parameterCollection Collection of parameters for method.
     */ 
    public Operation(String methodName,
                     Set<Parameter> parameterCollection) {
        // The name must not be null but may be empty; the parameter set may be null.
        ValidateParameter.NotNull("methodName", methodName);

        _methodName = methodName;
        _parameterCollection = parameterCollection;
    }

    /**
     * Get method name.
     * 
     * @return Name of method. 
     */ 
    public String getMethodName() {
        return _methodName;
    }

    /**
     * Get collection of input parameters.
     * 
     * @return Collection of parameters for method. 
     */ 
    public Set<Parameter> getParameterCollection() {
        return _parameterCollection;
    }

//
// PRIVATE
//
    /**
     * Name of method.
     */
    final String _methodName;

    /**
     * Collection of input parameters.
     */
    final Set<Parameter> _parameterCollection;
}
