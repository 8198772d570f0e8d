package model;

/**
 * The server's answer. Code 1 is success (the message then carries the session or device id where
 * one is made), -2 an invalid session; any other code is shown as title and message.
 */
public class ApiResponse {

    private int code;
    private String title;
    private String message;

    public int getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
