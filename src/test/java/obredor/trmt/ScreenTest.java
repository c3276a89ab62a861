/*
 * Checks the disconnected screen: a reason with the translation key trmt.disconnect.outdated adds
 * a download button beneath the back button, and a plain reason does not.
 */
package obredor.trmt;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.DisconnectedScreen;
import net.minecraft.network.chat.Component;

class ScreenTest {
    @Test
    void anOutdatedDisconnectShowsADownloadButtonUnderTheBackButton() {
        DisconnectedScreen screen = new DisconnectedScreen(Component.literal("Disconnected"),
                Component.m_237115_("trmt.disconnect.outdated"));
        screen.init(400, 300);
        assertEquals(2, screen.m_6702_().size());
        AbstractWidget back = screen.m_6702_().get(0);
        Button download = (Button) screen.m_6702_().get(1);
        assertEquals(back.m_252754_(), download.m_252754_());
        // The download button sits 25 below the back button, at the same x and width, and follows
        // it when it moves: after the back button goes to (30, 40), the next GuiGraphics call puts
        // the download button at (30, 65).
        assertEquals(back.m_252907_() + 25, download.m_252907_());
        assertEquals(back.m_5711_(), download.m_5711_());

        back.setPosition(30, 40);
        screen.m_88315_(new GuiGraphics(), 0, 0, 0f);
        assertEquals(30, download.m_252754_());
        assertEquals(65, download.m_252907_());

        int opened = Util.OPENED_URIS.size();
        // Pressing it opens exactly one URI.
        download.onPress();
        assertEquals(opened + 1, Util.OPENED_URIS.size());
        assertEquals("modrinth.com", Util.OPENED_URIS.get(opened).getHost());
    }

    @Test
    void otherReasonsShowNoDownloadButton() {
        DisconnectedScreen screen = new DisconnectedScreen(Component.literal("Disconnected"), Component.literal("Timed out"));
        screen.init(400, 300);
        // Even after the GuiGraphics call, a plain reason keeps a single widget.
        screen.m_88315_(new GuiGraphics(), 0, 0, 0f);
        assertEquals(1, screen.m_6702_().size());
    }
}
