// Stand-in for the UI framework's date cell entry: the title is the date, with or without the time.
package com.ibm.ui.framework;

import java.text.DateFormat;
import java.util.Calendar;

public class DateItemDescriptor extends ItemDescriptor
{
    public DateItemDescriptor(String name, Calendar date, boolean showTime)
    {
        this(name, date, null, showTime);
    }

    public DateItemDescriptor(String name, Calendar date, String imageSrc, boolean showTime)
    {
        super(name, (showTime ? DateFormat.getDateTimeInstance() : DateFormat.getDateInstance())
            .format(date.getTime()), imageSrc);
    }
}
