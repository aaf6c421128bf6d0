// Stand-in for the UI framework's formatter of an element: format turns a bean's value into the
// text shown, parse turns the text entered back into the bean's form (or refuses it).
package com.ibm.ui.framework;

public interface DataFormatter
{
    String format(String value);

    String parse(String text) throws IllegalUserDataException;
}
