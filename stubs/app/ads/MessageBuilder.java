package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): the builder of one of its small protocol messages. Setters write into instance; once built,
 * a change first copies the message (copyOnWrite), so a built message never changes.
 */
public class MessageBuilder {
    public Message instance;
    public boolean isBuilt;

    public MessageBuilder(Message instance) {
        this.instance = instance;
    }

    public final void copyOnWrite() {
        instance = instance.copy();
    }

    public final Message build() {
        isBuilt = true;
        return instance;
    }

    /** A message that can be copied field by field. */
    public abstract static class Message implements Cloneable {
        final Message copy() {
            try {
                return (Message) clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
