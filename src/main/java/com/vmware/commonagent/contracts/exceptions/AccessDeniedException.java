/*
 * Final, unchecked CafException subtype that carries only a message string.
 */
package com.vmware.commonagent.contracts.exceptions;

public final class AccessDeniedException extends CafException 
{

	private static final long serialVersionUID = 1L;
	
	public AccessDeniedException( String message )
    {
        super(message);
    }
}
