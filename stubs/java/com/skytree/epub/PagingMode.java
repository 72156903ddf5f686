// Stand-in for the SkyEpub SDK's PagingMode (com.skytree.epub).
package com.skytree.epub;

public enum PagingMode { PAGING_NORMAL }
