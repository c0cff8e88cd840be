package io.rong.imlib;

import io.rong.imlib.model.Message;

/**
 * Stand-in for RongCloud IMLib 2.x's RongIMClient (not served): the callback and status types
 * that the stand-in io.rong.imkit.RongIM reports through.
 */
public class RongIMClient {

    /**
     * Told about each message that reaches the signed-in user; left is how many are still to come.
     */
    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    /**
     * Result of RongIM.connect.
     */
    public abstract static class ConnectCallback {

        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface ConnectionStatusListener {

        enum ConnectionStatus {
            CONNECTED(0),
            DISCONNECTED(2),
            TOKEN_INCORRECT(4);

            private final int value;

            ConnectionStatus(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }
    }

    public enum ErrorCode {
        IPC_DISCONNECT("IPC is not connected"),
        PARAMETER_ERROR("Parameter error: message type not registered");

        private final String message;

        ErrorCode(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
