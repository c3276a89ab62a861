// Stand-in for Minecraft's AbstractWidget: a widget's position and width.
package net.minecraft.client.gui.components;

/**
 * Unlike Minecraft's widget, this keeps no height or message.
 */
public abstract class AbstractWidget {
    private int f_93620_;
    private int f_93621_;
    private final int width;

    protected AbstractWidget(int x, int y, int width) {
        this.f_93620_ = x;
        this.f_93621_ = y;
        this.width = width;
    }

    public int m_252754_() {
        return f_93620_;
    }

    public int m_252907_() {
        return f_93621_;
    }

    public int m_5711_() {
        return width;
    }

    public void setPosition(int x, int y) {
        f_93620_ = x;
        f_93621_ = y;
    }
}
