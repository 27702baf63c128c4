/*
 * Concatenates strings: join appends each part in order with no separator, and newBuilder starts a
 * StringBuilder from the given text.
 */
package app.text;

/**
 * Builds log and SQL text from pieces.
 */
public final class LogMessageBuilder {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
