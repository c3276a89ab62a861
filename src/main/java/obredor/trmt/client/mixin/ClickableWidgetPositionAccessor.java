/*
 * Mixin accessor on AbstractWidget whose two methods write the fields f_93620_ and f_93621_
 * directly. DisconnectedScreenMixin casts its added button to this type so it can move it.
 */
package obredor.trmt.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.components.AbstractWidget;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(AbstractWidget.class)
public interface ClickableWidgetPositionAccessor {
    @Accessor("f_93620_")
    void trmt$setX(int x);

    @Accessor("f_93621_")
    void trmt$setY(int y);
}
