// Stand-in for Minecraft's Component: text whose contents are a translation or plain text.
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.TranslatableContents;

public class Component {
    private final Object contents;

    private Component(Object contents) {
        this.contents = contents;
    }

    public static Component m_237115_(String key) {
        return new Component(new TranslatableContents(key));
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public Object m_214077_() {
        return contents;
    }
}
