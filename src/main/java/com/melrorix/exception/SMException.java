/*
 * Unchecked exception that carries an integer error code along with the usual message and cause;
 * the constructors without an ec argument leave the code at 0, and setErrorCode can replace it
 * afterwards.
 */
package com.melrorix.exception;

public class SMException extends RuntimeException
{
  private static String TAG;
  private static final long serialVersionUID = 1L;
  private int errorCode;

  static
  {
    SMException.TAG = "SMException";
  }

  public SMException()
  {
    setErrorCode(0);
  }
  
  public SMException(int ec)
  {
    errorCode = ec;
  }

  public SMException(String msg)
  {
    super(msg);
  }
  
  public SMException(int ec, String msg)
  {
    super(msg);
    errorCode = ec;
  }

  public SMException(Throwable e)
  {
    super(e);
  }

  public SMException(String msg, Throwable t)
  {
    super(msg, t);
  }
  
  /**
   * Unlike the other cause-taking constructors, this one accepts only an Exception as the cause,
   * not any Throwable.
   */
  public SMException(int ec, String msg, Exception e)
  {
    super(msg, e);
    errorCode = ec;
  }

  public int getErrorCode()
  {
    return errorCode;
  }

  public void setErrorCode(int errorCode)
  {
    this.errorCode = errorCode;
  }
}
