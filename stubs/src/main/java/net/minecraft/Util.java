// Stand-in for Minecraft's Util: the platform records the pages it is asked to open instead of starting a browser.
package net.minecraft;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class Util {
    public static final List<URI> OPENED_URIS = new ArrayList<>();

    public static OS m_137581_() {
        return OS.LINUX;
    }

    public enum OS {
        LINUX;

        public void m_137648_(URI uri) {
            OPENED_URIS.add(uri);
        }
    }
}
