/*
 * Mutable holder pairing a BigInteger, starting at one, with a string, starting at "0".
 */
package app.ads;

import java.math.BigInteger;

public final class BigIntegerHolder {
    public BigInteger value = BigInteger.ONE;
    public String text = "0";
}
