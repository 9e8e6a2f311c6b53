package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the handler told of each request outcome (a) and of the end (g).
 */
public class av0 {
    public wu0 last;
    public boolean finished;

    public void a(wu0 outcome) {
        last = outcome;
    }

    public void g() {
        finished = true;
    }
}
