package net.minecraftforge.eventbus.api;

// Stands in for Forge's Event: the base of every posted event.
public class Event {
    private boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        canceled = cancel;
    }
}
