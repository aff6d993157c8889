// Stand-in for the game with Forge on Minecraft 1.8.9: it loads the named mods and sends them
// pre-initialisation, as the game does at start-up, and nothing more. Not Forge's code.
package net.minecraftforge.fml.common;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;

import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class StandInLoader {
    /** Usage: StandInLoader &lt;game folder&gt; &lt;mod class&gt;... */
    public static void main(String[] args) throws Exception {
        File configDirectory = new File(args[0], "config");
        configDirectory.mkdirs();
        for (String className : Arrays.copyOfRange(args, 1, args.length)) {
            Class<?> modClass = Class.forName(className);
            if (!modClass.isAnnotationPresent(Mod.class)) {
                throw new IllegalArgumentException(className + " is not annotated with @Mod");
            }
            Object mod = modClass.getDeclaredConstructor().newInstance();
            for (Method method : modClass.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Mod.EventHandler.class)
                        && Arrays.equals(method.getParameterTypes(), new Class<?>[] {FMLPreInitializationEvent.class})) {
                    method.setAccessible(true);
                    method.invoke(mod, new FMLPreInitializationEvent(configDirectory));
                }
            }
        }
    }
}
