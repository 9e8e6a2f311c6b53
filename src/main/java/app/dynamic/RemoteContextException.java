/*
 * Checked exception signalling that a remote context could not be obtained, optionally carrying a
 * message and cause.
 */
package app.dynamic;

public final class RemoteContextException extends Exception
{
	public RemoteContextException()
	{
		super("Could not get remote context.");
	}
	public RemoteContextException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
