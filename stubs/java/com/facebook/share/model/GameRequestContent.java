// Stand-in for the Facebook SDK's game-request content (not rebuilt).
package com.facebook.share.model;

/**
 * Keeps only the message; the SDK's version also carries recipients, title and data.
 */
public final class GameRequestContent {
    private final String message;

    private GameRequestContent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public static class Builder {
        private String message;

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent(message);
        }
    }
}
