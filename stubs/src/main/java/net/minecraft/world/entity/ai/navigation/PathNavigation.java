// Minecraft stand-in.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
    public double[] target;

    /**
     * Always true here; Minecraft's returns false when no path is found.
     */
    public boolean m_26519_(double x, double y, double z, double speed) { target = new double[] { x, y, z, speed }; return true; }
}
