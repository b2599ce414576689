// Stand-in for Minecraft's MinecraftServer: tasks handed to execute() run on the next server tick.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

public class MinecraftServer {

    private final List<Runnable> tasks = new ArrayList<>();

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        while (!tasks.isEmpty()) {
            tasks.remove(0).run();
        }
    }
}
