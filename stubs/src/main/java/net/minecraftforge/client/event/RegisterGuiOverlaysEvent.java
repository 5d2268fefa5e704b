// Forge stand-in.
package net.minecraftforge.client.event;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    /**
     * The overlay is keyed by the bare id here, where Forge prefixes the active mod's namespace.
     */
    public void registerAboveAll(String id, IGuiOverlay overlay) { Minecraft.OVERLAYS.put(id, overlay); }
}
