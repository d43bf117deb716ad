/*
 * Unchecked exception pairing a message with an integer error code; it extends RuntimeException
 * directly, so handlers catching CafException miss it.
 */
package com.vmware.commonagent.contracts.exceptions;

public class CommEventingNativeException extends RuntimeException
{
	private static final long serialVersionUID = 1L;
	private int _errorCode = 0;
	
	public CommEventingNativeException(int errorCode, String message)
	{
		super(message);
		_errorCode = errorCode;
	}
	
	public int getErrorCode()
	{
		return _errorCode;
	}
}
