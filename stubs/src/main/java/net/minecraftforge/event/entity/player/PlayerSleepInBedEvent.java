// Forge stand-in.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class PlayerSleepInBedEvent extends Event {
    private final Player player;
    public Player.BedSleepingProblem result;

    public PlayerSleepInBedEvent(Player player) { this.player = player; }

    public Player getEntity() { return player; }

    public void setResult(Player.BedSleepingProblem result) { this.result = result; }
}
