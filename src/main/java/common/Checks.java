package common;

public final class Checks {
    private Checks() {
    }

    /** Throws IllegalStateException when the state that the caller expects does not hold. */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
