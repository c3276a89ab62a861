/*
 * Declares an empty class registered as the mod with id trmt.
 */
package org.eldevex.generated.trmt_jWEzh;

import net.minecraftforge.fml.common.Mod;

@Mod("trmt")
public class Entrypoint_trmt {}
