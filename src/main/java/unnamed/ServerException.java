package unnamed;

/** An error answer from the server: its message and HTTP status code (0 when there was none). */
public final class ServerException extends RuntimeException {
    public final int code;

    public ServerException(String message) {
        this(message, 0);
    }

    public ServerException(String message, int code) {
        super(message);
        this.code = code;
    }
}
