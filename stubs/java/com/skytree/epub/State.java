// Stand-in for the SkyEpub SDK's State (com.skytree.epub): what the reader is doing.
package com.skytree.epub;

public enum State { LOADING, BUSY, NORMAL }
