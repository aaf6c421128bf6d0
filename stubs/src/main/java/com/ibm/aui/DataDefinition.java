// Stand-in for the renderer's data definition of a panel: a tree of named data elements with their
// values, attributes, style properties, captions and selection. The renderer implements it; no
// renderer is part of this program. The create methods add a new element of the kind named, after
// or before the sibling (or at the end or start when it is null), and return it.
package com.ibm.aui;

public interface DataDefinition
{
    DataElement getRootElement();

    DataElement getElement(String name);

    DataElement getParentElement(DataElement element);

    DataElement[] getChildElements(DataElement element);

    DataElement getRowStructureElement(DataElement table);

    DataElement createRowStructureElement(DataElement table);

    void destroyDataElement(DataElement element);

    String getValue(DataElement element);

    void setValue(DataElement element, String value);

    String getAttribute(DataElement element, String attribute);

    void setAttribute(DataElement element, String attribute, String value);

    String getStyleProperty(DataElement element, String property);

    void setStyleProperty(DataElement element, String property, String value);

    String getCaptionText(DataElement element);

    void setCaptionText(DataElement element, String text);

    void setCaptionTextForState(DataElement element, String text, String state);

    String getCaptionImageSource(DataElement element);

    String getCaptionImageSourceForState(DataElement element, String state);

    void setCaptionImageSource(DataElement element, String source);

    void setCaptionImageSourceForState(DataElement element, String source, String state);

    boolean isSelected(DataElement element);

    void setSelected(DataElement element, boolean selected);

    java.util.Enumeration selectedElements(DataElement element);

    void setValid(DataElement element, boolean valid);

    ColumnSortDescriptor[] getSortCriteria(DataElement table);

    ColumnFilterDescriptor[] getFilterCriteria(DataElement table);

    void setSortCriteria(DataElement table, ColumnSortDescriptor[] criteria);

    void setFilterCriteria(DataElement table, ColumnFilterDescriptor[] criteria);

    WhenElement[] getWhenElements(DataElement element);

    WhenElement createWhenElement(DataElement element);

    void destroyWhenElement(WhenElement element);

    DataElement createStringElementAfter(DataElement parent, DataElement sibling, String name);

    DataElement createStringElementBefore(DataElement parent, DataElement sibling, String name);

    DataElement createNumberElementAfter(DataElement parent, DataElement sibling, String name);

    DataElement createNumberElementBefore(DataElement parent, DataElement sibling, String name);

    DataElement createDateElementAfter(DataElement parent, DataElement sibling, String name);

    DataElement createDateElementBefore(DataElement parent, DataElement sibling, String name);

    DataElement createTimeElementAfter(DataElement parent, DataElement sibling, String name);

    DataElement createTimeElementBefore(DataElement parent, DataElement sibling, String name);

    DataElement createBooleanElementAfter(DataElement parent, DataElement sibling, String name);

    DataElement createBooleanElementBefore(DataElement parent, DataElement sibling, String name);

    DataElement createImageElementAfter(DataElement parent, DataElement sibling, String name);

    DataElement createImageElementBefore(DataElement parent, DataElement sibling, String name);

    DataElement createAudioElementAfter(DataElement parent, DataElement sibling, String name);

    DataElement createAudioElementBefore(DataElement parent, DataElement sibling, String name);

    DataElement createRowElementAfter(DataElement parent, DataElement sibling, String name);

    DataElement createRowElementBefore(DataElement parent, DataElement sibling, String name);

    DataElement createValidValueAfter(DataElement parent, DataElement sibling, String name, String value);

    DataElement createActionElementAfter(DataElement parent, DataElement sibling, String name);

    DataElement createNodeElementAfter(DataElement parent, DataElement sibling, String name);

    DataElement createActionGroupElementAfter(DataElement parent, DataElement sibling, String name);
}
