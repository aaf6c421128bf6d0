package com.ibm.able.beans.fuzzy;

/**
 * English locale bundle; all messages are inherited from FsMessageBundle.
 */
class FsMessageBundle_en extends FsMessageBundle {
}
