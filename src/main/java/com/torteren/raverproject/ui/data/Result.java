package com.torteren.raverproject.ui.data;

/**
 * A generic class that holds either a successful value or an error.
 */
public class Result<T> {
    // hide the private constructor to limit subclass types (Success, Error)
    private Result() {
    }

    @Override
    public String toString() {
        if (this instanceof Result.Success) {
            Result.Success success = (Result.Success) this;
            return new StringBuilder("Success[data=").append(success.getData().toString()).append("]").toString();
        } else if (this instanceof Result.Error) {
            Result.Error error = (Result.Error) this;
            return new StringBuilder("Error[exception=").append(error.getError().toString()).append("]").toString();
        }
        return "";
    }

    // Success sub-class
    public final static class Success<T> extends Result {
        public T data;

        public Success(T data) {
            this.data = data;
        }

        public T getData() {
            return this.data;
        }
    }

    // Error sub-class
    public final static class Error extends Result {
        public Exception error;

        public Error(Exception error) {
            this.error = error;
        }

        public Exception getError() {
            return this.error;
        }
    }
}
