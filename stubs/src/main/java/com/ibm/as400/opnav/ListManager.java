// Stand-in for the operations-navigator host's list manager interface: the host asks a plug-in's
// list manager for the rows and columns of one folder. Status values: 3 open, 1 open failed, 4
// closed.
package com.ibm.as400.opnav;

public interface ListManager
{
    void initialize(ObjectName containerName);

    void open();

    int getStatus();

    String getErrorMessage();

    int getItemCount();

    ItemIdentifier itemAt(int index);

    int getAttributes(ItemIdentifier item);

    ColumnDescriptor[] getColumnInfo();

    String getColumnData(ItemIdentifier item, int columnLocator);

    String getImageFile(ItemIdentifier item, int imageType);

    Object getListObject(ObjectName name);

    void close();

    void prepareToExit();
}
