// Minecraft stand-in.
package net.minecraft.tags;

public class BlockTags {
    public static final TagKey f_13103_ = new TagKey("doors"), f_13106_ = new TagKey("logs");
}
