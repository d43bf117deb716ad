package com.vmware.commonagent.contracts.exceptions;

/**
 * Unchecked base for the CAF exceptions, so callers are not forced to declare or catch them.
 */
public class CafException extends RuntimeException 
{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Calls parent with the message given
	 * @param message
	 */
	public CafException( String message )
	{
		super(message);
	}
	
	public CafException( Exception ex )
    {
        super(ex);
    }

}
