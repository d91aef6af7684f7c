/*
 * Mutable int position, zero unless another start is given, that holders advance in place rather
 * than copying.
 */
package de.renbelio.com;

public class Offset {
    private int offset = 0;

    public Offset(final int offset) {
        this.offset = offset;
    }

    public Offset() {
    };

    public void inc() {
        offset++;
    }

    public void inc(final int step) {
        offset += step;
    }

    public int getValue() {
        return offset;
    }

    /**
     * Post-increment: a value of 5 returns 5 and leaves 6.
     */
    public int getValueAndInc() {
        offset++;
        return offset - 1;
    }
}
