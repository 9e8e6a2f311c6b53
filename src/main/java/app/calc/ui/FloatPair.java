/*
 * Mutable holder for two floats; both fields stay public and writable.
 */
package app.calc.ui;

final public class FloatPair {
    public float first,second;
    public FloatPair(float first, float second){
        this.first=first;
        this.second=second;
    }
}
