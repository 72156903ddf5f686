// Stand-in for the SkyEpub SDK's SkyUtterance (com.skytree.epub): a text to synthesize into a file.
package com.skytree.epub;

public class SkyUtterance {
    public String id;
    public String text;
    public String cachePath;
}
