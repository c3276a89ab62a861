// Stand-in for Minecraft's Button and its builder: a widget that runs its action when pressed.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    private Button(int x, int y, int width, OnPress onPress) {
        super(x, y, width);
        this.onPress = onPress;
    }

    /**
     * Unlike Minecraft's builder, this drops the message.
     */
    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(onPress);
    }

    public void onPress() {
        onPress.onPress(this);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final OnPress onPress;
        private int x, y, width;

        private Builder(OnPress onPress) {
            this.onPress = onPress;
        }

        /**
         * Height is dropped; Minecraft's button keeps it.
         */
        public Builder m_252987_(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            return this;
        }

        public Button m_253136_() {
            return new Button(x, y, width, onPress);
        }
    }
}
