/*
 * The erosion entries of one chunk, keyed by immutable block position.
 */
package obredor.trmt.erosion;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;

public class ChunkErosionMap {
    final Map<BlockPos, ErosionEntry> entries = new HashMap<>();

    /**
     * The position's entry, or null when nothing is recorded there.
     */
    public ErosionEntry getEntry(BlockPos pos) {
        return entries.get(pos.m_7949_());
    }
}
