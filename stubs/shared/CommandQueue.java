package shared;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase Analytics' internal command queue (measurement is not served): commands
 * run at once, in order, and are kept.
 */
public class CommandQueue {
    public final List<Runnable> commands = new ArrayList<>();

    public void submit(Runnable command) {
        commands.add(command);
        command.run();
    }
}
