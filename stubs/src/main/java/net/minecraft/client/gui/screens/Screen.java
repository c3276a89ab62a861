// Stand-in for Minecraft's Screen: a size and the widgets that init adds.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected int width;
    protected int height;
    private final List<AbstractWidget> children = new ArrayList<>();

    protected Screen(Component title) {
    }

    /** Opens the screen at a size, as the game does when it shows it. */
    public void init(int width, int height) {
        this.width = width;
        this.height = height;
        children.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
    }

    public List<AbstractWidget> m_6702_() {
        return children;
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        children.add(widget);
        return widget;
    }
}
