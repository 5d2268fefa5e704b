// Minecraft stand-in.
package net.minecraft.world.level.block.state;

import java.util.List;

import net.minecraft.tags.TagKey;

public record BlockState(String name, TagKey... tags) {
    public static final BlockState AIR = new BlockState("air");

    public boolean m_60795_() { return name.equals("air"); }

    public boolean m_204336_(TagKey tag) { return List.of(tags).contains(tag); }
}
