// Stand-in for the SkyEpub SDK's PageTransition (com.skytree.epub).
package com.skytree.epub;

public enum PageTransition { Curl }
