/*
 * Adds an extra button to the disconnected screen that opens a fixed web page. It appears only
 * when the reason component is translatable with a key starting with trmt.disconnect. The
 * injection at the end of m_7856_ creates it 25 pixels below the first existing Button, with the
 * same x and width and a height of 20. The injection at the start of m_88315_ then copies that
 * offset again on every call, through ClickableWidgetPositionAccessor. The trmt$downloadButton
 * field links the two injections, and null means no button was added.
 */
package obredor.trmt.client.mixin;

import java.net.URI;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.DisconnectedScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds a "Download Update" button to the {@link DisconnectedScreen} when the
 * disconnect reason is translatable with a key starting with {@code trmt.disconnect}.
 */
@Environment(EnvType.CLIENT)
@Mixin(DisconnectedScreen.class)
public abstract class DisconnectedScreenMixin extends Screen {

    protected DisconnectedScreenMixin(Component title) {
        super(title);
    }

    @Shadow private Component f_95988_;

    @Unique private Button trmt$downloadButton;

    @Inject(method = "m_7856_", at = @At("TAIL"))
    private void trmt$addUpdateButton(CallbackInfo ci) {
        // Cleared first, so a rerun of m_7856_ that fails the checks below leaves no old button
        // for the sync injection to move.
        trmt$downloadButton = null;

        if (f_95988_ == null) return;
        if (!(f_95988_.m_214077_() instanceof TranslatableContents tc)) return;
        if (!tc.m_237508_().startsWith("trmt.disconnect")) return;

        // DisconnectedScreen adds a back/close button — grab it so we can match position
        for (var child : this.m_6702_()) {
            if (child instanceof Button backBtn) {
                trmt$downloadButton = m_142416_(Button.m_253074_(
                        Component.m_237115_("trmt.button.download_update"),
                        btn -> Util.m_137581_().m_137648_(
                                URI.create("https://modrinth.com/mod/the-roads-more-travelled")))
                        .m_252987_(backBtn.m_252754_(), backBtn.m_252907_() + 25, backBtn.m_5711_(), 20)
                        .m_253136_());
                // Only the first Button child is used, so at most one download button is added per
                // run.
                return;
            }
        }
    }

    @Inject(method = "m_88315_", at = @At("HEAD"))
    private void trmt$syncButtonPosition(GuiGraphics context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        if (trmt$downloadButton == null) return;

        // Keep download button placed just below the vanilla back button
        for (var child : this.m_6702_()) {
            // The identity check skips the download button itself, which is also a Button child
            // once it has been added.
            if (child instanceof Button backBtn && backBtn != trmt$downloadButton) {
                ((ClickableWidgetPositionAccessor) trmt$downloadButton).trmt$setX(backBtn.m_252754_());
                ((ClickableWidgetPositionAccessor) trmt$downloadButton).trmt$setY(backBtn.m_252907_() + 25);
                return;
            }
        }
    }
}
