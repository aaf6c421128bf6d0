// Stand-in for the renderer's data definition that can show an error message at an element.
package com.ibm.aui;

public interface BaseDataDefinition extends DataDefinition
{
    void setErrorMessage(DataElement element, String message);
}
