/*
 * Stand-in for the Vungle SDK's error (see com.vungle.warren.Vungle), with the codes it gives.
 */
package com.vungle.warren.error;

/**
 * Unlike the real SDK's class, which defines many more error codes, only three are defined here.
 */
public class VungleException extends Exception {
    public static final int NO_SERVE = 1;
    public static final int OPERATION_ONGOING = 8;
    public static final int NOT_INITIALIZED = 9;

    private final int exceptionCode;

    public VungleException(int exceptionCode) {
        super(exceptionCode == NO_SERVE ? "No ad to serve"
                : exceptionCode == OPERATION_ONGOING ? "Operation ongoing"
                : exceptionCode == NOT_INITIALIZED ? "Vungle is not initialized" : "Error " + exceptionCode);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
