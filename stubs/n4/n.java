package n4;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for play-services-tasks' queued completion listener (zzq), which the library keeps
 * package-private: told of the finished task.
 */
public interface n {
    void a(Task task);
}
