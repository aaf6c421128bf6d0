package com.ibm.able.beans.filter;

import com.ibm.able.AbleException;

import java.util.Vector;

/**
 * Classes that implement this interface provide additional templates for
 * translation between a source and a target AbleFilter object.
 */
public interface AbleTranslateTemplateProvider 
{
    /**
     * Generate additional templates needed to correctly translate input fields
     * from source to target filter objects.
     * @param srcObj The source filter object.
     * @param trgObj The target filter object.
     * @param newTemps A Vector object that contains AbleTranslateTemplate objects.
     * @exception AbleException An exception is thrown if this method fails to
     * generate the correct templates.
     */
    public void generateTranslateTemplates (AbleFilter srcObj, AbleFilter trgObj, Vector newTemps) throws AbleException;
}
