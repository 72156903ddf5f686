// Stand-in for the SkyEpub SDK's SkyProvider (com.skytree.epub): the content provider handed to the reader.
package com.skytree.epub;

public class SkyProvider {
}
