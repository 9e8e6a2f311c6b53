package appset;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for an internal of play-services-appset (not served): the fetcher that retries its
 * client when the first request fails.
 */
public class AppSetIdFetcher {
    public Client client;

    public interface Client {
        Task getAppSetIdInfo();
    }
}
