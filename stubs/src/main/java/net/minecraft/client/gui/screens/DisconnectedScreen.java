// Stand-in for Minecraft's DisconnectedScreen: shows the reason and a button back to the menu.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class DisconnectedScreen extends Screen {
    private Component f_95988_;

    public DisconnectedScreen(Component title, Component reason) {
        super(title);
        this.f_95988_ = reason;
    }

    @Override
    protected void m_7856_() {
        // The button does nothing here; Minecraft's returns to the parent screen.
        m_142416_(Button.m_253074_(Component.m_237115_("gui.toMenu"), button -> {})
                .m_252987_(width / 2 - 100, height / 2 + 20, 200, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
    }
}
