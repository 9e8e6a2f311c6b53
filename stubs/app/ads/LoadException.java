package app.ads;

/**
 * The ads SDK's failure to load its module (hw) under the name the bridge's loaders use.
 */
public class LoadException extends hw {
    public LoadException(Throwable cause) {
        super(cause);
    }
}
