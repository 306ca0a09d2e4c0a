package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

// Stands in for Forge's FMLCommonSetupEvent, posted on the mod bus after construction.
public class FMLCommonSetupEvent extends Event {
}
