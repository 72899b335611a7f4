package app.common;

public class Logger {

    /**
     * To set log
     *
     * @param message
     */
    public static void log(String message) {
        // Prefixes each message with ">>>>>" so it is easy to filter in standard output.
        System.out.println(">>>>>" + message + "\n");
    }

}
