package com.vmware.commonagent.contracts.exceptions;

/**
 * Thrown by ValidateParameter when a check fails.
 */
public final class BadParameterException extends CafException
{
    /**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * BadParameter exception class
	 * @param message
	 */
	public BadParameterException( String message )
    {
        super(message);
    }
    
	/**
	 * Wraps another exception, which is kept as the cause.
	 */
	public BadParameterException( Exception ex )
    {
        super(ex);
    }
}
