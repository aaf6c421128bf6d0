// Stand-in for the renderer's error when a panel cannot be rendered.
package com.ibm.aui;

public class RendererException extends RuntimeException
{
    public RendererException(String message)
    {
        super(message);
    }
}
