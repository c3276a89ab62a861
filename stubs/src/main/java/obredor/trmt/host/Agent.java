// Stand-in for Fabric Loader's mixin bootstrap: a java agent that boots Mixin and applies the mod's mixin configs.
package obredor.trmt.host;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Agent {
    /** Classes the transformer never sees: the JDK, Mixin, ASM, Gson, Guava, the test tools and this host. */
    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/", "com/google/", "org/junit/", "org/opentest4j/", "org/apiguardian/", "org/apache/maven/",
            "obredor/trmt/host/"};

    public static void premain(String args, Instrumentation instrumentation) {
        MixinBootstrap.init();
        for (JsonElement config : modJson().getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
        MixinServiceHost.phases.accept(MixinEnvironment.Phase.INIT);
        MixinServiceHost.phases.accept(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = MixinServiceHost.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain,
                                    byte[] bytes) {
                if (name == null || loader == null) return null;
                for (String prefix : SKIPPED) if (name.startsWith(prefix)) return null;
                try {
                    String className = name.replace('/', '.');
                    return transformer.transformClassBytes(className, className, bytes);
                } catch (Throwable t) {
                    // The JVM would swallow this and load the class unchanged, so the run stops here instead.
                    System.err.println("Mixin failed on " + name);
                    t.printStackTrace();
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }

    /** The mod's fabric.mod.json from the class path. */
    static JsonObject modJson() {
        try (Reader reader = new InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json"),
                StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("fabric.mod.json not found on the class path", e);
        }
    }
}
