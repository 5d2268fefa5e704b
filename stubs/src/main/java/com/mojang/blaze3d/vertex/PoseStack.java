// Minecraft stand-in.
package com.mojang.blaze3d.vertex;

import java.util.*;

public class PoseStack {
    /**
     * Keeps only three axis factors per entry, whereas the library's stack holds full pose and
     * normal matrices.
     */
    public final Deque<float[]> poses = new ArrayDeque<>(List.of(new float[] { 1, 1, 1 }));

    public void m_85836_() { poses.push(poses.peek().clone()); }

    public void m_85849_() { poses.pop(); }

    public void m_85841_(float x, float y, float z) {
        float[] scale = poses.peek();
        scale[0] *= x;
        scale[1] *= y;
        scale[2] *= z;
    }
}
