package app.misc;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date custom Class che affianca la classe Date.
 * @see Date
 */

@SuppressWarnings("WeakerAccess")
public final class DateTime extends Date {

    /**
     * DateTime
     * Metodo Costruttore
     * @see java.util.Date#Date()
     */
    public DateTime() {
        super();
    }


    /**
     * HH is the 24-hour clock and the zone is the default one. Parse failures leave the
     * constructor unchecked.
     */
    public DateTime(String date) {
        super();
        try {
            final SimpleDateFormat ISO8601 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            this.setTime(ISO8601.parse(date).getTime());
        }catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    @Override
    public final String toString() {
        // Same pattern as the constructor, so toString output parses back, minus milliseconds.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(this);
    }

    // Rilancia l'eccezione senza doverla dichiarare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
