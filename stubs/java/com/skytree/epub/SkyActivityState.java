// Stand-in for the SkyEpub SDK's SkyActivityState (com.skytree.epub): the host activity's life-cycle state.
package com.skytree.epub;

public enum SkyActivityState { Paused, Restarted, Resumed, Stopped }
