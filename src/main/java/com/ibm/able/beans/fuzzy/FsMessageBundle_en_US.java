package com.ibm.able.beans.fuzzy;

/**
 * US English locale bundle; all messages are inherited from FsMessageBundle_en.
 */
class FsMessageBundle_en_US extends FsMessageBundle_en {
}
