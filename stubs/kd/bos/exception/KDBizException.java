package kd.bos.exception;

/**
 * Stand-in for the platform's business exception: a message for the user.
 */
public class KDBizException extends RuntimeException {

    public KDBizException(String message) {
        super(message);
    }
}
