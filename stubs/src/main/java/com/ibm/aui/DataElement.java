// Stand-in for the renderer's element of a panel's data definition: its qualified name and its tag
// (the kind of element).
package com.ibm.aui;

public interface DataElement
{
    String getName() throws DataException;

    String getTagName();
}
